package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Replacement of the weibo SDK's cipher of a secret post: the full text, article, media ids,
 * addition and category that only readers who unlocked the post see.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MicroBlogCipher implements Serializable {
    @JsonProperty("content")
    private String content;
    @JsonProperty("article")
    private String article;
    @JsonProperty("image_list")
    private String imageList;
    @JsonProperty("addition")
    private String addition;
    @JsonProperty("audio_id")
    private String audioId;
    @JsonProperty("vcr_id")
    private String vcrId;
    @JsonProperty("category")
    private String category;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setVcrId(String vcrId) {
        this.vcrId = vcrId;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
