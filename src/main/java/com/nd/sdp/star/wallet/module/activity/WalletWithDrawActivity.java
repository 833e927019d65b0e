/*
 * Collects a withdrawal amount, a destination account and an account holder name, checks them
 * against limits fetched from the server, and passes them to WalletWithDrawConfirmActivity.
 * onCreate creates the server interface before initView, because initView ends by calling
 * queryWithdrawInfo. The success callback of that query fills in limits, balances, the prefilled
 * account fields and the operate type, and only then attaches the text watchers. The amount
 * watcher checks each edit against the available cash and the per-time and per-day limits and
 * works out the fee. It and the two account watchers set three flags, which switchWithDrawBut
 * combines to enable or disable the button. withDraw checks amount plus fee against the available
 * cash once more before opening the confirm screen.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.cmd.ModuleWalletServerInf;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.QueryWithrawResultInfoForEmoney;
import com.nd.sdp.star.wallet.module.entity.WithDrawTypeForEmoney;
import com.nd.sdp.star.wallet.module.widget.ClearEditText;
import com.nd.sdp.star.wallet.utils.DataParseUtil;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.appfactory.AppFactory;

import java.math.BigDecimal;
import java.util.Locale;

public class WalletWithDrawActivity extends BaseActivity {

    private ClearEditText mWithDrawAmountEt = null;
    private ClearEditText mAlipayAcountEt = null;
    private ClearEditText mAlipayAcountNameEt = null;
    private TextView mWithDrawFee = null;
    private Button mWithdrawBut = null;
    /**
     * Set from withdraw_cash when the query succeeds. It is the upper bound for the typed amount,
     * and in withDraw for amount plus fee.
     */
    private double totalWithDrawCash;//总共可以提现的
    private LinearLayout mTipLin = null;
    private LinearLayout mTipLin01 = null;
    private TextView mExceedTip = null;
    private TextView mNDCoinBalanceTv = null;
    private TextView mAvailableTv = null;
    private TextView mTobeWithdraw = null;
    private ModuleWalletServerInf serverInf = null;
    private WithDrawTypeForEmoney mWithDrawType = null;
    /**
     * The same value sets the fee rounding scale and the number of decimals lengthFilter allows,
     * so changing it changes both.
     */
    private static final int DECIMAL_DIGITS = 1;  // 小数的位数
    /**
     * Both limits stay at -1 until the query succeeds. The watchers that compare against them are
     * attached only after that, so those comparisons use the server values.
     */
    private double PERLIMIT = -1;//每次限制额
    private double TODAY_LIMIT = -1;//每天限制额
    /**
     * A true flag blocks the withdraw button. The amount flag is also set true while the amount is
     * over a limit, so "empty" here means "not acceptable".
     */
    private boolean isCashAmountEtEmpty = true;//金额为空,默认为空
    private boolean isAlipayAccountetEmpty = true;//提现帐号默认为空
    private boolean isAlipayAccountNameEmpty = true;//支付宝帐户姓名默认为空
    private TextView mTopTaxPointTv = null;
    private TextView mEmoneyBalanceTv = null;
    private LinearLayout rootView = null;
    /**
     * Both default to 13 and are used whenever cash_min or cash_max is empty. Once a server value
     * overwrites them, it stays for later edits.
     */
    private double feeMin = 13;//最小手续费
    private double feeMax = 13;//最大手续费
    private TextView mMsgTip5 = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_withdraw);
        // Must come before initView, because queryWithdrawInfo calls it.
        serverInf = new ModuleWalletServerInfImpl(this);
        initView();
        initEvent();
        setToolbar(R.string.module_wallet_withdraw);
        // setSupportActionBar makes the toolbar host the menu that onCreateOptionsMenu inflates.
        setSupportActionBar(mToolbar);
        backAction();
    }

    private void initEvent() {
        // Tapping the empty background of the form hides the soft keyboard.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
            }
        });

        mWithdrawBut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                withDraw();
            }
        });
    }

    private void initView() {
        mWithDrawAmountEt = (ClearEditText) findView(R.id.module_wallet_withdraw_max_num_et);
        mWithDrawAmountEt.setFilters(new InputFilter[]{lengthFilter});
        mAlipayAcountEt = (ClearEditText) findView(R.id.module_wallet_withdraw_alipay_account_et);
        mAlipayAcountNameEt = (ClearEditText) findView(R.id.module_wallet_alipay_account_name_et);
        mWithDrawFee = (TextView) findView(R.id.module_wallet_withdraw_feenum_tv);
        mWithdrawBut = (Button) findView(R.id.module_wallet_withdraw_confirm_but);
        mTipLin = (LinearLayout) findView(R.id.module_wallet_withdraw_tip_lin);
        mNDCoinBalanceTv = (TextView) findView(R.id.module_wallet_withdraw_msgtip_tv2);
        mAvailableTv = (TextView) findView(R.id.module_wallet_withdraw_msgtip_tv3);
        mTobeWithdraw = (TextView) findView(R.id.module_wallet_withdraw_msgtip_tv4);
        mTipLin01 = (LinearLayout) findView(R.id.module_wallet_withdraw_tiplin01);
        mExceedTip = (TextView) findView(R.id.module_wallet_withdraw_exceedtv);
        mEmoneyBalanceTv = (TextView) findView(R.id.module_wallet_emoney_balance);
        mTopTaxPointTv = (TextView) findView(R.id.module_wallet_emoney_taxpoint);
        mMsgTip5 = (TextView) findView(R.id.module_wallet_withdraw_msgtip_tv5);
        rootView = (LinearLayout) findView(R.id.wallet_withdraw_container);
        queryWithdrawInfo();
    }

    /**
     * Called only from the query success callback, so the limits, totalWithDrawCash and
     * mWithDrawType are already assigned when these watchers run.
     */
    private void addTextWatcher() {
        //设置输入提现总金额监听器
        mWithDrawAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {
                    mWithDrawAmountEt.setTextSize(50);
                    String tempString = s.toString();
                    // A lone "." is cleared. The setText call runs this watcher again with empty
                    // text, and that else branch resets the size, the colour, the flags and the
                    // button.
                    if (".".equals(tempString)) {
                        mWithDrawAmountEt.setText("");
                        mWithDrawAmountEt.setTextColor(getResources().getColor(R.color.module_wallet_text_color1));
                        return;
                    }

                    // A second digit after a leading zero, as in "05", collapses back to "0" with
                    // the cursor after it. "0." is let through so decimals can still be typed.
                    if (tempString.length() == 2 && tempString.startsWith("0") && !"0.".equals(tempString)) {
                        mWithDrawAmountEt.setText("0");
                        mWithDrawAmountEt.setTextColor(getResources().getColor(R.color.module_wallet_text_color1));
                        //设置光标位置
                        mWithDrawAmountEt.setSelection(1);
                        return;
                    }
                    isCashAmountEtEmpty = false;
                    String str = DataParseUtil.formatAmount(s.toString());
                    //输入0时不做处理
                    if (Double.parseDouble(str) != 0) {
                        double cashAmount = Double.parseDouble(str);
                        mWithDrawAmountEt.setTextSize(50);
                        // The message is chosen in a fixed order: total cash first, then the
                        // per-time limit, then the per-day limit. Example: with total 500,
                        // per-time 200 and per-day 1000, an amount of 300 shows the per-time
                        // message.
                        if (cashAmount > totalWithDrawCash || cashAmount > TODAY_LIMIT || cashAmount > PERLIMIT) {//超过可提现金额、每天限制额或每次限制额
                            mWithDrawAmountEt.setTextColor(getResources().getColor(R.color.module_wallet_color13));
                            mTipLin01.setVisibility(View.GONE);
                            mExceedTip.setVisibility(View.VISIBLE);
                            mExceedTip.setTextColor(Color.RED);
                            if (cashAmount > totalWithDrawCash) {
                                mExceedTip.setText(getResources().getString(R.string.module_wallet_withdraw_amount_exceed));
                            } else if (cashAmount > PERLIMIT) {
                                mExceedTip.setText(getResources().getString(R.string.module_wallet_withdraw_peramount_exceed));
                            } else if (cashAmount > TODAY_LIMIT) {
                                mExceedTip.setText(getResources().getString(R.string.module_wallet_withdraw_perdayamount_exceed));
                            }
                            mWithDrawFee.setText("");
                            // Disables the button while the amount is over a limit, even though
                            // the field has text.
                            isCashAmountEtEmpty = true;
                        } else {
                            mTipLin01.setVisibility(View.VISIBLE);
                            mExceedTip.setVisibility(View.GONE);
                            //计算费率
                            isCashAmountEtEmpty = false;
                            mWithDrawAmountEt.setTextSize(50);
                            mWithDrawAmountEt.setTextColor(getResources().getColor(R.color.module_wallet_text_color1));

                            double withDrawAmount = Math.round(Double.parseDouble(DataParseUtil.formatAmount(s.toString())) * 100) / 100.0;
                            // tax_point is used as a rate and multiplied by the amount, and the
                            // result is rounded half-up to DECIMAL_DIGITS places. Example: 250 ×
                            // 0.006 = 1.5.
                            double fee = withDrawAmount * Double.parseDouble(mWithDrawType.getTax_point());
                            BigDecimal bd2 = new BigDecimal(fee);
                            fee = bd2.setScale(DECIMAL_DIGITS, BigDecimal.ROUND_HALF_UP).doubleValue();

                            //做费率校验
                            if (!TextUtils.isEmpty(mWithDrawType.getCash_min())) {
                                feeMin = Double.parseDouble(mWithDrawType.getCash_min());
                            }

                            if (!TextUtils.isEmpty(mWithDrawType.getCash_max())) {
                                feeMax = Double.parseDouble(mWithDrawType.getCash_max());
                            }

                            // The fee is clamped into [feeMin, feeMax], and a value equal to the
                            // minimum also takes the minimum. With cash_min 2 and cash_max 25: 1.5
                            // becomes 2, 30 becomes 25, and 10 stays 10. With the defaults of 13
                            // and 13, every fee becomes 13.
                            if (fee <= feeMin) {
                                //小于最小手续费，采用最小手续费
                                fee = feeMin;
                            } else if (fee > feeMax) {
                                fee = feeMax;
                            }

                            // Applied after the clamp, so it only has an effect when the minimum
                            // is below 0.1.
                            if (fee < 0.1) {
                                fee = 0.1;
                            }

                            String feeNum = DataParseUtil.formatAmount(String.valueOf(fee));
                            String numstr = feeNum;
                            // withDraw reads the fee back out of this displayed text, so the text
                            // is the fee's only store.
                            mWithDrawFee.setText(getResources().getString(R.string.module_wallet_withdraw_fee_tip, numstr));
                        }
                    }
                } else {
                    // Clearing the field brings back the small hint-sized text and the normal tip
                    // row.
                    mWithDrawFee.setText("");
                    mWithDrawAmountEt.setTextSize(16);
                    mWithDrawAmountEt.setTextColor(getResources().getColor(R.color.module_wallet_text_color1));
                    isCashAmountEtEmpty = true;
                    mTipLin01.setVisibility(View.VISIBLE);
                    mExceedTip.setVisibility(View.GONE);
                }
                // Runs on every path that does not return early. The early-return paths come back
                // here through the nested setText call.
                switchWithDrawBut();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //设置输入支付宝帐号监听器
        mAlipayAcountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The two account watchers only track emptiness, and any non-empty text counts as
                // filled.
                if (TextUtils.isEmpty(s)) {
                    isAlipayAccountetEmpty = true;
                } else {
                    isAlipayAccountetEmpty = false;
                }
                switchWithDrawBut();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAlipayAcountNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    isAlipayAccountNameEmpty = true;
                } else {
                    isAlipayAccountNameEmpty = false;
                }
                switchWithDrawBut();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private InputFilter lengthFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // An empty source, as from a deletion, passes through. Returning null accepts the
            // input unchanged.
            if (!"".equals(source.toString())) {
                String temp = dest.toString();
                // split drops a trailing empty piece, so "12." yields one part and a first decimal
                // can be typed. With "12.3" in the field, diff = 1 + 1 - 1 = 1, so one more typed
                // character is cut to nothing.
                String[] tempStr = temp.split("\\.");
                if (tempStr.length > 1) {
                    int diff = tempStr[1].length() + 1 - DECIMAL_DIGITS;
                    if (diff > 0)
                        return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };

    private void queryWithdrawInfo() {
        serverInf.queryWithDrawParamForEmoney("CHANNEL_EMONEY", new WalletHttpCallback<QueryWithrawResultInfoForEmoney>() {

            @Override
            public void onHttpFail(Exception e) {
                // On failure the watchers are never attached. The flags stay true, and the button
                // keeps whatever state the layout gives it.
                BaseActivity.showExceptionMessage(e);
            }

            @Override
            public void onHttpSuccess(QueryWithrawResultInfoForEmoney result) {
                if (result != null) {
                    mTipLin.setVisibility(View.VISIBLE);
                    TODAY_LIMIT = result.getToday_limit();
                    PERLIMIT = result.getPer_limit();
                    // The integer part of the day limit gets thousands separators and the decimal
                    // part is appended again. For example, if formatAmount yields "50000.00", the
                    // hint shows "50,000.00".
                    String daylimitStr = DataParseUtil.formatAmount(String.valueOf(TODAY_LIMIT));
                    String wholeStr = DataParseUtil.addComma(daylimitStr.split("\\.")[0]);
                    wholeStr = wholeStr + "." + daylimitStr.split("\\.")[1];
                    String daliLimitstr = getResources().getString(R.string.module_wallet_withdraw_num_max_oneday, wholeStr);
                    mWithDrawAmountEt.setHint(daliLimitstr);
                    mMsgTip5.setText(GlobalVariables.getInstance(WalletWithDrawActivity.this).getWallet_emoney_name());
                    mNDCoinBalanceTv.setText(String.valueOf(result.getWithdraw_cash()));
                    mEmoneyBalanceTv.setText(String.valueOf(result.getAmount()) + GlobalVariables.getInstance(WalletWithDrawActivity.this).getWallet_emoney_name());
                    mTopTaxPointTv.setText(result.getOperate_type().getDesc());
                    mAvailableTv.setText(getString(R.string.module_wallet_can_be_withdraw));
                    mTobeWithdraw.setText(String.valueOf(result.getAmount()));
                    totalWithDrawCash = result.getWithdraw_cash();
                    // These setText calls fire no watcher, because none is attached yet. That is
                    // why the emptiness flags are cleared by hand below.
                    if (result.getWithdraw_to() != null) {
                        mAlipayAcountEt.setText(result.getWithdraw_to());
                    } else {
                        mAlipayAcountEt.setText("");
                    }
                    // The prefilled account fields start without their clear icon.
                    mAlipayAcountEt.setClearIconVisible(false);
                    if (!TextUtils.isEmpty(result.getWithdraw_to())) {
                        isAlipayAccountetEmpty = false;
                    }
                    if (result.getValidate_name() != null) {
                        mAlipayAcountNameEt.setText(result.getValidate_name());
                    } else {
                        mAlipayAcountNameEt.setText("");
                    }

                    mAlipayAcountNameEt.setClearIconVisible(false);
                    if (!TextUtils.isEmpty(result.getValidate_name())) {
                        isAlipayAccountNameEmpty = false;
                    }
                    // The amount watcher reads tax_point, cash_min and cash_max from this object
                    // when it works out the fee.
                    mWithDrawType = result.getOperate_type();
                }

                // Attaching here also keeps the prefill setText calls above from triggering
                // validation.
                addTextWatcher();//需要在异步请求回来之后在加监听，否则如果请求晚回来，则会crash
            }
        }.initDialog(serverInf.getDialog()));
    }

    //执行提现
    private void withDraw() {
        String cashAmount = mWithDrawAmountEt.getText().toString();
        // This catches a zero amount that the watcher let through with its flag still false.
        if (Double.parseDouble(DataParseUtil.formatAmount(cashAmount)) == 0) {
            ToastUtil.show(R.string.module_wallet_withdraw_amount_cannot_be_zero);
            return;
        }
        String aliaccount = mAlipayAcountEt.getText().toString();
        String aliname = mAlipayAcountNameEt.getText().toString();
        // The fee is recovered as digits from the displayed fee text, not recalculated.
        String feeStr = DataParseUtil.filterNumber(mWithDrawFee.getText().toString());

        // Amount and fee together must fit in the available cash. Example: total 100, amount 90
        // and fee 13 give 103, so the withdrawal is rejected.
        if ((Double.parseDouble(cashAmount) + Double.parseDouble(feeStr)) > totalWithDrawCash) {
            ToastUtil.show(R.string.module_wallet_withdraw_amount_exceed);
            return;
        }

        // The amount is sent normalised by formatAmount, the fee as the filtered string, and the
        // channel as the same CHANNEL_EMONEY used for the query.
        Intent it = new Intent(this, WalletWithDrawConfirmActivity.class);
        it.putExtra("withdraw_amount", DataParseUtil.formatAmount(cashAmount));
        it.putExtra("withdraw_account", aliaccount);
        it.putExtra("withdraw_name", aliname);
        it.putExtra("withdraw_type", "CHANNEL_EMONEY");
        it.putExtra("withdraw_fee", feeStr);
        startActivity(it);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu_withdraw, menu);
        mSkin.enableMenuChangeable(this, menu, R.menu.wallet_menu_withdraw);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.wallet_withdraw_help) {
            // The help item opens the withdrawal protocol page through AppFactory. Every item
            // returns true and is treated as handled.
            AppFactory.instance().goPage(this, getUserProtocolUrl());
        }
        return true;
    }

    private String getUserProtocolUrl() {
        Locale locale = this.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Appends a fixed path with protocolCode=WithdrawProtocol to the protocol base URL from
        // GlobalVariables.
        return GlobalVariables.getInstance(this).getmProtocolUrl() + "/walletprotocol/?protocolCode=WithdrawProtocol";
    }

    //控制提现按钮的状态
    private void switchWithDrawBut() {
        if (isCashAmountEtEmpty || isAlipayAccountetEmpty || isAlipayAccountNameEmpty) {//如果提现金额，提现账户，支付宝账户，有一个为空，则不可提现
            mWithdrawBut.setEnabled(false);
        } else {
            mWithdrawBut.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
