package com.nd.smartcan.appfactory.demo;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test): mvn -q test -Pstart -Dpage='cmp://...' [-Duser=uid:name]
 * [-Dseed=data.json]. It starts the program as a device would: the signed package installed,
 * the app created, the splash launched and the container started (the splash shows its dialog);
 * then it signs the user in, opens the page and leaves it open, writes the screen to
 * target/start/screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Activity top = Device.launch();
        String user = System.getProperty("user", "");
        if (!user.isEmpty()) {
            int colon = user.indexOf(':');
            Device.signIn(Long.parseLong(colon < 0 ? user : user.substring(0, colon)), colon < 0 ? "" : user.substring(colon + 1));
        }
        String page = System.getProperty("page", "");
        if (!page.isEmpty()) {
            Activity opened = Device.openPage(top, page);
            if (opened == null) {
                System.out.println("No page opened for " + page);
            } else {
                top = opened;
            }
        }
        // The page's own time runs two seconds while its requests come back, so that it shows its data.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        File png = new File("target/start/screen.png");
        Device.capture(top, png);
        System.out.println("Screen of " + top.getClass().getName() + " written to " + png.getPath());
        for (String text : Device.texts(top)) {
            System.out.println("  " + text);
        }
    }
}
