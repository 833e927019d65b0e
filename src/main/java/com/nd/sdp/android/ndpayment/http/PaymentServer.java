/*
 * Wraps the payment service's HTTP calls. Each public request method first checks the network
 * through NetworkUtil; when it is down, the method returns without ever calling the callback.
 * Otherwise it builds an anonymous PaymentStarRequest whose execute() either sets call values in
 * the shared BaseParam globals or encrypts a body, then runs a GET or POST through getDao() and
 * hands the typed result to the WalletHttpCallback. All requests go through one
 * WalletCommandHelper, chosen at construction, which decides whether a loading dialog is shown.
 */
package com.nd.sdp.android.ndpayment.http;

import android.app.Activity;
import android.content.Context;

import com.nd.sdp.android.ndpayment.common.BaseParam;
import com.nd.sdp.android.ndpayment.common.URLConstants;
import com.nd.sdp.android.ndpayment.entity.CashPayParam;
import com.nd.sdp.android.ndpayment.entity.CommonRsaData;
import com.nd.sdp.android.ndpayment.entity.GetDynamicKeyResultInfo;
import com.nd.sdp.android.ndpayment.entity.PayChannelList;
import com.nd.sdp.android.ndpayment.entity.PaymentExchangeResultInfo;
import com.nd.sdp.android.ndpayment.entity.PaymentGetAlipayVoucherParam;
import com.nd.sdp.android.ndpayment.entity.PaymentSupportCurrency;
import com.nd.sdp.android.ndpayment.entity.PointPayResultInfo;
import com.nd.sdp.android.ndpayment.entity.PointRequestParam;
import com.nd.sdp.android.ndpayment.entity.QueryOrderStatusResultInfo;
import com.nd.sdp.android.ndpayment.entity.QueryPointBalanceResult;
import com.nd.sdp.android.ndpayment.util.Base64Utils;
import com.nd.sdp.android.ndpayment.util.FastJsonUtil;
import com.nd.sdp.android.ndpayment.util.NetworkUtil;
import com.nd.sdp.android.ndpayment.util.RSAUtils;
import com.nd.sdp.android.ndpayment.widget.PaymentLoadingDialog;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.sdp.star.starmodule.util.LogUtils;
import com.nd.smartcan.appfactory.script.webkit.WebViewActivity;
import com.nd.smartcan.commons.util.security.MD5;

/**
 * 支付sdk数据请求接口
 */
public class PaymentServer {
	/**
	 * Log tag for the two-argument constructor's warning.
	 */
	private final String Tag = "PaymentServer";
	/**
	 * Used for the network checks. The two-argument constructor may replace the caller's context
	 * with the last Activity on ActivityStack.
	 */
	private Context mContext = null;
	/**
	 * Shared by every request. Its dialog setting decides whether a call shows a
	 * PaymentLoadingDialog.
	 */
	private WalletCommandHelper httpHelper = null;
	
	//Context 一般用来显示LoadingDialog
	public PaymentServer(Context context) {
		mContext = context;
		// A WebViewActivity gets a helper with the dialog off. Any other context gets the
		// one-argument helper, which creates a dialog and shows it by default.
		if(mContext instanceof WebViewActivity){
			httpHelper = new WalletCommandHelper(mContext, false);
		}else{
			httpHelper = new WalletCommandHelper(mContext);
		}
	}
	
 	public PaymentServer(Context context, boolean isShowLoadingDialog) {
 		mContext = context;
		// A WebViewActivity never gets a dialog, and another Activity follows isShowLoadingDialog.
		// Any other context, such as an application context, is swapped for the most recent
		// Activity found on ActivityStack.
		if(mContext instanceof WebViewActivity){	
			httpHelper = new WalletCommandHelper(mContext, false);
		}else if(mContext instanceof Activity){
			httpHelper = new WalletCommandHelper(mContext, isShowLoadingDialog);
		}else{
			mContext = ActivityStack.getLast(Activity.class);			
			LogUtils.w(Tag, "mContext is Activity : " + (mContext instanceof Activity));
			// No dialog is used when no Activity is found or the found one is a WebViewActivity. A
			// null lookup falls back to the caller's context, so the lookup itself does not leave
			// mContext null.
			if(mContext == null || !(mContext instanceof Activity) || mContext instanceof WebViewActivity){
				httpHelper = new WalletCommandHelper(mContext = (mContext == null) ? context : mContext, false);
			}else{
				httpHelper = new WalletCommandHelper(mContext, isShowLoadingDialog);
			}
		}
	}

