/*
 * Feeds the game an online configuration with a splash entry, one More apps category and one ad
 * network. It then checks what ends up in the ad_controller and ad_cfg preferences and how the
 * splash behaves. The JSON is written with single quotes and converted to double quotes, then
 * saved to a temp file whose URI goes in umeng.online.config before the activity is built. The
 * splash test waits for SplashAct to be started, checks delay_time against the uptime taken just
 * before setup, and then drives two SplashAct instances from the same intent.
 */
package com.galrovo.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import com.quavirio.kdsexyball.DivideAndConquerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PromotionConfigTest {

	private final ShadowLooper main = shadowOf(Looper.getMainLooper());
	private DivideAndConquerActivity act;
	private long started;

	@Before
	public void start() throws Exception {
		String img = "drawable://" + com.quavirio.ifunapp9sexyball.R.drawable.p1;
		// delay_time 2000 and hand_time 3000 are the waits checked in the splash test, and 'per'
		// 100 is read back as per0.
		String json = ("{'splash_list':{'delay_time':2000,'hand_time':3000,'list':[{'pkg_name':'com.other',"
				+ "'link':'http://127.0.0.1/other','por':'" + img + "','lan':'" + img + "'}]},"
				+ "'more_list':[{'name_z':'z','name_e':'Games','list':[{'img':'" + img + "','link':'http://127.0.0.1/a',"
				+ "'title_z':'z','title_e':'A','detail_z':'z','detail_e':'B'}]}],"
				+ "'ad_list':{'strategy':'super_random','list':[{'name':'startapp','per':100}]}}").replace('\'', '"');
		File f = File.createTempFile("online", ".json");
		f.deleteOnExit();
		FileOutputStream out = new FileOutputStream(f);
		out.write(json.getBytes("UTF-8"));
		out.close();
		System.setProperty("umeng.online.config", f.toURI().toString());
		// Taken before setup, so the 2000 ms check measures from no later than the activity's
		// start.
		started = SystemClock.uptimeMillis();
		act = Robolectric.buildActivity(DivideAndConquerActivity.class).setup().get();
	}

	@After
	public void end() {
		System.clearProperty("umeng.online.config");
	}

	/** Idles the main looper until the online config (read on the SDK's worker thread) is stored. */
	private SharedPreferences stored(String name, String key) throws Exception {
		SharedPreferences p = act.getSharedPreferences(name, 0);
		for (int i = 0; i < 200 && !p.contains(key); i++) {
			Thread.sleep(10);
			main.idle();
		}
		return p;
	}

	@Test
	public void startStoresTheOnlineConfig() throws Exception {
		SharedPreferences ctl = stored("ad_controller", "ad_num");
		assertEquals("startapp", ctl.getString("ad0", null));
		// Keys carry the entry's index, 0 for the single entry, and total_num is expected to be 1.
		assertEquals(100, ctl.getInt("per0", 0));
		SharedPreferences cfg = act.getSharedPreferences("ad_cfg", 0);
		assertEquals("com.other", cfg.getString("splash_pkg_name0", null));
		assertEquals("Games", cfg.getString("tab_e0", null));
		assertEquals(1, cfg.getInt("total_num", 0));
	}

	@Test
	public void splashShowsAfterDelayOpensLinkAndCloses() throws Exception {
		Intent it = null;
		// Each round sleeps 10 ms and advances the looper 10 ms, for up to 2 s of each.
		for (int i = 0; i < 200 && (it = shadowOf(act).getNextStartedActivity()) == null; i++) {
			Thread.sleep(10);
			main.idleFor(Duration.ofMillis(10));
		}
		assertEquals(SplashAct.class.getName(), it.getComponent().getClassName());
		assertTrue(SystemClock.uptimeMillis() >= started + 2000);

		SplashAct s = Robolectric.buildActivity(SplashAct.class, it).setup().get();
		ImageView iv = (ImageView) s.findViewById(R.id.iv);
		// p1 is 16 px wide.
		assertEquals(16, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
		iv.performClick();
		Intent view = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/other", view.getDataString());
		assertTrue(s.isFinishing());

		s = Robolectric.buildActivity(SplashAct.class, it).setup().get();
		// The timer is posted at setup with a hand_time of 3000, so the activity is still open at
		// 2000 ms and is finishing 1000 ms later.
		main.idleFor(Duration.ofMillis(2000));
		assertFalse(s.isFinishing());
		main.idleFor(Duration.ofMillis(1000));
		assertTrue(s.isFinishing());
	}
}
