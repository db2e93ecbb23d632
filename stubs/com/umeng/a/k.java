/*
 * Stands in for the rest of the vendored analytics SDK, whose server can't be had:
 * the SDK's own preferences, holding the session id and the events stored locally.
 */
package com.umeng.a;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class k {

    public static SharedPreferences e(Context context) {
        return context.getSharedPreferences("mobclick_agent", Context.MODE_PRIVATE);
    }

    /**
     * The stored events, null when none.
     */
    public static JSONObject i(Context context) {
        String events = e(context).getString("events", null);
        try {
            return events == null ? null : new JSONObject(events);
        } catch (Exception ex) {
            return null;
        }
    }

    public static void a(Context context, JSONObject events) {
        e(context).edit().putString("events", events.toString()).commit();
    }
}
