/*
 * Places the second set checkbox directly under the first and reports its toggles to the game as
 * set 2. The first checkbox must be positioned before create(ChooseSet1CheckboxController) is
 * called.
 */
package com.welvetix.abc.controller.settings;

import com.welvetix.abc.controller.AbstractCheckboxController;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.settings.ChooseSet2CheckboxModel;
import com.welvetix.abc.screen.SettingsScreen;
import com.welvetix.abc.view.settings.ChooseSet2CheckboxRenderer;

public class ChooseSet2CheckboxController extends AbstractCheckboxController<ChooseSet2CheckboxModel, ChooseSet2CheckboxRenderer, ControllerListener> {
  SettingsScreen settingsScreen;

  public ChooseSet2CheckboxController(ChooseSet2CheckboxModel model, ChooseSet2CheckboxRenderer renderer, SettingsScreen settingsScreen) {
    super(model, renderer);
    this.settingsScreen = settingsScreen;
  }

  @Override
  public void create() {
    // Stores this controller as the body's user data and then syncs the renderer. The parent
    // create is not called.
    renderer.getBody().setUserData(this);
    renderer.syncPosition();
  }

  @Override
  public void toggleChecked() {
    // A checked box stays checked while getCheckedSetCount returns 1. An unchecked box always
    // toggles.
    if (!model.isChecked() || settingsScreen.getCheckedSetCount() != 1) {
      super.toggleChecked();
      // The model is read after the toggle, so the game gets the new state.
      settingsScreen.game.setSetChecked(2, model.isChecked());
    }
  }

  public void create(ChooseSet1CheckboxController checkboxController) {
    model.getBounds().set(renderer.getSprite().getBoundingRectangle());
    model.getBounds().setX(checkboxController.getModel().getBounds().getX());
    // This copies the first box's x and drops 1.7 of its own heights below that box's y. For
    // example, a height of 40 moves it 68 lower.
    model.getBounds().setY(checkboxController.getModel().getBounds().getY() - model.getBounds().getHeight() * 1.7f);
    create();
  }
}
