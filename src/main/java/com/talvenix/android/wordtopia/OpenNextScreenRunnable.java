package com.talvenix.android.wordtopia;

/**
 * Chooses the next screen by network state: online opens GameScreen, offline opens WordGameScreen.
 */
class OpenNextScreenRunnable implements Runnable {
	final SplashScreen screen;

	OpenNextScreenRunnable(SplashScreen screen) {
		this.screen = screen;		
	}

	@Override
	public void run() {			
		if (screen.game.isOnline()) {
			screen.game.setScreen(new GameScreen(screen.game));
		} else {
			screen.game.setScreen(new WordGameScreen(screen.game));
		}
		// The first interstitial loads only after the new screen is set.
		screen.game.loadInterstitial();
	}
}
