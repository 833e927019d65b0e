/*
 * Drives a numeric pay-password panel that serves several flows, chosen by the page_type_key
 * extra: setting a first password, resetting (find) or changing it, checking it before a
 * phone-number change, a withdrawal or an exempt-payment switch, and paying a consume order. Each
 * completed entry arrives at onInputFinish, which hashes it with the user's uid and sends it to a
 * handler for that flow. Multi-step flows keep earlier entries in mOldPassword and mNewPassword,
 * and backFunDeal steps back through them. Every server call first fetches a dynamic key through
 * mServerCmd and signs the request with MD5 over the uid, the hashed password, the key and any
 * values specific to the flow. Outcomes end in toasts, lock dialogs, AppFactory payment events for
 * consume, follow-up activities, or closing this page through AppManager.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.starmodule.util.dialogs.DialogUtils;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseTransparentActivity;
import com.nd.sdp.star.wallet.module.adapter.WalletInputPanelAdapter;
import com.nd.sdp.star.wallet.module.cmd.ModuleWalletServerInf;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletPaymentPasswordCheckParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletSetttingPasswordBean;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletUpdateExemptPwdParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletUpdateExemptPwdResultInfo;
import com.nd.sdp.star.wallet.module.entity.PasswordCheckResult;
import com.nd.sdp.star.wallet.module.entity.WithdrawParam;
import com.nd.sdp.star.wallet.module.widget.gridpasswordview.GridPasswordView;
import com.nd.sdp.star.wallet.module.widget.gridpasswordview.PasswordInputHelper;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderParam;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderResultInfo;
import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.sdp.star.wallet.utils.DataParseUtil;
import com.nd.sdp.star.wallet.utils.Encrypt;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.NetworkUtil;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.security.MD5;

/**
 * Registered as the OnPasswordInputFinishListener of its own PasswordInputHelper, so onInputFinish
 * is where every fully typed password enters this class.
 */
public class WalletSetPasswordConfirmActivity extends BaseTransparentActivity implements PasswordInputHelper.OnPasswordInputFinishListener {
	private GridPasswordView mPassView = null;
	private ModuleWalletServerInf mServerCmd = null;
	private TextView mPassTipTv = null;
	/**
	 * Launch intent kept for the activity's lifetime; handlers read their flow's extras (order_id,
	 * withdraw_amount, penny_status and others) from it long after onCreate has returned.
	 */
	private Intent intent = null;

	/**
	 * These hold hashed entries, not raw digits. Which of them are null encodes the current step
	 * of the change, find and first-set flows, so the step handlers and backFunDeal must set and
	 * clear them together.
	 */
	private String mOldPassword = null;
	private String mNewPassword = null;
	private String mNewPasswordConfirm = null;

	private GridView mPasswordInputPanel = null;
	private WalletInputPanelAdapter mInputPanelAdapter = null;

	private PasswordInputHelper passwordHelper = null;
	/**
	 * Flow selector copied from the page_type_key extra and compared with equals throughout, so it
	 * must be set before initView and the event handlers run.
	 */
	private String curPageType = null;
	private RelativeLayout rootView = null;
	private ImageButton mPassCloseBtn = null;
	/**
	 * Stays empty unless the flow is consume; it is echoed in every payment event so the caller
	 * can match the result to its order.
	 */
	private String source_component_id = "";

