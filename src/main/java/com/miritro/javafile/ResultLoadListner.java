/*
 * Hands each loaded tone from the loader to whatever displays it.
 */
package com.miritro.javafile;

/**
 * Receives the tones that LoadRingtonThread publishes, on the UI thread, one call per tone.
 */
public interface ResultLoadListner {

	void onResultLoad(RingtoneDetails... values);
}
