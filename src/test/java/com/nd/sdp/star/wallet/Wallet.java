/*
 * Shared base for the wallet tests: it seeds the stub server, signs the test user in, reads server
 * records and balances, follows started pages and drives the pay-password keypad. Reads of the
 * server data lock the ServerData instance, because requests may still be running on the command
 * worker's pool while the test thread inspects it. The @After step waits for that pool to go idle
 * and then drains the main looper, so the callbacks of one test are delivered before the next
 * begins. Shop is a stub business component that collects the wallet events it subscribes to.
 */
package com.nd.sdp.star.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.AdapterView;

import com.nd.sdp.star.wallet.utils.Encrypt;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.stub.server.ServerData;

import org.junit.After;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet's user as the tests play it: Alice (1001) with the records of wallet-seed.json, her
 * pay password, the pages she reaches and a business component that hears the wallet's events.
 * After each test the requests still running are let finish, so that none answers in the next.
 */
public abstract class Wallet {
    /**
     * Uid of the seeded user; it is also the first half of the text hashed as the pay password.
     */
    static final long UID = 1001;
    static final String PASSWORD = "123456";
    static final String WALLET = "com.nd.sdp.component.wallet";

    @After
    public void settle() throws Exception {
        // sWorker is a private static pool inside CommandHandler, read by reflection; if the field
        // name ever differs, getDeclaredField throws NoSuchFieldException.
        Field field = CommandHandler.class.getDeclaredField("sWorker");
        field.setAccessible(true);
        final ThreadPoolExecutor worker = (ThreadPoolExecutor) field.get(null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return worker.getActiveCount() == 0;
            }
        });
        // Worker threads post their results to the main looper; idling it here, once the pool is
        // empty, delivers them now so none land in the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ServerData data() {
        return TestFactoryApplication.server.getData();
    }

    /**
     * Seeds the server and signs Alice in; with a pay password when asked.
     */
    static void signIn(boolean withPassword) throws IOException {
        // A relative path, resolved against the working directory, which must therefore be the
        // module root.
        data().load(new File("src/test/resources/wallet-seed.json"));
        if (withPassword) {
            // Stores the SHA-512 of uid and password joined as text, e.g. 1001 + "123456" gives
            // "1001123456".
            record("wallet_accounts", "uid", UID).put("pay_password", Encrypt.getSHA512(UID + PASSWORD));
        }
        Device.signIn(UID, "Alice");
    }

    /**
     * signIn and WalletChargeTest put fields into the returned map to change server state.
     */
    static Map<String, Object> record(String table, String field, Object value) {
        synchronized (data()) {
            return data().find(table, field, value);
        }
    }

    /**
     * Balance of the first wallet_balances row whose code matches, or 0 when none does; reading
     * through Number accepts both integer and decimal values.
     */
    static double balance(String code) {
        synchronized (data()) {
            for (Map<String, Object> record : data().table("wallet_balances")) {
                if (code.equals(record.get("code"))) {
                    return ((Number) record.get("balance")).doubleValue();
                }
            }
            return 0;
        }
    }

    static void waitFor(Callable<Boolean> condition) {
        Device.waitFor(condition);
    }

    /**
     * The page started next, once one is, created and resumed.
     */
    static Activity next() {
        // peekNextStartedActivity only looks, so the activity stays queued for Device.nextActivity
        // to take.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(Device.app()).peekNextStartedActivity() != null;
            }
        });
        return Device.nextActivity();
    }

    /**
     * Types the digits on the password page's keypad.
     */
    static void type(Activity passwordPage, String digits) {
        AdapterView<?> pad = passwordPage.findViewById(R.id.module_wallet_setpay_numgrid);
        for (char digit : digits.toCharArray()) {
            // Keypad positions: digits 1 to 9 sit at 0 to 8 and 0 sits at 10, e.g. '1' maps to 0
            // and '9' to 8; position 9 is never clicked.
            pad.performItemClick(null, digit == '0' ? 10 : digit - '1', 0);
        }
        // Runs the main-thread work the clicks posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A business component (test.shop) that records the wallet's events it hears.
     */
    static class Shop extends ComponentBase {
        /**
         * One entry per event, as "method code source", e.g. "payment_event_pay_result
         * PAYMENT/PAY_CANCEL test.shop".
         */
        final List<String> heard = new ArrayList<>();

        static Shop register() {
            Shop shop = new Shop();
            ((ComponentManager) AppFactory.instance().getProtocol("cmp")).register("test.shop", shop, Device.app());
            // Each event is routed to the method of the same name on test.shop, which arrives in
            // receiveEvent as methodName.
            for (String event : new String[]{"payment_event_pay_result", "event_payment_close_paymentorder_page_from_emoney"}) {
                AppFactory.instance().registerEvent(Device.app(), event, "test.shop", event, true);
            }
            return shop;
        }

        @Override
        protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable data) {
            heard.add(methodName + " " + data.get("code") + " " + data.get("source_component_id"));
            // Returns no data to the event's sender.
            return null;
        }

        @Override
        public void onInit() {
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            // The shop has no pages; this and the remaining overrides only satisfy ComponentBase.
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
}
