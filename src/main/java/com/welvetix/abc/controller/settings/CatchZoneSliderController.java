/*
 * Places a slider under its label sprite and mirrors its value into the game. Every setValue call,
 * including the one made while constructing, stores the value through the parent slider and then
 * passes it to the game's catch-zone change method.
 */
package com.welvetix.abc.controller.settings;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.welvetix.abc.controller.AbstractSliderController;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.SliderModel;
import com.welvetix.abc.screen.SettingsScreen;
import com.welvetix.abc.view.SliderRenderer;

public class CatchZoneSliderController extends AbstractSliderController<SliderModel, SliderRenderer, ControllerListener> {
  SettingsScreen settingsScreen;

  public CatchZoneSliderController(SliderModel model, SliderRenderer renderer, SettingsScreen settingsScreen) {
    super(model, renderer);
    this.settingsScreen = settingsScreen;
    // This runs the override below, so settingsScreen must already be assigned.
    setValue(settingsScreen.game.catchZoneSliderValue);
  }

  @Override
  public void create() {
    super.create();
    this.renderer.syncPosition();
  }

  public void create(Sprite catchZoneLabelSprite) {
    // This centres the slider under the label. For example, a label at x 100 with width 200 and a
    // slider width of 80 give 100 + 100 - 40 = 160.
    model.getBounds().setX(catchZoneLabelSprite.getX() + catchZoneLabelSprite.getWidth() / 2f - renderer.getSliderWidth() / 2f);
    model.getBounds().setY(catchZoneLabelSprite.getY() - renderer.getSliderHeight() * 1.3f);
    create();
  }

  @Override
  public void setValue(int value) {
    super.setValue(value);
    settingsScreen.game.changeCatchZoneSliderValue(value);
  }
}
