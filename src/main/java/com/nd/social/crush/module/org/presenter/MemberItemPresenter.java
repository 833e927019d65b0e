/*
 * Drives one member cell. bind() stores the member and, for a valid uid, asks AvatarRepository for
 * the portrait URL, which comes back through the view's setPhotoUrl. crush() sends a crush request
 * for the bound member inside the view's progress dialog and turns the result into one message. A
 * success also marks the member as crushed and asks the view to redraw its button. The presenter
 * is rebound as its cell is reused, so each async answer is checked against, or tied to, the
 * member it was made for.
 */
package com.nd.social.crush.module.org.presenter;

import android.text.TextUtils;

import com.nd.social.crush.CrushErrorHelper;
import com.nd.social.crush.R;
import com.nd.social.crush.base.AppContextHolder;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.model.ResultCallback;
import com.nd.social.crush.model.AvatarRepository;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.org.view.IMemberItemView;
import com.nd.social.crush.sdk.bean.CrushResult;
import com.nd.social.crush.util.StringResUtils;

/**
 * Memo : 人员列表项 presenter
 */
public class MemberItemPresenter extends AppContextHolder {

    /**
     * The member most recently bound; each bind() replaces it, and loadPhoto's answer is compared
     * against it.
     */
    private MemberInfo memberInfo;
    private IMemberItemView view;

    private AvatarRepository userModel;
    private CrushManager crushModel;

    public MemberItemPresenter(IMemberItemView view) {
        this.view = view;
        userModel = AvatarRepository.getInstance();
        crushModel = CrushManager.getInstance();
    }

    /**
     * 加载图像
     */
    private void loadPhoto(final long uid) {
        userModel.getPortraitUrlAsync(uid, new ResultCallback<String>() {
            @Override
            public void onResult(boolean b, String url, Exception e) {
                // The uid check drops an answer that arrives after the cell was bound to another
                // member; without it a reused cell could show the previous member's photo.
                if (b
                        && !TextUtils.isEmpty(url)
                        && memberInfo.getUid() == uid) {
                    // 成功和失败都不提示
                    view.setPhotoUrl(uid, url);
                }
            }
        });
    }

    public void bind(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;

        long uid = this.memberInfo.getUid();
        // No portrait is requested for a member holding INVALID_UID.
        if (uid != MemberInfo.INVALID_UID) {
            loadPhoto(uid);
        }
    }

    /**
     * 立即蹦蹦
     */
    public void crush() {
        view.showProgress(StringResUtils.getStringSafely(R.string.crush_doing_crush));
        // Captured so the result updates the member that was crushed, even if bind() has replaced
        // memberInfo before the answer comes.
        final MemberInfo target = memberInfo;
        crushModel.crushAsync(target.getUid(), new ResultCallback<CrushResult>() {
            @Override
            public void onResult(boolean b, CrushResult crushResult, Exception e) {
                view.hideProgress();
                // The checks run in order and only the first match shows a message: limit reached,
                // already crushed, the self-crush code, then success. A result matching none shows
                // nothing, and a failed call or null result shows the exception's message.
                if (b && crushResult != null) {
                    if (crushResult.isCrushLimited()) {
                        view.showMsg(StringResUtils.getStringSafely(R.string.crush_count_already_been_limited));
                    } else if (crushResult.isCrushedBefore()) {
                        view.showMsg(StringResUtils.getStringSafely(R.string.crush_you_have_been_crush_other));
                    } else if (crushResult.getCode() == CrushResult.FAIL_CODE_CANNOT_CRUSH_ITSELF) {
                        view.showMsg(StringResUtils.getStringSafely(R.string.crush_can_not_crush_itself));
                    } else if (crushResult.isSuccess()) {
                        view.showMsg(StringResUtils.getStringSafely(R.string.crush_you_have_been_success_crush_other));
                        // Marks the crushed member so the button stays disabled when the view is
                        // redrawn.
                        target.setCrushed(true);
                        view.updateCrushStatus();
                    }
                } else {
                    view.showMsg(CrushErrorHelper.getExceptionMessage(e));
                }
            }
        });
    }
}
