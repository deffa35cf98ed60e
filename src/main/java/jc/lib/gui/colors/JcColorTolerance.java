package jc.lib.gui.colors;

/**
 * A colour that accepts every pixel within the tolerance in each channel, alpha included.
 */
public class JcColorTolerance extends JcColorARGB {

	private final JcColorARGB mTolerance;

	public JcColorTolerance(final int pArgb, final int pTolerance) {
		super(pArgb);
		mTolerance = tolerance(pTolerance);
	}

	public boolean accept(final int pArgb) {
		return new JcColorARGB(pArgb).canTolerate(this, mTolerance);
	}
}
