/*
 * Plays Wordtopia end to end through LauncherHarness. Each test stores English and a game number
 * in the shared preferences, plays past the splash, then drives GameScreen with real touches, key
 * presses and frames. Helpers read the 10 by 10 board through cellIndex, find a word's
 * straight-line tile path and drag across it, and pick the toolbar buttons by their order on
 * screen. Sound calls are checked through the harness's recorded strings, and settings through
 * game().getSettings(). GlHost.play advances time so delayed effects such as notes, refills and
 * dialog fades take place.
 */
package com.talvenix.android.wordtopia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.talvenix.android.host.GlHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

public class GameScreenTest extends LauncherHarness {
	GameScreen screen;

	/**
	 * The stored language lets startPlaying go straight to the splash, and the stored number picks
	 * the first game dealt.
	 */
	private GameScreen play(int gameNumber) {
		RuntimeEnvironment.getApplication().getSharedPreferences("wordtopia", Context.MODE_PRIVATE).edit()
				.putString("GameLanguage", "English").putInt("gameNumber", gameNumber).commit();
		startPlaying("English");
		return screen = (GameScreen) screen();
	}

	private LetterTile tile(int row, int column) {
		return (LetterTile) screen.boardTable.getCells().get(screen.cellIndex(row, column)).getActor();
	}

	/**
	 * Reads the tiles row by row, so cell (2,3) is character 23 and two boards compare as plain
	 * strings.
	 */
	private String board() {
		StringBuilder letters = new StringBuilder();
		for (int i = 0; i < 100; i++) {
			letters.append(tile(i / 10, i % 10).getLetter());
		}
		return letters.toString();
	}

	/** The tiles that spell the word in a straight line. */
	private List<LetterTile> path(String word) {
		// Tries every start cell in each of the eight directions, skipping the zero step. For
		// example, "sore" from (2,3) with di=1, dj=1 checks (2,3), (3,4), (4,5), (5,6). The first
		// run whose letters all match is returned.
		for (int i = 0; i < 100; i++) {
			for (int di = -1; di <= 1; di++) {
				for (int dj = -1; dj <= 1; dj++) {
					List<LetterTile> tiles = new ArrayList<LetterTile>();
					for (int k = 0; k < word.length(); k++) {
						int row = i / 10 + k * di, column = i % 10 + k * dj;
						if ((di == 0 && dj == 0) || row < 0 || row > 9 || column < 0 || column > 9
								|| tile(row, column).getLetter() != word.charAt(k)) {
							break;
						}
						tiles.add(tile(row, column));
					}
					if (tiles.size() == word.length()) {
						return tiles;
					}
				}
			}
		}
		throw new AssertionError(word + " is not on the board");
	}

	/**
	 * Moves through the first tile again after pressing it. With an end point the finger leaves
	 * the tiles before lifting there; without one it lifts on the last tile.
	 */
	private void drag(List<? extends Actor> tiles, Vector2 end) {
		touch(MotionEvent.ACTION_DOWN, centre(tiles.get(0)));
		for (Actor tile : tiles) {
			touch(MotionEvent.ACTION_MOVE, centre(tile));
		}
		if (end != null) {
			touch(MotionEvent.ACTION_MOVE, end);
		}
		touch(MotionEvent.ACTION_UP, end != null ? end : centre(tiles.get(tiles.size() - 1)));
	}

	/** Previous, restart, next, sound, word list and about, in their order on screen. */
	private List<ImageButton> buttons() {
		List<ImageButton> buttons = new ArrayList<ImageButton>();
		// The order comes from visible's depth-first walk of the stage, which the indices used
		// below rely on.
		for (Actor actor : visible(stage().getRoot(), new ArrayList<Actor>())) {
			if (actor instanceof ImageButton) {
				buttons.add((ImageButton) actor);
			}
		}
		return buttons;
	}

	private long count(String prefix) {
		return sounds.stream().filter(s -> s.startsWith(prefix)).count();
	}

	private String takeWord() {
		String word = screen.foundWords.first();
		drag(path(word), null);
		// The 2.2 s of frames let the cleared tiles refill before the next drag looks for a word.
		GlHost.play(2.2f);
		return word;
	}

