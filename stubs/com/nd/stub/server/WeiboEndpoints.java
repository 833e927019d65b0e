package com.nd.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The microblog service (microblog.host.example/v0.1), for the signed-in user ("me").
 * Table "microblogs": the posts {mid (its id), uid, content, article, source, publish_type (0
 * everyone; else the author and permit_uids), forbid_uids and permit_uids (comma lists), category,
 * image_list, audio_id, video_id, vote_id, addition, scope_id, scope_type, cipher, visibility,
 * latitude, longitude, city, address ({address, addname} JSON text), root_id (the mid a repost
 * forwards), is_top, glance_num, created_at (ms)}. Tables "microblog_comments" {id, mid, uid,
 * content, created_at}, "microblog_praises", "microblog_collections", "microblog_reports" and
 * "microblog_call_praises" {mid, uid}, "microblog_follows" {uid, target}, the rewards (the
 * reward service's paid "award" orders of table "payment_orders", see TradeEndpoints: the payer
 * uid, items {goods_id (the mid), currency "emoney" or "flower", price, quantity}) and
 * "microblog_settings" {secret_cover (the dentry id of the cover of secret media)}. A post comes
 * back with its author, counts (praise, comment, forward), latest comments, my rewards, my
 * praise, collection and follow, its @names' uids and the post it forwards (root_status 1, or 2
 * when that post is deleted). The org range (org_id, vorg_id) is taken and not used.
 */
public class WeiboEndpoints implements Endpoints {
    public static final String HOST = "microblog.host.example/v0.1";
    private static final Pattern AT = Pattern.compile("@([^\\s@:：,，]+)");

    private ServerData data;

