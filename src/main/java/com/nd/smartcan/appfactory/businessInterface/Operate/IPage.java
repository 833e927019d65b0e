/*
 * Declares what a container's page service offers: building a page for a uri, opening a url,
 * opening a uri for a result and checking whether a uri is valid.
 */
package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The page service of the container.
 */
public interface IPage {
    PageWrapper getPage(Context context, PageUri pageUri);

    void goPage(Context context, String url);

    void goPageForResult(PageUri pageUri, ICallBackListener callBackListener);

    boolean isValidPageUrl(PageUri pageUri);
}
