/*
 * Maps each wallet call onto one HTTP request. A method picks a path under the wallet or donation
 * base url, an optional BaseParam of path or query values, a body for posts and the class the
 * reply is parsed into, then hands these to get or post. Those wrap the call in a
 * WalletStarRequest whose execute runs the dao's doGet or doPost. run passes that request, with
 * the caller's callback, to StarCommandHelper.doHttpCommand, showing this instance's one loading
 * dialog first when mShowDialog allows. ModuleWalletSmsInfImpl reuses WALLET, get and post for its
 * own paths.
 */
package com.nd.sdp.star.wallet.module.cmd.cmdimpl;

import android.app.Activity;
import android.content.Context;

import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.wallet.module.cmd.ModuleWalletServerInf;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailOrderItem;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailResultInfo;
import com.nd.sdp.star.wallet.module.entity.CreateOrderRequestBean;
import com.nd.sdp.star.wallet.module.entity.GetOrderDetailRequestParam;
import com.nd.sdp.star.wallet.module.entity.LoveDonateQueryParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletAllGoodsInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletCheckSmsCodeParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletExemptPwdInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletFindPaymentPasswordCheckParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletPaymentPasswordCheckParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryEmoneyBalanceResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryIsSetPasswordResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletSetttingPasswordBean;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletUpdateExemptPwdParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletUpdateExemptPwdResultInfo;
import com.nd.sdp.star.wallet.module.entity.PasswordCheckResult;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateResultInfo;
import com.nd.sdp.star.wallet.module.entity.QueryEmoneyBalanceOldResultInfo;
import com.nd.sdp.star.wallet.module.entity.QueryPersonalDonateAmountResultInfo;
import com.nd.sdp.star.wallet.module.entity.QueryWithrawResultInfo;
import com.nd.sdp.star.wallet.module.entity.QueryWithrawResultInfoForEmoney;
import com.nd.sdp.star.wallet.module.entity.WalletChargeOrderResultInfo;
import com.nd.sdp.star.wallet.module.entity.WalletGetProtocolResultInfo;
import com.nd.sdp.star.wallet.module.entity.WithdrawParam;
import com.nd.sdp.star.wallet.module.widget.ModuleWalletLoadingDialog;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderParam;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderResultInfo;
import com.nd.sdp.star.wallet.utils.BaseParam;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The wallet server's operations: each runs off the main thread through a WalletStarRequest and
 * answers on the main thread, with the loading dialog shown meanwhile when the caller is a page
 * that wants it. The urls' ${_...} hosts are bound by the component.
 */
public class ModuleWalletServerInfImpl implements ModuleWalletServerInf {
    /**
     * Package-private so ModuleWalletSmsInfImpl builds its urls from the same base. The base ends
     * with a slash, so appended paths start without one: WALLET + "balances" gives
     * ${_wallet_host}/v0.1/${_wallet_orgName}/wallet/balances.
     */
    static final String WALLET = "${_wallet_host}/v0.1/${_wallet_orgName}/wallet/";
    /**
     * Base of the two donation calls, queryPersonalDonateRows and queryPersonalDonateTotal.
     */
    private static final String LOVE_FUND = "${_lovefund_host}/v0.1/donations/";
    /**
     * Built once in the constructor and shared by every request of this instance; getDialog hands
     * out this same dialog that run shows.
     */
    private final ModuleWalletLoadingDialog mDialog;
    /**
     * Read by run at each dispatch, so a change through setIsShowingLoadingDialog applies only to
     * requests dispatched after it.
     */
    private boolean mShowDialog;

    /**
     * Shows the loading dialog by default.
     */
    public ModuleWalletServerInfImpl(Context context) {
        this(context, true);
    }

    public ModuleWalletServerInfImpl(Context context, boolean showDialog) {
        mShowDialog = showDialog;
        // Only an Activity context gets a dialog; with any other context mDialog stays null and
        // run never shows one, whatever mShowDialog says.
        mDialog = context instanceof Activity ? new ModuleWalletLoadingDialog(context) : null;
    }

    @Override
    public void setIsShowingLoadingDialog(boolean isShowLoadingDialog) {
        mShowDialog = isShowLoadingDialog;
    }

    @Override
    public ModuleWalletLoadingDialog getDialog() {
        return mDialog;
    }

