package com.nd.android.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.aftersalesdk.AfterSaleServiceFactory;
import com.nd.android.cmtirt.CmtIrtInterActionService;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.core.LoginNavigator;
import com.nd.android.store.view.activity.AddressListActivity;
import com.nd.android.store.view.activity.AfterSaleDetailActivity;
import com.nd.android.store.view.activity.GoodsCommentsActivity;
import com.nd.android.store.view.activity.NewStoreOrderConfirmActivity;
import com.nd.android.store.view.activity.NewStoreSearchActivity;
import com.nd.android.store.view.activity.OrderDetailActivity;
import com.nd.android.store.view.activity.OrderListActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop (com.nd.social.socialshop). Its pages: search, orders, order_detail?order_id=,
 * order_confirm?goods_id=&quantity=, addresses, comments?goods_id=, aftersale_detail?order_id=;
 * all but search and comments want a signed-in user, and a guest gets the login page instead. It
 * points the shop SDK at socialshop_host_url, the after-sale and interaction SDKs at theirs,
 * passes the payment component's results (payment_event_pay_result) on the EventBus as
 * social_shop_eventbus_key_payresult, and reads the wallet's currencies at each login.
 */
public class StoreComponent extends ComponentBase {
    public static final String PAGE_ORDER_CONFIRM = "cmp://com.nd.social.socialshop/order_confirm";
    public static final String PAGE_AFTER_SALE_DETAIL = "cmp://com.nd.social.socialshop/aftersale_detail";
    /**
     * A user's page; ${uid} or #uid# is replaced, else uid= is added.
     */
    public static String URL_ON_CLICK_AVATOR = "cmp://com.nd.pbl.pblcomponent/others";
    /**
     * The same name is registered in afterInit and matched in receiveEvent, so the two stay in
     * step only through this constant.
     */
    private static final String METHOD_PAY_RESULT = "onPayResult";
    /**
     * Maps page names to activities and is filled once by the static block; getPage gives null for
     * any name not here.
     */
    private static final Map<String, Class<? extends Activity>> PAGES = new HashMap<>();
    /**
     * Names must match exactly; every other page needs a signed-in user.
     */
    private static final List<String> GUEST_PAGES = Arrays.asList("search", "comments");

    static {
        PAGES.put("search", NewStoreSearchActivity.class);
        PAGES.put("orders", OrderListActivity.class);
        PAGES.put("order_detail", OrderDetailActivity.class);
        PAGES.put("order_confirm", NewStoreOrderConfirmActivity.class);
        PAGES.put("addresses", AddressListActivity.class);
        PAGES.put("comments", GoodsCommentsActivity.class);
        PAGES.put("aftersale_detail", AfterSaleDetailActivity.class);
    }

    @Override
    public void onInit() {
        // ImageLoader is one shared instance: a setup already made by any part of the app is kept,
        // and this one is skipped.
        if (!ImageLoader.getInstance().isInited()) {
            // the store's pictures are kept on disk in its own folder, at most 64 MB
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getContext());
            try {
                // 64 * 1024 * 1024 is 67,108,864 bytes; files in the "store" folder are named by
                // the hash code of their image URI.
                config.diskCache(new LruDiskCache(StorageUtils.getIndividualCacheDirectory(getContext(), "store"),
                        new HashCodeFileNameGenerator(), 64 * 1024 * 1024));
            } catch (IOException e) {
                // When that folder's cache cannot be made, the default disk cache is used with the
                // same size cap.
                config.diskCacheSize(64 * 1024 * 1024);
            }
            ImageLoader.getInstance().init(config.build());
        }
    }

    @Override
    public void afterInit() {
        // A slash is always appended to the host value before it is bound as baseURL.
        GlobalHttpConfig.bindArgument("baseURL", getProperty("socialshop_host_url") + "/");
        AfterSaleServiceFactory.INSTANCE.init(getProperty("after_sale_host_url"));
        CmtIrtInterActionService.init(getProperty("cmtIrt_host_url"));
        AppFactory.instance().registerEvent(getContext(), "payment_event_pay_result", getId(), METHOD_PAY_RESULT, false);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable data) {
        if (METHOD_PAY_RESULT.equals(methodName)) {
            // The payment data goes on unchanged; every event, this one included, returns null.
            EventBus.postEvent("social_shop_eventbus_key_payresult", data);
        }
        return null;
    }

    @Override
    public void loginEvent(MapScriptable data) {
        // Refreshes the wallet's currency config after each login.
        WalletConfigManager.getInstance().fetchData();
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        Class<? extends Activity> page = PAGES.get(pageUri.getPageName());
        if (page == null) {
            return null;
        }
        PageWrapper wrapper = new PageWrapper(page.getName(), pageUri);
        // A URI without parameters skips the copy.
        if (pageUri.getParam() != null) {
            for (Map.Entry<String, String> param : pageUri.getParam().entrySet()) {
                wrapper.setParam(param.getKey(), param.getValue());
            }
        }
        return wrapper;
    }

    /**
     * The page's intent, or null for an unknown page or a guest on a page for signed-in users (the
     * login page opens then).
     */
    private Intent intentOf(Context context, PageUri pageUri) {
        // The guest check comes before the lookup, so a guest asking for orders, or even for an
        // unknown page, gets the login page; search and comments go on to getPage.
        if (!GUEST_PAGES.contains(pageUri.getPageName()) && UCManager.getInstance().isGuest()) {
            LoginNavigator.openLoginPage(context);
            return null;
        }
        PageWrapper page = getPage(context, pageUri);
        if (page == null) {
            return null;
        }
        Intent intent = new Intent().setClassName(context, page.getClassName());
        // Each URI parameter becomes a String extra with the same key, e.g.
        // order_detail?order_id=42 gives the extra order_id = "42".
        for (Map.Entry<String, String> param : page.getParam().entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        return intent;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Intent intent = intentOf(context, pageUri);
        if (intent != null) {
            // Starting an activity from a context that is not an activity, such as the
            // application, needs a new task, or Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // The result returns to this activity with the listener's request code; a refused or
        // unknown page starts nothing, so no result comes.
        Activity activity = callBackListener.getActivityContext();
        Intent intent = intentOf(activity, pageUri);
        if (intent != null) {
            activity.startActivityForResult(intent, callBackListener.getRequestCode());
        }
    }

    /**
     * Nothing is undone here: the ImageLoader setup and the event registration stay in place.
     */
    @Override
    public void onDestroy() {
    }
}
