/*
 * Shows the conversation list. It subscribes to ConversationListProvider's stream in onCreate and
 * hands each emitted list to the adapter on the main thread. It unsubscribes in onDestroy.
 */
package com.nd.module_im.im.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import com.nd.module_im.R;
import com.nd.module_im.im.conversationlist.ConversationItem;
import com.nd.module_im.im.conversationlist.ConversationListAdapter;
import com.nd.module_im.im.conversationlist.ConversationListProvider;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The page chat_list: the user's conversations, kept up to date.
 */
public class ChatListActivity extends AppCompatActivity {
    private static final String TAG = "ChatListActivity";
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_conversation_list);
        setTitle(R.string.im_chat_list_title);
        ListView list = (ListView) findViewById(R.id.im_conversation_list);
        // The empty view shows while the adapter has no items.
        list.setEmptyView(findViewById(R.id.im_conversation_empty));
        final ConversationListAdapter adapter = new ConversationListAdapter();
        list.setAdapter(adapter);
        // observeOn moves each emitted list to the main thread before it reaches the adapter.
        mSubscription = new ConversationListProvider().observeConversations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ConversationItem>>() {
                    @Override
                    public void call(List<ConversationItem> items) {
                        adapter.setItems(items);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // After an error the stream ends, so the list keeps its last items until
                        // the page is opened again.
                        Log.e(TAG, "the conversations cannot be shown", error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops updates to a destroyed page's adapter and releases the stream.
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
