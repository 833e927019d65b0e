/*
 * Lets the user withdraw a wallet balance to a named external account. It works out the fee as
 * they type and hands the request to WalletWithDrawConfirmActivity. onCreate calls initView, which
 * finds the views and sends a single parameter query. Only after that query succeeds are
 * mResultInfo and mWithDrawType set and the text watchers attached. Each watcher updates one of
 * three emptiness flags, and switchWithDrawBut enables the button only when all three are false.
 * withdrawFeeCaculate writes the fee into the mWithDrawFee label, and withDraw later parses the
 * fee back out of that label's text.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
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
import com.nd.sdp.star.wallet.module.entity.QueryWithrawResultInfo;
import com.nd.sdp.star.wallet.module.entity.WithDrawType;
import com.nd.sdp.star.wallet.module.widget.ClearEditText;
import com.nd.sdp.star.wallet.utils.DataParseUtil;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.appfactory.AppFactory;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 提现界面
 */
public class WalletRmbWithDrawActivity extends BaseActivity {
	/**
	 * Amount input; lengthFilter limits how many decimals can be typed, and the first watcher in
	 * addTextWatcher resizes, recolours and validates it.
	 */
	private ClearEditText mWithDrawAmountEt = null;
	private ClearEditText mAlipayAcountEt = null;
	private ClearEditText mAlipayAcountNameEt = null;
	private TextView mWithDrawFee = null;
	private Button mWithdrawBut = null;
	private LinearLayout mTipLin = null;
	private LinearLayout mTipLin01 = null;
	private TextView mExceedTip = null;
	private TextView mNDCoinBalanceTv = null;
	private TextView mAvailableTv = null;
	private TextView mTobeWithdraw = null;
	private ModuleWalletServerInf serverInf = null;
	private WithDrawType mWithDrawType = null;
	/**
	 * Both limits stay -1 until onHttpSuccess overwrites them with the server values; in the
	 * success handler a TODAY_LIMIT of 0 skips the quota-exhausted branch.
	 */
	private double PERLIMIT = -1;// 单笔限额
	private double TODAY_LIMIT = -1;

	/**
	 * All three flags start true, so switchWithDrawBut keeps the button disabled until each field
	 * has been filled or prefilled.
	 */
	private boolean isCashAmountEtEmpty = true;
	private boolean isAlipayAccountetEmpty = true;
	private boolean isAlipayAccountNameEmpty = true;
	private TextView mTopTaxPointTv = null;
	private TextView mEmoneyBalanceTv = null;
	private LinearLayout rootView = null;

	private double feeMin = 13;

	/**
	 * Cap for the fee; withdrawFeeCaculate replaces it with the parsed cash_max, and a value of 0
	 * turns the cap off.
	 */
	private double feeMax = 13;
	/**
	 * Maximum number of digits after the decimal point that lengthFilter lets through.
	 */
	private static final int DECIMAL_DIGITS = 2;

	private TextView mMsgTip5 = null;

