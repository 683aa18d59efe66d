package com.talvenix.android.wordtopia;

class NextGameRunnable implements Runnable {
  final GameScreen game;

  NextGameRunnable(GameScreen game) {
    this.game = game;
  }

  @Override
  public void run() {
    // Past game 1000, wraps back to firstGameNumber, the reverse of PreviousGameRunnable.
    if (game.gameNumber < 1000) {
      game.gameNumber++;
    } else {
      game.gameNumber = game.firstGameNumber;
    }
    game.hideGameOverDialog();
    game.newGame(1);
  }
}
