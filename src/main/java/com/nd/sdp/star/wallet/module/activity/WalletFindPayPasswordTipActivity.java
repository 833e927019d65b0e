/*
 * Lets the user recover the payment password by proving control of the bound phone with an SMS
 * code and the login password. On each resume the page fetches and shows the bound mobile number.
 * The send-code button requests an SMS and, on success, starts a one-second countdown that keeps
 * the button disabled until the wait expires. The countdown runs on a single-thread scheduled
 * executor, and each tick posts its UI update back to the main thread. Next is enabled only while
 * both fields hold text, and a successful server check opens the set-password screen in
 * find-password mode.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.cmd.ModuleWalletServerInf;
import com.nd.sdp.star.wallet.module.cmd.ModuleWalletSmsInf;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletSmsInfImpl;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletFindPaymentPasswordCheckParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetBindMobileSmsCodeRequestBean;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetUserMobileResult;
import com.nd.sdp.star.wallet.module.widget.ClearEditText;
import com.nd.sdp.star.wallet.utils.DataParseUtil;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.accountclient.UCManager;

import java.lang.ref.WeakReference;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 找回支付密码 发送验证码到绑定手机页面
 */

public class WalletFindPayPasswordTipActivity extends BaseActivity {

    private TextView mAgreenProtocol;

    /**
     * Maps each message code to a countdown start or stop, or to enabling or disabling the
     * send-code or Next button.
     */
    private class UpdateMobileHandler extends Handler {
        public static final int SET_GETAUTHCODE_BTN_ENABLE = 0x0;
        public static final int SET_GETAUTHCODE_BTN_DISABLE = 0x1;

        public static final int SET_NEXT_BTN_ENABLE = 0x2;
        public static final int SET_NEXT_BTN_DISABLE = 0x3;

        public static final int START_TIMER = 0x4;
        public static final int STOP_TIMER = 0x5;

        private WalletFindPayPasswordTipActivity activityInstance = null;

