package com.nd.sdp.android.ndvote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerFragment;
import com.nd.sdp.android.ndvote.module.votedetail.view.VoteDetailActivity;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteListActivity;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteView;
import com.nd.sdp.android.ndvote.module.votepublish.view.VotePublishActivity;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.stub.server.ServerData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoteComponentTest {
    /**
     * Page URI prefix; open() appends a page name and its query, such as "VoteList?scopeType=1".
     */
    private static final String PAGES = "cmp://com.nd.social.component.ndvote/";

    @Before
    public void signIn() {
        Device.signIn(1001, "Alice");
        // User 1002's nick name is what "Started by" lines and list rows show for votes it
        // published.
        put("users", record("uid", 1002, "nick_name", "Bob"));
    }

    @Test
    public void theListShowsTheVotingAndEndedVotesNewestFirstAndLoadsMoreWhenPulledUp() {
        // Twenty-one votes with status 3 and created_at 0 to 20 fill the voting tab, and "old"
        // with status 5 goes only to the ended tab.
        for (int i = 0; i < 21; i++) {
            put("votes", vote("v" + i, 1002, i, 3, 0, 0, 1, 2));
        }
        put("votes", vote("old", 1002, 0, 5, 0, 0, 1, 2));
        VoteListActivity list = openList("VoteList?scopeType=1");
        // Newest first, so the vote created at 20 leads. All 21 titles appear only after the
        // pull-up, with the vote created at 0 last.
        assertEquals("v20", titles(list, 0).get(0));
        pullUp(list);
        waitFor(() -> titles(list, 0).size() == 21);
        assertEquals("v0", titles(list, 0).get(20));
        // Switching to the ended tab fills the second fragment, page 1, which must list only the
        // status-5 vote.
        list.findViewById(R.id.votelist_voteEnd).performClick();
        waitFor(() -> titles(list, 1).equals(Collections.singletonList("old")));
    }

    @Test
    public void aGuestSeesOnlyTheVotesOfTheListsBizTypeWithTheirPublishersNames() {
        // Logging out makes the viewer a guest, and the bizType=news query must hide the "sport"
        // vote.
        UCManager.getInstance().logout();
        put("votes", with(vote("news", 1002, 2, 3, 0, 0, 1, 2), "biz_type", "news"));
        put("votes", with(vote("sport", 1002, 1, 3, 0, 0, 3, 4), "biz_type", "sport"));
        VoteListActivity list = openList("VoteList?scopeType=1&bizType=news");
        assertEquals(Collections.singletonList("news"), titles(list, 0));
        assertTrue(texts(row(list, "news")).contains("Bob"));
    }

    @Test
    public void votingFromAListRowShowsTheResults() {
        put("votes", vote("lunch", 1002, 1, 3, 0, 0, 11, 12));
        VoteListActivity list = openList("VoteList?scopeType=1");
        View row = row(list, "lunch");
        ((ViewGroup) row.findViewById(R.id.container)).getChildAt(1).performClick();
        row.findViewById(R.id.ndvote_dovote_btn).performClick();
        waitFor(() -> texts(row).contains("You have voted"));
        assertEquals(Arrays.asList(12L), choice("lunch", 1001));
        assertTrue(texts(row).contains("1  ( 100.0% )"));
    }

    @Test
    public void theDetailOpensFromARowOrByIdAndShowsResultBarsOnceVoted() {
        put("votes", vote("lunch", 1002, 1, 3, 0, 0, 11, 12));
        // User 1002 has already voted for option 11, and 1001 has not, so the detail still offers
        // "Pick and vote".
        put("vote_records", record("vote_id", "lunch", "uid", 1002, "it_ids", Arrays.asList(11)));
        VoteListActivity list = openList("VoteList?scopeType=1");
        row(list, "lunch").findViewById(R.id.votelist_item_root).performClick();
        Activity detail = Device.nextActivity();
        assertTrue(texts(detail).containsAll(Arrays.asList("lunch", "Started by Bob", "option 11", "Pick and vote")));

        // Once 1001 has voted for 12 as well, opening by id shows two votes, one per option, so
        // each bar reads 1 vote at 50.0%.
        put("vote_records", record("vote_id", "lunch", "uid", 1001, "it_ids", Arrays.asList(12)));
        Activity byId = open("VoteDetail?voteId=lunch");
        waitFor(() -> texts(byId).contains("1  ( 50.0% )"));
        assertTrue(texts(byId).containsAll(Arrays.asList("You have voted", "2 votes")));
    }

    @Test
    public void votingOnTheDetailUpdatesTheListRow() {
        // vote_type 1 lets the user pick more than one option, so picking children 0 and 2 records
        // [21, 23].
        put("votes", vote("trip", 1002, 1, 3, 1, 0, 21, 22, 23));
        VoteListActivity list = openList("VoteList?scopeType=1");
        row(list, "trip").findViewById(R.id.votelist_item_root).performClick();
        Activity detail = Device.nextActivity();
        ViewGroup options = (ViewGroup) detail.findViewById(R.id.vote_detail_voteOptionView).findViewById(R.id.container);
        options.getChildAt(0).performClick();
        options.getChildAt(2).performClick();
        detail.findViewById(R.id.ndvote_dovote_btn).performClick();
        waitFor(() -> texts(detail).contains("You have voted"));
        assertEquals(Arrays.asList(21L, 23L), choice("trip", 1001));
        // The list row's own VoteInfo is marked voted, showing that the detail's vote reaches the
        // list behind it.
        assertTrue(item(list, 0, "trip").isVoted());
    }

    @Test
    public void thePublisherDeletesHisVoteFromTheDetailAndTheListDropsIt() {
        put("votes", vote("mine", 1001, 2, 3, 0, 0, 1, 2));
        put("votes", vote("bobs", 1002, 1, 3, 0, 0, 3, 4));
        VoteListActivity list = openList("VoteList?scopeType=1");
        row(list, "bobs").findViewById(R.id.votelist_item_root).performClick();
        // The more menu at Menu.FIRST is hidden on another user's vote and visible on the
        // signed-in user's own vote.
        assertFalse(shadowOf(Device.nextActivity()).getOptionsMenu().findItem(Menu.FIRST).isVisible());
        row(list, "mine").findViewById(R.id.votelist_item_root).performClick();
        Activity detail = Device.nextActivity();
        assertTrue(shadowOf(detail).getOptionsMenu().findItem(Menu.FIRST).isVisible());
        shadowOf(detail).clickMenuItem(Menu.FIRST);
        ShadowDialog.getLatestDialog().findViewById(R.id.detail_moreDialog_deleteView).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Delete this vote?"));
        confirm.findViewById(R.id.dialog_rightBtn).performClick();
        // Confirming the delete closes the detail, shows a toast, removes the row from the server
        // and drops the title from the list.
        waitFor(detail::isFinishing);
        assertEquals("Vote deleted", ShadowToast.getTextOfLatestToast());
        assertNull(data().find("votes", "id", "mine"));
        assertEquals(Collections.singletonList("bobs"), titles(list, 0));
    }

    @Test
    public void aVoteOpenedByIdTakesItsScopeSoAScopeThreeVoteHidesTheMoreMenu() {
        // Scope type 3 on a vote opened by id hides the more menu, even though uid 1001 published
        // it.
        put("votes", with(vote("mine", 1001, 1, 3, 0, 0, 1, 2), "scope_type", 3));
        Activity detail = open("VoteDetail?voteId=mine");
        waitFor(() -> texts(detail).contains("option 1"));
        assertFalse(shadowOf(detail).getOptionsMenu().findItem(Menu.FIRST).isVisible());
    }

    /**
     * In the graphics mode of the start command, where decoding a picture file reads its
     * descriptor.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPublishedPictureVoteHasItsPicturesUploadedAndLeadsTheList() throws IOException {
        put("votes", vote("older", 1002, 1, 3, 0, 0, 1, 2));
        VoteListActivity list = openList("VoteList?scopeType=1");
        // Menu item 1 on the list opens the publish page, and menu item 1 on that page publishes.
        shadowOf(list).clickMenuItem(1);
        VotePublishActivity publish = (VotePublishActivity) Device.nextActivity();
        ((EditText) publish.findViewById(R.id.ndvote_publish_title)).setText("Best photo");
        publish.findViewById(R.id.ndvote_publish_options_type_picRadioBtn).performClick();
        pickPicture(publish, 0, picture("a.png"));
        pickPicture(publish, 1, picture("b.png"));
        publish.findViewById(R.id.ndvote_publish_deadline).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) picker.findViewById(R.id.ndvote_publish_datetimepicker_date)).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.ndvote_publish_dialog_confirm).performClick();
        shadowOf(publish).clickMenuItem(1);
        waitFor(publish::isFinishing);

        Map<String, Object> vote = data().find("votes", "title", "Best photo");
        assertEquals(1, vote.get("item_type"));
        assertTrue(((Number) vote.get("dead_line")).longValue() > System.currentTimeMillis());
        // Every option's item_image must name a dentry_id present in the files table, which shows
        // each picture was uploaded.
        for (Object item : (List<?>) vote.get("vote_items")) {
            assertNotNull(data().find("files", "dentry_id", ((Map<?, ?>) item).get("item_image")));
        }
        // The new vote leads the list ahead of the older one once publishing finishes.
        assertEquals(Arrays.asList("Best photo", "older"), titles(list, 0));
    }

    @Test
    public void aPictureThatCannotBeUploadedEndsThePublishingWithAMessage() throws IOException {
        VotePublishActivity publish = (VotePublishActivity) open("VotePublish?scopeType=1");
        ((EditText) publish.findViewById(R.id.ndvote_publish_title)).setText("Broken");
        publish.findViewById(R.id.ndvote_publish_options_type_picRadioBtn).performClick();
        pickPicture(publish, 0, picture("a.png"));
        pickPicture(publish, 1, picture("b.png"));
        // Clears the cache directory, where picture() wrote the files, so the publish page cannot
        // read the pictures it was given.
        for (File picked : publish.getCacheDir().listFiles()) {
            picked.delete();
        }
        shadowOf(publish).clickMenuItem(1);
        // The failed upload must leave the page open and write no vote to the server.
        waitFor(() -> "Something went wrong, try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
        assertNull(data().find("votes", "title", "Broken"));
    }

    @Test
    public void anOptionPictureOpensFullScreenWithItsName() {
        // itemType 1 gives each option a picture, so the row shows an image that can be tapped.
        put("votes", vote("photos", 1002, 1, 3, 0, 1, 41, 42));
        VoteListActivity list = openList("VoteList?scopeType=1");
        row(list, "photos").findViewById(R.id.item_pic_image_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The full-screen viewer is added as a fragment in the activity's content container, found
        // after the main looper runs.
        PhotoViewPagerFragment viewer = (PhotoViewPagerFragment) list.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(texts(viewer.getView()).contains("option 41"));
    }

    @Test
    public void onGetVoteViewAnswersAVoteViewShowingTheVote() {
        VoteInfo info = new VoteInfo();
        info.setId("lunch");
        info.setTitle("Lunch today?");
        info.setStatus(VoteInfo.STATUS_STARTED);
        VoteItem item = new VoteItem();
        item.setItemText("Noodles");
        info.setItems(Collections.singletonList(item));
        MapScriptable<String, Object> event = new MapScriptable<>();
        event.put("voteInfo", info);
        // Answers a map whose "voteView" entry is a VoteView showing the vote's title and options.
        MapScriptable<?, ?> answer = AppFactory.instance().triggerEvent(Device.app(), "onGetVoteView", event);
        View view = (View) answer.get("voteView");
        assertTrue(view instanceof VoteView);
        assertTrue(texts(view).containsAll(Arrays.asList("Lunch today?", "Noodles")));

        event.put("voteView", view);
        // Passing a view in the event makes the answer return that same instance rather than a new
        // one.
        assertSame(view, AppFactory.instance().triggerEvent(Device.app(), "onGetVoteView", event).get("voteView"));
    }

    @Test
    public void onDeleteVoteDeletesOnlyTheSignedInPublishersVote() {
        put("votes", vote("mine", 1001, 1, 3, 0, 0, 1, 2));
        put("votes", vote("bobs", 1002, 1, 3, 0, 0, 3, 4));
        // Deleting the signed-in user's own vote answers isSuccess true and removes the row.
        // Deleting another user's vote answers false, echoes the voteId and keeps the row.
        assertEquals(true, deleteEvent("mine").get("isSuccess"));
        assertNull(data().find("votes", "id", "mine"));
        MapScriptable<?, ?> refused = deleteEvent("bobs");
        assertEquals(false, refused.get("isSuccess"));
        assertEquals("bobs", refused.get("voteId"));
        assertNotNull(data().find("votes", "id", "bobs"));
    }

    @Test
    public void aVoteThatEndedOrWasDeletedSinceTheListLoadedRefusesTheVote() {
        put("votes", vote("ends", 1002, 2, 3, 0, 0, 1, 2));
        put("votes", vote("gone", 1002, 1, 3, 0, 0, 3, 4));
        VoteListActivity list = openList("VoteList?scopeType=1");
        // Changes the server after the list has loaded, so the rows still show the old state.
        // "ends" is set to status 5 and "gone" is removed, under the same lock that put() uses.
        synchronized (data()) {
            data().find("votes", "id", "ends").put("status", 5);
            data().table("votes").remove(data().find("votes", "id", "gone"));
        }

        View ends = row(list, "ends");
        ((ViewGroup) ends.findViewById(R.id.container)).getChildAt(0).performClick();
        ends.findViewById(R.id.ndvote_dovote_btn).performClick();
        // Voting on a vote that has since ended shows a toast and leaves the row not voted.
        waitFor(() -> "This vote has ended".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(ends).contains("You have voted"));

        View gone = row(list, "gone");
        ((ViewGroup) gone.findViewById(R.id.container)).getChildAt(0).performClick();
        gone.findViewById(R.id.ndvote_dovote_btn).performClick();
        // Voting on a vote that has since been deleted drops its row from the list and shows a
        // toast.
        waitFor(() -> titles(list, 0).equals(Collections.singletonList("ends")));
        assertEquals("This vote no longer exists", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListTheContainerEmbedsIsAFirstPageWithoutUpArrow() {
        // Builds the intent that the container would embed and starts it directly; that list has
        // no navigation icon, while one opened as a page does.
        Intent embedded = AppFactory.instance().getPage(Device.app(), new PageUri(PAGES + "VoteList?scopeType=1")).getIntent();
        VoteListActivity first = Robolectric.buildActivity(VoteListActivity.class, embedded).setup().get();
        assertNull(((android.support.v7.widget.Toolbar) first.findViewById(R.id.toolbar)).getNavigationIcon());
        VoteListActivity opened = (VoteListActivity) open("VoteList?scopeType=1");
        assertNotNull(((android.support.v7.widget.Toolbar) opened.findViewById(R.id.toolbar)).getNavigationIcon());
    }

    private static MapScriptable<?, ?> deleteEvent(String voteId) {
        MapScriptable<String, Object> event = new MapScriptable<>();
        event.put("voteId", voteId);
        return AppFactory.instance().triggerEvent(Device.app(), "onDeleteVote", event);
    }

    private static Activity open(String page) {
        // A plain started activity is the context that Device.openPage opens the page from.
        return Device.openPage(Robolectric.buildActivity(Activity.class).setup().get(), PAGES + page);
    }

    /**
     * Opens the list and waits for its first page of voting votes.
     */
    private static VoteListActivity openList(String page) {
        VoteListActivity list = (VoteListActivity) open(page);
        // Waits until the voting list has rows and its pull-to-refresh wrapper, two parents above
        // the ListView, has stopped refreshing.
        waitFor(() -> !listView(list, 0).getAdapter().isEmpty() && !((PullToRefreshListView) listView(list, 0).getParent().getParent()).isRefreshing());
        return list;
    }

    private static ListView listView(VoteListActivity activity, int page) {
        // Fragments are indexed by tab: 0 for voting and 1 for ended.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.ndvote_lsit_listview)).getRefreshableView();
    }

    private static VoteInfo item(VoteListActivity activity, int page, String title) {
        ListAdapter adapter = listView(activity, page).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof VoteInfo && title.equals(((VoteInfo) adapter.getItem(i)).getTitle())) {
                return (VoteInfo) adapter.getItem(i);
            }
        }
        return null;
    }

    private static List<String> titles(VoteListActivity activity, int page) {
        ListAdapter adapter = listView(activity, page).getAdapter();
        List<String> titles = new ArrayList<>();
        // An adapter not yet set gives an empty list, and items that are not VoteInfo, such as
        // headers or footers, are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof VoteInfo) {
                titles.add(((VoteInfo) adapter.getItem(i)).getTitle());
            }
        }
        return titles;
    }

    /**
     * The row of the voting list that shows the title.
     */
    private static View row(VoteListActivity activity, String title) {
        ListView listView = listView(activity, 0);
        // Searches only the child views that exist, the rows on screen; a row scrolled out of view
        // is not found and throws.
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (texts(listView.getChildAt(i)).contains(title)) {
                return listView.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Drags the voting list up from its end, as a finger does to load more.
     */
    private static void pullUp(VoteListActivity activity) {
        ListView listView = listView(activity, 0);
        // Scrolls near the last row so the wrapper treats the drag as a pull from the end.
        listView.setSelection(listView.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        View list = (View) listView.getParent().getParent();
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 340, 0));
        // Moves from y 340 up to y 20 in 20-pixel steps, 16 moves from 320 down to 20, all with
        // the same timestamp, then lifts at 20.
        for (int y = 320; y >= 20; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 20, 0));
    }

    /**
     * Taps the picture of the option row and picks the file in the system's picker.
     */
    private static void pickPicture(Activity publish, int row, File picture) {
        ViewGroup options = publish.findViewById(R.id.ndvote_publish_options_container);
        options.getChildAt(row).findViewById(R.id.ndvote_publish_options_list_item_pic).performClick();
        // The picture tap must start an ACTION_GET_CONTENT request, which is answered OK with a
        // file URI, as a picker would answer.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static File picture(String name) throws IOException {
        File file = new File(Device.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40 by 30 ARGB bitmap as a PNG at quality 100, which gives the publish page
            // a real picture file to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views and everything under them are skipped, as are empty texts; texts are
        // collected depth-first in child order.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Runs the main thread, its clock moving, until the condition holds.
     */
    private static void waitFor(Callable<Boolean> condition) {
        Device.waitFor(() -> {
            // Each poll first moves the main looper's clock by 100 ms, so delayed messages run
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /**
     * The options the user chose in the vote, from the server.
     */
    private static List<Long> choice(String voteId, long uid) {
        // Returns the option ids of the first record for this vote and uid, or null when the user
        // has no record.
        synchronized (data()) {
            for (Map<String, Object> record : data().table("vote_records")) {
                // uid and it_ids may be stored as Integer or Long, so both are read as Number
                // before comparing.
                if (voteId.equals(record.get("vote_id")) && ((Number) record.get("uid")).longValue() == uid) {
                    List<Long> ids = new ArrayList<>();
                    for (Object id : (List<?>) record.get("it_ids")) {
                        ids.add(((Number) id).longValue());
                    }
                    return ids;
                }
            }
        }
        return null;
    }

    /**
     * Reads arguments as alternating field and value, so an odd count throws and a non-String
     * field throws ClassCastException.
     */
    private static Map<String, Object> record(Object... fields) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            record.put((String) fields[i], fields[i + 1]);
        }
        return record;
    }

    private static Map<String, Object> with(Map<String, Object> record, String field, Object value) {
        // Changes the given map in place and returns it, so it can wrap vote() inline.
        record.put(field, value);
        return record;
    }

    /**
     * A vote of scope type 1 whose title is its id, with options of the ids given, named
     * "option <id>" (with a picture "pic<id>" in a picture vote).
     */
    private static Map<String, Object> vote(String id, long uid, long createdAt, int status, int voteType, int itemType, long... itemIds) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (long itemId : itemIds) {
            // Options get an item_image only when itemType is 1; otherwise the field is null.
            items.add(record("it_id", itemId, "item_name", "option " + itemId, "item_image", itemType == 1 ? "pic" + itemId : null));
        }
        // Every vote gets scope_type 1, which with() can replace. created_at is set as given, and
        // the list order follows it.
        return record("id", id, "title", id, "uid", uid, "created_at", createdAt, "status", status, "vote_type", voteType,
                "item_type", itemType, "scope_type", 1, "vote_items", items);
    }

    private static ServerData data() {
        return TestFactoryApplication.server.getData();
    }

    private static void put(String table, Map<String, Object> record) {
        synchronized (data()) {
            data().table(table).add(record);
        }
    }
}
