/*
 * Shows the comments for one goods item and one list type in a paged list with pull-to-refresh and
 * load-more. The goods id and list type come from the arguments. onCreateView builds the views and
 * loads the first page at once, and the refresh and load-more listeners call getObjectLevelList
 * again. Each fetch is handed to CommentsCommand and CommentsCallback, which both receive this
 * fragment.
 */
package com.nd.android.store.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.store.R;
import com.nd.android.store.view.adapter.CommentListAdapter;
import com.nd.android.store.view.base.StoreBaseFragment;
import com.nd.sdp.imapp.fix.Hack;

import widgets.RecyclerView.RecyclerViewExt;

public class TypedCommentsFragment extends StoreBaseFragment {
    SwipeRefreshLayout mCommentsSrl;
    RecyclerViewExt mCommentsLv;
    View mEmptyView;

    String mGoodsId;
    int mListType;
    CommentListAdapter mAdapter;
    /**
     * The page index to request next, which a reset sets back to 0.
     */
    int mPageToGet;
    /**
     * Starts as true, so load-more does nothing until something clears it; a reset load ignores
     * it.
     */
    boolean mIsDataEnd = true;

    public TypedCommentsFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static TypedCommentsFragment getInstance(String commodityId) {
        TypedCommentsFragment fragment = new TypedCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_COMMODITY_ID", commodityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without this overload, onCreate defaults the list type to 0.
     */
    public static TypedCommentsFragment getInstance(String commodityId, int mListType) {
        TypedCommentsFragment fragment = new TypedCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_COMMODITY_ID", commodityId);
        bundle.putInt("comments_list_type", mListType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mGoodsId = bundle.getString("KEY_COMMODITY_ID");
        mListType = bundle.getInt("comments_list_type", 0);
        // The adapter is created once per fragment, and each new view in initViews reattaches the
        // same adapter.
        mAdapter = new CommentListAdapter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.store_fragment_typed_comments, null);
        initViews(v);
        // Each view creation reloads the first page.
        getObjectLevelList(true);
        return v;
    }

    private void initViews(View v) {
        mCommentsSrl = (SwipeRefreshLayout) v.findViewById(R.id.srl_comments_list);
        mCommentsSrl.setColorSchemeColors(getResources().getColor(R.color.store_swiperefresh_circle));
        mCommentsLv = (RecyclerViewExt) v.findViewById(R.id.rv_comments_list);
        mEmptyView = v.findViewById(R.id.tv_comment_list_empty_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mCommentsLv.setLayoutManager(layoutManager);
        mCommentsLv.setAdapter(mAdapter);
        mCommentsSrl.setOnRefreshListener(new CommentsRefreshListener(this));
        mCommentsLv.setOnLastItemVisibleListener(new CommentsLoadMoreListener(this));

    }

    final void getObjectLevelList(boolean reset) {
        // Returns while a load is running, and for load-more (not reset) also once the end is
        // reached, since the && binds tighter than ||.
        if (mbGettingMore || !reset && mIsDataEnd) {
            return;
        }

        // A reset restarts at page 0 with no footer, while load-more shows the footer spinner and
        // keeps mPageToGet.
        if (reset) mPageToGet = 0;
        else mAdapter.addDefaultFooterView();

        // The flag blocks overlapping loads until a callback clears it.
        mbGettingMore = true;
        lockLoadData(getString(R.string.store_mall_editing_address));
        postCommand(new CommentsCommand(this, getActivity()), new CommentsCallback(this, getActivity(), reset));
    }
}
