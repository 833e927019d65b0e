/*
 * Publishes the page parameters to JavaScript as constants of the PageUri module.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 *  获取pageUri
 *
 */
public class NdReactPageUriModule extends ReactContextBaseJavaModule {
    private Map<String, String> mParam;
    public NdReactPageUriModule(ReactApplicationContext reactContext, Map<String, String> param) {
        super(reactContext);
        this.mParam = param;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getName() {
        return "PageUri";
    }

    @Override
    @Nullable
    public Map<String, Object> getConstants() {
        // componentId, pageName and bundleUri are copied under _maf_ keys, with a null value for a
        // missing key, and the whole map is also exposed as _maf_page_param; mParam must not be
        // null because get is called on it.
        return new HashMap<String, Object>() {
            {
                put("_maf_component_id", mParam.get("componentId"));
                put("_maf_page_name",mParam.get("pageName"));
                put("_maf_bundle_uri",mParam.get("bundleUri"));
                put("_maf_page_param",mParam);
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        };
    }
}
