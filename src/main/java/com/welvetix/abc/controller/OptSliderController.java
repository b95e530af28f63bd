package com.welvetix.abc.controller;

import com.badlogic.gdx.InputAdapter;

/**
 * Input processor on one option mark of a slider; selects that mark's value.
 */
public class OptSliderController extends InputAdapter {
	private AbstractSliderController<?, ?, ?> slider;
	/**
	 * Fixed at construction; every release sets exactly this value, whatever the current one is.
	 */
	private int value;

	public OptSliderController(AbstractSliderController<?, ?, ?> slider, int value) {
		this.slider = slider;
		this.value = value;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// False leaves the event unhandled for any processor after this one.
		slider.setValue(value);
		return false;
	}
}
