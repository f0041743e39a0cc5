// Stand-in for the cloud web API: time-based one-time codes (RFC 6238, HMAC-SHA1, 30 s, 6 digits) of the accounts' authenticator apps, for the MFA sign-in.
package com.taltalia.standin.server;

import java.nio.ByteBuffer;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Totp {

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private Totp() {
    }

    static String newSecret(CloudStore store) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(BASE32.charAt(store.nextInt(32)));
        return sb.toString();
    }

    /** The code for the secret at a time (ms). */
    static String code(String secret, long timeMs) {
        try {
            byte[] key = decode(secret);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMs / 30000L).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format(Locale.ROOT, "%06d", bin % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Accepts the code of this 30 s step or of the one before or after. */
    static boolean check(String secret, String code) {
        if (secret == null || code == null) return false;
        long now = System.currentTimeMillis();
        for (int step = -1; step <= 1; step++) {
            if (code(secret, now + step * 30000L).equals(code.trim())) return true;
        }
        return false;
    }

    private static byte[] decode(String s) {
        ByteBuffer out = ByteBuffer.allocate(s.length() * 5 / 8 + 1);
        int buffer = 0;
        int bits = 0;
        for (char ch : s.toUpperCase(Locale.ROOT).toCharArray()) {
            int v = BASE32.indexOf(ch);
            if (v < 0) continue;
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        byte[] b = new byte[out.position()];
        out.flip();
        out.get(b);
        return b;
    }
}
