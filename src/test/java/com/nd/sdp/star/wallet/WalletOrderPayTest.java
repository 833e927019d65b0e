/*
 * Tests paying a shop order in e-coins. The orderPage helper stores an order row and fires the
 * emoney_pay event the way a paying component would. It then waits for the order page to load, and
 * each test drives that page. Outcomes are read back from the balance, the stored order status and
 * the events the registered test shop hears. The three paths are success, cancel by back key, and
 * failure after password lockout and a short balance.
 */
package com.nd.sdp.star.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.nd.sdp.star.wallet.module.activity.WalletOpenExemptActivity;
import com.nd.sdp.star.wallet.module.activity.WalletOrderActivity;
import com.nd.sdp.star.wallet.module.activity.WalletPaySuccessPage;
import com.nd.sdp.star.wallet.module.activity.WalletPaymentSettingActivity;
import com.nd.sdp.star.wallet.module.activity.WalletSetPasswordConfirmActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletOrderPayTest extends Wallet {

    /**
     * The payment component hands the wallet the order W900 of the shop (30 e-coins, "Roses").
     */
    private static Activity orderPage(boolean toOpen, String paymentAmount) throws Exception {
        // orderPage signs in itself, so a test only needs to register its shop before calling it.
        Wallet.signIn(true);
        Map<String, Object> order = new HashMap<>();
        order.put("order_id", "W900");
        order.put("order_no", "SHOP-1");
        order.put("uid", Wallet.UID);
        order.put("subject", "Roses");
        order.put("operate_type", "CONSUME");
        order.put("order_type", "expend");
        order.put("channel", "CHANNEL_EMONEY");
        order.put("amount", 30);
        order.put("status", "WAIT_PAY");
        order.put("create_time", System.currentTimeMillis());
        // The row is added while holding the monitor of the shared data object, so it cannot
        // interleave with other code that locks the same object.
        synchronized (Wallet.data()) {
            Wallet.data().table("wallet_orders").add(order);
        }
        MapScriptable<String, Object> pay = new MapScriptable<>();
        pay.put("source_component_id", "test.shop");
        // to_open is spliced into the JSON as a literal, so true and false become JSON booleans.
        // It decides whether the password-free offer page follows a payment.
        pay.put("pay_params", "{\"order_id\":\"W900\",\"payment_channel\":\"CHANNEL_EMONEY\",\"to_open\":" + toOpen + "}");
        if (paymentAmount != null) {
            pay.put("payment_amount", paymentAmount);
        }
        // The order page starts as a result of the event, not from a page address, which is why
        // the next activity is taken afterwards.
        AppFactory.instance().triggerEvent(Device.app(), "emoney_pay", pay);
        final Activity page = Wallet.next();
        assertTrue(page instanceof WalletOrderActivity);
        // The account's mobile number showing means the page's data has loaded; the subject and
        // amount are checked only after that.
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Device.texts(page).contains("13800000000");
            }
        });
        assertTrue(Device.texts(page).containsAll(java.util.Arrays.asList("Roses", "30")));
        return page;
    }

    @Test
    public void anEmoneyOrderIsPaidWithThePayPassword() throws Exception {
        // The shop must be registered before the order page opens so it records every payment
        // event from the start.
        Wallet.Shop shop = Wallet.Shop.register();
        Activity order = orderPage(true, "30");
        order.findViewById(R.id.module_wallet_order_info_confirm_but).performClick();
        Activity password = Wallet.next();
        assertTrue(password instanceof WalletSetPasswordConfirmActivity);
        Wallet.type(password, Wallet.PASSWORD);
        Activity exempt = Wallet.next();
        assertTrue(exempt instanceof WalletOpenExemptActivity);
        // With to_open true, the password step starts two pages: the password-free offer and then
        // the success page, taken here in that order.
        Activity success = Device.nextActivity();
        assertTrue(success instanceof WalletPaySuccessPage);
        assertTrue(Device.texts(success).contains("30"));
        // 1250 starting e-coins minus the 30-coin order leaves 1220, and the order row turns
        // SUCCESS.
        assertEquals(1220, Wallet.balance("CHANNEL_EMONEY"), 0);
        assertEquals("SUCCESS", Wallet.record("wallet_orders", "order_id", "W900").get("status"));

        exempt.findViewById(R.id.open_exempt_setting).performClick();
        assertTrue(Wallet.next() instanceof WalletPaymentSettingActivity);
        // Nothing is heard before the completion button, so the result events are held until the
        // success page closes.
        assertEquals("[]", shop.heard.toString());
        success.findViewById(R.id.wallet_pay_complete_btn).performClick();
        // onDestroy is protected, so it is reached by reflection. The shop then hears the pay
        // result followed by the page-close event, both PAY_SUCCESS.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(success, "onDestroy");
        assertEquals("[payment_event_pay_result PAYMENT/PAY_SUCCESS test.shop, "
                + "event_payment_close_paymentorder_page_from_emoney PAYMENT/PAY_SUCCESS test.shop]", shop.heard.toString());
    }

    @Test
    public void leavingTheOrderPageTellsThePayerItIsCancelled() throws Exception {
        Wallet.Shop shop = Wallet.Shop.register();
        Activity order = orderPage(false, null);
        // The back key asks for confirmation in a dialog; only its positive button finishes the
        // page and reports PAY_CANCEL.
        order.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(order.isFinishing());
        assertEquals("[payment_event_pay_result PAYMENT/PAY_CANCEL test.shop, "
                + "event_payment_close_paymentorder_page_from_emoney PAYMENT/PAY_CANCEL test.shop]", shop.heard.toString());
        // A cancel leaves the order unpaid, still WAIT_PAY.
        assertEquals("WAIT_PAY", Wallet.record("wallet_orders", "order_id", "W900").get("status"));
    }

    @Test
    public void wrongPasswordsCountDownAndLockAndAShortBalanceFailsThePayment() throws Exception {
        final Wallet.Shop shop = Wallet.Shop.register();
        Activity order = orderPage(false, null);
        order.findViewById(R.id.module_wallet_order_info_confirm_but).performClick();
        Activity password = Wallet.next();
        // Each wrong password lowers the remaining tries shown in a toast, first to 2 and then to
        // 1.
        for (final String left : new String[]{"2", "1"}) {
            Wallet.type(password, "000000");
            Wallet.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ("Wrong pay password, " + left + " tries left").equals(ShadowToast.getTextOfLatestToast());
                }
            });
        }
        // The third wrong try locks the pay password and shows a dialog instead of a toast.
        Wallet.type(password, "000000");
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        assertEquals("The pay password is locked for 3 h 0 min after too many wrong tries",
                org.robolectric.Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // No money moves while locked: the balance stays at 1250.
        assertEquals(1250, Wallet.balance("CHANNEL_EMONEY"), 0);

        Map<String, Object> account = Wallet.record("wallet_accounts", "uid", Wallet.UID);
        // Zeroing lock_until lifts the lock, so the correct password can be tried again.
        account.put("lock_until", 0);
        // A balance of 10 is below the 30-coin order, so the payment fails even with the right
        // password.
        Wallet.record("wallet_balances", "code", "CHANNEL_EMONEY").put("balance", 10);
        order.findViewById(R.id.module_wallet_order_info_confirm_but).performClick();
        Wallet.type(Wallet.next(), Wallet.PASSWORD);
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shop.heard.size() == 2;
            }
        });
        assertEquals("[payment_event_pay_result PAYMENT/PAY_FAIL test.shop, "
                + "event_payment_close_paymentorder_page_from_emoney PAYMENT/PAY_FAIL test.shop]", shop.heard.toString());
        // The shop hears PAY_FAIL twice, and the order stays WAIT_PAY.
        assertEquals("WAIT_PAY", Wallet.record("wallet_orders", "order_id", "W900").get("status"));
    }
}
