package com.talvenix.android.wordtopia.letters;

import java.util.Locale;

public class SpanishLetterFrequencies extends LetterDistribution {

	@SuppressWarnings("unused")
	private final Locale locale = new Locale("es");

	public SpanishLetterFrequencies() {
		super(new LetterWeight[] { new LetterWeight('a', 12.53f), new LetterWeight('b', 2.22f), new LetterWeight('c', 4.14f),
				new LetterWeight('d', 5.86f), new LetterWeight('e', 13.68f), new LetterWeight('f', 0.69f), new LetterWeight('g',
						1.77f), new LetterWeight('h', 0.70f), new LetterWeight('i', 6.25f), new LetterWeight('j', 0.44f),
				new LetterWeight('k', 0.01f), new LetterWeight('l', 4.97f), new LetterWeight('m', 3.16f), new LetterWeight('n',
						6.71f), new LetterWeight('o', 8.68f), new LetterWeight('p', 2.51f), new LetterWeight('q', 0.88f),
				new LetterWeight('r', 6.87f), new LetterWeight('s', 7.98f), new LetterWeight('t', 4.63f), new LetterWeight('u',
						3.93f), new LetterWeight('v', 1.14f), new LetterWeight('w', 0.02f), new LetterWeight('x', 0.22f),
				new LetterWeight('y', 1.01f), new LetterWeight('z', 0.52f), new LetterWeight('\u00e1', 0.50f),
				new LetterWeight('\u00e9', 0.43f), new LetterWeight('\u00ed', 0.73f), new LetterWeight('\u00f1', 0.31f),
				new LetterWeight('\u00f3', 0.83f), new LetterWeight('\u00fa', 0.17f), new LetterWeight('\u00fc', 0.01f) });
	}

}
