/*
 * Steps the screen's game number forward by one within its cycle, then rebuilds the game through
 * setupGame(1).
 */
package com.talvenix.android.wordtopia;

class IncrementTask implements Runnable {
	final WordGameScreen screen;

	IncrementTask(WordGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// Stepping past 1000 wraps back to firstGameNumber.
		if (screen.gameNumber < 1000) {
			screen.gameNumber++;
		} else {
			screen.gameNumber = screen.firstGameNumber;
		}
		screen.setupGame(1);
	}
}
