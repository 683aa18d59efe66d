/*
 * Supplies an English letter table to LetterDistribution, which turns the weights into running
 * totals so that randomLetter draws each letter with probability equal to its weight divided by
 * the table's total.
 */
package com.talvenix.android.wordtopia.letters;

import java.util.Locale;

public class EnglishLetterFrequencies extends LetterDistribution {

	@SuppressWarnings("unused")
	private final Locale locale = new Locale("en");

	public EnglishLetterFrequencies() {
		// The 26 letters are in alphabetical order. Each draw checks the totals in array order, so
		// reordering them would move the range each letter covers but would not change its odds.
		super(new LetterWeight[] { new LetterWeight('a', 8.167f), new LetterWeight('b', 1.492f), new LetterWeight('c', 2.782f),
				new LetterWeight('d', 4.253f), new LetterWeight('e', 12.702f), new LetterWeight('f', 2.228f), new LetterWeight(
						'g', 2.015f), new LetterWeight('h', 6.094f), new LetterWeight('i', 6.966f), new LetterWeight('j', 0.153f),
				new LetterWeight('k', 0.772f), new LetterWeight('l', 4.025f), new LetterWeight('m', 2.406f), new LetterWeight('n',
						6.749f), new LetterWeight('o', 7.507f), new LetterWeight('p', 1.929f), new LetterWeight('q', 0.095f),
				new LetterWeight('r', 5.987f), new LetterWeight('s', 6.327f), new LetterWeight('t', 9.056f), new LetterWeight('u',
						2.758f), new LetterWeight('v', 0.978f), new LetterWeight('w', 2.360f), new LetterWeight('x', 0.150f),
				new LetterWeight('y', 1.974f), new LetterWeight('z', 0.074f) });
	}

}
