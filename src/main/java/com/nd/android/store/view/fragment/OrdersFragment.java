/*
 * Shows one tab of the user's order list, filtered by order status, with pull-to-refresh,
 * load-more paging and lazy first loading. The first page comes from LoadCacheTask through
 * OrdersCallback and later pages from LoadMoreCommand, and pages loaded with queryComment trigger
 * comment-state and gift-receiver lookups that feed back into the shared OrderListAdapter. Loading
 * starts only when init has run and the fragment is visible, whichever of the two happens last.
 * The status receiver registered in initType and the pay result receiver are unregistered in
 * onDestroy.
 */
package com.nd.android.store.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.core.UserLoader;
import com.nd.android.store.core.pay.PayController;
import com.nd.android.store.view.activity.OrderListActivity;
import com.nd.android.store.view.activity.PayResultActivity;
import com.nd.android.store.view.adapter.OrderListAdapter;
import com.nd.android.store.view.base.StoreBaseFragment;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import widgets.RecyclerView.RecyclerViewExt;

public class OrdersFragment extends StoreBaseFragment implements UserLoader.UserCallback {
    private static final String ORDER_STATUS = "ORDER_STATUS";
    private static final int PAGE_SIZE = 10;
    /**
     * Because this field is static, the callback passed to the latest getInstance call is shared
     * by every instance.
     */
    static OrderListActivity.ActivityCallBack mActivityCallBack;
    /**
     *  进行支付操作的对象
     */
    protected PayController mPayUtil;
    /**
     * 订单列表更新的事件通知
     */
    protected EventReceiver mReceiver;
    /**
     * 下拉刷新控件
     */
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 上拉加载控件
     */
    protected RecyclerViewExt mRecyclerView;
    protected OrderListAdapter mAdapter;
    /**
     * 订单列表的具体状态
     */
    protected String mFilter;
    /**
     * 是否已加载全部数据
     */
    boolean mIsDataEnd;
    /**
     * 支付是否成功
     */
    boolean mIsPaySuccess;
    /**
     * The delayed cache load runs on this handler, and OrdersCallback returns it as its callback
     * handler.
     */
    Handler mHandler = new Handler();
    /**
     * 当前选择的订单详情
     */
    protected OrderSummary mSelectedOrderSummary;
    /**
     * 当前再显示哪种类型的订单列表。0：全部订单；1：待付款；2：待收货；3：已退款；4：已收货
     */
    int mType;
    private UserLoader mUserUtil;
    private EventReceiver mEventReceiver = new PayResultReceiver(this);
    private boolean mIsVisibleToUser;
    private boolean mIsInited;
    /**
     * 数据是否已开始加载，用于懒加载
     */
    private boolean mIsDataGot;
    private View mEmptyView;
    private View mRootView;

    public OrdersFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected void updateIsEnd(OrderSummaryList orderList) {
        if (orderList != null) {
            // Data counts as exhausted once the list's count equals the adapter's row count: for
            // example, a count of 25 with 25 rows gives true, and with 20 rows gives false.
            mIsDataEnd = orderList.getCount() == mAdapter.getCount();
        }
    }

    final void toPayResultActivity() {
        // Requires mSelectedOrderSummary and mPayUtil to be set by the pay flow before this is
        // called.
        if (mIsPaySuccess) {
            boolean hasRebate = false;
            List<OrderGoodsInfo> goodsList = mSelectedOrderSummary.getGoodsList();
            // The result screen is told there is a rebate if any goods item has a non-empty rebate
            // type, and the loop stops at the first one found.
            if (goodsList != null && !goodsList.isEmpty()) {
                for (OrderGoodsInfo goodsInfo : goodsList) {
                    if (!TextUtils.isEmpty(goodsInfo.getRebateType())) {
                        hasRebate = true;
                        break;
                    }
                }
            }
            // The cast assumes getTotal() returns an ArrayList; any other List type throws
            // ClassCastException.
            PayResultActivity.startWhenSuc(getActivity(), mPayUtil.getOrderId(), hasRebate, (
                    ArrayList<OrderAmountInfo>) mSelectedOrderSummary.getTotal());
        } else
            PayResultActivity.startWhenFail(getActivity(), mPayUtil.getOrderId());
    }

