/*
 * A label that reports zero preferred height while hidden, so a layout sizing by preferred height
 * gives it no space.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

class CollapsibleLabel extends Label {
  final GameScreen game;

  CollapsibleLabel(GameScreen game, String text, LabelStyle labelStyle) {
    super(text, labelStyle);
    this.game = game;
  }

  @Override
  public float getPrefHeight() {
    return (isVisible() ? super.getPrefHeight() : 0f);
  }

}
