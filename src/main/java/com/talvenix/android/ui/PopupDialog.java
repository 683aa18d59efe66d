package com.talvenix.android.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * A modal dialog in the skin's default window style.
 */
public class PopupDialog extends Dialog {

	public PopupDialog(String title, Skin skin) {
		super(title, skin);
	}

}
