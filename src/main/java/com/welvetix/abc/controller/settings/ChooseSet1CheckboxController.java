/*
 * Sizes and places the first set checkbox under a label sprite. Each toggle is forwarded to the
 * game as set 1, and the next set checkbox takes its position from this one.
 */
package com.welvetix.abc.controller.settings;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.welvetix.abc.controller.AbstractCheckboxController;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.settings.ChooseSet1CheckboxModel;
import com.welvetix.abc.screen.SettingsScreen;
import com.welvetix.abc.view.settings.ChooseSet1CheckboxRenderer;

public class ChooseSet1CheckboxController extends AbstractCheckboxController<ChooseSet1CheckboxModel, ChooseSet1CheckboxRenderer, ControllerListener> {
  SettingsScreen settingsScreen;

  public ChooseSet1CheckboxController(ChooseSet1CheckboxModel model, ChooseSet1CheckboxRenderer renderer, SettingsScreen settingsScreen) {
    super(model, renderer);
    this.settingsScreen = settingsScreen;
  }

  @Override
  public void create() {
    // Stores this controller as the body's user data, so anything that reads that data gets this
    // controller back. The parent create is not called.
    renderer.getBody().setUserData(this);
    renderer.syncPosition();
  }

  @Override
  public void toggleChecked() {
    // A checked box is left as it is while getCheckedSetCount returns 1. An unchecked box always
    // toggles.
    if (!model.isChecked() || settingsScreen.getCheckedSetCount() != 1) {
      super.toggleChecked();
      // Reads the model after the toggle, so the game receives the new state.
      settingsScreen.game.setSetChecked(1, model.isChecked());
    }
  }

  public void create(Sprite changeImagesLabelSprite) {
    model.getBounds().set(renderer.getSprite().getBoundingRectangle());
    model.getBounds().setX(changeImagesLabelSprite.getX());
    // A sprite 40 high lands 68 below the label's y. The bounds are set before create() runs.
    model.getBounds().setY(changeImagesLabelSprite.getY() - model.getBounds().getHeight() * 1.7f);
    create();
  }
}
