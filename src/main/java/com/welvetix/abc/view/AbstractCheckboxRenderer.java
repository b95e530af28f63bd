/*
 * Draws a checkbox as a checked or unchecked box image followed by a label image chosen by the
 * subclass name, and gives the label a static physics body shaped from a fixture file.
 * syncPosition places the box, the label and the body from the model's bounds, and render picks
 * the box image from the model's checked state. getName is called from the constructor, before
 * subclass fields are set, so it must return a value that does not depend on them.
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
import com.welvetix.abc.model.AbstractCheckboxModel;

public abstract class AbstractCheckboxRenderer implements Renderer {
  private SpriteBatch spriteBatch;
  private AbstractCheckboxModel model;
  private Sprite sprite;
  private Sprite checkedSprite;
  private Sprite uncheckedSprite;
  private Body body;

  public AbstractCheckboxRenderer(SpriteBatch spriteBatch, AbstractCheckboxModel model, World world,
                                  ResourceManager resourceManager) {
    this.spriteBatch = spriteBatch;
    this.model = model;

    sprite = resourceManager.createSprite("common_png.pack",getName());
    checkedSprite = resourceManager.createSprite("common_png.pack","checkbox");
    uncheckedSprite = resourceManager.createSprite("common_png.pack","checkbox_unchecked");

    BodyDef bodyDef = new BodyDef();
    bodyDef.type = BodyDef.BodyType.StaticBody;
    FixtureDef fixtureDef = new FixtureDef();
    body = world.createBody(bodyDef);
    // The fixture is found under the name plus ".png" and scaled to the label's width.
    resourceManager.getBodyPack("data/commonBodyConf.json").attachFixture(body, getName() + ".png",
        fixtureDef,sprite.getWidth());
  }

  public void syncPosition() {
    Rectangle bounds = model.getBounds();
    // The box is centred vertically in the bounds; with bounds y 200, height 60 and a 40-pixel
    // box, the box sits at y 210.
    checkedSprite.setPosition(bounds.getX(),
        bounds.getY() + bounds.getHeight() / 2 - checkedSprite.getHeight() / 2);
    uncheckedSprite.setPosition(checkedSprite.getX(),checkedSprite.getY());
    // The label starts 1.2 box widths to the right, so a 40-pixel box at x 100 puts the label at x
    // 148.
    sprite.setPosition(bounds.getX() + checkedSprite.getWidth() * 1.2f,
        bounds.getY());

    // The body follows the label, not the box.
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
    if (model.isChecked()) {
      checkedSprite.draw(spriteBatch);
    } else {
      uncheckedSprite.draw(spriteBatch);
    }
    sprite.draw(spriteBatch);
  }

  @Override
  public void dispose() {
    // Only the body is released; the batch is shared and owned by the screen.
    body.getWorld().destroyBody(body);
  }

  public abstract String getName();
}
