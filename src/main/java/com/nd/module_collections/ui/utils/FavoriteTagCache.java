/*
 * Holds one process-wide list of tags shared between the tag page and its caller. Both methods
 * lock the instance, and each copies, so no caller holds the stored list itself.
 */
package com.nd.module_collections.ui.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of the favorite that the tag page edits.
 */
public final class FavoriteTagCache {
    private static final FavoriteTagCache sInstance = new FavoriteTagCache();
    private final List<String> mTags = new ArrayList<>();

    public static FavoriteTagCache getInstance() {
        return sInstance;
    }

    public synchronized void setTags(List<String> tags) {
        mTags.clear();
        if (tags != null) {
            mTags.addAll(tags);
        }
    }

    public synchronized List<String> getTags() {
        return new ArrayList<>(mTags);
    }
}
