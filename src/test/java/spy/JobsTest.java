/*
 * Drives whole games through GameHost key presses and checks the canvas's states, scores and
 * units. The states used are 2 title, 3 menu, 4, 5 and 7 info screens, 9 play, 10 pause, 21 combat
 * and 8 game over.
 */
package spy;

import static org.junit.Assert.*;
import static spy.GameHost.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** One test for each job the game offers, through the game started by the host. */
public class JobsTest {

	@Test
	public void titleOpensTheMenuOrStartsAGame() {
		// SOFT1 opens the menu, SOFT2 goes back to the title and FIRE starts a game. The second
		// host shows that SOFT2 at the title also starts one.
		GameHost host = atTitle();
		host.press(SOFT1);
		host.waitState(3);
		host.press(SOFT2);
		host.waitState(2);
		host.press(FIRE);
		host.waitState(9);

		GameHost other = atTitle();
		other.press(SOFT2);
		other.waitState(9);
	}

	@Test
	public void menuCursorPicksTheEntryToRun() {
		// DOWN, DOWN, UP leaves the cursor on entry 1, which opens state 4. Back in the menu the
		// cursor is kept, so UP reaches entry 0, and SOFT1 runs it as FIRE would.
		GameHost host = atTitle();
		host.press(SOFT1);
		host.press(DOWN);
		host.press(DOWN);
		host.press(UP);
		host.press(FIRE);
		host.waitState(4);
		assertEquals(3, host.canvas.m_nPreviousState);
		host.press(SOFT2);
		host.press(UP);
		host.press(SOFT1);
		host.waitState(9);
	}

	@Test
	public void infoScreensReturnToWhereTheyWereOpened() {
		// The cursor is kept between visits. Entries 1, 2 and 3 open states 4, 5 and 7 in turn,
		// and each screen returns to the menu.
		GameHost host = atTitle();
		host.press(SOFT1);
		host.press(DOWN);
		host.press(FIRE);
		host.waitState(4);
		host.press(SOFT2);
		host.waitState(3);
		host.press(DOWN);
		host.press(FIRE);
		host.waitState(5);
		host.press(FIRE);
		host.waitState(3);
		host.press(DOWN);
		host.press(FIRE);
		host.waitState(7);
		host.press(SOFT2);
		host.waitState(3);

		// From entry 3, three UPs reach entry 0, which starts play. The screen at pause entry 2
		// then returns to pause, not to the menu.
		host.press(UP);
		host.press(UP);
		host.press(UP);
		host.press(FIRE);
		host.waitState(9);
		host.press(SOFT1);
		host.press(DOWN);
		host.press(FIRE);
		host.waitState(5);
		host.press(SOFT2);
		host.waitState(10);
	}

	@Test
	public void exitReleasesTheToneAndEndsTheMidlet() {
		// The pause cursor starts on 1, so three DOWNs reach entry 4, the exit. In the menu, UP
		// from 0 wraps to 4, which exits as well.
		GameHost host = pausedInPlay();
		host.press(DOWN);
		host.press(DOWN);
		host.press(DOWN);
		host.press(FIRE);
		waitFor("the midlet destroyed", () -> MIDletBridge.getMIDletContext(host.midlet) == null);
		assertNull(host.canvas.m_sound);
		assertNull(host.canvas.backgroundTone);

		GameHost menu = atTitle();
		menu.press(SOFT1);
		menu.press(UP);
		menu.press(FIRE);
		waitFor("the midlet destroyed", () -> MIDletBridge.getMIDletContext(menu.midlet) == null);
	}

	@Test
	public void playerWalksUntilWallsAndEdgesWhileGuardsPatrol() {
		// Blinding the guards keeps combat from starting while the player walks.
		GameHost host = pausedInPlay();
		blind(host.guards());
		Unit guard = host.guards()[0];
		guard.iX = 138; // a step before the right end of its path
		Unit player = host.player();
		host.press(SOFT2);
		// hold sends only the press, so the key stays down through the ticks that follow.
		host.hold(UP);
		host.ticks(4);
		assertEquals(185 - 24 + 1, player.iY); // below the wall at (0, 151)-(79, 185)
		host.hold(LEFT);
		host.ticks(3);
		// The player stops 8 pixels past the left edge and, later, at 176 - 8 on the right.
		assertEquals(-8, player.iX);
		host.hold(DOWN);
		host.ticks(6);
		assertEquals(218 - 30, player.iY);
		host.hold(RIGHT);
		// Gathering the frame counter over 30 steps shows that walking animates.
		Set<Integer> frames = new HashSet<Integer>();
		for (int i = 0; i < 30; i++) {
			host.ticks(1);
			frames.add(Integer.valueOf(player.iCount));
		}
		assertEquals(176 - 8, player.iX);
		assertTrue(frames.size() > 1);
		// The guard walks right, reaches the end of its path at 140 and waits. It then turns to
		// direction 4 (type 20) and walks back under 140 within the 43 ticks run.
		assertEquals(4, guard.iDir);
		assertEquals(20, guard.iType);
		assertTrue(guard.iX < 140);
	}

	@Test
	public void healthPickupAddsFifty() {
		// At level 2, point (119, 60) is on the pickup, so 30 blood becomes 80.
		GameHost host = pausedInPlay();
		host.player().iBlood = 30;
		host.playAt(2, 119, 60);
		waitFor("the pickup taken", () -> ((MapBlock) host.get("unitHealth")).bLost);
		assertEquals(80, host.player().iBlood);
	}

