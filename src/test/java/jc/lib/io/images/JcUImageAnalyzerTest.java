/*
 * Tests the JcUImageAnalyzer pixel helpers on small solid-colour ARGB images. It covers tolerant
 * region comparison, the older comparison by ratio of bad to good pixels, colour-area and
 * average-colour checks, line and letter detection of dark text, and errors for pixels outside the
 * image.
 */
package jc.lib.io.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import org.junit.Test;

import jc.lib.gui.colors.JcColorTolerance;
import jc.lib.math.coordinates.JcRectangle;

public class JcUImageAnalyzerTest {

	/**
	 * fillRect covers every pixel with an opaque colour, so alpha is 255 throughout.
	 */
	private static BufferedImage image(final int pWidth, final int pHeight, final Color pColor) {
		final BufferedImage ret = new BufferedImage(pWidth, pHeight, BufferedImage.TYPE_INT_ARGB);
		final Graphics g = ret.getGraphics();
		g.setColor(pColor);
		g.fillRect(0, 0, pWidth, pHeight);
		return ret;
	}

	@Test
	public void areEqualToleratesThreePerChannelAndRejectsMismatchedSizes() {
		final BufferedImage a = image(4, 4, new Color(100, 100, 100));
		final BufferedImage b = image(8, 8, new Color(100, 100, 100));
		// Pixel (5,6) of b lies inside the region that starts at (3,4); its offsets of +3, -3 and
		// 0 stay within tolerance.
		b.setRGB(5, 6, new Color(103, 97, 100).getRGB());
		assertTrue(JcUImageAnalyzer.areEqual(a, new Rectangle(0, 0, 4, 4), b, new Rectangle(3, 4, 4, 4)));
		// A red channel of 104 is off by 4, one past the tolerance, so the same comparison now
		// fails.
		b.setRGB(5, 6, new Color(104, 100, 100).getRGB());
		// The Point form compares a region of a's size placed at that offset in b.
		assertFalse(JcUImageAnalyzer.areEqual(a, new Rectangle(0, 0, 4, 4), b, new Point(3, 4)));
		// At offset 0,0 the changed pixel (5,6) lies outside the compared 4x4 area.
		assertTrue(JcUImageAnalyzer.areEqual(a, new Rectangle(0, 0, 4, 4), b, new Point(0, 0)));
		try {
			// A 3-wide region against a 4-wide one raises an exception instead of returning false.
			JcUImageAnalyzer.areEqual(a, new Rectangle(0, 0, 4, 4), b, new Rectangle(0, 0, 3, 4));
			fail();
		} catch (final IllegalArgumentException e) {
			assertEquals("Widths do not match!", e.getMessage());
		}
	}

	@Test
	public void areEqualOldAcceptsFewerThanTwentyBadPerHundredGood() {
		final BufferedImage a = image(10, 10, Color.WHITE);
		final BufferedImage b = image(10, 10, Color.WHITE);
		// The 16 black pixels fill row 0 and the first six pixels of row 1, leaving 84 matches.
		for (int i = 0; i < 16; i++) {
			b.setRGB(i % 10, i / 10, Color.BLACK.getRGB());
		}
		// 16 bad against 84 good is 19.0 per hundred and passes; a 17th at (9,9) makes 17 against
		// 83, about 20.5, and fails.
		assertTrue(JcUImageAnalyzer.areEqual_old(a, 0, 0, b, 0, 0, 10, 10));
		b.setRGB(9, 9, Color.BLACK.getRGB());
		assertFalse(JcUImageAnalyzer.areEqual_old(a, 0, 0, b, 0, 0, 10, 10));
	}

	@Test
	public void colorAreaAndAverageColor() {
		final BufferedImage img = image(4, 2, new Color(200, 100, 50));
		img.setRGB(3, 1, Color.BLACK.getRGB());
		// The 3x2 area avoids the black pixel at (3,1), and 202/98 is within tolerance of 200/100;
		// the full 4x2 area includes black and fails.
		assertTrue(JcUImageAnalyzer.isColorArea(img, new Rectangle(0, 0, 3, 2), new Color(202, 98, 50)));
		assertFalse(JcUImageAnalyzer.isColorArea(img, new Rectangle(0, 0, 4, 2), new Color(200, 100, 50)));
		// The area from (2,1) to (3,1) holds one orange and one black pixel. Averaging each
		// channel gives 200/2=100, 100/2=50 and 50/2=25, and alpha stays 255.
		assertEquals("ARGB[255,100,50,25]", JcUImageAnalyzer.getAverageColor(img, new Rectangle(2, 1, 2, 1)).toString());
	}

	@Test
	public void findsLinesAndLettersOfDarkText() {
		final BufferedImage img = image(20, 12, Color.WHITE);
		final Graphics g = img.getGraphics();
		g.setColor(Color.BLACK);
		// Three black blocks: rows 1-3 and row 2 fall into one line, and rows 9-11 form another.
		g.fillRect(2, 1, 2, 3);
		g.fillRect(6, 2, 1, 1);
		g.fillRect(10, 9, 3, 3);
		final JcColorTolerance font = new JcColorTolerance(Color.BLACK.getRGB(), 100);

		final ArrayList<JcRectangle> lines = JcUImageAnalyzer.findLines(img, font);
		assertEquals(2, lines.size());
		// Each line spans the full image width and the rows that hold dark pixels, here 1 to 3 and
		// 9 to 11.
		assertEquals(new Rectangle(0, 1, 20, 3), lines.get(0));
		assertEquals(new Rectangle(0, 9, 20, 3), lines.get(1));
		// Limiting the search to the left ten columns drops the block at x 10 to 12.
		assertEquals(1, JcUImageAnalyzer.findLines(img, font, new Rectangle(0, 0, 10, 12)).size());

		final ArrayList<JcRectangle> letters = JcUImageAnalyzer.getLettersFromLine(img, lines.get(0), font);
		assertEquals(2, letters.size());
		assertEquals(new Rectangle(2, 1, 2, 3), letters.get(0));
		// Letters take the line's full height, so the single dot at (6,2) becomes a 1x3 box
		// starting at row 1.
		assertEquals(new Rectangle(6, 1, 1, 3), letters.get(1));
		assertEquals(10, JcUImageAnalyzer.getLettersFromLine(img, lines.get(1), font).get(0).x);
		// This overload cuts each letter rectangle out as its own image; in the 2x3 letter, pixel
		// (1,2) is black.
		final BufferedImage letter = JcUImageAnalyzer.getLettersFromLine(img, letters).get(0);
		assertEquals(2, letter.getWidth());
		assertEquals(Color.BLACK.getRGB(), letter.getRGB(1, 2));
	}

	@Test
	public void getRGBNamesTheImageAndPointOutside() {
		try {
			// x=5 in a 2-wide image throws, and the message names the image, the point and the
			// image size.
			JcUImageAnalyzer.getRGB(image(2, 3, Color.WHITE), 5, 1, "Image 1");
			fail();
		} catch (final IllegalArgumentException e) {
			assertEquals("Invalid pixel [5/1] for [Image 1] with dimensions [2/3]!", e.getMessage());
		}
	}
}
