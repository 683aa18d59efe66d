/*
 * Writes a small word list to a temporary folder and checks which entries Dictionary keeps, that
 * the word set can be released, and the lookup of words that can be built from a set of letters.
 */
package com.talvenix.android.wordtopia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CharArray;
import com.talvenix.android.GdxFakes;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.nio.file.Files;

public class DictionaryTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Dictionary dictionary;

	@Before
	public void writeList() throws Exception {
		// Each entry tests one rule. "apple/S" is kept as apple, "zeb%ra" as zebra and the tab
		// entry as pear; entries with digits, capitals, hyphens, apostrophes, dots or spaces are
		// rejected.
		Files.write(folder.newFile("words.dic").toPath(), String.join("\n", "12", "apple/S", "", "Paris", "%%", "zeb%ra",
				"ice-cream", "don't", "etc.", "two words", "pear\tnoun", "grapefruits", "reap", "leap", "pal").getBytes("UTF-8"));
		GdxFakes.app();
		GdxFakes.files(folder.getRoot());
		dictionary = new Dictionary("words.dic");
	}

	@Test
	public void loadKeepsPlainLowerCaseWordsOfTheGivenLengths() {
		// Lengths 4 to 10: "pal" (3) and "grapefruits" (11) are rejected.
		dictionary.loadWords(4, 10);
		for (String word : new String[] { "apple", "zebra", "pear", "reap", "leap" }) {
			assertTrue(word, dictionary.contains(word));
		}
		for (String word : new String[] { "12", "Paris", "ice-cream", "don't", "etc.", "two words", "grapefruits", "pal" }) {
			assertFalse(word, dictionary.contains(word));
		}
		dictionary.release();
		assertFalse(dictionary.contains("apple"));
		// After release no word is found, yet the count is 15, one for each line of the file
		// including the empty one.
		assertEquals(15, dictionary.getWordCount());
	}

	@Test
	public void wordsForCharactersUseEachLetterOnce() {
		Array<String> found = new Array<String>();
		// With no prior loadWords, the 4-letter words that use each of p, e, a, r and l at most
		// once come back in file order.
		assertTrue(dictionary.findWordsForCharacters(CharArray.with('p', 'e', 'a', 'r', 'l'), 4, found));
		assertEquals("[pear, reap, leap]", found.toString());
		// A file that does not exist gives false.
		assertFalse(new Dictionary("missing.dic").findWordsForCharacters(CharArray.with('a'), 1, found));
	}
}
