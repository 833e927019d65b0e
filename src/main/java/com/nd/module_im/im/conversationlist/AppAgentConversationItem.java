package com.nd.module_im.im.conversationlist;

import android.content.Context;
import android.view.View;

import com.nd.module_im.contactCache.ContactCacheManager;
import com.nd.module_im.contactCache.ContactCacheType;

import nd.sdp.android.im.core.agent.AgentUser;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * A conversation with an app's agent. An agent that only notifies shows a flag for unread
 * messages instead of their count.
 */
public class AppAgentConversationItem extends BaseConversationItem {
    private static final Action1<Throwable> IGNORE = new Action1<Throwable>() {
        @Override
        public void call(Throwable error) {
            // the agent user is not known: nothing more to show
        }
    };

    public AppAgentConversationItem(IConversation conversation, String chatterUri) {
        super(conversation, chatterUri);
    }

    @Override
    public Observable<CharSequence> getTitle(Context context, int position) {
        return getAgentName();
    }

    public Observable<AgentUser> observeAgentUserInfo() {
        return ContactCacheManager.getInstance().getCache(ContactCacheType.AGENT).get(chatterUri)
                .map(new AgentUserExtractor(this));
    }

    public Observable<Integer> getUnreadCount() {
        return Observable.just(conversation.getUnreadCount());
    }

    @Override
    public void onViewAttached(final View itemView) {
        observeAgentUserInfo().flatMap(new AgentUnreadCountMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        showUnreadCount(itemView, count);
                    }
                }, IGNORE);
        observeAgentUserInfo().flatMap(new AgentNotifyMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean flag) {
                        showNotifyFlag(itemView, flag);
                    }
                }, IGNORE);
    }
}
