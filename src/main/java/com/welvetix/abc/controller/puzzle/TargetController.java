/*
 * Lays out the puzzle target and its picture. create puts the target right of the back button,
 * centred vertically, and centres the picture background in the space to its right. If the
 * background overflows, it is pinned to the right edge and the target recentred in the space left.
 * The back button must be set and laid out first.
 */
package com.welvetix.abc.controller.puzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.welvetix.abc.controller.BackButtonController;
import com.welvetix.abc.controller.Controller;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.puzzle.TargetModel;
import com.welvetix.abc.view.puzzle.TargetRenderer;

public class TargetController extends Controller<TargetModel, TargetRenderer, ControllerListener> {
	
	private BackButtonController backButtonController;

	public TargetController(TargetModel model, TargetRenderer renderer) {
		super(model, renderer);
	}
	
	public void setBackButtonController(BackButtonController backButtonController) {
		this.backButtonController = backButtonController;
	}

	@Override
	public void create() {
		Rectangle backBounds = backButtonController.getModel().getBounds();
		Rectangle bounds = backButtonController.game.assetsConfig.getBounds(model.getId() + "_target.png");
		
		// The left gap repeats the back button's margin: with back at x 6 and width 64, the target
		// starts at 2*6+64 = 76.
		bounds.setX(2*backBounds.getX() + backBounds.getWidth());
		bounds.setY(Gdx.graphics.getHeight() / 2 - bounds.getHeight() / 2);
		
		Rectangle bgPicBounds = backButtonController.game.assetsConfig.getBounds("puzzle_picture_bg.png");
		// The copy is taken before bgPicBounds moves, so the layout position of the background is
		// still known for the picture offset below.
		Rectangle originalBounds = new Rectangle(bgPicBounds);
		float boundsRight = bounds.getX() + bounds.getWidth();
		// Centre of the free area right of the target, minus half the background: a screen of 800,
		// a target right edge of 300 and a background 400 wide give floor(250 + 300 - 200) = 350.
		bgPicBounds.setX((float)Math.floor((Gdx.graphics.getWidth() - bounds.getX() - bounds.getWidth())/ 2f + boundsRight -
												renderer.getBgPicSprite().getWidth() / 2f));
		bgPicBounds.setY((float)Math.floor(Gdx.graphics.getHeight() / 2 - renderer.getBgPicSprite().getHeight() / 2f));
		
		// если фон картинки выходит за правый край экрана,
		// прижимаем его к правому краю
		if((bgPicBounds.getX() + bgPicBounds.getWidth()) > Gdx.graphics.getWidth()) {
			bgPicBounds.setX(Gdx.graphics.getWidth() - bgPicBounds.getWidth());
			
			// мишень центрируем в оставшемся слева месте
			bounds.setX((float)Math.floor(bgPicBounds.getX()/2f - bounds.getWidth()/2f));
			// Clamps to 0 when the target is wider than twice the space left of the background.
			if(bounds.getX() < 0)
				bounds.setX(0);
		}
		
		model.getBounds().set(bounds);
		
		renderer.getBgPicSprite().setPosition(bgPicBounds.getX(), bgPicBounds.getY());
		
		Rectangle picBounds = backButtonController.game.assetsConfig.getBounds(model.getPicFile());
		// сохраняем исходное смещение относительно фона картинки
		picBounds.setX(bgPicBounds.getX() + ((picBounds.getX() - originalBounds.getX())));
		picBounds.setY(bgPicBounds.getY() + ((picBounds.getY() - originalBounds.getY())));
		renderer.getPicSprite().setPosition(picBounds.getX(), picBounds.getY());
		
		renderer.syncPosition();
	}
}
