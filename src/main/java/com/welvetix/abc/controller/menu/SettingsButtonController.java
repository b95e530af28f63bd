/*
 * Controller for the menu's settings button: create pins it to the bottom-right corner using the
 * image size from assetsConfig, and a touch release opens settings through menuScreen.game.
 */
package com.welvetix.abc.controller.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.welvetix.abc.controller.Controller;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.menu.SettingsButtonModel;
import com.welvetix.abc.screen.MenuScreen;
import com.welvetix.abc.view.menu.SettingsButtonRenderer;

public class SettingsButtonController extends Controller<SettingsButtonModel, SettingsButtonRenderer, ControllerListener> {
	
	MenuScreen menuScreen;

	public SettingsButtonController(SettingsButtonModel model, SettingsButtonRenderer renderer, MenuScreen menuScreen) {
		super(model, renderer);
		this.menuScreen = menuScreen;
	}

	@Override
	public boolean touchUp( int x, int y, int pointer, int button ) {
		menuScreen.game.showSettings();
		return false;
	}
	
	@Override
	public void create() {
		renderer.getBody().setUserData(this);
		
		Rectangle bounds = menuScreen.game.assetsConfig.getBounds("settings.png");
		// A screen width of 800 and an image width of 96 put the left edge at 704, so the right
		// edge touches the screen edge.
		bounds.setX((float)Math.floor(Gdx.graphics.getWidth() - bounds.getWidth()));
		bounds.setY((float)Math.floor(0));
		
		model.getBounds().set(bounds);
		
		renderer.syncPosition();
	}
}
