/*
 * Test page for the tag library. On creation it loads the whole tag tree once through the shared
 * data layer and keeps it in a SearchTagApi for lookups. The category grid is filled with the
 * top-level tags that have children. Picking a category lists the titles of its sub-tags. The
 * filter button opens TagDialogFragment with the ids chosen so far, and the ids it reports replace
 * them and are shown.
 */
package com.nd.hy.android.search.tag.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.nd.hy.android.search.tag.EleSearchTagAppHelper;
import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.dialogfragment.TagDialogFragment;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.service.api.SearchTagApi;
import com.nd.hy.android.search.tag.utils.EleTagDialogUtil;
import com.nd.hy.android.search.tag.view.adapter.EleSearchCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The component's main page, a test of the library: the category grid of the tag tree (the
 * sub-tags of a chosen category come from SearchTagApi) and the tag-filter dialog with the ids
 * it reports.
 */
public class TestActivity extends AppCompatActivity {
    private static final String DIALOG_TAG = "ele_tag_dialog";

    /**
     * Holds the ids chosen in the dialog. The list is handed to each new dialog and refilled in
     * place when the dialog reports, so the latest choice carries into the next opening.
     */
    private final List<String> mSelectTagIds = new ArrayList<>();
    private EleSearchCategoryAdapter mCategoryAdapter;
    private SearchTagApi mSearchTagApi;
    private TextView mSelected;
    private TextView mChildren;
    private TextView mMore;
    /**
     * The only request this page subscribes to; onDestroy unsubscribes it so a late answer does
     * not reach a destroyed page.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_tag_activity_test);
        mSelected = (TextView) findViewById(R.id.ele_tag_test_selected);
        mChildren = (TextView) findViewById(R.id.ele_tag_test_children);
        mMore = (TextView) findViewById(R.id.ele_tag_test_more);
        GridView grid = (GridView) findViewById(R.id.ele_tag_test_category);
        mCategoryAdapter = new EleSearchCategoryAdapter(this);
        mCategoryAdapter.setOnSelectChangeListener(new EleSearchCategoryAdapter.OnSelectChangeListener() {
            @Override
            public void OnSelectChangeListener(String tagId) {
                showChildren(tagId);
            }
        });
        grid.setAdapter(mCategoryAdapter);
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the adapter to show all categories and redraws the grid. The button is then
                // hidden because it has nothing more to reveal.
                mCategoryAdapter.setShowAll(true);
                mCategoryAdapter.notifyDataSetChanged();
                mMore.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.ele_tag_test_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagDialog();
            }
        });
        loadCategories();
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void loadCategories() {
        // A null customType asks for every tag. The request runs on the io scheduler and its
        // answer is handled on the main thread, where views can be touched.
        mSubscription = EleSearchTagAppHelper.INSTANCE.getDataLayer(this).getEleSearchTagService().getSearchTags(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchTag>() {
                    @Override
                    public void call(SearchTag tree) {
                        // The tree is kept for showChildren, which looks tags up in it by id.
                        mSearchTagApi = new SearchTagApi(tree);
                        // The grid shows the tags under each category that has some.
                        List<SearchTag> categories = new ArrayList<>();
                        if (mSearchTagApi.getFirstTreeTagChildren() != null) {
                            for (SearchTag category : mSearchTagApi.getFirstTreeTagChildren()) {
                                // Leaf tags are left out. For example, a root with children A (two
                                // sub-tags) and B (none) gives a grid holding A alone.
                                if (!mSearchTagApi.isLastSearchTagNode(category)) {
                                    categories.add(category);
                                }
                            }
                        }
                        mCategoryAdapter.setDataList(categories);
                        mCategoryAdapter.notifyDataSetChanged();
                        // The more button appears only when the adapter reports that it is hiding
                        // some categories.
                        mMore.setVisibility(mCategoryAdapter.isHideMore() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the error's message takes the place of the sub-tag list, and
                        // the grid is not filled.
                        mChildren.setText(throwable.getMessage());
                    }
                });
    }

    private void showChildren(String tagId) {
        // A leaf category gets a fixed notice instead of an empty list.
        if (mSearchTagApi.isLastSearchTagNode(tagId)) {
            mChildren.setText(R.string.ele_tag_no_children);
            return;
        }
        List<String> titles = new ArrayList<>();
        for (SearchTag child : mSearchTagApi.getChildrenByTagId(tagId)) {
            titles.add(child.getTitle());
        }
        // For example, sub-tags titled Math and Art give "Math, Art".
        mChildren.setText(TextUtils.join(", ", titles));
    }

    private void showTagDialog() {
        // The builder runs only when no fragment with DIALOG_TAG is already added, so repeated
        // taps open a single dialog.
        EleTagDialogUtil.safeShowDialogFragment(getSupportFragmentManager(), new EleTagDialogUtil.IDialogBuilder<TagDialogFragment>() {
            @Override
            public TagDialogFragment build() {
                TagDialogFragment dialog = new TagDialogFragment();
                dialog.setSelectTagIds(mSelectTagIds);
                dialog.setOnSelectChangeListener(new TagDialogFragment.OnSelectChangeListener() {
                    @Override
                    public void onSelectChangeListener(List<String> selectTagIds) {
                        // Replaces the whole selection with what the dialog reports, without
                        // merging it into the old one.
                        mSelectTagIds.clear();
                        mSelectTagIds.addAll(selectTagIds);
                        mSelected.setText(getString(R.string.ele_tag_selected, TextUtils.join(", ", selectTagIds)));
                    }
                });
                return dialog;
            }
        }, DIALOG_TAG);
    }
}
