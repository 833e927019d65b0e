package com.nd.sdp.android.ndvote.module.votelist.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the vote list: one fragment each.
 */
public class VoteFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public VoteFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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
}
