/*
 * Click listener whose every click just calls the word screen's restoreTiles; it keeps no state of
 * its own.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RefreshListener extends ClickListener {
	final WordGameScreen screen;

	RefreshListener(WordGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		screen.restoreTiles();
	}
}
