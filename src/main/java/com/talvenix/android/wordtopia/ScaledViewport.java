/*
 * A screen viewport at 1/density world units per pixel; at density 2, one world unit spans two
 * pixels.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

class ScaledViewport extends ScreenViewport {
  final BaseScreen game;

  public ScaledViewport(BaseScreen game) {
    super();
    this.game = game;
    setUnitsPerPixel(1f/Gdx.graphics.getDensity());
  }

}
