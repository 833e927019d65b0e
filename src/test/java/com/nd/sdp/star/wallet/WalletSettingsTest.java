/*
 * Tests the wallet settings page. The settings helper signs in, opens the home page and takes the
 * settings page from its toolbar action. One test turns on the password-free limit for e-coins and
 * confirms it with the pay password, then checks that changing the phone number first asks for the
 * pay password. The other resets a forgotten pay password with an SMS code and the sign-in
 * password.
 */
package com.nd.sdp.star.wallet;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.sdp.star.wallet.module.activity.WalletChangeTelTipActivity;
import com.nd.sdp.star.wallet.module.activity.WalletFindPayPasswordTipActivity;
import com.nd.sdp.star.wallet.module.activity.WalletPaymentSettingActivity;
import com.nd.sdp.star.wallet.module.activity.WalletSetPasswordConfirmActivity;
import com.nd.sdp.star.wallet.utils.Encrypt;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletSettingsTest extends Wallet {

    /**
     * Every test starts from a freshly opened home page, so the returned settings page is the one
     * started by the toolbar action.
     */
    private static Activity settings() throws Exception {
        Wallet.signIn(true);
        Activity home = Device.openPage(Device.app(), "cmp://com.nd.sdp.component.wallet/main");
        ((android.support.v7.widget.Toolbar) home.findViewById(R.id.module_wallet_main_title)).getMenu()
                .performIdentifierAction(R.id.wallet_action_settings, 0);
        return Wallet.next();
    }

    @Test
    public void thePasswordFreeLimitOfAChannelIsSetWithThePayPassword() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.module_wallet_setting_emoney_payment_setting).performClick();
        final Activity payment = Wallet.next();
        assertTrue(payment instanceof WalletPaymentSettingActivity);
        // The switch and the limit control get their click listeners only after the page loads its
        // settings, so clicks made earlier would do nothing.
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return payment.findViewById(R.id.module_wallet_small_avoid_pass_switch).hasOnClickListeners()
                        && payment.findViewById(R.id.module_wallet_setting_payment_setting_small_avoid_pass_max_num).hasOnClickListeners();
            }
        });
        // Turning the switch on shows the default limit of 50 coins.
        payment.findViewById(R.id.module_wallet_small_avoid_pass_switch).performClick();
        assertEquals("50 coins", ((TextView) payment.findViewById(R.id.tv_exempt_limit)).getText().toString());
        // Leaving the page with the back key, rather than a save button, starts the pay password
        // confirmation with page type exempt_password.
        payment.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Activity confirm = Wallet.next();
        assertEquals("exempt_password", confirm.getIntent().getStringExtra("page_type_key"));
        Wallet.type(confirm, Wallet.PASSWORD);
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Password-free payments are on".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The account's exempt map holds one entry, keyed by the e-coin channel.
        assertEquals("{CHANNEL_EMONEY=p1}", String.valueOf(Wallet.record("wallet_accounts", "uid", Wallet.UID).get("exempt")));

        settings.findViewById(R.id.module_wallet_setting_change_teleno).performClick();
        Activity tip = Wallet.next();
        assertTrue(tip instanceof WalletChangeTelTipActivity);
        // Changing the phone number passes through a tip page, then to password confirmation with
        // page type change_tel_no.
        tip.findViewById(R.id.module_wallet_change_tel_next_step).performClick();
        Activity password = Wallet.next();
        assertTrue(password instanceof WalletSetPasswordConfirmActivity);
        assertEquals("change_tel_no", password.getIntent().getStringExtra("page_type_key"));
    }

    @Test
    public void aForgottenPayPasswordIsResetWithAnSmsCodeAndTheSignInPassword() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.module_wallet_setting_find_paypassword).performClick();
        final Activity find = Wallet.next();
        assertTrue(find instanceof WalletFindPayPasswordTipActivity);
        // The bound mobile number showing means the page has loaded the account, which the code
        // request uses.
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Device.texts(find).contains("13800000000");
            }
        });
        find.findViewById(R.id.module_wallet_get_auth_code_btn).performClick();
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Wallet.record("sms_codes", "mobile", "13800000000") != null;
            }
        });
        Map<String, Object> sms = Wallet.record("sms_codes", "mobile", "13800000000");
        // The code is requested with op_type 2, stored as a string.
        assertEquals("2", sms.get("op_type"));
        ((EditText) find.findViewById(R.id.module_wallet_register_yanzhengma_et)).setText(String.valueOf(sms.get("code")));
        ((EditText) find.findViewById(R.id.module_wallet_99upassword)).setText("wrong");
        find.findViewById(R.id.module_wallet_updatemobile_next_step).performClick();
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "the sign-in password is wrong".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((EditText) find.findViewById(R.id.module_wallet_99upassword)).setText("secret");
        find.findViewById(R.id.module_wallet_updatemobile_next_step).performClick();
        Activity confirm = Wallet.next();
        assertEquals("find_password", confirm.getIntent().getStringExtra("page_type_key"));
        Wallet.type(confirm, "654321");
        Wallet.type(confirm, "654321");
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "The pay password is set".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // As at registration, the new pay password is stored as the SHA-512 of the user id
        // followed by the password.
        assertEquals(Encrypt.getSHA512(Wallet.UID + "654321"), Wallet.record("wallet_accounts", "uid", Wallet.UID).get("pay_password"));
    }
}
