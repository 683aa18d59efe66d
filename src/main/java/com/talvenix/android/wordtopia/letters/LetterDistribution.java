/*
 * Turns a table of letter weights into running totals once in the constructor, then draws a letter
 * by picking a random point along the total and finding the range it falls in.
 */
package com.talvenix.android.wordtopia.letters;

import com.badlogic.gdx.math.MathUtils;

public abstract class LetterDistribution {

	private final LetterWeight[] letters;
	private final float totalWeight;

	public LetterDistribution(LetterWeight[] letters) {
		this.letters = letters;
		float sum = 0;
		for (int i = 0; i < this.letters.length; i++) {
			sum += this.letters[i].weight;
			this.letters[i].cumulative = sum;
		}
		totalWeight = sum;
	}

	public char randomLetter() {
		float pos = MathUtils.random(0f, totalWeight);
		for (int i = 0; i < letters.length; i++) {
			// With 'a' at 7.486 and 'b' at 1.584 the totals are 7.486 and 9.070, so pos 8.0 picks
			// 'b'.
			if (pos < letters[i].cumulative) {
				return letters[i].letter;
			}
		}
		return letters[letters.length - 1].letter;
	}

}
