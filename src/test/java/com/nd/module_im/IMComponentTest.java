/*
 * Tests the IM component against a stub IM service and the test server. seed resets the sync flag,
 * clears IMServiceData and fills it with users, four conversations with their last messages, a
 * friendship, a group and two subscribed official accounts, all for user 1001. Each test then
 * signs 1001 in, which pulls that data into the IM SDK singletons. It then checks the SDK state,
 * the chat list and chat pages opened by component URLs, or the intents that message handlers
 * build. Conversations on screen are ordered by their message times, given as offsets from T.
 * signOut logs out after every test.
 */
package com.nd.module_im;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.module_im.chat.DefaultMessageHandlerFactory;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.activity.SubPspsActivity;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.ChatFragment_System;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.smartcan.appfactory.script.webkit.WebViewActivity;
import com.nd.stub.im.IMServiceData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempUpdateManager;
import nd.sdp.android.im.sdk.im.message.SDPMessageImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IMComponentTest {
    private static final long T = 1700000000;

    @Before
    public void seed() {
        // Clears the sync state left by an earlier test, because a sign-in syncs only once until
        // logout.
        IMDataSyncHelper.resetSyncing();
        IMServiceData.clear();
        user(1002, "Bob");
        user(1003, "Carol");
        // The message times rank the list: c1 at T+30, c2 at T+20, c4 at T+15 and c3 at T+10.
        conversation("c1", "PERSON", "1002", "hello Alice", T + 30);
        conversation("c2", "GROUP", "501", "meeting moved", T + 20);
        conversation("c3", "PUBLIC_NUMBER", "psp1", "weekly news", T + 10);
        conversation("c4", "PUBLIC_NUMBER", "psp2", "sale today", T + 15);
        IMServiceData.add("im_friends", record("uid", 1001, "friend_uid", 1002));
        // The group's join policy 2 is stored with the group and read back unchanged by the login
        // test.
        IMServiceData.add("im_groups", record("gid", 501, "name", "Project team", "members", Arrays.asList(1001, 1003), "join_policy", 2));
        IMServiceData.add("im_official_accounts", record("conv_id", "c3", "name", "News", "type", "TYPE_SUB", "subscribers", Arrays.asList(1001)));
        IMServiceData.add("im_official_accounts", record("conv_id", "c4", "name", "Shop", "type", "TYPE_SUB", "subscribers", Arrays.asList(1001)));
    }

    @After
    public void signOut() {
        UCManager.getInstance().logout();
    }

    @Test
    public void loginSyncsTheUsersImDataOnceUntilLogout() {
        Device.signIn(1001, "Alice");
        // Sign-in fills the SDK with the four seeded conversations, the group with its join
        // policy, and both subscriptions.
        assertEquals(4, _IMManager.instance.getAllConversations().size());
        assertEquals("Project team", GroupInnerUtil.INSTANCE.getGroup(501).getGroupName());
        assertEquals(2, JoinPolicyTempUpdateManager.INSTANCE.getJoinPolicy(501));
        assertEquals(2, MyOfficialAccounts.INSTANCE.getSubscribeListByPage(OfficialAccountType.TYPE_SUB, 0, -1).size());
        // The friend's profile reaches the user cache asynchronously, so its nickname is polled
        // rather than read once.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                User friend = User.getUserDetailFromCache(1002, null);
                return friend != null && "Bob".equals(friend.getNickName());
            }
        });

        // c5, added after the sync, stays unseen by a repeated sign-in. Logout empties the SDK,
        // and the next sign-in syncs again, giving 5.
        conversation("c5", "PERSON", "1003", "later", T + 40);
        Device.signIn(1001, "Alice");
        assertEquals(4, _IMManager.instance.getAllConversations().size());
        UCManager.getInstance().logout();
        assertTrue(_IMManager.instance.getAllConversations().isEmpty());
        Device.signIn(1001, "Alice");
        assertEquals(5, _IMManager.instance.getAllConversations().size());
    }

    @Test
    public void chatListFoldsSubscriptionsDropsExpiredConversationsAndClearsTheFolder() {
        // c6, Carol's, is the newest and expires 1.5 seconds from now. c7 gets no message and so
        // never shows.
        conversation("c6", "PERSON", "1003", "temporary", T + 50);
        conversation("c7", "PERSON", "1004", null, 0);
        IMServiceData.select("im_conversations", "conversation_id", "c6").get(0).put("end_time", System.currentTimeMillis() + 1500);
        Device.signIn(1001, "Alice");
        final Activity page = Device.openPage(Device.app(), "cmp://com.nd.social.im/chat_list");
        // The list first reads Carol, Bob, Project team and then the folded subscriptions, whose
        // newest message is at T+15. Once c6 expires, Carol drops out.
        waitForTitles(page, "Carol", "Bob", "Project team", "Subscriptions");
        waitForTitles(page, "Bob", "Project team", "Subscriptions");

        ListView list = (ListView) page.findViewById(R.id.im_conversation_list);
        // Row 2 is the subscriptions folder; it opens SubPspsActivity, which lists Shop (T+15)
        // before News (T+10).
        list.getChildAt(2).performClick();
        Activity folder = Device.nextActivity();
        assertTrue(folder instanceof SubPspsActivity);
        waitForTitles(folder, "Shop", "News");

        // The first item of the long-press menu clears the folder: its row vanishes and c3 is
        // removed from the SDK.
        list.getChildAt(2).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        waitForTitles(page, "Bob", "Project team");
        assertNull(_IMManager.instance.getConversation("c3"));
    }

    @Test
    public void chatListShowsAtMostThreeHundredConversations() {
        // 305 conversations at T+0 to T+304 exceed the list's cap of 300, and the newest, file
        // 304, heads the list.
        for (int i = 0; i < 305; i++) {
            conversation("many" + i, "FILE_ASSISTANT", "files" + i, "file " + i, T + i);
        }
        Device.signIn(1001, "Alice");
        Activity page = Device.openPage(Device.app(), "cmp://com.nd.social.im/chat_list");
        final ListView list = (ListView) page.findViewById(R.id.im_conversation_list);
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 300;
            }
        });
        assertEquals("file 304", ((TextView) list.getChildAt(0).findViewById(R.id.im_conversation_content)).getText().toString());
    }

    @Test
    public void chatPageOpensThePersonsChatUnderTheirName() {
        Device.signIn(1001, "Alice");
        // id=1002 opens Bob's person chat, titled with his nickname and showing his message.
        // Without an id the URL opens no page, so openPage returns null.
        Activity chat = Device.openPage(Device.app(), "cmp://com.nd.social.im/chat?id=1002");
        assertTrue(chat instanceof ChatActivity);
        assertEquals("Bob", chat.getTitle().toString());
        assertEquals(ChatFragment.class.getName(), chat.getIntent().getStringExtra(ChatActivity.EXTRA_FRAGMENT));
        assertTrue(Device.texts(chat).contains("Bob: hello Alice"));
        assertNull(Device.openPage(Device.app(), "cmp://com.nd.social.im/chat"));
    }

    @Test
    public void messagesAreRoutedByTheKindOfTheirConversation() {
        conversation("c8", "APP_AGENT", "agent1", "approved", T + 60);
        conversation("c9", "APP_AGENT", "agent2", "news", T + 70);
        IMServiceData.add("im_agents", record("uri", "agent1", "name", "Leave helper"));
        IMServiceData.add("im_agents", record("uri", "agent2", "name", "Portal", "url", "https://portal.example/app"));
        Device.signIn(1001, "Alice");

        // A group conversation takes the group's name as title, whatever the sender.
        Intent group = route("c2", "1003");
        assertEquals("Project team", group.getCharSequenceExtra(ChatActivity.EXTRA_TITLE).toString());
        assertEquals(ChatFragment.class.getName(), group.getStringExtra(ChatActivity.EXTRA_FRAGMENT));
        // Agent conversations take their title from im_agents. An agent with a url opens
        // WebViewActivity on that url instead of a chat.
        Intent agent = route("c8", "agent1");
        assertEquals("Leave helper", agent.getCharSequenceExtra(ChatActivity.EXTRA_TITLE).toString());
        Intent app = route("c9", "agent2");
        assertEquals(WebViewActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("https://portal.example/app", app.getStringExtra(WebViewActivity.EXTRA_URL));
        // A conversation id the SDK doesn't know falls back to the system-messages fragment and
        // title.
        Intent unknown = route("gone", "x");
        assertEquals(ChatFragment_System.class.getName(), unknown.getStringExtra(ChatActivity.EXTRA_FRAGMENT));
        assertEquals("System messages", unknown.getCharSequenceExtra(ChatActivity.EXTRA_TITLE).toString());
    }

    private static Intent route(String conversationId, String sender) {
        // Wraps the pair in an empty-text message with time 0 and lets the default factory choose
        // its handler. It then blocks until the handler's observable emits its first intent.
        return new DefaultMessageHandlerFactory().createHandler(new SDPMessageImpl(conversationId, sender, "", 0))
                .getChatIntent(Device.app()).toBlocking().first();
    }

    /**
     * Polls until the visible rows' titles equal the given ones exactly and in order. Only
     * laid-out child views are read, not the whole adapter.
     */
    private static void waitForTitles(final Activity page, String... titles) {
        final List<String> expected = Arrays.asList(titles);
        final ListView list = (ListView) page.findViewById(R.id.im_conversation_list);
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = new ArrayList<>();
                for (int i = 0; i < list.getChildCount(); i++) {
                    shown.add(((TextView) list.getChildAt(i).findViewById(R.id.im_conversation_title)).getText().toString());
                }
                return shown.equals(expected);
            }
        });
    }

    private static void conversation(String id, String entity, String chatter, String text, long time) {
        IMServiceData.add("im_conversations", record("conversation_id", id, "uid", 1001, "entity", entity, "chatter_uri", chatter));
        // A null text stores the conversation without any message, as for c7.
        if (text != null) {
            IMServiceData.add("im_messages", record("conversation_id", id, "sender", chatter, "text", text, "time", time));
        }
    }

    private static void user(long uid, String name) {
        // Users go to the test server's users table, under its data lock, not to IMServiceData.
        synchronized (TestFactoryApplication.server.getData()) {
            TestFactoryApplication.server.getData().table("users").add(record("uid", uid, "nick_name", name));
        }
    }

    /**
     * Builds a record from alternating keys and values; keys must be Strings, and an odd count
     * fails on the last key.
     */
    private static Map<String, Object> record(Object... fields) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            record.put((String) fields[i], fields[i + 1]);
        }
        return record;
    }
}