	/**
	    * 方法描述： RSA加密
	    *
	    *
	    * @param obj 被加密的对象
	    * @return CommonRSAData
	    */
	    private CommonRsaData encryptData(Object obj) throws Exception{
	       // Serializes obj to JSON, RSA-encrypts its bytes with the embedded key string and
	       // stores the Base64 text as the data of a new CommonRsaData. Encryption runs only when
	       // the MD5 of the key string equals the expected digest; otherwise the returned object
	       // has no data set.
	       CommonRsaData rsaData = null;
	       try {
	            String jsonString = FastJsonUtil.obj2json(obj);
				rsaData = new CommonRsaData();
				String publicKeyStr = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+SJMkWLJ/NiKL6NRsIsjvdzyu\navEnbv+WzsHENko5AFGshfAbmjp19AJ/iaW0Jg1xu0XeEigT4UtnkTEuho8lEgRy\nULltedWgUprEGIwIHnAbJ1GJZCe3NtasaaleOPU67UkkQ9fKGXMujiCUTq1dTnd7\ntOosAeWrPpnOnx6gyQIDAQAB\n";

				// 公钥校验通过才加密
				if ("e5dc2de2a2cc7a63d32acdcd50957bbe".equals(MD5.getMD5(publicKeyStr))) {
					// RSAUtils encrypts the raw JSON bytes, and Base64Utils turns the cipher bytes
					// into text that fits in a JSON body.
					byte[] plainData = RSAUtils.encryptByPublicKey(jsonString.getBytes(), publicKeyStr);
					String base64Data = Base64Utils.encode(plainData);
					rsaData.setData(base64Data);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Printed, then rethrown, so the calling execute() throws instead of posting a
				// body.
				throw e;
			}

			return rsaData;
	    }
	
	/**
	 * 功能描述：获取loadingDialog对象,可以设置显示的文字
	 * @return
	 */
	public PaymentLoadingDialog getDialog(){
		// Returns null when the helper was built with the dialog off, because no dialog is created
		// in that case.
		return httpHelper.getDialog();
	}

	/**
	 * 查询订单的支付渠道
	 *
	 * @param componentId
	 *            组件Id
	 * @param orderId
	 *            订单ID
	 * @param appProductId
	 *            产品子建Id
	 * @param callBack
	 *            回调方法
	 */
	public void getOrderPaymentChannels(final String componentId, final String orderId,
			final String appProductId, WalletHttpCallback<PayChannelList> callBack) {
		// A missing network ends the call silently. The callback is never invoked, so callers
		// waiting on it get neither a result nor an error.
		if (!NetworkUtil.checkNetWorkState(mContext)) {
			return;			
		}
		httpHelper.doHttpCommand(new PaymentStarRequest<PayChannelList>() {
			@Override
			public PayChannelList execute() throws Exception {
				// The three ids are stored in the shared BaseParam globals just before the GET.
				// The parameter map argument is null, so these globals are how the ids are
				// supplied here.
				BaseParam.putGlobal("_componentId", componentId);
				BaseParam.putGlobal("_orderId", orderId);
				BaseParam.putGlobal("_appProductServiceId", appProductId);
				final PayChannelList result = getDao().doGet(URLConstants.PAYMENT_QUERY_ORDER_PAYCHANNELS, null,
						PayChannelList.class);
				return result;
			}
		}, callBack);
	}
	
	/**
	 * 积分支付
	 * 
	 * @param param PointRequestParam
	 * @param callBack
	 */
	public void payPointOrder(final PointRequestParam param, WalletHttpCallback<PointPayResultInfo> callBack) {
		if (!NetworkUtil.checkNetWorkState(mContext)) {
			return;
		}
		
		httpHelper.doHttpCommand(new PaymentStarRequest<PointPayResultInfo>() {
					@Override
					public PointPayResultInfo execute() throws Exception {
						// The whole PointRequestParam is encrypted at execution time, so its sign
						// has to be set beforehand, for example by getSign(salt). The POST body is
						// the CommonRsaData wrapper, not the plain param.
						final CommonRsaData rsaData = encryptData(param);
						return getDao().doPost(URLConstants.PAYMENT_PAY_POINTER_ORDER,
										rsaData, null, PointPayResultInfo.class);
					}
				}, callBack);
	}

	/**
	 * 从服务器查询公钥
	 * @param callBack 回调方法
	 */
	public void queryDynamicKey(WalletHttpCallback<GetDynamicKeyResultInfo> callBack) {
		if (!NetworkUtil.checkNetWorkState(mContext)) {
			return;
		}

		httpHelper.doHttpCommand(new PaymentStarRequest<GetDynamicKeyResultInfo>() {
			@Override
			public GetDynamicKeyResultInfo execute() throws Exception {
				// No parameters are set, and the parsed result goes to the callback unchanged.
				final GetDynamicKeyResultInfo result = getDao().doGet(
						URLConstants.PAYMENT_GET_DYNAMIC_KEY, null, GetDynamicKeyResultInfo.class);
				return result;
			}
		}, callBack);
	}
	/**
	 * 货币兑换接口
	 *
	 * @param currencyNum        货币数值
	 * @param from_currency
	 * @param target_currency
	 * @param callBack 回调方法
	 */
	public void queryExchageRate(final String currencyNum,final String from_currency ,final String target_currency, WalletHttpCallback<PaymentExchangeResultInfo> callBack) {
		if (!NetworkUtil.checkNetWorkState(mContext)) {
			return;
		}

		httpHelper.doHttpCommand(new PaymentStarRequest<PaymentExchangeResultInfo>() {
			@Override
			public PaymentExchangeResultInfo execute() throws Exception {
				// The amount stays a string, for example "12.50", and is passed as _price together
				// with both currency codes.
				BaseParam.putGlobal("_price", currencyNum);
				BaseParam.putGlobal("from_currency", from_currency);
				BaseParam.putGlobal("target_currency", target_currency);

				final PaymentExchangeResultInfo result = getDao().doGet(URLConstants.PAYMENT_EXCHANGE, null, PaymentExchangeResultInfo.class);
				return result;
			}
		}, callBack);

	}
	/**
	 * 方法描述：查询订单状态
	 *
	 *
	 * @param orderId 订单id
	 * @param callBack 回调对象
	 */
	public void queryOrderStatus(final String orderId,
			WalletHttpCallback<QueryOrderStatusResultInfo> callBack) {
		// Same network guard as the other methods, written as a positive check: offline, nothing
		// runs and the callback is not called.
		if (NetworkUtil.checkNetWorkState(mContext)) {
			httpHelper.doHttpCommand(new PaymentStarRequest<QueryOrderStatusResultInfo>() {
				@Override
				public QueryOrderStatusResultInfo execute() throws Exception {
					// getOrderPaymentChannels sets the same _orderId global key, so whichever
					// request executes last overwrites the value.
					BaseParam.putGlobal("_orderId", orderId);
					
					QueryOrderStatusResultInfo result = getDao()
							.doGet(URLConstants.PAYMENT_QUERY_ORDER_STATUS, null, QueryOrderStatusResultInfo.class);
					return result;
				}
			}, callBack);
		}
	}

	/**
	 * 方法描述：获取人民币充值的支付凭据
	 *
	 *
	 * @param paymentGetAlipayVoucherParam
	 * @param callBack
	 */
	public void queryPayparams(final PaymentGetAlipayVoucherParam paymentGetAlipayVoucherParam,
			WalletHttpCallback<CashPayParam> callBack) {
		if (NetworkUtil.checkNetWorkState(mContext)) {
			httpHelper.doHttpCommand(new PaymentStarRequest<CashPayParam>() {
				@Override
				public CashPayParam execute() throws Exception {
					// Unlike payPointOrder, this param is posted as it stands, without
					// encryptData. Whatever sign and wallet_sign hold at this moment is what gets
					// sent.
					final CashPayParam result = getDao().doPost(
							URLConstants.PAYMENT_GET_PAYVOUCHER,
							paymentGetAlipayVoucherParam, null,
							CashPayParam.class);
					return result;
				}
			}, callBack);
		}
	}
	
    /**
     * 方法描述： 查询积分余额
     * @param paymentChannel 支付渠道
     * @param callBack 回调对象
     */
    public void queryPointBalance(final String paymentChannel, WalletHttpCallback<QueryPointBalanceResult> callBack) {
        if (NetworkUtil.checkNetWorkState(mContext)) {
			httpHelper.doHttpCommand(new PaymentStarRequest<QueryPointBalanceResult>() {
				@Override
				public QueryPointBalanceResult execute() throws Exception {
					// _paymentchannel is the only value for this GET, and it is stored as a global
					// right before the call.
					BaseParam.putGlobal("_paymentchannel", paymentChannel);

					QueryPointBalanceResult result = getDao()
							.doGet(URLConstants.PAYMENT_QUERY_POINT, null, QueryPointBalanceResult.class);
					return result;
				}
			}, callBack);
		}
	}
	
	/**
	 * 查询应用支付的货币单位
	 *
	 * @param callBack
	 *            回调方法
	 */
	public void querySupportCoin(final String componentId, final String appServiceId, WalletHttpCallback<PaymentSupportCurrency> callBack) {
		if (!NetworkUtil.checkNetWorkState(mContext)) {
			return;
		}

		httpHelper.doHttpCommand(new PaymentStarRequest<PaymentSupportCurrency>() {
			@Override
			public PaymentSupportCurrency execute() throws Exception {
				// These two keys have no leading underscore, unlike the other globals set in this
				// class.
				BaseParam.putGlobal("component_id", componentId);
				BaseParam.putGlobal("app_product_service_id", appServiceId);
				final PaymentSupportCurrency result = getDao().doGet(URLConstants.PAYMENT_COINUNIT, null,
						PaymentSupportCurrency.class);
				return result;
			}
		}, callBack);
	}
	
	/**
	 * Switching the dialog on only shows one if the helper already created it. A helper built with
	 * false has no dialog, so passing true has no visible effect.
	 */
	public void setIsShowLoadingDialog(boolean isShowLoadingDialog) {
		httpHelper.setShowLoadingDialog(isShowLoadingDialog);
	}
	
}
