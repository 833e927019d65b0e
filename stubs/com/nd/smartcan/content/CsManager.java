package com.nd.smartcan.content;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.stub.server.ServerClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Replacement of the vendor's content-service helper: the download url of a stored file, at a
 * given image size, and the upload of a file (its dentry id back).
 */
public class CsManager {
    public static final String UPLOAD_URL = "https://content.host.example/v0.1/upload?name=";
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

    /**
     * Stores the file's bytes in the content service; its dentry id.
     */
    @SuppressWarnings("unchecked")
    public static String upload(File file) throws DaoException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerClient.redirect(UPLOAD_URL
                    + URLEncoder.encode(file.getName(), "UTF-8"))).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (UCManager.getInstance().getCurrentUser() != null) {
                connection.setRequestProperty(ServerClient.USER_HEADER,
                        String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid()));
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(Files.readAllBytes(file.toPath()));
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ServerClient.Response response = new ServerClient.Response(status,
                    in == null ? "" : new String(ServerClient.readAll(in), StandardCharsets.UTF_8), null);
            if (status >= 400) {
                throw RestDao.errorOf(response);
            }
            return (String) ServerClient.MAPPER.readValue(response.body, Map.class).get("dentry_id");
        } catch (IOException e) {
            throw new DaoException(1001, e.toString());
        }
    }
}
