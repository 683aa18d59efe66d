/*
 * Stand-in for the Google Mobile Ads SDK, which can't be had here (see AdView). A request for an
 * ad; no real ad is served, so test devices change nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	/**
	 * Fetches an ad for the listener: loaded when the device is online, a network error otherwise.
	 * Returns whether it loaded.
	 */
	boolean fetch(Context context, AdListener listener) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean loaded = info != null && info.isConnected();
		if (listener != null) {
			if (loaded) {
				listener.onAdLoaded();
			} else {
				listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
			}
		}
		return loaded;
	}

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
