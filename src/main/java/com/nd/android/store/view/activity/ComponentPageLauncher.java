package com.nd.android.store.view.activity;

import android.app.Activity;

/**
 * The activity that opens another component's page for a result (see ActivityContextProvider).
 */
class ComponentPageLauncher {
    final Activity activity;

    ComponentPageLauncher(Activity activity) {
        this.activity = activity;
    }
}
