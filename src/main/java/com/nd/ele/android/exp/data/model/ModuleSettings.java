/*
 * Holds the module switches read from JSON and answers whether a given module type is switched on.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The project's module switches: type and status, 1 for on.
 */
public class ModuleSettings {
    public static final int STATUS_OPEN = 1;

    @JsonProperty("module_settings")
    private List<Setting> moduleSettings;

    public static class Setting {
        @JsonProperty("type")
        private String type;
        @JsonProperty("status")
        private int status;
    }

    /**
     * Returns true at the first setting with an equal type and status 1, so entries {pk,0},{pk,1}
     * give true for "pk". A missing list gives false. A null type throws as soon as the list has
     * an entry.
     */
    public boolean isTypeStatusOpen(String type) {
        if (moduleSettings != null) {
            for (Setting setting : moduleSettings) {
                if (type.equals(setting.type) && setting.status == STATUS_OPEN) {
                    return true;
                }
            }
        }
        return false;
    }
}
