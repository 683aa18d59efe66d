/*
 * Plays the anagram screen, which opens offline, and checks the seeded deal, stepping between game
 * numbers, typing with the letter tiles, scoring, and completion. The helpers read the tile
 * letters, tap tiles by letter, read the count table and find the clock label.
 */
package com.talvenix.android.wordtopia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvenix.android.host.GlHost;

import org.junit.Before;
import org.junit.Test;


public class WordGameScreenTest extends LauncherHarness {
	WordGameScreen screen;

	@Before
	public void startOffline() {
		setOnline(false);
		startPlaying("English");
		screen = (WordGameScreen) screen();
	}

	private String letters() {
		StringBuilder letters = new StringBuilder();
		for (LetterButton tile : screen.tiles) {
			letters.append(tile.getText());
		}
		return letters.toString();
	}

	private void type(String word) {
		for (char letter : word.toCharArray()) {
			for (LetterButton tile : screen.tiles) {
				// The first visible tile with the letter is tapped, and a tapped tile is hidden,
				// so a repeated letter moves on to the next matching tile.
				if (tile.isVisible() && tile.getText().charAt(0) == letter) {
					tap(tile);
					break;
				}
			}
		}
	}

	private String count(int row, int column) {
		// The count table has four columns laid out row by row; for example, row 2, column 2 is
		// cell 2*4+2 = 10.
		return ((Label) screen.countTable.getCells().get(row * 4 + column).getActor()).getText().toString();
	}

	private String clock() {
		// The clock is the label shaped like minutes and seconds, for example "1:05"; get() throws
		// if no label matches.
		return labels().stream().filter(text -> text.matches("\\d+:\\d\\d")).findFirst().get();
	}

	@Test
	public void dealIsSeededSkipsUnplayableNumbersAndFillsTheTable() {
		assertEquals("[sentenced]", screen.validWords.toString());
		assertEquals(1, game().getSettings().getMinGameNumber());
		assertEquals("1", count(2, 2));
		assertEquals("0", count(2, 0));
		assertEquals("0", count(1, 2));
		// 63 is the score that finding the one word reaches in the completion test.
		assertTrue(labels().contains("63"));
		assertEquals(1f, screen.progressSlider.getMaxValue(), 0f);
		String letters = letters();
		// Starting at game 1, taps 1 to 7 reach 8, tap 8 skips 9 and lands on 10, and tap 9
		// reaches 11.
		for (int i = 0; i < 9; i++) {
			tap(find("Next"));
		}
		assertEquals("9 holds no word of six letters", 11, screen.gameNumber);
		tap(find("Prev"));
		assertEquals(10, screen.gameNumber);
		// Going back from 10, the first tap skips 9 to reach 8, and seven more reach 1.
		for (int i = 0; i < 8; i++) {
			tap(find("Prev"));
		}
		assertEquals(1, screen.gameNumber);
		// Returning to game 1 deals the same letters again, so the deal depends only on the game
		// number.
		assertEquals(letters, letters());
		tap(find("Prev"));
		// Prev at the lowest game number wraps around to a number above 990.
		assertTrue(screen.gameNumber > 990);
	}

	@Test
	public void typingBackspaceAndClear() {
		type("sen");
		assertEquals("sen", screen.inputLabel.getText().toString());
		assertEquals(3, screen.hiddenTiles.size);
		// "bs" removes the last letter and shows its tile again; "N" clears the whole input.
		tap(find("bs"));
		assertEquals("se", screen.inputLabel.getText().toString());
		assertEquals(2, screen.hiddenTiles.size);
		tap(find("N"));
		assertEquals("", screen.inputLabel.getText().toString());
		for (LetterButton tile : screen.tiles) {
			assertTrue(tile.isVisible());
		}
	}

	@Test
	public void submittingWordsScoresOnlyNewValidOnes() {
		tap(find("Next"));
		// In game 2, "heroi" is not yet a word and stays white; adding "n" turns the input green.
		type("heroi");
		assertEquals(Color.WHITE, screen.inputLabel.getColor());
		type("n");
		assertEquals(Color.GREEN, screen.inputLabel.getColor());
		// "Y" submits the word: heroin scores 24, its length row in the count table shows 1, and
		// progress moves to 1.
		tap(find("Y"));
		assertEquals(24, screen.score);
		assertEquals("1", count(5, 0));
		assertEquals(1f, screen.progressSlider.getValue(), 0f);
		assertTrue(screen.foundList.getItems().contains("heroin", false));
		// A word already found stays white and scores nothing, and "hero" adds nothing either.
		type("heroin");
		assertEquals(Color.WHITE, screen.inputLabel.getColor());
		tap(find("Y"));
		type("hero");
		tap(find("Y"));
		assertEquals(24, screen.score);
		assertEquals(1, screen.foundWords.size);
	}

	@Test
	public void findingEveryWordStopsTheClockAndTheTaps() {
		type("sentenced");
		tap(find("Y"));
		assertEquals(63, screen.score);
		assertTrue(screen.isComplete());
		// The clock text after 0.2 s must still be the same 1.2 s later, so completion stops the
		// clock.
		GlHost.play(0.2f);
		String time = clock();
		GlHost.play(1.2f);
		assertEquals(time, clock());
		// After completion, tile taps no longer add letters.
		tap(screen.tiles[0]);
		assertEquals("", screen.inputLabel.getText().toString());
	}
}
