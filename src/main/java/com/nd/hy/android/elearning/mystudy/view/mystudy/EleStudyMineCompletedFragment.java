package com.nd.hy.android.elearning.mystudy.view.mystudy;

import com.nd.hy.android.elearning.mystudy.view.base.BaseStudyTabFragment;

/**
 * The tab of the user's completed courses.
 */
public class EleStudyMineCompletedFragment extends BaseStudyTabFragment {

    @Override
    protected String getStatus() {
        return "finished";
    }
}
