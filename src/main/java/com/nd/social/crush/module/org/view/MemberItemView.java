/*
 * One cell of the member grid. It inflates a photo, a name and a crush button, and owns a
 * MemberItemPresenter that does the loading and crushing. setData stores the member, binds the
 * presenter, and draws the name and button state; the photo arrives later through setPhotoUrl.
 * Tapping the photo opens the member's page, and tapping the button starts a crush and records an
 * analytics event. The view answers the presenter's progress, message and status calls through
 * IMemberItemView.
 */
package com.nd.social.crush.module.org.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.social.crush.CrushAnalytics;
import com.nd.social.crush.CrushUserHelper;
import com.nd.social.crush.CrushNavigator;
import com.nd.social.crush.R;
import com.nd.social.crush.a.ImageLoaderHelper;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.IItemView;
import com.nd.social.crush.module.org.presenter.MemberItemPresenter;
import com.nd.social.crush.util.ToastUtils;
import com.nd.social.crush.widget.dialog.GeneralLoadDialog;
import com.nd.social.crush.widget.view.CustomImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Memo : 人员列表项视图
 */
public class MemberItemView extends LinearLayout implements IItemView<MemberInfo>, IMemberItemView {

    private CustomImageView mPhotoIv;
    private TextView mNameTv;
    private Button mCrushBtn;

    private MemberItemPresenter mPresenter;

    /**
     * Member currently shown; the click listeners and button state read it, so setData must set it
     * before they run.
     */
    private MemberInfo mMemberInfo;

    private GeneralLoadDialog mDialog;

    // 用户头像
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Options used only for the signed-in user's own photo, made by createNoCacheOptions; other
     * members use the cache options.
     */
    private DisplayImageOptions mCurUserDisplayImageOptions;

    public MemberItemView(Context context) {
        this(context, null);
    }

    public MemberItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // 初始化头像加载参数
        initDisplayImageOptions();

        // Created before the layout so every cell has its own presenter, which holds this view for
        // the life of the cell.
        mPresenter = new MemberItemPresenter(this);

        LayoutInflater.from(context).inflate(R.layout.crush_member_grid_item, this, true);
        mPhotoIv = (CustomImageView) findViewById(R.id.member_item_photo_iv);
        mNameTv = (TextView) findViewById(R.id.member_item_name_tv);
        mCrushBtn = (Button) findViewById(R.id.member_item_crush_btn);

        // One dialog per cell, shown by showProgress and dismissed by hideProgress around a crush
        // request.
        mDialog = new GeneralLoadDialog.Builder().build(context);

        mPhotoIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到联系人预览页
                CrushNavigator.openOthersPage(getContext(), mMemberInfo.getUid());
            }
        });

        mCrushBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded on each tap, before the crush result is known.
                mPresenter.crush();
                // 统计 - 通过员工列表页的蹦蹦按钮点击立即蹦蹦
                CrushAnalytics.trackUserListCrush(getContext());
            }
        });
    }

    /**
     * 初始化图像加载工具参数
     */
    private void initDisplayImageOptions() {
        mDisplayImageOptions = ImageLoaderHelper.createCacheOptions();
        mCurUserDisplayImageOptions = ImageLoaderHelper.createNoCacheOptions();
    }

    /**
     * 显式蹦蹦的状态
     */
    private void showCrushBtnStatus() {
        // Crushed members get a disabled button with the already-crushed label, others an enabled
        // crush button; updateCrushStatus reruns this after a successful crush.
        if (mMemberInfo.isCrushed()) {
            // 已蹦蹦
            mCrushBtn.setEnabled(false);
            mCrushBtn.setText(R.string.crush_already_crushed);
        } else {
            // 没有蹦蹦
            mCrushBtn.setEnabled(true);
            mCrushBtn.setText(R.string.crush_to_crush_other_people);
        }
    }

    private void showPhotoView(long uid, String photoUrl) {
        // An empty URL leaves the image view as it was.
        if (!TextUtils.isEmpty(photoUrl)) {
            // 展示图片
            if (uid == CrushUserHelper.getCurrentUid()) {
                // 当前用户
                ImageLoader.getInstance().displayImage(photoUrl, mPhotoIv, mCurUserDisplayImageOptions);
            } else {
                ImageLoader.getInstance().displayImage(photoUrl, mPhotoIv, mDisplayImageOptions);
            }
        }
    }

    /**
     * 视图显式
     */
    private void showView() {
        // 名称设置
        String name = UserHelper.getUserDisplayName(mMemberInfo.getUser());
        // An empty display name clears the text view.
        if (!TextUtils.isEmpty(name)) {
            mNameTv.setText(name);
        } else {
            mNameTv.setText("");
        }

        showCrushBtnStatus();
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
    public void setData(MemberInfo data, int position, int count, Object extra) {
        // A null item is ignored and the cell keeps showing its previous member.
        if (data != null) {
            mMemberInfo = data;

            // bind() comes before showView; it starts the async photo request, while showView
            // draws the name and button at once.
            mPresenter.bind(mMemberInfo);

            showView();
        }
    }

    @Override
    public void setPhotoUrl(long uid, String photoUrl) {
        showPhotoView(uid, photoUrl);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void showProgress(String msg) {
        mDialog.show(msg);
    }

    @Override
    public void updateCrushStatus() {
        // 更新蹦蹦状态
        showCrushBtnStatus();
    }
}
