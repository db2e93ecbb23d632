/*
 * Stands in for the rest of the vendored analytics SDK, whose server can't be had:
 * the time now as "yyyy-MM-dd HH:mm:ss".
 */
package com.umeng.b.a;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class b {

    public static String a() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
