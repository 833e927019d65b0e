/*
 * Plugs the vote module into the AppFactory component framework. onInit gives the vote SDK a
 * service host read from this component's config when the SDK asks for it. afterInit registers two
 * cross-component handlers, and receiveEvent dispatches their method names to the vote-view
 * builder and the delete handler. getPage turns "cmp" URIs for the publish, list and detail pages
 * into a PageWrapper holding an Intent with typed extras, and goPage starts that intent. Static
 * trigger methods broadcast delete, do-vote and publish results to other components.
 */
package com.nd.sdp.android.ndvote;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.android.ndvote.init.ImageLoaderManager;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.votedetail.view.VoteDetailActivity;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteListActivity;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteView;
import com.nd.sdp.android.ndvote.module.votepublish.view.VotePublishActivity;
import com.nd.sdp.android.ndvote.util.TimeFormatter;
import com.nd.sdp.android.ndvotesdk.IVoteSdkConfig;
import com.nd.sdp.android.ndvotesdk.VoteSdkManager;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * 投票业务组件类
 *
 */
public class VoteComponent extends ComponentBase {

    /**
     * Serves both as the owner id when registering handlers in afterInit and as the key for this
     * component's service config in onInit.
     */
    public static final String VOTE_COMPONENT_ID = "com.nd.social.component.ndvote";
    private static final String Tag = "VoteComponent";
    private static final String VOTE_PUBLISH_PAGE = "VotePublish";
    private static final String VOTE_LIST_PAGE = "VoteList";
    private static final String VOTE_DETAIL_PAGE = "VoteDetail";
    /**
     * getPage and goPage handle only page URIs with this protocol.
     */
    private static final String VOTE_PROTACAL = "cmp";
    private static final String PROPERTY_KEY_SERVICE_HOST = "ndvote_service_host";

    /**
     * Event names other components fire, each paired with the method name that afterInit registers
     * and receiveEvent compares against.
     */
    public static final String HANDLER_DELETE_VOTE_EVENT = "onDeleteVote";
    public static final String HANDLER_DELETE_VOTE_METHORD = "onDeleteVoteMethod";
    public static final String HANDLER_GET_VOTE_VIEW_ENENT = "onGetVoteView";
    public static final String HANDLER_GET_VOTE_VIEW_METHORD = "onGetVoteViewMethod";

    /**
     * Names and payload keys of the events this component broadcasts through the static trigger
     * methods.
     */
    public static final String EVENT_DELETE_VOTE = "deleteVote";
    public static final String EVENT_PARAM_DELETE_VOTE_IS_SUCCESS = "isSuccess";
    public static final String EVENT_PARAM_DELETE_VOTE_ERROR_CODE = "errorCode";

    public static final String EVENT_PUBLISH_VOTE = "publishVote";
    public static final String EVENT_DO_VOTE = "doVote";
    public static final String EVENT_PARAM_DO_VOTE_IS_SUCCESS = "isSuccess";
    public static final String EVENT_PARAM_DO_VOTE_ERROR_CODE = "errorCode";


    public static final String EVENT_PARAM_VOTE_ID = "voteId";
    public static final String EVENT_PARAM_VOTE_VIEW = "voteView";
    public static final String EVENT_PARAM_VOTE_INFO = "voteInfo";

    private static final String PARAM_SCOPE_TYPE = "scopeType";
    private static final String PARAM_SCOPE_ID = "scopeId";
    private static final String PARAM_VOTE_ID = "voteId";
    private static final String PARAM_BIZ_TYPE = "bizType";


    /**
     * Tags for fillWrapper choosing which type a route parameter's string is converted to before
     * it goes into the intent.
     */
    private static final int PARAM_TYPE_INTEGER = 1;
    private static final int PARAM_TYPE_LONG = 2;
    private static final int PARAM_TYPE_STRING = 3;
    private static final int PARAM_TYPE_BOOLEAN = 4;


