package com.nd.smartcan.appfactory.Config.Bean;

/**
 * The properties of one component, as the generated Service class gives them.
 */
public interface IConfigBean {
    String getProperty(String key, String defaultValue);

    boolean getPropertyBool(String key, boolean defaultValue);

    int getPropertyInt(String key, int defaultValue);
}
