/*
 * A board cell that holds one letter and draws it as a wood tile with the uppercased letter
 * centred on top, plus a highlight while selected. Tiles with a board row and column get a touch
 * listener. Tiles made with (-1, -1) get none and serve as drag copies taken from the screen's
 * tile pool. While any tiles are selected, hit testing shrinks to the central half of each tile.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class LetterTile extends Image {
  private char letter;
  private String label;
  final GameScreen game;
  final int row;
  final int column;
  /**
   * While true the tile draws nothing, whatever its letter.
   */
  boolean locked;
  private final GlyphLayout glyphLayout = new GlyphLayout();

  LetterTile(GameScreen game, int row, int column) {
    super(game.woodTile);
    this.game = game;
    // The origin is set to the tile centre so the random quarter turn (0, 90, 180 or 270 degrees)
    // spins the wood in place.
    setOrigin(game.tileSize/2f, game.tileSize/2f);
    setRotation(90 * MathUtils.random(0,3));
    this.row = row;
    this.column = column;
    if (this.row != -1 && this.column != -1) {
      this.addListener(new TileTouchListener(this, game));
    }
  }

  public char getLetter(){
    return letter;
  }

  public void setLetter(char l){
    this.letter = l;
    // The uppercase label is cached here so draw needs no conversion; 'q' gives "Q".
    label = Character.toString(Character.toUpperCase(l));
  }

  public void clearLetter(){
    // The '\0' char marks an empty cell; the old label text stays but is not drawn while the tile
    // is empty.
    this.letter = '\0';
  }

  public boolean isEmpty() {
    return letter == '\0';
  }

  public LetterTile spawnDragCopy() {
    LetterTile dragTile = game.tilePool.obtain();
    dragTile.setLetter(letter);
    game.tmpPosition.set(getX(), getY());
    // Moves the position from parent-local to stage coordinates, since the copy is placed directly
    // in stage space rather than inside the board.
    getParent().localToStageCoordinates(game.tmpPosition);
    dragTile.setPosition(game.tmpPosition.x, game.tmpPosition.y);
    return dragTile;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    if (!locked && !isEmpty()) {
      boolean isSelected = game.isSelected(this);
      // Selected tiles draw slightly translucent, at 0.9 alpha.
      getColor().a = (isSelected ? 0.9f : 1.0f);
      super.draw(batch, parentAlpha);
      // draw the text label on top of the LetterTile
      Color oldColor = game.font.getColor();
      game.font.setColor(Color.BLACK);
      glyphLayout.setText(game.font, label);
      // The text is centred by offsetting half the glyph width left and half its height up, as the
      // font draws down from y; on a 64 wide tile at x 0, a 20 wide glyph starts at x 22.
      game.font.draw(batch, glyphLayout,
          getX() + getWidth()/2f - glyphLayout.width/2f,
          getY() + getHeight()/2f + glyphLayout.height/2f);
      // The shared font's earlier colour is put back so other text drawn with it keeps its colour.
      game.font.setColor(oldColor);
      if (isSelected) {
        batch.draw(game.highlightTile, getX(), getY(), game.tileSize, game.tileSize);
      }
    }
  }

  // While tiles are selected, only the central half of the tile registers hits.
  @Override
  public Actor hit(float x, float y, boolean touchable) {
    Actor hitActor = null;
    if (game.getSelectedCount() == 0) {
      hitActor = super.hit(x, y, touchable);
    } else {
      if (!touchable || getTouchable() == Touchable.enabled) {
        // On each axis the bounds are the middle half: for a 64 by 64 tile, x and y must both lie
        // between 16 and 48.
        if (x >= getWidth()/4f && x <= getWidth()*3f/4f
            && y >= getHeight()/4f && y <= getHeight()*3f/4f) {
          hitActor = this;
        }
      }
    }

    return hitActor;
  }
}
