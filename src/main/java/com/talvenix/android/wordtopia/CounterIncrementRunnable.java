package com.talvenix.android.wordtopia;

class CounterIncrementRunnable implements Runnable {
  final GameScreen game;

  CounterIncrementRunnable(GameScreen game) {
    this.game = game;
  }

  @Override
  public void run() {
    // Past game 1000, wraps back to firstGameNumber, the reverse of CounterDecrementRunnable.
    if (game.gameNumber < 1000) {
      game.gameNumber++;
    } else {
      game.gameNumber = game.firstGameNumber;
    }
    game.hideGameOverDialog();
    game.updateCounter(1);
  }
}
