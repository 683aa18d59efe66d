/*
 * Supplies a French letter table to LetterDistribution for weighted random letter draws: the 26
 * plain letters followed by eleven accented lowercase letters, each weighted relative to the
 * table's total.
 */
package com.talvenix.android.wordtopia.letters;

import java.util.Locale;

public class FrenchLetterFrequencies extends LetterDistribution {

	@SuppressWarnings("unused")
	private final Locale locale = new Locale("en");

	public FrenchLetterFrequencies() {
		super(new LetterWeight[] { new LetterWeight('a', 7.640f), new LetterWeight('b', 0.900f), new LetterWeight('c', 3.260f),
				new LetterWeight('d', 3.670f), new LetterWeight('e', 14.720f), new LetterWeight('f', 1.070f), new LetterWeight(
						'g', 0.870f), new LetterWeight('h', 0.740f), new LetterWeight('i', 7.530f), new LetterWeight('j', 0.550f),
				new LetterWeight('k', 0.050f), new LetterWeight('l', 5.460f), new LetterWeight('m', 2.970f), new LetterWeight('n',
						7.100f), new LetterWeight('o', 5.380f), new LetterWeight('p', 2.520f), new LetterWeight('q', 1.360f),
				new LetterWeight('r', 6.550f), new LetterWeight('s', 7.950f), new LetterWeight('t', 7.240f), new LetterWeight('u',
						6.310f), new LetterWeight('v', 1.630f), new LetterWeight('w', 0.070f), new LetterWeight('x', 0.430f),
				new LetterWeight('y', 0.130f), new LetterWeight('z', 0.330f), new LetterWeight('\u00e0', 0.490f),
				new LetterWeight('\u00e2', 0.050f), new LetterWeight('\u00e7', 0.090f), new LetterWeight('\u00e8', 0.270f),
				new LetterWeight('\u00e9', 1.500f), new LetterWeight('\u00ea', 0.230f), new LetterWeight('\u00eb', 0.000f),
				new LetterWeight('\u00ee', 0.050f), new LetterWeight('\u00ef', 0.010f), new LetterWeight('\u00f4', 0.020f),
				new LetterWeight('\u00f9', 0.060f) });
	}

}
