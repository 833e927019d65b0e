/*
 * Feeds the home's ViewPager from a shared list of tab fragments. The item id and the position
 * lookup both follow fragment identity, so pages stay with their fragments when the list changes
 * and notifyDataSetChanged is called.
 */
package com.nd.hy.android.elearning.mystudy.view.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nd.hy.android.elearning.mystudy.view.base.BaseStudyTabFragment;

import java.util.ArrayList;

/**
 * The pages of the home's tabs, one per fragment of the list; a fragment keeps its page when
 * others are inserted or removed.
 */
public class EleBaseViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * This is the caller's list, not a copy; changes to it take effect on the next
     * notifyDataSetChanged.
     */
    private final ArrayList<BaseStudyTabFragment> mFragments;

    public EleBaseViewPagerAdapter(FragmentActivity activity, FragmentManager manager, ArrayList<BaseStudyTabFragment> fragments) {
        super(manager);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment with this id. Basing the id on the fragment
        // rather than on the position lets a fragment keep its tag after another is inserted
        // before it.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int position = mFragments.indexOf(object);
        // A fragment no longer in the list gives POSITION_NONE, so the pager removes its page. A
        // fragment that moved reports its new index.
        return position < 0 ? POSITION_NONE : position;
    }
}
