/*
 * Callback a dialog uses to report that the player chose a new game or to continue.
 */
package com.quavirio.kdsexyball;

public interface GameDialogListener {
  void onNewGame();
  void onContinueGame();
}
