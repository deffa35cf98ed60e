/*
 * Reads an image from the system clipboard and returns it as a BufferedImage, redrawing other
 * Image kinds into one.
 */
package jc.lib.lang;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.IOException;

public class JcUClipboard {

	/**
	 * @return the system clipboard's image, or null when it holds none
	 */
	public static BufferedImage getImage() throws UnsupportedFlavorException, IOException {
		final Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		// Empty clipboard contents, or contents with no image flavour such as plain text, give
		// null rather than an exception.
		if (t == null || !t.isDataFlavorSupported(DataFlavor.imageFlavor)) return null;
		final Image img = (Image) t.getTransferData(DataFlavor.imageFlavor);
		if (img instanceof BufferedImage) return (BufferedImage) img;
		// Any other Image is drawn at 0,0 onto a new ARGB image of its size, so callers always get
		// a BufferedImage.
		final BufferedImage ret = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		ret.getGraphics().drawImage(img, 0, 0, null);
		return ret;
	}
}
