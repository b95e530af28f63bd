/*
 * Starts the game on the desktop LWJGL3 backend in an 800 by 480 window titled ABC; the
 * application then drives the game's create and render calls.
 */
package com.welvetix.abcdemo;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.welvetix.abc.AbcGame;

/**
 * Desktop start: the game in an 800x480 window.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("ABC");
        config.setWindowedMode(800, 480);
        new Lwjgl3Application(new AbcGame(), config);
    }
}
