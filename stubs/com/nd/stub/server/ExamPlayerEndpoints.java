package com.nd.stub.server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The exam player's services: PKs (pk-api.host.example), the PK gateway (pk-gateway.host.example),
 * questions (resource-gateway.host.example), answers (answer-api.host.example) and marks
 * (mark-api.host.example). Tables:
 * "pks" {id, name, group_id, begin_time, end_time (ISO, empty for open-ended), answer_time
 * (seconds), paper {id, title, parts [{title, paper_questions [{id}]}]}};
 * "questions" {id, type (code), content, options [text], answer [option key or text]};
 * "user_paper_answers" {id, user_id, pk_id, answer_time, status (created, started, submitted),
 * start_time, submit_time}; "user_answers" {user_paper_answer_id, question_id, cost_seconds,
 * subs [{answer: JSON text}]}; "pk_records" {id, pk_id, challenger_id, defender_id,
 * challenger_answer_id, defender_answer_id, create_time}; "module_settings" {project_id, type,
 * status}; "question_marks" {user_paper_mark_id, exam_session_id, question_id, user_id, score,
 * remark}; users from "users".
 * A PK record pairs the challenger's new answering with the defender's latest submitted one in
 * that PK (taken when the defender has submitted one); its outcome comes from the correct answers.
 */
public class ExamPlayerEndpoints implements Endpoints {
    private static final String PK = "pk-api.host.example";
    private static final String GATEWAY = "pk-gateway.host.example";
    private static final String CREATED = "created";
    private static final String STARTED = "started";
    private static final String SUBMITTED = "submitted";
    // Record status, from the challenger's side, and answering status.
    private static final int ANSWERING = 0;
    private static final int WAIT = 1;
    private static final int WIN = 2;
    private static final int LOSE = 3;
    private static final int DRAW = 4;
    private static final int FINISHED = 1;

    private final Random mRandom = new Random();
    private ServerData mData;

