/*
 * Success callback for clearing subscription conversations. It takes no action on the emitted
 * value and only holds the item it was made for.
 */
package com.nd.module_im.im.conversationlist;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class DoneAction implements Action1<Void> {
    final SubPspConversationItem item;

    DoneAction(SubPspConversationItem subPspConversationItem) {
        item = subPspConversationItem;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void onDone(Void done) {
    }

    @Override
    public void call(Void done) {
        onDone(done);
    }
}
