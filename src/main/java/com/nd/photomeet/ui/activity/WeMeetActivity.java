/*
 * Pages through the user's mutual likes in a ViewPager, one full photo per page, with an i/total
 * indicator and the meet date. The list is passed to the presenter in initData and read by the
 * adapter; after each load callback the adapter is told the data changed. Each page selection
 * updates the presenter's current position, shows that page's indicator and info, and on the last
 * loaded page asks for the next page from the list size. The home and chat buttons go through the
 * presenter, which answers with toHomePage or startChat.
 */
package com.nd.photomeet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.photomeet.PhotoMeetComponent;
import com.nd.photomeet.R;
import com.nd.photomeet.injection.component.PhotoMeetCmp;
import com.nd.photomeet.sdk.entity.UserInfo;
import com.nd.photomeet.ui.base.HeadActivity;
import com.nd.photomeet.ui.presenter.impl.WeMeetPresenter;
import com.nd.photomeet.ui.util.ImageLoaderUtil;
import com.nd.photomeet.ui.util.ImageUtil;
import com.nd.photomeet.ui.util.UiUtil;
import com.nd.photomeet.ui.view.impl.WeMeetView;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * "We met": my mutual likes one by one (photo, when we met, "i/total"), paged in from the server as
 * the user swipes on; the buttons open the person's home page or a chat.
 */
public class WeMeetActivity extends HeadActivity implements WeMeetView {
    public static final String KEY_POSITION = "position";

    @Inject
    WeMeetPresenter mPresenter;

    /**
     * Handed to the presenter through initData; the adapter, select and loadDataSuccess all read
     * it by index or size.
     */
    private final List<UserInfo> mUserInfos = new ArrayList<>();
    private ViewPager mViewPager;
    private TextView mIndicatorTv;
    private TextView mInfoTv;
    /**
     * Kept only for getTotalMount; nothing else here reads it.
     */
    private int mTotalMount;
    /**
     * Set once loadAllData reports the end, after which reaching the last page no longer asks for
     * more.
     */
    private boolean mAllLoaded;

    public static void start(Context context, int position) {
        context.startActivity(new Intent(context, WeMeetActivity.class).putExtra(KEY_POSITION, position));
    }

    public void setPresenter(WeMeetPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void setComponent(PhotoMeetCmp cmp) {
        cmp.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photomeet_activity_we_meet);
        setHeadTitle(R.string.photomeet_we_meet_title);
        mViewPager = (ViewPager) findViewById(R.id.photomeet_we_meet_vp);
        mIndicatorTv = (TextView) findViewById(R.id.photomeet_we_meet_indicator_tv);
        mInfoTv = (TextView) findViewById(R.id.photomeet_we_meet_info_tv);
        mViewPager.setAdapter(new MutualLoveAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        findViewById(R.id.photomeet_we_meet_home_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.gotoHomepage();
            }
        });
        findViewById(R.id.photomeet_we_meet_chat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.sayHi();
            }
        });
        // The view is attached and the list handed over before the first load is asked for.
        mPresenter.onViewAttach(this);
        mPresenter.initData(mUserInfos);
        mPresenter.loadData(PhotoMeetComponent.getUserId());
    }

    @Override
    protected void onDestroy() {
        mPresenter.onViewDetach();
        super.onDestroy();
    }

    /**
     * Shows the person at the position and asks for the next page when it is the last one loaded.
     */
    private void select(int position) {
        mPresenter.setCurrentPosition(position);
        mPresenter.showCurrentIndicator();
        mPresenter.showCurrentInfo();
        // With 20 loaded and more to come, selecting index 19 asks for the next page from offset
        // 20.
        if (!mAllLoaded && position == mUserInfos.size() - 1) {
            mPresenter.loadMoreData(mUserInfos.size(), PhotoMeetComponent.getUserId());
        }
    }

    @Override
    public void setTotalMount(int mount) {
        mTotalMount = mount;
    }

    @Override
    public int getTotalMount() {
        return mTotalMount;
    }

    @Override
    public void loadDataSuccess(List<UserInfo> userInfos) {
        mViewPager.getAdapter().notifyDataSetChanged();
        // The asked-for start index is held to the last loaded one: asking for 7 with 5 loaded
        // opens index 4.
        int position = Math.min(getIntent().getIntExtra(KEY_POSITION, 0), mUserInfos.size() - 1);
        mViewPager.setCurrentItem(position, false);
        // onPageSelected does not fire when the position is already current, as 0 is on the first
        // load, so select is called directly.
        select(position);
    }

    @Override
    public void loadNextPageSuccess(List<UserInfo> userInfos) {
        mViewPager.getAdapter().notifyDataSetChanged();
        // Only the indicator is refreshed; the shown page and its info stay as they were.
        mPresenter.showCurrentIndicator();
    }

    @Override
    public void loadAllData() {
        mAllLoaded = true;
    }

    @Override
    public void toHomePage(String uid) {
        UiUtil.toHomePage(this, uid);
    }

    @Override
    public void startChat(String uid) {
        UiUtil.startChat(this, uid);
    }

    @Override
    public void showCurrentIndicator(String indicator) {
        mIndicatorTv.setText(indicator);
    }

    /**
     * A null user, or a meet time that is missing or does not parse (getMeetTimeUnix gives 0),
     * leaves the info line empty; otherwise the date is shown in the device's date format.
     */
    @Override
    public void showCurrentInfo(UserInfo userInfo) {
        long meetTime = userInfo == null ? 0 : userInfo.getMeetTimeUnix();
        mInfoTv.setText(meetTime == 0 ? "" : getString(R.string.photomeet_we_meet_time,
                DateFormat.getDateFormat(this).format(new Date(meetTime))));
    }

    /**
     * Builds pages on demand from mUserInfos; each page is a centre-cropped ImageView that also
     * serves as the page key, which is why isViewFromObject compares identity.
     */
    private class MutualLoveAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUserInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView photo = new ImageView(WeMeetActivity.this);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(photo);
            // Pages load the 480 size image, larger than the 120 thumbnails of the meet row.
            ImageUtil.loadImageByUrl(WeMeetActivity.this, photo, CsManager.getDownCsUrlByRangeDen(mUserInfos.get(position).getmDentryId(),
                    CsManager.CS_FILE_SIZE.SIZE_480), ImageLoaderUtil.WE_MEET_PORTRAIT_OPTIONS);
            return photo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view here limits the container to the pages the ViewPager keeps.
            container.removeView((View) object);
        }
    }
}
