/*
 * Tests the crush service directly against seeded server tables, then the error texts that pages
 * toast, then how the component resolves page URIs. Each test starts from the org that signInAlice
 * seeds. The first test edits a stored record through data() to end a cancelled crush's hold.
 */
package com.nd.social.crush;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.social.crush.module.crush.view.CrushManageActivity;
import com.nd.social.crush.sdk.bean.CrushInfo;
import com.nd.social.crush.sdk.service.CrushServiceFactory;
import com.nd.social.crush.sdk.service.ICrushService;
import com.nd.stub.server.ServerClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static com.nd.social.crush.Crushes.data;
import static com.nd.social.crush.Crushes.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the crush jobs rest on: the server's crush rules, the error texts and the pages the
 * component serves.
 */
@RunWith(RobolectricTestRunner.class)
public class CrushRulesTest {

    @Before
    public void signIn() {
        Crushes.signInAlice();
    }

    @Test
    public void aCancelledCrushHoldsItsSlotUntilItComesBackAndNobodyIsCrushedTwiceOrByHimself() throws Exception {
        // Limit 2, and a count-down of 3600 that cancelling returns. Carol (1003) already crushes
        // Alice, which gives Alice one admirer.
        put("crush_settings", "crush_limit", 2, "count_down", 3600);
        put("crushes", "uid", 1003, "target", 1001);
        ICrushService crushes = CrushServiceFactory.getInstance().getCrushService();

        // The codes trace as: 0 sent (Bob, first slot), 2 already crushed (Bob again), 3 self
        // (1001), 0 sent (Carol, second slot), 1 limit reached (Dan).
        assertEquals(0, crushes.doCrush(1002).getCode());
        assertEquals(2, crushes.doCrush(1002).getCode());
        assertEquals(3, crushes.doCrush(1001).getCode());
        assertEquals(0, crushes.doCrush(1003).getCode());
        assertEquals(1, crushes.doCrush(1004).getCode());
        // Only the uids Alice crushes come back, in the order asked, so Dan is left out.
        assertEquals(Arrays.asList(1002L, 1003L), crushes.getCrushedList(Arrays.asList(1002L, 1003L, 1004L)));

        // Cancelling Carol returns the count-down. A second cancel gives code 1, and Dan is still
        // refused, so the cancelled crush goes on holding its slot.
        assertEquals(3600, crushes.cancelCrush(1003).getCountDown());
        assertEquals(1, crushes.cancelCrush(1003).getCode());
        assertEquals(1, crushes.doCrush(1004).getCode());
        CrushInfo info = crushes.getCrushInfo();
        // One active crush (Bob), one admirer (Carol) and no free slot, while the list still has 2
        // entries.
        assertEquals(1, info.getCrushCount());
        assertEquals(1, info.getBeCrushedCount());
        assertEquals(0, info.getFreeCount());
        assertEquals(2, crushes.getCrushList(0, 15).getItems().size());

        // Setting recover_at just in the past ends the hold, so Dan can now be crushed, and the
        // list holds 2 entries again.
        Map<String, Object> cancelled = data().find("crushes", "target", 1003);
        cancelled.put("recover_at", System.currentTimeMillis() - 1);
        assertEquals(0, crushes.doCrush(1004).getCode());
        assertEquals(2, crushes.getCrushList(0, 15).getItems().size());
    }

    @Test
    public void failuresReachTheUserAsTheTextOfTheirCode() {
        // Alice has no crushes and this test seeds no settings, so the empty text quotes the limit
        // as 3.
        final Activity page = Crushes.open("CrushManage");
        Device.waitFor(() -> Device.texts(page).contains("You have no crush yet. You may have up to 3 crushes."));
        // Menu item 1 leads to a rules page, and with no rules seeded it toasts that they are not
        // available.
        shadowOf(page).clickMenuItem(1);
        Device.nextActivity();
        Device.waitFor(() -> "The rules are not available yet.".equals(ShadowToast.getTextOfLatestToast()));

        // After logout the page's load fails with the generic text.
        UCManager.getInstance().logout();
        Crushes.open("CrushManage");
        Device.waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));

        // The network is down: nothing answers.
        System.setProperty(ServerClient.SERVER, "http://127.0.0.1:1");
        // Port 1 on the local host has nothing listening, so this load fails with the network
        // text. The property stays set for the rest of this test.
        Crushes.open("CrushManage");
        Device.waitFor(() -> "The network connection failed.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPageTheComponentHandsOnIsAFirstPageAndOnlyKnownCheckTypesArePages() {
        // Both a checkType of 4 and a missing checkType resolve to no page (null).
        assertNull(AppFactory.instance().getPage(Device.app(), new PageUri(Crushes.PAGE + "CrushOrg?checkType=4&userId=1001")));
        assertNull(AppFactory.instance().getPage(Device.app(), new PageUri(Crushes.PAGE + "CrushOrg?userId=1001")));

        PageWrapper wrapper = AppFactory.instance().getPage(Device.app(), new PageUri(Crushes.PAGE + "CrushManage"));
        // Builds the activity from the wrapper's intent, as a host embedding the page would,
        // instead of opening it from another activity.
        final Activity embedded = Robolectric.buildActivity(CrushManageActivity.class, wrapper.getIntent()).setup().get();
        Crushes.idleFor(1100);
        ActionBar bar = ((AppCompatActivity) embedded).getSupportActionBar();
        // The embedded first page shows no up arrow. The same page opened through open shows one
        // and does not finish itself.
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        AppCompatActivity opened = (AppCompatActivity) Crushes.open("CrushManage");
        assertTrue((opened.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertFalse(opened.isFinishing());
    }
}