	@Test
	public void dealIsSeededSkipsWordlessNumbersAndListsTheWords() {
		play(4);
		assertEquals(4, screen.gameNumber);
		String board = board();
		assertTrue(labels().containsAll(List.of("sore", "tree", "2 words left")));
		// Restart on a seeded game deals the same board again.
		tap(buttons().get(1));
		assertEquals(board, board());
		tap(buttons().get(2));
		// Next from 4 lands on 7, skipping the numbers that deal no word.
		assertEquals("5 and 6 hold no word", 7, screen.gameNumber);
		assertTrue(labels().contains("7"));
		tap(buttons().get(0));
		assertEquals(4, screen.gameNumber);
		assertEquals(board, board());
		assertEquals(4, game().getSettings().getMinGameNumber());
		// The score label groups thousands, and the clock reads 0:01 by now.
		screen.score = 12345;
		GlHost.play(0.9f);
		assertTrue(labels().containsAll(List.of("12,345", "0:01")));
	}

	@Test
	public void aRepeatedWordIsListedOnceWithItsCount() {
		play(63);
		// Game 63 holds "sore" twice, so it is listed once as "sore (2)" and counted twice among
		// the 4 words left.
		assertTrue(labels().containsAll(List.of("sore (2)", "ties", "trod", "4 words left")));
	}

	@Test
	public void previousAndNextWrapBetweenTheFirstPlayableNumberAndAThousand() {
		// Starting at 1, previous wraps to 1000 and next from 1000 wraps back to 1.
		play(1);
		assertEquals(1, game().getSettings().getMinGameNumber());
		tap(buttons().get(0));
		assertEquals(1000, screen.gameNumber);
		tap(buttons().get(2));
		assertEquals(1, screen.gameNumber);
	}

	@Test
	public void takingAWordScoresClearsAndRefillsTheTiles() {
		play(4);
		String word = screen.foundWords.first();
		List<LetterTile> tiles = path(word);
		drag(tiles, null);
		// Score is length × (length − 2), so a four-letter word gives 4 × 2 = 8.
		assertEquals(word.length() * (word.length() - 2), screen.score);
		assertEquals(1, count("mfx/wordfound.ogg play"));
		GlHost.play(0.2f);
		// After 0.2 s, one middleC note has played per letter. One of them is at 1.122462, which
		// is 2^(2/12), at volume 0.5.
		assertEquals(word.length(), count("mfx/middleC.ogg play"));
		assertTrue(sounds.contains("mfx/middleC.ogg play [0.5, 1.122462, 0.0]"));
		GlHost.play(2.2f);
		// No '\0' left means every cleared tile has been refilled.
		assertFalse(board().contains("\0"));
		assertTrue(labels().contains(screen.foundWords.size + " words left"));
	}

	@Test
	public void aWrongOrBrokenSelectionPlaysTheDeselectSound() {
		play(4);
		// Two adjacent tiles score nothing. A drag that ends on the previous button is abandoned
		// and empties the selection. A bent path from (0,0) through (0,1) to (1,2) is rejected
		// too. Each case plays the deselect sound once.
		drag(List.of(tile(0, 0), tile(0, 1)), null);
		assertEquals(0, screen.score);
		assertEquals(1, count("mfx/deselect.ogg play"));
		drag(List.of(tile(0, 0), tile(1, 1)), centre(buttons().get(0)));
		assertEquals(2, count("mfx/deselect.ogg play"));
		assertEquals(0, screen.getSelectedCount());
		drag(List.of(tile(0, 0), tile(0, 1), tile(1, 2)), null);
		assertEquals(3, count("mfx/deselect.ogg play"));
		assertEquals(0, screen.score);
	}

	@Test
	public void solvingTheBoardStopsTheClockAndStoresANewHighScore() {
		play(1);
		// At most 20 words are taken. Clapping plays once, and the score is stored as the high
		// score for game 1.
		for (int i = 0; i < 20 && !screen.isBoardSolved(); i++) {
			takeWord();
		}
		assertTrue(screen.isBoardSolved());
		assertEquals(1, count("mfx/clapping.ogg play"));
		assertTrue(labels().containsAll(List.of("Well done!", "New high score!")));
		assertEquals(screen.score, game().getSettings().getHighScore(1, 10));
		// Label 3 is read as the clock; it is unchanged 1.2 s later because solving stopped it.
		String time = labels().get(3);
		GlHost.play(1.2f);
		assertEquals(time, labels().get(3));
	}

	@Test
	public void aSolvedBoardBelowTheBestShowsTheBestScore() {
		play(1);
		// A stored best of 99,999 is above this board's score, so the best score is shown with
		// today's date in yyyy-MM-dd form.
		game().getSettings().saveHighScore(1, 10, 99999, 0);
		for (int i = 0; i < 20 && !screen.isBoardSolved(); i++) {
			takeWord();
		}
		assertFalse(labels().contains("New high score!"));
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		assertTrue(labels().contains("Best score  99,999  on  " + today));
	}

