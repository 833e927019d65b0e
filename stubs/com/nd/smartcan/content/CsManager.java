package com.nd.smartcan.content;

import com.nd.stub.server.ServerClient;

/**
 * Replacement of the vendor's content-service helper: the download url of a stored file, at a
 * given image size.
 */
public class CsManager {
    public static final String DOWNLOAD_URL = "https://content.host.example/v0.1/download?dentryId=";

    public enum CS_FILE_SIZE {
        SIZE_80(80), SIZE_120(120), SIZE_160(160), SIZE_240(240), SIZE_320(320), SIZE_480(480), SIZE_640(640), SIZE_960(960);

        private final int mSize;

        CS_FILE_SIZE(int size) {
            mSize = size;
        }

        public int getSize() {
            return mSize;
        }
    }

    public static String getDownCsUrlByRangeDen(String dentryId) {
        return ServerClient.redirect(DOWNLOAD_URL + dentryId);
    }

    public static String getDownCsUrlByRangeDen(String dentryId, CS_FILE_SIZE size) {
        return ServerClient.redirect(DOWNLOAD_URL + dentryId + "&size=" + size.getSize());
    }
}
