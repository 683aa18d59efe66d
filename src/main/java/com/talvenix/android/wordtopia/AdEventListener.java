/*
 * Passes ad SDK events from an AdListener on to the launcher's callback, and drops each event
 * while that callback is null.
 */
package com.talvenix.android.wordtopia;

import com.google.android.gms.ads.AdListener;

class AdEventListener extends AdListener {
  final AndroidLauncher launcher;

  AdEventListener(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    // The callback is read fresh on each event, so it can be set or cleared at any time after this
    // listener is built.
    if (launcher.callback != null)
      launcher.callback.onAdFailed();
  }

  @Override
  public void onAdLeftApplication() {
    if (launcher.callback != null)
      launcher.callback.onAdClicked();
  }

  @Override
  public void onAdLoaded() {
    if (launcher.callback != null)
      launcher.callback.onAdClosed();
  }
}
