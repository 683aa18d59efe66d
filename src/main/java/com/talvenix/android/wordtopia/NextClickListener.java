/*
 * Click listener that, when its button is clicked, asks the owning WordGameScreen to move on to
 * the next game.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NextClickListener extends ClickListener {
	final WordGameScreen owner;
	NextClickListener(WordGameScreen owner) {
		this.owner = owner;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.goToNextGame();
	}
}
