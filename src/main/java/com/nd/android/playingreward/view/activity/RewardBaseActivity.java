/*
 * Base activity for reward screens. It owns a ProgressHelper and offers paired show and hide calls
 * for a normal and a modal progress indicator, plus shortcuts for posting commands. The helper
 * exists only between onCreate and onDestroy. Every lock and unlock call checks it for null, so
 * calls outside that window do nothing.
 */
package com.nd.android.playingreward.view.activity;

import android.os.Bundle;

import com.nd.android.playingreward.command.RewardCommandCallback;
import com.nd.android.playingreward.utils.CommandDispatcher;
import com.nd.android.playingreward.view.progress.ProgressHelper;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RetrieveDataCommand;

import java.util.Map;

public class RewardBaseActivity extends SocialBaseCompatActivity {
    private ProgressHelper mProgressDialog;

    public RewardBaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void lockLoadData() {
        // Shows the normal indicator with an empty message; pair it with unLockLoadData.
        this.lockLoadData("");
    }

    public void lockLoadData(String msg) {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.show(msg);
        }

    }

    public void lockLoadDataByBlock() {
        this.lockLoadDataByBlock("");
    }

    /**
     * The modal variant; pair it with unLockLoadDataByBlock.
     */
    public void lockLoadDataByBlock(String msg) {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.showModal(msg);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mProgressDialog = new ProgressHelper(this);
    }

    @Override
    protected void onDestroy() {
        if (this.mProgressDialog != null) {
            // dismissInternal is called with both flag values before the helper is dropped, and
            // super.onDestroy runs last.
            this.mProgressDialog.dismissInternal(false);
            this.mProgressDialog.dismissInternal(true);
            this.mProgressDialog = null;
        }

        super.onDestroy();
    }

    public void postCommand(Command command, RewardCommandCallback callback) {
        // Public callers always dispatch in block mode through CommandDispatcher.
        this.postCommand(command, callback, true);
    }

    protected void postCommand(Command command, RewardCommandCallback callback, boolean blockMode) {
        CommandDispatcher.executeCommand(this, command, callback, blockMode);
    }

    public void postCommand(RetrieveDataCommand command, Object dataStruct, Map filterMap, boolean isCache) {
        // This overload bypasses the dispatcher and its callback and hands the retrieve command
        // straight to CommandHandler.
        CommandHandler.postCommand(command, dataStruct, filterMap, isCache);
    }

    public void unLockLoadData() {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.hide();
        }

    }

    public void unLockLoadDataByBlock() {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.hideModal();
        }

    }
}
