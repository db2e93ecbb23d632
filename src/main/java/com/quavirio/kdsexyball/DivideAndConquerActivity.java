/*
 * Runs a ball game session and keeps its on-screen status in step with it. The activity inflates
 * the main layout and registers itself as the game view's callback. onBallReady starts the first
 * round and shows the welcome dialog. onBallMoved moves to the next level once more than 80% is
 * filled, and onBallLost takes a life, opening the game-over dialog when none are left. Opening
 * the options menu pushes the current mode onto modeStack and pauses, and closing it pops the mode
 * back; ad and analytics calls follow the lifecycle methods.
 */
package com.quavirio.kdsexyball;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iinmobi.adsdk.AdSdk;
import com.galrovo.extend.AdManager;
import com.galrovo.extend.c.Callback;
import com.galrovo.extend.f.AdConfigStore;
import com.quavirio.ifunapp9sexyball.R;
import com.quavirio.kdsexyball.DivideAndConquerView.Mode;
import com.quavirio.kdsexyball.data.Backgrounds;
import com.quavirio.kdsexyball.debug.ResourceUtil;

import java.util.Stack;

public class DivideAndConquerActivity extends Activity implements
		DialogInterface.OnCancelListener, DivideAndConquerView.GameCallback,
		GameDialogListener {
	/**
	 * Ids passed to showDialog and matched in onCreateDialog; each names one of the two game
	 * dialogs.
	 */
	private static final int DIALOG_WELCOME_ID = 20;
	private static final int DIALOG_GAMEOVER_ID = 21;

	/**
	 * The view that contains the animated balls
	 */
	private DivideAndConquerView gameView;

	/**
	 * The nice welcome dialog
	 */
	private WelcomeDialog welcomeDialog;

	/**
	 * The fancy game over dialog.
	 */
	private GameOverDialog gameOverDialog;

	/**
	 * A text view for displaying the percentage of the balls that are
	 * contained.
	 */
	private TextView percentText;

	/**
	 * A text view for displaying how many lives we have.
	 */
	private TextView livesText;

	/**
	 * A text view for displaying the current level.
	 */
	private TextView levelText;

	/**
	 * A floating notification.
	 */
	private Toast toast;

	/**
	 * Vibrator
	 */
	private Vibrator vibrator;

	/**
	 * Layout of background
	 */
	private FrameLayout backgroundLayout;

	/**
	 * The current level
	 */
	private int level = 1;

	/**
	 * The number of lives we've started out with.
	 */
	private int startingLives = 5;

	/**
	 * The number of lives we have now.
	 */
	private int livesRemaining;

	/**
	 * Read in onResume from the default shared preferences under "key_vibrate", defaulting to
	 * true, so a change made on the settings screen applies on return.
	 */
	private boolean vibrateEnabled;

	/**
	 * saveMode pushes onto this stack and restoreMode pops it. onOptionsItemSelected pops the
	 * entry pushed by onMenuOpened, so the later restoreMode finds nothing and keeps the mode the
	 * menu action set. For example, opening the menu while Bouncing pushes Bouncing; choosing New
	 * sets Bouncing and pops; closing then restores nothing.
	 */
	Stack<Mode> modeStack = new Stack<Mode>();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout llLayout = new LinearLayout(this);

		llLayout.addView(getLayoutInflater().inflate(R.layout.main, null));

		setContentView(llLayout);

		/* Get the TextViews for quick access when updating information. */
		gameView = (DivideAndConquerView) findViewById(R.id.ballsView);
		// Routes the view's ball events (ready, moved, lost) to this activity.
		gameView.setCallback(this);
		percentText = (TextView) findViewById(R.id.percentContained);
		levelText = (TextView) findViewById(R.id.levelInfo);
		livesText = (TextView) findViewById(R.id.livesLeft);

		backgroundLayout = (FrameLayout) findViewById(R.id.pic_ly);
		// p0 is the cover image shown before the first level and after each new game.
		backgroundLayout.setBackgroundResource(R.drawable.p0);
		vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

		// Tapping the cover hides it and applies the current level's background to the cover and
		// the game view. The index wraps with modulo, so with a four-entry array level 5 uses
		// index 0 again.
		backgroundLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backgroundLayout.setVisibility(View.GONE);
				backgroundLayout
						.setBackgroundResource(Backgrounds.backgrounds[(level - 1)
								% Backgrounds.backgrounds.length]);
				gameView.setBackgroundResource(Backgrounds.backgrounds[(level - 1)
						% Backgrounds.backgrounds.length]);
				gameView.setBg(Backgrounds.backgrounds[(level - 1)
						% Backgrounds.backgrounds.length]);
			}
		});
		Backgrounds.init();
		
		// Fetches ad configuration asynchronously; a splash is shown only if a splash config was
		// stored, and images are preloaded either way.
		com.galrovo.extend.d.AdManager.getInstance().fetchConfig(this, new Callback() {
			
			@Override
			public void onComplete() {
				AdConfigStore.SplashConfig config = new AdConfigStore(DivideAndConquerActivity.this).getSplashConfig();
				if(config!=null){
					com.galrovo.extend.d.AdManager.getInstance().showSplash(DivideAndConquerActivity.this, config);
				}
				
				com.galrovo.extend.d.AdManager.getInstance().preloadImages(DivideAndConquerActivity.this);
				
			}
		});
		init();
		
	}
	
	
	private void init(){
		AdManager.initAds(this);
		AdManager.showInterstitial();
		// The banner's parent is looked up by the resource name "main_layout" and anchored to its
		// bottom.
		AdManager.showBannerAd(this, (RelativeLayout) findViewById(ResourceUtil.getId(this, "main_layout")), RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onBallReady(Board board) {
		/* Start the balls moving. */
		board.reset(SystemClock.elapsedRealtime(), 10);
		gameView.setMode(Mode.Bouncing);
		// The first showDialog for this id builds the dialog through onCreateDialog.
		showDialog(DIALOG_WELCOME_ID);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Keeps references to the created dialogs so onCancel can tell them apart by identity; any
		// other id yields null.
		switch (id) {
		case DIALOG_WELCOME_ID:
			this.welcomeDialog = new WelcomeDialog(this, this);
			welcomeDialog.setOnCancelListener(this);
			return welcomeDialog;
		case DIALOG_GAMEOVER_ID:
			this.gameOverDialog = new GameOverDialog(this, this);
			gameOverDialog.setOnCancelListener(this);
			return gameOverDialog;
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Backgrounding always leaves the game in PausedByUser, whatever mode it had.
		gameView.setMode(Mode.PausedByUser);
		AdManager.pauseAds();
		com.umeng.a.a.a(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.vibrateEnabled = PreferenceManager.getDefaultSharedPreferences(
				this).getBoolean("key_vibrate", true);
		// Only read here; it takes effect at the next new or continued game, not the current one.
		this.startingLives = Preferences.getInstance(this).getLives();
		AdManager.resumeAds();
		com.umeng.a.a.b(this);
	}

	private static final int MENU_NEW = 1;
	private static final int MENU_SETTINGS = 2;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, MENU_NEW, 1, R.string.newgame);
		menu.add(Menu.NONE, MENU_SETTINGS, 2, R.string.Settings);
		return true;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Saves the mode before pausing so it can be restored if the menu closes without a choice.
		saveMode();
		gameView.setMode(Mode.Paused);
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case MENU_NEW:
			cancelToast();
			onNewGame();
			break;
		case MENU_SETTINGS:
			Intent i = new Intent();
			i.setClass(this, Preferences.class);
			startActivity(i);
			break;
		}
		// Drops the mode saved when the menu opened, so the action's own mode is not overwritten
		// on close.
		modeStack.pop();
		return true;
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
		restoreMode();
	}

	private void saveMode() {
		Mode mode = gameView.getMode();
		// A plain Paused mode is stored as PausedByUser, so restoring it never yields Paused.
		if (mode == Mode.Paused) {
			mode = Mode.PausedByUser;
		}
		modeStack.push(mode);
	}

	private void restoreMode() {
		if (!modeStack.isEmpty()) {
			gameView.setMode(modeStack.pop());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onBallLost(Board board, float x, float y) {

		/* Each time we lose a ball, we lose a life. */
		if (--livesRemaining == 0) {
			// Saved so the stack holds the mode in play when the game ended.
			saveMode();
			gameView.setMode(Mode.Paused);
			if (vibrateEnabled) {
				// The first entry is the delay before vibrating, and later entries alternate on
				// and off times, giving three 50 ms pulses; -1 means no repeat.
				vibrator.vibrate(new long[] { 0, 50, 50, 50, 50, 50 }, -1);
			}
			showDialog(DIALOG_GAMEOVER_ID);
		} else {
			if (vibrateEnabled) {
				vibrator.vibrate(50);
			}
			updateLives(livesRemaining);
			// With one life left a toast warns after 700 ms; otherwise the lives text turns red
			// for two seconds.
			if (livesRemaining <= 1) {
				gameView.postDelayed(oneLifeLeftWarning, 700);
			} else {
				gameView.postDelayed(lifeWarningRunnable, 700);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onBallMoved(Board board) {
		// The fraction runs from 0 to 1, as updatePercent multiplies it by 100.
		float percent = board.getPercentageFilled();
		updatePercent(percent);
		/*
		 * Once a threshold has been reached, move to the next level.
		 */
		if (percent > .8) {
			advanceLevel(board);
			// Showing the cover pauses play visually until tapped; its click listener then applies
			// the new level's background.
			backgroundLayout.setVisibility(View.VISIBLE);
			AdManager.showInterstitial();
		}

	}

	private Runnable oneLifeLeftWarning = new Runnable() {
		@Override
		public void run() {
			showToast(getString(R.string.one_live_left));
		}
	};

	private Runnable lifeWarningRunnable = new Runnable() {
		@Override
		public void run() {
			livesText.setTextColor(Color.RED);
			livesText
					.postDelayed(resetColorRunnable,
							2 * DateUtils.SECOND_IN_MILLIS);
		}
	};

	private Runnable resetColorRunnable = new Runnable() {
		@Override
		public void run() {
			livesText.setTextColor(Color.WHITE);
		}
	};

	/**
	 * Move to the next level
	 *
	 * @param board
	 */
	private void advanceLevel(Board board) {
		/* Bump the level. */
		level++;
		// Messages are joined with newlines and always end with the click-to-next hint. Going from
		// level 3 to 4 adds the bonus-life line; levels 10 and 15 each add their own line.
		String str = "";
		updatePercent(0);
		updateLevel(level);
		board.reset(SystemClock.elapsedRealtime(), level);
		gameView.setMode(Mode.Bouncing);
		// Reward the player with a life every 4 levels.
		if (level % 4 == 0) {
			livesRemaining++;
			updateLives(livesRemaining);
			str += getString(R.string.bonus_life) + "\n";
		}
		// Increase the difficulty.
		if (level == 10) {
			str += getString(R.string.rock_10) + "\n";
		} else if (level == 15) {
			str += getString(R.string.ball_15) + "\n";
		}
		// Show a toast tutorial.
		str += getString(R.string.click_to_next);
		showToast(str);
	}

	private void showToast(String string) {
		// Cancels any toast still showing so messages don't queue up.
		cancelToast();
		toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
		toast.show();
	}

	private void cancelToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	/**
	 * Update the percentage contained
	 *
	 * @param percent
	 */
	private void updatePercent(float percent) {
		// The cast truncates, so 0.837 shows as 83.
		percentText.setText(getString(R.string.percent_contained,
				(int) (percent * 100)));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onNewGame() {
		/* Initialize game session. */
		level = 1;
		// A new game restarts at level 1 and returns every background to the p0 cover.
		livesRemaining = startingLives;
		updatePercent(0);
		updateLives(livesRemaining);
		updateLevel(level);
		gameView.getEngine().reset(SystemClock.elapsedRealtime(), level);
		gameView.setMode(Mode.Bouncing);
		backgroundLayout.setBackgroundResource(R.drawable.p0);
		gameView.setBackgroundResource(R.drawable.p0);
		gameView.setBg(R.drawable.p0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onContinueGame() {
		/* Initialize game session. */
		livesRemaining = startingLives;
		updatePercent(0);
		updateLives(livesRemaining);
		updateLevel(level);
		gameView.getEngine().reset(SystemClock.elapsedRealtime(), level);
		gameView.setMode(Mode.Bouncing);
		backgroundLayout.setBackgroundResource(Backgrounds.backgrounds[(level - 1) % Backgrounds.backgrounds.length]);
		gameView.setBackgroundResource(Backgrounds.backgrounds[(level - 1) % Backgrounds.backgrounds.length]);
		gameView.setBg(Backgrounds.backgrounds[(level - 1) % Backgrounds.backgrounds.length]);
	}

	private void updateLevel(int level) {
		levelText.setText(getString(R.string.level, level));
	}

	void updateLives(int livesLeft) {
		String lives;
		// Exactly one life uses its own singular string; any other count, including 0, uses the
		// formatted plural.
		if (livesLeft == 1) {
			lives = getString(R.string.one_life_left);
		} else {
			lives = getString(R.string.lives_left, livesLeft);
		}
		livesText.setText(lives);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		// Only cancelling one of the two game dialogs opens the exit dialog; other dialogs are
		// ignored.
		if (dialog == welcomeDialog || dialog == gameOverDialog) {
			com.galrovo.extend.d.AdManager.getInstance().showExitDialog(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdManager.destroyAdView(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AdSdk.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdSdk.getInstance().activityStop(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The ad SDK sees each touch first; if it consumes the event, the activity does not handle
		// it.
		if (AdSdk.getInstance().onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}


}
