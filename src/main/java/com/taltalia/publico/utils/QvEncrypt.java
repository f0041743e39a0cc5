/*
 * Hashing and encoding helpers: SHA-256 to lowercase hex or Base64, HMAC-SHA1 and MD5 to lowercase
 * hex, the MD5 of a file, and an eight-character code. encodeWithHashAndMd5 chains sha256, getMD5,
 * hexToInts and compress. It turns text into a 64-character SHA-256 hex string, then a
 * 32-character MD5 hex string, then 16 byte values folded into 8 letters or digits. The digest
 * methods log failures and return an empty string or null, while HmacSHA1Encrypt lets its
 * exceptions propagate.
 */
package com.taltalia.publico.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QvEncrypt {

    public static String EncodeDevicePassword(String password) {
        // Inputs of 64 or more characters, the length of a SHA-256 hex digest, are returned as
        // they are, which keeps an already hashed value from being hashed again. Null or empty
        // input yields an empty string through sha256.
        if (password != null && password.length() >= 64) {
            return password;
        }
        return sha256(password);
    }

    private static final String MAC_NAME = "HmacSHA1";
    private static final String ENCODING = "UTF-8";
    private static final char[] HEX_CHAR = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * 使用 HMAC-SHA1 签名方法对 data 进行签名
     *
     * @param data 被签名的字符串
     * @param key  密钥
     * @return 加密后的字符串
     */
    public static String HmacSHA1Encrypt(String data, String key) throws Exception {
        byte[] rawHmac;
        // get an hmac_sha1 key from the raw key bytes
        byte[] keyBytes = key.getBytes(ENCODING);
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, MAC_NAME);

        // get an hmac_sha1 Mac instance and initialize with the signing key
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(signingKey);

        // compute the hmac on input data bytes
        rawHmac = mac.doFinal(data.getBytes(ENCODING));

        // Returns 40 lowercase hex characters for the 20-byte HMAC-SHA1 result, and null data or
        // key throws.
        return bytesToHex(rawHmac);
    }

    public static byte[] SHA256(String strText) {
        MessageDigest messageDigest;
        byte[] byteBuffer = null;
        // Null input throws inside the try and, like a missing algorithm, makes the method return
        // null.
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            // SHA-256 加密不可逆
            messageDigest.update(strText.getBytes("utf-8"));
            byteBuffer = messageDigest.digest();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return byteBuffer;
    }


    private static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        for (byte aByte : bytes) {
            digital = aByte;
            // Adding 256 maps a signed byte to 0..255, and the padding keeps two characters per
            // byte; for example, -1 becomes ff and 10 becomes 0a.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    public static String bytesToHex2(byte[] bytes) {
        // 把数组每一字节换成16进制连成md5字符串
        char[] buf = new char[bytes.length * 2];

        int a = 0;
        for (byte b : bytes) {
            // The byte is sign-extended before the shift, but the 0xf mask keeps only the high
            // nibble, so -16 (0xf0) yields f then 0. The output matches bytesToHex.
            buf[a++] = HEX_CHAR[b >>> 4 & 0xf];
            buf[a++] = HEX_CHAR[b & 0xf];
        }

        return new String(buf);
    }

    private static byte[] compress(String str) {
        int[] data = hexToInts(str);
        byte[] temp = new byte[8];
        // Each output sums two adjacent input values modulo 62, giving 0..61. For example, 200 and
        // 100 give 300 % 62 = 52, which is shifted by 61 to the character q. Only the first 16
        // values are read.
        for (int i = 0; i <= 7; i++) {
            byte value = (byte) ((data[2 * i] + data[2 * i + 1]) % 62);
            temp[i] = value;
            if (value >= 0 && value <= 9) { //0-0, 9-9
                temp[i] += 48;
            } else if (value >= 10 && value <= 35) { //10-A, 35-Z
                temp[i] += 55;
            } else { //36-a, 61-z
                temp[i] += 61;
            }
        }
        return temp;
    }

    /**
     * 先计算SHA-256，再进行Base64编码
     */
    public static String encodeByHashAndBase64(String strText) {
        byte[] bytes = SHA256(strText);
        // An empty string signals that the digest could not be computed.
        if (bytes == null) {
            return "";
        }
        return Base64.encode(bytes);
    }

    /**
     * 先计算SHA-256，再计算MD5并压缩为8个ASCII字符
     */
    public static String encodeWithHashAndMd5(String strText) {
        // Empty input gives an empty string, because sha256 returns "" and getEncode then returns
        // an empty array.
        return new String(getEncode(sha256(strText)));
    }

    private static byte[] getEncode(String hash) {
        String md5;
        if (hash == null || hash.equals("")) { //如果hash为空，直接返回空的数组
            return new byte[0];
        }
        md5 = getMD5(hash);
        return compress(md5);
    }

    public static String getFileMD5(File file) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // Reads in 1024-byte chunks, so the file is never loaded whole. A missing or
            // unreadable file yields an empty string.
            try (InputStream inputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                int length = -1;
                while ((length = inputStream.read(buffer)) != -1) {
                    messageDigest.update(buffer, 0, length);
                }
            }
            return bytesToHex(messageDigest.digest());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return "";
    }

    public static String getMD5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, unlike the UTF-8 used by the SHA-256 helpers.
            // Null input ends in an empty string.
            return bytesToHex(digest.digest(s.getBytes()));
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return "";
    }

    private static int[] hexToInts(String hexStr) {
        // 两个十六进制数组成一组，转换之后转变为一个整数，所以整数串的长度是字符串长度的一半
        // 数组长度不为偶数则返回null
        int number = hexStr.length();
        if (number % 2 == 1) {
            return null;
        }
        int[] data = new int[number / 2];
        // 用于保存全部字符
        char[] hexChars = new char[number];
        hexStr.getChars(0, number, hexChars, 0);
        for (int i = 0; i < number / 2; i++) {
            String temp = String.valueOf(hexChars[2 * i]) + hexChars[2 * i + 1];
            // For example, "0aff" gives [10, 255], and a non-hex pair throws
            // NumberFormatException.
            data[i] = Integer.parseInt(temp, 16);
        }
        return data;
    }

    public static String sha256(String content) {
        // Null and empty input both return an empty string; otherwise the result is 64 lowercase
        // hex characters.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String sha256 = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // SHA-256 加密不可逆
            messageDigest.update(content.getBytes("utf-8"));
            sha256 = bytesToHex2(messageDigest.digest());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return sha256;
    }
}
