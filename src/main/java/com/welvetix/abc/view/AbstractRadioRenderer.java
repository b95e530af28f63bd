/*
 * Draws a radio button as a selected or unselected circle image followed by a label image chosen
 * by the subclass name, and gives the label a static physics body from a fixture file.
 * syncPosition lays the pieces out from the model's bounds, and render picks the circle image from
 * the model's selected state. getName runs in the constructor, before subclass fields are set, so
 * it must not depend on them.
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
import com.welvetix.abc.model.AbstractRadioModel;

public abstract class AbstractRadioRenderer implements Renderer {

  private SpriteBatch spriteBatch;
  private AbstractRadioModel model;
  private Sprite sprite;
  private Sprite selectedSprite;
  private Sprite unselectedSprite;
  private Body body;

  public AbstractRadioRenderer(SpriteBatch spriteBatch, AbstractRadioModel model, World world,
                               ResourceManager resourceManager) {
    this.spriteBatch = spriteBatch;
    this.model = model;

    sprite = resourceManager.createSprite("common_png.pack",getName());
    selectedSprite = resourceManager.createSprite("common_png.pack","radio");
    unselectedSprite = resourceManager.createSprite("common_png.pack","radio_unselected");

    BodyDef bodyDef = new BodyDef();
    bodyDef.type = BodyDef.BodyType.StaticBody;
    FixtureDef fixtureDef = new FixtureDef();
    body = world.createBody(bodyDef);
    // The fixture is looked up under the name plus ".png" and scaled to the label's width.
    resourceManager.getBodyPack("data/commonBodyConf.json").attachFixture(body, getName() + ".png",
        fixtureDef,sprite.getWidth());
  }

  public void syncPosition() {
    Rectangle bounds = model.getBounds();
    // Unlike the checkbox, the circle is not centred vertically but aligned with the bottom of the
    // bounds.
    selectedSprite.setPosition(bounds.getX(),bounds.getY());
    unselectedSprite.setPosition(selectedSprite.getX(),selectedSprite.getY());
    // The label is offset by 1.3 circle widths, so a 40-pixel circle at x 100 puts the label at x
    // 152.
    sprite.setPosition(bounds.getX() + selectedSprite.getWidth() * 1.3f,
        bounds.getY());

    // The body tracks the label's position, not the circle's.
    body.setTransform(sprite.getX(),sprite.getY(),0f);
  }

  public Sprite getSprite() {
    return sprite;
  }

  public Body getBody() {
    return body;
  }

  @Override
  public void render() {
    if (model.isSelected()) {
      selectedSprite.draw(spriteBatch);
    } else {
      unselectedSprite.draw(spriteBatch);
    }
    sprite.draw(spriteBatch);
  }

  @Override
  public void dispose() {
    // Releases only the body; the shared batch stays with its owner.
    body.getWorld().destroyBody(body);
  }

  public abstract String getName();
}
