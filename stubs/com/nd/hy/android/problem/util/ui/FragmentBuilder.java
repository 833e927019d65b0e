package com.nd.hy.android.problem.util.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * Stand-in for the vendor's fragment builder: puts the arguments on the fragment.
 */
public class FragmentBuilder {
    private final Fragment mFragment;
    private final Bundle mArguments = new Bundle();

    private FragmentBuilder(Fragment fragment) {
        mFragment = fragment;
    }

    public static FragmentBuilder create(Fragment fragment) {
        return new FragmentBuilder(fragment);
    }

    public FragmentBuilder putSerializable(String key, Serializable value) {
        mArguments.putSerializable(key, value);
        return this;
    }

    public FragmentBuilder putString(String key, String value) {
        mArguments.putString(key, value);
        return this;
    }

    public Fragment build() {
        mFragment.setArguments(mArguments);
        return mFragment;
    }
}
