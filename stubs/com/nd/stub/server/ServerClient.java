package com.nd.stub.server;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The client side of the replacement server, used by the stand-ins of the vendor's REST layers.
 * The setting (system property) "appfactory.server" points every placeholder host (*.example) at
 * the server: https://crush.host.example/v0.1/x becomes <server>/crush.host.example/v0.1/x. The
 * signed-in user goes along in the header X-User-Id.
 */
public final class ServerClient {
    public static final String SERVER = "appfactory.server";
    public static final String USER_HEADER = "X-User-Id";
    public static final String TRACE_HEADER = "X-Trace-Id";
    public static final String METHOD_HEADER = "X-HTTP-Method-Override";
    public static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private ServerClient() {
    }

    /**
     * The url the request really goes to.
     */
    public static String redirect(String url) {
        String server = System.getProperty(SERVER);
        if (server == null || url == null) {
            return url;
        }
        try {
            URL parsed = new URL(url);
            if (!parsed.getHost().endsWith(".example")) {
                return url;
            }
            String file = parsed.getFile();
            return server + "/" + parsed.getHost() + (file.startsWith("/") ? file : "/" + file);
        } catch (MalformedURLException e) {
            return url;
        }
    }

    /**
     * The answer of a request: its status, body and trace id.
     */
    public static class Response {
        public final int status;
        public final String body;
        public final String traceId;

        public Response(int status, String body, String traceId) {
            this.status = status;
            this.body = body;
            this.traceId = traceId;
        }
    }

    public static Response request(String method, String url, String body, boolean withUser) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(redirect(url)).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        if ("PATCH".equals(method)) {
            // HttpURLConnection knows no PATCH: it goes as POST with the method in a header.
            connection.setRequestMethod("POST");
            connection.setRequestProperty(METHOD_HEADER, method);
        } else {
            connection.setRequestMethod(method);
        }
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        if (withUser && user != null) {
            connection.setRequestProperty(USER_HEADER, String.valueOf(user.getUser().getUid()));
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
        return new Response(status, text, connection.getHeaderField(TRACE_HEADER));
    }

    public static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
