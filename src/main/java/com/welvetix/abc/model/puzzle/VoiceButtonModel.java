/*
 * Loads each given path as a libGDX Sound when constructed and keeps the paths in the same order.
 * Index i of getSound therefore matches entry i of getSoundFiles. dispose releases every loaded
 * sound and empties both lists.
 */
package com.welvetix.abc.model.puzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class VoiceButtonModel {
    private Rectangle bounds = new Rectangle();
    private Array<Sound> sounds = new Array<Sound>();
    private Array<String> soundFiles = new Array<String>();

    public VoiceButtonModel(Array<String> sounds) {
        for (String sound : sounds) {
            this.sounds.add(Gdx.audio.newSound(Gdx.files.internal(sound)));
            soundFiles.add(sound);
        }
    }

    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * Throws IndexOutOfBoundsException for an index at or past the number of loaded sounds.
     */
    public Sound getSound(int index) {
        return sounds.get(index);
    }

    public Array<String> getSoundFiles() {
        return soundFiles;
    }

    public void dispose() {
        for (Sound sound : sounds) {
            sound.dispose();
        }
        sounds.clear();
        soundFiles.clear();
    }
}
