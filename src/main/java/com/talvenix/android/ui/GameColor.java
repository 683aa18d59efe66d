package com.talvenix.android.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * Named colours that libGDX's Color does not define.
 */
public enum GameColor {

	INDIGO(0x4b0082ff),

	VIOLET(0x8f00ffff);

	private final int rgba8888;

	private GameColor(int rgba8888) {
		this.rgba8888 = rgba8888;
	}

	public Color toColor() {
		return new Color(rgba8888);
	}

}
