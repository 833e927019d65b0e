/*
 * Adds and removes tags on several favorites in one HTTP edit request, exposed as an RxJava
 * OnSubscribe that runs on subscription. The two tag sets are copied into lists, the id list is
 * joined into one string by CommonUtils.listToString, and editFavoriteTag receives all three. The
 * subscriber gets the returned Favorite then completion, or onError on ResourceException.
 */
package com.nd.module_collections.ui.tag;

import com.nd.module_collections.sdk.CollectionsHttpCom;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class EditFavoriteTagsByListSubscribe implements Observable.OnSubscribe<Favorite> {
    final HashSet addTags;
    final List ids;
    final HashSet removeTags;
    final TagOperations operations;

    EditFavoriteTagsByListSubscribe(TagOperations operations, HashSet addTags, HashSet removeTags, List ids) {
        this.operations = operations;
        this.addTags = addTags;
        this.removeTags = removeTags;
        this.ids = ids;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void doSubscribe(Subscriber<? super Favorite> subscriber) {
        Favorite favorite = null;
        if(!subscriber.isUnsubscribed()) {
            try {
                ArrayList addList;
                // Both sets must be non-null; an empty set becomes an empty list, so the request
                // always gets two lists. There is no early exit here: a request is sent even when
                // both sets are empty.
                if(!this.addTags.isEmpty()) {
                    // Copying fixes an order for the set's elements; a HashSet gives no particular
                    // order, so tag order in the request is unspecified.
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

                // For ids ["a","b"], one string built from both is sent instead of separate
                // requests.
                String favIds = CommonUtils.listToString(this.ids);
                favorite = CollectionsHttpCom.getInstance().editFavoriteTag(favIds, addList, removeList);
            } catch (ResourceException e) {
                e.printStackTrace();
                subscriber.onError(e);
                return;
            }

            // Reached only when the request returned without throwing ResourceException.
            subscriber.onNext(favorite);
            subscriber.onCompleted();
        }
    }

    @Override
    public void call(Subscriber<? super Favorite> subscriber) {
        this.doSubscribe(subscriber);
    }
}
