package com.nd.hy.android.commons.view.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the vendor's dialog helper: shows the built dialog under the tag unless one with
 * that tag is already there or the state is saved.
 */
public final class DialogUtils {

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    private DialogUtils() {
    }

    public static <T extends DialogFragment> T safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder, String tag) {
        if (fm == null || fm.isStateSaved() || fm.findFragmentByTag(tag) != null) {
            return null;
        }
        T dialog = builder.build();
        dialog.show(fm, tag);
        return dialog;
    }
}
