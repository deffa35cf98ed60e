package jc.io.net.http.httpscanner.simple.twitch.util;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import jc.lib.gui.JcUWindow;
import jc.lib.lang.thread.JcUThread;

public class ScreenSpaceSelector extends JFrame {

	private static final long serialVersionUID = 1494302242888947755L;

	/**
	 * Blocks the calling thread until the mouse is released in the panel or Escape closes it, then
	 * shows the parent again. Called on the event thread, that wait would also block the mouse
	 * events that end it.
	 */
	public static int selectScreenSpace(Component pParent) throws HeadlessException, AWTException {
		final ScreenSpaceSelector w = new ScreenSpaceSelector();

		w.setUndecorated(true);
		w.setVisible(true);
		if (pParent != null) {
			w.setBounds(pParent.getX() , pParent.getY() , pParent.getWidth() , pParent.getHeight());
		}
		// Short pauses let the window manager apply each bounds or state change before the next
		// step reads it.
		JcUThread.sleep(100);
		w.setExtendedState(MAXIMIZED_BOTH);
		JcUThread.sleep(100);
		// The maximized window's bounds become the area captured below.
		final Rectangle fullScreen = w.getBounds();
		boolean hidParent = false;
		if (pParent != null) {
			pParent.setVisible(false);
			hidParent = true;
		}
		// Both windows are hidden before the capture so neither appears in the screenshot.
		w.setVisible(false);
		final BufferedImage screenShot = new Robot().createScreenCapture(fullScreen);
		w.setScreenShot(screenShot);
		w.setExtendedState(NORMAL);
		w.setVisible(true);

		JcUThread.sleep(100);
		w.setBounds(0 , 0 , fullScreen.width , fullScreen.height / 2);
		JcUThread.sleep(100);

		// woken up by the panel when the mouse is released; Escape only hides the window, so the
		// wait also ends once it is no longer visible, and a release before the wait is not missed
		synchronized (w) {
			try {
				while (w.isVisible() && w.mPanel.mMouseUpX == Integer.MIN_VALUE) {
					w.wait(100);
				}
			} catch (final InterruptedException e) {}
		}
		w.dispose();
		if (hidParent) {
			pParent.setVisible(true);
		}
		return 0;
	}

	private BufferedImage mScreenShot;
	private final HelpPanel mPanel;

	public ScreenSpaceSelector() {
		JcUWindow.activate_CloseOnEscape(this);
		mPanel = new HelpPanel(this);
		setContentPane(mPanel);
	}

	private void setScreenShot(BufferedImage pScreenShot) {
		mScreenShot = pScreenShot;
		mPanel.setScreenShot(mScreenShot);
	}

	public static void main(final String[] pArgs) throws HeadlessException, AWTException {
		final JFrame f = new JFrame();
		f.setTitle("Test Parent");
		f.setBounds(800 , 600 , 800 , 600);
		f.setVisible(true);
		JcUThread.sleep(100);
		selectScreenSpace(f);
		JcUThread.sleep(100);
		f.dispose();
	}
}
