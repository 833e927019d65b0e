/*
 * Lets a user buy the in-app currency. It loads a page of goods into a grid, shows the real-money
 * price of the chosen item and lets the user pick one payment channel. It then signs and creates
 * an order on the server and hands the order to a payment component through an AppFactory event.
 * On resume it observes a key-value provider that reports the supported payment channels and shows
 * or hides the channel rows to match; on pause that observer is removed. Payment outcomes arrive
 * as WalletAliPayEvent on the main thread, and a success code is verified with the server against
 * the stored orderId before the result screen opens.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.adapter.WalletChargeNumAdapter;
import com.nd.sdp.star.wallet.module.cmd.ModuleWalletServerInf;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.CreateOrderRequestBean;
import com.nd.sdp.star.wallet.module.entity.CreateOrderResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletAllGoodsInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGoodInfo;
import com.nd.sdp.star.wallet.module.entity.OrderDetailInfo;
import com.nd.sdp.star.wallet.module.entity.WalletChargeOrderResultInfo;
import com.nd.sdp.star.wallet.module.event.WalletAliPayEvent;
import com.nd.sdp.star.wallet.utils.DataParseUtil;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.LogUtil;
import com.nd.sdp.star.wallet.utils.NetworkUtil;
import com.nd.sdp.star.wallet.utils.WalletConstants;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.security.MD5;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 金币充值
 */


public class WalletChargeActivity extends BaseActivity {

    // log tag
    private static final String TAG = "WalletChargeActivity";
    // gird view 用于显示充值金额
    private GridView mInputGridView = null;
    // 充值金额适配器
    private WalletChargeNumAdapter adapter = null;
    // 充值金额列表数据
    private List<ModuleWalletGoodInfo> list = new ArrayList<>();
    // 调用服务端接口对象
    private ModuleWalletServerInf serverCmd = null;
    // 动态充值选用人民币的金额
    private TextView mPayRmbFee = null;
    // 支付宝控件
    private LinearLayout aliPayChannel = null;
    // 微信控件
    private LinearLayout wechatPayChannel = null;
    // 飞盒子控件
    private LinearLayout fzfPayChannel = null;
    // 充值金币个数
    private String chargeNdNum = null;
    // 充值当前需要传递的单位
    private String currencyType = null;
    // 确认支付按钮
    private TextView confirmPayBtn = null;
    // 热量 help text
    private TextView mRateTipText = null;
    // top text
    private TextView mChargeTopTipText = null;
    // 分页起始页
    private int START_PAGE = 1;
    // 每页显示的个数
    private int OFF_SET = 16;
    // 当前选中条目的位置
    private static int curSelectIndex = 0;
    // 当前参数的交易订单号
    private String orderId = null;
    // 用户自选的充值金额数量
    private String mSelfInputNum = null;
    // 支付渠道 支付宝：0  飞盒子：2  微信：1
    private static int curPayType = 0;
    // 飞盒子选择框
    private CheckBox fzfCheckbox;
    // 支付宝选择框
    private CheckBox alipayCheckBox;
    // 微信选择到
    private CheckBox wechatPayCheckBox;
    private View lineAlipay = null;
    private View lineWechat = null;
    private View lineFzf = null;
    /**
     * Set to true only inside the channel observer and never cleared in this class, so once a
     * channel is reported it stays counted as open for this instance.
     */
    private boolean isAlipayOpen = false;
    private boolean isWechatOpen = false;
    // 支付渠道数据源及其监听，onPause 时移除
    private IKvDataProvider kvDataProvider = null;
    /**
     * JSON text built in onResume from the component id and CHANNEL_CASH; onPause removes the
     * observer under this exact stored string.
     */
    private String channelKey = null;
    private IKvDataObserver channelObserver = null;

