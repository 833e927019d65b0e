/*
 * Wires the wallet into the app factory. After init it registers three app events, adds two
 * key-value data providers, and copies its own settings and the payment component's switches into
 * GlobalVariables and BaseParam. Each login stores the user's id and organisation. Events return
 * through receiveEvent, which turns an e-money payment into the order page, relays matching pay
 * results on EventBus, and answers a cancel with a cancel result. mPendingSource is the one state
 * shared across calls, and PAGES maps page names to activities.
 */
package com.nd.sdp.star.wallet.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.module.activity.WalletH5ProtocolActivity;
import com.nd.sdp.star.wallet.module.activity.WalletLoveFoundationBillNoDetailActivity;
import com.nd.sdp.star.wallet.module.activity.WalletMainActivity;
import com.nd.sdp.star.wallet.module.activity.WalletOrderActivity;
import com.nd.sdp.star.wallet.module.activity.WalletPayChannelSelectActivity;
import com.nd.sdp.star.wallet.module.activity.WalletRmbWithDrawActivity;
import com.nd.sdp.star.wallet.module.activity.WalletWithDrawActivity;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailOrderItem;
import com.nd.sdp.star.wallet.module.event.WalletAliPayEvent;
import com.nd.sdp.star.wallet.provider.QueryCoioBalanceAndUnitProvider;
import com.nd.sdp.star.wallet.provider.WalletCoinDataProvider;
import com.nd.sdp.star.wallet.provider.WalletJsModule;
import com.nd.sdp.star.wallet.utils.BaseParam;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.WalletConstants;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wallet component (com.nd.sdp.component.wallet): its pages (main, withdraw, rmbWithdraw,
 * loveFoundationBill, protocol, payChannelSelect), the e-money payments the payment component
 * hands it (emoney_pay), the pay results of its top-ups (payment_event_pay_result, relayed as
 * WalletAliPayEvent), the cancel of an order page (wallet_pay_result_cancel), its data providers
 * and its JS module.
 */
public class WalletComponent extends ComponentBase {
    /**
     * Id of the component whose service settings hold the Alipay and WeChat Pay switches.
     */
    private static final String PAYMENT_ID = "com.nd.sdp.component.payment";
    /**
     * Maps the page name of a PageUri to the activity that shows it. A name not in the table gives
     * no page.
     */
    private static final Map<String, Class<?>> PAGES = new HashMap<>();
    /**
     * Source component of the latest e-money payment. openOrder sets it before the order query,
     * and both that query's callback and a later cancel read it, so a second payment arriving
     * before the first answer replaces it for both.
     */
    private String mPendingSource;

    static {
        PAGES.put("main", WalletMainActivity.class);
        PAGES.put("withdraw", WalletWithDrawActivity.class);
        PAGES.put("rmbWithdraw", WalletRmbWithDrawActivity.class);
        PAGES.put("loveFoundationBill", WalletLoveFoundationBillNoDetailActivity.class);
        PAGES.put("protocol", WalletH5ProtocolActivity.class);
        PAGES.put("payChannelSelect", WalletPayChannelSelectActivity.class);
    }

    @Override
    public void onInit() {
    }

    @Override
    public void afterInit() {
        AppFactory factory = AppFactory.instance();
        // Each event reaches receiveEvent with the method name given here, which is the name
        // receiveEvent compares against.
        factory.registerEvent(getContext(), "emoney_pay", getId(), "onEmoneyPay", true);
        factory.registerEvent(getContext(), "payment_event_pay_result", getId(), "onPayResult", true);
        factory.registerEvent(getContext(), "wallet_pay_result_cancel", getId(), "onPayCancel", true);
        factory.getDataCenter().addKvDataProvider(new WalletCoinDataProvider(getContext()));
        factory.getDataCenter().addKvDataProvider(new QueryCoioBalanceAndUnitProvider(getContext()));

        // config holds this component's own settings. payment is read only for the two pay
        // switches, and each switch is off when unset.
        IConfigBean config = getComponentConfigBean();
        IConfigBean payment = factory.getConfigManager().getServiceBean(PAYMENT_ID);
        GlobalVariables variables = GlobalVariables.getInstance(getContext());
        variables.setWallet_emoney_name(getContext().getString(R.string.module_wallet_emoney_name));
        variables.setWallet_rmb_name(getContext().getString(R.string.module_wallet_rmb_name));
        variables.setmWalletComId(getId());
        // wallet_host is stored both in GlobalVariables and, further down, in BaseParam.
        variables.setmWalletHost(config.getProperty("wallet_host", null));
        variables.setmProtocolUrl(config.getProperty("wallet_protocol_host", null));
        variables.setAlipayOpen(payment.getPropertyBool("payment_switch_alipay", false));
        variables.setWechatPayOpen(payment.getPropertyBool("payment_switch_wechatpay", false));
        // save is called once, after all the setters above.
        variables.save();
        // wallet_env is 0 when the setting is absent.
        WalletConstants.WALLET_ENV = config.getPropertyInt("wallet_env", 0);
        BaseParam.putGlobal(BaseParam.SERVICE_WALLET_HOST, config.getProperty("wallet_host", null));
        BaseParam.putGlobal(BaseParam.SERVICE_LOVEFUND_HOST, config.getProperty("loveFund_host", null));
        BaseParam.putGlobal(BaseParam.SERVICE_UC, config.getProperty("uc_host", null));
        BaseParam.putGlobal(BaseParam.APP_NAME, "wallet");
        BaseParam.putGlobal(BaseParam.ORG_NAME, "appname");
    }

