/*
 * Plugs the payment module into the app framework. afterInit binds framework event names to
 * internal names and adds four key-value data providers. receiveEvent then dispatches each
 * internal name to NdPaymentManager or PayChannelReghelper, to a main-thread toast, or to closing
 * the order detail page. On login, loginEvent injects the JS module and reads the channel switches
 * from the component config. It stores them in the PaymentGlobalVariables singleton along with the
 * component id, user id, wallet host and environment key, then builds the service URLs and caches
 * the coin name.
 */
package com.nd.sdp.android.ndpayment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.sdp.android.ndpayment.common.URLConstants;
import com.nd.sdp.android.ndpayment.provider.PaymentChannelProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinExchangeProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinUnitProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentJsModule;
import com.nd.sdp.android.ndpayment.util.FastJsonUtil;
import com.nd.sdp.android.ndpayment.util.PaymentGlobalVariables;
import com.nd.sdp.android.ndpayment.view.PaymentOrderDetailAcvitity;
import com.nd.sdp.android.ndpayment.widget.PaymentCommonToast;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.Map;

public class NdPaymentComponent extends ComponentBase {
	private static final String TAG = "NdPaymentComponent";
	//动态解析钱包host的key
	private static String WALLET_HOST_KEY = "wallet_host";
	//动态解析钱包ENV的key
	private static String WALLET_ENV_KEY = "payment_env";


	/**
	 * Created in getPaySwitch on each login and used straight after to send the switch event; it
	 * is null until the first loginEvent.
	 */
	private PaySwitchHelper paySwitchHelper = null;

	public NdPaymentComponent() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

    @Override
    protected MapScriptable receiveEvent(final Context context, final String eventName, final MapScriptable data) {

        // With no data there is nothing to normalise or dispatch, so the event goes straight to
        // the base class.
        if (data == null) {
            return super.receiveEvent(context, eventName, data);
        }

        //pay_params为Map时转成json字符串
		if(data.get("pay_params") != null){
			Object o = data.get("pay_params");
			if(o instanceof Map){
                String s = FastJsonUtil.obj2json(o);
                data.put("pay_params", s);
            }
		}

        // eventName is the internal name given in afterInit, not the framework event name;
        // payCertificate and payConsumeOrderWithouUiPage both end in payCertificateDeal.
        if (eventName.equals("payCertificate")) {

            NdPaymentManager.payCertificateDeal(context, data);

        } else if (eventName.equals("payConsumeCertificate")) {

			NdPaymentManager.payConsumeCertificate(context, data);

		} else if (eventName.equals("onPayChannelChange")){//切换支付渠道

        	NdPaymentManager.payWithNewVoucher(context, data);

		} else if (eventName.equals("onChannelReg")){//支付渠道注册

        	PayChannelReghelper.payChannelRegDeal(data);

		} else if (eventName.equals("onPaymentToast")) { //通用toast

            try {
                // The data is round-tripped through JSON to get a plain map; content must itself
                // be JSON text holding an optional langs map keyed by app language and a fallback
                // toast.
                Map<String, Object> toastMap = JsonUtils.json2map(JsonUtils.obj2json(data));
                Object content = toastMap.get("content");
                Map<String, Object> contentMap = JsonUtils.json2map(String.valueOf(content));
                Map<String, String> langs = (Map<String, String>) contentMap.get("langs");
                String toast = contentMap.get("toast") != null ? String.valueOf(contentMap.get("toast")) : "";
                String localLanguage = AppFactory.instance().getAppLanguageType();
                // Example: langs {"en":"Paid"} with language en gives Paid; with language zh,
                // langs.get returns null, String.valueOf turns it into "null", and the next line
                // falls back to the toast value.
                String msg = langs != null ? String.valueOf(langs.get(localLanguage)) : "";
                msg = (msg == null || "".equals(msg) || "null".equals(msg)) ? toast : msg;
                if(msg != null && !"".equals(msg)){
                    final String finalMsg = msg;
                    // Toasts have to be shown on the main thread, so the call is posted to the
                    // main looper whatever thread delivered the event; an empty message shows
                    // nothing.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void run() {
                            PaymentCommonToast.showToast(getContext(), finalMsg);
                        }
                    });
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if(eventName.equals("payConsumeOrderWithouUiPage")){

			NdPaymentManager.payCertificateDeal(context, data);

		} else if(eventName.equals("onClosePaymentOrder")){

            // Only the order detail activity last on the stack is finished; if there is none,
            // nothing happens.
            Activity mActivity = ActivityStack.getLast(PaymentOrderDetailAcvitity.class);

            if(mActivity != null){
                mActivity.finish();
            }

        }

        // Every event, handled or not, also goes to the base implementation.
        return super.receiveEvent(context, eventName, data);
	}

