/*
 * Loads and plays sound effects, keeping loaded Sound objects in an LruCache keyed by SoundEffect
 * and built with a size of 10. The constructor registers this object as the cache's listener, so
 * onEvict disposes any Sound the cache drops. load fetches an effect ahead of time, and play also
 * loads it on demand. play does nothing while the manager is disabled or muted.
 */
package com.talvenix.android.wordtopia.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.talvenix.android.b.EvictionListener;
import com.talvenix.android.b.LruCache;

public class SoundManager implements Disposable, EvictionListener<SoundEffect, Sound> {

	private final LruCache<SoundEffect, Sound> sounds;
	private float volume = 1f;
	private boolean enabled = true;
	private boolean muted = false;

	public SoundManager() {
		sounds = new LruCache<SoundEffect, Sound>(10);
		sounds.setListener(this);
	}

	public void stopAll() {
		for (Sound s : sounds.values()) {
			s.stop();
		}
	}

	public void setVolume(float volume) {
		// Rejects values outside [0,1] before play passes the volume to Sound.play.
		if (volume < 0 || volume > 1) {
			throw new IllegalArgumentException("The volume must be inside the range: [0,1]");
		}
		this.volume = volume;
	}

	public void load(SoundEffect sound) {
		Sound loaded = sounds.get(sound);
		if (loaded == null) {
			FileHandle path = Gdx.files.internal(sound.getPath());
			loaded = Gdx.audio.newSound(path);
			sounds.put(sound, loaded);
		}
	}

	@Override
	public void onEvict(SoundEffect key, Sound sound) {
		sound.dispose();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void play(SoundEffect sound) {
		if (!enabled) {
			return;
		}

		if (muted) {
			return;
		}

		Sound loaded = sounds.get(sound);
		if (loaded == null) {
			FileHandle path = Gdx.files.internal(sound.getPath());
			loaded = Gdx.audio.newSound(path);
			sounds.put(sound, loaded);
		}

		loaded.play(volume);
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	@Override
	public void dispose() {
		for (Sound s : sounds.values()) {
			// Each sound is stopped before it is freed, so no instance is still playing when its
			// resources are released.
			s.stop();
			s.dispose();
		}
	}

}