    <T> void get(final String url, final Map<String, Object> params, final Class<T> type, WalletHttpCallback<T> callback) {
        // Builds a request whose execute performs the GET through the dao's doGet and returns the
        // parsed reply as T; run then dispatches it.
        run(new WalletStarRequest<T>() {
            @Override
            public T execute() throws Exception {
                return getDao().doGet(url, params, type);
            }
        }, callback);
    }

    <T> void post(final String url, final Map<String, Object> params, final Object body, final Class<T> type, WalletHttpCallback<T> callback) {
        run(new WalletStarRequest<T>() {
            @Override
            public T execute() throws Exception {
                // doPost takes the body before the params, the reverse of post's own parameter
                // order, so keep these arguments in this order when editing.
                return getDao().doPost(url, body, params, type);
            }
        }, callback);
    }

    /**
     * Shows the dialog before dispatching, then hands the request and the callback to
     * doHttpCommand; this method does not dismiss the dialog.
     */
    private <T> void run(WalletStarRequest<T> request, WalletHttpCallback<T> callback) {
        // The isShowing check keeps an overlapping second request from calling show on a dialog
        // that is already up; all three conditions must hold.
        if (mShowDialog && mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        StarCommandHelper.doHttpCommand(request, callback);
    }

    /**
     * No params. queryEmoneyOld below uses the emoney path and parses into a different result
     * class.
     */
    @Override
    public void queryEmoney(WalletHttpCallback<ModuleWalletQueryEmoneyBalanceResultInfo> callback) {
        get(WALLET + "balances", null, ModuleWalletQueryEmoneyBalanceResultInfo.class, callback);
    }

    @Override
    public void queryEmoneyOld(WalletHttpCallback<QueryEmoneyBalanceOldResultInfo> callback) {
        get(WALLET + "emoney", null, QueryEmoneyBalanceOldResultInfo.class, callback);
    }

    @Override
    public void getProtocolUrl(WalletHttpCallback<WalletGetProtocolResultInfo> callback) {
        get(WALLET + "protocols", null, WalletGetProtocolResultInfo.class, callback);
    }

    @Override
    public void getDynamicKey(WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo> callback) {
        get(WALLET + "dynamickey", null, ModuleWalletGetDynamicKeyResultInfo.class, callback);
    }

    /**
     * The password bean goes as the body; the reply type is Void, so there is no result object to
     * read.
     */
    @Override
    public void setPayPassword(ModuleWalletSetttingPasswordBean pwdBean, WalletHttpCallback<Void> callback) {
        post(WALLET + "password", null, pwdBean, Void.class, callback);
    }

    /**
     * Unlike the other password calls, this one parses its reply into a PasswordCheckResult.
     */
    @Override
    public void checkPayPassword(ModuleWalletPaymentPasswordCheckParam param, WalletHttpCallback<PasswordCheckResult> callback) {
        post(WALLET + "password/check", null, param, PasswordCheckResult.class, callback);
    }

    @Override
    public void findPaymentPasswordCheck(ModuleWalletFindPaymentPasswordCheckParam param, WalletHttpCallback<Void> callback) {
        post(WALLET + "password/find", null, param, Void.class, callback);
    }

    @Override
    public void queryIsSetPassword(WalletHttpCallback<ModuleWalletQueryIsSetPasswordResultInfo> callback) {
        get(WALLET + "password/status", null, ModuleWalletQueryIsSetPasswordResultInfo.class, callback);
    }

    @Override
    public void createOrder(CreateOrderRequestBean bean, WalletHttpCallback<WalletChargeOrderResultInfo> callback) {
        post(WALLET + "orders", null, bean, WalletChargeOrderResultInfo.class, callback);
    }

    /**
     * The key order_id matches the ${order_id} placeholder in the path. The reply is parsed into a
     * plain HashMap rather than a typed class.
     */
    @Override
    public void verifyPayOrder(String orderId, WalletHttpCallback<HashMap> callback) {
        get(WALLET + "orders/${order_id}/verify", new BaseParam("order_id", orderId), HashMap.class, callback);
    }

    /**
     * Uses the same ${order_id} placeholder as verifyPayOrder, with the path ending at the id.
     */
    @Override
    public void queryOrderDetail(String orderId, WalletHttpCallback<BillNoDetailOrderItem> callback) {
        get(WALLET + "orders/${order_id}", new BaseParam("order_id", orderId), BillNoDetailOrderItem.class, callback);
    }

    /**
     * Bind and modify send the same parameter type, each to its own path.
     */
    @Override
    public void bindMobileSmsVeryfy(ModuleWalletCheckSmsCodeParam param, WalletHttpCallback<Void> callback) {
        post(WALLET + "mobile/bind", null, param, Void.class, callback);
    }

    @Override
    public void modifyMobileSmsVerify(ModuleWalletCheckSmsCodeParam param, WalletHttpCallback<Void> callback) {
        post(WALLET + "mobile/modify", null, param, Void.class, callback);
    }

    /**
     * The donation query is a POST to the LOVE_FUND base, with the filters as the body.
     */
    @Override
    public void queryPersonalDonateRows(LoveDonateQueryParam param, WalletHttpCallback<PersonalDonateResultInfo> callback) {
        post(LOVE_FUND + "query", null, param, PersonalDonateResultInfo.class, callback);
    }

    @Override
    public void queryPersonalDonateTotal(WalletHttpCallback<QueryPersonalDonateAmountResultInfo> callback) {
        get(LOVE_FUND + "total", null, QueryPersonalDonateAmountResultInfo.class, callback);
    }

    /**
     * queryWithDrawParam and queryWithDrawParamForEmoney request the same withdraw/${channel} url;
     * they differ only in the class the reply is parsed into.
     */
    @Override
    public void queryWithDrawParam(String channel, WalletHttpCallback<QueryWithrawResultInfo> callback) {
        get(WALLET + "withdraw/${channel}", new BaseParam("channel", channel), QueryWithrawResultInfo.class, callback);
    }

    @Override
    public void queryWithDrawParamForEmoney(String channel, WalletHttpCallback<QueryWithrawResultInfoForEmoney> callback) {
        get(WALLET + "withdraw/${channel}", new BaseParam("channel", channel), QueryWithrawResultInfoForEmoney.class, callback);
    }

    /**
     * Same withdraw/${channel} path as the two queries, but posted with the withdraw parameters as
     * the body.
     */
    @Override
    public void withDrawRequest(String channel, WithdrawParam withdrawParam, WalletHttpCallback<Void> callback) {
        post(WALLET + "withdraw/${channel}", new BaseParam("channel", channel), withdrawParam, Void.class, callback);
    }

    /**
     * Delegates unchanged, so both withdraw methods post to the same endpoint with the same body.
     */
    @Override
    public void withDrawRequestForEmoney(String channel, WithdrawParam withdrawParam, WalletHttpCallback<Void> callback) {
        withDrawRequest(channel, withdrawParam, callback);
    }

    /**
     * Though it only reads, the bill list is fetched with POST, with the page and filters in the
     * body.
     */
    @Override
    public void queryOrderList(GetOrderDetailRequestParam param, WalletHttpCallback<BillNoDetailResultInfo> callback) {
        post(WALLET + "bills", null, param, BillNoDetailResultInfo.class, callback);
    }

    /**
     * The order id is read from the param, which is also the body. A null param throws
     * NullPointerException here, before any dialog or request.
     */
    @Override
    public void payConsumeOrder(PayOrderParam param, WalletHttpCallback<PayOrderResultInfo> callback) {
        post(WALLET + "orders/${order_id}/pay", new BaseParam("order_id", param.getOrder_id()), param, PayOrderResultInfo.class, callback);
    }

    /**
     * Reads the setting per channel through exempt/${channel}, while updateExemptPwdConfig posts
     * to exempt with no channel in the path.
     */
    @Override
    public void queryExemptPwdConfig(String channel, WalletHttpCallback<ModuleWalletExemptPwdInfo> callback) {
        get(WALLET + "exempt/${channel}", new BaseParam("channel", channel), ModuleWalletExemptPwdInfo.class, callback);
    }

    @Override
    public void updateExemptPwdConfig(ModuleWalletUpdateExemptPwdParam param, WalletHttpCallback<ModuleWalletUpdateExemptPwdResultInfo> callback) {
        post(WALLET + "exempt", null, param, ModuleWalletUpdateExemptPwdResultInfo.class, callback);
    }

    /**
     * Both paging values fill query placeholders: pageIndex 2 and pageSize 20 give
     * BaseParam("page", 2, "size", 20) for goods?page=${page}&size=${size}.
     */
    @Override
    public void queryGoodList(int pageIndex, int pageSize, WalletHttpCallback<ModuleWalletAllGoodsInfo> callback) {
        get(WALLET + "goods?page=${page}&size=${size}", new BaseParam("page", pageIndex, "size", pageSize), ModuleWalletAllGoodsInfo.class, callback);
    }
}
