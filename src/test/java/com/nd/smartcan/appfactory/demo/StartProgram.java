package com.nd.smartcan.appfactory.demo;

import android.app.Activity;
import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test): mvn -q test -Pstart -Dpage='cmp://...' [-Duser=uid:name]
 * [-Dseed=data.json] [-Devent=name -Ddata='{json}']. It starts the program as a device would: the
 * signed package installed, the app created, the splash launched and the container started (the
 * splash shows its dialog); then it signs the user in (1000:Demo User unless -Duser names one),
 * opens the page (or triggers the event) and leaves it open, writes the screen to
 * target/start/screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private static final String DEFAULT_USER = "1000:Demo User";

    @Test
    public void start() throws Exception {
        Activity top = Device.launch();
        String user = System.getProperty("user", "");
        if (user.isEmpty()) {
            user = DEFAULT_USER;
        }
        int colon = user.indexOf(':');
        Device.signIn(Long.parseLong(colon < 0 ? user : user.substring(0, colon)), colon < 0 ? "" : user.substring(colon + 1));
        String page = System.getProperty("page", "");
        if (!page.isEmpty()) {
            Activity opened = Device.openPage(top, page);
            PageWrapper wrapper = opened == null ? AppFactory.instance().getPage(top, new PageUri(page)) : null;
            if (wrapper != null && wrapper.getIntent() != null) {
                // A page that its component only serves through getPage opens as a tab host opens it.
                top.startActivity(wrapper.getIntent());
                opened = Device.nextActivity();
            }
            if (opened == null) {
                // A page served only for a result (e.g. the reward panel) opens with
                // goPageForResult; the screens it starts at once follow.
                final Activity from = top;
                AppFactory.instance().goPageForResult(new PageUri(page), new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return from;
                    }

                    @Override
                    public int getRequestCode() {
                        return 1;
                    }
                });
                for (Activity next = Device.nextActivity(); next != null; next = Device.nextActivity()) {
                    opened = next;
                }
            }
            if (opened == null) {
                System.out.println("No page opened for " + page);
            } else {
                top = opened;
            }
        }
        String event = System.getProperty("event", "");
        if (!event.isEmpty()) {
            // A component with no pages shows its screens on events: -Devent=name -Ddata='{json}'.
            AppFactory.instance().triggerEvent(top, event, new MapScriptable<>(JsonUtils.json2map(System.getProperty("data", "{}"))));
            Activity opened = Device.nextActivity();
            if (opened == null) {
                System.out.println("No page opened for the event " + event);
            } else {
                top = opened;
            }
        }
        // Lets the page load: its timers run (five seconds of the clock) and its answers arrive.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        File png = new File("target/start/screen.png");
        Device.capture(top, png);
        System.out.println("Screen of " + top.getClass().getName() + " written to " + png.getPath());
        for (String text : Device.texts(top)) {
            System.out.println("  " + text);
        }
    }
}
