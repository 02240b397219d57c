/*
 * Moves bare Units without a canvas. It covers the guard's patrol and vision, the player's edge
 * clamps, which turns change the frame type, and frame wrapping.
 */
package spy;

import static org.junit.Assert.*;

import org.junit.Test;

public class UnitTest {

	static Unit guard(int move, int dir, int x, int y) {
		Unit guard = new Unit();
		guard.InitUnitBadClass();
		guard.InitUnitBadAll(18, 2, 16, 27, x, y, 0, move, dir);
		return guard;
	}

	@Test
	public void guardPausesAtAPathEndTurnsOnTheTenthTickAndStretchesItsVision() {
		// The first step reaches the path end at y 40 and returns false. The guard then waits for
		// nine more false steps.
		Unit guard = guard(1, 3, 0, 38);
		guard.InitUnitBadPath(0, 0, 0, 40, 0, 0, 20, 100);
		assertFalse(guard.BadMove());
		assertEquals(40, guard.iY);
		// Facing down, the vision runs from the guard to the path's far edge at 100.
		assertEquals(40, guard.VisRect.P1.iY); // facing down: from the guard to the far edge
		assertEquals(100, guard.VisRect.P1.iY + guard.VisRect.iHeight);
		for (int i = 1; i < 10; i++) {
			assertFalse(guard.BadMove());
		}
		assertEquals(40, guard.iY);
		assertEquals(3, guard.iDir);
		// The tenth tick turns the guard to direction 1 (type 17). The next step moves it up to
		// 38.
		assertTrue(guard.BadMove());
		assertEquals(1, guard.iDir);
		assertEquals(17, guard.iType);
		guard.BadMove();
		assertEquals(38, guard.iY);
		assertEquals(0, guard.VisRect.P1.iY); // facing up: from the far edge to a third down
		assertEquals(38 + 27 / 3, guard.VisRect.P1.iY + guard.VisRect.iHeight);

		// This guard faces left (direction 4), with a path from x 10 to 90. Its first step reaches
		// 10, so its vision spans 0 to 10 + 16.
		Unit across = guard(2, 4, 12, 50);
		across.InitUnitBadPath(10, 50, 90, 50, 0, 60, 176, 70);
		across.BadMove();
		assertEquals(10, across.iX);
		assertEquals(0, across.VisRect.P1.iX);
		assertEquals(10 + 16, across.VisRect.P1.iX + across.VisRect.iWidth);
		for (int i = 1; i < 10; i++) {
			across.BadMove();
		}
		// After turning to direction 2 (type 18), the guard steps right to 12. Its vision then
		// runs from 12 to 176.
		assertTrue(across.BadMove());
		assertEquals(2, across.iDir);
		assertEquals(18, across.iType);
		across.BadMove();
		assertEquals(12, across.iX);
		assertEquals(12, across.VisRect.P1.iX);
		assertEquals(176, across.VisRect.P1.iX + across.VisRect.iWidth);
	}

	@Test
	public void playerIsClampedAtTheLeftRightAndBottomEdgesButNotTheTop() {
		Unit player = new Unit();
		player.InitUnitMain(23, 3, 16, 30, 2, 0, 0, 2);
		// Two steps left from x 0 stop at -8, and right from 165 stops at 168. Up from y 0 reaches
		// -8, while down from 185 stops at 188.
		player.MainMove(2);
		player.MainMove(2);
		assertEquals(-8, player.iX);
		player.iX = 165;
		player.MainMove(5);
		assertEquals(176 - 8, player.iX);
		player.MainMove(1);
		assertEquals(-8, player.iY);
		player.iY = 185;
		player.MainMove(6);
		assertEquals(218 - 30, player.iY);
	}

	@Test
	public void everyTurnButDownToUpAsksForANewFrameSize() {
		Unit player = new Unit();
		player.InitUnitMain(24, 2, 16, 30, 50, 50, 1, 3);
		// The first turn to up returns false although the type becomes 22, and repeating up also
		// returns false. Every later turn returns true and sets a new type.
		assertFalse(player.MainMove(1));
		assertEquals(22, player.iType);
		assertEquals(0, player.iCount);
		assertFalse(player.MainMove(1));
		assertTrue(player.MainMove(2));
		assertEquals(25, player.iType);
		assertEquals(3, player.iNums);
		assertTrue(player.MainMove(1));
		assertTrue(player.MainMove(5));
		assertEquals(23, player.iType);
		assertTrue(player.MainMove(6));
		assertEquals(24, player.iType);
		assertEquals(2, player.iNums);
	}

	@Test
	public void framesWrapAfterTheLast() {
		Unit unit = new Unit();
		// With three frames and the count starting at 1, NextPic goes 1, 2, then 0. With one frame
		// it stays on 0.
		unit.SetParm(3);
		unit.SetXY(0, 0, 1);
		unit.NextPic();
		assertEquals(2, unit.iCount);
		unit.NextPic();
		assertEquals(0, unit.iCount);
		unit.SetParm(1);
		unit.NextPic();
		assertEquals(0, unit.iCount);
	}
}
