package com.nd.module_collections.ui.tag;

import com.nd.module_collections.sdk.bean.Favorite;

import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The tag operations on favorites, each a request to the collections service off the caller's
 * thread; they emit the favorite the service answers with.
 */
public class TagOperations {

    public Observable<Favorite> addFavoriteTag(String favId, List<String> tags) {
        return Observable.create(new AddFavoriteTagSubscribe(this, tags, favId)).subscribeOn(Schedulers.io());
    }

    public Observable<Favorite> addFavoriteTags(List<String> favIds, List<String> tags) {
        return Observable.create(new AddFavoriteTagsSubscribe(this, tags, favIds)).subscribeOn(Schedulers.io());
    }

    public Observable<Favorite> editFavoriteTags(String favId, HashSet<String> addTags, HashSet<String> removeTags) {
        return Observable.create(new EditFavoriteTagsSubscribe(this, addTags, removeTags, favId)).subscribeOn(Schedulers.io());
    }

    public Observable<Favorite> editFavoriteTags(List<String> favIds, HashSet<String> addTags, HashSet<String> removeTags) {
        return Observable.create(new EditFavoriteTagsByListSubscribe(this, addTags, removeTags, favIds)).subscribeOn(Schedulers.io());
    }
}
