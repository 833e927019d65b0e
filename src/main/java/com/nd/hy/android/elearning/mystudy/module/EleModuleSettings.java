/*
 * Holds the response of GET /v1/module_settings.
 */
package com.nd.hy.android.elearning.mystudy.module;

import java.io.Serializable;
import java.util.List;

/**
 * Which of the home's modules are open.
 */
public class EleModuleSettings implements Serializable {
    /**
     * This is null when the JSON has no module_settings key.
     */
    private List<EleMyStudySetting> module_settings;

    public List<EleMyStudySetting> getModule_settings() {
        return module_settings;
    }

    public void setModule_settings(List<EleMyStudySetting> module_settings) {
        this.module_settings = module_settings;
    }
}
