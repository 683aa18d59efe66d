/*
 * Keeps settings, saved games and high scores in a libGDX Preferences store whose name depends on
 * the portrait flag, so each orientation keeps separate data. Every accessor goes through
 * getPreferences, and each setter flushes at once. Saved games and high scores are keyed per
 * letter range. A high score is stored as one string, "seconds;score;difficulty", which
 * saveHighScore writes and which getHighScore and getHighScoreTime split back apart.
 */
package com.talvenix.android.wordtopia.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.talvenix.android.wordtopia.WordtopiaGame;

import java.util.StringTokenizer;

public class GamePreferences {

	/** name of the preferences file, chosen by the constructor flag */
	private final String prefsName;

	private Preferences preferences;

	public GamePreferences(boolean portrait) {
		prefsName = portrait ? "wordtopia" : "wordtopia2";
	}

	/**
	 * For letters 3 to 7 this gives "G3_7", and highScoreKey gives "High3_7".
	 */
	private String gameKey(int startLetter, int endLetter) {
		return "G" + startLetter + "_" + endLetter;
	}

	private String highScoreKey(int startLetter, int endLetter) {
		return "High" + startLetter + "_" + endLetter;
	}

	/*
	 * Return the local LibGDX Preferences (and create it if it doesn't exist yet)
	 */
	protected Preferences getPreferences() {
		// The store is fetched on first use, so Gdx.app is first touched here rather than in the
		// constructor.
		if (preferences == null) {
			preferences = Gdx.app.getPreferences(prefsName);
		}
		return preferences;
	}

	public String getGame(int startLetter, int endLetter) {
		String gameKey = gameKey(startLetter, endLetter);
		// Returns null when no game is saved for this range.
		return getPreferences().getString(gameKey, null);
	}

	public void setVolume(float volume) {
		getPreferences().putFloat("volume", volume);
		getPreferences().flush();
	}

	public void setGameNumber(int gameNumber) {
		getPreferences().putInteger("gameNumber", gameNumber);
		getPreferences().flush();
	}

	public void saveHighScore(int startLetter, int endLetter, int score, float difficulty) {
		if (score == 0) {
			return;
		}

		// A score equal to the stored best still passes and overwrites it, which refreshes the
		// timestamp. When no score is stored, getHighScore returns 0, so any positive score is
		// saved.
		if (score < getHighScore(startLetter, endLetter)) {
			return;
		}

		String gameKey = highScoreKey(startLetter, endLetter);
		StringBuilder sb = new StringBuilder();
		// Seconds, cast to int so that getHighScoreTime can read the value back with
		// Integer.valueOf.
		sb.append((int) (System.currentTimeMillis() / 1000));
		sb.append(";");
		sb.append(score);
		sb.append(";");
		sb.append(Float.toString(difficulty));
		getPreferences().putString(gameKey, sb.toString());
		getPreferences().flush();
	}

	public void saveGame(int startLetter, int endLetter, String data) {
		String gameKey = gameKey(startLetter, endLetter);
		// Saving null removes the key, so getGame returns null afterwards.
		if (data == null) {
			getPreferences().remove(gameKey);
		}
		else {
			getPreferences().putString(gameKey, data);
		}
		getPreferences().flush();
	}

	public void setGameLanguage(String gameLanguage) {
		getPreferences().putString("GameLanguage", gameLanguage);
		getPreferences().flush();
	}

	public void setMuted(boolean mute) {
		getPreferences().putBoolean("mute", mute);
		getPreferences().flush();
	}

	public long getHighScoreTime(int startLetter, int endLetter) {
		long ms = 0;
		String key = highScoreKey(startLetter, endLetter);
		String data = getPreferences().getString(key, null);
		if (data != null) {
			StringTokenizer st = new StringTokenizer(data, ";");
			// An entry that does not have exactly three ';'-separated parts is ignored and 0 is
			// returned. A stored 1000 becomes 1000000 ms.
			if (st.countTokens() == 3) {
				String timestamp = st.nextToken();
				ms = Integer.valueOf(timestamp) * 1000L;
			}
		}
		return ms;
	}

	public void setMinGameNumber(int gameNumber) {
		getPreferences().putInteger("minGameNumber", gameNumber);
		getPreferences().flush();
	}

	public void setShowWordlist(boolean showWordlist) {
		getPreferences().putBoolean("showWordlist", showWordlist);
		getPreferences().flush();
	}

	public boolean hasGameLanguage() {
		return getPreferences().getString("GameLanguage", null) != null;
	}

	public int getHighScore(int startLetter, int endLetter) {
		int result = 0;
		String key = highScoreKey(startLetter, endLetter);
		String data = getPreferences().getString(key, null);
		if (data != null) {
			StringTokenizer st = new StringTokenizer(data, ";");
			// The score is the middle part. A part that is not an integer makes Integer.valueOf
			// throw NumberFormatException.
			if (st.countTokens() == 3) {
				@SuppressWarnings("unused")
				String timestamp = st.nextToken();
				String score = st.nextToken();
				result = Integer.valueOf(score);
			}
		}
		return result;
	}

	public String getGameLanguage() {
		// Falls back to the first entry of WordtopiaGame.languages when no language is set;
		// hasGameLanguage tells the two cases apart.
		return getPreferences().getString("GameLanguage", WordtopiaGame.languages[0]);
	}

	public boolean isSoundEnabled() {
		return getPreferences().getBoolean("sound.enabled", true);
	}

	public float getVolume() {
		return getPreferences().getFloat("volume", 0.5f);
	}

	public boolean isMuted() {
		return getPreferences().getBoolean("mute", false);
	}

	public boolean isShowWordlist() {
		return getPreferences().getBoolean("showWordlist", true);
	}

	public int getGameNumber() {
		return getPreferences().getInteger("gameNumber", 1);
	}

	public int getMinGameNumber() {
		return getPreferences().getInteger("minGameNumber", Integer.MAX_VALUE);
	}

}
