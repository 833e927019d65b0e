/*
 * Tests page routing through AppFactory. A stub component is registered for cmp URLs with host
 * "com.test.pages". The first test checks that valid URLs reach it through goPage, getPage and
 * goPageForResult, and that unregistered hosts, other schemes, malformed text and null are refused
 * without touching the component or starting an activity. The second test checks that an https URL
 * opens WebViewActivity, passes the URL in an extra and loads it into a WebView.
 */
package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.SplashActivity;
import com.nd.smartcan.appfactory.script.webkit.WebViewActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageServiceTest {

    /**
     * A component that serves the page "list" by its class name only and records its calls.
     */
    public static class PageComponent extends ComponentBase {
        /**
         * Only goPage and goPageForResult append here, and getPage does not, so after the first
         * test's three calls the list holds two entries.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onInit() {
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            // The intent targets SplashActivity only because it is an activity class the test can
            // name.
            PageWrapper page = new PageWrapper(SplashActivity.class.getName(), pageUri);
            // Copies the URL's "id" query value into the page params, where it becomes an intent
            // extra, so for "?id=8" the extra "id" reads "8".
            page.setParam("id", pageUri.getParam().get("id"));
            return page;
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
            calls.add("goPage " + pageUri.getPageName() + " " + pageUri.getParam());
        }

        @Override
        public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
            calls.add("goPageForResult " + pageUri.getPageName() + " " + callBackListener.getRequestCode());
        }

        @Override
        public void onDestroy() {
        }
    }

    @Test
    public void cmpPagesReachTheRegisteredComponentAndTheOthersAreRefused() {
        PageComponent component = new PageComponent();
        ((ComponentManager) AppFactory.instance().getProtocol("cmp")).register("com.test.pages", component, Device.app());
        AppFactory factory = AppFactory.instance();

        assertTrue(factory.isValidPageUrl(new PageUri("cmp://com.test.pages/list?id=7")));
        factory.goPage(Device.app(), "cmp://com.test.pages/list?id=7");
        // A different id from goPage's 7 shows that this intent came from getPage and not from the
        // earlier call.
        PageWrapper page = factory.getPage(Device.app(), new PageUri("cmp://com.test.pages/list?id=8"));
        assertEquals(SplashActivity.class.getName(), page.getIntent().getComponent().getClassName());
        assertEquals("8", page.getIntent().getStringExtra("id"));
        final Activity caller = Robolectric.buildActivity(Activity.class).get();
        factory.goPageForResult(new PageUri("cmp://com.test.pages/pick"), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return caller;
            }

            @Override
            public int getRequestCode() {
                return 5;
            }
        });
        assertEquals("[goPage list {id=7}, goPageForResult pick 5]", component.calls.toString());

        // No component is registered under this host, so the URL is refused.
        assertFalse(factory.isValidPageUrl(new PageUri("cmp://com.nd.social.greenhandguide/greenhandguide")));
        assertFalse(factory.isValidPageUrl(new PageUri("not a url")));
        assertFalse(factory.isValidPageUrl(null));
        assertNull(factory.getPage(Device.app(), new PageUri("cmp://com.nd.social.greenhandguide/greenhandguide")));
        // Each of these three calls must be refused quietly. An unknown cmp host, a tel URL and
        // goPageForResult with an http URL and a null listener must neither throw nor reach the
        // component, as the next two asserts check.
        factory.goPage(Device.app(), "cmp://com.nd.social.greenhandguide/greenhandguide");
        factory.goPage(Device.app(), "tel://12345");
        factory.goPageForResult(new PageUri("http://page.example/a"), null);
        assertEquals(2, component.calls.size());
        // PageComponent starts no activities itself, so no call in this test may have started any.
        assertNull(shadowOf(Device.app()).getNextStartedActivity());
    }

    @Test
    public void httpPagesOpenInTheWebPage() {
        assertTrue(AppFactory.instance().isValidPageUrl(new PageUri("https://page.example/terms.html")));
        // openPage routes the URL through goPage, then builds and resumes the activity that was
        // asked for.
        Activity page = Device.openPage(Device.app(), "https://page.example/terms.html?lang=en");
        assertTrue(page instanceof WebViewActivity);
        Intent intent = page.getIntent();
        assertEquals("https://page.example/terms.html?lang=en", intent.getStringExtra(WebViewActivity.EXTRA_URL));
        // The page's WebView is expected as the first child of the content view.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://page.example/terms.html?lang=en", shadowOf(web).getLastLoadedUrl());
    }
}
