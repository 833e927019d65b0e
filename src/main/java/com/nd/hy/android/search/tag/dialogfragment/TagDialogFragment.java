/*
 * Dialog that loads a tag tree for customType from the search tag service and shows it as groups
 * that are always expanded. It switches the state view between loading, empty, load-fail and
 * content. Each first-level tag gets an "All" entry placed first, carrying its own tag id. Every
 * selection change or reset reports the adapter's current selected ids to the listener. customType
 * and selectTagIds must be set before the view is created, and the pending request is cancelled in
 * onDestroyView.
 */
package com.nd.hy.android.search.tag.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.base.BaseTagDialogFragment;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.view.TagCommonStateView;
import com.nd.hy.android.search.tag.view.adapter.EleTagDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TagDialogFragment extends BaseTagDialogFragment {

    private RelativeLayout main;
    private View reset;
    private View finish;
    private ExpandableListView tagList;
    private TagCommonStateView commonState;

    /**
     * findView must precede the listener and view setup, which dereference the found views.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findView();
        initListener();
        initView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_tag_main_dialog;
    }

    private void findView() {
        main = (RelativeLayout) mRootView.findViewById(R.id.ele_tag_dialog_main);
        reset = mRootView.findViewById(R.id.ele_tag_reset);
        finish = mRootView.findViewById(R.id.ele_tag_finish);
        tagList = (ExpandableListView) mRootView.findViewById(R.id.ele_tag_list);
        commonState = (TagCommonStateView) mRootView.findViewById(R.id.ele_tag_common_state);
    }

    private void initListener() {
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clears the adapter's selection and reports the resulting ids, so the receiver sees the
        // cleared state right away.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eleTagDialogAdapter != null) {
                    eleTagDialogAdapter.reset();
                    if (onSelectChangeListener != null) {
                        onSelectChangeListener.onSelectChangeListener(eleTagDialogAdapter.getSelectTagIds());
                    }
                }
            }
        });
        // Only dismisses; selections were already reported as they changed.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Returning true consumes group clicks, so the groups expanded in updateSearchTag cannot
        // be collapsed.
        tagList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Retry after a failure shows loading again and repeats the same request.
        commonState.setmLoadFailViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonState.showLoading();
                request();
            }
        });
    }

    private EleTagDialogAdapter eleTagDialogAdapter;
    /**
     * Starts empty so the adapter gets a list even if setSelectTagIds is never called.
     */
    private List<String> selectTagIds = new ArrayList<>();

    private void initView() {
        commonState.showLoading();
        eleTagDialogAdapter = new EleTagDialogAdapter(getActivity());
        eleTagDialogAdapter.setOnSelectChangeListener(new EleTagDialogAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChangeListener(List<String> selectTagIds) {
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.onSelectChangeListener(selectTagIds);
                }
            }
        });
        eleTagDialogAdapter.setSelectTagIds(selectTagIds);
        tagList.setAdapter(eleTagDialogAdapter);
        request();
    }

    private String customType;
    private Subscription subscription;

    /**
     * Fetches on the IO scheduler and handles results on the main thread. A null root or a root
     * without children shows the empty state, an error shows the load-fail state, and anything
     * else fills the list.
     */
    private void request() {
        subscription = getDataLayer()
                .getEleSearchTagService()
                .getSearchTags(customType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchTag>() {
                    @Override
                    public void call(SearchTag searchTag) {
                        if (searchTag != null) {
                            List<SearchTag> children = searchTag.getChildren();
                            if (children != null && !children.isEmpty()) {
                                // The main layout is made visible only when there is content to
                                // show.
                                main.setVisibility(View.VISIBLE);
                                commonState.showContent();
                                updateSearchTag(searchTag);
                                return;
                            }
                        }
                        commonState.showEmpty();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        commonState.showLoadFail();
                    }
                });
    }

    /**
     * Cancelling here stops a late response from touching views that are already destroyed.
     */
    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Changes the fetched tree in place. For example, a group Math with children [Algebra,
     * Geometry] becomes [All (with Math's id), Algebra, Geometry], and a group with null children
     * becomes [All].
     */
    private void updateSearchTag(SearchTag searchTag) {
        if (searchTag != null) {
            if (searchTag.getChildren() != null && !searchTag.getChildren().isEmpty()) {
                List<SearchTag> children = searchTag.getChildren();
                for (SearchTag child : children) {
                    List<SearchTag> grandChildren = child.getChildren();
                    if (grandChildren == null) {
                        grandChildren = new ArrayList<>();
                        child.setChildren(grandChildren);
                    }
                    SearchTag searchTagAll = new SearchTag();
                    searchTagAll.setTitle(getString(R.string.hyest_search_tag_all));
                    searchTagAll.setTagId(child.getTagId());
                    grandChildren.add(0, searchTagAll);
                }
                eleTagDialogAdapter.setSearchTagList(children);
                // Every group is expanded once the data is set, matching the consumed group
                // clicks.
                for (int i = 0; i < children.size(); i++) {
                    tagList.expandGroup(i);
                }
                eleTagDialogAdapter.notifyDataSetChanged();
            }
        }
    }

    private OnSelectChangeListener onSelectChangeListener;

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /**
     * Copies the list, so later changes to the caller's list do not affect this dialog's
     * selection.
     */
    public void setSelectTagIds(List<String> selectTagIds) {
        this.selectTagIds = new ArrayList<>();
        this.selectTagIds.addAll(selectTagIds);
    }

    /**
     * Receives the adapter's full list of currently selected tag ids after each change or reset.
     */
    public interface OnSelectChangeListener {
        void onSelectChangeListener(List<String> selectTagIds);
    }

}
