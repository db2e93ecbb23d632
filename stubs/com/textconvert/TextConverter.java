package com.textconvert;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

/**
 * Stand-in for the text converter library, which can't be had here: it hands the simplified to
 * traditional Chinese conversion on to opencc4j.
 */
public class TextConverter {

	/**
	 * The text in traditional Chinese where the locale is Taiwan or Hong Kong, else unchanged.
	 */
	public static String convert(Context context, String text) {
		String country = context.getResources().getConfiguration().locale.getCountry();
		if ("TW".equals(country) || "HK".equals(country)) {
			return ZhConverterUtil.toTraditional(text);
		}
		return text;
	}
}
