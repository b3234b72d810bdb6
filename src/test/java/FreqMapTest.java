import static org.junit.Assert.*;

import java.awt.event.MouseWheelEvent;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import processing.core.PApplet;

/**
 * Runs the real sketch in a window (under Xvfb where there is no display) and drives it by hand:
 * its loop is stopped, the mouse is set and its handlers or draw() are called.
 */
public class FreqMapTest {

	static FreqMap sketch;

	@BeforeClass
	public static void start() throws InterruptedException {
		sketch = new FreqMap();
		PApplet.runSketch(new String[] {"FreqMap"}, sketch);
		for (int i = 0; i < 300 && sketch.frameCount < 2; i++) {
			Thread.sleep(100);
		}
		assertTrue("the sketch never drew", sketch.frameCount >= 2);
		sketch.noLoop();
		Thread.sleep(500); // lets a frame in progress finish
	}

	@Before
	public void reset() {
		Arrays.fill(sketch.selected, false);
		sketch.graphMaxY = sketch.graphDefaultMaxY;
		sketch.graphScaleY = sketch.graphSizeY / (float) sketch.graphMaxY;
	}

	void mouse(float x, float y) {
		sketch.mouseX = (int) x;
		sketch.mouseY = (int) y;
	}

	/** x of a month's centre on the graph. */
	float monthX(int month) {
		return sketch.graphPosX + (month + 0.5f) * sketch.graphScaleX;
	}

	@Test
	public void setupLoadsTitlesBooksAndMovies() {
		assertArrayEquals(new String[] {"The Lantern Keeper", "Northwind Tales", "The Glass Orchard"},
				sketch.names);
		assertEquals(0xFF3366CC, sketch.colors[0]);
		// November 2006 (month 22) of lantern-list-book.txt: 18 books summing to 1003.
		assertEquals(1003, sketch.values[0][22]);
		assertEquals(18, sketch.books[0][22].size());
		assertTrue(sketch.monthHasMovie[22]);
		assertFalse(sketch.monthHasMovie[23]);
	}

	@Test
	public void hoveringAMenuNameUnderlinesItAndClickingTogglesItsTitle() {
		float rowY = sketch.menuPosY + sketch.fontMenu.size;
		mouse(sketch.menuPosX + 130, rowY); // right of the name, inside the menu
		assertFalse(underlined());
		sketch.mouseClicked();
		assertFalse(sketch.selected[0]);
		mouse(sketch.menuPosX + 5, rowY);
		assertTrue(underlined());
		sketch.mouseClicked();
		assertTrue(sketch.selected[0]);
		assertFalse(sketch.selected[1]);
		sketch.mouseClicked();
		assertFalse(sketch.selected[0]);
	}

	/** Whether draw() leaves a dark pixel on the line under the first menu name. */
	boolean underlined() {
		int y = (int) (sketch.menuPosY + sketch.fontMenu.size + 4);
		return darkPixelAfterDraw(sketch.menuPosX + 5, sketch.menuPosX + 6, y - 1, y + 2);
	}

	@Test
	public void hoveringAPointPicksItsTitle() {
		int month = 22;
		float x = monthX(month);
		float y = PApplet.map(sketch.values[0][month], 0, sketch.graphMaxY,
				sketch.graphPosY + sketch.graphSizeY, sketch.graphPosY);
		mouse(x, y);
		assertEquals(-1, sketch.dataHover(month)); // hidden
		sketch.selected[0] = true;
		assertEquals(0, sketch.dataHover(month));
		sketch.draw();
		assertEquals(sketch.colors[0], sketch.get((int) x, (int) y));
		mouse(x, sketch.graphPosY + 10); // far above the curve
		assertEquals(-1, sketch.dataHover(month));
	}

	@Test
	public void hoveringMonthLettersListsOnlyReleaseMonths() {
		assertTrue(darkPixelsUnderMonth(40)); // two releases in May 2008
		assertFalse(darkPixelsUnderMonth(41));
	}

	boolean darkPixelsUnderMonth(int month) {
		int graphBottom = sketch.graphPosY + sketch.graphSizeY;
		mouse(monthX(month), graphBottom + 15);
		return darkPixelAfterDraw(0, sketch.width, graphBottom + 36, sketch.height);
	}

	/** Whether draw() leaves a dark pixel in columns x0 to x1 and rows y0 to y1, ends excluded. */
	boolean darkPixelAfterDraw(int x0, int x1, int y0, int y1) {
		sketch.draw();
		for (int y = y0; y < y1; y++) {
			for (int x = x0; x < x1; x++) {
				if (sketch.brightness(sketch.get(x, y)) < 100) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void wheelOverTheGraphZoomsWithinBounds() {
		wheel(400, 450, -1, 7);
		assertEquals(200, sketch.graphMaxY);
		wheel(400, 450, 1, 7);
		assertEquals(1400, sketch.graphMaxY);
		wheel(400, 100, -1, 1); // above the graph
		assertEquals(1400, sketch.graphMaxY);
	}

	void wheel(int x, int y, int rotation, int turns) {
		mouse(x, y);
		for (int i = 0; i < turns; i++) {
			sketch.dispatchEvent(new MouseWheelEvent(sketch, MouseWheelEvent.MOUSE_WHEEL,
					System.currentTimeMillis(), 0, x, y, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
		}
	}
}
