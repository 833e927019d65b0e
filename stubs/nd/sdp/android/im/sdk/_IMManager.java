package nd.sdp.android.im.sdk;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.stub.im.IMServiceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.agent.AgentUser;
import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.ConversationImpl_GRP;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.SDPMessageImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Stand-in for the vendor IM SDK's manager (the messaging service is not rebuilt): the signed-in
 * user's conversations and their messages in memory, synced from IMServiceData, observed as a
 * list that is sent again on every change; agent users; the server time.
 */
public class _IMManager {
    public static final _IMManager instance = new _IMManager();

    private final Map<String, IConversation> mConversations = new LinkedHashMap<>();
    private final BehaviorSubject<List<IConversation>> mObservable =
            BehaviorSubject.create((List<IConversation>) new ArrayList<IConversation>());

    /**
     * The signed-in user's id, 0 when nobody is.
     */
    public static long currentUid() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user == null ? 0 : user.getUser().getUid();
    }

    public synchronized IConversation getConversation(String conversationId) {
        return conversationId == null ? null : mConversations.get(conversationId);
    }

    /**
     * The conversation with the chatter; a new one, with no message, when there is none.
     */
    public synchronized IConversation getConversation(String chatterUri, MessageEntity entity) {
        for (IConversation conversation : mConversations.values()) {
            if (conversation.getChatterEntity() == entity && conversation.getChatterURI().equals(chatterUri)) {
                return conversation;
            }
        }
        IConversation conversation = new ConversationImpl(entity.name().toLowerCase() + "_" + chatterUri, entity, chatterUri, 0);
        mConversations.put(conversation.getConversationId(), conversation);
        changed();
        return conversation;
    }

    public Observable<List<IConversation>> getObservableConversations() {
        return mObservable.asObservable();
    }

    public synchronized List<IConversation> getAllConversations() {
        return new ArrayList<>(mConversations.values());
    }

    /**
     * Seconds.
     */
    public long getServerTime() {
        return System.currentTimeMillis() / 1000;
    }

    public synchronized void removeConversation(String conversationId) {
        if (mConversations.remove(conversationId) != null) {
            changed();
        }
    }

    /**
     * Loads the signed-in user's conversations and their messages.
     */
    public synchronized void syncConversations() {
        mConversations.clear();
        for (Map<String, Object> record : IMServiceData.select("im_conversations", "uid", currentUid())) {
            String id = IMServiceData.text(record, "conversation_id");
            MessageEntity entity = MessageEntity.valueOf(IMServiceData.text(record, "entity"));
            String chatter = IMServiceData.text(record, "chatter_uri");
            int unread = (int) IMServiceData.number(record, "unread");
            ConversationImpl conversation = entity == MessageEntity.GROUP
                    ? new ConversationImpl_GRP(id, chatter, unread) : new ConversationImpl(id, entity, chatter, unread);
            if (record.get("end_time") != null) {
                conversation.setExtraInfo(new IConversationExt_EndTime(IMServiceData.number(record, "end_time")));
            }
            List<Map<String, Object>> messages = IMServiceData.select("im_messages", "conversation_id", id);
            Collections.sort(messages, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> one, Map<String, Object> another) {
                    return Long.compare(IMServiceData.number(one, "time"), IMServiceData.number(another, "time"));
                }
            });
            for (Map<String, Object> message : messages) {
                conversation.addMessage(new SDPMessageImpl(id, IMServiceData.text(message, "sender"),
                        IMServiceData.text(message, "text"), IMServiceData.number(message, "time")));
            }
            mConversations.put(id, conversation);
        }
        changed();
    }

    /**
     * The agent user of the uri, null when there is none.
     */
    public AgentUser getAgentUser(String uri) {
        List<Map<String, Object>> records = IMServiceData.select("im_agents", "uri", uri);
        if (records.isEmpty()) {
            return null;
        }
        Map<String, Object> record = records.get(0);
        return new AgentUser(uri, IMServiceData.text(record, "name"), IMServiceData.text(record, "url"),
                IMServiceData.flag(record, "notify_account"));
    }

    /**
     * The user signed out: the conversations go.
     */
    public synchronized void logout() {
        mConversations.clear();
        changed();
    }

    private void changed() {
        mObservable.onNext(new ArrayList<>(mConversations.values()));
    }
}
