package com.talvenix.android.wordtopia;

/**
 * Runs on the render thread once an interstitial is closed.
 */
class AdClosedRunnable implements Runnable {
	final InterstitialAdListener listener;

	AdClosedRunnable(InterstitialAdListener listener) {
		this.listener = listener;		
	}

	@Override
	public void run() {
		// The pending action runs at most once, then it is cleared; the next interstitial loads in
		// either case.
		if (listener.owner.launcher.pendingAction != null) listener.owner.launcher.pendingAction.run();
		listener.owner.launcher.pendingAction = null;
		listener.owner.launcher.loadInterstitial();
	}

}
