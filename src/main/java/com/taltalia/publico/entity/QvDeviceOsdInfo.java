/*
 * Holds on-screen-display settings for a time label and a channel label, decoded from a byte
 * array, and applies them to two TextViews. The constructor unpacks positions, paddings, sizes,
 * colour, a time-format code and the channel name. applyTime and applyChannel scale text size and
 * paddings by base, then hand layout to setMargins, which waits for the parent's layout before
 * turning paddings into pixel margins. When the static supportFixSize is on, setFixedSize later
 * pins each label to its measured size, and per-label counters drop retries from layout passes
 * that have been superseded. Call setBase before the apply calls, because a repeat apply with an
 * unchanged base does nothing.
 */
package com.taltalia.publico.entity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.RtlUtils;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

public class QvDeviceOsdInfo {
    private static final int FORMAT_TIME_YEAR_MONTH_DAY = 0;
    private static final int FORMAT_TIME_MONTH_DAY_YEAR = 1;
    private static final int FORMAT_TIME_DAY_MONTH_YEAR = 2;
    private static final int FORMAT_TIME_YEAR_MONTH_DAY1 = 3;
    private static final int FORMAT_TIME_MONTH_DAY_YEAR1 = 4;
    private static final int FORMAT_TIME_DAY_MONTH_YEAR1 = 5;
    private static final int FORMAT_TIME_YEAR_MONTH_DAY2 = 6;
    private static final int FORMAT_TIME_MONTH_DAY_YEAR2 = 7;
    private static final int FORMAT_TIME_DAY_MONTH_YEAR2 = 8;

    public static final int POSITION_TOP_START = 0;
    public static final int POSITION_TOP_END = 1;
    public static final int POSITION_BOTTOM_END = 2;
    public static final int POSITION_BOTTOM_START = 3;
    public static final int POSITION_TOP_CENTRAL = 4;
    public static final int POSITION_BOTTOM_CENTRAL = 5;

    public static final int COMMON_DEVICE = 0;
    public static final int FISH_EYE_DEVICE = 1;
    /**
     * Shared by every instance. When true, setMargins starts from fresh wrap-content params and
     * schedules setFixedSize; when false, it builds its params from the view's current ones and
     * never pins sizes.
     */
    public static boolean supportFixSize = false;


    /**
     * Stays null when the constructor's array is null or shorter than 24 bytes, which is what
     * isExist reports; equals and hashCode use only these bytes.
     */
    private byte[] data = null;
    private long time = 0;
    private boolean isUTC = true;
    /**
     * Multiplied into text sizes and paddings. nowTimeSize and nowChannelSize start at -1, so the
     * first apply with a positive base always runs.
     */
    private double base = 1;
    private double nowTimeSize = -1;
    private double nowChannelSize = -1;
    private int deviceType = COMMON_DEVICE;

    private String channelName;
    private String color;
    private int timeFormat;        // 1
    private int timePosition;      // 1
    private int timeSize;          // 1
    private int timePadding1;      // 1
    private int timePadding2;      // 1
    private int channelPosition;   // 1
    private int channelSize;       // 1
    private int channelPadding1;   // 1
    private int channelPadding2;   // 1

    /**
     * Counters raised on each layout pass while supportFixSize is on; a pending setFixedSize retry
     * whose captured index is below the current value stops.
     */
    private long resetTimeIndex;
    private long resetChannelIndex;


    private boolean isPortrait = true;
    private boolean isTimePortrait = true;

    public QvDeviceOsdInfo() {
    }

