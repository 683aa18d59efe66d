/*
 * Types a tile's letter: unless the game is complete, it appends the button text to the input,
 * pushes the tile index onto hiddenTiles and hides the button.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LetterClickListener extends ClickListener {
	final WordGameScreen screen;
	final LetterButton button;

	LetterClickListener(LetterButton button, WordGameScreen screen) {
		this.button = button;
		this.screen = screen;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		if (button.screen.isComplete()) {
			return;
		}
		button.screen.inputLabel.setText(button.screen.inputLabel.getText()
				.toString()
				+ button.getText().toString());
		// Backspace pops this index to restore the tile.
		button.screen.hiddenTiles.add(button.letterIndex);
		button.setVisible(false);
		button.screen.updateInputColor();
	}
}
