/*
 * Base controller for a four-step slider: create gives the minus, plus and four option bodies
 * small controllers that hold this one, and prevValue and nextValue step the model value but stop
 * at 1 and 4.
 */
package com.welvetix.abc.controller;

import com.welvetix.abc.model.SliderModel;
import com.welvetix.abc.view.SliderRenderer;

public abstract class AbstractSliderController<M extends SliderModel, R extends SliderRenderer, L extends Object> 
			extends Controller<M, R, L> {
	
	public AbstractSliderController(M model, R renderer) {
		super(model, renderer);
	}
	
	@Override
	public void create() {
		renderer.getMinusBody().setUserData(new MinusSliderController(this));
		renderer.getPlusBody().setUserData(new PlusSliderController(this));
		// Option number i runs 1 to 4 while the list index is i-1, so getOptBodies must hold at
		// least four bodies.
		for(int i=1; i<= 4; i++) {
			renderer.getOptBodies().get(i-1).setUserData(new OptSliderController(this, i));
		}
	}

	public void prevValue() {
		if(model.getValue() > 1)
			setValue(model.getValue()-1);
	}
	
	public void nextValue() {
		if(model.getValue() < 4)
			setValue(model.getValue()+1);
	}
	
	public void setValue(int value) {
		model.setValue(value);
	}
}
