/*
 * Draws a puzzle's target outline until the puzzle is finished, then the finished image, the
 * picture backdrop and the picture. It has no physics body. syncPosition places the target sprite
 * at the model's bounds and the finish sprite relative to it, using both images' bounds from the
 * assets config.
 */
package com.welvetix.abc.view.puzzle;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.model.puzzle.TargetModel;
import com.welvetix.abc.screen.PuzzleScreen;
import com.welvetix.abc.view.Renderer;

public class TargetRenderer implements Renderer {
	
	/*
	 * Private 
	 */

	private SpriteBatch spriteBatch;
	private TargetModel target;
	private PuzzleScreen puzzleScreen;
	private Sprite targetSprite;
	private Sprite finishSprite;
	private Sprite bgPicSprite;
	private Sprite picSprite;

	/*
	 * Public
	 */

	public TargetRenderer(SpriteBatch spriteBatch, TargetModel target, PuzzleScreen puzzleScreen, ResourceManager resourceManager) {
		this.spriteBatch = spriteBatch;
		this.target = target;
		this.puzzleScreen = puzzleScreen;
		// Target and finish regions share the atlas "puzzles<pack>_png.pack" and differ by suffix,
		// e.g. "cat_target" and "cat_finish".
		targetSprite = resourceManager.createSprite("puzzles" + target.getPack() + "_png.pack", target.getId() + "_target");
		finishSprite = resourceManager.createSprite("puzzles" + target.getPack() + "_png.pack", target.getId() + "_finish");
		
		bgPicSprite = resourceManager.createSprite("common_png.pack", "puzzle_picture_bg");
		// The picture comes from the pack's jpg atlas under the target's picture alias, not its
		// id.
		picSprite = resourceManager.createSprite("puzzles" + target.getPack() + "_jpg.pack", target.getPicAlias());
	}
	
	public Sprite getTargetSprite() {
		return targetSprite;
	}
	
	public Sprite getBgPicSprite() {
		return bgPicSprite;
	}
	
	public Sprite getPicSprite() {
		return picSprite;
	}

	/**
	 * syncPosition does not place bgPicSprite or picSprite; they keep whatever position they are
	 * given through their getters.
	 */
	public void syncPosition() {
		Rectangle bounds = target.getBounds();
		targetSprite.setPosition(bounds.getX(), bounds.getY());
		Rectangle targetBounds = puzzleScreen.game.assetsConfig.getBounds(target.getId() + "_target.png");
		Rectangle finishBounds = puzzleScreen.game.assetsConfig.getBounds(target.getId() + "_finish.png");
		// Keeps the finish image's offset from the target as laid out in the assets: target at
		// (100,50), target asset at (10,20), finish asset at (4,12) puts the finish sprite at
		// (94,42).
		finishSprite.setPosition(bounds.getX() + finishBounds.getX() - targetBounds.getX(), bounds.getY() + finishBounds.getY() - targetBounds.getY());
	}

	/*
	 * Renderer
	 */

	@Override
	public void render() {
		if (target.isFinished()) {
			finishSprite.draw(spriteBatch);
			// Backdrop is drawn before the picture so the picture appears on top of it.
			bgPicSprite.draw(spriteBatch);
			picSprite.draw(spriteBatch);
		} else {
			targetSprite.draw(spriteBatch);
		}
	}

	@Override
	public void dispose() {
		
	}
	
	public SpriteBatch getSpriteBatch() {
		return spriteBatch;
	}

}
