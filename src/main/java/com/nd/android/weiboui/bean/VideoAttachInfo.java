package com.nd.android.weiboui.bean;

/**
 * A video of a post: the file and its thumbnail image (a local file, deleted once the post is
 * sent), and its length in seconds.
 */
public class VideoAttachInfo extends AttachInfo {
    public String videoThumbUri;
    public int duration;

    public VideoAttachInfo(String uri, String videoThumbUri, int duration) {
        super(uri, false);
        this.videoThumbUri = videoThumbUri;
        this.duration = duration;
    }
}
