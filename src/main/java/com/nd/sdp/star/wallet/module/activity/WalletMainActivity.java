/*
 * Shows the user's wallet balances for each channel and uses the settings menu to send the user to
 * registration, first password setup or wallet settings. onCreate builds the server command object
 * with its loading dialog, finds the views and attaches the listeners. Every onResume asks the
 * server for balances again through getEmoney, which shows the e-money, RMB and points rows and
 * stores in GlobalVariables whether the RMB channel is open. The settings item chains two
 * asynchronous checks: a mobile-binding lookup on a background thread, posted back to the UI
 * thread, then, only if bound, a password-set query. Their results decide which page opens.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.cmd.ModuleWalletServerInf;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.EmoneyBalanceItem;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryEmoneyBalanceResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryIsSetPasswordResultInfo;
import com.nd.sdp.star.wallet.utils.DataParseUtil;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.NetworkUtil;
import com.nd.sdp.star.wallet.utils.WalletConstants;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.accountclient.UCManager;

/**
 * 钱包主界面
 * 
 */
public class WalletMainActivity extends BaseActivity {

    private TextView mEmoney = null;
    private TextView myEmoney = null;
    private TextView mPointNum = null;
    private ModuleWalletServerInf mServerCmd = null; //请求服务对象
    private LinearLayout chargeLin = null;
    private LinearLayout mWithdrawLin = null;
    private TextView mBillDetailTv = null;
    private TextView mRmbmoneyName = null;
    private TextView mRmbmoneyBalance = null;
    private LinearLayout mRmbwithDrawLin = null;
    /**
     * Lock held by each binding-check thread for its whole lookup, so two quick menu taps run
     * their lookups one after the other, not side by side.
     */
    private Object obj = new Object();
    /**
     * Integer part of the CHANNEL_EMONEY balance from the latest query; stays 0 until a response
     * carries that item.
     */
    private int emoneyBalance = 0;
    /**
     * RMB channel balance as parsed from the CHANNEL_EMONEY_RMB item's balance string, without the
     * formatting used for display.
     */
    private double rmbBalance = 0f;
    private RelativeLayout mRmbLin = null;
    private RelativeLayout mEmoneyLin = null;
    private RelativeLayout mPointLin = null;

    /**
     * Receives the binding result on the UI thread, so implementations may start activities
     * directly.
     */
    interface IsbindMobileCallback {
        void onIsBindResult(boolean isBind);
    }

    /**
     * Receives the password-set result from the HTTP success callback; it is not called on
     * failure.
     */
    interface IsSetPasswordYet {
        void onIsSetResult(boolean isSet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_main_activity);
        // Must exist before onResume runs getEmoney and before any menu check, because both use it
        // and its dialog.
        mServerCmd = new ModuleWalletServerInfImpl(this);
        mServerCmd.setIsShowingLoadingDialog(true);
        // Views must be found before initEvent attaches listeners to them, including the toolbar
        // menu listener.
        initView();
        initEvent();
    }

