/*
 * Supplies a Dutch letter table to LetterDistribution, whose constructor turns the weights into
 * running totals so randomLetter can draw letters in proportion to them. Only the 26 unaccented
 * letters are listed.
 */
package com.talvenix.android.wordtopia.letters;

import java.util.Locale;

public class DutchLetterFrequencies extends LetterDistribution {

	@SuppressWarnings("unused")
	private final Locale locale = new Locale("nl");

	public DutchLetterFrequencies() {
		// Weights are relative to their sum, not to 100: 'e' at 18.914 is drawn about 2.5 times as
		// often as 'a' at 7.486.
		super(new LetterWeight[] { new LetterWeight('a', 7.486f), new LetterWeight('b', 1.584f), new LetterWeight('c', 1.242f),
				new LetterWeight('d', 5.933f), new LetterWeight('e', 18.914f), new LetterWeight('f', 0.805f), new LetterWeight(
						'g', 3.403f), new LetterWeight('h', 2.380f), new LetterWeight('i', 6.499f), new LetterWeight('j',
						1.461f), new LetterWeight('k', 2.248f), new LetterWeight('l', 3.568f), new LetterWeight('m',
						2.213f), new LetterWeight('n', 10.032f), new LetterWeight('o', 6.036f), new LetterWeight('p', 1.370f),
				new LetterWeight('q', 0.009f), new LetterWeight('r', 6.411f), new LetterWeight('s', 5.733f), new LetterWeight(
						't', 6.923f), new LetterWeight('u', 2.192f), new LetterWeight('v', 1.854f), new LetterWeight('w',
						1.821f), new LetterWeight('x', 0.036f), new LetterWeight('y', 0.035f), new LetterWeight('z', 1.374f) });
	}

}
