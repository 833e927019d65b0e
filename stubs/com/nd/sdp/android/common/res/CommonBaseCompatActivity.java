package com.nd.sdp.android.common.res;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the base activity of the vendor's common resources library: an AppCompat activity.
 */
public class CommonBaseCompatActivity extends AppCompatActivity {
}
