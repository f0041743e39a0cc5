/*
 * Describes a playback speed as a direction (ctrlType), a rate (speedTimes) and a display text.
 * Two constant families sit side by side. The HS_ values are a direction code plus a speed index
 * from 0 to 5. The QV_ values use a sign for direction and a signed rate, where positive numbers
 * are fast-forward factors and negative numbers are slow-play factors. The constructor stores
 * whatever values it is given without checking them.
 */
package com.taltalia.eye.play.entity;

public class SpeedCtrl {
    /**
     * A single shared instance, set to forward at normal speed. It is mutable, so calling a setter
     * on it changes the default for everyone who holds it.
     */
    public static final SpeedCtrl DEFAULT_VALUE = new SpeedCtrl();
    public static final int HS_CTRL_TYPE_NORMAL = 0;
    public static final int HS_CTRL_TYPE_FORWARD_FAST = 1; // 快进
    public static final int HS_CTRL_TYPE_FORWARD_SLOW = -1; // 慢进
    public static final int HS_CTRL_TYPE_REWIND_FAST = -2; // 快退

    /**
     * Index values in which the speed multiple is 2 raised to the index, so 3 means eight times
     * speed.
     */
    public static final int HS_SPEED_TIMES_1 = 0; // 1倍速
    public static final int HS_SPEED_TIMES_2 = 1; // 2倍速
    public static final int HS_SPEED_TIMES_4 = 2; // 4倍速
    public static final int HS_SPEED_TIMES_8 = 3;
    public static final int HS_SPEED_TIMES_16 = 4;
    public static final int HS_SPEED_TIMES_32 = 5;

    public static final int QV_CTRL_TYPE_FORWARD = 1; // 正向
    public static final int QV_CTRL_TYPE_REWIND = -1; // 反向

    public static final int QV_SPEED_TIMES_NORMAL = 1; // 正常

    public static final int QV_SPEED_TIMES_FAST_2 = 2; // 2倍快进
    public static final int QV_SPEED_TIMES_FAST_4 = 4; // 4倍快进
    public static final int QV_SPEED_TIMES_FAST_8 = 8; // 8倍快进
    public static final int QV_SPEED_TIMES_FAST_16 = 16; // 16倍快进

    public static final int QV_SPEED_TIMES_SLOW_2 = -2; // 2倍慢放
    public static final int QV_SPEED_TIMES_SLOW_4 = -4; // 4倍慢放
    public static final int QV_SPEED_TIMES_SLOW_8 = -8; // 8倍慢放
    public static final int QV_SPEED_TIMES_SLOW_16 = -16; // 16倍慢放

    private int ctrlType;
    private int speedTimes;
    private String speedTimesDes;

    public SpeedCtrl() {
        this(QV_CTRL_TYPE_FORWARD, QV_SPEED_TIMES_NORMAL, "normal playback");
    }

    public SpeedCtrl(int ctrlType, int speedTimes, String speedTimesDes) {
        this.ctrlType = ctrlType;
        this.speedTimes = speedTimes;
        this.speedTimesDes = speedTimesDes;
    }

    /**
     * Overloads Object.equals rather than overriding it, so collections and calls typed as Object
     * still compare by identity. speedTimesDes is ignored, so two instances with different text
     * but the same type and rate count as equal here.
     */
    public boolean equals(SpeedCtrl obj) {
        return obj != null && ctrlType == obj.ctrlType && speedTimes == obj.speedTimes;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public int getSpeedTimes() {
        return speedTimes;
    }

    public String getSpeedTimesDes() {
        return speedTimesDes;
    }

    /**
     * True for the state the no-argument constructor sets up, which is direction 1 and rate 1.
     */
    public boolean isNormalForward() {
        return ctrlType == QV_CTRL_TYPE_FORWARD && speedTimes == QV_SPEED_TIMES_NORMAL;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setSpeedTimes(int speedTimes) {
        this.speedTimes = speedTimes;
    }

    public void setSpeedTimesDes(String speedTimesDes) {
        this.speedTimesDes = speedTimesDes;
    }


}