    /**
     * The signed-in user's id and organisation, and the JS module.
     */
    @Override
    public void loginEvent(MapScriptable data) {
        // The JS module is injected again on every login.
        AppFactory.instance().injectJsModule(new WalletJsModule());
        GlobalVariables variables = GlobalVariables.getInstance(getContext());
        try {
            // Any exception while reading the user info or its org map jumps to the catch, which
            // stores only the uid. A missing org_id or org_name key is stored as an empty string.
            User user = UCManager.getInstance().getCurrentUser().getUserInfo();
            variables.setmUserid(user.getUid());
            Object orgId = user.getOrgExInfo().get("org_id");
            Object orgName = user.getOrgExInfo().get("org_name");
            variables.setmOrgId(orgId == null ? "" : String.valueOf(orgId));
            variables.setmLoginOrgName(orgName == null ? "" : String.valueOf(orgName));
        } catch (Exception e) {
            variables.setmUserid(UCManager.getInstance().getCurrentUser().getUser().getUid());
        }
        variables.save();
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable data) {
        if ("onEmoneyPay".equals(methodName)) {
            openOrder(data);
        } else if ("onPayResult".equals(methodName)) {
            // Only results whose source is this component are relayed.
            if (getId().equals(data.get("source_component_id"))) {
                String code = String.valueOf(data.get("code"));
                // The code's ending picks the status: PAY_SUCCESS gives 0, PAY_WAITING 1,
                // PAY_CANCEL 2, anything else 3. For example, PAYMENT/PAY_CANCEL gives 2, while a
                // missing code becomes the text null and gives 3.
                EventBus.getDefault().post(new WalletAliPayEvent(code.endsWith("PAY_SUCCESS") ? 0
                        : code.endsWith("PAY_WAITING") ? 1 : code.endsWith("PAY_CANCEL") ? 2 : 3));
            }
        } else if ("onPayCancel".equals(methodName)) {
            // A cancel is answered as a failed payment with code PAYMENT/PAY_CANCEL, addressed to
            // the component that asked for the e-money payment.
            MapScriptable<String, Object> result = new MapScriptable<>();
            result.put("result", false);
            result.put("code", "PAYMENT/PAY_CANCEL");
            result.put("name", getContext().getString(R.string.module_wallet_pay_cancel));
            result.put("source_component_id", mPendingSource);
            // Both events carry the same map, so listeners of either one see the same code and
            // source.
            AppFactory.instance().triggerEvent(context, "payment_event_pay_result", result);
            AppFactory.instance().triggerEvent(context, "event_payment_close_paymentorder_page_from_emoney", result);
        }
        // None of the events gets a reply map.
        return null;
    }

    /**
     * Opens the order page of the order that pay_params names, with its subject and amount from
     * the wallet server.
     */
    private void openOrder(final MapScriptable data) {
        Object params = data.get("pay_params");
        final JSONObject payParams;
        try {
            // pay_params may arrive as a Map or as JSON text. Anything else fails to parse,
            // including a missing value, which becomes the text null, and is thrown as
            // IllegalArgumentException.
            payParams = params instanceof Map ? new JSONObject((Map) params) : new JSONObject(String.valueOf(params));
        } catch (JSONException e) {
            throw new IllegalArgumentException("pay_params is not an order", e);
        }
        mPendingSource = (String) data.get("source_component_id");
        // The page opens only if this server query succeeds, because the subject and amount come
        // from its answer. A missing order_id is sent as an empty string.
        new ModuleWalletServerInfImpl(getContext(), false).queryOrderDetail(payParams.optString("order_id"), new WalletHttpCallback<BillNoDetailOrderItem>() {
            @Override
            public void onHttpSuccess(BillNoDetailOrderItem order) {
                // NEW_TASK is needed because the page starts from the component's context, not
                // from an activity.
                Intent intent = new Intent(getContext(), WalletOrderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("order_id", payParams.optString("order_id"));
                intent.putExtra("order_subject", order.getSubject());
                intent.putExtra("order_amount", order.getAmount());
                // mPendingSource is read when the answer arrives, not when the query was sent.
                intent.putExtra("order_source_component_id", mPendingSource);
                intent.putExtra("source_component_id", mPendingSource);
                // optBoolean gives false when to_open is absent.
                intent.putExtra("order_to_open", payParams.optBoolean("to_open"));
                // payment_amount is passed on, as text, only when the event carries it.
                if (data.get("payment_amount") != null) {
                    intent.putExtra("payment_amount", String.valueOf(data.get("payment_amount")));
                }
                getContext().startActivity(intent);
            }

            @Override
            public void onHttpFail(Exception e) {
                // A failed query shows the error and opens no page.
                BaseActivity.showExceptionMessage(getContext(), e);
            }
        });
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // An unknown page name yields no page.
        Class<?> page = PAGES.get(pageUri.getPageName());
        if (page == null) {
            return null;
        }
        PageWrapper wrapper = new PageWrapper(page.getName(), pageUri);
        // Every query parameter is copied under its own key with its URL-decoded value, so
        // title=a%20b becomes a b.
        for (Map.Entry<String, String> param : pageUri.getParam().entrySet()) {
            wrapper.setParam(param.getKey(), pageUri.getParamHaveURLDecoder(param.getKey()));
        }
        return wrapper;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        PageWrapper page = AppFactory.instance().getPage(context, pageUri);
        if (page != null) {
            Intent intent = page.getIntent();
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Activity activity = callBackListener.getActivityContext();
        PageWrapper page = AppFactory.instance().getPage(activity, pageUri);
        if (page != null) {
            // The result comes back to the listener's activity under the listener's request code.
            // When no page is found, nothing starts.
            activity.startActivityForResult(page.getIntent(), callBackListener.getRequestCode());
        }
    }

    @Override
    public void onDestroy() {
    }
}
