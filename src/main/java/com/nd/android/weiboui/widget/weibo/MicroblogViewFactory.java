/*
 * Picks and builds the card for a post. getViewType sorts a post into one of seven kinds by
 * checking, in order, whether it is a repost, then whether it has a vote, media or a link. For a
 * repost these checks look at the reposted root post, not the repost itself. newView maps a kind
 * to a card class, and create chains the two steps and then bind. createPraiseView chooses a
 * praise card from the same checks on the praised post.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInterActionExt;

/**
 * Builds the card of a post by its kind: text, media, media with a vote, or a repost of one of
 * these (or of a link); and the card of a praise of a post.
 */
public class MicroblogViewFactory {
    /**
     * The card kinds run from 0 to 6, and TYPE_COUNT is one past the highest, so it equals how
     * many kinds there are.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_MULTI_MEDIA = 1;
    public static final int TYPE_WHOLE = 2;
    public static final int TYPE_FORWARD = 3;
    public static final int TYPE_FORWARD_LINK = 4;
    public static final int TYPE_FORWARD_MULTI_MEDIA = 5;
    public static final int TYPE_FORWARD_WHOLE = 6;
    public static final int TYPE_COUNT = 7;

    public interface IMicroblogView {
        View getView();

        void setMicroblog(MicroblogInfoExt microblog);
    }

    private static boolean hasVote(MicroblogInfoExt microblog) {
        // A vote counts only when the vote id is neither null nor "".
        return !TextUtils.isEmpty(microblog.getVoteId());
    }

    private static boolean hasMedia(MicroblogInfoExt microblog) {
        // Any one of the image list, audio id or video id being non-empty is enough for the post
        // to count as having media.
        return !TextUtils.isEmpty(microblog.getImageList()) || !TextUtils.isEmpty(microblog.getAudioId())
                || !TextUtils.isEmpty(microblog.getVideoId());
    }

    private static boolean hasLink(MicroblogInfoExt microblog) {
        // This only looks for the quoted key "link" as a substring of the raw addition text,
        // without parsing it; a null addition gives false.
        return microblog.getAddition() != null && microblog.getAddition().contains("\"link\"");
    }

    /**
     * The kind of the post's card.
     */
    public static int getViewType(MicroblogInfoExt microblog) {
        // A non-zero root status marks a repost, and its card kind then depends only on the root
        // post.
        if (microblog.getRootStatus() != 0) {
            MicroblogInfoExt root = microblog.getMicroblogRootExt();
            // A repost whose root post is absent still gets the plain forward card.
            if (root == null) {
                return TYPE_FORWARD;
            }
            // Vote is checked before media, so a root with both a vote id and images gives
            // TYPE_FORWARD_WHOLE.
            if (hasVote(root)) {
                return TYPE_FORWARD_WHOLE;
            }
            if (hasMedia(root)) {
                return TYPE_FORWARD_MULTI_MEDIA;
            }
            // Links are only checked for reposts; an original post with just a link falls through
            // to TYPE_TEXT.
            return hasLink(root) ? TYPE_FORWARD_LINK : TYPE_FORWARD;
        }
        if (hasVote(microblog)) {
            return TYPE_WHOLE;
        }
        return hasMedia(microblog) ? TYPE_MULTI_MEDIA : TYPE_TEXT;
    }

    /**
     * TYPE_TEXT and any value outside 0 to 6 fall to the default MicroblogView.
     */
    public static IMicroblogView newView(Context context, int type, ViewConfig config) {
        switch (type) {
            case TYPE_MULTI_MEDIA:
                return new MultiMediaMicroblogView(context, config);
            case TYPE_WHOLE:
                return new WholeMicroblogView(context, config);
            case TYPE_FORWARD:
                return new ForwardMicroblogView(context, config);
            case TYPE_FORWARD_LINK:
                return new ForwardLinkMicroblogView(context, config);
            case TYPE_FORWARD_MULTI_MEDIA:
                return new ForwardMultiMediaMicroblogView(context, config);
            case TYPE_FORWARD_WHOLE:
                return new ForwardWholeMicroblogView(context, config);
            default:
                return new MicroblogView(context, config);
        }
    }

    /**
     * Shows the post on its card, secret text included.
     */
    public static void bind(IMicroblogView view, MicroblogInfoExt microblog) {
        // The post must be set before bindData, which shows the post already set; the cast needs
        // getView to return a MicroblogView, or it throws ClassCastException.
        view.setMicroblog(microblog);
        ((MicroblogView) view.getView()).bindData();
    }

    public static IMicroblogView create(Context context, MicroblogInfoExt microblog, ViewConfig config) {
        IMicroblogView view = newView(context, getViewType(microblog), config);
        bind(view, microblog);
        return view;
    }

    /**
     * The card of someone's praise of a post, by the post's kind.
     */
    public static IMicroblogView createPraiseView(Context context, MicroblogInterActionExt interAction, ViewConfig config) {
        // With a null post the plain PraiseMicroblogView is used and setMicroblog is skipped.
        MicroblogInfoExt microblog = interAction.getMicroblogInfoExt();
        PraiseMicroblogView view;
        if (microblog != null && hasVote(microblog)) {
            // Vote with media gives the whole card, and vote alone gives the vote card.
            view = hasMedia(microblog) ? new PraiseWholeMicroblogView(context, config) : new PraiseVoteMicroblogView(context, config);
        } else if (microblog != null && hasMedia(microblog)) {
            view = new PraiseMultiMediaMicroblogView(context, config);
        } else if (microblog != null && hasLink(microblog)) {
            view = new PraiseLinkMicroblogView(context, config);
        } else {
            view = new PraiseMicroblogView(context, config);
        }
        // The interaction is set on every praise card, but the post only when it exists.
        view.setMicroblogInterAction(interAction);
        if (microblog != null) {
            view.setMicroblog(microblog);
        }
        return view;
    }
}
