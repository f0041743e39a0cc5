package com.taltalia.eye.publico.widget.pickerview.common;

/**
 * Persian (Solar Hijri, Jalali) dates to and from Gregorian ones, through the Julian day number
 * (the published Jalaali algorithm, exact for the years 1 to 3177 of the Persian calendar).
 */
final class JalaliDateConverter {

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private JalaliDateConverter() {
    }

    private static int div(int a, int b) {
        return a / b;
    }

    private static int mod(int a, int b) {
        return a - (a / b) * b;
    }

    /** {leap, gregorian year, day of March of Farvardin 1}; leap is 0 in a leap year. */
    private static int[] jalCal(int jy) {
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ = leapJ + div(jump, 33) * 8 + div(mod(jump, 33), 4);
            jp = jm;
        }
        int n = jy - jp;
        leapJ = leapJ + div(n, 33) * 8 + div(mod(n, 33) + 3, 4);
        if (mod(jump, 33) == 4 && jump - n == 4) leapJ += 1;
        int leapG = div(gy, 4) - div((div(gy, 100) + 1) * 3, 4) - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + div(jump + 4, 33) * 33;
        int leap = mod(mod(n + 1, 33) - 1, 4);
        if (leap == -1) leap = 4;
        return new int[]{leap, gy, march};
    }

    private static int g2d(int gy, int gm, int gd) {
        int d = div((gy + div(gm - 8, 6) + 100100) * 1461, 4) + div(153 * mod(gm + 9, 12) + 2, 5) + gd - 34840408;
        return d - div(div(gy + 100100 + div(gm - 8, 6), 100) * 3, 4) + 752;
    }

    private static int[] d2g(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + div(div(4 * jdn + 183187720, 146097) * 3, 4) * 4 - 3908;
        int i = div(mod(j, 1461), 4) * 5 + 308;
        int gd = div(mod(i, 153), 5) + 1;
        int gm = mod(div(i, 153), 12) + 1;
        int gy = div(j, 1461) - 100100 + div(8 - gm, 6);
        return new int[]{gy, gm, gd};
    }

    /** Gregorian year, month (1-12), day to Persian year, month (1-12), day. */
    static int[] toJalali(int gy, int gm, int gd) {
        int jdn = g2d(gy, gm, gd);
        int gYear = d2g(jdn)[0];
        int jy = gYear - 621;
        int[] r = jalCal(jy);
        int jdn1f = g2d(gYear, 3, r[2]);
        int k = jdn - jdn1f;
        if (k >= 0) {
            if (k <= 185) {
                return new int[]{jy, 1 + div(k, 31), mod(k, 31) + 1};
            }
            k -= 186;
        } else {
            jy -= 1;
            k += 179;
            if (r[0] == 1) k += 1;
        }
        return new int[]{jy, 7 + div(k, 30), mod(k, 30) + 1};
    }

    /** Persian year, month (1-12), day to Gregorian year, month (1-12), day. */
    static int[] toGregorian(int jy, int jm, int jd) {
        int[] r = jalCal(jy);
        int jdn = g2d(r[1], 3, r[2]) + (jm - 1) * 31 - div(jm, 7) * (jm - 7) + jd - 1;
        return d2g(jdn);
    }

    /** The Julian day number of a Persian date. */
    static long toJdn(int jy, int jm, int jd) {
        int[] r = jalCal(jy);
        return g2d(r[1], 3, r[2]) + (jm - 1) * 31 - div(jm, 7) * (jm - 7) + jd - 1;
    }

    /** The Persian year, month (1-12) and day of a Julian day number. */
    static int[] fromJdn(long jdn) {
        int[] g = d2g((int) jdn);
        return toJalali(g[0], g[1], g[2]);
    }

    static int monthLength(int jy, int jm) {
        if (jm <= 6) return 31;
        if (jm <= 11) return 30;
        return jalCal(jy)[0] == 0 ? 30 : 29;
    }
}
