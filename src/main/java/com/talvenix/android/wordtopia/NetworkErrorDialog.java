package com.talvenix.android.wordtopia;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.talvenix.android.ui.PopupDialog;

class NetworkErrorDialog extends PopupDialog {
  final BaseScreen game;

  /**
   * Creates a dialog with a title and skin.
   */
  NetworkErrorDialog(BaseScreen game, String title, Skin skin) {
    super(title, skin);
    this.game = game;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // always pass parentAlpha 1.0 to prevent the background from
    // being drawn with transparency (which occurs if parentAlpha < 1.0)
    super.draw(batch, 1.0f);
  }

  @Override
  public void hide() {
    // Clearing the reference lets NetworkCheckTask, which needs dialog == null, report again. A
    // newer dialog shown by RETRY keeps its reference.
    if (game.dialog == this) game.dialog = null;
    super.hide();
  }

  @Override
  protected void result (Object object) {
    // Results other than RETRY and ABORT are ignored.
    if ("RETRY".equals(object)) {
      // Cleared before re-notifying, to match the dialog == null check in NetworkCheckTask.
      game.dialog = null;
      game.notifyNetworkNotAvailable();
    }
    else if ("ABORT".equals(object)) {
      game.game.trackEvent("Abort: No network detected");
      game.game.exitApp();
    }
  }
}
