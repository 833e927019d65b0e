/*
 * Runs when an expiry timer fires. It deletes the end time extra info from the conversation with
 * the stored id and hands on the full current conversation list.
 */
package com.nd.module_im.im.conversationlist;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;

import rx.functions.Func1;

/** 移除到时会话
 */
class ExpiredConversationRemover implements Func1<Long, List<IConversation>> {

    final ExpiryTimerMerger parentProvider;
    final String conversationId;

    ExpiredConversationRemover(ExpiryTimerMerger parent, String convId) {
        parentProvider = parent;
        conversationId = convId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The emitted timer value is ignored, and the list is read fresh from the IM manager, so the
     * result reflects the state at firing time. Once the end time is deleted, ExpiryTimerMerger
     * schedules no new timer for that conversation.
     */
    public List<IConversation> clearEndTime(Long time) {
        List<IConversation> conversations = _IMManager.instance.getAllConversations();
        for (IConversation conversation : conversations) {
            if (conversation.getConversationId().equals(conversationId)) {
                IConversationExt_EndTime extraInfo = conversation.getExtraInfo(IConversationExt_EndTime.class);
                if (extraInfo != null) {
                    conversation.deleteExtraInfo(extraInfo);
                }
            }
        }
        return conversations;
    }

    @Override
    public List<IConversation> call(Long time) {
        return clearEndTime(time);
    }
}
