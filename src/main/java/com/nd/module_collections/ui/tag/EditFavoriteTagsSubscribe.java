/*
 * Adds and removes tags on one favorite in a single HTTP edit request, exposed as an RxJava
 * OnSubscribe that runs when subscribed. The add and remove sets are copied into lists and passed
 * with the favorite id to editFavoriteTag. The subscriber gets the returned Favorite then
 * completion, or onError on ResourceException.
 */
package com.nd.module_collections.ui.tag;

import com.nd.module_collections.sdk.CollectionsHttpCom;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashSet;

import rx.Observable;
import rx.Subscriber;

class EditFavoriteTagsSubscribe implements Observable.OnSubscribe<Favorite> {
    final HashSet addTags;
    final String favId;
    final HashSet removeTags;
    final TagOperations operations;

    EditFavoriteTagsSubscribe(TagOperations operations, HashSet addTags, HashSet removeTags, String favId) {
        this.operations = operations;
        this.addTags = addTags;
        this.removeTags = removeTags;
        this.favId = favId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void doSubscribe(Subscriber<? super Favorite> subscriber) {
        Favorite favorite = null;
        if(!subscriber.isUnsubscribed()) {
            try {
                ArrayList addList;
                // Both sets must be non-null; an empty set is sent as an empty list, and the
                // request goes out even if both are empty.
                if(!this.addTags.isEmpty()) {
                    addList = new ArrayList(this.addTags);
                } else {
                    addList = new ArrayList();
                }

                ArrayList removeList;
                if(!this.removeTags.isEmpty()) {
                    removeList = new ArrayList(this.removeTags);
                } else {
                    removeList = new ArrayList();
                }

                // One call carries both changes, so additions and removals succeed or fail
                // together from this code's view.
                favorite = CollectionsHttpCom.getInstance().editFavoriteTag(this.favId, addList, removeList);
            } catch (ResourceException e) {
                e.printStackTrace();
                subscriber.onError(e);
                return;
            }

            // onNext and onCompleted are outside the try, so only the request's exception is
            // turned into onError.
            subscriber.onNext(favorite);
            subscriber.onCompleted();
        }
    }

    @Override
    public void call(Subscriber<? super Favorite> subscriber) {
        this.doSubscribe(subscriber);
    }
}
