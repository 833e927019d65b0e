package com.nd.social.trade.sdk.address;

/**
 * What the address SDK is initialised with: the address server's address.
 */
public interface IAddressConfig {
	String getAddressUri();
}
