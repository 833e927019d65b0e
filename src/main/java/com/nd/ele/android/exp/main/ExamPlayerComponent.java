/*
 * Registers the exam player with the app container and passes each container callback to the
 * shared ExpPlatformHelper singleton, which does the real work. The callbacks are init,
 * after-init, page lookup, navigation, events and destroy. Page lookups return whatever the helper
 * gives back, while events get no reply.
 */
package com.nd.ele.android.exp.main;

import android.content.Context;

import com.nd.ele.android.exp.main.common.helper.ExpPlatformHelper;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 考试播放器组件 (com.nd.sdp.component.elearning-exam-player): hands the container's calls to
 * ExpPlatformHelper.
 */
public class ExamPlayerComponent extends ComponentBase {

    @Override
    public void onInit() {
        ExpPlatformHelper.getInstance().onInit(this);
    }

    @Override
    public void afterInit() {
        // The base class's own after-init work runs before the helper's.
        super.afterInit();
        ExpPlatformHelper.getInstance().afterInit(this);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return ExpPlatformHelper.getInstance().getPage(context, pageUri);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        ExpPlatformHelper.getInstance().goPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable data) {
        ExpPlatformHelper.getInstance().receiveEvent(context, methodName, data);
        // The helper's handling of the event is not turned into a reply, so the caller always gets
        // null.
        return null;
    }

    @Override
    public void onDestroy() {
        ExpPlatformHelper.getInstance().onDestroy();
    }
}
