/*
 * Game-over dialog whose four buttons share one click handler. New game and continue report to the
 * GameDialogListener and then close the dialog. Quit cancels the dialog, and more games opens a
 * store search page through a view intent. Every choice except more games also requests an
 * interstitial through AdManager.
 */
package com.quavirio.kdsexyball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.galrovo.extend.AdManager;
import com.quavirio.ifunapp9sexyball.R;
import com.quavirio.kdsexyball.debug.LogUtil;

public class GameOverDialog extends Dialog implements View.OnClickListener {

  private final GameDialogListener listener;
  private View newGameButton;
  private View quitButton;
  private View continueButton;
  private View moreGameButton;

  /**
   * The no-argument Handler binds to the looper of the thread that constructs the dialog, so the
   * continue runnable runs there.
   */
  private Handler handler = new Handler();
  boolean dismissed = false;
  private Activity activity;

  public GameOverDialog(Activity context, GameDialogListener listener) {
    super(context);
    activity = context;
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.game_over);
    // The content view must be set before the findViewById calls, or they find no buttons.
    setContentView(R.layout.game_over_dialog);
    newGameButton = findViewById(R.id.newGame);
    newGameButton.setOnClickListener(this);
    continueButton = findViewById(R.id.conGame);
    continueButton.setOnClickListener(this);
    quitButton = findViewById(R.id.quit);
    quitButton.setOnClickListener(this);
    moreGameButton = findViewById(R.id.moreGame);
    moreGameButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v == newGameButton) {
      listener.onNewGame();
      dismiss();
      AdManager.showInterstitial();
    } else if(v == quitButton) {
      // cancel rather than dismiss, so a cancel listener registered on the dialog is told about
      // quitting; the GameDialogListener is not called.
      cancel();
      AdManager.showInterstitial();
    }else if (v == moreGameButton) {
      // A failure such as no activity handling the view intent is only logged, and the dialog
      // stays open.
      try {
          Intent it = new Intent(Intent.ACTION_VIEW);
          it.setData(Uri.parse("http://market.android.com/search?q=pub:ExampleStudio"));
          activity.startActivity(it);
        } catch (Exception e) {
            LogUtil.log(e.toString());
        }
     } else if (v == continueButton) {
      // Posted instead of run inline, so on the handler's thread onContinueGame and dismiss run
      // after this click handler returns, which is after the interstitial request below.
      handler.post(new Runnable() {
        @Override
        public void run() {
          listener.onContinueGame();
          dismiss();
        }
      });
      AdManager.showInterstitial();
    }
  }
}
