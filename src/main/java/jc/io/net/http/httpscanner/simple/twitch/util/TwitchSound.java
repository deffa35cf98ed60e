/*
 * Lists sound effects, each played from the wav resource named after the constant in lower case
 * and found next to TwitchRes. The constructor flag decides which constants join the pool that
 * getRandomSound picks from, and only PREPARE is left out. play_asynchronous runs play_blocking on
 * a daemon thread, and play_blocking waits until the clip stops or 10 seconds pass. main
 * demonstrates both ways of playing and toStrikeThru.
 */
package jc.io.net.http.httpscanner.simple.twitch.util;

import java.net.URL;
import java.util.ArrayList;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

import jc.io.net.http.httpscanner.simple.twitch.res.TwitchRes;
import jc.lib.gui.window.frame.JcFrame;
import jc.lib.lang.thread.JcUThread;

public enum TwitchSound {
	DOMIATING(true),
	DOUBLEKILL(true),
	GODLIKE(true),
	HEADSHOT(true),
	KILLINGSPREE(true),
	MEGAKILL(true),
	MONSTERKILL(true),
	MULTIKILL(true),

	PREPARE(false),

	RAMPAGE(true),
	TRIPLEKILL(true),
	ULTRAKILL(true),
	UNSTOPPABLE(true);

	private final boolean mInRandomSounds;
	private static final ArrayList<TwitchSound> sRandomSounds;

	static {
		// Enum static blocks run after all constants exist, so values() is complete here.
		sRandomSounds = new ArrayList<>();
		System.out.println(sRandomSounds);
		for (final TwitchSound s : values()) {
			if (s.mInRandomSounds) {
				sRandomSounds.add(s);
			}
		}
	}

	private TwitchSound(final boolean pInRandomSounds) {
		mInRandomSounds = pInRandomSounds;
	}

	public void play_asynchronous() {
		final Thread t = new Thread(() -> play_blocking());
		t.setDaemon(true);
		t.start();
	}

	public void play_blocking() {
		final URL url = TwitchRes.class.getResource(name().toLowerCase() + ".wav");
		// Any failure, such as a missing resource or no free audio line, is dropped without a
		// message.
		try {
			// The playing thread itself serves as the monitor that the STOP listener notifies.
			final Object lockObject = Thread.currentThread();
			try (Clip clip = AudioSystem.getClip(); AudioInputStream in = AudioSystem.getAudioInputStream(url)) {
				clip.open(in);
				clip.start();
				clip.addLineListener(new LineListener() {
					@Override
					public void update(LineEvent pEvent) {
						System.out.println("TwitchSound.getSoundUrl().new LineListener() {...}.update(" + pEvent + ")");
						if (pEvent.getType() == LineEvent.Type.STOP) {
							System.out.println("TwitchSound.play().new LineListener() {...}.update(SSSTTTTOOOPPPP)");
							try {
								synchronized (lockObject) {
									lockObject.notifyAll();
								}
							} catch (final Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
				// wait for the STOP event, at most 10 seconds
				try {
					synchronized (lockObject) {
						// Returns at STOP or after 10 s. Leaving the try-with-resources then
						// closes the stream and the clip, which ends any longer sound.
						lockObject.wait(10 * 1_000);
					}
				} catch (final InterruptedException e) {}
			}
		} catch (final Exception ex) {}
	}

	public static TwitchSound getRandomSound() {
		// Math.random is in [0,1), so the index runs from 0 to size-1; with 12 sounds, 0.99 gives
		// index 11, which is UNSTOPPABLE.
		final int index = (int) (Math.random() * sRandomSounds.size());
		return sRandomSounds.get(index);
	}

	public static void main(final String[] pArgs) {
		TwitchSound.PREPARE.play_asynchronous();
		JcUThread.sleep(1_000);
		System.out.println("Playing...");
		getRandomSound().play_blocking();
		System.out.println("Done...");

		final String s = toStrikeThru("Bier und Schnaps!");

		System.out.println("StrikeThru: " + s);
		final JcFrame f = new JcFrame();
		f.setBounds(200 , 200 , 400 , 400);
		f.setTitle(s);
		f.setVisible(true);
		JcUThread.sleep(2_000);
		f.dispose();
	}

	private static String toStrikeThru(final String pString) {
		// Puts char 0x335 after every character, so "ab" becomes a, 0x335, b, 0x335 and the result
		// is twice as long as the input.
		final char ST = (char) 0x335;
		final StringBuilder sb = new StringBuilder(pString.length());
		for (final char c : pString.toCharArray()) {
			sb.append(c);
			sb.append(ST);
		}
		return sb.toString();
	}
}
