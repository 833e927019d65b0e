/*
 * Lists the user's records in one PK and opens a record's result on tap. onCreate registers with
 * the event bus, then loads up to PAGE_SIZE records from the gateway sorted by create time,
 * descending. showRecords turns each record into a challenger-and-defender row with its date.
 * onDestroy undoes both the registration and the load, and a CLOSE_RECORD_EVENT on the bus
 * finishes the screen.
 */
package com.nd.ele.android.exp.main.vp.records;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.PkRecord;
import com.nd.ele.android.exp.data.util.TimeUtils;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.common.constant.ExpBundleKey;
import com.nd.ele.android.exp.main.common.helper.ExpAppHelper;
import com.nd.ele.android.exp.main.vp.result.PkResultActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 答题记录页面: the user's records of the PK, newest first; a record opens its result. A new
 * challenge from a result closes the list (CLOSE_RECORD_EVENT).
 */
public class RecordsActivity extends AppCompatActivity {
    /**
     * Only the first page is requested, so at most 50 records are listed.
     */
    private static final int PAGE_SIZE = 50;

    private Subscription mSubscription;

    public static void launch(Context context, String pkId) {
        Intent intent = new Intent(context, RecordsActivity.class).putExtra(ExpBundleKey.PK_ID, pkId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_exp_activity_list);
        ((TextView) findViewById(R.id.tv_list_title)).setText(R.string.ele_exp_pk_records);
        // Registering before the load starts means a close event is caught even while the list is
        // still loading; the matching unregister is in onDestroy.
        EventBus.register(this);
        // The call passes the PK id, a null second argument, a start of 0, the page size, the sort
        // field and the sort direction.
        mSubscription = ExpAppHelper.getInstance().getDataLayer().getPkGatewayService()
                .getPkSearch(getIntent().getStringExtra(ExpBundleKey.PK_ID), null, 0, PAGE_SIZE, "create_time", "desc")
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<PagerContainer<PkRecord>>() {
                    @Override
                    public void call(PagerContainer<PkRecord> records) {
                        showRecords(records.getItems());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ((TextView) findViewById(R.id.tv_list_empty)).setText(throwable.getMessage());
                    }
                });
    }

    private void showRecords(final List<PkRecord> records) {
        // Rows are built in the same order as records, so a row's position is also that record's
        // index in the click handler.
        List<String> rows = new ArrayList<>();
        for (PkRecord record : records) {
            rows.add(getString(R.string.ele_exp_pk_record, record.getChallenger().getDisplayName(),
                    record.getDefender().getDisplayName(), TimeUtils.isoToDateString(record.getCreateTime())));
        }
        ListView list = (ListView) findViewById(R.id.lv_list);
        // The empty view shows when there are no rows, and it also carries the error text from a
        // failed load.
        list.setEmptyView(findViewById(R.id.tv_list_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PkResultActivity.launch(RecordsActivity.this, records.get(position).getId());
            }
        });
    }

    /**
     * The bus finds this private handler through the annotation by event name, so it has no
     * callers in this class.
     */
    @ReceiveEvents(name = "CLOSE_RECORD_EVENT")
    private void onCloseRecord() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from reaching a finishing activity, and then the
        // load is cancelled.
        EventBus.unregister(this);
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
