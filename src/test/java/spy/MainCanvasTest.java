/*
 * Calls MainCanvas logic directly on a canvas from loadedCanvas. That canvas has loaded its images
 * and is in a new game, but it has no run thread, so each effect can be checked right after the
 * call.
 */
package spy;

import static org.junit.Assert.*;
import static spy.GameHost.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MainCanvasTest {

	private final MainCanvas canvas = loadedCanvas();

	@Test
	public void goingBackWalksTheHistoryAndThenRepeatsItsOldestState() {
		canvas.setCurrentState(3);
		canvas.setCurrentState(4);
		canvas.setCurrentState(5);
		canvas.setCurrentState(-1);
		assertEquals(4, canvas.m_nCurrState);
		canvas.setCurrentState(-1);
		assertEquals(3, canvas.m_nCurrState);
		canvas.setCurrentState(-1);
		assertEquals(3, canvas.m_nCurrState);
	}

	@Test
	public void menuCursorWrapsOverZeroToFourAndPauseCursorOverOneToFour() {
		// The menu cursor starts on 0 and wraps from UP to 4. Entering pause puts the pause cursor
		// on 1, and 1 and 4 wrap into each other.
		canvas.keyPressedMenu(UP);
		assertEquals(4, canvas.m_nMenuIndex);
		canvas.keyPressedMenu(DOWN);
		assertEquals(0, canvas.m_nMenuIndex);
		canvas.setCurrentState(10);
		assertEquals(1, canvas.m_nPauseIndex);
		canvas.keyPressedPause(UP);
		assertEquals(4, canvas.m_nPauseIndex);
		canvas.keyPressedPause(DOWN);
		assertEquals(1, canvas.m_nPauseIndex);
	}

	@Test
	public void everyPairOfChoicesWinsLosesOrDraws() {
		Unit player = (Unit) get(canvas, "unitMain");
		Unit guard = ((Unit[]) get(canvas, "unitBad"))[0];
		// rows: the player's choice; columns: the guard's. 1 the guard is hit, 2 the player, 3 a draw
		int[][] outcome = { { 3, 1, 2 }, { 2, 3, 1 }, { 1, 2, 3 } };
		for (int mine = 0; mine < 3; mine++) {
			for (int theirs = 0; theirs < 3; theirs++) {
				player.iBlood = 100;
				guard.iBlood = 100;
				canvas.m_nCombatStatus = 0;
				canvas.m_nCombatMenuIndex = mine;
				// The guard's choice comes from rnd, fixed here to theirs.
				canvas.rnd = pick(theirs);
				canvas.keyPressedCombat(FIRE);
				String pair = mine + " against " + theirs;
				int status = outcome[mine][theirs];
				assertEquals(pair, status, canvas.m_nCombatStatus);
				// A hit costs the player 10 blood and the guard 25.
				assertEquals(pair, status == 2 ? 90 : 100, player.iBlood);
				assertEquals(pair, status == 1 ? 75 : 100, guard.iBlood);
			}
		}
		canvas.m_nCombatStatus = 0;
		canvas.rnd = pick(-4); // a negative int picks as its opposite: 1
		canvas.keyPressedCombat(FIRE);
		assertEquals(1, canvas.m_nBadCombatMenuIndex);

		// Blood stops at 0: the guard goes from 10 to 0 rather than -15, and the player from 5 to
		// 0.
		guard.iBlood = 10;
		canvas.m_nCombatStatus = 0;
		canvas.m_nCombatMenuIndex = 0;
		canvas.rnd = pick(1);
		canvas.keyPressedCombat(FIRE);
		assertEquals(0, guard.iBlood);
		player.iBlood = 5;
		canvas.m_nCombatStatus = 0;
		canvas.rnd = pick(2);
		canvas.keyPressedCombat(FIRE);
		assertEquals(0, player.iBlood);
	}

	@Test
	public void healthPickupStopsAtAHundred() {
		set(canvas, "m_nLevel", Integer.valueOf(2));
		canvas.initLevel();
		blind((Unit[]) get(canvas, "unitBad"));
		Unit player = (Unit) get(canvas, "unitMain");
		player.iX = 119;
		player.iY = 60;
		player.iBlood = 70;
		// One paint in state 9 runs one step of play. At 70 blood the +50 pickup stops at 100.
		canvas.m_nCurrState = 9;
		canvas.paint(Image.createImage(176, 220).getGraphics());
		assertTrue(((MapBlock) get(canvas, "unitHealth")).bLost);
		assertEquals(100, player.iBlood);
	}

	@Test
	public void aMissingImageLeavesItsSlotEmptyAndStillCounts() {
		// Slot 38 has no image. Loading it still returns true, leaves the slot null and moves the
		// count from 35 to 36.
		canvas.IMAGES = new Image[40];
		canvas.m_nCurrentImgIndex = 35;
		assertTrue(canvas.loadImages(38));
		assertNull(canvas.IMAGES[38]);
		assertEquals(36, canvas.m_nCurrentImgIndex);
		assertNull(canvas.loadImages("missing.png"));
	}
}
