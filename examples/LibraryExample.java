import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import jc.lib.gui.colors.JcColorTolerance;
import jc.lib.io.images.JcUImageAnalyzer;
import jc.lib.io.net.sockets.proxy.JcProxyType;
import jc.lib.math.coordinates.JcRectangle;

/**
 * Prints the text lines and letters that JcUImageAnalyzer finds for dark text on a light
 * background, and the image's average colour. Optionally sets an HTTP proxy through JcProxyType.
 *
 * java -cp target/classes examples/LibraryExample.java IMAGE.png [PROXY_HOST PROXY_PORT NON_PROXY_HOSTS]
 */
public class LibraryExample {

	public static void main(final String[] pArgs) throws Exception {
		final BufferedImage image = ImageIO.read(new File(pArgs[0]));
		final JcColorTolerance darkText = new JcColorTolerance(0xFF000000, 180);
		for (final JcRectangle line : JcUImageAnalyzer.findLines(image, darkText)) {
			System.out.println("Line " + line);
			for (final JcRectangle letter : JcUImageAnalyzer.getLettersFromLine(image, line, darkText)) {
				System.out.println("\tLetter " + letter);
			}
		}
		System.out.println("Average colour: " + JcUImageAnalyzer.getAverageColor(image, new Rectangle(image.getWidth(), image.getHeight())));

		if (pArgs.length > 3) {
			JcProxyType.HTTP.setSystemProperties(pArgs[1], Integer.parseInt(pArgs[2]), pArgs[3], null, null, false);
			for (final String key : new String[] { "http.proxySet", "http.proxyHost", "http.proxyPort", "http.nonProxyHosts" }) {
				System.out.println(key + "=" + System.getProperty(key));
			}
		}
	}
}
