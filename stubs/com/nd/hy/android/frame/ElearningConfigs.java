package com.nd.hy.android.frame;

/**
 * Stand-in for the vendor's e-learning configuration SDK, which learns the app's e-learning
 * project from its gateway: this program has one project, id 1.
 */
public final class ElearningConfigs {
    private static final String PROJECT_ID = "1";

    private ElearningConfigs() {
    }

    public static String getProjectId() {
        return PROJECT_ID;
    }
}
