package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class WebsiteListener extends ClickListener {
	final GameScreen owner;

	WebsiteListener(GameScreen owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Each click passes the site address to the game's openUrl.
		owner.game.openUrl("http://www.puzzlestudio.example/game/");
	}
}
