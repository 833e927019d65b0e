/*
 * Test screen whose four text views each open a measure preparation page by a cmp address. Each
 * handler fills a new map of query values from the fixed ids in this class. It joins the map to a
 * cmp address with CmpUtils.montageCmpParam and hands the result to AppFactory's goPage. The
 * mutual variant instead wraps the address in a PageUri and routes it through MeasureChannelHelper
 * with the activity. The sync-progress variant registers two event handlers with AppFactory before
 * it opens its page.
 */
package com.nd.hy.android.ele.exam.view.sample;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.android.measure.problem.utils.CmpUtils;
import com.nd.hy.android.ele.exam.R;
import com.nd.hy.android.ele.exam.helper.MeasureChannelHelper;
import com.nd.hy.android.ele.exam.view.base.BaseFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.HashMap;
import java.util.Map;

/**
 * 测试按钮界面
 */
public class SamplePrepareFragment extends BaseFragment {

    /**
     * Fixed exam id that the two exam handlers send, as exam_id in one and as examId in the other.
     */
    public static final String EXAM_ID = "a80f9ea8-b905-41ed-9584-a99f21b21863";
    public static final String EXERCISE_ID = "7373f270-c4fc-48f3-8971-11feeb8234de";
    /**
     * Only gotoExamPrepare sends this, and it URL-encodes it first, since the value holds
     * characters such as '+' and '/' that have special meaning inside a query string.
     */
    public static final String CUSTOM_DATA = "DfdLSb/XFunACKG9OxEOioG+6g5OqNfmwdOJQEJkyMgx6gc7qhiKVloC7Unf5XT240P8uOclSeIcHwoY+A1rNUJXf0iLycKY";

    public static final String SESSION_ID = "6943aa6a-9183-488a-bbf7-8e07722c3c9e";

    @Override protected int getLayoutId() {
        return R.layout.hyee_sample_fragment_prepare;
    }

    /**
     * Binds the four text views of the layout from getLayoutId to their navigation handlers;
     * nothing is opened until a view is clicked.
     */
    @Override protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        //考试准备界面
        TextView prepare = findView(R.id.tv_exam_prepare);
        prepare.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                gotoExamPrepare();
            }
        });

        TextView prepareByMutual = findView(R.id.tv_exam_prepare_by_mutual);
        prepareByMutual.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                gotoExamPrepareByMutual();
            }
        });

        //作业准备界面
        TextView examPrepare = findView(R.id.tv_exercise_prepare);
        examPrepare.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                gotoExercisePrepare();
            }
        });

        TextView examPrepareSyncProgress = findView(R.id.tv_exercise_prepare_sync_progress);
        examPrepareSyncProgress.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                gotoExercisePrepareSyncProgress();
            }
        });
    }

    /**
     * 跳转到考试准备界面
     */
    private void gotoExamPrepare() {

        Map<String, String> params = new HashMap<>();
        params.put("exam_id", EXAM_ID);
        // custom_data is URL-encoded only here; the other handlers put their custom_data values in
        // as plain literals.
        params.put("custom_data", ProtocolUtils.URLEncoder(CUSTOM_DATA));

        String url = CmpUtils.montageCmpParam("cmp://com.nd.hy.e-exam/exam_preparation", params);
        AppFactory.instance().goPage(getContext(), url);
    }

    private void gotoExamPrepareByMutual() {

        Map<String, String> params = new HashMap<>();
        // Uses the key examId rather than exam_id, and the page opens through MeasureChannelHelper
        // with getActivity() instead of through AppFactory with getContext().
        params.put("examId", EXAM_ID);
        params.put("custom_data", "custom_data_15");


        String strUri = CmpUtils.montageCmpParam("cmp://com.nd.hy.e-exam/eexam", params);
        MeasureChannelHelper channelHelper = new MeasureChannelHelper();
        channelHelper.goPage(getActivity(), new PageUri(strUri));
    }

    private void gotoExercisePrepare() {

        Map<String, String> params = new HashMap<>();
        // Sends only exercise_id; gotoExercisePrepareSyncProgress opens the same address and adds
        // sync_progress and custom_data.
        params.put("exercise_id", EXERCISE_ID);

        String url = CmpUtils.montageCmpParam("cmp://com.nd.hy.e-exam/exercise_preparation", params);
        AppFactory.instance().goPage(getContext(), url);
    }

    /**
     * 跳转到作业准备界面, 同时带sync_progress参数和sdp事件订阅动作
     */
    private void gotoExercisePrepareSyncProgress() {
        // 注册作业开始和作业提交事件
        registerSdpEvent("ele.measure.ON_EXERCISE_START", "testOnExerciseStart");
        // Both handlers are registered under the com.nd.hy.e-exam component before goPage is
        // called, so they are already in place when the page opens.
        registerSdpEvent("ele.measure.ON_EXERCISE_SUBMIT", "testOnExerciseSubmit");

        Map<String, String> params = new HashMap<>();
        params.put("exercise_id", EXERCISE_ID);
        // 考试&作业&测验进度汇报功能参数
        params.put("sync_progress", "1");
        params.put("custom_data", "custom_data_exercise_preparation");

        String url = CmpUtils.montageCmpParam("cmp://com.nd.hy.e-exam/exercise_preparation", params);
        AppFactory.instance().goPage(getContext(), url);
    }

    /**
     * Registers the method methodName of component com.nd.hy.e-exam with AppFactory as the handler
     * for eventName, using this fragment's context and a fixed false flag.
     */
    private void registerSdpEvent(String eventName, String methodName) {
        AppFactory.instance()
                .registerEvent(getContext(), eventName, "com.nd.hy.e-exam", methodName, false);
    }
}
