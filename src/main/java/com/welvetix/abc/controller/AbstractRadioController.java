/*
 * Base controller for radio-button groups: a touch release marks this model selected, then
 * deselects every controller registered through addRelatedController, so among them only this one
 * stays selected.
 */
package com.welvetix.abc.controller;

import com.badlogic.gdx.utils.Array;
import com.welvetix.abc.model.AbstractRadioModel;
import com.welvetix.abc.view.Renderer;

public abstract class AbstractRadioController<M extends AbstractRadioModel, R extends Renderer, L extends Object> 
			extends Controller<M, R, L> {
	private Array<AbstractRadioController<M,R,L>> relatedControllers = new Array<AbstractRadioController<M,R,L>>();

	public AbstractRadioController(M model, R renderer) {
		super(model, renderer);
	}
	
	/**
	 * Registration is one-way, and adding the same controller twice stores it twice.
	 */
	public void addRelatedController(AbstractRadioController controller) {
		relatedControllers.add(controller);
	}

	public void setSelected(boolean selected) {
		getModel().setSelected(selected);
	}


	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		setSelected(true);
		// Self-selection comes first, so a controller listed as its own relative would end up
		// deselected.
		for(AbstractRadioController controller : relatedControllers) {
			controller.setSelected(false);
		}
		
		return false;
	}

}
