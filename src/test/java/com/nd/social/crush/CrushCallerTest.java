/*
 * Tests what other components ask of crush through AppFactory: DoCrush opened for a result, a
 * synchronous check event, and asynchronous check and cancel events that answer through response
 * events. Each test signs in, seeds rows with put, drives the container, then waits on the main
 * looper for the outcome. The asserts read both the result or event map and the stored rows
 * through data().find.
 */
package com.nd.social.crush;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.social.crush.module.crush.view.DoCrushActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.nd.social.crush.Crushes.data;
import static com.nd.social.crush.Crushes.map;
import static com.nd.social.crush.Crushes.put;
import static com.nd.social.crush.Crushes.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What other components ask of crush: DoCrush for a result and the three events.
 */
@RunWith(RobolectricTestRunner.class)
public class CrushCallerTest {

    /**
     * The crush rows the tests seed use uid 1001 as the user who crushes, and the check event
     * treats that user as "me".
     */
    @Before
    public void signIn() {
        Crushes.signInAlice();
    }

    /**
     * Opens DoCrush for the user from the caller and returns the page, done.
     */
    private static Activity doCrush(Activity caller, long uid) {
        // Request code 7 travels in the listener. The assert below requires crush to start DoCrush
        // for a result from the caller with that same code.
        AppFactory.instance().goPageForResult(new PageUri(Crushes.PAGE + "DoCrush?userId=" + uid), Crushes.callBack(caller, 7));
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        // Robolectric records the start but does not create the activity, so DoCrush is built here
        // from the recorded intent.
        return Robolectric.buildActivity(DoCrushActivity.class, started.intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Object resultCode(Activity page) {
        Intent result = shadowOf(page).getResultIntent();
        // The result intent carries a map under "result". Its "code" is 0 for a sent crush and 1
        // when the limit refused it, as the test's two cases show.
        return ((Map<String, Object>) result.getSerializableExtra("result")).get("code");
    }

    @Test
    public void doCrushCrushesForTheCallerReturnsTheResultAndMarksTheOpenGrid() {
        // A limit of 1 lets the crush on 1002 through and refuses the later one on 1003.
        put("crush_settings", "crush_limit", 1);
        final Activity grid = Crushes.open("CrushOrg?checkType=1&userId=1001");
        final android.widget.GridView members = ((PullToRefreshGridView) grid.findViewById(R.id.member_gridView)).getRefreshableView();
        // Waits until Bob's cell is on screen so that the crush made from another page can be seen
        // to change it.
        Device.waitFor(() -> row(members, "Bob") != null);
        Activity caller = Crushes.caller();

        final Activity page = doCrush(caller, 1002);
        Device.waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(0, resultCode(page));
        assertEquals("Your crush has been sent.", ShadowToast.getTextOfLatestToast());
        assertNotNull(data().find("crushes", "target", 1002));
        // The grid opened before the crush updates its button without being reopened.
        Device.waitFor(() -> "Crushed".equals(((Button) row(members, "Bob").findViewById(R.id.member_item_crush_btn)).getText().toString()));

        final Activity limited = doCrush(caller, 1003);
        Device.waitFor(() -> Device.texts(limited).contains("You may have at most 1 crushes. Cancel one to crush someone else."));
        // Confirming the limit dialog finishes DoCrush at once with result code 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn).performClick();
        assertEquals(true, limited.isFinishing());
        assertEquals(1, resultCode(limited));
    }

    @Test
    public void theCheckEventAnswersWhetherIHaveACrushOnTheUser() {
        put("crushes", "uid", 1001, "target", 1002);
        // One call passes the uid as a Long and the other as an int, so the check must accept both
        // number types.
        MapScriptable yes = AppFactory.instance().triggerEvent(Device.app(), "crush_check_crush_event", map("uid", 1002L));
        assertEquals(true, yes.get("crushed"));
        MapScriptable no = AppFactory.instance().triggerEvent(Device.app(), "crush_check_crush_event", map("uid", 1003));
        assertEquals(false, no.get("crushed"));
    }

    @Test
    public void theAsynchronousCheckAnswersThroughItsResponseEvent() {
        put("crushes", "uid", 1001, "target", 1002);
        // Receiver listens under a caller component name for the response event, which is the only
        // way the asynchronous answer comes back.
        final Crushes.Receiver caller = Crushes.Receiver.register("com.test.caller", "crush_check_crush_event_response_asyn");
        AppFactory.instance().triggerEvent(Device.app(), "crush_check_crush_event_request_asyn", map("uid", 1002L));
        // The answer arrives later through the main looper, so the test waits for exactly one
        // response.
        Device.waitFor(() -> caller.events.size() == 1);
        assertEquals(1002L, caller.events.get(0).get("uid"));
        assertEquals(true, caller.events.get(0).get("crushed"));
    }

    @Test
    public void theCancelEventCancelsAndAnswersThroughItsResponseEvent() {
        // This count_down comes back in the response as the Long 3600.
        put("crush_settings", "count_down", 3600);
        put("crushes", "uid", 1001, "target", 1002);
        final Crushes.Receiver caller = Crushes.Receiver.register("com.test.caller", "crush_cancle_crush_event_response_asyn");

        AppFactory.instance().triggerEvent(Device.app(), "crush_cancle_crush_event_request_asyn", map("uid", 1002L));
        Device.waitFor(() -> caller.events.size() == 1);
        assertEquals(true, caller.events.get(0).get("success"));
        assertEquals(0, caller.events.get(0).get("extra_code"));
        assertEquals(3600L, caller.events.get(0).get("count_down"));
        // A cancelled crush stays stored with status 2 instead of being removed while the
        // countdown is nonzero.
        assertEquals(2, data().find("crushes", "target", 1002).get("status"));

        // No crush on 1003 was seeded, so cancelling fails with extra_code 1.
        AppFactory.instance().triggerEvent(Device.app(), "crush_cancle_crush_event_request_asyn", map("uid", 1003));
        Device.waitFor(() -> caller.events.size() == 2);
        assertEquals(false, caller.events.get(1).get("success"));
        assertEquals(1, caller.events.get(1).get("extra_code"));
    }
}
