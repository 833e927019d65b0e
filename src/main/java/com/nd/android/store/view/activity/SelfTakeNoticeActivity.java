/*
 * Shows the notice string passed by start as HTML in a WebView under a fixed toolbar title, with a
 * SelfTakeWebViewClient attached before the content is loaded.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.nd.android.store.R;

/**
 * The self-take notice (HTML); its links open in the same view.
 */
public class SelfTakeNoticeActivity extends NewStoreBaseActivity {

    public static void start(Context context, String notice) {
        context.startActivity(new Intent(context, SelfTakeNoticeActivity.class).putExtra("notice", notice));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_self_take_notice_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_self_take_notice);
        setSupportActionBar(toolbar);
        WebView web = (WebView) findViewById(R.id.web_view);
        web.setWebViewClient(new SelfTakeWebViewClient(this));
        // With a null base URL the string loads as a standalone UTF-8 page whose base is
        // about:blank, so relative links in the notice have no site to resolve against.
        web.loadDataWithBaseURL(null, getIntent().getStringExtra("notice"), "text/html", "utf-8", null);
    }
}
