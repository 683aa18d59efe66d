package com.talvenix.android.wordtopia;

class DecrementTask implements Runnable {
	final WordGameScreen screen;

	DecrementTask(WordGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// Game numbers cycle from firstGameNumber to 1000, and stepping below the low end wraps to
		// 1000.
		if (screen.gameNumber > screen.firstGameNumber) {
			screen.gameNumber--;
		} else {
			screen.gameNumber = 1000;
		}
		screen.setupGame(-1);
	}
}
