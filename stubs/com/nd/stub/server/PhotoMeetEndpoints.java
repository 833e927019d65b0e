package com.nd.stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The photo meet service (photomeet.host.example/v0.1). Tables:
 * "photomeet_users" {uid, anonym_id, dentry_id (a file of the content service), gender};
 * "photomeet_likes" {from_uid, to_uid, time (ms)}: two users who like each other have met, at the
 * later like; "photomeet_reports" {from_uid, to_uid, anonym_id, dentry_id}: a user reported by
 * REPORTS_TO_LOCK people is locked out (MEETYOU/PHOTO_IS_REPORTED) and no longer shown;
 * "photomeet_shown" {user_id, anonym_id}: the photos a user reached (fetched the photo itself),
 * never handed out again; "photomeet_sysconfig" {key, locale, value}; "photomeet_sessions" {uid,
 * session, path}; "photomeet_access" and "photomeet_chats", the visits and the chats started.
 */
public class PhotoMeetEndpoints implements Endpoints {
    public static final String HOST = "photomeet.host.example/v0.1";
    public static final String REPORTED = "MEETYOU/PHOTO_IS_REPORTED";
    public static final int REPORTS_TO_LOCK = 3;
    private static final int PAGE = 10;
    private static final String USERS = "photomeet_users";
    private static final String LIKES = "photomeet_likes";
    private static final String REPORTS = "photomeet_reports";
    private static final String SHOWN = "photomeet_shown";

    private ServerData data;

    @Override
    public void register(ReplacementServer server) {
        data = server.getData();
        route(server, "GET", "/photos", this::photos);
        route(server, "GET", "/photos/{dentry_id}", this::photo);
        route(server, "POST", "/users/{anonym_id}/action/heartbeat", this::like);
        route(server, "POST", "/informations", this::report);
        route(server, "POST", "/users/{user_id}/actions/access", r -> record("photomeet_access", "user_id", r.pathLong("user_id"),
                "time", System.currentTimeMillis()));
        route(server, "GET", "/users/{user_id}", r -> userInfo(r.pathLong("user_id")));
        route(server, "PATCH", "/users/{user_id}/photos", this::changePhoto);
        route(server, "POST", "/users/{user_id}/chats/{to_user_id}", this::chat);
        route(server, "GET", "/users/{user_id}/mutual_lovers", this::mutualLovers);
        route(server, "GET", "/users/{user_id}/admirers/actions/count", this::admirers);
        route(server, "GET", "/sysconfig/{key}", this::systemConfig);
        route(server, "GET", "/cs/pphoto/sessions", this::session);
    }

    private void route(ReplacementServer server, String method, String path, final Handler handler) {
        server.route(method, HOST + path, request -> {
            synchronized (data) {
                return handler.handle(request);
            }
        });
    }

    /**
     * Up to a page of other users' photos that this user has not reached yet; data_status 2 when
     * there are none left.
     */
    private Object photos(Request request) throws ServerError {
        long uid = Request.toLong(request.query("user_id", null), "user_id");
        checkNotReported(uid);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> user : data.table(USERS)) {
            if (items.size() == PAGE) {
                break;
            }
            long other = Request.toLong(user.get("uid"), "uid");
            if (user.get("dentry_id") == null || other == uid
                    || reporters(other).size() >= REPORTS_TO_LOCK || find(SHOWN, "user_id", uid, "anonym_id", anonymId(user)) != null) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("anonym_id", anonymId(user));
            item.put("dentry_id", user.get("dentry_id"));
            item.put("like", find(LIKES, "from_uid", uid, "to_uid", other) == null ? 0 : 1);
            items.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", items);
        answer.put("data_status", items.isEmpty() ? 2 : 1);
        return answer;
    }

    /**
     * The photo itself, from the content service's files; the signed-in user has reached it.
     */
    private Object photo(Request request) throws ServerError {
        Map<String, Object> file = data.find("files", "dentry_id", request.path("dentry_id"));
        Map<String, Object> owner = data.find(USERS, "dentry_id", request.path("dentry_id"));
        if (owner == null || file == null) {
            throw new ServerError(404, "MEETYOU/PHOTO_NOT_FOUND", "no photo " + request.path("dentry_id"));
        }
        if (request.uid != 0 && find(SHOWN, "user_id", request.uid, "anonym_id", anonymId(owner)) == null) {
            record(SHOWN, "user_id", request.uid, "anonym_id", anonymId(owner));
        }
        Object bytes = file.get("data");
        return bytes instanceof String ? Base64.getDecoder().decode((String) bytes) : bytes;
    }

