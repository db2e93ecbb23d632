/*
 * A Dialog whose window background is made transparent at construction, so only the content layout
 * shows.
 */
package com.galrovo.extend.e;

import android.app.Dialog;
import android.content.Context;

public class TransparentDialog extends Dialog{

	public TransparentDialog(Context context) {
		super(context);
		this.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
	}

}
