package com.nd.android.weiboui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.activity.MicroblogDetailActivity;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.bean.VideoAttachInfo;
import com.nd.android.weiboui.business.PostTweetService;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Where the cards lead: a post's detail, its author's page (the personal page of the program's
 * pbl component), its place on a map; and sending posts through PostTweetService.
 */
public class ComposeHelper {
    public static final String EXTRA_MICROBLOG = "microblog";
    public static final String EXTRA_FORCE_CLOSE_SELECT_CIRCLE = "forceCloseSelectCircle";
    public static final String USER_PAGE = "cmp://com.nd.pbl.pblcomponent/others?uid=";
    /**
     * The scope of the square: posts to everyone.
     */
    public static final MicroblogScope SQUARE_SCOPE = new MicroblogScope("0", 0);

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the post's detail page. It has no comment list or input, so toComment and
     * showKeyboard change nothing there.
     */
    public static void openDetail(Context context, MicroblogInfoExt microblog, boolean toComment, boolean showKeyboard, boolean forceCloseSelectCircle) {
        start(context, new Intent(context, MicroblogDetailActivity.class).putExtra(EXTRA_MICROBLOG, microblog)
                .putExtra(EXTRA_FORCE_CLOSE_SELECT_CIRCLE, forceCloseSelectCircle));
    }

    /**
     * Same as openDetail.
     */
    public static void openMicroblogDetail(Context context, MicroblogInfoExt microblog, boolean toComment, boolean showKeyboard, boolean forceCloseSelectCircle) {
        openDetail(context, microblog, toComment, showKeyboard, forceCloseSelectCircle);
    }

    /**
     * Same as openDetail.
     */
    public static void openDetailPage(Context context, MicroblogInfoExt microblog, boolean toComment, boolean showKeyboard) {
        openDetail(context, microblog, toComment, showKeyboard, false);
    }

    public static void openUserPage(Context context, long uid) {
        AppFactory.instance().goPage(context, USER_PAGE + uid);
    }

    /**
     * Shows the place in the device's map app.
     */
    public static void openLocation(Context context, MicroblogInfoExt.Geo geo) {
        String position = geo.getLatitude() + "," + geo.getLongitude();
        String name = geo.getGeoExtInfo() == null ? "" : "(" + geo.getGeoExtInfo().getAddName() + ")";
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + position + "?q=" + Uri.encode(position + name))));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, R.string.weibo_no_map);
        }
    }

    /**
     * Sends the post (its local copy: microblog) again to the scopes.
     */
    public static void resendMicroblog(Context context, PostParam postParam, List<MicroblogScope> scopes, MicroblogInfoExt microblog) {
        context.startService(new Intent(context, PostTweetService.class).putExtra("postParam", postParam)
                .putExtra("scopeList", new ArrayList<>(scopes)).putExtra("topicinfo", microblog));
    }

    /**
     * Publishes a recorded video to the square.
     */
    public static void publishVideo(Context context, VideoInfo video) {
        PostParam postParam = new PostParam(0, "", System.currentTimeMillis());
        postParam.setVideoInfo(new VideoAttachInfo(video.getVideoFilePath(), null, video.getVideoDuration() / 1000));
        postParam.setScope(SQUARE_SCOPE);
        resendMicroblog(context, postParam, Collections.singletonList(SQUARE_SCOPE),
                new MicroblogInfoExt(postParam, CurrentUser.getUser()));
    }
}
