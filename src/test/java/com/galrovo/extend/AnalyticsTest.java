/*
 * Checks custom events and sessions in the game's activity under Robolectric. Events are sent with
 * com.umeng.a.a.a, and the tests poll the JSON from k.i and the preferences from k.e. The tests
 * cover labels, an event with an empty label, and a session id that is kept across a quick pause
 * and resume but replaced after a 30 s pause.
 */
package com.galrovo.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import com.quavirio.kdsexyball.DivideAndConquerActivity;
import com.umeng.a.k;

import java.time.Duration;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	private static JSONObject find(Activity a, String tag) throws Exception {
		JSONObject o = k.i(a);
		// A null result counts as no events; the first entry whose tag matches is returned.
		JSONArray ev = o == null ? new JSONArray() : o.getJSONArray("event");
		for (int i = 0; i < ev.length(); i++) {
			if (tag.equals(ev.getJSONObject(i).getString("tag"))) {
				return ev.getJSONObject(i);
			}
		}
		return null;
	}

	/** Waits for the SDK's worker thread to store the event. */
	private static JSONObject stored(Activity a, String tag) throws Exception {
		for (int i = 0; i < 200 && find(a, tag) == null; i++) {
			Thread.sleep(10);
		}
		return find(a, tag);
	}

	/** Waits for the SDK's worker thread to set a session id other than old. */
	private static String session(SharedPreferences p, String old) throws Exception {
		// Polls up to 200 times at 10 ms, 2 s in all, until session_id differs from old; passing
		// null waits for any id.
		for (int i = 0; i < 200 && Objects.equals(p.getString("session_id", null), old); i++) {
			Thread.sleep(10);
		}
		return p.getString("session_id", null);
	}

	@Test
	public void pauseAndResumeKeepTheSessionOfTheStoredEvents() throws Exception {
		ActivityController<DivideAndConquerActivity> c = Robolectric.buildActivity(DivideAndConquerActivity.class).setup();
		Activity a = c.get();
		String id = session(k.e(a), null);
		assertNotNull(id);

		com.umeng.a.a.a(a, "plain");
		com.umeng.a.a.a(a, "labelled", "x");
		com.umeng.a.a.a(a, "empty", "");
		c.pause();
		JSONObject labelled = stored(a, "labelled");
		assertEquals("x", labelled.getString("label"));
		assertEquals(id, labelled.getString("session_id"));
		// These two are read without waiting, on the expectation that they were stored along with
		// labelled.
		assertFalse(find(a, "plain").has("label"));
		// An empty label is expected to leave no event at all.
		assertNull(find(a, "empty"));

		// Back within 30 s: the session goes on.
		c.resume();
		com.umeng.a.a.a(a, "again");
		c.pause();
		assertEquals(id, stored(a, "again").getString("session_id"));
	}

	@Test
	public void aPauseOf30sStartsANewSession() throws Exception {
		ActivityController<DivideAndConquerActivity> c = Robolectric.buildActivity(DivideAndConquerActivity.class).setup();
		SharedPreferences p = k.e(c.get());
		String id = session(p, null);
		c.pause();
		// Advances the looper's clock by 30 s so that the resume comes after a 30 s absence.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		c.resume();
		assertNotEquals(id, session(p, id));
	}
}
