/*
 * Drives the wallet home page end to end. It signs in, opens the main page by its cmp address and
 * waits for the loaded balances. It then follows the charge, bill and settings entries. Finally it
 * edits the backing account and user records so the same settings action lands on password setup,
 * then on mobile registration.
 */
package com.nd.sdp.star.wallet;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import com.nd.sdp.star.wallet.module.activity.WalletBillNoDetailActivity;
import com.nd.sdp.star.wallet.module.activity.WalletChargeActivity;
import com.nd.sdp.star.wallet.module.activity.WalletMainActivity;
import com.nd.sdp.star.wallet.module.activity.WalletRegisterActivity;
import com.nd.sdp.star.wallet.module.activity.WalletSetPasswordConfirmActivity;
import com.nd.sdp.star.wallet.module.activity.WalletSettingActivity;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest extends Wallet {

    @Test
    public void homeShowsTheBalancesAndLeadsToChargeBillsAndSettings() throws Exception {
        Wallet.signIn(true);
        final Activity home = Device.openPage(Device.app(), "cmp://com.nd.sdp.component.wallet/main");
        assertTrue(home instanceof WalletMainActivity);
        // Balances appear only after an asynchronous load, so checking the texts at once could see
        // the page before the figures arrive.
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Device.texts(home).contains("1,250");
            }
        });
        assertTrue(Device.texts(home).containsAll(java.util.Arrays.asList("My E-coins", "1,250", "My Cash", "88.50", "Gold", "30")));

        // Every click is checked through the next activity Wallet.next hands back, so each step
        // must start exactly one new page.
        home.findViewById(R.id.module_wallet_charge_nd_money).performClick();
        assertTrue(Wallet.next() instanceof WalletChargeActivity);
        home.findViewById(R.id.module_wallet_bill_detail).performClick();
        assertTrue(Wallet.next() instanceof WalletBillNoDetailActivity);
        Toolbar toolbar = home.findViewById(R.id.module_wallet_main_title);
        toolbar.getMenu().performIdentifierAction(R.id.wallet_action_settings, 0);
        assertTrue(Wallet.next() instanceof WalletSettingActivity);

        // With the pay password cleared, the settings action opens password setup with page type
        // first_set_password instead of the settings page.
        Wallet.record("wallet_accounts", "uid", Wallet.UID).put("pay_password", null);
        toolbar.getMenu().performIdentifierAction(R.id.wallet_action_settings, 0);
        Activity setPassword = Wallet.next();
        assertTrue(setPassword instanceof WalletSetPasswordConfirmActivity);
        assertEquals("first_set_password", setPassword.getIntent().getStringExtra("page_type_key"));

        // The pay password is still null here, yet the register page opens: a missing mobile
        // binding is checked ahead of a missing pay password.
        Wallet.record("users", "uid", Wallet.UID).put("is_bind_mobile", 0);
        toolbar.getMenu().performIdentifierAction(R.id.wallet_action_settings, 0);
        assertTrue(Wallet.next() instanceof WalletRegisterActivity);
    }
}
