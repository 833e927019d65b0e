package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.nd.android.store.R;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.view.fragment.ChangeFragment;
import com.nd.android.store.view.fragment.RefundFragment;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.service.IAfterSaleService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * After-sale for a received order: the return form (type 1) and the exchange form (type 2) in
 * tabs; submit sends the form of the tab shown.
 */
public class ChangingOrRefundingActivity extends NewStoreBaseActivity {
    int currentType = 1;
    OrderDetail mOrderDetail;
    RefundFragment mRefundFragment;
    ChangeFragment mChangeFragment;
    IAfterSaleService mIAfterSaleService = ServiceFactory.INSTANCE.getAfterSaleService();

    public static void skiptoChangingOrRefundingActivity(Activity activity, OrderDetail orderDetail) {
        activity.startActivity(new Intent(activity, ChangingOrRefundingActivity.class).putExtra("orderdetail", orderDetail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_order_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_after_sale);
        setSupportActionBar(toolbar);
        mOrderDetail = (OrderDetail) getIntent().getSerializableExtra("orderdetail");
        mRefundFragment = RefundFragment.getInstance(mOrderDetail);
        mChangeFragment = ChangeFragment.getInstance(mOrderDetail);
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? mRefundFragment : mChangeFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    mRefundFragment = (RefundFragment) item;
                } else {
                    mChangeFragment = (ChangeFragment) item;
                }
                return item;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return StoreUtils.getOrderActionLabel(ChangingOrRefundingActivity.this, position + 1);
            }
        });
        pager.addOnPageChangeListener(new AfterSaleTypePageListener(this));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.store_deliver_address, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.store_menu_deliver_address) {
            return super.onOptionsItemSelected(item);
        }
        AfterSaleRequsetInfo request = currentType == 1 ? mRefundFragment.getRequestInfo() : mChangeFragment.getRequestInfo();
        if (request != null) {
            Observable.create(new AfterSaleOnSubscribe(this, request)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new AfterSaleSubscriber(this));
        }
        return true;
    }

    /**
     * A message with one button; with update, the button also tells the order lists and closes the
     * screen.
     */
    final void alertDialog(String msg, boolean update) {
        StoreUtils.buildPositiveDialog(this, msg, R.string.store_confirm, new AfterSaleDialogCallback(this, update), false).show();
    }
}
