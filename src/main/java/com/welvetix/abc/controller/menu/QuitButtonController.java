/*
 * Controller for the menu's quit button: create centres it horizontally just below the start
 * button, and a touch release quits through the menu screen's game. setStartButtonController must
 * be called, and the start button laid out, before create.
 */
package com.welvetix.abc.controller.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.welvetix.abc.controller.Controller;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.menu.QuitButtonModel;
import com.welvetix.abc.screen.MenuScreen;
import com.welvetix.abc.view.menu.QuitButtonRenderer;

public class QuitButtonController extends Controller<QuitButtonModel, QuitButtonRenderer, ControllerListener> {
	
	private StartButtonController startButtonController;
	
	MenuScreen menuScreen;

	public QuitButtonController(QuitButtonModel model, QuitButtonRenderer renderer, MenuScreen menuScreen) {
		super(model, renderer);
		this.menuScreen = menuScreen;
	}

	@Override
	public boolean touchUp( int x, int y, int pointer, int button ) {
		menuScreen.game.quit();
		return false;
	}

	public void setStartButtonController(StartButtonController startButtonController) {
		this.startButtonController = startButtonController;
	}

	@Override
	public void create() {
		renderer.getBody().setUserData(this);
		
		Rectangle bounds = menuScreen.game.assetsConfig.getBounds("quit.png");
		bounds.setX((float)Math.floor(Gdx.graphics.getWidth() / 2 - bounds.getWidth() / 2));
		// With the start button at y 300 and a 60 high quit image, y = floor(300 - 60 + 10) = 250,
		// so the two overlap by a sixth of the quit height.
		bounds.setY((float)Math.floor(startButtonController.getModel().getBounds().getY()
											- bounds.getHeight() + bounds.getHeight() / 6));
		
		model.getBounds().set(bounds);
		
		renderer.syncPosition();
	}
}
