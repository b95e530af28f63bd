/*
 * Holds a puzzle target's id, set number, bounds and finished flag, and builds sound, picture and
 * pack names from the id and the set.
 */
package com.welvetix.abc.model.puzzle;

import com.badlogic.gdx.math.Rectangle;

public class TargetModel {

    private String id;
    private boolean finished = false;
    private Rectangle bounds = new Rectangle();
    private int set;

    /**
     * Id and set are stored together. Until this is called, the names built below hold a null id
     * and set 0.
     */
    public void setId(String id, int set) {
        this.id = id;
        this.set = set;
    }

    public String getId() {
        return id;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public boolean isFinished() {
        return finished;
    }

    public void markFinished() {
        finished = true;
    }

    public String getSoundFile() {
        return "data/sounds/" + getId() + ".ogg";
    }

    public String getFullSoundFile() {
        // For id "puzzle3" and set 2 this gives data/sounds/puzzle3_2_full.ogg.
        return "data/sounds/" + getId() + "_" + set + "_full.ogg";
    }

    public String getPicAlias() {
        return getId() + "_" + set + "_pic";
    }

    public String getPicFile() {
        return getPicAlias() + ".jpg";
    }

    public String getPack() {
        // Removes the first "puzzle" from the id, divides the number by 6 and rounds up. "puzzle7"
        // gives 7/6, which rounds to pack "2", and "puzzle6" gives "1".
        return String.valueOf((int)Math.ceil(Float.parseFloat(getId().replaceFirst("puzzle", ""))/ 6));
    }
}
