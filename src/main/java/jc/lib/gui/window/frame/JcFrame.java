/*
 * A plain JFrame with no added behaviour; JcSavingFrame builds on it.
 */
package jc.lib.gui.window.frame;

import javax.swing.JFrame;

public class JcFrame extends JFrame {
	private static final long serialVersionUID = 4870215396625436331L;
}