    /**
     * 查询用户是否绑定手机号
     * 
     * @param callback
     */
    private void checkIsBindMobile(final IsbindMobileCallback callback) {
        // With no network nothing is started and the callback is never called.
        if (NetworkUtil.checkNetWorkState(this)) {
            new Thread() {
                public void run() {
                    synchronized (obj) {
                        try {
                            // The user lookup is a blocking call, which is why it runs on this
                            // thread rather than the UI thread.
                            long uid = UCManager.getInstance().getCurrentUser().getUserInfo().getUid();
                            // Only the value 1 counts as bound; any other value, such as 0, is
                            // reported as not bound.
                            final int bindMobile = UCManager.getInstance().getUserById(uid, null, true)
                                    .getIsbindMobile();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bindMobile == 1) {
                                        callback.onIsBindResult(true);
                                    }
                                    else {
                                        callback.onIsBindResult(false);
                                    }
                                }
                            });
                        }
                        catch (Exception e) {
                            // Any failure in the lookup is shown on the UI thread and the callback
                            // is skipped, so the menu flow stops here.
                            e.printStackTrace();
                            final Exception error = e;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showExceptionMessage(error);
                                }
                            });
                        }

                    }
                }
            }.start();

        }
    }

    /**
     * 检查是否设置过密码
     */
    private void checkIsSetpasswordYet(final IsSetPasswordYet callback) {
        // Success with a null info and any HTTP failure both leave the callback uncalled; failures
        // only show a message.
        mServerCmd.queryIsSetPassword(new WalletHttpCallback<ModuleWalletQueryIsSetPasswordResultInfo>() {

            @Override
            public void onHttpFail(Exception e) {
                showExceptionMessage(e);
            }

            @Override
            public void onHttpSuccess(ModuleWalletQueryIsSetPasswordResultInfo info) {
                if (info != null) {
                    // Any status other than "0" is treated as password already set.
                    if (info.getStatus().equals("0")) {
                        // 返回0表示未设置过密码
                        callback.onIsSetResult(false);
                    }
                    else {
                        // 返回1表示设置过密码
                        callback.onIsSetResult(true);
                    }
                }
            }
        }.initDialog(mServerCmd.getDialog()));
    }

    /**
     * 获取e币余额
     */
    private void getEmoney() {
        mServerCmd.queryEmoney(new WalletHttpCallback<ModuleWalletQueryEmoneyBalanceResultInfo>() {

            @Override
            public void onHttpFail(Exception e) {
                showExceptionMessage(e);
            }

            @Override
            public void onHttpSuccess(ModuleWalletQueryEmoneyBalanceResultInfo info) {
                if (info != null) {
                    EmoneyBalanceItem[] items = info.getItems();
                    // A null or empty item list leaves the rows and the RMB flag as they were from
                    // the previous query.
                    if (items != null && items.length > 0) {
                        // 默认关闭人民币渠道，找到对应条目时再打开
                        GlobalVariables.getInstance(WalletMainActivity.this).setChannelRmbOpen(false);
                        //保存bundle
                        GlobalVariables.getInstance(WalletMainActivity.this).save();
                        for (int i = 0; i < items.length; i++) {
                            EmoneyBalanceItem item = items[i];
                            // Each item is matched against three channel codes; items with any
                            // other code are ignored.
                            if (item.getCode().equals("CHANNEL_EMONEY")) {
                                mEmoneyLin.setVisibility(View.VISIBLE);
                                // The balance string is parsed as a double and cast to int, which
                                // drops the fraction, e.g. "1234.9" becomes 1234.
                                emoneyBalance = (int) new Double(Double.valueOf(item.getBalance())).doubleValue();
                                // Shows the same truncated whole number passed through addComma;
                                // the fraction is never displayed for this channel.
                                mEmoney.setText(DataParseUtil.addComma(String.valueOf((new Double(Double.valueOf(item
                                        .getBalance()))).intValue())));
                            }
                            if (item.getCode().equals("CHANNEL_EMONEY_RMB")) {
                                // formatAmount's result is split at the dot: only the integer part
                                // goes through addComma and the fractional part is appended
                                // unchanged, e.g. "1234.50" is shown as addComma("1234") + ".50".
                                String[] mRmbBalanceArr = DataParseUtil.formatAmount(item.getBalance()).split("\\.");
                                String mAmount = DataParseUtil.addComma(mRmbBalanceArr[0]);
                                mRmbmoneyBalance.setText(mAmount + "." + mRmbBalanceArr[1]);
                                rmbBalance = Double.parseDouble(item.getBalance());
                                // Sets the flag only when an RMB item is present; since it was
                                // reset to false before the loop, a response without one hides the
                                // RMB row.
                                GlobalVariables.getInstance(WalletMainActivity.this).setChannelRmbOpen(true);
                                //保存bundle
                                GlobalVariables.getInstance(WalletMainActivity.this).save();
                            }
                            if (item.getCode().equals("CHANNEL_GOLD")) {
                                mPointLin.setVisibility(View.VISIBLE);
                                mPointNum.setText(DataParseUtil.addComma(String.valueOf((new Double(Double
                                        .valueOf(item.getBalance()))).intValue())));
                            }
                        }
                        // The RMB row follows the stored flag, while the e-money and points rows
                        // are only ever made visible and are never hidden here.
                        if (GlobalVariables.getInstance(WalletMainActivity.this).isChannelRmbOpen()) {
                            mRmbLin.setVisibility(View.VISIBLE);
                        } else {
                            mRmbLin.setVisibility(View.GONE);
                        }
                    }

                }

            }

        }.initDialog(mServerCmd.getDialog()));
    }

    /**
     * 跳转到设置界面
     */
    private void gotoSettingPage() {
        Intent intent = new Intent(WalletMainActivity.this, WalletSettingActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到设置密码界面
     */
    private void gotoSetPasswordPage() {
        Intent intent = new Intent(WalletMainActivity.this, WalletSetPasswordConfirmActivity.class);
        // The "first_set_password" extra tells the password screen it is setting a password for
        // the first time.
        intent.putExtra("page_type_key", "first_set_password");
        startActivity(intent);
    }

    /**
     * 跳转到注册界面
     */
    private void gotoRegisterPage() {
        Intent intent = new Intent(WalletMainActivity.this, WalletRegisterActivity.class);
        // Registration is opened with the "reg_first_set_password" type, because an unbound user
        // has no password yet.
        intent.putExtra("reg_page_type_key", "reg_first_set_password");
        startActivity(intent);
    }

    /**
     * 跳转到充值页面
     */
    private void gotoChargePage() {
        Intent intent = new Intent(WalletMainActivity.this, WalletChargeActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu_main, menu);
        mSkin.enableMenuChangeable(this, menu, R.menu.wallet_menu_main);
        MenuItem item = menu.findItem(R.id.wallet_action_settings);
        // Replaces the settings icon with the drawable returned by CommonSkinUtils for the current
        // skin.
        item.setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_set));
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances are queried again on each resume, so they update after returning from charge or
        // other wallet screens.
        getEmoney();
    }

    private void initEvent() {
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Offline, the tap is not consumed and no check starts.
                if (!NetworkUtil.checkNetWorkState(WalletMainActivity.this)) {
                    return false;
                }
                // Binding is checked first; the password query runs only inside a positive binding
                // result.
                checkIsBindMobile(new IsbindMobileCallback() {
                    @Override
                    public void onIsBindResult(boolean isBind) {
                        if (isBind) {
                            //查询是否设置过密码
                            checkIsSetpasswordYet(new IsSetPasswordYet() {
                                @Override
                                public void onIsSetResult(boolean isSet) {
                                    if (isSet) {
                                        gotoSettingPage();
                                    }
                                    else {
                                        gotoSetPasswordPage();
                                    }
                                }
                            });

                        }
                        else {
                            // 没有绑定手机号
                            gotoRegisterPage();
                        }
                    }
                });

                // The tap is consumed at once even though the page to open is chosen later by the
                // asynchronous callbacks.
                return true;
            }
        });
        backAction();
        chargeLin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoChargePage();
            }
        });

        mBillDetailTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletMainActivity.this, WalletBillNoDetailActivity.class);
                startActivity(intent);
            }
        });
        
        mWithdrawLin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both withdraw entries only show a toast and open no page.
				ToastUtil.show(R.string.module_wallet_struggling_coding);
			}
		});
        
        mRmbwithDrawLin.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ToastUtil.show(R.string.module_wallet_struggling_coding);
            }
        });
    }

    private void initView() {
        mToolbar = (Toolbar) findView(R.id.module_wallet_main_title);
        setSupportActionBar(mToolbar);
        mEmoney = findView(R.id.module_wallet_balance_tv);
        myEmoney = findView(R.id.module_wallet_main_my_nd_money);
        mRmbmoneyName = findView(R.id.module_wallet_rmb_money);
        // The RMB label uses the same format string as the e-money label, filled with the RMB name
        // from GlobalVariables.
        mRmbmoneyName.setText(getResources().getString(R.string.module_wallet_my_nd_money, GlobalVariables
                .getInstance(WalletMainActivity.this).getWallet_rmb_name()));
        mRmbmoneyBalance = findView(R.id.module_wallet_rmb_balance_tv);
        mRmbwithDrawLin = findView(R.id.module_wallet_withdraw_rmbmoney);
        // Writes the configured e-money name into the static WalletConstants.ND_EMONEY_NAME, which
        // the next line reads, and so does any other code that uses that field.
        WalletConstants.ND_EMONEY_NAME = GlobalVariables.getInstance(WalletMainActivity.this).getWallet_emoney_name();
        myEmoney.setText(getResources().getString(R.string.module_wallet_my_nd_money, WalletConstants.ND_EMONEY_NAME));
        chargeLin = findView(R.id.module_wallet_charge_nd_money);
        mBillDetailTv = findView(R.id.module_wallet_bill_detail);
        mWithdrawLin = findView(R.id.module_wallet_withdraw_money);
        // Rows: rela1 holds e-money, rela2 holds RMB and rela3 holds points; getEmoney changes
        // their visibility.
        mRmbLin = findView(R.id.wallet_main_rela2);
        mEmoneyLin = findView(R.id.wallet_main_rela1);
        mPointLin = findView(R.id.wallet_main_rela3);
        mPointNum = findView(R.id.wallet_point_num);
    }

}
