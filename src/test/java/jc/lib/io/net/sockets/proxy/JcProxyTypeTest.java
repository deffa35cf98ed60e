/*
 * Checks the system properties that each JcProxyType constant writes. These are the HTTP host,
 * port and non-proxy list, the SOCKS host, port, version and credentials, and for SYSTEM_PROXY
 * only java.net.useSystemProxies.
 */
package jc.lib.io.net.sockets.proxy;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

public class JcProxyTypeTest {

	@Test
	public void eachTypeWritesItsOwnProperties() {
		// All system properties are copied first and restored in finally, so these JVM-wide
		// settings stay out of other tests.
		final Properties saved = (Properties) System.getProperties().clone();
		try {
			JcProxyType.HTTP.setSystemProperties("proxy.local", 8080, "localhost|*.lan", null, null, false);
			assertEquals("true", System.getProperty("http.proxySet"));
			assertEquals("proxy.local", System.getProperty("http.proxyHost"));
			assertEquals("8080", System.getProperty("http.proxyPort"));
			assertEquals("localhost|*.lan", System.getProperty("http.nonProxyHosts"));

			// The two SOCKS constants are told apart only by socksProxyVersion, 4 or 5.
			JcProxyType.SOCKS_v4.setSystemProperties("socks.local", 1080, null, "user", "secret", false);
			assertEquals("socks.local", System.getProperty("socksProxyHost"));
			assertEquals("1080", System.getProperty("socksProxyPort"));
			assertEquals("4", System.getProperty("socksProxyVersion"));
			assertEquals("user", System.getProperty("java.net.socks.username"));
			assertEquals("secret", System.getProperty("java.net.socks.password"));
			JcProxyType.SOCKS_v5.setSystemProperties("socks.local", 1080, null, null, null, false);
			assertEquals("5", System.getProperty("socksProxyVersion"));

			// The snapshot plus the one expected key must equal the properties afterwards, so
			// SYSTEM_PROXY may change no other key.
			final Map<Object, Object> before = new HashMap<>(System.getProperties());
			JcProxyType.SYSTEM_PROXY.setSystemProperties(null, 0, null, null, null, true);
			before.put("java.net.useSystemProxies", "true");
			assertEquals(before, new HashMap<>(System.getProperties()));
		} finally {
			System.setProperties(saved);
		}
	}
}
