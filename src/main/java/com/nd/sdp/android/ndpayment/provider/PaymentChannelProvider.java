/*
 * Answers key-value requests for the payment channels that can pay a given order, and answers them
 * asynchronously. getString parses the JSON key, starts a channel query on PaymentServer and
 * returns null at once. The HTTP callback hands the response to notifyChannels, which picks the
 * channel group matching the requested payment_channel. It filters that group through the helper
 * methods and the PaymentGlobalVariables switches, then pushes a {"data":[...]} string to
 * observers of the same key through notifyChange. picMap and disablePicMap supply icon names per
 * channel name; callers must register an observer on the exact key string, because the result
 * never comes back from getString itself.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;

import com.nd.sdp.android.ndpayment.entity.PayChannelItem;
import com.nd.sdp.android.ndpayment.entity.PayChannelList;
import com.nd.sdp.android.ndpayment.http.PaymentServer;
import com.nd.sdp.android.ndpayment.http.WalletHttpCallback;
import com.nd.sdp.android.ndpayment.util.PaymentGlobalVariables;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付渠道DataProvider，注册在DC中，name为com.nd.sdp.component.payment:support_payment_channel，app可通过key-value形式取值。
 * 使用实例：<br>
 * 参数：{“order_no”:”201510210000”,”app_key”:”ABC”,”app_product_service_id”:”test”,
 * “business_sn”:”201510210000”,”payment_channel”:”CHANNEL_ALIPAY”,”source_component_id”:”com.nd.sdk013”} <br>
 * <br>
 * IKvDataProvider provider = (IKvDataProvider)
 * AppFactory.instance().getDataCenter().getKvProvider(
 * "com.nd.sdp.component.payment:support_payment_channel"); <br>
 * provider.addObserver(参数字符串, this); <br>
 * provider.getString(参数字符串); <br>
 * <br>
 * 返回结果：<br>
 * {"data":[{”channel_name”:”支付宝账户”,”payment_channel”
 * :”CHANNEL_ALIPAY”,”channel_pic_disable”:””, "
 * channel_pic_enable":"general_pay_mall_alipay"}] }
 * 
 */
public class PaymentChannelProvider extends KvDataProviderBase {
	private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:support_payment_channel";
	private Context mContext = null;
	
	/**
	 * Lock shared by both callbacks and notifyChannels; Java monitors are reentrant, so
	 * notifyChannels taking it again while a callback already holds it does not block.
	 */
	private Object object = new Object();
	
	public PaymentChannelProvider(Context context) {
		mContext = context;
	}
	
