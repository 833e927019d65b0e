/*
 * Checks how the application starts up. The first test compares the components the factory created
 * with the generated component list, keeping only entries whose native Android class is present on
 * the test classpath. It also reads launcher and service settings and checks the signature. The
 * second test swaps the signing certificate and checks that start-up shows a toast, exits with
 * status 0 and kills the process.
 */
package com.nd.smartcan.appfactory;

import android.os.Process;

import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.delegate.AppCertUtils;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.smartcan.appfactory.generate.Components;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The certificate is a static field, so it is put back after every test; otherwise later
     * start-ups would see the other certificate.
     */
    @After
    public void signWithDebugCertificate() {
        TestFactoryApplication.signingCertificate = TestFactoryApplication.DEBUG_CERTIFICATE;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void startCreatesTheComponentsInTheProgramAndReadsTheConfiguration() throws Exception {
        AppFactory factory = AppFactory.instance();
        assertTrue(factory.isInited());
        int created = 0;
        // An entry should yield a component only when it names a class, lists native-android among
        // its types, and that class loads; a class that fails to load counts as absent.
        for (Object item : new Components().createList()) {
            Map<String, Object> entry = (Map<String, Object>) item;
            Map<String, Object> android = (Map<String, Object>) entry.get("native-android");
            String className = android == null ? "" : (String) android.get("class");
            boolean inProgram;
            try {
                inProgram = !className.isEmpty() && ((java.util.List<Object>) entry.get("type")).contains("native-android")
                        && Class.forName(className) != null;
            } catch (ClassNotFoundException e) {
                inProgram = false;
            }
            // The class name is the failure message, so a mismatch names the component at fault.
            assertEquals(className, inProgram, factory.getComponent(ComponentManager.idOf(entry)) != null);
            created += inProgram ? 1 : 0;
        }
        // The manager's component count must equal the entries counted as present, so nothing
        // extra is created.
        assertEquals(created, ((ComponentManager) factory.getProtocol("cmp")).getComponents().size());
        assertEquals("cmp://com.nd.social.greenhandguide/greenhandguide", factory.getEnvironment("launcher"));
        assertEquals("https://crush.host.example",
                factory.getConfigManager().getServiceBean("com.nd.social.component.crush").getProperty("crush_api_host", null));
        // An unknown component still gets a service bean, which answers with the given default.
        assertEquals("fallback", factory.getConfigManager().getServiceBean("no.such.component").getProperty("host", "fallback"));
        assertTrue(AppCertUtils.isAPKNotBeChange(Device.app()));
    }

    @Test
    public void aMismatchingSignatureEndsTheApp() {
        TestFactoryApplication.signingCertificate = "src/test/resources/other-signing.crt";
        // The value starts at -1, so the wait below ends only once an exit with status 0 has been
        // seen.
        final int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        // The manager records the exit status and throws instead of letting the JVM stop, so the
        // test survives the app's exit call.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit caught by the test");
            }

            // Any other permission check is allowed, so only exits are intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            org.robolectric.RuntimeEnvironment.getApplication().onCreate();
            Device.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return exitStatus[0] == 0;
                }
            });
        } finally {
            // The previous manager is restored even if the wait fails, so later tests can exit
            // normally.
            System.setSecurityManager(previous);
        }
        assertEquals("The app's signature has changed: the app will close.", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
