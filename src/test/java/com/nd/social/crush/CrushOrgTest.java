/*
 * Robolectric tests that drive the org pages through their page URIs. Each test seeds server
 * tables with put, opens a page with open, and waits with Device.waitFor until the list or grid
 * shows the rows it needs. It then checks texts, button states, toasts or recorded events. The
 * @Before step seeds the shared org tree and signs Alice (1001) in, so every test starts from the
 * same four users, and records a test puts are added on top of that seed. In these tests checkType
 * 1 shows Alice's own org, 2 the sub-orgs of Head office, and 3 the members under the heading Head
 * office-Sales.
 */
package com.nd.social.crush;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.org.view.MemberListActivity;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static com.nd.social.crush.Crushes.open;
import static com.nd.social.crush.Crushes.put;
import static com.nd.social.crush.Crushes.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The org pages (CrushOrg): the org chooser, the member grid, crushing from it, photos and
 * profiles.
 */
@RunWith(RobolectricTestRunner.class)
public class CrushOrgTest {

    /**
     * Runs before each test, so the org tree and the sign-in are in place before any page opens.
     */
    @Before
    public void signIn() {
        Crushes.signInAlice();
    }

    /**
     * Rows and adapter counts are read from the inner GridView, not from the pull-to-refresh
     * wrapper.
     */
    private static GridView grid(Activity page) {
        return ((PullToRefreshGridView) page.findViewById(R.id.member_gridView)).getRefreshableView();
    }

    /**
     * When no row shows the name, row returns null and this throws NullPointerException, so
     * callers wait for the row first.
     */
    private static Button crushButton(Activity page, String name) {
        return (Button) row(grid(page), name).findViewById(R.id.member_item_crush_btn);
    }

    @Test
    public void theOrgChooserListsTheSubOrgsOfTheParentAndOpensTheirMembers() {
        // Alice is in Sales under Head office, so checkType=2 lists Head office's sub-orgs: Sales
        // and Design.
        final Activity page = open("CrushOrg?checkType=2&userId=1001");
        final ListView orgs = (ListView) page.findViewById(R.id.org_listView);
        // Rows fill in only after the load answers, so the test polls for Design's row before it
        // reads any text.
        Device.waitFor(() -> row(orgs, "Design") != null);
        assertTrue(Device.texts(page).contains("You are in Head office"));
        assertTrue(Device.texts(page).contains("Sales"));

        // Clicking Design's row should start a MemberListActivity for Design, and
        // Device.nextActivity returns that started page.
        orgs.performItemClick(row(orgs, "Design"), 1, 1);
        final Activity members = Device.nextActivity();
        assertTrue(members instanceof MemberListActivity);
        // The new page was not started through open, so its delayed first load has to be let run
        // here, with the same 1100 ms.
        Crushes.idleFor(1100);
        Device.waitFor(() -> row(grid(members), "Dan") != null);
        assertTrue(Device.texts(members).contains("You are in Design"));
        // Design holds only Dan (1004), so the grid has exactly one member.
        assertEquals(1, grid(members).getAdapter().getCount());
    }

    @Test
    public void theOrgChooserOfAMemberOfTheTopOrgListsItsSubOrgs() {
        // Frank sits in the top org itself (org_id 1), yet the chooser shows the same heading and
        // sub-orgs as it does for Alice.
        put("users", "uid", 1006, "nick_name", "Frank", "org_id", 1);
        final Activity page = open("CrushOrg?checkType=2&userId=1006");
        final ListView orgs = (ListView) page.findViewById(R.id.org_listView);
        Device.waitFor(() -> row(orgs, "Design") != null);
        assertTrue(Device.texts(page).contains("You are in Head office"));
        assertTrue(Device.texts(page).contains("Sales"));
    }

