/*
 * Starts the launcher through LauncherHarness and checks the screens before play. A stored
 * language goes straight to the splash. The language screen lists WordtopiaGame.languages with
 * Deutsch and Italiano disabled and grey, English checked, and stores the choice. The splash fades
 * its logo in, then opens the game with an interstitial loaded. For each playable language, the
 * dealt board and found words are checked against that language's letter frequencies and word list
 * file.
 */
package com.talvenix.android.wordtopia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvenix.android.host.GlHost;
import com.talvenix.android.wordtopia.letters.DutchLetterFrequencies;
import com.talvenix.android.wordtopia.letters.EnglishLetterFrequencies;
import com.talvenix.android.wordtopia.letters.FrenchLetterFrequencies;
import com.talvenix.android.wordtopia.letters.LetterDistribution;
import com.talvenix.android.wordtopia.letters.SpanishLetterFrequencies;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class LanguageAndSplashTest extends LauncherHarness {

	@Test
	public void aStoredLanguageStartsAtTheSplash() {
		RuntimeEnvironment.getApplication().getSharedPreferences("wordtopia", Context.MODE_PRIVATE).edit()
				.putString("GameLanguage", "Español").commit();
		start();
		assertTrue(screen() instanceof SplashScreen);
	}

	@Test
	public void languageScreenOffersTheDictionaryLanguagesAndStoresTheChoice() {
		start();
		assertTrue(labels().containsAll(Arrays.asList(WordtopiaGame.languages)));
		for (String language : WordtopiaGame.languages) {
			CheckBox box = (CheckBox) find(language);
			// Deutsch and Italiano are the two disabled entries; tapping Deutsch below leaves
			// English checked.
			boolean playable = !language.equals("Deutsch") && !language.equals("Italiano");
			assertEquals(language, !playable, box.isDisabled());
			assertEquals(language, playable ? Color.WHITE : Color.DARK_GRAY, box.getLabel().getColor());
			assertEquals(language, language.equals("English"), box.isChecked());
		}
		tap(find("Deutsch"));
		assertTrue(((CheckBox) find("English")).isChecked());
		tap(find("Nederlands"));
		tap(find("Continue"));
		assertEquals("Nederlands", game().getSettings().getGameLanguage());
		assertTrue(screen() instanceof SplashScreen);
	}

	@Test
	public void splashFadesInThenOpensTheGameAndLoadsAnInterstitial() {
		start();
		tap(find("Continue"));
		// The logo is read as the first child of the root's first table.
		Image logo = (Image) ((Table) stage().getRoot().getChild(0)).getChild(0);
		// An alpha between 0.2 and 0.8 at 0.7 s shows the logo mid-fade. A further 1.1 s, matching
		// startPlaying's 1.8 s, reaches the game screen.
		GlHost.play(0.7f);
		float alpha = logo.getColor().a;
		assertTrue(alpha > 0.2f && alpha < 0.8f);
		assertTrue(screen() instanceof SplashScreen);
		GlHost.play(1.1f);
		assertTrue(screen() instanceof GameScreen);
		assertTrue(launcher.interstitialReady);
	}

	private void playsWith(String language, LetterDistribution letters, String wordList) {
		startPlaying(language);
		GameScreen screen = (GameScreen) screen();
		// Reseeding with the game number and drawing 100 letters rebuilds the expected deal. This
		// only matches if the board is dealt from that seed, one randomLetter call per cell in
		// cell order.
		MathUtils.random.setSeed(screen.gameNumber);
		StringBuilder expected = new StringBuilder();
		StringBuilder board = new StringBuilder();
		for (int i = 0; i < 100; i++) {
			expected.append(letters.randomLetter());
			board.append(((LetterTile) screen.boardTable.getCells().get(i).getActor()).getLetter());
		}
		assertEquals(expected.toString(), board.toString());
		// The file is read as UTF-8 and split on newlines, so each found word must equal one whole
		// line.
		List<String> words = Arrays.asList(Gdx.files.internal("wordlist/" + wordList).readString("UTF-8").split("\n"));
		assertTrue(screen.foundWords.size > 0);
		for (String word : screen.foundWords) {
			assertTrue(word, words.contains(word));
		}
	}

	@Test
	public void englishPlaysWithItsOwnLettersAndWords() {
		playsWith("English", new EnglishLetterFrequencies(), "english_wordlist.txt");
	}

	@Test
	public void dutchPlaysWithItsOwnLettersAndWords() {
		playsWith("Nederlands", new DutchLetterFrequencies(), "OpenTaal-210G-basis-gekeurd.txt");
	}

	@Test
	public void frenchPlaysWithItsOwnLettersAndWords() {
		playsWith("Français", new FrenchLetterFrequencies(), "fr-classique.dic");
	}

	@Test
	public void spanishPlaysWithItsOwnLettersAndWords() {
		playsWith("Español", new SpanishLetterFrequencies(), "es_ANY.dic");
	}
}
