/*
 * Lists the PKs with their begin and end dates and opens a PK's prepare page through the container
 * on tap. onCreate loads the first page from the PK service off the UI thread. showPks turns each
 * PK into a row and keeps the list for the click handler. The load is cancelled in onDestroy.
 */
package com.nd.ele.android.exp.main.vp.sample.list;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.PkInfo;
import com.nd.ele.android.exp.data.util.TimeUtils;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.common.helper.ExpAppHelper;
import com.nd.ele.android.exp.main.common.helper.ExpMainGoPageHelper;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 在线擂台列表: the PKs with their time windows; a PK opens its prepare page.
 */
public class SampleListContainerActivity extends AppCompatActivity {
    /**
     * Only the first page is fetched, so at most 50 PKs appear.
     */
    private static final int PAGE_SIZE = 50;

    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_exp_activity_list);
        ((TextView) findViewById(R.id.tv_list_title)).setText(R.string.ele_exp_pk_list);
        // The call passes null as its first and last arguments, 0 as the start and PAGE_SIZE as
        // the count.
        mSubscription = ExpAppHelper.getInstance().getDataLayer().getPkService().getPks(null, 0, PAGE_SIZE, null)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<PagerContainer<PkInfo>>() {
                    @Override
                    public void call(PagerContainer<PkInfo> pks) {
                        showPks(pks.getItems());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ((TextView) findViewById(R.id.tv_list_empty)).setText(throwable.getMessage());
                    }
                });
    }

    private void showPks(final List<PkInfo> pks) {
        // Rows follow the order of pks, so the clicked position indexes the same PK.
        List<String> rows = new ArrayList<>();
        for (PkInfo pk : pks) {
            rows.add(getString(R.string.ele_exp_pk_row, pk.getName(), TimeUtils.isoToDateString(pk.getBeginTime()),
                    TimeUtils.isoToDateString(pk.getEndTime())));
        }
        ListView list = (ListView) findViewById(R.id.lv_list);
        // The empty view shows when no PKs come back, and it holds the error text if the load
        // fails.
        list.setEmptyView(findViewById(R.id.tv_list_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Goes through AppFactory with the prepare URL rather than starting an activity
                // directly, so the container resolves which page serves it.
                AppFactory.instance().goPage(SampleListContainerActivity.this, ExpMainGoPageHelper.generatePkPrepare(pks.get(position).getId()));
            }
        });
    }

    @Override
    protected void onDestroy() {
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
