/*
 * Tests the search-tag component over a tag tree held in the stub server's "search_tags" table.
 * start() adds two top-level tags and a tree under "Language", each with a parent id and sort
 * number, and some tests add more. The test page is opened through EleSearchTagComponent.goPage
 * and read by walking view trees: find and count match whole TextView texts, click climbs to the
 * nearest view with a click listener, and dialogView returns the last dialog fragment of a type.
 * The dialog tests watch the page's selected-tags line as tags are chosen, reset, and chosen
 * deeper in child dialogs.
 */
package com.nd.hy.android.search.tag;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.search.tag.config.EleSearchTagPlatform;
import com.nd.hy.android.search.tag.dialogfragment.ChildTagDialogFragment;
import com.nd.hy.android.search.tag.dialogfragment.TagDialogFragment;
import com.nd.hy.android.search.tag.view.TestActivity;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.stub.server.ServerData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The search-tag library: its component, built when a caller first needs it, its test page with
 * the category grid and the tag-filter dialog, on the tag tree of the tag service.
 */
@RunWith(RobolectricTestRunner.class)
public class EleSearchTagComponentTest {
    @Before
    public void start() {
        Device.launch();
        Device.signIn(1001, "Alice");
        // The tree: Language (t1) holds Java (t11) and Kotlin (t12); Java holds Java 8 (t111) and
        // Java 17 (t112); Java 17 holds 17.0.1 (t1121). Kotlin is added before Java but has the
        // higher sort number.
        tag("t1", null, "Language", 1);
        tag("t2", null, "Format", 2);
        tag("t12", "t1", "Kotlin", 2);
        tag("t11", "t1", "Java", 1);
        tag("t111", "t11", "Java 8", 1);
        tag("t112", "t11", "Java 17", 2);
        tag("t1121", "t112", "17.0.1", 1);
    }

    /**
     * Returns the stored map so a test can later remove that same row from the table.
     */
    private static Map<String, Object> tag(String id, String parent, String title, Object sort) {
        Map<String, Object> tag = new HashMap<>();
        tag.put("id", id);
        tag.put("parent_id", parent);
        tag.put("title", title);
        tag.put("sort_number", sort);
        ServerData data = TestFactoryApplication.server.getData();
        synchronized (data) {
            data.table("search_tags").add(tag);
        }
        return tag;
    }

    private static TestActivity openTestPage() {
        EleSearchTagComponent.getInstance().goPage(Device.app(), new PageUri("cmp://search-tag/main"));
        return (TestActivity) Device.nextActivity();
    }

