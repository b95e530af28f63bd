/*
 * Draws a horizontal slider from a model's bounds and keeps static Box2D bodies for its minus
 * button, its plus button and four option marks, placed to match the drawn sprites. The
 * constructor loads five sprites and creates six bodies, whose fixtures come from the shared body
 * config. syncPosition must run whenever the model's bounds change: it places the sprites and
 * moves the bodies to match. render then draws the track, both buttons and all four options,
 * adding the selected marker on the option whose 1-based index equals the model value. dispose
 * removes the six bodies from their world.
 */
package com.welvetix.abc.view;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.model.SliderModel;

public class SliderRenderer implements Renderer {

	// Core
	private SpriteBatch spriteBatch;
	private SliderModel model;
	
	// Resources
	Sprite sliderSprite;
	Sprite optSprite;
	Sprite optSelectedSprite;
	Sprite minusSprite;
	Sprite plusSprite;
	Body minusBody;
	Body plusBody;
	/**
	 * Holds the four option bodies from left to right, so index i-1 is the body for option value i
	 * as render numbers them.
	 */
	Array<Body> optBodies;
	
	public SliderRenderer(SpriteBatch spriteBatch, SliderModel model, World world, ResourceManager resourceManager) {
		this.spriteBatch = spriteBatch;
		this.model = model;
		
		// Sprites
		sliderSprite = resourceManager.createSprite("common_png.pack", "slider");
		optSprite = resourceManager.createSprite("common_png.pack", "sliderOpt");
		optSelectedSprite = resourceManager.createSprite("common_png.pack", "sliderSelectedOpt");
		minusSprite = resourceManager.createSprite("common_png.pack", "sliderMinus");
		plusSprite = resourceManager.createSprite("common_png.pack", "sliderPlus");
		
		// Bodies
        
        // MinusBody
        BodyDef minusBodyDef = new BodyDef();
        minusBodyDef.type = BodyType.StaticBody;        
        FixtureDef minusFixtureDef = new FixtureDef();
        // The body is created at the world origin with a default FixtureDef and stays there until
        // syncPosition moves it.
        minusBody = world.createBody(minusBodyDef);
        String key = "sliderMinus.png";
        // The fixture shape is the "sliderMinus.png" entry of the body config, and the minus
        // sprite's width goes with it.
        resourceManager.getBodyPack("data/commonBodyConf.json").attachFixture(minusBody, key, minusFixtureDef, minusSprite.getWidth());
        
        // PlusBody
        BodyDef plusBodyDef = new BodyDef();
        plusBodyDef.type = BodyType.StaticBody;        
        FixtureDef plusFixtureDef = new FixtureDef();
        plusBody = world.createBody(plusBodyDef);
        key = "sliderPlus.png";
        resourceManager.getBodyPack("data/commonBodyConf.json").attachFixture(plusBody, key, plusFixtureDef, plusSprite.getWidth());
        
        // OptBodies
        optBodies = new Array<Body>();
        // The option count is fixed at four here and in the loops of syncPosition, render and
        // dispose, so changing it means changing all four loops.
        for (int i = 1; i <= 4; i++) {
        	BodyDef optBodyDef = new BodyDef();
            optBodyDef.type = BodyType.StaticBody;        
            FixtureDef optFixtureDef = new FixtureDef();
            Body body = world.createBody(optBodyDef);
            key = "sliderOpt.png";
            resourceManager.getBodyPack("data/commonBodyConf.json").attachFixture(body, key, optFixtureDef, optSprite.getWidth());
            optBodies.add(body);
        }
	}
	
	public void syncPosition() {
		Rectangle bounds = model.getBounds();
		sliderSprite.setPosition(bounds.getX(), bounds.getY());
		// The minus button sits left of the track with a gap of half the plus sprite's width, and
		// is centred vertically on the track.
		minusSprite.setPosition(sliderSprite.getX() - minusSprite.getWidth() - plusSprite.getWidth() * 0.5f,
				sliderSprite.getY() + sliderSprite.getHeight() / 2 - minusSprite.getHeight() / 2);
		// The body origin goes to the sprite's bottom-left corner, the same point the sprite is
		// drawn from.
		minusBody.setTransform(minusSprite.getX(), minusSprite.getY(), 0);
		plusSprite.setPosition(sliderSprite.getX() + sliderSprite.getWidth() + plusSprite.getWidth() * 0.5f,
				sliderSprite.getY() + sliderSprite.getHeight() / 2 - plusSprite.getHeight() / 2);
		plusBody.setTransform(plusSprite.getX(), plusSprite.getY(), 0);
		// Only the y of the option sprites is set here; render sets x for each option as it draws.
		optSprite.setY(sliderSprite.getY() + sliderSprite.getHeight() / 2 - optSprite.getHeight() / 2);
		optSelectedSprite.setY(optSprite.getY() + optSprite.getHeight() / 2 - optSelectedSprite.getHeight() / 2);
		// Options start a twentieth of the track width in and step by width/3.75: for a 300-wide
		// track the offsets are 15, 95, 175 and 255.
		float deltaX = sliderSprite.getWidth() / 20;
		for (int i = 1; i <= 4; i++) {
			// Each body gets the same x offset that render gives the matching option sprite, so
			// the body lines up with its drawn mark.
			optBodies.get(i - 1).setTransform(sliderSprite.getX() + deltaX, optSprite.getY(), 0);
			deltaX += sliderSprite.getWidth() / 3.75;
		}
	}
	
	/**
	 * Measures the track sprite only; the minus and plus buttons lie outside this width.
	 */
	public float getSliderHeight() {
		return sliderSprite.getHeight();
	}
	
	public float getSliderWidth() {
		return sliderSprite.getWidth();
	}
	
	public Body getMinusBody() {
		return minusBody;
	}
	
	public Body getPlusBody() {
		return plusBody;
	}
	
	public Array<Body> getOptBodies() {
		return optBodies;
	}
	
	@Override
	public void render() {
		sliderSprite.draw(spriteBatch);
		minusSprite.draw(spriteBatch);
		plusSprite.draw(spriteBatch);
		float deltaX = sliderSprite.getWidth() / 20;
		for (int i = 1; i <= 4; i++) {
			// One shared option sprite is moved and drawn four times rather than kept as four
			// sprites.
			optSprite.setX(sliderSprite.getX() + deltaX);
			deltaX += sliderSprite.getWidth() / 3.75;
			optSprite.draw(spriteBatch);
			// At most one option gets the selected marker, and a model value outside 1–4 draws
			// none.
			if (model.getValue() == i) {
				optSelectedSprite.setX(optSprite.getX() + optSprite.getWidth() / 2 - optSelectedSprite.getWidth() / 2);
				optSelectedSprite.draw(spriteBatch);
			}
		}
	}

	@Override
	public void dispose() {
		// The bodies are gone after this, so syncPosition must not be called on this renderer
		// again.
		minusBody.getWorld().destroyBody(minusBody);
		plusBody.getWorld().destroyBody(plusBody);
		for (int i = 1; i <= 4; i++) {
			optBodies.get(i - 1).getWorld().destroyBody(optBodies.get(i - 1));
		}
	}
	
}
