package jc.lib.gui.window.frame;

import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import jc.lib.session.JcSettings;

/**
 * A frame that keeps its state in JcSettings named after its class: it restores its bounds on
 * construction and calls save(JcSettings) and writes the settings when the window closes.
 */
public class JcSavingFrame extends JcFrame {
	private static final long serialVersionUID = -2150833458427151473L;

	private static final String KEY_BOUNDS = "bounds";

	public JcSavingFrame() {
		final JcSettings settings = new JcSettings(getClass().getName());
		final String bounds = settings.get(KEY_BOUNDS);
		if (bounds == null) {
			setSize(640, 480);
			setLocationRelativeTo(null);
		} else {
			final String[] v = bounds.split(",");
			setBounds(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3]));
		}
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent pE) {
				save(settings);
				try {
					settings.save();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Stores the window bounds. Subclasses add their own state and call super.
	 */
	public void save(final JcSettings pSettings) {
		final Rectangle b = getBounds();
		pSettings.set(KEY_BOUNDS, b.x + "," + b.y + "," + b.width + "," + b.height);
	}
}
