package com.nd.module_collections.ui.utils;

/**
 * Features of the collections that can be switched off.
 */
public final class CollectionsSwitch {
    /**
     * Whether favorites can be tagged.
     */
    public static boolean tagEnabled = true;

    private CollectionsSwitch() {
    }
}
