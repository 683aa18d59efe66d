/*
 * Turns touches on a board tile into word selection. Touch down starts a new selection at this
 * tile, and dragging adds each tile the finger passes over. Touch up checks the joined letters
 * against the found-words list. A drag that leaves the board, or reaches a tile the screen
 * refuses, drops the whole selection. A matching word adds score, clears its tiles and makes the
 * tiles drop.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.talvenix.android.wordtopia.services.SoundEffect;

class TileTouchListener extends InputListener {
  final LetterTile tile;
  final GameScreen game;

  TileTouchListener(LetterTile tile, GameScreen game) {
    this.tile = tile;
    this.game = game;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    boolean result = false;
    // Returns true only while the board is unsolved; returning false means this listener gets no
    // drag or up events for that touch.
    if (!tile.game.isBoardSolved()) {
      tile.game.clearSelection();
      tile.game.selectTile(tile);
      result = true;
    }
    return result;
  }

  @Override
  public void touchDragged(InputEvent event, float x, float y, int pointer) {
    tile.game.tmpPosition.set(event.getStageX(), event.getStageY());
    // Converts to board-local coordinates, so the bounds test compares against 0 and the board's
    // width and height.
    tile.game.boardTable.stageToLocalCoordinates(tile.game.tmpPosition);
    if (tile.game.tmpPosition.x < 0 || tile.game.tmpPosition.x > tile.game.boardTable.getWidth()
        || tile.game.tmpPosition.y < 0 || tile.game.tmpPosition.y > tile.game.boardTable.getHeight()) {
      // the touch position is no longer within the bounds of the board
      // deselect/clear the currently selected set of tiles
      tile.game.game.getSoundManager().play(SoundEffect.DESELECT);
      tile.game.clearSelection();
      tile.game.stage.cancelTouchFocus();
    } else {
      // stage.hit goes through LetterTile.hit, which accepts only a tile's central half while a
      // selection exists, so a finger near a tile edge adds nothing.
      Actor tmpActor = tile.game.stage.hit(event.getStageX(), event.getStageY(), true);
      if (tmpActor != null && tmpActor instanceof LetterTile) {
        // selectTile returns false for a tile it refuses, and the whole selection is then cleared.
        if (!tile.game.selectTile((LetterTile) tmpActor)) {
          // selection was not valid -- we need to cancel the current drag
          // for now we will deselect everything rather than precisely removing the invalid tile
          tile.game.game.getSoundManager().play(SoundEffect.DESELECT);
          tile.game.clearSelection();
          tile.game.stage.cancelTouchFocus();
        }
      }
    }
  }

  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    // Selections of a single tile are never checked as words; only two or more letters are.
    if (tile.game.getSelectedCount() > 1) {
      // The shared builder is emptied before reuse and the letters are joined in selection order,
      // so tiles c, a, t give "cat".
      tile.game.textBuilder.setLength(0);
      for (int i=0; i<tile.game.getSelectedCount(); i++) {
        tile.game.textBuilder.append(tile.game.selectedTiles.get(i).getLetter());
      }
      // lookup the string in the lexicon
      String word = tile.game.textBuilder.toString();
      boolean wordFound = false;
      // A linear scan with equals, so matching is exact and case-sensitive on the stored letters.
      for (int i = 0; i < tile.game.foundWords.size; i++) {
        if (word.equals(tile.game.foundWords.get(i))) {
          wordFound = true;
          break;
        }
      }
      if (wordFound) {
        // The score is added once for each accepted selection, and nothing here stops the same
        // word from scoring again on a later drag.
        tile.game.score += tile.game.scoreFor(word);
        tile.game.game.getSoundManager().play(SoundEffect.WORD_FOUND);

        for (int index = 0; index < tile.game.getSelectedCount(); index++) {
          // Every selected tile is cleared first, then dropTiles runs once for the whole word.
          tile.game.clearTile(tile.game.selectedTiles.get(index));
        }
        tile.game.dropTiles();
      } else {
        tile.game.game.getSoundManager().play(SoundEffect.DESELECT);
      }
    }
    // Runs on every touch up, so short, rejected and accepted selections all end with nothing
    // selected.
    tile.game.clearSelection();
  }
}
