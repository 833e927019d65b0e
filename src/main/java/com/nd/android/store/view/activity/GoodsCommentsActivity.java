package com.nd.android.store.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.view.fragment.TypedCommentsFragment;

/**
 * The comments on one goods (TypedCommentsFragment).
 */
public class GoodsCommentsActivity extends NewStoreBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_fragment_host_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_goods_comments);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, TypedCommentsFragment.getInstance(getIntent().getStringExtra("goods_id"))).commit();
        }
    }
}
