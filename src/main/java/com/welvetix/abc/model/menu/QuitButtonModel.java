/*
 * Holds one mutable rectangle, which getBounds returns by reference.
 */
package com.welvetix.abc.model.menu;

import com.badlogic.gdx.math.Rectangle;

public class QuitButtonModel {

    private Rectangle bounds = new Rectangle();

    public Rectangle getBounds() {
        return bounds;
    }
}
