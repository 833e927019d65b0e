/*
 * Walks a user without a bound mobile through registration. The flow opens settings from the home
 * page, which sends the user to the register page, where a country is picked from the country
 * list. An SMS code is then requested and read back from the sms_codes table, and registration
 * binds the mobile. The pay password is set by typing it twice, and the test checks the stored
 * hash.
 */
package com.nd.sdp.star.wallet;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.sdp.star.wallet.module.activity.WalletRegisterActivity;
import com.nd.sdp.star.wallet.module.activity.WalletSelectCountryActivity;
import com.nd.sdp.star.wallet.module.entity.SortModel;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletRegisterTest extends Wallet {

    @Test
    public void aNewUserBindsAMobileOfTheChosenCountryAndSetsThePayPassword() throws Exception {
        Wallet.signIn(false);
        // Clearing the binding flag is what routes the settings action to the register page.
        Wallet.record("users", "uid", Wallet.UID).put("is_bind_mobile", 0);
        Activity home = Device.openPage(Device.app(), "cmp://com.nd.sdp.component.wallet/main");
        ((android.support.v7.widget.Toolbar) home.findViewById(R.id.module_wallet_main_title)).getMenu()
                .performIdentifierAction(R.id.wallet_action_settings, 0);
        Activity register = Wallet.next();
        assertTrue(register instanceof WalletRegisterActivity);

        register.findViewById(R.id.ll_wallet_set_area_code).performClick();
        Activity countries = Wallet.next();
        assertTrue(countries instanceof WalletSelectCountryActivity);
        ListView list = countries.findViewById(R.id.module_wallet_country_lvcountry);
        // The list is scanned for Germany by name, so the test does not depend on its position in
        // the sorted list.
        int germany = 0;
        while (!"Germany".equals(((SortModel) list.getAdapter().getItem(germany)).getName())) {
            germany++;
        }
        assertEquals("G", ((SortModel) list.getAdapter().getItem(germany)).getSortLetters());
        list.performItemClick(null, germany, 0);
        // The country page's result is handed back to the register page by hand, since the result
        // does not reach the register page on its own here.
        shadowOf(register).receiveResult(countries.getIntent(), shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertTrue(Device.texts(register).contains("Germany(+49)"));

        ((EditText) register.findViewById(R.id.module_wallet_register_telephone_et)).setText("15100001111");
        register.findViewById(R.id.module_wallet_get_auth_code_btn).performClick();
        // The code record appears only after the request completes, so the test polls for it
        // before reading the code.
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Wallet.record("sms_codes", "mobile", "15100001111") != null;
            }
        });
        Map<String, Object> sms = Wallet.record("sms_codes", "mobile", "15100001111");
        // The code request carries the chosen country's dial prefix, +49, alongside the number.
        assertEquals("+49", sms.get("country_code"));
        ((EditText) register.findViewById(R.id.module_wallet_register_yanzhengma_et)).setText(String.valueOf(sms.get("code")));
        register.findViewById(R.id.module_wallet_register_next_step).performClick();
        Activity password = Wallet.next();
        assertEquals("first_set_password", password.getIntent().getStringExtra("page_type_key"));
        Map<String, Object> user = Wallet.record("users", "uid", Wallet.UID);
        // Binding is complete as soon as the next page opens: the user row already has
        // is_bind_mobile 1 and the new number.
        assertEquals(1, user.get("is_bind_mobile"));
        assertEquals("15100001111", user.get("mobile"));

        // The password is typed twice, once to enter and once to confirm; a toast reports success.
        Wallet.type(password, "246802");
        Wallet.type(password, "246802");
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "The pay password is set".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The stored pay password is the SHA-512 of the user id followed by the plain password.
        assertEquals(Encrypt.getSHA512(Wallet.UID + "246802"), Wallet.record("wallet_accounts", "uid", Wallet.UID).get("pay_password"));
    }
}
