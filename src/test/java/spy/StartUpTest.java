/*
 * Startup passes through states 1 and 11 to the title, fills all 36 image slots and sets
 * ImageMove.
 */
package spy;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartUpTest {

	@Test
	public void reachesTheTitleAfterLoadingEveryImage() {
		GameHost host = GameHost.atTitle();
		assertEquals(11, host.canvas.m_nPreviousState);
		assertEquals(1, host.canvas.m_nSecondPreviousState);
		assertEquals(36, host.canvas.IMAGES.length);
		for (int i = 0; i < 36; i++) {
			assertNotNull("image " + i, host.canvas.IMAGES[i]);
		}
		assertNotNull(host.canvas.ImageMove);
	}
}