    public WalletChargeActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only places a
        // reference to Hack.class in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_charge);
        // serverCmd must exist before initView runs, because initView calls getGoodsInfo, which
        // sends its request through serverCmd.
        serverCmd = new ModuleWalletServerInfImpl(this);
        serverCmd.setIsShowingLoadingDialog(true);
        // 初始化View
        initView();
        // 初始化事件
        initEvent();
        // Pairs with the unregister in onDestroy; while registered, onEventMainThread receives
        // WalletAliPayEvent posts on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化View
     */
    private void initView() {
        mInputGridView = (GridView) findView(R.id.module_wallet_charge_num_grid_view);
        mPayRmbFee = (TextView) findView(R.id.module_wallet_charge_payrmb_fee);
        setToolbar(R.string.module_wallet_charge);
        aliPayChannel = (LinearLayout) findView(R.id.module_wallet_charge_alipay_channel);
        wechatPayChannel = (LinearLayout) findView(R.id.module_wallet_charge_wechat_channel);
        fzfPayChannel = (LinearLayout) findView(R.id.module_wallet_charge_fzf_channel);
        confirmPayBtn = (TextView) findView(R.id.module_wallet_charge_confirm_pay_btn);
        mRateTipText = (TextView) findView(R.id.module_wallet_charge_money_trans_tip_tv);
        mChargeTopTipText = (TextView) findView(R.id.module_wallet_charge_top_tip_tv);
        lineAlipay = (View) findView(R.id.line_alipay);
        lineWechat = (View) findView(R.id.line_wechat);
        lineFzf = (View) findView(R.id.line_fzf);
        alipayCheckBox = (CheckBox) findView(R.id.alipay_checkbox);
        wechatPayCheckBox = (CheckBox) findView(R.id.wechat_checkbox);
        fzfCheckbox = (CheckBox) findView(R.id.fzf_checkbox);
        // The goods request is asynchronous, so list stays empty until its success callback
        // replaces it.
        getGoodsInfo();
        // Alipay is the default channel; the channel observer switches to WeChat later if WeChat
        // is the only channel reported open.
        selectChannel(0);
    }

