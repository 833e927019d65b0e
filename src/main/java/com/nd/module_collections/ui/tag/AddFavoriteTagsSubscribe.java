/*
 * Adds the same tags to several favorites with one HTTP request, exposed as an RxJava OnSubscribe
 * that runs on subscription. The favorite ids are joined into one string by
 * CommonUtils.listToString and passed where a single id would go. The subscriber gets the returned
 * Favorite then completion, only completion for no tags, or onError on ResourceException.
 */
package com.nd.module_collections.ui.tag;

import com.nd.module_collections.sdk.CollectionsHttpCom;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class AddFavoriteTagsSubscribe implements Observable.OnSubscribe<Favorite> {
    final List ids;
    final TagOperations operations;
    final List tags;

    AddFavoriteTagsSubscribe(TagOperations operations, List tags, List ids) {
        this.operations = operations;
        this.tags = tags;
        this.ids = ids;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void doSubscribe(Subscriber<? super Favorite> subscriber) {
        Favorite favorite = null;
        if(!subscriber.isUnsubscribed()) {
            try {
                // With no tags, nothing is sent and the ids are never joined.
                if(this.tags == null || this.tags.isEmpty()) {
                    subscriber.onCompleted();
                    return;
                }
                // The joined string replaces a single favId, so the server call receives every id
                // in one argument.
                String favIds = CommonUtils.listToString(this.ids);
                favorite = CollectionsHttpCom.getInstance().addFavoriteTag(favIds, this.tags);
            } catch (ResourceException e) {
                e.printStackTrace();
                subscriber.onError(e);
                return;
            }

            // Emitted only after a successful request.
            subscriber.onNext(favorite);
            subscriber.onCompleted();
        }
    }

    @Override
    public void call(Subscriber<? super Favorite> subscriber) {
        this.doSubscribe(subscriber);
    }
}
