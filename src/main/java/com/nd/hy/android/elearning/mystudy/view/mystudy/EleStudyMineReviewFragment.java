package com.nd.hy.android.elearning.mystudy.view.mystudy;

import com.nd.hy.android.elearning.mystudy.view.base.BaseStudyTabFragment;

/**
 * The tab of the user's courses waiting for the user's review.
 */
public class EleStudyMineReviewFragment extends BaseStudyTabFragment {

    @Override
    protected String getStatus() {
        return "reviewing";
    }
}
