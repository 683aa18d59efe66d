package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RestartGameListener extends ClickListener {
  final GameScreen game;

  RestartGameListener(GameScreen game) {
    this.game = game;
  }

  /**
   * Restarts the game on any click, with no isInputBlocked() check first.
   */
  @Override
  public void clicked(InputEvent event, float x, float y) {
    game.restartGame();
  }
}
