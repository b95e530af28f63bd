/*
 * Places the third set checkbox under the second and reports its toggles to the game as set 3. The
 * second checkbox must already be positioned, since this one reads its bounds.
 */
package com.welvetix.abc.controller.settings;

import com.welvetix.abc.controller.AbstractCheckboxController;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.settings.ChooseSet3CheckboxModel;
import com.welvetix.abc.screen.SettingsScreen;
import com.welvetix.abc.view.settings.ChooseSet3CheckboxRenderer;

public class ChooseSet3CheckboxController extends AbstractCheckboxController<ChooseSet3CheckboxModel, ChooseSet3CheckboxRenderer, ControllerListener> {
  SettingsScreen settingsScreen;

  public ChooseSet3CheckboxController(ChooseSet3CheckboxModel model, ChooseSet3CheckboxRenderer renderer, SettingsScreen settingsScreen) {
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
    // A checked box does nothing while getCheckedSetCount returns 1. An unchecked box always
    // toggles.
    if (!model.isChecked() || settingsScreen.getCheckedSetCount() != 1) {
      super.toggleChecked();
      // The model is read after the toggle, so the game receives the new checked state for set 3.
      settingsScreen.game.setSetChecked(3, model.isChecked());
    }
  }

  public void create(ChooseSet2CheckboxController checkboxController) {
    model.getBounds().set(renderer.getSprite().getBoundingRectangle());
    model.getBounds().setX(checkboxController.getModel().getBounds().getX());
    // This copies the second box's x and sits 1.7 of its own heights below that box's y. A height
    // of 40 puts it 68 lower.
    model.getBounds().setY(checkboxController.getModel().getBounds().getY() - model.getBounds().getHeight() * 1.7f);
    create();
  }
}
