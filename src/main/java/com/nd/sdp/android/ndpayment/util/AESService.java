package com.nd.sdp.android.ndpayment.util;

import android.util.Base64;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.security.MD5;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS#5 padding, base64 text) with the key that the client and the wallet server
 * derive for the signed-in user.
 */
public class AESService {

    public static String decrypt(String cipherText, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    /**
     * The first length hex digits of the MD5 of the signed-in user's uid.
     */
    public static String getKey(int length) {
        return MD5.getMD5(String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid())).substring(0, length);
    }
}
