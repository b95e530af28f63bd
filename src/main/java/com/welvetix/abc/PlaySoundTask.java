/*
 * Plays a Sound once after a delay: play schedules this task on the libGDX Timer, which later
 * calls run.
 */
package com.welvetix.abc;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Timer;

public class PlaySoundTask extends Timer.Task{
    private Sound sound;
    public PlaySoundTask(Sound newSound){
         sound = newSound;
    }

    public void play(float delaySeconds){
        Timer.schedule(this, delaySeconds);
    }

    @Override
    public void run() {
        sound.play();
    }
}
