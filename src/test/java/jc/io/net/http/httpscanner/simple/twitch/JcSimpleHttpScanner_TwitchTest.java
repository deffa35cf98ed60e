/*
 * Drives the Twitch scanner window end to end. It serves a temp copy of stubs/twitch with Python's
 * http.server on a free local port, points the scanner at it through the twitch.url property, and
 * clicks its button on the event thread. Stdout is captured so the test can count "Change
 * detected! BEEP!" lines. The test expects one beep per chat change, a stop on the second click,
 * and a finish without a click once the shared browser is sent away from the chat page.
 */
package jc.io.net.http.httpscanner.simple.twitch;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.function.BooleanSupplier;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import jc.io.net.http.httpscanner.simple.util.UBrowserManager;
import jc.lib.gui.controls.button.JcCButton;

/**
 * Runs the scanner window against the channel stand-in in stubs/twitch, served from a temp copy.
 */
public class JcSimpleHttpScanner_TwitchTest {

	@Test
	public void scanBeepsOnChangesStopsAndEndsOnAPageWithoutChat() throws Exception {
		// The copy keeps stubs/twitch unchanged, since the test later appends to chat.txt.
		final Path dir = Files.createTempDirectory("twitch");
		for (final String name : new String[] { "index.html", "chat.txt" }) {
			Files.copy(new File("stubs/twitch", name).toPath(), dir.resolve(name), StandardCopyOption.REPLACE_EXISTING);
		}
		final int port;
		// Binding port 0 picks a free port; the socket is closed again so the Python server can
		// bind that port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		final Process server = new ProcessBuilder("python3", "-m", "http.server", "" + port, "--bind", "127.0.0.1", "--directory", dir.toString()).start();
		final PrintStream stdout = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each write goes both to the buffer, where beeps are counted, and to the real stdout, so
		// the output stays visible.
		System.setOut(new PrintStream(out, true) {
			@Override
			public void write(final byte[] pBuf, final int pOff, final int pLen) {
				super.write(pBuf, pOff, pLen);
				stdout.write(pBuf, pOff, pLen);
			}
		});
		try {
			// The server process starts asynchronously, so the test polls until a connection
			// succeeds.
			waitFor(() -> {
				try (Socket s = new Socket("127.0.0.1", port)) {
					return true;
				} catch (final Exception e) {
					return false;
				}
			});
			final String url = "http://127.0.0.1:" + port + "/";
			// The property is set before the frame exists, so it is in place whenever the scanner
			// reads it.
			System.setProperty("twitch.url", url);
			final JcSimpleHttpScanner_Twitch frame = new JcSimpleHttpScanner_Twitch();
			frame.setVisible(true);
			final JcCButton button = find(frame, JcCButton.class);
			final JTextArea status = find(frame, JTextArea.class);

			// Clicks run on the event dispatch thread through invokeAndWait, as Swing components
			// expect.
			SwingUtilities.invokeAndWait(button::doClick);
			waitFor(() -> count(out, "Change detected! BEEP!") == 1);
			// The first scan gives one beep; the pause of two and a half seconds then checks that
			// an unchanged chat adds none.
			Thread.sleep(2500);
			assertTrue("no beep while the chat stays the same", count(out, "Change detected! BEEP!") == 1);
			// Appending a chat line is the change that should give the second beep.
			Files.writeString(dir.resolve("chat.txt"), "viewer3: new line\n", StandardOpenOption.APPEND);
			waitFor(() -> count(out, "Change detected! BEEP!") == 2);

			// The second click stops the scan; the test waits for "Complete." in the status area
			// and the label back at Start.
			SwingUtilities.invokeAndWait(button::doClick);
			waitFor(() -> status.getText().contains("Complete.") && button.getText().equals("Start"));

			// A third click starts a new scan, shown by the label Stop.
			SwingUtilities.invokeAndWait(button::doClick);
			waitFor(() -> button.getText().equals("Stop"));
			// Sending the shared browser to the bare chat.txt file leaves a page without chat,
			// after which the scan is expected to end by itself.
			UBrowserManager.getBrowser().get(url + "chat.txt");
			waitFor(() -> status.getText().contains("Complete.") && button.getText().equals("Start"));
			frame.dispose();
		} finally {
			// Restoring stdout and ending the server also happen when an assertion fails.
			System.setOut(stdout);
			server.destroy();
		}
	}

	private static int count(final ByteArrayOutputStream pOut, final String pText) {
		// With limit -1, split keeps trailing empty strings, so pieces minus one equals
		// occurrences: "aXbX" split on X gives three pieces, count 2. pText is a regex, and the
		// beep text holds no special characters.
		return pOut.toString().split(pText, -1).length - 1;
	}

	private static void waitFor(final BooleanSupplier pCondition) throws InterruptedException {
		// Polls every 100 ms and fails with "timed out" after 60 seconds.
		final long end = System.currentTimeMillis() + 60_000;
		while (!pCondition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	/**
	 * Searches nested containers depth first and returns the first match, or null if there is
	 * none.
	 */
	private static <T> T find(final Container pContainer, final Class<T> pClass) {
		for (final Component c : pContainer.getComponents()) {
			if (pClass.isInstance(c)) return pClass.cast(c);
			if (c instanceof Container) {
				final T t = find((Container) c, pClass);
				if (t != null) return t;
			}
		}
		return null;
	}
}
