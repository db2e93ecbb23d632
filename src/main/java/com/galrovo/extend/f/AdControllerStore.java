package com.galrovo.extend.f;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores the "ad_list" part of the configuration in its own "ad_controller" preferences file.
 */
public class AdControllerStore {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public AdControllerStore(Activity activity) {
		this.prefs = activity.getSharedPreferences("ad_controller",
				Context.MODE_PRIVATE);
		this.editor = prefs.edit();
	}

	public void saveAdList(JSONObject json) {
		String ad_list;
		try {
			// All old keys are removed first, so a parse failure below leaves this file without
			// "ad_num" instead of holding the previous list.
			editor.clear();
			editor.commit();
			ad_list = json.getString("ad_list");
			JSONObject jb = new JSONObject(ad_list);
			String strategy = jb.getString("strategy");
			editor.putString("strategy", strategy);
			editor.commit();
			JSONArray jar = jb.getJSONArray("list");
			if (jar.length() > 0) {
				for (int i = 0; i < jar.length(); i++) {
					JSONObject j = jar.getJSONObject(i);
					String name = j.getString("name");
					editor.putString("ad" + i, name);
					// A "per" value is stored for each entry only with the "super_random"
					// strategy, and an entry without "per" then stops the remaining entries and
					// "ad_num".
					if ("super_random".equals(strategy)) {
						int per = j.getInt("per");
						editor.putInt("per" + i, per);
					}
					editor.commit();
				}
			}
			editor.putInt("ad_num", jar.length());
			editor.commit();
		} catch (Exception e) {
			Logger.log("AdControllerHelper initParseFromJson " + e.toString());
		}
	}

}
