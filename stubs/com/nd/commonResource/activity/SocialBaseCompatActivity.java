package com.nd.commonResource.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Stand-in for the vendor's base activity of the social modules: an AppCompatActivity whose
 * menu icons come from the skin, here the app's own drawables.
 */
public class SocialBaseCompatActivity extends AppCompatActivity {

    public void setMenuIconFromSkin(MenuItem item, int drawableRes) {
        item.setIcon(drawableRes);
    }
}
