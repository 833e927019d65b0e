package com.nd.android.weiboui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.weibo.WeiboComponent;

/**
 * How praise shows on a card: a post with as many praises as the weibo component's hot levels
 * is hot (level 1 to 3), gets the hot background and the hot icon.
 */
public class PraiseEffectHelper {

    public static int getHotLevel(int praiseCount) {
        if (praiseCount >= WeiboComponent.PROPERTY_HOT_LEVEL_THREE) {
            return 3;
        }
        if (praiseCount >= WeiboComponent.PROPERTY_HOT_LEVEL_TWO) {
            return 2;
        }
        return praiseCount >= WeiboComponent.PROPERTY_HOT_LEVEL_ONE ? 1 : 0;
    }

    /**
     * Tells the user when the praise of this kind made the post reach a hot level.
     */
    public static void notifyPraise(Context context, int likeType, int praiseCount) {
        if (getHotLevel(praiseCount) > getHotLevel(praiseCount - 1)) {
            ToastUtils.showMessage(context, context.getString(R.string.weibo_praise_hot, getHotLevel(praiseCount)));
        }
    }

    public static void applyPraiseBackground(int praiseCount, ViewGroup container, ImageView praiseIcon) {
        int level = getHotLevel(praiseCount);
        container.setBackgroundResource(level == 0 ? R.drawable.social_weibo_bg_picture_normal : R.drawable.weibo_bg_picture_hot);
        praiseIcon.setVisibility(level == 0 ? View.GONE : View.VISIBLE);
    }
}
