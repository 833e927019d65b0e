package com.nd.social.crush.module;

import android.content.Context;

import com.nd.social.crush.module.crush.view.CrushItemView;
import com.nd.social.crush.module.org.view.MemberItemView;

/**
 * Both methods return IItemView, so callers hold member rows and crush rows through one type.
 */
public class ItemViewFactory {

    public static IItemView createMemberItemView(Context context) {
        return new MemberItemView(context);
    }

    public static IItemView createCrushItemView(Context context) {
        return new CrushItemView(context);
    }
}
