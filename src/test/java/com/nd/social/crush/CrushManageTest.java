/*
 * Tests the crush management page, CrushManage. Each test signs in, seeds server rows with put,
 * opens pages through Crushes.open and polls with Device.waitFor. The tests cover the paged list
 * with names and avatars, cancelling through a confirm dialog, and the rules page. In that page
 * the rule HTML's image placeholders are turned into download URLs. The list and rows helpers read
 * through the pull-to-refresh wrapper and the header adapter to the real rows.
 */
package com.nd.social.crush;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.social.crush.module.rule.CrushRuleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.nd.social.crush.Crushes.data;
import static com.nd.social.crush.Crushes.open;
import static com.nd.social.crush.Crushes.put;
import static com.nd.social.crush.Crushes.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The crush management page (CrushManage): the list, cancelling and the rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CrushManageTest {

    @Before
    public void signIn() {
        Crushes.signInAlice();
    }

    private static ListView list(Activity page) {
        // The pull-to-refresh view wraps the ListView that holds the rows, and getRefreshableView
        // returns it.
        return ((PullToRefreshListView) page.findViewById(R.id.crush_listView)).getRefreshableView();
    }

    private static int rows(Activity page) {
        // The ListView wraps its adapter in a HeaderViewListAdapter. The wrapped adapter's count
        // is the crush rows alone, without header or footer views.
        return ((HeaderViewListAdapter) list(page).getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void theListShowsMyCrushesWithNamesAndAvatarsPageByPage() throws Exception {
        // Bob's user row is pointed at this stored picture so that his avatar has an image to
        // load.
        put("files", "dentry_id", "bob-photo", "data", Crushes.PNG);
        data().find("users", "uid", 1002).put("avatar", "bob-photo");
        put("crushes", "uid", 1001, "target", 1002, "crush_time", 3000);
        // Together with Bob this seeds 16 crushes. Bob's crush_time of 3000 is above every
        // uid-based time from 2001 to 2015. The first page of 15 rows must therefore include Bob,
        // and pulling up loads the 16th.
        for (int uid = 2001; uid <= 2015; uid++) {
            put("users", "uid", uid, "nick_name", "User " + uid);
            put("crushes", "uid", 1001, "target", uid, "crush_time", uid);
        }
        final Activity page = open("CrushManage");

        Device.waitFor(() -> rows(page) == 15 && row(list(page), "Bob") != null);
        final ImageView avatar = (ImageView) row(list(page), "Bob").findViewById(R.id.head_iv);
        // The avatar loads asynchronously, so the test waits on the drawable instead of checking
        // it at once.
        Device.waitFor(() -> avatar.getDrawable().getIntrinsicWidth() == 6);

        Crushes.pullUp((PullToRefreshListView) page.findViewById(R.id.crush_listView));
        Device.waitFor(() -> rows(page) == 16);
    }

    @Test
    public void cancellingAfterTheDialogShowsTheCountdownOrTakesTheRowAway() {
        // The settings map is kept so the test can change count_down later. The server reads the
        // same map, hence the synchronized block below.
        Map<String, Object> settings = put("crush_settings", "crush_limit", 3, "count_down", 7200);
        put("crushes", "uid", 1001, "target", 1002, "crush_time", 2);
        put("crushes", "uid", 1001, "target", 1003, "crush_time", 1);
        // The member grid is opened first, so the cancel must also turn Bob's "Crushed" cell back
        // to "Crush".
        Activity members = open("CrushOrg?checkType=1&userId=1001");
        final GridView grid = ((PullToRefreshGridView) members.findViewById(R.id.member_gridView)).getRefreshableView();
        Device.waitFor(() -> row(grid, "Crushed") != null);
        final Activity page = open("CrushManage");
        Device.waitFor(() -> row(list(page), "Bob") != null && row(list(page), "Carol") != null);

        row(list(page), "Bob").findViewById(R.id.cancel_crush_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Device.texts(page).contains("Cancel your crush on Bob?"));
        dialog.findViewById(R.id.dialog_rightBtn).performClick();
        // Trace: count_down 7200 seconds is 7200 / 3600 = 2 hours, shown in Bob's row while his
        // crush is kept with status 2.
        Device.waitFor(() -> row(list(page), "A free crush comes back in 2 hours") != null);
        assertEquals(2, ((Number) data().find("crushes", "target", 1002).get("status")).intValue());
        Device.waitFor(() -> Crushes.texts(row(grid, "Bob")).contains("Crush"));

        synchronized (data()) {
            // With a zero countdown, the next cancel removes Carol's row and deletes her stored
            // crush.
            settings.put("count_down", 0);
        }
        row(list(page), "Carol").findViewById(R.id.cancel_crush_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightBtn).performClick();
        Device.waitFor(() -> {
            // Unlike the other waits, this one also runs Crushes.idleFor(50) on each poll before
            // counting the rows.
            Crushes.idleFor(50);
            return rows(page) == 1;
        });
        assertEquals(null, data().find("crushes", "target", 1003));
    }

    @Test
    public void theRulesMenuShowsTheServersRulesWithTheirImages() {
        put("crush_settings", "rules", "<p>Be kind.</p><img data-src=\"rule-picture\">");
        Activity page = open("CrushManage");

        // Menu item 1 opens the rules page, which nextActivity then builds.
        shadowOf(page).clickMenuItem(1);
        Activity rules = Device.nextActivity();
        assertTrue(rules instanceof CrushRuleActivity);
        final WebView web = (WebView) rules.findViewById(R.id.crush_webView);
        Device.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Be kind."));
        // The img tag's data-src is turned into a src that points at the content download URL on
        // the server named by the appfactory.server property, and no data-src is left, as the
        // following assert checks.
        assertTrue(html, html.contains("src=\"" + System.getProperty("appfactory.server")
                + "/content.host.example/v0.1/download?dentryId=rule-picture\""));
        assertFalse(html, html.contains("data-src"));
    }
}
