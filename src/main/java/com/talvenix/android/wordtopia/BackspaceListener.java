/*
 * Undoes the last typed letter: pops the latest hidden tile index, shows that tile again and cuts
 * the input to one character per remaining hidden tile.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackspaceListener extends ClickListener {
	final WordGameScreen screen;

	BackspaceListener(WordGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		// An empty stack means there is nothing to undo.
		if (screen.hiddenTiles.size > 0) {
			int hiddenIndex = screen.hiddenTiles.pop();
			screen.tiles[hiddenIndex].setVisible(true);
			screen.inputLabel.setText(screen.inputLabel.getText().toString()
					.substring(0, screen.hiddenTiles.size));
			screen.updateInputColor();
		}
	}
}
