/*
 * Runs the application-level start-up for the container and forwards process lifecycle events.
 * onCreate does nothing in the IM secondary process. Otherwise it may start a background APK
 * signature check, creates the shared AppDelegate, and initialises AppFactory with the component
 * entries picked for the current language. onLowMemory, onTrimMemory and onTerminate pass each
 * event to every registered IApplicationCallback while holding the callback list's lock, and one
 * callback's exception does not stop the rest. onTerminate then tears down AppFactory and releases
 * the AppDelegate, so it depends on onCreate having run first.
 */
package com.nd.smartcan.appfactory.delegate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.sdp.module.improc.ImProcUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.R;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.AppDelegate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 应用入口绑定
 */
public class ClassDelegate {

    private static final String TAG = "ClassDelegate";
    /**
     * The no-argument Handler binds to the looper of the thread that loads this class. The
     * signature-failure toast is posted through it.
     */
    private static Handler mHandler = new Handler();

    /**
     * Set in onCreate outside the IM secondary process and released in onTerminate.
     */
    private static AppDelegate mAppDelegate;

    /**
     * 在应用进入UI界面前调用
     *
     * @param mContext    Application
     * @param certificate 证书对象
     */
    private static void beforeCreate(final Context mContext, IAppCertificate certificate) {
        // The certificate is registered under a fixed key before the check thread starts.
        AppICerManager.instance().setICertificate("AppFactoryCertificate", certificate);

        /*--------------------	校验APK是否被修改  ---------------------	*/
        long appFactoryLifeCheckStoreStartTime = System.currentTimeMillis();
        // The signature check runs off the calling thread. On a mismatch it posts a toast through
        // mHandler, and a second thread waits 2000 ms before killing the process and exiting the
        // VM, so the toast has time to show. Any exception during the check is only logged, and
        // start-up goes on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.w(TAG, "检测应用签名");
                    if (!AppCertUtils.isAPKNotBeChange(mContext)) {
                        Log.w(TAG, "应用签名不一致,退出应用");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, R.string.appfactory_apk_changed, Toast.LENGTH_SHORT).show();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(2000);
                                            android.os.Process.killProcess(android.os.Process.myPid()); // 结束进程
                                            System.exit(0);
                                        } catch (Exception e) {
                                        }
                                    }
                                }).start();
                            }
                        });
                    }
                } catch (Exception e) {
                    LogHandler.e(TAG, "应用签名不一致,退出应用出现异常，不影响使用" + e.getMessage());
                }
            }
        }).start();
        /*--------------------				APK是否被修改结束				---------------------	*/

        DataCollection.stopMethodTracing(mContext, "appFactoryPerformance", "app_life_timeend_check_store", "" + (System.currentTimeMillis() - appFactoryLifeCheckStoreStartTime));
    }

    /**
     * 用于响应配置文件的变更 目前响应设置语言变更
     *
     * @param newConfig
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        /*--------------------	语言变更逻辑	---------------------	*/
        ProtocolUtils.configurationLocalChange(newConfig);
    }

    /**
     * 必须在Application Oncreate()方法中调用
     *
     * @param mContext        Application
     * @param iAppCertificate 证书
     * @param componentMap    组件集合
     */
    public static void onCreate(Application mContext, IAppCertificate iAppCertificate, HashMap<String, List<ComponentEntry>> componentMap) {
        // Everything below runs only when the current process is not the IM secondary process.
        boolean isCurProcBelongToIM = ImProcUtils.isCurProcBelongToIMSecondProc(mContext);
        Log.w("ContainerApplication", "当前进程是否属于 isCurProcBelongToIMSecondProc  " + isCurProcBelongToIM);
        if (!isCurProcBelongToIM) {
            // When the certificate's public key is the literal "ContainerApplication", the
            // signature check is skipped.
            if (!"ContainerApplication".equals(iAppCertificate.getPublicKey())) {
                beforeCreate(mContext, iAppCertificate);
            }
            // The AppDelegate exists before afterCreate initialises AppFactory.
            mAppDelegate = new AppDelegate(mContext, false);
            afterCreate(mContext, componentMap);
        }
    }

    /**
     * Callbacks are invoked in list order. An exception from one is logged and the loop moves on,
     * so later callbacks still run. A null list is only logged.
     */
    public static void onLowMemory() {
        Logger.i(TAG, "ClassDelegate onLowMemory() is called...");

        List<IApplicationCallback> callbackList = AppFactory.instance().getApplicationCallback();
        if (callbackList == null) {
            Logger.i(TAG, "callbackList == null.");
        } else {
            // Holding the list's monitor keeps other code that locks the same list from changing
            // it during the loop.
            synchronized (callbackList) {
                if (callbackList.size() > 0) {
                    Iterator it = callbackList.iterator();
                    while (it.hasNext()) {
                        IApplicationCallback callback = (IApplicationCallback) it.next();
                        Logger.i(TAG, "begin onLowMemory() is called by : " + callback.getClass().getName());
                        try {
                            callback.onLowMemory();
                        } catch (Exception e) {
                            Logger.w(TAG, "exception  onLowMemory() is called by : " + callback.getClass().getName() + " error msg: " + e.getMessage());
                        }
                        Logger.i(TAG, "end onLowMemory() is called by : " + callback.getClass().getName());
                    }
                }
            }
        }
    }

    /**
     * Forwards the event the same way as onLowMemory. AppFactory.onDestroy and the AppDelegate
     * release then run after every callback, and both are skipped when the list is null.
     */
    public static void onTerminate() {
        Logger.i(TAG, "ClassDelegate onTerminate() is called...");

        List<IApplicationCallback> callbackList = AppFactory.instance().getApplicationCallback();
        if (callbackList == null) {
            Logger.i(TAG, "callbackList == null.");
        } else {
            synchronized (callbackList) {
                if (callbackList.size() > 0) {
                    Iterator it = callbackList.iterator();
                    while (it.hasNext()) {
                        IApplicationCallback callback = (IApplicationCallback) it.next();
                        Logger.i(TAG, "begin onTerminate() is called by : " + callback.getClass().getName());
                        try {
                            callback.onTerminate();
                        } catch (Exception e) {
                            Logger.w(TAG, "exception  onTerminate() is called by : " + callback.getClass().getName() + " error msg: " + e.getMessage());
                        }

                        Logger.i(TAG, "end onTerminate() is called by : " + callback.getClass().getName());
                    }
                }
            }
            // Teardown comes after the callbacks, so they still see a live AppFactory.
            AppFactory.instance().onDestroy();
            mAppDelegate.release();
        }
    }

    /**
     * Passes the trim level unchanged to every callback, with the same per-callback isolation.
     */
    public static void onTrimMemory(int level) {
        Logger.i(TAG, "ClassDelegate onTrimMemory() is called...");

        List<IApplicationCallback> callbackList = AppFactory.instance().getApplicationCallback();
        if (callbackList == null) {
            Logger.i(TAG, "callbackList == null.");
        } else {
            synchronized (callbackList) {
                if (callbackList.size() > 0) {
                    Iterator it = callbackList.iterator();
                    while (it.hasNext()) {
                        IApplicationCallback callback = (IApplicationCallback) it.next();
                        Logger.i(TAG, "begin onTrimMemory() is called by : " + callback.getClass().getName());
                        try {
                            callback.onTrimMemory(level);
                        } catch (Exception e) {
                            Logger.w(TAG, "exception onTrimMemory() is called by : " + callback.getClass().getName() + " error msg: " + e.getMessage());
                        }
                        Logger.i(TAG, "end onTrimMemory() is called by : " + callback.getClass().getName());
                    }

                }
            }
        }
    }

    /**
     * 在应用进入UI界面后调用
     *
     * @param componentEntryList 组件集合
     */
    private static void afterCreate(final Context context, HashMap<String, List<ComponentEntry>> componentEntryList) {

        /*--------------------	后台预先初始化用户管理  ---------------------	*/
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only fetches the singleton, which moves any cost of creating it off the start-up
                // thread.
                UCManager.getInstance();
            }
        }).start();


        // The config is built first, but AppFactory.init is reached only when both checks below
        // pass.
        AppFactoryConfig appFactoryConfig = new AppFactoryConfig.Builder(context).build();
        List<ComponentEntry> componentEntryvalue = null;
        // A null or empty map throws IllegalStateException, which aborts the caller's start-up.
        if (null != componentEntryList && !componentEntryList.isEmpty()) {

            /*--------------------	配置路由绑定  --------------------  */
            String simpleLanguage = AppFactory.instance().getLangBeforeInit(context);
            Log.i(TAG, "应用工厂初始化前，先获取应用当前语言环境 ： " + simpleLanguage);
            // The language chooses which entry list ConfigUtils returns. A null or empty language
            // throws instead of falling back to a default.
            if (!TextUtils.isEmpty(simpleLanguage)) {
                Log.i(TAG, "执行新应用工厂初始化方法，从map中获取配置项");
                componentEntryvalue = ConfigUtils.getComponentEntries(componentEntryList, simpleLanguage);
            } else { //若语言环境获取失败，则报错
                throw new IllegalStateException("无法获取应用当前语言");
            }

        } else { //组件列表为空，则报错
            throw new IllegalStateException("componentEntryMap为空不合法");

        }
        /*--------------------	配置路由绑定 结束  --------------------  */

        /*--------------------	配置路由绑定初始化方法 --------------------  */
        AppFactory.instance().init(appFactoryConfig, componentEntryvalue);
        /*--------------------	配置路由绑定初始化方法 结束 -------------------- */
    }
}
