package com.nd.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The crush service (crush.host.example/v0.1), for the signed-in user ("me"). Table "crushes",
 * records {uid (who has the crush), target, status (1 active, the default; 2 cancelled), crush_time (ms),
 * recover_at (ms; a cancelled crush holds its slot until then)}; table "crush_settings", one
 * record {crush_limit (0 for no limit; 3 when not given), count_down (seconds a cancelled crush
 * holds its slot; 3 days when not given), rules (HTML)}.
 */
public class CrushEndpoints implements Endpoints {
    public static final String HOST = "crush.host.example/v0.1";
    private static final int ACTIVE = 1;
    private static final int CANCELLED = 2;

    @Override
    public void register(ReplacementServer server) {
        final ServerData data = server.getData();
        server.route("GET", HOST + "/crushes/info", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long me = request.user();
                synchronized (data) {
                    long limit = setting(data, "crush_limit", 3);
                    int active = 0;
                    int crushedMe = 0;
                    for (Map<String, Object> crush : live(data)) {
                        if (owner(crush) == me && status(crush) == ACTIVE) {
                            active++;
                        }
                        if (target(crush) == me && status(crush) == ACTIVE) {
                            crushedMe++;
                        }
                    }
                    Map<String, Object> info = new HashMap<>();
                    info.put("crush_count", active);
                    info.put("be_crush_count", crushedMe);
                    info.put("crush_limit", limit);
                    info.put("free_count", limit == 0 ? 0 : Math.max(0, limit - slots(data, me)));
                    info.put("never_crush", active == 0);
                    return info;
                }
            }
        });
        // My crushes, active and cancelled ones still holding their slot, newest first.
        server.route("GET", HOST + "/crushes", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long me = request.user();
                int offset = Math.max(request.queryInt("$offset", 0), 0);
                int limit = request.queryInt("$limit", 20);
                synchronized (data) {
                    List<Map<String, Object>> mine = new ArrayList<>();
                    for (Map<String, Object> crush : live(data)) {
                        if (owner(crush) == me) {
                            mine.add(crush);
                        }
                    }
                    Collections.sort(mine, new Comparator<Map<String, Object>>() {
                        @Override
                        public int compare(Map<String, Object> a, Map<String, Object> b) {
                            return Long.compare(number(b, "crush_time"), number(a, "crush_time"));
                        }
                    });
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (Map<String, Object> crush : mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size()))) {
                        Map<String, Object> item = new HashMap<>();
                        item.put("uid", target(crush));
                        item.put("crush_time", number(crush, "crush_time"));
                        item.put("status", status(crush));
                        item.put("count_down", status(crush) == ACTIVE ? 0 : (number(crush, "recover_at") - System.currentTimeMillis()) / 1000);
                        items.add(item);
                    }
                    Map<String, Object> answer = new HashMap<>();
                    answer.put("items", items);
                    if ("true".equals(request.query("$count", null))) {
                        answer.put("count", mine.size());
                    }
                    return answer;
                }
            }
        });
        // Those of the ids that I have an active crush on.
        server.route("POST", HOST + "/crushes/check", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long me = request.user();
                Object ids = request.json().get("ids");
                if (!(ids instanceof List)) {
                    throw new ServerError(400, "CRUSH/INVALID_ARGUMENT", "ids is not a list");
                }
                List<Long> crushed = new ArrayList<>();
                synchronized (data) {
                    for (Object id : (List<?>) ids) {
                        long uid = Request.toLong(id, "ids");
                        if (active(data, me, uid) != null) {
                            crushed.add(uid);
                        }
                    }
                }
                Map<String, Object> answer = new HashMap<>();
                answer.put("ids", crushed);
                return answer;
            }
        });
        // code 0 done, 1 no free slot, 2 crushed before, 3 myself.
        server.route("POST", HOST + "/crushes/{uid}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long me = request.user();
                long uid = request.pathLong("uid");
                synchronized (data) {
                    long limit = setting(data, "crush_limit", 3);
                    int code;
                    if (uid == me) {
                        code = 3;
                    } else if (active(data, me, uid) != null) {
                        code = 2;
                    } else if (limit > 0 && slots(data, me) >= limit) {
                        code = 1;
                    } else {
                        Map<String, Object> crush = new HashMap<>();
                        crush.put("uid", me);
                        crush.put("target", uid);
                        crush.put("status", ACTIVE);
                        crush.put("crush_time", System.currentTimeMillis());
                        data.table("crushes").add(crush);
                        code = 0;
                    }
                    Map<String, Object> answer = new HashMap<>();
                    answer.put("code", code);
                    answer.put("uid", uid);
                    answer.put("crush_limit", limit);
                    return answer;
                }
            }
        });
        // code 0 done, 1 no crush on the user; the crush keeps its slot for count_down seconds.
        server.route("DELETE", HOST + "/crushes/{uid}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long me = request.user();
                long uid = request.pathLong("uid");
                synchronized (data) {
                    Map<String, Object> crush = active(data, me, uid);
                    long countDown = setting(data, "count_down", 3 * 24 * 3600);
                    Map<String, Object> answer = new HashMap<>();
                    answer.put("code", crush == null ? 1 : 0);
                    answer.put("uid", uid);
                    answer.put("crush_limit", setting(data, "crush_limit", 3));
                    if (crush != null) {
                        if (countDown > 0) {
                            crush.put("status", CANCELLED);
                            crush.put("recover_at", System.currentTimeMillis() + countDown * 1000);
                        } else {
                            data.table("crushes").remove(crush);
                        }
                        answer.put("count_down", countDown);
                    }
                    return answer;
                }
            }
        });
        server.route("GET", HOST + "/rules", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                Object rules;
                synchronized (data) {
                    rules = data.table("crush_settings").isEmpty() ? null : data.table("crush_settings").get(0).get("rules");
                }
                if (rules == null) {
                    throw new ServerError(404, "CRUSH/RULE_NOT_FOUND", "no rules are set");
                }
                Map<String, Object> answer = new HashMap<>();
                answer.put("content", rules);
                return answer;
            }
        });
    }

    private static long setting(ServerData data, String name, long defaultValue) {
        List<Map<String, Object>> settings = data.table("crush_settings");
        Object value = settings.isEmpty() ? null : settings.get(0).get(name);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    /**
     * The crushes, less the cancelled ones whose slot has come back (they are dropped).
     */
    private static List<Map<String, Object>> live(ServerData data) {
        long now = System.currentTimeMillis();
        for (Iterator<Map<String, Object>> it = data.table("crushes").iterator(); it.hasNext(); ) {
            Map<String, Object> crush = it.next();
            if (status(crush) != ACTIVE && number(crush, "recover_at") <= now) {
                it.remove();
            }
        }
        return data.table("crushes");
    }

    /**
     * The slots of the user's crushes: the active ones and the cancelled ones still holding theirs.
     */
    private static int slots(ServerData data, long uid) {
        int slots = 0;
        for (Map<String, Object> crush : live(data)) {
            if (owner(crush) == uid) {
                slots++;
            }
        }
        return slots;
    }

    private static Map<String, Object> active(ServerData data, long uid, long target) {
        for (Map<String, Object> crush : live(data)) {
            if (owner(crush) == uid && target(crush) == target && status(crush) == ACTIVE) {
                return crush;
            }
        }
        return null;
    }

    private static long owner(Map<String, Object> crush) {
        return number(crush, "uid");
    }

    private static long target(Map<String, Object> crush) {
        return number(crush, "target");
    }

    private static int status(Map<String, Object> crush) {
        return crush.containsKey("status") ? (int) number(crush, "status") : ACTIVE;
    }

    private static long number(Map<String, Object> record, String field) {
        Object value = record.get(field);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }
}
