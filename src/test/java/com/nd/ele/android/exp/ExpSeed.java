package com.nd.ele.android.exp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.stub.server.ServerData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The exam player's records on the replacement server: users Alice (1001) and Bob (1002); PK
 * "pk1" of group g1, open now, 600 s to answer, a paper of two parts: q1 (single choice, B), q2
 * (multiple choice, A and C), then q3 (a blank, "Paris") and q4 (of a type no player plays); Bob
 * has submitted his answering "bob-1", q1 right only. And what the tests look at on screen.
 */
final class ExpSeed {
    static final long DAY = 24 * 60 * 60 * 1000L;

    private ExpSeed() {
    }

    static Map<String, Object> record(Object... keysAndValues) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            record.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return record;
    }

    static String iso(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(time));
    }

    static ServerData data() {
        return TestFactoryApplication.server.getData();
    }

    static void add(String table, Map<String, Object> record) {
        synchronized (data()) {
            data().table(table).add(record);
        }
    }

    static Map<String, Object> pk(String id, long begin, long end, List<?> questionIds) {
        return record("id", id, "name", "Capitals " + id, "group_id", "g1", "begin_time", iso(begin), "end_time", end == 0 ? "" : iso(end),
                "answer_time", 600, "paper", record("id", "paper-" + id, "parts", Arrays.asList(
                        record("paper_questions", Arrays.asList(record("id", questionIds.get(0)), record("id", questionIds.get(1)))),
                        record("paper_questions", Arrays.asList(record("id", questionIds.get(2)), record("id", questionIds.get(3)))))));
    }

    /**
     * The activities of this test: the event bus forgets them and their fragments after the test
     * (Robolectric does not destroy them), so that they do not answer the next test's events.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    static void seed() {
        Device.app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        long now = System.currentTimeMillis();
        add("users", record("uid", 1002, "nick_name", "Bob"));
        add("pks", pk("pk1", now - DAY, now + DAY, Arrays.asList("q1", "q2", "q3", "q4")));
        add("questions", record("id", "q1", "type", 201, "content", "1 + 1 = ?", "options", Arrays.asList("1", "2"), "answer", Arrays.asList("B")));
        add("questions", record("id", "q2", "type", 202, "content", "Which are capitals?", "options", Arrays.asList("Paris", "Lyon", "Rome"),
                "answer", Arrays.asList("A", "C")));
        add("questions", record("id", "q3", "type", 209, "content", "The capital of France", "answer", Arrays.asList("Paris")));
        add("questions", record("id", "q4", "type", 999, "content", "Draw a map", "answer", Arrays.asList("map")));
        add("user_paper_answers", record("id", "bob-1", "user_id", 1002, "pk_id", "pk1", "answer_time", 600, "status", "submitted",
                "start_time", iso(now - 60000), "submit_time", iso(now - 30000)));
        add("user_answers", record("user_paper_answer_id", "bob-1", "question_id", "q1",
                "subs", Arrays.asList(record("answer", "{\"RESPONSE_1-1\":{\"value\":[\"B\"]}}"))));
    }

    static void release() {
        for (Activity activity : ACTIVITIES) {
            EventBus.unregister(activity);
            if (activity instanceof FragmentActivity) {
                release(((FragmentActivity) activity).getSupportFragmentManager());
            }
        }
        ACTIVITIES.clear();
    }

    private static void release(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            EventBus.unregister(fragment);
            release(fragment.getChildFragmentManager());
        }
    }

    /**
     * The views under the root, the root first.
     */
    static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }

    /**
     * The view on the activity that shows the text.
     */
    static View withText(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