	/**
	 * Always returns null. A null key does nothing, and a key that is not a JSON object, or any
	 * exception while starting the request, is printed and swallowed, so observers get no callback
	 * at all; fields missing from the key become empty strings through optString.
	 */
	@Override
	public String getString(final String key) {
		if(key != null) {
			try {
				final PaymentServer paymentServer = new PaymentServer(mContext, false);
				JSONObject jsonObj = new JSONObject(key);
				String source_component_id = jsonObj.optString("source_component_id");
				String app_product_service_id = jsonObj.optString("app_product_service_id");
				// Captured by both callbacks, so it decides which channel group notifyChannels
				// reports once the response arrives.
				final String payment_channel = jsonObj.optString("payment_channel");
				WalletHttpCallback<PayChannelList> callback = new WalletHttpCallback<PayChannelList>() {

					@Override
					public void onHttpFail(Exception e) {
						// A failed query is still reported: notifyChannels with a null list sends
						// {"data":[]}, so observers are not left waiting.
						e.printStackTrace();
						synchronized(object) {
							notifyChannels(key, payment_channel, null);
						}
					}

					@Override
					public void onHttpSuccess(PayChannelList channelList) {
						synchronized(object) {
							notifyChannels(key, payment_channel, channelList);
						}
					}};
				// The callback is bound to the server's dialog before it is passed on; the second
				// argument is always an empty string here.
				paymentServer.getOrderPaymentChannels(source_component_id, "", app_product_service_id, callback.initDialog(paymentServer.getDialog()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * CHANNEL_CASH returns every cash channel, filtered by the switches in
	 * getEmoneySupportChannels; a single named cash channel returns at most one entry, and only
	 * when its switch is open and the item exists; any other value, or a null or empty list, gives
	 * an empty array.
	 */
	private JSONArray getCashSupportChannels(String payment_channel, PayChannelItem[] list) throws JSONException {
		JSONArray array = new JSONArray();
		if(list == null) return array;
		if(list.length == 0) return array;
		if(payment_channel.equals("CHANNEL_CASH")){//现金
			array = getEmoneySupportChannels(list);
		} else if(payment_channel.equals("CHANNEL_WECHAT")) {//现金：微信
			if(PaymentGlobalVariables.getInstance(mContext).isWechatPayOpen()) {
				JSONObject obj = getPayChannelItemObj(payment_channel, list);
				if(obj != null) {
					array.put(obj);
				}
			}
			
		} else if(payment_channel.equals("CHANNEL_ALIPAY")) {//现金：支付宝支付
			if(PaymentGlobalVariables.getInstance(mContext).isAlipayOpen()) {
				JSONObject obj = getPayChannelItemObj(payment_channel, list);
				if(obj != null) {
					array.put(obj);
				}
			}
			
		} else if(payment_channel.equals("CHANNEL_FZF")) {//现金：富之付
			if(PaymentGlobalVariables.getInstance(mContext).isFzfOpen()) {
				JSONObject obj = getPayChannelItemObj(payment_channel, list);
				if(obj != null) {
					array.put(obj);
				}
			}
			
		}
		return array;
	}
	
	/**
	 * CHANNEL_POINT maps every item without any switch check, while CHANNEL_GOLD and
	 * CHANNEL_GUARDCOIN keep only the first item whose channel name equals the request. A name
	 * absent from picMap or disablePicMap yields null, and org.json's put with a null value leaves
	 * that key out, so such entries carry no icon fields.
	 */
	private JSONArray getPointSupportChannels(String payment_channel, PayChannelItem[] list) throws JSONException {
		JSONArray array = new JSONArray();
		if(list == null) return array;
		if(list.length == 0) return array;
		if(payment_channel.equals("CHANNEL_POINT")){//积分
			for(int i = 0; i < list.length; i++) {
				JSONObject obj = new JSONObject();
				obj.put("payment_channel", list[i].getChannel_name());
				obj.put("channel_name", list[i].getDesc());
				obj.put("channel_pic_enable", picMap.get(list[i].getChannel_name()));
				obj.put("channel_pic_disable", disablePicMap.get(list[i].getChannel_name()));
				array.put(obj);
			}
		} else if(payment_channel.equals("CHANNEL_GOLD")
				|| payment_channel.equals("CHANNEL_GUARDCOIN")) {
			JSONObject obj = getPayChannelItemObj(payment_channel, list);
			if(obj != null) {
				array.put(obj);
			}
		} 
		return array;
	}
	
	/**
	 * Maps each item to a channel object; WeChat, Alipay and FZF entries are kept only while their
	 * switch in PaymentGlobalVariables is open, and every other channel is always kept. A
	 * JSONException stops the loop and returns the entries collected so far.
	 */
	private JSONArray getEmoneySupportChannels(PayChannelItem[] list) {
		JSONArray array = new JSONArray();
		if(list == null) return array;
		try {
		for(int i = 0; i < list.length; i++) {
			JSONObject obj = new JSONObject();
			obj.put("payment_channel", list[i].getChannel_name());
			obj.put("channel_name", list[i].getDesc());
			obj.put("channel_pic_enable", picMap.get(list[i].getChannel_name()));
			obj.put("channel_pic_disable", disablePicMap.get(list[i].getChannel_name()));
			if(list[i].getChannel_name().equals("CHANNEL_WECHAT")) {
				if(PaymentGlobalVariables.getInstance(mContext).isWechatPayOpen()) {
					array.put(obj);
				}
			} else if(list[i].getChannel_name().equals("CHANNEL_ALIPAY")) {
				if(PaymentGlobalVariables.getInstance(mContext).isAlipayOpen()) {
					array.put(obj);
				}
			} else if(list[i].getChannel_name().equals("CHANNEL_FZF")) {
				if(PaymentGlobalVariables.getInstance(mContext).isFzfOpen()) {
					array.put(obj);
				}
				
			} else {
				array.put(obj);
			}
			
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
	
	/**
	 * Returns the first item whose channel name equals channel_name, or null when none matches;
	 * callers skip a null result. For example, asking for CHANNEL_ALIPAY in a list holding WeChat
	 * then Alipay returns the Alipay object. The list must be non-null; every caller checks this
	 * first.
	 */
	private JSONObject getPayChannelItemObj(String channel_name, PayChannelItem[] list) throws JSONException {
		JSONObject obj = null;
		for(int i = 0; i < list.length; i++) {
			if(channel_name.equals(list[i].getChannel_name())) {
				obj = new JSONObject();
				obj.put("payment_channel", list[i].getChannel_name());
				obj.put("channel_name", list[i].getDesc());
				obj.put("channel_pic_enable", picMap.get(list[i].getChannel_name()));
				obj.put("channel_pic_disable", disablePicMap.get(list[i].getChannel_name()));
				break;
			}
		}
		return obj;
	}
	
	/**
	 * Icon names for the enabled state, keyed by channel name.
	 */
	private Map<String,String> picMap = new HashMap<String,String>() {{
		put("CHANNEL_EMONEY", "general_pay_mall_ndintegral");
		put("CHANNEL_ALIPAY", "general_pay_mall_alipay");
		put("CHANNEL_WECHAT","general_pay_mall_wechat");
		put("CHANNEL_FZF", "general_pay_mall_fuzhifu");
		put("CHANNEL_EMONEY_RMB","payment_general_pay_mall_rmb");
    }};
    
    /**
     * The three third-party channels map to an empty string, so their disabled-icon field is
     * present but empty, unlike channel names absent from this map, which get no such field.
     */
    private Map<String,String> disablePicMap = new HashMap<String,String>() {{
    	put("CHANNEL_EMONEY", "general_pay_mall_ndintegral_not");
		put("CHANNEL_EMONEY_RMB", "payment_general_pay_mall_rmb_not");
		put("CHANNEL_ALIPAY", "");
		put("CHANNEL_WECHAT", "");
		put("CHANNEL_FZF", "");
    }};
	
	/**
	 * Example: payment_channel CHANNEL_WECHAT reads the CHANNEL_CASH group and returns only the
	 * WeChat item, if its switch is open; an unknown channel sends empty data. If a JSONException
	 * is thrown, obj is sent as built so far, possibly without a data key.
	 */
	private void notifyChannels(String key, String payment_channel, PayChannelList channelList) {
		JSONObject obj = new JSONObject();
		JSONArray array = null;
			try {
				// A missing response, or a response without a channel map, sends {"data":[]}.
				if(channelList == null || channelList.getPayment_channel() == null) {
					obj.put("data", new JSONArray());
					
				} else {
					PayChannelItem[] arrayCHANNEL_EMONEY = channelList.getPayment_channel().getCHANNEL_EMONEY();
					PayChannelItem[] arrayCHANNEL_CASH = channelList.getPayment_channel().getCHANNEL_CASH();
					PayChannelItem[] arrayCHANNEL_GOLD = channelList.getPayment_channel().getCHANNEL_GOLD();
					PayChannelItem[] arrayCHANNEL_GUARDCOIN = channelList.getPayment_channel().getCHANNEL_GUARDCOIN();
					PayChannelItem[] arrayCHANNEL_EMONEY_RMB = channelList.getPayment_channel().getCHANNEL_EMONEY_RMB();
					if(payment_channel.equals("CHANNEL_EMONEY")) {
						array = getEmoneySupportChannels(arrayCHANNEL_EMONEY);
					} else if(payment_channel.equals("CHANNEL_EMONEY_RMB")){//人民币现金
						array = getEmoneySupportChannels(arrayCHANNEL_EMONEY_RMB);
					} else if(payment_channel.equals("CHANNEL_CASH") 
							|| payment_channel.equals("CHANNEL_ALIPAY")
							|| payment_channel.equals("CHANNEL_WECHAT")
							|| payment_channel.equals("CHANNEL_FZF")){//现金
						array = getCashSupportChannels(payment_channel, arrayCHANNEL_CASH);
					} else if(payment_channel.equals("CHANNEL_POINT")) {//积分: the gold and guard coin channels
						array = getPointSupportChannels(payment_channel, arrayCHANNEL_GOLD);
						JSONArray guardcoins = getPointSupportChannels(payment_channel, arrayCHANNEL_GUARDCOIN);
						// Guard-coin entries are appended after the gold entries, so gold always
						// comes first.
						for (int i = 0; i < guardcoins.length(); i++) array.put(guardcoins.get(i));
					} else if(payment_channel.equals("CHANNEL_GOLD")) {//金币支付
						array = getPointSupportChannels(payment_channel, arrayCHANNEL_GOLD);
					}  else if(payment_channel.equals("CHANNEL_GUARDCOIN")) {
						array = getPointSupportChannels(payment_channel, arrayCHANNEL_GUARDCOIN);
					} else {
						array = new JSONArray();
					}
					
					obj.put("data", array);
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			synchronized(object) {
				notifyChange(key, obj.toString());
			}
	}
	/**
	 * Only getString produces data; the numeric getters and getProviderFilter return null, and
	 * both upDate overloads ignore their input.
	 */
	@Override
	public Float getFloat(String key) throws NumberFormatException {
		return null;
	}

	@Override
	public Integer getInt(String key) throws NumberFormatException {
		return null;
	}

	@Override
	public Long getLong(String key) throws NumberFormatException {
		return null;
	}

	@Override
	public void upDate(String key, String value) {
		
	}

	@Override
	public void upDate(Map<String, String> map) {
		
	}

	@Override
	public List<String> getProviderFilter() {
		return null;
	}

	/**
	 * PaymentJsModule looks this provider up by this same name string.
	 */
	@Override
	public String getProviderName() {
		return PROVIDER_NAME;
	}

}
