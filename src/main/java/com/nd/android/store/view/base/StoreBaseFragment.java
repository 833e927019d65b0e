package com.nd.android.store.view.base;

import android.support.v4.app.Fragment;

import com.nd.android.store.view.activity.NewStoreBaseActivity;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RequestCommand;

/**
 * Base of the store's fragments: posts commands and shows the loading dialog of its store
 * activity. mbGettingMore tells that a page is being fetched.
 */
public class StoreBaseFragment extends Fragment {
    public boolean mbGettingMore;

    public void postCommand(RequestCommand command, CommandCallback callback) {
        CommandHandler.postCommand(command, callback);
    }

    public void lockLoadData(String msg) {
        if (getActivity() instanceof NewStoreBaseActivity) {
            ((NewStoreBaseActivity) getActivity()).lockLoadDataByBlock(msg);
        }
    }

    public void unLockLoadData() {
        if (getActivity() instanceof NewStoreBaseActivity) {
            ((NewStoreBaseActivity) getActivity()).unLockLoadData();
        }
    }
}
