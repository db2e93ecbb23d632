// Stands in for the rest of the vendored image loader; hands on to universal-image-loader 1.9.5.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class a_2 extends FailReason {

	public a_2(FailReason reason) {
		super(reason.getType(), reason.getCause());
	}
}
