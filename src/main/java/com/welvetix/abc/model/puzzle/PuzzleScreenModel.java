/*
 * Owns a zero-gravity Box2D world in which bodies may sleep. Call dispose to free the world's
 * native memory once the screen is finished.
 */
package com.welvetix.abc.model.puzzle;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public class PuzzleScreenModel {
    private World world;

    public PuzzleScreenModel() {
        world = new World(new Vector2(0, 0), true);
    }

    public World getWorld() {
        return world;
    }

    public void dispose() {
        world.dispose();
    }
}
