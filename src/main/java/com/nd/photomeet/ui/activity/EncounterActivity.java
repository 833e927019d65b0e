/*
 * Runs the photo-meeting screen: a swipeable pager of other users' images where the user can like,
 * skip or report the current image, and overlays that guide first use, ask for an own photo, or
 * announce a match. onCreate attaches the presenter, restores the last browsing position and
 * requests the first batch. The presenter calls back into setImageListData (create or append to
 * the adapter), goToNextImage, matchSuccess and the loading and lock methods. onPageSelected keeps
 * mCurrentIndex in step with the pager and may raise the set-image overlay. The fields set by
 * isGuideViewShow, matchSuccess and onClick decide which overlay getGuideView inflates. A local
 * upload-status receiver lives from onCreate to onDestroy.
 */
package com.nd.photomeet.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.photomeet.PhotoMeetComponent;
import com.nd.photomeet.R;
import com.nd.photomeet.adapter.PeerImageAdapter;
import com.nd.photomeet.injection.component.PhotoMeetCmp;
import com.nd.photomeet.photo.PhotoChooseActivity;
import com.nd.photomeet.sdk.PhotoMeet;
import com.nd.photomeet.sdk.entity.AnonymUser;
import com.nd.photomeet.sdk.entity.PeerImageList;
import com.nd.photomeet.ui.base.HeadActivity;
import com.nd.photomeet.ui.customview.InformConfirmPopupWindow;
import com.nd.photomeet.ui.customview.RoundRectImageView;
import com.nd.photomeet.ui.customview.SwipeLockViewPager;
import com.nd.photomeet.ui.presenter.impl.EncounterPresenter;
import com.nd.photomeet.ui.util.ImageUtil;
import com.nd.photomeet.ui.util.MobclickAgentUtil;
import com.nd.photomeet.ui.util.PreferenceUtil;
import com.nd.photomeet.ui.util.UiUtil;
import com.nd.photomeet.ui.view.impl.EncounterView;
import com.nd.photomeet.widget.LazyViewPager;
import com.nd.photomeet.widget.roundedimage.RoundedImageView;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.datalayer.network.HttpWrapper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the view for EncounterPresenter and as the single click, swipe-lock and page-change
 * listener for its pager and overlays.
 */
