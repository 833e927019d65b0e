package com.nd.module_im.chat;

import android.content.Context;
import android.content.Intent;

import rx.Observable;

/**
 * Opens the chat that a message belongs to.
 */
public interface MessageHandler {
    /**
     * The intent that shows the message's chat.
     */
    Observable<Intent> getChatIntent(Context context);
}
