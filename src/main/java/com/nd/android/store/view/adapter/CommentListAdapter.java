/*
 * Binds comments to recycler rows: each row shows a display name, a score formatted through a
 * string resource, and the comment text. The name is the anonymous string for anonymous comments,
 * otherwise the user's name from the cached user details, otherwise the raw uid.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.store.R;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.smartcan.accountclient.core.User;

/**
 * Comments on goods, one a row: who (or anonymous), the score and the text.
 */
public class CommentListAdapter extends StoreBaseAdapter<CmtIrtInterAction, RecyclerView.ViewHolder> {

    public CommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the row's
        // views are looked up on itemView at bind time.
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.store_comment_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        CmtIrtInterAction comment = getItem(position);
        User user = User.getUserDetailFromCache(comment.getUid(), null);
        // E.g. a non-anonymous comment whose uid is not in the user cache shows the uid itself
        // instead of a name.
        String name = comment.isAnonymous() ? mContext.getString(R.string.store_anonymous)
                : user != null ? StoreUtils.getUserName(user) : String.valueOf(comment.getUid());
        ((TextView) holder.itemView.findViewById(R.id.tv_comment_user)).setText(name);
        ((TextView) holder.itemView.findViewById(R.id.tv_comment_score)).setText(mContext.getString(R.string.store_comment_score, comment.getScore()));
        ((TextView) holder.itemView.findViewById(R.id.tv_comment_content)).setText(comment.getContent());
    }
}
