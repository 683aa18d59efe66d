package com.talvenix.android.wordtopia.letters;

/**
 * cumulative is written once, by LetterDistribution's constructor.
 */
class LetterWeight {

	final char letter;
	final float weight;

	/** running total of this letter's weight and all previous weights, set by LetterDistribution */
	float cumulative;

	LetterWeight(char letter, float weight) {
		this.letter = letter;
		this.weight = weight;
	}

}
