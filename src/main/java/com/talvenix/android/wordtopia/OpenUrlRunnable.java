/*
 * Opens the given URL with an ACTION_VIEW intent started from the launcher activity, so Android
 * picks the app that handles it.
 */
package com.talvenix.android.wordtopia;

import android.content.Intent;
import android.net.Uri;

class OpenUrlRunnable implements Runnable {
  final AndroidLauncher launcher;
  final String url;

  OpenUrlRunnable(AndroidLauncher launcher, String url) {
    this.launcher = launcher;
    this.url = url;
  }

  @Override
  public void run() {
    launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
