/*
 * Closes a camera2 device, freeing the camera; a null device throws NullPointerException.
 */
package com.nd.android.social.mediaRecorder.internal;

import android.hardware.camera2.CameraDevice;

/**
 * camera2 helpers.
 */
public class Camera2Helper {

    public static void camera2DeviceClose(CameraDevice device) {
        device.close();
    }
}
