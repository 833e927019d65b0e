package com.nd.module_im.im.provider;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * What a chat shows about the conversation of a message.
 */
public interface ChatInfoProvider {
    Observable<CharSequence> getTitle(Context context, ISDPMessage message);
}
