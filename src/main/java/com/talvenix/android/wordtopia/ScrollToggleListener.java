/*
 * On click, shows or hides the scroll pane that holds the word list and stores the new choice in
 * settings. Clicks are ignored once the board is solved.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ScrollToggleListener extends ClickListener {
  final GameScreen game;

  ScrollToggleListener(GameScreen game) {
    this.game = game;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (!game.isBoardSolved()) {
      // The word list table's parent must be a ScrollPane, or this cast throws.
      ScrollPane scrollPane = (ScrollPane) game.wordListTable.getParent();
      boolean shouldShow = !scrollPane.isVisible();
      scrollPane.setVisible(shouldShow);
      game.game.getSettings().setShowWordlist(shouldShow);
    }
  }

}
