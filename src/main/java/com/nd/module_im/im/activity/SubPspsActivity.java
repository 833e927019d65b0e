/*
 * Shows the subscription-account conversations in their own list. Each emission of the IM
 * manager's conversation stream only triggers a fresh read from ConversationUtils; the emitted
 * list itself is not used. That read keeps conversations with a latest message, sorts them and
 * turns them into rows with ConversationFactoryImpl. The rows go to the list adapter on the main
 * thread until onDestroy unsubscribes.
 */
package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.nd.module_im.R;
import com.nd.module_im.im.conversationlist.ConversationFactoryImpl;
import com.nd.module_im.im.conversationlist.ConversationItem;
import com.nd.module_im.im.conversationlist.ConversationListAdapter;
import com.nd.module_im.im.util.ConversationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The conversations of the subscription accounts that the list folds into one row, latest first.
 */
public class SubPspsActivity extends AppCompatActivity {
    private Subscription mSubscription;

    public static void start(Context context) {
        Intent intent = new Intent(context, SubPspsActivity.class);
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_conversation_list);
        setTitle(R.string.im_chat_sub_psp_group);
        ListView list = (ListView) findViewById(R.id.im_conversation_list);
        list.setEmptyView(findViewById(R.id.im_conversation_empty));
        final ConversationListAdapter adapter = new ConversationListAdapter();
        list.setAdapter(adapter);
        final ConversationFactoryImpl factory = new ConversationFactoryImpl();
        mSubscription = _IMManager.instance.getObservableConversations()
                .map(new Func1<List<IConversation>, List<ConversationItem>>() {
                    @Override
                    public List<ConversationItem> call(List<IConversation> all) {
                        List<IConversation> conversations = new ArrayList<>();
                        for (IConversation conversation : ConversationUtils.getAllSubPspRecentConversation()) {
                            // Conversations without a latest message are left out, so accounts
                            // that never sent one get no row.
                            if (conversation.getLatestMessage() != null) {
                                conversations.add(conversation);
                            }
                        }
                        // Collections.sort relies on IConversation being Comparable; the order is
                        // its compareTo.
                        Collections.sort(conversations);
                        List<ConversationItem> items = new ArrayList<>();
                        for (IConversation conversation : conversations) {
                            try {
                                // A conversation the factory cannot turn into a row is skipped,
                                // and the rest of the list is still built.
                                items.add(factory.createItem(conversation));
                            } catch (ConversationFactoryImpl.ConversationException e) {
                                // a conversation of a kind the list does not show
                            }
                        }
                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ConversationItem>>() {
                    @Override
                    public void call(List<ConversationItem> items) {
                        // Runs on the main thread, after observeOn, so the adapter is touched only
                        // there.
                        adapter.setItems(items);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Without this, the IM manager's stream would keep updating the adapter of a destroyed
        // page.
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
