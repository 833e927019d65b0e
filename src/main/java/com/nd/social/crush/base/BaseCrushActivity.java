/*
 * Base activity that fixes the order of setup for its subclasses. onCreate calls onPreCreate
 * before the framework's onCreate, sets the layout from getLayoutId, records the contexts,
 * restores the first-page flag and then calls onAfterCreate. The flag comes from the saved state
 * on recreation, or else from the string intent extra "firsPage". The flag is saved under the same
 * key, so both spellings must stay the same.
 */
package com.nd.social.crush.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.social.crush.R;

public abstract class BaseCrushActivity extends SocialBaseCompatActivity {
    protected boolean mIsFirstGradePage = false;

    protected Context mContext;
    protected Context mAppContext;

    protected abstract void onAfterCreate(Bundle savedInstanceState);

    protected void onPreCreate(Bundle savedInstanceState) {
    }

    public void handleBackEvent() {
        finish();
    }

    /**
     * Must run after setContentView, because the layout must hold a view with id toolbar; both the
     * toolbar's navigation click and handleBackEvent end in finish unless a subclass overrides it.
     */
    protected Toolbar initTitleView(String title) {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // The up arrow is hidden on a first-level page and shown on all others.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(!mIsFirstGradePage);
        this.setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackEvent();
            }
        });
        return toolbar;
    }

    /**
     * A null or empty title leaves the current title in place.
     */
    protected void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        mContext = this;
        mAppContext = this.getApplicationContext();

        if (savedInstanceState != null) {
            mIsFirstGradePage = savedInstanceState.getBoolean("firsPage");
        } else {
            Intent intent = getIntent();
            String firstPage = intent.getStringExtra("firsPage");
            // Only the exact string "true" sets the flag; a missing or different extra leaves it
            // false.
            if (!TextUtils.isEmpty(firstPage) && firstPage.equals("true")) {
                mIsFirstGradePage = true;
            }
        }

        onAfterCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("firsPage", mIsFirstGradePage);
    }
}
