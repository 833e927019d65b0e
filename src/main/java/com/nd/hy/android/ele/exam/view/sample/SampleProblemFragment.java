/*
 * Test screen listing four buttons that open exam and video-exercise pages of the measure
 * component by cmp addresses. Each click handler builds a map of query values from the fixed ids
 * here, joins it to a cmp address with CmpUtils.montageCmpParam and passes it to AppFactory's
 * goPage. The video exercise path runs extra steps in a set order. First it registers an
 * answer-save event. Next it copies a JSON asset into a private app file through getQuizJson and
 * saveFile. Last it passes that file's name to the page it opens.
 */
package com.nd.hy.android.ele.exam.view.sample;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.android.measure.problem.utils.CmpUtils;
import com.nd.hy.android.commons.util.IOUtils;
import com.nd.hy.android.ele.exam.R;
import com.nd.hy.android.ele.exam.view.base.BaseFragment;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 题目包组件按钮列表
 */
public class SampleProblemFragment extends BaseFragment {
    public static final String EXAM_ID = "149f7980-85b0-45f4-8b49-30e7ec7386e5";
    public static final String SESSION_ID = "6943aa6a-9183-488a-bbf7-8e07722c3c9e";
    /**
     * Three question ids joined by '#', sent unchanged as the question_ids value.
     */
    public static final String VIDEO_QUESTION_IDS = "1fe39178-6505-406d-9443-83f780e96177#fa905f53-e85a-483a-998f-9c9861dfc4cd#fa905f53-e85a-483a-998f-9c9861dfc4c1";
    /**
     * A bare file name, not a path: saveFile creates it with openFileOutput in the app's private
     * files directory, and the same name is sent as question_file_path.
     */
    public static final String VIDEO_QUESTION_FILE_PATH = "videoQuiz.txt";

    @Override protected int getLayoutId() {
        return R.layout.hyee_sample_fragment_problem;
    }

    @Override protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        TextView examResponseNoPaper = findView(R.id.tv_exam_respond);

        examResponseNoPaper.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                gotoExamResponse();
            }
        });

        TextView videoExercise = findView(R.id.tv_video_exercise);
        videoExercise.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                gotoVideoExercise();
            }
        });

        TextView examHistory = findView(R.id.tv_exam_history);
        examHistory.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                gotoExamHistory();
            }
        });
        TextView examRanking = findView(R.id.tv_exam_ranking);
        examRanking.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                gotoExamRanking();
            }
        });
    }

    private void gotoExamResponse() {

        Map<String, String> params = new HashMap<>();
        params.put("exam_id", EXAM_ID);
        params.put("paper_location", String.valueOf(2));
        // result_page_cmp carries another cmp address as a plain value; gotoExamHistory sends the
        // same address.
        params.put("result_page_cmp", "cmp://com.nd.elearning.exam-center/measure_result");

        String url = CmpUtils.montageCmpParam("cmp://com.nd.hy.e-exam/exam_response", params);
        AppFactory.instance().goPage(getContext(), url);
    }

    private void gotoVideoExercise() {
        // Order matters here: the event handler is registered and the question file is written
        // before goPage runs, so both exist when the video exercise page starts.
        registerSdpEvent("ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER", "testOnSaveVideoExerciseAnswer");
        //读取question.json的内容，写入应用私有目录下的videoQuiz.txt中
        saveFile(getContext(), VIDEO_QUESTION_FILE_PATH, getQuizJson("mock/elearning/question.json"));

        Map<String, String> params = new HashMap<>();
        params.put("question_ids", VIDEO_QUESTION_IDS);
        params.put("question_file_path", VIDEO_QUESTION_FILE_PATH);
        params.put("custom_data", "custom_data_video_exercise");
        String url = CmpUtils.montageCmpParam("cmp://com.nd.hy.e-exam/video_exercise", params);
        AppFactory.instance().goPage(getContext(), url);
    }

    /**
     * Writes pasteStr to fileName in the app's private files directory. MODE_PRIVATE replaces any
     * file already there by that name, and getBytes encodes with the platform default charset.
     * Open and write errors are caught and printed, never rethrown, so the caller is not told of
     * them. The stream is closed in finally whether or not the write succeeded.
     */
    public static void saveFile(Context context, String fileName, String pasteStr) {
        FileOutputStream outputStream = null;
        try {
            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(pasteStr.getBytes());
            outputStream.flush();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            IOUtils.silentlyClose(outputStream);
        }
    }

    private void gotoExamHistory() {

        Map<String, String> params = new HashMap<>();
        params.put("exam_id", EXAM_ID);
        params.put("result_page_cmp", "cmp://com.nd.elearning.exam-center/measure_result");

        String url = CmpUtils.montageCmpParam("cmp://com.nd.hy.e-exam/exam_history", params);
        AppFactory.instance().goPage(getContext(), url);
    }


    /**
     * Sends only exam_id, unlike gotoExamHistory, which also passes result_page_cmp.
     */
    private void gotoExamRanking() {

        Map<String, String> params = new HashMap<>();
        params.put("exam_id", EXAM_ID);

        String url = CmpUtils.montageCmpParam("cmp://com.nd.hy.e-exam/exam_ranking", params);
        AppFactory.instance().goPage(getContext(), url);
    }

    /**
     * Reads a whole asset file as text through the application context from AppContextUtil, not
     * the fragment's context. It returns null when the asset cannot be opened or read, because the
     * IOException is caught and only printed.
     */
    public String getQuizJson(String name) {
        String result = null;
        InputStream inputStream = null;
        try {
            inputStream = AppContextUtil.getContext().getAssets().open(name);
            result = IOUtils.readToString(inputStream);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            // Runs on both paths, including the case where open threw and inputStream is still
            // null.
            IOUtils.silentlyClose(inputStream);
        }
        return result;
    }

    /**
     * Same helper as in SamplePrepareFragment: it registers the method methodName of component
     * com.nd.hy.e-exam for eventName with the fragment's context.
     */
    private void registerSdpEvent(String eventName, String methodName) {
        AppFactory.instance()
                .registerEvent(getContext(), eventName, "com.nd.hy.e-exam", methodName, false);
    }
}