	/**
	 * Null until the first successful query; the amount watcher reads it without a check, which is
	 * why the watchers are attached only once it is set.
	 */
	private QueryWithrawResultInfo mResultInfo = null;
	private double totalWithDrawCash;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_wallet_withdraw_rmb);
		// Must exist before initView, because initView ends by calling queryWithdrawInfo, which
		// uses serverInf.
		serverInf = new ModuleWalletServerInfImpl(this);
		initView();
		initEvent();
		setToolbar(R.string.module_wallet_withdraw);
		setSupportActionBar(mToolbar);
		backAction();
	}

	/**
	 * 添加输入框文本改变监听
	 */
	private void addTextWatcher() {
		// Recomputes the button state and the fee label on every change to the amount.
		mWithDrawAmountEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					mWithDrawAmountEt.setTextSize(50);
					String amount = s.toString();
					// A lone "." is cleared; setText runs this watcher again with empty text, so
					// the empty branch resets the size, fee and flag.
					if (".".equals(amount)) {
						mWithDrawAmountEt.setText("");
						mWithDrawAmountEt.setTextColor(getResources()
								.getColor(R.color.module_wallet_text_color1));
						return;
					} else if (amount.length() == 2 && amount.startsWith("0") && (!"0.".equals(amount))) {
						mWithDrawAmountEt.setText("0");
						mWithDrawAmountEt.setTextColor(getResources()
								.getColor(R.color.module_wallet_text_color1));
						mWithDrawAmountEt.setSelection(1);
						return;
					} else {
						isCashAmountEtEmpty = false;
					}
					// Text that parses to zero, such as "0" or "0.0", leaves isCashAmountEtEmpty
					// true, so the button stays disabled.
					String withDrawCash = DataParseUtil.formatAmount(s.toString());
					if (Double.parseDouble(withDrawCash) != 0) {
						double currentWithDrawCash = Double.parseDouble(withDrawCash);
						mWithDrawAmountEt.setTextSize(50);
						// Example: with withdraw_emoney 100 and input 150, the text turns red, the
						// exceed tip shows, the fee shows 0.00 and the amount counts as empty.
						if (currentWithDrawCash > mResultInfo.getWithdraw_emoney()) {//提现金额超过可提现余额
							mWithDrawAmountEt.setTextColor(getResources().getColor(R.color.module_wallet_color13));
							mExceedTip.setVisibility(View.VISIBLE);
							mExceedTip.setTextColor(getResources().getColor(R.color.module_wallet_color13));
							mExceedTip.setText(getResources().getString(R.string.module_wallet_withdraw_amount_exceed));
							showFeeTvContent("0.00");//提现金额超过可提现余额，手续费为0
							isCashAmountEtEmpty = true;//不允许提现
						} else {
							mExceedTip.setTextColor(getResources().getColor(R.color.module_wallet_text_color4));
							isCashAmountEtEmpty = false;
							mWithDrawAmountEt.setTextSize(50);
							mWithDrawAmountEt.setTextColor(getResources().getColor(R.color.module_wallet_text_color1));
							// The fee is computed from the formatted amount, not the raw text, so
							// its rounding matches what is shown.
							withdrawFeeCaculate(withDrawCash);
							showDefaultFeeTips();
						}
					} else {
						isCashAmountEtEmpty = true;
					}
				} else {
					// Empty input goes back to the small hint size 16 and a zero fee.
					showFeeTvContent("0.00");
					mWithDrawAmountEt.setTextSize(16);
					mWithDrawAmountEt.setTextColor(getResources().getColor(R.color.module_wallet_text_color1));
					isCashAmountEtEmpty = true;
					showDefaultFeeTips();
				}
				// Runs on every path except the two early returns, whose setText calls re-enter
				// this method and reach it there.
				switchWithDrawBut();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Account and name watchers only toggle their flag on empty versus non-empty text.
		mAlipayAcountEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (TextUtils.isEmpty(s)) {
					isAlipayAccountetEmpty = true;
				} else {
					isAlipayAccountetEmpty = false;
				}
				switchWithDrawBut();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mAlipayAcountNameEt.addTextChangedListener(new TextWatcher() {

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
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 获取可提取的最大金额
	 *
	 * @param info
	 */
	private void getAvailableWithdrawAmount(QueryWithrawResultInfo info) {
		// Filling the field with the full withdrawable amount triggers the amount watcher, which
		// computes the fee for it.
		double maxAvailableWithdraw = info.getWithdraw_emoney();
		mWithDrawAmountEt
				.setText(DataParseUtil.formatAmount(String
						.valueOf(maxAvailableWithdraw)));
	}

	/**
	 * 提现额度最大值，取电子余额、当天快速提现限额、单笔限额其中最小的参考数。条件是必须要有一个值，否则就用电子余额
	 */
	private double getMinWithdrawAmount(double perlimit, double TodayLimit,
										double emoneyBalance, double exceptAmount) {

		// A limit of 0 is treated as no limit. The result is the smallest of the non-zero limits,
		// the balance and exceptAmount. Example: perlimit 0, TodayLimit 500, balance 300,
		// exceptAmount 1000 gives 300.
		if (perlimit == 0) {
			if (TodayLimit == 0) {
				if (emoneyBalance > exceptAmount) {
					return exceptAmount;
				} else {
					return emoneyBalance;
				}
			} else {
				double minLimit = TodayLimit > emoneyBalance ? emoneyBalance
						: TodayLimit;
				if (minLimit > exceptAmount) {
					return exceptAmount;
				} else {
					return minLimit;
				}
			}
		} else {
			if (TodayLimit == 0) {
				double minLimit = perlimit > emoneyBalance ? emoneyBalance
						: perlimit;
				if (minLimit > exceptAmount) {
					return exceptAmount;
				} else {
					return minLimit;
				}
			} else {
				double minLimitFirstTwo = perlimit > TodayLimit ? TodayLimit
						: perlimit;// 比较单笔限额与当天限额
				double minLimit = minLimitFirstTwo > emoneyBalance ? emoneyBalance
						: minLimitFirstTwo;
				if (minLimit > exceptAmount) {
					return exceptAmount;
				} else {
					return minLimit;
				}
			}
		}
	}

	/**
	 * 获取用户协议url
	 *
	 * @return
	 */
	private String getUserProtocolUrl() {

		getResources().getConfiguration().locale.getLanguage();
		// Help page address is the configured protocol base URL plus a fixed path selecting the
		// RMB withdraw protocol.
		return GlobalVariables.getInstance(this).getmProtocolUrl() + "/walletprotocol/?protocolCode=RMBWithdrawProtocol";
	}

	/**
	 * 初始化事件
	 */
	private void initEvent() {
		// Tapping the background hides the keyboard.
		rootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSoftInput();
			}
		});
		// Acts as a withdraw-all shortcut; the null check covers taps that happen before the query
		// returns.
		mTopTaxPointTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mResultInfo != null) {
					getAvailableWithdrawAmount(mResultInfo);
				}
			}
		});
		mWithdrawBut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				withDraw();
			}
		});
	}

	/**
	 * 初始化UI
	 */
	private void initView() {
		mWithDrawAmountEt = (ClearEditText) findView(R.id.module_wallet_withdraw_max_num_et);
		// Filter is installed before any watcher, so the decimal limit applies to typed text
		// before onTextChanged sees it.
		mWithDrawAmountEt.setFilters(new InputFilter[]{lengthFilter});
		mAlipayAcountEt = (ClearEditText) findView(R.id.module_wallet_withdraw_alipay_account_et);
		mAlipayAcountNameEt = (ClearEditText) findView(R.id.module_wallet_alipay_account_name_et);
		mWithDrawFee = (TextView) findView(R.id.module_wallet_withdraw_feenum_tv);
		showFeeTvContent("0.00");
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
		// Called last, because the callback writes into every view looked up above.
		queryWithdrawInfo();
	}

	/**
	 * 查询提现参数
	 */
	private void queryWithdrawInfo() {
		// The same channel code is sent to the confirm screen as withdraw_type in withDraw.
		serverInf.queryWithDrawParam("CHANNEL_EMONEY_RMB",
		new WalletHttpCallback<QueryWithrawResultInfo>() {

			@Override
			public void onHttpFail(Exception t) {
				// On failure no watchers are attached, so typing never changes the flags.
				showExceptionMessage(t);
			}

			@Override
			public void onHttpSuccess(QueryWithrawResultInfo result) {
				if (result != null) {
					mResultInfo = result;
					mWithDrawType = result.getOperate_type();
					// Empty cash_max or cash_min becomes "0.00", so that later Double.parseDouble
					// calls in withdrawFeeCaculate and withDraw get a number.
					if (TextUtils.isEmpty(mWithDrawType.getCash_max())){
						mWithDrawType.setCash_max("0.00");
					}
					if (TextUtils.isEmpty(mWithDrawType.getCash_min())){
						mWithDrawType.setCash_min("0.00");
					}
					result.setOperate_type(mWithDrawType);
					mTipLin.setVisibility(View.VISIBLE);
					TODAY_LIMIT = result.getToday_limit();
					PERLIMIT = result.getPer_limit();
					String currentAvailableCash = DataParseUtil
							.formatAmount(String.valueOf(result.getWithdraw_emoney()));
					String currentWithdrawAmount = getResources()
							.getString(
									R.string.module_wallet_current_max_transfer,
									currentAvailableCash);
					// Hint shows the maximum withdrawable amount followed by the configured
					// currency name.
					mWithDrawAmountEt.setHint(
							currentWithdrawAmount
									+ GlobalVariables.getInstance(
									WalletRmbWithDrawActivity.this)
									.getWallet_rmb_name());
					mMsgTip5.setText(GlobalVariables.getInstance(
							WalletRmbWithDrawActivity.this)
							.getWallet_emoney_name());
					mNDCoinBalanceTv.setText(String.valueOf(result
							.getWithdraw_cash()));
					mEmoneyBalanceTv.setText(DataParseUtil
							.formatAmount(String.valueOf(result.getAmount()))
							+ GlobalVariables.getInstance(WalletRmbWithDrawActivity.this)
							.getWallet_rmb_name());
					mAvailableTv.setText(getString(R.string.module_wallet_can_be_withdraw));
					mTobeWithdraw.setText(String.valueOf(result.getAmount()));
					totalWithDrawCash = result.getAmount();
					// Watchers are not attached yet, so this setText changes no flag; the flag is
					// cleared by hand below when a prefilled account exists.
					mAlipayAcountEt
							.setText(result.getWithdraw_to() != null ? result
									.getWithdraw_to() : "");
					mAlipayAcountEt.setClearIconVisible(false);
					if (!TextUtils.isEmpty(result.getWithdraw_to())){
						isAlipayAccountetEmpty = false;
					}

					// The daily quota is spent only when today_enable is at most 0 under a
					// non-zero daily limit. Then the inputs are locked and the amount counts as
					// empty, so the button stays off.
					if (result.getToday_enable() <= 0.0
							&& TODAY_LIMIT != 0.0) {// 快速提现额度已用完
						mWithDrawAmountEt.setEnabled(false);
						mWithDrawAmountEt.setTextSize(16);
						mWithDrawAmountEt.setHintTextColor(getResources().
								getColor(R.color.module_wallet_color16));

						mWithDrawAmountEt.setHint(getResources().getString(R.string.module_wallet_withdraw_arrive_today_limit));
						mAlipayAcountEt.setEnabled(false);
						mAlipayAcountNameEt.setEnabled(false);
						mTopTaxPointTv.setEnabled(false);
						isCashAmountEtEmpty = true;
					} else {
						mWithDrawAmountEt.setEnabled(true);
						mWithDrawAmountEt.setHintTextColor(getResources().getColor(R.color.module_wallet_text_color5));
					}
					// Needs mWithDrawType, which is assigned earlier in this handler.
					showDefaultFeeTips();

					mAlipayAcountNameEt
							.setText(result.getValidate_name() != null ? result
									.getValidate_name() : "");
					mAlipayAcountNameEt.setClearIconVisible(false);
					if (!TextUtils.isEmpty(result.getValidate_name())) {
						isAlipayAccountNameEmpty = false;
					}
				}
				// Watchers are attached here, after the prefills above, so those setText calls
				// fire no watcher and the flags set by hand stand.
				if (mResultInfo != null) {
					addTextWatcher();
				}
				// Applies the prefilled flags right away instead of waiting for the first edit.
				switchWithDrawBut();
			}
		}.initDialog(serverInf.getDialog()));
	}

	/**
	 * 提提现时默认提示
	 *
	 */
	private void showDefaultFeeTips() {
		// Tax point is shown as a percent with at least one decimal; in a typical English locale
		// 0.006 appears as "0.6%".
		NumberFormat nf = NumberFormat.getPercentInstance();
		// 设置最小小数1位
		nf.setMinimumFractionDigits(1);
		String tax_point = nf.format(Double.parseDouble(mWithDrawType.getTax_point()));
		mExceedTip.setTextColor(getResources().getColor(R.color
				.module_wallet_text_color4));
		mExceedTip.setText(getResources().getText(R.string.module_wallet_withdraw_to_alipay_account) + " " + tax_point);

	}

	/**
	 * 显示提现手续费界面内容
	 *
	 * @param fee
	 */
	private void showFeeTvContent(String fee) {
		// Fee label text is also the source for withDraw, which pulls the number back out with
		// filterNumber.
		mWithDrawFee.setText(getResources().getString(
				R.string.moudle_wallet_rmbfee, fee)
				+ GlobalVariables.getInstance(this).getWallet_rmb_name());
	}


	/**
	 * 当三个编辑项都不为空时，切换按钮
	 */
	private void switchWithDrawBut() {
		// The button is enabled only when amount, account and name all count as filled; an
		// over-balance or zero amount counts as empty.
		if (isCashAmountEtEmpty || isAlipayAccountetEmpty || isAlipayAccountNameEmpty) {
			mWithdrawBut.setEnabled(false);
		} else {
			mWithdrawBut.setEnabled(true);
		}
	}


	/**
	 * 提现请求
	 */
	private void withDraw() {
		// Raw text is kept in amount; only the zero check uses the formatted value.
		String amount = mWithDrawAmountEt.getText().toString();
		double tran_amount = Double.parseDouble(DataParseUtil
				.formatAmount(amount));
		if (tran_amount == 0) {
			ToastUtil.show(R.string.module_wallet_withdraw_amount_cannot_be_zero);
		} else {
			String rechargeAccount = mAlipayAcountEt.getText().toString();
			String rechargeAccountName = mAlipayAcountNameEt.getText()
					.toString();
			// The fee is taken from the label text set by withdrawFeeCaculate or showFeeTvContent,
			// so that label must keep a parseable number.
			String feeStr = mWithDrawFee.getText().toString();
			String formatFeeStr = DataParseUtil.filterNumber(feeStr);
			Intent intent = new Intent(this, WalletWithDrawConfirmActivity.class);

			// When amount plus fee exceeds the balance, the whole balance is withdrawn and the fee
			// recomputed for it. Example: amount 100, fee 2, balance 101 gives 102 > 101, so
			// amount becomes "101.0".
			if (Double.parseDouble(formatFeeStr) + Double.parseDouble(amount) > mResultInfo.getAmount()){//提现金额加手续费大于余额, 按全部余额计算
				amount = String.valueOf(mResultInfo.getAmount());
				withdrawFeeCaculate(amount);
				feeStr = mWithDrawFee.getText().toString();
				formatFeeStr = DataParseUtil.filterNumber(feeStr);
			}
			// Matches withdrawFeeCaculate, which charges nothing when the balance is at or below
			// cash_min.
			if (mResultInfo.getAmount() <= Double.parseDouble(mWithDrawType.getCash_min())){
				formatFeeStr = "0.00";
			}

			// For a full withdrawal the fee comes out of the amount. Example: 101 with fee 2.0
			// sends withdraw_amount 99.00, rounded half up to cents.
			if (Double.parseDouble(amount) == mResultInfo.getAmount()) {//提现金额等于可到账金额
				intent.putExtra("pick_all", true);
				DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
				decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
				String p = decimalFormat.format((Double.parseDouble(amount) - Double.parseDouble(formatFeeStr)));	//format 返回的是字符串
				String messAccout = DataParseUtil.formatAmount(String.valueOf(p));
				intent.putExtra("withdraw_amount", messAccout);
			} else {
					// For a partial withdrawal, the amount is sent as entered and the fee is sent
					// separately.
					intent.putExtra("pick_all", false);
					// 跳入付款详情界面
					String formatAmount = DataParseUtil.formatAmount(amount);
					intent.putExtra("withdraw_amount", formatAmount);
			}
				// These extras are set on both paths; withdraw_fee carries the possibly zeroed
				// fee.
				intent.putExtra("withdraw_account", rechargeAccount);
				intent.putExtra("withdraw_name", rechargeAccountName);
				intent.putExtra("withdraw_type", "CHANNEL_EMONEY_RMB");
				intent.putExtra("withdraw_fee", formatFeeStr);
				startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.wallet_menu_withdraw, menu);
		// mSkin comes from BaseActivity and is given the same menu resource that was just
		// inflated.
		mSkin.enableMenuChangeable(this, menu, R.menu.wallet_menu_withdraw);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The help item opens the protocol page; true is returned for every item, so no selection
		// is passed on to the superclass.
		if (item.getItemId() == R.id.wallet_withdraw_help) {
			AppFactory.instance().goPage(this, getUserProtocolUrl());
		}
		return true;
	}

	/**
	 * 计算提现手续费
	 *
	 * @param amount
	 */
	private void withdrawFeeCaculate(String amount) {
		// The fee is 0 while the cumulative withdrawal, including this one, stays within
		// exempt_amount, or when the balance is at most cash_min. Otherwise tax_point applies to
		// the taxable part, and cash_min and cash_max bound the result.
		double withdrawAmount = Double.parseDouble(amount);
		double exemptAmount = mResultInfo.getExempt_amount();
		double totalWithdrawAmount = mResultInfo.getTotal_withdraw_amount();
		double retainedMoney = Double.parseDouble(mWithDrawType.getCash_min());
		double fee = 0;
		if ((withdrawAmount + totalWithdrawAmount) <= exemptAmount){
			fee = 0.00;
		} else {
			if (mResultInfo.getAmount() <= retainedMoney){
				fee = 0.00;
			} else {
				// Already past the exemption, the whole amount is taxed: it is rounded to cents,
				// multiplied by tax_point and rounded half up to one decimal. Example: 150 × 0.006
				// gives 0.9.
				if (totalWithdrawAmount >= exemptAmount) {//累计提现金额已经大于等于免费限额
					double tmp = Math.round(withdrawAmount * 100) / 100.00 * Double.parseDouble(mWithDrawType.getTax_point());
					DecimalFormat decimalFormat = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足。
					decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
					String p = decimalFormat.format(tmp);	//format 返回的是字符串
					fee = Double.parseDouble( p );
					if (!TextUtils.isEmpty(mWithDrawType.getCash_min())) {
						retainedMoney = Double.parseDouble(mWithDrawType.getCash_min());
					}
					if (!TextUtils.isEmpty(mWithDrawType.getCash_max())) {
						feeMax = Double.parseDouble(mWithDrawType.getCash_max());
					}
					// cash_min acts as a minimum fee when non-zero, e.g. 0.9 is raised to 2 if
					// cash_min is 2; otherwise a non-zero cash_max caps the fee.
					if (fee <= retainedMoney && retainedMoney != 0){
						fee = retainedMoney;
					} else if (fee > feeMax && feeMax != 0){
						fee = feeMax;
					}
				} else {//累计提现金额没有超过限额
					// Only the part above the exemption is taxed. Example: exempt 1000, already
					// withdrawn 800, amount 500 gives 300 × 0.006 = 1.8.
					double tmp = Math.round((withdrawAmount + totalWithdrawAmount - exemptAmount) * 100) / 100.00 * Double.parseDouble(mWithDrawType.getTax_point());
					DecimalFormat decimalFormat = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足。
					decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
					String p = decimalFormat.format(tmp);	//format 返回的是字符串
					fee = Double.parseDouble( p );

					if (!TextUtils.isEmpty(mWithDrawType.getCash_min())) {
						retainedMoney = Double.parseDouble(mWithDrawType.getCash_min());
					}
					if (!TextUtils.isEmpty(mWithDrawType.getCash_max())) {
						feeMax = Double.parseDouble(mWithDrawType.getCash_max());
					}
					// Same bounds as the fully taxed branch: raise the fee to a non-zero cash_min,
					// or else cap it at a non-zero cash_max.
					if (fee <= retainedMoney && retainedMoney != 0){
						fee = retainedMoney;
					} else if (fee > feeMax && feeMax != 0){
						fee = feeMax;
					}
				}
			}
		}

		// The result is shown in the label rather than returned; withDraw reads it back from
		// there.
		String formatFeeStr = DataParseUtil.formatAmount(String.valueOf(fee));
		mWithDrawFee.setText(getResources().getString(R.string.moudle_wallet_rmbfee, formatFeeStr)+ GlobalVariables.getInstance(this).getWallet_rmb_name());
	}

	/**
	 * Limits the amount to DECIMAL_DIGITS decimals by rejecting or trimming the inserted text.
	 */
	private InputFilter lengthFilter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {
			String currentText = source.toString();
			// Empty source, as for a deletion, is accepted unchanged.
			if ("".equals(currentText)) {// 删除等特殊字符，直接返回
				return null;
			}
			// Splitting the current text on the dot gives more than one part only when some digit
			// follows the dot; "12." yields a single part, so any input is accepted.
			String[] text = dest.toString().split("\\.");

			if (text.length > 1) {
				String format = text[1];
				int length = format.length() + 1 - DECIMAL_DIGITS;
				// With two decimals already present, inserts at or before the dot are allowed,
				// except a "0" typed at position 0, which is rejected.
				if (format.length() == DECIMAL_DIGITS
						&& dstart <= text[0].length()
						) {
					if (dstart == 0 && "0".equals(currentText)){
						return "";
					}
					return source;
				} else if (length > 0) {// 超出小数点位数,则截断
					source = source
							.subSequence(start, end - length);
					return source;
				}
			}
			// Null tells the framework to keep the source text as typed.
			return null;
		}
	};


	/**
	 * The lifecycle overrides below only delegate to BaseActivity and add no behaviour of their
	 * own.
	 */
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
