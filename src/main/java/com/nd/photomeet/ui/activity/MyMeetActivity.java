/*
 * Shows the user's meet summary: the admirer count, a row of mutual-like photos and the user's own
 * photo. onCreate attaches the presenter and then asks it for the admirer count, the mutual likes
 * and the user info. The presenter answers through the MyMeetView callbacks, which set the text or
 * row for the loading, error, empty, complete and data states. Tapping a mutual photo opens
 * WeMeetActivity at that photo's index, and the more link opens it at index 0.
 */
package com.nd.photomeet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.photomeet.PhotoMeetComponent;
import com.nd.photomeet.R;
import com.nd.photomeet.injection.component.PhotoMeetCmp;
import com.nd.photomeet.sdk.entity.UserInfo;
import com.nd.photomeet.ui.base.HeadActivity;
import com.nd.photomeet.ui.presenter.impl.MyMeetPresenter;
import com.nd.photomeet.ui.util.ImageLoaderUtil;
import com.nd.photomeet.ui.util.ImageUtil;
import com.nd.photomeet.ui.util.PreferenceUtil;
import com.nd.photomeet.ui.view.impl.MyMeetView;
import com.nd.smartcan.content.CsManager;

import java.util.List;

import javax.inject.Inject;

/**
 * My meets: how many people like me, my mutual likes (a photo each, which opens "we met" at it)
 * and my own photo.
 */
public class MyMeetActivity extends HeadActivity implements MyMeetView {

    @Inject
    MyMeetPresenter mPresenter;

    private ImageView mMyPhotoIv;
    private TextView mLoveMeTv;
    private TextView mMutualLoveTv;
    private LinearLayout mMutualLoveLl;
    private TextView mMoreTv;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyMeetActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void setPresenter(MyMeetPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Called from HeadActivity.onCreate, which runs before the rest of this class's onCreate, so
     * mPresenter is injected before it is used there.
     */
    @Override
    protected void setComponent(PhotoMeetCmp cmp) {
        cmp.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photomeet_activity_my_meet);
        setHeadTitle(R.string.photomeet_my_meet_title);
        mMyPhotoIv = (ImageView) findViewById(R.id.photomeet_my_photo_iv);
        mLoveMeTv = (TextView) findViewById(R.id.photomeet_love_me_tv);
        mMutualLoveTv = (TextView) findViewById(R.id.photomeet_mutual_love_tv);
        mMutualLoveLl = (LinearLayout) findViewById(R.id.photomeet_mutual_love_ll);
        mMoreTv = (TextView) findViewById(R.id.photomeet_mutual_more_tv);
        mMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeMeetActivity.start(MyMeetActivity.this, 0);
            }
        });
        // The view is attached before the three requests so that their callbacks have a view to
        // reach; the first two requests take the uid from PhotoMeetComponent.
        mPresenter.onViewAttach(this);
        long uid = PhotoMeetComponent.getUserId();
        mPresenter.getAdmirersCount(uid);
        mPresenter.getMutualLove(uid);
        mPresenter.getUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Detaching drops the presenter's reference to this screen before it is destroyed.
        mPresenter.onViewDetach();
        super.onDestroy();
    }

    @Override
    public void loadingLoveMeCount() {
        mLoveMeTv.setText(R.string.photomeet_loading);
    }

    @Override
    public void showInformExitDialog() {
        showInformDialog(mExitListener);
    }

    /**
     * Clears the mutual-like text, the photo row and the more link, leaving only the inform-empty
     * text on the admirer line.
     */
    @Override
    public void informEmpty() {
        mLoveMeTv.setText(R.string.photomeet_inform_empty);
        mMutualLoveTv.setText("");
        mMutualLoveLl.removeAllViews();
        mMoreTv.setVisibility(View.GONE);
    }

    @Override
    public void errorLoadLoveMeCount(String message) {
        mLoveMeTv.setText(getString(R.string.photomeet_load_error, message));
    }

    @Override
    public void completeLoadLoveMeCount() {
        mLoveMeTv.setText("");
    }

    @Override
    public void emptyLoveMeCount() {
        mLoveMeTv.setText(R.string.photomeet_love_me_empty);
    }

    @Override
    public void showLoveMeCount(int count) {
        // count is passed twice: once to choose the plural form and once as the format argument of
        // that form.
        mLoveMeTv.setText(getResources().getQuantityString(R.plurals.photomeet_love_me_count, count, count));
    }

    @Override
    public void loadingMutualLove() {
        mMutualLoveTv.setText(R.string.photomeet_loading);
        mMoreTv.setVisibility(View.GONE);
    }

    @Override
    public void errorLoadMutualLove(String message) {
        mMutualLoveTv.setText(getString(R.string.photomeet_load_error, message));
    }

    @Override
    public void completeLoadMutualLove() {
        mMutualLoveTv.setText("");
    }

    @Override
    public void emptyMutualLove() {
        mMutualLoveTv.setText(R.string.photomeet_mutual_love_empty);
    }

    /**
     * The more link shows only once a count is known; loadingMutualLove, loadAllMutualLoveData and
     * informEmpty hide it again.
     */
    @Override
    public void showMutualLoveCount(int count) {
        mMutualLoveTv.setText(getString(R.string.photomeet_mutual_love_count, count));
        mMoreTv.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the row from scratch: each photo is a new square ImageView whose side is the
     * photomeet_mutual_love_size dimension, loaded at size 120 with the circle portrait options.
     */
    @Override
    public void showMutualLove(List<UserInfo> userInfos) {
        mMutualLoveLl.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.photomeet_mutual_love_size);
        for (int i = 0; i < userInfos.size(); i++) {
            // The index is copied to a final local so each click listener keeps its own; tapping
            // the third photo opens WeMeetActivity at 2.
            final int position = i;
            ImageView photo = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The gap is an eighth of the side by integer division, so a 96 px side gives a 12 px
            // right margin.
            params.rightMargin = size / 8;
            mMutualLoveLl.addView(photo, params);
            ImageUtil.loadImageByUrl(this, photo, CsManager.getDownCsUrlByRangeDen(userInfos.get(i).getmDentryId(),
                    CsManager.CS_FILE_SIZE.SIZE_120), ImageLoaderUtil.CIRCLE_PORTRAIT_OPTIONS);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeMeetActivity.start(MyMeetActivity.this, position);
                }
            });
        }
    }

    @Override
    public void loadAllMutualLoveData() {
        mMoreTv.setVisibility(View.GONE);
    }

    @Override
    public void saveNewData(String commaIds) {
        // The key begins with the current uid, so each user on the device has their own value; uid
        // 42 writes under 42_my_meet_new_data.
        PreferenceUtil.write(this, PhotoMeetComponent.getUserId() + "_my_meet_new_data", commaIds);
    }

    /**
     * Called off the main thread by the presenter.
     */
    @Override
    public void showPhoto(final String dentryId) {
        // Loading the image changes a view, so the work is posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null dentry id passes a null URL to the loader, still with
                // MY_MEET_PORTRAIT_OPTIONS.
                ImageUtil.loadImageByUrl(MyMeetActivity.this, mMyPhotoIv, dentryId == null ? null
                        : CsManager.getDownCsUrlByRangeDen(dentryId, CsManager.CS_FILE_SIZE.SIZE_160), ImageLoaderUtil.MY_MEET_PORTRAIT_OPTIONS);
            }
        });
    }
}
