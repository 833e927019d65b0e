/*
 * Turns one conversation list into a stream that emits that list at once. Then, for each
 * conversation with a positive end time, it emits a refreshed list when that end time is reached.
 * The refreshed list comes from ExpiredConversationRemover.
 */
package com.nd.module_im.im.conversationlist;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;

import rx.Observable;
import rx.functions.Func1;

/** 为临时机制的会话添加定时器，将在endTime时间后移除且刷新列表
 */
class ExpiryTimerMerger implements Func1<List<IConversation>, Observable<List<IConversation>>> {
    final ConversationListProvider provider;

    ExpiryTimerMerger(ConversationListProvider provider) {
        this.provider = provider;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Observable<List<IConversation>> mergeExpiryTimers(List<IConversation> conversations) {
        Observable<List<IConversation>> result = Observable.just(conversations);
        for (IConversation conversation : conversations) {
            IConversationExt_EndTime extraInfo = conversation.getExtraInfo(IConversationExt_EndTime.class);
            // The end time is compared in milliseconds with the server time scaled by 1000, plus
            // one. For example, an end time of 10,000,500 and a server time of 10,000 give a delay
            // of 501 ms.
            if (extraInfo != null && extraInfo.getEndTime() > 0) {
                // 获取当前服务器时间
                long serverTime = _IMManager.instance.getServerTime();
                // 加入触发计时器
                long delay = extraInfo.getEndTime() - serverTime * 1000 + 1;
                final String convId = conversation.getConversationId();
                Observable<List<IConversation>> tempResult = Observable.timer(delay, TimeUnit.MILLISECONDS)
                        .map(new ExpiredConversationRemover(this, convId));
                // Each timer's stream is merged into the result, so several expiring conversations
                // each add one later emission.
                result = result.mergeWith(tempResult);
            }
        }
        return result;
    }

    @Override
    public Observable<List<IConversation>> call(List<IConversation> conversations) {
        return mergeExpiryTimers(conversations);
    }
}