    /**
     * 填充路由信息
     *
     * @param wrapper   页面封装
     * @param intent    页面跳转意图
     * @param paramKey  路由里面参数key
     * @param paramVal  路由里面参数value
     * @param paramType 字段类型
     */
    private void fillWrapper(PageWrapper wrapper, Intent intent, String paramKey, String paramVal,
            int paramType) {
        // A null wrapper or intent, an empty key, or a null value adds nothing, so a parameter
        // absent from the URI leaves no wrapper param and no extra. The wrapper always keeps the
        // raw string; only the intent gets the converted value.
        if (wrapper != null && intent != null && !TextUtils.isEmpty(paramKey) && paramVal != null) {
            wrapper.setParam(paramKey, paramVal);
            switch (paramType) {

                case PARAM_TYPE_INTEGER:
                    // The second argument is handed to the parser as its default: -1 for integers
                    // and longs, false for booleans.
                    int val = TimeFormatter.parseInt(paramVal, -1);
                    intent.putExtra(paramKey, val);
                    break;
                case PARAM_TYPE_LONG:
                    long longVal = TimeFormatter.parseLong(paramVal, -1L);
                    intent.putExtra(paramKey, longVal);
                    break;
                case PARAM_TYPE_STRING:
                    intent.putExtra(paramKey, paramVal);
                    break;
                case PARAM_TYPE_BOOLEAN:
                    boolean boolVal = TimeFormatter.parseBoolean(paramVal, false);
                    intent.putExtra(paramKey, boolVal);
                    break;
                // An unknown type tag still sets the wrapper param above but adds no intent extra.
                default:
                    break;
            }
        }
    }

    /**
     * 触发视图获取事件
     * <p>
     * 调用样例：<br>
     * <pre>
     * {@code
     *  MapScriptable receiveData  = new MapScriptable();
     *  receiveData.put(VoteComponent.EVENT_PARAM_VOTE_VIEW, voteview);
     *  receiveData.put(VoteComponent.EVENT_PARAM_VOTE_INFO, itemList.get(position));
     * }
     * </pre>
     *
     * @param context
     * @param data
     * @return
     */
    private MapScriptable onGetVoteViewEvent(Context context, MapScriptable data) {

        // A caller may pass an existing view to reuse. It is cast to VoteView below, so any other
        // View type throws ClassCastException.
        View voteview = (View) data.get(EVENT_PARAM_VOTE_VIEW);
        // Passed to the view as given, including null.
        VoteInfo voteInfo = (VoteInfo) data.get(EVENT_PARAM_VOTE_INFO);

        // Without a supplied view, a new VoteView is built in the caller's context; in both cases
        // the returned map holds the view under voteView.
        if (voteview == null) {
            voteview = new VoteView(context, null);
        }

        ((VoteView) voteview).setVoteInfo(voteInfo);

        MapScriptable fillData = new MapScriptable();
        fillData.put(EVENT_PARAM_VOTE_VIEW, voteview);
        return fillData;
    }

    /**
     * 分派删除投票事件
     *
     * @param source 事件源
     * @param voteId 待删除投票ID
     * @param result 是否成功
     */
    public static void triggerDeleteVoteEvent(Context source, String voteId, boolean result, String errorCode) {
        // Uses the same voteId and isSuccess keys as the map returned by onDeleteVoteEvent, plus
        // an error code, so listeners can read both the same way.
        MapScriptable data = new MapScriptable();
        data.put(EVENT_PARAM_VOTE_ID, voteId);
        data.put(EVENT_PARAM_DELETE_VOTE_IS_SUCCESS, result);
        data.put(EVENT_PARAM_DELETE_VOTE_ERROR_CODE, errorCode);
        Logger.d(Tag, "投票ID:" + voteId + "是否成功:" + result);
        AppFactory.instance().triggerEvent(source, EVENT_DELETE_VOTE, data);
    }

    /**
     * 投完票事件
     *
     * @param source
     * @param voteId
     * @param voteInfo
     * @param result
     * @param errorCode
     */
    public static void triggerDoVoteEvent(Context source, String voteId, VoteInfo voteInfo, boolean result, String errorCode) {
        MapScriptable data = new MapScriptable();
        data.put(EVENT_PARAM_VOTE_ID, voteId);
        data.put(EVENT_PARAM_VOTE_INFO, voteInfo);
        data.put(EVENT_PARAM_DO_VOTE_IS_SUCCESS, result);
        data.put(EVENT_PARAM_DO_VOTE_ERROR_CODE, errorCode);
        Logger.d(Tag, "投票ID:" + voteId + "是否成功:" + result);
        AppFactory.instance().triggerEvent(source, EVENT_DO_VOTE, data);
    }

