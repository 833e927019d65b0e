/*
 * Long-press menu entry on the subscription-account folder row that clears that folder's
 * conversations.
 */
package com.nd.module_im.viewInterface.conversation.menu;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.im.conversationlist.SubPspConversationItem;

/**
 * Removes the conversations of the subscription accounts.
 */
public class ClearSubPspMenuItem implements ConversationMenuItem {
    /**
     * The folder row whose conversations are cleared on click.
     */
    private final SubPspConversationItem mItem;

    public ClearSubPspMenuItem(SubPspConversationItem item) {
        mItem = item;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.im_chat_clear_sub_psp);
    }

    @Override
    public void onClick(Context context) {
        // All of the clearing work is left to the folder row.
        mItem.clearSubPspConversations();
    }
}
