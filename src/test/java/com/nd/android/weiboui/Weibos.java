/*
 * Helpers the weibo tests build on. They seed rows into tables of the replacement server and read
 * them back, and open the square page and find its cards by the text they show. They also build
 * the intent the post service takes and run that service, and register a component that records
 * the pages it is sent. Additions and reads of server tables in this class hold the server data's
 * monitor.
 */
package com.nd.android.weiboui;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.PostTweetService;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.stub.server.ServerData;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the weibo tests share: Alice (1001) signed in beside Bob (1002) on the replacement server,
 * posts, the square page, its cards, the post service run as Android runs it, and other
 * components of the program.
 */
final class Weibos {
    /**
     * Page address of the square, passed to Device.openPage by openSquare.
     */
    static final String SQUARE = "cmp://com.nd.social.weibo/weiboSquareList";
    static final MicroblogScope SQUARE_SCOPE = new MicroblogScope("0", 0);

    private Weibos() {
    }

    static void signInAlice() {
        // Bob exists only as a user row, while Alice is the one signed in on the device.
        put("users", "uid", 1002, "nick_name", "Bob");
        Device.signIn(1001, "Alice");
    }

    static ServerData data() {
        return TestFactoryApplication.server.getData();
    }

    /**
     * Arguments alternate field name then value, so they must come in pairs; an odd count throws
     * ArrayIndexOutOfBoundsException on the missing value. The same map that was stored is
     * returned, so a caller can keep using that row.
     */
    static Map<String, Object> put(String table, Object... fieldsAndValues) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            record.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        synchronized (data()) {
            data().table(table).add(record);
        }
        return record;
    }

    /**
     * A post of the user, at second n of the day.
     */
    static Map<String, Object> post(long mid, long uid, String content, Object... more) {
        // created_at is the base time plus mid seconds; for mid 5 it is 1700000000000 + 5000. A
        // higher mid therefore always means a later post, and extra pairs in more are appended
        // after these defaults.
        List<Object> fields = new ArrayList<>(Arrays.asList("mid", mid, "uid", uid, "content", content, "publish_type", 0,
                "created_at", 1700000000000L + mid * 1000));
        fields.addAll(Arrays.asList(more));
        return put("microblogs", fields.toArray());
    }

    static List<Map<String, Object>> table(String name) {
        synchronized (data()) {
            // Returns a copy taken under the lock, so callers can iterate it while rows are being
            // added.
            return new ArrayList<>(data().table(name));
        }
    }

    static Activity caller() {
        // A plain started activity that serves only as the caller when a page is opened.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Opens the square and waits until it shows the text.
     */
    static Activity openSquare(final String text) {
        final Activity square = Device.openPage(caller(), SQUARE);
        // Polls card(), which lays the list out again on each call, until a card with the text
        // appears.
        Device.waitFor(() -> card(square, text) != null);
        return square;
    }

    static ListView list(Activity square) {
        return (ListView) square.findViewById(R.id.weibo_lv_square);
    }

    /**
     * The card of the square that shows the text; null when none does.
     */
    static View card(Activity square, String text) {
        ListView list = list(square);
        // Measuring and laying out at exactly 480 by 20000 px makes the list create child views
        // for as many rows as fit; without layout it may have no children. Only those rows are
        // searched, the first match wins, and null is returned when none shows the text.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The card of the square whose own text (not a forwarded post's) is the content.
     */
    static View cardOf(Activity square, String content) {
        // Called only for its layout side effect, so the list has children to search; its result
        // is discarded.
        card(square, content);
        ListView list = list(square);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child must contain view_textcontent with protv_content inside it, and the match
            // is on that text being exactly equal to content, so a forwarded post showing the same
            // words elsewhere does not count.
            View text = list.getChildAt(i).findViewById(R.id.view_textcontent).findViewById(R.id.protv_content);
            if (((TextView) text).getText().toString().equals(content)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth first, a view's own text before its children's; a view that is invisible or gone
        // contributes nothing, and neither do its children.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Alice's post to send, with its local copy.
     */
    static PostParam param(int postType, String content) {
        return new PostParam(postType, content, System.currentTimeMillis());
    }

    /**
     * The scopes go in as an ArrayList so the extra is serializable. The topic info is built from
     * the same param together with user 1001, Alice.
     */
    static Intent postIntent(PostParam param, MicroblogScope... scopes) {
        return new Intent(Device.app(), PostTweetService.class).putExtra("postParam", param)
                .putExtra("scopeList", new ArrayList<>(Arrays.asList(scopes)))
                .putExtra("topicinfo", new MicroblogInfoExt(param, new MicroblogUser(1001, "Alice")));
    }

    /**
     * Android runs the post service with the intent.
     */
    static Service runService(Intent intent) {
        // Creates the service, then delivers the intent to onStartCommand with flags 0 and start
        // id 1, as the system would.
        return Robolectric.buildService(PostTweetService.class, intent).create().startCommand(0, 1).get();
    }

    /**
     * Runs the post service that the app started last.
     */
    static Service runStartedService() {
        return runService(shadowOf(Device.app()).getNextStartedService());
    }

    /**
     * Another component of the program (not in this one): it records the pages it gets.
     */
    static class Component extends ComponentBase {
        /**
         * Copy-on-write list, so tests can read the pages while other threads add to them.
         */
        final List<PageUri> pages = new CopyOnWriteArrayList<>();

        static Component register(String id) {
            Component component = new Component();
            ((ComponentManager) AppFactory.instance().getProtocol("cmp")).register(id, component, Device.app());
            return component;
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
            pages.add(pageUri);
        }

        @Override
        public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        }

        @Override
        public void onInit() {
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            // Returns no page at all, so this component offers nothing through getPage.
            return null;
        }

        @Override
        public void onDestroy() {
        }
    }
}
