package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for values the SDK stores (tokens, addresses, serial numbers). The key is either given by the
 * app (initAesKey) or made once by the SDK and kept in its own preferences (initAes). Values are
 * stored as Base64 of a random 16-byte IV followed by the AES/CBC/PKCS5 cipher text.
 */
public class EncryptUtil {

    private static final String SP_NAME = "qv_encrypt";

    private static final String KEY_AES = "k";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static volatile byte[] aesKey;

    public static boolean isIsInit() {
        return aesKey != null;
    }

    /**
     * Uses the first 16 bytes of the key (shorter keys are padded with zeros).
     */
    public static synchronized void initAesKey(byte[] key) {
        byte[] k = new byte[16];
        System.arraycopy(key, 0, k, 0, Math.min(16, key.length));
        aesKey = k;
    }

    /**
     * Loads the SDK's own key, making it on first use. Needs SDKVariates.applicationContext.
     */
    public static synchronized void initAes() {
        if (aesKey != null) {
            return;
        }
        Context context = SDKVariates.applicationContext;
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String stored = sp.getString(KEY_AES, "");
        byte[] key;
        if (TextUtils.isEmpty(stored)) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
            sp.edit().putString(KEY_AES, Base64.encode(key)).apply();
        } else {
            key = Base64.decode(stored);
        }
        initAesKey(key);
    }

    private static byte[] key() {
        if (aesKey == null && SDKVariates.applicationContext != null) {
            initAes();
        }
        if (aesKey == null) {
            throw new IllegalStateException("encrypt util is not initialized");
        }
        return aesKey;
    }

    /**
     * An empty or null value stays "".
     */
    public static String encodeWithAes(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encode(out);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return "";
        }
    }

    /**
     * Text that was not made by encodeWithAes with this key gives "".
     */
    public static String decodeWithAes(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            byte[] data = Base64.decode(value);
            if (data.length <= 16) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return "";
        }
    }
}
