package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.widget.ScrollView;

import com.nd.android.weiboui.ComposeHelper;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.widget.weibo.MicroblogViewFactory;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.commonResource.activity.SocialBaseCompatActivity;

/**
 * A post's detail: its card with the whole text.
 */
public class MicroblogDetailActivity extends SocialBaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.weibo_detail);
        MicroblogInfoExt microblog = (MicroblogInfoExt) getIntent().getSerializableExtra(ComposeHelper.EXTRA_MICROBLOG);
        ViewConfig config = ViewConfig.createDetailConfig();
        config.forceCloseSelectCircle = getIntent().getBooleanExtra(ComposeHelper.EXTRA_FORCE_CLOSE_SELECT_CIRCLE, false);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(MicroblogViewFactory.create(this, microblog, config).getView());
        setContentView(scroll);
    }
}
