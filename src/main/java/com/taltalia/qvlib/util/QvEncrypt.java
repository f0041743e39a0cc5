package com.taltalia.qvlib.util;

/**
 * Hashes for passwords and names; the device password form is the one of
 * com.taltalia.publico.utils.QvEncrypt, which does the work.
 */
public class QvEncrypt {

    public static String EncodeDevicePassword(String password) {
        return com.taltalia.publico.utils.QvEncrypt.EncodeDevicePassword(password);
    }

    public static String sha256(String content) {
        return com.taltalia.publico.utils.QvEncrypt.sha256(content);
    }

    public static String getMD5(String s) {
        return com.taltalia.publico.utils.QvEncrypt.getMD5(s);
    }

    /**
     * The middle 16 hex chars of the MD5, a short stable name for the text.
     */
    public static String getCompressMD5(String s) {
        String md5 = getMD5(s == null ? "" : s);
        return md5.length() >= 24 ? md5.substring(8, 24) : md5;
    }
}
