package com.nd.sdp.android.uc.client;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.stub.server.ServerClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

/**
 * Stand-in for the sign-in SDK's retrofit client, which signs each request for the signed-in
 * user: the request goes where the setting "appfactory.server" points placeholder hosts
 * (ServerClient.redirect) and names the signed-in user in the header X-User-Id.
 */
public class UcClient extends UrlConnectionClient {

    @Override
    protected HttpURLConnection openConnection(Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerClient.redirect(request.getUrl())).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        if (user != null) {
            connection.setRequestProperty(ServerClient.USER_HEADER, String.valueOf(user.getUser().getUid()));
        }
        return connection;
    }
}
