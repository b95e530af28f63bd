/*
 * Sizes the random-mode radio button and places it on the same row as the ordered button, to its
 * right. Selecting it switches the game to random mode.
 */
package com.welvetix.abc.controller.settings;

import com.badlogic.gdx.math.Rectangle;
import com.welvetix.abc.PuzzleMode;
import com.welvetix.abc.controller.AbstractRadioController;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.settings.RandomRadioModel;
import com.welvetix.abc.screen.SettingsScreen;
import com.welvetix.abc.view.settings.RandomRadioRenderer;

public class RandomRadioController extends AbstractRadioController<RandomRadioModel, RandomRadioRenderer, ControllerListener> {
  SettingsScreen settingsScreen;

  public RandomRadioController(RandomRadioModel model, RandomRadioRenderer renderer, SettingsScreen settingsScreen) {
    super(model, renderer);
    this.settingsScreen = settingsScreen;
  }

  @Override
  public void create() {
    // Stores this controller as the body's user data and then syncs the renderer, without calling
    // the parent create.
    renderer.getBody().setUserData(this);
    renderer.syncPosition();
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    // Deselecting does not change the mode. Only a selection sets random mode.
    if (selected) {
      settingsScreen.game.changeMode(PuzzleMode.RANDOM);
    }
  }

  public void create(OrderedRadioController radioController) {
    model.getBounds().set(renderer.getSprite().getBoundingRectangle());
    Rectangle radioControllerBounds = radioController.getModel().getBounds();
    // The offset uses the ordered button's width, not this button's width. An ordered button at x
    // 105 with width 50 puts this one at 185, so the ordered button must be positioned first.
    model.getBounds().setX(radioControllerBounds.getX() + radioControllerBounds.getWidth() * 1.6f);
    model.getBounds().setY(radioControllerBounds.getY());
    create();
  }
}
