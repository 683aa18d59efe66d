/*
 * Checks SoundPlayer with faked files and audio. Each note replays the once-loaded middleC.ogg at
 * the set volume, with a pitch that rises with the note count and is held between 0.5 and 2.0.
 * Suppressed or disabled players add no calls.
 */
package com.talvenix.android.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.talvenix.android.GdxFakes;

import org.junit.Test;


public class SoundPlayerTest {

	@Test
	public void notePitchFollowsTheCountWithinHalfAndDoubleSpeed() throws Exception {
		GdxFakes.files(null);
		GdxFakes.audio();
		GdxFakes.sounds.clear();
		SoundPlayer player = new SoundPlayer();
		player.setVolume(0.4f);
		player.playNote(7, 0.16f);
		player.playNote(30, 0.16f);
		player.playNote(-30, 0.16f);
		player.setSuppressed(true);
		player.playNote(1, 0.16f);
		player.setSuppressed(false);
		player.setEnabled(false);
		player.playNote(2, 0.16f);
		// Polls for up to about a second until four calls are recorded, then waits 50 ms more so
		// any extra call would still show in the exact comparison.
		for (int i = 0; i < 100 && GdxFakes.sounds.size() < 4; i++) {
			Thread.sleep(10);
		}
		Thread.sleep(50);
		// A count of 7 gives 2^(7/12) ≈ 1.4983. Counts of 30 and -30 are held at 2.0 and 0.5.
		assertEquals("[mfx/middleC.ogg newSound, mfx/middleC.ogg play [0.4, 1.4983071, 0.0], "
				+ "mfx/middleC.ogg play [0.4, 2.0, 0.0], mfx/middleC.ogg play [0.4, 0.5, 0.0]]", GdxFakes.sounds.toString());
		assertThrows(IllegalArgumentException.class, () -> player.setVolume(2f));
	}
}
