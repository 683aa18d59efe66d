/*
 * Maps each sound the game plays to its internal audio file path, which SoundManager loads.
 */
package com.talvenix.android.wordtopia.services;

public enum SoundEffect {

	APPLAUSE("mfx/clapping.ogg"),

	DESELECT("mfx/deselect.ogg"),

	WORD_FOUND("mfx/wordfound.ogg");

	private final String path;

	private SoundEffect(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

}
