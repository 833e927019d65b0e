package com.nd.commonResource.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Stand-in for the vendor's common base activity of the social modules: an AppCompatActivity
 * that lets a subclass set its theme (initTheme) before the window is made, and whose menu icons
 * come from the skin, here the app's own drawables.
 */
public class SocialBaseCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initTheme();
        super.onCreate(savedInstanceState);
    }

    protected void initTheme() {
    }

    public void setMenuIconFromSkin(MenuItem item, int drawableRes) {
        item.setIcon(drawableRes);
    }
}
