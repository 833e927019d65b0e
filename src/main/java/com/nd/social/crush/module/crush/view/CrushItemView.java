/*
 * Renders one row of the crush management list from a CrushMgrItem. The row shows either the crush
 * section (avatar, name and cancel button) or the recovery countdown section, chosen by the item's
 * crushing state. A CrushItemPresenter owned by the row loads a missing user and performs the
 * cancel, and it calls back through the ICrushItemView methods here. After a recovery cancel the
 * row slides out and posts a KeyHolder event carrying the uid.
 */
package com.nd.social.crush.module.crush.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;
import com.nd.social.crush.CrushAnalytics;
import com.nd.social.crush.R;
import com.nd.social.crush.event.KeyHolder;
import com.nd.social.crush.util.ScreenUtils;
import com.nd.social.crush.util.ToastUtils;
import com.nd.social.crush.model.entity.CrushMgrItem;
import com.nd.social.crush.module.IItemView;
import com.nd.social.crush.module.crush.presenter.CrushItemPresenter;
import com.nd.social.crush.sdk.bean.CrushItem;
import com.nd.social.crush.sdk.bean.UnCrushResult;
import com.nd.social.crush.widget.dialog.GeneralAlertDialog;
import com.nd.social.crush.widget.dialog.GeneralLoadDialog;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class CrushItemView extends RelativeLayout
        implements IItemView<CrushMgrItem>, ICrushItemView {

    private View mCrushRv;
    private ImageView mHeadIv;
    private ImageView mCrushDivider;
    private TextView mNameTv;
    private Button mCancelBtn;

    private View mRecoverRv;
    private TextView mRecoverTimeTv;
    private ImageView mRecoverDivider;

    private GeneralLoadDialog mDialog;

    private ImageView mLastDivider;

    /**
     * mPosition and mTotal come from setData and only decide which divider is shown.
     */
    private Context mContext;
    private CrushMgrItem mMgrItem;
    private CrushItem mItem;
    private int mPosition;
    private int mTotal;

    private CrushItemPresenter mPresenter;

    /**
     * Each constructor delegates down to the three-argument one, so init runs once whichever one
     * is used.
     */
    public CrushItemView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CrushItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrushItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Slides the row left by the full screen width over 250 ms. When the slide ends, it posts a
     * KeyHolder with the item's uid and moves the row back to offset 0 with a zero-length
     * animation.
     */
    private void doOnCancelResult() {
        final View view = getView();
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX", 0,
                -ScreenUtils.getScreenWidth(getContext()));
        oa.setDuration(250);
        oa.addListener(new ObjectAnimator.AnimatorListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                EventBus.getDefault().post(new KeyHolder(mItem.getUid()));
                ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX",
                        -ScreenUtils.getScreenWidth(getContext()), 0);
                oa.setDuration(0);
                oa.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        oa.start();
    }

    private void init(Context context) {
        mContext = getContext();
        // The presenter is created with this view as its callback target before the layout is
        // inflated.
        mPresenter = new CrushItemPresenter(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children are added to this RelativeLayout and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.crush_manage_list_item, this, true);

        initCrushUserView();
        initReCoverTimeView();

        mLastDivider = (ImageView) findViewById(R.id.last_divider_iv);
        // One load dialog per row, shown and hidden by showProgress and hideProgress.
        mDialog = new GeneralLoadDialog.Builder().build(context);
    }

    private void initCrushUserView() {
        mCrushRv = findViewById(R.id.crush_info_rv);

        mHeadIv = (ImageView) findViewById(R.id.head_iv);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mCancelBtn = (Button) findViewById(R.id.cancel_crush_btn);
        mCrushDivider = (ImageView) findViewById(R.id.divider_iv);

        mCancelBtn.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Confirmation dialog: the left button only records the decline, while the right
                // button starts the cancel and then records it. The message embeds the name
                // currently shown, which is the uid when no user has loaded yet.
                GeneralAlertDialog dialog = new GeneralAlertDialog(mContext, new GeneralAlertDialog.OnDialogListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void OnLeftClick() {
                        CrushAnalytics.trackCancelCrushNo(getContext());
                    }

                    @Override
                    public void OnRightClick() {
                        mPresenter.cancelCrush();
                        CrushAnalytics.trackCancelCrushYes(getContext());
                    }
                });
                dialog.setMsg(String.format(Locale.US, getResources().getString(R.string.crush_mange_text_for_cancel_crush_on_dialog), mNameTv.getText()));
                dialog.show();
            }
        });
    }

    private void initReCoverTimeView() {
        mRecoverRv = findViewById(R.id.recover_time_rv);
        mRecoverTimeTv = (TextView) findViewById(R.id.recover_time_tv);
        mRecoverDivider = (ImageView) findViewById(R.id.recover_divider_iv);
    }

    private boolean isShowLastDivider() {
        // True for the last row or when total is 0. Example with total 5: position 4 gives true
        // and position 3 gives false.
        return mTotal == 0 || mPosition == mTotal - 1;
    }

    private void showCrushView(boolean show) {
        if (!show) {
            mCrushRv.setVisibility(View.GONE);
        } else {
            mCrushRv.setVisibility(View.VISIBLE);
            // The last row hides its section divider and shows the shared bottom divider instead;
            // other rows do the reverse.
            if (isShowLastDivider()) {
                mCrushDivider.setVisibility(View.GONE);
                mLastDivider.setVisibility(View.VISIBLE);
            } else {
                mCrushDivider.setVisibility(View.VISIBLE);
                mLastDivider.setVisibility(View.GONE);
            }

            // getUid reads the CrushItem, so it works before the User has loaded.
            long uid = mMgrItem.getUid();
            try {
                ContentServiceAvatarManager.displayAvatar(uid, mHeadIv);
            } catch (NoClassDefFoundError e) {// 头像组件不可用时忽略
            }

            showUser(uid, mMgrItem.getUser());
        }
    }

    private void showRecoverTime() {
        String txt;
        // The countdown is measured against 86400 (24*60*60) and 3600, so it is handled as
        // seconds, with integer division. Examples: 200000 shows 2 days and 172799 shows 1 day.
        // Exactly 86400 takes the hour branch and shows 24 hours. 7200 shows 2 hours, and any
        // value up to 3600, zero or negative included, shows 1 hour.
        long ctd = mItem.getCountDown();
        String fmt;
        if (ctd > 24 * 60 * 60) {
            long day = ctd / (24 * 60 * 60);
            // The number is wrapped in a font tag so that Html.fromHtml renders it in the
            // highlight color inside the localized sentence.
            fmt = "<font color='" + getResources().getColor(R.color.crush_common_textHigh_color) + "'>" + day + "</font>";
            txt = getResources().getString(R.string.crush_recover_time_day_text, fmt);
            mRecoverTimeTv.setText(Html.fromHtml(txt));
        } else {
            long hour = ctd > 60 * 60 ? (ctd / (60 * 60)) : 1;
            fmt = "<font color='" + getResources().getColor(R.color.crush_common_textHigh_color) + "'>" + hour + "</font>";
            txt = getResources().getString(R.string.crush_recover_time_hour_text, fmt);
            mRecoverTimeTv.setText(Html.fromHtml(txt));
        }
    }

    private void showRecoverView(boolean show) {
        if (!show) {
            mRecoverRv.setVisibility(View.GONE);
        } else {
            mRecoverRv.setVisibility(View.VISIBLE);
            // Same divider rule as the crush section, applied to the recovery section's own
            // divider.
            if (isShowLastDivider()) {
                mRecoverDivider.setVisibility(View.GONE);
                mLastDivider.setVisibility(View.VISIBLE);
            } else {
                mRecoverDivider.setVisibility(View.VISIBLE);
                mLastDivider.setVisibility(View.GONE);
            }
            showRecoverTime();
        }
    }

    private void showUser(long uid, User user) {
        if (user != null) {
            mNameTv.setText(UserHelper.getUserDisplayName(user));
        } else {
            // Without a User, the row shows the uid as its name.
            mNameTv.setText("" + uid);
        }
    }

    private void showView() {
        // Exactly one of the two sections is visible after this call.
        if (mItem.isCrushing()) {
            showCrushView(true);
            showRecoverView(false);
        } else {
            showCrushView(false);
            showRecoverView(true);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    @Override
    public void setCancelResult(UnCrushResult result) {
        // A recovery result slides the row away. Any other result re-renders from the item, which
        // the presenter has already updated with the new status and countdown.
        if (result.isRecover()) {
            doOnCancelResult();
        } else {
            showView();
        }
    }

    @Override
    public void setData(CrushMgrItem data, int pos, int total, Object extra) {
        // A null item is ignored, and the row keeps what it showed before.
        if (data == null)
            return;

        mMgrItem = data;
        mItem = mMgrItem.getItem();
        mPosition = pos;
        mTotal = total;

        // The item must reach the presenter before loadUser, which reads its uid.
        mPresenter.setCrushItem(mItem);
        // The user is fetched only when missing. setUser stores it in mMgrItem, so later binds of
        // the same item skip the request.
        if (mMgrItem.getUser() == null) {
            mPresenter.loadUser();
        }
        showView();
    }

    @Override
    public void setUser(User user) {
        if (user != null) {
            // Cached in the bound CrushMgrItem as well as shown, so the name survives a later
            // showView.
            mMgrItem.setUser(user);
            showUser(mItem.getUid(), user);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void showProgress(String msg) {
        mDialog.show(msg);
    }
}
