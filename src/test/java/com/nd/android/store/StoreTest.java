/*
 * Drives the store component's pages end to end under Robolectric, against a stub server whose
 * ServerData tables are seeded before a page opens and read afterwards to check what the page
 * sent. Pages are opened by component URI, the next started activity is taken from Device, and
 * results between activities are handed back with reply, so each test's steps follow the app's own
 * navigation. Every wait goes through until, which runs the main looper with its clock moving so
 * that asynchronous loads and delayed UI work can finish. User 1001 is signed in, and goods g1 is
 * seeded at 30 with a ship fee of 5, before each test; that is where the recurring 35.00 comes
 * from.
 */
package com.nd.android.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.skin.compat.SkinSearchView;
import com.nd.android.store.view.activity.OrderListActivity;
import com.nd.android.store.view.activity.PayResultActivity;
import com.nd.android.store.view.adapter.GoodsSummaryAdapter;
import com.nd.android.store.view.adapter.OrderListAdapter;
import com.nd.android.store.view.fragment.ChangeFragment;
import com.nd.android.store.view.fragment.OrdersFragment;
import com.nd.android.store.view.fragment.RefundFragment;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.sdp.star.wallet.module.activity.WalletOrderActivity;
import com.nd.sdp.star.wallet.utils.Encrypt;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.stub.server.ServerData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * The prefix of every page URI; open appends the page name and any query.
     */
    private static final String SHOP = "cmp://com.nd.social.socialshop/";

    /**
     * Arguments alternate key and value, keys first, so map("a", 1, "b", 2) gives {a=1, b=2}.
     * LinkedHashMap keeps them in the order given.
     */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Appends under the ServerData lock, which every access to the tables in this class takes. It
     * returns the same record that was added.
     */
    static Map<String, Object> seed(String table, Object... pairs) {
        Map<String, Object> record = map(pairs);
        ServerData data = TestFactoryApplication.server.getData();
        synchronized (data) {
            data.table(table).add(record);
        }
        return record;
    }

    /**
     * Reads the named field of the first record that find matches. It returns null both when no
     * record matches and when the field is absent, so assertNull on it proves that a record was
     * deleted.
     */
    static Object field(String table, String key, Object value, String field) {
        ServerData data = TestFactoryApplication.server.getData();
        synchronized (data) {
            Map<String, Object> record = data.find(table, key, value);
            return record == null ? null : record.get(field);
        }
    }

    /**
     * Runs the main thread, its clock going on, until the condition holds.
     */
    static void until(Callable<Boolean> condition) {
        // Thirty seconds of wall-clock time. The failed assertTrue throws an AssertionError, which
        // is an Error and so passes the catch below unwrapped; only exceptions from the condition
        // itself get wrapped.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                // idleFor moves the main looper's clock on by 100 ms and runs the posted and
                // delayed tasks that fall due. The short sleep gives other threads time to
                // progress.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void untilShown(final Activity activity, final String... texts) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // containsAll makes the wait end only once every given text is shown at the same
                // time, in any order and among any other texts.
                return Device.texts(activity).containsAll(Arrays.asList(texts));
            }
        });
    }

    static Activity open(String page) {
        return Device.openPage(Device.app(), SHOP + page);
    }

    static void click(Activity activity, int id) {
        // A click on a view that is not shown fails here. The idle call then runs whatever the
        // click posted to the main thread.
        assertTrue(activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The result the callee set, handed to the caller as Android does.
     */
    static void reply(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        // The callee must have finished. Its result code and result intent are delivered to the
        // caller for the request that started the callee.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    static void goods(String id, String name, int price) {
        // In gold, priced as given, with 5 in stock, a ship fee of 5 and sku "k" plus the id.
        seed("store_goods", "goods_id", id, "name", name, "currency", "CHANNEL_GOLD", "price", price, "inventory", 5, "ship_fee", 5, "sku_id", "k" + id);
    }

    static void order(String id, int status) {
        // One g1 at 30 for user 1001, plus a ship fee of 5, for a total and paid amount of 35. The
        // status decides which tabs list the order and which buttons its detail page shows.
        seed("store_orders", "order_id", id, "uid", 1001, "status", status, "type", 0, "pickup_type", 0, "created_at", 1700000000000L,
                "goods_list", Collections.singletonList(map("goods_id", "g1", "goods_name", "Green tea", "quantity", 1,
                        "price", Collections.singletonList(map("currency", "CHANNEL_GOLD", "new_price", 30)))),
                "total", Collections.singletonList(map("currency", "CHANNEL_GOLD", "amount", 35)),
                "pay_info", map("amount", 35, "pay_channel", "CHANNEL_GOLD"), "ship_fee", 5, "flows", new ArrayList<>());
    }

    @Before
    public void signIn() {
        // Runs before every test, so each test starts signed in as user 1001, with g1 on sale.
        Device.signIn(1001, "Alice");
        goods("g1", "Green tea", 30);
    }

    @Test
    public void theSearchKeepsItsKeywordsAndPagesTheGoodsOnSaleWhoseNameHasIt() {
        // g2 to g22 are 21 teas; with g1, "Green tea", that makes 22 names containing "tea".
        // Coffee doesn't match, and "Old tea" has status 0, so the search is expected to return 22
        // goods in two pages.
        for (int i = 2; i <= 22; i++) {
            goods("g" + i, "Tea " + i, i);
        }
        goods("c", "Coffee", 9);
        seed("store_goods", "goods_id", "off", "name", "Old tea", "currency", "CHANNEL_GOLD", "price", 1, "status", 0);
        // The query is submitted with spaces around it; the last line of this test expects the
        // kept keyword to be "tea".
        Activity search = open("search");
        ((SkinSearchView) search.findViewById(R.id.store_search)).setQuery(" tea ", true);
        Activity results = Device.nextActivity();
        RecyclerView list = (RecyclerView) results.findViewById(R.id.recyclerview);
        final GoodsSummaryAdapter adapter = (GoodsSummaryAdapter) list.getAdapter();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first page holds 20 of the 22 matches.
                return adapter.getGoodsCount() == 20;
            }
        });
        // Scrolling to the last item makes the list load the next page, which holds the remaining
        // 2.
        list.scrollToPosition(adapter.getItemCount() - 1);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getGoodsCount() == 22;
            }
        });
        // Opening search again shows the earlier keyword, trimmed.
        assertTrue(Device.texts(open("search")).contains("tea"));
    }

    @Test
    public void theOrderTabsShowTheirOrdersAndReloadOnceAnOrderIsDeleted() {
        order("s1", 0);
        order("s2", 5);
        final OrderListActivity orders = (OrderListActivity) open("orders");
        // Statuses 0 and 5 show as "Waiting for payment" and "Closed" on the first tab.
        untilShown(orders, "Waiting for payment", "Closed");
        ((ViewPager) orders.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Tab 1 holds only s1, while tab 0 holds both orders. count returns -1 until the tab's
        // fragment has its view, so the wait carries on until then.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(orders, 1) == 1 && count(orders, 0) == 2;
            }
        });

        Activity detail = open("order_detail?order_id=s2");
        untilShown(detail, "Closed");
        // Deleting s2 closes the detail page, and the list's tab 0 reloads down to one order.
        click(detail, R.id.btn_order_delete);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(orders, 0) == 1;
            }
        });
        assertTrue(detail.isFinishing());
        // The record itself is gone, so field finds nothing and returns null.
        assertNull(field("store_orders", "order_id", "s2", "status"));

        // The refunded tab lists the returned orders alone.
        order("s3", 4);
        // A type 3 fragment is set user-visible and committed with commitNow, so its view exists
        // before untilShown starts polling.
        OrdersFragment refunded = OrdersFragment.getInstance(3, null);
        refunded.setUserVisibleHint(true);
        orders.getSupportFragmentManager().beginTransaction().add(android.R.id.content, refunded).commitNow();
        untilShown(orders, "Returned");
        // Of s1 and s3, only s3 (status 4) is listed on this tab.
        assertEquals(1, count(orders, 3));
    }

    /**
     * The orders that the tab of the type shows.
     */
    static int count(OrderListActivity orders, int type) {
        // Finds the first fragment whose ORDER_STATUS argument is the type and which has a view.
        // When there is none it returns -1, which never equals a real count, so a wait on count
        // keeps polling.
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("ORDER_STATUS") == type && fragment.getView() != null) {
                RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
                return ((OrderListAdapter) list.getAdapter()).getCount();
            }
        }
        return -1;
    }

    @Test
    public void anOrderDetailConfirmsReceiptThenOffersCommentAfterSaleAndDelete() {
        // Status 2 is waiting for receipt; confirming receipt moves it to 3.
        order("s3", 2);
        Activity detail = open("order_detail?order_id=s3");
        untilShown(detail, "Waiting for receipt", "Confirm receipt");
        click(detail, R.id.btn_order_receive);
        untilShown(detail, "Received", "Comment", "After-sale", "Delete");
        assertFalse(Device.texts(detail).contains("Confirm receipt"));
        assertEquals(3, ((Number) field("store_orders", "order_id", "s3", "status")).intValue());
        click(detail, R.id.btn_order_comment);
        // The comment page is started with the goods name as an extra.
        Intent comment = shadowOf(detail).getNextStartedActivity();
        assertEquals("Green tea", comment.getStringExtra("name"));
    }

    @Test
    public void anOrderIsCancelledWithAReasonAndARemark() {
        order("s4", 0);
        seed("payment_orders", "order_id", "s4", "uid", 1001, "amount", 35, "payment_channel", "CHANNEL_GOLD");
        // The reasons are separated by ";", so the reason list shows two rows.
        seed("store_reasons", "biz_type", "shop2", "reasons", "Wrong size;Changed my mind");
        Activity detail = open("order_detail?order_id=s4");
        untilShown(detail, "Cancel order");
        click(detail, R.id.btn_order_cancel);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // The latest dialog's negative button is clicked, and the cancel form is the next activity
        // to start.
        final Activity form = Device.nextActivity();
        // 35.00 is the order's paid amount.
        untilShown(form, "35.00");
        click(form, R.id.et_reason);
        Activity reasons = Device.nextActivity();
        untilShown(reasons, "Wrong size", "Changed my mind");
        ListView list = (ListView) reasons.findViewById(R.id.list_view);
        // Position 1 is the second reason, "Changed my mind".
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The chosen reason goes back to the form as the reasons page's result.
        reply(form, reasons);
        ((EditText) form.findViewById(R.id.et_remark)).setText("Too slow");
        // This menu item submits the form.
        shadowOf(form).clickMenuItem(R.id.store_menu_deliver_address);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Status 5 is the closed state. Its record is then expected to carry type 0, the
                // chosen reason and the remark.
                return Integer.valueOf(5).equals(field("store_orders", "order_id", "s4", "status"));
            }
        });
        Map<?, ?> afterSale = (Map<?, ?>) field("store_orders", "order_id", "s4", "after_sale");
        assertEquals(Arrays.asList(0, "Changed my mind", "Too slow"), Arrays.asList(afterSale.get("type"), afterSale.get("reason"), afterSale.get("explanation")));
        // Cancelling also closes the order's payment record.
        assertEquals("closed", field("payment_orders", "order_id", "s4", "status"));
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
    }

    static String toast() {
        // Reads the custom toast's tips_msg text. It would fail if no toast had been shown, which
        // is why the check below tests for null first.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString();
    }

    static void balance(String code, int balance) {
        // A balance for user 1001 in the given currency code.
        seed("wallet_balances", "uid", 1001, "code", code, "balance", balance);
    }

    static void address(String id, String district, boolean isDefault) {
        // An address for user 1001. It shows as the consignee and the mobile number, and its
        // district name and street are shown together.
        seed("store_addresses", "id", id, "uid", 1001, "consignee", "Alice " + id, "mobile", "13800000000", "district_id", district,
                "district_name", "North", "address", "1 Tea Road", "is_default", isDefault);
    }

    /**
     * The next activity of the type that is started.
     */
    static Activity next(final Class<? extends Activity> type) {
        // A one-element array lets the anonymous Callable hand out its result. Each poll takes the
        // next started activity and drops any of another type; isInstance is false for null.
        final Activity[] next = {null};
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = Device.nextActivity();
                return type.isInstance(next[0]);
            }
        });
        return next[0];
    }

    /**
     * E-money is paid on the wallet's order page with the pay password.
     */
    @Test
    public void anOrderIsCreatedAndPaidThroughThePaymentComponentAndThePaidOrderShows() {
        // Two roses at 30 plus a ship fee of 5 come to 65.00. Paying should leave 100 - 65 = 35 of
        // the balance and 5 - 2 = 3 in stock.
        address("d1", "11", true);
        seed("store_goods", "goods_id", "e1", "name", "Roses", "currency", "CHANNEL_EMONEY", "price", 30, "inventory", 5, "ship_fee", 5);
        balance("CHANNEL_EMONEY", 100);
        // The stored password is the SHA-512 of the uid followed by the six-digit password.
        // Positions 0 to 5 of the keypad grid are pressed below to enter it.
        seed("wallet_accounts", "uid", 1001, "pay_password", Encrypt.getSHA512("1001123456"));
        Activity confirm = open("order_confirm?goods_id=e1&quantity=2");
        untilShown(confirm, "Roses x2", "Alice d1 13800000000 North 1 Tea Road", "65.00");
        click(confirm, R.id.btn_pay);
        next(WalletOrderActivity.class).findViewById(com.nd.sdp.star.wallet.R.id.module_wallet_order_info_confirm_but).performClick();
        AdapterView<?> keypad = Device.nextActivity().findViewById(com.nd.sdp.star.wallet.R.id.module_wallet_setpay_numgrid);
        for (int key : new int[]{0, 1, 2, 3, 4, 5}) {
            keypad.performItemClick(null, key, 0);
        }
        Activity result = next(PayResultActivity.class);
        untilShown(result, "Payment succeeded", "65.00");
        // The order id is created by the page, so the order is found by uid instead.
        Map<String, Object> order = TestFactoryApplication.server.getData().find("store_orders", "uid", 1001);
        // Status 1, a payment record marked "paid", and a balance of 100 - 65 = 35.
        assertEquals(Arrays.asList(1, "paid", 35), Arrays.asList(order.get("status"),
                field("payment_orders", "order_id", order.get("order_id"), "status"), ((Number) field("wallet_balances", "uid", 1001, "balance")).intValue()));
        assertEquals(3, ((Number) field("store_goods", "goods_id", "e1", "inventory")).intValue());
        click(result, R.id.btn_view_order);
        // The paid order shows as waiting to be sent.
        untilShown(Device.nextActivity(), "Waiting to be sent");
    }

    @Test
    public void payingAnOrderOfTheListWithTooLittleGoldFailsAndOtherComponentsResultsAreIgnored() {
        order("s5", 0);
        // A gold balance of 10 is below s5's total of 35, so paying fails, and both the status and
        // the balance stay as they were.
        balance("CHANNEL_GOLD", 10);
        seed("payment_channels", "group", "CHANNEL_GOLD", "channel_name", "CHANNEL_GOLD", "desc", "Gold");
        final OrderListActivity orders = (OrderListActivity) open("orders");
        untilShown(orders, "Pay");
        // The first fragment is tab 0, and its first row is s5.
        RecyclerView list = (RecyclerView) orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        list.getChildAt(0).findViewById(R.id.btn_order_pay).performClick();
        untilShown(next(PayResultActivity.class), "Payment failed");
        assertEquals(0, ((Number) field("store_orders", "order_id", "s5", "status")).intValue());
        assertEquals(10, ((Number) field("wallet_balances", "uid", 1001, "balance")).intValue());

        // A success event tagged with another component's id. The list is expected to ignore it.
        AppFactory.instance().triggerEvent(orders, "payment_event_pay_result",
                new MapScriptable<>(map("result", true, "code", "PAYMENT/PAY_SUCCESS", "source_component_id", "com.other")));
        // Runs the looper for half a second, long enough for any reaction to the event to show.
        final long end = System.currentTimeMillis() + 500;
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
        assertFalse(Device.texts(orders).contains("Checking the payment…"));
    }

    @Test
    public void aReturnIsAskedWithinThePaidAmountAndItsDetailShowsWhereToSendTheGoods() {
        // Status 3 is received, which offers After-sale. The contact record gives the return
        // address that the after-sale detail is expected to show.
        order("s6", 3);
        seed("store_contacts", "name", "Tea Shop", "phone", "4000000000", "address", "9 Return Street");
        Activity detail = open("order_detail?order_id=s6");
        untilShown(detail, "After-sale");
        click(detail, R.id.btn_order_after_sale);
        Activity request = Device.nextActivity();
        View form = null;
        for (Fragment fragment : ((FragmentActivity) request).getSupportFragmentManager().getFragments()) {
            form = fragment instanceof RefundFragment ? fragment.getView() : form;
        }
        ((EditText) form.findViewById(R.id.et_reason)).setText("Broken");
        ((EditText) form.findViewById(R.id.et_ordernum)).setText("E1");
        ((EditText) form.findViewById(R.id.et_amount)).setText("31");
        // 31 is above the 30.00 cap that the toast names, so the submit is refused and the status
        // is left alone.
        shadowOf(request).clickMenuItem(R.id.store_menu_deliver_address);
        assertEquals("Enter an amount above 0 and at most 30.00", toast());
        ((EditText) form.findViewById(R.id.et_amount)).setText("30");
        shadowOf(request).clickMenuItem(R.id.store_menu_deliver_address);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog finishes the request, and the order moves to status 4, returned.
        assertTrue(request.isFinishing());
        assertEquals(4, ((Number) field("store_orders", "order_id", "s6", "status")).intValue());
        untilShown(open("aftersale_detail?order_id=s6"), "Return", "Broken", "30.00", "Tea Shop", "9 Return Street");
    }

    @Test
    public void anExchangeIsAskedForGoodsOnSaleAndRefusedOnceTheyAreOffSale() {
        order("s7", 3);
        Activity request = exchangeTab("s7");
        // g1 is still on sale, so no warning is shown.
        assertFalse(Device.texts(request).contains("These goods are no longer sold and cannot be exchanged"));
        ((EditText) changeForm(request).getView().findViewById(R.id.et_reason)).setText("Wrong size");
        shadowOf(request).clickMenuItem(R.id.store_menu_deliver_address);
        untilShown(request, "Your exchange request was sent");
        // An exchange is stored as after-sale type 2.
        assertEquals(2, ((Map<?, ?>) field("store_orders", "order_id", "s7", "after_sale")).get("type"));

        ServerData data = TestFactoryApplication.server.getData();
        synchronized (data) {
            // Takes g1 off sale (status 0) before a second received order asks for an exchange.
            data.find("store_goods", "goods_id", "g1").put("status", 0);
        }
        order("s8", 3);
        request = exchangeTab("s8");
        untilShown(request, "These goods are no longer sold and cannot be exchanged");
        ((EditText) changeForm(request).getView().findViewById(R.id.et_reason)).setText("Wrong size");
        shadowOf(request).clickMenuItem(R.id.store_menu_deliver_address);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check comes first because toast() fails when no toast exists.
                return ShadowToast.getLatestToast() != null && toast().equals("the goods are no longer on sale");
            }
        });
        // The refused exchange leaves no after-sale record on s8.
        assertNull(field("store_orders", "order_id", "s8", "after_sale"));
    }

    /**
     * The after-sale screen of a received order on its exchange tab, once the goods are loaded.
     */
    static Activity exchangeTab(String orderId) {
        // Waits until the ChangeFragment exists and has loaded the goods detail, then moves the
        // pager to page 1, the exchange tab.
        Activity detail = open("order_detail?order_id=" + orderId);
        untilShown(detail, "After-sale");
        click(detail, R.id.btn_order_after_sale);
        final Activity request = Device.nextActivity();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return changeForm(request) != null && changeForm(request).getGoodsDetailInfo() != null;
            }
        });
        ((ViewPager) request.findViewById(R.id.view_pager)).setCurrentItem(1);
        return request;
    }

    static ChangeFragment changeForm(Activity request) {
        // Returns the first ChangeFragment attached, or null while none is attached yet.
        for (Fragment fragment : ((FragmentActivity) request).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChangeFragment) {
                return (ChangeFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aCommentOnReceivedGoodsIsSentOnceAndListedUnderTheGoods() {
        order("s7", 3);
        final Activity detail = open("order_detail?order_id=s7");
        untilShown(detail, "Comment");
        click(detail, R.id.btn_order_comment);
        final Activity comment = Device.nextActivity();
        // The counter starts at "0/200". "Lovely tea" is 10 characters long, so it becomes
        // "10/200".
        untilShown(comment, "Green tea", "0/200");
        ((EditText) comment.findViewById(R.id.et_comment)).setText("Lovely tea");
        untilShown(comment, "10/200");
        shadowOf(comment).clickMenuItem(R.id.store_menu_deliver_address);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comment.isFinishing();
            }
        });
        assertEquals("Lovely tea", field("store_comments", "obj_ref_id", "s7", "content"));
        // Once the comment page's result reaches the detail page, the Comment button is expected
        // to hide.
        reply(detail, comment);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !detail.findViewById(R.id.btn_order_comment).isShown();
            }
        });
        // The goods' comments list is expected to show the author, the score and the text.
        untilShown(open("comments?goods_id=g1"), "Alice", "Score: 5", "Lovely tea");
    }

    static View row(Activity activity, int listId, int position) {
        // getChildAt counts only the child views the list currently holds, so position is among
        // those children.
        return ((ViewGroup) activity.findViewById(listId)).getChildAt(position);
    }

    @Test
    public void addressesAreMadeDefaultEditedWithTheDistrictCascadeDeletedAndChosen() {
        address("d1", "11", true);
        address("d2", "11", false);
        // Area 12 ("Tea Town") has parent 1 ("South"). Picking both in the cascade is expected to
        // give district_id "12" and the name "South Tea Town".
        seed("store_areas", "id", "1", "parent_id", "0", "name", "South");
        seed("store_areas", "id", "12", "parent_id", "1", "name", "Tea Town");
        final Activity list = open("addresses");
        untilShown(list, "Alice d1  13800000000", "Alice d2  13800000000");
        // Sets d2, the second row, as default. The wait ends once d2 is stored as default and its
        // set-default button has hidden.
        row(list, R.id.list_view, 1).findViewById(R.id.btn_address_set_default).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Boolean.TRUE.equals(field("store_addresses", "id", "d2", "is_default"))
                        && !row(list, R.id.list_view, 1).findViewById(R.id.btn_address_set_default).isShown();
            }
        });
        // Only one address stays default, so d1 loses the flag.
        assertEquals(false, field("store_addresses", "id", "d1", "is_default"));

        row(list, R.id.list_view, 0).findViewById(R.id.btn_address_edit).performClick();
        final Activity edit = Device.nextActivity();
        click(edit, R.id.tv_district);
        Activity districts = Device.nextActivity();
        untilShown(districts, "South");
        ListView cascade = (ListView) districts.findViewById(R.id.list_view);
        // The first pick shows South's child areas; the second pick chooses Tea Town and closes
        // the page.
        cascade.performItemClick(cascade.getChildAt(0), 0, 0);
        untilShown(districts, "Tea Town");
        cascade.performItemClick(cascade.getChildAt(0), 0, 0);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return districts.isFinishing();
            }
        });
        reply(edit, districts);
        ((EditText) edit.findViewById(R.id.et_mobile)).setText("123");
        shadowOf(edit).clickMenuItem(R.id.store_menu_deliver_address);
        // "123" is rejected because it is not 11 digits long, so nothing is saved and the edit
        // page stays open.
        assertEquals("Please enter an 11-digit mobile number", toast());
        ((EditText) edit.findViewById(R.id.et_mobile)).setText("13900000000");
        shadowOf(edit).clickMenuItem(R.id.store_menu_deliver_address);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertEquals(Arrays.asList("12", "South Tea Town", "13900000000"), Arrays.asList(field("store_addresses", "id", "d1", "district_id"),
                field("store_addresses", "id", "d1", "district_name"), field("store_addresses", "id", "d1", "mobile")));

        reply(list, edit);
        untilShown(list, "South Tea Town 1 Tea Road");
        // Deleting d1 leaves only d2, so a tap on row 0 returns d2 as the chosen address and
        // closes the list.
        row(list, R.id.list_view, 0).findViewById(R.id.btn_address_delete).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) list.findViewById(R.id.list_view)).getCount() == 1;
            }
        });
        assertNull(field("store_addresses", "id", "d1", "id"));
        row(list, R.id.list_view, 0).performClick();
        assertTrue(list.isFinishing());
        assertEquals("d2", ((ReceiptAddressInfo) shadowOf(list).getResultIntent().getSerializableExtra("KEY_ADDRESS_INFO")).getId());
    }

    @Test
    public void aSelfTakePointOfTheDistrictIsChosenAfterItsMapAndNotice() {
        address("d1", "11", true);
        seed("store_self_takes", "id", "p1", "title", "Tea Point", "address", "2 Leaf Lane", "contact_phone", "13700000000", "district_id", "11",
                "locate_shot", "m1");
        // p2 is disabled and p3 is in another district, so only p1 matches the default address's
        // district 11.
        seed("store_self_takes", "id", "p2", "title", "Closed Point", "district_id", "11", "enabled", 0);
        seed("store_self_takes", "id", "p3", "title", "Far Point", "district_id", "22");
        seed("store_notices", "content", "<p>Bring your ID</p>");
        Activity confirm = open("order_confirm?goods_id=g1");
        untilShown(confirm, "Choose a self-take point", "35.00");
        click(confirm, R.id.tv_self_take);
        final Activity points = Device.nextActivity();
        untilShown(points, "Tea Point", "Self-take notice");
        assertFalse(Device.texts(points).contains("Closed Point") || Device.texts(points).contains("Far Point"));
        click(points, R.id.tv_self_take_notice);
        // The notice content is passed as an extra to the page that shows it.
        assertEquals("<p>Bring your ID</p>", shadowOf(Device.app()).getNextStartedActivity().getStringExtra("notice"));
        row(points, R.id.recyclerview, 0).findViewById(R.id.rl_st_item_container).performClick();
        untilShown(points, "2 Leaf Lane", "13700000000");
        row(points, R.id.recyclerview, 0).findViewById(R.id.iv_self_take_locate).performClick();
        // The locate button passes the point's locate_shot value.
        assertEquals("m1", shadowOf(Device.app()).getNextStartedActivity().getStringExtra("locate_shot"));
        shadowOf(points).clickMenuItem(R.id.store_menu_deliver_address);
        reply(confirm, points);
        // With self-take the 5 ship fee is dropped, so the total goes from 35.00 to 30.00.
        untilShown(confirm, "Tea Point 2 Leaf Lane", "30.00");
        assertTrue(((RadioButton) confirm.findViewById(R.id.rb_self_take)).isChecked());
    }

    @Test
    public void theBalancesAndTheWalletsCurrencyUnitsShowWhenTheOrderIsConfirmed() {
        balance("CHANNEL_EMONEY", 12);
        balance("CHANNEL_GOLD", 100);
        // An empty prefix and a unit suffix format gold 30 as "30.00 gold".
        seed("payment_currencies", "code", "CHANNEL_GOLD", "name", "Gold", "prefix", "", "unit", " gold");
        seed("payment_currencies", "code", "CHANNEL_EMONEY", "name", "Coin", "prefix", "", "unit", " coins");
        Device.signIn(1001, "Alice");
        // Shows the goods' price and each balance with the unit of its currency.
        untilShown(open("order_confirm?goods_id=g1"), "30.00 gold", "Balance: 12.00 coins, 100.00 gold");
    }

    @Test
    public void aGuestIsSentToTheLoginPageAndTheLogoutBroadcastClosesTheStoresScreens() {
        final List<String> pages = new ArrayList<>();
        ((ComponentManager) AppFactory.instance().getProtocol("cmp")).register("com.nd.sdp.uc_component", new ComponentBase() {
            @Override
            public void onInit() {
            }

            @Override
            public PageWrapper getPage(Context context, PageUri pageUri) {
                return null;
            }

            @Override
            public void goPage(Context context, PageUri pageUri) {
                pages.add(pageUri.getPageName() + " " + pageUri.getParam());
            }

            @Override
            public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
            }

            @Override
            public void onDestroy() {
            }
        }, Device.app());
        Activity search = open("search");
        UCManager.getInstance().logout();
        // Signed out, opening orders starts no store activity. The page is instead routed to login
        // with guest mode off, as recorded in pages.
        AppFactory.instance().getProtocol("cmp").goPage(Device.app(), new PageUri(SHOP + "orders"));
        assertNull(Device.nextActivity());
        assertEquals(Collections.singletonList("login {open_guest_mode=false}"), pages);
        // The logout broadcast is expected to finish the store's open screens, such as search.
        Device.app().sendBroadcast(new Intent("com.nd.android.store.LOGOUT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
    }
}
