/*
 * The base row of the conversation list: it holds one conversation and the uri of the one it chats
 * with. getLatestText reads the newest message of the conversations that loadConversations
 * returns; subclasses can widen this by overriding that method or getAllConversationsObservable.
 * Rows sort newest first by getSortTime, which an explicit setSortTime overrides. A click routes a
 * placeholder message through DefaultMessageHandlerFactory to open the chat.
 */
package com.nd.module_im.im.conversationlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.chat.DefaultMessageHandlerFactory;
import com.nd.module_im.contactCache.CacheValue;
import com.nd.module_im.contactCache.ContactCacheManager;
import com.nd.module_im.contactCache.ContactCacheType;
import com.nd.module_im.im.fragment.ChatFragment;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.agent.AgentUser;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.SDPMessageImpl;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * A row of one conversation (or, for subscription accounts, of several).
 */
public abstract class BaseConversationItem implements ConversationItem {
    /**
     * Both fields are set by the two-argument constructor; the no-argument one leaves them null
     * for subclasses to fill.
     */
    protected IConversation conversation;
    protected String chatterUri;
    /**
     * -1 means unset, and getSortTime then falls back to the conversation's time.
     */
    private long sortTime = -1;

    protected BaseConversationItem() {
    }

    protected BaseConversationItem(IConversation conversation, String chatterUri) {
        this.conversation = conversation;
        this.chatterUri = chatterUri;
    }

    @Override
    public Class<?> getFragmentClass() {
        return ChatFragment.class;
    }

    @Override
    public Observable<CharSequence> getLatestText() {
        return loadConversations().map(new Func1<List<IConversation>, CharSequence>() {
            @Override
            public CharSequence call(List<IConversation> conversations) {
                // get(0) cannot fail, because loadConversations drops empty lists; a row whose
                // conversation is gone emits no text at all.
                ISDPMessage latest = conversations.get(0).getLatestMessage();
                return latest == null ? "" : latest.getContent();
            }
        });
    }

    /**
     * The conversations the row shows, latest first: its own.
     */
    protected Observable<List<IConversation>> loadConversations() {
        return getAllConversationsObservable().map(new Func1<List<IConversation>, List<IConversation>>() {
            @Override
            public List<IConversation> call(List<IConversation> all) {
                List<IConversation> own = new ArrayList<>();
                for (IConversation one : all) {
                    // Matched by conversation id, so a row finds its conversation again in a fresh
                    // list from the manager.
                    if (one.getConversationId().equals(conversation.getConversationId())) {
                        own.add(one);
                    }
                }
                return own;
            }
        }).filter(new Func1<List<IConversation>, Boolean>() {
            @Override
            public Boolean call(List<IConversation> own) {
                return !own.isEmpty();
            }
        });
    }

    /**
     * Subclasses can replace this source. The default is a snapshot of all conversations, taken
     * when this method runs.
     */
    protected Observable<List<IConversation>> getAllConversationsObservable() {
        return Observable.just(_IMManager.instance.getAllConversations());
    }

    @Override
    public Observable<Long> getLatestTime() {
        // Keeps the upper 32 bits of the last message time: 0x0000000500000007 becomes 5.
        return Observable.just(conversation.getLastMsgTime() >> 32);
    }

    @Override
    public void loadIcon(ImageView imageView) {
        // Clears the image view, so a reused view shows no earlier row's icon.
        imageView.setImageDrawable(null);
    }

    @Override
    public void onViewAttached(View itemView) {
        showUnreadCount(itemView, conversation.getUnreadCount());
    }

    /**
     * Opens the conversation's chat.
     */
    @Override
    public void onClick(View view) {
        final Context context = view.getContext();
        // The message is a placeholder with empty content and time 0, made only to carry the
        // conversation id and chatter uri to the handler factory.
        ISDPMessage message = new SDPMessageImpl(conversation.getConversationId(), chatterUri, "", 0);
        new DefaultMessageHandlerFactory().createHandler(message).getChatIntent(context)
                .subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        context.startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // A failed route only prints the stack trace, and the click opens nothing.
                        error.printStackTrace();
                    }
                });
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    @Override
    public long getSortTime() {
        if (sortTime != -1)
            return sortTime;
        return conversation.getLastMsgTime() >> 32;
    }

    @Override
    public int compareTo(ConversationItem another) {
        // The operands are reversed to put the newest first: with this row at 10 and another at
        // 20, Long.compare(20, 10) is 1, so this row comes after.
        return Long.compare(another.getSortTime(), getSortTime());
    }

    /**
     * Removes the conversations of the subscription accounts; only their folder row does.
     */
    public void clearSubPspConversations() {
    }

    /**
     * The name of the agent user that the row chats with, its uri when it is not known.
     */
    protected Observable<CharSequence> getAgentName() {
        // Served from the shared agent cache, so after a first successful load the name comes from
        // memory until the caches are cleared.
        return ContactCacheManager.getInstance().getCache(ContactCacheType.AGENT).get(chatterUri)
                .map(new Func1<CacheValue<AgentUser>, CharSequence>() {
                    @Override
                    public CharSequence call(CacheValue<AgentUser> value) {
                        return value.second.getName();
                    }
                }).onErrorReturn(new Func1<Throwable, CharSequence>() {
                    @Override
                    public CharSequence call(Throwable error) {
                        // Any failure, including a NoSuchElementException for an unknown agent,
                        // falls back to the uri.
                        return chatterUri;
                    }
                });
    }

    protected static void showUnreadCount(View itemView, int count) {
        TextView unread = (TextView) itemView.findViewById(R.id.im_conversation_unread);
        unread.setText(String.valueOf(count));
        // A count of 0 or less hides the badge.
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    protected static void showNotifyFlag(View itemView, boolean flag) {
        itemView.findViewById(R.id.im_conversation_notify).setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
