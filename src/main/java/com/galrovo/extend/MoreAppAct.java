/*
 * Shows a tabbed list of apps read from AdConfigStore, with one tab per TabBean and each tab a
 * ListView of its AdItems. Tab titles use the Chinese name when LocaleUtil reports a Chinese
 * locale, and the English name otherwise. Tapping a row logs an event through com.umeng.a.a.a with
 * the item's link, then opens that link with ACTION_VIEW. The image loader taken from e.a() in
 * onCreate is shared by every list adapter and has c() called on it in onDestroy.
 */
package com.galrovo.extend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.a.a.b.c_2;
import com.a.a.b.e;
import com.galrovo.extend.a.ConfigPagerAdapter;
import com.galrovo.extend.a.MoreAppAdapter;
import com.galrovo.extend.f.AdConfigStore;
import com.galrovo.extend.f.LocaleUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MoreAppAct extends Activity {

	private ViewPager viewPager;

	public e imageLoader;

	private c_2 displayOptions;

	private TabPageIndicator tabIndicator;

	private AdConfigStore appSource;

	/**
	 * Filled in step with pageTitles, so entry i of each list describes tab i and both lists
	 * always have the same length.
	 */
	private List<ListView> pageViews = new ArrayList<ListView>();

	private List<String> pageTitles = new ArrayList<String>();

	private ConfigPagerAdapter pagerAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_more_act);

		appSource = new AdConfigStore(this);

		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.pager);

		displayOptions = new c_2.a().a(
			R.drawable.common_more_default).a().b()
				.c();
		imageLoader = e.a();

		List<AdConfigStore.TabBean> sources = appSource.getTabs();

		boolean inCN = !LocaleUtil.isNonChineseLocale(this);

		// When getTabs returns null or an empty list, both lists stay empty and the pager is still
		// set up, just with no pages.
		if (sources != null && sources.size() > 0)
		{
		   for (int i = 0; i < sources.size(); i++)
		   {
			  AdConfigStore.TabBean source = sources.get(i);

			  if (inCN)
			  {
				 pageTitles.add(source.nameZh);
			  }
			  else
			  {
				 pageTitles.add(source.nameEn);
			  }

			  pageViews.add(buildAppList(i, source.items));
		   }
		}

		pagerAdapter = new ConfigPagerAdapter(pageTitles, pageViews);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
	}

	private ListView buildAppList(int index, final List<AdConfigStore.AdItem> apps)
	{
		ListView view = new ListView(this);

		view.setDivider(new ColorDrawable(Color.parseColor("#dddddd")));

		view.setDividerHeight(1);

		view.setAdapter(new MoreAppAdapter(this, apps, displayOptions,
			imageLoader));

		view.setCacheColorHint(Color.TRANSPARENT);

		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		   @Override
		   public void onItemClick(AdapterView<?> parent, final View view,
			  int position, long id) {
			  // Any exception is caught here, whether from the logging call, a malformed link or
			  // no activity handling the intent, so a bad item does nothing instead of crashing.
			  try {

				 com.umeng.a.a.a(MoreAppAct.this,
					"click_more_list_item", apps.get(
						position).link);

				 Intent intent = new Intent(
					Intent.ACTION_VIEW);
				 intent.setData(Uri
					.parse(apps.get(position).link));

				 startActivity(intent);
			  } catch (Exception e) {
				 // failures to open the link are ignored
			  }
		   }
		});

		return view;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (imageLoader != null) {
			imageLoader.c();
		}
	}
}
