package com.netease.avg.sdk.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 (CBC, PKCS5 padding) for the request parameters the OkHttpManagers send as "reqParam"
 * and for the encrypted novel chapters the server returns; the cipher text travels as Base64.
 * The key and the vector are placeholders to be filled in with the server's own values; both must
 * be 16 bytes.
 */
public class AESUtil {
    private static final String KEY = "YOUR_AES128_KEY_";
    private static final String IV = "YOUR_AES128_IV__";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Returns the Base64 cipher text of content, or "" when content is empty or encryption fails.
     */
    public static String aes128Encode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), iv());
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the plain text of Base64 cipher text, or "" when it is empty or cannot be decrypted.
     */
    public static String aes128Decode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), iv());
            byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static SecretKeySpec key() {
        return new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }

    private static IvParameterSpec iv() {
        return new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8));
    }
}
