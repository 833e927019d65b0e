/*
 * Fills fields by reflection. It walks the target's class chain and sets each @Restore field from
 * the arguments under the annotation's key.
 */
package com.nd.ele.android.exp.core.common.utils;

import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;

import java.lang.reflect.Field;

public class RestoreUtils {

    /**
     * Fills the target's @Restore fields, of its class and its superclasses, from the arguments
     * of their keys.
     */
    public static void restore(Object target, Bundle arguments) {
        // Null arguments leave every field untouched.
        if (arguments == null) {
            return;
        }
        // The walk goes from the runtime class up to, but not including, Object, so @Restore
        // fields declared in superclasses are filled too.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Restore restore = field.getAnnotation(Restore.class);
                // Only keys present in the arguments are applied; fields whose keys are absent
                // keep their values.
                if (restore != null && arguments.containsKey(restore.value())) {
                    // Access is opened so that private fields can be set.
                    field.setAccessible(true);
                    try {
                        // A value of the wrong type makes Field.set throw
                        // IllegalArgumentException, which is not caught here.
                        field.set(target, arguments.get(restore.value()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
