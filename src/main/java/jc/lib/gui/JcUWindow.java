package jc.lib.gui;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

public class JcUWindow {

	/**
	 * Escape anywhere in the window closes it as its close button would.
	 */
	public static void activate_CloseOnEscape(final JFrame pFrame) {
		pFrame.getRootPane().registerKeyboardAction(e -> pFrame.dispatchEvent(new WindowEvent(pFrame, WindowEvent.WINDOW_CLOSING)), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
}
