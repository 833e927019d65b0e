package com.nd.ele.android.exp.core.biz.pk.container;

import java.io.Serializable;

/**
 * PK容器配置: the PK, and for a challenge, the rival.
 */
public class PkContainerConfig implements Serializable {
    private String mPkId;
    /**
     * Whether the PK runs in a PBL (project-based learning) flow.
     */
    private boolean mPblActive;
    private long mRivalId;
    private boolean mPkChallenge;

    public String getPkId() {
        return mPkId;
    }

    public long getRivalId() {
        return mRivalId;
    }

    /**
     * true for a challenge of the given rival, false for a rival the server matches.
     */
    public boolean isPkChallenge() {
        return mPkChallenge;
    }

    public static class Builder {
        private final PkContainerConfig mConfig = new PkContainerConfig();

        public Builder setPkId(String pkId) {
            mConfig.mPkId = pkId;
            return this;
        }

        public Builder setPblActive(boolean pblActive) {
            mConfig.mPblActive = pblActive;
            return this;
        }

        public Builder setRivalId(long rivalId) {
            mConfig.mRivalId = rivalId;
            return this;
        }

        public Builder setPkChallenge(boolean pkChallenge) {
            mConfig.mPkChallenge = pkChallenge;
            return this;
        }

        public PkContainerConfig build() {
            return mConfig;
        }
    }
}
