package com.nd.stub.server;

import java.util.Map;

/**
 * The users service (uc-api.host.example): table "users", records {uid, nick_name, org_exinfo,
 * is_bind_mobile, avatar (a dentry id of the content service)}.
 */
public class UserEndpoints implements Endpoints {

    @Override
    public void register(final ReplacementServer server) {
        server.route("GET", "uc-api.host.example/v0.93/users/{uid}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                Map<String, Object> user = server.getData().find("users", "uid", request.pathLong("uid"));
                if (user == null) {
                    throw new ServerError(404, "UC/USER_NOT_FOUND", "no user " + request.path("uid"));
                }
                return user;
            }
        });
    }
}
