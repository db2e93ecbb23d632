/*
 * Holds shared ad objects in static fields and wraps the StartApp SDK calls around them. initAds
 * or initStartApp has to run first, because showInterstitial, pauseAds and resumeAds do nothing
 * while startAppAd is still null. Each banner is built fresh and added to a RelativeLayout the
 * caller supplies.
 */
package com.galrovo.extend;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.galrovo.extend.b.AppConstants;
import com.searchboxsdk.android.StartAppSearch;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;

public class AdManager 
{
	static AdView adView;
	/**
	 * Set only by initStartApp; every method that uses it checks for null first, so calls made
	 * before init are skipped.
	 */
	static StartAppAd startAppAd;
	/**
	 * Replaced on each showBanner call, so it holds only the most recent banner.
	 */
	static Banner banner;
	
	public static void initAds(Activity context)
	{
		initStartApp(context);
	}
	
	public static void initStartApp(Activity context)
	{
		StartAppAd.init(context, AppConstants.developerId, AppConstants.appId);
		StartAppSearch.init(context, AppConstants.developerId, AppConstants.appId);
		startAppAd = new StartAppAd(context);
	}
	
	public static void showBanner(Activity context, RelativeLayout layout, int align)
	{
		// Create a Banner
		banner = new Banner(context);
		 
		// Set LayoutParams (RelativeLayout in this case) to 'wrap content' and add it to the screen
		RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		 
		// align is used as a RelativeLayout rule verb, e.g. ALIGN_PARENT_BOTTOM, pinning the
		// banner to that edge of the parent; the next rule centres it horizontally.
		bannerParameters.addRule(align, RelativeLayout.TRUE);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		 
		// Add the Banner to the layout, aligned by the given rule
		layout.addView(banner, bannerParameters);
	}
	
	public static void showInterstitial()
	{
		if(startAppAd != null)
		{
			startAppAd.loadAd();
			startAppAd.showAd();
		}
	}
	
	public static void pauseAds()
	{
		if(startAppAd != null)
		{
			startAppAd.onPause();
		}
	}
	
	public static void resumeAds()
	{
		if(startAppAd != null)
		{
			startAppAd.onResume();
		}
	}
	
	public static void showBannerAd(Activity context, RelativeLayout layout, int align)
	{
		showBanner(context, layout, align);
	}
	
	public static void destroyAdView(Activity context) {
		if (adView != null) {
			adView.a();
		}
	}
}
