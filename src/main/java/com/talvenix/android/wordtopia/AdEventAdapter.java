/*
 * Turns ad clicks and failures into tracked events for the game. Closing an ad does nothing here.
 */
package com.talvenix.android.wordtopia;

class AdEventAdapter implements AdEventCallback {
	final WordtopiaGame game;

	AdEventAdapter(WordtopiaGame game) {
		this.game = game;		
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdClicked() {
		game.trackEvent("Ads: click notified");
	}

	@Override
	public void onAdFailed() {
		game.trackEvent("Ads: failure notified");
	}
	
}
