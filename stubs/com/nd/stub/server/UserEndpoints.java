package com.nd.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users service (uc-api.host.example): table "users", records {uid, nick_name, org_exinfo,
 * is_bind_mobile, avatar (a dentry id of the content service), org_id}, and its org tree: table
 * "orgs", records {org_id, name, parent_id (0 for a top org)}.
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
        server.route("GET", "uc-api.host.example/v0.93/orgs/{org_id}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                Map<String, Object> org = server.getData().find("orgs", "org_id", request.pathLong("org_id"));
                if (org == null) {
                    throw new ServerError(404, "UC/ORG_NOT_FOUND", "no org " + request.path("org_id"));
                }
                return org;
            }
        });
        // The sub-orgs: $limit of them (all when negative) from $offset on.
        server.route("GET", "uc-api.host.example/v0.93/orgs/{org_id}/orgs", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                List<Map<String, Object>> orgs = members(server.getData(), "orgs", "parent_id", request.pathLong("org_id"));
                int offset = Math.min(Math.max(request.queryInt("$offset", 0), 0), orgs.size());
                int limit = request.queryInt("$limit", -1);
                return items(orgs.subList(offset, limit < 0 ? orgs.size() : Math.min(orgs.size(), offset + limit)));
            }
        });
        // The members by uid: $limit of them whose uid is above "after".
        server.route("GET", "uc-api.host.example/v0.93/orgs/{org_id}/users", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                List<Map<String, Object>> users = members(server.getData(), "users", "org_id", request.pathLong("org_id"));
                Collections.sort(users, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Long.compare(((Number) a.get("uid")).longValue(), ((Number) b.get("uid")).longValue());
                    }
                });
                long after = Request.toLong(request.query("after", "0"), "after");
                int limit = request.queryInt("$limit", 20);
                List<Map<String, Object>> page = new ArrayList<>();
                for (Map<String, Object> user : users) {
                    if (((Number) user.get("uid")).longValue() > after && page.size() < limit) {
                        page.add(user);
                    }
                }
                return items(page);
            }
        });
    }

    private static List<Map<String, Object>> members(ServerData data, String table, String field, long id) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (data) {
            for (Map<String, Object> record : data.table(table)) {
                if (String.valueOf(record.get(field)).equals(String.valueOf(id))) {
                    found.add(record);
                }
            }
        }
        return found;
    }

    private static Map<String, Object> items(List<Map<String, Object>> records) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("items", new ArrayList<>(records));
        return answer;
    }
}
