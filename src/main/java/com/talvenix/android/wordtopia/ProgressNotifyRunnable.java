package com.talvenix.android.wordtopia;

class ProgressNotifyRunnable implements Runnable {
  final GameScreen game;

  ProgressNotifyRunnable(GameScreen game) {
    this.game = game;
  }

  @Override
  public void run() {
    // Progress is saved before the counter moves, so it records the current game number.
    game.game.getSettings().saveGame(game.gameNumber, 10, null);
    game.updateCounter(1);
  }
}
