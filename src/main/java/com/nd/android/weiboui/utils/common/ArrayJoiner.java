/*
 * Joins without spaces: {"a","b"} gives "a,b".
 */
package com.nd.android.weiboui.utils.common;

import android.text.TextUtils;

/**
 * Joins texts with commas.
 */
public class ArrayJoiner {

    public static String join(String[] texts) {
        return TextUtils.join(",", texts);
    }
}
