package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

/**
 * Stand-in for the vendor's common base activity: an AppCompat activity with the skin helper its
 * subclasses call. This program has one skin, so menus keep the icons they were inflated with.
 */
public class CommonBaseCompatActivity extends AppCompatActivity {
    protected Skin mSkin = new Skin();

    /**
     * The skin helper of an activity.
     */
    public static class Skin {
        /**
         * Lets the menu's icons follow a change of skin; with one skin there is none to follow.
         */
        public void enableMenuChangeable(Activity activity, Menu menu, int menuRes) {
        }
    }
}
