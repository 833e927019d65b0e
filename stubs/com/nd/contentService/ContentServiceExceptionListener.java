package com.nd.contentService;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * Stand-in for the vendor content service's upload failure listener.
 */
public interface ContentServiceExceptionListener {
    boolean isCancelled(String path);

    void onException(String path, String fid, boolean isDownloadUrlRefreshed, Exception ex);

    void onFail(String path, String fid, int msg);

    void onRefreshSession(ContentServiceUploadEntity entity) throws ResourceException;
}
