/*
 * Each startPlaying call builds its own MediaPlayer, so repeated taps play at once rather than
 * restart one tone.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Plays one raw tone with MediaPlayer, and releases the player when the tone ends.
 */
public class RingtonePlayer {

	private int ringtoneId;
	private Activity activity;

	public RingtonePlayer(int ringtoneId, Activity activity) {
		this.ringtoneId = ringtoneId;
		this.activity = activity;
	}

	public void startPlaying() {
		// create() prepares a player from the raw resource id; the completion listener below
		// releases it once the tone ends.
		MediaPlayer mediaPlayer = MediaPlayer.create(activity, ringtoneId);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mediaPlayer.start();
	}
}
