/*
 * Runs one container instance for the whole process. init discards the state of any earlier start
 * and reads the configuration entries by kind. It then resolves the language, registers the
 * protocols and the activity life-cycle relay, and creates the components by reflection. onInit
 * and then afterInit run on all components on the caller's thread, and afterInitByAsyn and the
 * initial tasks' finish run on a worker. Events map names to component methods and are delivered
 * on the caller's thread or on the same worker pool. Login and logout are fanned out to every
 * component, and a pending command runs once after a login.
 */
package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.businessInterface.Operate.IPage;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IPageImp;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.DataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.delegate.IApplicationCallback;
import com.nd.smartcan.appfactory.generate.Config;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.webkit.WebPageProtocol;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.InitialTaskManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The container: it reads the generated configuration, creates the components that are in the
 * program and runs their life cycle, serves their pages, events, data providers and JS modules,
 * and tells them of logins and logouts.
 */
public class AppFactory {
    private static final String TAG = "AppFactory";
    private static final String LANGUAGE_PREFERENCES = "appfactory_language";
    private static final String KEY_LANGUAGE = "language";
    /**
     * Created eagerly when the class loads, so instance() never returns null.
     */
    private static final AppFactory sInstance = new AppFactory();

    private final IPage mPage = new IPageImp();
    /**
     * Stays empty: Collections.emptyMap rejects put, so callers of getRouteMap cannot add routes
     * to it.
     */
    private final Map<String, RouteBean> mRouteMap = Collections.emptyMap();
    /**
     * Cached pool: it reuses idle threads and starts new ones when needed. It carries both the
     * afterInitByAsyn run and the asynchronous event deliveries.
     */
    private final ExecutorService mWorker = Executors.newCachedThreadPool();
    /**
     * A single relay object, so the unregister-then-register in init keeps a repeated init from
     * registering it twice.
     */
    private final LifeCycleRelay mLifeCycleRelay = new LifeCycleRelay();

    // The state of one start; init begins each start afresh.
    private ComponentManager mComponentManager = new ComponentManager();
    private ProtocolManager mProtocolManager = new ProtocolManager();
    private DataCenter mDataCenter = new DataCenter();
    private InitialTaskManager mInitialTaskManager = new InitialTaskManager();
    /**
     * A synchronized list: callers that iterate it must hold its lock.
     */
    private List<IApplicationCallback> mApplicationCallbacks = Collections.synchronizedList(new ArrayList<IApplicationCallback>());
    private Map<String, IJsModule> mJsModules = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so LifeCycleRelay iterates a snapshot while observers are added or removed.
     */
    private List<IActivityLifeCycle> mLifeCycleObservers = new CopyOnWriteArrayList<>();
    private ConcurrentHashMap<String, List<EventReceiver>> mEvents = new ConcurrentHashMap<>();

    private Context mContext;
    /**
     * Stays empty until a CONFIG entry is read; until then getEnvironment returns null.
     */
    private Map<String, Object> mEnvironment = Collections.emptyMap();
    private IConfigManager mConfigManager = new ConfigManager(null);
    /**
     * Class name of the current page settings' creator. changeLanguage derives the creator's name
     * for another language from it.
     */
    private String mPagesCreator;
    private Map<String, Object> mPages = Collections.emptyMap();
    private String mLanguage;
    /**
     * Volatile, so other threads see the flag that init sets.
     */
    private volatile boolean mInited;
    /**
     * Pending until the next onLogin, which clears it and runs it once.
     */
    private ApfCommand mAfterLogin;

    /**
     * One registration of an event: the component and the method name it receives it under.
     */
    private static class EventReceiver {
        final String componentId;
        final String methodName;
        /**
         * True: delivered on the thread that triggers the event; false: delivered on mWorker.
         */
        final boolean sync;

        EventReceiver(String componentId, String methodName, boolean sync) {
            this.componentId = componentId;
            this.methodName = methodName;
            this.sync = sync;
        }
    }

    public static AppFactory instance() {
        return sInstance;
    }

    // ---------------------------------------------------------------- start and life

    /**
     * The app's language, read from the generated Config before the container starts: the
     * language the user chose, else the device's, matched to an enabled language, else the
     * configured default.
     */
    public String getLangBeforeInit(Context context) {
        // Builds the generated Config map anew on each call; it works before init and does not
        // change the container's state.
        return language(context, new Config().createMap());
    }

