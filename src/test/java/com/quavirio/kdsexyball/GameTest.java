/*
 * Robolectric tests that play DivideAndConquerActivity through touch events on its ball view.
 * Every test starts a new game from the Welcome dialog. A line is drawn by a down touch followed
 * by an up touch, and idle advances the main looper's clock so the engine and the screen's timers
 * run. Assertions read the engine's regions and balls, the status TextViews and the dialogs. cut
 * is the shared move that captures part of the field without letting the ball reach the growing
 * line.
 */
package com.quavirio.kdsexyball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.ListPreference;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavirio.ifunapp9sexyball.R;
import com.quavirio.kdsexyball.DivideAndConquerView.Mode;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
  private ActivityController<DivideAndConquerActivity> controller;
  private DivideAndConquerActivity activity;
  private DivideAndConquerView view;

  @Before
  public void newGame() {
    controller = Robolectric.buildActivity(DivideAndConquerActivity.class).setup();
    activity = controller.get();
    view = activity.findViewById(R.id.ballsView);
    // The Welcome dialog is open after setup; pressing newGame starts the game each test plays.
    ShadowDialog.getLatestDialog().findViewById(R.id.newGame).performClick();
  }

  @Test
  public void swipeCapturesAndHitCostsLife() {
    cut();
    assertEquals(1, view.getEngine().getRegions().size());
    assertNotEquals(activity.getString(R.string.percent_contained, 0), text(R.id.percentContained));
    // Starting the line on the ball itself makes it hit. The 800 ms let the hit land, so the lives
    // text drops from 5 to 4 and turns red.
    swipe(ball().getX(), ball().getY(), 30, 0);
    idle(800);
    assertEquals(activity.getString(R.string.lives_left, 4), text(R.id.livesLeft));
    assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.livesLeft)).getCurrentTextColor());
  }

  @Test
  public void clearedLevelMovesOnWithPicture() {
    // Each cut shrinks the ball's region until the level is cleared and the next level starts with
    // two balls. The limit of 40 ends the loop if that never happens.
    for (int i = 0; i < 40 && view.getEngine().getRegions().get(0).getBalls().size() == 1; i++) {
      cut();
    }
    assertEquals(activity.getString(R.string.level, 2), text(R.id.levelInfo));
    assertEquals(2, view.getEngine().getRegions().get(0).getBalls().size());
    View overlay = activity.findViewById(R.id.pic_ly);
    assertEquals(View.VISIBLE, overlay.getVisibility());
    overlay.performClick();
    assertEquals(View.GONE, overlay.getVisibility());
    // The overlay keeps its background after hiding, and the test expects it to be built from p2
    // for level 2.
    assertEquals(R.drawable.p2, shadowOf(overlay.getBackground()).getCreatedFromResId());
  }

  @Test
  public void lastLifeLostOffersContinue() {
    for (int i = 0; i < 5; i++) {
      // Five lines started on the ball cost all five lives; 50 ms each is enough, because the hit
      // is on the spot.
      swipe(ball().getX(), ball().getY(), 30, 0);
      idle(50);
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof GameOverDialog && dialog.isShowing());
    assertEquals(Mode.Paused, view.getMode());
    // Android vibration patterns alternate off and on times, so this is no delay, then 50 ms on,
    // off, on, off and on.
    assertArrayEquals(new long[] { 0, 50, 50, 50, 50, 50 },
        shadowOf((Vibrator) activity.getSystemService(Vibrator.class)).getPattern());
    // conGame continues the same game: the dialog closes, play resumes and the lives are back to
    // 5.
    dialog.findViewById(R.id.conGame).performClick();
    idle(50);
    assertFalse(dialog.isShowing());
    assertEquals(Mode.Bouncing, view.getMode());
    assertEquals(activity.getString(R.string.lives_left, 5), text(R.id.livesLeft));
  }

  @Test
  public void menuPausesAndSettingsSetLives() {
    Menu menu = new RoboMenu(activity);
    activity.onCreateOptionsMenu(menu);
    // The test expects that opening the options panel pauses the game and closing it resumes the
    // game.
    activity.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, menu);
    assertEquals(Mode.Paused, view.getMode());
    activity.onOptionsMenuClosed(menu);
    assertEquals(Mode.Bouncing, view.getMode());
    activity.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, menu);
    // Item 2 starts the settings activity; that activity is then built from the started intent so
    // its preference can be changed.
    activity.onOptionsItemSelected(menu.findItem(2));
    Preferences settings = Robolectric.buildActivity(Preferences.class,
        shadowOf(activity).getNextStartedActivity()).setup().get();
    ((ListPreference) settings.findPreference("key_difficulty")).setValue("1");
    // The pause and resume cycle comes before item 1. The test expects item 1 to start a game with
    // a single life under difficulty 1.
    controller.pause().resume();
    activity.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, menu);
    activity.onOptionsItemSelected(menu.findItem(1));
    assertEquals(activity.getString(R.string.one_life_left), text(R.id.livesLeft));
  }

  @Test
  public void pauseFreezesAndTapResumesWithoutJump() {
    // Pausing the activity gives PausedByUser, not the Paused mode that menus and dialogs give.
    controller.pause();
    assertEquals(Mode.PausedByUser, view.getMode());
    float x = ball().getX(), y = ball().getY();
    // A second of looper time passes, yet the ball must not move, neither now nor after resume;
    // only the tap below resumes play.
    idle(1000);
    controller.resume();
    assertEquals(x, ball().getX(), 0);
    touch(MotionEvent.ACTION_DOWN, 10, 10);
    assertEquals(Mode.Bouncing, view.getMode());
    idle(20);
    // After the tap, 20 ms may move the ball by at most 3 on each axis, so the paused second is
    // not made up in one jump.
    assertEquals(x, ball().getX(), 3);
    assertEquals(y, ball().getY(), 3);
  }

  /**
   * Cuts off the far side of the only ball, at a distance it cannot cover while the line grows
   * (the ball moves a third as fast as each end of a line).
   */
  private void cut() {
    Region r = view.getEngine().getRegions().get(0);
    Ball b = ball();
    // The distance the ball needs from a line. A line begun at the centre grows half its length
    // each way, and in that time the ball covers a sixth of the length, so a fifth plus 15 is
    // kept. sh serves horizontal lines, so it comes from the width they span; sv likewise comes
    // from the height. In a 300 by 300 region both are 75: each line end travels 150 and the ball
    // at most 50.
    float sh = r.width() / 5 + 15, sv = r.height() / 5 + 15;
    // Room left beyond that margin below, above, right of and left of the ball. For a ball at y
    // 100 in a region from 0 to 300, the first two are 300-100-75=125 and 100-0-75=25.
    float[] gaps = { r.bottom() - b.getY() - sh, b.getY() - r.top() - sh, r.right() - b.getX() - sv, b.getX() - r.left() - sv };
    // k picks the side with the most room; on a tie the lower index wins.
    int k = 0;
    for (int i = 1; i < 4; i++) {
      if (gaps[i] > gaps[k]) k = i;
    }
    float cx = (r.left() + r.right()) / 2, cy = (r.top() + r.bottom()) / 2;
    // Cases 0 and 1 swipe along x at the centre x, the margin below or above the ball. Cases 2 and
    // 3 swipe along y at the centre y, the margin right or left of the ball.
    if (k < 2) {
      swipe(cx, b.getY() + (k == 0 ? sh : -sh), 30, 0);
    } else {
      swipe(b.getX() + (k == 2 ? sv : -sv), cy, 0, 30);
    }
    // One second lets the line finish before the next cut or assertion.
    idle(1000);
  }

  private Ball ball() {
    return view.getEngine().getRegions().get(0).getBalls().get(0);
  }

  private void swipe(float x, float y, float dx, float dy) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    touch(MotionEvent.ACTION_UP, x + dx, y + dy);
  }

  private void touch(int action, float x, float y) {
    // Down time and event time are both 0, and no move events are sent, so the view sees only the
    // down and up points.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  private void idle(long ms) {
    // Advances the paused main looper's clock by ms and runs every task that falls due within it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
