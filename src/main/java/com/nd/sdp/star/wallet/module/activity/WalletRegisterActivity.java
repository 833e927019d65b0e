/*
 * Collects a phone number, its country calling code and a six-digit SMS code, then verifies them
 * to either change the bound mobile or bind one before a first password is set; the
 * reg_page_type_key extra picks which. Blocking work runs on short worker threads that lock on the
 * shared object. Those threads change widgets only by posting to WalletRegisterHandler or through
 * runOnUiThread, so the changes run on the main thread. After an SMS is sent, a single-thread
 * scheduled executor drives a once-a-second countdown on the resend button. The area code starts
 * from the device default and can be replaced by the result of WalletSelectCountryActivity.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.cmd.ModuleWalletServerInf;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletCheckSmsCodeParam;
import com.nd.sdp.star.wallet.module.widget.ClearEditText;
import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.sdp.star.wallet.utils.WalletRegionCodeUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.appfactory.AppFactory;

import java.lang.ref.WeakReference;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WalletRegisterActivity extends BaseActivity {
	private ClearEditText mTelEt = null;
	private ClearEditText mAuthCodeEt = null;
	private Button mNextBtn = null;
	private Button mGetAuthCode = null;
	private TextView mAgreenProtocol;
	private ModuleWalletServerInf serverInf = null;
	private ScheduledExecutorService mExecutorService = null;
	/**
	 * Seconds left in the resend countdown. It is reset to 60 on each send request and decremented
	 * once per timer tick on the main thread.
	 */
	private int smsWaitTimeSeconds = 60;
	/**
	 * Built lazily by getSmsTimerTask and dropped by startTimer, so each new countdown gets a
	 * fresh task.
	 */
	private TimerTask smsTimerTask = null;
	/**
	 * Lock shared by the send and verify worker threads so their request sections do not overlap.
	 */
	private Object object = new Object();
	private Intent intent = null;
	/**
	 * Value of the reg_page_type_key extra. "setting_update_telno" selects the change-mobile flow
	 * and any other value the bind flow. initView and the next button call equals on it, so it is
	 * read in onCreate before initView runs.
	 */
	private String curPageType = null;
	/**
	 * Created during construction on the main thread, so the messages it receives are handled
	 * there.
	 */
	private WalletRegisterHandler registerHandler = new WalletRegisterHandler(this);
	private LinearLayout protocolLinear = null;
	
	private LinearLayout areaCodeLine;
	private TextView areaCodeText;
	/**
	 * Calling code sent with both the SMS request and the verify request. initView overwrites it
	 * from the default country, and the country picker result can overwrite it again.
	 */
	private String areaCode = "+86";//国家代码
	/**
	 * Request code for the country picker; onActivityResult reacts only to this code.
	 */
	private final static int  AREACode_REQUEST =  121;

	/**
	 * Turns message codes posted from worker threads into button-state and timer changes, so those
	 * changes run on the main thread.
	 */
	private class WalletRegisterHandler extends Handler {
		public static final int SET_GETAUTHCODE_BTN_ENABLE = 0;
		public static final int SET_GETAUTHCODE_BTN_DISABLE = 1;
		public static final int SET_NEXT_BTN_ENABLE = 2;
		public static final int SET_NEXT_BTN_DISABLE = 3;
		public static final int START_TIMER = 4;
		public static final int STOP_TIMER = 5;
		private WalletRegisterActivity activityInstance = null;

		public WalletRegisterHandler(WalletRegisterActivity activity) {
			WeakReference<WalletRegisterActivity> reference = new WeakReference<WalletRegisterActivity>(activity);
			activityInstance = reference.get();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SET_GETAUTHCODE_BTN_ENABLE :
				activityInstance.setAuthCodeBtnStatus(true);
				break;
			case SET_GETAUTHCODE_BTN_DISABLE :
				activityInstance.setAuthCodeBtnStatus(false);
				break;
			case SET_NEXT_BTN_ENABLE :
				activityInstance.setmNextBtnEnable(true);
				break;
			case SET_NEXT_BTN_DISABLE :
				activityInstance.setmNextBtnEnable(false);
				break;
			// START_TIMER and STOP_TIMER reach the outer methods, which create and shut down the
			// executor.
			case START_TIMER :
				startTimer();
				break;
			case STOP_TIMER :
				stopTimer();
				break;
			}
		}
	}

	private void initView() {
		mTelEt = (ClearEditText) findView(R.id.module_wallet_register_telephone_et);
		mTelEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// The get-code button is usable only at exactly 11 characters. mGetAuthCode is
				// assigned further down, before any text change can fire this watcher.
				if (s.toString().length() == 11) {
					mGetAuthCode.setEnabled(true);
				} else {
					mGetAuthCode.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});
		mAuthCodeEt = (ClearEditText) findView(R.id.module_wallet_register_yanzhengma_et);
		mAuthCodeEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Next is enabled only when the code is exactly 6 characters long.
				if (s.toString().length() == 6) {
					mNextBtn.setEnabled(true);
				} else {
					mNextBtn.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});
		mNextBtn = (Button) findView(R.id.module_wallet_register_next_step);
		// Both buttons start disabled until the watchers see valid lengths.
		mNextBtn.setEnabled(false);
		mGetAuthCode = (Button) findView(R.id.module_wallet_get_auth_code_btn);
		mGetAuthCode.setEnabled(false);
		mAgreenProtocol = (TextView) findView(R.id.module_wallet_register_protocol_tv);
		mAgreenProtocol.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		mAgreenProtocol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppFactory.instance().goPage(WalletRegisterActivity.this, getUserProtocolUrl());
			}
		});
		setToolbar(R.string.module_wallet_register);
		
		protocolLinear = (LinearLayout) findView(R.id.module_wallet_register_protocol_linearlayout);
		// The change-mobile flow retitles the toolbar and hides the user protocol row.
		if (curPageType.equals("setting_update_telno")) {
			mToolbar.setTitle(getResources().getString(R.string.module_wallet_update_bind_mobile));
			protocolLinear.setVisibility(View.GONE);
		} else {
			mToolbar.setTitle(getResources().getString(R.string.module_wallet_register));
			protocolLinear.setVisibility(View.VISIBLE);
		}
		
		areaCodeLine = (LinearLayout) findViewById(R.id.ll_wallet_set_area_code);
        areaCodeText = (TextView) findViewById(R.id.tv_wallet_set_area_code);
        String defaultCountry = WalletRegionCodeUtil.getDefaultCoutryName(this);
        // The default country string holds a name and a code split by '#'. For example, "Name#+1"
        // gives the code "+1" and the label "Name(+1)".
        areaCode = defaultCountry.split("#")[1];
        areaCodeText.setText(defaultCountry.split("#")[0] + "(" + areaCode + ")");
	}

	private void initEvent() {
		mGetAuthCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled first to block double taps; each validation failure below re-enables
				// it.
				mGetAuthCode.setEnabled(false);
				final String telNo = mTelEt.getText().toString();
				if (telNo == null || "".equals(telNo)) {
					ToastUtil.show(R.string.module_wallet_please_input_tel_no);
					mGetAuthCode.setEnabled(true);
					return;
				}
				if (telNo.length() != 11) {
					ToastUtil.show(R.string.module_wallet_please_input_valid_tel_no);
					mGetAuthCode.setEnabled(true);
					return;
				}
				// Reset before the request so the countdown restarts at 60 on every resend.
				smsWaitTimeSeconds = 60;
				new Thread() {
					@Override
					public void run() {
						synchronized (object) {
							try {
								registerHandler.obtainMessage(WalletRegisterHandler.SET_GETAUTHCODE_BTN_DISABLE).sendToTarget();
								
								// This SMS request blocks, so it runs off the main thread. On
								// success the button is re-enabled and then START_TIMER is queued.
								// The handler processes the two messages in order, so the first
								// countdown tick disables the button again and shows the count.
								UCManager.getInstance().sendSMSCodeToUser(telNo, GlobalVariables.getInstance(WalletRegisterActivity.this).getmLoginOrgName(), SMSOpType.UPDATEMOBILE,areaCode);
								registerHandler.obtainMessage(WalletRegisterHandler.SET_GETAUTHCODE_BTN_ENABLE).sendToTarget();
								
								// Posted through START_TIMER so the timer starts on the main thread.
								registerHandler.obtainMessage(WalletRegisterHandler.START_TIMER).sendToTarget();
							} catch (AccountException e) {
								if (e == null) {
									Log.d("UCManagerTXB", "AccountException e为null");
									
								} else {
									Log.d("UCManagerTXB", e.toString());
									// The error message text is posted to the inherited handler
									// with what 0.
									handler.obtainMessage(0, e.getErrorMessage()).sendToTarget();
									Log.d("UCManagerTXB", "show了没show出来");
								}
								// Re-enabled after any send failure so the user can retry at once,
								// with no countdown.
								registerHandler.obtainMessage(WalletRegisterHandler.SET_GETAUTHCODE_BTN_ENABLE).sendToTarget();
							}
						}
					}
				}.start();
			}
		});

		mNextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WalletRegisterActivity.this, WalletSetPasswordConfirmActivity.class);
				final String telNo = mTelEt.getText().toString();
				final String authCode = mAuthCodeEt.getText().toString();
				// Disabled while checking. Each validation failure re-enables it, and a failed
				// server check re-enables it through SET_NEXT_BTN_ENABLE.
				mNextBtn.setEnabled(false);
				if (telNo == null || "".equals(telNo)) {
					ToastUtil.show(R.string.module_wallet_please_input_tel_no);
					mNextBtn.setEnabled(true);
					return;
				}
				if (telNo.length() != 11) {
					ToastUtil.show(R.string.module_wallet_please_input_valid_tel_no);
					mNextBtn.setEnabled(true);
					return;
				}
				if (authCode == null || "".equals(authCode)) {
					ToastUtil.show(R.string.module_wallet_please_input_check_code);
					mNextBtn.setEnabled(true);
					return;
				}
				if (authCode.length() != 6) {
					ToastUtil.show(R.string.module_wallet_please_input_valid_check_code);
					mNextBtn.setEnabled(true);
					return;
				}
				// The worker only posts the disable message and picks the flow by curPageType.
				// Both check methods hop back to the main thread for the server call.
				new Thread() {
					@Override
					public void run() {
						synchronized (object) {
							registerHandler.obtainMessage(WalletRegisterHandler.SET_NEXT_BTN_DISABLE).sendToTarget();
							if (curPageType.equals("setting_update_telno")) {
								modifyMobileSmsCheck(telNo, authCode);
							} else {
								bindMobileSmsCheck(telNo, authCode);
							}
						}
					}
				}.start();
			}
		});

		backAction();
		
		areaCodeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(WalletRegisterActivity.this, WalletSelectCountryActivity.class);
                startActivityForResult(intent, AREACode_REQUEST);
            }
        });
	}

	/**
	 * Verifies the code for a mobile change using the current areaCode. On success it posts the
	 * success text to handler, asks AppManager to finish activities of this class and finishes
	 * this one. On failure it takes the message from the exception's cause when there is one and
	 * re-enables Next.
	 */
	private void modifyMobileSmsCheck(final String mobile, final String smsCode) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				serverInf.modifyMobileSmsVerify(new ModuleWalletCheckSmsCodeParam(mobile, smsCode,areaCode), new WalletHttpCallback<Void>() {
					@Override
					public void onHttpFail(Exception e) {
						String msg = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
						handler.obtainMessage(0, msg).sendToTarget();
						registerHandler.obtainMessage(WalletRegisterHandler.SET_NEXT_BTN_ENABLE).sendToTarget();
					}

					@Override
					public void onHttpSuccess(Void response) {
						handler.obtainMessage(0, getResources().getString(R.string.module_wallet_telno_update_success)).sendToTarget();
						AppManager.getInstance().finishActivity(WalletRegisterActivity.class);
						finish();
					}
				}.initDialog(serverInf.getDialog()));
			}
		});
	}

	/**
	 * Verifies the code for a first binding. Success opens WalletSetPasswordConfirmActivity with
	 * page_type_key set to first_set_password and leaves this screen open; failure reports the
	 * message and re-enables Next.
	 */
	private void bindMobileSmsCheck(final String mobile, final String smsCode) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				serverInf.bindMobileSmsVeryfy(new ModuleWalletCheckSmsCodeParam(mobile, smsCode,areaCode), new WalletHttpCallback<Void>() {
					@Override
					public void onHttpFail(Exception e) {
						String msg = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
						handler.obtainMessage(0, msg).sendToTarget();
						registerHandler.obtainMessage(WalletRegisterHandler.SET_NEXT_BTN_ENABLE).sendToTarget();
					}

					@Override
					public void onHttpSuccess(Void response) {
						Intent intent = new Intent(WalletRegisterActivity.this, WalletSetPasswordConfirmActivity.class);
						intent.putExtra("page_type_key", "first_set_password");
						startActivity(intent);
					}
				}.initDialog(serverInf.getDialog()));
			}
		});
	}

	private void setAuthCodeBtnStatus(boolean enable) {
		mGetAuthCode.setEnabled(enable);
	}

	private void setmNextBtnEnable(boolean enable) {
		mNextBtn.setEnabled(enable);
	}

	/**
	 * Returns the cached countdown task, creating it if absent. Each tick runs on the main thread.
	 * Starting from 60, the first tick shows resend(60) and stores 59, and so on down to a tick
	 * that shows resend(1) and stores 0. The next tick stops the timer and restores the plain
	 * resend button, so the count is shown for 60 ticks, followed by one final tick.
	 */
	private TimerTask getSmsTimerTask() {
		if (smsTimerTask == null) {
			smsTimerTask = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mGetAuthCode.setBackgroundResource(R.drawable.module_wallet_button_selector2);
							if (smsWaitTimeSeconds == 0) {
								stopTimer();
								mGetAuthCode.setEnabled(true);
								mGetAuthCode.setTextColor(getResources().getColor(R.color.module_wallet_text_color3));
								mGetAuthCode.setText(getResources().getString(R.string.module_wallet_resend));
							} else {
								mGetAuthCode.setEnabled(false);
								mGetAuthCode.setText(getResources().getString(R.string.module_wallet_resend) + "(" + smsWaitTimeSeconds-- + ")");
								mGetAuthCode.setTextColor(getResources().getColor(R.color.module_wallet_text_color5));
							}
						}
					});
				}
			};
		}
		return smsTimerTask;
	}

	/**
	 * Ignores calls after the activity is destroyed, so a late START_TIMER message cannot start a
	 * new executor.
	 */
	private void startTimer() {
		if (isDestroyed()) {
			return;
		}
		// A running countdown ends when its executor is shut down, because cancelling the
		// TimerTask does not stop the executor from running it. The task is also nulled so a fresh
		// one is built.
		if (smsTimerTask != null) {
			smsTimerTask.cancel();
			smsTimerTask = null;
			mExecutorService.shutdown();
		}
		// A shut-down executor rejects new work, so one shut down here or by stopTimer is
		// replaced.
		if (mExecutorService.isShutdown()) {
			mExecutorService = Executors.newSingleThreadScheduledExecutor();
		}
		// The first tick runs at once, then one every 1000 ms.
		mExecutorService.scheduleAtFixedRate(getSmsTimerTask(), 0, 1000, TimeUnit.MILLISECONDS);
	}

	/**
	 * Does nothing when no countdown task exists. It leaves smsTimerTask set, so the next
	 * startTimer sees it and replaces the executor.
	 */
	private void stopTimer() {
		if (smsTimerTask != null) {
			smsTimerTask.cancel();
			mExecutorService.shutdown();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_wallet_register);
		intent = getIntent();
		if (intent != null) {
			curPageType = intent.getStringExtra("reg_page_type_key");
		}
		initView();
		initEvent();
		// Created after initEvent; the listeners only reach it on a click, which comes after
		// onCreate finishes.
		serverInf = new ModuleWalletServerInfImpl(this);

		serverInf.setIsShowingLoadingDialog(true);

		serverInf.setIsShowingLoadingDialog(true);

		// Initial executor; startTimer replaces it once it has been shut down.
		mExecutorService = Executors.newSingleThreadScheduledExecutor();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the countdown so no tick runs against a destroyed activity.
		stopTimer();
	}

	/**
	 * Builds the user protocol page URL from the configured protocol base URL plus a fixed path
	 * and the UserProtocol code.
	 */
	private String getUserProtocolUrl() {
		String languate = getResources().getConfiguration().locale
				.getLanguage();
		return GlobalVariables.getInstance(this).getmProtocolUrl() + "/walletprotocol/?protocolCode=UserProtocol";
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a successful pick from the country picker changes the area code, and the next SMS
		// and verify requests then send the new code.
		if (resultCode == Activity.RESULT_OK) {
			String areaName;
            switch (requestCode) {
            	case AREACode_REQUEST :
            		areaName = data.getStringExtra("area_name");
            		areaCode = data.getStringExtra("area_code");
            		areaCodeText.setText(areaName +"("+ areaCode + ")");
            		break;
            }
        }	
	}
}
