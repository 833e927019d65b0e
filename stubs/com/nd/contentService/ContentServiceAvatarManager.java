package com.nd.contentService;

import android.widget.ImageView;

import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.stub.server.ServerClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Replacement of the vendor's avatar helper: the user's avatar from the content service, shown
 * by the image loader.
 */
public class ContentServiceAvatarManager {
    public static final String AVATAR_URL = "https://content.host.example/v0.1/avatars/";

    public static void displayAvatar(long uid, ImageView imageView) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppContextUtils.getContext()));
        }
        ImageLoader.getInstance().displayImage(ServerClient.redirect(AVATAR_URL + uid), imageView);
    }

    public static void displayAvatar(long uid, ImageView imageView, CsManager.CS_FILE_SIZE size) {
        displayAvatar(uid, imageView);
    }
}
