package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;

class TilePool extends Pool<LetterTile> {
  final GameScreen game;

  TilePool(GameScreen game) {
    this.game = game;
  }

  // pooled tiles have no board position (-1, -1), so they get no touch
  // listener; they are sized to a board tile and ignore touches.

  protected LetterTile createTile () {
    LetterTile tile = new LetterTile(game, -1, -1);
    tile.setSize(game.tileSize, game.tileSize);
    tile.setTouchable(Touchable.disabled);
    return tile;
  }

  /**
   * Called by obtain() only when the pool holds no freed tile to reuse.
   */
  @Override
  protected LetterTile newObject () {
    return createTile();
  }
}
