/*
 * Reads the post's addition JSON on each bind, shows the link row only when it holds a url, and
 * keeps that url for the click handler, which passes it to the app factory's page navigation.
 */
package com.nd.android.weiboui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;

/**
 * The link block of a card: the link a post shares (its addition's link {title, url}); a tap
 * opens it in the container.
 */
public class LinkViewHolder implements View.OnClickListener {
    private final Context context;
    private final View linkLayout;
    private final TextView titleView;
    /**
     * Url of the last bound link; null when that post had none, and the row is then hidden.
     */
    private String url;

    public LinkViewHolder(Context context, View root) {
        this.context = context;
        linkLayout = root.findViewById(R.id.weibo_ll_link);
        titleView = (TextView) root.findViewById(R.id.weibo_tv_link_title);
        linkLayout.setOnClickListener(this);
    }

    public void bind(MicroblogInfoExt microblog) {
        JSONObject link = null;
        try {
            // A null post, no addition, or addition text that is not JSON all leave link null,
            // which hides the row.
            link = microblog == null || microblog.getAddition() == null ? null : new JSONObject(microblog.getAddition()).optJSONObject("link");
        } catch (org.json.JSONException e) {
            Logger2.d("LinkViewHolder", "addition is not JSON: " + e);
        }
        url = link == null ? null : link.optString("url", null);
        linkLayout.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url != null) {
            // With no title the url itself is shown.
            titleView.setText(link.optString("title", url));
        }
    }

    @Override
    public void onClick(View v) {
        AppFactory.instance().goPage(context, url);
    }
}
