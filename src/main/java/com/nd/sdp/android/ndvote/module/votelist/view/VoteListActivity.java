/*
 * Hosts two vote list pages, in progress and ended, in a ViewPager switched by two radio buttons,
 * and offers a menu action that opens the vote publishing screen. Both pages are built with the
 * same scope type, scope id and biz type and differ only in status. The radio click listener moves
 * the pager, and the page change listener checks the matching button, so tapping and swiping keep
 * the two in step.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.VoteAnalytics;
import com.nd.sdp.android.ndvote.base.BaseActivity;
import com.nd.sdp.android.ndvote.module.votepublish.view.VotePublishActivity;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票列表页面
 *
 */
public class VoteListActivity extends BaseActivity {

    private RadioGroup mRadioGroup;
    private ViewPager mContainer;
    private RadioButton mVotingRadioBtn;
    private RadioButton mVoteEndRadioBtn;

    private MenuItem mPublishMenu;

    private FragmentManager fm;

    private List<Fragment> fragmentslList = null;

    public VoteListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ndvote_vote_list_page);
        init(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu item id 1 is the id onOptionsItemSelected checks; order 200 sets its place among
        // other items.
        mPublishMenu = menu.add(0, 1, 200, getString(R.string.ndvote_lunch_vote));
        mPublishMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mPublishMenu.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the publish item as handled; any other item goes to the base class.
        if (item.getItemId() == 1) {
            handleOnPublishMenuEvent();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void init(Bundle savedInstanceState) {
        initView();
    }


    private void initView() {
        initTitleView(getResources().getString(R.string.ndvote_title_votelist));
        mContainer = (ViewPager) findView(R.id.votelist_container);
        fm = getSupportFragmentManager();
        fragmentslList = new ArrayList<Fragment>();
        // List order sets the page indexes: 0 is the in-progress list and 1 the ended list, and
        // the click and page listeners rely on this.
        fragmentslList.add(VoteFragment.newInstance(mScopeType, mScopeId, mBizType, VoteFragment.STATUS_VOTING_LIST));
        fragmentslList.add(VoteFragment.newInstance(mScopeType, mScopeId, mBizType, VoteFragment.STATUS_VOTEND_LIST));
        mContainer.setOnPageChangeListener(OnPageChangeListener());
        mContainer.setAdapter(new VoteFragmentPagerAdapter(fm,fragmentslList));
        mRadioGroup = (RadioGroup) findView(R.id.votelist_topGroup);
        mVotingRadioBtn = (RadioButton) findView(R.id.votelist_voting);
        mVoteEndRadioBtn = (RadioButton) findView(R.id.votelist_voteEnd);
        mVotingRadioBtn.setOnClickListener(OnRadioGroupClick());
        mVoteEndRadioBtn.setOnClickListener(OnRadioGroupClick());
        // Checking the in-progress button matches the pager's starting page 0.
        mVotingRadioBtn.setChecked(true);
    }
    private View.OnClickListener OnRadioGroupClick(){
        return new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                int checkId = view.getId();
                // Both buttons are set explicitly so that just one is checked, then the pager
                // moves to the matching page.
                if(checkId == R.id.votelist_voting){
                    mVoteEndRadioBtn.setChecked(false);
                    mVotingRadioBtn.setChecked(true);
                    mContainer.setCurrentItem(0);
                } else if(checkId == R.id.votelist_voteEnd){
                    mVotingRadioBtn.setChecked(false);
                    mVoteEndRadioBtn.setChecked(true);
                    mContainer.setCurrentItem(1);
                }
            }
        };

    }
    public ViewPager.OnPageChangeListener OnPageChangeListener(){
        return new ViewPager.OnPageChangeListener(){
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // Any index other than 0 or 1 is ignored, since only two pages exist.
                switch (i){
                    case 0:
                        // The button is checked only when it is not checked yet, so a page change
                        // caused by a tap doesn't set the same state again.
                        if(!mVotingRadioBtn.isChecked()){
                        mVotingRadioBtn.setChecked(true);
                        }
                        break;
                    case 1:
                        if(!mVoteEndRadioBtn.isChecked()){
                        mVoteEndRadioBtn.setChecked(true);
                        }
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
    }

    /**
     * Passes the list's scope type, scope id and biz type to the publishing screen under the same
     * key names the fragments use, then records the click for analytics.
     */
    protected void handleOnPublishMenuEvent() {

        // 发布投票入口选择
        Intent i = new Intent(VoteListActivity.this, VotePublishActivity.class);
        // 传递参数
        i.putExtra("scopeType", mScopeType);
        i.putExtra("scopeId", mScopeId);
        i.putExtra("bizType", mBizType);

        startActivity(i);

        VoteAnalytics.onStartVoteClick();

    }
}
