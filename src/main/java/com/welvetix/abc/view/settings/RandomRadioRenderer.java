/*
 * Ties a radio model to the rendering inherited from AbstractRadioRenderer and adds only a fixed
 * name, so all other behaviour comes from the base class.
 */
package com.welvetix.abc.view.settings;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.model.AbstractRadioModel;
import com.welvetix.abc.view.AbstractRadioRenderer;

/**
 * Renderer that used to display state of radio button on options scene.
 */
public class RandomRadioRenderer extends AbstractRadioRenderer {
    public RandomRadioRenderer(SpriteBatch batch, AbstractRadioModel model, World world, ResourceManager resourceManager) {
        // All four arguments pass to the superclass unchanged, so any checking of them happens
        // there.
        super(batch, model, world, resourceManager);
    }

    @Override
    public String getName() {
        // This constant literal is all that separates this renderer from OrderedRadioRenderer.
        return "randomChange";
    }
}
