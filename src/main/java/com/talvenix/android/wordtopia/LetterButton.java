/*
 * Text button for one letter tile; it keeps its tile index and types its letter through a
 * LetterClickListener.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class LetterButton extends TextButton {
	final WordGameScreen screen;
	final int letterIndex;

	LetterButton(WordGameScreen screen, int letterIndex) {
		super("", screen.buttonStyle);
		this.screen = screen;
		this.letterIndex = letterIndex;
		addListener(new LetterClickListener(this, screen));
	}
}
