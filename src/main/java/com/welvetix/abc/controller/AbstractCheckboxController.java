/*
 * Base controller for checkbox-like widgets: each touch release inverts the checked flag held in
 * the model, so two releases bring it back to where it started.
 */
package com.welvetix.abc.controller;

import com.badlogic.gdx.utils.Array;
import com.welvetix.abc.model.AbstractCheckboxModel;
import com.welvetix.abc.view.Renderer;

public abstract class AbstractCheckboxController<M extends AbstractCheckboxModel, R extends Renderer, L extends Object> 
			extends Controller<M, R, L> {
	private Array<AbstractCheckboxController<M,R,L>> relatedControllers = new Array<AbstractCheckboxController<M,R,L>>();

	public AbstractCheckboxController(M model, R renderer) {
		super(model, renderer);
	}
	
	public void addRelatedController(AbstractCheckboxController controller) {
		relatedControllers.add(controller);
	}

	public void toggleChecked() {
		// Reads the current flag and writes its negation, so false becomes true and true becomes
		// false.
		getModel().setChecked(!getModel().isChecked());
	}


	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		toggleChecked();
		
		return false;
	}

}