    final void updateEmptyView() {
        if (mAdapter != null && mAdapter.getCount() > 0)
            mEmptyView.setVisibility(View.GONE);
        else
            mEmptyView.setVisibility(View.VISIBLE);
    }

    final void finishLoading(boolean refresh) {
        // Only a full refresh stops the swipe spinner, while the load-more footer is removed in
        // both cases.
        if (refresh) mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.removeDefaultFooterView();
    }

    final void updateOrderList(OrderSummaryList list, boolean reset, boolean queryComment) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // With reset the new page replaces the list; without it the page is appended after the
            // existing rows.
            if (reset)
                mAdapter.clear();
            // A null page is turned into an empty one, so the empty view is still updated and the
            // loops below see an empty item list.
            if (list == null) {
                list = new OrderSummaryList();
                list.setItems(new ArrayList<OrderSummary>());
            }
            if (list.getItems() != null && !list.getItems().isEmpty()) {
                mAdapter.addDataToFooter(list.getItems());
                mAdapter.notifyDataSetChanged();
            }
            updateEmptyView();
            if (queryComment && list.getItems() != null) {
                final ArrayList<String> newUid = new ArrayList<>();
                List<OrderSummary> items = list.getItems();
                List<CmtIrtCommentedInfo> objIds = new ArrayList<>();
                for (OrderSummary orderSummary : items) {
                    List<OrderGoodsInfo> goodsList = orderSummary.getGoodsList();
                    // Only the first goods item of each order is checked, and its non-empty gift
                    // receiver id is collected for the user lookup.
                    if (goodsList != null && !goodsList.isEmpty() && !TextUtils.isEmpty(goodsList.get(0).getGiftReceiver())) {
                        newUid.add(goodsList.get(0).getGiftReceiver());
                    }
                    ServiceConstants.getOrderStatus(orderSummary.getStatus());
                    // One comment query is built per order that has goods, using the first goods
                    // id as the object and the order id as the reference, which
                    // CommentInfoCallback then uses as its map key.
                    if (goodsList != null && !goodsList.isEmpty()) {
                        CmtIrtCommentedInfo cmtIrtCommentedInfo = new CmtIrtCommentedInfo();
                        cmtIrtCommentedInfo.setObjectId(orderSummary.getGoodsList().get(0).getGoodsId());
                        cmtIrtCommentedInfo.setObjRefId(orderSummary.getOrderId());
                        objIds.add(cmtIrtCommentedInfo);
                    }
                }
                if (!objIds.isEmpty()) {
                    getCommentInfo(reset, objIds);
                }

                // Receiver ids are parsed to longs, and loadUsers answers through getUser, which
                // stores the user map in the adapter.
                long[] newUids = new long[newUid.size()];
                for (int i = 0; i < newUid.size(); i++) {
                    newUids[i] = StoreUtils.parseUid(newUid.get(i));
                }
                mUserUtil.loadUsers(newUids, this);
            }
        }
    }

    private void getCommentInfo(boolean reset, List<CmtIrtCommentedInfo> objIds) {
        postCommand(new CommentInfoCommand(this, getActivity(), objIds),
                new CommentInfoCallback(this, getActivity()));
    }

    public static OrdersFragment getInstance(int type, OrderListActivity.ActivityCallBack mCallBack) {
        OrdersFragment fragment = new OrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_STATUS, type);
        fragment.setArguments(bundle);
        // Replaces the shared static callback for all instances.
        mActivityCallBack = mCallBack;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by getInstance; without them getArguments() returns null.
        mType = getArguments().getInt(ORDER_STATUS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and initialised only once, then reused; when the view is
        // recreated it is first detached from its old parent, because a view can have only one
        // parent.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = inflater.inflate(R.layout.store_orders_fragment, null);
            init(mRootView);
        }
        return mRootView;
    }

    protected void init(View v) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.sfl_root);
        mSwipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.store_swiperefresh_circle));
        mSwipeRefreshLayout.setOnRefreshListener(new OrdersRefreshListener(this));
        initAdapter();
        initPay();
        initType(mType);
        mUserUtil = new UserLoader();
        mEmptyView = v.findViewById(R.id.ll_empty_view);
        mRecyclerView = (RecyclerViewExt) v.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnLastItemVisibleListener(new OrdersLoadMoreListener(this));
        // Init is marked done here, so if the fragment is already visible the first load starts
        // now; otherwise setUserVisibleHint starts it later.
        mIsInited = true;
        if (mIsVisibleToUser) {
            loadCacheData();
            mIsDataGot = true;
        }
    }

    private void initType(int type) {
        // Any type outside 0 to 4 falls back to all orders with an empty filter.
        switch (type) {
            case 0:
                initAllReceiver();
                break;
            case 1:
                initWaitPayReceiver();
                break;
            case 2:
                initWaitRecvReceiver();
                break;
            case 3:
                initRefundReceiver();
                break;
            case 4:
                initHasRecvReceiver();
                break;
            default:
                initAllReceiver();
                break;
        }
        // The receiver is registered under the event class's simple name, and onDestroy
        // unregisters it.
        EventBus.registerReceiver(mReceiver, OrderListUpdateEvent.class.getSimpleName());
    }

    protected void initWaitPayReceiver() {
        mFilter = "status eq 0";
        // The receiver is created only once, so a later call to a different init method changes
        // the filter but keeps the first receiver.
        if (mReceiver == null)
            mReceiver = new WaitPayReceiver(this);
    }

    protected void initWaitRecvReceiver() {
        mFilter = "status eq 2";
        if (mReceiver == null)
            mReceiver = new WaitRecvReceiver(this);
    }

    protected void initRefundReceiver() {
        mFilter = "status eq 4";
        if (mReceiver == null)
            mReceiver = new RefundReceiver(this);
    }

    protected void initAllReceiver() {
        // An empty filter requests orders of every status.
        mFilter = "";
        if (mReceiver == null)
            mReceiver = new AllOrdersReceiver(this);
    }


    protected void initHasRecvReceiver() {
        mFilter = "status eq 3";
        if (mReceiver == null)
            mReceiver = new HasRecvReceiver(this);
    }

    protected void initPay() {
        mPayUtil = new PayController(getActivity());
        mPayUtil.setCallback(new PayCallback(this));
    }

    /**
     * Init never calls this method, so pay results reach PayResultReceiver only after it has been
     * called.
     */
    public void registerPayresultEvent() {
        EventBus.registerReceiver(mEventReceiver);
    }

    /**
     * 获取更多订单
     *
     * @param refresh 是否是全量更新
     */
    public void loadMoreData(boolean refresh) {
        // Ignores the call while a load is in flight, until a callback clears mbGettingMore.
        if (mbGettingMore) return;
        if (!refresh)
            mAdapter.addDefaultFooterView();
        else
            mIsDataEnd = false;
        mbGettingMore = true;
        // A refresh requests from offset 0, while load-more requests from the current row count;
        // for example, 10 rows shown gives an offset of 10.
        int offset = refresh ? 0 : mAdapter.getCount();
        postCommand(new LoadMoreCommand(this, getActivity(), offset),
                new LoadMoreCallback(this, getActivity(), refresh));
    }

    /**
     * 读取缓存数据
     */
    protected void loadCacheData() {
        mAdapter.addDefaultFooterView();
        // The cache load runs 300 ms later on mHandler, and the footer shows progress until
        // OrdersCallback removes it.
        mHandler.postDelayed(new LoadCacheTask(this), 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPayUtil != null) {
            mPayUtil.release();
            mPayUtil = null;
        }
        if (mReceiver != null) {
            EventBus.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mAdapter != null)
            mAdapter.onDestroy();
        mSelectedOrderSummary = null;
        mFilter = null;
        mUserUtil = null;
        // mEventReceiver is unregistered even if registerPayresultEvent was never called.
        EventBus.unregisterReceiver(mEventReceiver);
        super.onDestroy();
    }

    public boolean isGotData() {
        return mIsDataGot;
    }

    public void refreshListData() {
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getUser(final Map<Long, User> users) {
        // The user map is dropped if the adapter is missing or the activity is gone or finishing.
        if (mAdapter == null || getActivity() == null || getActivity().isFinishing()) return;
        mAdapter.setUserMap(users);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;

        // Lazy load: it starts only once, only when the fragment is visible and after init, and
        // mIsDataGot prevents repeat loads when the tab is shown again.
        if (mIsVisibleToUser && !mIsDataGot && mIsInited) {
            loadCacheData();
            mIsDataGot = true;
        }
    }

    protected void initAdapter() {
        mAdapter = new OrderListAdapter(getActivity());
        mAdapter.setOrderListener(new OrderAdapterListener(this));
    }
}
