/*
 * Finishes a tile animation. The moving tile is removed from the stage and returned to the pool,
 * and its origin tile is unlocked. When a target exists, the target and each empty cell in the
 * given column get new letters, and then the screen checks the board for words.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.utils.Array;

class TileRemoveRunnable implements Runnable {
  final GameScreen game;
  final LetterTile tile;
  final LetterTile origin;
  final LetterTile target;
  final int column;

  TileRemoveRunnable(GameScreen game, LetterTile tile, LetterTile origin, LetterTile target,
                     int column) {
    this.game = game;
    this.tile = tile;
    this.origin = origin;
    this.target = target;
    this.column = column;
  }

  @Override
  public void run() {
    // Actions are cleared before freeing, so a pooled tile handed out again carries no leftover
    // animation.
    tile.clearActions();
    game.stage.getRoot().removeActor(tile);
    game.tilePool.free(tile);
    origin.locked = false;
    if (target != null) {
      target.setLetter(game.nextLetter());
      Array<Cell> cells = game.boardTable.getCells();

      // add letters to any other empty cell in the column that is affected.
      for (int row=0; row<10; row++) {
        if (((LetterTile) cells.get(game.cellIndex(row, column)).getActor()).isEmpty()) {
          ((LetterTile) cells.get(game.cellIndex(row, column)).getActor()).setLetter(game.nextLetter());
        }
      }

      // check if any new words were created
      game.checkAllWordsFound();
    }
  }
}
