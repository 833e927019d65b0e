package com.nd.module_im.viewInterface.conversation.menu;

import android.content.Context;

/**
 * An entry of a conversation row's long-press menu.
 */
public interface ConversationMenuItem {
    String getTitle(Context context);

    void onClick(Context context);
}
