/*
 * Scroll pane for found words that counts as hidden while the owner's found-word list is empty,
 * whatever its own visibility flag says.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

class FoundWordsPane extends ScrollPane {
	final GameScreen owner;

	FoundWordsPane(GameScreen owner, Actor actor, Skin skin) {
		super(actor, skin);
		this.owner = owner;
	}

	@Override
	public boolean isVisible() {
		return super.isVisible()
				&& owner.foundWords.size > 0;
	}
}
