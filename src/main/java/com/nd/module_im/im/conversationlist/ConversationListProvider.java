/*
 * Exposes the conversation list as a stream of item lists. The first list from the IM manager
 * passes straight through, and later ones are debounced. Each list is combined with expiry timers,
 * and the result is mapped to items on the io scheduler.
 */
package com.nd.module_im.im.conversationlist;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ConversationListProvider implements ConversationListSource {
    ConversationFactory conversationFactory = new ConversationFactoryImpl();

    public ConversationListProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<List<ConversationItem>> observeConversations() {

        Observable<List<IConversation>> cachedItems = fetchConversations();
        // first lets the initial list show at once, while skip(1) with a 500 ms debounce keeps
        // only the last list of a burst. switchMap drops an older list's pending timers when a
        // newer list arrives.
        return cachedItems.first().mergeWith(cachedItems.skip(1).debounce(500, TimeUnit.MILLISECONDS))
                .switchMap(new ExpiryTimerMerger(this))
                .observeOn(Schedulers.io())
                .map(new ConversationItemMapper(this));
    }

    @NonNull
    @Override
    public Observable<List<IConversation>> fetchConversations() {
        return _IMManager.instance.getObservableConversations();
    }

}
