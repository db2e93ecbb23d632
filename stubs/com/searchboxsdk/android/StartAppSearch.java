package com.searchboxsdk.android;

import android.content.Context;

/**
 * Stand-in for the StartApp search box SDK, which can't be had here: it does nothing.
 */
public class StartAppSearch {

	public static void init(Context context, String developerId, String appId) {
	}
}
