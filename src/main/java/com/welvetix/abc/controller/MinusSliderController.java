package com.welvetix.abc.controller;

import com.badlogic.gdx.InputAdapter;

/**
 * Input processor on the minus body of a slider.
 */
public class MinusSliderController extends InputAdapter {
	private AbstractSliderController<?, ?, ?> slider;

	public MinusSliderController(AbstractSliderController<?, ?, ?> slider) {
		this.slider = slider;
	}

	/**
	 * Returning false leaves the touch-up unhandled, so later input processors still get it.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Acts on release; the slider keeps the value from going below its lowest mark.
		slider.prevValue();
		return false;
	}
}
