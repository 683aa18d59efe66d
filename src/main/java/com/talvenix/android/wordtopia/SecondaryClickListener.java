package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SecondaryClickListener extends ClickListener {
  final GameScreen game;

  SecondaryClickListener(GameScreen game) {
    this.game = game;
  }

  /**
   * Opens options on any click, with no showNetworkDialog() check first.
   */
  @Override
  public void clicked(InputEvent event, float x, float y) {
    game.openOptions();
  }
}
