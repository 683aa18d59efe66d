/*
 * Loads UI strings from l10n files in a temporary folder and checks that more specific locale
 * files override the default, that a value keeps everything after the first "=", that "\n" becomes
 * a newline, and that empty or missing keys come back wrapped in asterisks.
 */
package com.talvenix.android.wordtopia;

import static org.junit.Assert.assertEquals;

import com.talvenix.android.GdxFakes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

public class StringsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Locale.setDefault is global to the JVM, so the default is captured here and restored after
	 * each test.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	private void write(String name, String text) throws Exception {
		File file = new File(folder.getRoot(), "l10n/" + name);
		// TemporaryFolder supplies only the root, so the l10n subfolder is created first.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void laterFilesWinAndValuesKeepTheirEqualsSigns() throws Exception {
		// The "#" line is skipped. "equation = x = y=z" splits at the first "=" only and trims the
		// spaces around it. The Java "\\n" writes a backslash and an n into the file.
		write("uistrings_default", "# comment\na = default\nb = default\nequation = x = y=z\nlines = one\\ntwo\nempty =\n");
		write("uistrings_nl", "b = taal\nc = taal\n");
		write("uistrings_nl_BE", "a = land\n");
		GdxFakes.app();
		GdxFakes.files(folder.getRoot());
		// nl_BE brings in all three files: "a" comes from nl_BE, "b" and "c" from nl, and the rest
		// from default.
		Locale.setDefault(new Locale("nl", "BE"));
		WordtopiaGame game = new WordtopiaGame(null);
		assertEquals("land", game.translate("a"));
		assertEquals("taal", game.translate("b"));
		assertEquals("taal", game.translate("c"));
		assertEquals("x = y=z", game.translate("equation"));
		assertEquals("one\ntwo", game.translate("lines"));
		assertEquals("***empty***", game.translate("empty"));
		assertEquals("***missing***", game.translate("missing"));
	}

	@Test
	public void aLanguageWithoutItsOwnFileUsesTheDefault() throws Exception {
		write("uistrings_default", "a = default\n");
		GdxFakes.app();
		GdxFakes.files(folder.getRoot());
		// fr_CA has no file of its own, so "a" falls back to the default file.
		Locale.setDefault(new Locale("fr", "CA"));
		assertEquals("default", new WordtopiaGame(null).translate("a"));
	}
}
