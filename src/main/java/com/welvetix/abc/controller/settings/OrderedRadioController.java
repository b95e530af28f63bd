/*
 * Sizes and places the ordered-mode radio button under a label sprite. Selecting it switches the
 * game to ordered mode, and the random radio button positions itself from this button's bounds.
 */
package com.welvetix.abc.controller.settings;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.welvetix.abc.PuzzleMode;
import com.welvetix.abc.controller.AbstractRadioController;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.settings.OrderedRadioModel;
import com.welvetix.abc.screen.SettingsScreen;
import com.welvetix.abc.view.settings.OrderedRadioRenderer;

public class OrderedRadioController extends AbstractRadioController<OrderedRadioModel, OrderedRadioRenderer, ControllerListener> {
  SettingsScreen settingsScreen;

  public OrderedRadioController(OrderedRadioModel model, OrderedRadioRenderer renderer, SettingsScreen settingsScreen) {
    super(model, renderer);
    this.settingsScreen = settingsScreen;
  }

  @Override
  public void create() {
    // Stores this controller as the body's user data so the body leads back to it. The parent
    // create is not called.
    renderer.getBody().setUserData(this);
    renderer.syncPosition();
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    // Only a selection changes the game mode. Deselecting leaves the mode as it is.
    if (selected) {
      settingsScreen.game.changeMode(PuzzleMode.ORDERED);
    }
  }

  public void create(Sprite changeImagesLabelSprite) {
    model.getBounds().set(renderer.getSprite().getBoundingRectangle());
    // A width of 50 indents the button 5 to the right of the label's x.
    model.getBounds().setX(changeImagesLabelSprite.getX() + model.getBounds().getWidth() / 10f);
    // A height of 40 puts the button 76 below the label's y.
    model.getBounds().setY(changeImagesLabelSprite.getY() - model.getBounds().getHeight() * 1.9f);
    create();
  }
}
