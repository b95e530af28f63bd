/*
 * Draws one puzzle piece and keeps a static Box2D body matching its shape. Sprite and fixture both
 * come from the target's pack. The constructor creates both. syncPosition moves them to the piece
 * model's bounds, render draws on the shared batch, and dispose destroys the body in its world.
 */
package com.welvetix.abc.view.puzzle;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.model.puzzle.PieceModel;
import com.welvetix.abc.model.puzzle.TargetModel;
import com.welvetix.abc.view.Renderer;

public class PieceRenderer implements Renderer {
	
	/*
	 * Private
	 */

	private SpriteBatch spriteBatch;
	private PieceModel piece;
	private Sprite sprite;
	private Body body;

	/*
	 * Public
	 */

	public PieceRenderer(SpriteBatch spriteBatch, PieceModel piece, TargetModel target, World world, ResourceManager resourceManager) {
		this.spriteBatch = spriteBatch;
		this.piece = piece;
		// With pack "A" and target id "cat", the atlas is "puzzlesA_png.pack" and the region
		// "cat_piece", narrowed by the piece's sprite id.
		sprite = resourceManager.createSprite("puzzles" + target.getPack() + "_png.pack", target.getId() + "_piece", piece.getSpriteId());

		// Body
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		FixtureDef fd = new FixtureDef();
		body = world.createBody(bd);
		// The fixture is looked up by piece id in the pack's own config, here
		// "data/puzzlesABodyConf.json", and sized with the sprite width, so the sprite must exist
		// first.
		resourceManager.getBodyPack("data/puzzles" + target.getPack() + "BodyConf.json").attachFixture(body, piece.getId(), fd, sprite.getWidth());
	}

	/**
	 * Keeps the sprite and body at the model's lower-left corner, angle 0, so the physics shape
	 * follows the piece wherever the model moves it.
	 */
	public void syncPosition() {
		Rectangle bounds = piece.getBounds();
		sprite.setPosition(bounds.getX(), bounds.getY());
		body.setTransform(bounds.getX(), bounds.getY(), 0.0f);
	}
	
	public Sprite getSprite() {
		return sprite;
	}
	
	public Body getBody() {
		return body;
	}

	/*
	 * Renderer
	 */

	@Override
	public void render() {
		sprite.draw(spriteBatch);
	}

	@Override
	public void dispose() {
		body.getWorld().destroyBody(body);
	}
}
