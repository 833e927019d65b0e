package com.nd.android.store.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.command.RetrieveDataCommand;

import java.util.Map;

/**
 * Base of the store's screens: a loading dialog (lockLoadData cancelable, ...ByBlock not), posting
 * commands, and closing when the store's logout broadcast (com.nd.android.store.LOGOUT) comes.
 */
public class NewStoreBaseActivity extends AppCompatActivity {
    public static final String ACTION_LOGOUT = "com.nd.android.store.LOGOUT";
    private ProgressDialog mProgress;
    private final BroadcastReceiver mLogoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mLogoutReceiver, new IntentFilter(ACTION_LOGOUT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mLogoutReceiver, new IntentFilter(ACTION_LOGOUT));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mLogoutReceiver);
        unLockLoadData();
        super.onDestroy();
    }

    public void lockLoadData() {
        showProgress("", true);
    }

    public void lockLoadDataByBlock() {
        lockLoadDataByBlock("");
    }

    public void lockLoadDataByBlock(String msg) {
        showProgress(msg, false);
    }

    private void showProgress(String msg, boolean cancelable) {
        if (mProgress == null && !isFinishing()) {
            mProgress = ProgressDialog.show(this, "", msg, true, cancelable);
        }
    }

    public void unLockLoadData() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    public void unLockLoadDataByBlock() {
        unLockLoadData();
    }

    public void postCommand(RequestCommand command, CommandCallback callback) {
        CommandHandler.postCommand(command, callback);
    }

    public void postCommand(RetrieveDataCommand command, Object listener, Map params, boolean isCache) {
        CommandHandler.postCommand(command, listener, params, isCache);
    }
}
