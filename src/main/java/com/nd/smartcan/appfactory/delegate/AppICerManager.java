/*
 * Process-wide singleton map from certificate name to certificate; the ConcurrentHashMap lets
 * threads register and read at once, and its put throws on a null name or certificate.
 */
package com.nd.smartcan.appfactory.delegate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the app's certificates by name.
 */
public class AppICerManager {
    private static final AppICerManager sInstance = new AppICerManager();
    private final Map<String, IAppCertificate> mCertificates = new ConcurrentHashMap<>();

    public static AppICerManager instance() {
        return sInstance;
    }

    public void setICertificate(String name, IAppCertificate certificate) {
        mCertificates.put(name, certificate);
    }

    public IAppCertificate getICertificate(String name) {
        return mCertificates.get(name);
    }
}
