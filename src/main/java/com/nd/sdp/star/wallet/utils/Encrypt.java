/*
 * Turns a string into a fixed-length digest string: its UTF-8 bytes go through SHA-512, and each
 * of the 64 result bytes becomes two hex digits, so the result is 128 characters long.
 */
package com.nd.sdp.star.wallet.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The pay password's hash: lower-case hex of SHA-512.
 */
public class Encrypt {

    public static String getSHA512(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // The mask turns the byte into an int from 0 to 255, so the byte -1 prints as ff
                // and 10 prints as 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