    /**
     * Bytes 0-7 hold the positions, paddings and sizes, bytes 8-10 the colour, byte 11 the
     * time-format code, and bytes from 24 on the channel name in the platform default charset.
     * Java bytes are signed, so values above 127 come out negative.
     */
    public QvDeviceOsdInfo(byte[] data) {
        if (data == null || data.length < 24) return;
        this.data = data;
        timePosition = data[0];
        channelPosition = data[1];
        timePadding1 = data[2];
        timePadding2 = data[3];
        channelPadding1 = data[4];
        channelPadding2 = data[5];
        timeSize = data[6];
        channelSize = data[7];
        color = "#" + DataUtil.bytesToHex(Arrays.copyOfRange(data, 8, 11));
        timeFormat = data[11];
        // With exactly 24 bytes the name is empty, so applyChannel leaves the view's existing text
        // alone.
        channelName = new String(Arrays.copyOfRange(data, 24, data.length));
        LogUtil.i("channel name: " + channelName);
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isExist() {
        return this.data != null;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isUTC() {
        return isUTC;
    }

    public void setUTC(boolean UTC) {
        isUTC = UTC;
    }

    /**
     * Codes 0-8 choose a date order and a separator ('-', '/' or '.'), always followed by
     * HH:mm:ss; any other code falls back to yyyy-MM-dd. Example: code 5 gives dd/MM/yyyy
     * HH:mm:ss.
     */
    public String getTimeFormat() {
        String timeFormatStr;
        switch (this.timeFormat) {
            case FORMAT_TIME_YEAR_MONTH_DAY:
                timeFormatStr = "yyyy-MM-dd HH:mm:ss";
                break;

            case FORMAT_TIME_MONTH_DAY_YEAR1:
                timeFormatStr = "MM/dd/yyyy HH:mm:ss";
                break;

            case FORMAT_TIME_DAY_MONTH_YEAR1:
                timeFormatStr = "dd/MM/yyyy HH:mm:ss";
                break;

            case FORMAT_TIME_YEAR_MONTH_DAY2:
                timeFormatStr = "yyyy.MM.dd HH:mm:ss";
                break;
            case FORMAT_TIME_MONTH_DAY_YEAR2:
                timeFormatStr = "MM.dd.yyyy HH:mm:ss";
                break;
            case FORMAT_TIME_DAY_MONTH_YEAR2:
                timeFormatStr = "dd.MM.yyyy HH:mm:ss";
                break;
            case FORMAT_TIME_DAY_MONTH_YEAR:
                timeFormatStr = "dd-MM-yyyy HH:mm:ss";
                break;

            case FORMAT_TIME_MONTH_DAY_YEAR:
                timeFormatStr = "MM-dd-yyyy HH:mm:ss";
                break;

            case FORMAT_TIME_YEAR_MONTH_DAY1:
                timeFormatStr = "yyyy/MM/dd HH:mm:ss";
                break;
            default:
                timeFormatStr = "yyyy-MM-dd HH:mm:ss";
        }

        return timeFormatStr;
    }

    public int getTimePosition() {
        return timePosition;
    }

    public int getTimeSize() {
        return timeSize;
    }

    public int getTimePadding1() {
        return timePadding1;
    }

    public int getTimePadding2() {
        return timePadding2;
    }

    public int getChannelPosition() {
        return channelPosition;
    }

    public int getChannelSize() {
        return channelSize;
    }

    public int getChannelPadding1() {
        return channelPadding1;
    }

    public int getChannelPadding2() {
        return channelPadding2;
    }

    public String getColor() {
        return color;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Builds a new formatter on every call, using the English locale so the output does not follow
     * the device locale. The zone is set to UTC only when isUTC is false; otherwise the default
     * zone is kept.
     */
    public SimpleDateFormat getSimpleDateFormat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getTimeFormat(), Locale.ENGLISH);
        if (!isUTC) {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return simpleDateFormat;
    }

    /**
     * Paddings are percentages of the parent: top is multiplied by a hundredth of the parent's
     * height and end by a hundredth of its width. Example: height 720 and top 5 give a 36-pixel
     * margin. The work is posted so the sizes are read after layout, and the view must already
     * have a ViewGroup parent.
     */
    private void setMargins(TextView view, boolean isChannel, int position, double top, double end) {
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.post(() -> {
            double high = parent.getHeight() / 100.0;
            double width = parent.getWidth() / 100.0;
            LogUtil.i("high = " + high + " width = " + width);
            FrameLayout.LayoutParams lp = supportFixSize ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new FrameLayout.LayoutParams(view.getLayoutParams());
            lp.gravity = getGravity(position);
            // Bottom positions put the vertical padding in the bottom margin, and central
            // positions get no horizontal margin. An unknown code sets no margins here, while
            // getGravity still picks top-end.
            switch (position) {
                case POSITION_TOP_CENTRAL:
                    setMargins(lp, high * top, 0, 0, 0);
                    break;
                case POSITION_BOTTOM_CENTRAL:
                    setMargins(lp, 0, high * top, 0, 0);
                    break;
                case POSITION_BOTTOM_START:
                    setMargins(lp, 0, high * top, end * width, 0);
                    break;
                case POSITION_TOP_END:
                    setMargins(lp, high * top, 0, 0, end * width);
                    break;
                case POSITION_BOTTOM_END:
                    setMargins(lp, 0, high * top, 0, end * width);
                    break;
                case POSITION_TOP_START:
                    setMargins(lp, high * top, 0, end * width, 0);
                    break;
                default:
                    break;
            }
            view.setLayoutParams(lp);
            if (supportFixSize) {
                long currentIndex;
                if (isChannel) {
                    currentIndex = ++resetChannelIndex;
                } else {
                    currentIndex = ++resetTimeIndex;
                }
                setFixedSize(view, isChannel, currentIndex, 10);
            }
        });

    }

    /**
     * setMargins takes absolute left and right, so under RTL start goes to the right to match
     * START/END gravity. Doubles are truncated, so 35.9 becomes 35.
     */
    private void setMargins(FrameLayout.LayoutParams lp, double top, double bottom, double start, double end) {
        LogUtil.i("setMargins: " + top + " " + bottom + " " + start + " " + end);
        if (RtlUtils.isRTL()) {
            lp.setMargins((int) end, (int) top, (int) start, (int) bottom);
        } else {
            lp.setMargins((int) start, (int) top, (int) end, (int) bottom);
        }
    }

    /**
     * Runs 500 ms later and, once the view has a measured size, fixes its layout width and height
     * to those pixels. An unmeasured view retries while count is above zero, so a first call with
     * 10 makes at most 11 attempts. The counter is read when the retry runs, so a newer pass
     * cancels it.
     */
    private void setFixedSize(TextView view, boolean isChannel, long currentIndex, int count) {
        view.postDelayed(() -> {
            long resetIndex = isChannel ? resetChannelIndex : resetTimeIndex;
            if (currentIndex < resetIndex) {
                LogUtil.i("filter index: current: " + currentIndex + " ,resetIndex: " + resetIndex);
                return;
            }
            int finalSizeWidth = view.getWidth();
            int finalSizeHeight = view.getHeight();
            LogUtil.i("set layout:" + finalSizeWidth + " " + finalSizeHeight);
            if (finalSizeWidth > 0 && finalSizeHeight > 0) {
                FrameLayout.LayoutParams finalLayoutParam = (FrameLayout.LayoutParams) view.getLayoutParams();
                finalLayoutParam.width = finalSizeWidth;
                finalLayoutParam.height = finalSizeHeight;
                view.setLayoutParams(finalLayoutParam);
            } else if (count > 0) {
                setFixedSize(view, isChannel, currentIndex, count - 1);
            }
        }, 500L);

    }

    /**
     * START/END let FrameLayout mirror positions under RTL; POSITION_TOP_END and any unrecognised
     * code both give top-end.
     */
    private int getGravity(int position) {
        switch (position) {
            case POSITION_TOP_CENTRAL:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case POSITION_BOTTOM_CENTRAL:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case POSITION_BOTTOM_START:
                return Gravity.BOTTOM | Gravity.START;
            case POSITION_BOTTOM_END:
                return Gravity.BOTTOM | Gravity.END;
            case POSITION_TOP_START:
                return Gravity.TOP | Gravity.START;


            case POSITION_TOP_END:
            default:
                return Gravity.TOP | Gravity.END;
        }
    }

    public void setBase(double base) {
        this.base = base;
    }

    /**
     * Text size is channelSize times base in scaled pixels; for example, 12 with base 1.5 gives
     * 18sp. Paddings get the same factor. When base has not changed since the last run, colour and
     * text are skipped too.
     */
    public void applyChannel(TextView view) {
        if (view == null) return;
        if (nowChannelSize == base) return;
        this.nowChannelSize = base;
        view.setTextSize((float) (channelSize * base));
        setMargins(view, true, channelPosition, (channelPadding1 * base), (channelPadding2 * base));
        try {
            view.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }

        if (!TextUtils.isEmpty(channelName)) {
            view.setText(channelName);
        }
    }

    /**
     * Same flow as applyChannel for the time label, but it never sets the label's text.
     */
    public void applyTime(TextView view) {
        if (view == null) return;
        if (nowTimeSize == base) return;
        this.nowTimeSize = base;
        view.setTextSize((float) (timeSize * base));
        setMargins(view, false, timePosition, (timePadding1 * base), (timePadding2 * base));
        try {
            view.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Recomputes margins only when the flag flips and the view is visible, since the parent's size
     * changes while the paddings do not. The flag is stored even when the view is null or hidden.
     */
    public void setChannelPortrait(TextView view, boolean portrait) {
        if (this.isPortrait != portrait) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                setMargins(view, true, channelPosition, (channelPadding1 * base), (channelPadding2 * base));
            }
        }
        this.isPortrait = portrait;
    }

    public void setTimePortrait(TextView view, boolean portrait) {
        if (this.isTimePortrait != portrait) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                setMargins(view, false, timePosition, (timePadding1 * base), (timePadding2 * base));
            }
        }
        this.isTimePortrait = portrait;
    }

    /**
     * Only the raw bytes count, so instances that differ in base, time or device type are still
     * equal, and two instances with null data are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QvDeviceOsdInfo that = (QvDeviceOsdInfo) o;
        return Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }


    @Override
    public String toString() {
        return "DeviceOsdInfo{" +
                "data=" + Arrays.toString(data) +
                ", channelName='" + channelName + '\'' +
                ", color='" + color + '\'' +
                ", timeFormat=" + timeFormat +
                ", timePosition=" + timePosition +
                ", timeSize=" + timeSize +
                ", timePadding1=" + timePadding1 +
                ", timePadding2=" + timePadding2 +
                ", channelPosition=" + channelPosition +
                ", channelSize=" + channelSize +
                ", channelPadding1=" + channelPadding1 +
                ", channelPadding2=" + channelPadding2 +
                '}';
    }
}
