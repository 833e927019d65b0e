package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The components' properties, by component id (namespace.name).
 */
public interface IConfigManager {
    IConfigBean getServiceBean(String componentId);
}
