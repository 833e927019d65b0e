/*
 * Turns one post into the card's media views. Bind collects the image ids, the audio id, and the
 * video's thumbnail and duration from the post and its addition JSON. It wraps them as attachment
 * objects and hands them to bindAttachments, which rebuilds the views from scratch. Secret images
 * are those whose id differs at the same position in the cipher's image list; any one of them
 * shows the cover, with a tip built from the post's visibility rule. The whole block is hidden
 * when there is nothing to show.
 */
package com.nd.android.weiboui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.VideoAttachInfo;
import com.nd.android.weiboui.utils.common.JsonConverter2;
import com.nd.android.weiboui.widget.weibo.SecretCoverView;
import com.nd.smartcan.content.CsManager;
import com.nd.weibo.WeiboHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The media block of a card: the post's images, audio and video from the content service. An
 * image that the cipher holds under another id is secret: its place shows the cover image, and
 * the secret cover over the block tells what opens it. The block opens no page, so the request
 * code it is given is kept unused.
 */
public class MultiMediaViewHolder {
    private final Context context;
    private final View mediaLayout;
    private final LinearLayout imagesLayout;
    private final TextView audioView;
    private final ImageView videoView;
    private final SecretCoverView secretCover;
    private final boolean isDetail;
    private final int requestCode;

    public MultiMediaViewHolder(Context context, View root, boolean isDetail, int requestCode) {
        this.context = context;
        this.isDetail = isDetail;
        this.requestCode = requestCode;
        mediaLayout = root.findViewById(R.id.weibo_fl_media);
        imagesLayout = (LinearLayout) root.findViewById(R.id.weibo_ll_images);
        audioView = (TextView) root.findViewById(R.id.weibo_tv_audio);
        videoView = (ImageView) root.findViewById(R.id.weibo_iv_video);
        secretCover = (SecretCoverView) root.findViewById(R.id.weibo_secret_cover);
    }

    /**
     * Null or empty text gives no ids; a,b gives two.
     */
    private static String[] ids(String commaList) {
        return TextUtils.isEmpty(commaList) ? new String[0] : commaList.split(",");
    }

    public void bind(MicroblogInfoExt microblog) {
        // With no post the whole block is hidden without clearing its views.
        if (microblog == null) {
            mediaLayout.setVisibility(View.GONE);
            return;
        }
        MicroBlogCipher cipher = AttachInfo.getMicroBlogCipher(microblog);
        // The post holds its visibility as JSON text; this parsed rule goes on every image so the
        // cover tip can use it.
        MicroblogVisibility visibility = JsonConverter2.fromJson(microblog.getVisibility(), MicroblogVisibility.class);
        String[] plain = ids(microblog.getImageList());
        String[] secret = cipher == null ? new String[0] : ids(cipher.getImageList());
        List<AttachInfo> images = new ArrayList<>();
        for (int i = 0; i < plain.length; i++) {
            // Positions are compared pairwise: with images a,b,c and cipher list a,x, only b is
            // secret, since c has no cipher entry.
            AttachInfo image = new AttachInfo(plain[i], i < secret.length && !secret[i].equals(plain[i]));
            image.setMicroblogVisibility(visibility);
            images.add(image);
        }
        List<AttachInfo> attachments = new ArrayList<>();
        if (!TextUtils.isEmpty(microblog.getAudioId())) {
            // Audio is kept as a plain attachment, never secret.
            attachments.add(new AttachInfo(microblog.getAudioId(), false));
        }
        if (!TextUtils.isEmpty(microblog.getVideoId())) {
            JSONObject video = null;
            try {
                // Addition text that is not JSON is logged and treated as having no video details.
                video = microblog.getAddition() == null ? null : new JSONObject(microblog.getAddition()).optJSONObject("video");
            } catch (org.json.JSONException e) {
                Logger2.d("MultiMediaViewHolder", "addition is not JSON: " + e);
            }
            JSONObject image = video == null ? null : video.optJSONObject("image");
            // Missing details give no thumbnail id and a duration of 0.
            attachments.add(new VideoAttachInfo(microblog.getVideoId(), image == null ? null : image.optString("imageid", null),
                    video == null ? 0 : video.optInt("duration")));
        }
        bindAttachments(attachments, images);
    }

    private static void display(String dentryId, ImageView view) {
        // The shared loader is set up with default settings on first use, so display works even if
        // nothing else initialised it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        }
        // A stored id becomes a download URL from the content service; a null id is passed on as a
        // null URI.
        ImageLoader.getInstance().displayImage(dentryId == null ? null : CsManager.getDownCsUrlByRangeDen(dentryId), view,
                WeiboHelper.getImageOptions());
    }

    /**
     * Shows the audio and video (attachments) and the images.
     */
    public void bindAttachments(List<AttachInfo> attachments, List<AttachInfo> images) {
        // Views are reused across posts, so earlier images and media are cleared first.
        imagesLayout.removeAllViews();
        audioView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        MicroblogVisibility secretVisibility = null;
        boolean secret = false;
        // Detail and list cards use different square sizes for each image.
        int size = context.getResources().getDimensionPixelSize(isDetail ? R.dimen.weibo_image_size_detail : R.dimen.weibo_image_size);
        for (AttachInfo image : images == null ? new ArrayList<AttachInfo>() : images) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.weibo_margin_small);
            imagesLayout.addView(view, params);
            display(image.getUri(), view);
            if (image.isNeedSecretCover()) {
                secret = true;
                // With several secret images the tip follows the last one's visibility.
                secretVisibility = image.getMicroblogVisibility();
            }
        }
        for (AttachInfo attachment : attachments == null ? new ArrayList<AttachInfo>() : attachments) {
            // Only a video attachment shows the video view; every other kind shows the audio row.
            if (attachment instanceof VideoAttachInfo) {
                videoView.setVisibility(View.VISIBLE);
                display(((VideoAttachInfo) attachment).videoThumbUri, videoView);
                videoView.setContentDescription(context.getString(R.string.weibo_video, ((VideoAttachInfo) attachment).duration));
            } else {
                audioView.setVisibility(View.VISIBLE);
            }
        }
        secretCover.setVisibility(secret ? View.VISIBLE : View.GONE);
        if (secret) {
            secretCover.setTipText(secretTip(secretVisibility));
        }
        // The block shows when any image view was added or any attachment was given.
        boolean any = imagesLayout.getChildCount() > 0 || (attachments != null && !attachments.isEmpty());
        mediaLayout.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    private String secretTip(MicroblogVisibility visibility) {
        int amount;
        try {
            // A null rule, or a condition that is not a number, gives an amount of 0; condition 5
            // gives 5, condition abc gives 0.
            amount = Integer.parseInt(visibility.getCondition());
        } catch (RuntimeException e) {
            amount = 0;
        }
        // Only the two reward types name the amount; any other type, or a null type, gets the
        // follow tip.
        String type = visibility == null ? null : visibility.getType();
        if ("reward_emoney".equals(type)) {
            return context.getString(R.string.weibo_format_secret_reward_emoney_hide_content, amount);
        }
        if ("reward_flower".equals(type)) {
            return context.getString(R.string.weibo_format_secret_reward_flower_hide_content, amount);
        }
        return context.getString(R.string.weibo_secret_follow_hide_content);
    }
}
