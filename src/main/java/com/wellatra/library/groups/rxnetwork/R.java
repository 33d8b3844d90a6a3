package com.wellatra.library.groups.rxnetwork;

public final class R {
	public static final class string {
		/**
		 * Generated resource id, read as a constant.
		 */
		public static final int app_name = 0x7f10001c;

		/**
		 * Private constructor keeps this holder class from being instantiated.
		 */
		private string() {}
	}

	/**
	 * Generated resource id for the network security config.
	 */
	public static final class xml {
		public static final int network_security_config = 0x7f130001;

		/**
		 * Private constructor keeps this class from being instantiated.
		 */
		private xml() {}
	}
}