	@Test
	public void leavingAndComingBackRestoresTheGame() {
		play(4);
		takeWord();
		int score = screen.score;
		String board = board();
		// Next deals another board. Previous restores game 4's saved score and board. Restart then
		// zeroes the score and removes the stored game, as RestartGameRunnable does.
		tap(buttons().get(2));
		assertNotEquals(board, board());
		tap(buttons().get(0));
		assertEquals(score, screen.score);
		assertEquals(board, board());
		tap(buttons().get(1));
		assertEquals(0, screen.score);
		assertNull(game().getSettings().getGame(4, 10));
	}

	@Test
	public void soundButtonMutesAndALongPressSetsTheVolume() {
		play(4);
		ImageButton sound = buttons().get(3);
		// While muted, neither notes nor deselect play.
		tap(sound);
		assertTrue(game().getSettings().isMuted());
		drag(List.of(tile(0, 0), tile(0, 1)), null);
		GlHost.play(0.2f);
		assertEquals(0, count("mfx/middleC.ogg play"));
		assertEquals(0, count("mfx/deselect.ogg play"));
		// A 1.3 s press keeps mute on, and after another second it shows the volume slider.
		touch(MotionEvent.ACTION_DOWN, centre(sound));
		GlHost.play(1.3f);
		touch(MotionEvent.ACTION_UP, centre(sound));
		assertTrue(game().getSettings().isMuted());
		GlHost.play(1f);
		ShadowSlider slider = (ShadowSlider) stage().getRoot().getChildren().select(a -> a instanceof ShadowSlider).iterator().next();
		assertTrue(slider.isVisible());
		Vector2 low = stage().stageToScreenCoordinates(slider.localToStageCoordinates(new Vector2(slider.getWidth() * 0.2f, slider.getHeight() / 2)));
		// Touching at 20% of the slider's width sets a volume below 0.5.
		touch(MotionEvent.ACTION_DOWN, low);
		touch(MotionEvent.ACTION_UP, low);
		float volume = game().getSettings().getVolume();
		assertTrue(volume < 0.5f);
		// With the slider open, a tap only hides it and leaves mute unchanged. The next tap
		// unmutes, and deselect then plays at the chosen volume.
		tap(sound);
		GlHost.play(1f);
		assertFalse(slider.isVisible());
		tap(sound);
		assertFalse(game().getSettings().isMuted());
		game().getSoundManager().play(com.talvenix.android.wordtopia.services.SoundEffect.DESELECT);
		assertTrue(sounds.contains("mfx/deselect.ogg play [" + volume + "]"));
	}

	@Test
	public void wordListButtonHidesAndShowsTheList() {
		play(4);
		// Each tap toggles both the visible list and the stored isShowWordlist setting.
		tap(buttons().get(4));
		assertFalse(labels().contains("sore"));
		assertFalse(game().getSettings().isShowWordlist());
		tap(buttons().get(4));
		assertTrue(labels().contains("sore"));
		assertTrue(game().getSettings().isShowWordlist());
	}

	@Test
	public void aboutDialogShowsVersionsAndCreditsAndOpensTheWebsite() {
		play(4);
		// The about dialog lists versions and credits, and tapping the "Wordtopia" label starts an
		// ACTION_VIEW intent.
		tap(buttons().get(5));
		GlHost.play(0.5f);
		assertTrue(labels().containsAll(List.of("Version 1.0", "Flurry stand-in 1.0\nAnalytics", "English word list",
				"Copyright 2000-2011 by Jordan Sample")));
		tap(find("Wordtopia"));
		Intent web = Shadows.shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		tap(find("Close"));
		GlHost.play(0.6f);
		assertNull(screen.popupDialog);
		tap(buttons().get(5));
		// While the dialog is open, back only closes it after its 0.6 s of frames and does not end
		// the process.
		assertFalse(exits(() -> key(KeyEvent.KEYCODE_BACK)));
		GlHost.play(0.6f);
		assertNull(screen.popupDialog);
	}

	@Test
	public void backSavesTheGameAndLeaves() {
		play(4);
		takeWord();
		// With no dialog open, back ends the process, and game 4, with its taken word, is stored
		// first.
		assertTrue(exits(() -> key(KeyEvent.KEYCODE_BACK)));
		assertNotNull(game().getSettings().getGame(4, 10));
		assertFalse(game().getWordList().contains("sore"));
		assertTrue(launcher.isFinishing());
	}
}
