/*
 * Ad event callbacks that WordtopiaGame hands to the platform through setAdListener.
 */
package com.talvenix.android.wordtopia;

public interface AdEventCallback {
	void onAdClosed();
	void onAdClicked();
	void onAdFailed();
}
