package com.nd.stub.server;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The content service (content.host.example/v0.1): files stored in table "files", records
 * {dentry_id, name, data (bytes, or Base64 text in a seed)}; a user's avatar is the file whose dentry id the user's record
 * names under "avatar".
 */
public class ContentEndpoints implements Endpoints {
    public static final String HOST = "content.host.example/v0.1";

    @Override
    public void register(final ReplacementServer server) {
        final ServerData data = server.getData();
        server.route("POST", HOST + "/upload", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                Map<String, Object> file = new HashMap<>();
                file.put("dentry_id", UUID.randomUUID().toString());
                file.put("name", request.query("name", ""));
                file.put("data", request.body);
                synchronized (data) {
                    data.table("files").add(file);
                }
                Map<String, Object> answer = new HashMap<>(file);
                answer.remove("data");
                return answer;
            }
        });
        server.route("GET", HOST + "/download", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return fileData(data, request.query("dentryId", null));
            }
        });
        server.route("GET", HOST + "/avatars/{uid}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                Map<String, Object> user = data.find("users", "uid", request.pathLong("uid"));
                return fileData(data, user == null ? null : (String) user.get("avatar"));
            }
        });
    }

    private static byte[] fileData(ServerData data, String dentryId) throws ServerError {
        Map<String, Object> file = dentryId == null ? null : data.find("files", "dentry_id", dentryId);
        if (file == null) {
            throw new ServerError(404, "CS/FILE_NOT_FOUND", "no file " + dentryId);
        }
        Object bytes = file.get("data");
        // A seed file gives the data as Base64 text.
        return bytes instanceof String ? Base64.getDecoder().decode((String) bytes) : (byte[]) bytes;
    }
}
