package jc.io.net.http.httpscanner.simple.twitch.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;

import javax.swing.JFrame;

import org.junit.Test;

public class ScreenSpaceSelectorTest {

	@Test
	public void releasingTheMouseOverTheOverlayEndsTheSelection() throws Exception {
		final JFrame parent = new JFrame("Test Parent");
		parent.setBounds(100, 100, 400, 300);
		parent.setVisible(true);
		final Thread selection = new Thread(() -> {
			try {
				ScreenSpaceSelector.selectScreenSpace(parent);
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		});
		selection.start();
		final long end = System.currentTimeMillis() + 10_000;
		while (!overlayShowing()) {
			assertTrue("overlay not shown", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
		Thread.sleep(1000);

		final Robot robot = new Robot();
		robot.setAutoDelay(50);
		robot.mouseMove(50, 40);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseMove(150, 100);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		selection.join(10_000);
		assertFalse("selectScreenSpace still waits", selection.isAlive());
		assertFalse(parent.isVisible());
		parent.dispose();
	}

	private static boolean overlayShowing() {
		for (final Window w : Window.getWindows()) {
			if (w instanceof ScreenSpaceSelector && w.isShowing() && w.getX() == 0 && w.getY() == 0) return true;
		}
		return false;
	}
}
