/*
 * Checks that each button on the e-exam sample panels requests the right page. No page is
 * registered for those urls, so a click opens no activity; the component instead logs under tag
 * "ExamComponent" a message starting "no page serves " and ending with the url. click() strips
 * that prefix to get the url back, and assertPage checks its page path and that it contains each
 * given query fragment. start() launches the app and signs Alice in before every test.
 */
package com.nd.hy.android.ele.exam;

import android.app.Activity;

import com.nd.hy.android.ele.exam.view.sample.SampleActivity;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The e-exam component's sample panels: each button goes to its e-exam page through the
 * container, which ends at the component since those screens are not in the program.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamComponentTest {

    @Before
    public void start() {
        Device.launch();
        Device.signIn(1001, "Alice");
    }

    /**
     * Clicks the button and returns the page url that the component was asked for.
     */
    private static String click(Activity panel, int button) {
        // Cleared so only the log lines of this click are read.
        ShadowLog.clear();
        panel.findViewById(button).performClick();
        assertNull("no page opens", Device.nextActivity());
        List<String> urls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExamComponent")) {
            urls.add(item.msg.replace("no page serves ", ""));
        }
        // One log line per click; two would mean the button asked for two pages.
        assertEquals(1, urls.size());
        return urls.get(0);
    }

    private static void assertPage(String page, String url, String... params) {
        // The "?" after the page name stops a longer name, such as "exam_preparations", from
        // passing.
        assertTrue(url, url.startsWith("cmp://com.nd.hy.e-exam/" + page + "?"));
        for (String param : params) {
            // A plain contains, so fragments may be partial values, such as the start of an id.
            assertTrue(url + " has " + param, url.contains(param));
        }
    }

    @Test
    public void preparePanelGoesToItsPages() {
        Activity panel = Device.openPage(Device.app(), "cmp://com.nd.hy.e-exam/sample_prepare");
        assertTrue(panel instanceof SampleActivity);
        assertPage("exam_preparation", click(panel, R.id.tv_exam_prepare),
                "exam_id=a80f9ea8-b905-41ed-9584-a99f21b21863", "custom_data=DfdLSb%2FXFunACKG9OxEOioG%2B6g5O");
        // This page takes "examId" rather than "exam_id".
        assertPage("eexam", click(panel, R.id.tv_exam_prepare_by_mutual), "examId=a80f9ea8", "custom_data=custom_data_15");
        assertPage("exercise_preparation", click(panel, R.id.tv_exercise_prepare), "exercise_id=7373f270-c4fc-48f3-8971-11feeb8234de");
        assertPage("exercise_preparation", click(panel, R.id.tv_exercise_prepare_sync_progress), "sync_progress=1",
                "custom_data=custom_data_exercise_preparation");
    }

    @Test
    public void problemPanelGoesToItsPagesAndWritesTheVideoQuiz() throws Exception {
        Activity panel = Device.openPage(Device.app(), "cmp://com.nd.hy.e-exam/sample_problem");
        assertPage("exam_response", click(panel, R.id.tv_exam_respond), "exam_id=149f7980", "paper_location=2",
                "result_page_cmp=cmp://com.nd.elearning.exam-center/measure_result");
        assertPage("video_exercise", click(panel, R.id.tv_video_exercise), "question_file_path=videoQuiz.txt",
                "question_ids=1fe39178-6505-406d-9443-83f780e96177#fa905f53");
        // Before it asks for the page, the video exercise button writes videoQuiz.txt into the
        // app's files directory, and the file must hold the second question's full id.
        String quiz = new String(Files.readAllBytes(new File(panel.getFilesDir(), "videoQuiz.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(quiz, quiz.contains("fa905f53-e85a-483a-998f-9c9861dfc4c1"));
        // "result_page_cmp=" checks only that the parameter is present, whatever its value.
        assertPage("exam_history", click(panel, R.id.tv_exam_history), "exam_id=149f7980", "result_page_cmp=");
        assertPage("exam_ranking", click(panel, R.id.tv_exam_ranking), "exam_id=149f7980");
    }
}
