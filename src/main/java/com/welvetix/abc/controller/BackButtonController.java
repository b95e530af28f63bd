/*
 * Controller for the back button: create puts it in the top-left corner with a margin scaled to
 * screen height, and a touch release calls game.back().
 */
package com.welvetix.abc.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.welvetix.abc.AbcGame;
import com.welvetix.abc.model.BackButtonModel;
import com.welvetix.abc.view.BackButtonRenderer;

public class BackButtonController extends Controller<BackButtonModel, BackButtonRenderer, ControllerListener> {
	
	public AbcGame game;

	public BackButtonController(BackButtonModel model, BackButtonRenderer renderer, AbcGame game) {
		super(model, renderer);
		this.game = game;
	}

	@Override
	public boolean touchUp( int x, int y, int pointer, int button ) {
		game.back();
		return false;
	}

	@Override
	public void create() {
		renderer.getBody().setUserData(this);
		Rectangle bounds = game.assetsConfig.getBounds("back.png");
		// A screen height of 480 gives 480*10/800 = 6 in integer arithmetic before floor is
		// applied.
		bounds.setX((float)Math.floor(Gdx.graphics.getHeight()*10/800)); // 10px in 800 height mode
		// The margin read back from X is reused from the top edge: y = height - buttonHeight -
		// margin.
		bounds.setY((float)Math.floor(Gdx.graphics.getHeight() - bounds.getHeight() - bounds.getX()));
		
		model.getBounds().set(bounds);
		
		renderer.syncPosition();
	}
}