    private static String language(Context context, Map<String, Object> config) {
        // A language the user saved wins over any locale matching.
        String saved = context.getSharedPreferences(LANGUAGE_PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY_LANGUAGE, null);
        return saved != null ? saved : resolveLanguage(config, Locale.getDefault());
    }

    @SuppressWarnings("unchecked")
    private static String resolveLanguage(Map<String, Object> config, Locale locale) {
        // The config must hold "language", "language_enable" and "language_default". Each language
        // entry needs an "alias" map; without one, the lookup below throws NullPointerException.
        List<Object> languages = (List<Object>) config.get("language");
        List<Object> enabled = (List<Object>) config.get("language_enable");
        String country = locale.getCountry();
        // Candidates go from specific to broad: the locale zh_CN gives "zh-CN" and then "zh". A
        // locale with no country gives its bare language twice.
        String[] candidates = {country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country, locale.getLanguage()};
        for (String candidate : candidates) {
            for (Object item : languages) {
                Map<String, Object> language = (Map<String, Object>) item;
                Map<String, Object> alias = (Map<String, Object>) language.get("alias");
                // Matching is case-insensitive against the android alias, and the entry's name
                // must also be in the enabled list. All languages are tried with the first
                // candidate before any with the second.
                if (candidate.equalsIgnoreCase(String.valueOf(alias.get("android"))) && enabled.contains(language.get("name"))) {
                    return (String) language.get("name");
                }
            }
        }
        Map<String, Object> defaults = (Map<String, Object>) config.get("language_default");
        Object byLanguage = defaults.get(locale.getLanguage());
        // Example: the locale fr matches no alias, and language_default is {"fr": "fr", "default":
        // "en"}. If "fr" is enabled the result is "fr", otherwise "en"; the "default" value itself
        // is not checked against the enabled list.
        return enabled.contains(byLanguage) ? (String) byLanguage : (String) defaults.get("default");
    }

