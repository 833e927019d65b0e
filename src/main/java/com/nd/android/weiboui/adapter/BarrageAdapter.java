/*
 * Keeps its own copy of a comment list and serves it by index to one BarrageView, asking that view
 * to showItems each time the list is replaced.
 */
package com.nd.android.weiboui.adapter;

import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.widget.weibo.BarrageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments a card's barrage runs through, each as "name: text".
 */
public class BarrageAdapter {
    private final List<MicroblogCommentExt> comments = new ArrayList<>();
    private BarrageView view;

    public void setView(BarrageView view) {
        this.view = view;
    }

    public void setComments(List<MicroblogCommentExt> comments) {
        this.comments.clear();
        // A null list makes addAll throw before the view is told anything.
        this.comments.addAll(comments);
        notifyDataChangedEvent();
    }

    public int getItemsCount() {
        return comments.size();
    }

    public CharSequence getItemText(int index) {
        MicroblogCommentExt comment = comments.get(index);
        // A comment with no user shows as ": text"; a null nickname or content turns into "null"
        // through string concatenation.
        String name = comment.getUser() == null ? "" : comment.getUser().getNickname();
        return name + ": " + comment.getContent();
    }

    public void notifyDataChangedEvent() {
        // Before setView nothing is shown and the change is not remembered.
        if (view != null) {
            view.showItems();
        }
    }
}
