/*
 * Checks with java.awt.Robot that ScreenSpaceSelector.selectScreenSpace, which blocks its calling
 * thread, returns both when a mouse drag ends over its overlay and when Escape is pressed. Each
 * test runs the selection on its own thread, waits for the overlay window, then sends real input.
 */
package jc.io.net.http.httpscanner.simple.twitch.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

import org.junit.Test;

public class ScreenSpaceSelectorTest {

	@Test
	public void releasingTheMouseOverTheOverlayEndsTheSelection() throws Exception {
		final JFrame parent = new JFrame("Test Parent");
		final Thread selection = startSelection(parent);
		final Robot robot = new Robot();
		// A 50 ms pause after each Robot event lets the overlay see press, drag and release as
		// separate events.
		robot.setAutoDelay(50);
		robot.mouseMove(50, 40);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseMove(150, 100);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Waits at most ten seconds; a thread still alive means the call never returned.
		selection.join(10_000);
		assertFalse("selectScreenSpace still waits", selection.isAlive());
		// The parent frame is expected to be shown again once the selection ends.
		assertTrue("parent not shown again", parent.isVisible());
		parent.dispose();
	}

	@Test
	public void escapeEndsTheSelection() throws Exception {
		final JFrame parent = new JFrame("Test Parent");
		final Thread selection = startSelection(parent);
		final Robot robot = new Robot();
		robot.keyPress(KeyEvent.VK_ESCAPE);
		robot.keyRelease(KeyEvent.VK_ESCAPE);
		selection.join(10_000);
		assertFalse("selectScreenSpace still waits", selection.isAlive());
		parent.dispose();
	}

	private static Thread startSelection(final JFrame pParent) throws InterruptedException {
		pParent.setBounds(100, 100, 400, 300);
		pParent.setVisible(true);
		final Thread selection = new Thread(() -> {
			try {
				ScreenSpaceSelector.selectScreenSpace(pParent);
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		});
		selection.start();
		final long end = System.currentTimeMillis() + 10_000;
		// The overlay counts as shown once a ScreenSpaceSelector window is showing at the screen
		// origin 0,0.
		while (!overlayShowing()) {
			assertTrue("overlay not shown", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
		// The extra second lets the overlay settle before the Robot sends input.
		Thread.sleep(1000);
		return selection;
	}

	private static boolean overlayShowing() {
		for (final Window w : Window.getWindows()) {
			if (w instanceof ScreenSpaceSelector && w.isShowing() && w.getX() == 0 && w.getY() == 0) return true;
		}
		return false;
	}
}
