package com.welvetix.abc.model.puzzle;

import com.badlogic.gdx.math.Rectangle;

/**
 * The next button's bounds; it is shown only once the puzzle is finished.
 */
public class NextButtonModel {

    /**
     * Returned by reference; callers lay the button out by editing it.
     */
    private Rectangle bounds = new Rectangle();
    /**
     * Starts hidden; only show and hide change it.
     */
    private boolean visible = false;

    public Rectangle getBounds() {
        return bounds;
    }

    public void hide() {
        visible = false;
    }

    public void show() {
        visible = true;
    }
}
