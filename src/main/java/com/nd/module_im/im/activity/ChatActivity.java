/*
 * Hosts any chat fragment. createIntent packs the conversation id, the fragment's class name and
 * the title; onCreate rebuilds the fragment from them and passes the conversation id to it as an
 * argument.
 */
package com.nd.module_im.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.nd.module_im.im.fragment.ChatFragment;

/**
 * The chat of a conversation: the fragment the route chose, under the title it built.
 */
public class ChatActivity extends AppCompatActivity {
    public static final String EXTRA_CONVERSATION_ID = "conversation_id";
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_TITLE = "title";

    public static Intent createIntent(Context context, String conversationId, Class<?> fragment, CharSequence title) {
        return new Intent(context, ChatActivity.class)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)
                .putExtra(EXTRA_FRAGMENT, fragment.getName())
                .putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getCharSequenceExtra(EXTRA_TITLE));
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment, and adding another would show it twice.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString(ChatFragment.ARG_CONVERSATION_ID, getIntent().getStringExtra(EXTRA_CONVERSATION_ID));
            // Fragment.instantiate creates the class by name, so it must be a Fragment subclass
            // with a public no-argument constructor.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT), arguments);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        }
    }
}
