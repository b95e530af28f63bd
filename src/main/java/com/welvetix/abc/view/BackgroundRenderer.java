/*
 * Builds a background from two numbered regions of one atlas entry, laid side by side and scaled
 * together to cover the screen. Both regions are scaled to the larger of the two fit ratios,
 * rounded down to whole pixels, and anchored to the top-left corner, so any overflow falls off the
 * right or bottom edge.
 */
package com.welvetix.abc.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.welvetix.abc.ResourceManager;

public class BackgroundRenderer {

  private Array<Sprite> sprites;

  public BackgroundRenderer(ResourceManager resourceManager) {
    // Default background uses regions 1 and 2 of "puzzleBg" in the common jpg pack.
    this("common_jpg.pack","puzzleBg",resourceManager);
  }

  public BackgroundRenderer(String textureAtlas, String spriteFile, ResourceManager resourceManager) {
    float w = Gdx.graphics.getWidth();
    float h = Gdx.graphics.getHeight();
    sprites = new Array<Sprite>();
    TextureAtlas atlas = resourceManager.getTextureAtlas(textureAtlas);
    sprites.add(atlas.createSprite(spriteFile, 1));
    sprites.add(atlas.createSprite(spriteFile, 2));

    float width = sprites.get(0).getWidth() + sprites.get(1).getWidth();
    float height = sprites.get(0).getHeight();
    // Taking the larger ratio fills the screen in both directions; on 800x480 with two 512x512
    // regions, scale = max(0.78, 0.9375) = 0.9375, giving 480x480 each.
    float scale = Math.max(w / width, h / height);
    sprites.get(0).setSize((float)Math.floor(sprites.get(0).getWidth() * scale),
        (float)Math.floor(sprites.get(0).getHeight() * scale));
    sprites.get(1).setSize((float)Math.floor(sprites.get(1).getWidth() * scale),
        (float)Math.floor(sprites.get(1).getHeight() * scale));
    // The first region is pinned to the top edge and the second starts where the first ends, at x
    // 480 in the example.
    sprites.get(0).setPosition(0, h - sprites.get(0).getHeight());
    sprites.get(1).setPosition(sprites.get(0).getWidth(), h - sprites.get(1).getHeight());
  }
  public void render(SpriteBatch batch) {
    sprites.get(0).draw(batch);
    sprites.get(1).draw(batch);
  }
}
