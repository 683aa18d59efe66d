package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.utils.Array;

/**
 * Refills a tile in the board, then fills every other empty cell in the same column and checks for
 * new words.
 */
class RefillRunnable implements Runnable {
  final GameScreen game;
  final LetterTile tile;

  RefillRunnable(GameScreen game, LetterTile tile) {
    this.game = game;
    this.tile = tile;
  }

  @Override
  public void run() {
    tile.setLetter(game.nextLetter());
    Array<Cell> cells = game.boardTable.getCells();

    // add letters to any other empty cell in the column that is affected.
    for (int row=0; row<10; row++) {
      // Scans exactly 10 rows of the tile's column. Every cell must hold a LetterTile or the cast
      // fails.
      if (((LetterTile) cells.get(game.cellIndex(row, tile.column)).getActor()).isEmpty()) {
        ((LetterTile) cells.get(game.cellIndex(row, tile.column)).getActor()).setLetter(game.nextLetter());
      }
    }
    // check if any new words were created
    game.checkAllWordsFound();
  }
}
