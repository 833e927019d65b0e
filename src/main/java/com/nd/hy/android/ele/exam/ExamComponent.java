/*
 * Container component that maps two page names onto SampleActivity. getPage answers those names
 * with a PageWrapper carrying the page name as a parameter, and returns null for anything else.
 * goPage reuses getPage and starts the wrapped class with the page name as an extra.
 * goPageForResult is plain goPage, and init and destroy do nothing.
 */
package com.nd.hy.android.ele.exam;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hy.android.ele.exam.view.sample.SampleActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The e-exam component (com.nd.hy.e-exam). It serves the two sample panels on pages of its own:
 * sample_prepare (SamplePrepareFragment) and sample_problem (SampleProblemFragment). The e-exam
 * screens that the panels open are not in the program, so no page is served for them.
 */
public class ExamComponent extends ComponentBase {
    private static final String TAG = "ExamComponent";
    public static final String PAGE_SAMPLE_PREPARE = "sample_prepare";
    public static final String PAGE_SAMPLE_PROBLEM = "sample_problem";

    @Override
    public void onInit() {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String page = pageUri.getPageName();
        // Example: sample_problem gets a wrapper for SampleActivity with EXTRA_PAGE set to
        // sample_problem; any other name, or a null name, returns null.
        if (PAGE_SAMPLE_PREPARE.equals(page) || PAGE_SAMPLE_PROBLEM.equals(page)) {
            PageWrapper wrapper = new PageWrapper(SampleActivity.class.getName(), pageUri);
            wrapper.setParam(SampleActivity.EXTRA_PAGE, page);
            return wrapper;
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        PageWrapper page = getPage(context, pageUri);
        // An unknown page is logged and ignored rather than thrown.
        if (page == null) {
            Log.w(TAG, "no page serves " + pageUri.getPageUrl());
            return;
        }
        Intent intent = new Intent().setClassName(context, page.getClassName())
                .putExtra(SampleActivity.EXTRA_PAGE, pageUri.getPageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // The callback listener is not used; the component's own context opens the page.
        goPage(getContext(), pageUri);
    }

    @Override
    public void onDestroy() {
    }
}
