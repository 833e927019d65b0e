/*
 * Lets the user cancel an order by choosing a reason and adding an optional remark. Callers start
 * it with startForResult, which puts the order id, currency and amount in the Intent; onCreate
 * reads them back and finishes at once if the id is empty. The reason field cannot be typed in,
 * and tapping it or img_reason opens OrderCancelReasonActivity for a result. Both fields carry
 * EditCheckWatcher with an EditListener. The finish menu item starts disabled, and choosing it
 * calls commit, which posts the cancel command with success and error callbacks.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.core.EventReporter;
import com.nd.android.store.core.NumberFormatter;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.core.ToastUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 取消订单
 *
 */
public class OrderCancelActivity extends NewStoreBaseActivity implements View.OnClickListener {

    private static final String TAG = OrderCancelActivity.class.getSimpleName();
    /**
     * Tags the reason-chooser request so onActivityResult accepts only that result.
     */
    public static final int REQUEST_CODE_REASON = 1;

    EditText mEtReason;
    EditText mEtRemark;
    protected String mOrderId;

    protected static final String KEY_GOOD_AMOUNT = "amount";
    protected static final String KEY_GOOD_CURRENCY = "currency";

    protected MenuItem mFinishMenuItem;

    protected double mAmount;
    protected String mCurrency;

    /**
     * Upper limit on the remark, measured by NumberFormatter.countWords, not by character count.
     */
    protected static final int MAX_REMARK = 250;

    private Toolbar mToolbar;

    public OrderCancelActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * True only when the trimmed reason is non-blank and the trimmed remark counts at most 250;
     * for example, a chosen reason with a remark counting 251 gives false.
     */
    private boolean checkAvailable() {
        if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
            return false;
        }
        return ((int) NumberFormatter.countWords(mEtRemark.getText().toString().trim()) <= MAX_REMARK);
    }

    private void commit() {
        // Loading is locked before the command is posted, so the screen is blocked while the
        // cancel request runs.
        lockLoadDataByBlock();
        postCommand(new CancelSuccessCallback(this, this), new CancelErrorCallback(this, this));
    }

    private void gotoCancelReasonActivity() {
        Intent intent = new Intent(this, OrderCancelReasonActivity.class);
        startActivityForResult(intent, REQUEST_CODE_REASON);
    }

    private void iniView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.store_cancel_order);

        findViewById(R.id.img_reason).setOnClickListener(this);

        initReasonEdit();


        // A missing or empty currency extra falls back to "CHANNEL_CASH", so getPrice uses channel
        // formatting.
        String currency = "";
        if (!TextUtils.isEmpty(mCurrency)) {
            currency = mCurrency;
        } else {
            currency = "CHANNEL_CASH";
        }
        double amount = mAmount;

        TextView txtAmount = (TextView) findViewById(R.id.txt_amount);
        txtAmount.setText(getPrice(this, currency, amount));


        mEtRemark = (EditText) findViewById(R.id.et_remark);
        // The remark field is looked up here, while the reason field is set up in initReasonEdit.
        initEditCheckPayButton(mEtRemark, new RemarkEditListener(this));
    }

    private void initEditCheckPayButton(EditText editText, EditListener listener) {
        EditCheckWatcher textWatcher = new EditCheckWatcher(this, listener);
        editText.addTextChangedListener(textWatcher);
    }

    private void initReasonEdit() {
        mEtReason = (EditText) findViewById(R.id.et_reason);
        // Without a key listener the field takes no typed input; it is filled only from the
        // chooser's result.
        mEtReason.setKeyListener(null);
        mEtReason.setOnClickListener(this);

        initEditCheckPayButton(mEtReason, new ReasonEditListener(this));
    }

    public static void startForResult(Activity context, int requestCode, String orderId, String currency, double amount) {
        Intent intent = new Intent(context, OrderCancelActivity.class);
        // The literal "ORDER_ID" must match the key onCreate reads, or the screen closes with the
        // invalid-id tip.
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra(KEY_GOOD_CURRENCY, currency);
        intent.putExtra(KEY_GOOD_AMOUNT, amount);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Enables the finish menu item exactly when checkAvailable passes; it uses mFinishMenuItem,
     * assigned in onCreateOptionsMenu.
     */
    final void updateFinishButton() {
        if (!checkAvailable()) {
            mFinishMenuItem.setEnabled(false);
        } else {
            mFinishMenuItem.setEnabled(true);
        }
    }

    protected String getPrice(Context context, String currency, double amount) {
        // "CHANNEL_CASH" goes through channel-specific formatting; any other currency is formatted
        // with its unit.
        if (currency.equals("CHANNEL_CASH")) {
            return StoreUtils.formatPriceByChannel(context, currency, amount);
        } else {
            return StoreUtils.formatPriceWithUnit(context, currency, amount);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is applied only for REQUEST_CODE_REASON, RESULT_OK and non-null data; setText
        // also fires the text watcher added in initReasonEdit.
        if (requestCode == REQUEST_CODE_REASON && resultCode == RESULT_OK && data != null) {
            String reason = data.getStringExtra("cancel_order_reason");
            mEtReason.setText(reason);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the icon and the read-only field open the reason chooser.
        if (id == R.id.img_reason || id == R.id.et_reason) {
            gotoCancelReasonActivity();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_cancel_order_activity);

        EventReporter.getInstance().reportEvent(this, "social_shop_cancelOrder_view");

        mOrderId = getIntent().getStringExtra("ORDER_ID");

        // An empty id shows a tip, logs and finishes, and the return skips iniView, so no views
        // are set up.
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtils.showResTips(R.string.store_invalid_order_id);
            Logger.e(TAG, "order id is empty");
            finish();
            return;
        }

        // A missing amount extra reads as 0.
        mAmount = getIntent().getDoubleExtra(KEY_GOOD_AMOUNT, 0);
        mCurrency = getIntent().getStringExtra(KEY_GOOD_CURRENCY);

        iniView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the store_deliver_address menu; its item serves as the finish button and stays
        // disabled until the input is valid.
        getMenuInflater().inflate(R.menu.store_deliver_address, menu);
        mFinishMenuItem = menu.findItem(R.id.store_menu_deliver_address);
        mFinishMenuItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.store_menu_deliver_address) {
            EventReporter.getInstance().reportEvent(this, "social_shop_cancelOrder_submit");
            commit();
            return true;
        }
        // Returns false for any other item so it is not consumed here.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Called by the text watcher after a field's text changes, so each field can react to the
     * edit.
     */
    protected interface EditListener {

        void afterTextChanged();
    }

}