	public WalletSetPasswordConfirmActivity() {
		// Never runs; only references Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);// 防截屏
			super.onCreate(savedInstanceState);

			setContentView(R.layout.module_wallet_set_confirm_password);

			mServerCmd = new ModuleWalletServerInfImpl(this);
			// Every callback below passes mServerCmd.getDialog() to initDialog, so this setting
			// makes each request in the file show the shared loading dialog.
			mServerCmd.setIsShowingLoadingDialog(true);
			intent = getIntent();
			if (intent != null) {
				curPageType = intent.getStringExtra("page_type_key");
				// Only the consume flow reads order_source_component_id; every other flow sends
				// the empty default in its events.
				if (curPageType.equals("consume")) {
					source_component_id = intent.getStringExtra("order_source_component_id");
				}
			}

			initView();
			initEvent();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pays the order named by the order_id extra. It fetches a dynamic key, lets PayOrderParam
	 * derive the sign from that key, and then submits payConsumeOrder. A network failure at either
	 * step reports PAY_FAIL and closes the page.
	 */
	private void consumeLogicDeal2(final String password) {
		final PayOrderParam payOrderParam = new PayOrderParam();
		payOrderParam.setUid(String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid()));
		payOrderParam.setOrder_id(intent.getStringExtra("order_id"));
		final String paymentAmount = intent.getStringExtra("payment_amount");
		payOrderParam.setPassword(password);
		mServerCmd.getDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onHttpFail(Exception e) {
				showExceptionMessage(e);
				notifyPayFail();
				AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
			}

			@Override
			public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo walletGetDynamicKeyResultInfo) {
				// The sign depends on the key, so payment can only be submitted from inside the
				// key callback.
				String key = walletGetDynamicKeyResultInfo.getKey();
				String md5str = payOrderParam.getMd5str(key);
				payOrderParam.setSign(md5str);
				mServerCmd.payConsumeOrder(payOrderParam, new WalletHttpCallback<PayOrderResultInfo>() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void onHttpSuccess(PayOrderResultInfo payOrderResultInfo) {
						// Outcomes are checked in order: lock first, then success, then a wrong
						// password. A locked response therefore shows the lock dialog whatever its
						// result flag says.
						if (payOrderResultInfo.isLock()) {
							String remainTime = DataParseUtil.convertTime(WalletSetPasswordConfirmActivity.this, payOrderResultInfo.getRemain_time());
							String lockMessage = String.format(getResources().getString(R.string.module_wallet_billno_had_locked), remainTime);
							showPasswordErrorDialog(lockMessage);
						} else if (payOrderResultInfo.isResult()) {
							notifyPaySuccess();
							if (intent.getBooleanExtra("order_to_open", false)) {
								Intent intent = new Intent(WalletSetPasswordConfirmActivity.this, WalletOpenExemptActivity.class);
								startActivity(intent);
							}
							// When payment_amount is present, notifyPaySuccess has already opened
							// WalletPaySuccessPage and finished this page, so this finish only
							// covers the empty-amount case.
							if (TextUtils.isEmpty(paymentAmount)) {
								AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
							}
						} else {
							// Wrong password. With left_times 0 the account is treated as locked
							// and the same dialog appears. With left_times 2, for example, the
							// error tip is formatted with "2" and the panel is cleared for another
							// try.
							if (!payOrderResultInfo.isPass()) {
								if (payOrderResultInfo.getLeft_times() == 0) {
									String remainTime = DataParseUtil.convertTime(WalletSetPasswordConfirmActivity.this, payOrderResultInfo.getRemain_time());
									String lockMessage = String.format(getResources().getString(R.string.module_wallet_billno_had_locked), remainTime);
									showPasswordErrorDialog(lockMessage);
								} else {
									ToastUtil.show(String.format(
											getResources().getString(R.string.module_wallet_billno_pay_password_error_tip), String.valueOf(payOrderResultInfo.getLeft_times())
									));
									passwordHelper.clearPassword();
								}
							} else {
								// Password accepted but the order was not paid: report failure and
								// leave.
								notifyPayFail();
								AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
							}
						}
					}

					@Override
					public void onHttpFail(Exception e) {
						showExceptionMessage(getApplicationContext(), e);
						notifyPayFail();
						AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
					}
				}.initDialog(mServerCmd.getDialog()));
			}
		}.initDialog(mServerCmd.getDialog()));
	}

	/**
	 * Modal choice shown after a lock during payment. Both buttons report PAY_FAIL and close this
	 * page; the positive one also opens WalletFindPayPasswordTipActivity.
	 */
	private void showPasswordErrorDialog(String message) {
		DialogUtils dialogUtils = new DialogUtils(this, DialogUtils.DialogEnum.MATERIAL);
		dialogUtils.title(R.string.module_wallet_tip).content(message).negativeText(R.string.module_wallet_remind_later).negativeColorRes
				(R.color.wallet_module_main_bg).positiveText(R.string.module_wallet_find_password).positiveColorRes(R.color
				.wallet_module_main_bg).onNegative(new DialogUtils.SingleClickCallback() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(DialogUtils dialogUtils) {
				dialogUtils.dismiss();
				notifyPayFail();
				AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
			}
		}).onPositive(new DialogUtils.SingleClickCallback() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(DialogUtils dialogUtils) {
				dialogUtils.dismiss();
				notifyPayFail();
				AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
				Intent intent = new Intent(WalletSetPasswordConfirmActivity.this, WalletFindPayPasswordTipActivity.class);
				startActivity(intent);
			}
		}).show();
		// Back and home key events that reach the dialog are consumed, and outside taps are
		// disabled, so the dialog is meant to close only through one of its two buttons and their
		// pay-fail reporting.
		dialogUtils.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
					return true;
				} else {
					return false;
				}
			}
		});

		dialogUtils.getDialog().setCanceledOnTouchOutside(false);
	}

	/**
	 * Fires PAY_FAIL with the component id twice: once as the pay result and once as the close
	 * event for the payment-order page. Callers both learn the result and dismiss their order
	 * screen.
	 */
	private void notifyPayFail() {
		MapScriptable scriptable = new MapScriptable();
		scriptable.put("result", false);
		scriptable.put("code", "PAYMENT/PAY_FAIL");
		scriptable.put("name", getResources().getString(R.string.module_wallet_pay_fail));
		scriptable.put("source_component_id", source_component_id);
		AppFactory.instance().triggerEvent(this, "payment_event_pay_result", scriptable);
		AppFactory.instance().triggerEvent(this, "event_payment_close_paymentorder_page_from_emoney", scriptable);
	}

	/**
	 * Unlike notifyPayFail, a cancel fires only the result event and leaves the payment-order page
	 * open.
	 */
	private void notifyPayCancel() {
		MapScriptable scriptable = new MapScriptable();
		scriptable.put("result", false);
		scriptable.put("code", "PAYMENT/PAY_CANCEL");
		scriptable.put("name", getResources().getString(R.string.module_wallet_pay_cancel));
		scriptable.put("source_component_id", source_component_id);
		AppFactory.instance().triggerEvent(this, "payment_event_pay_result", scriptable);
	}

	/**
	 * Chooses between two success paths by the payment_amount extra. A missing or empty amount
	 * fires the result and close events here. Otherwise the amount and component id go to
	 * WalletPaySuccessPage, which is started before this page finishes.
	 */
	private void notifyPaySuccess() {
		String paymentAmount = intent.getStringExtra("payment_amount");
		if (TextUtils.isEmpty(paymentAmount)) {
			MapScriptable scriptable = new MapScriptable();
			scriptable.put("result", true);
			scriptable.put("code", "PAYMENT/PAY_SUCCESS");
			scriptable.put("name", getResources().getString(R.string.module_wallet_pay_success));
			scriptable.put("source_component_id", source_component_id);
			AppFactory.instance().triggerEvent(this, "payment_event_pay_result", scriptable);
			AppFactory.instance().triggerEvent(this, "event_payment_close_paymentorder_page_from_emoney", scriptable);
		} else {
			Intent intent = new Intent(WalletSetPasswordConfirmActivity.this, WalletPaySuccessPage.class);
			intent.putExtra("payment_amount", paymentAmount);
			intent.putExtra("source_component_id", source_component_id);
			startActivity(intent);
			AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
		}
	}

	/**
	 * The tip set here is the confirm-again wording. initPassTipTx replaces it for each known page
	 * type, so only an unknown type keeps it.
	 */
	private void initView() {
		mPassView = (GridPasswordView) findView(R.id.module_wallet_gridpasswordview);
		passwordHelper = new PasswordInputHelper(mPassView, this);
		mPassTipTv = (TextView) findView(R.id.module_wallet_setpassword_tip_tv);
		mPassTipTv.setText(getResources().getString(R.string.module_wallet_set_pay_password_again));
		mPasswordInputPanel = (GridView) findView(R.id.module_wallet_setpay_numgrid);
		rootView = (RelativeLayout) findView(R.id.module_wallet_setconfirm_pass_root_view);
		mInputPanelAdapter = new WalletInputPanelAdapter(this);
		mPasswordInputPanel.setAdapter(mInputPanelAdapter);
		mInputPanelAdapter.notifyDataSetChanged();
		mPassCloseBtn = (ImageButton) findView(R.id.module_wallet_password_left_close_imgbtn);

		mPassView.forceInputViewGetFocus();

		initPassTipTx();
	}

	/**
	 * Picks the prompt for the first step of each flow and sets the half-transparent background.
	 * The ifs are independent, but the compared values are distinct strings, so at most one branch
	 * applies.
	 */
	private void initPassTipTx() {
		if (curPageType.equals("first_set_password")) {
			mPassTipTv.setText(getResources().getString(R.string.module_wallet_set_pay_password));
			rootView.setBackgroundColor(getResources().getColor(R.color.module_wallet_half_transparent));
		}
		if (curPageType.equals("change_tel_no") || curPageType.equals(
				"consume") || curPageType.equals("exempt_password") || curPageType.equals("withdraw")) {
			mPassTipTv.setText(getResources().getString(R.string.module_wallet_input_payment_password));
			rootView.setBackgroundColor(getResources().getColor(R.color.module_wallet_half_transparent));
		}
		if (curPageType.equals("find_password")) {
			mPassTipTv.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
			rootView.setBackgroundColor(getResources().getColor(R.color.module_wallet_half_transparent));
		}
		if (curPageType.equals("change_password")) {
			mPassTipTv.setText(getResources().getString(R.string.module_wallet_please_input_the_old_payment_password));
			rootView.setBackgroundColor(getResources().getColor(R.color.module_wallet_half_transparent));
		}
	}

	private void initEvent() {
		mPasswordInputPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Maps keypad positions to actions: positions 0 to 8 append digits 1 to 9
				// (position 4 appends 5), position 10 appends 0, position 11 deletes the last
				// digit, and position 9 does nothing.
				if (position != 9) {
					if (position == 10) {
						passwordHelper.appendPassword(0);
					} else if (position == 11) {
						passwordHelper.deletePassword();
					} else {
						passwordHelper.appendPassword(position + 1);
					}
				}
			}
		});

		// Tapping outside the panel dismisses it straight away, first reporting PAY_CANCEL for
		// consume. Unlike the close button, this skips the step-back logic of the multi-step
		// flows.
		rootView.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(View v) {
				if (curPageType.equals("consume")) {
					notifyPayCancel();
				}
				close();
			}
		});

		mPassCloseBtn.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(View v) {
				// Goes through backFunDeal, so in a confirm step this returns to the previous
				// entry instead of closing.
				backFunDeal();
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean f = true;
		// Back is consumed here (f stays true) and handled by backFunDeal; all other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backFunDeal();
		} else {
			f = super.onKeyDown(keyCode, event);
		}
		return f;
	}

	/**
	 * Steps back one stage per press, based on which password fields are filled. For
	 * change_password with old and new stored, back clears mNewPassword and the panel and restores
	 * the close icon and the new-password prompt; the next press, with only mOldPassword set,
	 * closes the page. For consume, back reports PAY_CANCEL before closing.
	 */
	private void backFunDeal() {
		if (curPageType.equals("first_set_password")) {
			if (mNewPassword == null) {
				// Nothing entered yet in the first-set flow: every activity except
				// WalletMainActivity is finished, not just this page.
				AppManager.getInstance().finishExcept(WalletMainActivity.class);
			} else {
				mNewPassword = null;
				// Restores the close icon, undoing the back icon that was set when the first entry
				// was stored.
				mPassCloseBtn.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
				passwordHelper.clearPassword();
				mPassTipTv.setText(getResources().getString(R.string.module_wallet_set_pay_password));
			}
		}
		if (curPageType.equals("change_tel_no")) {
			close();
		}
		if (curPageType.equals("change_password")) {
			if (mOldPassword == null && mNewPassword == null && mNewPasswordConfirm == null) {
				close();
			}
			if (mOldPassword != null && mNewPassword == null && mNewPasswordConfirm == null) {
				close();
			}
			if (mOldPassword != null && mNewPassword != null && mNewPasswordConfirm == null) {
				mNewPassword = null;
				mPassCloseBtn.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
				passwordHelper.clearPassword();
				mPassTipTv.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
			}
		}
		if (curPageType.equals("find_password")) {
			if (mNewPassword == null) {
				close();
			} else {
				mPassCloseBtn.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
				passwordHelper.clearPassword();
				mPassTipTv.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
				mNewPassword = null;
			}
		}
		if (curPageType.equals("consume")) {
			notifyPayCancel();
			close();
		}
		if (curPageType.equals("exempt_password") || curPageType.equals
				("withdraw")) {
			close();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Slide-in on every resume; finish pairs it with the matching slide-out.
		overridePendingTransition(R.anim.module_wallet_push_bottom_in, 0);
	}

	@Override
	public void finish() {
		super.finish();

		overridePendingTransition(0, R.anim.module_wallet_push_bottom_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// These fields are the only place the stored digests live between steps; clearing them
		// ends any multi-step flow in progress.
		mOldPassword = null;
		mNewPassword = null;
		mNewPasswordConfirm = null;
		super.onDestroy();
	}

	private void close() {
		// Finishes by class through AppManager, the same call several callbacks make directly.
		AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
	}

	/**
	 * Two-entry set. The first entry is stored and the panel asks again, showing a back icon. A
	 * second entry equal to the stored one goes to setPayPassword. A mismatch shows a toast and
	 * resets to the first step. mNewPassword stays set while the request runs.
	 */
	private void firstSetPaymentPasswordLogicDeal(String password) {
		if (mNewPassword == null) {
			mNewPassword = password;
			passwordHelper.clearPassword();
			mPassTipTv.setText(getResources().getString(R.string.module_wallet_set_pay_password_again));
			mPassCloseBtn.setBackgroundResource(R.drawable.module_wallet_common_back_selector);
		} else if (mNewPassword != null) {
			if (mNewPassword.equals(password)) {
				setPayPassword(password);
			} else {
				ToastUtil.show(R.string.module_wallet_input_password_not_equal);
				mNewPassword = null;
				passwordHelper.clearPassword();
				mPassTipTv.setText(getResources().getString(R.string.module_wallet_set_pay_password));
				mPassCloseBtn.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
			}
		}
	}

	/**
	 * Signs with MD5 of the uid, the hashed password and the dynamic key, and sends an empty old
	 * password. On success, find_password closes its tip page and this page, while other flows
	 * finish everything except WalletMainActivity. On failure, the panel is cleared and the stored
	 * entry kept.
	 */
	private void setPayPassword(final String password) {
		mServerCmd.getDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onHttpFail(Exception e) {
				showExceptionMessage(e);
			}

			@Override
			public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo walletGetDynamicKeyResultInfo) {
				// A null key response does nothing further; no request is sent and the panel keeps
				// its entry.
				if (walletGetDynamicKeyResultInfo != null) {
					String key = walletGetDynamicKeyResultInfo.getKey();
					// -1 is only an initial value; the catch below returns before a sign could be
					// built from it.
					long uid = -1;
					try {
						uid = UCManager.getInstance().getCurrentUser().getUserInfo().getUid();
					} catch (AccountException e) {
						e.printStackTrace();
						showExceptionMessage(e);
						passwordHelper.clearPassword();
						return;
					}
					// Plain string concatenation: uid 42, digest d and key k give MD5 of "42"
					// followed by d and then k.
					String sign = MD5.getMD5(uid + password + key);
					ModuleWalletSetttingPasswordBean bean = new ModuleWalletSetttingPasswordBean(String.valueOf(uid), sign, password, "");
					mServerCmd.setPayPassword(bean, new WalletHttpCallback<Void>() {
						{
							if (Boolean.FALSE) {
								System.out.println(Hack.class);
							}
						}

						@Override
						public void onHttpSuccess(Void aVoid) {
							ToastUtil.show(R.string.module_wallet_payment_password_set_success);
							if (curPageType.equals("find_password")) {
								AppManager.getInstance().finishActivity(WalletFindPayPasswordTipActivity.class);
								close();
							} else {
								AppManager.getInstance().finishExcept(WalletMainActivity.class);
							}
						}

						@Override
						public void onHttpFail(Exception e) {
							showExceptionMessage(e);
							passwordHelper.clearPassword();
						}
					}.initDialog(mServerCmd.getDialog()));
				}
			}
		}.initDialog(mServerCmd.getDialog()));

	}

	/**
	 * Same two-entry pattern as the first set, but mNewPassword is cleared right after
	 * setPayPassword is called. If the request then fails, the next entry is taken as a new first
	 * entry.
	 */
	private void findPasswordLogicDeal(String password) {
		if (mNewPassword != null) {
			if (mNewPassword.equals(password)) {
				setPayPassword(password);
				mNewPassword = null;
			} else {
				ToastUtil.show(R.string.module_wallet_input_password_not_equal);
				passwordHelper.clearPassword();
				mPassTipTv.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
				mPassCloseBtn.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
				mNewPassword = null;
			}
		} else {
			mNewPassword = password;
			passwordHelper.clearPassword();
			mPassTipTv.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password_again));
			mPassCloseBtn.setBackgroundResource(R.drawable.module_wallet_common_back_selector);
		}
	}

	/**
	 * Three steps keyed on which fields are null. First, check the old password with the server.
	 * Second, store the new one, rejecting it if it equals the old. Third, confirm the new one and
	 * submit both.
	 */
	private void changePasswordLogicDeal(final String password) {
		if (mOldPassword == null && mNewPassword == null && mNewPasswordConfirm == null) {
			// The old entry is kept only after the server accepts it, so the next entry is treated
			// as the new password.
			verifyPaymentPassword(password, new VerifyPaymentPasswordCallback() {
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}

				@Override
				public void onVerifyResult(boolean verifyResult) {
					if (verifyResult) {
						mOldPassword = password;
						passwordHelper.clearPassword();
						mPassTipTv.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
					} else {
						ToastUtil.show(R.string.module_wallet_payment_password_verify_fail);
						mOldPassword = null;
						passwordHelper.clearPassword();
					}
				}
			});
		} else if (mNewPassword == null && mOldPassword != null && mNewPasswordConfirm == null) {
			mPassCloseBtn.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
			mNewPassword = password;
			passwordHelper.clearPassword();

			// Both values are digests of the same uid plus the typed digits, so identical digits
			// give identical strings and this comparison catches reuse.
			if (mOldPassword.equals(mNewPassword)) {
				mPassCloseBtn.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
				ToastUtil.show(R.string.module_wallet_newpayment_password_cannot_equal_with_new_password);
				mNewPassword = null;
				mPassTipTv.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
				passwordHelper.clearPassword();
			} else {
				mPassTipTv.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password_again));
				mPassCloseBtn.setBackgroundResource(R.drawable.module_wallet_common_back_selector);
			}
		} else if (mOldPassword != null && mNewPassword != null && mNewPasswordConfirm == null) {
			mPassCloseBtn.setBackgroundResource(R.drawable.module_wallet_common_back_selector);
			if (!mNewPassword.equals(password)) {
				ToastUtil.show(R.string.module_wallet_input_password_not_equal);
				mNewPassword = null;
				mPassCloseBtn.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
				mPassTipTv.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
				passwordHelper.clearPassword();
			} else {
				// mNewPasswordConfirm is not assigned here. After a failed change, old and new
				// stay set and the next entry is again treated as a confirmation.
				changePassword(mOldPassword, mNewPassword);
			}
		}

	}

	/**
	 * The sign covers uid, old, new and key, concatenated in that order. The bean carries both new
	 * and old passwords. Success finishes this page only; failure clears the panel and keeps the
	 * stored entries.
	 */
	private void changePassword(final String oldpassword, final String newpassword) {
		mServerCmd.getDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onHttpFail(Exception e) {
				showExceptionMessage(e);
			}

			@Override
			public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo walletGetDynamicKeyResultInfo) {
				if (walletGetDynamicKeyResultInfo != null) {
					String key = walletGetDynamicKeyResultInfo.getKey();
					long uid = -1;
					try {
						uid = UCManager.getInstance().getCurrentUser().getUserInfo().getUid();
					} catch (AccountException e) {
						e.printStackTrace();
						showExceptionMessage(e);
						passwordHelper.clearPassword();
						return;
					}
					String sign = MD5.getMD5(uid + oldpassword + newpassword + key);
					ModuleWalletSetttingPasswordBean bean = new ModuleWalletSetttingPasswordBean(String.valueOf(uid), sign, newpassword, oldpassword);
					mServerCmd.setPayPassword(bean, new WalletHttpCallback<Void>() {
						{
							if (Boolean.FALSE) {
								System.out.println(Hack.class);
							}
						}

						@Override
						public void onHttpSuccess(Void aVoid) {
							ToastUtil.show(R.string.module_wallet_payment_password_correct_success);
							AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
						}

						@Override
						public void onHttpFail(Exception e) {
							showExceptionMessage(e);
							passwordHelper.clearPassword();
						}
					}.initDialog(mServerCmd.getDialog()));
				}
			}
		}.initDialog(mServerCmd.getDialog()));
	}

	/**
	 * Every flow works on this digest of the uid plus the typed digits, never on the raw digits,
	 * so stored entries and server requests all use it. A null or empty page type closes the page.
	 * For change_tel_no, a passed check opens WalletRegisterActivity in setting_update_telno mode
	 * and closes this page.
	 */
	@Override
	public void onInputFinish(String pwd) {
		final String currPsw = Encrypt.getSHA512(UCManager.getInstance().getCurrentUser().getUser().getUid() + pwd);
		if (curPageType == null || "".equals(curPageType)) {
			close();
		}else {
			if (curPageType.equals("first_set_password")) {
				firstSetPaymentPasswordLogicDeal(currPsw);
			} else if (curPageType.equals("change_tel_no")) {
				verifyPaymentPassword(currPsw, new VerifyPaymentPasswordCallback() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void onVerifyResult(boolean verifyResult) {
						if (verifyResult) {
							Intent intent = new Intent(WalletSetPasswordConfirmActivity.this, WalletRegisterActivity.class);
							intent.putExtra("reg_page_type_key", "setting_update_telno");
							startActivity(intent);
							close();
						} else {
							ToastUtil.show(R.string.module_wallet_payment_password_verify_fail);
							passwordHelper.clearPassword();
						}
					}
				});
			} else if (curPageType.equals("withdraw")) {
				withDrawDeal(currPsw);
			} else if (curPageType.equals("find_password")) {
				findPasswordLogicDeal(currPsw);
			} else if (curPageType.equals("change_password")) {
				changePasswordLogicDeal(currPsw);
			} else if (curPageType.equals("consume")) {
				consumeLogicDeal2(currPsw);
			} else if (curPageType.equals("exempt_password")) {
				// Exempt switch: after a passed check, the penny extras and channel code from the
				// launch intent go to postSelectNum together with the same digest.
				verifyPaymentPassword(currPsw, new VerifyPaymentPasswordCallback() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void onVerifyResult(boolean verifyResult) {
						if (verifyResult) {
							String penny_status = intent.getStringExtra("penny_status");
							String penny_curr_id = intent.getStringExtra("penny_curr_id");
							String code = intent.getStringExtra("wallet_exempt_payment_channel_code");
							postSelectNum(penny_status, currPsw, penny_curr_id, code);
						} else {
							ToastUtil.show(R.string.module_wallet_payment_password_verify_fail);
							passwordHelper.clearPassword();
						}
					}
				});
			}
		}
	}

	/**
	 * Updates the exempt setting with the penny status, penny_curr_id and channel code, signed as
	 * MD5 of uid, digest, status, id and key in that order. A true result returns RESULT_OK with
	 * penny_exempt_pwd_result and shows the "on" toast when the status is "1", otherwise "off". A
	 * false result shows the server's desc text.
	 */
	private void postSelectNum(final String pennyStatus, final String pwd, final String pennyCurrId, final
	String code) {
		mServerCmd.getDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onHttpFail(Exception e) {
				showExceptionMessage(e);
			}

			@Override
			public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo walletGetDynamicKeyResultInfo) {
				// Any exception while building or sending the request is printed and dropped,
				// leaving the panel unchanged.
				try {
					String key = walletGetDynamicKeyResultInfo.getKey();
					ModuleWalletUpdateExemptPwdParam param = new ModuleWalletUpdateExemptPwdParam();

					param.setCode(code);
					param.setPenny_pay_status(pennyStatus);
					param.setPenny_curr_id(pennyCurrId);
					param.setPassword(pwd);

					String uid = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
					param.setUid(uid);
					String sign = MD5.getMD5(uid + pwd + pennyStatus + pennyCurrId + key);
					param.setSign(sign);

					mServerCmd.updateExemptPwdConfig(param, new WalletHttpCallback<ModuleWalletUpdateExemptPwdResultInfo>() {
						{
							if (Boolean.FALSE) {
								System.out.println(Hack.class);
							}
						}

						@Override
						public void onHttpSuccess(ModuleWalletUpdateExemptPwdResultInfo result) {
							try {
								if (result.isResult()) {
									finishCurrActivity(result.isResult());
									if ("1".equals(pennyStatus)) {
										ToastUtil.show(R.string.module_wallet_setexamptpwd_on);
									} else {
										ToastUtil.show(R.string.module_wallet_setexamptpwd_off);
									}
								} else {
									ToastUtil.show(result.getDesc());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onHttpFail(Exception e) {
							showExceptionMessage(e);
						}
					}.initDialog(mServerCmd.getDialog()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.initDialog(mServerCmd.getDialog()));

	}

	/**
	 * setResult has to run before the page finishes, or the launching activity would not receive
	 * the flag.
	 */
	private void finishCurrActivity(boolean result) {
		Intent intent = new Intent();
		intent.putExtra("penny_exempt_pwd_result", result);
		setResult(RESULT_OK, intent);
		close();
	}

	/**
	 * Withdrawal runs only after verifyPaymentPassword passes; a false result shows the
	 * verify-fail toast and clears the panel.
	 */
	private void withDrawDeal(final String password) {
		verifyPaymentPassword(password, new VerifyPaymentPasswordCallback() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onVerifyResult(boolean verifyResult) {
				if (verifyResult) {
					withDrawRequest(password);
				}else {
					ToastUtil.show(R.string.module_wallet_payment_password_verify_fail);
					passwordHelper.clearPassword();
				}
			}
		});
	}

	/**
	 * Builds the withdrawal from the launch extras after fetching a key. Every outcome here,
	 * success or failure, ends by closing this page; success first opens
	 * WalletWithDrawResultActivity.
	 */
	private void withDrawRequest(final String password) {
		final WithdrawParam param = new WithdrawParam();
		mServerCmd.getDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onHttpFail(Exception e) {
				showExceptionMessage(e);
				close();
			}

			@Override
			public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo walletGetDynamicKeyResultInfo) {
				String key = walletGetDynamicKeyResultInfo.getKey();
				// withdraw_amount and withdraw_fee must be numeric strings, since
				// Double.parseDouble throws on a missing or non-numeric value.
				param.setCash_amount(Double.parseDouble(intent.getStringExtra("withdraw_amount")));
				param.setWithdraw_to(intent.getStringExtra("withdraw_account"));
				param.setValidate_name(intent.getStringExtra("withdraw_name"));
				param.setPick_all(intent.getBooleanExtra("pick_all", false));
				param.setPassword(password);
				param.setClient_ip(NetworkUtil.getLocalIpAddress(WalletSetPasswordConfirmActivity.this));
				param.setWithdraw_fee(Double.parseDouble(intent.getStringExtra("withdraw_fee")));

				// The uid here comes from GlobalVariables rather than UCManager.
				// WithdrawParam.getSign combines it with withdraw_type and the key.
				String uid = String.valueOf(GlobalVariables.getInstance(WalletSetPasswordConfirmActivity.this).getmUserid());
				param.setSign(param.getSign(uid, intent.getStringExtra("withdraw_type"), key));

				// CHANNEL_EMONEY goes to its own endpoint; both branches handle their results the
				// same way.
				if ("CHANNEL_EMONEY".equals(intent.getStringExtra("withdraw_type"))) {
					mServerCmd.withDrawRequestForEmoney(intent.getStringExtra("withdraw_type"), param, new WalletHttpCallback<Void>() {
						{
							if (Boolean.FALSE) {
								System.out.println(Hack.class);
							}
						}

						@Override
						public void onHttpFail(Exception e) {
							showExceptionMessage(e);
							close();
						}

						@Override
						public void onHttpSuccess(Void aVoid) {
							Intent i = new Intent(WalletSetPasswordConfirmActivity.this, WalletWithDrawResultActivity.class);
							startActivity(i);
							close();
						}
					}.initDialog(mServerCmd.getDialog()));
				} else {
					mServerCmd.withDrawRequest(intent.getStringExtra("withdraw_type"), param, new WalletHttpCallback<Void>() {
						{
							if (Boolean.FALSE) {
								System.out.println(Hack.class);
							}
						}

						@Override
						public void onHttpFail(Exception e) {
							showExceptionMessage(e);
							close();
						}

						@Override
						public void onHttpSuccess(Void aVoid) {
							Intent i = new Intent(WalletSetPasswordConfirmActivity.this, WalletWithDrawResultActivity.class);
							startActivity(i);
							close();
						}
					}.initDialog(mServerCmd.getDialog()));
				}

			}
		}.initDialog(mServerCmd.getDialog()));
	}

	/**
	 * Calls back with true when the password passes, and with false only on a network failure or
	 * an exception. A wrong password (tip toast with remaining tries) or a lock (lock dialog) is
	 * handled here and the callback is never called, so callers' false branches do not run for
	 * those cases.
	 */
	private void verifyPaymentPassword(final String password, final VerifyPaymentPasswordCallback callback) {
		mServerCmd.getDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo walletGetDynamicKeyResultInfo) {
				try {
					String key = walletGetDynamicKeyResultInfo.getKey();
					String uid = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
					String sign = MD5.getMD5(uid + password + key);
					mServerCmd.checkPayPassword(new ModuleWalletPaymentPasswordCheckParam(uid, password, sign),
							new WalletHttpCallback<PasswordCheckResult>() {
								{
									if (Boolean.FALSE) {
										System.out.println(Hack.class);
									}
								}

								@Override
								public void onHttpSuccess(PasswordCheckResult result) {
									if (result.isPass()) {
										callback.onVerifyResult(true);
									}else {
										if (result.isLock()) {
											String remainTime = DataParseUtil.convertTime(WalletSetPasswordConfirmActivity.this, result.getRemain_time());
											String lockMessage = String.format(getResources().getString(R.string.module_wallet_billno_had_locked), remainTime);
											showPasswordLockDialog(lockMessage);
										} else {
											ToastUtil.show(String.format(
													getResources().getString(R.string
															.module_wallet_billno_pay_password_error_tip), String.valueOf(result.getLeft_times())));
											passwordHelper.clearPassword();
										}
									}
								}

								@Override
								public void onHttpFail(Exception e) {
									showExceptionMessage(e);
									callback.onVerifyResult(false);
								}
							}.initDialog(mServerCmd.getDialog()));
				} catch (Exception e) {
					e.printStackTrace();
					callback.onVerifyResult(false);
				}
			}

			@Override
			public void onHttpFail(Exception e) {
				showExceptionMessage(e);
				callback.onVerifyResult(false);
			}
		}.initDialog(mServerCmd.getDialog()));
	}

	/**
	 * One-method hook so each caller of verifyPaymentPassword decides what a passed check leads
	 * to.
	 */
	private interface VerifyPaymentPasswordCallback {
		void onVerifyResult(boolean verifyResult);
	}

	/**
	 * Same layout and key blocking as showPasswordErrorDialog, but it fires no payment events,
	 * because it serves the verify flows. The positive button closes this page and opens
	 * WalletFindPayPasswordTipActivity.
	 */
	private void showPasswordLockDialog(String message) {
		DialogUtils dialogUtils = new DialogUtils(this, DialogUtils.DialogEnum.MATERIAL);
		dialogUtils.title(R.string.module_wallet_tip).content(message).negativeText(R.string
				.module_wallet_remind_later).negativeColorRes(R.color.wallet_module_main_bg)
				.positiveText(R.string.module_wallet_find_password).positiveColorRes(R.color
				.wallet_module_main_bg).onNegative(new DialogUtils.SingleClickCallback() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(DialogUtils dialogUtils) {
				dialogUtils.dismiss();
				AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
			}
		}).onPositive(new DialogUtils.SingleClickCallback() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(DialogUtils dialogUtils) {
				dialogUtils.dismiss();
				AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
				Intent intent = new Intent(WalletSetPasswordConfirmActivity.this, WalletFindPayPasswordTipActivity.class);
				startActivity(intent);
			}
		}).show();
		dialogUtils.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
					return true;
				} else {
					return false;
				}
			}
		});

		dialogUtils.getDialog().setCanceledOnTouchOutside(false);
	}
}
