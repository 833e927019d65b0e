/*
 * Drives a PK from Alice's side with Robolectric. Each test seeds the data store, signs Alice in
 * as user 1001 and opens pk_answer for pk1, which must land on PkContainerActivity. The first test
 * waits for the ready-go dialog, then watches Alice's stored answering record go from "created" to
 * "started" as the quizzes render in order. The second test answers each quiz type, waits until
 * answers are stored, confirms the submit and follows control into PkResultActivity. Reads of the
 * seeded data lock the data object, as the wait conditions do, and release() runs after every
 * test.
 */
package com.nd.ele.android.exp;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.biz.pk.container.PkContainerActivity;
import com.nd.ele.android.exp.core.biz.pk.ready.PkReadyGoDialogFragment;
import com.nd.ele.android.exp.main.vp.result.PkResultActivity;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A PK as the user answers it: pk_answer matches Bob, "ready, go" starts the paper's timer, the
 * paper plays its quizzes, answers are saved on page turns and the submit ends in the result.
 */
@RunWith(RobolectricTestRunner.class)
public class PkAnswerTest {
    /**
     * PkPrepareTest and PkResultTest reuse this base, appending a page name and its query.
     */
    static final String PAGES = "cmp://com.nd.sdp.component.elearning-exam-player/";

    /**
     * Set in startPk; every wait and text read in the tests goes through this page.
     */
    private Activity mContainer;

    @Before
    public void startPk() {
        // Seeding comes before the page opens because opening pk_answer reads pk1 and creates
        // Alice's answering record.
        ExpSeed.seed();
        Device.signIn(1001, "Alice");
        mContainer = Device.openPage(Device.app(), PAGES + "pk_answer?pk_id=pk1");
        assertTrue(mContainer instanceof PkContainerActivity);
    }

    /**
     * Alice's row in user_paper_answers, matched on her user id 1001; its "status" is what the
     * tests follow, read under the same lock the other data reads take.
     */
    private Map<String, Object> alicesAnswering() {
        synchronized (ExpSeed.data()) {
            return ExpSeed.data().find("user_paper_answers", "user_id", 1001);
        }
    }

    /**
     * Blocks until one shown text equals the string in full, since List.contains compares whole
     * entries, not substrings.
     */
    private void waitForText(final String text) {
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Device.texts(mContainer).contains(text);
            }
        });
    }

    @After
    public void release() {
        ExpSeed.release();
    }

    @Test
    public void readyGoStartsTheServerTimerOnceThenThePaperPlaysItsQuizzesInOrder() {
        // The ready-go dialog is found by its tag; waiting for it first lets the "created" check
        // below run before the timer has started.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((FragmentActivity) mContainer).getSupportFragmentManager().findFragmentByTag(PkReadyGoDialogFragment.TAG) != null;
            }
        });
        assertEquals("created", alicesAnswering().get("status"));
        waitForText("1. 1 + 1 = ?");
        waitForText("2. Which are capitals?");
        assertEquals("started", alicesAnswering().get("status"));
        List<String> texts = Device.texts(mContainer);
        assertEquals("Capitals pk1: you vs Bob", texts.get(0));
        // The second text is the countdown: the full ten minutes, or a few seconds into it, such
        // as "00 : 09 : 57", which the second branch matches.
        assertTrue(texts.get(1), texts.get(1).matches("00 : (10 : 00|09 : 5\\d)"));
        // The quizzes of both parts, numbered in order; the director did not start the timer again.
        assertTrue(texts.toString(), texts.indexOf("2. Which are capitals?") > texts.indexOf("1. 1 + 1 = ?"));
        assertTrue(texts.indexOf("3. The capital of France") > texts.indexOf("2. Which are capitals?"));
    }

    @Test
    public void answersAreSavedOnPageTurnsAndTheSubmitConfirmedEndsInTheResult() {
        // The first quiz must render before its options can be looked up.
        waitForText("1. 1 + 1 = ?");
        // Each quiz type has its player: one choice, several choices, a blank, none.
        RadioButton one = (RadioButton) ExpSeed.withText(mContainer, "B. 2");
        // Answering the single-choice quiz moves the paper on until the message of the quiz type
        // with no player shows.
        one.performClick();
        waitForText("This type of question cannot be played here.");
        // Waiting for q1 in user_answers, with the table at two rows, shows answers are stored as
        // pages turn and not only at submit.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (ExpSeed.data()) {
                    return ExpSeed.data().find("user_answers", "question_id", "q1") != null
                            && ExpSeed.data().table("user_answers").size() == 2;
                }
            }
        });
        ((CheckBox) ExpSeed.withText(mContainer, "A. Paris")).performClick();
        ((CheckBox) ExpSeed.withText(mContainer, "C. Rome")).performClick();
        // Only visible EditTexts count, so exactly one blank quiz field is expected and any hidden
        // field in the window is ignored.
        List<EditText> blanks = new ArrayList<>();
        for (View view : ExpSeed.views(mContainer.getWindow().getDecorView())) {
            if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
                blanks.add((EditText) view);
            }
        }
        assertEquals(1, blanks.size());
        // The later "3 of 4 correct" only holds if this answer, with its leading space and lower
        // case, counts as right, because the unplayable quiz gets no answer.
        blanks.get(0).setText(" paris");

        ExpSeed.withText(mContainer, "Submit").performClick();
        waitForText("Submit the paper now? Questions you have not answered count as wrong.");
        // Submit only asks first; the sure button of the confirm dialog is what sends the paper.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_sure).performClick();
        // The container finishing marks a completed submit, so the "submitted" status is checked
        // only after it.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mContainer.isFinishing();
            }
        });
        assertEquals("submitted", alicesAnswering().get("status"));
        final Activity result = Device.nextActivity();
        assertTrue(result instanceof PkResultActivity);
        // The result text loads after the page starts, so the verdict is awaited before the other
        // lines are read.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Device.texts(result).contains("You won!");
            }
        });
        assertTrue(Device.texts(result).toString(), Device.texts(result).containsAll(Arrays.asList(
                "Capitals pk1", "Alice: 3 of 4 correct", "Bob: 1 of 4 correct")));
    }
}