public class EncounterActivity extends HeadActivity implements View.OnClickListener, SwipeLockViewPager
        .OnSwipeLockListener, EncounterView, LazyViewPager.OnPageChangeListener {

    /**
     * Bundle key under which onSaveInstanceState stores mUid and onCreate reads it back.
     */
    public static final String KEY_UID = "UID";

    /**
     * Viewing limit without an own image. popupSetImageDialog needs the stored count plus the
     * current index to be greater than 10, while onPageSelected fires at 10 or more: with 4
     * stored, position 6 triggers in onPageSelected but not in popupSetImageDialog.
     */
    private static final int MAX_NUM_NO_IMAGE_CAN_VIEW = 10;
    /**
     * Value of the size query parameter in the URL built in onPageSelected.
     */
    private static final int IMAGE_SIZE = 480;
    /**
     * Application context taken in onCreate, used for preferences, inflation and local broadcast
     * registration.
     */
    private Context mContext;
    private InformConfirmPopupWindow mInformPopupWindow;
    /**
     * Peer id set by matchSuccess; read by the match overlay for the name lookup, the chat button
     * and recordChatAction.
     */
    private long mMatchUserId;
    private PeerImageAdapter mPeerImageAdapter;
    /**
     * Pager position last delivered to onPageSelected; indexes the adapter data in like, report
     * and match handling, and is handed to accumulateRecordImagesNumber in onDestroy.
     */
    private int mCurrentIndex = 0;
    private SwipeLockViewPager mPeerImagesVp;
    private ImageView mLoadingIv;
    private long mUid;
    private UploadImageReceiver mUploadImageReceiver;
    /**
     * Accumulated viewed-image count, refreshed only in popupSetImageDialog and 0 until then.
     */
    private int mUserViewImagesNumber = 0;
    /**
     * Whether the user has an own image; decides between the match overlay and the set-image
     * prompt in getGuideView.
     */
    private boolean isImageSet;
    private boolean isIgnoreSetImage;
    private boolean isFirstEnterApp;
    /**
     * 1 or 2, selecting which first-use guide layout getGuideView inflates.
     */
    private int mGuideViewIndex;

    /**
     * Filled by injection in setComponent, or replaced through setPresenter in tests.
     */
    @Inject
    EncounterPresenter mPresenter;

    /**
     * True while the match overlay is shown, so the back key and the overlay buttons dismiss only
     * that overlay.
     */
    private boolean mIsMatchSuccess = false;
    /**
     * Limits the entry analytics event in onResume to the first resume of this instance.
     */
    private boolean mIsFirstEnter = true;

    /**
     * The popup is created lazily on the first report tap, so it may still be null here.
     */
    private void closeInformPopupWindow() {
        if (mInformPopupWindow != null) {
            mInformPopupWindow.dismiss();
        }
    }

    /**
     * Variant for a single page's loading view, used by the image loading callbacks in
     * onPageSelected; the view's background must be an AnimationDrawable or the cast throws.
     */
    private void hideLoadingAnimation(ImageView loadingIv) {
        AnimationDrawable animation = (AnimationDrawable) loadingIv.getBackground();
        animation.stop();
        loadingIv.setVisibility(View.GONE);
    }

    private void initHeadView() {
        setHeadTitle(R.string.photomeet_app_name);
    }

    private void initView() {
        mPeerImagesVp = (SwipeLockViewPager) this.findViewById(R.id.peer_image_vp);
        mPeerImagesVp.setSwipeLockListener(this);
        mPeerImagesVp.setOnPageChangeListener(this);
        // Swiping starts locked in every direction until the presenter opens it through
        // setPeerImagesSwipeLockDirection.
        mPeerImagesVp.setLockDirection(SwipeLockViewPager.SwipeLockDirection.ALL);
        // Keeps up to five pages on each side attached, so findViewWithTag in onPageSelected and
        // animateLikeAction can find nearby pages.
        mPeerImagesVp.setOffscreenPageLimit(5);
        mLoadingIv = (ImageView) this.findViewById(R.id.photo_meet_loading_iv);
    }

    /**
     * Refreshes the stored count and isImageSet from the presenter, then reports whether the
     * set-image overlay is due: 8 stored + index 3 = 11 gives true, 8 + 2 = 10 gives false.
     */
    private boolean popupSetImageDialog() {
        mUserViewImagesNumber = mPresenter.getAccumulateRecordImageNumber(mContext);
        isImageSet = mPresenter.hasImageSet(mContext);
        return !isImageSet && (mUserViewImagesNumber + mCurrentIndex) > MAX_NUM_NO_IMAGE_CAN_VIEW;
    }

    /**
     * Registered with LocalBroadcastManager, so only in-process broadcasts of this action reach
     * it; onDestroy unregisters it.
     */
    private void registerUploadReceiver() {
        IntentFilter intent_filter = new IntentFilter("upload_status_receive_action");
        mUploadImageReceiver = new UploadImageReceiver();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mUploadImageReceiver, intent_filter);
    }

    private void showLoadingAnimation(ImageView loadingIv) {
        loadingIv.setVisibility(View.VISIBLE);
        AnimationDrawable animation = (AnimationDrawable) loadingIv.getBackground();
        animation.start();
    }
    /**
     * Launches this screen from any context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EncounterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Marks the current peer as liked in the adapter data and sends an analytics event with that
     * peer's id. When the page view is attached, it is found by its dentry id tag and redrawn as
     * liked. Otherwise only the data changes.
     */
    @Override
    public void animateLikeAction() {
        if (null != mPeerImageAdapter) {

            List<AnonymUser> data = mPeerImageAdapter.getData();
            data.get(mCurrentIndex).setLike(1);
            Map<String, String> map = new HashMap<String, String>();
            map.put("user_id", data.get(mCurrentIndex).getMid());
            MobclickAgentUtil.triggerEventValue(this, "PMC_BuriedPoint_Be_Liked",map);
            mPeerImageAdapter.setData(data);

            View view = mPeerImagesVp.findViewWithTag(mPeerImageAdapter.getData().get(mCurrentIndex).getmDentryId());
            if (view != null) {
                mPeerImageAdapter.updateViewStatus(view, true);
            }
        }
    }

    @Override
    public void disableLikeButton(final boolean disable) {
    }

    /**
     * Pass-through to the presenter, used by onPageSelected for the selected page's image URL.
     */
    @Override
    public void getAndDisplayImage(String url, HttpWrapper.HTTP_Method method) {
        mPresenter.getImageAndDisplay(url, method);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Picks the overlay from shared fields. On first use it is guide step 1 or 2 per
     * mGuideViewIndex. Otherwise, with an own image set and no 'ignore this time' flag, it is the
     * match overlay, and in any other case the set-image prompt. Every clickable view in these
     * layouts reports to onClick.
     */
    @SuppressLint("InflateParams")
    @Override
    protected View getGuideView() {
        View guideView = null;
        if (isFirstEnterApp) {
            if (mGuideViewIndex == 1) {
                guideView = LayoutInflater.from(mContext).inflate(R.layout.photomeet_first_guide_view, null,
                        false);
                TextView tvNextStep = (TextView) guideView.findViewById(R.id.tv_first_guide_view_next_step);
                tvNextStep.setOnClickListener(this);
            } else if (mGuideViewIndex == 2) {
                guideView = LayoutInflater.from(mContext).inflate(R.layout.photomeet_senond_guide_view, null,
                        false);
                TextView confirm = (TextView) guideView.findViewById(R.id.tv_second_guide_view_confirm);
                confirm.setOnClickListener(this);
            }
        } else {
            if (isImageSet && !isIgnoreSetImage) {
                // Set here so onKeyDown and the chat and continue buttons know the match overlay
                // is up.
                mIsMatchSuccess = true;
                guideView = LayoutInflater.from(mContext).inflate(R.layout.photomeet_match_success_mask, null,
                        false);
                LinearLayout myImagesLl = (LinearLayout) guideView.findViewById(R.id.photomeet_my_image_ll);
                LinearLayout peerImagesLl = (LinearLayout) guideView.findViewById(R.id.photomeet_other_image_ll);
                RoundRectImageView mymageIv = (RoundRectImageView) guideView.findViewById(R.id
                        .photomeet_my_image_riv);
                RoundRectImageView peerImageIv = (RoundRectImageView) guideView.findViewById(R.id
                        .photomeet_other_image_riv);
                TextView tvMatchSuccess = (TextView) guideView.findViewById(R.id.photomeet_match_tip_tv);
                mPresenter.getAndDisplayRandomMatchSuccessTip(mContext, tvMatchSuccess);
                Button chatBtn = (Button) guideView.findViewById(R.id.photomeet_chat_btn);
                Button continueBtn = (Button) guideView.findViewById(R.id.photomeet_resume_btn);
                chatBtn.setOnClickListener(this);
                continueBtn.setOnClickListener(this);
                Animation leftToRightAnim = AnimationUtils.loadAnimation(mContext, R.anim.photomeet_match_left_right);
                Animation rightToLeftAnim = AnimationUtils.loadAnimation(mContext, R.anim.photomeet_match_right_left);
                Animation fadeInAnim = AnimationUtils.loadAnimation(mContext, R.anim.photomeet_fade_in);
                // The peer image comes from the adapter entry at mCurrentIndex, so that index must
                // still be in range when a match arrives.
                String userImageId = mPeerImageAdapter.getData().get(mCurrentIndex).getmDentryId();
                ImageUtil.loadImageByDentryId(mContext, peerImageIv, userImageId, CsManager.CS_FILE_SIZE.SIZE_120);

                TextView tvMyName = (TextView) guideView.findViewById(R.id.photomeet_my_name_tv);
                TextView tvHisName = (TextView) guideView.findViewById(R.id.photomeet_other_name_tv);

                //对方昵称
                tvHisName.setText("");
                mPresenter.getAndDisplayUserName(mMatchUserId, tvHisName);
                //自己昵称
                mPresenter.getAndDisplayUserName(UCManager.getInstance().getCurrentUser().getUser().getUid(),
                        tvMyName);

                // The own image id is stored per user under the key "<uid>_login_user_dentry_id",
                // for example "42_login_user_dentry_id". An empty value leaves the own image
                // unloaded.
                String myImageId = PreferenceUtil.read(mContext, mUid + "_login_user_dentry_id", "");
                if (!TextUtils.isEmpty(myImageId)) {
                    ImageUtil.loadImageByDentryId(mContext, mymageIv, myImageId,
                            CsManager.CS_FILE_SIZE.SIZE_160);
                }

                // The two image blocks slide in from opposite sides, while one fade-in animation
                // instance is shared by the tip and both buttons.
                myImagesLl.startAnimation(rightToLeftAnim);
                peerImagesLl.startAnimation(leftToRightAnim);
                tvMatchSuccess.startAnimation(fadeInAnim);
                chatBtn.startAnimation(fadeInAnim);
                continueBtn.startAnimation(fadeInAnim);
            } else {
                // Set-image prompt whose 'next time' and 'set image' actions are handled in
                // onClick.
                guideView = LayoutInflater.from(mContext).inflate(R.layout.photomeet_third_guide_view, null, false);
                TextView tvNextTime = (TextView) guideView.findViewById(R.id
                        .tv_second_guide_view_next_time);
                TextView tvSetImage = (TextView) guideView.findViewById(R
                        .id.tv_second_guide_view_set_image);
                tvNextTime.setOnClickListener(this);
                tvSetImage.setOnClickListener(this);
            }
        }
        return guideView;
    }

    @Override
    public List<AnonymUser> getImageListData() {
        return mPeerImageAdapter != null ? mPeerImageAdapter.getData() : null;
    }

    @Override
    protected int getMenuLayout() {
        return R.menu.photomeet_main_menu;
    }

    @Override
    public long getUid() {
        return mUid;
    }

    /**
     * With 5 loaded items and presenter index 3, 5 > 4, so any pending-advance flag is cleared and
     * the pager moves to 4. At index 4, 5 > 5 fails. Then either the end-of-images toast is shown,
     * or a pending advance is flagged and more data requested so setImageListData can move on.
     */
    @Override
    public void goToNextImage() {
        if (mPeerImageAdapter.getData().size() > (mPresenter.getCurrentViewIndex() + 1)) {
            if (mPresenter.isGotoNextImage()) {
                mPresenter.setGotoNextImage(false);
            }
            mPeerImagesVp.setCurrentItem(mPresenter.getCurrentViewIndex() + 1);
        } else {
            if (mPresenter.isDataLoadFinished()){
                toast(R.string.photomeet_image_view_finish);
            }else{
                mPresenter.setGotoNextImage(true);
                mPresenter.incrementLoadPeerImages();
            }
            }
    }

    /**
     * Posted with runOnUiThread so the presenter may call it from any thread; the null check
     * covers calls before initView.
     */
    @Override
    public void hideLoadingAnimation() {
        if (mLoadingIv != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable loadingAnim = (AnimationDrawable) mLoadingIv.getBackground();
                    loadingAnim.stop();
                    mLoadingIv.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Bounds-checked against the loaded list, then sends the peer id, the peer image id and the
     * current user id to the presenter.
     */
    public void informCurrentImage() {
        if (mCurrentIndex < mPeerImageAdapter.getData().size()) {
            String peerUid = mPeerImageAdapter.getData().get(mCurrentIndex).getMid();
            String peerDentryId = mPeerImageAdapter.getData().get(mCurrentIndex).getmDentryId();
            mPresenter.informPeerImage(peerUid, peerDentryId, PhotoMeetComponent.getUserId());
        }
    }

    @Override
    protected boolean isGuideViewShow() {
        // Besides answering, this sets isFirstEnterApp, mGuideViewIndex, isIgnoreSetImage and, past
        // the first-use guide, isImageSet and mUserViewImagesNumber. getGuideView chooses its layout
        // from these fields.
        isFirstEnterApp = mPresenter.isFirstEnter(mContext);
        if (isFirstEnterApp) {
            mGuideViewIndex = 1;
        }
        isIgnoreSetImage = mPresenter.getIgnoreImageThisTime(mContext);
        // Short-circuits in order, so popupSetImageDialog, and with it the refresh of the count
        // and isImageSet, runs only when neither the first-use guide nor the ignore flag applies.
        return isFirstEnterApp || isIgnoreSetImage || popupSetImageDialog();
    }

    /**
     * Stores the peer and refreshes isImageSet before adding the overlay, so getGuideView shows
     * the match overlay only if the user has an own image and the ignore flag is off.
     */
    @Override
    public void matchSuccess(final long otherUid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("subEventId", "\u914d\u5bf9\u6210\u529f");
        MobclickAgentUtil.triggerEventValue(this, "PMC_BuriedPoint_Pairing_Success", map);
        mMatchUserId = otherUid;
        isImageSet = mPresenter.hasImageSet(mContext);
        addGuideView();
    }

    @Override
    public boolean menuItemClick(MenuItem item) {
        // While any overlay is shown, menu clicks are consumed and do nothing.
        if (isGuideViewExist()) {
            return true;
        } else if (item.getItemId() == R.id.enter_my_encounter_action) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("subEventId", "\u8fdb\u5165\u6211\u7684\u9047\u89c1");
            MobclickAgentUtil.triggerEventValue(this, "PMC_BuriedPoint_Enter_My_PhotoMeet", map);
            Intent intent = new Intent(this, MyMeetActivity.class);
            startActivity(intent);
            return true;
        } else {
            return super.menuItemClick(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // 30 is the request code used when onClick opens PhotoChooseActivity. On success the
            // uploading progress is shown until UploadImageReceiver hides it.
            if (30 == requestCode) {
                removeGuideView();
                showLoading(getString(R.string.photomeet_uploading_image));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One dispatcher for every id wired to this listener: like and unlike, the guide steps, the
     * set-image prompt, the match overlay buttons and the report popup buttons.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photo_meet_unlike_btn) { //不喜欢此人
            Map<String, String> map = new HashMap<String, String>();
            map.put("subEventId", "\u4e0d\u559c\u6b22");
            MobclickAgentUtil.triggerEventValue(this, "PMC_BuriedPoint_UnLike", map);
            goToNextImage();
        } else if (v.getId() == R.id.photo_meet_like_btn) { //喜欢此人
            Map<String, String> map = new HashMap<String, String>();
            map.put("subEventId", "\u559c\u6b22");
            MobclickAgentUtil.triggerEventValue(this, "PMC_BuriedPoint_Like", map);
            mPresenter.performLikeAction();
        }
        else if (v.getId() == R.id.tv_first_guide_view_next_step) {
            // The index changes before removing and re-adding, so getGuideView inflates the second
            // guide; isFirstEnterApp is still true at this point.
            mGuideViewIndex = 2;
            removeGuideView();
            addGuideView();
        } else if (v.getId() == R.id.tv_second_guide_view_confirm) {
            removeGuideView();
            // Cleared so that later getGuideView calls use the match or set-image branches until
            // isGuideViewShow reads the presenter again.
            isFirstEnterApp = false;
        } else if (v.getId() == R.id.tv_second_guide_view_next_time) {
            // 'Next time' stores the ignore flag and closes the screen.
            mPresenter.setIgnoreImageThisTime(mContext, true);
            finish();
        } else if (v.getId() == R.id.tv_second_guide_view_set_image) {
            removeGuideView();
            Intent intent = new Intent(mContext, PhotoChooseActivity.class);
            getActivityToStartActivityForResult().startActivityForResult(intent, 30);

        } else if (v.getId() == R.id.photomeet_chat_btn) {//配对去聊天
            // Opens chat with the matched peer, leaves the match state, logs the event and records
            // the chat with both ids.
            UiUtil.startChat(this, String.valueOf(mMatchUserId));
            mIsMatchSuccess = false;
            removeGuideView();
            Map<String, String> map = new HashMap<String, String>();
            map.put("subEventId",
                    "\u70b9\u51fb\u7ed9\u914d\u5bf9\u6253\u62db\u547c\uff0c\u8fdb\u5165\u804a\u5929\u754c\u9762");
            MobclickAgentUtil.triggerEventValue(this, "PMC_BuriedPoint_Enter_Chat", map);
            mPresenter.recordChatAction(mUid, mMatchUserId);
        } else if (v.getId() == R.id.photomeet_resume_btn) {//配对继续
            mIsMatchSuccess = false;
            removeGuideView();
        }else if (v.getId() == R.id.photo_meet_inform_image_iv){ // 举报图片
            // Built once with this activity passed for both arguments, then reused on later report
            // taps.
            if(null == mInformPopupWindow){
                mInformPopupWindow = new InformConfirmPopupWindow(this,this);
            }
            mInformPopupWindow.showAtLocation(findViewById(R.id.photo_meet_container), Gravity.CENTER,0,0);

        }else if (v.getId() ==  R.id.photomeet_inform_cancel_btn){
            closeInformPopupWindow();
        }else if (v.getId() ==  R.id.photomeet_inform_confirm_btn){

            // Reports before closing so the report still uses the current index.
            informCurrentImage();
            closeInformPopupWindow();
        }else if (v.getId() == R.id.photomeet_inform_exit_btn){
            // Exit from the report dialog closes the dialog and then the screen.
            hideInformDialog();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView looks up the pager and loading view.
        setContentView(R.layout.photomeet_activity_home);
        // The presenter is attached before init and before any load that calls back into this
        // view.
        mPresenter.onViewAttach(this);
        mContext = this.getApplicationContext();
        initHeadView();
        initView();
        mPresenter.init();
        // The uid comes from the component but is overridden by the saved value after recreation.
        mUid = PhotoMeetComponent.getUserId();
        if (savedInstanceState != null) {
            mUid = savedInstanceState.getLong(KEY_UID);
        }
        //恢复上次退出时的浏览信息
        mPresenter.restoreLastViewInfo(mContext);
        mPresenter.incrementLoadPeerImages();
        mPresenter.recordUserAccessAction(mUid);

        registerUploadReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the final index to the presenter's accumulated count, which popupSetImageDialog
        // reads on a later visit, then saves the browsing position.
        mPresenter.accumulateRecordImagesNumber(mContext, mCurrentIndex);
        mPresenter.saveLastViewInfo(mContext);
        // Cleared so later presenter callbacks see a null list from getImageListData.
        mPeerImageAdapter = null;
        mPresenter.onViewDetach();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mUploadImageReceiver);
        mUploadImageReceiver = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the match overlay up only removes the overlay; otherwise the position is saved
        // and the superclass handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsMatchSuccess) {
                mIsMatchSuccess = false;
                removeGuideView();
                return true;
            }
            mPresenter.saveLastViewInfo(mContext);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLock() {
        // Feedback when the pager refuses a swipe in a locked direction.
        toast(R.string.photomeet_cannot_swipe_back);
    }

    @Override
    protected void onMenuCreated() {
        // Applies the skin icon to the first menu item.
        UiUtil.setMenuItemIconFromSkin(getMenuItem(0), R.drawable.general_top_icon_man);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        if (null != mPeerImageAdapter) {
            List<AnonymUser> data = mPeerImageAdapter.getData();
            if (null != data) {
                final View view = mPeerImagesVp.findViewWithTag(data.get(position).getmDentryId());
                if (null != view) {

                    final RoundedImageView peerImageIv = (RoundedImageView) view.findViewById(R
                            .id.photo_meet_figure_iv);
                    final ImageView ivLoading = (ImageView) view.findViewById(R.id.photo_meet_loading_iv);
                    // The image view's tag marks a load in progress or done: set on start and on
                    // completion, reset to null on failure or cancel, so a later selection retries
                    // only those.
                    if (peerImageIv != null && peerImageIv.getTag() == null) {
                        ImageUtil.loadImageByDentryId(mContext, peerImageIv, mPeerImageAdapter.getData()
                                .get(position).getmDentryId(), CsManager.CS_FILE_SIZE.SIZE_480, new ImageLoadingListener() {
                            @Override
                            public void onLoadingCancelled(String arg0, View arg1) {
                                hideLoadingAnimation(ivLoading);
                                peerImageIv.setTag(null);
                            }

                            @Override
                            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                                hideLoadingAnimation(ivLoading);
                                peerImageIv.setTag(new Object());
                            }

                            @Override
                            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                                hideLoadingAnimation(ivLoading);
                                peerImageIv.setTag(null);
                            }

                            @Override
                            public void onLoadingStarted(String arg0, View arg1) {
                                showLoadingAnimation(ivLoading);
                                peerImageIv.setTag(new Object());
                            }
                        });
                    }
                }
                // Also asks the presenter to fetch the image at the server base + "/photos/" +
                // dentry id + "?size=480".
                getAndDisplayImage(PhotoMeet.instance.getServer() + "/photos/" + data
                        .get(position).getmDentryId() + "?size=" + IMAGE_SIZE, HttpWrapper.HTTP_Method.GET);
            }

            // Updated only after the page's image handling, so the lines above still saw the
            // previous index in mCurrentIndex.
            mCurrentIndex = position;
            mPresenter.lockSwipeDirection(position);
            //load more users if necessary
            if (mPresenter.needReloadData()) {
                mPresenter.incrementLoadPeerImages();
            }
            mPresenter.toggleLikeButton();
            // With 7 stored and position 3, 7 + 3 = 10 ≥ 10. If the presenter reports no own
            // image, isImageSet is forced false so getGuideView builds the set-image prompt. The
            // existence check prevents stacking overlays.
            if ((mUserViewImagesNumber + position) >= MAX_NUM_NO_IMAGE_CAN_VIEW && !mPresenter.hasImageSet
                    (mContext)) {
                isImageSet = false;
                if(!isGuideViewExist()) {
                    addGuideView();
                }
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the pause analytics event.
        MobclickAgentUtil.sentDataAnalyticsEvent(this, "onpause", null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgentUtil.sentDataAnalyticsEvent(this, "onresume", null);
        // The entry event is sent once per instance, not on every resume.
        if (mIsFirstEnter) {
            mIsFirstEnter = false;
            Map<String, String> map = new HashMap<String, String>();
            map.put("subEventId", "\u8fdb\u5165\u9047\u89c1");
            MobclickAgentUtil.triggerEventValue(this, "PMC_BuriedPoint_Enter", map);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the uid that onCreate restores in place of the component value.
        outState.putLong(KEY_UID, mUid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSwipe() {
        // With 10 items at index 9, more data is requested; at an earlier index the
        // pending-advance flag is cleared. When the presenter reports all data loaded, only the
        // end toast is shown.
        if (mPresenter.isDataLoadFinished()){
            toast(R.string.photomeet_image_view_finish);
        }else {
            if (mCurrentIndex == getImageListData().size() - 1) {
                //load images when user swipe from the last image
                mPresenter.incrementLoadPeerImages();

            } else {
                mPresenter.setGotoNextImage(false);
            }
        }
    }

    @Override
    protected void setComponent(PhotoMeetCmp cmp) {
        // Injection fills mPresenter through the activity component.
        getActivityComponent().inject(this);

    }

    @Override
    public void setImageListData(PeerImageList imageList) {

        // The first batch creates the adapter and binds it to the pager. Later batches are
        // appended to the adapter's own list and announced with notifyDataSetChanged.
        if (null == mPeerImageAdapter) {
            mPeerImageAdapter = new PeerImageAdapter(this, imageList.getmUsers());
            mPeerImagesVp.setAdapter(mPeerImageAdapter);
        } else {

            List<AnonymUser> data = mPeerImageAdapter.getData();
            if (null != data) {
                data.addAll(imageList.getmUsers());
                mPeerImageAdapter.notifyDataSetChanged();
            }
        }

        // A pending advance waits for at least two items and then moves one past the presenter's
        // index after 800 ms. The flag is checked again when the delay ends, since goToNextImage
        // or onSwipe may have cleared it by then.
        if (mPresenter.isGotoNextImage() && mPeerImageAdapter.getData().size() > 1) {
            if (!mPresenter.getIgnoreImageThisTime(mContext)){
                mPeerImagesVp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPresenter.isGotoNextImage()){
                            mPeerImagesVp.setCurrentItem(mPresenter.getCurrentViewIndex() + 1);
                            mPresenter.setGotoNextImage(false);
                        }
                    }
                },800);
            }else{
                // With the ignore flag set, the pending advance is dropped without moving the
                // pager.
                mPresenter.setGotoNextImage(false);
            }
        }

        mPresenter.toggleLikeButton();

    }

    @Override
    public void setPeerImagesSwipeLockDirection(SwipeLockViewPager.SwipeLockDirection direction) {
        // Called by the presenter, via lockSwipeDirection, to choose which swipe directions are
        // blocked.
        mPeerImagesVp.setLockDirection(direction);
    }

    @Override
    public void showInformExitDialog() {
        // This activity is the listener, so the exit button arrives in onClick.
        showInformDialog(this);
    }

    /**
     * Any non-null broadcast removes the overlay and the progress display. Only a true
     * "upload_status" clears the ignore flag, marks the image as set, stores the new image id and
     * tells the presenter about it.
     */
    private class UploadImageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                removeGuideView();
                hideLoading();
                boolean uploadStatus = intent.getBooleanExtra("upload_status", false);
                if (uploadStatus) {
                    mPresenter.setIgnoreImageThisTime(mContext, false);
                    isImageSet = true;
                    String dentryId = intent.getStringExtra("upload_dentry_id");
                    mPresenter.setImageHasSet(mContext, dentryId);
                    mPresenter.notifyChangeImage(dentryId);
                }

            }
        }
    }

    /**
     * Starts only when the view is currently hidden, so repeated calls do not restart the
     * animation; the visibility check runs on the calling thread.
     */
    @Override
    public void showLoadingAnimation() {

        if (mLoadingIv != null && mLoadingIv.getVisibility() == View.GONE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingIv.setVisibility(View.VISIBLE);
                    AnimationDrawable anim = (AnimationDrawable) mLoadingIv.getBackground();
                    anim.start();
                }
            });
        }
    }

    @Override
    public void showMessage(@StringRes int resId) {
        toast(resId);
    }

    @Override
    public void showMessage(String message) {
        toast(message);
    }

    /**
     * Lets tests supply their own presenter in place of the injected one.
     */
    @VisibleForTesting
    public void setPresenter(EncounterPresenter presenter){
        mPresenter = presenter;
    }
}
