package com.nd.smartcan.datatransfer.listener;

/**
 * Stand-in for the vendor data-transfer listener: told when a transfer of a local file ends.
 */
public interface IDataProcessListener {
    /**
     * The transfer is done; data is what it produced (for an upload, the stored Dentry).
     */
    void onNotifyPostExecute(String localPath, Object data);

    void onNotifyPostFail(String localPath, Exception exception);
}
