// Stand-in for the persiancalendar library (io.github.persiancalendar:calendar, not served by Maven Central): a Solar Hijri date and its Julian day number, by the 33-year arithmetic rule.
package io.github.persiancalendar.calendar;

public class PersianDate extends AbstractDate {

    /** Julian day number of 1 Farvardin 1. */
    private static final long EPOCH = 1948320L;

    public PersianDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    public PersianDate(long jdn) {
        this(fromJdn(jdn));
    }

    private PersianDate(int[] ymd) {
        super(ymd[0], ymd[1], ymd[2]);
    }

    @Override
    public long toJdn() {
        return daysBeforeYear(year) + daysBeforeMonth(month) + dayOfMonth - 1 + EPOCH;
    }

    static boolean isLeap(int year) {
        return Math.floorMod(25 * (long) year + 11, 33) < 8;
    }

    /** Days from 1 Farvardin 1 to 1 Farvardin of year: eight leap years in every 33. */
    private static long daysBeforeYear(int year) {
        long y = year - 1L;
        long cycles = Math.floorDiv(y, 33);
        long leaps = 8 * cycles;
        for (long k = 33 * cycles + 1; k <= y; k++) {
            if (isLeap((int) k)) {
                leaps++;
            }
        }
        return 365 * y + leaps;
    }

    private static int daysBeforeMonth(int month) {
        return month <= 7 ? 31 * (month - 1) : 186 + 30 * (month - 7);
    }

    private static int[] fromJdn(long jdn) {
        long days = jdn - EPOCH;
        int year = (int) Math.floorDiv(33 * days + 3, 12053) + 1;
        while (daysBeforeYear(year) > days) {
            year--;
        }
        while (daysBeforeYear(year + 1) <= days) {
            year++;
        }
        int dayOfYear = (int) (days - daysBeforeYear(year));
        int month = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        int day = dayOfYear - daysBeforeMonth(month) + 1;
        return new int[]{year, month, day};
    }
}
