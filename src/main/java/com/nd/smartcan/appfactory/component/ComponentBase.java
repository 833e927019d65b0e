package com.nd.smartcan.appfactory.component;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The base of every component. The container creates it by its class name, gives it the
 * application context and its id (namespace.name), then calls onInit, afterInit and, off the main
 * thread, afterInitByAsyn; it hands it the pages, events, logins and logouts meant for it.
 */
public abstract class ComponentBase {
    private Context mContext;
    private String mId;

    void attach(Context context, String id) {
        mContext = context;
        mId = id;
    }

    /**
     * The application context; a component that built itself gets the container's.
     */
    public Context getContext() {
        return mContext != null ? mContext : AppFactory.instance().getApplicationContext();
    }

    public String getId() {
        return mId;
    }

    /**
     * The environment that Config's "env" code names.
     */
    public ProtocolConstant.ENV_TYPE getEnvironment() {
        int env;
        try {
            env = Integer.parseInt(AppFactory.instance().getEnvironment(ProtocolConstant.KEY_ENV));
        } catch (NumberFormatException e) {
            return ProtocolConstant.ENV_TYPE.UNKNOWN;
        }
        switch (env) {
            case ProtocolConstant.INT_DEV:
                return ProtocolConstant.ENV_TYPE.DEV;
            case ProtocolConstant.INT_TEST:
                return ProtocolConstant.ENV_TYPE.TEST;
            case ProtocolConstant.INT_PRE_FORMAL:
                return ProtocolConstant.ENV_TYPE.PRE_FORMAL;
            case ProtocolConstant.INT_PRESSUER_TEST:
                return ProtocolConstant.ENV_TYPE.PRESSUER_TEST;
            case ProtocolConstant.INT_INTEGRATION:
                return ProtocolConstant.ENV_TYPE.INTEGRATION;
            case ProtocolConstant.INT_FORMAL:
                return ProtocolConstant.ENV_TYPE.FORMAL;
            case ProtocolConstant.INT_FORMAL_B:
                return ProtocolConstant.ENV_TYPE.FORMAL_B;
            case ProtocolConstant.INT_AWS:
                return ProtocolConstant.ENV_TYPE.AWS;
            case ProtocolConstant.INT_PARTY_HOME:
                return ProtocolConstant.ENV_TYPE.PARTY_HOME;
            default:
                return ProtocolConstant.ENV_TYPE.UNKNOWN;
        }
    }

    public IConfigBean getComponentConfigBean() {
        return AppFactory.instance().getConfigManager().getServiceBean(getId());
    }

    public String getProperty(String key) {
        return getComponentConfigBean().getProperty(key, null);
    }

    public abstract void onInit();

    public void afterInit() {
    }

    public void afterInitByAsyn() {
    }

    public abstract PageWrapper getPage(Context context, PageUri pageUri);

    public abstract void goPage(Context context, PageUri pageUri);

    public abstract void goPageForResult(PageUri pageUri, ICallBackListener callBackListener);

    /**
     * Called with the method name that the component registered for an event.
     */
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable data) {
        return null;
    }

    public void loginEvent(MapScriptable data) {
    }

    public void loginInEvent(MapScriptable data) {
    }

    public void logOutEvent(MapScriptable data) {
    }

    public abstract void onDestroy();
}
