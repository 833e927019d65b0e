package com.nd.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.weiboui.activity.MicroblogSquareActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The weibo component (com.nd.social.weibo): the microblog square page weiboSquareList, the
 * service addresses (microblog_url ...) and the settings its cards read: the praise counts at
 * which a post is hot (levels one to three), whether cards show the source of a post and whether
 * the detail hides the menu button. Each setting may be given as a property of the component
 * (hot_level_one, hot_level_two, hot_level_three, source_show, detail_right_button_hide).
 */
public class WeiboComponent extends ComponentBase {
    public static final String COMPONENT_ID = "com.nd.social.weibo";
    public static final String PAGE_SQUARE_LIST = "weiboSquareList";

    public static int PROPERTY_HOT_LEVEL_ONE = 10;
    public static int PROPERTY_HOT_LEVEL_TWO = 50;
    public static int PROPERTY_HOT_LEVEL_THREE = 100;
    public static boolean PROPERTY_SOURCE_SHOW = true;
    public static boolean PROPERTY_DETAIL_RIGHT_BUTTON_HIDE = false;

    public WeiboComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private int intProperty(String key, int defaultValue) {
        try {
            return Integer.parseInt(getProperty(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private boolean booleanProperty(String key, boolean defaultValue) {
        String value = getProperty(key);
        return TextUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value);
    }

    @Override
    public void onInit() {
        WeiboHelper.appContext = getContext();
        PROPERTY_HOT_LEVEL_ONE = intProperty("hot_level_one", PROPERTY_HOT_LEVEL_ONE);
        PROPERTY_HOT_LEVEL_TWO = intProperty("hot_level_two", PROPERTY_HOT_LEVEL_TWO);
        PROPERTY_HOT_LEVEL_THREE = intProperty("hot_level_three", PROPERTY_HOT_LEVEL_THREE);
        PROPERTY_SOURCE_SHOW = booleanProperty("source_show", PROPERTY_SOURCE_SHOW);
        PROPERTY_DETAIL_RIGHT_BUTTON_HIDE = booleanProperty("detail_right_button_hide", PROPERTY_DETAIL_RIGHT_BUTTON_HIDE);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null || !PAGE_SQUARE_LIST.equals(pageUri.getPageName())) {
            return null;
        }
        PageWrapper page = new PageWrapper(MicroblogSquareActivity.class.getName(), pageUri);
        page.setIntent(new Intent(context, MicroblogSquareActivity.class));
        return page;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        PageWrapper page = getPage(context, pageUri);
        if (page != null) {
            Intent intent = page.getIntent();
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    @Override
    public void onDestroy() {
    }
}
