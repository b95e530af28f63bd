/*
 * A base screen that routes touches to controllers through a Box2D world and runs a subclass's
 * setup once its assets are loaded. On touchDown the camera turns the screen point into world
 * coordinates and the world is queried in a small box around it. The callback collects bodies
 * whose fixtures contain the point, and defineHitBody picks one. That body's user data, an
 * InputProcessor, gets the touch and the drags and release that follow. Subclasses must set camera
 * and world before any touch, and override startLoading, isLoadingFinished and init to do their
 * own loading.
 */
package com.welvetix.abc.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class GameScreen implements InputProcessor, Screen {

    protected OrthographicCamera camera;
    protected World world;
    /**
     * Shared by touchDown and the query callback; it holds the touch point in world coordinates
     * while a query runs.
     */
    private Vector3 testPoint = new Vector3();
    /**
     * Bodies found by the latest query, in the order they were reported. The list is cleared at
     * each touchDown and on touchUp.
     */
    protected Array<Body> hitBodyList = new Array<Body>();
    /**
     * The body chosen on touchDown. Drags and the release go to its controller until touchUp
     * clears it.
     */
    protected Body hitBody = null;
    /**
     * When true, the query keeps going after a hit, so every body under the touch is collected.
     * When false, it stops at the first hit.
     */
    protected boolean multiBodyMode = false;
    private boolean initCompleted = false;
    QueryCallback callback = new QueryCallback() {
        @Override
        public boolean reportFixture(Fixture fixture) {
            // Returning true tells Box2D to keep reporting fixtures; returning false ends the
            // query.
            boolean result = true;

            // The query reports fixtures whose bounding boxes overlap the search box, so the exact
            // shape is still tested here.
            if (fixture.testPoint(testPoint.x, testPoint.y)) {
                hitBodyList.add(fixture.getBody());
                result = multiBodyMode;
            } else if (getDelta() > 5f) {
                // probe points on two circles around the touch point
                float delta = getDelta();
                // Each ring tests 17 points, every 22 degrees from 0 to 352. sin feeds x and cos
                // feeds y, so 0 degrees is straight above the touch. The second ring has half the
                // radius, for example 40 then 20. These rings only run when a subclass raises
                // getDelta above 5.
                for (int j = 0; j < 2; j++) {
                    for (int i = 0; i < 360; i += 22) {
                        float rad = (float) (i * Math.PI / 180);
                        Vector2 probablyPoint = new Vector2();
                        probablyPoint.x = (float) (testPoint.x + delta * Math.sin(rad));
                        probablyPoint.y = (float) (testPoint.y + delta * Math.cos(rad));
                        if (fixture.testPoint(probablyPoint.x, probablyPoint.y)) {
                            hitBodyList.add(fixture.getBody());
                            // A ring hit is recorded and ends this fixture's check, with the same
                            // continue rule as an exact hit.
                            return multiBodyMode;
                        }
                    }
                    delta /= 2;
                }
            }

            return result;
        }
    };

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        // Makes this screen the input target and lets the BACK key reach keyDown.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Picks the first collected body. Subclasses may override this to choose differently, or leave
     * hitBody null to ignore the touch.
     */
    protected Body defineHitBody() {
        hitBody = hitBodyList.first();
        return hitBody;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // unproject turns window coordinates, where y grows downward, into world coordinates
        // through the camera.
        camera.unproject(testPoint.set(x, y, 0));
        hitBodyList.clear();
        hitBody = null;
        // The search box is 2*getDelta wide and centred on the point.
        world.QueryAABB(callback, testPoint.x - getDelta(), testPoint.y - getDelta(), testPoint.x + getDelta(), testPoint.y + getDelta());
        if (hitBodyList.size > 0) {
            defineHitBody();
            if (hitBody != null) {
                // Every body that can be hit must carry an InputProcessor as user data, or this
                // cast fails. The controller gets the raw screen coordinates, not the world ones.
                InputProcessor controller = (InputProcessor)hitBody.getUserData();
                return controller.touchDown(x, y, pointer, button);
            }
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Forwards the release to the body chosen at touchDown, then forgets that body. The
        // controller's result is ignored and false is returned.
        if (hitBody != null) {
            InputProcessor controller = (InputProcessor)hitBody.getUserData();
            controller.touchUp(screenX, screenY, pointer, button);
        }
        hitBodyList.clear();
        hitBody = null;
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Drags only reach a controller while a body picked at touchDown is held.
        if (hitBody != null) {
            InputProcessor controller = (InputProcessor)hitBody.getUserData();
            return controller.touchDragged(screenX, screenY, pointer);
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Runs init at most once. The base init sets initCompleted, so overrides must call
     * super.init() to keep that guarantee.
     */
    public void loadingFinished() {
        if (!initCompleted) {
            init();
        }
    }

    public void startLoading() {
    }

    /**
     * The default has nothing to load, so a screen without overrides counts as ready at once.
     */
    public boolean isLoadingFinished() {
        return true;
    }

    protected boolean isInitCompleted() {
        return initCompleted;
    }

    protected void init() {
        initCompleted = true;
    }

    /**
     * Half the size of the touch search box, in world units. The tiny default means only fixtures
     * under the exact point are found, and the ring probe stays off.
     */
    protected float getDelta() {
        return 0.0001f;
    }
}
