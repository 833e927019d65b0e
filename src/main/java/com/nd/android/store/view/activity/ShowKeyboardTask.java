/*
 * Timer task that asks for the soft keyboard on whichever view of the search activity has focus.
 * Timer tasks run on the timer's own thread, so run posts the work to the UI thread.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Shows the keyboard for the search field, on the UI thread.
 */
class ShowKeyboardTask extends TimerTask {
    final NewStoreSearchActivity activity;

    ShowKeyboardTask(NewStoreSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Does nothing when there is no input service or no focused view, e.g. if the task
                // fires after focus has left the activity.
                if (manager != null && activity.getCurrentFocus() != null) {
                    manager.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }
}
