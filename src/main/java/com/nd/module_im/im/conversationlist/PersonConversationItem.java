/*
 * Titles a conversation with a person from the users service, looked up off the calling thread and
 * falling back to the raw chatterUri.
 */
package com.nd.module_im.im.conversationlist;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

import java.util.concurrent.Callable;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A conversation with a person; its title is the person's name from the users service.
 */
public class PersonConversationItem extends BaseConversationItem {

    public PersonConversationItem(IConversation conversation, String chatterUri) {
        super(conversation, chatterUri);
    }

    @Override
    public Observable<CharSequence> getTitle(Context context, int position) {
        // fromCallable delays the lookup until subscription, and subscribeOn moves it onto the io
        // scheduler.
        return Observable.fromCallable(new Callable<CharSequence>() {
            @Override
            public CharSequence call() throws Exception {
                User user = UCManager.getInstance().getUserById(StringUtils.getLong(chatterUri), null, false);
                // A user without a nick name is shown by chatterUri, which is read as the numeric
                // user id for the lookup.
                return user.getNickName() == null ? chatterUri : user.getNickName();
            }
        }).subscribeOn(Schedulers.io()).onErrorReturn(new Func1<Throwable, CharSequence>() {
            @Override
            public CharSequence call(Throwable error) {
                return chatterUri;
            }
        });
    }
}
