/*
 * Robolectric tests of the first screen. Setup builds the activity, runs half a second of looper
 * time so the Welcome dialog is up, and keeps that dialog. Each test then presses one of its
 * buttons or cancels it and checks the screen or the intent that follows.
 */
package com.quavirio.kdsexyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovo.extend.e.TransparentDialog;
import com.quavirio.ifunapp9sexyball.R;
import com.startapp.android.publish.banner.Banner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start screen and the Welcome dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private DivideAndConquerActivity activity;
	private Dialog welcome;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(DivideAndConquerActivity.class).setup().get();
		// Half a second lets the startup work posted to the looper show the Welcome dialog before
		// it is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		welcome = ShadowDialog.getLatestDialog();
	}

	@Test
	public void startShowsFieldWithTenBallsBehindWelcome() {
		// Before any choice is made, the field already bounces ten balls behind the dialog, under
		// the p0 cover picture.
		assertTrue(welcome instanceof WelcomeDialog && welcome.isShowing());
		View cover = activity.findViewById(R.id.pic_ly);
		assertEquals(View.VISIBLE, cover.getVisibility());
		assertEquals(R.drawable.p0, shadowOf(cover.getBackground()).getCreatedFromResId());
		DivideAndConquerView view = (DivideAndConquerView) activity.findViewById(R.id.ballsView);
		assertEquals(DivideAndConquerView.Mode.Bouncing, view.getMode());
		int balls = 0;
		// Balls are summed over every region, because the assertion is on the total.
		for (Region region : view.getEngine().getRegions()) balls += region.getBalls().size();
		assertEquals(10, balls);
		ViewGroup main = (ViewGroup) activity.findViewById(R.id.main_layout);
		// The banner is expected as the last child of the main layout.
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof Banner);
	}

	@Test
	public void newGameStartsLevelOneWithTheSetLives() {
		welcome.findViewById(R.id.newGame).performClick();
		assertFalse(welcome.isShowing());
		// The literal texts assume the default English resources and the lives that the default
		// settings give.
		assertEquals("Level 1", text(R.id.levelInfo));
		assertEquals("5 lives", text(R.id.livesLeft));
		assertEquals("0% filled", text(R.id.percentContained));
	}

	@Test
	public void moreGamesOpensTheStoreSearch() {
		welcome.findViewById(R.id.moreGame).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Only the action and the path are checked, not the host or the query.
		assertEquals("/search", intent.getData().getPath());
	}

	@Test
	public void backOpensTheExitDialog() {
		// Cancelling is what the back key does to a cancelable dialog. Dialog.cancel delivers its
		// cancel callback through a message, so the looper must idle before the exit dialog shows.
		welcome.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof TransparentDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
