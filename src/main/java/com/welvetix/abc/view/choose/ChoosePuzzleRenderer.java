/*
 * Draws a puzzle choice tile: a background sprite passed in by the caller, then the puzzle's own
 * image, looked up by the model id plus "_choose". It also keeps one static Box2D body shaped from
 * the background's config entry. syncPosition moves only the body to the model's bounds, while
 * render repositions the background from those bounds every frame. dispose destroys the body.
 */
package com.welvetix.abc.view.choose;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.model.choose.ChoosePuzzleModel;
import com.welvetix.abc.view.Renderer;

public class ChoosePuzzleRenderer implements Renderer {

	// Core
	private SpriteBatch spriteBatch;
	private ChoosePuzzleModel model;
	
	// Resources
	private Sprite sprite;
	private Body body;
	private Sprite bgSprite;
	
	public ChoosePuzzleRenderer(SpriteBatch spriteBatch, ChoosePuzzleModel model, World world, Sprite bgSprite, ResourceManager resourceManager) {
        this.spriteBatch = spriteBatch;
        this.model = model;
        
        // Sprite
        sprite = resourceManager.createSprite("common_jpg.pack", model.getId() + "_choose");
        
        // Body
        BodyDef bd = new BodyDef();
        bd.type = BodyType.StaticBody;        
        FixtureDef fd = new FixtureDef();
        body = world.createBody(bd);
        String key = "chooseBg.png";
        // render sets this sprite's position before every draw, so one background sprite can serve
        // several renderers.
        this.bgSprite = bgSprite;
        // The fixture uses the "chooseBg.png" entry and the background's width, not the puzzle
        // sprite's.
        resourceManager.getBodyPack("data/commonBodyConf.json").attachFixture(body, key, fd, bgSprite.getWidth());
	}
	
	public void syncPosition() {
		Rectangle bounds = model.getBounds();
		// Only the body moves here; neither sprite is positioned by syncPosition.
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
		Rectangle bounds = model.getBounds();
		bgSprite.setPosition(bounds.getX(), bounds.getY());
		bgSprite.draw(spriteBatch);
		// This class never sets the puzzle sprite's position; callers reach it through getSprite.
		sprite.draw(spriteBatch);
	}

	@Override
	public void dispose() {
		body.getWorld().destroyBody(body);
	}

}
