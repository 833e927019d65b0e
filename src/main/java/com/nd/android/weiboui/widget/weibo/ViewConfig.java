/*
 * Holds the display switches for microblog views, one instance per kind of page. The views read
 * its public fields, for example isCanClickAvatar for avatar clicks, and requestCode and
 * forceCloseSelectCircle, which are passed on to holders and to the detail page. Each static
 * factory builds a fresh instance from the defaults and turns on a page-specific set of switches,
 * so callers can change the result without affecting other pages. Topic and virtual-organisation
 * lists reuse the social-list set. isShowLocation stays true in every factory, and only the
 * praise-me config turns off isShowReward.
 */
package com.nd.android.weiboui.widget.weibo;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 
 * 视图构造类，不同的页面需配置不同的布局构造参数
 * 
 */
public class ViewConfig implements Serializable
{
    /** 序列化ID */
    private static final long serialVersionUID = 1;

    /** 是否显示转评赞信息 */
    public boolean isShowGlancesNum = false;
    /** 是否允许点击头像 */
    public boolean isCanClickAvatar = false;
    /** 是否需要底部信息 */
    public boolean isNeedFooterBar = false;
    /** 是否微博详情 */
    public boolean isMicroblogDetail = false;
    /** 是否需要加载转发微博信息 */
    public boolean isNeedLoadForwardBroadcast = false;
    /** 是否处理赞状态 */
    public boolean isNeedHandlePraiseState = false;
    /** 是否显示群组*/
    public boolean isNeedShowCircle = false;
    /** 是否需要显示右上角标签 */
    public boolean isNeedShowRightTopFlag = false;
    /** 是否需要显示右上角可见标签 */
    public boolean isNeedShowRightTopEyeFlag = false;
    /** 是否显示位置信息 */
    public boolean isShowLocation = true;
    /** 是否加载请求码,-1代表不加载,其它为加载值 */
    public int requestCode = -1;
    /** 是否强制关闭选择圈子 */
    public boolean forceCloseSelectCircle = false;
    /**
     * Only createMoodListConfig sets this, from its caller's argument; every other factory leaves
     * it false.
     */
    public boolean isBlockFooter = false;
    /** 是否异步获取用户信息，主要解决非好友用户等信息显示，耗时操作需注意 */
    public boolean isNeedFetchUserInfoAsync = false;
    /** 是否显示弹幕 */
    public boolean isShowBarrage = false;
    
    /** 是否显示打赏 */
	public boolean isShowReward = true;

    /**
     * 
     * 构造函数
     * 
     */
    public ViewConfig()
    {
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * 
     * 创建详情配置文件
     * 
     */
    public static ViewConfig createDetailConfig()
    {
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.isCanClickAvatar = true;

        // extra
        viewConfig.isMicroblogDetail = true;
        viewConfig.isShowGlancesNum = true;
        viewConfig.isNeedHandlePraiseState = true;
        viewConfig.isNeedShowCircle = true;
        // The detail config is the only factory here that sets a request code. All others keep -1,
        // which the field comment describes as not loading.
        viewConfig.requestCode = 2;
        return viewConfig;
    }

    /**
     * 
     * 创建微博列表配置文件
     * 
     */
    public static ViewConfig createHomePageListConfig()
    {
        // Unlike the hot and detail configs, the home list leaves avatar clicks off. It loads
        // forwarded content and shows circles.
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.isNeedFooterBar = true;
        // extra
        viewConfig.isShowGlancesNum = true;
        viewConfig.isNeedHandlePraiseState = true;
        viewConfig.isNeedLoadForwardBroadcast = true;
        viewConfig.isNeedShowCircle = true;
        viewConfig.isNeedShowRightTopFlag = true;

        return viewConfig;
    }
    
    /**
     * 
     * 创建全区热门配置文件
     * 
     */
    public static ViewConfig createHotWeiboConfig()
    {
        // The hot list matches the home list except that it allows avatar clicks and neither loads
        // forwarded content nor shows circles.
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.isNeedFooterBar = true;
        viewConfig.isCanClickAvatar = true;
        // extra
        viewConfig.isShowGlancesNum = true;
        viewConfig.isNeedHandlePraiseState = true;
        viewConfig.isNeedShowRightTopFlag = true;

        return viewConfig;
    }

    /**
     * 
     * 创建心情列表显示配置
     * 
     * @param isNeedShowRightTopEyeFlag 是否显示右上角小眼睛
     * @param isBlockFooter 是否需要隔断分享到回复区域
     * @param isNeedFetchUserInfoAsync 是否需要异步获取用户信息
     */
    public static ViewConfig createMoodListConfig(boolean isNeedShowRightTopEyeFlag, boolean isBlockFooter,
            boolean isNeedFetchUserInfoAsync)
    {
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.isNeedFooterBar = true;
        viewConfig.isCanClickAvatar = true;
        viewConfig.isNeedLoadForwardBroadcast = true;
        // extra
        viewConfig.isShowGlancesNum = true;
        viewConfig.isNeedHandlePraiseState = true;
        // The three arguments are copied as given. Otherwise the config matches the social list,
        // except that the right-top flag stays off.
        viewConfig.isNeedShowRightTopEyeFlag = isNeedShowRightTopEyeFlag;
        viewConfig.isBlockFooter = isBlockFooter;
        viewConfig.isNeedFetchUserInfoAsync = isNeedFetchUserInfoAsync;

        return viewConfig;
    }

    /**
     * 
     * 模块中心提醒我列表显示配置
     * 
     */
    public static ViewConfig createMsgAtMeListConfig()
    {
        // The mention list leaves out the glances count and forward loading that the social list
        // turns on.
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.isNeedFooterBar = true;
        viewConfig.isCanClickAvatar = true;
        // extra
        viewConfig.isNeedHandlePraiseState = true;
        viewConfig.isNeedShowRightTopFlag = true;

        return viewConfig;
    }
    
    /**
     * 
     * 模块中心赞我列表显示配置
     * 
     */
    public static ViewConfig createMsgPraiseMeConfig()
    {
        // Only the avatar switch and the reward flag differ from the defaults, so there is no
        // footer bar.
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.isCanClickAvatar = true;
        viewConfig.isShowReward = false;
        return viewConfig;
    }
    
    /**
     * 
     * 社交链列表显示配置
     * 
     */
    public static ViewConfig createSNSListConfig()
    {
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.isNeedFooterBar = true;
        viewConfig.isCanClickAvatar = true;
        viewConfig.isNeedLoadForwardBroadcast = true;
        // extra
        viewConfig.isShowGlancesNum = true;
        viewConfig.isNeedHandlePraiseState = true;
        viewConfig.isNeedShowRightTopFlag = true;

        return viewConfig;
    }

    /**
     * 
     * 话题列表显示配置
     * 
     */
    public static ViewConfig createTopicListConfig()
    {
        // Each call returns a new social-list config, so topic and social pages never share one
        // instance.
        return createSNSListConfig();
    }
    
    /**
     * 
     * 创建虚拟组织列表
     * 
     */
    public static ViewConfig createVirtualOrgListConfig()
    {
        return createSNSListConfig();
    }

}
