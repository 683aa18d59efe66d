/*
 * Builds a new interstitial ad on the launcher, replacing any previous one, attaches a listener
 * and starts loading it with the launcher's ad request.
 */
package com.talvenix.android.wordtopia;

import com.google.android.gms.ads.InterstitialAd;

class LoadInterstitialRunnable implements Runnable {
  final AndroidLauncher launcher;

  LoadInterstitialRunnable(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public void run() {
    launcher.interstitialAd = new InterstitialAd(launcher);
    launcher.interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
    launcher.interstitialAd.setAdListener(new InterstitialAdListener(this));
    launcher.interstitialAd.loadAd(launcher.createAdRequest());
  }
}
