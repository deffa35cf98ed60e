/*
 * An immutable application version made of major, minor and build numbers plus a release state,
 * printed as text.
 */
package jc.lib.lang.app;

public class JcAppVersion {

	/**
	 * ALPHA is the only release state; toString prints the constant's name.
	 */
	public enum ReleaseState {
		ALPHA,
	}

	private final int			mMajor;
	private final int			mMinor;
	private final int			mBuild;
	private final ReleaseState	mReleaseState;

	public JcAppVersion(final int pMajor, final int pMinor, final int pBuild, final ReleaseState pReleaseState) {
		mMajor = pMajor;
		mMinor = pMinor;
		mBuild = pBuild;
		mReleaseState = pReleaseState;
	}

	/**
	 * For example "0.0.2 ALPHA".
	 */
	@Override
	public String toString() {
		return mMajor + "." + mMinor + "." + mBuild + " " + mReleaseState;
	}
}
