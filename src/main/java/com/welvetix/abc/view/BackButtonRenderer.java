/*
 * Draws the back button sprite and keeps a static physics body, built from the "back.png" fixture
 * and scaled to the sprite width, in step with it. syncPosition moves both to the origin of the
 * model's bounds, render draws the sprite into the shared batch, and dispose removes the body from
 * its world.
 */
package com.welvetix.abc.view;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.model.BackButtonModel;

public class BackButtonRenderer implements Renderer {

  private SpriteBatch spriteBatch;
  private BackButtonModel backButton;
  private Sprite sprite;
  private Body body;

  public BackButtonRenderer(SpriteBatch spriteBatch, BackButtonModel backButton, World world,
                            ResourceManager resourceManager) {
    this.spriteBatch = spriteBatch;
    this.backButton = backButton;

    sprite = resourceManager.createSprite("common_png.pack","back");

    BodyDef bodyDef = new BodyDef();
    bodyDef.type = BodyDef.BodyType.StaticBody;
    FixtureDef fixtureDef = new FixtureDef();
    body = world.createBody(bodyDef);
    resourceManager.getBodyPack("data/commonBodyConf.json").attachFixture(body, "back.png",
        fixtureDef,sprite.getWidth());
  }

  public void syncPosition() {
    Rectangle bounds = backButton.getBounds();
    sprite.setPosition(bounds.getX(),bounds.getY());
    // The body is moved to the same corner as the sprite so the two stay together.
    body.setTransform(bounds.getX(),bounds.getY(),0f);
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
    // Only the body is destroyed; the batch belongs to the screen.
    body.getWorld().destroyBody(body);
  }
}