    @Override
    public void register(ReplacementServer server) {
        mData = server.getData();
        server.route("GET", PK + "/v1/pks/search", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                List<Map<String, Object>> pks = new ArrayList<>();
                synchronized (mData) {
                    for (Map<String, Object> pk : mData.table("pks")) {
                        if (matches(pk, request.query("$filter", null))) {
                            pks.add(pkInfo(pk, false));
                        }
                    }
                }
                return page(pks, request);
            }
        });
        server.route("GET", PK + "/v1/pks/{pk_id}/share_link", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                String pkId = String.valueOf(pk(request.path("pk_id")).get("id"));
                Map<String, Object> link = new LinkedHashMap<>();
                link.put("cmb_link", "cmp://com.nd.sdp.component.elearning-exam-player/pk_prepare?pk_id=" + pkId);
                link.put("web_link", "https://pk-share.host.example/pks/" + pkId);
                return link;
            }
        });
        server.route("GET", GATEWAY + "/v1/pks/{pk_id}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                synchronized (mData) {
                    return pkInfo(pk(request.path("pk_id")), true);
                }
            }
        });
        server.route("GET", GATEWAY + "/v1/pks/{pk_id}/users/{user_id}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                synchronized (mData) {
                    long uid = request.pathLong("user_id");
                    if (mData.find("users", "uid", uid) == null) {
                        throw new ServerError(404, "UC/USER_NOT_FOUND", "no user " + uid);
                    }
                    return pkUser(pk(request.path("pk_id")), uid);
                }
            }
        });
        server.route("POST", GATEWAY + "/v1/pks/{pk_id}/actions/random_match", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long uid = request.user();
                synchronized (mData) {
                    Map<String, Object> pk = pk(request.path("pk_id"));
                    List<Long> rivals = new ArrayList<>();
                    for (Map<String, Object> answer : mData.table("user_paper_answers")) {
                        long rival = uid(answer.get("user_id"));
                        if (same(answer.get("pk_id"), pk.get("id")) && SUBMITTED.equals(answer.get("status"))
                                && rival != uid && !rivals.contains(rival)) {
                            rivals.add(rival);
                        }
                    }
                    if (rivals.isEmpty()) {
                        throw new ServerError(404, "PK/NO_RIVAL", "nobody has answered this PK yet");
                    }
                    return pkUser(pk, rivals.get(mRandom.nextInt(rivals.size())));
                }
            }
        });
        server.route("POST", GATEWAY + "/v1/pks/{pk_id}/pk_records", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long uid = request.user();
                long defender = Request.toLong(request.json().get("defender_id"), "defender_id");
                synchronized (mData) {
                    Map<String, Object> pk = pk(request.path("pk_id"));
                    if (!isOpen(pk)) {
                        throw new ServerError(403, "PK/NOT_OPEN", "the PK is not open");
                    }
                    if (defender == uid) {
                        throw new ServerError(400, "PK/CHALLENGE_SELF", "you cannot challenge yourself");
                    }
                    if (mData.find("users", "uid", defender) == null) {
                        throw new ServerError(404, "UC/USER_NOT_FOUND", "no user " + defender);
                    }
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("id", String.valueOf(mData.nextId()));
                    answer.put("user_id", uid);
                    answer.put("pk_id", pk.get("id"));
                    answer.put("answer_time", pk.get("answer_time"));
                    answer.put("status", CREATED);
                    mData.table("user_paper_answers").add(answer);
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("id", String.valueOf(mData.nextId()));
                    record.put("pk_id", pk.get("id"));
                    record.put("challenger_id", uid);
                    record.put("defender_id", defender);
                    record.put("challenger_answer_id", answer.get("id"));
                    Map<String, Object> defence = latestSubmitted(pk.get("id"), defender);
                    record.put("defender_answer_id", defence == null ? null : defence.get("id"));
                    record.put("create_time", now());
                    mData.table("pk_records").add(record);
                    return recordView(record);
                }
            }
        });
        server.route("GET", GATEWAY + "/v1/pks/{pk_id}/pk_records/search", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long uid = request.user();
                List<Map<String, Object>> records = new ArrayList<>();
                synchronized (mData) {
                    Map<String, Object> pk = pk(request.path("pk_id"));
                    String group = request.query("group_id", null);
                    for (Map<String, Object> record : mData.table("pk_records")) {
                        if (same(record.get("pk_id"), pk.get("id")) && isParty(record, uid) && (group == null || same(group, pk.get("group_id")))) {
                            records.add(recordView(record));
                        }
                    }
                }
                final String sort = request.query("sort", "create_time");
                final int order = "asc".equals(request.query("order", "desc")) ? 1 : -1;
                Collections.sort(records, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return order * String.valueOf(a.get(sort)).compareTo(String.valueOf(b.get(sort)));
                    }
                });
                return page(records, request);
            }
        });
        server.route("GET", GATEWAY + "/v1/pk_records/{pk_record_id}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long uid = request.user();
                synchronized (mData) {
                    Map<String, Object> record = mData.find("pk_records", "id", request.path("pk_record_id"));
                    if (record == null) {
                        throw new ServerError(404, "PK/RECORD_NOT_FOUND", "no PK record " + request.path("pk_record_id"));
                    }
                    if (!isParty(record, uid)) {
                        throw new ServerError(403, "PK/NOT_YOUR_RECORD", "the record is of other users");
                    }
                    return recordView(record);
                }
            }
        });
        server.route("POST", GATEWAY + "/v1/pk_answers/{user_paper_answer_id}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long uid = request.user();
                synchronized (mData) {
                    Map<String, Object> answer = ownAnswer(request.path("user_paper_answer_id"), uid, SUBMITTED);
                    for (Map<String, Object> record : mData.table("pk_records")) {
                        if (same(record.get("challenger_answer_id"), answer.get("id")) || same(record.get("defender_answer_id"), answer.get("id"))) {
                            Map<String, Object> pkAnswer = new LinkedHashMap<>();
                            pkAnswer.put("pk_record_id", record.get("id"));
                            pkAnswer.put("user_paper_answer_id", answer.get("id"));
                            pkAnswer.put("status", recordView(record).get("status"));
                            return pkAnswer;
                        }
                    }
                    throw new ServerError(404, "PK/RECORD_NOT_FOUND", "the answering is in no PK record");
                }
            }
        });
        server.route("GET", GATEWAY + "/v1/users/me/pk_infos", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long uid = request.user();
                int count = 0;
                int wins = 0;
                synchronized (mData) {
                    for (Map<String, Object> record : mData.table("pk_records")) {
                        if (isParty(record, uid)) {
                            count++;
                            wins += uid == uid(recordView(record).get("winner_id")) ? 1 : 0;
                        }
                    }
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("user_id", uid);
                info.put("pk_count", count);
                info.put("win_count", wins);
                return info;
            }
        });
        server.route("GET", GATEWAY + "/v1/projects/{project_id}/module_settings", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                List<Map<String, Object>> settings = new ArrayList<>();
                synchronized (mData) {
                    for (Map<String, Object> setting : mData.table("module_settings")) {
                        if (same(setting.get("project_id"), request.path("project_id"))) {
                            settings.add(setting);
                        }
                    }
                }
                return Collections.singletonMap("module_settings", settings);
            }
        });
        Handler serverTime = new Handler() {
            @Override
            public Object handle(Request request) {
                return Collections.singletonMap("time", now());
            }
        };
        server.route("GET", GATEWAY + "/v1/server_time", serverTime);
        server.route("GET", "answer-api.host.example/v1/server_time", serverTime);
        server.route("POST", "resource-gateway.host.example/v2/question/actions/list", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                List<Map<String, Object>> questions = new ArrayList<>();
                synchronized (mData) {
                    for (Object id : list(request)) {
                        Map<String, Object> question = mData.find("questions", "id", id);
                        if (question != null) {
                            Map<String, Object> content = new LinkedHashMap<>(question);
                            content.remove("answer");
                            questions.add(content);
                        }
                    }
                }
                return questions;
            }
        });
        server.route("POST", "answer-api.host.example/v1/user_paper_answers/{user_paper_answer_id}/actions/start", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long uid = request.user();
                synchronized (mData) {
                    Map<String, Object> answer = ownAnswer(request.path("user_paper_answer_id"), uid, CREATED);
                    answer.put("status", STARTED);
                    answer.put("start_time", now());
                    return answerView(answer);
                }
            }
        });
        server.route("PUT", "answer-api.host.example/v1/user_paper_answers/{user_paper_answer_id}/answers", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long uid = request.user();
                if (!mac(request.body).equals(request.query("mac", ""))) {
                    throw new ServerError(400, "EXAM/INVALID_MAC", "the answers do not match their MAC");
                }
                List<Object> bodies = list(request);
                List<Map<String, Object>> saved = new ArrayList<>();
                synchronized (mData) {
                    Map<String, Object> answer = ownAnswer(request.path("user_paper_answer_id"), uid, STARTED);
                    List<String> questions = questionIds(pk(String.valueOf(answer.get("pk_id"))));
                    for (Object item : bodies) {
                        Map<?, ?> body = (Map<?, ?>) item;
                        String questionId = String.valueOf(body.get("question_id"));
                        if (!questions.contains(questionId)) {
                            throw new ServerError(400, "EXAM/QUESTION_NOT_IN_PAPER", "question " + questionId + " is not in the paper");
                        }
                        Map<String, Object> old = userAnswer(answer.get("id"), questionId);
                        mData.table("user_answers").remove(old);
                        Map<String, Object> userAnswer = new LinkedHashMap<>();
                        userAnswer.put("user_paper_answer_id", answer.get("id"));
                        userAnswer.put("question_id", questionId);
                        userAnswer.put("cost_seconds", body.get("cost_seconds"));
                        userAnswer.put("subs", body.get("subs"));
                        mData.table("user_answers").add(userAnswer);
                        saved.add(Collections.<String, Object>singletonMap("question_id", questionId));
                    }
                }
                return saved;
            }
        });
        server.route("POST", "answer-api.host.example/v1/user_paper_answers/{user_paper_answer_id}/actions/submit", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                long uid = request.user();
                synchronized (mData) {
                    Map<String, Object> answer = ownAnswer(request.path("user_paper_answer_id"), uid, STARTED);
                    answer.put("status", SUBMITTED);
                    answer.put("submit_time", now());
                    return answerView(answer);
                }
            }
        });
        server.route("GET", "mark-api.host.example/v1/user_paper_marks/{user_paper_mark_id}/questions/{question_id}", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                synchronized (mData) {
                    for (Map<String, Object> mark : mData.table("question_marks")) {
                        if (same(mark.get("user_paper_mark_id"), request.path("user_paper_mark_id"))
                                && same(mark.get("question_id"), request.path("question_id"))
                                && same(mark.get("user_id"), request.query("user_id", null))) {
                            return mark;
                        }
                    }
                }
                throw new ServerError(404, "MARK/NOT_FOUND", "the answer is not marked");
            }
        });
        server.route("GET", "mark-api.host.example/v1/user_question_marks/search", new Handler() {
            @Override
            public Object handle(Request request) throws ServerError {
                List<Map<String, Object>> marks = new ArrayList<>();
                synchronized (mData) {
                    for (Map<String, Object> mark : mData.table("question_marks")) {
                        if (same(mark.get("exam_session_id"), request.query("exam_session_id", null))) {
                            marks.add(mark);
                        }
                    }
                }
                return page(marks, request);
            }
        });
    }

    private static long uid(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
    }

    private static long time(Object iso) {
        if (iso == null || String.valueOf(iso).isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(String.valueOf(iso)).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("not an ISO time: " + iso);
        }
    }

    private static boolean isOpen(Map<String, Object> pk) {
        long now = System.currentTimeMillis();
        long end = time(pk.get("end_time"));
        return now >= time(pk.get("begin_time")) && (end <= 0 || now < end);
    }

    /**
     * The $filter of a search: "field eq value", joined by " and " (retrofit sends the spaces as
     * "+", which the server keeps).
     */
    private static boolean matches(Map<String, Object> record, String filter) throws ServerError {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        for (String term : filter.replace('+', ' ').split(" and ")) {
            String[] parts = term.trim().split(" eq ", 2);
            if (parts.length != 2) {
                throw new ServerError(400, "INVALID_ARGUMENT", "$filter takes \"field eq value\" terms: " + term);
            }
            if (!same(record.get(parts[0].trim()), parts[1].trim())) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, Object> page(List<Map<String, Object>> items, Request request) throws ServerError {
        int offset = Math.min(Math.max(0, request.queryInt("$offset", 0)), items.size());
        int limit = Math.max(0, request.queryInt("$limit", 20));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("items", new ArrayList<>(items.subList(offset, Math.min(items.size(), offset + limit))));
        page.put("count", items.size());
        return page;
    }

    private static List<Object> list(Request request) throws ServerError {
        try {
            return ServerClient.MAPPER.readValue(request.body, new TypeReference<List<Object>>() {
            });
        } catch (IOException e) {
            throw new ServerError(400, "REQUIRE_ARGUMENT", "the body is not a JSON array");
        }
    }

    private static String mac(byte[] body) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(body));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> pk(String id) throws ServerError {
        Map<String, Object> pk = mData.find("pks", "id", id);
        if (pk == null) {
            throw new ServerError(404, "PK/NOT_FOUND", "no PK " + id);
        }
        return pk;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> paper(Map<String, Object> pk) {
        return pk.get("paper") instanceof Map ? (Map<String, Object>) pk.get("paper") : Collections.<String, Object>emptyMap();
    }

    @SuppressWarnings("unchecked")
    private static List<String> questionIds(Map<String, Object> pk) {
        List<String> ids = new ArrayList<>();
        Object parts = paper(pk).get("parts");
        for (Object part : parts instanceof List ? (List<Object>) parts : Collections.emptyList()) {
            Object questions = ((Map<String, Object>) part).get("paper_questions");
            for (Object question : questions instanceof List ? (List<Object>) questions : Collections.emptyList()) {
                if (question != null) {
                    ids.add(String.valueOf(((Map<String, Object>) question).get("id")));
                }
            }
        }
        return ids;
    }

    private static Map<String, Object> pkInfo(Map<String, Object> pk, boolean detail) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"id", "name", "begin_time", "end_time"}) {
            info.put(key, pk.get(key));
        }
        if (detail) {
            info.put("answer_time", pk.get("answer_time"));
            info.put("question_count", questionIds(pk).size());
        }
        return info;
    }

    private Map<String, Object> display(long uid) {
        Map<String, Object> user = mData.find("users", "uid", uid);
        Map<String, Object> display = new LinkedHashMap<>();
        display.put("user_id", uid);
        display.put("display_name", user == null ? String.valueOf(uid) : user.get("nick_name"));
        return display;
    }

    private Map<String, Object> pkUser(Map<String, Object> pk, long uid) {
        int[] outcomes = new int[DRAW + 1];
        for (Map<String, Object> record : mData.table("pk_records")) {
            if (same(record.get("pk_id"), pk.get("id")) && isParty(record, uid)) {
                int status = (Integer) recordView(record).get("status");
                boolean challenger = same(record.get("challenger_id"), uid);
                outcomes[status == WIN || status == LOSE ? (challenger == (status == WIN) ? WIN : LOSE) : status]++;
            }
        }
        Map<String, Object> user = display(uid);
        user.put("win_count", outcomes[WIN]);
        user.put("lose_count", outcomes[LOSE]);
        user.put("draw_count", outcomes[DRAW]);
        return user;
    }

    private static boolean isParty(Map<String, Object> record, long uid) {
        return same(record.get("challenger_id"), uid) || same(record.get("defender_id"), uid);
    }

    private Map<String, Object> ownAnswer(String id, long uid, String status) throws ServerError {
        Map<String, Object> answer = mData.find("user_paper_answers", "id", id);
        if (answer == null) {
            throw new ServerError(404, "EXAM/ANSWER_NOT_FOUND", "no answering " + id);
        }
        if (!same(answer.get("user_id"), uid)) {
            throw new ServerError(403, "EXAM/NOT_YOUR_ANSWER", "the answering is another user's");
        }
        if (!status.equals(answer.get("status"))) {
            throw new ServerError(409, "EXAM/PAPER_" + String.valueOf(answer.get("status")).toUpperCase(Locale.US),
                    "the paper is " + answer.get("status") + ", not " + status);
        }
        return answer;
    }

    private static Map<String, Object> answerView(Map<String, Object> answer) {
        Map<String, Object> view = new LinkedHashMap<>();
        for (String key : new String[]{"id", "status", "start_time", "answer_time", "submit_time"}) {
            view.put(key, answer.get(key));
        }
        return view;
    }

    private Map<String, Object> latestSubmitted(Object pkId, long uid) {
        Map<String, Object> latest = null;
        for (Map<String, Object> answer : mData.table("user_paper_answers")) {
            if (same(answer.get("pk_id"), pkId) && same(answer.get("user_id"), uid) && SUBMITTED.equals(answer.get("status"))
                    && (latest == null || time(answer.get("submit_time")) >= time(latest.get("submit_time")))) {
                latest = answer;
            }
        }
        return latest;
    }

    private Map<String, Object> userAnswer(Object answerId, String questionId) {
        for (Map<String, Object> userAnswer : mData.table("user_answers")) {
            if (same(userAnswer.get("user_paper_answer_id"), answerId) && same(userAnswer.get("question_id"), questionId)) {
                return userAnswer;
            }
        }
        return null;
    }

    /**
     * The values of an answer's subs: each sub is {"RESPONSE_x": {"value": [...]}, ...}.
     */
    @SuppressWarnings("unchecked")
    private static List<String> values(Map<String, Object> userAnswer) {
        List<String> values = new ArrayList<>();
        Object subs = userAnswer == null ? null : userAnswer.get("subs");
        for (Object sub : subs instanceof List ? (List<Object>) subs : Collections.emptyList()) {
            try {
                Map<String, Object> responses = ServerClient.MAPPER.readValue(String.valueOf(((Map<String, Object>) sub).get("answer")),
                        new TypeReference<Map<String, Object>>() {
                        });
                for (Object response : responses.values()) {
                    Object value = response instanceof Map ? ((Map<String, Object>) response).get("value") : null;
                    for (Object item : value instanceof List ? (List<Object>) value : Collections.emptyList()) {
                        values.add(String.valueOf(item).trim().toLowerCase(Locale.ROOT));
                    }
                }
            } catch (IOException e) {
                // An answer that is not JSON answers nothing.
            }
        }
        Collections.sort(values);
        return values;
    }

    /**
     * The answering as a PK record shows it: its status, questions, answered and correct ones.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> session(Object answerId, Map<String, Object> pk) {
        Map<String, Object> answer = mData.find("user_paper_answers", "id", answerId);
        if (answer == null) {
            return null;
        }
        List<String> questionIds = questionIds(pk);
        int answered = 0;
        int correct = 0;
        for (String questionId : questionIds) {
            List<String> values = values(userAnswer(answer.get("id"), questionId));
            Map<String, Object> question = mData.find("questions", "id", questionId);
            List<String> key = new ArrayList<>();
            Object keys = question == null ? null : question.get("answer");
            for (Object item : keys instanceof List ? (List<Object>) keys : Collections.emptyList()) {
                key.add(String.valueOf(item).trim().toLowerCase(Locale.ROOT));
            }
            Collections.sort(key);
            answered += values.isEmpty() ? 0 : 1;
            correct += !key.isEmpty() && key.equals(values) ? 1 : 0;
        }
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("user_paper_answer_id", answer.get("id"));
        session.put("user_id", answer.get("user_id"));
        session.put("status", SUBMITTED.equals(answer.get("status")) ? FINISHED : 0);
        session.put("paper", paper(pk));
        session.put("total_question_number", questionIds.size());
        session.put("answer_question_number", answered);
        session.put("correct_question_number", correct);
        session.put("submit_time", answer.get("submit_time"));
        return session;
    }

    private Map<String, Object> recordView(Map<String, Object> record) {
        Map<String, Object> pk = mData.find("pks", "id", record.get("pk_id"));
        long challengerId = uid(record.get("challenger_id"));
        long defenderId = uid(record.get("defender_id"));
        Object defenderAnswer = record.get("defender_answer_id");
        if (defenderAnswer == null) {
            Map<String, Object> latest = latestSubmitted(record.get("pk_id"), defenderId);
            defenderAnswer = latest == null ? null : latest.get("id");
        }
        Map<String, Object> challenger = session(record.get("challenger_answer_id"), pk);
        Map<String, Object> defender = defenderAnswer == null ? null : session(defenderAnswer, pk);
        int status;
        long winner = 0;
        if (challenger == null || !same(challenger.get("status"), FINISHED)) {
            status = ANSWERING;
        } else if (defender == null) {
            status = WAIT;
        } else {
            int difference = (Integer) challenger.get("correct_question_number") - (Integer) defender.get("correct_question_number");
            status = difference > 0 ? WIN : difference < 0 ? LOSE : DRAW;
            winner = difference > 0 ? challengerId : difference < 0 ? defenderId : 0;
        }
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", record.get("id"));
        view.put("pk_id", record.get("pk_id"));
        view.put("name", pk.get("name"));
        view.put("status", status);
        view.put("winner_id", winner);
        view.put("challenger", display(challengerId));
        view.put("defender", display(defenderId));
        view.put("challenger_session", challenger);
        view.put("defender_session", defender);
        view.put("create_time", record.get("create_time"));
        return view;
    }
}
