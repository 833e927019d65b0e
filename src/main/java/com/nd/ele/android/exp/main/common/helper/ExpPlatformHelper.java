/*
 * Entry point through which the app platform drives the PK exam component. onInit works out the
 * server hosts for the component id and publishes them as the global ExpDataConfig. It then
 * creates ExpAppHelper and the share helper; onDestroy tears ExpAppHelper down. goPage turns a
 * page URI into an activity launch, after checking the parameters that page needs. getPage returns
 * a wrapper naming the activity for the two pages the platform opens itself. receiveEvent and
 * afterInit do nothing.
 */
package com.nd.ele.android.exp.main.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ele.android.exp.core.biz.pk.container.PkContainerActivity;
import com.nd.ele.android.exp.core.biz.pk.container.PkContainerConfig;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.common.constant.CmpConstants;
import com.nd.ele.android.exp.main.common.constant.ComponentConstants;
import com.nd.ele.android.exp.main.vp.opponent.PkChooseOpponentActivity;
import com.nd.ele.android.exp.main.vp.prepare.PkPrepareActivity;
import com.nd.ele.android.exp.main.vp.records.RecordsActivity;
import com.nd.ele.android.exp.main.vp.result.PkResultActivity;
import com.nd.ele.android.exp.main.vp.sample.SampleTestActivity;
import com.nd.ele.android.exp.main.vp.sample.list.SampleListContainerActivity;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.problem.util.ui.ToastUtil;
import com.nd.hy.android.share.EleShareAppHelper;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 平台帮助类
 */
public class ExpPlatformHelper implements ExpPlatform {
    public static final String TAG = "ExpPlatformHelper";
    /**
     * Lazily created single instance handed out by getInstance.
     */
    private static ExpPlatform mInstance;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating one.
     */
    public static ExpPlatform getInstance() {
        if (mInstance == null) {
            synchronized (ExpPlatform.class) {
                if (mInstance == null) {
                    mInstance = new ExpPlatformHelper();
                }
            }
        }
        return mInstance;
    }

    public ExpPlatformHelper() {
    }

    @Override
    public void receiveEvent(Context context, String eventName, MapScriptable params) {

    }

