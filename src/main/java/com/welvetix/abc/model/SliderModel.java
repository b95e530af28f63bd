/*
 * Holds a slider's bounds and its integer value, which starts at 1.
 */
package com.welvetix.abc.model;

import com.badlogic.gdx.math.Rectangle;

public class SliderModel {
  private Rectangle bounds = new Rectangle();
  private int value = 1;

  public Rectangle getBounds() {
    return bounds;
  }

  public void setValue(int value) {
    // The value is stored without any range check.
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
