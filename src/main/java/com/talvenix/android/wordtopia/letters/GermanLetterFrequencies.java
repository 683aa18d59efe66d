/*
 * Supplies a German letter table to LetterDistribution for weighted random draws: the 26 plain
 * letters, then the umlauts and sharp s, each weighted relative to the total.
 */
package com.talvenix.android.wordtopia.letters;

import java.util.Locale;

public class GermanLetterFrequencies extends LetterDistribution {

	@SuppressWarnings("unused")
	private final Locale locale = new Locale("de");

	public GermanLetterFrequencies() {
		super(new LetterWeight[] { new LetterWeight('a', 6.520f), new LetterWeight('b', 1.890f), new LetterWeight('c', 2.730f),
				new LetterWeight('d', 5.080f), new LetterWeight('e', 17.400f), new LetterWeight('f', 1.660f), new LetterWeight(
						'g', 3.010f), new LetterWeight('h', 4.760f), new LetterWeight('i', 7.550f), new LetterWeight('j', 0.270f),
				new LetterWeight('k', 1.420f), new LetterWeight('l', 3.440f), new LetterWeight('m', 2.530f), new LetterWeight('n',
						9.780f), new LetterWeight('o', 2.590f), new LetterWeight('p', 0.670f), new LetterWeight('q', 0.020f),
				new LetterWeight('r', 7.000f), new LetterWeight('s', 7.270f), new LetterWeight('t', 6.150f), new LetterWeight('u',
						4.350f), new LetterWeight('v', 0.850f), new LetterWeight('w', 1.920f), new LetterWeight('x', 0.030f),
				new LetterWeight('y', 0.040f), new LetterWeight('z', 1.130f), new LetterWeight('\u00e4', 0.450f),
				new LetterWeight('\u00f6', 0.570f), new LetterWeight('\u00df', 0.310f), new LetterWeight('\u00fc', 1.000f) });
	}

}
