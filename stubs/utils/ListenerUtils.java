package utils;

import android.content.Intent;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Stand-in for the vendor's login listener helpers of the social modules.
 */
public class ListenerUtils {

    /**
     * Tells the social modules that a user signed in: a broadcast whose action is the key given.
     */
    public static class SocialLoginListenerUtils {
        private static final SocialLoginListenerUtils sInstance = new SocialLoginListenerUtils();

        public static SocialLoginListenerUtils getInstance() {
            return sInstance;
        }

        public void notifyLoginSuccess(String action) {
            AppFactory.instance().getApplicationContext().sendBroadcast(new Intent(action));
        }
    }
}
