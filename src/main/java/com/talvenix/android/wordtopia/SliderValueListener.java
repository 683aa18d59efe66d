/*
 * On each change event, reads the slider's current value, rather than anything in the event, and
 * hands it to the game's volume setting, so the volume follows the slider as it moves.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class SliderValueListener extends ChangeListener {
  final GameScreen game;
  final Slider slider;

  SliderValueListener(GameScreen game, Slider slider) {
    this.game = game;
    this.slider = slider;
  }

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    game.game.setVolume(slider.getValue());
  }
}
