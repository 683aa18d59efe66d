package com.talvenix.android.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Builds the scene2d skin shared by every screen.
 */
public class SkinFactory {

	/**
	 * Reads skin/uiskin.json; its styles, fonts and drawables come from skin/uiskin.atlas beside it.
	 */
	public static Skin createSkin() {
		return new Skin(Gdx.files.internal("skin/uiskin.json"));
	}

}