        public UpdateMobileHandler(WalletFindPayPasswordTipActivity activity) {
            WeakReference<WalletFindPayPasswordTipActivity> activityRef = new WeakReference<>(activity);
            activityInstance = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_TIMER:
                    startTimer();
                    break;
                case STOP_TIMER:
                    stopTimer();
                    break;
                case SET_GETAUTHCODE_BTN_ENABLE:
                    activityInstance.setAuthCodeBtnStatus(true);
                    break;
                case SET_GETAUTHCODE_BTN_DISABLE:
                    activityInstance.setAuthCodeBtnStatus(false);
                    break;

                case SET_NEXT_BTN_ENABLE:
                    activityInstance.setmNextBtnEnable(true);
                    break;
                case SET_NEXT_BTN_DISABLE:
                    activityInstance.setmNextBtnEnable(false);
                    break;
            }
        }
    }

    //绑定的手机号
    private TextView userMobile = null;

    //下一步
    private Button mNextBtn = null;

    //获取认证码按钮
    private Button mGetAuthCode = null;

    private ClearEditText mAuthCodeEt = null;

    private ClearEditText mLogInPassword = null;

    /**
     * Drives the countdown ticks. stopTimer shuts it down, and startTimer replaces it whenever it
     * has been shut down.
     */
    private ScheduledExecutorService mExecutorService = null;

    /**
     * Remaining countdown seconds. Each click resets it to 60, and each tick shows the value and
     * then decrements it.
     */
    private int smsWaitTimeSeconds = 60;

    /**
     * Current countdown task. It is non-null once a countdown has started, and startTimer uses
     * that to cancel the old run before scheduling a new one.
     */
    private TimerTask smsTimerTask = null;

    private ModuleWalletSmsInf cmd = null;
    private ModuleWalletServerInf serverInf = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_find_payment_password_tip);

        // The views must exist before initEvent attaches listeners to them. cmd is created later,
        // but it is only read inside click callbacks and in onResume, both of which run after
        // onCreate returns.
        initView();
        initEvent();
        mExecutorService = Executors.newSingleThreadScheduledExecutor();
        serverInf = new ModuleWalletServerInfImpl(this);
        serverInf.setIsShowingLoadingDialog(true);

        cmd = new ModuleWalletSmsInfImpl(this);
    }

    /**
     * Fills the number label from the server. A null mobile leaves the label as it was, and
     * failures are shown through showExceptionMessage.
     */
    private void getUserMobile() {
        cmd.getUserMobile(new WalletHttpCallback<ModuleWalletGetUserMobileResult>() {
            @Override
            public void onHttpSuccess(ModuleWalletGetUserMobileResult result) {
                if (null != result.getMobile()) {
                    userMobile.setText(result.getMobile());
                }

            }

            @Override
            public void onHttpFail(Exception e) {
                showExceptionMessage(e);
            }
        }.initDialog(cmd.getDialog()));
    }

    /**
     * 初始化按钮点击事件
     */
    private void initEvent() {
        /**
         * 获取验证码按钮事件
         */
        mGetAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the request is in flight so repeated taps cannot
                // send several SMS requests.
                smsWaitTimeSeconds = 60;
                mGetAuthCode.setEnabled(false);
                cmd.getBindMobileSmsCode(new ModuleWalletGetBindMobileSmsCodeRequestBean(2), new WalletHttpCallback<Void>() {
                    @Override
                    public void onHttpSuccess(Void result) {
                        // The button is re-enabled here, but the first tick is scheduled with no
                        // delay and posted to the UI thread, so it disables the button again
                        // almost at once.
                        startTimer();
                        mGetAuthCode.setEnabled(true);

                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        showExceptionMessage(e);
                        mGetAuthCode.setEnabled(true);
                    }
                }.initDialog(cmd.getDialog()));
            }
        });

        /**
         * 设置下一步按钮事件
         */
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String authCode = mAuthCodeEt.getText().toString();
                    String password = mLogInPassword.getText().toString();
                    // The password is passed through DataParseUtil.encryptMD5_ND before it is
                    // sent. The code typed into the field is sent as entered.
                    password = DataParseUtil.encryptMD5_ND(password);
                    // Any exception while reading the current user or building the request drops
                    // into the catch below, which only prints it, so the tap then has no visible
                    // effect.
                    long uid = UCManager.getInstance().getCurrentUser().getUser().getUid();

                    serverInf.findPaymentPasswordCheck(new ModuleWalletFindPaymentPasswordCheckParam(String.valueOf(uid), authCode, password), new WalletHttpCallback<Void>() {
                        @Override
                        public void onHttpSuccess(Void result) {
                            Intent intent = new Intent(WalletFindPayPasswordTipActivity.this, WalletSetPasswordConfirmActivity.class);
                            // The "find_password" extra tells the next screen which flow it is
                            // part of.
                            intent.putExtra("page_type_key", "find_password");
                            startActivity(intent);
                        }

                        @Override
                        public void onHttpFail(Exception e) {
                            showExceptionMessage(e);
                        }
                    }.initDialog(serverInf.getDialog()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        backAction();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mNextBtn = (Button) findView(R.id.module_wallet_updatemobile_next_step);
        userMobile = (TextView) findView(R.id.module_wallet_find_password_tel_tip_telnum);
        // Next stays disabled until both text watchers see non-empty input.
        mNextBtn.setEnabled(false);

        mGetAuthCode = (Button) findView(R.id.module_wallet_get_auth_code_btn);
        mAuthCodeEt = (ClearEditText) findView(R.id.module_wallet_register_yanzhengma_et);

        setToolbar(R.string.module_wallet_find_password);

        mAuthCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers apply the same rule: Next is enabled only when this field and the
                // other field are both non-empty. Clearing either field disables it again.
                if (editable.toString().length() > 0 && !isLogIntEtNull()) {
                    setmNextBtnEnable(true);
                } else {
                    setmNextBtnEnable(false);
                }

            }
        });
        mLogInPassword = (ClearEditText) findView(R.id.module_wallet_99upassword);
        mLogInPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0 && !isAuthCodeEtNull()) {
                    setmNextBtnEnable(true);
                } else {
                    setmNextBtnEnable(false);
                }
            }
        });
    }

    /**
     * @return 验证码输入框是否为空
     */
    private boolean isAuthCodeEtNull() {
        return TextUtils.isEmpty(mAuthCodeEt.getText().toString());
    }

    /**
     * @return 登录密码输入框是否为空
     */
    private boolean isLogIntEtNull() {
        return TextUtils.isEmpty(mLogInPassword.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The number is fetched on every resume, not just once in onCreate, so it is refreshed
        // after the user returns from another screen.
        getUserMobile();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the repeating ticks so none try to update views after the activity is destroyed.
        stopTimer();
    }

    /**
     * @param enabled 设置得到验证码按钮是否可用
     */
    private void setAuthCodeBtnStatus(boolean enabled) {
        mGetAuthCode.setEnabled(enabled);
    }

    /**
     * @param enabled 设置下一步按钮是否可用
     */
    private void setmNextBtnEnable(boolean enabled) {
        mNextBtn.setEnabled(enabled);
    }

    /**
     * 启动获取验证码按钮倒计时
     */
    private void startTimer() {
        // An SMS success callback can arrive after the page has been destroyed. This check keeps
        // it from starting a countdown on a dead activity.
        if (isDestroyed()) {
            return;
        }

        // Only the executor shutdown stops the earlier periodic run, because TimerTask.cancel
        // affects only java.util.Timer scheduling.
        if (smsTimerTask != null) {
            smsTimerTask.cancel();
            smsTimerTask = null;
            mExecutorService.shutdown();
        }

        // This also covers an executor shut down earlier by stopTimer, which leaves smsTimerTask
        // non-null.
        if (mExecutorService.isShutdown()) {
            mExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        smsTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mGetAuthCode.setBackgroundResource(R.drawable.module_wallet_button_selector2);
                        // Starting from 60, ticks at 0 to 59 seconds show 60 down to 1. The tick
                        // at 60 seconds sees 0, stops the executor and restores the resend text.
                        if (smsWaitTimeSeconds == 0) {

                            stopTimer();
                            mGetAuthCode.setEnabled(true);
                            mGetAuthCode.setTextColor(getResources().getColor(R.color.module_wallet_text_color3));
                            mGetAuthCode.setText(getResources().getString(R.string.module_wallet_resend));
                        } else {
                            mGetAuthCode.setEnabled(false);
                            // The post-decrement shows the current value before lowering it. For
                            // example, a value of 60 is shown as (60) and the next tick uses 59.
                            mGetAuthCode.setText(getResources().getString(R.string.module_wallet_resend) + "(" + smsWaitTimeSeconds-- + ")");
                            mGetAuthCode.setTextColor(getResources().getColor(R.color.module_wallet_text_color5));
                        }
                    }
                });
            }
        };

        // Starts with no initial delay and repeats every 1000 ms. By default
        // ScheduledThreadPoolExecutor drops periodic tasks on shutdown, which is how stopTimer
        // ends this run.
        mExecutorService.scheduleAtFixedRate(smsTimerTask, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止验证码倒计时
     */
    private void stopTimer() {
        // smsTimerTask is left set here, so a later startTimer shuts down the already stopped
        // executor again and then creates a fresh one.
        if (smsTimerTask != null) {
            smsTimerTask.cancel();
            mExecutorService.shutdown();
        }
    }
}
