/*
 * Stand-in for the Google Mobile Ads SDK, which can't be had here. No ad is fetched or drawn: a
 * load reports loaded to the listener when the device is online and a network error otherwise,
 * and a tap on a loaded banner reports that the user left the app, as the ad's page would open.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;
	private boolean paused;

	public AdView(Context context) {
		super(context);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (loaded && !paused && listener != null) {
					listener.onAdOpened();
					listener.onAdLeftApplication();
				}
			}
		});
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (adSize == null || adUnitId == null) {
			throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
		}
		loaded = request.fetch(getContext(), listener);
		requestLayout();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		loaded = false;
		listener = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (loaded) {
			setMeasuredDimension(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()));
		} else {
			setMeasuredDimension(0, 0);
		}
	}
}
