package util.format;

import com.badlogic.gdx.utils.StringBuilder;

/**
 * Formats numbers into a reused libGDX StringBuilder, so labels can be updated without allocating.
 */
public class NumberFormatter {

	/**
	 * Appends value with the separator between each group of three digits: 12345 and ',' give
	 * "12,345", -1234567 gives "-1,234,567".
	 */
	public static void appendGrouped(StringBuilder builder, int value, char separator) {
		if (value < 0) {
			builder.append('-');
		}
		String digits = Long.toString(Math.abs((long) value));
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && (digits.length() - i) % 3 == 0) {
				builder.append(separator);
			}
			builder.append(digits.charAt(i));
		}
	}

}
