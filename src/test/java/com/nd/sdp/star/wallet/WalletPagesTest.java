/*
 * Tests two wallet pages opened directly by cmp address. One is the payment-channel page: it shows
 * the e-coin balance, and its close button reports a cancelled payment to the registered shop. The
 * other is the protocol page, where the test checks the address loaded into the page's web view.
 */
package com.nd.sdp.star.wallet;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.nd.sdp.star.wallet.module.activity.WalletH5ProtocolActivity;
import com.nd.sdp.star.wallet.module.activity.WalletPayChannelSelectActivity;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletPagesTest extends Wallet {

    @Test
    public void thePayChannelPageShowsTheBalanceAndItsCloseCancelsThePayment() throws Exception {
        Wallet.signIn(true);
        Wallet.Shop shop = Wallet.Shop.register();
        final Activity page = Device.openPage(Device.app(),
                "cmp://com.nd.sdp.component.wallet/payChannelSelect?source_component_id=test.shop&payment_channel=CHANNEL_EMONEY&order_id=W900");
        assertTrue(page instanceof WalletPayChannelSelectActivity);
        // The balance text is joined with its unit as 1250coins and appears only after loading.
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Device.texts(page).contains("1250coins");
            }
        });
        assertTrue(Device.texts(page).contains("E-coins balance"));
        // Closing the page finishes it and sends the shop the same two PAY_CANCEL events as
        // cancelling on the order page.
        page.findViewById(R.id.pay_channel_sel_close_img_btn).performClick();
        assertTrue(page.isFinishing());
        assertEquals("[payment_event_pay_result PAYMENT/PAY_CANCEL test.shop, "
                + "event_payment_close_paymentorder_page_from_emoney PAYMENT/PAY_CANCEL test.shop]", shop.heard.toString());
    }

    @Test
    public void theProtocolPageLoadsTheWalletsH5Protocol() throws Exception {
        Wallet.signIn(true);
        Activity page = Device.openPage(Device.app(), "cmp://com.nd.sdp.component.wallet/protocol?wallet_h5_protocols_code=WithdrawProtocol");
        assertTrue(page instanceof WalletH5ProtocolActivity);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.wallet_protocol_main_lin)).getChildAt(0);
        // The expected address ends with the default locale's country code, so the assertion
        // follows whatever locale the test JVM runs with.
        assertEquals("https://pay.host.example/#!/wallet//" + Locale.getDefault().getCountry() + "?protocolCode=WithdrawProtocol",
                shadowOf(web).getLastLoadedUrl());
    }
}
