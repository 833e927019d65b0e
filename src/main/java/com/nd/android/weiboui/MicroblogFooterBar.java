/*
 * Adds three equal-width items (forward, comment and praise) to the given row and fills them from
 * the post last passed to bind; the tap handlers read that post when tapped. Forward and comment
 * open that post's detail. Praise sends the opposite praise state in the background and, on
 * success, updates the post and, if the bar still shows it, the views and the praise listener.
 */
package com.nd.android.weiboui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.android.weiboui.utils.common.ToastUtils;

/**
 * The bar under a card: forwards and comments (each opens the post's detail) and the praise
 * button, which praises the post or takes the praise back and tells its listener. A tap goes to
 * the card first (FooterCallback.handleBlockFooter), which may take it.
 */
public class MicroblogFooterBar {
    private static final int PRAISE_INDEX = 3;
    private final Context context;
    private final FooterCallback callback;
    /**
     * Passed unchanged to ComposeHelper.openDetail as its last argument.
     */
    private final boolean forceCloseSelectCircle;
    private final TextView forwardView;
    private final TextView commentView;
    private final PraiseView praiseView;
    /**
     * Null until bind runs; the tap handlers use it, so bind must come before any tap.
     */
    private MicroblogInfoExt microblog;

    public interface FooterCallback {
        boolean isLoadForwardBroadcast();

        /**
         * True means the card takes the tap and the bar does nothing.
         */
        boolean handleBlockFooter();
    }

    /**
     * The praise button of the bar.
     */
    public static class PraiseView extends TextView {
        private PrivilegeManager.OnPraiseListener listener;

        PraiseView(Context context) {
            super(context);
        }

        public void setOnPraiseListener(PrivilegeManager.OnPraiseListener listener) {
            this.listener = listener;
        }
    }

    public MicroblogFooterBar(Context context, LinearLayout container, FooterCallback callback, boolean forceCloseSelectCircle) {
        this.context = context;
        this.callback = callback;
        this.forceCloseSelectCircle = forceCloseSelectCircle;
        View.OnClickListener openDetail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local copies open nothing; the third argument is true only for the comment item,
                // since both items share this listener.
                if (!MicroblogFooterBar.this.callback.handleBlockFooter() && MicroblogContentHelper.isDetailClickable(microblog)) {
                    ComposeHelper.openDetail(MicroblogFooterBar.this.context, microblog, v == commentView, false,
                            MicroblogFooterBar.this.forceCloseSelectCircle);
                }
            }
        };
        forwardView = item(container, new TextView(context), openDetail);
        commentView = item(container, new TextView(context), openDetail);
        praiseView = item(container, new PraiseView(context), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local copies cannot be praised; a praised post is unpraised.
                if (!MicroblogFooterBar.this.callback.handleBlockFooter() && !ComposeIconProvider.isLocalMicroblog(microblog)) {
                    praise(microblog, !microblog.isPraised());
                }
            }
        });
    }

    /**
     * Zero width with weight 1 shares the row equally; padding is 16 pixels above and below.
     */
    private static <V extends TextView> V item(LinearLayout container, V view, View.OnClickListener listener) {
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setOnClickListener(listener);
        container.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void praise(final MicroblogInfoExt post, final boolean praise) {
        // A null count marks failure, with the exception kept in error for the message shown.
        AsyncPostTask.executeTask(new AsyncPostTask<Void, Void, Integer>(context) {
            @Override
            protected Integer doInBackground(Void... params) {
                try {
                    return MicroblogManager.INSTANCE.getMicroBlogService().praise(post.getId(), praise);
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Integer count) {
                if (count == null) {
                    ToastUtils.showMessage(context, ErrorMessages.getMessage(context, error));
                    return;
                }
                post.setPraised(praise, count);
                // The bar was rebound while the request ran, so only the model changes and the
                // views, which now show another post, stay as they are.
                if (post != microblog) {
                    return;
                }
                bind(post);
                // On praise the effect starts at the button's centre, for example 40, 20 for an 80
                // by 40 button; the change goes out as 0 when praised and -1 when taken back, with
                // the server's count.
                if (praiseView.listener != null) {
                    if (praise) {
                        praiseView.listener.showPraiseEffect(0, praiseView.getWidth() / 2f, praiseView.getHeight() / 2f);
                    }
                    praiseView.listener.onPraiseChanged(praise ? 0 : -1, count);
                }
            }
        });
    }

    public void bind(MicroblogInfoExt microblog) {
        this.microblog = microblog;
        MicroblogInfoExt.ObjectCount counts = microblog.getObjectCount();
        forwardView.setText(context.getString(R.string.weibo_forward_count, counts.getForward()));
        commentView.setText(context.getString(R.string.weibo_comment_count, counts.getComment()));
        // The praised state picks both the text and the selected look.
        praiseView.setText(context.getString(microblog.isPraised() ? R.string.weibo_praised_count : R.string.weibo_praise_count,
                counts.getPraise()));
        praiseView.setSelected(microblog.isPraised());
    }

    public PraiseView getPraiseView() {
        return praiseView;
    }

    /**
     * None: the program offers no paid praise.
     */
    public PraiseView getPrivilegePraiseView() {
        return null;
    }

    public int getItemCount() {
        // Matches the three views the constructor adds.
        return 3;
    }

    public int getPraiseIndex() {
        return PRAISE_INDEX;
    }

    public int getPrivilegePraiseIndex() {
        return PRAISE_INDEX;
    }
}
