package com.nd.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The vote service (new-vote.host.example/v0.1). Table "votes", records {id, title, content, uid,
 * created_at and dead_line (ms; no dead_line: open until deleted), vote_type (0 single, 1
 * multiple choice), item_type (0 text, 1 picture), status (3 voting, 5 ended), vote_items
 * [{it_id, item_name, item_image (a dentry id)}], once_min, once_max, res_show, scope_type,
 * scope_id, biz_type}; table "vote_records", the choices {vote_id, uid, it_ids}. A vote past its
 * dead_line has ended. Answers count the votes ("votes", "join_num") and carry, for a signed-in
 * user who voted, the result "res".
 */
public class VoteEndpoints implements Endpoints {
    public static final String HOST = "new-vote.host.example/v0.1";
    public static final int VOTING = 3;
    public static final int ENDED = 5;

    private ServerData data;

    @Override
    public void register(ReplacementServer server) {
        data = server.getData();
        server.route("GET", HOST + "/votes", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return list(request);
            }
        });
        server.route("GET", HOST + "/votes/{id}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                synchronized (data) {
                    return view(find(request.path("id")), request.uid);
                }
            }
        });
        server.route("POST", HOST + "/votes", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return publish(request.user(), request.json());
            }
        });
        server.route("POST", HOST + "/votes/{id}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return vote(request.user(), request.path("id"), request.json().get("it_ids"));
            }
        });
        server.route("DELETE", HOST + "/votes/{id}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long uid = request.user();
                synchronized (data) {
                    Map<String, Object> vote = find(request.path("id"));
                    if (Request.toLong(vote.get("uid"), "uid") != uid) {
                        throw new ServerError(403, "VOTE/FORBIDDEN", "only the publisher deletes a vote");
                    }
                    data.table("votes").remove(vote);
                    data.table("vote_records").removeAll(records(vote));
                }
                return null;
            }
        });
        server.route("GET", HOST + "/images/sessions", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                Map<String, Object> session = new HashMap<>();
                session.put("uid", request.user());
                session.put("path", "/ndvote/" + request.uid);
                session.put("session", UUID.randomUUID().toString());
                return session;
            }
        });
    }

    /**
     * The votes of a status and scope (and biz type), newest first, a page of them.
     */
    private Object list(Request request) throws ServerError {
        int offset = request.queryInt("$offset", 0);
        int limit = request.queryInt("$limit", 20);
        int status = request.queryInt("status", VOTING);
        String[][] filters = {{"scope_type", request.query("scope_type", null)}, {"scope_id", request.query("scope_id", null)},
                {"biz_type", request.query("biz_type", null)}};
        synchronized (data) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> vote : data.table("votes")) {
                boolean match = statusOf(vote) == status;
                for (String[] filter : filters) {
                    match &= filter[1] == null || filter[1].equals(String.valueOf(vote.get(filter[0])));
                }
                if (match) {
                    found.add(vote);
                }
            }
            Collections.sort(found, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return Long.compare(millis(b.get("created_at")), millis(a.get("created_at")));
                }
            });
            List<Object> items = new ArrayList<>();
            for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
                items.add(view(found.get(i), request.uid));
            }
            Map<String, Object> answer = new HashMap<>();
            answer.put("count", found.size());
            answer.put("items", items);
            return answer;
        }
    }

    @SuppressWarnings("unchecked")
    private Object publish(long uid, Map<String, Object> body) throws ServerError {
        Object title = body.get("title");
        List<Map<String, Object>> items = (List<Map<String, Object>>) body.get("vote_items");
        boolean pictures = number(body.get("item_type"), 0) == 1;
        Object deadLine = body.get("dead_line");
        boolean complete = title != null && !title.toString().trim().isEmpty() && items != null && items.size() >= 2
                && (deadLine == null || Request.toLong(deadLine, "dead_line") > System.currentTimeMillis());
        for (int i = 0; complete && i < items.size(); i++) {
            Object option = items.get(i).get(pictures ? "item_image" : "item_name");
            complete = option != null && !option.toString().trim().isEmpty();
        }
        if (!complete) {
            throw new ServerError(400, "VOTE/INVALID_ARGUMENT", "a vote needs a title, two options and a deadline to come");
        }
        Map<String, Object> vote = new LinkedHashMap<>();
        for (String field : new String[]{"title", "content", "vote_type", "item_type", "dead_line", "res_show",
                "scope_type", "scope_id", "biz_type"}) {
            vote.put(field, body.get(field));
        }
        vote.put("id", String.valueOf(data.nextId()));
        vote.put("uid", uid);
        vote.put("created_at", System.currentTimeMillis());
        vote.put("status", VOTING);
        List<Map<String, Object>> stored = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("it_id", data.nextId());
            option.put("item_name", item.get("item_name"));
            option.put("item_image", item.get("item_image"));
            stored.add(option);
        }
        vote.put("vote_items", stored);
        vote.put("once_min", Math.max(1, number(body.get("once_min"), 1)));
        int max = number(body.get("once_max"), 0);
        vote.put("once_max", number(body.get("vote_type"), 0) == 1 ? (max > 0 ? max : stored.size()) : 1);
        synchronized (data) {
            data.table("votes").add(vote);
            return view(vote, uid);
        }
    }

    /**
     * Records the user's choice: once, while the vote runs, of its own options, as many as it
     * allows.
     */
    private Object vote(long uid, String id, Object itIds) throws ServerError {
        synchronized (data) {
            Map<String, Object> vote = find(id);
            if (statusOf(vote) != VOTING) {
                throw new ServerError(403, "VOTE/VOTE_END", "the vote has ended");
            }
            if (recordOf(vote, uid) != null) {
                throw new ServerError(403, "VOTE/ALREADY_VOTED", "you have voted");
            }
            Set<Long> chosen = new LinkedHashSet<>();
            for (Object itId : itIds instanceof List ? (List<?>) itIds : Collections.emptyList()) {
                chosen.add(Request.toLong(itId, "it_ids"));
            }
            int max = number(vote.get("vote_type"), 0) == 1 ? number(vote.get("once_max"), itemIds(vote).size()) : 1;
            if (!itemIds(vote).containsAll(chosen) || chosen.size() < Math.max(1, number(vote.get("once_min"), 1))
                    || chosen.size() > max) {
                throw new ServerError(400, "VOTE/INVALID_ITEMS", "choose from 1 to " + max + " options of the vote");
            }
            Map<String, Object> record = new HashMap<>();
            record.put("vote_id", vote.get("id"));
            record.put("uid", uid);
            record.put("it_ids", new ArrayList<>(chosen));
            data.table("vote_records").add(record);
            return result(vote, record);
        }
    }

    private Map<String, Object> find(String id) throws ServerError {
        Map<String, Object> vote = data.find("votes", "id", id);
        if (vote == null) {
            throw new ServerError(404, "VOTE/VOTEINFO_NOT_FOUND", "no vote " + id);
        }
        return vote;
    }

    private static int statusOf(Map<String, Object> vote) throws ServerError {
        int status = number(vote.get("status"), VOTING);
        Object deadLine = vote.get("dead_line");
        boolean past = deadLine != null && Request.toLong(deadLine, "dead_line") <= System.currentTimeMillis();
        return status == VOTING && past ? ENDED : status;
    }

    private static long millis(Object time) {
        return time instanceof Number ? ((Number) time).longValue() : 0;
    }

    private static int number(Object value, int fallback) throws ServerError {
        return value == null ? fallback : (int) Request.toLong(value, "number");
    }

    @SuppressWarnings("unchecked")
    private static Set<Long> itemIds(Map<String, Object> vote) throws ServerError {
        Set<Long> ids = new LinkedHashSet<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) vote.get("vote_items")) {
            ids.add(Request.toLong(item.get("it_id"), "it_id"));
        }
        return ids;
    }

    private List<Map<String, Object>> records(Map<String, Object> vote) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> record : data.table("vote_records")) {
            if (String.valueOf(vote.get("id")).equals(String.valueOf(record.get("vote_id")))) {
                records.add(record);
            }
        }
        return records;
    }

    private Map<String, Object> recordOf(Map<String, Object> vote, long uid) throws ServerError {
        for (Map<String, Object> record : records(vote)) {
            if (Request.toLong(record.get("uid"), "uid") == uid) {
                return record;
            }
        }
        return null;
    }

    /**
     * The vote as the user sees it: its status, counts and, when the user voted, the result.
     */
    private Map<String, Object> view(Map<String, Object> vote, long uid) throws ServerError {
        Map<String, Object> view = new LinkedHashMap<>(vote);
        Map<String, Object> totals = result(vote, null);
        Map<String, Object> mine = uid == 0 ? null : recordOf(vote, uid);
        view.put("status", statusOf(vote));
        view.put("votes", totals.get("votes"));
        view.put("join_num", totals.get("join_num"));
        view.put("res", mine == null ? null : result(vote, mine));
        return view;
    }

    /**
     * The counts of every option, the votes and voters, and the options of the user's record.
     */
    private Map<String, Object> result(Map<String, Object> vote, Map<String, Object> mine) throws ServerError {
        Map<Long, Long> counts = new LinkedHashMap<>();
        for (Long itId : itemIds(vote)) {
            counts.put(itId, 0L);
        }
        long votes = 0;
        List<Map<String, Object>> records = records(vote);
        for (Map<String, Object> record : records) {
            for (Iterator<?> it = ((List<?>) record.get("it_ids")).iterator(); it.hasNext(); votes++) {
                Long itId = Request.toLong(it.next(), "it_ids");
                counts.put(itId, counts.containsKey(itId) ? counts.get(itId) + 1 : 1);
            }
        }
        Map<Long, Long> chosen = new LinkedHashMap<>();
        if (mine != null) {
            for (Object itId : (List<?>) mine.get("it_ids")) {
                chosen.put(Request.toLong(itId, "it_ids"), 1L);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("votes", votes);
        result.put("join_num", records.size());
        result.put("res", counts);
        result.put("is_voted", mine != null);
        result.put("vote_ids_count", chosen);
        return result;
    }
}
