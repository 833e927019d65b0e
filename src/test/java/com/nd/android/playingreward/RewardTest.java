/*
 * Robolectric tests that drive the reward component end to end. A caller activity opens the reward
 * panel through a cmp url. The panel offers reward types, and an e-money reward goes through the
 * wallet's order and password pages. The assertions read the screens and the stub server's tables.
 * Before each test, user 1001 is signed in and a plain caller activity is built. Every screen
 * built by next() is torn down afterwards.
 */
package com.nd.android.playingreward;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.nd.android.playingreward.exception.RewardException;
import com.nd.android.playingreward.view.activity.RewardActivity;
import com.nd.android.playingreward.view.activity.RewardEmoneyActivity;
import com.nd.sdp.star.wallet.module.activity.WalletOrderActivity;
import com.nd.sdp.star.wallet.utils.Encrypt;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.stub.server.ServerData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    /**
     * The reward component's id. It is used in the panel urls and as the key of its kv provider.
     */
    private static final String REWARD = "com.nd.social.playingreward";

    /**
     * A component the program lacks (the flower): it records the events and pages
     * that reach it.
     */
    public static class Absent extends ComponentBase {
        /**
         * Events are stored as copies of their data maps and pages as url strings, so the list
         * holds both Maps and Strings and the tests cast an entry to the type they expect.
         */
        final List<Object> received = new CopyOnWriteArrayList<>();

        @Override
        protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable data) {
            // The map is copied so that later changes to data do not alter what was recorded.
            received.add(new HashMap<String, Object>(data));
            return null;
        }

        @Override
        public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
            received.add(pageUri.getPageUrl());
        }

        @Override
        public void onInit() {
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            return null;
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
        }

        @Override
        public void onDestroy() {
        }
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private Activity caller;

    @Before
    public void signInWithACaller() {
        // User 1001 is the payer; the order assertions check it as "uid".
        Device.signIn(1001, "Alice");
        // The panel's callback gives this activity as the one that receives the reward result.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void closeScreens() {
        // Only screens built through next() are collected here. Each one is paused, stopped and
        // destroyed so none outlives its test.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Registers a recording component under the given id with the cmp handler; the cast requires
     * that handler to be a ComponentManager. Each event name is also registered to a method of the
     * same name on that component.
     */
    private static Absent absent(String componentId, String... events) {
        Absent component = new Absent();
        ((ComponentManager) AppFactory.instance().getProtocol("cmp")).register(componentId, component, Device.app());
        for (String event : events) {
            AppFactory.instance().registerEvent(Device.app(), event, componentId, event, true);
        }
        return component;
    }

    private static void waitFor(Callable<Boolean> condition) {
        Device.waitFor(condition);
    }

    /**
     * The screen whose start was asked for last, created and resumed.
     */
    private <T extends Activity> T next(Class<T> type) {
        // Idling the main looper first makes posted start requests run. The next started intent
        // must then name the expected class, or the assertion fails.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent that was actually started, so it receives that
        // intent's extras. Idling again runs the work it posts while being set up.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private RewardActivity openPanel(String types, String summary, String more) {
        // The reward types are a comma-separated list such as "1,2,3". Both the types and the
        // summary are encoded, while "more" is appended as given and must start with "&". The
        // receiver is user 1002 and the reward id is "post-1".
        String url = "cmp://" + REWARD + "/rewardPanel?reward_biz_type=weibo&reward_type=" + Uri.encode(types)
                + "&reward_recv_user_id=1002&reward_id=post-1&reward_summary=" + Uri.encode(summary) + more;
        AppFactory.instance().goPageForResult(new PageUri(url), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return caller;
            }

            @Override
            public int getRequestCode() {
                return 7;
            }
        });
        return next(RewardActivity.class);
    }

    private static void enter(Activity emoney, String amount) {
        ((EditText) emoney.findViewById(R.id.edt_reward_money)).setText(amount);
    }

    /**
     * Returns the first payment order whose biz is "award", or null when none exists. It holds the
     * server data's lock while reading, the same lock the tests hold while seeding.
     */
    private static Map<String, Object> order() {
        ServerData data = TestFactoryApplication.server.getData();
        synchronized (data) {
            return data.find("payment_orders", "biz", "award");
        }
    }

    /**
     * Waits until the e-money screen is finishing, then passes its result code and result intent
     * to the reward screen with receiveResult.
     */
    private static void returnResult(RewardActivity reward, final RewardEmoneyActivity emoney) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return emoney.isFinishing();
            }
        });
        shadowOf(reward).receiveResult(emoney.getIntent(), shadowOf(emoney).getResultCode(), shadowOf(emoney).getResultIntent());
    }

    @Test
    public void thePanelOffersTheTypesInTheProgramAndStartsTheChosenOne() {
        // With no flower component registered, the panel shows no chooser and goes straight to the
        // e-money screen while staying open itself.
        RewardActivity reward = openPanel("1,2,3", "Nice post", "");
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(reward.isFinishing());
        next(RewardEmoneyActivity.class);

        // Once the flower component is registered, types "1,2" make a grid of two. Position 1
        // starts the e-money screen, and the panel stays open.
        Absent flower = absent("com.nd.social.flower");
        reward = openPanel("1,2", "Nice post", "");
        GridView types = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        assertEquals(2, types.getAdapter().getCount());
        types.getAdapter().getView(1, null, types).performClick();
        next(RewardEmoneyActivity.class);
        assertFalse(reward.isFinishing());

        // Position 0 sends a flower: the recorded sendFlower url carries uid=1002 and an encoded
        // extend JSON with award_id "post-1".
        reward = openPanel("1,2", "Nice post", "");
        types = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        types.getAdapter().getView(0, null, types).performClick();
        String sendFlower = (String) flower.received.get(0);
        assertTrue(sendFlower, sendFlower.startsWith("cmp://com.nd.social.flower/sendFlower?uid=1002&extend="));
        assertTrue(sendFlower, Uri.decode(sendFlower).contains("\"award_id\":\"post-1\""));

        reward = openPanel("1,2", "Nice post", "");
        // Closing the chooser finishes the panel with RESULT_CANCELED.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reward.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reward).getResultCode());
    }

    /**
     * Alice's wallet holds 100 e-money under the pay password 123456. The reward's certificate
     * goes through the payment component to the wallet, whose order page is returned.
     */
    private static Activity walletOrderPage(RewardEmoneyActivity emoney) {
        // Seeds a balance of 100 and an account whose pay password is stored as the SHA-512 of the
        // uid followed by the password, "1001" + "123456".
        ServerData data = TestFactoryApplication.server.getData();
        synchronized (data) {
            Map<String, Object> balance = new HashMap<>();
            balance.put("uid", 1001);
            balance.put("code", "CHANNEL_EMONEY");
            balance.put("balance", 100);
            data.table("wallet_balances").add(balance);
            Map<String, Object> account = new HashMap<>();
            account.put("uid", 1001);
            account.put("pay_password", Encrypt.getSHA512("1001123456"));
            data.table("wallet_accounts").add(account);
        }
        emoney.findViewById(R.id.btn_reward).performClick();
        // The click leads to server calls, so the test waits until some activity start has been
        // requested.
        waitFor(() -> shadowOf(Device.app()).peekNextStartedActivity() != null);
        Activity page = Device.nextActivity();
        assertTrue(page instanceof WalletOrderActivity);
        return page;
    }

    @Test
    public void anEmoneyRewardIsPaidInTheWalletWithThePasswordAndTheCallerGetsTheResult() {
        // Only type 2 is offered. The success icon and hint given here reappear in the closing
        // dialog.
        RewardActivity reward = openPanel("2", "Nice post", "&reward_success_icon=reward_choose_icon_money&reward_success_hint=Thanks");
        RewardEmoneyActivity emoney = next(RewardEmoneyActivity.class);
        TextView warning = (TextView) emoney.findViewById(R.id.warning_bar);
        // 1001 is over the 1000 limit, so the button is disabled and the warning shows. Entering
        // 20 clears the warning and the amount is echoed.
        enter(emoney, "1001");
        assertFalse(emoney.findViewById(R.id.btn_reward).isEnabled());
        assertTrue(warning.isShown());
        assertEquals("A reward is at most 1000 e-money.", warning.getText().toString());
        enter(emoney, "20");
        assertFalse(warning.isShown());
        assertEquals("20", ((TextView) emoney.findViewById(R.id.txt_reward_money)).getText().toString());

        Activity page = walletOrderPage(emoney);
        // The order shows payer 1001, payee 1002 and the reward id as goods_id. The wallet page
        // shows the summary and the amount.
        Map<String, Object> order = order();
        assertEquals("1001", String.valueOf(order.get("uid")));
        assertEquals("1002", ((Map<?, ?>) order.get("pay")).get("payee"));
        assertEquals("post-1", ((Map<?, ?>) ((List<?>) order.get("items")).get(0)).get("goods_id"));
        assertTrue(Device.texts(page).containsAll(Arrays.asList("Nice post", "20")));
        page.findViewById(com.nd.sdp.star.wallet.R.id.module_wallet_order_info_confirm_but).performClick();
        Activity password = Device.nextActivity();
        AdapterView<?> keypad = password.findViewById(com.nd.sdp.star.wallet.R.id.module_wallet_setpay_numgrid);
        // Six taps on the keypad grid, positions 0 to 5, enter the pay password seeded as 123456.
        for (int key : new int[]{0, 1, 2, 3, 4, 5}) {
            keypad.performItemClick(null, key, 0);
        }
        returnResult(reward, emoney);
        assertEquals(Activity.RESULT_OK, shadowOf(emoney).getResultCode());
        assertEquals("paid", order().get("status"));
        // The balance is 100 minus the 20 paid, which is 80.
        assertEquals(80, ((Number) TestFactoryApplication.server.getData().find("wallet_balances", "uid", 1001).get("balance")).doubleValue(), 0);

        // The result dialog shows the hint "Thanks" and the icon. Closing it finishes the panel
        // with RESULT_OK and reward_id "post-1".
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Thanks", ((TextView) done.findViewById(R.id.txt_result)).getText().toString());
        assertNotNull(done.findViewById(R.id.img_success_icon).getBackground());
        done.findViewById(R.id.img_close).performClick();
        assertTrue(reward.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reward).getResultCode());
        assertEquals("post-1", shadowOf(reward).getResultIntent().getStringExtra("reward_id"));
    }

    @Test
    public void aSummaryOver50CharactersMakesNoOrder() {
        // This is 51 'x' characters: a char array of 51 '\0' with each one replaced. A summary
        // over 50 characters means the click creates no payment order.
        openPanel("2", new String(new char[51]).replace('\0', 'x'), "");
        RewardEmoneyActivity emoney = next(RewardEmoneyActivity.class);
        enter(emoney, "20");
        emoney.findViewById(R.id.btn_reward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(order());
    }

    @Test
    public void leavingTheWalletsOrderPageCancelsTheRewardAndTheCallerHearsNoSuccess() {
        RewardActivity reward = openPanel("2", "Nice post", "");
        RewardEmoneyActivity emoney = next(RewardEmoneyActivity.class);
        enter(emoney, "20");
        Activity page = walletOrderPage(emoney);
        // Back on the order page opens a confirmation, and its positive button leaves the page.
        // Both screens end canceled, while the order, already created, stays "unpaid".
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnResult(reward, emoney);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(emoney).getResultCode());
        assertTrue(reward.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reward).getResultCode());
        assertEquals("unpaid", order().get("status"));
    }

    @Test
    public void theStatisticsProviderAnswersWithThePaidRewards() {
        ServerData data = TestFactoryApplication.server.getData();
        synchronized (data) {
            // Seeds three award orders for post-1: paid 20, paid 5 and unpaid 7. The expected
            // answer counts only the paid ones, count 2 and amount 20+5=25. post-2, which has no
            // orders, gets 0 and 0.
            for (Object[] paid : new Object[][]{{"paid", 20}, {"paid", 5}, {"unpaid", 7}}) {
                Map<String, Object> item = new HashMap<>();
                item.put("goods_id", "post-1");
                Map<String, Object> order = new HashMap<>();
                order.put("biz", "award");
                order.put("status", paid[0]);
                order.put("amount", paid[1]);
                order.put("items", java.util.Collections.singletonList(item));
                data.table("payment_orders").add(order);
            }
        }
        // The provider may not be registered yet when the test starts, so the test waits for it.
        waitFor(() -> AppFactory.instance().getDataCenter().getKvProvider(REWARD) != null);
        IKvDataProvider statistics = AppFactory.instance().getDataCenter().getKvProvider(REWARD);
        // The key is a JSON array of goods ids, and a plain id that is not an array returns null.
        assertEquals("{\"items\":[{\"goods_id\":\"post-1\",\"count\":2,\"amount\":25},{\"goods_id\":\"post-2\",\"count\":0,\"amount\":0}]}",
                statistics.getString("[\"post-1\",\"post-2\"]"));
        assertNull(statistics.getString("post-1"));
    }

    @Test
    public void aTradeErrorReadsAsTheRewardMessage() {
        try {
            // The unknown order id "none" must raise DaoException, which RewardException.parse
            // turns into the reward message.
            TradeSdkManager.getInstance().getTradeService().getOrderInfo(new TradeConfigParam("award"), "none");
            throw new AssertionError("an unknown order was found");
        } catch (DaoException e) {
            assertEquals("The reward order was not found.", RewardException.parse(Device.app(), e).getMessage());
        }
    }

    @Test
    public void loginIsBroadcastAndLogoutClosesTheRewardScreens() {
        List<String> actions = new ArrayList<>();
        // The login broadcast has already been sent during sign-in. The number seen so far is
        // recorded so that the next broadcast, at index actions.size(), is the one sent at logout.
        for (Intent broadcast : shadowOf(Device.app()).getBroadcastIntents()) {
            actions.add(broadcast.getAction());
        }
        assertTrue(actions.contains("store_login_logout_broadcast"));

        RewardActivity reward = openPanel("2", "Nice post", "");
        UCManager.getInstance().logout();
        assertTrue(reward.isFinishing());
        assertEquals("com.nd.android.store.LOGOUT", shadowOf(Device.app()).getBroadcastIntents().get(actions.size()).getAction());
    }
}
