/*
 * Controller for the puzzle screen's restart button: create takes its bounds from the sprite's
 * current rectangle, show and hide switch body and model together, and touch down hides it before
 * asking the screen to restart.
 */
package com.welvetix.abc.controller.puzzle;

import com.badlogic.gdx.math.Rectangle;
import com.welvetix.abc.controller.Controller;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.puzzle.RestartButtonModel;
import com.welvetix.abc.screen.PuzzleScreen;
import com.welvetix.abc.view.puzzle.RestartButtonRenderer;

public class RestartButtonController extends Controller<RestartButtonModel, RestartButtonRenderer, ControllerListener> {
	
	private PuzzleScreen puzzleScreen;

	public RestartButtonController(RestartButtonModel model, RestartButtonRenderer renderer, PuzzleScreen puzzleScreen) {
		super(model, renderer);
		this.puzzleScreen = puzzleScreen;
	}
	
	public void hide() {
		renderer.getBody().setActive(false);
		model.hide();
	}
	
	public void show() {
		renderer.getBody().setActive(true);
		model.show();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button ) {
		// After a restart the button stays hidden until something calls show.
		hide();
		
		puzzleScreen.restartPuzzle();
		return false;
	}

	@Override
	public void create() {
		renderer.getBody().setUserData(this);
		Rectangle bounds = renderer.getSprite().getBoundingRectangle();
		model.getBounds().set(bounds);
		renderer.syncPosition();
	}
}
