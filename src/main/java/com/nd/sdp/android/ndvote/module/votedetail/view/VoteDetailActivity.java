/*
 * Hosts the vote detail screen. It takes a vote either from saved state or from the launching
 * intent, fetches it through the presenter when only an id is known, and shows it in a
 * VoteDetailView. The publisher sees a more menu whose delete entry opens a bottom sheet, then a
 * confirmation dialog, and only then calls the presenter to delete. Scope and business fields from
 * the base activity are copied from the vote whenever one is in hand, and the presenter is
 * detached on destroy so late results are ignored.
 */
package com.nd.sdp.android.ndvote.module.votedetail.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.UserSession;
import com.nd.sdp.android.ndvote.VoteAnalytics;
import com.nd.sdp.android.ndvote.base.BaseActivity;
import com.nd.sdp.android.ndvote.dialog.CommonAlertDialog;
import com.nd.sdp.android.ndvote.module.votedetail.presenter.VoteDetailPresenter;
import com.nd.sdp.android.ndvote.module.voteevent.DoVoteEvent;
import com.nd.sdp.android.ndvote.util.ToastUtil2;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

/**
 * 投票详情界面
 */
public class VoteDetailActivity extends BaseActivity implements IVoteDetailActivityView {
    private static final String VOTE_INFO_ON_SATE_INSTANCE = "voteInfo";
    private static final String VOTE_ID_ON_SATE_INSTANCE = "voteId";

    private MenuItem mMoreMenu;
    private VoteDetailView mVoteView;
    private VoteInfo mVoteInfo;
    private String mVoteId;
    private VoteDetailPresenter mPresenter;

    @Override protected void afterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ndvote_vote_detail_page);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        // Saved state wins over the intent, so a recreated screen restores the vote it already had
        // instead of reading the launch extras again.
        if (savedInstanceState != null) {
            mVoteId = savedInstanceState.getString(VOTE_ID_ON_SATE_INSTANCE);
            Serializable sm = savedInstanceState.getSerializable(VOTE_INFO_ON_SATE_INSTANCE);
            if (sm != null && sm instanceof VoteInfo) {
                mVoteInfo = (VoteInfo) sm;
            }
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mVoteInfo = (VoteInfo) bundle.getSerializable("voteDetail");
            }
            mVoteId = getIntent().getStringExtra("voteId");
        }

        // The presenter must exist before the load below, and the views must be set up before any
        // result can be shown.
        mPresenter = new VoteDetailPresenter(this, this);
        initView();
        // A fetch runs only when no vote object came in but an id did. With neither, the screen
        // stays empty and the menu stays hidden.
        if (mVoteInfo == null && !TextUtils.isEmpty(mVoteId)) {
            mPresenter.loadVote(mVoteId);
        }
        // Scope and biz fields are set here from a vote already in hand. A vote that arrives
        // later through onGetVoteResult updates them there.
        if (mVoteInfo != null) {
            mScopeType = mVoteInfo.getScopeType();
            mScopeId = mVoteInfo.getScopeId();
            mBizType = mVoteInfo.getBizType();
        }
    }

    private void initView() {
        initTitleView(getResources().getString(R.string.ndvote_title_detail));
        initVoteView();

        // With a vote already present this fills the vote view straight away; otherwise the vote
        // view is left untouched until onGetVoteResult calls showView again.
        showView();
    }

    private void initVoteView() {
        mVoteView = (VoteDetailView) findView(R.id.vote_detail_voteView);
        mVoteView.setListener(new VoteDetailView.OnVoteDetailOptionViewListener() {

            // Forwards a finished vote to other screens as a DoVoteEvent carrying the vote id and
            // its result.
            @Override public void onDoVoteResult(VoteInfo voteInfo) {

                if (voteInfo != null) {
                    EventBus.getDefault()
                            .post(new DoVoteEvent(voteInfo.getId(), voteInfo.getResult()));
                }
            }
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added hidden and then shown by showMoreMenu, since the menu may be built
        // before or after the vote arrives; showView repeats the same check later.
        mMoreMenu = menu.add(0, Menu.FIRST, 200, null);
        mMoreMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mMoreMenu.setVisible(false);
        setMenuIconFromSkin(mMoreMenu, R.drawable.general_top_icon_more);
        showMoreMenu();
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            handleOnMoreMenuEvent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showMoreMenu() {
        if (mMoreMenu != null) {
            // Visible only to the vote's publisher and only when the scope type is not 3. Without
            // a vote the item stays hidden.
            if (mVoteInfo != null && mVoteInfo.isVotePublisher(UserSession.getCurrentUid())
                    && mScopeType != 3) {
                mMoreMenu.setVisible(true);
            } else {
                mMoreMenu.setVisible(false);
            }
        }
    }

    private void showView() {
        showMoreMenu();
        if (mVoteInfo != null) {
            mVoteView.setVisibility(View.VISIBLE);
            mVoteView.setVoteInfo(mVoteInfo);
        }
    }

    protected void handleOnMoreMenuEvent() {
        VoteDetailMoreDialog.Builder builder = new VoteDetailMoreDialog.Builder();
        Dialog dialog =
                builder.setOnDialogListener(new VoteDetailMoreDialog.OnVoteDetailMoreDialog() {
                    @Override public void onDelete() {
                        // Delete first asks for confirmation. Only the right button calls the
                        // presenter, using the id of the current vote, and each button reports its
                        // own analytics click.
                        new CommonAlertDialog(mContext,
                                new CommonAlertDialog.OnDialogListener() {

                                    @Override public void OnLeftClick() {
                                        VoteAnalytics.onCancelDeleteVoteClick();
                                    }

                                    @Override public void OnRightClick() {
                                        mPresenter.deleteVote(mVoteInfo.getId());
                                        VoteAnalytics.onConfirmDeleteVoteClick();
                                    }
                                }).setTitle(mContext.getResources()
                                .getString(R.string.ndvote_detail_dialog_delete_vote_content)).show();
                        VoteAnalytics.onDeleteVoteClick();
                    }
                }).build(this);
        dialog.show();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the id and the vote are saved so init can restore them and skip a new fetch.
        if (!TextUtils.isEmpty(mVoteId)) {
            outState.putString(VOTE_ID_ON_SATE_INSTANCE, mVoteId);
        }
        if (mVoteInfo != null) {
            outState.putSerializable(VOTE_INFO_ON_SATE_INSTANCE, mVoteInfo);
        }
    }

    @Override public void onDeleteResult(boolean result, String msg) {
        ToastUtil2.show(this, msg);
        // Only a successful delete closes the screen; a failure just shows its message.
        if (result) {
            finish();
        }
    }

    @Override public void onGetVoteResult(boolean result, VoteInfo vote, String msg) {
        ToastUtil2.show(this, msg);
        // A failed or empty result leaves the current vote and the scope fields unchanged.
        if (result && vote != null) {
            mVoteInfo = vote;
            mScopeType = mVoteInfo.getScopeType();
            mScopeId = mVoteInfo.getScopeId();
            mBizType = mVoteInfo.getBizType();
            showView();
        }
    }

    @Override public void showProgress(String msg) {
        mDialog.show(msg);
    }

    @Override public void hideProgress() {
        mDialog.dismiss();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Detaching here makes pending presenter callbacks skip this activity.
        mPresenter.detachView();
    }
}
