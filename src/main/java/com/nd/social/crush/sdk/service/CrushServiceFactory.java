/*
 * Holds one shared factory whose getCrushService returns whatever CrushService.getInstance gives.
 */
package com.nd.social.crush.sdk.service;

import com.nd.social.crush.sdk.service.impl.CrushService;

/**
 * Hands out the crush service.
 */
public class CrushServiceFactory {
    private static final CrushServiceFactory sInstance = new CrushServiceFactory();

    public static CrushServiceFactory getInstance() {
        return sInstance;
    }

    public ICrushService getCrushService() {
        return CrushService.getInstance();
    }
}
