/*
 * Supplies an Italian letter table to LetterDistribution for weighted random draws: 25 plain
 * letters with no 'x' entry, so 'x' is never drawn, then five accented vowels.
 */
package com.talvenix.android.wordtopia.letters;

import java.util.Locale;

public class ItalianLetterFrequencies extends LetterDistribution {

	@SuppressWarnings("unused")
	private final Locale locale = new Locale("it");

	public ItalianLetterFrequencies() {
		super(new LetterWeight[] { new LetterWeight('a', 11.750f), new LetterWeight('b', 0.930f), new LetterWeight('c', 4.500f),
				new LetterWeight('d', 3.740f), new LetterWeight('e', 11.790f), new LetterWeight('f', 1.150f), new LetterWeight(
						'g', 1.640f), new LetterWeight('h', 0.640f), new LetterWeight('i', 11.280f), new LetterWeight('j', 0.010f),
				new LetterWeight('k', 0.010f), new LetterWeight('l', 6.510f), new LetterWeight('m', 2.510f), new LetterWeight('n',
						6.880f), new LetterWeight('o', 9.830f), new LetterWeight('p', 3.060f), new LetterWeight('q', 0.510f),
				new LetterWeight('r', 6.370f), new LetterWeight('s', 4.980f), new LetterWeight('t', 5.620f), new LetterWeight('u',
						3.010f), new LetterWeight('v', 2.100f), new LetterWeight('w', 0.030f), new LetterWeight('y', 0.020f),
				new LetterWeight('z', 1.180f), new LetterWeight('\u00e0', 0.640f), new LetterWeight('\u00e8', 0.260f),
				new LetterWeight('\u00ec', 0.030f), new LetterWeight('\u00f2', 0.000f), new LetterWeight('\u00f9', 0.170f) });
	}

}
