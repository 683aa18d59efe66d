/*
 * Plays the player's sound once at this pitch, centered, reading the volume when run.
 */
package com.talvenix.android.b;

class PlayNoteTask implements Runnable {
	final float pitch;
	final SoundPlayer player;

	PlayNoteTask(SoundPlayer player, float pitch) {
		super();
		this.player = player;
		this.pitch = pitch;
	}

	@Override
	public void run() {
		player.sound.play(player.volume, pitch, 0);
	}
}
