/*
 * Validates typed host strings: dotted IPv4 with each part from 0 to 255, domain names with a
 * letter-only top level, and public unicast addresses built on the IPv4 check.
 */
package com.taltalia.qvlib.util;

import java.util.regex.Pattern;

/**
 * Checks for addresses typed by the user.
 */
public class QvRegexUtils {

    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * Total length 1 to 253. Labels are 1 to 63 characters and do not start or end with a hyphen.
     * The last label is 2 to 63 letters.
     */
    private static final Pattern DOMAIN = Pattern.compile(
            "^(?=.{1,253}$)([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63}$");

    public static boolean isIP(String ip) {
        return ip != null && IP.matcher(ip).matches();
    }

    public static boolean isDomainName(String name) {
        return name != null && !isIP(name) && DOMAIN.matcher(name).matches();
    }

    /**
     * A public unicast IPv4 address: not 0/8, loopback, private, link-local, multicast or reserved.
     */
    public static boolean isOuterUnicastIP(String ip) {
        if (!isIP(ip)) return false;
        String[] parts = ip.split("\\.");
        int a = Integer.parseInt(parts[0]);
        int b = Integer.parseInt(parts[1]);
        if (a == 0 || a == 10 || a == 127 || a >= 224) return false;
        if (a == 172 && b >= 16 && b <= 31) return false;
        if (a == 192 && b == 168) return false;
        if (a == 169 && b == 254) return false;
        if (a == 100 && b >= 64 && b <= 127) return false;
        return true;
    }
}
