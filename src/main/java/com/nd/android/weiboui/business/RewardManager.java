package com.nd.android.weiboui.business;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.nd.android.weiboui.R;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * Rewarding a post's author through the playing-reward component's reward panel; without that
 * component in the program there is no reward.
 */
public enum RewardManager {
    INSTANCE;

    public static final String TAG = "RewardManager";
    public static final String REWARD_COMPONENT_ID = "com.nd.social.playingreward";
    /**
     * The reward panel's kinds: flowers, e-money, gifts.
     */
    public static final String TYPE_FLOWER = "1";
    public static final String TYPE_EMONEY = "2";
    private static final String TYPE_ALL = "1,2,3";

    public boolean isRewardSupported() {
        return AppFactory.instance().componentExist(REWARD_COMPONENT_ID);
    }

    public void doReward(Activity activity, MicroblogInfoExt microblog, int requestCode) {
        openRewardPanel(activity, microblog, TYPE_ALL, requestCode);
    }

    /**
     * Opens the reward panel for the post's author, with the kinds of reward it offers; the
     * result comes back to the activity under the request code.
     */
    static void openRewardPanel(final Activity activity, MicroblogInfoExt microblog, String types, final int requestCode) {
        String name = microblog.getUser() == null ? null : microblog.getUser().getNickname();
        String summary = microblog.getContent() == null ? "" : microblog.getContent();
        String url = "cmp://" + REWARD_COMPONENT_ID + "/rewardPanel?reward_biz_type=microblog"
                + "&reward_type=" + Uri.encode(types)
                + "&reward_recv_user_id=" + microblog.getUid()
                + (name == null ? "" : "&reward_recv_user_name=" + Uri.encode(name))
                + "&reward_id=" + Uri.encode(microblog.getId())
                + "&reward_summary=" + Uri.encode(summary.substring(0, Math.min(50, summary.length())));
        AppFactory.instance().goPageForResult(new PageUri(url), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return activity;
            }

            @Override
            public int getRequestCode() {
                return requestCode;
            }
        });
    }

    /**
     * "Reward", or how many have rewarded the post.
     */
    public static CharSequence getRewardText(Context context, MicroblogInfoExt microblog) {
        int count = microblog.getRewardInfo() == null ? 0 : microblog.getRewardInfo().getCount();
        return count == 0 ? context.getString(R.string.weibo_reward) : context.getString(R.string.weibo_reward_count, count);
    }
}
