/*
 * Bottom sheet where the user switches the payment channel or cancels the payment. On create it
 * reads source_component_id and payment_channel from the intent, asks the wallet server for
 * balances to label the current e-money channel, and observes a key-value provider whose values
 * decide whether the Alipay and WeChat rows appear. Picking one of those rows sets a global
 * default channel type, fires a channel-change event with the order id, and finishes the page. The
 * close button, taps on the outer container and the back key instead fire a cancel result and a
 * close-page event. The provider observer is kept in fields so onDestroy can remove it.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseTransparentActivity;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.EmoneyBalanceItem;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryEmoneyBalanceResultInfo;
import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.WalletConstants;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;

public class WalletPayChannelSelectActivity extends BaseTransparentActivity  {
	private LinearLayout alipay_lin = null;
	private LinearLayout wechatpay_lin = null;
	private ImageButton close_btn = null;
	private TextView ndmoney_tv= null;
	private TextView ndmoney_name_tv = null;
	/**
	 * Empty until onCreate, then whatever the intent carries, which is null when the extra is
	 * absent; it is sent with every event this page fires.
	 */
	private String source_component_id = "";
	private Intent intent = null;
	private RelativeLayout mainContainer = null;
	/**
	 * Code of the channel currently in use, such as CHANNEL_EMONEY or CHANNEL_EMONEY_RMB, matched
	 * against the codes of the returned balance items.
	 */
	private String payment_channel = null;
	private LinearLayout ndPayLin = null;
	private ImageView mImgNdCoin = null;
	/**
	 * These three are filled by initCashViewByServerChannel and read in onDestroy; the key must be
	 * the same string used when adding the observer, or removal will not find it.
	 */
	private IKvDataProvider mChannelProvider = null;
	private String mChannelKey = null;
	private IKvDataObserver mChannelObserver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_wallet_pay_channel_select);
		if(getIntent() != null){
			intent = getIntent();
			source_component_id = intent.getStringExtra("source_component_id");
			payment_channel = intent.getStringExtra("payment_channel");
		}

		// Views must be bound before listeners are attached and before either request whose
		// callbacks write into them.
		initView();
		initEvent();
		getEmoneyBalance();
		initCashViewByServerChannel();

		// Slides the page up on entry; 0 gives the page underneath no exit animation.
		overridePendingTransition(R.anim.module_wallet_push_up_in, 0);
	}

	/**
	 * Builds the provider key as the JSON text of an object holding source_component_id and
	 * payment_channel, registers the observer under that key, then reads it. The value returned by
	 * getString is discarded, so the cash rows change only through onChange. Any exception is
	 * printed and the rows are left as the layout has them.
	 */
	private void initCashViewByServerChannel() {
		try{
			IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider
					("com.nd.sdp.component.payment:support_payment_channel");

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("source_component_id", source_component_id);
			jsonObject.put("payment_channel", payment_channel);

			mChannelProvider = provider;
			mChannelKey = jsonObject.toString();
			mChannelObserver = new IKvDataObserver() {
				@Override
				public void onChange(KvDataProviderBase kvDataProviderBase, String s, String s1) {
					// Plain substring test on the new value: a row is shown only when its channel
					// code appears and the matching switch in GlobalVariables is on; nothing here
					// ever hides a row.
					if(s1.contains("CHANNEL_ALIPAY")) {
						if(GlobalVariables.getInstance(WalletPayChannelSelectActivity.this).isAlipayOpen()) {
							findViewById(R.id.line_alipay).setVisibility(View.VISIBLE);
							alipay_lin.setVisibility(View.VISIBLE);
						}
					}
					if(s1.contains("CHANNEL_WECHAT")) {
						if(GlobalVariables.getInstance(WalletPayChannelSelectActivity.this).isWechatPayOpen()) {
							findViewById(R.id.line_wechat).setVisibility(View.VISIBLE);
							wechatpay_lin.setVisibility(View.VISIBLE);
						}
					}
				}
			};
			provider.addObserver(mChannelKey, mChannelObserver);
			provider.getString(jsonObject.toString());

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queries balances through ModuleWalletServerInfImpl, binding the callback to its dialog via
	 * initDialog, and fills the e-money row from the first item whose code equals payment_channel.
	 * A match on a code other than the two handled below changes nothing.
	 */
	private void getEmoneyBalance() {
		ModuleWalletServerInfImpl module = new ModuleWalletServerInfImpl(this,true);
		WalletHttpCallback<ModuleWalletQueryEmoneyBalanceResultInfo> callback = new WalletHttpCallback<ModuleWalletQueryEmoneyBalanceResultInfo>() {
			@Override
			public void onHttpSuccess(ModuleWalletQueryEmoneyBalanceResultInfo obj) {
				EmoneyBalanceItem[] emoneyBalanceItems = obj.getItems();
				for(int i=0;i<emoneyBalanceItems.length;i++) {
					if(payment_channel.equals(emoneyBalanceItems[i].getCode())) {
						if(payment_channel.equals("CHANNEL_EMONEY")) {
							mImgNdCoin.setImageResource(R.drawable.general_pay_mall_ndintegral_not);
							String wallet_emoney_name = GlobalVariables.getInstance(WalletPayChannelSelectActivity.this).getWallet_emoney_name();
							ndmoney_tv.setText(wallet_emoney_name + getResources().getString(R.string.module_wallet_ndcoin_way));
							String balance = emoneyBalanceItems[i].getBalance();
							// E-money is shown as a whole number: a balance of "12.8" parses to
							// 12.8, intValue truncates it to 12, and the unit is appended.
							double dou = Double.parseDouble(balance);
							int in = new Double(dou).intValue();
							ndmoney_name_tv.setText(in+  emoneyBalanceItems[i].getUnit());

						} else if(payment_channel.equals("CHANNEL_EMONEY_RMB")){
							mImgNdCoin.setImageResource(R.drawable.module_wallet_general_pay_mall_rmb_not);
							String wallet_rmb_name = GlobalVariables.getInstance(WalletPayChannelSelectActivity.this).getWallet_rmb_name();
							ndmoney_tv.setText(wallet_rmb_name + getResources().getString(R.string.module_wallet_ndcoin_way));
							// The RMB balance is shown as the server string unchanged, followed by
							// its unit.
							ndmoney_name_tv.setText(emoneyBalanceItems[i].getBalance()+  emoneyBalanceItems[i].getUnit());
						}
						// Stops at the first matching item.
						break;
					}

				}
			}

			@Override
			public void onHttpFail(Exception e) {
				e.printStackTrace();
				// On failure the error is only reported; the row keeps its layout text.
				BaseTransparentActivity.showExceptionMessage(e);
			}
		}.initDialog(module.getDialog());
		module.queryEmoney(callback);
	}


	/**
	 * The two channel rows switch the channel; the close button and the outer container send the
	 * same cancel sequence that onKeyDown sends for the back key.
	 */
	private void initEvent() {
		alipay_lin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Written to a static field, so the choice outlives this page.
				WalletConstants.DEFAULT_PAY_CHANNEL_TYPE = "cash_pay";
				MapScriptable scriptable = new MapScriptable();
				scriptable.put("payment_channel", "CHANNEL_ALIPAY");
				scriptable.put("source_component_id", source_component_id);
				// order_id is read from the launching intent at click time.
				scriptable.put("order_id", intent.getStringExtra("order_id"));

				AppFactory.instance().triggerEvent(WalletPayChannelSelectActivity.this,
						"wallet_event_change_channel", scriptable);
				AppManager.getInstance().finishActivity(WalletPayChannelSelectActivity.this);
			}
		});
		wechatpay_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flow as the Alipay row, with the WeChat type and channel code.
				WalletConstants.DEFAULT_PAY_CHANNEL_TYPE = "wechat_pay";
				MapScriptable scriptable = new MapScriptable();
				scriptable.put("payment_channel", "CHANNEL_WECHAT");
				scriptable.put("source_component_id", source_component_id);
				scriptable.put("order_id", intent.getStringExtra("order_id"));

				AppFactory.instance().triggerEvent(WalletPayChannelSelectActivity.this,
						"wallet_event_change_channel", scriptable);
				AppManager.getInstance().finishActivity(WalletPayChannelSelectActivity.this);

			}
		});

		close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapScriptable scriptable = new MapScriptable();
				scriptable.put("result", false);
				scriptable.put("code", "PAYMENT/PAY_CANCEL");
				scriptable.put("name", getResources().getString(R.string.module_wallet_pay_cancel));
				scriptable.put("source_component_id", source_component_id);

				// The result event goes first and reports PAY_CANCEL, then the close-page event
				// reuses the same map, and only then does the page finish.
				AppFactory.instance().triggerEvent(WalletPayChannelSelectActivity.this,
						"payment_event_pay_result", scriptable);
				//close page!!
				AppFactory.instance().triggerEvent(WalletPayChannelSelectActivity.this,
						"event_payment_close_paymentorder_page_from_emoney", scriptable);

				AppManager.getInstance().finishActivity(WalletPayChannelSelectActivity.this);
			}
		});

		// Taps on the container itself, outside the panel whose clicks are swallowed below, cancel
		// the same way as the close button.
		mainContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapScriptable scriptable = new MapScriptable();
				scriptable.put("result", false);
				scriptable.put("code", "PAYMENT/PAY_CANCEL");
				scriptable.put("name", getResources().getString(R.string.module_wallet_pay_cancel));
				scriptable.put("source_component_id", source_component_id);

				AppFactory.instance().triggerEvent(WalletPayChannelSelectActivity.this,
						"payment_event_pay_result", scriptable);
				//close page!!
				AppFactory.instance().triggerEvent(WalletPayChannelSelectActivity.this,
						"event_payment_close_paymentorder_page_from_emoney", scriptable);

				AppManager.getInstance().finishActivity(WalletPayChannelSelectActivity.this);
			}
		});

		//防止点击穿透,不做处理
		ndPayLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

	}

	private void initView() {
		alipay_lin = (LinearLayout)findView(R.id.wallet_ll_alipay);
		wechatpay_lin = (LinearLayout) findView(R.id.wallet_ll_wechat);
		close_btn = (ImageButton) findView(R.id.pay_channel_sel_close_img_btn);
		ndmoney_tv = (TextView)findView(R.id.paychannelselbalance);
		ndmoney_name_tv = (TextView)findView(R.id.paychannel_ndmoney_tv);

		mImgNdCoin = (ImageView)findView(R.id.channel_nd_img);

		mainContainer = (RelativeLayout)findView(R.id.module_wallet_channel_main_container);

		ndPayLin = (LinearLayout)findView(R.id.lin1);

		// Copies the configured e-money name into a static constant.
		WalletConstants.ND_EMONEY_NAME = GlobalVariables.getInstance(this).getWallet_emoney_name();

	}

	@Override
	public void finish() {
		// Requests no exit animation instead of the default one.
		overridePendingTransition(0, 0);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The provider holds the observer, which references this activity, so it is removed with
		// the same key. Either field may still be null if initCashViewByServerChannel threw before
		// assigning it.
		if (mChannelProvider != null && mChannelObserver != null) {
			mChannelProvider.removeObserver(mChannelKey, mChannelObserver);
		}
		super.onDestroy();
	}

	/**
	 * Back key cancels the payment and closes the page; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			MapScriptable scriptable = new MapScriptable();
			scriptable.put("result", false);
			scriptable.put("code", "PAYMENT/PAY_CANCEL");
			scriptable.put("name", getResources().getString(R.string.module_wallet_pay_cancel));
			scriptable.put("source_component_id", source_component_id);

			AppFactory.instance().triggerEvent(WalletPayChannelSelectActivity.this,
					"payment_event_pay_result", scriptable);
			//close page!!
			AppFactory.instance().triggerEvent(WalletPayChannelSelectActivity.this,
					"event_payment_close_paymentorder_page_from_emoney", scriptable);
			AppManager.getInstance().finishActivity(WalletPayChannelSelectActivity.this);
			// Returning true consumes the key, so the default back handling does not also run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
