/*
 * An ImageButton that also keeps a reference to its game screen. Its two constructors take either
 * an up image alone or up, down and checked images.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class StyledImageButton extends ImageButton {
  final GameScreen game;

  StyledImageButton(GameScreen game, Drawable imageUp) {
    super(imageUp);
    this.game = game;
  }

  StyledImageButton(GameScreen game, Drawable imageUp, Drawable imageDown, Drawable imageChecked) {
    super(imageUp, imageDown, imageChecked);
    this.game = game;
  }

}
