/*
 * Shows the location picture of a self-take point under a toolbar titled with the title extra.
 * start passes the title and the picture reference. onCreate locks the load state, turns the
 * reference into a download URL through CsManager, and asks ImageLoader to load it with the
 * details image options, handing the result to a LocateImageLoadingListener.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.nd.android.store.R;
import com.nd.android.store.core.StoreUtils;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The map picture of a self-take point, as wide as the screen.
 */
public class SelfTakeLocateActivity extends NewStoreBaseActivity {
    /**
     * Set in onCreate before the image load starts, so it is in place when the loading listener
     * runs.
     */
    ImageView mLocateIv;

    public static void start(Context context, String title, String locateShot) {
        context.startActivity(new Intent(context, SelfTakeLocateActivity.class).putExtra("title", title).putExtra("locate_shot", locateShot));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_self_take_locate_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        mLocateIv = (ImageView) findViewById(R.id.iv_locate);
        lockLoadData();
        ImageLoader.getInstance().loadImage(CsManager.getDownCsUrlByRangeDen(getIntent().getStringExtra("locate_shot")),
                StoreUtils.getDetailsImageOptions(this), new LocateImageLoadingListener(this));
    }
}
