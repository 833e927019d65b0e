/*
 * Turns the raw conversation list into the sorted items shown in the conversation list. One pass
 * drops conversations that have never had a message. It gathers every conversation of a subscribed
 * account into a single folder item backed by the newest of them, skips folded groups when
 * community mode is on, and asks the provider's factory for the rest. Community mode also adds a
 * placeholder item, and the result is sorted and cut to at most 300 entries.
 */
package com.nd.module_im.im.conversationlist;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.group.util.GroupFoldUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.core.im.conversation.ConversationImpl_GRP;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Func1;

/** 实例化会话中的项
 *
 */
class ConversationItemMapper implements Func1<List<IConversation>, List<ConversationItem>> {
    final ConversationListProvider provider;

    ConversationItemMapper(ConversationListProvider provider) {
        this.provider = provider;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<ConversationItem> buildItems(List<IConversation> allConversations) {
        // The subscription account list is read once per call and then matched by conversation id
        // against every conversation below.
        List<OfficialAccountDetail> subscriptionList = MyOfficialAccounts.INSTANCE.getSubscribeListByPage(
                OfficialAccountType.TYPE_SUB, 0, -1);
        List<ConversationItem> conversations = new ArrayList<>();
        // 最新的折叠群会话
        IConversation latestGroupConv = null;
        // 最新的订阅号会话
        IConversation latestSubPspConv = null;
        for (IConversation conversation : allConversations) {
            // A last message time of zero means the conversation gets no item and counts toward
            // neither the folded group tracking nor the subscription tracking.
            if (conversation.getLastMsgTime() == 0) continue;
            String convId = conversation.getConversationId();
            // 是否订阅的号，订阅号归并到同一个框里
            boolean isSubPsp = false;
            // 群会话是否被折叠
            boolean isNotifyAccount = conversation instanceof ConversationImpl_GRP &&
                    GroupFoldUtils.isFolded(StringUtils.getLong(conversation.getChatterURI())).toBlocking().first();
            // The flag just computed is true for a group conversation whose group is folded, and
            // the fold check blocks until it gets its first value. The newest such conversation is
            // tracked here.
            if (isNotifyAccount) {
                if (latestGroupConv == null) {
                    latestGroupConv = conversation;
                } else if (conversation.getLastMsgTime() > latestGroupConv.getLastMsgTime()) {
                    latestGroupConv = conversation;
                }
            }
            // 判断订阅号
            for (OfficialAccountDetail accountDetail: subscriptionList) {
                // A match marks the conversation as a subscription one and keeps the newer of it
                // and the current newest. For example, times 100 then 250 leave the 250 one. The
                // break stops the search at the first match.
                if (accountDetail.getConv_id().equals(convId)) {
                    isSubPsp = true;
                    if (latestSubPspConv == null) {
                        latestSubPspConv = conversation;
                    } else if (conversation.getLastMsgTime() > latestSubPspConv.getLastMsgTime()) {
                        latestSubPspConv = conversation;
                    }
                    break;
                }
            }
            // Subscription conversations get no item of their own. They appear only through the
            // single folder item added after the loop.
            if (!isSubPsp) {
                if (CompPage_ChatList.isCommunityEnabled() && isNotifyAccount)
                    continue;
                try {
                    // Conversations the factory rejects, such as one with an unmapped entity, are
                    // left out of the list without notice.
                    conversations.add(provider.conversationFactory.createItem(conversation));
                } catch (ConversationFactoryImpl.ConversationException e) {
                    // No conversation item for this
                }
            }
        }
        // 加入最新的订阅号会话
        if (latestSubPspConv != null) {
            // 加入“订阅号”文件夹，新增一个订阅号对象，因为其他情况是一对一
            conversations.add(provider.conversationFactory.createSubPsp(latestSubPspConv));
        }
        if (CompPage_ChatList.isCommunityEnabled()) {
            // 社区开启时，创建占位ConversationItem
            conversations.add(provider.conversationFactory.createPlaceholder());
        }
        // Sorting uses ConversationItem's natural order. subList returns a view of the sorted
        // list, so 350 items become the first 300.
        Collections.sort(conversations);
        //List截取最大数量300条
        return conversations.size() > 300 ? conversations.subList(0, 300) : conversations;
    }

    @Override
    public List<ConversationItem> call(List<IConversation> allConversations) {
        return buildItems(allConversations);
    }
}