    /**
     * Records the like; status 1 with the peer's uid when the peer likes the user too.
     */
    private Object like(Request request) throws ServerError {
        long from = Request.toLong(request.json().get("from_uid"), "from_uid");
        long to = Request.toLong(userOfAnonym(request.path("anonym_id")).get("uid"), "uid");
        if (find(LIKES, "from_uid", from, "to_uid", to) == null) {
            record(LIKES, "from_uid", from, "to_uid", to, "time", System.currentTimeMillis());
        }
        boolean mutual = find(LIKES, "from_uid", to, "to_uid", from) != null;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", mutual ? 1 : 0);
        answer.put("to_user_id", mutual ? to : 0);
        return answer;
    }

    /**
     * Records the report (once a reporter) and answers how many people reported the photo's owner.
     */
    private Object report(Request request) throws ServerError {
        Map<String, Object> body = request.json();
        long from = Request.toLong(body.get("from_uid"), "from_uid");
        long to = Request.toLong(userOfAnonym((String) body.get("anonym_id")).get("uid"), "uid");
        if (find(REPORTS, "from_uid", from, "to_uid", to) == null) {
            record(REPORTS, "from_uid", from, "to_uid", to, "anonym_id", body.get("anonym_id"), "dentry_id", body.get("dentry_id"));
        }
        return Collections.singletonMap("reports", reporters(to).size());
    }

    private Map<String, Object> userInfo(long uid) {
        Map<String, Object> user = data.find(USERS, "uid", uid);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user_id", uid);
        answer.put("dentry_id", user == null ? null : user.get("dentry_id"));
        answer.put("gender", user == null || user.get("gender") == null ? 0 : user.get("gender"));
        return answer;
    }

    private Object changePhoto(Request request) throws ServerError {
        long uid = request.pathLong("user_id");
        Map<String, Object> user = data.find(USERS, "uid", uid);
        if (user == null) {
            user = record(USERS, "uid", uid);
        }
        user.put("dentry_id", request.json().get("dentry_id"));
        anonymId(user);
        return userInfo(uid);
    }

    /**
     * A chat may only start between users who met.
     */
    private Object chat(Request request) throws ServerError {
        long uid = request.pathLong("user_id");
        long other = request.pathLong("to_user_id");
        if (meetTime(uid, other) < 0) {
            throw new ServerError(403, "MEETYOU/NOT_MATCHED", uid + " and " + other + " did not meet");
        }
        return record("photomeet_chats", "user_id", uid, "to_user_id", other, "time", System.currentTimeMillis());
    }

