/*
 * Central libGDX game object that holds shared resources and passes platform requests to an
 * ActionResolver. Skin, sprite batch, atlases, word list and UI strings are created when first
 * asked for and kept until dispose. create builds the settings and sound objects, which pause,
 * dispose, setMuted, setVolume and the language checks use, so those must not run before it. The
 * first screen is picked in resize: the language picker while no language is stored, otherwise the
 * splash screen.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.TimeUtils;
import com.talvenix.android.b.SoundPlayer;
import com.talvenix.android.ui.SkinFactory;
import com.talvenix.android.wordtopia.services.Dictionary;
import com.talvenix.android.wordtopia.services.GamePreferences;
import com.talvenix.android.wordtopia.services.SoundManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

public class WordtopiaGame extends Game {		
	/**
	 * Order matters, because the language checks read these by index. The names also serve as
	 * radio labels and as the stored language value.
	 */
	public static final String[] languages = new String[] { "English", "Nederlands", "Français", "Español", "Deutsch", "Italiano" };
	
	private final ActionResolver platform;
	private Skin skin;
	private SpriteBatch batch;
	private final HashMap<String, TextureAtlas> atlasCache = new HashMap<String, TextureAtlas>();	
	private Dictionary wordList;
	private GamePreferences settings;
	private boolean paused = false;
	private SoundManager soundManager;
	private SoundPlayer soundPlayer;
	private boolean adReady = true;
	/**
	 * Time of the last attempt to show an interstitial. Starting at zero lets the first request
	 * through.
	 */
	private long lastAdTime = 0;
	/**
	 * Stays null until translate first needs a string, then loadAllStrings fills it.
	 */
	private HashMap<String, String> strings = null;
	
	/**
	 * Allows at most one show attempt per 60000 ms. A due request is passed to the platform with
	 * onExit; otherwise onExit runs at once and false is returned. Example: with requests at 100
	 * s, 130 s and 161 s, the first goes to the platform, the second only runs onExit, and the
	 * third goes to the platform. lastAdTime is updated even if the platform shows nothing.
	 */
	public boolean requestInterstitial(Runnable onExit) {				
		final long msFrequency = 60000;
		boolean result = false;
		long thisTime;
		
		thisTime = TimeUtils.millis();
		if (thisTime - lastAdTime >= msFrequency) {
			lastAdTime = thisTime;
			result = platform.showInterstitial(onExit);
		} else {
			onExit.run();
		}
		
		return result;
	}
	
	public WordtopiaGame(ActionResolver platform) {
		super();
		this.platform = platform;
	}
	
	public SpriteBatch getBatch() {
		// Created on first use and disposed in dispose.
		if (batch == null) { 
			batch = new SpriteBatch();
		}
		return batch;
	}
	
	/**
	 * Each path is loaded once and cached, so later calls return the same atlas until disposeAtlas
	 * or dispose frees it.
	 */
	public TextureAtlas getAtlas(String atlasPath) {
		TextureAtlas result;
		
		if (atlasCache.containsKey(atlasPath)) {
			result = atlasCache.get(atlasPath);
		} else {
			result = new TextureAtlas(atlasPath);
			atlasCache.put(atlasPath, result);
		}
		
		return result;
	}
	
	public void disposeAtlas(String atlasPath) {
		if (atlasCache.containsKey(atlasPath)) {
			atlasCache.get(atlasPath).dispose();
			atlasCache.remove(atlasPath);
		}
	}
	
	public Dictionary getWordList() {
		if (wordList == null) {
			// The path follows the language stored when the list is first requested; a later
			// language change does not reload it. Any language not matched here, such as German,
			// falls back to the English list.
			String path = isEnglish() ? "wordlist/english_wordlist.txt"
					: isDutch() ? "wordlist/OpenTaal-210G-basis-gekeurd.txt"
					: isFrench() ? "wordlist/fr-classique.dic"
					: isSpanish() ? "wordlist/es_ANY.dic"
					: "wordlist/english_wordlist.txt";
			wordList = new Dictionary(path);
		}
		
		return wordList;
	}

	public void loadInterstitial() {
		platform.loadInterstitial();
	}

	public void exitApp() {
		Gdx.app.exit();
		platform.exitApp();
	}

	@Override
	public void pause() {				
		paused  = true;
		// soundManager is set in create, so pause relies on create having run.
		soundManager.stopAll();			
		Gdx.graphics.setContinuousRendering(false);
		super.pause();				
	}

	@Override
	public void resume() {
		paused = false;		
		Gdx.graphics.setContinuousRendering(true);
		super.resume();				
	}

	public boolean isOnline() {
		return platform.isOnline();
	}

	
	public String getVersion() {
		return platform.getVersionName();
	}

	@Override
	public void dispose() {		
		soundManager.dispose();
		// Every cached atlas is disposed, but the map still holds the disposed entries.
		for (String key : atlasCache.keySet()) {
			atlasCache.get(key).dispose();
		}
		if (skin != null) skin.dispose();
		if (batch != null) batch.dispose();		 
	}

	public void registerAdListener() {
		platform.setAdListener(new AdEventAdapter(this));		
	}

	@Override
	public void resize(int width, int height) {
		// The null check makes the first-screen choice happen once; later resizes go straight to
		// the current screen.
		if (getScreen() == null) {
			if (!getSettings().hasGameLanguage()) {
					setScreen(new LanguageScreen(this));
			} else {
				setScreen(new SplashScreen(this));		
			}
		}
		super.resize(width, height);
	}

	public void trackEvent(String message) {
		platform.trackEvent(message);
	}

	public Skin getSkin() { 
		if (skin == null) skin = SkinFactory.createSkin();		
		return skin;
	}

	public void openUrl(String url) {
		platform.openUrl(url);
	}

	public int getTopInset() {
		return platform.getTopInset();
	}

	public void setAdReady(boolean adReady) {
		this.adReady = adReady;
	}
	
	public GamePreferences getSettings() {
		return settings;
	}



	public SoundManager getSoundManager() {
		return soundManager;
	}


	public SoundPlayer getSoundPlayer() {
		return soundPlayer;
	}
	
	public boolean isDutch() {
		return getSettings().getGameLanguage().equals(languages[1]);
	}

	public boolean isEnglish() {
		return getSettings().getGameLanguage().equals(languages[0]);
	}

	public boolean isFrench() {
		return getSettings().getGameLanguage().equals(languages[2]);
	}

	public boolean isGerman() {
		return getSettings().getGameLanguage().equals(languages[4]);
	}

	public boolean isSpanish() {
		return getSettings().getGameLanguage().equals(languages[3]);
	}
	
	@Override
	public void create() {
		Gdx.app.setLogLevel(Application.LOG_ERROR);
			
		settings = new GamePreferences(platform.isPortrait());
		soundManager = new SoundManager();
		soundPlayer = new SoundPlayer();
		
		soundManager.setVolume(settings.getVolume());
		soundManager.setEnabled(settings.isSoundEnabled());
		soundManager.setMuted(settings.isMuted());
		soundPlayer.setVolume(settings.getVolume());
		soundPlayer.setEnabled(settings.isSoundEnabled());
		soundPlayer.setSuppressed(settings.isMuted());		
		trackEvent("Loaded dictionary : " + getSettings().getGameLanguage());
	}

	/**
	 * Later files override earlier keys: default first, then the language, then language_country.
	 * Example: the locale nl_BE loads uistrings_default, uistrings_nl and uistrings_nl_BE, and a
	 * key found in all three takes its nl_BE value.
	 */
	private void loadAllStrings() {
		strings = new HashMap<String, String>();
		loadStringFile("default");
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		if (language != null && language.length() > 0) {
			loadStringFile(language);
			if (country != null && country.length() > 0) {
				loadStringFile(language + "_" + country);
			}
		}
		
	}

	private void loadStringFile(String language) {
		String filename;
		filename = "l10n/uistrings_" + language;
		FileHandle file = Gdx.files.internal(filename);
		// A missing file makes reader throw GdxRuntimeException, which is ignored, so absent
		// locale files are simply skipped.
		try {
			BufferedReader reader = file.reader(1024);
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					// Lines that are blank or start with # are skipped.
					if (line.startsWith("#")  || line.length() == 0) {
						// ignored
					} else {
						StringTokenizer values = new StringTokenizer(line, "=");
						// A line with no text on one side of its first = gives fewer than two
						// tokens, so it is logged and skipped.
						if (values.countTokens() < 2) {
							Gdx.app.error("l10n", "....invalid line: " + line);
						} else {
							String key = values.nextToken().trim();
							// nextToken with an empty delimiter set returns the rest of the line
							// from the first = onward, and substring(1) drops that =, so values
							// may contain more = signs. Example: title = A=B gives the key title
							// and the value A=B.
							String value = values.nextToken("").substring(1).trim();
							// A literal backslash followed by n in the file becomes a real line
							// break.
							value = value.replace("\\n", "\n");
							strings.put(key, value);							
						}												
					}
				}
			} catch (IOException e) {				
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		catch (GdxRuntimeException e) {
		}
	}

	/**
	 * A missing key is logged and comes back wrapped in three asterisks on each side, so gaps show
	 * in the UI.
	 */
	public String translate(String key) {
		String result = null;
		
		if (strings == null) loadAllStrings();		
		result = strings.get(key);
		if (result == null) {
			Gdx.app.error("l10n", "***** key not found: " + key);
			result = "***" + key + "***";
		}
		return result;
	}

	/**
	 * The stored setting, sound manager and sound player are updated together so the saved and
	 * live states agree.
	 */
	public void setMuted(boolean muted) {
		getSettings().setMuted(muted);
		getSoundManager().setMuted(muted);
		getSoundPlayer().setSuppressed(muted);
	}

	/**
	 * Updates the volume in the settings, sound manager and sound player together.
	 */
	public void setVolume(float volume) {
   		getSettings().setVolume(volume);
   		getSoundManager().setVolume(volume);
   		getSoundPlayer().setVolume(volume);
	}

	public boolean isItalian() {
		return getSettings().getGameLanguage().equals(languages[5]);
	}

	public boolean isDictionaryLanguage(String language) {
		// Only English, Nederlands, Français and Español have a word list.
		return languages[0].equals(language) || languages[1].equals(language) || languages[2].equals(language) || languages[3].equals(language);
	}

	public String getFlurryVersion() {
		return platform.getFlurryVersion();
	}
}
