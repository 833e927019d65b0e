/*
 * Shows one conversation's messages as plain text lines in a ListView. The conversation id comes
 * from the fragment arguments. describe turns each message into a line, and subclasses override it
 * to change how lines read.
 */
package com.nd.module_im.im.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.smartcan.accountclient.core.User;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The messages of a conversation, each with its sender.
 */
public class ChatFragment extends Fragment {
    /**
     * Argument key the fragment needs; its value is the conversation id passed to the IM manager.
     */
    public static final String ARG_CONVERSATION_ID = "conversation_id";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the IM manager finds no conversation for the id, the list is simply empty.
        IConversation conversation = _IMManager.instance.getConversation(getArguments().getString(ARG_CONVERSATION_ID));
        List<String> lines = new ArrayList<>();
        if (conversation != null) {
            for (ISDPMessage message : conversation.getMessages()) {
                lines.add(describe(message));
            }
        }
        // One simple_list_item_1 line per message, in the order getMessages returns them.
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, lines));
        return list;
    }

    /**
     * The sender's name (known users by their nick name) and the text.
     */
    protected String describe(ISDPMessage message) {
        // Only the user cache is consulted, with the sender read as a numeric id. If sender "1001"
        // is not cached, the line reads "1001: hello".
        User sender = User.getUserDetailFromCache(StringUtils.getLong(message.getSender()), null);
        String name = sender == null || sender.getNickName() == null ? message.getSender() : sender.getNickName();
        return name + ": " + message.getContent();
    }
}
