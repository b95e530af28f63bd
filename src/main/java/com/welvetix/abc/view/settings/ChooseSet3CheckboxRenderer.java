/*
 * Ties a checkbox model to the rendering inherited from AbstractCheckboxRenderer and adds only a
 * fixed name, so all other behaviour comes from the base class.
 */
package com.welvetix.abc.view.settings;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.model.AbstractCheckboxModel;
import com.welvetix.abc.view.AbstractCheckboxRenderer;

/**
 * Renderer that used to display state of checkbox on options scene.
 */
public class ChooseSet3CheckboxRenderer extends AbstractCheckboxRenderer {
    public ChooseSet3CheckboxRenderer(SpriteBatch batch, AbstractCheckboxModel model, World world, ResourceManager resourceManager) {
        // All four arguments pass to the superclass unchanged, so any checking of them happens
        // there.
        super(batch, model, world, resourceManager);
    }

    @Override
    public String getName() {
        // This constant literal is the only difference from the other two set checkbox renderers.
        return "chooseSet_3_Label";
    }
}
