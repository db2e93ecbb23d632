/*
 * Persists the ad configuration in the "ad_cfg" preferences as flat keys with index suffixes, and
 * rebuilds typed objects from them. saveConfig writes the splash list and the tab lists. The
 * getters read a stored count first and then fetch the keys numbered below it, returning null when
 * the count is zero. getRandomItems and getSplashConfig also write back what they returned, so
 * successive calls rotate their picks.
 */
package com.galrovo.extend.f;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigStore {

	private Activity activity;

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public AdConfigStore(Activity activity) {
		this.prefs = activity.getSharedPreferences("ad_cfg",
				Context.MODE_PRIVATE);
		this.editor = prefs.edit();
		this.activity = activity;
	}

	/**
	 * Removes every key in "ad_cfg", including the rotation keys, before a new config is saved.
	 */
	public void clear() {
		editor.clear();
		editor.commit();
	}

	/**
	 * The two parsers fail independently: an error in the splash section still lets the tab
	 * section parse, and the reverse holds too.
	 */
	public void saveConfig(JSONObject json) {
		parseSplashList(json);
		parseMoreList(json);
	}

	/**
	 * Reads the "splash_list" object and stores its timings and every splash
	 * entry in the preferences.
	 */
	private void parseSplashList(JSONObject json) {
		try {
			String splashcfg = json.getString("splash_list");
			JSONObject js = new JSONObject(splashcfg);
			int delayTime = js.getInt("delay_time");
			int handTime = js.getInt("hand_time");
			editor.putInt("delay_time", delayTime);
			editor.putInt("hand_time", handTime);
			JSONArray jar = js.getJSONArray("list");
			// splash_num is committed before the entries are written. A failure midway, such as a
			// missing "lan" in entry 2 of 4, leaves the count at 4 with only entries 0 and 1
			// stored, and getSplashConfig then reads empty strings for the rest.
			editor.putInt("splash_num", jar.length());
			editor.commit();
			for (int k = 0; k < jar.length(); k++) {
				JSONObject json2 = jar.getJSONObject(k);
				String pkg_name = json2.getString("pkg_name");
				String link = json2.getString("link");
				String por = json2.getString("por");
				String lan = json2.getString("lan");
				editor.putString("splash_pkg_name" + k, pkg_name);
				editor.putString("splash_link" + k, link);
				editor.putString("splash_por" + k, por);
				editor.putString("splash_lan" + k, lan);
				editor.commit();
			}
		} catch (Exception e) {
			Logger.log("initSplashList " + e.toString());
		}
	}

	/**
	 * Reads the "more_list" array of tabs and stores every tab with its items
	 * in the preferences; "total_num" counts the items stored.
	 */
	private void parseMoreList(JSONObject json) {
		int total = 0;
		try {
			String morecfg = json.getString("more_list");
			morecfg = stripNewlines(morecfg);
			JSONArray jar = new JSONArray(morecfg);
			editor.putInt("tab_num", jar.length());
			editor.commit();
			for (int i = 0; i < jar.length(); i++) {
				// Each tab has its own try block, so a malformed tab is logged while later tabs
				// still parse. tab_num still counts it, and list_num may already be written; for
				// example, a tab listing 3 items whose second item lacks "img" keeps a list_num of
				// 3 with only item 0 stored.
				try {
					JSONObject tab = jar.getJSONObject(i);
					String name_z = tab.getString("name_z");
					String name_e = tab.getString("name_e");
					editor.putString("tab_z" + i, name_z);
					editor.putString("tab_e" + i, name_e);
					editor.commit();
					JSONArray jar2 = tab.getJSONArray("list");
					editor.putInt("list_num" + i, jar2.length());
					for (int j = 0; j < jar2.length(); j++) {
						JSONObject item = jar2.getJSONObject(j);
						String img = item.getString("img");
						String link = item.getString("link");
						String title_z = item.getString("title_z");
						String title_e = item.getString("title_e");
						String detail_z = item.getString("detail_z");
						String detail_e = item.getString("detail_e");
						editor.putString(i + "img" + j, img);
						editor.putString(i + "link" + j, link);
						editor.putString(i + "title_z" + j, title_z);
						editor.putString(i + "title_e" + j, title_e);
						editor.putString(i + "detail_z" + j, detail_z);
						editor.putString(i + "detail_e" + j, detail_e);
						editor.commit();
						total++;
					}
				} catch (Exception e) {
					Logger.log("initMoreList " + i + " " + e.toString());
				}
			}
			// total counts only items fully written, so it can be lower than the sum of the
			// list_num values. After a cleared store whose more_list fails to parse, total_num is
			// absent and getTotalCount returns 0.
			editor.putInt("total_num", total);
			editor.commit();
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}

	public int getTotalCount() {
		return prefs.getInt("total_num", 0);
	}

	/**
	 * Null or empty input is returned unchanged.
	 */
	private String stripNewlines(final String in) {
		String newstr = in;
		if (!TextUtils.isEmpty(in)) {
			newstr = in.replace("\n", "");
		}
		return newstr;
	}

	public int getListCount(int index) {
		return prefs.getInt("list_num" + index, 0);
	}

	public int getSplashCount() {
		return prefs.getInt("splash_num", 0);
	}

	public int getTabCount() {
		return prefs.getInt("tab_num", 0);
	}

	/**
	 * Draws two distinct items from the first tab only. With four or more items, the two indexes
	 * picked last time are excluded; for example, 5 items with last picks 1 and 3 leave 0, 2 and
	 * 4. With two or three items, all are candidates. Returns null when there are no tabs or fewer
	 * than two items in tab 0.
	 */
	public List<AdItem> getRandomItems() {
		int count = getTabCount();
		if (count > 0) {
			List<AdItem> items = getItems(0);
			if (items != null && !items.isEmpty() && items.size() > 1) {
				int lasti1 = prefs.getInt("last_index1", -1);
				int lasti2 = prefs.getInt("last_index2", -1);
				List<AdItem> tmp = new ArrayList<AdItem>();
				for (int i = 0; i < items.size(); i++) {
					if (items.size() >= 4) {
						if (i != lasti1 && i != lasti2) {
							tmp.add(items.get(i));
						}
					} else if (items.size() < 4) {
						tmp.add(items.get(i));
					}
				}
				List<AdItem> rand = new ArrayList<AdItem>();
				int i1 = (int) (Math.random() * tmp.size());
				AdItem item1 = tmp.get(i1);
				rand.add(item1);
				editor.putInt("last_index1", item1.itemIndex);
				editor.commit();
				// Removing the first pick before the second draw keeps the two results different.
				tmp.remove(i1);
				int i2 = (int) (Math.random() * tmp.size());
				AdItem item2 = tmp.get(i2);
				rand.add(item2);
				editor.putInt("last_index2", item2.itemIndex);
				editor.commit();
				return rand;
			}
		}
		return null;
	}

	/**
	 * Returns one TabBean per stored tab, or null when tab_num is 0; a tab whose list_num is 0
	 * gets a null items list.
	 */
	public List<TabBean> getTabs() {
		int tabCount = getTabCount();
		if (tabCount > 0) {
			List<TabBean> list = new ArrayList<TabBean>();
			for (int i = 0; i < tabCount; i++) {
				try {
					TabBean tab = new TabBean();
					tab.nameZh = prefs.getString("tab_z" + i, "");
					tab.nameEn = prefs.getString("tab_e" + i, "");
					tab.items = getItems(i);
					list.add(tab);
				} catch (Exception e) {
					Logger.log("getTabBeanList " + e.toString() + i);
				}
			}
			return list;
		}
		return null;
	}

	/**
	 * Candidates exclude this app's own package and the package returned last time, and one of
	 * them is chosen at random and saved as last_pkg_name. Returns null when there are no entries
	 * or every entry is excluded. For example, a single entry from another package is returned
	 * once and then null on later calls until the store is cleared.
	 */
	public SplashConfig getSplashConfig() {
		int splashNum = getSplashCount();
		if (splashNum > 0) {
			String app_pkg_name = activity.getPackageName();
			SplashConfig config = new SplashConfig();
			config.handTime = prefs.getInt("hand_time", -1);
			config.delayTime = prefs.getInt("delay_time", -1);
			List<SplashItem> items = new ArrayList<SplashItem>();
			for (int i = 0; i < splashNum; i++) {
				String pkg = prefs.getString("splash_pkg_name" + i, "");
				String lastPkg = prefs.getString("last_pkg_name", "");
				// the splash not shown self
				if (!app_pkg_name.equals(pkg) && !pkg.equals(lastPkg)) {
					SplashItem item = new SplashItem();
					item.pkgName = pkg;
					item.landscapeUrl = prefs.getString("splash_lan" + i, "");
					item.portraitUrl = prefs.getString("splash_por" + i, "");
					item.link = prefs.getString("splash_link" + i, "");
					items.add(item);
				}
			}
			if (!items.isEmpty()) {
				int r = (int) (Math.random() * items.size());
				config.item = items.get(r);
				editor.putString("last_pkg_name", config.item.pkgName);
				editor.commit();
				return config;
			}
		}
		return null;
	}

	/**
	 * Rebuilds a tab's items from keys made of the tab index, the field and the position, such as
	 * "0img2" for item 2 of tab 0. Missing keys read as empty strings, and null is returned when
	 * the tab's list_num is 0.
	 */
	public List<AdItem> getItems(int index) {

		int listCount = getListCount(index);
		if (listCount > 0) {
			List<AdItem> items = new ArrayList<AdItem>();
			for (int j = 0; j < listCount; j++) {
				try {
					AdItem item = new AdItem();
					item.groupIndex = index;
					item.itemIndex = j;
					item.imageUrl = prefs.getString(index + "img" + j, "");
					item.link = prefs.getString(index + "link" + j, "");
					item.titleZh = prefs.getString(index + "title_z" + j, "");
					item.titleEn = prefs.getString(index + "title_e" + j, "");
					item.detailZh = prefs.getString(index + "detail_z" + j, "");
					item.detailEn = prefs.getString(index + "detail_e" + j, "");
					items.add(item);
				} catch (Exception e) {
					Logger.log("getItemBeanList " + j + e.toString());
				}
			}
			return items;
		}

		return null;
	}

	public static class TabBean {
		public String nameEn;
		public String nameZh;
		public List<AdItem> items;
	}

	public static class AdItem {
		public int groupIndex;
		public int itemIndex;
		public String imageUrl;
		public String link;
		public String titleZh;
		public String titleEn;
		public String detailZh;
		public String detailEn;
	}

	public static class SplashItem {
		public String pkgName;
		public String portraitUrl;
		/**
		 * Stored from the "lan" field; showSplash shows it in landscape.
		 */
		public String landscapeUrl;
		public String link;
	}

	public static class SplashConfig {
		public int delayTime;
		public int handTime;
		public SplashItem item;
	}

}
