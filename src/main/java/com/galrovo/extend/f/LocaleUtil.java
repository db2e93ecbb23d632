/*
 * Treats the locale as non-Chinese unless its string form contains zh, tw or hk in all-lower or
 * all-upper case; for example, "en_US" gives true and "zh_CN" gives false.
 */
package com.galrovo.extend.f;

import android.app.Activity;

public class LocaleUtil {

    public static boolean isNonChineseLocale(Activity activity) {
        String localeStr = activity.getResources().getConfiguration().locale.toString();
        return localeStr.indexOf("TW") == -1 && localeStr.indexOf("tw") == -1 && localeStr.indexOf("HK") == -1 && localeStr.indexOf("hk") == -1
                && localeStr.indexOf("zh") == -1 && localeStr.indexOf("ZH") == -1;
    }

}
