/*
 * Checks HelpFunctions' text drawing and stopwatch. The Graphics below records each drawn
 * substring as "text@y", so a test can compare the rows drawn and their heights.
 */
package spy;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class HelpFunctionsTest {

	private final HelpFunctions help = new HelpFunctions(176, 220, 205, null, null, null);

	private final List<String> drawn = new ArrayList<String>();
	/**
	 * Only drawSubstring is overridden. Any other drawing call goes to the base Graphics and is
	 * not recorded.
	 */
	private final Graphics g = new Graphics() {
		public void drawSubstring(String s, int offset, int length, int x, int y, int anchor) {
			drawn.add(s.substring(offset, offset + length) + "@" + y);
		}
	};

	@Test
	public void subTextSkipsTheTopItemsAndDrawsAtMostBottomOfTheRest() {
		// In "a&b&c&d&e" the items are split at "&". After skipping one item, two rows are drawn,
		// at y 10 and at 10 + 12 = 22.
		help.drawSubText(g, "a&b&c&d&e", 1, 2, 0, 10, 20, 12);
		assertEquals(Arrays.asList("b@10", "c@22"), drawn);
		drawn.clear();
		// A limit of 5 with only two items left after the skip still draws just those two.
		help.drawSubText(g, "a&b&c", 1, 5, 0, 10, 20, 12);
		assertEquals(Arrays.asList("b@10", "c@22"), drawn);
	}

	@Test
	public void listScrolledDownDrawsOnlyTheRowsItsFrameHolds() {
		// The canvas-built HelpFunctions draws only b and c of the five items.
		GameHost.loadedCanvas().HELP_FUNCTIONS.drawList(g, "a&b&c&d&e", 1, 1, 3, 0, 0, 0, 0, 0, 0);
		assertEquals(2, drawn.size());
		assertTrue(drawn.get(0).startsWith("b@") && drawn.get(1).startsWith("c@"));
	}

	@Test
	public void stopWatchCountsFromTheLastReset() {
		// Just after a reset the reading is under a second. It then grows to at least 20 ms.
		help.resetStopWatchTime();
		assertTrue(help.getStopWatchTime() < 1000);
		GameHost.waitFor("20 ms on the stopwatch", () -> help.getStopWatchTime() >= 20);
	}
}
