/*
 * Reuses the voice button's sprite and Box2D body setup but looks up the "voice_picture" region
 * and its fixture instead of "voice".
 */
package com.welvetix.abc.view.puzzle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.welvetix.abc.ResourceManager;
import com.welvetix.abc.model.puzzle.VoiceButtonModel;

public class FullVoiceButtonRenderer extends VoiceButtonRenderer {

	/*
	 * Public
	 */

	public FullVoiceButtonRenderer(SpriteBatch spriteBatch, VoiceButtonModel voiceButton, World world, ResourceManager resourceManager) {
		super(spriteBatch, voiceButton, world, resourceManager);
	}
	
	/**
	 * The superclass constructor calls this, so it yields sprite "voice_picture" and fixture key
	 * "voice_picture.png"; it must return a constant because subclass fields are not yet set then.
	 */
	@Override
	protected String getKey() {
		return "voice_picture";
	}
}
