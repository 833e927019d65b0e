package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.Config.Bean.ConfigBean;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the generated Service list: each entry names its component and holds its properties.
 */
public class ConfigManager implements IConfigManager {
    private final Map<String, IConfigBean> mBeans = new HashMap<>();

    @SuppressWarnings("unchecked")
    public ConfigManager(List<Object> services) {
        if (services == null) {
            return;
        }
        for (Object item : services) {
            Map<String, Object> service = (Map<String, Object>) item;
            String id = ComponentManager.idOf(service);
            mBeans.put(id, new ConfigBean((Map<String, Object>) service.get("properties")));
        }
    }

    /**
     * Never null: a component with no entry gets an empty bean.
     */
    @Override
    public IConfigBean getServiceBean(String componentId) {
        IConfigBean bean = mBeans.get(componentId);
        return bean == null ? new ConfigBean(null) : bean;
    }
}
