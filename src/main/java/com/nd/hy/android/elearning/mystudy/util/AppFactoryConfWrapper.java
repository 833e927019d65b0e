package com.nd.hy.android.elearning.mystudy.util;

import com.nd.hy.android.elearning.mystudy.EleMyStudyComponent;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The home's options from the component's properties in the container's configuration:
 * hide_top_fun, hide_study_statistic, hide_study_exam ("true" hides) and the tab titles
 * title_of_learning, title_of_completed, title_of_obligations (empty: the default titles).
 */
public class AppFactoryConfWrapper {
    private static final AppFactoryConfWrapper sInstance = new AppFactoryConfWrapper();

    public static AppFactoryConfWrapper get() {
        return sInstance;
    }

    private String property(String key) {
        return AppFactory.instance().getConfigManager().getServiceBean(EleMyStudyComponent.ID).getProperty(key, null);
    }

    public boolean isHideTopFun() {
        return "true".equals(property("hide_top_fun"));
    }

    public boolean isHideStudyStatistic() {
        return "true".equals(property("hide_study_statistic"));
    }

    public boolean isHideStudyExam() {
        return "true".equals(property("hide_study_exam"));
    }

    public String getTitleOfLearning() {
        return property("title_of_learning");
    }

    public String getTitleOfCompleted() {
        return property("title_of_completed");
    }

    public String getTitleOfObligations() {
        return property("title_of_obligations");
    }
}
