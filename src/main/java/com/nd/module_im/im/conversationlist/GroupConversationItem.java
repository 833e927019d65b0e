/*
 * Titles a group conversation by looking up the group.
 */
package com.nd.module_im.im.conversationlist;

import android.content.Context;

import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;

/**
 * A group conversation; its title is the group's name.
 */
public class GroupConversationItem extends BaseConversationItem {

    public GroupConversationItem(IConversation conversation, String chatterUri) {
        super(conversation, chatterUri);
    }

    @Override
    public Observable<CharSequence> getTitle(Context context, int position) {
        // chatterUri is read as the numeric group id. When no group is found, the title is the raw
        // chatterUri.
        Group group = GroupInnerUtil.INSTANCE.getGroup(StringUtils.getLong(chatterUri));
        return Observable.just((CharSequence) (group == null ? chatterUri : group.getGroupName()));
    }
}
