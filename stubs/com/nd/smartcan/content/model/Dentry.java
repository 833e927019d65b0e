package com.nd.smartcan.content.model;

import android.content.Context;

import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.stub.server.ServerClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the content service's file entry (dentry): upload stores a local file on the
 * content service (POST upload?name=, the raw bytes) and takes the dentry id it answers. It runs on
 * the caller's thread and tells the listener the result.
 */
public class Dentry {
    public static final String UPLOAD_URL = "https://content.host.example/v0.1/upload?name=";

    private String mName;
    private int mScope;
    private String mPath;
    private String mDentryId;

    public static class DentryBuilder {
        private final Dentry mDentry = new Dentry();

        public DentryBuilder setName(String name) {
            mDentry.mName = name;
            return this;
        }

        public DentryBuilder setScope(int scope) {
            mDentry.mScope = scope;
            return this;
        }

        public DentryBuilder setPath(String path) {
            mDentry.mPath = path;
            return this;
        }

        public Dentry build() {
            return mDentry;
        }
    }

    public String getDentryId() {
        return mDentryId;
    }

    public void upload(String localPath, ExtendUploadData data, Context context, UUID session, IDataProcessListener listener) {
        try {
            String url = UPLOAD_URL + URLEncoder.encode(mName, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerClient.redirect(url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(ServerClient.readAll(new FileInputStream(new File(localPath))));
            }
            int status = connection.getResponseCode();
            String answer = new String(ServerClient.readAll(status >= 400 ? connection.getErrorStream() : connection.getInputStream()),
                    StandardCharsets.UTF_8);
            if (status >= 400) {
                throw new IOException("upload failed: " + status + " " + answer);
            }
            mDentryId = (String) ServerClient.MAPPER.readValue(answer, Map.class).get("dentry_id");
        } catch (IOException e) {
            if (listener != null) {
                listener.onNotifyPostFail(localPath, e);
            }
            return;
        }
        if (listener != null) {
            listener.onNotifyPostExecute(localPath, this);
        }
    }
}
