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
    // Only applied when no network dialog is showing. The button is checked while
    // sound is muted.
    if (!game.showNetworkDialog()) {
      game.game.setMuted(soundToggle.isChecked());
    }
  }
}
