package com.nd.module_im.im.conversationlist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import rx.Observable;

/**
 * One row of the conversation list. Rows sort by their sort time, latest first.
 */
public interface ConversationItem extends Comparable<ConversationItem> {
    /**
     * The fragment that shows the conversation's chat.
     */
    Class<?> getFragmentClass();

    /**
     * The title; position is the row it shows in.
     */
    Observable<CharSequence> getTitle(Context context, int position);

    /**
     * The text of the latest message.
     */
    Observable<CharSequence> getLatestText();

    /**
     * The time of the latest message in seconds, 0 when none is shown.
     */
    Observable<Long> getLatestTime();

    void loadIcon(ImageView imageView);

    /**
     * Shows what else the row tells (unread count, notify flag) in the row's view.
     */
    void onViewAttached(View itemView);

    void onClick(View view);

    boolean onLongClick(View v);

    void setSortTime(long sortTime);

    long getSortTime();
}
