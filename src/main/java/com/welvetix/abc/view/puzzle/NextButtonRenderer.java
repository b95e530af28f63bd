/*
 * Draws the "next" button and gives it a static Box2D body shaped from the common body config. The
 * body is the button's physics shape. The constructor builds both. Then syncPosition copies the
 * model's bounds into them, render draws the sprite on the shared batch, and dispose removes the
 * body from its world.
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
import com.welvetix.abc.model.puzzle.NextButtonModel;
import com.welvetix.abc.view.Renderer;

public class NextButtonRenderer implements Renderer {
	
	/*
	 * Private
	 */

	private SpriteBatch spriteBatch;
	private NextButtonModel nextButton;
	private Sprite sprite;
	private Body body;

	/*
	 * Public
	 */

	public NextButtonRenderer(SpriteBatch spriteBatch, NextButtonModel nextButton, World world, ResourceManager resourceManager) {
		this.spriteBatch = spriteBatch;
		this.nextButton = nextButton;
		// The sprite is created before the body because its width is passed to attachFixture
		// below.
		sprite = resourceManager.createSprite("common_png.pack", "next");

		// Body
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		FixtureDef fd = new FixtureDef();
		// The body is static, so the simulation never moves it, and only setTransform in
		// syncPosition changes where it is.
		body = world.createBody(bd);
		String key = "next.png";
		resourceManager.getBodyPack("data/commonBodyConf.json").attachFixture(body, key, fd, sprite.getWidth());
	}

	/**
	 * Places the sprite and the body at the model's lower-left corner with zero rotation, so the
	 * drawn image and the physics shape stay together; call it after the model's bounds change.
	 */
	public void syncPosition() {
		Rectangle bounds = nextButton.getBounds();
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
		// After this the body returned by getBody is destroyed and must not be used.
		body.getWorld().destroyBody(body);
	}
}
