package com.nd.android.weiboui.widget.weibo;

import com.nd.android.weiboui.bean.MicroblogInterActionExt;

/**
 * What cards of interactions (a praise of a post) take.
 */
public class MicroblogViewActions {

    public interface Listener {
        void setMicroblogInterAction(MicroblogInterActionExt interAction);
    }
}
