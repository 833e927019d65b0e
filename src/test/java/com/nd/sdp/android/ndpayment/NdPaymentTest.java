/*
 * Tests the payment component by firing app-factory events against a stub server whose tables each
 * test seeds, then checking the result events, the pages started and the rows changed. A Receiver
 * registered as the shop component in setUp records every event it gets, and last() waits for the
 * newest one. The other helpers seed server rows, read them back, fire events with a key-value
 * payload and build the pay_params JSON. Every test starts signed in as uid 1001, the uid the
 * seeded rows use. The static cashier answer is put back to CANCEL after each test.
 */
package com.nd.sdp.android.ndpayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.nd.paysdk.Pay;
import com.nd.paysdk.model.PayState;
import com.nd.sdp.android.ndpayment.provider.PaymentJsModule;
import com.nd.sdp.android.ndpayment.view.PaymentOrderDetailAcvitity;
import com.nd.sdp.android.ndpayment.view.PaymentSuccessPage;
import com.nd.sdp.android.ndpayment.widget.PaymentTranslentActivity;
import com.nd.sdp.star.wallet.module.activity.WalletOrderActivity;
import com.nd.sdp.star.wallet.module.activity.WalletPaySuccessPage;
import com.nd.sdp.star.wallet.utils.Encrypt;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.stub.server.ServerData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NdPaymentTest {
    /**
     * The shop component id serves both as the component that receives results and as the
     * source_component_id in every trigger, so assertResult can check that results return to their
     * source.
     */
    private static final String SHOP = "com.test.shop";

    /**
     * A component of the program that receives the events it registers for.
     */
    public static class Receiver extends ComponentBase {
        /**
         * Events can arrive while the test thread polls them in last() or clears them, so a
         * copy-on-write list lets both sides add, read and clear without a lock.
         */
        final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();

        @Override
        protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable data) {
            // Copies the payload into a plain HashMap and adds the method name under "event", so
            // tests can tell a result from a shop_card_pay call; a payload key named "event" would
            // be overwritten.
            Map<String, Object> event = new HashMap<String, Object>(data);
            event.put("event", methodName);
            events.add(event);
            // Returns null, so the receiver sends no answer back to whoever fired the event.
            return null;
        }

        /**
         * Blocks until at least one event is recorded, then returns the newest; tests clear events
         * before a second step so this cannot return the previous step's result.
         */
        Map<String, Object> last() {
            Device.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !events.isEmpty();
                }
            });
            return events.get(events.size() - 1);
        }

        /**
         * The lifecycle and page methods do nothing, because this component only receives events.
         */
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
        public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        }

        @Override
        public void onDestroy() {
        }
    }

    private Receiver shop;

    /**
     * Registers the receiver under componentId through the "cmp" protocol's ComponentManager. It
     * then subscribes it to each event name, passing the same name as the method name, so the
     * recorded "event" equals the fired event's name.
     */
    private static Receiver receiver(String componentId, String... events) {
        Receiver receiver = new Receiver();
        ((ComponentManager) AppFactory.instance().getProtocol("cmp")).register(componentId, receiver, Device.app());
        for (String event : events) {
            AppFactory.instance().registerEvent(Device.app(), event, componentId, event, true);
        }
        return receiver;
    }

    /**
     * Reads arguments as alternating key and value, so map("order_id", "o-1", "uid", 1001) gives
     * {order_id=o-1, uid=1001}. An odd count throws on pairs[i + 1], a non-String key throws
     * ClassCastException, and a repeated key keeps the later value.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static void seed(String table, Object... pairs) {
        ServerData data = TestFactoryApplication.server.getData();
        // Adds the row while holding the shared ServerData's lock, so it cannot interleave with
        // other code that synchronizes on the same object.
        synchronized (data) {
            data.table(table).add(map(pairs));
        }
    }

    private static Map<String, Object> record(String table, String field, Object value) {
        return TestFactoryApplication.server.getData().find(table, field, value);
    }

    private static void trigger(Context context, String event, Object... pairs) {
        AppFactory.instance().triggerEvent(context, event, new MapScriptable<>(map(pairs)));
    }

    /**
     * Builds the JSON by concatenation without escaping, so ids and channels must not contain
     * quotes or backslashes; ("o-1", "CHANNEL_GOLD") gives
     * {"order_id":"o-1","payment_channel":"CHANNEL_GOLD"}.
     */
    private static String payParams(String orderId, String channel) {
        return "{\"order_id\":\"" + orderId + "\",\"payment_channel\":\"" + channel + "\"}";
    }

    /**
     * The code is expected with a "PAYMENT/" prefix, so "PAY_SUCCESS" must arrive as
     * "PAYMENT/PAY_SUCCESS". "result" is compared as an Object against a Boolean, so a string
     * "true" would fail.
     */
    private static void assertResult(Map<String, Object> result, boolean paid, String code, String name) {
        assertEquals(paid, result.get("result"));
        assertEquals("PAYMENT/" + code, result.get("code"));
        assertEquals(name, result.get("name"));
        assertEquals(SHOP, result.get("source_component_id"));
    }

    @Before
    public void signInWithAShopWaitingForResults() {
        Device.signIn(1001, "Alice");
        // The shop listens for payment results and also for shop_card_pay, which the
        // registered-channel test uses as the pay event of its custom channel.
        shop = receiver(SHOP, "payment_event_pay_result", "shop_card_pay");
    }

    @After
    public void cashierUnpaidAgain() {
        // Pay.answer is static and would leak into later tests;
        // changingTheChannelPaysThroughTheCashierWhichAnswersUnpaid relies on it being CANCEL.
        Pay.answer = PayState.CANCEL;
    }

    @Test
    public void aPointCertificateIsPaidFromTheBalanceOnceAndTheResultGoesToItsSource() {
        // The user has 100 in CHANNEL_GOLD and the order costs 30, so one successful payment
        // leaves 100 - 30 = 70.
        seed("payment_orders", "order_id", "o-1", "uid", 1001, "amount", 30, "payment_channel", "CHANNEL_GOLD");
        seed("wallet_balances", "uid", 1001, "code", "CHANNEL_GOLD", "balance", 100);
        seed("payment_channels", "group", "CHANNEL_GOLD", "channel_name", "CHANNEL_GOLD", "desc", "Gold");

        // Here pay_params is passed as a map, while the other triggers pass it as a JSON string;
        // both forms are exercised.
        trigger(Device.app(), "payment_event_pay_certificate", "source_component_id", SHOP,
                "pay_params", map("order_id", "o-1", "payment_channel", "CHANNEL_GOLD"));
        assertResult(shop.last(), true, "PAY_SUCCESS", "Payment succeeded");
        assertEquals("paid", record("payment_orders", "order_id", "o-1").get("status"));
        assertEquals("70", record("wallet_balances", "uid", 1001).get("balance").toString());

        shop.events.clear();
        // Consuming the same order a second time must fail, and the unchanged balance of 70 shows
        // the order was charged only once.
        trigger(Device.app(), "payment_event_consume_pay_order", "source_component_id", SHOP, "pay_params", payParams("o-1", "CHANNEL_GOLD"));
        assertResult(shop.last(), false, "PAY_FAIL", "Payment failed");
        assertEquals("70", record("wallet_balances", "uid", 1001).get("balance").toString());
    }

    @Test
    public void anEmoneyCertificateOpensTheWalletsOrderPage() {
        seed("payment_orders", "order_id", "o-2", "uid", 1001, "amount", 50, "payment_channel", "CHANNEL_EMONEY", "subject", "Roses");

        // An emoney certificate gives no result event; the test instead waits for the wallet's
        // order page and checks that it shows the order subject and amount.
        trigger(Device.app(), "payment_event_pay_certificate", "source_component_id", SHOP, "pay_params", payParams("o-2", "CHANNEL_EMONEY"));
        waitForAStart();
        Activity page = Device.nextActivity();
        assertTrue(page instanceof WalletOrderActivity);
        assertTrue(Device.texts(page).containsAll(Arrays.asList("Roses", "50")));
    }

    @Test
    public void changingTheChannelPaysThroughTheCashierWhichAnswersUnpaid() {
        seed("payment_orders", "order_id", "o-4", "uid", 1001, "amount", 12, "payment_channel", "CHANNEL_CASH");
        // A started activity serves as the trigger context, since the cashier page is launched
        // from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // Moving order o-4 from CHANNEL_CASH to CHANNEL_ALIPAY starts the cashier. With Pay.answer
        // at CANCEL the shop gets PAY_CANCEL, and the cashier finishes itself.
        trigger(from, "wallet_event_change_channel", "source_component_id", SHOP, "order_id", "o-4", "payment_channel", "CHANNEL_ALIPAY");
        Activity cashier = Device.nextActivity();
        assertTrue(cashier instanceof PaymentTranslentActivity);
        assertResult(shop.last(), false, "PAY_CANCEL", "Payment cancelled");
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void cashPaymentsThatCannotStartFail() {
        // The order row is marked "closed", and with it both channel changes below are expected to
        // end in PAY_FAIL rather than a cancel.
        seed("payment_orders", "order_id", "o-5", "uid", 1001, "amount", 12, "payment_channel", "CHANNEL_CASH", "status", "closed");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        trigger(from, "wallet_event_change_channel", "source_component_id", SHOP, "order_id", "o-5", "payment_channel", "CHANNEL_ALIPAY");
        // Takes the cashier started for this attempt off the queue; only the result is asserted.
        Device.nextActivity();
        assertResult(shop.last(), false, "PAY_FAIL", "Payment failed");

        // Cleared so last() waits for the second attempt's answer, which carries its own failure
        // name.
        shop.events.clear();
        trigger(from, "wallet_event_change_channel", "source_component_id", SHOP, "order_id", "o-5", "payment_channel", "CHANNEL_WECHAT");
        assertTrue(Device.nextActivity().isFinishing());
        assertResult(shop.last(), false, "PAY_FAIL", "Please install WeChat first");
    }

    @Test
    public void channelsThatCannotBePaidAreAnsweredNotSupported() {
        seed("payment_orders", "order_id", "o-6", "uid", 1001, "amount", 5, "payment_channel", "CHANNEL_GUARDCOIN");
        // Only CHANNEL_GOLD is listed in payment_channels, and each of the four certificates below
        // names another channel, so every one is answered PAY_NOT_SUPPORT.
        seed("payment_channels", "group", "CHANNEL_GOLD", "channel_name", "CHANNEL_GOLD", "desc", "Gold");
        String[][] refused = {{"o-6", "CHANNEL_GUARDCOIN"}, {"o-6", "CHANNEL_ALIPAY"}, {"o-6", "CHANNEL_WECHAT"}, {"o-6", "CHANNEL_FZF"}};
        for (String[] certificate : refused) {
            shop.events.clear();
            trigger(Device.app(), "payment_event_pay_certificate", "source_component_id", SHOP, "pay_params", payParams(certificate[0], certificate[1]));
            assertResult(shop.last(), false, "PAY_NOT_SUPPORT", "This payment method is not supported");
        }
    }

    @Test
    public void aRegisteredChannelIsPaidByItsEventAndToastsFollowTheAppLanguage() {
        // Registers CHANNEL_SHOP_CARD as an EVENT-type channel whose uri is the event name
        // shop_card_pay; paying with it then fires that event, which the shop subscribed to in
        // setUp.
        trigger(Device.app(), "payment_event_reg_pay_channel", "channel_name", "CHANNEL_SHOP_CARD", "type", "EVENT", "uri", "shop_card_pay");
        trigger(Device.app(), "payment_event_pay_certificate", "source_component_id", SHOP, "pay_params", payParams("o-7", "CHANNEL_SHOP_CARD"));
        Map<String, Object> pay = shop.last();
        assertEquals("shop_card_pay", pay.get("event"));
        // The "extra" payload is JSON whose pay_params holds the original params string as a
        // quoted JSON string, not as a nested object, so JSONObject.quote builds the expected
        // escaped form.
        assertEquals("{\"source_component_id\":\"com.test.shop\",\"pay_params\":" + JSONObject.quote(payParams("o-7", "CHANNEL_SHOP_CARD")) + "}", pay.get("extra"));

        String language = AppFactory.instance().getAppLanguageType();
        // The langs entry keyed by the app's current language is expected to replace the default
        // toast text.
        trigger(Device.app(), "payment_event_customize_popup_toast", "content", "{\"toast\":\"Paid\",\"langs\":{\"" + language + "\":\"Paid!\"}}");
        // Runs the main looper so the posted toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Paid!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.payment_common_toast_title)).getText());
        // With an empty langs map the plain "toast" text is expected.
        trigger(Device.app(), "payment_event_customize_popup_toast", "content", "{\"toast\":\"Paid\",\"langs\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Paid", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.payment_common_toast_title)).getText());
    }

    /**
     * Peeks rather than takes, so the started activity stays queued for the nextActivity or
     * getNextStartedActivity call that follows.
     */
    private static void waitForAStart() {
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(Device.app()).peekNextStartedActivity() != null;
            }
        });
    }

    /**
     * Fires consume_pay_certificate with an order_detail JSON, then waits for the confirm button
     * to become enabled; the tests click it only after that.
     */
    private static PaymentOrderDetailAcvitity openOrderScreen(String orderId, String channel) {
        trigger(Device.app(), "payment_event_consume_pay_certificate", "source_component_id", SHOP, "pay_params", payParams(orderId, channel),
                "order_detail", "{\"name\":\"Roses\",\"desc\":\"A bunch\",\"money\":\"30.00\",\"pic\":\"general_pay_mall_ndintegral\"}");
        waitForAStart();
        final PaymentOrderDetailAcvitity screen = (PaymentOrderDetailAcvitity) Device.nextActivity();
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.bnt_order_detail_confirm).isEnabled();
            }
        });
        return screen;
    }

    @Test
    public void theOrderScreenPaysAndShowsTheSuccessPage() {
        seed("payment_orders", "order_id", "o-3", "uid", 1001, "amount", 30, "payment_channel", "CHANNEL_CASH");
        PaymentOrderDetailAcvitity screen = openOrderScreen("o-3", "CHANNEL_CASH");
        assertTrue(Device.texts(screen).containsAll(Arrays.asList("Order details", "Roses", "A bunch", "30.00")));

        // Set before the click so the cashier answers paid for this test; cashierUnpaidAgain
        // resets it afterwards.
        Pay.answer = PayState.SUCCESS;
        screen.findViewById(R.id.bnt_order_detail_confirm).performClick();
        waitForAStart();
        Intent success = shadowOf(Device.app()).getNextStartedActivity();
        assertTrue(screen.isFinishing());
        // The success page is built by hand from the started intent, since the intent only records
        // the start.
        ActivityController<PaymentSuccessPage> page = Robolectric.buildActivity(PaymentSuccessPage.class, success).setup();
        assertTrue(Device.texts(page.get()).contains("30.00"));
        // Recreating the page and then finding no events shows that neither creating nor
        // recreating it sends the result. The result arrives only after the complete button is
        // clicked and the page is destroyed.
        page.recreate();
        assertTrue(shop.events.isEmpty());
        ((Button) page.get().findViewById(R.id.payment_pay_complete_btn)).performClick();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        assertResult(shop.last(), true, "PAY_SUCCESS", "Payment succeeded");
    }

    @Test
    public void anEmoneyOrderOnTheOrderScreenIsPaidInTheWalletWhichClosesTheScreen() {
        seed("payment_orders", "order_id", "o-8", "uid", 1001, "amount", 30, "payment_channel", "CHANNEL_EMONEY");
        seed("wallet_currencies", "code", "CHANNEL_EMONEY", "name", "E-coins", "unit", "coins");
        seed("wallet_balances", "uid", 1001, "code", "CHANNEL_EMONEY", "balance", 100);
        // The stored pay password is the SHA-512 of the uid 1001 followed by 123456; the six
        // keypad taps below enter the password checked against it.
        seed("wallet_accounts", "uid", 1001, "pay_password", Encrypt.getSHA512("1001123456"));
        final PaymentOrderDetailAcvitity screen = openOrderScreen("o-8", "CHANNEL_EMONEY");
        // Waits until the screen shows the wallet balance joined to the currency unit, 100 and
        // "coins", before confirming.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Device.texts(screen).contains("100coins");
            }
        });

        screen.findViewById(R.id.bnt_order_detail_confirm).performClick();
        waitForAStart();
        Activity order = Device.nextActivity();
        assertTrue(order instanceof WalletOrderActivity);
        order.findViewById(com.nd.sdp.star.wallet.R.id.module_wallet_order_info_confirm_but).performClick();
        AdapterView<?> keypad = Device.nextActivity().findViewById(com.nd.sdp.star.wallet.R.id.module_wallet_setpay_numgrid);
        for (int key : new int[]{0, 1, 2, 3, 4, 5}) {
            // Taps grid positions 0 to 5 of the wallet's number pad; the click passes no view and
            // uses 0 as the id.
            keypad.performItemClick(null, key, 0);
        }
        waitForAStart();
        ActivityController<WalletPaySuccessPage> paid = Robolectric.buildActivity(WalletPaySuccessPage.class,
                shadowOf(Device.app()).getNextStartedActivity()).setup();
        assertTrue(Device.texts(paid.get()).contains("30.00"));
        // No result yet: the shop hears of the payment only after the wallet's complete button is
        // clicked and its page is destroyed.
        assertTrue(shop.events.isEmpty());
        paid.get().findViewById(com.nd.sdp.star.wallet.R.id.wallet_pay_complete_btn).performClick();
        paid.pause().stop().destroy();
        // Paying through the wallet also closes the order screen, and the server row is marked
        // paid.
        assertTrue(screen.isFinishing());
        assertResult(shop.last(), true, "PAY_SUCCESS", "Payment succeeded");
        assertEquals("paid", record("payment_orders", "order_id", "o-8").get("status"));
    }

    /**
     * Answers come asynchronously through a key-value provider named
     * "com.nd.sdp.component.payment:" plus the provider. The observer is added before the first
     * read so the change cannot be missed. That read must return null, and the answer is caught
     * from the observer's change.
     */
    private static String provide(String provider, String key) {
        // A one-element array gives the anonymous observer a slot it can write to.
        final String[] value = {null};
        IKvDataProvider data = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:" + provider);
        data.addObserver(key, new IKvDataObserver() {
            @Override
            public void onChange(KvDataProviderBase source, String key, String changed) {
                value[0] = changed;
            }
        });
        assertNull(data.getString(key));
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value[0] != null;
            }
        });
        return value[0];
    }

    @Test
    public void theProvidersAnswerChannelsBalancesExchangeAndCurrencies() {
        seed("payment_channels", "group", "CHANNEL_GOLD", "channel_name", "CHANNEL_GOLD", "desc", "Gold");
        seed("payment_channels", "group", "CHANNEL_GUARDCOIN", "channel_name", "CHANNEL_GUARDCOIN", "desc", "Guard coin", "component_id", SHOP);
        seed("payment_channels", "group", "CHANNEL_GUARDCOIN", "channel_name", "CHANNEL_GUARDCOIN", "desc", "Other", "component_id", "com.other");
        seed("wallet_balances", "uid", 1001, "code", "CHANNEL_GOLD", "balance", 100);
        seed("payment_rates", "from", "CNY", "target", "PAY_ART_COIN", "rate", 10);
        seed("payment_currencies", "code", "PAY_ART_COIN", "name", "Art coin", "prefix", "", "unit", "coins");

        // The shop gets CHANNEL_GOLD, which has no component_id, and the CHANNEL_GUARDCOIN row
        // tied to com.test.shop. The row tied to com.other is not returned, nor is the
        // CHANNEL_POINT named in the request.
        assertEquals("{\"data\":[{\"payment_channel\":\"CHANNEL_GOLD\",\"channel_name\":\"Gold\"},"
                        + "{\"payment_channel\":\"CHANNEL_GUARDCOIN\",\"channel_name\":\"Guard coin\"}]}",
                provide("support_payment_channel", "{\"source_component_id\":\"com.test.shop\",\"payment_channel\":\"CHANNEL_POINT\"}"));
        assertEquals("100", provide("coin", "CHANNEL_GOLD"));
        // A price of 10 at a CNY to PAY_ART_COIN rate of 10 gives 10 × 10 = 100, formatted with
        // two decimals as "100.00".
        assertEquals("{\"currency\":\"PAY_ART_COIN\",\"real_price\":\"100.00\"}",
                provide("exchange", "{\"price\":\"10\",\"from_currency\":\"CNY\",\"target_currency\":\"PAY_ART_COIN\"}"));
        assertEquals("{\"currencies\":[{\"code\":\"PAY_ART_COIN\",\"name\":\"Art coin\",\"prefix\":\"\",\"unit\":\"coins\"}]}",
                provide("currency", SHOP));
    }

    @Test
    public void theJsModuleOfTheSignedInUserAnswersThroughTheProviders() throws Exception {
        seed("wallet_balances", "uid", 1001, "code", "CHANNEL_GUARDCOIN", "balance", 7);
        final List<String> answers = new CopyOnWriteArrayList<>();
        INativeContext caller = new INativeContext() {
            @Override
            public void success(String json) {
                answers.add("success " + json);
            }

            @Override
            public void fail(String json) {
                answers.add("fail " + json);
            }
        };
        // Finds the module by its entry name "sdp.payment"; without such a module no query runs
        // and the final assertion fails on an empty list.
        for (IJsModule module : AppFactory.instance().getJsModules()) {
            if ("sdp.payment".equals(module.getEntryName())) {
                ((PaymentJsModule) module).getPointBalance(caller, new JSONObject("{}"));
                ((PaymentJsModule) module).getPointBalance(caller, null);
                // Queries the guard-coin balance twice and waits for 3 and then 4 answers, so a
                // second answer to one query would break the exact list below.
                for (final int count : new int[] {3, 4}) {
                    ((PaymentJsModule) module).getPointBalance(caller, new JSONObject("{\"point_key\":\"CHANNEL_GUARDCOIN\"}"));
                    Device.waitFor(new Callable<Boolean>() {
                        @Override
                        public Boolean call() {
                            return answers.size() >= count;
                        }
                    });
                }
            }
        }
        assertEquals("each query is answered once", Arrays.asList("fail ", "fail ", "success 7", "success 7"), answers);
    }
}
