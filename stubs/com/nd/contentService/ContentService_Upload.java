package com.nd.contentService;

import android.content.Context;

import com.nd.stub.server.ServerClient;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for the vendor content service's uploader: on a worker thread it posts the file's
 * bytes to the content service of the replacement server (POST upload?name=), which stores them,
 * and reports the stored file's dentry id (the fid) to the listeners.
 */
public class ContentService_Upload {
    public static final String UPLOAD_URL = "https://content.host.example/v0.1/upload?name=";

    public void doUpload(Context context, final ContentServiceUploadEntity entity,
                         final ContentServiceExceptionListener exceptionListener,
                         final ContentServiceTransmitListener transmitListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = entity.file.getAbsolutePath();
                if (exceptionListener.isCancelled(path)) {
                    exceptionListener.onFail(path, null, 0);
                    return;
                }
                try {
                    byte[] data = ServerClient.readAll(new FileInputStream(entity.file));
                    HttpURLConnection connection = (HttpURLConnection) new URL(ServerClient.redirect(
                            UPLOAD_URL + URLEncoder.encode(entity.fileName, "UTF-8"))).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(data);
                    }
                    int status = connection.getResponseCode();
                    if (status >= 400) {
                        exceptionListener.onFail(path, null, status);
                        return;
                    }
                    Map<?, ?> answer = ServerClient.MAPPER.readValue(ServerClient.readAll(connection.getInputStream()), Map.class);
                    transmitListener.onProgressed(path, data.length, data.length);
                    transmitListener.onSuccess(path, (String) answer.get("dentry_id"),
                            entity.metaJson == null ? null : entity.metaJson.toString());
                } catch (Exception e) {
                    exceptionListener.onException(path, null, false, e);
                }
            }
        }).start();
    }
}
