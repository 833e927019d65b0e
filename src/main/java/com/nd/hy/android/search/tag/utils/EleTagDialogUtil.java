package com.nd.hy.android.search.tag.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Shows a dialog fragment once: not while one of that tag is already added.
 */
public final class EleTagDialogUtil {

    private EleTagDialogUtil() {
    }

    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager manager, IDialogBuilder<T> builder, String tag) {
        if (manager.findFragmentByTag(tag) != null) {
            return;
        }
        manager.beginTransaction().add(builder.build(), tag).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }
}
