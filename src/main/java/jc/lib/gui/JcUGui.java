package jc.lib.gui;

import javax.swing.UIManager;

public class JcUGui {

	/**
	 * Uses the platform's look and feel; where it cannot be set, Swing keeps its default.
	 */
	public static void setSystemLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
