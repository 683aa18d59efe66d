/*
 * Click listener that, when its button is clicked, asks the owning WordGameScreen to move back to
 * the previous game.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PreviousClickListener extends ClickListener {
	final WordGameScreen owner;
	PreviousClickListener(WordGameScreen owner) {
		this.owner = owner;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.goToPreviousGame();
	}
}
