/*
 * Controller for the puzzle screen's next button: syncPosition places it relative to the target's
 * picture background, show and hide switch body and model together, and touch down hides it and
 * asks the screen for the next puzzle.
 */
package com.welvetix.abc.controller.puzzle;

import com.badlogic.gdx.math.Rectangle;
import com.welvetix.abc.controller.Controller;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.puzzle.NextButtonModel;
import com.welvetix.abc.screen.PuzzleScreen;
import com.welvetix.abc.view.puzzle.NextButtonRenderer;

public class NextButtonController extends Controller<NextButtonModel, NextButtonRenderer, ControllerListener> {
	
	private PuzzleScreen puzzleScreen;

	public NextButtonController(NextButtonModel model, NextButtonRenderer renderer, PuzzleScreen puzzleScreen) {
		super(model, renderer);
		this.puzzleScreen = puzzleScreen;
	}
	
	public void hide() {
		// Body activity and model visibility are always changed together in this class.
		renderer.getBody().setActive(false);
		model.hide();
	}
	
	public void show() {
		renderer.getBody().setActive(true);
		model.show();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button ) {
		// Hiding happens before showNextPuzzle, so the button stays hidden unless the screen calls
		// show again.
		hide();
		
		puzzleScreen.showNextPuzzle();
		return false;
	}

	@Override
	public void create() {
		renderer.getBody().setUserData(this);
		
		model.getBounds().set(renderer.getSprite().getBoundingRectangle());
	}
	
	public void syncPosition() {
		// Reads the target's background as already laid out, so TargetController.create must have
		// run first.
		Rectangle bgPicBounds = puzzleScreen.getTargetController().getRenderer().getBgPicSprite().getBoundingRectangle();
		
		Rectangle bounds = puzzleScreen.game.assetsConfig.getBounds("next.png");
		// сохраняем исходное смещение относительно фона картинки
		Rectangle originalBgPicBounds = puzzleScreen.game.assetsConfig.getBounds("puzzle_picture_bg.png");
		// This keeps the asset layout offset: if next.png lies 40 px right of the background there
		// and the background now sits at x 300, the button goes to 340.
		bounds.setX(bgPicBounds.getX() + ((bounds.getX() - originalBgPicBounds.getX())));
		bounds.setY(bgPicBounds.getY() + ((bounds.getY() - originalBgPicBounds.getY())));
		
		model.getBounds().set(bounds);
		
		renderer.syncPosition();
	}
}
