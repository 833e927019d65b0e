/*
 * Base bean for the SDK's data classes: Jackson skips unknown JSON properties for it, and it holds
 * one untyped extra object that callers attach with setExtObject and read back with getExtObject.
 */
package com.nd.sdp.android.ndvotesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBean implements Serializable{
    private static final long serialVersionUID = 5607117804420986093L;

    private Object mExtObject;

    public BaseBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Object getExtObject() {
        return mExtObject;
    }

    public void setExtObject(Object extObj) {
        mExtObject = extObj;
    }
}
