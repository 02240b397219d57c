/*
 * Walks up into the walls of levels 9 and 15. The player stops 24 - 1 pixels short of each wall's
 * bottom edge, at 97 and 20, and level 15 stays in play.
 */
package spy;

import static org.junit.Assert.*;

import org.junit.Test;

public class WallsTest {

	@Test
	public void wallsOfLevels9And15StopThePlayerWalkingUp() {
		GameHost host = GameHost.pausedInPlay();
		host.playAt(9, 116, 105);
		host.hold(GameHost.UP);
		host.ticks(6);
		assertEquals(120 - 24 + 1, host.player().iY);

		host.press(GameHost.SOFT1);
		host.waitState(10);
		host.playAt(15, 156, 60);
		host.hold(GameHost.UP);
		host.ticks(12);
		assertEquals(43 - 24 + 1, host.player().iY);
		assertEquals(9, host.canvas.m_nCurrState);
		assertEquals(15, host.level());
	}
}
