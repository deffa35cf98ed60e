package jc.lib.io.images;

import java.awt.image.BufferedImage;

public class JcUImage {

	/**
	 * @return the pixel's ARGB, or 0 for a point outside the image
	 */
	public static int getRGB(final BufferedImage pImage, final int pX, final int pY) {
		if (pX < 0 || pY < 0 || pX >= pImage.getWidth() || pY >= pImage.getHeight()) return 0;
		return pImage.getRGB(pX, pY);
	}
}
