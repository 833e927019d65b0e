package com.nd.module_im.appFactoryComponent;

/**
 * Settings of the IM component that decide which conversations it shows.
 */
public final class IMComConfig {
    private IMComConfig() {
    }

    /**
     * Whether conversations with the file assistant are listed; this app's configuration has no
     * setting that hides them.
     */
    public static boolean isFileAideVisible() {
        return true;
    }
}
