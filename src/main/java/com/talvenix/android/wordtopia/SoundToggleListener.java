/*
 * Keeps the game's mute setting in step with a toggle button: each change event passes the
 * button's checked state to setMuted.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class SoundToggleListener extends ChangeListener {
  final GameScreen game;
  final ImageButton soundToggle;

  SoundToggleListener(GameScreen game, ImageButton soundToggle) {
    this.game = game;
    this.soundToggle = soundToggle;
  }

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    // Ignored while input is blocked. The button is checked while sound is muted.
    if (!game.isInputBlocked()) {
      game.game.setMuted(soundToggle.isChecked());
    }
  }
}
