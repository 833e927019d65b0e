/*
 * Drives a photo-browsing screen. It loads batches of other users' images through MeetOperator,
 * passes them to the attached EncounterView, and tracks which page the view shows. It also sends
 * like, report, chat, access and photo-change requests. Each network or preference task runs as an
 * RxJava Observable on the io scheduler, and most deliver results on the Android main thread,
 * where many callbacks check that the view is still attached before touching it. Shared state is
 * the current index mLastPosition, the end-of-data flag isDataLoadFinish, the go-to-next flag and
 * the mPeerImageList container handed to the view. Per-user settings are stored with
 * PreferenceUtil under keys prefixed by a user id, and onViewDetach cancels the pending image-list
 * and like requests.
 */
package com.nd.photomeet.ui.presenter.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.nd.photomeet.PhotoMeetComponent;
import com.nd.photomeet.R;
import com.nd.photomeet.sdk.MeetOperator;
import com.nd.photomeet.sdk.entity.AnonymUser;
import com.nd.photomeet.sdk.entity.FromUserInfo;
import com.nd.photomeet.sdk.entity.InformImageData;
import com.nd.photomeet.sdk.entity.LikeActionResult;
import com.nd.photomeet.sdk.entity.PeerImageList;
import com.nd.photomeet.sdk.util.StringUtil;
import com.nd.photomeet.ui.base.presenter.BasePresenter;
import com.nd.photomeet.ui.customview.SwipeLockViewPager;
import com.nd.photomeet.ui.util.PreferenceUtil;
import com.nd.photomeet.ui.view.impl.EncounterView;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.datalayer.network.HttpWrapper;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Several methods index the view's image list with mLastPosition, so the view must already hold a
 * list that covers that index before those methods are called.
 */
public class EncounterPresenter extends BasePresenter<EncounterView> {

    private static final String TAG = "EncounterPresenter";
    /**
     * Batch size used as the end-of-data test: a batch with fewer users than this marks loading as
     * finished.
     */
    private static final int LOAD_IMAGE_NUMBER_ONCE = 10;

    private MeetOperator mOperator;
    /**
     * Non-null while an image-list request is in flight, and cleared in its onCompleted or
     * onError; incrementLoadPeerImages uses it to refuse a second, overlapping load.
     */
    private Subscription mImageListSubscription;
    private Subscription mPerformLikeActionSubscription;

    /**
     * Zero-based index of the page the view is showing, kept in step by lockSwipeDirection and
     * setCurrentViewIndex.
     */
    private int mLastPosition = 0;
    /**
     * True once the server has no more images to send; incrementLoadPeerImages then returns at
     * once, and isDataLoadFinished and needReloadData read it together with mLastPosition.
     */
    private boolean isDataLoadFinish;
    /**
     * Set true when a saved image is restored, and reset to false by init or by swiping back.
     */
    private boolean mGotoNextImage;
    /**
     * A single container reused for every batch: each successful load replaces its user list, and
     * the same object is passed to the view.
     */
    private PeerImageList mPeerImageList = new PeerImageList();

    @Inject
    public EncounterPresenter(MeetOperator operator){
        this.mOperator = operator;
    }

    /**
     * 检查是否已显示了图片被线人举报对话框
     *
     * @param throwable 任务执行异常信息
     *
     * @return boolean
     */
    private boolean isInformDialogShow(Throwable throwable){
        // Only a DaoException can carry the reported-photo code; any other error returns false, so
        // the caller shows its own message instead.
        if (throwable instanceof DaoException){
            DaoException daoException = (DaoException)throwable;
            // The extra error info is null-checked first because not every DaoException carries a
            // server error code.
            if (daoException.getExtraErrorInfo() != null
                    && daoException.getExtraErrorInfo().getCode().equals("MEETYOU/PHOTO_IS_REPORTED")){
                // The dialog is shown here as a side effect, and the returned true tells
                // incrementLoadPeerImages to skip its generic error message.
                getView().showInformExitDialog();
                return true;
            }
        }

        return false;
    }

