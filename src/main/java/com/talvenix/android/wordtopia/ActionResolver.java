package com.talvenix.android.wordtopia;

/**
 * Platform services the shared game code calls without depending on Android classes.
 */
public interface ActionResolver {
	public boolean isNetworkReady();
	public void logEvent(String message);
	public void exitApp();
	public String getLocale();
	void setAdListener(AdEventListener2 listener);
	void trackEvent(String message);
	int getVersionCode();
	/**
	 * onExit is the action to continue with after the ad; WordtopiaGame passes it through
	 * unchanged.
	 */
	boolean showInterstitial(Runnable onExit);
	public boolean isAdLoaded();
	public void resumeGame();
	public String getAppVersion();
}
