/*
 * Holds the address SDK's host URL in one shared instance, which AddressDao and AreaDao read
 * through getInstance() to build every request path. init must therefore run before any DAO call.
 * Each service getter returns a new service object.
 */
package com.nd.social.trade.sdk.address;

import com.nd.social.trade.sdk.address.service.IAddressService;
import com.nd.social.trade.sdk.address.service.IAreaService;
import com.nd.social.trade.sdk.address.service.impl.AddressService;
import com.nd.social.trade.sdk.address.service.impl.AreaService;

public class AddressSdkManager {
	/**
	 * Stays null until init gets a non-null config or setHost_url is called.
	 */
	private String host_url=null;
	/**
	 * The holder class is loaded on the first getInstance call, so the instance is created lazily,
	 * and class initialisation keeps it single.
	 */
	private static class SingletonHolder {
		public static final AddressSdkManager INSTANCE = new AddressSdkManager();
	}
	public static AddressSdkManager getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	public IAddressService getAddressService(){
		return new AddressService();
	}
	public IAreaService getAreaService(){
		return new AreaService();
	}

	public String getHost_url() {
		return host_url;
	}

	/**
	 * 初始化sdk的方法，通过IAddressConfig接口初始化sdk中的ADDRESS_BASE_URL
	 */	
	public AddressSdkManager init(IAddressConfig iaddress){
		if(iaddress!=null){
			// The DAOs read host_url and add "v0.1/" themselves. A null config leaves the base
			// URL unchanged.
			AddressConfig.ADDRESS_BASE_URL=iaddress.getAddressUri()+"/v0.1/";
			// For a uri "svc", host_url becomes "svc/" and ADDRESS_BASE_URL becomes "svc/v0.1/".
			host_url=iaddress.getAddressUri()+"/";
		}
		return this;
	}
	
	public void setHost_url(String host_url) {
		this.host_url = host_url;
	}
	
}
