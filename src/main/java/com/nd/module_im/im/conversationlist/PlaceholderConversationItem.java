package com.nd.module_im.im.conversationlist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import rx.Observable;

/**
 * The place at the top of the list that the community holds when it is enabled; it shows no row
 * of its own.
 */
public class PlaceholderConversationItem implements ConversationItem {

    /**
     * None: it has no chat.
     */
    @Override
    public Class<?> getFragmentClass() {
        return null;
    }

    @Override
    public Observable<CharSequence> getTitle(Context context, int position) {
        return Observable.empty();
    }

    @Override
    public Observable<CharSequence> getLatestText() {
        return Observable.empty();
    }

    @Override
    public Observable<Long> getLatestTime() {
        return Observable.just(0L);
    }

    @Override
    public void loadIcon(ImageView imageView) {
    }

    @Override
    public void onViewAttached(View itemView) {
        itemView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void setSortTime(long sortTime) {
    }

    @Override
    public long getSortTime() {
        return Long.MAX_VALUE;
    }

    @Override
    public int compareTo(ConversationItem another) {
        return Long.compare(another.getSortTime(), getSortTime());
    }
}
