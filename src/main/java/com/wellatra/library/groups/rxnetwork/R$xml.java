package com.wellatra.library.groups.rxnetwork;

/**
 * Generated resource id for the network security config.
 */
public final class R$xml {
	public static final int network_security_config = 0x7f130001;

	/**
	 * Private constructor keeps this class from being instantiated.
	 */
	private R$xml() {}
}
