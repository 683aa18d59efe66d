package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TertiaryClickListener extends ClickListener {
  final GameScreen game;

  TertiaryClickListener(GameScreen game) {
    this.game = game;
  }

  /**
   * Exits to the main menu on any click, with no showNetworkDialog() check first.
   */
  @Override
  public void clicked(InputEvent event, float x, float y) {
    game.exitToMainMenu();
  }
}
