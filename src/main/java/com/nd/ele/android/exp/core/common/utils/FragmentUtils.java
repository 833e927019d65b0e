package com.nd.ele.android.exp.core.common.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    /**
     * Whether the fragment of that tag shows: a dialog fragment's dialog is showing, another
     * fragment is visible.
     */
    public static boolean isVisible(FragmentManager fm, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            return ((DialogFragment) fragment).getDialog() != null && ((DialogFragment) fragment).getDialog().isShowing();
        }
        return fragment != null && fragment.isVisible();
    }
}
