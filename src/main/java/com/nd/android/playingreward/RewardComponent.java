/*
 * Connects the reward feature to the host app framework, which drives it through the overridden
 * lifecycle, navigation and event hooks. afterInit stores the component id in the static
 * sComponentId, registers for the payment-result event under that id and starts the trade SDK.
 * afterInitByAsyn later sets up the shared image loader and the reward query data provider.
 * Payment results arrive in receiveEvent and are re-posted on the EventBus. Requests for the
 * "rewardPanel" page open RewardActivity, and login and logout events are passed on to listeners.
 */
package com.nd.android.playingreward;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.playingreward.view.activity.RewardActivity;
import com.nd.android.playingreward.view.activity.RewardEmoneyActivity;
import com.nd.android.playingreward.view.model.RewardInfo;
import com.nd.android.playingreward.view.query.RewardDataProvider;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.ListenerUtils.SocialLoginListenerUtils;
import utils.StackManager;

public class RewardComponent extends ComponentBase
{
    private static final String TRADE_URL = "trade_url";
    private static final String REWARD_PANEL = "rewardPanel";
    String mTradeURL;
    /**
     * Static so PaymentEventHelper can read it as the source component id; it stays null until
     * afterInit has run.
     */
    public static String sComponentId;

    /**
     * Used both as the handler name passed to registerEvent and as the name receiveEvent matches,
     * so both sides change together.
     */
    private static final String METHOD_PAY_RESULT = "handlePayResult";

    public RewardComponent()
    {
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null for every URI; the reward screen is reachable only through goPageForResult.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri)
    {
        return null;
    }

    /**
     * Reads a property of this component's config bean. It returns null for an empty key, a
     * missing config manager, a missing bean, or a property that is not set.
     */
    final String getServerUrl(String urlKey)
    {
        if (TextUtils.isEmpty(urlKey))
            return null;
        IConfigManager service = AppFactory.instance().getConfigManager();
        if (service != null)
        {
            IConfigBean bean = service.getServiceBean(getId());
            if (bean != null)
            {
                return bean.getProperty(urlKey, null);
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    @Override
    public void goPage(Context context, PageUri pageUri)
    {
    }

    /**
     * Acts only when the page name is "rewardPanel", a listener is given and params exist.
     * Otherwise it returns without opening anything, and the listener is never called.
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener)
    {
        if (REWARD_PANEL.equals(pageUri.getPageName()))
        {
            if (listener != null)
            {
                Map<String, String> params = pageUri.getParam();
                if (params != null)
                {
                    String bizType = params.get("reward_biz_type");
                    String rewardType = params.get("reward_type");
                    String recvUserId = params.get("reward_recv_user_id");
                    String recvUserName = params.get("reward_recv_user_name");
                    String successIcon = params.get("reward_success_icon");
                    String successHint = params.get("reward_success_hint");
                    String rewardId = params.get("reward_id");
                    String rewardSummary = params.get("reward_summary");
                    // Biz type, reward type, receiver id, reward id and summary are required;
                    // receiver name, success icon and success hint may be absent.
                    if (!TextUtils.isEmpty(bizType) && !TextUtils.isEmpty(rewardType)
                            && !TextUtils.isEmpty(recvUserId) && !TextUtils.isEmpty(rewardId) && !TextUtils.isEmpty(rewardSummary))
                    {
                        // Values arrive percent-encoded and are decoded only after the emptiness
                        // check; for example "a%20b" becomes "a b".
                        bizType = Uri.decode(bizType);
                        rewardType = Uri.decode(rewardType);
                        recvUserId = Uri.decode(recvUserId);
                        recvUserName = Uri.decode(recvUserName);
                        successIcon = Uri.decode(successIcon);
                        successHint = Uri.decode(successHint);
                        rewardId = Uri.decode(rewardId);
                        rewardSummary = Uri.decode(rewardSummary);
                        RewardInfo info = new RewardInfo(bizType, rewardType, recvUserId, recvUserName, successIcon, successHint,
                                rewardId, rewardSummary);
                        // The listener's activity and request code let the result come back to the
                        // page that asked for it.
                        RewardActivity.startActivityForResult(listener.getActivityContext(), listener.getRequestCode(), info);
                    }
                }
            }
        }
    }

    private void initImageLoader(Context applicationContext)
    {
        // Runs only if no one has initialized the global loader yet, so an earlier configuration
        // made elsewhere is kept.
        if (!ImageLoader.getInstance().isInited())
        {
            // Priority NORM_PRIORITY - 2 is 3; the memory cache holds 4 * 1024 * 1024 = 4194304
            // bytes; LIFO loads the most recently requested image first; disk cache file names are
            // MD5 hashes.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(applicationContext).threadPriority(Thread.NORM_PRIORITY - 2)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator()).memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024)) // 4M
                    .tasksProcessingOrder(QueueProcessingType.LIFO).build();
            ImageLoader.getInstance().init(config);
        }
    }

    private void registerQueryReward()
    {
        IDataCenter dataCenter = AppFactory.instance().getDataCenter();
        List<String> attrList = new ArrayList<String>();
        attrList.add("com.nd.social.playingreward.filter.query_reward");
        // The provider is registered under this component's id and answers the single filter name
        // listed above.
        RewardDataProvider kvDataProvider = new RewardDataProvider(this.getId(), attrList);
        dataCenter.addKvDataProvider(kvDataProvider);
    }

    @Override
    public void onInit()
    {
    }

    @Override
    public void afterInit()
    {
        super.afterInit();
        // Must be set before registerEvent, which uses it as the receiving component id.
        sComponentId = getId();
        AppFactory.instance().registerEvent(getContext(), "payment_event_pay_result", sComponentId, METHOD_PAY_RESULT, false);

        // The returned instance is discarded, so only the call's side effect matters here.
        SocialLoginListenerUtils.getInstance();
        TradeSdkManager.getInstance().init(new TradeInitCallback(this));
    }

    @Override
    public void afterInitByAsyn()
    {
        super.afterInitByAsyn();
        initImageLoader(getContext().getApplicationContext());
        registerQueryReward();
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable eventParams)
    {
        // Params are posted unchanged under "eventbus_key_payresult"; the activity's TAG serves
        // only as the log tag.
        if (METHOD_PAY_RESULT.equals(eventName))
        {
            Logger.i(RewardEmoneyActivity.TAG, "接收到支付结果事件");
            EventBus.postEvent("eventbus_key_payresult", eventParams);
        }
        // Every event, pay result included, still goes to the base class, and its return value is
        // what the caller gets.
        return super.receiveEvent(context, eventName, eventParams);
    }

    @Override
    public void onDestroy()
    {
    }

    /**
     * 登出
     **/
    @Override
    public void logOutEvent(MapScriptable params)
    {
        // Sends the logout broadcast app-wide first, then closes the activities StackManager
        // tracks. A failure while closing is printed and swallowed, so logout handling does not
        // throw.
        super.logOutEvent(params);
        AppFactory.instance().getApplicationContext().sendBroadcast(new Intent("com.nd.android.store.LOGOUT"));
        try
        {
            StackManager.closeActivities();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     **/
    @Override
    public void loginInEvent(MapScriptable params)
    {
        super.loginInEvent(params);
        // Tells registered login listeners about the login, identified by the
        // "store_login_logout_broadcast" key.
        SocialLoginListenerUtils.getInstance().notifyLoginSuccess("store_login_logout_broadcast");
    }
}
