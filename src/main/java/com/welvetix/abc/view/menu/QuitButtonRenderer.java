/*
 * Draws the quit button and keeps a static Box2D body at the same spot, which callers reach
 * through getBody. The constructor creates the sprite and the body. syncPosition copies the
 * model's bounds origin to both and should run before render whenever the bounds change. dispose
 * destroys the body.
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
import com.welvetix.abc.model.menu.QuitButtonModel;
import com.welvetix.abc.view.Renderer;

public class QuitButtonRenderer implements Renderer {

	// Core
	private SpriteBatch spriteBatch;
	private QuitButtonModel quitButton;
	
	// Resources
	private Sprite sprite;
	private Body body;
	
	public QuitButtonRenderer(SpriteBatch spriteBatch, QuitButtonModel quitButton, World world, ResourceManager resourceManager) {
        this.spriteBatch = spriteBatch;
        this.quitButton = quitButton;
        
        // Sprite
        sprite = resourceManager.createSprite("common_png.pack", "quit");
        
        // Body
        BodyDef bd = new BodyDef();
        bd.type = BodyType.StaticBody;        
        FixtureDef fd = new FixtureDef();
        // The body starts at the world origin and stays there until syncPosition moves it.
        body = world.createBody(bd);
        String key = "quit.png";
        // The fixture comes from the "quit.png" entry of the shared body config, with the sprite's
        // width passed along.
        resourceManager.getBodyPack("data/commonBodyConf.json").attachFixture(body, key, fd, sprite.getWidth());
	}
	
	public void syncPosition() {
		Rectangle bounds = quitButton.getBounds();
		sprite.setPosition(bounds.getX(), bounds.getY());
		// The sprite and the body share the bounds' bottom-left corner, at zero rotation.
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
		// The body is destroyed here, so syncPosition must not be called on this renderer
		// afterwards.
		body.getWorld().destroyBody(body);
	}

}