    /**
     * The users this one met, newest first: those met before meet_time (ms) when it is given, else
     * from $offset; count is all of them.
     */
    private Object mutualLovers(Request request) throws ServerError {
        long uid = request.pathLong("user_id");
        checkNotReported(uid);
        final Map<Map<String, Object>, Long> met = new HashMap<>();
        for (Map<String, Object> like : data.table(LIKES)) {
            long other = Request.toLong(like.get("to_uid"), "to_uid");
            if (Request.toLong(like.get("from_uid"), "from_uid") == uid && meetTime(uid, other) >= 0) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("user_id", other);
                item.put("dentry_id", userInfo(other).get("dentry_id"));
                item.put("meet_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(meetTime(uid, other))));
                met.put(item, meetTime(uid, other));
            }
        }
        List<Map<String, Object>> items = new ArrayList<>(met.keySet());
        items.sort(Comparator.comparing((Map<String, Object> item) -> met.get(item)).reversed());
        int count = items.size();
        String anchor = request.query("meet_time", null);
        if (anchor != null) {
            long before = Request.toLong(anchor, "meet_time");
            items.removeIf(item -> met.get(item) >= before);
        } else {
            items = items.subList(Math.min(request.queryInt("$offset", 0), count), count);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("count", count);
        answer.put("items", items.subList(0, Math.min(request.queryInt("$limit", PAGE), items.size())));
        return answer;
    }

    private Object admirers(Request request) throws ServerError {
        long uid = request.pathLong("user_id");
        checkNotReported(uid);
        Set<Object> admirers = new HashSet<>();
        for (Map<String, Object> like : data.table(LIKES)) {
            if (Request.toLong(like.get("to_uid"), "to_uid") == uid) {
                admirers.add(Request.toLong(like.get("from_uid"), "from_uid"));
            }
        }
        return Collections.singletonMap("admirer_amount", admirers.size());
    }

    /**
     * The setting in the asked locale, else the one for every locale (no locale).
     */
    private Object systemConfig(Request request) throws ServerError {
        String locale = request.query("locale_type", null);
        Map<String, Object> config = find("photomeet_sysconfig", "key", request.path("key"), "locale", locale);
        if (config == null) {
            config = find("photomeet_sysconfig", "key", request.path("key"), "locale", null);
        }
        if (config == null) {
            throw new ServerError(404, "MEETYOU/CONFIG_NOT_FOUND", "no setting " + request.path("key"));
        }
        return config;
    }

    /**
     * The signed-in user's upload session of the content service, made on the first call.
     */
    private Object session(Request request) throws ServerError {
        long uid = request.user();
        checkNotReported(uid);
        Map<String, Object> session = data.find("photomeet_sessions", "uid", uid);
        if (session == null) {
            session = record("photomeet_sessions", "uid", uid, "session", UUID.randomUUID().toString(), "path", "/photomeet/" + uid);
        }
        return session;
    }

    private void checkNotReported(long uid) throws ServerError {
        if (reporters(uid).size() >= REPORTS_TO_LOCK) {
            throw new ServerError(403, REPORTED, "the photo of user " + uid + " was reported");
        }
    }

    private Set<Long> reporters(long uid) throws ServerError {
        Set<Long> reporters = new HashSet<>();
        for (Map<String, Object> report : data.table(REPORTS)) {
            if (Request.toLong(report.get("to_uid"), "to_uid") == uid) {
                reporters.add(Request.toLong(report.get("from_uid"), "from_uid"));
            }
        }
        return reporters;
    }

    /**
     * When the two met (the later of their likes, ms), -1 when they did not.
     */
    private long meetTime(long uid, long other) {
        Map<String, Object> like = find(LIKES, "from_uid", uid, "to_uid", other);
        Map<String, Object> back = find(LIKES, "from_uid", other, "to_uid", uid);
        if (like == null || back == null) {
            return -1;
        }
        return Math.max(time(like), time(back));
    }

    private static long time(Map<String, Object> record) {
        Object time = record.get("time");
        return time instanceof Number ? ((Number) time).longValue() : 0;
    }

    private Map<String, Object> userOfAnonym(String anonymId) throws ServerError {
        Map<String, Object> user = anonymId == null ? null : data.find(USERS, "anonym_id", anonymId);
        if (user == null) {
            throw new ServerError(404, "MEETYOU/USER_NOT_FOUND", "no user " + anonymId);
        }
        return user;
    }

    /**
     * The user's anonymous id, given on first need.
     */
    private static String anonymId(Map<String, Object> user) {
        if (user.get("anonym_id") == null) {
            user.put("anonym_id", UUID.randomUUID().toString().replace("-", ""));
        }
        return (String) user.get("anonym_id");
    }

    /**
     * The first record of the table with these field values (compared as text; null matches a
     * missing field), or null.
     */
    private Map<String, Object> find(String table, Object... fieldsAndValues) {
        for (Map<String, Object> record : data.table(table)) {
            boolean matches = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                Object value = record.get((String) fieldsAndValues[i]);
                Object wanted = fieldsAndValues[i + 1];
                matches &= wanted == null ? value == null : String.valueOf(wanted).equals(String.valueOf(value));
            }
            if (matches) {
                return record;
            }
        }
        return null;
    }

    private Map<String, Object> record(String table, Object... fieldsAndValues) {
        Map<String, Object> record = new LinkedHashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            record.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        data.table(table).add(record);
        return record;
    }
}
