/*
 * Checks how the exam player's component works inside the app container. Before each test the
 * server records are seeded and Alice signed in, and after each test the activities created
 * meanwhile are unregistered from the event bus. The tests go through the container by page
 * address: opening pages and checking the activity class and extras they get, refusing bad
 * parameters without starting anything, and using the developers' panel buttons to start PK pages.
 * Service hosts read from configuration and the server time are checked too.
 */
package com.nd.ele.android.exp;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.nd.ele.android.exp.core.biz.pk.container.PkContainerActivity;
import com.nd.ele.android.exp.core.common.key.ExpBundleKeys;
import com.nd.ele.android.exp.core.biz.pk.container.PkContainerConfig;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.PkInfo;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.common.constant.ExpBundleKey;
import com.nd.ele.android.exp.main.common.helper.ExpAppHelper;
import com.nd.ele.android.exp.main.vp.opponent.PkChooseOpponentActivity;
import com.nd.ele.android.exp.main.vp.prepare.PkPrepareActivity;
import com.nd.ele.android.exp.main.vp.records.RecordsActivity;
import com.nd.ele.android.exp.main.vp.result.PkResultActivity;
import com.nd.ele.android.exp.main.vp.sample.SampleTestActivity;
import com.nd.ele.android.exp.main.vp.sample.list.SampleListContainerActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exam player's component as the container joins it: its start, its pages and the
 * developers' panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamPlayerComponentTest {
    /**
     * Shares the base page address with PkAnswerTest, so page names are appended to it here.
     */
    private static final String PAGES = PkAnswerTest.PAGES;

    @Before
    public void seed() {
        ExpSeed.seed();
        Device.signIn(1001, "Alice");
    }

    private static void waitForText(final Activity activity, final String text) {
        // Polls until the activity's visible texts include the given text.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Device.texts(activity).contains(text);
            }
        });
    }

    @After
    public void release() {
        ExpSeed.release();
    }

    @Test
    public void startTakesTheServiceHostsFromThePropertiesAndBuildsTheDataLayer() {
        ExpDataConfig config = ExpDataConfig.getInstance();
        assertEquals("http://pk-api.host.example/", config.getPkUrl());
        assertEquals("http://pk-gateway.host.example/", config.getPkGatewayUrl());
        assertEquals("http://resource-gateway.host.example", config.getResourceUrl());
        assertEquals("http://answer-api.host.example/", config.getAnswerUrl());
        assertEquals("http://mark-api.host.example/", config.getMarkUrl());
        long serverTime = ExpAppHelper.getInstance().getDataLayer().getAnswerService().getServerTime();
        // The server time must be within 60 s of the local clock, which shows a working answer
        // service built by the data layer.
        assertTrue(Math.abs(serverTime - System.currentTimeMillis()) < 60000);
    }

    @Test
    public void pagesOpenThroughTheContainer() {
        Activity prepare = Device.openPage(Device.app(), PAGES + "pk_prepare?pk_id=pk1");
        assertTrue(prepare instanceof PkPrepareActivity);
        // "Capitals pk1" is the name the seed gives PK pk1, so it appearing shows the prepare page
        // loaded it from the server.
        waitForText(prepare, "Capitals pk1");
        Activity match = Device.openPage(Device.app(), PAGES + "pk_match?pk_id=pk1&rival_id=1002");
        assertTrue(match instanceof PkChooseOpponentActivity);
        // Bob, user 1002, has no finished PK against Alice in the seed, hence all counts 0.
        waitForText(match, "Bob: 0 won, 0 lost, 0 drawn");
        assertTrue(Device.openPage(Device.app(), PAGES + "pk_records?pk_id=pk1") instanceof RecordsActivity);
        Activity result = Device.openPage(Device.app(), PAGES + "pk_result?pk_record_id=r9&user_latest_answer_time=1500000000000");
        assertTrue(result instanceof PkResultActivity);
        // Query parameters reach the result page as string extras, the time included, which stays
        // a string rather than a number.
        assertEquals("r9", result.getIntent().getStringExtra(ExpBundleKey.PK_RECORD_ID));
        assertEquals("1500000000000", result.getIntent().getStringExtra(ExpBundleKey.USER_LATEST_ANSWER_TIME));
        AppFactory.instance().goPage(Device.app(), PAGES + "pk_challenge?pk_id=pk1&rival_id=1002");
        // The challenge page is started rather than returned, so its config is read from the next
        // activity the application started; rival_id 1002 arrives as a number.
        PkContainerConfig challenge = (PkContainerConfig) shadowOf(Device.app()).getNextStartedActivity()
                .getSerializableExtra(ExpBundleKeys.PK_CONTAINER_CONFIG);
        assertTrue(challenge.isPkChallenge());
        assertEquals(1002, challenge.getRivalId());

        Intent list = AppFactory.instance().getPage(Device.app(), new PageUri(PAGES + "pk_list")).getIntent();
        // The list page's intent is taken from getPage and the activity built from it; one row is
        // expected for the one seeded PK.
        final Activity pks = Robolectric.buildActivity(SampleListContainerActivity.class, list).setup().get();
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) pks.findViewById(R.id.lv_list)).getCount() == 1;
            }
        });
        assertEquals(SampleTestActivity.class.getName(),
                AppFactory.instance().getPage(Device.app(), new PageUri(PAGES + "sample_test")).getIntent().getComponent().getClassName());
    }

    @Test
    public void pagesWithRefusedParametersOpenNothing() {
        // A rival id equal to the signed-in user, 1001, is refused with a toast.
        AppFactory.instance().goPage(Device.app(), PAGES + "pk_match?pk_id=pk1&rival_id=1001");
        assertEquals("You cannot challenge yourself.", ShadowToast.getTextOfLatestToast());
        // A rival id that is not a number, a pk_answer without parameters and an unknown page name
        // are each expected to open nothing either.
        AppFactory.instance().goPage(Device.app(), PAGES + "pk_challenge?pk_id=pk1&rival_id=abc");
        AppFactory.instance().goPage(Device.app(), PAGES + "pk_answer");
        AppFactory.instance().goPage(Device.app(), PAGES + "no_such_page");
        assertNull(AppFactory.instance().getPage(Device.app(), new PageUri(PAGES + "pk_answer?pk_id=pk1")));
        // Nothing was started by any of the calls above, so no started activity is queued.
        assertNull(shadowOf(Device.app()).getNextStartedActivity());
    }

    @Test
    public void theDevelopersPanelOpensThePkPages() {
        Intent panel = AppFactory.instance().getPage(Device.app(), new PageUri(PAGES + "sample_test")).getIntent();
        Activity sample = Robolectric.buildActivity(SampleTestActivity.class, panel).setup().get();
        // Waits for the panel's buttons to be inflated before clicking them.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sample.findViewById(R.id.btn_go_pk_answer) != null;
            }
        });
        sample.findViewById(R.id.btn_go_pk_answer).performClick();
        Intent answer = shadowOf(Device.app()).getNextStartedActivity();
        // The answer button starts the PK container with a fixed PK id rather than the seeded pk1.
        assertEquals(PkContainerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("218a107f-5ff4-464f-a40a-90b7c8549e5e",
                ((PkContainerConfig) answer.getSerializableExtra(ExpBundleKeys.PK_CONTAINER_CONFIG)).getPkId());
        sample.findViewById(R.id.btn_go_pk_records).performClick();
        // The records page is started from the panel activity itself, so it is read from that
        // activity's shadow, not the application's.
        assertEquals(RecordsActivity.class.getName(), shadowOf(sample).getNextStartedActivity().getComponent().getClassName());
        // No assertion follows: the click only has to complete without throwing.
        sample.findViewById(R.id.btn_update_progress).performClick();
    }
}
