/*
 * Shows a Swing window that watches a Twitch chat in Firefox and beeps when its text changes. The
 * constructor lays out a button and a status area, then load opens the channel page in the browser
 * that UBrowserManager hands out; the page comes from the twitch.url system property or a default.
 * The button calls startScan, which starts or stops a daemon thread running runScanLoop. That loop
 * calls scan about once a second and passes each result back in as the text to compare against.
 * mThread is shared between the button handler and that thread, and it marks whether a scan is
 * running.
 */
package jc.io.net.http.httpscanner.simple.twitch;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.time.LocalDate;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import jc.io.net.http.httpscanner.simple.util.UBrowserManager;
import jc.lib.gui.JcUGui;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.window.frame.JcSavingFrame;
import jc.lib.lang.app.JcAppVersion;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.thread.JcUThread;
import jc.lib.session.JcSettings;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.firefox.FirefoxDriver;

public class JcSimpleHttpScanner_Twitch extends JcSavingFrame {
	private static final long serialVersionUID = 1863250756985202560L;

	static {
		JcUGui.setSystemLookAndFeel();
		JcUApp.init("Simple HTTP Scanner - Twitch", new JcAppVersion(0 , 0 , 2 , JcAppVersion.ReleaseState.ALPHA), LocalDate.of(2021, 4, 8));
	}

	public static void main(String[] args) {
		new JcSimpleHttpScanner_Twitch().setVisible(true);
	}

	private final JTextArea				gTxtStatus	= new JTextArea();
	private final JcCButton				gBtnGo		= new JcCButton("Start Scanning", e -> startScan());
	private volatile Thread				mThread;

	public JcSimpleHttpScanner_Twitch() {
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(JcUApp.getDefaultDialogTitle());

		final JPanel gp = new JPanel();
		gp.setLayout(new GridBagLayout());
		gp.setBorder(new TitledBorder((String) null));
		setContentPane(gp);
		final GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.HORIZONTAL;
		int y = 0;

		++y;
		gc.gridy = y;
		// JFrame.add forwards to the content pane, which is gp, so the button lands in the same
		// grid as the other components.
		add(gBtnGo, gc);
		++y;
		gc.gridy = y;
		gp.add(new JLabel(" "), gc);
		++y;
		gc.gridx = 0;
		gc.gridy = y;
		gp.add(new JLabel("Status:"), gc);

		++y;
		gc.gridx = 0;
		gc.gridy = y;
		gc.fill = GridBagConstraints.BOTH;
		gc.gridwidth = 2;
		gc.weightx = 1.0;
		gc.weighty = 1.0;
		// Only the status area gets weight, so it takes all extra space when the window grows.
		gp.add(new JScrollPane(gTxtStatus), gc);
		++y;
		gc.gridy = y;
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gp.add(new JLabel(" "), gc);

		// FINALIZE
		load();
	}

	private void load() {
		final FirefoxDriver browser = UBrowserManager.getBrowser();

		final String URL = System.getProperty("twitch.url", "https://www.twitch.tv/examplechannel");
		browser.get(URL);
	}

	@Override
	public void save(JcSettings pSettings) {
		super.save(pSettings);
	};

	private void logc(String pString) {
		System.out.print(pString);
		gTxtStatus.append(pString);
	}

	private void log(String pString) {
		logc(pString + "\n");
	}

	/**
	 * Acts as a toggle: a running thread is interrupted and forgotten, otherwise a new one starts.
	 * Being synchronized keeps two quick clicks from both seeing no thread and starting two.
	 */
	private synchronized void startScan() {
		final Thread oldThread = mThread;
		if (oldThread != null) {
			oldThread.interrupt();
			mThread = null;
			gBtnGo.setText("Start");
			log("Thread stopped.");
			return;
		}

		mThread = new Thread(() -> runScanLoop(), "Check Thread");
		mThread.setDaemon(true);
		mThread.start();
		log("Thread started.");
	}

	private void runScanLoop() {
		gBtnGo.setText("Stop");

		try {
			String lastText = null;
			// Ends when the thread is interrupted or startScan clears mThread; interrupted() also
			// clears the flag that JcUThread.sleep sets again, so the log below can still write.
			while (!Thread.interrupted() && (mThread != null)) {
				lastText = scan(lastText);

				JcUThread.sleep(1000);
			}

		} catch (final Throwable e) {
			e.printStackTrace();
		} finally {
			log("Complete.\n");
			gBtnGo.setText("Start");
			// Clears mThread only while it still points to this thread, so a stop followed quickly
			// by a new start keeps the new thread's reference.
			if (Thread.currentThread() == mThread) {
				mThread = null;
			}
		}
	}

	private String scan(String pLastText) throws Exception {
		// Clearing first means the status area shows only the current cycle's lines.
		gTxtStatus.setText("");
		log("Getting FireFox instance...");
		final FirefoxDriver browser = UBrowserManager.getBrowser();

		//<div class="chat-scrollable-area__message-container" aria-autoupdate="true" role="log" aria-atomic="false" aria-relevant="additions text">
		log("Reading Chat window...");
		final String containerClass = "chat-scrollable-area__message-container";
		// If the chat container is not on the page, Selenium throws here, and the catch in
		// runScanLoop ends the loop.
		final WebElement messageContainer = browser.findElementByClassName(containerClass);
		final String text = messageContainer.getText();
		// The first cycle gets null as pLastText, so it always beeps once; after that only a
		// different chat text beeps.
		if (!text.equals(pLastText)) { // BEEP of change
			Toolkit.getDefaultToolkit().beep();
			log("Change detected! BEEP!");
		}

		log("Cycle done.");
		return text;
	}
}
