/*
 * Tests the "My study" home against the stub server's data. start() launches the app and fills
 * tables under the ServerData lock: study logs of three users, Alice's three courses in three
 * states, a module entry and an open measurement channel. openHome opens the page and waits until
 * the learning tab count and its course show. The tests cover the summary and tabs, the review tab
 * switched by an EventBus event, and a sign-out followed by another user, where holding the data
 * lock keeps the gateway from answering for a while.
 */
package com.nd.hy.android.elearning.mystudy;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.stub.server.ServerData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "My study" home: the user's study summary, module entries, tabs with their counts and
 * courses, from the my-study gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class EleMyStudyComponentTest {

    @Before
    public void start() {
        Device.launch();
        // Tables are written under the data object's lock, the one the other tests here take when
        // they touch the data.
        ServerData data = TestFactoryApplication.server.getData();
        synchronized (data) {
            // Alice logs 3000 + 600 s in p1 and 1200 s in p2 on three dates: 4800 s, or 80 min
            // over 3 days, as the summary line asserts.
            add(data, "study_logs", "user_id", 1001, "project_id", "p1", "date", "2024-05-01", "seconds", 3000);
            add(data, "study_logs", "user_id", 1001, "project_id", "p1", "date", "2024-05-02", "seconds", 600);
            add(data, "study_logs", "user_id", 1001, "project_id", "p2", "date", "2024-04-30", "seconds", 1200);
            // Bob and user 1003 study only p1, with 9000 s and 4000 s, which set the ranks.
            add(data, "study_logs", "user_id", 1002, "project_id", "p1", "date", "2024-05-02", "seconds", 9000);
            add(data, "study_logs", "user_id", 1003, "project_id", "p1", "date", "2024-05-02", "seconds", 4000);
            // One course each in learning, finished and reviewing: Learning(1), Completed(1), and
            // "Code review" once the review tab shows.
            add(data, "study_courses", "user_id", 1001, "title", "Java basics", "status", "learning");
            add(data, "study_courses", "user_id", 1001, "title", "Git", "status", "finished");
            add(data, "study_courses", "user_id", 1001, "title", "Code review", "status", "reviewing");
            add(data, "study_modules", "type", 3, "status", 0);
            add(data, "study_channels", "channel", "measurement", "is_open", 1);
        }
    }

    /**
     * fields alternate name then value; an odd count fails on fields[i + 1], and a name that is
     * not a String fails its cast.
     */
    private static void add(ServerData data, String table, Object... fields) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            record.put((String) fields[i], fields[i + 1]);
        }
        data.table(table).add(record);
    }

    private static Activity openHome() {
        final Activity home = Device.openPage(Device.app(), "cmp://com.nd.sdp.component.ele-my-study/my_study");
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> texts = Device.texts(home);
                // Both the tab count and the course must show, so the counts and the first page's
                // list have loaded.
                return texts.contains("Learning(1)") && texts.contains("Java basics");
            }
        });
        return home;
    }

    @Test
    public void homeShowsTheUsersStudy() {
        Device.signIn(1001, "Alice");
        final Activity home = openHome();
        // The completed courses are on the next page of the pager, which loads on its own.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Device.texts(home).contains("Git");
            }
        });
        List<String> texts = Device.texts(home);
        // Ranked by the time in the project of the latest log (p1): 3600 s, behind 9000 s and 4000 s.
        assertTrue(texts.toString(), texts.contains("My rank: 3"));
        // Only Git is finished, hence "1 courses"; 80 min and 3 days come from Alice's three logs.
        assertTrue(texts.toString(), texts.contains("80 min of study over 3 days, 1 courses completed"));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Completed(1)", "Enrolling(0)", "Git", "Exam centre")));
        // The voucher row stays hidden with this data.
        assertEquals(View.GONE, home.findViewById(R.id.ll_study_mine_voucher).getVisibility());
    }

    @Test
    public void reviewTabComesAndGoesWithTheCheckingEvent() {
        Device.signIn(1001, "Alice");
        final Activity home = openHome();
        final TabLayout tabs = (TabLayout) home.findViewById(R.id.ele_fg_study_mine_indicator);
        // With true the Review tab joins, making four tabs, and its reviewing course shows.
        EventBus.postEvent("event_mystudy_checking_show", true);
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getTabCount() == 4 && Device.texts(home).contains("Code review");
            }
        });
        assertTrue(Device.texts(home).containsAll(java.util.Arrays.asList("Learning(1)", "Review", "Completed(1)", "Enrolling(0)")));
        ((ViewPager) home.findViewById(R.id.ele_fg_study_mine_container)).setCurrentItem(3);
        EventBus.postEvent("event_mystudy_checking_show", false);
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getTabCount() == 3 && !Device.texts(home).contains("Review");
            }
        });
    }

    @Test
    public void homeWithoutUserHidesTheSummaryAndTheLastUsersCounts() throws InterruptedException {
        Device.signIn(1001, "Alice");
        openHome();
        // Signing out after Alice's data has loaded lets the test check that it does not linger.
        UCManager.getInstance().logout();
        final Activity home = Device.openPage(Device.app(), "cmp://com.nd.sdp.component.ele-my-study/my_study");
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Without a user the gateway answers 401, shown as text, and the study data panel
                // is hidden.
                return Device.texts(home).contains("401 Unauthorized")
                        && home.findViewById(R.id.ele_rl_study_learning_data).getVisibility() == View.GONE;
            }
        });
        assertFalse(Device.texts(home).toString(), Device.texts(home).contains("Learning(1)"));

        // The next user's home shows none of the last user's study while the gateway has not
        // answered, and then the user's own.
        Device.signIn(1002, "Bob");
        final Activity next;
        ServerData data = TestFactoryApplication.server.getData();
        // The lock is held for the window the comment above describes, and the assert runs before
        // it is released.
        synchronized (data) {
            next = Device.openPage(Device.app(), "cmp://com.nd.sdp.component.ele-my-study/my_study");
            // 50 rounds, each idling the main looper then sleeping 10 ms, give about half a second
            // for stale content to render.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertFalse(Device.texts(next).toString(), Device.texts(next).toString().contains("My rank: "));
        }
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Bob's 9000 s in p1 is the most, so he ranks first.
                return Device.texts(next).contains("My rank: 1");
            }
        });
    }
}
