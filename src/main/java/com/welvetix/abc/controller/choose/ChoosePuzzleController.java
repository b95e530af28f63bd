/*
 * Controller for one puzzle tile on the choose screen: a touch release reports the model's id to
 * the ChooseScreen given through setChooseScreen.
 */
package com.welvetix.abc.controller.choose;

import com.welvetix.abc.controller.Controller;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.choose.ChoosePuzzleModel;
import com.welvetix.abc.screen.ChooseScreen;
import com.welvetix.abc.view.choose.ChoosePuzzleRenderer;

public class ChoosePuzzleController extends Controller<ChoosePuzzleModel, ChoosePuzzleRenderer, ControllerListener> {
	
	private ChooseScreen chooseSreen;

	public ChoosePuzzleController(ChoosePuzzleModel model,
			ChoosePuzzleRenderer renderer) {
		super(model, renderer);
	}
	
	@Override
	public void create() {
		super.create();
		
		renderer.getBody().setUserData(this);
	}
	
	public void setChooseScreen(ChooseScreen chooseSreen) {
		this.chooseSreen = chooseSreen;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// setChooseScreen must have been called before the first touch release, or chooseSreen is
		// still null here.
		chooseSreen.puzzleChoosed(model.getId());
		return false;
	}

}