    private static void waitForText(final View root, final String text) {
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text) != null;
            }
        });
    }

    private static TextView find(View view, String text) {
        // An invisible view skips its whole subtree, so hidden text never matches, unlike count,
        // which checks every view.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the whole text matches; "Java" does not match "Java 8".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int count(View view, String text) {
        // Counts matches in every view, visible or not.
        int count = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return count;
    }

    /**
     * Clicks the text, or the nearest view around it that listens for clicks.
     */
    private static void click(View root, String text) {
        // Precondition: the text is visible, since find returns null otherwise and the loop would
        // fail on it.
        View view = find(root, text);
        // Text cells often carry no listener themselves, so the climb goes up until a parent does.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The condition is true at once; the call is here for what Device.waitFor does besides
        // checking it, before the caller reads the page.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    /**
     * Clicks the arrow beside the text, which opens the tags under it.
     */
    private static void clickArrow(View root, String text) {
        // The arrow is an ImageView beside the text in its parent cell, and each ImageView there
        // is clicked.
        ViewGroup cell = (ViewGroup) find(root, text).getParent();
        for (int i = 0; i < cell.getChildCount(); i++) {
            if (cell.getChildAt(i) instanceof ImageView) {
                cell.getChildAt(i).performClick();
            }
        }
    }

    /**
     * The view of the dialog of that type shown last, null when none is.
     */
    private static View dialogView(FragmentActivity activity, Class<?> type) {
        View view = null;
        // All fragments are scanned and the last match kept, so a child dialog opened later wins
        // over an earlier one; a fragment with no view gives null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                view = fragment.getView();
            }
        }
        return view;
    }

    private static View waitForDialog(final FragmentActivity activity, final Class<?> type) {
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogView(activity, type) != null;
            }
        });
        // Read again after the wait because the wait gives back no value.
        return dialogView(activity, type);
    }

    private static String selected(Activity page) {
        return ((TextView) page.findViewById(R.id.ele_tag_test_selected)).getText().toString();
    }

    @Test
    public void componentStartsWhenFirstNeededAndShowsItsTestPage() {
        TestActivity page = openTestPage();
        waitForText(page.getWindow().getDecorView(), "Kotlin");
        // The base url is only known once the component has started, which goPage caused above.
        assertEquals("http://tag-gateway.host.example", EleSearchTagPlatform.getInstance().getBaseUrl());
        assertTrue(Device.texts(page).containsAll(java.util.Arrays.asList("Java", "Kotlin", "Filter by tags")));
    }

    @Test
    public void categoryGridShowsEighteenUntilMore() {
        // These 18 tags give the grid 20 entries, two more than the 18 it shows until More is
        // pressed.
        for (int i = 1; i <= 18; i++) {
            tag("f" + i, "t2", "Format " + i, i);
        }
        TestActivity page = openTestPage();
        View root = page.getWindow().getDecorView();
        waitForText(root, "Kotlin");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ele_tag_test_more).getVisibility());
        assertEquals(18, ((android.widget.GridView) page.findViewById(R.id.ele_tag_test_category)).getAdapter().getCount());
        click(root, "More");
        assertEquals(20, ((android.widget.GridView) page.findViewById(R.id.ele_tag_test_category)).getAdapter().getCount());
    }

    @Test
    public void choosingACategoryShowsItsSubTagsFromTheTree() {
        TestActivity page = openTestPage();
        View root = page.getWindow().getDecorView();
        waitForText(root, "Kotlin");
        click(root, "Java");
        // Java's children appear in the order Java 8, Java 17, joined by ", ".
        assertEquals("Java 8, Java 17", ((TextView) page.findViewById(R.id.ele_tag_test_children)).getText().toString());
        click(root, "Kotlin");
        assertEquals("No sub-tags", ((TextView) page.findViewById(R.id.ele_tag_test_children)).getText().toString());
    }

    @Test
    public void tagDialogChoosesResetsAndGoesIntoChildTags() {
        TestActivity page = openTestPage();
        click(page.getWindow().getDecorView(), "Filter by tags");
        View dialog = waitForDialog(page, TagDialogFragment.class);
        waitForText(dialog, "Kotlin");
        assertEquals("each group, also one without tags, starts with All", 2, count(dialog, "All"));
        click(dialog, "Java");
        assertEquals("Selected tags: t11", selected(page));
        // The arrow opens a child dialog with Java's children, and the arrow on Java 17 opens one
        // more level below it.
        clickArrow(dialog, "Java");
        View child = waitForDialog(page, ChildTagDialogFragment.class);
        waitForText(child, "Java 17");
        clickArrow(child, "Java 17");
        View grandChild = waitForDialog(page, ChildTagDialogFragment.class);
        waitForText(grandChild, "17.0.1");
        click(grandChild, "17.0.1");
        // Choosing a deeper tag replaces the choice of Java, so only t1121 stays.
        assertEquals("Selected tags: t1121", selected(page));

        // Reset clears the selection; choosing Java 17 afterwards yields only t112, not the
        // earlier t1121.
        click(dialog, "Reset");
        assertEquals("Selected tags: ", selected(page));
        clickArrow(dialog, "Java");
        child = waitForDialog(page, ChildTagDialogFragment.class);
        waitForText(child, "Java 17");
        click(child, "Java 17");
        assertEquals("a reset leaves no deeper choice", "Selected tags: t112", selected(page));
        click(dialog, "Done");
        // Done closes the tag dialog, so dialogView finds no view of its type.
        assertEquals(null, dialogView(page, TagDialogFragment.class));
    }

    @Test
    public void aDeeperChoiceUnderAnotherTagForgetsTheFirstOne() {
        // Gives Java 8 a child, so both Java 8 and Java 17 have a tag two levels down.
        tag("t1111", "t111", "Java 8u1", 1);
        TestActivity page = openTestPage();
        click(page.getWindow().getDecorView(), "Filter by tags");
        View dialog = waitForDialog(page, TagDialogFragment.class);
        waitForText(dialog, "Kotlin");
        // Chooses 17.0.1, then Java 8u1, each through two levels of arrows.
        for (String[] path : new String[][] {{"Java 17", "17.0.1"}, {"Java 8", "Java 8u1"}}) {
            clickArrow(dialog, "Java");
            View child = waitForDialog(page, ChildTagDialogFragment.class);
            waitForText(child, path[0]);
            clickArrow(child, path[0]);
            View grandChild = waitForDialog(page, ChildTagDialogFragment.class);
            waitForText(grandChild, path[1]);
            click(grandChild, path[1]);
        }
        // Only the last deeper choice stays; 17.0.1 under the other branch is dropped.
        assertEquals("Selected tags: t1111", selected(page));
        clickArrow(dialog, "Java");
        View child = waitForDialog(page, ChildTagDialogFragment.class);
        waitForText(child, "Java 17");
        click(child, "Java 17");
        assertEquals("Selected tags: t112", selected(page));
    }

    @Test
    public void tagDialogRetriesAfterAFailedLoad() {
        // A non-numeric sort number makes the tag load fail; the map is kept so the same row can
        // be removed.
        Map<String, Object> broken = tag("x", null, "Broken", "not a number");
        TestActivity page = openTestPage();
        click(page.getWindow().getDecorView(), "Filter by tags");
        View dialog = waitForDialog(page, TagDialogFragment.class);
        waitForText(dialog, "Loading failed, tap to retry");
        // Removed under the data lock; the retry then loads the good tree and shows Kotlin.
        synchronized (TestFactoryApplication.server.getData()) {
            TestFactoryApplication.server.getData().table("search_tags").remove(broken);
        }
        click(dialog, "Loading failed, tap to retry");
        waitForText(dialog, "Kotlin");
    }
}
