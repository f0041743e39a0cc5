package com.taltalia.qvplayer.jni.util;

import android.util.Base64;

import com.taltalia.publico.utils.LogUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypto helpers that match the player SDK's: AES-256 with the SHA-256 of the key text, Base64
 * (no line breaks) on the wire.
 */
public class QvJniUntil {

    /**
     * encrypt true encrypts text, false decrypts it. null on failure.
     */
    public static String sslAes256Encrypt(String text, String key, boolean encrypt) {
        if (text == null || key == null) return null;
        try {
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            if (encrypt) {
                return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            }
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    /**
     * Decrypts the first length bytes of the Base64 text (all of it when length is out of range).
     */
    public static String sslAes256Decrypt(String text, int length, String key, boolean base64) {
        if (text == null) return null;
        byte[] bytes = text.getBytes();
        if (length > 0 && length < bytes.length) {
            text = new String(bytes, 0, length);
        }
        return sslAes256Encrypt(text, key, false);
    }
}
