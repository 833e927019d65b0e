/*
 * Helpers shared by the crush tests over one ServerData. put adds records to its tables, and open
 * starts a crush page from a new blank activity, then advances the main looper past the page's
 * first-load delay. row and texts search the visible view tree for what the user sees. Receiver
 * acts as another component registered through AppFactory's cmp protocol, recording the events and
 * page requests it gets so tests can assert on them.
 */
package com.nd.social.crush;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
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

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the crush tests share: the org of the signed-in user Alice (1001) on the replacement
 * server, opening pages, finding rows and answering events as another component would.
 */
final class Crushes {
    /**
     * Every crush page URI is this prefix followed by the page name and query, e.g.
     * "CrushOrg?checkType=1&userId=1001".
     */
    static final String PAGE = "cmp://com.nd.social.component.crush/";
    /**
     * A 6 x 4 PNG.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAYAAAAECAIAAAAiZtkUAAAAEUlEQVR42mM4IReFhhjIFQIAftgeAc5H0eUAAAAASUVORK5CYII=";

    private Crushes() {
    }

    /**
     * Head office (1) with Sales (2: Alice 1001, Bob 1002, Carol 1003) and Design (3: Dan 1004);
     * Alice signed in.
     */
    static void signInAlice() {
        // Sales and Design hang under Head office through parent_id 1.
        put("orgs", "org_id", 1, "name", "Head office", "parent_id", 0);
        put("orgs", "org_id", 2, "name", "Sales", "parent_id", 1);
        put("orgs", "org_id", 3, "name", "Design", "parent_id", 1);
        put("users", "uid", 1001, "nick_name", "Alice", "org_id", 2);
        put("users", "uid", 1002, "nick_name", "Bob", "org_id", 2);
        put("users", "uid", 1003, "nick_name", "Carol", "org_id", 2);
        put("users", "uid", 1004, "nick_name", "Dan", "org_id", 3);
        // Signs in last, after the user records exist.
        Device.signIn(1001, "Alice");
    }

    /**
     * The server data of the test application. put synchronizes on this same object while it adds
     * a record.
     */
    static ServerData data() {
        return TestFactoryApplication.server.getData();
    }

    /**
     * Arguments alternate field name and value: put("users", "uid", 1006, "nick_name", "Frank")
     * gives {uid=1006, nick_name=Frank}. An odd count reads past the array and throws
     * ArrayIndexOutOfBoundsException, and a repeated name keeps its last value.
     */
    static Map<String, Object> put(String table, Object... fieldsAndValues) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            record.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        // Adds while holding the data object's monitor, so any reader that synchronizes on it sees
        // the add whole.
        synchronized (data()) {
            data().table(table).add(record);
        }
        return record;
    }

    /**
     * Each call builds a new blank activity, fully set up, to start pages from.
     */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Opens the crush page from an activity and lets its first load start (a second later).
     */
    static Activity open(String page) {
        Activity activity = Device.openPage(caller(), PAGE + page);
        // Advances the main looper's clock by 1100 ms, so posts due within that time run before
        // the activity is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return activity;
    }

    /**
     * Lets the page's timers and animations run.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The user pulls the list up to load more.
     */
    static void pullUp(PullToRefreshBase<?> list) throws Exception {
        // The library keeps this listener in a private field, so it is read by reflection and
        // called directly, with no drag gesture. If the field is null, the call throws
        // NullPointerException.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) listener.get(list)).onPullUpToRefresh(list);
    }

    /**
     * The row (a child of the list) that shows the text; null when none does.
     */
    static View row(ViewGroup list, String text) {
        // Only children that currently exist are searched, so a member scrolled out of an adapter
        // view gives null. The first match wins, and texts must equal the whole text, not contain
        // it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The texts shown in the view.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE contributes nothing, and neither do its children.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            // The loop condition doubles as the ViewGroup check, so leaf views skip the loop.
            // Texts come out depth first, in child order.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * A listener for goPageForResult calls that hands back the given activity and request code.
     */
    static ICallBackListener callBack(final Activity activity, final int requestCode) {
        return new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return activity;
            }

            @Override
            public int getRequestCode() {
                return requestCode;
            }
        };
    }

    /**
     * Takes the same alternating key and value pairs as put, into a MapScriptable.
     */
    static MapScriptable map(Object... keysAndValues) {
        MapScriptable<String, Object> map = new MapScriptable<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Another component of the program: it records the events and pages it gets and answers an
     * event with its answer's entries.
     */
    static class Receiver extends ComponentBase {
        /**
         * Copy-on-write lists, so a test can iterate over or print them while events are still
         * being added.
         */
        final List<MapScriptable> events = new CopyOnWriteArrayList<>();
        final List<String> pages = new CopyOnWriteArrayList<>();
        /**
         * Keyed by user_id as text: an event whose user_id is 1002 gets the answer stored under
         * "1002", and any other gets null.
         */
        final Map<String, MapScriptable> answers = new HashMap<>();

        static Receiver register(String id, String... events) {
            Receiver receiver = new Receiver();
            Context app = Device.app();
            ((ComponentManager) AppFactory.instance().getProtocol("cmp")).register(id, receiver, app);
            for (String event : events) {
                // The event name is passed as the method name as well, and receiveEvent ignores
                // methodName.
                AppFactory.instance().registerEvent(app, event, id, event, true);
            }
            return receiver;
        }

        @Override
        protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable data) {
            events.add(data);
            // String.valueOf makes a numeric user_id and a text one look up the same key. A
            // missing user_id looks up "null".
            return answers.get(String.valueOf(data.get("user_id")));
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
            // Records the name and params as one text, e.g. "others {uid=1002}" for a profile
            // page.
            pages.add(pageUri.getPageName() + " " + pageUri.getParam());
        }

        @Override
        public void onInit() {
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            // Returns no page, so getPage resolves no page for this component.
            return null;
        }

        @Override
        public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        }

        @Override
        public void onDestroy() {
        }
    }
}
