/*
 * Keeps the launcher's interstitial state in step with ad events. A load sets the ready flag, and
 * a failed load drops the ad object. Closing clears the flag and posts AdClosedRunnable to the
 * libGDX thread.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
	final LoadInterstitialRunnable owner;
	
	InterstitialAdListener(LoadInterstitialRunnable owner) {
		this.owner = owner;		
	}		

    @Override
    public void onAdClosed() {
    	owner.launcher.interstitialReady = false;    	
		// Posting runs the pending action and the next load on the libGDX render thread.
		Gdx.app.postRunnable(new AdClosedRunnable(this));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Gdx.app.error("interstitial", "onFailedToReceiveAd() => " + errorCode);
		owner.launcher.trackEvent("Interstitial: failure notified");
		owner.launcher.interstitialAd = null;
    }

    @Override
    public void onAdLoaded() {
    	owner.launcher.interstitialReady = true;
		owner.launcher.trackEvent("Interstitial: ad received");
    }
    
}
