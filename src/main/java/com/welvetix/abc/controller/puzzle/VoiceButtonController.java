/*
 * Controller for the voice button: create places it near the bottom-left corner, a touch release
 * plays the model's sounds one after another, and cancelPlay, also called by dispose, cancels
 * every task started so far.
 */
package com.welvetix.abc.controller.puzzle;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.welvetix.abc.AbcGame;
import com.welvetix.abc.PlaySoundTask;
import com.welvetix.abc.controller.Controller;
import com.welvetix.abc.controller.ControllerListener;
import com.welvetix.abc.model.puzzle.VoiceButtonModel;
import com.welvetix.abc.view.puzzle.VoiceButtonRenderer;

public class VoiceButtonController extends Controller<VoiceButtonModel, VoiceButtonRenderer, ControllerListener> {
	
	/**
	 * Each started task is kept so that cancelPlay can cancel it. The list grows with every
	 * playSound until cancelPlay clears it.
	 */
	private Array<PlaySoundTask> tasks = new Array<PlaySoundTask>();
	
	AbcGame game;

	public VoiceButtonController(VoiceButtonModel model, VoiceButtonRenderer renderer, AbcGame game) {
		super(model, renderer);
		this.game = game;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button ) {
		playSound();
		return false;
	}

	@Override
	public void create() {
		renderer.getBody().setUserData(this);
		
		Rectangle bounds = game.assetsConfig.getBounds("voice.png");
		// A 120 wide image gives x = 12, and the next line copies it to y.
		bounds.setX((float)Math.floor(bounds.getWidth()/10));	// 10% width
		bounds.setY(bounds.getX());
		model.getBounds().set(bounds);

		position(bounds.getX(), bounds.getY());
	}
	
	public void position(float x, float y) {
		model.getBounds().setX(x);
		model.getBounds().setY(y);
		
		renderer.syncPosition();
	}
	
	public void playSound() {
		playSound(0);
	}
	
	/**
	 * Each sound starts after the previous one ends: three sounds of 1.5, 2 and 1 s with delay 0
	 * start at 0, 1.5 and 3.5.
	 */
	public void playSound(float delaySeconds) {
		for(int i=0; i < model.getSoundFiles().size; ++i) {
			PlaySoundTask task = new PlaySoundTask(model.getSound(i));
			task.play(delaySeconds);
			tasks.add(task);
			// Durations come from soundsConfig, keyed by file name, and not from the loaded sound
			// itself.
			delaySeconds += game.soundsConfig.getDuration(model.getSoundFiles().get(i));
		}
	}
	
	public void cancelPlay() {
		for(PlaySoundTask task :  tasks) {
			task.cancel();
		}
		tasks.clear();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		model.dispose();
		cancelPlay();
	}
}
