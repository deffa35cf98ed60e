/*
 * Loads key/value settings from a per-name properties file in the user's home directory on
 * construction, and writes them back on save.
 */
package jc.lib.session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Key/value settings, kept in the properties file ".NAME.properties" in the user's home directory.
 */
public class JcSettings {

	private final File			mFile;
	private final Properties	mProperties	= new Properties();

	public JcSettings(final String pName) {
		mFile = new File(System.getProperty("user.home"), "." + pName + ".properties");
		// A missing file leaves the settings empty, and a read error is only printed, so
		// construction never fails on I/O.
		if (!mFile.isFile()) return;
		try (FileInputStream in = new FileInputStream(mFile)) {
			mProperties.load(in);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	public String get(final String pKey) {
		// Returns null for a key that was never set or loaded.
		return mProperties.getProperty(pKey);
	}

	public void set(final String pKey, final String pValue) {
		mProperties.setProperty(pKey, pValue);
	}

	public void save() throws IOException {
		// Rewrites the whole file with every key; unlike read errors, write errors reach the
		// caller.
		try (FileOutputStream out = new FileOutputStream(mFile)) {
			mProperties.store(out, null);
		}
	}
}
