package jc.lib.math.coordinates;

import java.awt.Rectangle;

public class JcRectangle extends Rectangle {
	private static final long serialVersionUID = 2093581129064733615L;

	/**
	 * @param pCorners true: pX1/pY1 and pX2/pY2 are the top left and bottom right pixels, both
	 *            included; false: x, y, width, height
	 */
	public JcRectangle(final int pX1, final int pY1, final int pX2, final int pY2, final boolean pCorners) {
		super(pX1, pY1, pCorners ? pX2 - pX1 + 1 : pX2, pCorners ? pY2 - pY1 + 1 : pY2);
	}
}
