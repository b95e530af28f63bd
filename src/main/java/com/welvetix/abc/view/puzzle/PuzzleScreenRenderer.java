/*
 * Drives one frame of the puzzle screen. start steps the physics world, clears the screen, draws
 * the background with a fixed camera, then reopens the batch under the main camera. Callers draw
 * their renderers on that batch before finish ends it. start and finish must come in pairs each
 * frame.
 */
package com.welvetix.abc.view.puzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.model.puzzle.PuzzleScreenModel;
import com.welvetix.abc.view.BackgroundRenderer;

public class PuzzleScreenRenderer {
	
	/*
	 * Private
	 */

	private OrthographicCamera backgroundCamera;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	
	private BackgroundRenderer bgRenderer;
	
	/*
	 * Public 
	 */
	
	public PuzzleScreenRenderer(ResourceManager resourceManager) {
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();

		// Viewport equals the screen size and is centered at half of it, so (0,0) is the
		// bottom-left corner and one unit is one pixel; at 800×480 the position is (400,240).
		backgroundCamera = new OrthographicCamera(w, h);		
		backgroundCamera.position.set(backgroundCamera.viewportWidth / 2, backgroundCamera.viewportHeight / 2, 0);
		backgroundCamera.update();
		
		// The main camera starts identical to the background one but is exposed through getCamera,
		// so it can move while the background stays fixed.
		camera = new OrthographicCamera(w, h);
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		camera.update();
		
		batch = new SpriteBatch();
		
		bgRenderer = new BackgroundRenderer(resourceManager);
	}
	
	public OrthographicCamera getCamera() {
		return camera;
	}
	
	public SpriteBatch getSpriteBatch() {
		return batch;
	}
	
	public void start(PuzzleScreenModel model) {
		// Step Box2D
		model.getWorld().step(1 / 60.0f, 10, 10);
		
		// Clear
		GL20 gl = Gdx.gl;
		gl.glClearColor(0f, 0f, 0f, 1f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Start rendering
		batch.setProjectionMatrix(backgroundCamera.combined);
		batch.begin();
		
		// Render background items
		bgRenderer.render(batch);
		
		// The batch has to be ended before its projection changes, then begun again, leaving it
		// open for drawing in main-camera space until finish.
		batch.end();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
	}
	
	public void render(PuzzleScreenModel model) {
	}
	
	public void finish(PuzzleScreenModel model) {
		batch.end();
	}
	
	public void dispose() {
		batch.dispose();
	}
}
