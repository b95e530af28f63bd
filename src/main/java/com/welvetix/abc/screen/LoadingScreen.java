/*
 * Clears the screen to black each frame and polls the game's asset manager; once loading completes
 * it hands control back through game.loadingFinished(). The back key calls game.back(), and its
 * world has zero gravity with no bodies of its own.
 */
package com.welvetix.abc.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.welvetix.abc.AbcGame;

/**
 * Shown while the assets of the next screen load; its world is empty, so touches hit nothing.
 */
public class LoadingScreen extends GameScreen {

    private AbcGame game;

    public LoadingScreen(AbcGame game) {
        this.world = new World(new Vector2(0, 0), true);
        this.game = game;
        // The camera is centred on half the viewport, so world coordinates run from (0, 0) at the
        // lower left to the screen's width and height.
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();
    }

    @Override
    public void render(float delta) {
        GL20 gl = Gdx.gl;
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // AssetManager.update() loads a step per call and returns true only once every queued
        // asset is done, so loading advances one frame at a time.
        if (game.resourceManager.getAssetManager().update()) {
            game.loadingFinished();
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            game.back();
        }
        return super.keyDown(keycode);
    }
}
