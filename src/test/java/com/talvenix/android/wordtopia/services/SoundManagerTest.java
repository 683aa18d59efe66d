/*
 * Drives SoundManager against the Gdx audio fakes, whose static sounds list records each "path
 * action argument" call. It also checks that SoundManager, acting as an LruCache listener,
 * disposes the sound that is evicted.
 */
package com.talvenix.android.wordtopia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.talvenix.android.GdxFakes;
import com.talvenix.android.b.LruCache;

import org.junit.Before;
import org.junit.Test;


public class SoundManagerTest {

	@Before
	public void fakeAudio() {
		GdxFakes.files(null);
		GdxFakes.audio();
		// The log is static, so it is cleared so that each test sees only its own calls.
		GdxFakes.sounds.clear();
	}

	@Test
	public void effectsLoadOnceAndPlayAtTheVolumeUnlessMutedOrDisabled() {
		SoundManager manager = new SoundManager();
		manager.load(SoundEffect.WORD_FOUND);
		// The second load adds no second newSound entry.
		manager.load(SoundEffect.WORD_FOUND);
		manager.setVolume(0.3f);
		manager.play(SoundEffect.WORD_FOUND);
		manager.setMuted(true);
		// Neither a play while muted nor APPLAUSE while disabled appears in the log, not even as a
		// load.
		manager.play(SoundEffect.WORD_FOUND);
		manager.setMuted(false);
		manager.setEnabled(false);
		manager.play(SoundEffect.APPLAUSE);
		assertEquals("[mfx/wordfound.ogg newSound, mfx/wordfound.ogg play [0.3]]", GdxFakes.sounds.toString());
		// Volumes outside 0 to 1 are rejected.
		assertThrows(IllegalArgumentException.class, () -> manager.setVolume(1.1f));
		assertThrows(IllegalArgumentException.class, () -> manager.setVolume(-0.1f));
	}

	@Test
	public void theLeastRecentlyUsedSoundIsEvictedAndDisposed() {
		// Capacity 2: a third put must evict one of the sounds.
		LruCache<SoundEffect, Sound> cache = new LruCache<SoundEffect, Sound>(2);
		cache.setListener(new SoundManager());
		cache.put(SoundEffect.APPLAUSE, Gdx.audio.newSound(new FileHandle(SoundEffect.APPLAUSE.getPath())));
		cache.put(SoundEffect.DESELECT, Gdx.audio.newSound(new FileHandle(SoundEffect.DESELECT.getPath())));
		// Reading APPLAUSE makes DESELECT the least recently used, so WORD_FOUND evicts DESELECT
		// and the listener disposes it.
		cache.get(SoundEffect.APPLAUSE);
		cache.put(SoundEffect.WORD_FOUND, Gdx.audio.newSound(new FileHandle(SoundEffect.WORD_FOUND.getPath())));
		assertEquals(2, cache.values().size());
		assertEquals(1, GdxFakes.sounds.stream().filter(s -> s.endsWith("dispose null")).count());
		assertEquals(true, GdxFakes.sounds.contains("mfx/deselect.ogg dispose null"));
	}
}
