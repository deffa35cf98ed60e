/*
 * Switches a Graphics context to the highest-quality rendering hints for antialiasing, rendering,
 * colour and bicubic image scaling.
 */
package jc.lib.gui.graphics;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class JcUGraphics {

	public static void setMaxQuality(final Graphics pGraphics) {
		// The cast throws ClassCastException for any Graphics that is not a Graphics2D.
		final Graphics2D g = (Graphics2D) pGraphics;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	}
}
