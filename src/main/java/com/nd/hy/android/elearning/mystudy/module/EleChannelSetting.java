package com.nd.hy.android.elearning.mystudy.module;

import java.io.Serializable;

/**
 * A channel's setting: whether it is open (1).
 */
public class EleChannelSetting implements Serializable {
    private Integer is_open;

    public Integer getIs_open() {
        return is_open;
    }

    public void setIs_open(Integer is_open) {
        this.is_open = is_open;
    }
}
