/*
 * Tests withdrawing e-coins with the pay password, then opening the cash withdrawal page. The page
 * helper opens a page by name and waits for its tip area to become visible, which is how the tests
 * know the data has loaded. The withdrawal goes through a confirmation page and a password page to
 * a result page. Afterwards the cash page reuses the saved payout account.
 */
package com.nd.sdp.star.wallet;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.sdp.star.wallet.module.activity.WalletWithDrawConfirmActivity;
import com.nd.sdp.star.wallet.module.activity.WalletWithDrawResultActivity;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletWithdrawTest extends Wallet {

    /**
     * The name is appended to the wallet's cmp address, so withdraw and rmbWithdraw open different
     * pages.
     */
    private static Activity page(String name) {
        final Activity page = Device.openPage(Device.app(), "cmp://com.nd.sdp.component.wallet/" + name);
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.module_wallet_withdraw_tip_lin).getVisibility() == android.view.View.VISIBLE;
            }
        });
        return page;
    }

    @Test
    public void emoneyIsWithdrawnToAlipayWithThePayPassword() throws Exception {
        Wallet.signIn(true);
        Activity withdraw = page("withdraw");
        assertTrue(Device.texts(withdraw).contains("1250E-coins"));
        ((EditText) withdraw.findViewById(R.id.module_wallet_withdraw_max_num_et)).setText("100");
        ((EditText) withdraw.findViewById(R.id.module_wallet_withdraw_alipay_account_et)).setText("alice@example.com");
        ((EditText) withdraw.findViewById(R.id.module_wallet_alipay_account_name_et)).setText("Alice");
        // For 100 e-coins the page shows a fee of 1.00.
        assertEquals("Fee: 1.00", ((TextView) withdraw.findViewById(R.id.module_wallet_withdraw_feenum_tv)).getText().toString());
        withdraw.findViewById(R.id.module_wallet_withdraw_confirm_but).performClick();
        Activity confirm = Wallet.next();
        assertTrue(confirm instanceof WalletWithDrawConfirmActivity);
        assertTrue(Device.texts(confirm).containsAll(java.util.Arrays.asList("100.00", "Fee deducted: 1.00", "alice@example.com", "Alice")));
        confirm.findViewById(R.id.module_wallet_withdraw_confirm_but).performClick();
        Wallet.type(Wallet.next(), Wallet.PASSWORD);
        assertTrue(Wallet.next() instanceof WalletWithDrawResultActivity);
        // 1250 minus the 100 withdrawn minus the 1.00 fee leaves 1149, so the fee is taken from
        // the balance on top of the amount.
        assertEquals(1149, Wallet.balance("CHANNEL_EMONEY"), 0);
        Map<String, Object> account = Wallet.record("wallet_accounts", "uid", Wallet.UID);
        assertEquals("alice@example.com", account.get("withdraw_to"));
        // The withdrawal is stored as an e-coin order of type TO_CASH.
        assertEquals("TO_CASH", Wallet.record("wallet_orders", "channel", "CHANNEL_EMONEY").get("operate_type"));

        Activity rmb = page("rmbWithdraw");
        // The cash page hint shows the 88.50 cash balance, and its account field is prefilled from
        // the withdraw_to saved by the e-coin withdrawal.
        assertEquals("Up to 88.50 Cash", ((TextView) rmb.findViewById(R.id.module_wallet_withdraw_max_num_et)).getHint().toString());
        assertEquals("alice@example.com", ((TextView) rmb.findViewById(R.id.module_wallet_withdraw_alipay_account_et)).getText().toString());
    }
}
