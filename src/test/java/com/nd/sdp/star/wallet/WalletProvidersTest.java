/*
 * Tests the key-value data providers the wallet registers with the app factory, plus its
 * JavaScript module. Values come back through observers rather than from the get call, so each
 * check attaches an observer first. It then triggers the get and polls until a value has been
 * delivered.
 */
package com.nd.sdp.star.wallet;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.js.IJsModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletProvidersTest extends Wallet {

    /**
     * Values are collected in the order the provider reports them; the list stays empty until the
     * first onChange.
     */
    private static List<String> observe(IKvDataProvider provider, String key) {
        final List<String> values = new ArrayList<>();
        provider.addObserver(key, new IKvDataObserver() {
            @Override
            public void onChange(KvDataProviderBase base, String changed, String value) {
                values.add(value);
            }
        });
        return values;
    }

    /**
     * Waits for at least one delivered value and does not check how many arrived.
     */
    private static void waitForOne(final List<String> values) {
        Wallet.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !values.isEmpty();
            }
        });
    }

    @Test
    public void theCoinAndBalanceProvidersAnswerWithTheServersBalances() throws Exception {
        Wallet.signIn(true);
        IKvDataProvider coin = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.wallet:coin");
        // The empty key answers at once with the currency name, unlike the balance key, which is
        // answered asynchronously.
        assertEquals("E-coins", coin.getString(""));
        // The observer is added before getInt so the asynchronous answer cannot arrive unobserved.
        List<String> balance = observe(coin, "emoneybalance");
        coin.getInt("emoneybalance");
        waitForOne(balance);
        assertEquals("[1250]", balance.toString());

        IKvDataProvider currencies = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:CurrencyBalance");
        // The key is itself a JSON object naming the channel. The answer is a JSON object with
        // code, balance and unit.
        String key = "{\"payment_channel\":\"CHANNEL_EMONEY_RMB\"}";
        List<String> rmb = observe(currencies, key);
        currencies.getString(key);
        waitForOne(rmb);
        assertEquals("[{\"code\":\"CHANNEL_EMONEY_RMB\",\"balance\":\"88.50\",\"unit\":\"yuan\"}]", rmb.toString());

        boolean injected = false;
        // The module counts as injected when any registered module has the entry name sdp.wallet.
        for (IJsModule module : AppFactory.instance().getJsModules()) {
            injected |= "sdp.wallet".equals(module.getEntryName());
        }
        assertTrue(injected);
    }
}
