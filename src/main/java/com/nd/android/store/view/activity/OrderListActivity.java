/*
 * Hosts the user's order lists as swipeable pages under a tab strip, one page for each entry in
 * TAB_TYPES. onCreate sets up the toolbar and builds a FragmentPagerAdapter whose pages are
 * OrdersFragment instances, each made with the matching type and one shared ActivityCallBack. It
 * then links the TabLayout to the ViewPager and adds an OrderTabSelectedListener. The
 * ActivityCallBack interface lets a page ask for the current type and read or set whether a pay
 * result should be handled.
 */
package com.nd.android.store.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.view.fragment.OrdersFragment;

/**
 * The user's orders in tabs: all, waiting for payment, waiting for receipt, received.
 */
public class OrderListActivity extends NewStoreBaseActivity {
    /**
     * The OrdersFragment type of each tab.
     */
    private static final int[] TAB_TYPES = {0, 1, 2, 4};
    /**
     * Parallel to TAB_TYPES: getPageTitle looks up the title by the same position, so both arrays
     * must keep the same order. TAB_TITLES must also be at least as long, since getCount comes
     * from TAB_TYPES.
     */
    private static final int[] TAB_TITLES = {R.string.store_order_all, R.string.store_wait_pay, R.string.store_wait_receive,
            R.string.store_finish_receive};
    FragmentPagerAdapter mAdapter;
    ViewPager mMainViewPager;
    boolean mShouldHandlePayResult;

    /**
     * Handed to every OrdersFragment page so a page can query the current tab type and read or set
     * the pay-result flag through one object.
     */
    public interface ActivityCallBack {
        int getCurrentFragmentType();

        void setShouldHandlePayResult(boolean flag);

        boolean shouldHandlePayResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_order_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_my_orders);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // One callback object serves every page, so any state it holds is common to all tabs.
        final ActivityCallBack callBack = new OrderListActivityCallback(this);
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only when it has no fragment for the position yet; e.g.
                // position 3 gives type 4, not 3, because the types skip 3.
                return OrdersFragment.getInstance(TAB_TYPES[position], callBack);
            }

            @Override
            public int getCount() {
                return TAB_TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        };
        mMainViewPager = (ViewPager) findViewById(R.id.view_pager);
        mMainViewPager.setAdapter(mAdapter);
        TabLayout tabs = (TabLayout) findViewById(R.id.tab_layout);
        // Builds the tabs from the pager's adapter and its page titles, which is why setAdapter
        // has to come first.
        tabs.setupWithViewPager(mMainViewPager);
        tabs.addOnTabSelectedListener(new OrderTabSelectedListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the activity rather than navigating to a parent, then lets the base class run its
        // own handling.
        finish();
        return super.onSupportNavigateUp();
    }
}
