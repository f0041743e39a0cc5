/*
 * Describes the time windows of one weekday: a week number from 0 for Monday to 6 for Sunday and a
 * list of TimeBean sections, each with an enabled flag and start and end strings. Both levels are
 * Parcelable; the outer bean writes its week and then the section list, which writes each TimeBean
 * in turn, so the read side must follow the same order. newInstance makes a deep copy by copying
 * every section, and printTimes joins the enabled sections into one comma-separated text such as
 * 08:00-12:00,14:00-18:00.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceQrCodeUnlockScheduleBean implements Parcelable {
    private int week;
    /**
     * Null after the no-argument constructor; it must be set before newInstance or printTimes,
     * which iterate it directly.
     */
    private List<TimeBean> time;

    public final static int MONDAY = 0;
    public final static int TUESDAY = 1;
    public final static int WEDNESDAY = 2;
    public final static int THURSDAY = 3;
    public final static int FRIDAY = 4;
    public final static int SATURDAY = 5;
    public final static int SUNDAY = 6;

    /**
     * Keeps the caller's list itself, not a copy; use newInstance when an independent copy is
     * needed.
     */
    public QvDeviceQrCodeUnlockScheduleBean(int week, List<TimeBean> time) {
        this.week = week;
        this.time = time;
    }

    public QvDeviceQrCodeUnlockScheduleBean() {

    }

    protected QvDeviceQrCodeUnlockScheduleBean(Parcel in) {
        week = in.readInt();
        time = in.createTypedArrayList(TimeBean.CREATOR);
    }

    public static final Creator<QvDeviceQrCodeUnlockScheduleBean> CREATOR = new Creator<QvDeviceQrCodeUnlockScheduleBean>() {
        @Override
        public QvDeviceQrCodeUnlockScheduleBean createFromParcel(Parcel in) {
            return new QvDeviceQrCodeUnlockScheduleBean(in);
        }

        @Override
        public QvDeviceQrCodeUnlockScheduleBean[] newArray(int size) {
            return new QvDeviceQrCodeUnlockScheduleBean[size];
        }
    };

    public List<TimeBean> getTime() {
        return time;
    }

    public int getWeek() {
        return week;
    }

    /**
     * Builds a copy with a new section list and new TimeBean objects, so editing the copy's
     * sections leaves this bean unchanged; the strings are shared, which does no harm because Java
     * strings cannot change.
     */
    public QvDeviceQrCodeUnlockScheduleBean newInstance() {
        QvDeviceQrCodeUnlockScheduleBean bean = new QvDeviceQrCodeUnlockScheduleBean();
        bean.setWeek(week);
        List<TimeBean> newTime = new ArrayList<>();
        for (TimeBean t : time) {
            newTime.add(t.newInstance());
        }
        bean.setTime(newTime);
        return bean;
    }

    /**
     * Appends start-end and a comma for each enabled section, then drops the final comma. Example:
     * 08:00-12:00 enabled, 12:00-14:00 disabled and 14:00-18:00 enabled give
     * 08:00-12:00,14:00-18:00; with no enabled section the result is an empty string.
     */
    public String printTimes() {
        StringBuilder sb = new StringBuilder();
        for (TimeBean t : time) {
            if (t.enabled) {
                sb.append(t.start).append("-").append(t.end).append(",");
            }
        }
        String s = sb.toString();
        // This check guards the substring below, since cutting one character from an empty string
        // would throw.
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            // Every appended section ends with a comma, so removing exactly one character drops
            // only the trailing separator.
            return s.substring(0, s.length() - 1);
        }
    }

    public void setTime(List<TimeBean> time) {
        this.time = time;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    @Override
    public String toString() {
        return "QvDeviceQrCodeUnlockScheduleBean{" +
                "week='" + week + '\'' +
                ", time=" + time +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this object in place, reading in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel parcel) {
        week = parcel.readInt();
        time = parcel.createTypedArrayList(TimeBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(week);
        parcel.writeTypedList(time);
    }

    /**
     * One numbered section of a day; the six keys TIME1 to TIME6 are declared as strings, apart
     * from the int section field.
     */
    public static class TimeBean implements Parcelable {
        public final static String TIME1 = "time1";
        public final static String TIME2 = "time2";
        public final static String TIME3 = "time3";
        public final static String TIME4 = "time4";
        public final static String TIME5 = "time5";
        public final static String TIME6 = "time6";

        private int section;
        private boolean enabled;
        private String start;
        private String end;

        public TimeBean(int section, boolean enabled, String start, String end) {
            this.section = section;
            this.enabled = enabled;
            this.start = start;
            this.end = end;
        }

        public TimeBean() {

        }

        protected TimeBean(Parcel in) {
            section = in.readInt();
            // The boolean travels as one byte: writeToParcel sends 1 or 0, and any nonzero byte
            // reads back as true.
            enabled = in.readByte() != 0;
            start = in.readString();
            end = in.readString();
        }

        public static final Creator<TimeBean> CREATOR = new Creator<TimeBean>() {
            @Override
            public TimeBean createFromParcel(Parcel in) {
                return new TimeBean(in);
            }

            @Override
            public TimeBean[] newArray(int size) {
                return new TimeBean[size];
            }
        };

        public boolean getEnabled() {
            return enabled;
        }

        public String getEnd() {
            return end;
        }

        public int getSection() {
            return section;
        }

        public String getStart() {
            return start;
        }

        /**
         * A copy with the same four values; the outer newInstance uses it to detach each section.
         */
        public TimeBean newInstance() {
            return new TimeBean(section, enabled, start, end);
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setSection(int section) {
            this.section = section;
        }

        public void setStart(String start) {
            this.start = start;
        }

        @Override
        public String toString() {
            return "TimeBean{" +
                    "section='" + section + '\'' +
                    ", enabled=" + enabled +
                    ", start='" + start + '\'' +
                    ", end='" + end + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the Parcel constructor so an existing TimeBean can be refilled in place; the
         * order must match writeToParcel.
         */
        public void readFromParcel(Parcel in) {
            section = in.readInt();
            enabled = in.readByte() != 0;
            start = in.readString();
            end = in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(section);
            // Encodes enabled as 1 or 0 because both read paths decode it from a single byte.
            parcel.writeByte((byte) (enabled ? 1 : 0));
            parcel.writeString(start);
            parcel.writeString(end);
        }
    }
}
