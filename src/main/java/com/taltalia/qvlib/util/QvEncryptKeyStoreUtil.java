package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.taltalia.qvlib.base.QvBaseApp;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's local AES key: made once on first start and kept in the app's private storage. It
 * encrypts local values (the same text always gives the same file-name-safe string, so results can
 * be used as keys and names) and is handed to the SDK and the database.
 */
public class QvEncryptKeyStoreUtil {

    private static final String SP_NAME = "qv_key_store";
    private static final String KEY_NAME = "aes_key";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private static byte[] key;

    public static synchronized void initKeyStore() {
        if (key != null) return;
        Context context = QvBaseApp.getInstance();
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String stored = sp.getString(KEY_NAME, null);
        if (stored == null || stored.length() != 16) {
            SecureRandom random = new SecureRandom();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
            }
            stored = builder.toString();
            sp.edit().putString(KEY_NAME, stored).apply();
        }
        key = stored.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * The 16-byte key (printable ASCII).
     */
    public static byte[] get() {
        if (key == null) initKeyStore();
        return key.clone();
    }

    public static String encodeWithAes(String content) {
        if (content == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(get(), "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), FLAGS);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    /**
     * null when the text was not made by encodeWithAes with this key.
     */
    public static String decodeWithAes(String content) {
        if (content == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(get(), "AES"));
            return new String(cipher.doFinal(Base64.decode(content, FLAGS)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }
}
