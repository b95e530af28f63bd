package com.welvetix.abc.controller;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.Array;
import com.welvetix.abc.view.Renderer;

/**
 * Base of every controller: joins a model to its renderer and receives the touches that
 * GameScreen forwards to the body it hit.
 */
public class Controller<M, R extends Renderer, L> extends InputAdapter {
	protected M model;
	protected R renderer;
	/**
	 * Filled only through addListener; nothing in this class ever reads or notifies these
	 * listeners.
	 */
	protected Array<L> listeners = new Array<L>();

	public Controller(M model, R renderer) {
		this.model = model;
		this.renderer = renderer;
	}

	public M getModel() {
		return model;
	}

	public R getRenderer() {
		return renderer;
	}

	public void addListener(L listener) {
		listeners.add(listener);
	}

	/**
	 * Empty hook for setup after construction; a subclass overrides it when it needs one.
	 */
	public void create() {
	}

	public void render() {
		renderer.render();
	}

	/**
	 * The renderer destroys its body, so the world must still be alive.
	 */
	public void dispose() {
		renderer.dispose();
	}
}
