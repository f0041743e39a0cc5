/*
 * A pan-tilt-zoom command packed as three bytes: command code, speed step and preset slot, always
 * serialized in that order by toByteArray. The PTZ_CMD constants are the command codes. The
 * two-argument constructor is for commands without a preset and sends preset 0.
 */
package com.taltalia.eye.sdk.qv.entity;

public class QvPtzCtrl {
    private byte ptzCmd;					// 云镜控制命令字
    private byte ptzStep;					// 云镜速度
    private byte presetPos;					// 预置位

    public static final byte PTZ_CMD_UP				= 0x00;		// 上
    public static final byte PTZ_CMD_DOWN			= 0x01;		// 下
    public static final byte PTZ_CMD_LEFT			= 0x02;		// 左
    public static final byte PTZ_CMD_RIGHT			= 0x03;		// 右
    public static final byte PTZ_CMD_STOP			= 0x04;		// 停止
    public static final byte PTZ_CMD_LEFT_UP		= 0x05;		// 左上
    public static final byte PTZ_CMD_LEFT_DOWN		= 0x06;		// 左下
    public static final byte PTZ_CMD_RIGHT_UP		= 0x07;		// 右上
    public static final byte PTZ_CMD_RIGHT_DOWN		= 0x08;		// 右下
    public static final byte PTZ_CMD_SET_PRESET		= 0x09;		// 设置预置位
    public static final byte PTZ_CMD_DELETE_PRESET	= 0x0A;		// 删除预置位
    public static final byte PTZ_CMD_GOTO_PRESET	= 0x0B;		// 调用预置位
    public static final byte PTZ_CMD_ZOOM_IN		= 0x0C;		// 变倍放大
    public static final byte PTZ_CMD_ZOOM_OUT		= 0x0D;		// 变倍缩小
    public static final byte PTZ_CMD_FOCUS_NEAR	= 0x0E;		// 焦距变大
    public static final byte PTZ_CMD_FOCUS_FAR		= 0x0F;		// 焦距变小
    public static final byte PTZ_CMD_IRIS_OPEN		= 0x10;		// 光圈扩大
    public static final byte PTZ_CMD_IRIS_CLOSE	= 0x11;		// 光圈缩小

    /**
     * Must match the three writes in toByteArray.
     */
    private static final int BYTE_ARRAY_LENGTH_TOTAL = 3;

    public QvPtzCtrl(byte ptzCmd, byte ptzStep, byte presetPos) {
        this.ptzCmd = ptzCmd;
        this.ptzStep = ptzStep;
        this.presetPos = presetPos;
    }

    public QvPtzCtrl(byte ptzCmd, byte ptzStep) {
        this.presetPos = 0;
        this.ptzCmd = ptzCmd;
        this.ptzStep = ptzStep;
    }

    /**
     * Builds a new array on each call and copies the bytes as they are, so a step above 127 has to
     * be passed already cast to a negative byte.
     */
    public byte[] toByteArray() {
        byte[] bytes = new byte[BYTE_ARRAY_LENGTH_TOTAL];

        bytes[0] = ptzCmd;
        bytes[1] = ptzStep;
        bytes[2] = presetPos;

        return bytes;
    }

}
