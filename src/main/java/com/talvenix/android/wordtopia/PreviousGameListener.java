package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PreviousGameListener extends ClickListener {
  final GameScreen game;

  PreviousGameListener(GameScreen game) {
    this.game = game;
  }

  /**
   * Any click saves the game and moves to the previous one, with no other checks.
   */
  @Override
  public void clicked(InputEvent event, float x, float y) {
    game.goToPreviousGame();
  }
}
