/*
 * Serves cards for its own copy of a post list to an AdapterView. MicroblogViewFactory reports
 * both how many card kinds there are and which kind each post needs, so the list recycles a card
 * only for a post of the same kind. getView binds the post to either a reused card or a new card
 * made with the shared ViewConfig.
 */
package com.nd.android.weiboui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.widget.weibo.MicroblogView;
import com.nd.android.weiboui.widget.weibo.MicroblogViewFactory;
import com.nd.android.weiboui.widget.weibo.ViewConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a list of posts, one kind of card a kind of post.
 */
public class MicroblogListAdapter extends BaseAdapter {
    private final Context context;
    private final ViewConfig config;
    private final List<MicroblogInfoExt> posts = new ArrayList<>();

    public MicroblogListAdapter(Context context, ViewConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setPosts(List<MicroblogInfoExt> posts) {
        this.posts.clear();
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public MicroblogInfoExt getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so a post's id changes whenever setPosts shifts the list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType must return a value from 0 to this count minus one for recycling to
        // work.
        return MicroblogViewFactory.TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return MicroblogViewFactory.getViewType(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused card is bound as it is, which relies on the list passing only convert views of
        // the same view type.
        MicroblogViewFactory.IMicroblogView card = convertView instanceof MicroblogView ? (MicroblogView) convertView
                : MicroblogViewFactory.newView(context, getItemViewType(position), config);
        MicroblogViewFactory.bind(card, getItem(position));
        return card.getView();
    }
}
