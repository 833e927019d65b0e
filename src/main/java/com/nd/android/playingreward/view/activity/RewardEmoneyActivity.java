/*
 * E-money reward screen: the user types an amount, and a valid tap builds an order and passes it
 * to RewardPayManager. SummaryTextWatcher keeps mAmount, the button state, the shown total and the
 * warning bar in step with the input. PayResultReceiver feeds pay-result events from the event bus
 * to mPayUtil, whose listener is an EmoneyActionHandler. onCreate must find the views before
 * initView wires them. The result code returned to the caller is whatever mStatus holds when
 * finish() runs.
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.playingreward.R;
import com.nd.android.playingreward.utils.NetworkUtils;
import com.nd.android.playingreward.utils.ToastUtils;
import com.nd.android.playingreward.view.model.RewardInfo;
import com.nd.android.playingreward.view.pay.RewardPayManager;
import com.nd.android.playingreward.view.widget.TopWarningBar;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.trade.sdk.trade.bean.ChildOrder;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.PayInfo;

import java.util.ArrayList;
import java.util.List;

public class RewardEmoneyActivity extends RewardBaseActivity implements View.OnClickListener {
   public static final String TAG = RewardEmoneyActivity.class.getCanonicalName();
   /**
    * The longest summary, in characters, that verify accepts.
    */
   protected static final int MAX_SUMMARY = 50;
   protected static int ERROR = 30;
   /**
    * Result code reported by finish(). It starts at 0 (RESULT_CANCELED) and changes through
    * finish(int).
    */
   protected int mStatus = 0;
   protected Button mBtnReward;
   protected TextView mTxtRewardMoney;
   protected EditText mEdtRewardMoney;
   protected TextView mTxtLabel;
   protected TextView mTxtUnit;
   protected RewardInfo mRewardInfo;
   protected TopWarningBar mWarningBar;
   protected RewardPayManager mPayUtil;
   /**
    * Parsed from the edit box by SummaryTextWatcher; createOrder uses it as the child price, the
    * goods amount and the pay amount.
    */
   protected long mAmount;
   /**
    * Read from a string resource in initView; amounts above it disable the button.
    */
   protected int mMaxAmount;
   /**
    * Created along with the activity, so the same instance is registered in onCreate and
    * unregistered in onDestroy.
    */
   protected EventReceiver mEventReceiver = new PayResultReceiver(this);
   protected Toolbar mToolbar;

   public RewardEmoneyActivity() {
      if (Boolean.FALSE) {
         System.out.println(Hack.class);
      }
   }

   public static void startActivityForResult(Activity activity, int requestCode, RewardInfo info) {
      Intent intent = new Intent(activity, RewardEmoneyActivity.class);
      intent.putExtra("REWARD_INFO", info);
      activity.startActivityForResult(intent, requestCode);
   }

   /**
    * Builds a one-item order. The goods are the reward id and summary at quantity 1, priced at
    * mAmount in emoney, and the pay block is addressed to the receiving user with no ship fee.
    * Example: typing 20 yields price 20, goods amount 20 and amount 20.
    */
   protected OrderInfo createOrder() {
      OrderInfo order = new OrderInfo();
      List<ChildOrder> orderList = new ArrayList();
      ChildOrder childOrder = new ChildOrder();
      childOrder.setGoodsId(this.mRewardInfo.getId());
      childOrder.setGoodsTitle(this.mRewardInfo.getSummary());
      childOrder.setQuantity(1);
      childOrder.setPrice(this.mAmount);
      childOrder.setCurrency("emoney");
      orderList.add(childOrder);
      PayInfo pay = new PayInfo();
      pay.setPayType("CHANNEL_EMONEY");
      pay.setPaySource(2);
      pay.setGoodsAmount(this.mAmount);
      pay.setShipFee(0.0D);
      pay.setAmount(this.mAmount);
      // The device IP is taken at the time of the tap.
      pay.setPayIp(NetworkUtils.getIpAddress(this));
      pay.setAutoTransfer(1);
      pay.setPayee(this.mRewardInfo.getRecvUserId());
      pay.setPayeeType("1");
      order.setPay(pay);
      order.setItems(orderList);
      order.setBizFlag("award");
      order.setPayType(2);
      return order;
   }

   protected void findView() {
      this.mBtnReward = (Button)this.findViewById(R.id.btn_reward);
      this.mTxtRewardMoney = (TextView)this.findViewById(R.id.txt_reward_money);
      this.mEdtRewardMoney = (EditText)this.findViewById(R.id.edt_reward_money);
      this.mTxtLabel = (TextView)this.findViewById(R.id.txt_money_table);
      this.mTxtUnit = (TextView)this.findViewById(R.id.txt_money_unit);
      this.mWarningBar = (TopWarningBar)this.findViewById(R.id.warning_bar);
      this.mToolbar = (Toolbar)this.findViewById(R.id.toolbar);
   }

   @Override
   public void finish() {
      // Every call reports mStatus as the result, so set mStatus first, as finish(int) does.
      this.setResult(this.mStatus);
      super.finish();
   }

   public void finish(int result) {
      this.mStatus = result;
      this.finish();
   }

   protected void hideSoftInputMethod() {
      View view = this.getWindow().peekDecorView();
      // Does nothing when the window has no decor view yet.
      if (view != null) {
         InputMethodManager inputmanger = (InputMethodManager)this.getSystemService("input_method");
         inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }

   }

   protected void hideWarningBar() {
      // The bar is hidden only when not already gone.
      if (this.mWarningBar.getVisibility() != View.GONE) {
         this.mWarningBar.hide();
      }

   }

   protected void initPay() {
      // onClick and PayResultReceiver use mPayUtil without null checks, so this must run before
      // any click or pay event.
      this.mPayUtil = new RewardPayManager(this);
      this.mPayUtil.setListener(new EmoneyActionHandler(this));
   }

   protected void initView() {
      this.initPay();
      this.setSupportActionBar(this.mToolbar);
      this.getSupportActionBar().setTitle(R.string.reward_emoney_activity_title);
      this.mBtnReward.setOnClickListener(this);
      this.mTxtRewardMoney.setText(String.valueOf(0));
      this.mMaxAmount = StringUtils.toInt(this.getString(R.string.reward_max_emoney_amount));
      // The watcher runs on every edit and drives the button state, the shown total and the
      // warnings.
      this.mEdtRewardMoney.addTextChangedListener(new SummaryTextWatcher(this));
   }

   @Override
   public void onBackPressed() {
      // Sets result 0 before the default back handling runs.
      this.finish(0);
      super.onBackPressed();
   }

   @Override
   public void onClick(View v) {
      // verify runs first, so a rejected summary stops the tap before the keyboard is hidden or
      // the network is checked.
      if (v == this.mBtnReward && this.verify()) {
         this.hideSoftInputMethod();
         // With no network a toast is shown and no order is sent.
         if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showResToast(R.string.reward_network_unavailable);
         } else {
            this.mPayUtil.startPay(this.createOrder());
         }
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.reward_diam_activity);
      this.mRewardInfo = (RewardInfo)this.getIntent().getSerializableExtra("REWARD_INFO");
      if (this.mRewardInfo == null) {
         Logger.e(TAG, "REWARD_INFO is null");
         this.finish();
      } else {
         this.findView();
         this.initView();
         EventBus.registerReceiver(this.mEventReceiver);
      }

   }

   @Override
   protected void onDestroy() {
      // Releases and clears the pay manager, then unregisters the receiver so pay events stop
      // reaching this activity.
      super.onDestroy();
      if (this.mPayUtil != null) {
         this.mPayUtil.release();
         this.mPayUtil = null;
      }

      EventBus.unregisterReceiver(this.mEventReceiver);
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
   }

   @Override
   public boolean onSupportNavigateUp() {
      // Toolbar up navigation reports 0, the same as back.
      this.mStatus = 0;
      this.finish();
      return super.onSupportNavigateUp();
   }

   /**
    * Colors the label, unit and input together; the watcher switches between the highlight and
    * primary colors.
    */
   protected void setHighTextColor(int color) {
      this.mTxtLabel.setTextColor(color);
      this.mTxtUnit.setTextColor(color);
      this.mEdtRewardMoney.setTextColor(color);
   }

   protected void showWarningBar(String message) {
      this.mWarningBar.setText(message);
      // The text is updated every time, but show() runs only when the bar is not already shown.
      if (!this.mWarningBar.isShown()) {
         this.mWarningBar.show();
      }

   }

   // An empty summary or one longer than 50 characters is rejected.
   protected boolean verify() {
      // Checks the RewardInfo summary, not the typed amount; for example, a 51-character summary
      // shows the error toast and returns false.
      String msg = this.mRewardInfo.getSummary();
      if (!TextUtils.isEmpty(msg)) {
         // An empty summary fails without a toast.
         if (msg.length() > MAX_SUMMARY) {
            ToastUtils.showResToast(R.string.reward_emoney_activity_summary_error);
            return false;
         }

         return true;
      }

      return false;
   }
}
