package com.nd.module_im.im.conversationlist;

import android.content.Context;

import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;

/**
 * The conversation with the file assistant, where the user keeps files for himself.
 */
public class FileAssistantConversationItem extends BaseConversationItem {

    public FileAssistantConversationItem(IConversation conversation, String chatterUri) {
        super(conversation, chatterUri);
    }

    @Override
    public Observable<CharSequence> getTitle(Context context, int position) {
        return Observable.just((CharSequence) context.getString(R.string.im_file_assistant));
    }
}