    /**
     * Reads the configuration the entries name, creates each native Android component that is in
     * the program (the others are logged and skipped), then runs onInit and afterInit on all and
     * afterInitByAsyn off the main thread; after that the initial tasks are done.
     */
    @SuppressWarnings("unchecked")
    public void init(AppFactoryConfig config, List<ComponentEntry> entries) {
        // Keeps the application context, so the container does not hold on to an activity that was
        // passed in.
        mContext = config.getContext().getApplicationContext();
        mComponentManager = new ComponentManager();
        mProtocolManager = new ProtocolManager();
        mDataCenter = new DataCenter();
        mInitialTaskManager = new InitialTaskManager();
        mApplicationCallbacks = Collections.synchronizedList(new ArrayList<IApplicationCallback>());
        mJsModules = new ConcurrentHashMap<>();
        mLifeCycleObservers = new CopyOnWriteArrayList<>();
        mEvents = new ConcurrentHashMap<>();
        // Stays false until both synchronous init phases are done, so isInited reports false while
        // a restart is running.
        mInited = false;
        // Stays empty if no COMPONENTS entry is given, and then no component is created.
        List<Object> components = Collections.emptyList();
        for (ComponentEntry entry : entries) {
            // Each creator is instantiated through its no-arg constructor. A failure throws
            // IllegalStateException out of init, after the state above has already been reset.
            Object creator = create(entry.getCreatorClass());
            // A later entry of the same kind overwrites an earlier one. An entry of any other kind
            // is still instantiated but then ignored.
            if (ComponentEntry.CONFIG.equals(entry.getKind())) {
                mEnvironment = ((IJsonMapCreator) creator).createMap();
            } else if (ComponentEntry.SERVICE.equals(entry.getKind())) {
                mConfigManager = new ConfigManager(((IJsonListCreator) creator).createList());
            } else if (ComponentEntry.PAGES.equals(entry.getKind())) {
                mPagesCreator = entry.getCreatorClass();
                mPages = ((IJsonMapCreator) creator).createMap();
            } else if (ComponentEntry.COMPONENTS.equals(entry.getKind())) {
                components = ((IJsonListCreator) creator).createList();
            }
        }
        // With no saved language, a CONFIG entry is required: without one, resolveLanguage reads
        // the empty environment map and throws NullPointerException.
        mLanguage = language(mContext, mEnvironment);
        mProtocolManager.addProtocol(ProtocolConstant.KEY_COMPONENT_MANAGER, mComponentManager);
        // One WebPageProtocol object is registered under both the HTML-page key and the HTTPS key.
        WebPageProtocol webPages = new WebPageProtocol();
        mProtocolManager.addProtocol(ProtocolConstant.KEY_HTML_PAGE_MANAGER, webPages);
        mProtocolManager.addProtocol(ProtocolConstant.KEY_HTTPS_PRO, webPages);
        // The relay is only registered when the application context is an Application; otherwise
        // observers never hear of activities.
        if (mContext instanceof Application) {
            ((Application) mContext).unregisterActivityLifecycleCallbacks(mLifeCycleRelay);
            ((Application) mContext).registerActivityLifecycleCallbacks(mLifeCycleRelay);
        }

        for (Object item : components) {
            Map<String, Object> entry = (Map<String, Object>) item;
            Map<String, Object> android = (Map<String, Object>) entry.get("native-android");
            List<Object> types = (List<Object>) entry.get("type");
            String className = android == null ? null : (String) android.get("class");
            // Only entries whose "type" list has "native-android" and whose native-android map
            // names a non-empty class become components.
            if (types == null || !types.contains("native-android") || className == null || className.isEmpty()) {
                continue;
            }
            String id = ComponentManager.idOf(entry);
            try {
                // The class needs a public no-arg constructor. A class that is not a ComponentBase
                // fails the cast and is logged by the generic catch.
                mComponentManager.register(id, (ComponentBase) Class.forName(className).newInstance(), mContext);
            } catch (ClassNotFoundException e) {
                // A missing class is an expected case, so it is logged at info level and the loop
                // goes on.
                Log.i(TAG, "component " + id + " (" + className + ") is not in the program");
            } catch (Exception e) {
                Log.e(TAG, "component " + id + " could not be created", e);
            }
        }
        final List<ComponentBase> created = mComponentManager.getComponents();
        // Captures this start's task manager, so a later init that replaces mInitialTaskManager
        // cannot redirect the finish call of this run.
        final InitialTaskManager initialTasks = mInitialTaskManager;
        // Every component finishes onInit before any afterInit starts, so afterInit can rely on
        // all components having been through onInit. A failing component is logged, and the rest
        // continue.
        for (ComponentBase component : created) {
            try {
                component.onInit();
            } catch (Exception e) {
                Log.e(TAG, component.getId() + ".onInit failed", e);
            }
        }
        for (ComponentBase component : created) {
            try {
                component.afterInit();
            } catch (Exception e) {
                Log.e(TAG, component.getId() + ".afterInit failed", e);
            }
        }
        // Set before the asynchronous phase, so isInited is already true while afterInitByAsyn is
        // still running; the end of that phase is signalled through the initial task listener.
        mInited = true;
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                for (ComponentBase component : created) {
                    try {
                        component.afterInitByAsyn();
                    } catch (Exception e) {
                        Log.e(TAG, component.getId() + ".afterInitByAsyn failed", e);
                    }
                }
                // Runs after every component's asynchronous step, whether or not any of them
                // threw.
                initialTasks.finish(true);
            }
        });
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (ReflectiveOperationException e) {
            // Wraps the reflective failure, so a wrong configuration class name stops the caller
            // with an unchecked exception.
            throw new IllegalStateException("configuration class " + className + " cannot be created", e);
        }
    }

    public boolean isInited() {
        return mInited;
    }

    public void checkConfiguration() {
        // Only logs a warning; it does not throw or start anything.
        if (!mInited) {
            Log.w(TAG, "the container is not initialised yet");
        }
    }

    public void onDestroy() {
        // Each failure is logged and does not stop the others.
        for (ComponentBase component : mComponentManager.getComponents()) {
            try {
                component.onDestroy();
            } catch (Exception e) {
                Log.e(TAG, component.getId() + ".onDestroy failed", e);
            }
        }
        mDataCenter.onDestroy();
        // Components stay registered and mInited stays as it is; the next init replaces them.
        mEvents.clear();
    }

    public List<IApplicationCallback> getApplicationCallback() {
        // Returns the live list, so additions reach the container until the next init replaces it.
        return mApplicationCallbacks;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    /**
     * Tasks that need the splash activity; no component of this program queues one.
     */
    public void callTask(Activity activity) {
    }

    public void setInitialTaskListener(InitialTaskManager.IInitailTaskListener listener) {
        // Call this after init: init creates a new InitialTaskManager, so a listener set before it
        // sits on the discarded one and does not hear this start's finish.
        mInitialTaskManager.setListener(listener);
    }

    /**
     * A top-level value of the generated Config, e.g. "launcher" or "env".
     */
    public String getEnvironment(String key) {
        Object value = mEnvironment.get(key);
        // Values that are not strings, such as numbers or maps, come back as null, as do missing
        // keys.
        return value instanceof String ? (String) value : null;
    }

    public String getAppLanguageType() {
        return mLanguage;
    }

    /**
     * The properties of a page in the current language's page settings (Pages_*), or null.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getPageProperties(String pageUrl) {
        Map<String, Object> page = (Map<String, Object>) mPages.get(pageUrl);
        // A page that is present but has no "properties" entry also gives null.
        return page == null ? null : (Map<String, Object>) page.get("properties");
    }

    /**
     * A language change of the device: the app follows it to the matching enabled language and
     * reads that language's page settings.
     */
    public void changeLanguage(Locale locale) {
        // Before init has read a CONFIG entry, the environment map is empty and this throws
        // NullPointerException.
        String language = resolveLanguage(mEnvironment, locale);
        // The same language means nothing is reloaded.
        if (language.equals(mLanguage)) {
            return;
        }
        mLanguage = language;
        if (mPagesCreator != null) {
            // Keeps the name up to and including "Pages_" (6 characters) and appends the language
            // without dashes. For example, "com.x.Pages_zhCN" with "en-US" becomes
            // "com.x.Pages_enUS". The stored name must contain "Pages_".
            String pagesCreator = mPagesCreator.substring(0, mPagesCreator.lastIndexOf("Pages_") + 6) + language.replace("-", "");
            mPagesCreator = pagesCreator;
            // mLanguage and mPagesCreator are already updated here, so a missing class leaves the
            // new language with the old pages and passes the IllegalStateException to the caller.
            mPages = ((IJsonMapCreator) create(pagesCreator)).createMap();
        }
    }

    // ---------------------------------------------------------------- pages

    public boolean isValidPageUrl(PageUri pageUri) {
        // Page calls go to one IPageImp that lives as long as the container and is not reset by
        // init.
        return mPage.isValidPageUrl(pageUri);
    }

    public void goPage(Context context, String url) {
        mPage.goPage(context, url);
    }

    public PageWrapper getPage(Context context, PageUri pageUri) {
        return mPage.getPage(context, pageUri);
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        mPage.goPageForResult(pageUri, callBackListener);
    }

    public Map<String, RouteBean> getRouteMap() {
        return mRouteMap;
    }

    public IResourceProtocol getProtocol(String scheme) {
        return mProtocolManager.getProtocol(scheme);
    }

    public ProtocolManager getProtocolManager() {
        return mProtocolManager;
    }

    public boolean componentExist(String componentId) {
        return mComponentManager.haveRegister(componentId);
    }

    public ComponentBase getComponent(String componentId) {
        return mComponentManager.getComponent(componentId);
    }

    // ---------------------------------------------------------------- config, data, events

    public IConfigManager getConfigManager() {
        return mConfigManager;
    }

    public IDataCenter getDataCenter() {
        return mDataCenter;
    }

    /**
     * The event will reach the component's receiveEvent under the method name: on the caller's
     * thread when sync, else on a worker thread.
     */
    public void registerEvent(Context context, String eventName, String componentId, String methodName, boolean sync) {
        List<EventReceiver> receivers = mEvents.get(eventName);
        if (receivers == null) {
            receivers = new CopyOnWriteArrayList<>();
            // putIfAbsent makes two threads registering the same new event share one list instead
            // of one of them overwriting the other.
            List<EventReceiver> existing = mEvents.putIfAbsent(eventName, receivers);
            if (existing != null) {
                receivers = existing;
            }
        }
        // No duplicate check: registering the same component and method twice delivers the event
        // to it twice.
        receivers.add(new EventReceiver(componentId, methodName, sync));
    }

    /**
     * Hands the event to every receiver; the answer is the first synchronous receiver's. No
     * receiver, no answer.
     */
    public MapScriptable triggerEvent(final Context context, String eventName, final MapScriptable data) {
        List<EventReceiver> receivers = mEvents.get(eventName);
        if (receivers == null) {
            return null;
        }
        MapScriptable answer = null;
        // Receivers are called in registration order.
        for (final EventReceiver receiver : receivers) {
            if (receiver.sync) {
                MapScriptable result = mComponentManager.receiveEvent(context, receiver.componentId, receiver.methodName, data);
                // A null answer does not count: if the first synchronous receiver answers null and
                // the second answers X, the result is X.
                if (answer == null) {
                    answer = result;
                }
            } else {
                // An asynchronous receiver's answer is discarded, and it may run before or after
                // later synchronous receivers while sharing the same data object.
                mWorker.execute(new Runnable() {
                    @Override
                    public void run() {
                        mComponentManager.receiveEvent(context, receiver.componentId, receiver.methodName, data);
                    }
                });
            }
        }
        return answer;
    }

    /**
     * Hands the event to every receiver on the caller's thread; one answer each.
     */
    public MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable data) {
        List<EventReceiver> receivers = mEvents.get(eventName);
        if (receivers == null) {
            // Gives an empty array rather than null when the event has no receivers.
            return new MapScriptable[0];
        }
        List<MapScriptable> answers = new ArrayList<>();
        for (EventReceiver receiver : receivers) {
            // The sync flag is ignored here, and null answers are kept, so the array has one slot
            // per receiver.
            answers.add(mComponentManager.receiveEvent(context, receiver.componentId, receiver.methodName, data));
        }
        return answers.toArray(new MapScriptable[0]);
    }

    public void injectJsModule(IJsModule module) {
        // A module with an entry name that is already used replaces the earlier module.
        mJsModules.put(module.getEntryName(), module);
    }

    /**
     * The JS modules that the components injected.
     */
    public List<IJsModule> getJsModules() {
        // A copy, so callers cannot change the registered set; the order follows the map and is
        // not defined.
        return new ArrayList<>(mJsModules.values());
    }

    public void registerLifeCycleObserver(IActivityLifeCycle observer, boolean register) {
        // With register true, an observer is added only once; with register false, it is removed.
        if (register && !mLifeCycleObservers.contains(observer)) {
            mLifeCycleObservers.add(observer);
        } else if (!register) {
            mLifeCycleObservers.remove(observer);
        }
    }

    public void unRegisterLifeCycleObserver(IActivityLifeCycle observer) {
        mLifeCycleObservers.remove(observer);
    }

    // ---------------------------------------------------------------- login

    /**
     * A user signed in: every component hears it under both login names, then the command that
     * waited for the login runs.
     */
    public void onLogin(MapScriptable data) {
        for (ComponentBase component : mComponentManager.getComponents()) {
            try {
                // If loginEvent throws, that component misses loginInEvent, but the other
                // components still get both.
                component.loginEvent(data);
                component.loginInEvent(data);
            } catch (Exception e) {
                Log.e(TAG, component.getId() + " login event failed", e);
            }
        }
        ApfCommand afterLogin = mAfterLogin;
        // Taken and cleared before it runs, so it runs at most once, and a command set during its
        // execution waits for the next login.
        mAfterLogin = null;
        if (afterLogin != null) {
            try {
                afterLogin.execute();
            } catch (Exception e) {
                Log.e(TAG, "the command after login failed", e);
            }
        }
    }

    public void onLogout(MapScriptable data) {
        for (ComponentBase component : mComponentManager.getComponents()) {
            try {
                component.logOutEvent(data);
            } catch (Exception e) {
                Log.e(TAG, component.getId() + " logout event failed", e);
            }
        }
    }

    public void setAfterLoginCommand(ApfCommand command) {
        // Replaces any pending command; init does not clear it.
        mAfterLogin = command;
    }

    /**
     * Passes every activity's life cycle on to the registered observers.
     */
    private class LifeCycleRelay implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // No try/catch here: an observer that throws stops the observers after it for this
            // callback. The same holds for every relay method below.
            for (IActivityLifeCycle observer : mLifeCycleObservers) {
                observer.onCreated(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (IActivityLifeCycle observer : mLifeCycleObservers) {
                observer.onStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (IActivityLifeCycle observer : mLifeCycleObservers) {
                observer.onResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (IActivityLifeCycle observer : mLifeCycleObservers) {
                observer.onPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (IActivityLifeCycle observer : mLifeCycleObservers) {
                observer.onStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (IActivityLifeCycle observer : mLifeCycleObservers) {
                observer.onDestroyed(activity);
            }
        }
    }
}
