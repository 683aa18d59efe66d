/*
 * A slider drawn over a rounded panel that casts a half-transparent black drop shadow.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

class ShadowSlider extends Slider {
  final GameScreen game;
  /**
   * Pixel distance the shadow is moved right and down from the panel.
   */
  private final int shadowInset = 6;
  private final int shadowColor;
  private final NinePatchDrawable background;

  ShadowSlider(GameScreen game, float min, float max, float stepSize, boolean vertical, Skin skin) {
    super(min, max, stepSize, vertical, skin);
    this.game = game;

    // Packed as RGBA8888 so draw can swap it into the patch colour without allocating a Color.
    shadowColor = Color.rgba8888(new Color(0.0f, 0.0f, 0.0f, 0.5f));
    background = new NinePatchDrawable(game.getSkin().getPatch("default-round"));
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Nothing is drawn, and isVisible() reports false, while input is blocked.
    if (!game.isInputBlocked()) {
      // The patch colour is saved as a packed int, set to the shadow colour for the first draw,
      // then restored before the panel is drawn on top; without the restore the panel itself would
      // draw in shadow black.
      int currentColor = Color.rgba8888(background.getPatch().getColor());
      Color.rgba8888ToColor(background.getPatch().getColor(), shadowColor);
      // The shadow is the panel rectangle moved right and down by shadowInset; for a slider at
      // (100, 200) the panel starts at (90, 214) and the shadow at (96, 208).
      background.draw(batch, getX() - 10 + shadowInset, getY() + 14 - shadowInset,
          getWidth() + 18, getHeight() - 28);
      Color.rgba8888ToColor(background.getPatch().getColor(), currentColor);
      // The batch is reset to white so the panel draws in its own patch colour, untinted.
      batch.setColor(Color.WHITE);
      background.draw(batch, getX() - 10, getY() + 14, getWidth() + 18, getHeight() - 28);
      super.draw(batch, parentAlpha);
    }
  }

  @Override
  public boolean isVisible() {
    return (game.isInputBlocked() ? false : super.isVisible());
  }

}
