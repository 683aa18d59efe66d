package com.talvenix.android.wordtopia;

class RestartGameRunnable implements Runnable {
  final GameScreen game;

  RestartGameRunnable(GameScreen game) {
    this.game = game;
  }

  @Override
  public void run() {
    // Deleting the saved game makes newGame deal this game number afresh.
    game.game.getSettings().saveGame(game.gameNumber, 10, null);
    game.newGame(1);
  }
}
