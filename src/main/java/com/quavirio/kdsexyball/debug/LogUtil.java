/*
 * Writes every message at error level under one fixed tag, with a marker prefix.
 */
package com.quavirio.kdsexyball.debug;

import android.util.Log;

public class LogUtil {
	static public void log(String msg) {
		Log.e("guide demo", "+++++++" + msg);
	}
}
