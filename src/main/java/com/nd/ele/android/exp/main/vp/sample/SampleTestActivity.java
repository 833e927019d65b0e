/*
 * Hosts SampleTestFragment as the whole screen.
 */
package com.nd.ele.android.exp.main.vp.sample;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 样题预览测试: the developers' panel of PK pages.
 */
public class SampleTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SampleTestFragment()).commit();
        }
    }
}