    /**
     * 发送投票有新创建的事件
     *
     * @param source
     * @param voteInfo
     */
    public static void triggerPublishVoteEvent(Context source, VoteInfo voteInfo) {
        MapScriptable data = new MapScriptable();
        // voteInfo must be non-null, since its id is read here.
        data.put(EVENT_PARAM_VOTE_ID, voteInfo.getId());
        data.put(EVENT_PARAM_VOTE_INFO, voteInfo);
        AppFactory.instance().triggerEvent(source, EVENT_PUBLISH_VOTE, data);
    }

    /**
     * 组件初始化完成后调用，注册对外事件
     */
    @Override
    public void afterInit() {
        super.afterInit();
        Logger.d(Tag, "afterInit");
        // Both handlers are registered under this component's id; the method names given here are
        // what receiveEvent matches.
        AppFactory.instance().registerEvent(getContext(), HANDLER_DELETE_VOTE_EVENT, VOTE_COMPONENT_ID,
                HANDLER_DELETE_VOTE_METHORD, true);
        AppFactory.instance().registerEvent(getContext(), HANDLER_GET_VOTE_VIEW_ENENT, VOTE_COMPONENT_ID,
                HANDLER_GET_VOTE_VIEW_METHORD, true);
    }

    /**
     * 组件初始化完成后异步调用，初始化图片加载
     */
    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // The image loader is initialised with the application context, not the component's
        // context object.
        ImageLoaderManager.getInstance().init2(getContext().getApplicationContext());
    }

    /**
     * 处理页面跳转逻辑,无法识别的页面返回NULL
     *
     * @param context
     * @param pageUri
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // 构建PageWrapper对象，描述跳转信息
        PageWrapper pageWrapper = null;

        Intent intent = null;
        // getProtocol() and getPageName() are dereferenced without checks, so a non-null URI must
        // carry both.
        if (pageUri != null) {

            if (pageUri.getProtocol().equals(VOTE_PROTACAL)) {
                String pageName = pageUri.getPageName();
                Map<String, String> params = pageUri.getParam();
                // Publish and list pages take scopeType as int and scopeId and bizType as strings.
                // For example, params {scopeType:"1", scopeId:"42"} give an int extra 1 and a
                // String extra "42", and a missing bizType adds nothing.
                if (pageName.equals(VOTE_PUBLISH_PAGE)) {
                    pageWrapper = new PageWrapper(VotePublishActivity.class.getName());
                    intent = new Intent(context, VotePublishActivity.class);
                    if (params != null) {
                        fillWrapper(pageWrapper, intent, PARAM_SCOPE_TYPE, params.get(PARAM_SCOPE_TYPE), PARAM_TYPE_INTEGER);
                        fillWrapper(pageWrapper, intent, PARAM_SCOPE_ID, params.get(PARAM_SCOPE_ID), PARAM_TYPE_STRING);
                        fillWrapper(pageWrapper, intent, PARAM_BIZ_TYPE, params.get(PARAM_BIZ_TYPE), PARAM_TYPE_STRING);
                    }
                } else if (pageName.equals(VOTE_LIST_PAGE)) {
                    pageWrapper = new PageWrapper(VoteListActivity.class.getName());
                    intent = new Intent(context, VoteListActivity.class);
                    if (params != null) {
                        fillWrapper(pageWrapper, intent, PARAM_SCOPE_TYPE, params.get(PARAM_SCOPE_TYPE), PARAM_TYPE_INTEGER);
                        fillWrapper(pageWrapper, intent, PARAM_SCOPE_ID, params.get(PARAM_SCOPE_ID), PARAM_TYPE_STRING);
                        fillWrapper(pageWrapper, intent, PARAM_BIZ_TYPE, params.get(PARAM_BIZ_TYPE), PARAM_TYPE_STRING);
                    }
                } else if (pageName.equals(VOTE_DETAIL_PAGE)) {
                    // The detail page takes only voteId, kept as a string.
                    pageWrapper = new PageWrapper(VoteDetailActivity.class.getName());
                    intent = new Intent(context, VoteDetailActivity.class);
                    if (params != null) {
                        fillWrapper(pageWrapper, intent, PARAM_VOTE_ID, params.get(PARAM_VOTE_ID), PARAM_TYPE_STRING);
                    }
                }
            }

            // An unknown page name or another protocol leaves pageWrapper null, so nothing is
            // marked and null is returned.
            if (pageWrapper != null) {
                // The key is spelled "firsPage" and readers must use that spelling; goPage replaces
                // the intent extra with its own.
                pageWrapper.setParam("firsPage", "true");
                // intent is non-null here, because it is created in the same branch as
                // pageWrapper.
                intent.putExtra("firsPage", "true");
                pageWrapper.setIntent(intent);
            }
        }
        return pageWrapper;
    }

    /**
     * goPage, 处理AppComponent跳转功能,当AppComponent需要和别人跳转时实现本方法
     *
     * @param context
     * @param pageUri
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri != null) {
            if (pageUri.getProtocol().equals(VOTE_PROTACAL)) {

                // The wrapper param set in getPage keeps "true"; only the intent extra is blanked
                // below before the activity starts.
                PageWrapper wrapper = getPage(context, pageUri);
                if (wrapper != null) {
                    Intent intent = wrapper.getIntent();
                    if (intent != null) {
                        intent.putExtra("firsPage", "");
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, final ICallBackListener callBackListener) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * 子类接口用于接收外部事件
     *
     * @param args
     */
    @Override
    public void logOutEvent(MapScriptable args) {

        super.logOutEvent(args);

    }

    @Override
    public void onInit() {
        // The host is looked up only when getVoteUrl is called, not at init. It returns null when
        // the app has no config manager.
        VoteSdkManager.getInstance().init(new IVoteSdkConfig() {
            @Override
            public String getVoteUrl() {
                String voteHost = null;
                IConfigManager configManager = AppFactory.instance().getConfigManager();
                if (configManager != null) {
                    voteHost = configManager.getServiceBean(VOTE_COMPONENT_ID)
                            .getProperty(PROPERTY_KEY_SERVICE_HOST, null);
                }
                return voteHost;
            }
        });
    }

    /**
     * 子类接口用于接收外部事件
     *
     * @param args
     */
    @Override
    public void loginInEvent(MapScriptable args) {
        super.loginInEvent(args);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable data) {
        Logger.d(Tag, "receiveEvent: methodName:" + eventName);
        // Without a context or event name, handling is left entirely to the base class.
        if (context == null || TextUtils.isEmpty(eventName)) {
            return super.receiveEvent(context, eventName, data);
        }
        // Both handlers need non-null data; delete also needs a String voteId, otherwise the call
        // falls through to the base class.
        if (HANDLER_GET_VOTE_VIEW_METHORD.equals(eventName) && data != null) {
            return onGetVoteViewEvent(context, data);
        }
        if (HANDLER_DELETE_VOTE_METHORD.equals(eventName) && data != null && data.get(EVENT_PARAM_VOTE_ID) instanceof String) {
            return onDeleteVoteEvent(context, data);
        }

        return super.receiveEvent(context, eventName, data);
    }

    /**
     * 处理删除投票事件
     *
     * @param callerContext
     * @param data
     */
    MapScriptable onDeleteVoteEvent(Context callerContext, MapScriptable data) {
        // The voteId is echoed back in both outcomes. A DaoException gives isSuccess false and is
        // logged, while other exceptions propagate. Unlike triggerDeleteVoteEvent, no errorCode is
        // returned.
        String voteId = (String) data.get(EVENT_PARAM_VOTE_ID);
        VoteManager voteManager = VoteManager.getInstance().bindServices();
        MapScriptable returnData = new MapScriptable();
        try {
            voteManager.deleteVote(voteId);

            returnData.put(EVENT_PARAM_VOTE_ID, voteId);
            returnData.put(EVENT_PARAM_DELETE_VOTE_IS_SUCCESS, true);

        } catch (DaoException e) {

            returnData.put(EVENT_PARAM_VOTE_ID, voteId);
            returnData.put(EVENT_PARAM_DELETE_VOTE_IS_SUCCESS, false);

            Logger.w(Tag, e.toString());
        }

        return returnData;

    }

}