	@Test
	public void levelsEndOffTheTopOrWithTheDocuments() {
		GameHost host = pausedInPlay();
		// Walking off the top of level 1 builds level 2 and adds 200 to the score. The press
		// releases the held UP.
		host.playAt(1, 64, 0);
		host.hold(UP);
		waitFor("level 2", () -> host.level() == 2);
		host.press(UP);
		assertEquals(200, host.canvas.m_nScore);

		host.press(SOFT1);
		host.waitState(10);
		// Leaving level 5 shows the transition image for at least 4 seconds before level 6 starts.
		// The score then reaches 400.
		host.playAt(5, 84, 20);
		waitFor("the transition", () -> host.player().iStatus == 3 && host.canvas.ImageMove != null);
		long shown = System.currentTimeMillis();
		waitFor("level 6", () -> host.level() == 6 && host.player().iStatus == 0);
		assertTrue(System.currentTimeMillis() - shown >= 4000);
		assertNull(host.canvas.ImageMove);
		assertEquals(400, host.canvas.m_nScore);

		host.press(SOFT1);
		host.waitState(10);
		// Ending level 15 gives state 8 with 600 points while the player is still alive.
		host.playAt(15, 85, 10);
		host.waitState(8);
		assertEquals(600, host.canvas.m_nScore);
		assertFalse(host.player().bLost);
	}

	@Test
	public void guardThatSpotsThePlayerRunsAtItIntoCombat() {
		GameHost host = inCombat();
		Unit guard = host.guards()[0];
		// patrolling from 21 at 2 px a step, then running 10 px a step until the next would pass
		assertTrue(guard.iX > 80 && guard.iX + 10 >= host.player().iX);
		// Guard 0 is kept as the opponent, and both units take combat status 2.
		assertEquals(0, host.canvas.m_nBadIndex);
		assertEquals(2, guard.iStatus);
		assertEquals(2, host.player().iStatus);
	}

	@Test
	public void combatEndsWhenTheGuardOrThePlayerFalls() {
		// With the guard on 1 and the player on 0, the guard takes a 25-point hit. From 25 blood
		// that ends the fight: 100 points, one kill, and the player back to walking.
		GameHost host = inCombat();
		Unit guard = host.guards()[0];
		guard.iBlood = 25;
		host.canvas.rnd = pick(1);
		host.press(RIGHT);
		host.press(LEFT);
		host.press(UP);
		host.press(DOWN); // back on 0, which beats the guard's 1
		host.press(FIRE);
		host.waitState(9);
		assertTrue(guard.bLost);
		assertEquals(100, host.canvas.m_nScore);
		assertEquals(1, host.canvas.m_nKills);
		assertEquals(0, host.player().iStatus);

		GameHost lost = inCombat();
		// Losing the last life leaves 0 lives, the player lost and an image shown.
		lost.loseTheFight();
		assertEquals(0, ((Integer) lost.get("m_nLife")).intValue());
		assertTrue(lost.player().bLost);
		assertNotNull(lost.canvas.ImageMove);
	}

	@Test
	public void pauseFreezesTheSceneUntilTheRightSoftKey() {
		// Ticks run while paused leave the guard where it was.
		GameHost host = pausedInPlay();
		Unit guard = host.guards()[0];
		int x = guard.iX;
		host.ticks(5);
		assertEquals(x, guard.iX);
		host.press(DOWN);
		waitFor("cursor on 2", () -> host.canvas.m_nPauseIndex == 2);
		// SOFT2 resumes whatever entry the cursor is on.
		host.press(SOFT2);
		host.waitState(9);
		host.ticks(3);
		assertNotEquals(x, guard.iX);
		host.press(SOFT2);
		host.waitState(10);

		GameHost fighting = inCombat();
		// Pausing in combat and resuming returns to combat (21), not to play.
		fighting.press(SOFT1);
		fighting.waitState(10);
		fighting.press(SOFT2);
		fighting.waitState(21);
	}

	@Test
	public void gameOverLeadsToTheMenuAndANewGameStartsAfresh() {
		GameHost host = inCombat();
		host.loseTheFight();
		// Level 7, the score and the kills are set by hand, so the new game can show that it
		// resets them all.
		host.level(7);
		host.canvas.m_nScore = 900;
		host.canvas.m_nKills = 3;
		host.press(SOFT2);
		host.waitState(3);
		assertNotNull(host.canvas.ImageMove);
		// FIRE on menu entry 0 starts a new game at level 1 with 1 life and 100 blood.
		host.press(FIRE);
		host.waitState(9);
		assertEquals(1, host.level());
		assertEquals(0, host.canvas.m_nScore);
		assertEquals(0, host.canvas.m_nKills);
		assertEquals(1, ((Integer) host.get("m_nLife")).intValue());
		assertEquals(100, host.player().iBlood);
		assertFalse(host.player().bLost);
	}

	@Test
	public void toneFollowsPlayCombatPauseAndGameOver() {
		// There is no tone at the title. The tone plays in play and in combat, and stops on each
		// pause and at game over.
		GameHost host = atTitle();
		assertNull(host.canvas.m_sound);
		host.press(SOFT2);
		host.waitTone(true);
		host.press(SOFT1);
		host.waitTone(false);
		host.spot();
		host.waitTone(true);
		host.press(SOFT2);
		host.waitTone(false);
		host.press(SOFT2);
		host.waitTone(true);
		host.loseTheFight();
		host.waitTone(false);
	}
}
