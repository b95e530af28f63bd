package com.welvetix.abc.view.puzzle;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.model.puzzle.RestartButtonModel;
import com.welvetix.abc.view.Renderer;

/**
 * Draws the "restart" button and gives it a static Box2D body shaped from the common body config,
 * kept as its physics shape. The constructor builds sprite and body. syncPosition moves both to
 * the model's bounds, render draws on the shared batch, and dispose removes the body from its
 * world.
 */
public class RestartButtonRenderer implements Renderer {
	
	/*
	 * Private
	 */

	private SpriteBatch spriteBatch;
	private RestartButtonModel restartButton;
	private Sprite sprite;
	private Body body;

	/*
	 * Public
	 */

	public RestartButtonRenderer(SpriteBatch spriteBatch, RestartButtonModel restartButton, World world, ResourceManager resourceManager) {
		this.spriteBatch = spriteBatch;
		this.restartButton = restartButton;
		// Created before the body because the fixture is sized from this sprite's width.
		sprite  = resourceManager.createSprite("common_png.pack", "restart");
		
		// Body
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		FixtureDef fd = new FixtureDef();
		body = world.createBody(bd);
		String key = "restart.png";
		// The fixture key is the image file name "restart.png", while the atlas region above is
		// "restart" without the extension.
		resourceManager.getBodyPack("data/commonBodyConf.json").attachFixture(body, key, fd, sprite.getWidth());
	}

	/**
	 * Puts sprite and body at the model's lower-left corner with zero angle; the static body moves
	 * only through this call.
	 */
	public void syncPosition() {
		Rectangle bounds = restartButton.getBounds();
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
		// The body from getBody is invalid after this call.
		body.getWorld().destroyBody(body);
	}
}
