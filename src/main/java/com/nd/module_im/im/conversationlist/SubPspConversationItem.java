/*
 * A conversation list entry that stands for all subscription account conversations at once. It
 * starts from the newest one handed in by the item mapper. It reloads by filtering every
 * conversation down to subscriptions and taking the first. A click opens the subscription list
 * screen, and a long click offers a clear action that removes those conversations on the io
 * scheduler.
 */
package com.nd.module_im.im.conversationlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.nd.module_im.R;
import com.nd.module_im.im.activity.SubPspsActivity;
import com.nd.module_im.viewInterface.conversation.menu.ClearSubPspMenuItem;
import com.nd.module_im.viewInterface.conversation.menu.ConversationMenuDialog;
import com.nd.module_im.viewInterface.conversation.menu.ConversationMenuItem;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SubPspConversationItem extends BaseConversationItem {

    /**
     * -1 means not computed yet. getSortTime fills it lazily unless setSortTime has already set
     * it.
     */
    private long sortTime = -1;

    public SubPspConversationItem(IConversation lastPspConversation) {
        // The conversation must be present because getSortTime reads its last message time.
        ParamUtils.checkNotNull(lastPspConversation, "lastPspConversation == null");
        conversation = lastPspConversation;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    @Override
    public Observable<CharSequence> getTitle(Context context, int unused) {
        return Observable.just(context.getString(R.string.im_chat_sub_psp_group));
    }

    @Override
    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    @Override
    public void onClick(View view) {
        SubPspsActivity.start(view.getContext());
    }

    @Override
    public void loadIcon(ImageView imageView) {
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.chat_system_icon_subscription, imageView);
    }

    @Override
    public void onViewAttached(View itemView) {
    }

    @Override
    public boolean onLongClick(View v) {
        ArrayList<ConversationMenuItem> functions = new ArrayList<>();
        functions.add(new ClearSubPspMenuItem(this));
        ConversationMenuDialog.show(v.getContext(), functions);
        return true;
    }

    @Override
    protected Observable<List<IConversation>> loadConversations() {
        // Order matters: the list is filtered to subscriptions, empty results are dropped, and
        // then the first remaining conversation becomes this item's conversation.
        return getAllConversationsObservable()
                .map(new SubPspFilter(this))
                .filter(new NonEmptyFilter(this))
                .doOnNext(new LatestConversationUpdater(this));
    }

    @Override
    public boolean equals(Object another) {
        // Any two folder items are equal, which matches the single folder that the item mapper
        // builds.
        return another instanceof SubPspConversationItem;
    }

    @Override
    public Observable<Long> getLatestTime() {
        // Always reports time zero, not the time of the newest subscription message.
        return Observable.just(0L);
    }

    @Override
    public void clearSubPspConversations() {
        // Removal runs on the io scheduler. Completion of a value does nothing, and errors are
        // only printed.
        Observable.create(new SubPspConversationRemover(this))
                .subscribeOn(Schedulers.io())
                .subscribe(new DoneAction(this),
                    new ErrorAction(this));
    }

    @Override
    public long getSortTime() {
        if (sortTime != -1)
            return sortTime;
        // Keeps only the upper 32 bits of the last message time. For example, 0x0000000500000003
        // becomes 5.
        this.sortTime = conversation.getLastMsgTime() >> 32;
        return sortTime;
    }
}
