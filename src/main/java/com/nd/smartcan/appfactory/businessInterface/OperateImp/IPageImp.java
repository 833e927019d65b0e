/*
 * Resolves page urls through the app's route map and hands them to the protocol handler registered
 * for their scheme, to build a page, open it, or open it for a result. Each public entry checks
 * configuration, rewrites the incoming url with ProtocolUtils.goPageRoute, and rejects it through
 * isValidPageUrl, logging and uploading a WARN with its own code (1003 getPage, 1002 goPage, 1004
 * goPageForResult). When a routed url needs login, goPage and goPageForResult give
 * ProtocolUtils.goLogin a command that, when executed, re-issues the original request through
 * AppFactory. The class keeps no mutable state of its own.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.app.Activity;
import android.content.Context;

import com.nd.android.exception.ExcLevel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.Operate.IPage;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面操作实现
 */
public class IPageImp implements IPage {

    private final String TAG = "IPageImp";


    /**
     * Copies the caller's params onto the routed uri, then the query params parsed from the
     * caller's original url. Both go through setParam, so whether the second call merges with or
     * replaces the first is up to PageUri. Nothing happens if either uri is null.
     */
    private void setParam(PageUri originUri, PageUri targetUri) {
        if (originUri != null && targetUri != null) {
            targetUri.setParam(originUri.getParam());
            targetUri.setParam(ProtocolUtils.parseParam(originUri.getPageUrl()));
        }
    }

    /**
     * pageUri must be non-null, since its url is read before any check. Both an invalid url and a
     * scheme with no handler yield null, so callers cannot tell the two apart.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper pageWrapper = null;
        AppFactory.instance().checkConfiguration();

        // 预处理 跳转协议
        Map<String, RouteBean> oRouteMap = AppFactory.instance().getRouteMap();
        PageUri oPageUri = ProtocolUtils.goPageRoute(pageUri.getPageUrl(), oRouteMap);

        // A null or invalid routed uri is logged and uploaded as a WARN coded 1003. The new
        // Exception only carries a stack trace.
        if (!isValidPageUrl(oPageUri)) {
            Map<String, Object> addition = new HashMap<>();
            addition.put("module", "appfactory");
            Logger.e(TAG, "当前url 协议无效或者为空，请检查!");
            ExceptionUtils.uploadException("maincomponentgradle",
                    1003,
                    new Exception(),
                    ExcLevel.WARN,
                    null,
                    addition);
            return pageWrapper;
        }
        // Params are carried over only once the routed uri is known to be valid.
        setParam(pageUri, oPageUri);
        IResourceProtocol protocol = getProtocol(oPageUri);
        return protocol == null ? null : protocol.getPage(context, oPageUri);
    }

    @Override
    public void goPage(final Context mContext, final String url) {
        AppFactory.instance().checkConfiguration();

        // Urls that change the log level or open the developer tools are consumed here and never
        // routed; each helper returns true when it handled the url.
        if (ProtocolUtils.changeLogLevel(mContext, url)) {
            return;
        }

        if (ProtocolUtils.openDevTool(mContext, url)) {
            return;
        }

        // 预处理 跳转协议
        Map<String, RouteBean> oRouteMap = AppFactory.instance().getRouteMap();
        PageUri oPageUri = ProtocolUtils.goPageRoute(url, oRouteMap);

        // Invalid urls are dropped after a log and a WARN upload coded 1002, and the caller gets
        // no signal.
        if (!isValidPageUrl(oPageUri)) {
            Map<String, Object> addition = new HashMap<>();
            addition.put("module", "appfactory");
            Logger.e(TAG, "当前url 协议无效或者为空，请检查!");
            ExceptionUtils.uploadException("maincomponentgradle",
                    1002,
                    new Exception(),
                    ExcLevel.WARN,
                    null,
                    addition);
            return;
        }
        // The login command re-enters AppFactory.goPage with the original url rather than the
        // routed one, so routing and validation run again after login. It posts to the UI thread,
        // so the page opens there whatever thread runs execute.
        if (ProtocolUtils.needAuthCheck(oPageUri)) {
            ProtocolUtils.goLogin(mContext, new ApfCommand() {
                @Override
                public Boolean execute() throws Exception {
                    ApfUiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppFactory.instance().goPage(mContext, url);
                        }
                    });
                    return true;
                }
            });
        } else { // 跳转 Tab特定逻辑
            // When the activity is hosted in a parent that implements IContainInterface and
            // already holds this url as a tab, the tab is switched to and no new page is opened.
            if (mContext != null && mContext instanceof Activity) {
                Activity parent = ((Activity) mContext).getParent();
                if (parent != null && parent instanceof IContainInterface) {
                    IContainInterface ici = (IContainInterface) parent;
                    if (ici.hasTabPage(oPageUri.getPageUrl())) {
                        ici.goTabPage(oPageUri.getPageUrl());
                        return;
                    }
                }
            }
            // 默认逻辑
            IResourceProtocol protocol = getProtocol(oPageUri);
            if (protocol != null) {
                protocol.goPage(mContext, oPageUri);
            }
        }
    }

    @Override
    public void goPageForResult(final PageUri pageUri, final ICallBackListener callBackListener) {
        // A null uri is only logged, and the listener is never called on this path.
        if (pageUri == null) {
            Logger.e(TAG, "当前 pageUri 为空，请检查!");
            return;
        }
        AppFactory.instance().checkConfiguration();

        // 预处理 跳转协议
        Map<String, RouteBean> oRouteMap = AppFactory.instance().getRouteMap();
        PageUri oPageUri = ProtocolUtils.goPageRoute(pageUri.getPageUrl(), oRouteMap);

        // Invalid urls are logged and uploaded as a WARN coded 1004; the listener is not called.
        if (!isValidPageUrl(oPageUri)) {
            Map<String, Object> addition = new HashMap<>();
            addition.put("module", "appfactory");
            Logger.e(TAG, "当前url 协议无效或者为空，请检查! ");
            ExceptionUtils.uploadException("maincomponentgradle",
                    1004,
                    new Exception(),
                    ExcLevel.WARN,
                    null,
                    addition);
            return;
        }

        // Only the cmp scheme supports results. Any other scheme is logged and dropped without
        // calling the listener.
        if (!"cmp".equals(oPageUri.getProtocol())) {
            Logger.e(TAG, "goPageForResult() 方法目前只支持原生组件 " + oPageUri.getPageUrl());
            return;
        }
        setParam(pageUri, oPageUri);
        // The login command repeats the whole call with the caller's uri and listener. The
        // application context is used because this method receives no context.
        if (ProtocolUtils.needAuthCheck(oPageUri)) {
            ApfCommand cmd = new ApfCommand() {
                @Override
                public Boolean execute() throws Exception {
                    AppFactory.instance().goPageForResult(pageUri, callBackListener);
                    return true;
                }
            };
            ProtocolUtils.goLogin(AppFactory.instance().getApplicationContext(), cmd);

        } else {
            IResourceProtocol protocol = getProtocol(oPageUri);
            if (protocol != null) {
                protocol.goPageForResult(oPageUri, callBackListener);
            }
        }
    }

    /**
     * The handler of the url's scheme; a scheme the container does not serve is logged and has
     * none.
     */
    private IResourceProtocol getProtocol(PageUri pageUri) {
        IResourceProtocol protocol = AppFactory.instance().getProtocol(pageUri.getProtocol());
        if (protocol == null) {
            Logger.e(TAG, "no protocol serves " + pageUri.getPageUrl());
        }
        return protocol;
    }

