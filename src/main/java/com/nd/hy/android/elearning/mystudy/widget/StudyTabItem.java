package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * The custom view of a tab of the home: its title, highlighted while its page is shown.
 */
public class StudyTabItem {
    private final View mTabView;
    private final TextView mTitle;

    public StudyTabItem(Context context) {
        mTabView = LayoutInflater.from(context).inflate(R.layout.ele_mystudy_tab_item, null);
        mTitle = (TextView) mTabView.findViewById(R.id.ele_mystudy_tab_title);
    }

    public View getTabView() {
        return mTabView;
    }

    public void setTabTitle(String title) {
        mTitle.setText(title);
    }

    public void setTextSelect(boolean select) {
        mTitle.setSelected(select);
    }
}
