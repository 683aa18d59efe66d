/*
 * Shows the launcher's interstitial only if it has finished loading; otherwise it does nothing.
 */
package com.talvenix.android.wordtopia;

class ShowInterstitialRunnable implements Runnable {
	final AndroidLauncher launcher;

	ShowInterstitialRunnable(AndroidLauncher launcher) {
		this.launcher = launcher;		
	}

	@Override
	public void run() {
		if (launcher.interstitialAd.isLoaded()) {
			launcher.interstitialAd.show();
		}
	}

}
