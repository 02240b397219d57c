package spy;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.nokia.mid.sound.Sound;

/**
 * Test helper: starts spy.midlet in MicroEmulator's headless host, as the phone would, and drives
 * it through the host's key events.
 */
class GameHost {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;

	final midlet midlet;
	final MainCanvas canvas;

	GameHost() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "spy.midlet" });
		midlet = (midlet) MIDletBridge.getCurrentMIDlet();
		// The host shows the canvas through its event queue.
		waitFor("the canvas", () -> Display.getDisplay(midlet).getCurrent() != null);
		canvas = (MainCanvas) Display.getDisplay(midlet).getCurrent();
	}

	/** A new game host whose canvas has reached the title screen. */
	static GameHost atTitle() {
		GameHost host = new GameHost();
		host.waitState(2);
		return host;
	}

	/** A new game in level 1, paused so that the test can set the scene without a race. */
	static GameHost pausedInPlay() {
		GameHost host = atTitle();
		host.press(SOFT2);
		host.waitState(9);
		host.press(SOFT1);
		host.waitState(10);
		return host;
	}

	/** A new game in combat with the first guard of level 1. */
	static GameHost inCombat() {
		GameHost host = pausedInPlay();
		host.spot();
		return host;
	}

	/** From pause in level 1: puts the player where only the first guard sees it and resumes. */
	void spot() {
		Unit[] guards = guards();
		for (int i = 1; i < guards.length; i++) {
			blind(guards[i]);
		}
		place(92, 100);
		press(SOFT2);
		waitState(21);
	}

	/** In combat: the player, one blow from death, loses the round to the guard; game over. */
	void loseTheFight() {
		player().iBlood = 10;
		canvas.rnd = pick(2); // beats the player's 0
		press(FIRE);
		waitState(8);
	}

	/** A canvas of its own, loaded and in a new game, but not shown and with no run thread. */
	static MainCanvas loadedCanvas() {
		if (MIDletBridge.getCurrentMIDlet() == null) {
			new GameHost(); // the host's device draws the images
		}
		MainCanvas canvas = new MainCanvas(null);
		for (int i = 0; i < 36; i++) {
			canvas.loadImages(i);
		}
		canvas.initUnit();
		canvas.initUnitStartGame();
		return canvas;
	}

	/** A Random whose every int is the given one: the guard's pick in combat. */
	static Random pick(final int next) {
		return new Random() {
			public int nextInt() {
				return next;
			}
		};
	}

	DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	void hold(int key) {
		display().keyPressed(key);
	}

	void press(int key) {
		hold(key);
		display().keyReleased(key);
	}

	/** Runs at least n whole paints, each a step of play or combat. */
	void ticks(int n) {
		for (int i = 0; i < n; i++) {
			canvas.repaint();
			canvas.serviceRepaints();
		}
	}

	void waitState(int state) {
		waitFor("state " + state, () -> canvas.m_nCurrState == state);
	}

	void waitTone(boolean playing) {
		waitFor("tone playing: " + playing, () -> canvas.m_sound != null
				&& (canvas.m_sound.getState() == Sound.SOUND_PLAYING) == playing);
	}

	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Reads one of the canvas's private fields. */
	static Object get(MainCanvas canvas, String name) {
		try {
			return field(name).get(canvas);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static void set(MainCanvas canvas, String name, Object value) {
		try {
			field(name).set(canvas, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(String name) {
		try {
			Field f = MainCanvas.class.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}

	Object get(String name) {
		return get(canvas, name);
	}

	int level() {
		return ((Integer) get("m_nLevel")).intValue();
	}

	/** Builds level n in place of the current one; call it while paused. */
	void level(int n) {
		set(canvas, "m_nLevel", Integer.valueOf(n));
		canvas.initLevel();
	}

	/** From pause: builds level n, blinds its guards, puts the player at (x, y) and resumes. */
	void playAt(int n, int x, int y) {
		level(n);
		blind(guards());
		place(x, y);
		press(SOFT2);
	}

	Unit player() {
		return (Unit) get("unitMain");
	}

	Unit[] guards() {
		return (Unit[]) get("unitBad");
	}

	void place(int x, int y) {
		player().iX = x;
		player().iY = y;
	}

	/** Empties a guard's vision, now and as it moves. */
	static void blind(Unit guard) {
		guard.VisPoint1.SetPoint(1000, 1000);
		guard.VisPoint2.SetPoint(-1000, -1000);
		guard.VisRect.SetCorners(1000, 1000, -1000, -1000);
	}

	static void blind(Unit[] guards) {
		for (int i = 0; i < guards.length; i++) {
			blind(guards[i]);
		}
	}
}
