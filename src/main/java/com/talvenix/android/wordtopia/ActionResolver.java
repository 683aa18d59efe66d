/*
 * Declares the platform services that the shared game code reaches through WordtopiaGame: ads,
 * links, event tracking, connectivity, insets and app exit.
 */
package com.talvenix.android.wordtopia;

public interface ActionResolver {
	public boolean isPortrait();
	public void openUrl(String url);
	public void exitApp();
	public String getVersionName();
	void setAdListener(AdEventCallback listener);
	void trackEvent(String message);
	int getTopInset();
	boolean showInterstitial(Runnable onExit);
	public boolean isOnline();
	public void loadInterstitial();
	public String getFlurryVersion();
}
