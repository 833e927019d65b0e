/*
 * Drives the photo meet component through its component URLs. startApp loads the seed records into
 * the test server's data and launches the app. open routes a URL from that launch activity and
 * builds the started page with Robolectric. Each test signs a user in, clicks through the pages
 * and waits for results in preferences, toasts, views or server tables. Every page built is kept
 * in mOpened so closeAndSignOut can destroy it, and some tests destroy a page themselves before
 * reopening it. find reads mData under its lock, and callers of record hold that lock.
 */
package com.nd.photomeet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.im.activity.ChatActivity;
import com.nd.photomeet.adapter.PeerImageAdapter;
import com.nd.photomeet.photo.PhotoChooseActivity;
import com.nd.photomeet.ui.activity.EncounterActivity;
import com.nd.photomeet.ui.activity.MyMeetActivity;
import com.nd.photomeet.ui.activity.WeMeetActivity;
import com.nd.photomeet.ui.util.PreferenceUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.stub.server.ServerData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk._IMManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo meet's jobs, from the start of the app through the container, the component, its pages and
 * the replacement server, on the records of src/test/resources/photomeet/seed.json: Alice (1001)
 * sees the photos of Erin, Bob, Carol and Dave; Bob, Carol and Dave like her, and she likes Dave.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoMeetTest {
    private static final long ALICE = 1001;
    private static final String MEET = "cmp://com.nd.sdp.photomeet/meet";
    private static final String MY_MEET = "cmp://com.nd.sdp.photomeet/myMeet";

    /**
     * Every controller built by next, so teardown can destroy the pages a test left open.
     */
    private final List<ActivityController<?>> mOpened = new ArrayList<>();
    /**
     * The activity Device.launch started; open routes every URL from it.
     */
    private Activity mSplash;
    /**
     * The test server's data, reloaded from seed.json before each test.
     */
    private ServerData mData;

    @Before
    public void startApp() throws IOException {
        mData = TestFactoryApplication.server.getData();
        mData.load(new File("src/test/resources/photomeet/seed.json"));
        mSplash = Device.launch();
    }

    /**
     * Closes the pages, whose receivers would otherwise stay registered with the process's
     * LocalBroadcastManager in the next tests, and signs out.
     */
    @After
    public void closeAndSignOut() {
        // Pages a test already destroyed itself are skipped.
        for (ActivityController<?> page : mOpened) {
            if (!page.get().isDestroyed()) {
                page.pause().stop().destroy();
            }
        }
        UCManager.getInstance().logout();
        // A null default restores the JVM's original zone after the login test pinned GMT+8.
        TimeZone.setDefault(null);
    }

    @Test
    public void browsingResumesAtTheLastPhotoSeenAndCountsTheViews() {
        signIn(ALICE, "Alice", false);
        // On the first visit the pager gets all four photos, Erin's first.
        ActivityController<EncounterActivity> meet = open(MEET, EncounterActivity.class);
        ViewPager pager = waitForPhotos(meet.get(), 4);
        assertEquals("photo-erin", page(pager).getTag());
        // The second child of the container has to be hidden before the photos are used.
        View spinner = ((ViewGroup) meet.get().findViewById(R.id.photo_meet_container)).getChildAt(1);
        waitFor(() -> spinner.getVisibility() == View.GONE);

        // Skipping Erin moves to Bob and records Bob as shown. After the page is destroyed, the
        // stored view count reaches 1.
        click(page(pager), R.id.photo_meet_unlike_btn);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> find("photomeet_shown", "user_id", ALICE, "anonym_id", "a-bob") != null);
        meet.pause().stop().destroy();
        waitFor(() -> PreferenceUtil.read(Device.app(), ALICE + "_view_images_total_number", 0) == 1);

        // Carol and Dave, handed out but not reached, come back after the last photo seen.
        ViewPager again = waitForPhotos(open(MEET, EncounterActivity.class).get(), 3);
        assertEquals("photo-bob", page(again).getTag());
        // Without any click, 800 ms of main-looper time moves the returning pager from Bob to
        // Carol.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("photo-carol", page(again).getTag());
    }

    @Test
    public void likingAPhotoShowsTheMatchWhenTheLikeIsMutualFromTheFirstVisitOn() {
        // A first-use sign-in doesn't wait for the photo id, so it is awaited here before the
        // guide is stepped through.
        signIn(ALICE, "Alice", true);
        waitFor(() -> !PreferenceUtil.read(Device.app(), ALICE + "_login_user_dentry_id", "").isEmpty());
        EncounterActivity meet = open(MEET, EncounterActivity.class).get();
        click(meet.getWindow().getDecorView(), R.id.tv_first_guide_view_next_step);
        click(meet.getWindow().getDecorView(), R.id.tv_second_guide_view_confirm);
        ViewPager pager = waitForPhotos(meet, 4);

        View erin = page(pager);
        // Erin doesn't like Alice, so the like only selects the button and advances, with no match
        // view.
        click(erin, R.id.photo_meet_like_btn);
        waitFor(() -> pager.getCurrentItem() == 1);
        assertTrue(erin.findViewById(R.id.photo_meet_like_btn).isSelected());
        assertFalse(meet.isGuideViewExist());

        // Bob likes Alice back, so this like shows the match view with his name and one of the
        // tips, and stores the like.
        click(page(pager), R.id.photo_meet_like_btn);
        waitFor(() -> Device.texts(meet).contains("Bob"));
        List<String> texts = Device.texts(meet);
        assertTrue(texts.toString(), texts.contains("A perfect pair!") || texts.contains("Say hello now!"));
        assertNotNull(find("photomeet_likes", "from_uid", ALICE, "to_uid", 1002));
        // The resume button closes the match view again.
        click(meet.getWindow().getDecorView(), R.id.photomeet_resume_btn);
        assertFalse(meet.isGuideViewExist());
    }

    @Test
    public void skippingGoesToTheNextPhotoUntilAllAreSeen() {
        signIn(ALICE, "Alice", false);
        EncounterActivity meet = open(MEET, EncounterActivity.class).get();
        ViewPager pager = waitForPhotos(meet, 4);
        // Each of the first three skips advances one page, to items 1, 2 and 3.
        for (int i = 1; i < 4; i++) {
            click(page(pager), R.id.photo_meet_unlike_btn);
            assertEquals(i, pager.getCurrentItem());
        }
        // Skipping the last photo keeps the pager on item 3 and shows the finished toast.
        click(page(pager), R.id.photo_meet_unlike_btn);
        assertEquals(3, pager.getCurrentItem());
        waitFor(() -> getString(R.string.photomeet_image_view_finish).equals(lastToast()));
    }

    @Test
    public void aReportIsCountedAndLocksTheReportedUserOut() {
        // Two earlier reports of Bob; record doesn't lock, so the lock is taken here.
        synchronized (mData) {
            record("photomeet_reports", "from_uid", 1003, "to_uid", 1002);
            record("photomeet_reports", "from_uid", 1004, "to_uid", 1002);
        }
        signIn(ALICE, "Alice", false);
        ActivityController<EncounterActivity> meet = open(MEET, EncounterActivity.class);
        ViewPager pager = waitForPhotos(meet.get(), 4);
        click(page(pager), R.id.photo_meet_unlike_btn);

        // Alice's report of Bob, confirmed in the popup, is the third on record and is stored with
        // his photo id.
        click(page(pager), R.id.photo_meet_inform_image_iv);
        View popup = shadowOf(Device.app()).getLatestPopupWindow().getContentView();
        click(popup, R.id.photomeet_inform_confirm_btn);
        waitFor(() -> getString(R.string.photomeet_inform_image_success).equals(lastToast()));
        assertNotNull(find("photomeet_reports", "from_uid", ALICE, "to_uid", 1002, "dentry_id", "photo-bob"));

        meet.pause().stop().destroy();
        UCManager.getInstance().logout();
        // Bob signs in straight through Device, without the helper's waits. Opening the meet page
        // shows him the locked-out dialog, whose exit button finishes the page.
        Device.signIn(1002, "Bob");
        EncounterActivity bobsMeet = open(MEET, EncounterActivity.class).get();
        waitFor(() -> Device.texts(bobsMeet).contains(getString(R.string.photomeet_inform_exit_text)));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.photomeet_inform_exit_btn);
        assertTrue(bobsMeet.isFinishing());
    }

    @Test
    public void sayingHiToAMatchOpensTheChat() {
        signIn(ALICE, "Alice", false);
        EncounterActivity meet = open(MEET, EncounterActivity.class).get();
        ViewPager pager = waitForPhotos(meet, 4);
        // Skipping Erin and then liking Bob makes a mutual like, so the match view appears.
        click(page(pager), R.id.photo_meet_unlike_btn);
        click(page(pager), R.id.photo_meet_like_btn);
        waitFor(meet::isGuideViewExist);

        // The match view's chat button opens the IM chat with 1002, and the chat is logged on the
        // server.
        click(meet.getWindow().getDecorView(), R.id.photomeet_chat_btn);
        assertEquals("1002", chatPartner());
        waitFor(() -> find("photomeet_chats", "user_id", ALICE, "to_user_id", 1002) != null);
    }

    @Test
    public void theFirstUseGuideAndThePhotoGateLeadToUploadingOnesPhoto() throws IOException {
        long frank = 1006;
        // Frank has no photo and no stored first-use flag, so the two-step guide shows.
        signIn(frank, "Frank", true);
        ActivityController<EncounterActivity> first = open(MEET, EncounterActivity.class);
        View root = first.get().getWindow().getDecorView();
        assertTrue(Device.texts(first.get()).contains(getString(R.string.photomeet_guide_first)));
        click(root, R.id.tv_first_guide_view_next_step);
        assertTrue(Device.texts(first.get()).contains(getString(R.string.photomeet_guide_second)));
        click(root, R.id.tv_second_guide_view_confirm);
        assertFalse(first.get().isGuideViewExist());
        first.pause().stop().destroy();

        // With 11 views written to Frank's count, the next visit shows the set-photo gate.
        PreferenceUtil.write(Device.app(), frank + "_view_images_total_number", 11);
        EncounterActivity meet = open(MEET, EncounterActivity.class).get();
        assertTrue(Device.texts(meet).contains(getString(R.string.photomeet_guide_set_photo)));
        click(meet.getWindow().getDecorView(), R.id.tv_second_guide_view_set_image);
        // The gate starts the chooser for a result. The chooser is built from that intent and
        // starts an ACTION_PICK picker of its own.
        ShadowActivity.IntentForResult choose = shadowOf(meet).getNextStartedActivityForResult();
        PhotoChooseActivity chooser = Robolectric.buildActivity(PhotoChooseActivity.class, choose.intent).setup().get();
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A three-byte temp .png is returned as the picked image. The chooser then finishes, and
        // its result code is passed on to the meet page, which starts uploading.
        File photo = File.createTempFile("frank", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(chooser.isFinishing());
        shadowOf(meet).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), null);
        assertTrue(Device.texts(meet).contains(getString(R.string.photomeet_uploading_image)));

        // The upload is done once Frank's photomeet_users record has a photo id. Its file is
        // stored as 1006.jpg, whatever the picked file's name.
        waitFor(() -> find("photomeet_users", "uid", frank) != null && find("photomeet_users", "uid", frank).get("dentry_id") != null);
        Map<String, Object> file = find("files", "dentry_id", find("photomeet_users", "uid", frank).get("dentry_id"));
        assertEquals("1006.jpg", file.get("name"));
        // Once the latest dialog closes, a new visit no longer shows the gate.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(Device.texts(open(MEET, EncounterActivity.class).get()).contains(getString(R.string.photomeet_guide_set_photo)));
    }

    @Test
    public void myMeetsShowWhoLikesMeMyMutualLikesAndMyPhoto() {
        signIn(ALICE, "Alice", false);
        MyMeetActivity myMeet = open(MY_MEET, MyMeetActivity.class).get();
        // Three people like Alice (Bob, Carol and Dave), and one like is mutual (Dave), as the
        // seed sets them.
        waitFor(() -> Device.texts(myMeet).contains("3 people like you") && Device.texts(myMeet).contains("We met: 1"));
        ImageView photo = (ImageView) myMeet.findViewById(R.id.photomeet_my_photo_iv);
        // The seed's photos are 16 pixels wide, the placeholders wider.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 16);
    }

    @Test
    public void weMetListsTheMutualLikesFromMyMeetsAndSaysHi() {
        signIn(ALICE, "Alice", false);
        MyMeetActivity myMeet = open(MY_MEET, MyMeetActivity.class).get();
        LinearLayout mutual = (LinearLayout) myMeet.findViewById(R.id.photomeet_mutual_love_ll);
        // The one mutual-like row is Dave (1004); it opens WeMeetActivity showing 1/1, and its
        // chat button chats with 1004.
        waitFor(() -> mutual.getChildCount() == 1);
        mutual.getChildAt(0).performClick();

        WeMeetActivity weMeet = next(WeMeetActivity.class).get();
        waitFor(() -> Device.texts(weMeet).contains("1/1"));
        click(weMeet.getWindow().getDecorView(), R.id.photomeet_we_meet_chat_btn);
        assertEquals("1004", chatPartner());
        waitFor(() -> find("photomeet_chats", "user_id", ALICE, "to_user_id", 1004) != null);
    }

    @Test
    public void theLoginFetchesTheUserTheUploadSessionAndTheTipsOnceADay() {
        // The default zone is pinned here and reset in closeAndSignOut.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        signIn(ALICE, "Alice", false);
        // The match tip is stored as the two config texts joined by a dash.
        waitFor(() -> "A perfect pair!-Say hello now!".equals(PreferenceUtil.read(Device.app(), "match_success_tip_content", ""))
                && !PreferenceUtil.read(Device.app(), "nobody_likes_tip_content", "").isEmpty());
        // The stored session equals the server's session record, and the path ends in Alice's id.
        Map<String, Object> session = find("photomeet_sessions", "uid", ALICE);
        assertEquals(session.get("session"), PreferenceUtil.read(Device.app(), ALICE + "_photo_meet_session", ""));
        assertEquals("/photomeet/1001", PreferenceUtil.read(Device.app(), ALICE + "_photo_meet_path", ""));
        assertEquals("photo-alice", PreferenceUtil.read(Device.app(), ALICE + "_login_user_dentry_id", ""));
        // The gender is written just after the photo id that signIn waits for.
        waitFor(() -> PreferenceUtil.read(Device.app(), ALICE + "_login_user_gender", 0) == 2);
        waitFor(() -> find("photomeet_access", "user_id", ALICE) != null);

        // The config fetch time is stored in milliseconds and must lie within a minute of now.
        long fetched = PreferenceUtil.read(Device.app(), "update_system_config_content", 0L);
        assertEquals(System.currentTimeMillis(), fetched, 60000);
        // After the server's tip text is changed, a second sign-in fetches nothing new: both the
        // fetch time and the tip stay as they were.
        synchronized (mData) {
            find("photomeet_sysconfig", "key", "MEET_SUCCESS_CONTENT").put("value", "Changed");
        }
        UCManager.getInstance().logout();
        signIn(ALICE, "Alice", false);
        assertEquals(fetched, PreferenceUtil.read(Device.app(), "update_system_config_content", 0L));
        assertEquals("A perfect pair!-Say hello now!", PreferenceUtil.read(Device.app(), "match_success_tip_content", ""));
    }

    /**
     * Signs the user in and waits for the login's upload session and, as the login's requests end
     * in any order, for a returning user's photo; firstUse false: the user saw the guide before.
     */
    private void signIn(long uid, String name, boolean firstUse) {
        if (!firstUse) {
            // Marks the guide as already seen, so the meet page opens straight onto the photos.
            PreferenceUtil.write(Device.app(), "first_enter_app", "false");
        }
        Device.signIn(uid, name);
        // A first-use caller doesn't wait for the photo id, since a new user such as Frank has
        // none.
        waitFor(() -> !PreferenceUtil.read(Device.app(), uid + "_photo_meet_session", "").isEmpty()
                && (firstUse || !PreferenceUtil.read(Device.app(), uid + "_login_user_dentry_id", "").isEmpty()));
    }

    private <T extends Activity> ActivityController<T> open(String url, Class<T> type) {
        // The page the route starts is turned into a running activity by next.
        AppFactory.instance().goPage(mSplash, url);
        return next(type);
    }

    private <T extends Activity> ActivityController<T> next(Class<T> type) {
        // Idles so the started intent is recorded, then takes it, checks its class, and builds the
        // page through create, start and resume. The second idle runs the work the page posted
        // while starting.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mOpened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The user of the chat that the IM component opened.
     */
    private String chatPartner() {
        // Builds the next started ChatActivity and looks its conversation up in the IM SDK to get
        // the chatter URI.
        String conversationId = next(ChatActivity.class).get().getIntent().getStringExtra(ChatActivity.EXTRA_CONVERSATION_ID);
        return _IMManager.instance.getConversation(conversationId).getChatterURI();
    }

    private static ViewPager waitForPhotos(Activity meet, int count) {
        ViewPager pager = (ViewPager) meet.findViewById(R.id.peer_image_vp);
        // Waits until the adapter is set and holds the given number of photos, for example 4 on a
        // first visit and 3 on a return.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == count);
        return pager;
    }

    /**
     * The current page of the pager (tagged with its photo's dentry id).
     */
    private static View page(ViewPager pager) {
        // Pages are found by tag, because ViewPager also keeps off-screen pages as children and
        // their order doesn't follow item positions.
        return pager.findViewWithTag(((PeerImageAdapter) pager.getAdapter()).getData().get(pager.getCurrentItem()).getmDentryId());
    }

    private static void click(View root, int id) {
        // performClick returns true only when a listener handled the click, so a view without one
        // fails here. Idling then runs what the click posted.
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) {
        Device.waitFor(condition);
    }

    private static String getString(int resId) {
        return Device.app().getString(resId);
    }

    private static String lastToast() {
        // Null until a toast has been shown; the toast's view is read as a TextView.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private Map<String, Object> find(String table, Object... fieldsAndValues) {
        synchronized (mData) {
            for (Map<String, Object> record : mData.table(table)) {
                boolean matches = true;
                for (int i = 0; i < fieldsAndValues.length; i += 2) {
                    // Values compare as strings, so 1002 matches a stored long, integer or string
                    // 1002 alike. The first record matching every pair is returned, or null if
                    // none does.
                    matches &= String.valueOf(fieldsAndValues[i + 1]).equals(String.valueOf(record.get((String) fieldsAndValues[i])));
                }
                if (matches) {
                    return record;
                }
            }
            return null;
        }
    }

    private void record(String table, Object... fieldsAndValues) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            record.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        // Adds without locking; callers hold mData's lock, as the report test does.
        mData.table(table).add(record);
    }
}
