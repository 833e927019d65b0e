package com.nd.hy.android.elearning.mystudy.view.mystudy;

import com.nd.hy.android.elearning.mystudy.view.base.BaseStudyTabFragment;

/**
 * The tab of the user's courses being learned.
 */
public class EleStudyMineLearningFragment extends BaseStudyTabFragment {

    @Override
    protected String getStatus() {
        return "learning";
    }
}
