/*
 * Base for one course tab. onCreateView builds a list of titles with an empty view.
 * onActivityCreated loads the tab's courses from MyStudyStore.requestCourses using the subclass's
 * status, and requestRefreshData reloads them. The pager code can attach the TabLayout.Tab through
 * setTab.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyCourse;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;

import java.util.List;

import rx.functions.Action1;

/**
 * A tab of the home: the user's courses of one status, loaded when it is created and on
 * requestRefreshData.
 */
public abstract class BaseStudyTabFragment extends Fragment {
    private TabLayout.Tab mTab;
    private ArrayAdapter<String> mAdapter;

    /**
     * The status of the tab's courses.
     */
    protected abstract String getStatus();

    public void setTab(TabLayout.Tab tab) {
        mTab = tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The empty view shows whenever the adapter holds no titles, including after a failed
        // load.
        View view = inflater.inflate(R.layout.ele_mystudy_fragment_tab, container, false);
        ListView list = (ListView) view.findViewById(R.id.ele_mystudy_tab_list);
        list.setEmptyView(view.findViewById(R.id.ele_mystudy_tab_empty));
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, once the list and its adapter exist.
        requestRefreshData();
    }

    public void requestRefreshData() {
        // Before onCreateView, the adapter is null, so a refresh requested that early does
        // nothing.
        if (mAdapter == null) {
            return;
        }
        MyStudyStore.get().requestCourses(getStatus()).subscribe(new Action1<List<EleMyStudyCourse>>() {
            @Override
            public void call(List<EleMyStudyCourse> courses) {
                // The store delivers on the main thread, so the adapter can change here. Clearing
                // first replaces the old titles instead of adding to them.
                mAdapter.clear();
                for (EleMyStudyCourse course : courses) {
                    mAdapter.add(course.getTitle());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On error, the list is emptied, so the empty view shows.
                mAdapter.clear();
            }
        });
    }
}
