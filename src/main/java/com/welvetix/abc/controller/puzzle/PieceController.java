/*
 * Controller for a draggable puzzle piece. touchDown saves the bounds and touch point, and
 * touchDragged moves the piece by the finger's offset within the screen. touchUp either snaps the
 * piece to its target, disables its body and notifies the listeners, or restores the saved bounds.
 * A sound plays on press and on release.
 */
package com.welvetix.abc.controller.puzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.controller.Controller;
import com.welvetix.abc.model.puzzle.PieceModel;
import com.welvetix.abc.view.puzzle.PieceRenderer;

public class PieceController extends Controller<PieceModel, PieceRenderer, PieceControllerListener> {
	/**
	 * These are the bounds captured at touch down; drag offsets are added to them, and a failed
	 * drop restores them.
	 */
	private Rectangle untachedBounds = new Rectangle();
	private Vector2 touchPoint = new Vector2();
	private final float TOUCH_VOLUME = 0.4f;
	
	private ResourceManager resourceManager;

	public PieceController(PieceModel model, PieceRenderer renderer, ResourceManager resourceManager) {
		super(model, renderer);
		this.resourceManager = resourceManager;
	}
	
	@Override
	public boolean touchDown( int x, int y, int pointer, int button ) {
		untachedBounds.set(model.getBounds());
		touchPoint.set(x, y);
		resourceManager.playSound("data/sounds/touchDown.ogg", TOUCH_VOLUME);
		
		return false;
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		float x = untachedBounds.getX();
		float y = untachedBounds.getY();
		x += screenX - touchPoint.x;
		// Subtracting turns a touch moved 20 px down the screen into a y 20 lower.
		y -= screenY - touchPoint.y;
		// This keeps the piece fully on screen: on an 800 wide screen a 100 wide piece keeps x
		// between 0 and 700.
		x = Math.max(Math.min(x, Gdx.graphics.getWidth() - untachedBounds.getWidth()), 0);
		y = Math.max(Math.min(y, Gdx.graphics.getHeight() - untachedBounds.getHeight()), 0);
		model.getBounds().setX(x);
		model.getBounds().setY(y);
		
		renderer.syncPosition();
		return false;
	}

	@Override
	public boolean touchUp( int screenX, int screenY, int pointer, int button ) {		
		if(model.isTargetMatch()) {
			model.markFixed();
			
			renderer.getBody().setActive(false);
			// The piece snaps to the target's corner rather than staying at the drop point.
			model.getBounds().setX(model.getTarget().x);
			model.getBounds().setY(model.getTarget().y);
			
			renderer.syncPosition();
			
			for(PieceControllerListener listener : listeners) {
				listener.pieceTargetMatched(this);
			}
		} else {
			model.getBounds().set(untachedBounds);
		}
		
		renderer.syncPosition();
		resourceManager.playSound("data/sounds/touchUp.ogg", TOUCH_VOLUME);
		return false;
	}

	@Override
	public void create() {
		renderer.getBody().setUserData(this);
		renderer.syncPosition();
	}
}
