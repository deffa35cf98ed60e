/*
 * Draws a screen-selection overlay and records the mouse for ScreenSpaceSelector. Press and
 * release positions are stored, with Integer.MIN_VALUE meaning not yet set, and every move or drag
 * repaints so the overlay follows the pointer. On release the panel notifies the parent's monitor,
 * which wakes the wait in ScreenSpaceSelector. paint scales the screenshot to the panel and dims
 * everything outside the rectangle from the press point to the pointer, then draws rings and a
 * crosshair at the pointer.
 */
package jc.io.net.http.httpscanner.simple.twitch.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import jc.lib.gui.graphics.JcUGraphics;

public class HelpPanel extends JPanel {
	private static final long serialVersionUID = -1329267084179989112L;
	protected final ScreenSpaceSelector mParent;
	private BufferedImage mScreenShot;
	protected int mMouseX, mMouseY;
	protected int mMouseDownX = Integer.MIN_VALUE, mMouseDownY = Integer.MIN_VALUE;
	protected int mMouseUpX = Integer.MIN_VALUE, mMouseUpY = Integer.MIN_VALUE;

	public HelpPanel(ScreenSpaceSelector pParent) {
		mParent = pParent;
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent pE) {
				mMouseDownX = pE.getX();
				mMouseDownY = pE.getY();
			}

			@Override
			public void mouseReleased(MouseEvent pE) {
				mMouseUpX = pE.getX();
				mMouseUpY = pE.getY();
				synchronized (mParent) {
					mParent.notifyAll();
				}
			}
		});
		addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent pE) {
				System.out.println("HelpPanel.HelpPanel(...).new MouseAdapter() {...}.mouseMoved()");
				mMouseX = pE.getX();
				mMouseY = pE.getY();
				repaint();
			}

			@Override
			public void mouseDragged(MouseEvent pE) {
				// Dragging is handled as moving, so the rectangle follows the pointer while the
				// button is held.
				mouseMoved(pE);
			}
		});
	}

	@Override
	public void paint(Graphics g) {
		JcUGraphics.setMaxQuality(g);
		g.setColor(Color.GREEN);
		g.drawLine(10 , 10 , getWidth() - 10 , getHeight() - 10);

		if (mScreenShot != null) {
			g.drawImage(mScreenShot , 0 , 0 , getWidth() , getHeight() , this);
		}

		final float darkness = 0.1f;
		g.setColor(new Color(darkness , darkness , darkness , 0.7f));
		if ((mMouseDownX == Integer.MIN_VALUE) && (mMouseDownY == Integer.MIN_VALUE)) {
			g.fillRect(0 , 0 , getWidth() , getHeight());
		} else {
			// Sorting the corners lets a drag go in any direction: a press at (200,100) with the
			// pointer at (50,300) gives x 50..200 and y 100..300.
			final int minX = Math.min(mMouseDownX , mMouseX);
			final int maxX = Math.max(mMouseDownX , mMouseX);
			final int minY = Math.min(mMouseDownY , mMouseY);
			final int maxY = Math.max(mMouseDownY , mMouseY);
			// 0/0 = TL, maxX / maxY = BR
			// darken everything around the selected rectangle
			g.fillRect(0 , 0 , getWidth() , minY);
			// The four fills cover the strips above, left of, right of and below the rectangle, so
			// the rectangle itself is not dimmed.
			g.fillRect(0 , minY , minX , maxY - minY);
			g.fillRect(maxX , minY , getWidth() - maxX , maxY - minY);
			g.fillRect(0 , maxY , getWidth() , getHeight() - maxY);
		}

		final int SIZE = 30;
		g.setColor(new Color(255 , 0 , 0 , 90));
		final int STEPS[] = new int[] {1 ,
										10 ,
										20 ,
										30 ,
										40 ,
										50 ,
										60 ,
										70 ,
										80 ,
										90 ,
										100};
		for (final int STEP : STEPS) {
			// Diameters are SIZE times each step, 30 to 3000 px, centred on the pointer; step 10
			// gives a 300 px ring starting 150 px left of and above it.
			g.drawOval(mMouseX - (SIZE * STEP) / 2 , mMouseY - (SIZE * STEP) / 2 , (SIZE * (STEP)) , (SIZE * (STEP)));
		}
		// Each crosshair arm stops SIZE px short of the pointer, which leaves a gap in the middle.
		g.drawLine(mMouseX , 0 , mMouseX , mMouseY - SIZE);
		g.drawLine(mMouseX , mMouseY + SIZE , mMouseX , getHeight());
		g.drawLine(0 , mMouseY , mMouseX - SIZE , mMouseY);
		g.drawLine(mMouseX + SIZE , mMouseY , getWidth() , mMouseY);
	}

	public void setScreenShot(BufferedImage pScreenShot) {
		mScreenShot = pScreenShot;
	}
}
