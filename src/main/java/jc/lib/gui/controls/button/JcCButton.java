/*
 * A Swing button that takes its label and its one action listener at construction.
 */
package jc.lib.gui.controls.button;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class JcCButton extends JButton {
	private static final long serialVersionUID = -6043178093155264216L;

	public JcCButton(final String pText, final ActionListener pListener) {
		super(pText);
		addActionListener(pListener);
	}
}
