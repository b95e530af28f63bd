/*
 * Draws the settings button and keeps a static Box2D body at the same position, which callers get
 * through getBody. The constructor loads the sprite and creates the body with its fixture.
 * syncPosition moves the sprite and the body together to the model's bounds origin, and should run
 * whenever those bounds change. dispose removes the body from its world.
 */
package com.welvetix.abc.view.menu;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.model.menu.SettingsButtonModel;
import com.welvetix.abc.view.Renderer;

public class SettingsButtonRenderer implements Renderer {

	// Core
	private SpriteBatch spriteBatch;
	private SettingsButtonModel settingsButton;
	
	// Resources
	private Sprite sprite;
	private Body body;
	
	public SettingsButtonRenderer(SpriteBatch spriteBatch, SettingsButtonModel settingsButton, World world, ResourceManager resourceManager) {
        this.spriteBatch = spriteBatch;
        this.settingsButton = settingsButton;
        
        // Sprite
        sprite = resourceManager.createSprite("common_png.pack", "settings");
        
        // Body
        BodyDef bd = new BodyDef();
        bd.type = BodyType.StaticBody;        
        FixtureDef fd = new FixtureDef();
        // The new body sits at the world origin until the first syncPosition call moves it.
        body = world.createBody(bd);
        String key = "settings.png";
        // The fixture shape is the "settings.png" entry of the shared body config, and the
        // settings sprite's width goes with it.
        resourceManager.getBodyPack("data/commonBodyConf.json").attachFixture(body, key, fd, sprite.getWidth());
	}
	
	public void syncPosition() {
		Rectangle bounds = settingsButton.getBounds();
		sprite.setPosition(bounds.getX(), bounds.getY());
		// The body takes the same bottom-left point as the sprite, with zero angle, so the drawn
		// button and its body line up.
		body.setTransform(bounds.getX(), bounds.getY(), 0);
	}
	
	public Sprite getSprite() {
		return sprite;
	}
	
	public Body getBody() {
		return body;
	}
	
	@Override
	public void render() {
		sprite.draw(spriteBatch);
	}

	@Override
	public void dispose() {
		// Once the body is destroyed, syncPosition must not run again on this renderer.
		body.getWorld().destroyBody(body);
	}

}
