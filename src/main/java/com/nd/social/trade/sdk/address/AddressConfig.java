package com.nd.social.trade.sdk.address;

/**
 * The address SDK's settings: the address server's base URL, "<address uri>/v0.1/", set by
 * AddressSdkManager.init.
 */
public class AddressConfig {
	public static String ADDRESS_BASE_URL;
}
