/*
 * Stands in for the rest of the vendored analytics SDK, whose server can't be had:
 * its log helper.
 */
package com.umeng.b;

import android.util.Log;

public class a_2 {

    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }
}
