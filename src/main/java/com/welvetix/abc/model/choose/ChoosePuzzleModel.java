package com.welvetix.abc.model.choose;

import com.badlogic.gdx.math.Rectangle;

/**
 * One tile of the choose screen: the puzzle id and where the tile sits.
 */
public class ChoosePuzzleModel {

    private String id;
    /**
     * Created once and returned by reference, so callers move the tile by editing it in place.
     */
    private Rectangle bounds = new Rectangle();

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Rectangle getBounds() {
        return bounds;
    }
}
