/*
 * Shows and changes the small-amount password-free payment setting for one payment channel, which
 * is read from the launching intent and defaults to CHANNEL_EMONEY. onCreate binds the views,
 * wires the switch and toolbar, then asks the server for the current config. The success callback
 * fills the label-to-id map, sets the switch and the saved prior state, and binds the limit
 * picker. Switch, picker and back handling share switchStatus and curSelectNum. On back, if the
 * state or limit changed, the change goes to a password confirm screen with request code 2, and an
 * OK result from it closes this screen.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.cmd.ModuleWalletServerInf;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletExemptPwdInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletExemptPwdPennyPayItem;
import com.nd.sdp.star.wallet.module.userinterface.IWalletPaymentSettingCallBack;
import com.nd.sdp.star.wallet.module.widget.SlideSwitch;
import com.nd.sdp.star.wallet.module.widget.WalletAvoidPassNumPopWin;
import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WalletPaymentSettingActivity extends BaseActivity implements IWalletPaymentSettingCallBack{

	private LinearLayout mAvoidPasswordNum = null;

	private SlideSwitch mSwitch = null;// 小额免密支付开关

	private TextView mExemptLimit = null;

	private ModuleWalletServerInf serverCmd = null;

	/**
	 * Insertion order follows the server list, so the first key is the first listed limit; a later
	 * item with the same name and unit replaces the earlier id.
	 */
	private Map<String, String> numMap = new LinkedHashMap<String, String>();// key = 免密额度  value = payItemId

	private String curSelectNum = null;// 当前额度

	private boolean switchStatus = false;// 小额免密开关状态 true-开启状态  false-关闭状态

	/**
	 * Switch state as loaded from the server; backBtnDeal compares it with switchStatus to decide
	 * whether anything changed.
	 */
	private boolean mOldStatus;// 之前小额免密开关状态

	private String pennyCurrId = null;// 小额免密ID

	private TextView mPwdMaxNumtv = null;

	/**
	 * Stays null when no server item matches pennyCurrId.
	 */
	private String mOldNumberLimit = null;//记录修改前的额度
	
	private Intent intent = null ;
	
	private String paymentChannel = null;//传入支付来源渠道
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_wallet_payment_setting);
		// Must exist before initData, which takes its dialog and sends the query through it.
		serverCmd = new ModuleWalletServerInfImpl(this);
		//获取支付方式来源
		intent = getIntent();
		if (intent == null) {
			//默认emoney支付渠道
			paymentChannel = "CHANNEL_EMONEY";
		}else {
			paymentChannel = intent.getStringExtra("payment_channel");
			//未传入支付渠道,赋予默认emoney
			if (paymentChannel == null) {
				paymentChannel = "CHANNEL_EMONEY";
			}
		}
		// Views are looked up first because initEvent and initData both use them.
		initView();
		initEvent();
		initData();
	}

	/**
	 *信息初始化
	 */
	private void initData() {
		WalletHttpCallback<ModuleWalletExemptPwdInfo>  WalletCallback  = new  WalletHttpCallback<ModuleWalletExemptPwdInfo>()  {
			@Override
			public void onHttpSuccess(ModuleWalletExemptPwdInfo moduleWalletExemptPwdInfo){
				try{
					if (moduleWalletExemptPwdInfo != null) {
						//当前小额免密ID
						pennyCurrId = moduleWalletExemptPwdInfo.getPennyCurrId();
						List<String> list = new ArrayList<String>();
						// Empty placeholder, so the picker still gets a non-null item when no
						// listed id matches the current one.
						ModuleWalletExemptPwdPennyPayItem currItem = new ModuleWalletExemptPwdPennyPayItem();
						// Each item becomes a label of name plus unit; the item whose id matches
						// the current id also sets the shown limit and the old limit.
						for (ModuleWalletExemptPwdPennyPayItem ModuleWalletExemptPwdPennyPayItem : moduleWalletExemptPwdInfo.getPennyPayLists()) {
							if (ModuleWalletExemptPwdPennyPayItem.getPayItemId().equals(pennyCurrId)) {
								mExemptLimit.setText(ModuleWalletExemptPwdPennyPayItem.getPayItemName() + ModuleWalletExemptPwdPennyPayItem.getUnit());
								mOldNumberLimit = ModuleWalletExemptPwdPennyPayItem.getPayItemName() + ModuleWalletExemptPwdPennyPayItem.getUnit();
								currItem = ModuleWalletExemptPwdPennyPayItem;
							}
							numMap.put(ModuleWalletExemptPwdPennyPayItem.getPayItemName() + ModuleWalletExemptPwdPennyPayItem.getUnit(), ModuleWalletExemptPwdPennyPayItem.getPayItemId());
							list.add(ModuleWalletExemptPwdPennyPayItem.getPayItemName() + ModuleWalletExemptPwdPennyPayItem.getUnit());
						}
						// 有当前免密ID则为开启状态
						if (pennyCurrId != null && !pennyCurrId.isEmpty()) {
							mSwitch.setState(true);
							switchStatus = true;
							mOldStatus = true;
						}else {
							mSwitch.setState(false);
							switchStatus = false;
							mOldStatus = false;
						}
						//初始化选择控件监听
						setMAvoidPasswordNumEvent(currItem,moduleWalletExemptPwdInfo,list);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			@Override
			public void	onHttpFail(Exception ex){
				showExceptionMessage(ex);
			}
		}.initDialog(serverCmd.getDialog());
		// The result arrives through the callback above, which shows the dialog from serverCmd.
		serverCmd.queryExemptPwdConfig(paymentChannel,WalletCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 matches onSettingExemptPwd; only an OK result that carries data closes
		// this screen.
		if (Activity.RESULT_OK == resultCode && 	2 == requestCode) {
			if (data != null) {
				data.getBooleanExtra("penny_exempt_pwd_result" , false);
				AppManager.getInstance().finishActivity(this);
			}
		}
	}

	/**
	 * 初始监听
	 */
	private void initEvent() {
		mSwitch.setSlideListener(new SlideSwitch.SlideListener() {
			@Override
			public void open() {
				switchStatus = true;
				mPwdMaxNumtv.setTextColor(getResources().getColor(R.color.module_wallet_text_color1));
				// Turning the switch on preselects the first limit when there is no current id.
				initFirstSelectItemData();
				mExemptLimit.setVisibility(View.VISIBLE);

			}
			@Override
			public void close() {
				switchStatus = false;
				mPwdMaxNumtv.setTextColor(getResources().getColor(R.color.module_wallet_text_color4));
				mExemptLimit.setVisibility(View.INVISIBLE);
			}
		});
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				backBtnDeal();
			}
		});
	}

	/**
	 * 返回键处理
	 */
	private void backBtnDeal() {
		// Both off closes the screen, and any on/off change submits. When both are on, it submits
		// only if a limit was picked that differs from the old one, e.g. old "50" and picked "100"
		// submits, while picking "50" again just closes.
		if (!mOldStatus && !switchStatus) {
			AppManager.getInstance().finishActivity(this);
		}else {
			if (!mOldStatus) {
				onSettingExemptPwd();
			}else {
				if (!switchStatus) {
					onSettingExemptPwd();
				}else {
					if (curSelectNum != null) {
						if (!mOldNumberLimit.equals(curSelectNum)) {
							onSettingExemptPwd();
						}else {
							AppManager.getInstance().finishActivity(this);;
						}
					}else {
						AppManager.getInstance().finishActivity(this);;
					}
				}
			}
		}
	}
	
	/**
	 * 默认选择第一个免密额度
	 */
	private void initFirstSelectItemData() {
		// With no limits loaded, curSelectNum stays null.
		if (numMap == null || numMap.size() <= 0) {
			return;
		}
		// When the server already has a current id, its label stays as shown.
		if (pennyCurrId == null || "".equals(pennyCurrId)) {
			Set<Map.Entry<String, String>> entrys = numMap.entrySet();
			// Takes only the first key in insertion order, then stops.
			for (Map.Entry<String, String> entry : entrys) {
				curSelectNum = entry.getKey();
				break;
			}
			mExemptLimit.setText(curSelectNum);
		}
	}

	private void initView() {
		mAvoidPasswordNum = (LinearLayout) findView(R.id.module_wallet_setting_payment_setting_small_avoid_pass_max_num);
		mSwitch = (SlideSwitch) findView(R.id.module_wallet_small_avoid_pass_switch);
		mExemptLimit = (TextView) findView(R.id.tv_exempt_limit);
		mPwdMaxNumtv = (TextView) findView(R.id.wallet_expwd_maxnum);
		setToolbar(R.string.module_wallet_pay_setting);
	}

	/**
	 * 初始免密额度选择
	 * @param currItem
	 * @param result
	 * @param numList
	 */
	private void setMAvoidPasswordNumEvent(final ModuleWalletExemptPwdPennyPayItem currItem, final ModuleWalletExemptPwdInfo result, final List<String> numList) {
		// Bound only after data loads; clicks do nothing while the switch is off.
		mAvoidPasswordNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (switchStatus) {
					showNumSelectPopWin(currItem,result, numList);
				}
			}
		});
	}

	/**
	 * 处理选择免密额度
	 * @param currItem
	 * @param result
	 * @param numList
	 */
	private void showNumSelectPopWin(final ModuleWalletExemptPwdPennyPayItem currItem, final ModuleWalletExemptPwdInfo result, List<String> numList) {
		// 选择回调
		WalletAvoidPassNumPopWin rpPopWin = new WalletAvoidPassNumPopWin.Builder(WalletPaymentSettingActivity.this, new WalletAvoidPassNumPopWin.OnNumPickedListener() {
			@Override
			public void onNumPickCompleted(String amount) {
				// The picked label drives the change check in backBtnDeal and the id lookup in
				// onSettingExemptPwd.
				curSelectNum = amount;
				mExemptLimit.setText(curSelectNum);
			}
		}).build().initPickerViews(numList);
		rpPopWin.showPopWin(WalletPaymentSettingActivity.this);
		// Preselects the current item's label in the picker.
		rpPopWin.setSelect(currItem.getPayItemName() + currItem.getUnit(),numList);
	}

	/**
	 * 免密额度逻辑
	 */
	@Override
	public void onSettingExemptPwd() {
		Intent intent = new Intent(this, WalletSetPasswordConfirmActivity.class);
		intent.putExtra("page_type_key","exempt_password");
		// When on, sends the id of the selected label; if no limits were loaded, curSelectNum is
		// null and the map lookup gives null. When off, it sends an empty id.
		intent.putExtra("penny_curr_id",switchStatus ? numMap.get(curSelectNum) : "");
		// "1" means the switch is on, "0" means it is off.
		intent.putExtra("penny_status",switchStatus ? "1" : "0");
		intent.putExtra("wallet_exempt_payment_channel_code",paymentChannel);
		startActivityForResult(intent,2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bl = false;
		// Routes the back key through backBtnDeal so that a changed setting goes to confirmation,
		// and returns true to consume the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backBtnDeal();
			bl = true;
		}else {
			bl = super.onKeyDown(keyCode, event);
		}
		return bl;
	}
}
