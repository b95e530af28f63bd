/*
 * Holds the bounds of the back button.
 */
package com.welvetix.abc.model;

import com.badlogic.gdx.math.Rectangle;

public class BackButtonModel {
  private Rectangle bounds = new Rectangle();

  public Rectangle getBounds() {
    // Returns the same Rectangle each time, so callers edit it in place.
    return bounds;
  }
}
