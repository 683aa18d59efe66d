package com.talvenix.android.wordtopia.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CharArray;
import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.utils.TimeUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.StringTokenizer;

/**
 * Word list read from an internal dictionary file
 */
public class Dictionary {

	private final String path;
	private final HashSet<String> words = new HashSet<String>();
	private int wordCount = 0;

	public Dictionary(final String path) {
		this.path = path;
	}

	/**
	 * @return true if the word must be skipped
	 */
	private boolean shouldSkip(final String word) {
		// if the first character is a digit, skip the word.
		if (Character.isDigit(word.charAt(0))) {
			return true;
		}

		// if the word starts with a capital, skip the word.
		int firstLetter = word.codePointAt(0);
		if (!Character.isLowerCase(firstLetter)) {
			return true;
		}

		// if the word contains spaces, dots, hyphens, apostrophes, skip the word.
		if (word.indexOf(' ') != -1) {
			return true;
		}
		if (word.indexOf('.') != -1) {
			return true;
		}
		if (word.indexOf('-') != -1) {
			return true;
		}
		if (word.indexOf('\'') != -1) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the number of lines in the file, counted once on first use. A missing or unreadable
	 * file leaves 0, so each call counts again.
	 */
	public int getWordCount() {
		if (wordCount == 0) {
			countNumWordsInDictionary();
		}
		return wordCount;
	}

	/**
	 * Adds to the existing set without clearing it, so repeated calls accumulate. Both length
	 * bounds are inclusive. A read error clears the whole set, including words from earlier calls.
	 */
	public void loadWords(int startLetter, int endLetter) {
		String word;
		FileHandle file = Gdx.files.internal(path);
		long before = TimeUtils.millis(), after;
		if (file.exists()) {
			BufferedReader reader = file.reader(2048);
			try {
				while ((word = reader.readLine()) != null) {
					// '%' markers are removed before tokenizing so they never end up in a word.
					if (word.indexOf('%') != -1) {
						word = word.replaceAll("%", "");
					}
					// Keeps only the text before the first '/' or tab, e.g. "huis/N" gives "huis". A line
					// with no text, such as an empty one, is skipped.
					StringTokenizer tokens = new StringTokenizer(word, "/\t");
					if (!tokens.hasMoreTokens()) {
						continue;
					}
					word = tokens.nextToken();

					if (!shouldSkip(word) && word.length() >= startLetter && word.length() <= endLetter) {
						words.add(word);
					}
				}
			} catch (IOException e) {
				Gdx.app.error("IO", "Exception while reading dictionary file " + path);
				words.clear();
			} finally {
				StreamUtils.closeQuietly(reader);
			}
		}
		after = TimeUtils.millis();
		Gdx.app.log("loadSubset", "Dictionary subset contains " + words.size() + " words, loading time = " + (after - before) + "ms");
	}

	/**
	 * Will find all words contained in this dictionary that can be made from the specific characters
	 * @param characters the bag of characters to do the lookup on
	 * @param startLetter the minimum word length
	 * @param list receives all matching words
	 * @return false if the dictionary file is missing or could not be read
	 */
	public boolean findWordsForCharacters(CharArray characters, final int startLetter, final Array<String> list) {
		boolean result = true;
		String word;
		FileHandle file = Gdx.files.internal(path);
		long before = TimeUtils.millis(), after;
		if (file.exists()) {
			BufferedReader reader = file.reader(2048);
			try {
				// One scratch array is reused for every line rather than allocated per word.
				CharArray temp = new CharArray(characters.size);
				while ((word = reader.readLine()) != null) {
					if (word.indexOf('%') != -1) {
						word = word.replaceAll("%", "");
					}
					StringTokenizer tokens = new StringTokenizer(word, "/\t");
					if (!tokens.hasMoreTokens()) {
						continue;
					}
					word = tokens.nextToken();

					// skip words that can't be used.
					if (shouldSkip(word)) {
						continue;
					}

					int len = word.length();
					// A word longer than the bag can never be spelled from it.
					if (len < startLetter || len > characters.size) {
						continue;
					}
					// Reset to the full bag, because the previous word consumed characters.
					temp.clear();
					temp.addAll(characters);

					// every character of 'word' must still be available in 'characters'
					boolean passed = true;
					for (int i = 0; i < word.length(); i++) {
						// removeValue consumes one occurrence, so repeated letters need repeats in
						// the bag. Bag {a,l,e} matches "ale" but not "alle". Matching is exact
						// char equality.
						if (!temp.removeValue(word.charAt(i))) {
							passed = false;
							break;
						}
					}
					// otherwise, add word to return value
					if (passed) {
						list.add(word);
					}
				}

				list.shrink();

			} catch (IOException e) {
				result = false;
				Gdx.app.error("IO", "Exception while reading dictionary file " + path);
			} finally {
				StreamUtils.closeQuietly(reader);
			}
		} else {
			// A missing file returns false and leaves list untouched.
			result = false;
		}
		after = TimeUtils.millis();
		Gdx.app.log("getWordlistForCharacters", list.size + " matches from wordlist (>=" + startLetter + ") for " + characters + " = "
				+ (after - before) + "ms");

		return result;
	}

	/**
	 * Only words added by loadWords are found.
	 */
	public boolean contains(String word) {
		return words.contains(word);
	}

	/**
	 * Counts every line, including ones shouldSkip would skip. It adds to wordCount rather than
	 * resetting it.
	 */
	public void countNumWordsInDictionary() {
		String word;
		FileHandle file = Gdx.files.internal(path);
		long before = TimeUtils.millis(), after;
		if (file.exists()) {
			BufferedReader reader = file.reader(2048);
			try {
				while ((word = reader.readLine()) != null) {
					wordCount++;
				}
			} catch (IOException e) {
				Gdx.app.error("IO", "Exception while reading dictionary file " + path);
				wordCount = 0;
			} finally {
				StreamUtils.closeQuietly(reader);
			}
		}
		after = TimeUtils.millis();
		Gdx.app.log("countNumWordsInDictionary", "Time to count num lines = " + (after - before) + "ms");
	}

	/**
	 * Drops the loaded words but keeps wordCount.
	 */
	public void release() {
		words.clear();
	}

}
