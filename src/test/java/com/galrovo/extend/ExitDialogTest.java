/*
 * Drives the game's exit dialog and the More apps screen through Robolectric, giving the online
 * configuration as a JSON file whose URI sits in the umeng.online.config property. Each test
 * starts the activity, waits until AdManager reports everything preloaded, and then gets the exit
 * dialog. With no config the dialog keeps only Yes and No; with CONFIG it shows promoted apps and
 * More. The More screen is built from the intent the dialog starts, so its tabs and lists come
 * from CONFIG's three categories.
 */
package com.galrovo.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovo.extend.d.AdManager;
import com.quavirio.kdsexyball.DivideAndConquerActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The exit dialog, with and without promoted apps, and the More apps screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

	// Three categories; the first holds three apps whose icons are the app's own drawables p1..p3.
	private static final String CONFIG = "{\"more_list\":[{\"name_z\":\"游戏\",\"name_e\":\"Games\",\"list\":["
			+ item(0x7f020018, "a") + "," + item(0x7f020020, "b") + "," + item(0x7f020021, "c") + "]},"
			+ "{\"name_z\":\"工具\",\"name_e\":\"Tools\",\"list\":[" + item(0x7f020022, "d") + "]},"
			+ "{\"name_z\":\"其他\",\"name_e\":\"More\",\"list\":[" + item(0x7f020023, "e") + "]}]}";

	private ActivityController<DivideAndConquerActivity> controller;
	private DivideAndConquerActivity activity;

	private static String item(int drawable, String name) {
		return "{\"img\":\"drawable://" + drawable + "\",\"link\":\"http://example.com/" + name
				+ "\",\"title_z\":\"应用" + name + "\",\"title_e\":\"App " + name + "\",\"detail_z\":\"说明\",\"detail_e\":\"About " + name + "\"}";
	}

	@After
	public void clearConfig() {
		// The property is global to the JVM, so clearing it keeps the next test from reading this
		// test's config.
		System.clearProperty("umeng.online.config");
	}

	/** Starts the game (with the online configuration, if any), waits for the preloads, then presses Back. */
	private Dialog exitDialog(String config) throws Exception {
		if (config != null) {
			File file = File.createTempFile("online", ".json");
			Files.write(file.toPath(), config.getBytes("UTF-8"));
			System.setProperty("umeng.online.config", file.toURI().toString());
		}
		controller = Robolectric.buildActivity(DivideAndConquerActivity.class).setup();
		activity = controller.get();
		// Runs up to 100 rounds of 50 ms real time plus 50 ms of looper time, and is skipped
		// entirely when there is no config.
		for (int i = 0; i < 100 && config != null && !AdManager.getInstance().isAllPreloaded(activity); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// Cancelling the dialog that is up after start-up is expected to bring up the exit dialog
		// once the looper has run; the exit dialog is then the latest dialog.
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void withoutPreloadedAppsOnlyYesAndNo() throws Exception {
		Dialog dialog = exitDialog(null);
		assertEquals(View.GONE, dialog.findViewById(R.id.app1).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.btn_more).getVisibility());
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		// No only dismisses the dialog; Yes, on a newly shown dialog, finishes the activity.
		assertFalse(activity.isFinishing());
		AdManager.getInstance().showExitDialog(activity);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void promotedAppsOpenTheirLinksAndMoreOpensMoreApps() throws Exception {
		Dialog dialog = exitDialog(CONFIG);
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.app2).getVisibility());
		String name = ((TextView) dialog.findViewById(R.id.app_name1)).getText().toString();
		// Which app fills the first slot is not fixed, so any of a, b and c passes; charAt(4) of
		// "App b" is b, which gives its link.
		assertTrue(name, name.matches("App [abc]"));
		dialog.findViewById(R.id.app1).performClick();
		assertEquals("http://example.com/" + name.charAt(4), shadowOf(activity).getNextStartedActivity().getDataString());
		dialog.findViewById(R.id.btn_more).performClick();
		assertEquals(MoreAppAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreAppsShowsATabPerCategoryAndOpensATappedApp() throws Exception {
		exitDialog(CONFIG).findViewById(R.id.btn_more).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		MoreAppAct more = Robolectric.buildActivity(MoreAppAct.class, intent).setup().get();
		ViewGroup tabs = (ViewGroup) more.findViewById(R.id.indicator);
		assertEquals(3, tabs.getChildCount());
		// Tabs show name_e in the default locale, one tab per category, in config order.
		assertEquals("Tools", ((TextView) tabs.getChildAt(1)).getText().toString());
		ViewPager pager = (ViewPager) more.findViewById(R.id.pager);
		ListView list = (ListView) pager.getChildAt(0);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("App b", ((TextView) row.findViewById(R.id.appName)).getText().toString());
		assertEquals("About b", ((TextView) row.findViewById(R.id.appDesc)).getText().toString());
		// The config gives no price, yet the row is expected to read free.
		assertEquals("free", ((TextView) row.findViewById(R.id.appPrice)).getText().toString());
		list.performItemClick(row, 1, 1);
		assertEquals("http://example.com/b", shadowOf(more).getNextStartedActivity().getDataString());
		// The third tab shows its page, and the pager drops the first.
		tabs.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll(); // as the next two frames do, ending the scroll
		pager.computeScroll();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(2).isSelected());
		assertEquals(null, list.getParent());
		controller.pause();
		// After the pause, polls up to 100 times at 20 ms until k.i gives a non-null result, whose
		// text must include the click event's name.
		for (int i = 0; i < 100 && com.umeng.a.k.i(activity) == null; i++) Thread.sleep(20);
		assertTrue(com.umeng.a.k.i(activity).toString().contains("click_more_list_item"));
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void inTaiwanTitlesAreTraditionalChinese() throws Exception {
		Dialog dialog = exitDialog(CONFIG);
		assertTrue(((TextView) dialog.findViewById(R.id.app_name1)).getText().toString().startsWith("應用"));
		dialog.findViewById(R.id.btn_more).performClick();
		MoreAppAct more = Robolectric.buildActivity(MoreAppAct.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// The tab keeps name_z exactly as configured, while app titles are expected in their
		// traditional form.
		assertEquals("游戏", ((TextView) ((ViewGroup) more.findViewById(R.id.indicator)).getChildAt(0)).getText().toString());
		ListView list = (ListView) ((ViewPager) more.findViewById(R.id.pager)).getChildAt(0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("應用a", ((TextView) row.findViewById(R.id.appName)).getText().toString());
	}
}
