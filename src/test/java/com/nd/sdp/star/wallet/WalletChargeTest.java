/*
 * Runs top-ups from the wallet's charge page through the payment component's cashier and checks
 * what gets booked. Pay.answer sets what the cashier reports, and it is reset to CANCEL after each
 * test. While the test is registered on EventBus, onEventMainThread marks the payment service's
 * order paid when the cashier closes. A top-up is booked only when the cashier reports success and
 * that order is paid; otherwise the page only shows a toast and the balance stays at the seeded
 * 1250.
 */
package com.nd.sdp.star.wallet;

import android.app.Activity;
import android.widget.GridView;

import com.nd.paysdk.Pay;
import com.nd.paysdk.model.PayState;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.android.ndpayment.widget.PaymentTranslentActivity;
import com.nd.sdp.star.wallet.module.activity.WalletChargeResultActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletChargeTest extends Wallet {

    @After
    public void cashierUnpaidAgain() {
        // Resets the cashier's answer for the next test and stops listening for ClosePaymentEvent.
        Pay.answer = PayState.CANCEL;
        EventBus.getDefault().unregister(this);
    }

    /**
     * The cashier's server: once the cashier has taken the money, it has told the payment service,
     * whose order of the top-up is paid.
     */
    public void onEventMainThread(ClosePaymentEvent event) {
        // EventBus calls this on the main thread, by the onEventMainThread naming, only while the
        // test is registered; it finds the top-up by good g1 and marks the matching payment_orders
        // row paid.
        Map<String, Object> order = Wallet.record("wallet_orders", "good_id", "g1");
        Wallet.record("payment_orders", "order_id", order.get("order_id")).put("status", "paid");
    }

    /**
     * Alice's top-up of 100 E-coins (good g1) with Alipay, paid at the payment component's cashier.
     */
    private static Activity charge() throws Exception {
        Activity home = Device.openPage(Device.app(), "cmp://com.nd.sdp.component.wallet/main");
        home.findViewById(R.id.module_wallet_charge_nd_money).performClick();
        final Activity charge = Wallet.next();
        final GridView goods = charge.findViewById(R.id.module_wallet_charge_num_grid_view);
        // Waits for the three goods to load; position 0 is good g1, the 100 E-coin top-up.
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return goods.getAdapter() != null && goods.getAdapter().getCount() == 3;
            }
        });
        goods.performItemClick(null, 0, 0);
        pay(charge);
        return charge;
    }

    private static void pay(Activity charge) {
        charge.findViewById(R.id.module_wallet_charge_confirm_pay_btn).performClick();
        // The cashier opens as PaymentTranslentActivity; the outcome is read later from the next
        // page or a toast.
        assertTrue(Wallet.next() instanceof PaymentTranslentActivity);
    }

    private static void waitForToast(final String text) {
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void aTopUpPaidAtThePaymentsCashierIsBookedAndShown() throws Exception {
        Wallet.signIn(true);
        // The cashier reports success and the listener marks the order paid, so the top-up is
        // booked.
        Pay.answer = PayState.SUCCESS;
        EventBus.getDefault().register(this);
        charge();
        Activity result = Wallet.next();
        assertTrue(result instanceof WalletChargeResultActivity);
        assertTrue(Device.texts(result).contains("100E-coins"));
        // 1350 is the seeded 1250 plus the 100 E-coins.
        assertEquals(1350, Wallet.balance("CHANNEL_EMONEY"), 0);
        assertEquals("SUCCESS", Wallet.record("wallet_orders", "good_id", "g1").get("status"));
    }

    @Test
    public void aTopUpThatThePaymentServiceHasNotPaidIsNotBookedAndOtherResultsOnlyTell() throws Exception {
        Wallet.signIn(true);
        // Pay.answer is not set here, so the cashier cancels, as the toast shows.
        Activity charge = charge();
        waitForToast("Payment cancelled");

        // Now the cashier succeeds, but nothing is registered to mark the payment order paid, so
        // the wallet reports failure and books nothing.
        Pay.answer = PayState.SUCCESS;
        pay(charge);
        waitForToast("Payment failed");
        assertEquals(1250, Wallet.balance("CHANNEL_EMONEY"), 0);
        // A pay-result event from another component, test.shop, leaves the toast unchanged and
        // starts no page.
        MapScriptable<String, Object> other = new MapScriptable<>();
        other.put("code", "PAYMENT/PAY_CANCEL");
        other.put("source_component_id", "test.shop");
        AppFactory.instance().triggerEvent(Device.app(), "payment_event_pay_result", other);
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Device.app()).peekNextStartedActivity());
    }
}
