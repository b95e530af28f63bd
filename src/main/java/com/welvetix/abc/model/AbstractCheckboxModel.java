/*
 * Holds a checkbox's bounds and its checked flag, which starts false.
 */
package com.welvetix.abc.model;

import com.badlogic.gdx.math.Rectangle;

public class AbstractCheckboxModel {
  private Rectangle bounds = new Rectangle();
  private boolean checked = false;

  public Rectangle getBounds() {
    // Returns the same Rectangle every time, so callers that set x or y on it move the checkbox
    // itself.
    return bounds;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  public boolean isChecked() {
    return this.checked;
  }
}
