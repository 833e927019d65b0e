/*
 * A serializable shipping-address record that Jackson maps to and from the address service's JSON.
 * Each field is bound by @JsonProperty to a snake_case key and exposed through plain getters and
 * setters. AddressDao sends it as the body of add and modify requests and returns it from the
 * detail, delete and modify calls. AddressList wraps lists of it.
 */
package com.nd.social.trade.sdk.address.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 地址实体类
 *
 */
public class Address implements Serializable {
	@JsonProperty("address")
	private String address;
	/**
	 * The area codes are ints, so an absent key in the JSON leaves 0.
	 */
	@JsonProperty("area_code1")
	private int area_code1;
	@JsonProperty("area_code2")
	private int area_code2;
	@JsonProperty("area_code3")
	private int area_code3;
	/**
	 * Each name pairs with the area code of the same number, but nothing here checks that they
	 * agree.
	 */
	@JsonProperty("area_name1")
	private String area_name1;
	@JsonProperty("area_name2")
	private String area_name2;
	@JsonProperty("area_name3")
	private String area_name3;
	@JsonProperty("consignee")
	private String consignee;
	/**
	 * AddressDao.modifyAddress builds its request path from this value, so it must be set before
	 * an update.
	 */
	@JsonProperty("id")
	private String id;
	/**
	 * Starts as false when the JSON omits the key. AddressDao.modifyAddressDefault sends true
	 * through a PATCH instead of using this setter.
	 */
	@JsonProperty("is_default")
	private boolean is_default=false;
	@JsonProperty("mobile")
	private String mobile;
	/**
	 * Read from responses. No shown code sets it before a request.
	 */
	@JsonProperty("user_id")
	private String user_id;
	
	public String getAddress() {
		return address;
	}
	public int getArea_code1() {
		return area_code1;
	}
	public int getArea_code2() {
		return area_code2;
	}
	public int getArea_code3() {
		return area_code3;
	}
	public String getArea_name1() {
		return area_name1;
	}
	public String getArea_name2() {
		return area_name2;
	}
	public String getArea_name3() {
		return area_name3;
	}
	public String getConsignee() {
		return consignee;
	}
	public String getId() {
		return id;
	}
	public boolean getIs_default() {
		return is_default;
	}
	public String getMobile() {
		return mobile;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setArea_code1(int area_code1) {
		this.area_code1 = area_code1;
	}
	public void setArea_code2(int area_code2) {
		this.area_code2 = area_code2;
	}
	public void setArea_code3(int area_code3) {
		this.area_code3 = area_code3;
	}
	public void setArea_name1(String area_name1) {
		this.area_name1 = area_name1;
	}
	public void setArea_name2(String area_name2) {
		this.area_name2 = area_name2;
	}
	public void setArea_name3(String area_name3) {
		this.area_name3 = area_name3;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIs_default(boolean is_default) {
		this.is_default = is_default;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
