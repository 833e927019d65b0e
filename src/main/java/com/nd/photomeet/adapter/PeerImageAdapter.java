package com.nd.photomeet.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.photomeet.R;
import com.nd.photomeet.sdk.entity.AnonymUser;
import com.nd.photomeet.ui.activity.EncounterActivity;
import com.nd.photomeet.ui.util.ImageUtil;
import com.nd.smartcan.content.CsManager;

import java.util.List;

/**
 * The pages of the encounter screen, one a peer: the photo, its loading spinner and the like,
 * skip and report buttons, whose clicks go to the screen. Each page is tagged with its photo's
 * dentry id.
 */
public class PeerImageAdapter extends PagerAdapter {
    private final EncounterActivity mActivity;
    private List<AnonymUser> mData;

    public PeerImageAdapter(EncounterActivity activity, List<AnonymUser> data) {
        mActivity = activity;
        mData = data;
    }

    public List<AnonymUser> getData() {
        return mData;
    }

    public void setData(List<AnonymUser> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Shows the page's like button as liked (selected, no longer clickable) or not.
     */
    public void updateViewStatus(View page, boolean liked) {
        View likeButton = page.findViewById(R.id.photo_meet_like_btn);
        likeButton.setSelected(liked);
        likeButton.setEnabled(!liked);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AnonymUser user = mData.get(position);
        View page = LayoutInflater.from(mActivity).inflate(R.layout.photomeet_peer_image_item, container, false);
        page.setTag(user.getmDentryId());
        page.findViewById(R.id.photo_meet_like_btn).setOnClickListener(mActivity);
        page.findViewById(R.id.photo_meet_unlike_btn).setOnClickListener(mActivity);
        page.findViewById(R.id.photo_meet_inform_image_iv).setOnClickListener(mActivity);
        updateViewStatus(page, user.getLike() == 1);
        ImageUtil.loadImageByDentryId(mActivity, (ImageView) page.findViewById(R.id.photo_meet_figure_iv), user.getmDentryId(),
                CsManager.CS_FILE_SIZE.SIZE_480);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