    /**
     * Dispatches on the page name from the URI. Each recognised page reads its parameters, logs
     * and returns early if a required one is missing or invalid, and otherwise launches its
     * activity. An unknown name falls through to the error log at the end.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            ExpLog.e(TAG, "pageUrl is null.");
            return;
        }
        ExpLog.d(TAG, "pageUrl=" + pageUri.getPageUrl());
        String pageName = pageUri.getPageName();
        if (pageName == null) {
            ExpLog.e(TAG, "pageName is null.");
            return;
        }
        switch (pageName) {
            case CmpConstants.PageName.PK_ANSWER: {
                String pkId = pageUri.getParamHaveURLDecoder(CmpConstants.Param.PK_ID);
                // Only the value "1" turns the pbl flow on; a missing or different value leaves it
                // off.
                boolean isPblActive = CmpConstants.Value.TRUE.equals(pageUri.getParamHaveURLDecoder(CmpConstants.Param.IS_PBL_ACTIVE));
                if (TextUtils.isEmpty(pkId)) {
                    ExpLog.e(TAG, "pkId is empty.");
                    return;
                }
                PkContainerActivity.launch(context, new PkContainerConfig.Builder()
                        .setPkId(pkId)
                        .setPblActive(isPblActive)
                        .build());
                return;
            }
            case CmpConstants.PageName.PK_CHALLENGE: {
                String pkId = pageUri.getParamHaveURLDecoder(CmpConstants.Param.PK_ID);
                if (TextUtils.isEmpty(pkId)) {
                    ExpLog.e(TAG, "pkId is empty.");
                    return;
                }
                // A missing rival id also ends in the catch, because Long.valueOf throws
                // NumberFormatException for null. Non-numeric, zero and negative ids are then all
                // rejected by the check below.
                String rivalIdStr = pageUri.getParamHaveURLDecoder(CmpConstants.Param.RIVAL_ID);
                long rivalId;
                try {
                    rivalId = Long.valueOf(rivalIdStr);
                } catch (NumberFormatException e) {
                    ExpLog.w(TAG, e.getMessage());
                    rivalId = 0;
                }
                if (rivalId <= 0) {
                    ExpLog.e(TAG, "rivalId is invalid.");
                    return;
                }
                PkContainerActivity.launch(context, new PkContainerConfig.Builder()
                        .setPkId(pkId)
                        .setRivalId(rivalId)
                        .setPkChallenge(true)
                        .build());
                return;
            }
            // The PK id is passed on without an emptiness check, unlike the answer and challenge
            // pages.
            case CmpConstants.PageName.PK_PREPARE:
                PkPrepareActivity.launch(context, pageUri.getParamHaveURLDecoder(CmpConstants.Param.PK_ID));
                return;
            case CmpConstants.PageName.PK_RESULT: {
                String pkRecordId = pageUri.getParamHaveURLDecoder(CmpConstants.Param.PK_RECORD_ID);
                String userLatestAnswerTime = pageUri.getParamHaveURLDecoder(CmpConstants.Param.USER_LATEST_ANSWER_TIME);
                // The latest answer time is optional; the result page is launched without it when
                // the parameter is absent or empty.
                if (TextUtils.isEmpty(userLatestAnswerTime)) {
                    PkResultActivity.launch(context, pkRecordId);
                    return;
                }
                PkResultActivity.launch(context, pkRecordId, userLatestAnswerTime);
                return;
            }
            case CmpConstants.PageName.PK_MATCH: {
                String pkId = pageUri.getParamHaveURLDecoder(CmpConstants.Param.PK_ID);
                String rivalId = pageUri.getParamHaveURLDecoder(CmpConstants.Param.RIVAL_ID);
                //不能挑战自己
                if (rivalId != null && rivalId.equals(UcManagerUtil.getUserId())) {
                    ToastUtil.toast(context, R.string.ele_exp_forbid_challenge_self);
                    return;
                }
                PkChooseOpponentActivity.launch(context, pkId, rivalId);
                return;
            }
            case CmpConstants.PageName.PK_RECORDS:
                RecordsActivity.launch(context, pageUri.getParamHaveURLDecoder(CmpConstants.Param.PK_ID));
                return;
            // PK_LIST and SAMPLE_TEST also end up here, since those pages are resolved through
            // getPage instead.
            default:
                break;
        }
        ExpLog.e(TAG, "pageName is no exit.");
    }

    //Start Page
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returns a wrapper naming the activity class for the list and sample-test pages; any
        // other page name gives null.
        if (CmpConstants.PageName.PK_LIST.equals(pageUri.getPageName())) {
            return new PageWrapper(SampleListContainerActivity.class.getName());
        } else if (CmpConstants.PageName.SAMPLE_TEST.equals(pageUri.getPageName())) {
            return new PageWrapper(SampleTestActivity.class.getName());
        }
        return null;
    }

    //After Init
    @Override
    public void afterInit(ComponentBase component) {

    }

    //On Init
    @Override
    public void onInit(ComponentBase componentBase) {
        // The data config is published first, so it is already in place when ExpAppHelper and the
        // share helper are set up next.
        initExpDataConfig(componentBase.getId());

        ExpAppHelper.getInstance().create(componentBase.getContext());

        //Init Share
        Context appContext = componentBase.getContext();
        EleShareAppHelper.getInstance().init(appContext, componentBase.getEnvironment());
    }

    /**
     * Each of the five hosts is looked up by component id, the "examplayer" channel and its own
     * key. An empty or missing value falls back to a fixed default, so every field of the built
     * config is non-empty.
     */
    private void initExpDataConfig(String componentId) {
        //Method default params 正式环境
        String pkUrl;
        String pkGatewayUrl;
        String resourceUrl;
        String answerUrl;
        String markUrl;
        //Get Cache Host
        String cachePkUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.PK_HOST);
        String cachePkGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.PK_GATEWAY_HOST);
        String cacheResourceUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.RESOURCE_GATEWAY_HOST);
        String cacheAnswerUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.ANSWER_HOST);
        String cacheMarkUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.MARK_HOST);
        //Default Host
        if (TextUtils.isEmpty(cachePkUrl)) {
            cachePkUrl = "http://host-a.example";
        }
        if (TextUtils.isEmpty(cachePkGatewayUrl)) {
            cachePkGatewayUrl = "http://host-b.example";
        }
        if (TextUtils.isEmpty(cacheResourceUrl)) {
            cacheResourceUrl = "http://host-c.example";
        }
        if (TextUtils.isEmpty(cacheAnswerUrl)) {
            cacheAnswerUrl = "http://host-d.example";
        }
        if (TextUtils.isEmpty(cacheMarkUrl)) {
            cacheMarkUrl = "http://host-e.example";
        }
        //Set
        pkUrl = cachePkUrl;
        pkGatewayUrl = cachePkGatewayUrl;
        resourceUrl = cacheResourceUrl;
        answerUrl = cacheAnswerUrl;
        markUrl = cacheMarkUrl;

        // Builds the config from the five resolved hosts and installs it as the shared
        // ExpDataConfig instance. That replaces any config set before, each time onInit runs.
        ExpDataConfig expDataConfig = new ExpDataConfig.Builder()
                .setPkUrl(pkUrl)
                .setPkGatewayUrl(pkGatewayUrl)
                .setResourceUrl(resourceUrl)
                .setAnswerUrl(answerUrl)
                .setMarkUrl(markUrl)
                .build();

        ExpLog.d("ExpPlatformHelper#initExpDataConfig()", expDataConfig.toString());

        ExpDataConfig.setInstance(expDataConfig);
    }

    //On Destroy
    @Override
    public void onDestroy() {
        ExpAppHelper.getInstance().destroy();
    }

}
