/*
 * Drives the test application's lifecycle hooks and checks that the container passes them on. The
 * first test registers two IApplicationCallback objects that write to one shared list, then calls
 * onLowMemory, onTrimMemory and onTerminate in turn and compares the whole list. The second test
 * reads the app language and a login page setting, changes the configuration's locale and reads
 * both again.
 */
package com.nd.smartcan.appfactory;

import android.app.Application;
import android.content.res.Configuration;

import com.nd.smartcan.appfactory.delegate.IApplicationCallback;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApplicationCallbacksTest {

    @Test
    public void lowMemoryTrimAndTerminateReachTheCallbacksAndOneFailingCallbackStopsNoOther() {
        // Both callbacks append here, so the final order of entries is the order in which the
        // container called them.
        final List<String> calls = new ArrayList<>();
        AppFactory.instance().getApplicationCallback().add(new IApplicationCallback() {
            @Override
            public void onLowMemory() {
                // Only this callback fails. The expected list still holds "second low memory", so
                // one callback's exception must not keep the next from being called.
                throw new IllegalStateException("a failing callback");
            }

            @Override
            public void onTerminate() {
                calls.add("first terminate");
            }

            @Override
            public void onTrimMemory(int level) {
                calls.add("first trim " + level);
            }
        });
        AppFactory.instance().getApplicationCallback().add(new IApplicationCallback() {
            @Override
            public void onLowMemory() {
                calls.add("second low memory");
            }

            @Override
            public void onTerminate() {
                calls.add("second terminate");
            }

            @Override
            public void onTrimMemory(int level) {
                calls.add("second trim " + level);
            }
        });
        Application app = Device.app();
        app.onLowMemory();
        app.onTrimMemory(Application.TRIM_MEMORY_BACKGROUND);
        app.onTerminate();
        // The value 40 is TRIM_MEMORY_BACKGROUND as the callbacks receive it. In trim and
        // terminate the first callback registered is called first.
        assertEquals("[second low memory, first trim 40, second trim 40, first terminate, second terminate]", calls.toString());
    }

    @Test
    public void aLanguageChangeSwitchesTheAppLanguageAndItsPageSettings() {
        String login = "cmp://com.nd.sdp.uc_component/login";
        assertEquals("en", AppFactory.instance().getAppLanguageType());
        assertEquals("Please enter your password.", AppFactory.instance().getPageProperties(login).get("psw_hint"));
        Configuration configuration = new Configuration();
        configuration.setLocale(Locale.TRADITIONAL_CHINESE);
        Device.app().onConfigurationChanged(configuration);
        // This assert fixes the language type expected for a traditional Chinese locale.
        assertEquals("zh-CN", AppFactory.instance().getAppLanguageType());
        // After the switch the login page's settings come from the new language, so this key is
        // read from that set.
        assertEquals("http://portal.example/agreement/terms.html", AppFactory.instance().getPageProperties(login).get("user_agreement_url"));
    }
}
