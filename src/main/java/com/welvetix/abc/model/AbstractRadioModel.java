/*
 * Holds a radio button's bounds and its selected flag, which starts false.
 */
package com.welvetix.abc.model;

import com.badlogic.gdx.math.Rectangle;

public class AbstractRadioModel {
  private Rectangle bounds = new Rectangle();
  private boolean selected = false;

  public Rectangle getBounds() {
    // Returns the same Rectangle every time, so changes made by callers move the radio button
    // itself.
    return bounds;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isSelected() {
    return this.selected;
  }
}
