/*
 * Adds tags to one favorite through a single blocking HTTP call, wrapped as an RxJava OnSubscribe
 * so the request runs only when the returned Observable is subscribed, on whatever thread that
 * happens. The subscriber gets the returned Favorite and then completion, only completion when
 * there are no tags, or onError when the request throws ResourceException.
 */
package com.nd.module_collections.ui.tag;

import com.nd.module_collections.sdk.CollectionsHttpCom;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class AddFavoriteTagSubscribe implements Observable.OnSubscribe<Favorite> {
    final String favId;
    final TagOperations operations;
    final List tags;

    AddFavoriteTagSubscribe(TagOperations operations, List tags, String favId) {
        this.operations = operations;
        this.tags = tags;
        this.favId = favId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void doSubscribe(Subscriber<? super Favorite> subscriber) {
        Favorite favorite = null;
        if(!subscriber.isUnsubscribed()) {
            try {
                // A null or empty tag list skips the request; the subscriber sees completion with
                // no value.
                if(this.tags == null || this.tags.isEmpty()) {
                    subscriber.onCompleted();
                    return;
                }
                favorite = CollectionsHttpCom.getInstance().addFavoriteTag(this.favId, this.tags);
            } catch (ResourceException e) {
                e.printStackTrace();
                subscriber.onError(e);
                return;
            }

            // This sits outside the try, so only the request's ResourceException reaches onError;
            // a null result from the request is still emitted as-is.
            subscriber.onNext(favorite);
            subscriber.onCompleted();
        }
    }

    @Override
    public void call(Subscriber<? super Favorite> subscriber) {
        this.doSubscribe(subscriber);
    }
}
