/*
 * Checks MyRect both through MapBlock and on its own. Points on either edge count as inside, and
 * corners given in reverse order hold no point.
 */
package spy;

import static org.junit.Assert.*;

import org.junit.Test;

public class MyRectTest {

	@Test
	public void bothEdgesAreInsideAndACornerBeforeTheFirstHoldsNothing() {
		MapBlock block = new MapBlock();
		block.SetParm(10, 20, 30, 50, 0);
		assertTrue(block.CatchIn(10, 20));
		assertTrue(block.CatchIn(30, 50));
		assertFalse(block.CatchIn(9, 30));
		assertFalse(block.CatchIn(31, 30));
		assertFalse(block.CatchIn(20, 19));
		assertFalse(block.CatchIn(20, 51));
		assertTrue(block.CatchIn(new MyPoint(30, 20)));
		assertFalse(block.CatchIn(new MyPoint(10, 51)));

		// Here y2 is less than y1, so the height is 20 - 50 = -30 and no y passes.
		block.SetParm(10, 50, 30, 20, 0);
		assertEquals(-30, block.GetHeight());
		assertFalse(block.CatchIn(20, 30));
	}

	@Test
	public void cornersSetTheSizeAndMovingTheFirstKeepsTheSecond() {
		MyRect rect = new MyRect();
		rect.SetCorners(10, 20, 30, 50);
		assertEquals(20, rect.iWidth);
		assertEquals(30, rect.iHeight);
		// Moving the first corner to (5, 25) changes the width and height to 25 and 25. The second
		// corner stays at (30, 50).
		rect.SetPoint1(5, 25);
		assertEquals(5, rect.P1.iX);
		assertEquals(25, rect.P1.iY);
		assertEquals(30, rect.P1.iX + rect.iWidth);
		assertEquals(50, rect.P1.iY + rect.iHeight);
	}
}
