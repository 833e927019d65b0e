/*
 * Error callback for clearing subscription conversations. It prints the stack trace, and nothing
 * else changes in the item or the list.
 */
package com.nd.module_im.im.conversationlist;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class ErrorAction implements Action1<Throwable> {
    final SubPspConversationItem item;

    ErrorAction(SubPspConversationItem subPspConversationItem) {
        item = subPspConversationItem;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void onError(Throwable err) {
        err.printStackTrace();
    }

    @Override
    public void call(Throwable err) {
        onError(err);
    }
}
