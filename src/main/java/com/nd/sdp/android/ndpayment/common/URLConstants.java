/*
 * Request URL templates whose ${...} placeholders name global arguments, together with
 * setServiceUrl, which binds the wallet host, app name, org name and user id through BaseParam.
 * The host, org name and app name placeholders share their names with BaseParam's key constants.
 * Other placeholders, such as _orderId, _price or _componentId, are not bound here.
 */
package com.nd.sdp.android.ndpayment.common;

import android.content.Context;

import com.nd.sdp.android.ndpayment.util.PaymentGlobalVariables;

/**
 * The templates are public, static and not final, so any code can reassign them at runtime.
 */
public class URLConstants {
    // 获取支付成功的支付凭证
    public static String PAYMENT_GET_PAYVOUCHER = "${_wallet_host}/v0.1/${_wallet_orgName}/${_wallet_appname}/payvoucher";
    // 动态密钥
    public static String PAYMENT_GET_DYNAMIC_KEY = "${_wallet_host}/v0.1/${_wallet_orgName}/${_wallet_appname}/dynamickey";
    //获取点币支付的支付凭证
    public static String PAYMENT_PAY_POINTER_ORDER = "${_wallet_host}/v0.1/${_wallet_orgName}/${_wallet_appname}/payPointOrder";

    //获得点币或是金币数量
    public static String PAYMENT_QUERY_POINT = "${_wallet_host}/v0.1/${_wallet_orgName}/point/${_paymentchannel}/num";

    //获得某个订单的支付通道列表
    public static String PAYMENT_QUERY_ORDER_PAYCHANNELS = "${_wallet_host}/v0.2/${_wallet_orgName}/wallet/queryPayChannel?componetId=${_componentId}&orderId=${_orderId}&appProductServiceId=${_appProductServiceId}";

    //获取某个订单的支付状态
    public static String PAYMENT_QUERY_ORDER_STATUS = "${_wallet_host}/v0.1/${_wallet_orgName}/wallet/queryOrderStatus/${_orderId}";

    //积分兑换人民币
    public static String PAYMENT_EXCHANGE = "${_wallet_host}/v0.1/${_wallet_orgName}/wallet/priceReal/${_price}?from=${from_currency}&target=${target_currency}";

    //查询币种列表
    public static String PAYMENT_COINUNIT = "${_wallet_host}/v0.2/${_wallet_orgName}/wallet/c/queryCurrencies?appProductServiceId=${app_product_service_id}&componentId=${component_id}";

    public static void setServiceUrl(Context context) {
        //默认为wallet
        BaseParam.putGlobal(BaseParam.APP_NAME, "wallet");
        // Only the host and the user id come from PaymentGlobalVariables for the given context.
        // App name and org name are fixed literals whatever the context.
        BaseParam.putGlobal(BaseParam.SERVICE_WALLET_HOST, PaymentGlobalVariables.getInstance(context).getmWalletHost());

        //默认appname
        BaseParam.putGlobal(BaseParam.ORG_NAME, "appname");

        // Bound under the deprecated USER_ID key, which none of the templates above reference.
        BaseParam.putGlobal(BaseParam.USER_ID, PaymentGlobalVariables.getInstance(context).getmUserid());
    }
}