    /**
     * Checks the uri's own validity, then by scheme: cmp needs its plugin registered with the cmp
     * handler, online and local need the component to exist, http and https pass. Any other scheme
     * that passes isValid counts as valid, and so does cmp when no cmp handler is registered. A
     * null manager makes cmp invalid, and any exception gives false.
     */
    @Override
    public boolean isValidPageUrl(PageUri pageUri) {
        if (pageUri == null) {
            return false;
        }
        AppFactory.instance().checkConfiguration();
        ProtocolManager oProtocolManager = AppFactory.instance().getProtocolManager();
        try {
            if (!pageUri.isValid()) {
                Logger.e(TAG, "当前url 协议无效或者为空，请检查 " + pageUri.getPageUrl());
                return false;
            }
            if ("cmp".equals(pageUri.getProtocol())) {
                String comId = pageUri.getPlugin();

                if (oProtocolManager == null) {
                    LogHandler.w(TAG, "mProtocolManager is  null");
                    return false;
                }
                IResourceProtocol oProtocol = oProtocolManager.getProtocol("cmp");
                if (oProtocol != null) {
                    // The cmp handler is cast to ComponentManager; a handler of another type
                    // throws ClassCastException, which the catch turns into false.
                    boolean haveRegister = ((ComponentManager) oProtocol).haveRegister(comId);
                    if (!haveRegister) {
                        Logger.e(TAG, "当前url 中的组件 comId=" + comId + "未注册，请检查 " + pageUri.getPageUrl());
                    }
                    return haveRegister;
                }
            } else if ("online".equals(pageUri.getProtocol())
                    || "local".equals(pageUri.getProtocol())) {
                return AppFactory.instance().componentExist(pageUri.getPlugin());
            } else if ("http".equals(pageUri.getProtocol())
                    || "https".equals(pageUri.getProtocol())) {
                return true;
            }
        } catch (Exception e) {
            LogHandler.w(TAG, "isValidPageUrl error " + e.getMessage());
            return false;
        }
        return true;
    }
}
