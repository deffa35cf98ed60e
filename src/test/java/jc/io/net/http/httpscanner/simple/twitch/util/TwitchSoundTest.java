/*
 * Checks that each TwitchSound constant has a non-empty WAV resource beside TwitchRes, named after
 * the constant in lower case, and that random picks never return PREPARE.
 */
package jc.io.net.http.httpscanner.simple.twitch.util;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;

import jc.io.net.http.httpscanner.simple.twitch.res.TwitchRes;

public class TwitchSoundTest {

	@Test
	public void everySoundIsReadableAndRandomSoundsLeaveOutPrepare() throws Exception {
		for (final TwitchSound sound : TwitchSound.values()) {
			final URL url = TwitchRes.class.getResource(sound.name().toLowerCase() + ".wav");
			assertNotNull(sound.name(), url);
			try (AudioInputStream in = AudioSystem.getAudioInputStream(url)) {
				assertTrue(sound.name(), in.getFrameLength() > 0);
			}
		}
		// A thousand draws make it very unlikely that a PREPARE pick slips through by chance.
		for (int i = 0; i < 1000; i++) {
			assertNotEquals(TwitchSound.PREPARE, TwitchSound.getRandomSound());
		}
	}
}
