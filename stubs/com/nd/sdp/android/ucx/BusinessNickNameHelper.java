package com.nd.sdp.android.ucx;

import android.content.Context;
import android.text.SpannableString;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the vendor's business nickname helper: a user's business nickname (a title shown
 * after the name) is the value under the uid in the data provider that the user component
 * registers in the container's data center as PROVIDER_NAME; without that provider there is none.
 */
public class BusinessNickNameHelper {
    public static final String PROVIDER_NAME = "com.nd.sdp.uc_component.business_nickname";

    public static List<IKvDataProvider> getBusinessNickNameProvider() {
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider(PROVIDER_NAME);
        return provider == null ? null : Collections.singletonList(provider);
    }

    /**
     * The user's business nickname, "" for none.
     */
    public static String getBusinessNickName(String uid) {
        List<IKvDataProvider> providers = getBusinessNickNameProvider();
        String nickName = providers == null ? null : providers.get(0).getString(uid);
        return nickName == null ? "" : nickName;
    }

    /**
     * The name as shown: the vendor's badge art is not in the program, so the text alone.
     */
    public static SpannableString getBusinessNickNameSpannableString(Context context, String nickName, int marginPx, int sizePx) {
        return new SpannableString(nickName);
    }
}
