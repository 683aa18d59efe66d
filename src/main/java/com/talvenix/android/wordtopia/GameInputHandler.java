/*
 * Handles raw input for a screen. ESCAPE and BACK either close an open dialog or save and exit,
 * depending on which screen is current. A touch brings the screen's background actor to the front,
 * moves it to follow the finger and shows it until the finger lifts. Each touch method returns
 * false, so this handler never reports a touch as handled.
 */
package com.talvenix.android.wordtopia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

class GameInputHandler extends InputAdapter {
  final BaseScreen game;
  /**
   * Fixed pixel offsets that put the background's bottom-left corner 53 left of and 206 below the
   * touch point, rather than with its corner on the finger.
   */
  private final int touchOffsetX = 53;
  private final int touchOffsetY = 206;

  GameInputHandler(BaseScreen game) {
    this.game = game;
  }

  @Override
  public boolean keyDown(int keycode) {
    boolean isKeyUsed;
    switch(keycode) {
      case Input.Keys.ESCAPE:
      case Input.Keys.BACK:
        Screen currentScreen = game.game.getScreen();
        // When the screen reports a dialog showing, back exits at once without looking at which
        // screen is current.
        if (game.isDialogShowing()) {
          game.game.exitApp();
        } else {
          if (currentScreen instanceof LanguageScreen) {
            game.game.exitApp();
          } else if (currentScreen instanceof WordGameScreen) {
            // The first back press closes an open dialog; only when none was open is the game left.
            if (!((WordGameScreen) currentScreen).closeDialog()) {
              ((WordGameScreen) currentScreen).onHide();
              game.game.exitApp();
            }
          } else if (currentScreen instanceof GameScreen) {
            boolean didCloseDialogs = ((GameScreen) currentScreen).closeDialog();
            if (!didCloseDialogs) {
              ((GameScreen) currentScreen).persistGame();
              game.game.exitApp();
            }
          }
        }
        // Both keys are reported as handled whether or not any branch acted on them.
        isKeyUsed = true;
        break;
      default:
        isKeyUsed = super.keyDown(keycode);
        break;
    }
    return isKeyUsed;
  }

  @Override
  public boolean touchDown(int x, int y, int pointer, int button) {
    if (game.background != null) {
      // toFront draws the background above its siblings while the finger is down.
      game.background.toFront();
      // Touch y counts down from the top, so height - y flips it; on a 1920 pixel high screen a
      // touch at (300, 100) puts the actor at (247, 1614).
      game.background.setPosition(x-touchOffsetX, Gdx.graphics.getHeight() - y - touchOffsetY);
      game.background.setVisible(true);
    }
    return false;
  }

  @Override
  public boolean touchDragged(int x, int y, int pointer) {
    if (game.background != null) {
      game.background.setPosition(x-touchOffsetX, Gdx.graphics.getHeight() - y - touchOffsetY);
    }
    return false;
  }

  @Override
  public boolean touchUp(int x, int y, int pointer, int button) {
    if (game.background != null) {
      game.background.setVisible(false);
    }
    return false;
  }
}
