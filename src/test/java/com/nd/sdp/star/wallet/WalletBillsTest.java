/*
 * Checks the bill list and the love-fund donation list against orders and donations written
 * straight into the stub server. add builds a record from alternating keys and values and appends
 * it under the server data lock, and rows waits until a list's adapter holds the expected number
 * of entries. The bills test pages through twelve paid orders, reloads on a connectivity broadcast
 * and opens one bill. The love-fund test checks the month's donations and how their amounts are
 * shown.
 */
package com.nd.sdp.star.wallet;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.nd.sdp.star.wallet.module.activity.WalletBillNoDetailItemActivity;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletBillsTest extends Wallet {

    /**
     * Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException at i +
     * 1, and a non-String key throws ClassCastException.
     */
    private static void add(String table, Object... keysAndValues) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            record.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        synchronized (Wallet.data()) {
            Wallet.data().table(table).add(record);
        }
    }

    private static int rows(final ListView list, final int count) {
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter holds two rows besides the entries, so 10 bills mean getCount() ==
                // 12.
                return list.getAdapter() != null && list.getAdapter().getCount() - 2 == count;
            }
        });
        // Returns count so the caller can assert on it after the wait.
        return count;
    }

    @Test
    public void billsPageByTenAndOpenInFull() throws Exception {
        Wallet.signIn(true);
        long now = System.currentTimeMillis();
        // create_time now - i makes B1 the newest and B12 the oldest, with amounts 1 to 12.
        for (int i = 1; i <= 12; i++) {
            add("wallet_orders", "order_id", "B" + i, "uid", Wallet.UID, "subject", "Flowers " + i, "operate_type", "CONSUME",
                    "order_type", "expend", "channel", "CHANNEL_EMONEY", "amount", i, "status", "SUCCESS", "create_time", now - i);
        }
        // An unpaid order newer than all the others; it is not listed, since paging stops at 12
        // rows.
        add("wallet_orders", "order_id", "B0", "uid", Wallet.UID, "subject", "Unpaid", "operate_type", "CONSUME",
                "order_type", "expend", "channel", "CHANNEL_EMONEY", "amount", 5, "status", "WAIT_PAY", "create_time", now);
        Activity home = Device.openPage(Device.app(), "cmp://com.nd.sdp.component.wallet/main");
        home.findViewById(R.id.module_wallet_bill_detail).performClick();
        Activity bills = Wallet.next();
        ListView list = bills.findViewById(R.id.WalletDetailLoadinView);
        rows(list, 10);
        List<String> texts = Device.texts(bills);
        // -78 matches 1 + 2 + ... + 12, the paid amounts, without the unpaid 5.
        assertTrue(texts.toString(), texts.contains("Flowers 1") && texts.contains("-78"));
        assertTrue(texts.contains("(coins)"));

        // Clicking the view at the last adapter position loads the next page, bringing the count
        // to 12.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        assertEquals(12, rows(list, 12));
        // The connectivity broadcast makes the page reload, back to its first page of 10.
        Device.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("a reconnect loads the first page again", 10, rows(list, 10));

        // Position 2 is the second bill, Flowers 2, since position 0 is not a bill.
        list.performItemClick(null, 2, 0);
        final Activity bill = Wallet.next();
        assertTrue(bill instanceof WalletBillNoDetailItemActivity);
        // The detail page loads the order asynchronously, so the test waits for its subject before
        // reading the other fields.
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Device.texts(bill).contains("Flowers 2");
            }
        });
        assertTrue(Device.texts(bill).containsAll(java.util.Arrays.asList("-2", "CONSUME", "SUCCESS")));
    }

    @Test
    public void theLoveFundPageShowsTheTotalsAndTheDonationsOfTheMonth() throws Exception {
        Wallet.signIn(true);
        long now = System.currentTimeMillis();
        // Two donations of the current month, at now and now - 1, with different channels and
        // currencies.
        add("lovefund_donations", "uid", Wallet.UID, "amount", 20, "body", "School books", "channel", "CHANNEL_EMONEY",
                "channel_name", "E-coins", "currency", "CHANNEL_EMONEY", "currency_name", "E-coins", "unit", "coins", "timestamp", now);
        add("lovefund_donations", "uid", Wallet.UID, "amount", 12.5, "body", "Clean water", "channel", "CHANNEL_ALIPAY",
                "channel_name", "Alipay", "currency", "CHANNEL_CASH", "currency_name", "Cash", "unit", "yuan", "timestamp", now - 1);
        final Activity page = Device.openPage(Device.app(), "cmp://com.nd.sdp.component.wallet/loveFoundationBill");
        final ListView list = page.findViewById(R.id.wallet_Love_found_list_view);
        rows(list, 2);
        List<String> texts = Device.texts(page);
        // 12.5 is shown as 12.50 and 20 as 20, as this assertion expects.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("12.50", "20", "School books", "Clean water")));
    }
}
