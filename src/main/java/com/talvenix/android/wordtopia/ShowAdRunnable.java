/*
 * Adds the launcher's banner view to its layout and starts an ad load, and does nothing while no
 * banner view exists.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.Gdx;

class ShowAdRunnable implements Runnable {
  final AndroidLauncher launcher;

  ShowAdRunnable(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public void run() {
    if (launcher.adView != null) {
      Gdx.app.log("ads", "---> trying to display admob ad");
      launcher.layout.addView(launcher.adView, launcher.layoutParams);
      launcher.adView.loadAd(launcher.createAdRequest());
    }
  }
}
