/*
 * Adapts a list of page titles and a parallel list of ListView pages to a PagerAdapter. The titles
 * fix the page count and labels, so pages must hold at least as many entries as titles, and each
 * position's ListView is added to or removed from the container on demand.
 */
package com.galrovo.extend.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

public class ConfigPagerAdapter extends PagerAdapter {

	private List<String> titles;
	private List<ListView> pages;

	public ConfigPagerAdapter(List<String> titles, List<ListView> pages) {
		this.titles = titles;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		// The ListView itself is the key object, which is why isViewFromObject compares by
		// identity.
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
