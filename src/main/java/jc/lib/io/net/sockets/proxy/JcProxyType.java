package jc.lib.io.net.sockets.proxy;

import jc.lib.java.lang.exceptions.notimplemented.JcXNotImplementedCaseException;

public enum JcProxyType {
	ALL          (null, false),
	FTP          ("ftp", false),
	HTTP         ("http", false),
	HTTPS        ("https", false),
	SOCKS_v4     (null, true),
	SOCKS_v5     (null, true),
	SYSTEM_PROXY (null, false),
	;

	private final String  mDomain;
	private final boolean mMayNeedSpecialAuth;

	private JcProxyType(String pDomain, boolean pMayNeedSpecialAuth) {
		mDomain             = pDomain;
		mMayNeedSpecialAuth = pMayNeedSpecialAuth;
	}

	public String getDomain() {
		return mDomain;
	}

	/**
	 * Null domain gives an empty prefix, so ALL and the SOCKS types write unprefixed keys such as
	 * "proxyHost". HTTP gives "http.proxyHost".
	 */
	private String getInternalDomain() {
		return mDomain == null? "" : mDomain + ".";
	}

	public boolean mayNeedSpecialAuth() {
		return mMayNeedSpecialAuth;
	}

	/**
	 * This function is basically to set all the different ways to set a proxy properly in the system variables
	 * @param pProxyHostName the proxy host name
	 * @param pProxyPort the port of the proxy
	 * @param pNonProxyHosts an optional list of hostnames you don't want to proxy. It's separated by pipe '|' and wildcard '*' is OK
	 * @param pUseSystemProxy only for JcProxyType.SYSTEM_PROXY, ignored in every other case
	 */
	public void setSystemProperties(final String pProxyHostName, final int pProxyPort, final String pNonProxyHosts, final String pSocksUserName, final String pSocksPassword, final boolean pUseSystemProxy) {
		switch(this) {
			case ALL:
			case FTP:
			case HTTP:
			case HTTPS:
				// protocol specific proxy properties, prefixed with the protocol domain if there is one
				System.setProperty(getInternalDomain() + "proxySet", "true");
				System.setProperty(getInternalDomain() + "proxyHost", pProxyHostName);
				System.setProperty(getInternalDomain() + "proxyPort", "" + pProxyPort);
				System.setProperty(getInternalDomain() + "nonProxyHosts", "" + pNonProxyHosts);					// please do not proxy certain hosts
				break;
			case SOCKS_v4:
			case SOCKS_v5: {
				System.setProperty(getInternalDomain() + "proxySet", "true");
				System.setProperty("socksProxyHost", pProxyHostName);
				System.setProperty("socksProxyPort", "" + pProxyPort);
				// Only SOCKS_v4 writes "4". Every other type reaching this line writes "5".
				System.setProperty("socksProxyVersion", this == SOCKS_v4? "4" : "5");
				// a null user name or password (no authentication) leaves its property as it is
				if (pSocksUserName != null) System.setProperty("java.net.socks.username", pSocksUserName);
				if (pSocksPassword != null) System.setProperty("java.net.socks.password", pSocksPassword);
			}break;
			case SYSTEM_PROXY:
				System.setProperty("java.net.useSystemProxies", "" + pUseSystemProxy);
				break;
			// Not reachable with the current constants. It makes a newly added constant fail
			// loudly instead of setting nothing.
			default:
				throw new JcXNotImplementedCaseException(this);
		}
	}


}
