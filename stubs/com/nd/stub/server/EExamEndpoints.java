package com.nd.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The services of the e-learning home and tag library.
 * Tag service (tag-gateway.host.example), table "search_tags" {id, title, sort_number, parent_id
 * (none for a top-level tag), custom_type}: GET v1/search_tags/tree[?custom_type=] gives the tree
 * of the type's tags (all tags without the parameter) under a root; a tag without tags under it
 * has no children.
 * My-study gateway (my-study-gateway.host.example), for the signed-in user: tables
 * "study_logs" {user_id, project_id, date (yyyy-MM-dd), seconds}, "study_courses" {user_id,
 * course_id, title, status: learning, finished, enrolling or reviewing}, "study_modules" {type,
 * status} and "study_channels" {channel, is_open}. GET v1/users/study_data (time, days, completed
 * courses, project of the latest log and the rank in it by study time), v1/users/status_count,
 * v1/users/courses?status=, v1/module_settings, v1/channels/{channel}/setting.
 */
public class EExamEndpoints implements Endpoints {
    private static final String TAGS = "tag-gateway.host.example/v1/";
    private static final String MY_STUDY = "my-study-gateway.host.example/v1/";

    @Override
    public void register(final ReplacementServer server) {
        final ServerData data = server.getData();
        server.route("GET", TAGS + "search_tags/tree", new Handler() {
            @Override
            public Object handle(Request request) {
                String customType = request.query("custom_type", null);
                synchronized (data) {
                    Map<String, Object> root = new LinkedHashMap<>();
                    root.put("id", "");
                    root.put("title", customType);
                    root.put("children", children(data.table("search_tags"), null, customType));
                    return root;
                }
            }
        });
        server.route("GET", MY_STUDY + "users/study_data", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long user = request.user();
                synchronized (data) {
                    return studyData(data, user);
                }
            }
        });
        server.route("GET", MY_STUDY + "users/status_count", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long user = request.user();
                Map<String, Object> count = new LinkedHashMap<>();
                synchronized (data) {
                    count.put("studying_count", courses(data, user, "learning").size());
                    count.put("finish_count", courses(data, user, "finished").size());
                    count.put("enrolling_count", courses(data, user, "enrolling").size());
                }
                return count;
            }
        });
        server.route("GET", MY_STUDY + "users/courses", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long user = request.user();
                String status = request.query("status", null);
                if (status == null) {
                    throw new ServerError(400, "REQUIRE_ARGUMENT", "status is required");
                }
                synchronized (data) {
                    return courses(data, user, status);
                }
            }
        });
        server.route("GET", MY_STUDY + "module_settings", new Handler() {
            @Override
            public Object handle(Request request) {
                Map<String, Object> settings = new LinkedHashMap<>();
                synchronized (data) {
                    settings.put("module_settings", new ArrayList<>(data.table("study_modules")));
                }
                return settings;
            }
        });
        server.route("GET", MY_STUDY + "channels/{channel}/setting", new Handler() {
            @Override
            public Object handle(Request request) {
                Map<String, Object> setting = new LinkedHashMap<>();
                setting.put("channel", request.path("channel"));
                synchronized (data) {
                    Map<String, Object> channel = data.find("study_channels", "channel", request.path("channel"));
                    setting.put("is_open", channel == null ? 0 : channel.get("is_open"));
                }
                return setting;
            }
        });
    }

    /**
     * The tags under the parent (top-level ones for null), by sort_number, each with its own.
     */
    private static List<Map<String, Object>> children(List<Map<String, Object>> tags, Object parentId, String customType) {
        List<Map<String, Object>> children = new ArrayList<>();
        for (Map<String, Object> tag : tags) {
            Object parent = tag.get("parent_id");
            boolean under = parentId == null ? parent == null || "".equals(parent) : String.valueOf(parentId).equals(String.valueOf(parent));
            if (under && (customType == null || customType.equals(tag.get("custom_type")))) {
                Map<String, Object> node = new LinkedHashMap<>(tag);
                List<Map<String, Object>> below = children(tags, tag.get("id"), customType);
                node.put("children", below.isEmpty() ? null : below);
                children.add(node);
            }
        }
        Collections.sort(children, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(number(a.get("sort_number")), number(b.get("sort_number")));
            }
        });
        return children;
    }

    private static Map<String, Object> studyData(ServerData data, long user) throws ServerError {
        long seconds = 0;
        String latestDate = "";
        Object project = "";
        Set<Object> days = new HashSet<>();
        for (Map<String, Object> log : logs(data, user, null)) {
            seconds += number(log.get("seconds"));
            days.add(log.get("date"));
            String date = String.valueOf(log.get("date"));
            if (date.compareTo(latestDate) >= 0) {
                latestDate = date;
                project = log.get("project_id");
            }
        }
        Map<Long, Long> totals = new HashMap<>();
        for (Map<String, Object> log : logs(data, 0, project)) {
            long uid = Request.toLong(log.get("user_id"), "user_id");
            Long total = totals.get(uid);
            totals.put(uid, (total == null ? 0 : total) + number(log.get("seconds")));
        }
        int rank = 1;
        for (long total : totals.values()) {
            if (total > totals.get(user)) {
                rank++;
            }
        }
        Map<String, Object> study = new LinkedHashMap<>();
        study.put("project_id", project);
        study.put("rank", String.valueOf(rank));
        study.put("total_study_day", days.size());
        study.put("total_study_time", seconds);
        study.put("total_complete_course", courses(data, user, "finished").size());
        return study;
    }

    /**
     * The study logs of the user (any for 0) in the project (any for null).
     */
    private static List<Map<String, Object>> logs(ServerData data, long user, Object project) {
        List<Map<String, Object>> logs = new ArrayList<>();
        for (Map<String, Object> log : data.table("study_logs")) {
            if ((user == 0 || String.valueOf(user).equals(String.valueOf(log.get("user_id"))))
                    && (project == null || String.valueOf(project).equals(String.valueOf(log.get("project_id"))))) {
                logs.add(log);
            }
        }
        return logs;
    }

    private static List<Map<String, Object>> courses(ServerData data, long user, String status) {
        List<Map<String, Object>> courses = new ArrayList<>();
        for (Map<String, Object> course : data.table("study_courses")) {
            if (String.valueOf(user).equals(String.valueOf(course.get("user_id"))) && status.equals(course.get("status"))) {
                courses.add(course);
            }
        }
        return courses;
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : value == null ? 0 : Long.parseLong(String.valueOf(value));
    }
}
