/*
 * Tests the pages after a PK is answered: the records list, the result reached from a record, its
 * share and challenge-again buttons, and the error for an unknown record. seed() stores Alice's
 * submitted answering of pk1 with a single answer to q1, plus a record r1 of her challenge against
 * Bob (1002) linking her answering to his. The main test follows control from the list to the
 * result by taking the started Intent and building the activity from it, then from the result to
 * the opponent chooser.
 */
package com.nd.ele.android.exp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;

import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.common.constant.ExpBundleKey;
import com.nd.ele.android.exp.main.vp.opponent.PkChooseOpponentActivity;
import com.nd.ele.android.exp.main.vp.result.PkResultActivity;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pages of an answered PK: its records, its result, the share and the next challenge.
 */
@RunWith(RobolectricTestRunner.class)
public class PkResultTest {
    private static final String PAGES = PkAnswerTest.PAGES;

    @Before
    public void seed() {
        ExpSeed.seed();
        Device.signIn(1001, "Alice");
        // Alice challenged Bob and got q1 wrong: Bob won.
        long now = System.currentTimeMillis();
        // Started 20 s and submitted 10 s before now, with a 600 s answer time.
        ExpSeed.add("user_paper_answers", ExpSeed.record("id", "alice-1", "user_id", 1001, "pk_id", "pk1", "answer_time", 600,
                "status", "submitted", "start_time", ExpSeed.iso(now - 20000), "submit_time", ExpSeed.iso(now - 10000)));
        // Only q1 is answered, with choice A; the result expects Alice at 0 of 4 correct against
        // Bob's 1.
        ExpSeed.add("user_answers", ExpSeed.record("user_paper_answer_id", "alice-1", "question_id", "q1",
                "subs", Arrays.asList(ExpSeed.record("answer", "{\"RESPONSE_1-1\":{\"value\":[\"A\"]}}"))));
        // Bob is the defender, so challenging again from this record must preset him as the rival.
        ExpSeed.add("pk_records", ExpSeed.record("id", "r1", "pk_id", "pk1", "challenger_id", 1001, "defender_id", 1002,
                "challenger_answer_id", "alice-1", "defender_answer_id", "bob-1", "create_time", ExpSeed.iso(now - 20000)));
    }

    private static void waitForText(final Activity activity, final String text) {
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Device.texts(activity).contains(text);
            }
        });
    }

    @After
    public void release() {
        ExpSeed.release();
    }

    @Test
    public void aRecordOpensItsResultThatSharesAndChallengesAgain() {
        // Turns sharing on for project 1; the share button's visibility is awaited below before it
        // is clicked.
        ExpSeed.add("module_settings", ExpSeed.record("project_id", 1, "type", "share", "status", 1));
        // Registers one app that takes a plain-text ACTION_SEND, so the share resolves to a
        // chooser the shadow can capture.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        shadowOf(Device.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);

        final Activity records = Device.openPage(Device.app(), PAGES + "pk_records?pk_id=pk1");
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one row is expected: r1, the only record of pk1.
                return ((ListView) records.findViewById(R.id.lv_list)).getCount() == 1;
            }
        });
        ListView list = (ListView) records.findViewById(R.id.lv_list);
        // Robolectric records the started Intent instead of launching it, so the test checks its
        // record id and builds the result page from it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent resultIntent = shadowOf(records).getNextStartedActivity();
        assertEquals("r1", resultIntent.getStringExtra(ExpBundleKey.PK_RECORD_ID));
        final Activity result = Robolectric.buildActivity(PkResultActivity.class, resultIntent).setup().get();
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.findViewById(R.id.btn_pk_result_share).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(Device.texts(result).toString(), Device.texts(result).containsAll(Arrays.asList(
                "Capitals pk1", "You lost", "Alice: 0 of 4 correct", "Bob: 1 of 4 correct")));

        result.findViewById(R.id.btn_pk_result_share).performClick();
        // The chooser's EXTRA_INTENT carries the share text with the PK's name and link.
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("I took on the PK \"Capitals pk1\". Come and challenge me! https://pk-share.host.example/pks/pk1",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Challenging again must finish both the result and the records page before the opponent
        // chooser is taken as the next activity.
        result.findViewById(R.id.btn_pk_result_again).performClick();
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.isFinishing() && records.isFinishing();
            }
        });
        Activity match = Device.nextActivity();
        assertTrue(match instanceof PkChooseOpponentActivity);
        // The rival id travels as a String extra, "1002", not an int.
        assertEquals("1002", match.getIntent().getStringExtra(ExpBundleKey.PK_RIVAL_ID));
    }

    @Test
    public void anUnknownRecordShowsTheServersError() {
        Activity result = Device.openPage(Device.app(), PAGES + "pk_result?pk_record_id=nope");
        // The server's error message is shown as text on the page.
        waitForText(result, "no PK record nope");
    }
}
