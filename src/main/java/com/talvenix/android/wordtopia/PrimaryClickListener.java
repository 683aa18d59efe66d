package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PrimaryClickListener extends ClickListener {
  final GameScreen game;

  PrimaryClickListener(GameScreen game) {
    this.game = game;
  }

  /**
   * Any click on the attached actor saves and shows scores, with no other checks.
   */
  @Override
  public void clicked(InputEvent event, float x, float y) {
    game.saveAndShowScores();
  }
}
