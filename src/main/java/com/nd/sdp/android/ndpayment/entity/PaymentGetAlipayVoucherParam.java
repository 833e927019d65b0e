/*
 * Request body for fetching a payment voucher, which PaymentServer.queryPayparams posts without
 * encrypting it. calSign() derives a signature from the channel, the order id and the current user
 * id, but only returns it. Storing the result in sign or wallet_sign is left to the caller.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.commons.util.security.MD5;

/**
 * 
 * 获取支付宝凭证端处理参数实体类
 */
public class PaymentGetAlipayVoucherParam {
	private String order_id;
	private String public_key; 
	private String payment_channel; 
	private String sign;
	private String wallet_sign;
	
	/**
	 * Returns the MD5 of payment_channel + order_id + uid, joined with no separator. For example,
	 * channel "X", order "9" and uid "5" hash the text "X95". If reading the current user throws
	 * AccountException, uid stays null and StringBuilder appends the text "null" in its place.
	 */
	public String calSign(){
		String uid = null;
		try {
			uid = String.valueOf(UCManager.getInstance().getCurrentUser().getUserInfo().getUid());
		} catch (AccountException e) {
			e.printStackTrace();
		}
		StringBuilder sb = new StringBuilder();
		// Null fields are also appended as "null", so an unset channel or order id still produces
		// a hash and no exception.
		sb.append(payment_channel).append(order_id).append(uid);
		String signInfo = MD5.getMD5(sb.toString());
		return signInfo;
	}
	
	public String getOrder_id() {
		return order_id;
	}
	public String getPublic_key() {
		return public_key;
	}
	public String getPayment_channel() {
		return payment_channel;
	}
	public String getSign() {
		return sign;
	}
	public String getWallet_sign() {
		return wallet_sign;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setPublic_key(String public_key) {
		this.public_key = public_key;
	}
	public void setPayment_channel(String payment_channel) {
		this.payment_channel = payment_channel;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setWallet_sign(String wallet_sign) {
		this.wallet_sign = wallet_sign;
	}
	
}
