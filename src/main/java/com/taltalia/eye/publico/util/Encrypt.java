/*
 * Provides string hashing and AES encryption helpers. encodeWithHashAndMd5 chains a SHA-256 hex
 * string, an uppercase MD5 hex of that string, and compress, which folds the 16 MD5 bytes into
 * eight characters from 0-9, A-Z and a-z. sslAes256EncryptForAuthVSU zero-pads the text to whole
 * 16-byte blocks, encrypts it with the password bytes as key and returns Base64 text.
 */
package com.taltalia.eye.publico.util;

import com.taltalia.publico.utils.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Encrypt {

    public static String encodeWithHashAndMd5(String data) {
        // Returns an empty string only when sha256 failed and returned ""; otherwise the result is
        // eight characters.
        byte[] encryByte = getEncode(sha256(data));
        String encryResult = new String(encryByte);
        return encryResult;
    }

    private static byte[] getEncode(String str) {
        byte[] result = new byte[0];
        if (str == null || str.equals("")) {
            return result;
        }
        String enResult = getMD5(str);
        result = compress(enResult);
        return result;
    }

    private static String getMD5(String str) {
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] dstBytes = md5.digest(str.getBytes());
            result = bytesToHex(dstBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Negative bytes are shifted by 256 and values below 16 get a leading zero, so -1 gives "FF"
     * and 10 gives "0A"; each byte yields two characters.
     */
    private static String bytesToHex(byte[] b) {
        StringBuilder buf = new StringBuilder();
        for (byte by : b) {
            int k = by;
            if (k < 0) {
                k += 256;
            }
            if (k < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(k));
        }
        String result = buf.toString();
        result = result.toUpperCase();
        return result;
    }

    private static byte[] compress(String str) {
        byte[] m1temp = new byte[8];
        int[] ints = hexToInts(str);
        for (int i = 0; i <= 7; i++) {
            // Each output character sums two adjacent MD5 bytes modulo 62, then maps 0-9 to
            // '0'-'9', 10-35 to 'A'-'Z' and 36-61 to 'a'-'z'. For 0xFF and 0x10, 271 % 62 is 23,
            // and 23 plus 55 gives 'N'.
            int temp = (ints[2 * i] + ints[2 * i + 1]) % 62;
            m1temp[i] = (byte) temp;
            if ((m1temp[i] >= 0) && (m1temp[i] <= 9)) {
                m1temp[i] = (byte) (m1temp[i] + 48);
            } else if ((m1temp[i] >= 10) && (m1temp[i] <= 35)) {
                m1temp[i] = (byte) (m1temp[i] + 55);
            } else {
                m1temp[i] = (byte) (m1temp[i] + 61);
            }
        }
        return m1temp;
    }

    /**
     * Returns null for odd-length input; the 32-character MD5 hex gives 16 values.
     */
    private static int[] hexToInts(String s) {
        int len = s.length();
        if (len % 2 == 1) {
            return null;
        }
        char[] ch = new char[len];
        int[] result = new int[len / 2];
        s.getChars(0, len, ch, 0);
        for (int i = 0; i < len / 2; i++) {
            String substring = String.valueOf(ch[2 * i]) + ch[2 * i + 1];
            result[i] = Integer.parseInt(substring, 16);

        }
        return result;
    }

    //SHA256加密
    public static String sha256(final String strText) {
        String strResult = "";
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(strText.getBytes("utf-8"));
            byte[] bytes = sha256.digest();
            strResult = DataUtil.bytesToHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;
    }

    public static String sslAes256EncryptForAuthVSU(String plaintext, String password) {
        String encrypted = "";
        try {
            // The key is the raw UTF-8 bytes of the password, so a key length that AES does not
            // accept makes init throw, and the method then returns null.
            byte[] key = password.getBytes("UTF-8");

            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] plainBytes = plaintext.getBytes("UTF-8");

            // Rounds up to whole 16-byte blocks with zero fill: 20 bytes become 32, 16 stay 16,
            // and empty input stays empty.
            byte[] toEncode = new byte[(plainBytes.length / 16 * 16) + ((plainBytes.length % 16 == 0) ? 0 : 1) * 16];
            System.arraycopy(plainBytes, 0, toEncode, 0, plainBytes.length);

            byte[] encryptDataForAPP = cipher.doFinal(toEncode);
            encrypted = Base64.encode(encryptDataForAPP);
        } catch (Exception e) {
            e.printStackTrace();
            encrypted = null;
        }

        return encrypted;
    }
}
