package com.nd.hy.android.elearning.mystudy.util.policy;

/**
 * The home's way to the other modules.
 */
public final class ModuleCallFactory {
    private static final MyStudyFacade sMyStudyFacade = new MyStudyFacade();

    private ModuleCallFactory() {
    }

    public static MyStudyFacade getMyStudyFacade() {
        return sMyStudyFacade;
    }
}
