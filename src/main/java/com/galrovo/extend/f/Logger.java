/*
 * Writes every message to the Android error log under the tag "me", with a fixed prefix.
 */
package com.galrovo.extend.f;

import android.util.Log;

public class Logger {

	public static void log(String str) {
		Log.e("me", "+++++++" + str);
	}

}
