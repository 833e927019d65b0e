/*
 * Exercises the collections component end to end by firing its events through AppFactory with
 * key/value payloads, then checking both the returned maps and the favorites table in the test
 * server's data. seed adds three favorites, two owned by user 1001 and one by 2002, then signs
 * 1001 in, so every test acts as that owner; signOut undoes the sign-in. The tag-page test also
 * drives the tips popup on a launched activity. It idles the main looper so posted UI work runs
 * before each check.
 */
package com.nd.module_collections;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.module_collections.ui.activity.CollectionsTagActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionsComponentTest {

    @Before
    public void seed() {
        // f1 starts with the tag work, f2 with none, and f3 belongs to user 2002, so any request
        // naming f3 crosses owners.
        favorite("f1", 1001, "work");
        favorite("f2", 1001);
        favorite("f3", 2002, "theirs");
        Device.signIn(1001, "Alice");
    }

    @After
    public void signOut() {
        UCManager.getInstance().logout();
    }

    @Test
    public void favoriteTagsAreAddedAndEditedThroughTheService() {
        // Adding read to f1 returns the favorite's whole new tag list in order (work, read), not
        // just the added tag.
        assertEquals(Arrays.asList("work", "read"), trigger(CollectionsComponent.EVENT_ADD_FAVORITE_TAGS,
                "fav_ids", list("f1"), "tags", list("read")).get("tags"));
        // With two ids the reply's fav_id is f1, the first of the list. Afterwards f1 holds work,
        // read, later and f2 holds later.
        assertEquals("f1", trigger(CollectionsComponent.EVENT_ADD_FAVORITE_TAGS,
                "fav_ids", list("f1", "f2"), "tags", list("later")).get("fav_id"));
        assertEquals(Arrays.asList("later"), tags("f2"));
        // Editing removes work and appends home: work, read, later minus work plus home gives
        // read, later, home.
        assertEquals(Arrays.asList("read", "later", "home"), trigger(CollectionsComponent.EVENT_EDIT_FAVORITE_TAGS,
                "fav_ids", list("f1"), "add_tags", list("home"), "remove_tags", list("work")).get("tags"));
        // An empty add list with one removal applied to two favorites strips later from both,
        // leaving f1 with read, home and f2 empty.
        trigger(CollectionsComponent.EVENT_EDIT_FAVORITE_TAGS, "fav_ids", list("f1", "f2"), "add_tags", list(), "remove_tags", list("later"));
        assertEquals(Arrays.asList("read", "home"), tags("f1"));
        assertEquals(Collections.emptyList(), tags("f2"));
    }

    @Test
    public void refusedOrEmptyTagRequestsChangeNothing() {
        // f3 is owned by 2002, so the request for f2 and f3 is refused as a whole with a not-found
        // code, and f2 gets no tag either.
        MapScriptable refused = trigger(CollectionsComponent.EVENT_ADD_FAVORITE_TAGS, "fav_ids", list("f2", "f3"), "tags", list("mine"));
        assertEquals("COLLECTION/FAVORITE_NOT_FOUND", refused.get("code"));
        assertEquals(Collections.emptyList(), tags("f2"));
        // An empty tag list yields an empty reply for one id or several, and f1 stays at work.
        assertTrue(trigger(CollectionsComponent.EVENT_ADD_FAVORITE_TAGS, "fav_ids", list("f1"), "tags", list()).isEmpty());
        assertTrue(trigger(CollectionsComponent.EVENT_ADD_FAVORITE_TAGS, "fav_ids", list("f1", "f2"), "tags", list()).isEmpty());
        assertEquals(Arrays.asList("work"), tags("f1"));
    }

    @Test
    public void tipsAfterSavingOpenTheTagPageThatSavesTheFavoritesTags() {
        Activity saver = Device.launch();
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("fav_id", "f1");
        data.put("tags", list("work"));
        AppFactory.instance().triggerEvent(saver, CollectionsComponent.EVENT_SHOW_FAVORITE_TIPS, data);
        // Idling runs the posted work that shows the popup before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow tips = shadowOf(Device.app()).getLatestPopupWindow();
        assertTrue(tips.isShowing());

        // Clicking the add-tag row dismisses the tips and starts the tag page for f1, whose check
        // boxes list the favorite's current tags.
        tips.getContentView().findViewById(R.id.ll_addtag).performClick();
        assertFalse(tips.isShowing());
        final Activity tagPage = Device.nextActivity();
        assertTrue(tagPage instanceof CollectionsTagActivity);
        LinearLayout tags = (LinearLayout) tagPage.findViewById(R.id.collections_tags);
        assertEquals("work", ((CheckBox) tags.getChildAt(0)).getText().toString());
        ((CheckBox) tags.getChildAt(0)).setChecked(false);
        ((EditText) tagPage.findViewById(R.id.collections_tag_input)).setText("trip");
        // With work unchecked and trip added, only trip is selected. Save stores it, and the test
        // waits for the page to finish before reading the record.
        tagPage.findViewById(R.id.collections_tag_add).performClick();
        tagPage.findViewById(R.id.collections_tag_save).performClick();
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tagPage.isFinishing();
            }
        });
        assertEquals(Arrays.asList("trip"), tags("f1"));

        AppFactory.instance().triggerEvent(saver, CollectionsComponent.EVENT_SHOW_FAVORITE_TIPS, data);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow second = shadowOf(Device.app()).getLatestPopupWindow();
        assertTrue(second.isShowing());
        // Left untouched, the second tips popup closes on its own after three seconds of
        // main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(second.isShowing());
    }

    @SuppressWarnings("unchecked")
    private static MapScriptable trigger(String event, Object... fields) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        for (int i = 0; i < fields.length; i += 2) {
            data.put((String) fields[i], fields[i + 1]);
        }
        return AppFactory.instance().triggerEvent(Device.app(), event, data);
    }

    private static List<String> list(String... items) {
        // Gives a resizable list, unlike the fixed-size view Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(items));
    }

    private static void favorite(String favId, long uid, String... tags) {
        Map<String, Object> favorite = new HashMap<>();
        favorite.put("fav_id", favId);
        favorite.put("uid", uid);
        favorite.put("tags", list(tags));
        // Locks the server's data object while adding; tags takes the same lock for reading.
        synchronized (TestFactoryApplication.server.getData()) {
            TestFactoryApplication.server.getData().table("favorites").add(favorite);
        }
    }

    /**
     * Returns Object so the stored tags compare with the expected lists through List.equals.
     */
    private static Object tags(String favId) {
        synchronized (TestFactoryApplication.server.getData()) {
            return TestFactoryApplication.server.getData().find("favorites", "fav_id", favId).get("tags");
        }
    }
}
