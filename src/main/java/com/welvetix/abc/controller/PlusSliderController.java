package com.welvetix.abc.controller;

import com.badlogic.gdx.InputAdapter;

/**
 * Input processor on the plus body of a slider.
 */
public class PlusSliderController extends InputAdapter {
	private AbstractSliderController<?, ?, ?> slider;

	public PlusSliderController(AbstractSliderController<?, ?, ?> slider) {
		this.slider = slider;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Acts on release; the slider keeps the value from going above its top mark.
		slider.nextValue();
		return false;
	}
}
