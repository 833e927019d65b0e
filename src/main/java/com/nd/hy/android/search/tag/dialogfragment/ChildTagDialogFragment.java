/*
 * Dialog listing the children of one SearchTag in a vertical list with dividers. Tapping the
 * return view or the root view dismisses it. When the adapter reports a selection, the dialog
 * notifies its own listener and then closes. setSearchTag must be called before the view is
 * created, because initView reads the tag only once, in afterCreate; the listener is read when it
 * fires, so it can be set later.
 */
package com.nd.hy.android.search.tag.dialogfragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.base.BaseTagDialogFragment;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.view.DividerItemDecoration;
import com.nd.hy.android.search.tag.view.adapter.EleChildTagDialogAdapter;

/**
 * 子标签弹出页
 */
public class ChildTagDialogFragment extends BaseTagDialogFragment {

    private TextView dialogReturn;
    private RecyclerView tagList;

    private SearchTag searchTag;

    /**
     * findView must run first, because the listener and view setup both use the views it looks up.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findView();
        initListener();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_tag_dialog_child;
    }

    private void findView() {
        dialogReturn = (TextView) mRootView.findViewById(R.id.ele_tag_return);
        tagList = (RecyclerView) mRootView.findViewById(R.id.ele_tag_list);
    }

    private void initListener() {
        dialogReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Clicks that reach the root view, rather than a child that handles them itself, also
        // close the dialog.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        FragmentActivity activity = getActivity();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        tagList.addItemDecoration(itemDecoration);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        EleChildTagDialogAdapter adapter = new EleChildTagDialogAdapter(activity);
        // Forwards the change and then dismisses, so one selection always closes the dialog.
        adapter.setOnSelectChangeListener(new EleChildTagDialogAdapter.OnSelectChangeListener() {
            @Override
            public void OnSelectChangeListener() {
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.OnSelectChangeListener();
                }
                dismiss();
            }
        });
        adapter.setSearchTag(searchTag);
        tagList.setLayoutManager(linearLayoutManager);
        tagList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Null is allowed; it is checked each time a selection fires.
     */
    private OnSelectChangeListener onSelectChangeListener;

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    public void setSearchTag(SearchTag searchTag) {
        this.searchTag = searchTag;
    }

    /**
     * The callback carries no data about which tag was chosen.
     */
    public interface OnSelectChangeListener {
        void OnSelectChangeListener();
    }

}
