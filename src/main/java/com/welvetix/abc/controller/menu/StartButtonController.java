/*
 * Controller for the menu's start button: create(Sprite) centres it horizontally just under the
 * logo, and a touch release starts the game through the menu screen.
 */
package com.welvetix.abc.controller.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.welvetix.abc.controller.Controller;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.menu.StartButtonModel;
import com.welvetix.abc.screen.MenuScreen;
import com.welvetix.abc.view.menu.StartButtonRenderer;

public class StartButtonController extends Controller<StartButtonModel, StartButtonRenderer, ControllerListener> {
	
	MenuScreen menuScreen;

	public StartButtonController(StartButtonModel model, StartButtonRenderer renderer, MenuScreen menuScreen) {
		super(model, renderer);
		this.menuScreen = menuScreen;
	}

	@Override
	public boolean touchUp( int x, int y, int pointer, int button ) {
		menuScreen.startGame();
		return false;
	}

	/**
	 * This takes the logo sprite instead of overriding the no-argument create, so the logo must
	 * already be positioned. QuitButtonController later reads this button's y.
	 */
	public void create(Sprite logo) {
		renderer.getBody().setUserData(this);
		
		Rectangle bounds = menuScreen.game.assetsConfig.getBounds("start.png");
		bounds.setX((float)Math.floor(Gdx.graphics.getWidth() / 2 - bounds.getWidth() / 2));
		// The button's top ends h/6 above the logo's y; for example, a 60 high button overlaps the
		// logo by 10.
		bounds.setY((float)Math.floor(logo.getY() - bounds.getHeight() + bounds.getHeight() / 6));
		
		model.getBounds().set(bounds);
		
		renderer.syncPosition();
	}
}
