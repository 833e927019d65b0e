/*
 * Runs the store checkout on an Activity. It shows a blocking progress dialog, sends either a
 * create-order or a pay-existing-order command, and on success turns the returned charge into a
 * payment gateway event. startPolling then shows a cancelable search dialog and runs a 30-second
 * PayPollTimer that queries the pay status. The timer, PollStatusCallback and the order callbacks
 * read and write this controller's package-private fields (searchDialog, orderId, callback,
 * activity). release tears down the timer and both dialogs, and it is also how a confirmed payment
 * ends polling.
 */
package com.nd.android.store.core.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.store.core.NetworkUtil2;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class PayController {
    public static final String TAG = PayController.class.getSimpleName();

    private ProgressDialog payDialog;
    ProgressDialog searchDialog;
    private CountDownTimer pollTimer;
    String orderId;

    Activity activity;
    PayCallback callback;

    public PayController(final Activity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 创建请求数据的参数
     *
     * @param items            商品列表
     * @param payChannel       支付渠道
     * @param defAddrID        收货地址ID
     * @param goodsAmountTotal 商品总金额
     * @param carriage         运费
     * @param orderAmount      订单总金额
     * @param myleave          订单备注
     * @return 下单参数
     */
    private OrderPostParam buildOrderParam(List<OrderPostBean> items, String payChannel,
            String defAddrID, double goodsAmountTotal, double carriage, double orderAmount,
            String myleave, boolean isFromCart, int pickupType, String contactName, String contactPhone, String selfTakeAddressId) {
        OrderPostParam orderParam = new OrderPostParam();
        orderParam.setItems(items);
        orderParam.setPayChannel(payChannel);
        orderParam.setAddressId(defAddrID);
        orderParam.setGoodsAmount(goodsAmountTotal);
        orderParam.setShipfee(carriage);
        orderParam.setAmount(orderAmount);
        orderParam.setRemark(myleave);
        orderParam.setIsFromCart(isFromCart);
        orderParam.setPickupType(pickupType);
        // Self-pickup details are attached only for pickupType 1 with a non-empty contact name;
        // phone and address id are passed as given, and the shop id is always 0.
        if (!TextUtils.isEmpty(contactName) && pickupType == 1) {
            orderParam.setSelfTakeParam(contactName, contactPhone, selfTakeAddressId);
        }
        orderParam.setIp(NetworkUtil2.getIpAddress(activity));// 客户端ip地址
        orderParam.setShopId(0);
        return orderParam;
    }

    <T> void executeRequest(ContextRequestCommand<T> command, ActivityCallback<T> callback) {
        StoreUtils.sendCommand(activity, command, callback);
    }

    /**
     * A null result counts as a failure; otherwise orderId is saved before the event is built,
     * with the server's charge placed under "pay_params" next to the component id.
     */
    void handlePayResult(OrderPostResult orderPostResult) {
        if (orderPostResult == null) {
            Logger.i(TAG, "pay error, OrderPostResult is null");
            ToastUtils.showResTips(R.string.store_pay_failed);
            dismissPayDialog();
        }
        else {
            Logger.i(TAG, "charge: " + orderPostResult.getCharge());
            orderId = orderPostResult.getOrderId();
            JsonObject paymentJsonObject = new JsonObject();
            paymentJsonObject.addProperty("source_component_id", "com.nd.social.socialshop");
            paymentJsonObject.addProperty("pay_params", orderPostResult.getCharge());

            // 将json转换为map
            try {
                final Map paramsMap = JsonUtils.json2map(paymentJsonObject.toString());
                Logger.i(TAG, "发事件给网关组件，参数值为：" + paramsMap);
                AppFactory.instance().triggerEvent(activity,
                        "payment_event_consume_pay_order",
                        new MapScriptable(paramsMap));
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            dismissPayDialog();
        }
    }

    void handlePayError(Exception e) {
        String tips = activity.getString(R.string.store_pay_failed);
        Logger.e(TAG, tips);
        dismissPayDialog();
        ToastUtils.showErrorOrDefault(e, R.string.store_pay_failed);
    }

    /**
     * The reference is cleared only when the dialog was still showing, so a dialog dismissed some
     * other way stays referenced until the next showPayDialog.
     */
    final void dismissPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
            payDialog = null;
        }
    }

    private void showPayDialog() {
        dismissPayDialog();
        // Indeterminate and not cancelable, with an empty title and message; the dismiss just
        // before keeps at most one pay dialog open.
        payDialog = ProgressDialog.show(activity, "", "", true, false);
    }

    final void startPolling() {
        showSearchDialog();
        pollTimer = createPollTimer();
        pollTimer.start();
    }

    private void showSearchDialog() {
        // Cancelable with the back key but not by touching outside; cancelling goes to
        // SearchDialogCancelListener.
        searchDialog = ProgressDialog.show(activity, "",
                activity.getString(R.string.store_charge_search_pay_success), true, true);
        searchDialog.setCanceledOnTouchOutside(false);
        searchDialog.setOnCancelListener(new SearchDialogCancelListener(this));
    }

    private CountDownTimer createPollTimer() {
        // 30 * 1000 ms with a 1000 ms interval gives about thirty onTick calls before onFinish.
        return new PayPollTimer(this, 30 * 1000, 1000);
    }

    /**
     * Hands the message to PayEventRunnable on the UI thread, dropping it when the activity is
     * finishing; the return value is always null.
     */
    public MapScriptable dispatchPayEvent(final MapScriptable message) {

        if (!activity.isFinishing()) {
            activity.runOnUiThread(new PayEventRunnable(this, message));
        }
        return null;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void payByOrderNo(String orderNo, String channel) {
        showPayDialog();
        // Paying an existing order reports failure through onPayFailed, not onOrderFailure.
        executeRequest(new PayOrderCommand(this, this.activity, orderNo, channel), new PayOrderFallbackCallback(this, this.activity));
    }

    /**
     * Arguments map onto the order by position: platformId becomes the pay channel, shopId the
     * address id, money the goods amount, realPayPrice the shipping fee, grandTotalMoney the order
     * amount and mark the remark.
     */
    public void createOrderAndPay(String platformId, List<OrderPostBean> items, String shopId, double money,
            double realPayPrice, double grandTotalMoney, String mark, boolean isFromCart, int pickupType, String contactName, String contactPhone, String selfTakeAddressId) {
        showPayDialog();
        final OrderPostParam orderParam = buildOrderParam(items, platformId, shopId, money, realPayPrice, grandTotalMoney, mark, isFromCart, pickupType, contactName, contactPhone, selfTakeAddressId);
        executeRequest(new CreateOrderCommand(this, this.activity, orderParam), new PayOrderCallback(this, this.activity));
    }

    /**
     * Calling onFinish after cancel runs PayPollTimer's finish logic, which dismisses the search
     * dialog, toasts and fires onChargeSearchSuccess only if the timer has not already finished;
     * PollStatusCallback marks it finished first, so a confirmed payment skips that step.
     */
    public void release() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.onFinish();
            pollTimer = null;
        }
        if (searchDialog != null && searchDialog.isShowing()) {
            searchDialog.dismiss();
            searchDialog = null;
        }
        dismissPayDialog();
    }

    public interface PayCallback extends PayStatusListener.StatusCallback {
        void onOrderSuccess();

        void onOrderFailure();
    }
}
