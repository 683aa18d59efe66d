/*
 * Checks high scores and saved games in the preferences, each keyed by a pair of numbers.
 */
package com.talvenix.android.wordtopia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talvenix.android.GdxFakes;

import org.junit.Test;

public class GamePreferencesTest {

	@Test
	public void highScoresOnlyRiseAndKeepTheirTime() {
		GdxFakes.app();
		GamePreferences preferences = new GamePreferences(true);
		// Floored to a whole second, so a stored time with second precision still counts as not
		// earlier.
		long before = System.currentTimeMillis() / 1000 * 1000;
		// A score of 0 sets no time.
		preferences.saveHighScore(7, 10, 0, 1f);
		assertEquals(0L, preferences.getHighScoreTime(7, 10));
		preferences.saveHighScore(7, 10, 50, 1f);
		// A lower score leaves both the score 50 and its time in place.
		preferences.saveHighScore(7, 10, 40, 1f);
		assertEquals(50, preferences.getHighScore(7, 10));
		long time = preferences.getHighScoreTime(7, 10);
		assertEquals(true, time >= before && time <= System.currentTimeMillis());
		assertEquals(0, preferences.getHighScore(8, 10));
	}

	@Test
	public void aNullGameRemovesTheSave() {
		GdxFakes.app();
		GamePreferences preferences = new GamePreferences(true);
		preferences.saveGame(3, 10, "8;1.5;104;abc");
		assertEquals("8;1.5;104;abc", preferences.getGame(3, 10));
		assertNull(preferences.getGame(4, 10));
		// Saving null removes the saved game.
		preferences.saveGame(3, 10, null);
		assertNull(preferences.getGame(3, 10));
	}
}
