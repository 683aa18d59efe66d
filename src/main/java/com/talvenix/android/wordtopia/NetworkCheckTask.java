/*
 * A scheduled check that tells the screen the network is missing when the game reports offline,
 * skipping the check while the screen already has a dialog.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.Gdx;
import com.talvenix.android.b.Task;

class NetworkCheckTask extends Task {
  final BaseScreen game;

  NetworkCheckTask(BaseScreen game) {
    this.game = game;
  }

  @Override
  public void run() {
    if (game.dialog == null && !game.game.isOnline()) {
      Gdx.app.debug("Wordtopia", "Notifying network not available");
      game.notifyNetworkNotAvailable();
    }
  }
}
