/*
 * Drives the REST DAO that JavaScript reaches through the bridge, against the stub server, and
 * checks the JSON each call answers. Every test goes through call, which injects each registered
 * JS module into a fresh bridge, invokes a method of the sdp_restDao module and blocks until one
 * of its two callbacks has fired. The answer carries a success or fail prefix, which the tests
 * strip before parsing, and the delete test also reads the server's stored data to confirm the row
 * is gone.
 */
package com.nd.sdp.smartcan.appfactoryjssdk;

import com.facebook.react.bridge.Callback;
import com.nd.android.react.wrapper.core.ndbridge.DefJsBridge;
import com.nd.android.react.wrapper.core.shell.TestReactContext;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.demo.Device;
import com.nd.smartcan.appfactory.demo.TestFactoryApplication;
import com.nd.smartcan.frame.js.IJsModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsRestDaoTest {
    /**
     * Base uri of the user records; the get and the unserved delete and patch add the id, which
     * shows up as .../users/1001 in the error messages.
     */
    private static final String USERS = "https://uc-api.host.example/v0.93/users";

    /**
     * Calls the REST DAO that the JS SDK component injected into the runtime, as JavaScript does,
     * and returns "success <json>" or "fail <json>".
     */
    private static String call(String method, String paramJson) {
        // A new bridge per call, so the modules are injected afresh each time; injection has to
        // come before invokeMethod, which addresses the module by the entry name it was injected
        // under.
        DefJsBridge bridge = new DefJsBridge(null, null);
        for (IJsModule module : AppFactory.instance().getJsModules()) {
            bridge.injectToJs(module.getEntryName(), module);
        }
        // Set from whichever callback runs, possibly on another thread, hence the atomic
        // reference; args[0] is the JSON payload.
        final AtomicReference<String> answer = new AtomicReference<>();
        bridge.invokeMethod(new TestReactContext(Device.app()), "sdp_restDao", method, paramJson, new Callback() {
            @Override
            public void invoke(Object... args) {
                answer.set("success " + args[0]);
            }
        }, new Callback() {
            @Override
            public void invoke(Object... args) {
                answer.set("fail " + args[0]);
            }
        });
        // Blocks the test thread until a callback has stored its answer, since the request
        // completes asynchronously.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer.get() != null;
            }
        });
        return answer.get();
    }

    @Test
    public void javaScriptReachesTheServerThroughTheRestDao() throws Exception {
        assertNotNull(AppFactory.instance().getComponent("com.nd.sdp.appfactory.jssdk"));
        Device.signIn(1001, "Alice");

        String got = call("get", "{\"uri\":\"" + USERS + "\",\"id\":\"1001\"}");
        assertTrue(got, got.startsWith("success "));
        // The prefix "success " is 8 characters, so substring(8) leaves just the JSON object.
        JSONObject answer = new JSONObject(got.substring(8));
        assertEquals(200, answer.getInt("code"));
        assertEquals("Alice", answer.getJSONObject("data").getString("nick_name"));

        // The param string carries the file name, which the assertion below expects back as
        // data.name.
        got = call("post", "{\"uri\":\"https://content.host.example/v0.1/upload\",\"param\":\"name=a.txt\",\"data\":\"{}\"}");
        assertEquals("a.txt", new JSONObject(got.substring(8)).getJSONObject("data").getString("name"));
    }

    @Test
    public void aDeleteThatTheServerAnswersWithoutABodyIsASuccessWithNullData() throws Exception {
        Device.signIn(1001, "Alice");
        // Seeds a microblog owned by the signed-in uid 1001 so the delete of mid 77 has a row to
        // remove.
        Map<String, Object> post = new HashMap<>();
        post.put("mid", 77);
        post.put("uid", 1001);
        TestFactoryApplication.server.getData().table("microblogs").add(post);

        JSONObject answer = new JSONObject(call("delete", "{\"uri\":\"https://microblog.host.example/v0.1/microblogs\",\"id\":\"77\"}").substring(8));
        assertEquals(200, answer.getInt("code"));
        assertTrue(answer.isNull("data"));
        // Confirms the delete reached the server store, not only that a 200 came back.
        assertNull(TestFactoryApplication.server.getData().find("microblogs", "mid", 77));
    }

    @Test
    public void aMissingUriAndServerErrorsAnswerTheirCodes() throws Exception {
        // Without a uri the DAO fails with code 600; the expected string is compared character for
        // character, including the space after data:.
        assertEquals("fail {\"code\":600,\"data\": \"uri is null\"}", call("put", "{\"data\":\"{}\"}"));

        // The prefix "fail " is 5 characters, so substring(5) strips it; the server does not serve
        // DELETE on users, so it answers 404 with its own error body and a trace id.
        JSONObject error = new JSONObject(call("delete", "{\"uri\":\"" + USERS + "\",\"id\":\"1001\"}").substring(5));
        assertEquals(404, error.getInt("code"));
        assertEquals("NOT_FOUND", error.getJSONObject("data").getString("code"));
        assertEquals("DELETE uc-api.host.example/v0.93/users/1001 is not served", error.getJSONObject("data").getString("message"));
        assertTrue(error.getString("trace_id").length() > 0);

        // The data field is a JSON string escaped inside the outer JSON; PATCH on the same
        // resource gets the same kind of not-served message.
        error = new JSONObject(call("patch", "{\"uri\":\"" + USERS + "\",\"id\":\"1001\",\"data\":\"{\\\"nick_name\\\":\\\"A\\\"}\"}").substring(5));
        assertEquals("PATCH uc-api.host.example/v0.93/users/1001 is not served", error.getJSONObject("data").getString("message"));
    }
}
