package com.nd.hy.android.elearning.mystudy.view.mystudy;

import com.nd.hy.android.elearning.mystudy.view.base.BaseStudyTabFragment;

/**
 * The tab of the user's courses whose enrolment is under way.
 */
public class EleMyStudyEnrollUnderwayFragment extends BaseStudyTabFragment {

    @Override
    protected String getStatus() {
        return "enrolling";
    }
}
