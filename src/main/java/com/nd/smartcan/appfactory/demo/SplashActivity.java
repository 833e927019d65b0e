/*
 * Launcher activity that shows the splash layout and passes its creation, resume, pause and key
 * events to SplashActivityDelegate; at creation it also hands over the string resources for the
 * cannot-go-next message and its confirm button.
 */
package com.nd.smartcan.appfactory.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.smartcan.appfactory.delegate.SplashActivityDelegate;

/**
 * The launcher: it waits for the container's start and opens the launcher page.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appfactory_splash);
        SplashActivityDelegate.onCreate(this, R.string.appfactory_splash_cannot_go_next, R.string.appfactory_confirm);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SplashActivityDelegate.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SplashActivityDelegate.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SplashActivityDelegate.onKeyDown(keyCode, event);
        // The delegate only sees the key; the activity's normal handling still decides the result.
        return super.onKeyDown(keyCode, event);
    }
}
