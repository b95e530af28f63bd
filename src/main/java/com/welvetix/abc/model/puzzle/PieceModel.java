/*
 * Holds the state of one puzzle piece: an id, a rectangle for its current position, a target point
 * and a fixed flag. isTargetMatch compares the rectangle's corner with the target inside a square
 * tolerance that scales with screen height and the drop-zone slider value.
 */
package com.welvetix.abc.model.puzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class PieceModel {

    private String id;
    boolean fixed = false;
    private Vector2 target = new Vector2();
    private Rectangle bounds = new Rectangle();
    private int dropZoneSliderValue;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDropZoneSliderValue(int dropZoneSliderValue) {
        this.dropZoneSliderValue = dropZoneSliderValue;
    }

    /**
     * Takes the text after the last underscore of the id, strips ".png" and parses it, so an id
     * ending in "_7.png" gives 7. A tail that is not a number throws NumberFormatException.
     */
    public int getSpriteId() {
        String spriteIdString[] = getId().split("_");
        return Integer.parseInt(spriteIdString[spriteIdString.length - 1].replace(".png", ""));
    }

    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * Keeps the given vector itself, so later changes to that vector move the target.
     */
    public void setTarget(Vector2 target) {
        this.target = target;
    }

    public Vector2 getTarget() {
        return target;
    }

    public void markFixed() {
        fixed = true;
    }

    public boolean isFixed() {
        return fixed;
    }

    /**
     * Both axes must lie within plus or minus the precision of the target, inclusive at the edges.
     * The precision is worked out again on each call from the current screen height.
     */
    public boolean isTargetMatch() {
        return (bounds.getX() >= target.x - getPrecision() && bounds.getX() <= target.x + getPrecision()) &&
                (bounds.getY() >= target.y - getPrecision() && bounds.getY() <= target.y + getPrecision());
    }

    /**
     * The base is 8% of the screen height, floored, so 1000 px gives 80. Slider 1 doubles it to
     * 160. Slider 2 gives 120, because the compound assignment casts back to int. Slider 4 halves
     * it to 40, and every other value keeps the base.
     */
    private int getPrecision() {
        int result = (int) Math.floor(Gdx.graphics.getHeight() * 0.08);
        switch (dropZoneSliderValue) {
            case 0:
                break;
            case 1:
                result *= 2;
                break;
            case 2:
                result *= 1.5f;
                break;
            case 3:
                break;
            case 4:
                result /= 2;
                break;
            case 5:
                break;
            case 6:
                break;
        }
        return result;
    }
}
