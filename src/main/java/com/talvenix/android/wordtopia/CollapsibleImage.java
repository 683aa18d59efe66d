/*
 * An image that reports zero preferred height while hidden, so a layout sizing by preferred height
 * gives it no vertical space.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class CollapsibleImage  extends Image {
  final GameScreen game;

  CollapsibleImage(GameScreen game, Drawable drawable) {
    super(drawable);
    this.game = game;
  }

  @Override
  public float getPrefHeight() {
    return (isVisible() ? super.getPrefHeight() : 0f);
  }

}
