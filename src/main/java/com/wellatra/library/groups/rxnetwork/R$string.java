package com.wellatra.library.groups.rxnetwork;

public final class R$string {
	/**
	 * Generated resource id, read as a constant.
	 */
	public static final int app_name = 0x7f10001c;

	/**
	 * Private constructor keeps this holder class from being instantiated.
	 */
	private R$string() {}
}
