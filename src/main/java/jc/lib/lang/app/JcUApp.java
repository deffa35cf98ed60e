/*
 * Keeps the application's name, version and date in static fields set by init, and builds the
 * default dialog title from them.
 */
package jc.lib.lang.app;

import java.time.LocalDate;

public class JcUApp {

	private static String		sName;
	private static JcAppVersion	sVersion;
	private static LocalDate	sDate;

	public static void init(final String pName, final JcAppVersion pVersion, final LocalDate pDate) {
		sName = pName;
		sVersion = pVersion;
		sDate = pDate;
	}

	/**
	 * For example "Simple HTTP Scanner - Twitch 0.0.2 ALPHA (2021-04-08)".
	 */
	public static String getDefaultDialogTitle() {
		// Before init is called, each part prints as null.
		return sName + " " + sVersion + " (" + sDate + ")";
	}
}
