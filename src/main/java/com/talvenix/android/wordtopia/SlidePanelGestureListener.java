package com.talvenix.android.wordtopia;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * A long press slides the slider out to the left of the button. A touch while it is showing slides
 * it back and hides it.
 */
class SlidePanelGestureListener extends ActorGestureListener {
  final GameScreen game;
  final Slider slider;
  final ImageButton button;
  final Table panel;
  private final float slideDistance;
  private final float slideDuration;

  SlidePanelGestureListener(GameScreen game, Slider slider, ImageButton button, Table panel) {
    this.game = game;
    this.slider = slider;
    this.button = button;
    this.panel = panel;

    slideDistance = 150;
    slideDuration = 0.8f;
  }

  @Override
  public boolean longPress(Actor actor, float x, float y) {
    if (!game.isInputBlocked()) {
      if (!slider.isVisible()) {
        // Start at the button's stage position (button coordinates are panel-local). Grow to 150
        // wide while moving 150 left over 0.8s, so the right edge stays on the button.
        slider.addAction(Actions.sequence(
            Actions.moveTo(button.getX() + panel.getX(), button.getY() + panel.getY()),
            Actions.visible(true),
            Actions.parallel(
                Actions.sizeTo(slideDistance, button.getHeight(), slideDuration),
                Actions.moveTo(button.getX() + panel.getX() - slideDistance,
                    button.getY() + panel.getY(), slideDuration))));
      }
      // this will cancel touch focus of 'actor' (e.g. the 'Sounds' button),
      // to prevent it from also receiving a touch up event
      game.stage.cancelTouchFocus();
    }

    // The long press is always consumed, even when blocked input ignores it.
    return true;
  }

  @Override
  public void touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
    // While input is blocked, touches on the button are cancelled outright.
    if (game.isInputBlocked()) {
      game.stage.cancelTouchFocus();
    } else {
      if (slider.isVisible()) {
        // this will cancel touch focus of this listener (e.g. the 'Sounds' button),
        // to prevent it from also receiving a touch up event
        game.stage.cancelTouchFocus();
        // Reverse of the open animation: shrink to zero width back at the button, then hide.
        slider.addAction(Actions.sequence(
            Actions.parallel(
                Actions.sizeTo(0, button.getHeight(), slideDuration),
                Actions.moveTo(button.getX() + panel.getX(), button.getY() + panel.getY(),
                    slideDuration)),
            Actions.visible(false)));
      }
    }
  }
}
