/*
 * Serves the IM pages to the app framework. getPage turns a page uri into an intent, and goPage
 * and goPageForResult launch what getPage returns, doing nothing when it is null. A chat page is
 * found by routing a placeholder message for the person's conversation through
 * DefaultMessageHandlerFactory, the same path a conversation row's click takes. The login and
 * logout events start and tear down the user's IM state.
 */
package com.nd.module_im.appFactoryComponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_im.IMDataSyncHelper;
import com.nd.module_im.chat.DefaultMessageHandlerFactory;
import com.nd.module_im.contactCache.ContactCacheManager;
import com.nd.module_im.im.activity.ChatListActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.SDPMessageImpl;

/**
 * The IM component (com.nd.social.im). Pages: chat_list, the user's conversations, and chat?id=uid,
 * the chat with a person, routed by the message handlers. At login it syncs the user's IM data;
 * at logout it forgets them.
 */
public class IMComponent extends ComponentBase {
    private static final String TAG = "IMComponent";
    public static final String PAGE_CHAT_LIST = "chat_list";
    public static final String PAGE_CHAT = "chat";

    @Override
    public void onInit() {
        // An ImageLoader configured earlier by the host is kept; only an uninitialised one gets
        // the default configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getContext()));
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_CHAT_LIST.equals(pageUri.getPageName())) {
            PageWrapper page = new PageWrapper(ChatListActivity.class.getName(), pageUri);
            page.setIntent(new Intent(context, ChatListActivity.class));
            return page;
        }
        String uid = pageUri.getParam().get("id");
        // Any other page name, or a chat without an id, yields no page.
        if (!PAGE_CHAT.equals(pageUri.getPageName()) || TextUtils.isEmpty(uid)) {
            return null;
        }
        IConversation conversation = _IMManager.instance.getConversation(uid, MessageEntity.PERSON);
        // The message has empty content and time 0; it only carries the conversation id and the
        // uid so the handler factory can pick the chat's route.
        SDPMessageImpl message = new SDPMessageImpl(conversation.getConversationId(), uid, "", 0);
        try {
            // toBlocking().first() waits on the caller's thread for the handler's first intent. An
            // empty or failing stream throws a RuntimeException, which is logged and gives a null
            // page.
            Intent intent = new DefaultMessageHandlerFactory().createHandler(message).getChatIntent(context)
                    .toBlocking().first();
            PageWrapper page = new PageWrapper(intent.getComponent().getClassName(), pageUri);
            page.setIntent(intent);
            return page;
        } catch (RuntimeException e) {
            Log.e(TAG, "no chat for " + pageUri.getPageUrl(), e);
            return null;
        }
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        PageWrapper page = getPage(context, pageUri);
        if (page == null) {
            return;
        }
        Intent intent = page.getIntent();
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Activity activity = callBackListener.getActivityContext();
        PageWrapper page = getPage(activity, pageUri);
        if (page != null) {
            // The result goes back to the listener's activity under its request code.
            activity.startActivityForResult(page.getIntent(), callBackListener.getRequestCode());
        }
    }

    @Override
    public void loginEvent(MapScriptable data) {
        // The uid arrives as an untyped value; it is turned into text and then into the long that
        // the sync takes.
        IMDataSyncHelper.startDataSync(getContext(), StringUtils.getLong(String.valueOf(data.get("uid"))));
    }

    @Override
    public void logOutEvent(MapScriptable data) {
        // Syncing stops before the IM session ends. The contact caches are then emptied, so the
        // next user's contacts are loaded afresh.
        IMDataSyncHelper.resetSyncing();
        _IMManager.instance.logout();
        ContactCacheManager.getInstance().clear();
    }

    @Override
    public void onDestroy() {
    }
}
