/*
 * Steps back one game, wrapping from firstGameNumber round to 1000, then hides the game-over
 * dialog and starts the new game with -1.
 */
package com.talvenix.android.wordtopia;

class PreviousGameRunnable implements Runnable {
  final GameScreen game;

  PreviousGameRunnable(GameScreen game) {
    this.game = game;
  }

  @Override
  public void run() {
    if (game.gameNumber > game.firstGameNumber) {
      game.gameNumber--;
    } else {
      game.gameNumber = 1000;
    }
    game.hideGameOverDialog();
    game.newGame(-1);
  }
}
