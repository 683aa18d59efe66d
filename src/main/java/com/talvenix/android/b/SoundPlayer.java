/*
 * Plays one sampled note at shifted pitches through libGDX Sound. playNote turns a semitone offset
 * into a playback rate and queues a PlayNoteTask on one worker thread, which keeps call order.
 */
package com.talvenix.android.b;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SoundPlayer {
	private final ExecutorService executor;
	private boolean enabled = true;
	final Sound sound;
	private boolean suppressed = false;
	float volume = 1f;

	public SoundPlayer() {
		this(44100, true);
	}

	public SoundPlayer(int sampleRate, boolean fake) {
		executor = Executors
				.newFixedThreadPool(1);
		sound = Gdx.audio.newSound(Gdx.files
				.internal("mfx/middleC.ogg"));
	}

	public void setVolume(float value) {
		if (value < 0 || value > 1) {
			throw new IllegalArgumentException(
					"The volume must be inside the range: [0,1]");
		}
		volume = value;
	}

	public void playNote(int pitch, float velocity) {
		if (!enabled || suppressed) {
			return;
		}
		// Equal-tempered rate: 12 gives 2.0, -12 gives 0.5, and 7 gives about 1.50.
		float f = (float) (Math.pow(2, pitch / 12.0f));
		// Rates are clamped to [0.5, 2], so an offset of 19 plays like 12.
		f = (float) Math.max(Math.min(f, 2), 0.5);
		executor.submit(new PlayNoteTask(this, f));
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public void setSuppressed(boolean value) {
		suppressed = value;
	}
}
