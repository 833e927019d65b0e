package com.nd.ele.android.exp.core.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MacUtils {

    /**
     * The MAC the answer service checks the answer list by: the SHA-256 digest of its JSON text
     * (UTF-8), in Base64.
     */
    public static String getUserAnswerMacBody(String json) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
