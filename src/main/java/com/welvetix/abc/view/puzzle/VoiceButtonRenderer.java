/*
 * Draws a voice button and gives it a static Box2D body. Both come from the common atlas and body
 * config under the name returned by getKey. Subclasses change only that key. syncPosition moves
 * sprite and body to the model's bounds, render draws on the shared batch, and dispose destroys
 * the body in its world.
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
import com.welvetix.abc.model.puzzle.VoiceButtonModel;
import com.welvetix.abc.view.Renderer;

public class VoiceButtonRenderer implements Renderer {
	
	/*
	 * Private
	 */

	private SpriteBatch spriteBatch;
	private VoiceButtonModel voiceButton;
	private Sprite sprite;
	private Body body;

	/*
	 * Public
	 */

	public VoiceButtonRenderer(SpriteBatch spriteBatch, VoiceButtonModel voiceButton, World world, ResourceManager resourceManager) {
		this.spriteBatch = spriteBatch;
		this.voiceButton = voiceButton;
		// getKey is called during construction, so an override runs before the subclass's own
		// fields are initialized.
		sprite = resourceManager.createSprite("common_png.pack", getKey());
		
		// Body
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		FixtureDef fd = new FixtureDef();
		body = world.createBody(bd);
		// With the default key "voice" the fixture key is "voice.png", matching the "voice" atlas
		// region.
		String key = getKey() + ".png";
		resourceManager.getBodyPack("data/commonBodyConf.json").attachFixture(body, key, fd, sprite.getWidth());
	}

	/**
	 * Moves sprite and static body together to the model's lower-left corner with angle 0.
	 */
	public void syncPosition() {
		Rectangle bounds = voiceButton.getBounds();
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
		// The body from getBody must not be used after this call.
		body.getWorld().destroyBody(body);
	}
	
	/*
	 * Protected 
	 */
	
	protected String getKey() {
		return "voice";
	}
}
