/*
 * Plugs the crush feature into AppFactory as a component. getPage turns "cmp" URIs into a
 * PageWrapper holding a ready Intent. goPage and goPageForResult start those screens, and
 * goPageForResult also starts DoCrush for a result. afterInit registers three event keys that
 * receiveEvent dispatches to a synchronous crush-status check, an asynchronous status check and an
 * asynchronous uncrush. onInit hands the crush SDK a config whose API host is read from
 * AppFactory's service config.
 */
package com.nd.social.crush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.social.crush.a.ImageLoaderHelper;
import com.nd.social.crush.util.ParseUtils;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.module.crush.view.CrushManageActivity;
import com.nd.social.crush.module.crush.view.DoCrushActivity;
import com.nd.social.crush.module.org.view.MemberListActivity;
import com.nd.social.crush.module.org.view.OrgListActivity;
import com.nd.social.crush.sdk.CrushSdkManager;
import com.nd.social.crush.sdk.ICrushSdkConfig;
import com.nd.social.crush.sdk.bean.UnCrushResult;

import java.util.Map;

public class CrushComponent extends ComponentBase {

    private static final String Tag = "CrushComponent";
    /**
     * Type codes for fillWrapper and fillWrapperForBundle. Any other code still records the page
     * param but adds no intent extra.
     */
    private static final int PARAM_TYPE_INTEGER = 1;
    private static final int PARAM_TYPE_LONG = 2;
    private static final int PARAM_TYPE_STRING = 3;
    private static final int PARAM_TYPE_BOOLEAN = 4;

    public CrushComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 填充组件的PageWrapper参数及intent, 注意格式
     *
     * @param page
     *         组件返回的PageWrapper
     * @param intent
     *         启动Activity的intent
     * @param paramName
     *         参数名
     * @param data
     *         统一以String格式接参
     * @param paramType
     *         参数类型, 目前支持 整型、长整型、字符串、布尔4种类型
     */
    private void fillWrapper(PageWrapper page, Intent intent, String
            paramName, String data, int paramType) {
        // A null page, intent or data, or an empty name, is skipped silently. Empty data is not
        // skipped and goes on to the parsers.
        if (page == null || intent == null || TextUtils.isEmpty(paramName)
                || data == null) {
            return;
        }
        // The page param always keeps the raw string, even when the intent gets a parsed number or
        // boolean.
        page.setParam(paramName, data);
        switch (paramType) {
            case PARAM_TYPE_INTEGER:
                // Data that cannot be parsed falls back to -1 for numbers and false for booleans,
                // so the Activity sees a sentinel and not a missing extra.
                intent.putExtra(paramName, ParseUtils.parseIntOrDefault(data, -1));
                break;
            case PARAM_TYPE_LONG:
                intent.putExtra(paramName, ParseUtils.parseLongOrDefault(data, -1));
                break;
            case PARAM_TYPE_STRING:
                intent.putExtra(paramName, data);
                break;
            case PARAM_TYPE_BOOLEAN:
                intent.putExtra(paramName, ParseUtils.parseBooleanOrDefault(data, false));
                break;
        }
    }

    private void fillWrapperForBundle(PageWrapper page, Intent intent, String
            paramName, String data, int paramType) {
        if (page == null || intent == null || TextUtils.isEmpty(paramName)
                || data == null) {
            return;
        }
        page.setParam(paramName, data);
        // A fresh Bundle is made per call and merged with putExtras, so calls for different names
        // add up on the same intent.
        Bundle bundle = new Bundle();
        switch (paramType) {
            case PARAM_TYPE_INTEGER:
                bundle.putInt(paramName, ParseUtils.parseIntOrDefault(data, -1));
                intent.putExtras(bundle);
                break;
            case PARAM_TYPE_LONG:
                bundle.putLong(paramName, ParseUtils.parseLongOrDefault(data, -1));
                intent.putExtras(bundle);
                break;
            case PARAM_TYPE_STRING:
                bundle.putString(paramName, data);
                intent.putExtras(bundle);
                break;
            case PARAM_TYPE_BOOLEAN:
                bundle.putBoolean(paramName, ParseUtils.parseBooleanOrDefault(data, false));
                intent.putExtras(bundle);
                break;
        }
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // These event names map to the method keys that receiveEvent compares. Renaming one side
        // without the other stops the dispatch. The first key is registered with true and the two
        // asynchronous ones with false.
        AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(),
                "crush_check_crush_event",
                "com.nd.social.component.crush",
                "crush_check_crush_event_method", true);

        AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(),
                "crush_check_crush_event_request_asyn",
                "com.nd.social.component.crush",
                "crush_check_crush_event_request_asyn_method", false);

        AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(),
                "crush_cancle_crush_event_request_asyn",
                "com.nd.social.component.crush",
                "crush_cancle_crush_event_request_asyn_method", false);
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // The image loader is set up on the asynchronous init path, so it is ready only after that
        // path has run.
        ImageLoaderHelper.getInstance().init(getContext());
    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        PageWrapper pageWrapper = null;
        // Only the "cmp" protocol is handled. Any other URI returns null.
        if (uri != null && uri.getProtocol().equals("cmp")) {
            String pageName = uri.getPageName();
            if (TextUtils.isEmpty(pageName)) {
                return pageWrapper;
            }
            String uid, checkType;
            Map<String, String> args = uri.getParam();
            // CrushManage needs no arguments and logs its open event as soon as the page is built.
            if (pageName.equals("CrushManage")) {
                CrushAnalytics.trackCrushManageOpen(getContext());
                pageWrapper = new PageWrapper(
                        CrushManageActivity.class.getName(), uri);
                Intent intent = new Intent(context, CrushManageActivity.class);
                pageWrapper.setIntent(intent);
            } else if (pageName.equals("CrushOrg")) {
                if (args == null) {
                    return null;
                }

                // A missing or unparsable checkType becomes -1. For example, "2" opens the org
                // list, "1" or "3" opens the member list, and anything else returns null.
                int checkTypeParam = ParseUtils.parseIntOrDefault(args.get
                        ("checkType"), -1);
                if (checkTypeParam == -1) {
                    // checkType字段未传入或无效
                    return null;
                }
                if (checkTypeParam == 2) {
                    CrushAnalytics.trackNodeListOpen(getContext());
                    pageWrapper = new PageWrapper(
                            OrgListActivity
                                    .class.getName(), uri);
                    Intent intent = new Intent(context, OrgListActivity
                            .class);
                    uid = args.get("userId");
                    // userId goes into the bundle as a long. If it is absent, fillWrapperForBundle
                    // returns early and the extra is left out.
                    fillWrapperForBundle(pageWrapper, intent, "userId", uid, PARAM_TYPE_LONG);
                    pageWrapper.setIntent(intent);

                } else if (checkTypeParam == 1 || checkTypeParam == 3) {
                    CrushAnalytics.trackUserListOpen(getContext());
                    pageWrapper = new PageWrapper(
                            MemberListActivity.class.getName(), uri);
                    Intent intent = new Intent(context, MemberListActivity
                            .class);
                    uid = args.get("userId");
                    fillWrapperForBundle(pageWrapper, intent, "userId", uid, PARAM_TYPE_LONG);
                    // checkType is rebuilt from the parsed int, so a value such as "03" is passed
                    // on as "3" and stored as the integer 3.
                    checkType = "" + checkTypeParam;
                    fillWrapperForBundle(pageWrapper, intent, "checkType", checkType, PARAM_TYPE_INTEGER);
                    pageWrapper.setIntent(intent);
                } else {
                    return null;
                }
            }

            // Unknown page names leave pageWrapper null, so only pages that were built get the
            // "firsPage" flag.
            if (pageWrapper != null) {
                pageWrapper.setParam("firsPage", "true");
                // BaseCrushActivity reads the flag from the intent's extras.
                pageWrapper.getIntent().putExtra("firsPage", "true");
            }
        }
        return pageWrapper;
    }

    @Override
    public void goPage(Context context, PageUri uri) {
        if (uri != null && uri.getProtocol().equals("cmp")) {
            // getPage also fires the matching page-open analytics event, so navigating through
            // here logs it once.
            PageWrapper page = getPage(context, uri);
            if (page != null) {
                Intent intent = page.getIntent();
                if (intent != null) {
                    // goPage overwrites the "true" flag set in getPage with an empty string before
                    // starting the Activity.
                    intent.putExtra("firsPage", "");
                    context.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener listener) {
        // A listener that exposes an Activity is required, because the result comes back to that
        // Activity through the listener's request code.
        if (uri != null && uri.getProtocol().equals("cmp") && listener != null && listener.getActivityContext() != null) {
            Activity activity = listener.getActivityContext();
            String pageName = uri.getPageName();
            if (TextUtils.isEmpty(pageName)) {
                return;
            }

            Map<String, String> args = uri.getParam();
            if (pageName.equals("DoCrush") && args != null
                    && args.containsKey("userId")) {
                // A userId that cannot be parsed becomes -1, and DoCrushActivity is still started
                // with that value.
                long uid = ParseUtils.parseLongOrDefault(args.get("userId"), -1);
                Intent intent = new Intent(activity, DoCrushActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("userId", uid);
                intent.putExtras(bundle);
                intent.putExtra("firsPage", "");
                activity.startActivityForResult(intent,listener.getRequestCode());
                // The crush analytics event is sent after the Activity is started, but only for
                // the DoCrush case.
                CrushAnalytics.trackOtherUserCrush(getContext());
            }
        }
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String remoteCallKey,
                                         MapScriptable mapScriptable) {
        Logger.d(Tag, "receiveEvent: methodName:" + remoteCallKey);
        MapScriptable result = null;
        if (context != null && !TextUtils.isEmpty(remoteCallKey)) {
            if ("crush_check_crush_event_method".equals(remoteCallKey) && mapScriptable != null) {
                // The synchronous check returns its map directly. The asynchronous branches leave
                // result null and send their answer as a separate response event.
                result = onCheckCrushStatusEvent(context, mapScriptable, false);
            } else if ("crush_check_crush_event_request_asyn_method".equals(remoteCallKey) && mapScriptable != null) {
                // The asynchronous response echoes the requested uid, so a listener can match the
                // answer to its request.
                AppFactory.instance().triggerEvent(context, "crush_check_crush_event_response_asyn", onCheckCrushStatusEvent(context, mapScriptable, true));
            } else if ("crush_cancle_crush_event_request_asyn_method".equals(remoteCallKey) && mapScriptable != null) {
                AppFactory.instance().triggerEvent(context, "crush_cancle_crush_event_response_asyn", onCancelCrushEvent(context, mapScriptable));
            } else {
                // Unknown keys, or a null map, fall through to the base component's handling.
                result = super.receiveEvent(context, remoteCallKey, mapScriptable);
            }
        } else {
            result = super.receiveEvent(context, remoteCallKey, mapScriptable);
        }
        return result;
    }

    MapScriptable onCancelCrushEvent(Context context, MapScriptable mapScriptable) {

        MapScriptable ret = new MapScriptable();
        try {
            // uid stays 0 when "uid" is neither Integer nor Long. For example, a String "5"
            // results in uncrush(0).
            long uid = 0;
            Object obj = mapScriptable.get("uid");
            if (obj instanceof Integer) {
                uid = (long) (Integer) obj;
            } else if (obj instanceof Long) {
                uid = (long) obj;
            }
            // Any exception from uncrush, or a null result, is caught below and reported as
            // success=false along with the exception object.
            UnCrushResult result = CrushManager.getInstance().uncrush(uid);
            ret.put("success", result.isSuccess());
            ret.put("extra_code", result.getCode());
            ret.put("count_down", result.getCountDown());

        } catch (Exception e) {
            Logger.w(Tag, e.toString());
            ret.put("success", false);
            ret.put("error", e);
        }
        return ret;
    }

    MapScriptable onCheckCrushStatusEvent(Context context, MapScriptable mapScriptable, boolean isAsync) {

        MapScriptable ret = new MapScriptable();
        boolean status = false;
        try {
            Object obj = mapScriptable.get("uid");
            // The uid is echoed only for the asynchronous caller, which needs it to match the
            // response event.
            if (isAsync) {
                ret.put("uid", obj);
            }
            // The Integer and Long overloads are picked by the boxed type. Any other type or a
            // missing uid reports not crushed.
            if (obj instanceof Integer) {
                status = CrushManager.getInstance().isCrushed((Integer) obj);
            } else if (obj instanceof Long) {
                status = CrushManager.getInstance().isCrushed((Long) obj);
            } else {
                status = false;
            }
        } catch (Exception e) {
            status = false;
            Logger.w(Tag, e.toString());
        }
        // "crushed" is always present in the result, and it is false on any failure.
        ret.put("crushed", status);
        return ret;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onInit() {
        // The instance initializer block only holds a constant-false branch.
        CrushSdkManager.getInstance().init(new ICrushSdkConfig() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public String getCrushApiHost() {
                // The host is read on every call, not cached, and is null when no config manager
                // is available.
                IConfigManager localMgr = AppFactory.instance().getConfigManager();
                return localMgr != null ? localMgr.getServiceBean("com.nd.social.component" +
                        ".crush").getProperty("crush_api_host", null) : null;
            }
        });
    }
}
