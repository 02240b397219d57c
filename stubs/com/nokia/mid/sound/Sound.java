// Stand-in for the Nokia phone's tone player (com.nokia.mid.sound.Sound), a device that no
// registry serves. It keeps the player's state (playing or not) and plays no audio; the tone
// bytes are not decoded.
package com.nokia.mid.sound;

public class Sound {

	public static final int FORMAT_TONE = 1;
	public static final int SOUND_PLAYING = 0;
	private static final int SOUND_STOPPED = 1;

	private int state = SOUND_STOPPED;

	public Sound(byte[] data, int type) {
		init(data, type);
	}

	public void init(byte[] data, int type) {
		state = SOUND_STOPPED;
	}

	public void setGain(int gain) {
	}

	public void play(int loop) {
		state = SOUND_PLAYING;
	}

	public void stop() {
		state = SOUND_STOPPED;
	}

	public void release() {
		state = SOUND_STOPPED;
	}

	public int getState() {
		return state;
	}
}
