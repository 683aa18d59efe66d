/*
 * Game-screen popup with a centered title and 23 units of top padding; hiding it also clears the
 * owner's popupDialog reference.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

class PopupDialog extends com.talvenix.android.ui.PopupDialog {
	final GameScreen owner;

	PopupDialog(GameScreen owner, String title, Skin skin) {
		super(title, skin);
		this.owner = owner;
		getTitleLabel().setAlignment(Align.center, Align.top);
		padTop(23);
	}

	@Override
	public void hide() {
		super.hide();
		owner.popupDialog = null;
	}
}
