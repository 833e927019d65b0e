package com.nd.hy.android.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.hy.android.share.model.ShareInfo;

/**
 * Stand-in for the vendor share SDK: the share platforms are the apps on the device that take
 * shared text (ACTION_SEND), and sharing opens Android's chooser with the share's title, text and
 * link.
 */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager instance() {
        return INSTANCE;
    }

    public boolean isAnySharePlatform() {
        Context context = EleShareAppHelper.getInstance().getContext();
        return context != null && !context.getPackageManager().queryIntentActivities(sendIntent(), 0).isEmpty();
    }

    public void share(Context context, ShareInfo info) {
        Intent send = sendIntent()
                .putExtra(Intent.EXTRA_SUBJECT, info.getShareTitle())
                .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(info.getShareWeblink()) ? info.getShareContent()
                        : info.getShareContent() + " " + info.getShareWeblink());
        Intent chooser = Intent.createChooser(send, info.getSource());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    private static Intent sendIntent() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain");
    }
}
