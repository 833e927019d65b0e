package com.nd.android.sdp.common.photoviewpager.pojo;

import java.io.Serializable;

/**
 * Stand-in for the vendor photo viewer's picture: the url of its preview and of the full image.
 */
public class PicInfo implements Serializable {
    public final String previewUrl;
    public final String url;

    private PicInfo(Builder builder) {
        previewUrl = builder.previewUrl;
        url = builder.url;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String previewUrl;
        private String url;

        public Builder previewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public PicInfo build() {
            return new PicInfo(this);
        }
    }
}
