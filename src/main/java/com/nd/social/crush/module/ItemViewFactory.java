package com.nd.social.crush.module;

import android.content.Context;

import com.nd.social.crush.module.crush.view.CrushItemView;
import com.nd.social.crush.module.org.view.MemberItemView;

/**
 * Both methods return CrushItemView2, so callers hold member rows and crush rows through one type.
 */
public class ItemViewFactory {

    public static CrushItemView2 createMemberItemView(Context context) {
        return new MemberItemView(context);
    }

    public static CrushItemView2 createCrushItemView(Context context) {
        return new CrushItemView(context);
    }
}
