package com.nd.sdp.star.wallet;

import android.app.Activity;
import android.widget.GridView;

import com.nd.sdp.star.wallet.module.activity.WalletChargeResultActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletChargeTest extends Wallet {

    private static Activity chargePage(final Wallet.Shop shop) throws Exception {
        Wallet.signIn(true);
        Activity home = Device.openPage(Device.app(), "cmp://com.nd.sdp.component.wallet/main");
        home.findViewById(R.id.module_wallet_charge_nd_money).performClick();
        final Activity charge = Wallet.next();
        final GridView goods = charge.findViewById(R.id.module_wallet_charge_num_grid_view);
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return goods.getAdapter() != null && goods.getAdapter().getCount() == 3;
            }
        });
        goods.performItemClick(null, 0, 0);
        charge.findViewById(R.id.module_wallet_charge_confirm_pay_btn).performClick();
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shop.heard.isEmpty();
            }
        });
        return charge;
    }

    private static void payResult(String code) {
        MapScriptable<String, Object> result = new MapScriptable<>();
        result.put("code", code);
        result.put("source_component_id", Wallet.WALLET);
        AppFactory.instance().triggerEvent(Device.app(), "payment_event_pay_result", result);
    }

    @Test
    public void aTopUpPaidThroughThePaymentComponentIsBookedAndShown() throws Exception {
        Wallet.Shop shop = Wallet.Shop.register();
        chargePage(shop);
        assertEquals("[wallet_event_change_channel CHANNEL_ALIPAY com.nd.sdp.component.wallet]", shop.heard.toString());
        Map<String, Object> order = Wallet.record("wallet_orders", "good_id", "g1");
        assertEquals("WAIT_PAY", order.get("status"));

        order.put("status", "PAID");
        payResult("PAYMENT/PAY_SUCCESS");
        Activity result = Wallet.next();
        assertTrue(result instanceof WalletChargeResultActivity);
        assertTrue(Device.texts(result).contains("100E-coins"));
        assertEquals(1350, Wallet.balance("CHANNEL_EMONEY"), 0);
        assertEquals("SUCCESS", order.get("status"));
    }

    @Test
    public void anUnpaidOrderIsNotBookedAndOtherResultsOnlyTell() throws Exception {
        chargePage(Wallet.Shop.register());
        payResult("PAYMENT/PAY_SUCCESS");
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Payment failed".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1250, Wallet.balance("CHANNEL_EMONEY"), 0);
        payResult("PAYMENT/PAY_CANCEL");
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        MapScriptable<String, Object> other = new MapScriptable<>();
        other.put("code", "PAYMENT/PAY_SUCCESS");
        other.put("source_component_id", "test.shop");
        AppFactory.instance().triggerEvent(Device.app(), "payment_event_pay_result", other);
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(Device.app()).peekNextStartedActivity());
    }
}
