/*
 * Buffers analytics events in memory and merges them into a stored JSON payload. The five-argument
 * a records one plain event with date, time, tag, count and an optional label and duration, and
 * reports once more than 10 events are pending. a(Context) reads the session id through k,
 * attaches the queued events under that id to the payload from k.i, and passes the result to k.a.
 * The merge and the recording method are both synchronized on the instance, so they never
 * interleave.
 */
package com.umeng.a;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class g {
    /**
     * Plain events waiting to be appended to the payload's "event" array.
     */
    private ArrayList<JSONObject> a = new ArrayList<JSONObject>();
    /**
     * Key-value events waiting to be grouped under a session id in the payload's "ekv" array.
     */
    private ArrayList<JSONObject> b_3 = new ArrayList<JSONObject>();
    /**
     * One l per tag, created by a(String) and read by b(String).
     */
    private HashMap<String, l> c = new HashMap<String, l>();
    private HashMap<String, Map<String, String>> d = new HashMap<String, Map<String, String>>();
    /**
     * Pending-event limit: b() is true once the two queues together hold more than this, for
     * example at the 11th event.
     */
    private int e = 10;


    /**
     * Moves the pending events into the given event list.
     *
     * @param events : event list
     * @param asId   : session id
     * @return the event list
     */
    private synchronized JSONObject a(JSONObject events, String asId) {
        // A missing payload is replaced by an empty object.
        if (events == null) {
            events = new JSONObject();
        }

        // Each queued plain event is given the session_id and appended to "event", and the array
        // is created if absent. An exception partway through skips the clear, so the queue is left
        // intact.
        if (a.size() > 0) {
            try {
                JSONArray array;
                if (events.isNull("event")) {
                    array = new JSONArray();
                    events.put("event", array);
                } else {
                    array = events.getJSONArray("event");
                }

                for (JSONObject e : a) {
                    e.put("session_id", asId);
                    array.put(e);
                }

                a.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Entries in "ekv" are objects keyed by session id; existing entries are passed to b from
        // newest to oldest until one already holds this id.
        if (b_3.size() > 0) {
            try {
                if (events.isNull("ekv")) {
                    JSONArray array = new JSONArray();
                    JSONObject tmp = new JSONObject();
                    b(tmp, asId);
                    array.put(tmp);
                    events.put("ekv", array);
                } else {
                    JSONArray array = events.getJSONArray("ekv");
                    boolean hasKvEntry = false;
                    for (int i = array.length() - 1; i >= 0; i--) {
                        if (b((JSONObject) array.get(i), asId)) {
                            hasKvEntry = true;
                            break;
                        }
                    }

                    // if no entry for this session, create a new one.
                    if (!hasKvEntry) {
                        JSONObject tmp = new JSONObject();
                        b(tmp, asId);
                        array.put(tmp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return events;
    }

    /**
     * Appends every queued key-value event to the array stored under asId, creating that array
     * when absent. It then clears the queue and returns whether the key existed before the call.
     */
    private boolean b(JSONObject events, String asId) throws Exception {
        JSONArray array;
        boolean hasKvEntry = false;
        if (events.has(asId)) {
            array = events.getJSONArray(asId);
            hasKvEntry = true;
        } else {
            array = new JSONArray();
        }
        for (JSONObject e : b_3) {
            array.put(e);
        }
        b_3.clear();
        events.put(asId, array);
        return hasKvEntry;
    }

    /**
     * Total pending events in both queues; a(Context) does nothing when this is 0.
     */
    public int a() {
        return a.size() + b_3.size();
    }


    /**
     * Stores the pending events under the current session id.
     *
     * @param context
     */
    public void a(Context context) {
        if (a() > 0) {
            // Without a stored session id nothing is merged, and the events stay queued for a
            // later call.
            String sessionId = k.e(context).getString("session_id", null);
            if (sessionId != null) {
                k.a(context, a(k.i(context), sessionId));
            }
        }
    }

    /**
     * record the time
     *
     * @param tag
     */
    public void a(String tag) {
        // The current time in milliseconds is passed to that tag's l on every call, and the first
        // call for a tag creates its entry.
        if (c.containsKey(tag)) {
            c.get(tag).a(Long.valueOf(System.currentTimeMillis()));
        } else {
            l event = new l(tag);
            event.a(Long.valueOf(System.currentTimeMillis()));
            c.put(tag, event);
        }
    }

    /**
     * used to record the event which has been trigger.
     * <p>
     * events including : 1. date 2. time 3. tag(event name string) 4. label(optional) 5.
     * du(时长，optional) 6. acc(number of event triggered)
     *
     * @return : true if more events are cached than the limit.
     */
    public synchronized boolean a(Context context, String tag, String label, long du, int acc) {
        JSONObject e = new JSONObject();
        String dateTime = com.umeng.b.a.b.a();
        // The timestamp string must contain a space: the part before it becomes date and the part
        // after it becomes time. Without a space, reading index 1 throws outside the try.
        String date = dateTime.split(" ")[0];
        String time = dateTime.split(" ")[1];
        try {
        	e.put("tag", tag);
        	e.put("date", date);
        	e.put("time", time);
        	e.put("acc",acc);
        	// An empty or null label is left out, and du only when positive, so the -1 that
        	// callers pass for no duration omits the field.
        	if(!TextUtils.isEmpty(label))
        		e.put("label", label);
        	if(du > 0)
        		e.put("du", du);
            a.add(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Returns true when the queues have passed the limit.
        return b();
    }

    public long b(String tag) {
        // -1 when the tag was never recorded; otherwise the value that tag's l returns from a().
        return c.containsKey(tag) ? c.get(tag).a().longValue() : -1L;
    }

    public boolean b() {
        return a.size() + b_3.size() > e;
    }

}
