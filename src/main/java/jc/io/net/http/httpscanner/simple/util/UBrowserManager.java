package jc.io.net.http.httpscanner.simple.util;

import org.openqa.selenium.firefox.FirefoxDriver;

/**
 * Holds the one Firefox instance of the program and quits it when the program ends.
 */
public class UBrowserManager {

	private static FirefoxDriver sBrowser;

	public static synchronized FirefoxDriver getBrowser() {
		if (sBrowser == null) {
			final FirefoxDriver browser = new FirefoxDriver();
			Runtime.getRuntime().addShutdownHook(new Thread(() -> browser.quit(), "Browser Quit"));
			sBrowser = browser;
		}
		return sBrowser;
	}
}
