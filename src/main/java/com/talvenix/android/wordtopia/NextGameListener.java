package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NextGameListener extends ClickListener {
  final GameScreen game;

  NextGameListener(GameScreen game) {
    this.game = game;
  }

  /**
   * Moves to the next game on any click, with no isInputBlocked() check first.
   */
  @Override
  public void clicked(InputEvent event, float x, float y) {
    game.goToNextGame();
  }
}
