/*
 * A table that draws its background a second time, moved right and down in half-transparent black,
 * before drawing itself, which gives a drop shadow.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

class ShadowTable extends Table {
  // offset of the table's drop shadow
  private final float shadowOffset = 6;
  final GameScreen game;

  ShadowTable(GameScreen game, Skin skin) {
    super(skin);
    this.game = game;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    if (getBackground() != null) {
      // The shadow fades with the table: at table alpha 0.4 the shadow alpha is 0.2.
      batch.setColor(0, 0, 0, 0.5f * getColor().a);
      getBackground().draw(batch, getX() + shadowOffset, getY() - shadowOffset,
          getWidth(), getHeight());
    }
    super.draw(batch, parentAlpha);
  }
}
