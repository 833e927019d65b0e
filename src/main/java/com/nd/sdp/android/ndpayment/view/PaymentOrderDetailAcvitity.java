/*
 * Shows an order's details, lets the user pick one payment channel and passes the payment to
 * PaymentHelper. onCreate reads three intent extras (the source component id, the pay_params JSON
 * and the order_detail JSON) and takes the order's own channel from pay_params. It then binds the
 * views, fills the header from order_detail and hides rows that PaySwitchHelper or a missing
 * wallet component rule out. Last, it asks two key-value providers for the supported channels and
 * the balance, whose one-shot observers later re-show rows, preselect a channel and fill the
 * balance. The field paymentChannel starts as the order's channel, is overwritten by every
 * selection, and decides which pay method the confirm button calls.
 */
package com.nd.sdp.android.ndpayment.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndpayment.PaySwitchHelper;
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentOrderDetailAcvitity extends BaseActivity {

    /**
     * Created only when an intent is present; payEmoney, payWechatPay and peyAlipay all call
     * through it.
     */
    private PaymentHelper payHelper = null;
    private TextView price;
    private TextView theme;
    private TextView describe;
    private TextView payWay;
    private TextView insufficientBalance;
    private TextView amount;
    private ImageView image;
    private Button confirmButton;
    private String sourceComId = null;
    /**
     * Raw pay_params JSON string, parsed again by each method that needs payment_channel,
     * status_code or order_id.
     */
    private String payParams = null;
    private String order_detail = null;
    private Intent intent = null;

    private LinearLayout cashPayLin = null;
    private LinearLayout alipayLin = null;
    private LinearLayout wechatPayLin = null;
    private CheckBox alipayCheckbox = null;
    private CheckBox wechatpayCheckbox = null;
    private View alipay_line = null;
    private View wechatpay_line = null;

    private LinearLayout emoneyLin = null;
    private CheckBox emoneyCheckBox = null;
    private TextView tvEmoneyBalance = null;
    private ImageView imgEmoneyIcon = null;

    private View emoneyLine = null;
    private TextView tvPaytotal = null;
    private TextView tvNdPay = null;

    //Current payment order supported payment channel
    private String paymentChannel = null;

    //true current order is ndintegral payment.false current order is ndrmb payment.
    private boolean isCurrentOrderEmoney = true;

    /**
     * Parses channels as an object whose "data" array holds items with a "payment_channel" string,
     * and returns true at the first exact match. Example:
     * {"data":[{"payment_channel":"CHANNEL_ALIPAY"}]} gives true for CHANNEL_ALIPAY and false for
     * CHANNEL_WECHAT. It returns false for null or unparsable input, and it reparses the string on
     * every call.
     */
    private boolean containsTheChannel(String channels, String targetChannel) {
        boolean result = false;
        JSONObject supportChannelsJson = null;
        if (channels != null) {
            try {
                supportChannelsJson = new JSONObject(channels);
                JSONArray supportChannelArray = supportChannelsJson.optJSONArray("data");
                for (int i = 0; i < supportChannelArray.length(); i++) {
                    String tempChannelName = supportChannelArray.getJSONObject(i).optString("payment_channel");
                    if (tempChannelName.equals(targetChannel)) {
                        result = true;
                        return result;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The button is disabled first and is enabled again only by the observer, so the user cannot
     * pay before the supported channels are known.
     */
    private void getCurrentOrderSupportChannels() {
        IKvDataProvider cache = null;
        try {
            confirmButton.setEnabled(false);
            // The lookup key is a JSON string holding the source component id and the order's
            // channel.
            cache = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:support_payment_channel");
            JSONObject obj = new JSONObject();
            obj.put("source_component_id", sourceComId);
            obj.put("payment_channel", paymentChannel);

            // The observer is registered before getString runs and the return value of getString
            // is ignored, so the answer is taken only through onChange.
            cache.addObserver(obj.toString(), new IKvDataObserver() {

                @Override
                public void onChange(KvDataProviderBase provider, String key, String value) {
                    // Removing itself makes the panel setup run once, even if the provider reports
                    // the same key again.
                    provider.removeObserver(key, this);
                    // A null answer leaves the confirm button disabled.
                    if (value != null) {
                        initPaypanelWithSurpportChannel(value);
                        confirmButton.setEnabled(true);
                    }
                }
            });

            cache.getString(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before init, because initView chooses the emoney icon from isCurrentOrderEmoney.
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            sourceComId = intent.getStringExtra("source_component_id");
            payParams = intent.getStringExtra("pay_params");
            order_detail = intent.getStringExtra("order_detail");
            payHelper = new PaymentHelper(this);
        }

        // This runs even without an intent; payParams is then null, so paymentChannel is null and
        // the order counts as a non-emoney order.
        paymentChannel = getPaymentChannel();
        if ("CHANNEL_EMONEY".equals(paymentChannel)) {
            isCurrentOrderEmoney = true;
        } else {
            isCurrentOrderEmoney = false;
        }

    }

    /**
     * Returns null when payParams is null or unparsable. When the key is absent, optString returns
     * an empty string instead of null.
     */
    private String getPaymentChannel() {
        String result = null;
        if (payParams != null) {
            try {
                JSONObject jsonObj = new JSONObject(payParams);
                result = jsonObj.optString("payment_channel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Views are bound before the header is filled, and rows are hidden before the async channel
     * request, so its answer can re-show rows afterwards.
     */
    private void init() {
        initView();
        initTopInfo();
        initCashPayChannel();
        getCurrentOrderSupportChannels();
    }

    /**
     * Turning WeChat off also hides the Alipay divider, and turning Alipay off hides both the
     * Alipay row and its divider.
     */
    private void initCashPayChannel() {
        if (!PaySwitchHelper.isWechatpay()) {
            wechatPayLin.setVisibility(View.GONE);
            wechatpay_line.setVisibility(View.GONE);
            alipay_line.setVisibility(View.GONE);
        }

        if (!PaySwitchHelper.isAlipay()) {
            alipayLin.setVisibility(View.GONE);
            alipay_line.setVisibility(View.GONE);
        }


        //component not install
        if (AppFactory.instance().getComponent("com.nd.sdp.component.wallet") == null) {
            emoneyLin.setVisibility(View.GONE);
            emoneyLine.setVisibility(View.GONE);
        }
    }

    /**
     * Row clicks and checkbox touches all go through selectCashItem, which keeps exactly one box
     * ticked.
     */
    private void initEvent() {
        alipayLin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectCashItem(1);
            }
        });

        // Returning true consumes the touch, so the checkbox never toggles itself. Touching a box
        // that is already checked does nothing, so the current choice cannot be cleared.
        alipayCheckbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!alipayCheckbox.isChecked()) {
                    selectCashItem(1);
                }

                return true;
            }
        });

        wechatPayLin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectCashItem(0);
            }
        });

        wechatpayCheckbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!wechatpayCheckbox.isChecked()) {
                    selectCashItem(0);
                }

                return true;
            }
        });

        emoneyLin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectCashItem(2);
            }
        });

        emoneyCheckBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!emoneyCheckBox.isChecked()) {
                    selectCashItem(2);
                }

                return true;
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (paymentChannel == null) {
                    ToastUtil.show(com.nd.sdp.android.ndpayment.R.string.module_ndpayment_please_select_pay_way);
                } else {
                    // Both emoney variants use payEmoney, and the variant itself travels inside
                    // pay_params.
                    if ("CHANNEL_EMONEY".equals(paymentChannel)
                            || "CHANNEL_EMONEY_RMB".equals(paymentChannel)) {
                        payEmoney();
                    }

                    if ("CHANNEL_ALIPAY".equals(paymentChannel)) {
                        peyAlipay();
                    }

                    if ("CHANNEL_WECHAT".equals(paymentChannel)) {
                        payWechatPay();
                    }
                }
            }
        });
        backAction();
    }

    /**
     * show payment channel accoring payment params
     */
    private void initPayPanel() {
        // An emoney order preselects the emoney row unless its status disables it; in that case
        // isNeedTodisableEmoneyPay has already switched to Alipay. A cash order hides emoney and
        // preselects Alipay. A WeChat or Alipay order hides the other rows but ticks nothing,
        // because paymentChannel already holds that channel and confirm pays with it.
        if ("CHANNEL_EMONEY".equals(paymentChannel) || "CHANNEL_EMONEY_RMB".equals(paymentChannel)) {
            if (!isNeedTodisableEmoneyPay()) {
                selectCashItem(2);
            }
        } else if ("CHANNEL_CASH".equals(paymentChannel)) {
            emoneyLin.setVisibility(View.GONE);
            emoneyLine.setVisibility(View.GONE);
            selectCashItem(1);
        } else if ("CHANNEL_WECHAT".equals(paymentChannel)) {
            emoneyLin.setVisibility(View.GONE);
            emoneyLine.setVisibility(View.GONE);
            alipayLin.setVisibility(View.GONE);
            alipay_line.setVisibility(View.GONE);
        } else if ("CHANNEL_ALIPAY".equals(paymentChannel)) {
            emoneyLin.setVisibility(View.GONE);
            emoneyLine.setVisibility(View.GONE);
            wechatPayLin.setVisibility(View.GONE);
            wechatpay_line.setVisibility(View.GONE);
        }
    }

    /**
     * Rows are only made visible here, and this can undo hides made by initCashPayChannel.
     * initPayPanel runs afterwards, so its hides win. Example: the supported list holds ALIPAY and
     * WECHAT, the order is CHANNEL_WECHAT, and the Alipay row is shown and then hidden again. An
     * empty string changes nothing, but the caller still enables the button.
     */
    private void initPaypanelWithSurpportChannel(String supportChannels) {
        if (!TextUtils.isEmpty(supportChannels)) {
            if (containsTheChannel(supportChannels, "CHANNEL_EMONEY") ||
                    containsTheChannel(supportChannels, "CHANNEL_EMONEY_RMB")) {
                emoneyLin.setVisibility(View.VISIBLE);
                emoneyLine.setVisibility(View.VISIBLE);
            }

            if (containsTheChannel(supportChannels, "CHANNEL_ALIPAY")) {
                alipayLin.setVisibility(View.VISIBLE);
                alipay_line.setVisibility(View.VISIBLE);
            }

            if (containsTheChannel(supportChannels, "CHANNEL_WECHAT")) {
                wechatPayLin.setVisibility(View.VISIBLE);
                wechatpay_line.setVisibility(View.VISIBLE);
            }

            initPayPanel();
        }
    }

    /**
     * Fills the header from order_detail; a null order_detail leaves it untouched.
     */
    private void initTopInfo() {
        String data = order_detail;
        JSONObject json = null;
        try {
            if (data != null) {
                json = new JSONObject(data);
                String img = json.optString("pic");
                if (!TextUtils.isEmpty(img)) {
                    image.setVisibility(View.VISIBLE);
                    // A value starting with "http" is loaded over the network. Any other value is
                    // treated as a drawable resource name, and getIdentifier returns 0 when no
                    // drawable has that name.
                    if (img.startsWith("http")) {
                        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
                        ImageLoader.getInstance().displayImage(img, image);
                    } else {
                        int logoId = getResources().getIdentifier(img, "drawable", getPackageName());
                        image.setImageResource(logoId);
                    }

                } else {
                    image.setVisibility(View.GONE);
                }

                // The money string goes into both the price and the total views. payEmoney and
                // gotoPayResultPage later read it back from the price view as the payment amount.
                String price = json.optString("money");
                this.price.setText(price);
                tvPaytotal.setText(price);

                String theme = json.optString("name");
                this.theme.setText(theme);

                String beforetime = json.optString("desc");
                this.describe.setText(beforetime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Depends on isCurrentOrderEmoney already being set by getIntentData, and it has to bind
     * tvNdPay and tvEmoneyBalance before getEmoneyBalance registers the observer that writes them.
     */
    private void initView() {
        price = (TextView) findViewById(com.nd.sdp.android.ndpayment.R.id.tv_order_detail_price);
        theme = (TextView) findViewById(com.nd.sdp.android.ndpayment.R.id.tv_order_detail_theme);
        describe = (TextView) findViewById(com.nd.sdp.android.ndpayment.R.id.tv_order_detail_describe);
        payWay = (TextView) findViewById(com.nd.sdp.android.ndpayment.R.id.tv_order_detail_way);
        insufficientBalance = (TextView) findViewById(com.nd.sdp.android.ndpayment.R.id.tv_order_detail_insufficient_balance);
        amount = (TextView) findViewById(com.nd.sdp.android.ndpayment.R.id.tv_order_detail_amount);
        image = (ImageView) findViewById(com.nd.sdp.android.ndpayment.R.id.iv_order_detail_image);
        confirmButton = (Button) findViewById(com.nd.sdp.android.ndpayment.R.id.bnt_order_detail_confirm);
        cashPayLin = (LinearLayout) findViewById(com.nd.sdp.android.ndpayment.R.id.cash_pay_channel);

        //ndrmb pay method
        alipayLin = (LinearLayout) findViewById(com.nd.sdp.android.ndpayment.R.id.ll_order_detail_aliplay);
        wechatPayLin = (LinearLayout) findViewById(com.nd.sdp.android.ndpayment.R.id.ll_order_detail_wechat);
        alipayCheckbox = (CheckBox) findViewById(com.nd.sdp.android.ndpayment.R.id.alipay_checkbox);
        wechatpayCheckbox = (CheckBox) findViewById(com.nd.sdp.android.ndpayment.R.id.wechatpay_checkbox);
        alipay_line = findViewById(com.nd.sdp.android.ndpayment.R.id.payment_alipay_line);
        wechatpay_line = findViewById(com.nd.sdp.android.ndpayment.R.id.payment_wechant_line);



        //ndintegral pay method
        emoneyLin = (LinearLayout) findViewById(R.id.ll_order_detail_ndcoinpay);
        emoneyCheckBox = (CheckBox) findViewById(R.id.ndcoinpay_checkbox);
        imgEmoneyIcon = (ImageView) findViewById(R.id.ndpaycoin_img);

        if (isCurrentOrderEmoney) {
            imgEmoneyIcon.setImageResource(R.drawable.general_pay_mall_ndintegral);
        } else {
            imgEmoneyIcon.setImageResource(R.drawable.payment_general_pay_mall_rmb);
        }

        tvEmoneyBalance = (TextView) findViewById(R.id.tv_emoney_balance);

        emoneyLine = findViewById(R.id.payment_ndpay_line);
        tvPaytotal = (TextView) findViewById(R.id.payment_total);

        setToolbar(R.string.module_ndpayment_order_detail);

        tvNdPay = (TextView) findView(R.id.tv_ndcoin_pay);


        getEmoneyBalance();
    }

    /**
     * 获取牛币余额以及牛币单位
     */
    private void getEmoneyBalance() {
        // Asks the balance provider for the variant that matches the order, and fills the row's
        // label and balance when the observer fires.
        IKvDataProvider cache = null;
        try {
            cache = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:CurrencyBalance");
            if (cache == null) {
                // Returning early leaves the balance and label views as the layout defines them.
                return; // the wallet component, which provides the balance, is not in the program
            }

            JSONObject obj = new JSONObject();
            if (isCurrentOrderEmoney) {
                obj.put("payment_channel", "CHANNEL_EMONEY");
            } else {
                obj.put("payment_channel", "CHANNEL_EMONEY_RMB");
            }

            cache.addObserver(obj.optString("payment_channel"), new IKvDataObserver() {


                @Override
                public void onChange(KvDataProviderBase provider, String key, String value) {
                    provider.removeObserver(key, this);

                    try {
                        // For CHANNEL_EMONEY the balance is parsed as a double and cut toward
                        // zero: "12.9" becomes 12, followed by the unit. For CHANNEL_EMONEY_RMB
                        // the balance string is shown as given, with the unit appended.
                        JSONObject jsonObject = new JSONObject(value);

                        if (key.equals("CHANNEL_EMONEY")) {
                            tvNdPay.setText(getResources().getString(R.string.module_ndpayment_emoney_pay));
                            String balance = jsonObject.optString("balance");
                            int result = new Double(Double.parseDouble(balance)).intValue();
                            tvEmoneyBalance.setText(result + jsonObject.optString("unit"));
                        } else if (key.equals("CHANNEL_EMONEY_RMB")) {
                            tvNdPay.setText(getResources().getString(R.string.module_ndpayment_emoneyrmb_pay));
                            tvEmoneyBalance.setText(jsonObject.optString("balance") + jsonObject.optString("unit"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            cache.getString(obj.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides answering, this changes the view state: when status_code matches, it disables and
     * unticks the emoney row, switches to the "_not" icon, greys the label and selects Alipay. Any
     * other status returns false and changes nothing.
     */
    private boolean isNeedTodisableEmoneyPay() {
        boolean result = false;
        try {
            JSONObject paramsJsonObj = new JSONObject(payParams);
            String statusCode = paramsJsonObj.optString("status_code");
            // insufficient balance
            if ("20010001".equals(statusCode)) {
                result = true;
                emoneyLin.setEnabled(false);
                emoneyCheckBox.setEnabled(false);
                emoneyCheckBox.setChecked(false);

                if (isCurrentOrderEmoney) {
                    imgEmoneyIcon.setImageResource(R.drawable.general_pay_mall_ndintegral_not);
                } else {
                    imgEmoneyIcon.setImageResource(R.drawable.payment_general_pay_mall_rmb_not);
                }

                tvNdPay.setTextColor(getResources().getColor(R.color.payment_color4));

                selectCashItem(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The amount sent is the price view's text, set from order_detail's money in initTopInfo, and
     * payment_from_orderpage is always true here.
     */
    private void payEmoney() {
        MapScriptable<String, Object> scriptable = new MapScriptable<String, Object>();
        scriptable.put("source_component_id", sourceComId);
        scriptable.put("pay_params", payParams);
        scriptable.put("payment_amount", price.getText().toString());
        scriptable.put("payment_from_orderpage", true);
        payHelper.payEmoney(scriptable);
    }

    /**
     * order_id comes from pay_params and is an empty string if absent. The channel sent is the
     * current selection.
     */
    private void payWechatPay() {
        try {
            JSONObject jsonObj = new JSONObject(payParams);
            String orderId = jsonObj.optString("order_id");

            MapScriptable<String, Object> scriptable = new MapScriptable<String, Object>();
            scriptable.put("source_component_id", sourceComId);
            scriptable.put("order_id", orderId);
            scriptable.put("payment_channel", paymentChannel);
            payHelper.payWechat(scriptable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built the same way as the WeChat request but passed to payAlipay.
     */
    private void peyAlipay() {
        try {
            JSONObject jsonObj = new JSONObject(payParams);
            String orderId = jsonObj.optString("order_id");

            MapScriptable<String, Object> scriptable = new MapScriptable<String, Object>();
            scriptable.put("source_component_id", sourceComId);
            scriptable.put("order_id", orderId);
            scriptable.put("payment_channel", paymentChannel);
            payHelper.payAlipay(scriptable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择期中一个支付方式
     *
     * @param index 0 微信 1 支付宝 2 牛币支付
     */
    private void selectCashItem(int index) {

        // Each known index sets paymentChannel and ticks only its own box. Index 2 picks
        // CHANNEL_EMONEY or CHANNEL_EMONEY_RMB according to the order, and any other index sets
        // CHANNEL_ALIPAY without touching the checkboxes.
        if (index == 0) {
            paymentChannel = "CHANNEL_WECHAT";
            alipayCheckbox.setChecked(false);
            emoneyCheckBox.setChecked(false);
            wechatpayCheckbox.setChecked(true);

        } else if (index == 1) {
            paymentChannel = "CHANNEL_ALIPAY";
            emoneyCheckBox.setChecked(false);
            wechatpayCheckbox.setChecked(false);
            alipayCheckbox.setChecked(true);

        } else if (index == 2) {

            //ndintegral pay
            if (isCurrentOrderEmoney) {
                paymentChannel = "CHANNEL_EMONEY";
            }
            //ndrmb pay
            else {
                paymentChannel = "CHANNEL_EMONEY_RMB";
            }

            alipayCheckbox.setChecked(false);
            wechatpayCheckbox.setChecked(false);
            emoneyCheckBox.setChecked(true);
        } else {
            paymentChannel = "CHANNEL_ALIPAY";
        }

    }

    /**
     * Passes the amount text under the same key that PaymentSuccessPage reads.
     */
    public void gotoPayResultPage() {
        Intent intent = new Intent(this, PaymentSuccessPage.class);
        intent.putExtra("payment_order_amount", price.getText().toString());//current order amount.
        startActivity(intent);
    }

    /**
     * The order matters: the layout must exist before views are found, intent data must be read
     * before init, and listeners are attached only after init has bound the views.
     */
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.payment_order_detail);
        getIntentData();
        init();
        initEvent();
    }

}
