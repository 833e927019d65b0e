package com.nd.ele.android.exp.data.inject.component;

import com.nd.ele.android.exp.data.service.manager.BaseManager;

/**
 * Injects the managers with the service clients.
 */
public interface DataComponent {

    void inject(BaseManager baseManager);

    /**
     * The component of the process, built on first use.
     */
    class Instance {
        private static DataComponent sComponent;

        public static synchronized DataComponent get() {
            if (sComponent == null) {
                sComponent = DaggerProDataComponent.create();
            }
            return sComponent;
        }
    }
}