    /**
     * 选择某个支付渠道
     * @param selectedIndex
     */
    private void selectChannel(int selectedIndex){
        // Each branch checks exactly one box, clears the other two and stores the matching code in
        // curPayType (0 Alipay, 1 WeChat, 2 fzf), which confirmPay maps to a channel string; any
        // other index changes nothing.
        if(selectedIndex == 0){
            alipayCheckBox.setChecked(true);
            wechatPayCheckBox.setChecked(false);
            fzfCheckbox.setChecked(false);
            curPayType = 0;
        }
        if (selectedIndex == 1) {
            wechatPayCheckBox.setChecked(true);
            alipayCheckBox.setChecked(false);
            fzfCheckbox.setChecked(false);
            curPayType = 1;
        }
        if(selectedIndex == 2){
            fzfCheckbox.setChecked(true);
            alipayCheckBox.setChecked(false);
            wechatPayCheckBox.setChecked(false);
            curPayType = 2;
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // add list item click method
        mInputGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight and curSelectIndex are updated before the price so that confirmPay
                // and the signing step read the same item; the NDGoldAny item has no fixed price,
                // so the keyboard opens for a custom amount instead of showing price_real.
                adapter.selectItem(position);
                curSelectIndex = position;
                if ("NDGoldAny".equals(list.get(position).getGood_code())) {
                    showSoftInput();
                } else {
                    double price_real = list.get(position).getPrice_real();
                    setmPayRmbFee(price_real);
                }
            }
        });

        aliPayChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChannel(0);
            }
        });

        wechatPayChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChannel(1);
            }
        });

        fzfPayChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChannel(2);
            }
        });

        // Returning true consumes every touch, so the CheckBox never toggles itself; an unchecked
        // box is routed through selectChannel, and touching the box that is already checked does
        // nothing, so a checked box cannot be cleared by touch.
        alipayCheckBox.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent arg) {
                if (!alipayCheckBox.isChecked()) {
                    selectChannel(0);
                }
                return true;
            }
        });


        // Same consume-and-route handling as the Alipay box, for channel 1.
        wechatPayCheckBox.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent arg) {
                if (!wechatPayCheckBox.isChecked()) {
                    selectChannel(1);
                }
                return true;
            }
        });

        // Same consume-and-route handling as the Alipay box, for channel 2.
        fzfCheckbox.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent arg) {
                if (!fzfCheckbox.isChecked()) {
                    selectChannel(2);
                }
                return true;
            }
        });


        confirmPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPay();
            }
        });

        backAction();
    }

    /**
     * 确认支付
     */
    public void confirmPay() {
        try {
            // The button is disabled first so that a second tap is blocked while an order is in
            // flight; each early return and both failure callbacks in createOrder enable it again.
            confirmPayBtn.setEnabled(false);
            if (!NetworkUtil.isNetworkConnected(WalletChargeActivity.this)) {
                ToastUtil.show(R.string.module_wallet_net_work_err);
                confirmPayBtn.setEnabled(true);
                return;
            }
            // The check reads the displayed fee label rather than the item, so an empty label is
            // rejected; the text is then passed through DataParseUtil.filterNumber, and a result
            // of exactly "0" is rejected.
            CharSequence chargeCount = mPayRmbFee.getText();
            if (TextUtils.isEmpty(chargeCount)) {
                ToastUtil.show(getResources().getString(R.string.module_wallet_please_select_or_input_charge_num));
                confirmPayBtn.setEnabled(true);
                return;
            }
            String price_count = DataParseUtil.filterNumber(chargeCount.toString());
            if ("0".equals(price_count)) {
                ToastUtil.show(getResources().getString(R.string.module_wallet_the_charge_num_cannot_be_zero));
                confirmPayBtn.setEnabled(true);
                return;
            }

            // id comes from the item at curSelectIndex; mSelfInputNum is passed for every item,
            // but createOrder clears the amount again for items other than NDGoldAny.
            String id = list.get(curSelectIndex).getId();

            if (curPayType == 0) {
                createOrder(mSelfInputNum, id, "CHANNEL_ALIPAY");
            } else if (curPayType == 2){
                createOrder(mSelfInputNum, id, "CHANNEL_FZF");
            } else if (curPayType == 1){
                createOrder(mSelfInputNum, id, "CHANNEL_WECHAT");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 创建订单
     *
     * @param id
     */
    private void createOrder(String mSelfInputNum, String id, String channel) {
        try {
            // Order creation is two requests in sequence: fetch a dynamic key, then sign the
            // parameters with it and create the order. param is final so that both callbacks share
            // it, and pay_source is always 2 here.
            final CreateOrderRequestBean param = new CreateOrderRequestBean();
            final String uid = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
            String ip = NetworkUtil.getLocalIpAddress(WalletChargeActivity.this);
            param.setUid(uid);
            param.setClient_ip(ip);
            param.setPay_source(2);
            param.setChannel(channel);
            param.setGood_id(id);
            param.setAmount(mSelfInputNum);
            serverCmd.getDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
                @Override
                public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo obj) {
                    String key = obj.getKey();
                    LogUtil.d(TAG, param.getAmount() + param.getChannel() + param.getClient_ip() + param.getGood_id() + param.getPay_source() + param.getUid());
                    String md5Info = null;
                    if ("NDGoldAny".equals(list.get(curSelectIndex).getGood_code())) {
                        md5Info = MD5.getMD5(param.getAmount() + param.getChannel() + param.getClient_ip() + param.getGood_id() + param.getPay_source() + param.getUid() + key);
                    } else {
                        // Fixed-price items leave the amount out of the hash; the amount is
                        // blanked only after hashing, so the request carries an empty amount.
                        md5Info = MD5.getMD5(param.getChannel() + param.getClient_ip() + param.getGood_id() + param.getPay_source() + param.getUid() + key);
                        param.setAmount("");
                    }
                    param.setSign(md5Info);
                    serverCmd.createOrder(param, new WalletHttpCallback<WalletChargeOrderResultInfo>() {
                        @Override
                        public void onHttpSuccess(WalletChargeOrderResultInfo obj) {
                            MapScriptable<String, Object> payParam = new MapScriptable<>();
                            payParam.put("payment_channel", obj.getPayment_channel());
                            payParam.put("source_component_id", GlobalVariables.getInstance(WalletChargeActivity.this).getmWalletComId());
                            // orderId is kept because onEventMainThread later verifies this order
                            // with the server.
                            orderId = obj.getOrder_id();
                            payParam.put("order_id", obj.getOrder_id());
                            // The order is handed off through the wallet_event_change_channel
                            // event with the channel, component id and order id; the confirm
                            // button stays disabled until one of the onPay handlers runs.
                            AppFactory.instance().triggerEvent(WalletChargeActivity.this, "wallet_event_change_channel", payParam);
                        }

                        @Override
                        public void onHttpFail(Exception e) {
                            e.printStackTrace();
                            showExceptionMessage(e);
                            confirmPayBtn.setEnabled(true);
                        }
                    }.initDialog(serverCmd.getDialog()));
                }

                @Override
                public void onHttpFail(Exception e) {
                    showExceptionMessage(e);
                    e.printStackTrace();
                    confirmPayBtn.setEnabled(true);
                }
            }.initDialog(serverCmd.getDialog()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 根据服务端的渠道列表配置设置支付方式的显示隐藏

    private void initCashViewByServerChannel() {
        try {
            // The observer is kept in channelObserver and its key in channelKey so that onPause
            // can remove exactly this registration.
            kvDataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:support_payment_channel");
            JSONObject itemJson = new JSONObject();
            itemJson.put("source_component_id", GlobalVariables.getInstance(this).getmWalletComId());//组件ID

            itemJson.put("payment_channel", "CHANNEL_CASH");// 支付方式
            channelKey = itemJson.toString();
            kvDataProvider.addObserver(channelKey,
                    channelObserver = new IKvDataObserver() {

                        @Override
                        public void onChange(KvDataProviderBase base, String key, String value) {

                            // The reported value is matched by substring, and a row is shown only
                            // when the value lists the channel and the matching GlobalVariables
                            // switch is also on.
                            if (value.contains("CHANNEL_ALIPAY") && GlobalVariables.getInstance(WalletChargeActivity.this).isAlipayOpen()) {
                                lineAlipay.setVisibility(View.VISIBLE);
                                aliPayChannel.setVisibility(View.VISIBLE);
                                isAlipayOpen = true;
                            }
                            if (value.contains("CHANNEL_WECHAT") && GlobalVariables.getInstance(WalletChargeActivity.this).isWechatPayOpen()) {
                                lineWechat.setVisibility(View.VISIBLE);
                                wechatPayChannel.setVisibility(View.VISIBLE);
                                isWechatOpen = true;
                            }


                            // With neither Alipay nor WeChat open, the confirm button is disabled
                            // and a toast is shown; this check runs again on every change
                            // notification.
                            if(!isAlipayOpen && !isWechatOpen){
                                confirmPayBtn.setEnabled(false);
                                ToastUtil.show(R.string.module_wallet_no_support_paymentchannel);
                            }else{
                                confirmPayBtn.setEnabled(true);
                            }

                            // Separators follow which rows show: both open hides lineWechat,
                            // Alipay alone hides lineAlipay, and WeChat alone keeps lineWechat.
                            if(isAlipayOpen && isWechatOpen){
                                lineWechat.setVisibility(View.GONE);
                            }

                            if(isAlipayOpen&&!isWechatOpen){
                                lineAlipay.setVisibility(View.GONE);
                            }

                            // Alipay is the default chosen in initView, so WeChat is selected when
                            // it is the only open channel, keeping the checked channel a visible
                            // one.
                            if(isWechatOpen&&!isAlipayOpen){
                                selectChannel(1);
                            }


                        }
                    });

            // Placed after addObserver so that the pulled value reaches the observer just
            // registered.
            kvDataProvider.getString(itemJson.toString()); // 主动发起一次拉取


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加一个监听事件
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and removing in onPause gives one observer per visible period, and the
        // channels are checked again each time the screen resumes.
        initCashViewByServerChannel();


    }


    /**
     * get goods info
     */
    public void getGoodsInfo() {
        // Only the first page of 16 goods is requested; no further pages are loaded here.
        serverCmd.queryGoodList(START_PAGE, OFF_SET, new WalletHttpCallback<ModuleWalletAllGoodsInfo>() {

            @Override
            public void onHttpSuccess(ModuleWalletAllGoodsInfo intance) {
                if (null != intance) {
                    // Arrays.asList gives a fixed-size list backed by the rows array, and a new
                    // adapter replaces the old one; a null response leaves the previous list and
                    // adapter untouched.
                    list = Arrays.asList(intance.getRows());
                    // 获取热量
                    adapter = new WalletChargeNumAdapter(WalletChargeActivity.this, list);
                    mInputGridView.setAdapter(adapter);
                    // 重新设置emoney name
                    WalletConstants.ND_EMONEY_NAME = GlobalVariables.getInstance(WalletChargeActivity.this).getWallet_emoney_name();
                    mRateTipText.setText(intance.getMsg().replace("${nd_emoney_name}", WalletConstants.ND_EMONEY_NAME));

                    // The ${nd_emoney_name} placeholder in obj is replaced with the currency name.
                    // The result becomes currencyType, which is passed on to the result screen,
                    // and is also formatted into the top tip.
                    currencyType = intance.getObj().replace("${nd_emoney_name}", WalletConstants.ND_EMONEY_NAME);
                    // 对充值额度进行格式化
                    String top_tip = String.format(getResources().getString(R.string.module_wallet_charge_select_charge_num), intance.getObj().replace("${nd_emoney_name}", WalletConstants.ND_EMONEY_NAME));
                    mChargeTopTipText.setText(top_tip);
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                showExceptionMessage(e);
            }
        }.initDialog(serverCmd.getDialog()));

    }

    /**
     * Writes the static field, so the value is shared by every instance of this activity.
     */
    public void setCurSelectIndex(int curSelectIndex) {
        WalletChargeActivity.curSelectIndex = curSelectIndex;
    }

    public void setmPayRmbFee(double price) {
        // 动态显示支付金额
        price = Math.round(price * 100) / 100d;
        String make_money = 0 == price ? String.format(getResources().getString(R.string.module_wallet_charge_pay_money), "0") : String.format(getResources().getString(R.string.module_wallet_charge_pay_money), DataParseUtil.formatAmount(String.valueOf(price))); //参数为 价格+币种
        mPayRmbFee.setText(make_money);
    }

    /**
     * Each outcome handler below enables the confirm button again, after confirmPay disabled it.
     */
    protected void onPayFail() {
        ToastUtil.show(R.string.module_wallet_pay_fail);
        confirmPayBtn.setEnabled(true);
    }

    /**
     * The shown amount is the custom input for NDGoldAny, or the item's num otherwise; it and
     * currencyType travel as the extras charge_nd_num and currency_type that
     * WalletChargeResultActivity reads.
     */
    protected void onPaySuccess() {
        confirmPayBtn.setEnabled(true);
        if ("NDGoldAny".equals(list.get(curSelectIndex).getGood_code())) {
            chargeNdNum = mSelfInputNum;
        } else {
            chargeNdNum = String.valueOf(list.get(curSelectIndex).getNum());
        }
        Intent intent = new Intent(this, WalletChargeResultActivity.class);
        intent.putExtra("charge_nd_num", chargeNdNum);
        intent.putExtra("currency_type", currencyType);
        startActivity(intent);
    }

    protected void onPayCancel() {
        ToastUtil.show(R.string.module_wallet_pay_cancel);
        confirmPayBtn.setEnabled(true);
    }

    protected void onPayWaiting() {
        ToastUtil.show(R.string.module_wallet_pay_waiting);
        confirmPayBtn.setEnabled(true);
    }

    /**
     * 支付成功或失败，后台异步发送事件，在此将其接收并处理
     *
     * @param event 支付成功，或失败对应的事件
     */
    public void onEventMainThread(WalletAliPayEvent event) {
        // Code 0 counts as success only after verifyPayOrder confirms it with the server. Code 1
        // means waiting, 2 means cancelled, and 3 or any other value means failure.
        switch (event.getPay_result()) {
            case 0:
                serverCmd.verifyPayOrder(orderId, new WalletHttpCallback<HashMap>() {
                    @Override
                    public void onHttpSuccess(HashMap obj) {
                        // The response map must hold a Boolean under result; when it is false, the
                        // message entry is shown before the failure handler runs.
                        boolean b = (Boolean) obj.get("result");
                        if (b) {
                            onPaySuccess();
                        } else {
                            ToastUtil.show(obj.get("message").toString());
                            onPayFail();
                        }
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        ToastUtil.show(e, R.string.module_wallet_pay_failed);
                        onPayFail();
                    }
                }.initDialog(serverCmd.getDialog()));
                break;
            case 1:
                onPayWaiting();
                break;
            case 2:
                onPayCancel();
                break;
            case 3:
                onPayFail();
                break;
            default:
                onPayFail();
                break;
        }
    }


    /**
     * Copies the order detail fields into a nested data map next to the result's errorCode and
     * msg; result.getData() is dereferenced, so it must not be null.
     */
    public MapScriptable<String, Object> getPayParam(CreateOrderResultInfo result) {
        MapScriptable<String, Object> payParam = new MapScriptable<>();
        MapScriptable<String, Object> data = new MapScriptable<>();
        OrderDetailInfo orderDetailInfo = result.getData();
        data.put("PayParams", orderDetailInfo.getPayParams());
        data.put("PublicKey", orderDetailInfo.getPublicKey());
        data.put("Channel", orderDetailInfo.getChannel());
        data.put("OrderNo", orderDetailInfo.getOrderNo());
        data.put("Amount", orderDetailInfo.getAmount());
        data.put("ClientIp", orderDetailInfo.getClientIp());
        data.put("Subject", orderDetailInfo.getSubject());
        data.put("Body", orderDetailInfo.getBody());
        data.put("TimeExpire", orderDetailInfo.getTimeExpire());
        data.put("Remark", orderDetailInfo.getRemark());
        data.put("Sign", orderDetailInfo.getSign());
        payParam.put("data", data);
        payParam.put("errorCode", result.getErrorCode());
        payParam.put("msg", result.getMsg());
        return payParam;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause with nothing registered. Clearing channelObserver prevents
        // a second removal, and onResume registers a fresh observer.
        if (kvDataProvider != null && channelObserver != null) {
            kvDataProvider.removeObserver(channelKey, channelObserver);
            channelObserver = null;
        }
    }

    /**
     * Stores the custom amount used by createOrder's signature and by onPaySuccess for NDGoldAny
     * items.
     */
    public void setSelfInputNum(String num) {
        mSelfInputNum = num;
    }

}
