package jc.lib.gui.colors;

import jc.lib.io.images.JcUImageAnalyzer.JcPixelIterator;

/**
 * A colour as its four channels, each 0..255.
 */
public class JcColorARGB {

	public int	Alpha;
	public int	Red;
	public int	Green;
	public int	Blue;

	public JcColorARGB() {}

	public JcColorARGB(final int pArgb) {
		setArgb(pArgb);
	}

	private void setArgb(final int pArgb) {
		setArgb(pArgb >>> 24, (pArgb >> 16) & 0xFF, (pArgb >> 8) & 0xFF, pArgb & 0xFF);
	}

	public void setArgb(final int pAlpha, final int pRed, final int pGreen, final int pBlue) {
		Alpha = pAlpha;
		Red = pRed;
		Green = pGreen;
		Blue = pBlue;
	}

	/**
	 * Takes the colour of the iterator's current pixel in its image.
	 */
	public void setArgb(final JcPixelIterator pIterator) {
		setArgb(pIterator.mImage.getRGB(pIterator.x, pIterator.y));
	}

	/**
	 * @return true if no channel differs from pOther's by more than pTolerance's channel
	 */
	public boolean canTolerate(final JcColorARGB pOther, final JcColorARGB pTolerance) {
		return Math.abs(Alpha - pOther.Alpha) <= pTolerance.Alpha //
				&& Math.abs(Red - pOther.Red) <= pTolerance.Red //
				&& Math.abs(Green - pOther.Green) <= pTolerance.Green //
				&& Math.abs(Blue - pOther.Blue) <= pTolerance.Blue;
	}

	/**
	 * @return a tolerance of pValue in every channel
	 */
	public static JcColorARGB tolerance(final int pValue) {
		final JcColorARGB ret = new JcColorARGB();
		ret.setArgb(pValue, pValue, pValue, pValue);
		return ret;
	}

	@Override
	public String toString() {
		return "ARGB[" + Alpha + "," + Red + "," + Green + "," + Blue + "]";
	}
}
