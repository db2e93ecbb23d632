/*
 * Opening dialog with two buttons that share one click handler. New game notifies the
 * GameDialogListener, dismisses the dialog and requests an interstitial. More games opens a store
 * search page through a view intent and logs any failure. The listener's continue callback is
 * never called from this dialog.
 */
package com.quavirio.kdsexyball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.galrovo.extend.AdManager;
import com.quavirio.ifunapp9sexyball.R;
import com.quavirio.kdsexyball.debug.LogUtil;

public class WelcomeDialog extends Dialog implements View.OnClickListener {

  private final GameDialogListener listener;
  private View newGameButton;
  private View moreGameButton;
  private Activity activity;

  public WelcomeDialog(Activity context, GameDialogListener listener) {
    super(context);
    this.activity = context;
    this.listener = listener;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.app_name);
    // The layout must be set before the findViewById calls so that the buttons are found.
    setContentView(R.layout.welcome_dialog);
    newGameButton = findViewById(R.id.newGame);
    newGameButton.setOnClickListener(this);
    moreGameButton = findViewById(R.id.moreGame);
    moreGameButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v == newGameButton) {
      // Unlike the game-over dialog's continue action, the listener runs directly in the click,
      // before the dialog is dismissed.
      listener.onNewGame();
      dismiss();
      AdManager.showInterstitial();
    } else if (v == moreGameButton) {
      // If no activity handles the intent, the exception is only logged and the dialog stays open.
      try {
          Intent it = new Intent(Intent.ACTION_VIEW);
          it.setData(Uri.parse("http://market.android.com/search?q=pub:ExampleStudio"));
          activity.startActivity(it);
        } catch (Exception e) {
            LogUtil.log(e.toString());
        }
    }
 }
  
}
