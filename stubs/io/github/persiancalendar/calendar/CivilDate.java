// Stand-in for the persiancalendar library (io.github.persiancalendar:calendar, not served by Maven Central): a Gregorian date and its Julian day number.
package io.github.persiancalendar.calendar;

/**
 * Counts every date by the Gregorian rule, unlike the library, which uses the Julian calendar
 * before the Gregorian reform.
 */
public class CivilDate extends AbstractDate {

    public CivilDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    public CivilDate(long jdn) {
        this(fromJdn(jdn));
    }

    private CivilDate(int[] ymd) {
        super(ymd[0], ymd[1], ymd[2]);
    }

    @Override
    public long toJdn() {
        long a = (14 - month) / 12;
        long y = year + 4800 - a;
        long m = month + 12 * a - 3;
        return dayOfMonth + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    static int[] fromJdn(long jdn) {
        long a = jdn + 32044;
        long b = (4 * a + 3) / 146097;
        long c = a - 146097 * b / 4;
        long d = (4 * c + 3) / 1461;
        long e = c - 1461 * d / 4;
        long m = (5 * e + 2) / 153;
        int day = (int) (e - (153 * m + 2) / 5 + 1);
        int month = (int) (m + 3 - 12 * (m / 10));
        int year = (int) (100 * b + d - 4800 + m / 10);
        return new int[]{year, month, day};
    }
}