    /**
     * 过滤掉无效线人数据，返回有效数据列表
     *
     * @return List<AnonymUser> 有效的匿名用户信息列表
     */
    private List<AnonymUser> removeEmptyItems(List<AnonymUser> users){
        if (users == null || users.isEmpty()){
            return users;
        }

        // Despite its name, this list collects the users to drop, namely those whose dentry id is
        // null.
        List<AnonymUser> effectiveUsers = new ArrayList<>();
        int count = users.size();

        for (int i=0; i<count; i++){
            // An entry with no dentry id is treated as empty. For example, with three users where
            // only the second has a null id, the second one is collected here and later removed.
            if (users.get(i).getmDentryId() == null){
                effectiveUsers.add(users.get(i));
            }
        }

        // This changes the caller's list in place and returns that same list; a null or empty
        // input is returned unchanged by the early exit.
        users.removeAll(effectiveUsers);

        return users;
    }

    /**
     * 累加线人图片访问总数
     * @param context 应用程序运行上下文
     * @param recordNumber 本次线人图片访问数
     */
    public void accumulateRecordImagesNumber(final Context context, final int recordNumber){
        Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Read-modify-write on the io thread: a stored total of 25 plus a recordNumber of
                // 3 writes back 28. The key is per user, and errors are dropped by the empty
                // onError.
                int totalRecordNumber = PreferenceUtil.read(context, PhotoMeetComponent.getUserId() + "_view_images_total_number", 0);
                totalRecordNumber = totalRecordNumber + recordNumber;
                PreferenceUtil.write(context, PhotoMeetComponent.getUserId() + "_view_images_total_number", totalRecordNumber);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * 获取获取累加的线人图片访问总数
     * @param context 应用程序运行上下文
     * @return int 已访问线人图片总数
     */
    public int getAccumulateRecordImageNumber(Context context){
        return PreferenceUtil.read(context, PhotoMeetComponent.getUserId() + "_view_images_total_number", 0);
    }

    /**
     * 获取随机的匹配成功成功，并显示该文案
     *
     * @param context 应用程序运行上下文
     * @param tip 待显示的匹配成功提示文案显示控件
     */
    public void getAndDisplayRandomMatchSuccessTip(final Context context, final TextView tip){
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The stored tips form a single string separated by "-", and an empty default
                // falls through to the string resource.
                String matchedTipContents = PreferenceUtil.read(context, "match_success_tip_content", "");
                String matchedTip = null;

                if (!TextUtils.isEmpty(matchedTipContents)){
                    // For "a-b-c", split yields three tips. A piece that is empty in the middle,
                    // as in "a--b", can be picked and then triggers the fallback below.
                    String[] matchedTips = matchedTipContents.split("-");
                    if (matchedTips.length > 0){
                        Random random = new Random();
                        // nextInt(length) returns a value from 0 to length - 1, so with three tips
                        // the index is 0, 1 or 2.
                        int tipsIndex = random.nextInt(matchedTips.length);
                        if (tipsIndex >= matchedTips.length ){
                            tipsIndex = 0;
                        }

                        matchedTip = matchedTips[tipsIndex];
                    }
                }

                // Covers both a missing stored value and an empty tip that was picked, so the view
                // always receives some text.
                if (TextUtils.isEmpty(matchedTip)){
                    matchedTip = context.getString(R.string.photomeet_match_success_tip);
                }

                subscriber.onNext(matchedTip);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable){

                    }

                    @Override
                    public void onNext(String matchedTip) {
                        if (isViewAttached()){
                            tip.setText(matchedTip);
                        }
                    }
                });
    }

    /**
     * 获取并显示指定用户名
     *
     * @param uid 登陆用户ID
     * @param userName 待显示的用户名显示控件
     */
    public void getAndDisplayUserName(final long uid, @Nullable final TextView userName){
        Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Looks up the user through UCManager on the io thread and reads the
                    // "real_name" entry from the org extra-info map.
                    String realName = (String)UCManager.getInstance().getUserById(uid, "").getOrgExInfo().get("real_name");
                    subscriber.onNext(realName);
                    subscriber.onCompleted();
                }catch (DaoException e){
                    // On a DaoException the error is only logged and nothing is emitted, so the
                    // TextView keeps whatever text it already had.
                    Log.e(TAG, e.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable){

                    }

                    @Override
                    public void onNext(String username) {
                        if (!isViewAttached()){
                            return;
                        }

                        if (userName != null){
                            userName.setText(username);
                        }
                    }
                });
    }

    public int getCurrentViewIndex(){
        return mLastPosition;
    }

    /**
     * 获取登陆用户本次安装时是否忽略添加照片
     * @param context 应用程序运行的上下文
     *
     * @return boolean 本次安装是否忽略添加照片
     */
    public boolean getIgnoreImageThisTime(Context context){
        return Boolean.parseBoolean(PreferenceUtil.read(context, PhotoMeetComponent.getUserId() + "_ignore_set_image_this_time", "false"));
    }

    /**
     * 获取图片并展示
     */
    public void getImageAndDisplay(final String peerImageUrl, final HttpWrapper.HTTP_Method httpMethod){
        Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                HttpURLConnection connection = null;
                try {
                    // Opens the connection through the operator; only its Location response header
                    // is used, and the body is not read.
                    connection = mOperator.getPeerImageConnection(peerImageUrl, httpMethod);
                    // The header value may be null if the response has no Location field; the
                    // subscriber below does not use the value and only hides the loading
                    // animation.
                    String url = connection.getHeaderField("Location");
                    subscriber.onNext(url);
                    subscriber.onCompleted();
                } catch (MalformedURLException e) {
                    Log.e(TAG, e.getMessage());
                    subscriber.onError(e);
                } catch (ProtocolException e) {
                    Log.e(TAG, e.getMessage());
                    subscriber.onError(e);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                    subscriber.onError(e);
                }finally {
                    // The input stream is opened and closed only so the connection is released. A
                    // failure here hides the loading animation directly from the io thread.
                    if (connection != null){
                        try {
                            InputStream inputStream = connection.getInputStream();
                            // 只需要Location字段值, 而不需要进一步的读取InputStream流, 因此直接将InputStream流关闭即可.
                            if (inputStream != null){
                                inputStream.close();
                            }
                        } catch (IOException e) {
                            Log.e(TAG, e.getMessage());
                            if (isViewAttached()){
                                getView().hideLoadingAnimation();
                            }
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isViewAttached()){
                            return;
                        }

                        // Every failure path ends the loading animation, so the view is not left
                        // spinning after an error.
                        Log.e(TAG, throwable.getMessage());
                        getView().hideLoadingAnimation();
                    }

                    @Override
                    public void onNext(String next) {
                        if (!isViewAttached()){
                            return;
                        }

                        // Success and failure both end the same way here: the loading animation is
                        // hidden.
                        getView().hideLoadingAnimation();
                    }
                });
    }

    /**
     * 检查登陆用户是否已添加了图片
     * @param context 应用程序运行上下文
     * @return boolean 登陆用户是否已添加图片
     */
    public boolean hasImageSet(Context context){
        return !TextUtils.isEmpty(PreferenceUtil.read(context, PhotoMeetComponent.getUserId() + "_login_user_dentry_id", ""));
    }

    /**
     * 增量加载线人照片
     */
    public void incrementLoadPeerImages(){
        // Once the server has signalled the end of the data, no further requests are made until
        // init or setIsDataLoadFinished(false) clears the flag.
        if (isDataLoadFinish)
            return;

        // A request is already running, so this call is dropped instead of being queued.
        if (mImageListSubscription != null) {
            return;
        }

        mImageListSubscription = Observable.create(new Observable.OnSubscribe<PeerImageList>() {
            @Override
            public void call(Subscriber<? super PeerImageList> subscriber) {
                Map<String, Object> params = new HashMap<String, Object>();
                // getView() is called here on the io thread, so the view must still be attached
                // when the request starts.
                params.put("user_id", getView().getUid());
                try {
                    PeerImageList result = mOperator.getPeerImageList(params);
                    // If onViewDetach has already unsubscribed, the result is discarded rather
                    // than delivered.
                    if (!subscriber.isUnsubscribed()){
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                } catch (DaoException e) {
                    Log.e(TAG, e.getMessage());
                    if (!subscriber.isUnsubscribed()){
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PeerImageList>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the guard field lets the next incrementLoadPeerImages call
                        // start a new request.
                        mImageListSubscription = null;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mImageListSubscription = null;
                        // A reported-photo error shows its exit dialog through isInformDialogShow;
                        // any other error is shown as a plain message.
                        if (!isInformDialogShow(throwable) && getView() != null){
                            getView().showMessage(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(PeerImageList peerImageList) {
                        // A null result or a detached view leaves both the finish flag and the
                        // view unchanged.
                        if (peerImageList == null || !isViewAttached()){
                            return;
                        }

                        // Users without a dentry id are stripped first, so the emptiness and
                        // batch-size checks below count only usable entries.
                        peerImageList.setmUsers(removeEmptyItems(peerImageList.getmUsers()));
                        // An empty batch ends loading. The finished message appears only when
                        // isDataLoadFinished also holds, that is when the user is on the last page
                        // or has no data yet at index 0.
                        if (peerImageList.getmUsers().isEmpty()) {
                            isDataLoadFinish = true;
                            // 检查图片是否已被浏览完, 如果所有图片均已浏览完, 则显示提示消息
                            if (isDataLoadFinished()) {
                                getView().showMessage(R.string.photomeet_image_view_finish);
                            }
                        } else if (peerImageList.getmDataStatus() == 2) {
                            isDataLoadFinish = true;
                        } else if (peerImageList.getmDataStatus() == 0) {
                            isDataLoadFinish = true;
                        } else {
                            // Example: a batch of 7 users is fewer than 10, so loading is marked
                            // finished; a batch of 10 or more leaves it open for the next
                            // increment.
                            isDataLoadFinish = peerImageList.getmUsers().size() >= LOAD_IMAGE_NUMBER_ONCE ? false : true;
                            // The shared list's users are replaced, not appended to, before it is
                            // handed to the view.
                            mPeerImageList.setmUsers(peerImageList.getmUsers());
                            // 展示线人图片列表
                            getView().setImageListData(mPeerImageList);
                        }
                    }
                });
    }

    /**
     * 举报该图片
     */
    public void informPeerImage(final String anonymousId, final String dentryId, final long mUserId){
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Bundles the reporting user's id, the anonymous id and the dentry id of the photo
                // into a single request object.
                InformImageData informImageData = new InformImageData();
                informImageData.setmFromUid(mUserId);
                informImageData.setmAnonymUid(anonymousId);
                informImageData.setmDentryId(dentryId);

                try {
                    // The second argument is passed as null. The server's reply only decides
                    // between the success and failure messages.
                    subscriber.onNext(mOperator.informPeerImage(informImageData,null));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    Log.e(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable){
                        if (isViewAttached()){
                            getView().showMessage(R.string.photomeet_inform_image_fail);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (isViewAttached()){
                            getView().showMessage(R.string.photomeet_inform_image_success);
                        }
                    }
                });
    }

    public void init(){
        // Resets both flags for a fresh browsing session; mLastPosition is kept.
        mGotoNextImage = false;
        isDataLoadFinish = false;
    }

    public boolean isDataLoadFinished(){
        // 尚无图片数据且仍停留在第一张时视为已浏览完
        if (getView() != null && getView().getImageListData() == null && mLastPosition == 0){
            return true;
        }

        // True only on the last page after the end of data. With five items, index 4 and the flag
        // set, it returns true; at index 3 it returns false.
        return isDataLoadFinish && mLastPosition == getView().getImageListData().size() - 1 ;
    }

    /**
     * 是否首次进入应用程序
     *
     * @return boolean 成功则返回true, 否则返回false
     */
    public boolean isFirstEnter(Context context){
        // The flag is stored as the text "true" or "false", and a missing key defaults to "true".
        boolean isFirstEnter = Boolean.parseBoolean(PreferenceUtil.read(context, "first_enter_app", "true"));
        // The first call writes "false", so later calls read false and this method returns true
        // only once per stored preferences.
        if (isFirstEnter){
            PreferenceUtil.write(context, "first_enter_app", "false");
        }

        return isFirstEnter;
    }

    /**
     * The accessor pair is synchronized so that reads and writes through these two methods happen
     * one at a time.
     */
    public synchronized boolean isGotoNextImage(){
        return mGotoNextImage;
    }

    /**
     * 锁定图片View的滑动方向
     * @param currentPosition 当前是第几个View, 从0开始
     */
    public void lockSwipeDirection(final int currentPosition){
        // Moving forward locks every direction (ALL), moving back locks to LEFT and clears the
        // go-to-next flag, and staying on the same index leaves the lock as it is; the new index
        // is stored in every case.
        if (currentPosition > mLastPosition){
            getView().setPeerImagesSwipeLockDirection(SwipeLockViewPager.SwipeLockDirection.ALL);
        }else if (currentPosition < mLastPosition){
            mGotoNextImage = false;
            getView().setPeerImagesSwipeLockDirection(SwipeLockViewPager.SwipeLockDirection.LEFT);
        }

        mLastPosition = currentPosition;
    }

    public boolean needReloadData(){
        // This is the counterpart of isDataLoadFinished: it asks for more data on the last page
        // while the server still has some. With 10 items and index 9 it returns true. The view's
        // list must not be null.
        return !isDataLoadFinish
                && mLastPosition == getView().getImageListData().size() - 1;
    }

    /**
     * 更换头像
     */
    public void notifyChangeImage(final String dentryId){
        Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Sends the current user's id and the new dentry id. The response and any
                    // error are ignored by the empty subscriber.
                    Object response = mOperator.changePhoto(PhotoMeetComponent.getUserId(), dentryId);
                    if (!subscriber.isUnsubscribed()){
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                } catch (DaoException e) {
                    e.printStackTrace();
                    if (!subscriber.isUnsubscribed()){
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    @Override
    public void onViewDetach() {
        super.onViewDetach();

        // An unsubscribed request skips its emissions because of the isUnsubscribed checks inside
        // call.
        if (mImageListSubscription != null && !mImageListSubscription.isUnsubscribed()){
            mImageListSubscription.unsubscribe();
        }

        if (mPerformLikeActionSubscription != null
                && !mPerformLikeActionSubscription.isUnsubscribed()){
            mPerformLikeActionSubscription.unsubscribe();
        }
    }

    /**
     * 执行喜欢图片操作
     */
    public void performLikeAction(){
        // The subscription is stored so that onViewDetach can cancel a like still in flight; its
        // callbacks set the field back to null.
        mPerformLikeActionSubscription = Observable.create(new Observable.OnSubscribe<LikeActionResult>() {
            @Override
            public void call(Subscriber<? super LikeActionResult> subscriber) {
                FromUserInfo fromUserInfo = new FromUserInfo();
                fromUserInfo.setmFromUid(PhotoMeetComponent.getUserId());

                // The anonym id comes from the item at mLastPosition, read on the io thread, so
                // that index must be valid when the task runs.
                Map<String, Object> otherParams = new HashMap<String, Object>();
                // TODO 如果匿名ID (anonym_id) 为空, 则不传递该参数
                otherParams.put("anonym_id",
                        getView().getImageListData().get(mLastPosition).getMid());

                try {
                    subscriber.onNext(mOperator.performLikeAction(fromUserInfo, otherParams));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LikeActionResult>() {

                    @Override
                    public void onCompleted() {
                        mPerformLikeActionSubscription = null;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mPerformLikeActionSubscription = null;
                    }

                    @Override
                    public void onNext(LikeActionResult likeActionResult) {
                        if (!isViewAttached()){
                            return;
                        }

                        // Marks the current item as liked locally, so that toggleLikeButton later
                        // sees getLike() == 1 and passes true to disableLikeButton.
                        getView().getImageListData().get(mLastPosition).setLike(1);
                        getView().animateLikeAction();

                        // A status of 1 means a match and opens the match flow for the target
                        // user. A null result or any other status moves on to the next image.
                        if (likeActionResult != null && likeActionResult.getmStatus() == 1){
                            getView().matchSuccess(likeActionResult.getmToUserId());
                        }else{
                            getView().goToNextImage();
                        }
                    }
                });
    }

    /**
     * 记录与目标线人聊天行为
     *
     * @param myId 当前登录用户UID
     * @param destinationId 待聊天匿像数据ID
     */
    public void recordChatAction(final long myId, final long destinationId){
        Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Reports which user the current user chats with; the result and errors are
                    // ignored.
                    subscriber.onNext(mOperator.chatToWho(myId, destinationId));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    Log.e(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Object s) {

                    }
                });
    }

    /**
     * 记录当前用户的访问行为
     *
     * @param uid 当前登录用户UID
     */
    public void recordUserAccessAction(final long uid){
        Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                Map<String, Object> params = new HashMap<String, Object>();
                // The access record is keyed only by user id, and its reply is ignored.
                params.put("user_id", uid);

                try {
                    subscriber.onNext(mOperator.uploadUserAccessAction(params));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    Log.e(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    /**
     * 恢复最后一次退出页面时的匿像状态
     *
     * @param context 应用程序运行上下文
     */
    public void restoreLastViewInfo(Context context){
        // Reads the last viewed item, which was saved as JSON under a user-prefixed key; an empty
        // value means nothing to restore.
        String lastViewImageStatus = PreferenceUtil.read(context, getView().getUid() + "_last_view_image", "");
        if (!TextUtils.isEmpty(lastViewImageStatus)){
            // If the JSON does not turn into an AnonymUser, the view is left untouched.
            AnonymUser anonymUser = StringUtil.json2Obj(lastViewImageStatus, AnonymUser.class);
            if (anonymUser != null){
                List<AnonymUser> anonymUserList = new ArrayList<>();
                anonymUserList.add(anonymUser);
                // The restored single-item list is shown with the go-to-next flag set.
                mGotoNextImage = true;
                mPeerImageList.setmUsers(anonymUserList);
                getView().setImageListData(mPeerImageList);
            }
        }
    }

    /**
     * 保存当前已浏览的最后一个匿像数据
     *
     * @param context 应用程序运行上下文
     */
    public void saveLastViewInfo(Context context){
        // Nothing is saved when the view has no list; otherwise the item at mLastPosition is
        // written as JSON.
        if (getView().getImageListData() != null){
            // mLastPosition must be within the view's list here, or get throws.
            AnonymUser anonymUser = getView().getImageListData().get(mLastPosition);
            PreferenceUtil.write(context, PhotoMeetComponent.getUserId() + "_last_view_image", StringUtil.obj2Json(anonymUser));
        }
    }

    public void setCurrentViewIndex(final int currentViewIndex){
        // Sets the index directly without changing the swipe lock, unlike lockSwipeDirection.
        mLastPosition = currentViewIndex;
    }

    /**
     * Paired with the synchronized getter above.
     */
    public synchronized void setGotoNextImage(boolean gotoNextImage){
        mGotoNextImage = gotoNextImage;
    }

    /**
     * 设置登陆用户本次安装时是否忽略添加照片
     * @param context 应用程序运行的上下文
     * @param isIgnored 本次安装是否已忽略添加照片
     */
    public void setIgnoreImageThisTime(Context context, boolean isIgnored){
        // Stored as text so that getIgnoreImageThisTime can read it back with
        // Boolean.parseBoolean.
        PreferenceUtil.write(context, PhotoMeetComponent.getUserId() + "_ignore_set_image_this_time", String.valueOf(isIgnored));
    }

    /**
     * 设置登陆用户已添加了照片, 如果dentryId为空, 则表示删除已添加的照片
     * @param context 应用程序运行上下文
     * @param dentryId 每次登陆时缓存的照片ID
     */
    public void setImageHasSet(Context context, final String dentryId){
        // An empty dentry id makes hasImageSet return false, because that check uses
        // TextUtils.isEmpty.
        PreferenceUtil.write(context, PhotoMeetComponent.getUserId() + "_login_user_dentry_id", dentryId);
    }

    public void setIsDataLoadFinished(boolean isFinished){
        // Passing false lets incrementLoadPeerImages request data again.
        isDataLoadFinish = isFinished;
    }

    /**
     * 根据需要显示效果, 切换 [喜欢] 按钮的状态
     */
    public void toggleLikeButton(){
        // The size check keeps get from being called past the end, for example right after a
        // restore that loaded only one item.
        if (getView().getImageListData().size() > mLastPosition){
            // A like value of 1 disables the button by passing true; any other value passes false.
            boolean isLiked = getView().getImageListData().get(mLastPosition).getLike() == 1 ? true : false;
            getView().disableLikeButton(isLiked);
        }
    }
}