	/**
	 * 注册组件的服务与事件
	 */
	@Override
	public void afterInit() {
		Log.d(TAG, "组件开始加载=================");
		long t = System.currentTimeMillis();
		super.afterInit();

		// Each call binds a framework event name to the internal name that receiveEvent compares
		// against; renaming either side silently stops dispatch.
		AppFactory.instance().registerEvent(getContext(), "payment_event_pay_certificate", getId(), "payCertificate", true);
		AppFactory.instance().registerEvent(getContext(), "payment_event_consume_pay_certificate", getId(), "payConsumeCertificate", true);
		AppFactory.instance().registerEvent(getContext(), "payment_event_customize_popup_toast", getId(), "onPaymentToast", true);
		AppFactory.instance().registerEvent(getContext(), "wallet_event_change_channel", getId(), "onPayChannelChange", true);
		AppFactory.instance().registerEvent(getContext(), "payment_event_reg_pay_channel", getId(), "onChannelReg", true);
		AppFactory.instance().registerEvent(getContext(), "payment_event_consume_pay_order", getId(), "payConsumeOrderWithouUiPage", true);
		AppFactory.instance().registerEvent(getContext(), "event_payment_close_paymentorder_page_from_emoney", getId(), "onClosePaymentOrder", true);

        // Registers the coin, channel, coin exchange and coin unit providers with the data center
        // so they can be looked up by key.
        AppFactory.instance().getDataCenter().addKvDataProvider(new PaymentCoinProvider(getContext()));
        AppFactory.instance().getDataCenter().addKvDataProvider(new PaymentChannelProvider(getContext()));
        AppFactory.instance().getDataCenter().addKvDataProvider(new PaymentCoinExchangeProvider(getContext()));
        AppFactory.instance().getDataCenter().addKvDataProvider(new PaymentCoinUnitProvider(getContext()));
		Log.d(TAG, "组件加载结束，总共用时【" + (System.currentTimeMillis() - t) + "】毫秒");

	}

	@Override
	public void afterInitByAsyn() {
		super.afterInitByAsyn();
		ActivityStack.attach(getContext());
	}

	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		// This component offers no pages: getPage returns null and both navigation methods do
		// nothing.
		return null;
	}

	@Override
	public void goPage(Context context, PageUri pageUri) {

	}

	@Override
	public void goPageForResult(PageUri pageUri, ICallBackListener paramICallBackListener) {

	}

	@Override
	public void loginEvent(MapScriptable data) {
		super.loginEvent(data);
		// Order matters: getPaySwitch must run before sendPayswitchEvent because it creates
		// paySwitchHelper.
		AppFactory.instance().injectJsModule(new PaymentJsModule());
        getPaySwitch();

		//发送支付开关信息
		paySwitchHelper.sendPayswitchEvent(getContext());

        //获取用户id 并存起来
		long uid = getUserId();
		// When UCManager is missing or the user lookup throws, -1 is stored as the user id.
		PaymentGlobalVariables.getInstance(getContext()).setmUserid(uid);

        //获得环境等信息
		setEnv();

	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onInit() {
		ActivityStack.attach(getContext());

	}

    private void getPaySwitch(){
	    IConfigBean bean = getComponentConfigBean();
        // Each switch defaults to false when the property is absent, so a channel is off unless
        // configured; the values go to the global store and into a new PaySwitchHelper.
        boolean aliSwitch = bean.getPropertyBool("payment_switch_alipay", false);
        PaymentGlobalVariables.getInstance(getContext()).setAlipayOpen(aliSwitch);

        boolean wechatSwitch = bean.getPropertyBool("payment_switch_wechatpay", false);
        PaymentGlobalVariables.getInstance(getContext()).setWechatPayOpen(wechatSwitch);

        boolean fzfSwitch = bean.getPropertyBool("payment_switch_fzf", false);
        PaymentGlobalVariables.getInstance(getContext()).setFzfOpen(fzfSwitch);

        paySwitchHelper = new PaySwitchHelper(aliSwitch, wechatSwitch, fzfSwitch);

        PaymentGlobalVariables.getInstance(getContext()).setmComid(getId());
        // save is called once after all setters, so the switches and component id are persisted
        // together.
        PaymentGlobalVariables.getInstance(getContext()).save();

    }

    private long getUserId(){

        long uid = -1;
        try {

            if (UCManager.getInstance() != null) {
               // Any failure along the current user chain is caught and leaves uid at -1.
               uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return uid;

    }

    private void setEnv(){
        //支持动态解析
        IConfigBean configBean = AppFactory.instance().getConfigManager().getServiceBean(getId());
        // The host is null when unset and the environment key defaults to 0; both are saved before
        // URLConstants.setServiceUrl is called with only the context.
        String walletHost = configBean.getProperty(WALLET_HOST_KEY, null);
        PaymentGlobalVariables.getInstance(getContext()).setmWalletHost(walletHost);

        int key = configBean.getPropertyInt(WALLET_ENV_KEY, 0);
        PaymentGlobalVariables.getInstance(getContext()).setmCurrentEvnKey(key);
        PaymentGlobalVariables.getInstance(getContext()).save();

        URLConstants.setServiceUrl(getContext());

        //提前获取钱包金币名称
        getEmoneyName();
    }

    //获取金币的名称并存起来
	private void getEmoneyName() {
	    // Asks the wallet coin provider for its string value and caches it; runs at the end of
	    // setEnv on every login.
	    String coinName = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.wallet:coin").getString("");
		PaymentGlobalVariables.getInstance(getContext()).setWallet_emoney_name(coinName);
		PaymentGlobalVariables.getInstance(getContext()).save();

	}


}
