/*
 * Holds one entry of EleModuleSettings.module_settings.
 */
package com.nd.hy.android.elearning.mystudy.module;

import java.io.Serializable;

/**
 * One module's setting: its type and status (1 open).
 */
public class EleMyStudySetting implements Serializable {
    /**
     * These are the values of type.
     */
    public static final int MODULE_TYPE_QA = 1;
    public static final int MODULE_TYPE_RANK = 2;
    public static final int MODULE_TYPE_VOUCH = 3;
    public static final int MODULE_TYPE_NOTE = 4;

    /**
     * Both fields are ints, so a missing key reads as 0. A type of 0 matches no MODULE_TYPE
     * constant.
     */
    private int type;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
