/*
 * Lets the user search goods from a screen that lists past search keywords, kept per user in
 * PreferenceStore under a key built from RECORD_KEY and the user id. onCreate runs iniView before
 * iniData, because iniData fills mLvKeywords and hides mFootClearView, both created in iniView.
 * The listener classes get this activity, and saveRecord writes mSearchWordsList back under
 * mRecordKey. onResume schedules ShowKeyboardTask on a new Timer after 200 ms, and onPause cancels
 * it.
 */
package com.nd.android.store.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.nd.android.skin.compat.SkinSearchView;
import com.nd.android.store.R;
import com.nd.android.store.core.EventReporter;
import com.nd.android.store.core.PreferenceStore;
import com.nd.android.store.view.adapter.KeywordsAdapter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 商品搜索
 */
public class NewStoreSearchActivity extends NewStoreBaseActivity {

    /**
     * Prefix for the preference key; iniSearchRecord appends the user id, so each account keeps
     * its own history.
     */
    private static final String RECORD_KEY = "SEARCH_RECORD";
    private String mRecordKey;
    private ListView mLvKeywords;
    private Toolbar mToolbar;
    private Button mBtnClear;
    private Timer mTimer;

    /**
     * Built with this at field initialization, before any view exists; it is handed to the adapter
     * in iniData.
     */
    private KeywordsAdapter.OnKeywordDeleteListener mDeleteListener = new SearchHistoryCallback(this);

    /**
     * The keyword list given to the adapter and written by saveRecord; after iniData it is never
     * null.
     */
    ArrayList<String> mSearchWordsList;
    KeywordsAdapter mKeywordsAdapter;
    View mFootClearView;
    SkinSearchView mSearchView;

    public NewStoreSearchActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 初始化数据源
     */
    private void iniData() {
        iniSearchRecord();


        mKeywordsAdapter = new KeywordsAdapter(this, mDeleteListener);
        mKeywordsAdapter.setKeywords(mSearchWordsList);
        mLvKeywords.setAdapter(mKeywordsAdapter);

        // The footer with the clear button was added in iniView; with no saved keywords it is
        // hidden.
        if (mSearchWordsList.size() == 0) {
            mFootClearView.setVisibility(View.GONE);
        }

    }

    private void iniSearchRecord() {
        // A guest gets the fixed key "SEARCH_RECORD0", so all guest sessions share one history.
        if (!UCManager.getInstance().isGuest()) {
            mRecordKey = RECORD_KEY + UCManager.getInstance().getCurrentUser().getUser().getUid();
        } else {
            mRecordKey = RECORD_KEY + 0;
        }

        mSearchWordsList = PreferenceStore.getInstance(this).getSearchWords(mRecordKey);

        // No saved record yields null, which is replaced by an empty list so the size check and
        // adapter never see null.
        if (mSearchWordsList == null) {
            mSearchWordsList = new ArrayList<String>();
        }

    }

    /**
     * 初始化布局
     */
    private void iniView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mLvKeywords = (ListView) findViewById(R.id.lv_store_keywords);


        setSupportActionBar(mToolbar);

        mSearchView = (SkinSearchView) findViewById(R.id.store_search);
        // Setting the close button's width to 0 keeps it in the layout but takes up no space.
        mSearchView.findViewById(R.id.search_close_btn).getLayoutParams().width = 0;
        // Shows the search view expanded, with its text field, instead of as an icon.
        mSearchView.setIconified(false);

        mSearchView.setOnQueryTextListener(new SearchQueryListener(this));

        mFootClearView = View.inflate(this, R.layout.store_search_keyword_foot, null);
        mBtnClear = (Button) mFootClearView.findViewById(R.id.btn_clear);

        // iniView runs before iniData, so the footer is added before setAdapter is called.
        mLvKeywords.addFooterView(mFootClearView);

        mBtnClear.setOnClickListener(new ClearKeywordsClickListener(this));

        mLvKeywords.setOnItemClickListener(new KeywordItemClickListener(this));

    }

    /**
     * 保存搜索记录
     */
    final void saveRecord() {
        // Uses mRecordKey, which is set only in iniSearchRecord, so this must run after iniData.
        PreferenceStore.getInstance(this).saveSearchWords(mRecordKey, mSearchWordsList);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_goods_search_activity);
        EventReporter.getInstance().reportEvent(this, "social_shop_goodsSearch_view");
        iniView();

        iniData();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 延迟200ms执行
        mTimer = new Timer();
        // A new Timer is created on every resume; onPause cancels it and clears the field, which
        // drops a pending keyboard task if the screen leaves within 200 ms.
        mTimer.schedule(new ShowKeyboardTask(this), 200L);

        mSearchView.setFocusable(true);
        mSearchView.requestFocus();
    }

    @Override
    protected void onPause() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onPause();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

}
