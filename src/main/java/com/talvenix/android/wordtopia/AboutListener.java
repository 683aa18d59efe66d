/*
 * Forwards a scene2d click on its actor to GameScreen.showAboutDialog, holding the screen it was
 * built with.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AboutListener extends ClickListener {
	final GameScreen owner;

	AboutListener(GameScreen owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		// Every click opens the owner's about dialog.
		owner.showAboutDialog();
	}
}
