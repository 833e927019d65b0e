package com.nd.sdp.android.ndvote;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteListActivity;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoteComponentTest {
    private static final String PAGES = "cmp://com.nd.social.component.ndvote/";

    @Before
    public void signIn() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Device.signIn(1001, "Alice");
        put("users", record("uid", 1002, "nick_name", "Bob"));
    }

    @Test
    public void theListShowsTheVotingAndEndedVotesOfItsScopePageByPage() {
        for (int i = 0; i < 21; i++) {
            put("votes", vote("v" + i, 1002, i, 3, 0, 0, 1, 2));
        }
        put("votes", vote("old", 1002, 0, 5, 0, 0, 1, 2));
        VoteListActivity list = (VoteListActivity) open("VoteList?scopeType=1");
        try { waitFor(() -> { View v = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ndvote_lsit_listview); System.out.println("PTR " + v.getScrollY() + " " + ((PullToRefreshListView) v).isRefreshing() + " attached " + v.isAttachedToWindow() + " shown " + v.isShown() + " " + v.getWidth()); return titles(list, 0).size() == 20;}); } finally { System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + titles(list, 0) + titles(list, 1)); }
        assertEquals("v20", titles(list, 0).get(0));
        assertEquals(Arrays.asList("old"), titles(list, 1));
    }

    private static Activity open(String page) {
        return Device.openPage(Robolectric.buildActivity(Activity.class).setup().get(), PAGES + page);
    }

    private static List<String> titles(VoteListActivity activity, int page) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        ListView listView = ((PullToRefreshListView) fragment.getView().findViewById(R.id.ndvote_lsit_listview)).getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof VoteInfo) {
                titles.add(((VoteInfo) adapter.getItem(i)).getTitle());
            }
        }
        return titles;
    }

    /**
     * Runs the main thread, its clock moving, until the condition holds.
     */
    private static void waitFor(Callable<Boolean> condition) {
        Device.waitFor(() -> {
            long a = System.currentTimeMillis(), b = android.os.SystemClock.uptimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            return condition.call();
        });
    }

    private static Map<String, Object> record(Object... fields) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            record.put((String) fields[i], fields[i + 1]);
        }
        return record;
    }

    /**
     * A vote of scope type 1 whose title is its id, with options of the ids given (named "option
     * <id>").
     */
    private static Map<String, Object> vote(String id, long uid, long createdAt, int status, int voteType, int itemType, long... itemIds) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (long itemId : itemIds) {
            items.add(record("it_id", itemId, "item_name", "option " + itemId, "item_image", itemType == 1 ? "pic" + itemId : null));
        }
        return record("id", id, "title", id, "uid", uid, "created_at", createdAt, "status", status, "vote_type", voteType,
                "item_type", itemType, "scope_type", 1, "vote_items", items);
    }

    private static void put(String table, Map<String, Object> record) {
        synchronized (TestFactoryApplication.server.getData()) {
            TestFactoryApplication.server.getData().table(table).add(record);
        }
    }
}