    @Override
    public void register(ReplacementServer server) {
        data = server.getData();
        server.route("GET", HOST + "/microblogs/square", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long me = request.user();
                int offset = Math.max(request.queryInt("$offset", 0), 0);
                int limit = request.queryInt("$limit", 20);
                synchronized (data) {
                    List<Map<String, Object>> visible = new ArrayList<>();
                    for (Map<String, Object> post : data.table("microblogs")) {
                        if (visible(post, me)) {
                            visible.add(post);
                        }
                    }
                    Collections.sort(visible, new Comparator<Map<String, Object>>() {
                        @Override
                        public int compare(Map<String, Object> a, Map<String, Object> b) {
                            return Long.compare(number(b, "created_at"), number(a, "created_at"));
                        }
                    });
                    List<Object> items = new ArrayList<>();
                    for (Map<String, Object> post : visible.subList(Math.min(offset, visible.size()), Math.min(offset + limit, visible.size()))) {
                        items.add(view(post, me, true));
                    }
                    Map<String, Object> answer = new HashMap<>();
                    answer.put("items", items);
                    answer.put("count", visible.size());
                    return answer;
                }
            }
        });
        server.route("POST", HOST + "/microblogs", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long me = request.user();
                Map<String, Object> body = request.json();
                if (empty(body.get("content")) && empty(body.get("image_list")) && empty(body.get("audio_id"))
                        && empty(body.get("video_id")) && empty(body.get("vote_id"))) {
                    throw new ServerError(400, "MICROBLOG/CONTENT_EMPTY", "a post needs a text or media");
                }
                synchronized (data) {
                    return view(add(me, body, null), me, true);
                }
            }
        });
        server.route("POST", HOST + "/microblogs/{id}/reposts", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long me = request.user();
                Map<String, Object> body = request.json();
                synchronized (data) {
                    Map<String, Object> target = post(request.path("id"), me);
                    Object rootId = target.get("root_id") != null ? target.get("root_id") : target.get("mid");
                    Map<String, Object> repost = add(me, body, rootId);
                    if ("true".equals(request.query("compose_more", null))) {
                        comment(me, target, (String) body.get("content"));
                    }
                    return view(repost, me, true);
                }
            }
        });
        server.route("POST", HOST + "/microblogs/{id}/comments", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long me = request.user();
                Map<String, Object> body = request.json();
                String content = (String) body.get("content");
                if (empty(content)) {
                    throw new ServerError(400, "MICROBLOG/CONTENT_EMPTY", "a comment needs a text");
                }
                synchronized (data) {
                    Map<String, Object> target = post(request.path("id"), me);
                    Map<String, Object> comment = comment(me, target, content);
                    if (Boolean.TRUE.equals(body.get("compose_more"))) {
                        Map<String, Object> repost = new HashMap<>();
                        repost.put("content", content);
                        add(me, repost, target.get("root_id") != null ? target.get("root_id") : target.get("mid"));
                    }
                    return commentView(comment);
                }
            }
        });
        server.route("PUT", HOST + "/microblogs/{id}/praise", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return mark(request, "microblog_praises", true);
            }
        });
        server.route("DELETE", HOST + "/microblogs/{id}/praise", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return mark(request, "microblog_praises", false);
            }
        });
        server.route("PUT", HOST + "/microblogs/{id}/collection", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return mark(request, "microblog_collections", true);
            }
        });
        server.route("DELETE", HOST + "/microblogs/{id}/collection", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return mark(request, "microblog_collections", false);
            }
        });
        server.route("POST", HOST + "/microblogs/{id}/reports", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                return mark(request, "microblog_reports", true);
            }
        });
        server.route("POST", HOST + "/microblogs/{id}/call_praise", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                synchronized (data) {
                    if (number(post(request.path("id"), request.user()), "uid") != request.user()) {
                        throw new ServerError(403, "MICROBLOG/FORBIDDEN", "only the author calls for praise");
                    }
                    return mark(request, "microblog_call_praises", true);
                }
            }
        });
        server.route("DELETE", HOST + "/microblogs/{id}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long me = request.user();
                synchronized (data) {
                    Map<String, Object> post = post(request.path("id"), me);
                    if (number(post, "uid") != me) {
                        throw new ServerError(403, "MICROBLOG/FORBIDDEN", "only the author deletes a post");
                    }
                    data.table("microblogs").remove(post);
                    for (String table : Arrays.asList("microblog_comments", "microblog_praises", "microblog_collections")) {
                        for (Iterator<Map<String, Object>> it = data.table(table).iterator(); it.hasNext(); ) {
                            if (number(it.next(), "mid") == number(post, "mid")) {
                                it.remove();
                            }
                        }
                    }
                    return null;
                }
            }
        });
        server.route("PUT", HOST + "/follows/{uid}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long me = request.user();
                long uid = request.pathLong("uid");
                if (uid == me) {
                    throw new ServerError(400, "MICROBLOG/FOLLOW_SELF", "one does not follow oneself");
                }
                synchronized (data) {
                    if (!following(me, uid)) {
                        Map<String, Object> follow = new HashMap<>();
                        follow.put("uid", me);
                        follow.put("target", uid);
                        data.table("microblog_follows").add(follow);
                    }
                }
                return null;
            }
        });
        server.route("GET", HOST + "/secret_cover", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                synchronized (data) {
                    List<Map<String, Object>> settings = data.table("microblog_settings");
                    Object cover = settings.isEmpty() ? null : settings.get(0).get("secret_cover");
                    if (cover == null) {
                        throw new ServerError(404, "MICROBLOG/NO_SECRET_COVER", "no secret cover is set");
                    }
                    Map<String, Object> answer = new HashMap<>();
                    answer.put("image_id", cover);
                    return answer;
                }
            }
        });
    }

    private static boolean empty(Object value) {
        return value == null || String.valueOf(value).isEmpty();
    }

    private static long number(Map<String, Object> record, String field) {
        Object value = record.get(field);
        return value instanceof Number ? ((Number) value).longValue() : value == null ? 0 : Long.parseLong(String.valueOf(value));
    }

    /**
     * The items of a paid award order (the reward service's), else none.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rewardsOf(Map<String, Object> order) {
        boolean paidAward = "award".equals(order.get("biz")) && "paid".equals(order.get("status"));
        return paidAward ? (List<Map<String, Object>>) order.get("items") : Collections.<Map<String, Object>>emptyList();
    }

    private static boolean listed(Object commaList, long uid) {
        return commaList != null && Arrays.asList(String.valueOf(commaList).split(",")).contains(String.valueOf(uid));
    }

    private static boolean visible(Map<String, Object> post, long me) {
        return number(post, "uid") == me || !listed(post.get("forbid_uids"), me)
                && (number(post, "publish_type") == 0 || listed(post.get("permit_uids"), me));
    }

    /**
     * The post with the id that I may see; 404 when none.
     */
    private Map<String, Object> post(String id, long me) throws ServerError {
        Map<String, Object> post = data.find("microblogs", "mid", id);
        if (post == null || !visible(post, me)) {
            throw new ServerError(404, "MICROBLOG/NOT_FOUND", "no microblog " + id);
        }
        return post;
    }

    private Map<String, Object> add(long me, Map<String, Object> body, Object rootId) {
        Map<String, Object> post = new LinkedHashMap<>(body);
        long mid = data.nextId();
        post.put("mid", mid);
        post.put("id", String.valueOf(mid));
        post.put("uid", me);
        post.put("root_id", rootId);
        post.put("created_at", System.currentTimeMillis());
        data.table("microblogs").add(post);
        return post;
    }

    private Map<String, Object> comment(long me, Map<String, Object> target, String content) {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", String.valueOf(data.nextId()));
        comment.put("mid", number(target, "mid"));
        comment.put("uid", me);
        comment.put("content", content);
        comment.put("created_at", System.currentTimeMillis());
        data.table("microblog_comments").add(comment);
        return comment;
    }

    /**
     * Sets or clears my mark (praise, collection, report) on the post; its count of marks.
     */
    private Object mark(Request request, String table, boolean on) throws ServerError {
        long me = request.user();
        synchronized (data) {
            long mid = number(post(request.path("id"), me), "mid");
            Map<String, Object> mine = marked(table, mid, me);
            if (on && mine == null) {
                Map<String, Object> mark = new HashMap<>();
                mark.put("mid", mid);
                mark.put("uid", me);
                mark.put("created_at", System.currentTimeMillis());
                data.table(table).add(mark);
            } else if (!on && mine != null) {
                data.table(table).remove(mine);
            }
            Map<String, Object> answer = new HashMap<>();
            answer.put("count", count(table, "mid", mid));
            return answer;
        }
    }

    private Map<String, Object> marked(String table, long mid, long uid) {
        for (Map<String, Object> mark : data.table(table)) {
            if (number(mark, "mid") == mid && number(mark, "uid") == uid) {
                return mark;
            }
        }
        return null;
    }

    private int count(String table, String field, long value) {
        int count = 0;
        for (Map<String, Object> record : data.table(table)) {
            if (record.get(field) != null && number(record, field) == value) {
                count++;
            }
        }
        return count;
    }

    private boolean following(long me, long uid) {
        for (Map<String, Object> follow : data.table("microblog_follows")) {
            if (number(follow, "uid") == me && number(follow, "target") == uid) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> user(long uid) {
        Map<String, Object> record = data.find("users", "uid", uid);
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        user.put("nick_name", record == null ? null : record.get("nick_name"));
        return user;
    }

    private Map<String, Object> commentView(Map<String, Object> comment) {
        Map<String, Object> view = new LinkedHashMap<>(comment);
        view.put("user", user(number(comment, "uid")));
        return view;
    }

    private Map<String, Object> view(Map<String, Object> post, long me, boolean withRoot) {
        long mid = number(post, "mid");
        long uid = number(post, "uid");
        Map<String, Object> view = new LinkedHashMap<>(post);
        view.put("id", String.valueOf(mid));
        view.remove("forbid_uids");
        view.remove("permit_uids");
        view.put("user", user(uid));
        Map<String, Object> counts = new HashMap<>();
        counts.put("praise", count("microblog_praises", "mid", mid));
        counts.put("comment", count("microblog_comments", "mid", mid));
        counts.put("forward", count("microblogs", "root_id", mid));
        view.put("object_count", counts);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> comment : data.table("microblog_comments")) {
            if (number(comment, "mid") == mid) {
                comments.add(0, commentView(comment));
            }
        }
        view.put("comments", Collections.singletonMap("items", comments.subList(0, Math.min(5, comments.size()))));
        Map<String, Long> awarded = new LinkedHashMap<>();
        int rewards = 0;
        for (Map<String, Object> order : data.table("payment_orders")) {
            for (Map<String, Object> reward : rewardsOf(order)) {
                if (String.valueOf(mid).equals(String.valueOf(reward.get("goods_id")))) {
                    rewards++;
                    if (number(order, "uid") == me) {
                        String currency = (String) reward.get("currency");
                        long amount = number(reward, "price") * Math.max(1, number(reward, "quantity"));
                        awarded.put(currency, (awarded.containsKey(currency) ? awarded.get(currency) : 0) + amount);
                    }
                }
            }
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map.Entry<String, Long> award : awarded.entrySet()) {
            Map<String, Object> item = new HashMap<>();
            item.put("currency", award.getKey());
            item.put("amount", award.getValue());
            mine.add(item);
        }
        Map<String, Object> rewardInfo = new HashMap<>();
        rewardInfo.put("count", rewards);
        rewardInfo.put("my_awardeds", mine);
        view.put("reward_info", rewardInfo);
        view.put("is_praised", marked("microblog_praises", mid, me) != null);
        view.put("is_collected", marked("microblog_collections", mid, me) != null);
        view.put("is_following", following(me, uid));
        Map<String, Long> atUsers = new HashMap<>();
        Matcher matcher = AT.matcher(String.valueOf(post.get("content")));
        while (matcher.find()) {
            Map<String, Object> user = data.find("users", "nick_name", matcher.group(1));
            if (user != null) {
                atUsers.put(matcher.group(1), number(user, "uid"));
            }
        }
        view.put("at_users", atUsers);
        if (post.get("latitude") != null) {
            Map<String, Object> geo = new HashMap<>();
            geo.put("latitude", post.get("latitude"));
            geo.put("longitude", post.get("longitude"));
            geo.put("city", post.get("city"));
            try {
                geo.put("ext_info", post.get("address") == null ? null : ServerClient.MAPPER.readValue(String.valueOf(post.get("address")), Map.class));
            } catch (java.io.IOException e) {
                geo.put("ext_info", null);
            }
            view.put("geo", geo);
        }
        if (withRoot && post.get("root_id") != null) {
            Map<String, Object> root = data.find("microblogs", "mid", post.get("root_id"));
            view.put("root_status", root == null ? 2 : 1);
            view.put("root", root == null ? null : view(root, me, false));
        }
        return view;
    }
}
