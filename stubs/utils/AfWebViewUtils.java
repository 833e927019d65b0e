package utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Stand-in for the vendor social library's web view helper: the url opens in the container's web
 * page; the title is not shown.
 */
public class AfWebViewUtils {

    public static void startAfWebView(Context context, String url, String title) {
        AppFactory.instance().goPage(context, url);
    }
}
