package com.nd.contentService;

/**
 * Stand-in for the vendor content service's upload progress listener.
 */
public interface ContentServiceTransmitListener {
    void onProgressed(String path, long uploadedBytes, long totalBytes);

    void onSuccess(String path, String fid, String metaJson);
}
