package com.nd.sdp.android.uc.client;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.stub.server.ServerClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;

/**
 * Stand-in for the sign-in SDK's retrofit client: the request goes over HttpURLConnection with
 * the signed-in user in the header X-User-Id (instead of the SDK's signature), and a placeholder
 * host (*.example) goes to the replacement server (ServerClient.redirect).
 */
public class UcClient implements Client {
    private final Client mClient = new UrlConnectionClient();

    @Override
    public Response execute(Request request) throws IOException {
        List<Header> headers = new ArrayList<>(request.getHeaders());
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        if (user != null) {
            headers.add(new Header(ServerClient.USER_HEADER, String.valueOf(user.getUser().getUid())));
        }
        return mClient.execute(new Request(request.getMethod(), ServerClient.redirect(request.getUrl()), headers, request.getBody()));
    }
}