    @Test
    public void theMemberGridMarksMyCrushesAndPagesOnFromTheLastMember() throws Exception {
        // Thirteen members with uids 2001 to 2013 join Alice, Bob and Carol in Sales, giving 16
        // members.
        for (int uid = 2001; uid <= 2013; uid++) {
            put("users", "uid", uid, "nick_name", "User " + uid, "org_id", 2);
        }
        // Alice already crushes Bob, so his button must read Crushed and be disabled.
        put("crushes", "uid", 1001, "target", 1002);
        final Activity page = open("CrushOrg?checkType=3&userId=1001");
        // The first page holds 15 of the 16 members. The test also waits for Carol's row so that
        // her button exists before the checks.
        Device.waitFor(() -> grid(page).getAdapter().getCount() == 15 && row(grid(page), "Carol") != null);
        assertTrue(Device.texts(page).contains("You are in Head office-Sales"));
        assertEquals("Crushed", crushButton(page, "Bob").getText().toString());
        assertFalse(crushButton(page, "Bob").isEnabled());
        assertEquals("Crush", crushButton(page, "Carol").getText().toString());
        assertTrue(crushButton(page, "Carol").isEnabled());

        // Loading more should fetch only the one remaining member: 15 + 1 = 16.
        Crushes.pullUp((PullToRefreshGridView) page.findViewById(R.id.member_gridView));
        Device.waitFor(() -> grid(page).getAdapter().getCount() == 16);
        // A set of uids checks that the second page starts after the last member shown, because a
        // repeated member would leave fewer than 16 distinct uids.
        Set<Long> uids = new HashSet<>();
        for (int i = 0; i < 16; i++) {
            uids.add(((MemberInfo) grid(page).getAdapter().getItem(i)).getUid());
        }
        assertEquals(16, uids.size());
    }

    @Test
    public void crushingFromTheGridToastsEachOutcomeAndMarksTheMember() {
        // With a limit of 2, the trace runs: Carol is accepted (1 used), Alice herself is refused,
        // Bob's seeded crush fills the second slot, and Eve then meets the used-up limit.
        put("crush_settings", "crush_limit", 2);
        put("users", "uid", 1005, "nick_name", "Eve", "org_id", 2);
        final Activity page = open("CrushOrg?checkType=1&userId=1001");
        Device.waitFor(() -> row(grid(page), "Eve") != null);
        assertTrue(Device.texts(page).contains("You are in Sales"));

        crushButton(page, "Carol").performClick();
        Device.waitFor(() -> "Your crush has been sent.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Crushed", crushButton(page, "Carol").getText().toString());
        assertFalse(crushButton(page, "Carol").isEnabled());

        crushButton(page, "Alice").performClick();
        Device.waitFor(() -> "You cannot have a crush on yourself.".equals(ShadowToast.getTextOfLatestToast()));

        // This crush is made after the page has loaded, so it is the server, not the grid's
        // marking, that rejects Bob.
        put("crushes", "uid", 1001, "target", 1002);
        crushButton(page, "Bob").performClick();
        Device.waitFor(() -> "You already have a crush on this person.".equals(ShadowToast.getTextOfLatestToast()));

        crushButton(page, "Eve").performClick();
        Device.waitFor(() -> "You have used all your crushes.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused crush leaves Eve's button enabled, unlike Carol's accepted one.
        assertTrue(crushButton(page, "Eve").isEnabled());
    }

    @Test
    public void memberPhotosComeFromThePortraitEventAndOpenTheProfile() {
        // Registers a component under the album id that answers the portrait event. Only user 1002
        // gets an answer, taken from answers.
        Crushes.Receiver portraits = Crushes.Receiver.register("com.test.cloudalbum", "cloudalbum_get_user_portrait_event");
        // Bob's portrait URL points at the server named by the appfactory.server system property,
        // so the download serves the PNG put on the next line.
        portraits.answers.put("1002", Crushes.map("portrait_url", System.getProperty("appfactory.server")
                + "/content.host.example/v0.1/download?dentryId=bob-photo"));
        put("files", "dentry_id", "bob-photo", "data", Crushes.PNG);
        Crushes.Receiver profiles = Crushes.Receiver.register("com.nd.pbl.pblcomponent");
        final Activity page = open("CrushOrg?checkType=1&userId=1001");
        Device.waitFor(() -> row(grid(page), "Carol") != null);

        final ImageView bob = (ImageView) row(grid(page), "Bob").findViewById(R.id.member_item_photo_iv);
        // Bob's photo loads asynchronously and is shown as a rounded drawable once it arrives.
        Device.waitFor(() -> bob.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        ImageView carol = (ImageView) row(grid(page), "Carol").findViewById(R.id.member_item_photo_iv);
        // Carol has no portrait answer, so her image keeps a plain bitmap, yet the event for her
        // (user_id=1003) was still posted.
        assertTrue(carol.getDrawable() instanceof BitmapDrawable);
        assertTrue(portraits.events.toString(), portraits.events.toString().contains("user_id=1003"));

        // Tapping a photo should ask the profile component for its others page with the member's
        // uid.
        bob.performClick();
        assertEquals("[others {uid=1002}]", profiles.pages.toString());
    }
}
