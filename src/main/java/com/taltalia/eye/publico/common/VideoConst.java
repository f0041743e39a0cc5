/*
 * Holds the integer codes for video play state, unlock state, recording type, talk connection,
 * preview status and camera function control. Nothing is computed here; callers compare received
 * or stored ints against these constants. Groups reuse the same small numbers, so a value only has
 * meaning together with the group it came from.
 */
package com.taltalia.eye.publico.common;

public class VideoConst {
    /**
     * Play state codes are neither contiguous nor all positive, so compare a state against these
     * named constants rather than testing a numeric range.
     */
    public static final int PLAY_STATE_INIT = 0;
    public static final int PLAY_STATE_CONNECTING = 2;
    public static final int PLAY_STATE_CONNECT_FAIL = 3;
    public static final int PLAY_STATE_PLAYING = 4;
    public static final int PLAY_STATE_STOP = 5;
    public static final int PLAY_STATE_PAUSE = 6;
    public static final int PLAY_STATE_BUSYING = 11;
    public static final int PLAY_STATE_BUFFER = 19;
    public static final int PLAY_STATE_PASSWORD_ERROR = -29;
    public static final int PLAY_STATE_BUFFER_TIMEOUT = -47;
    public static final int PLAY_STATE_NOT_SUPPORT_STEAM = -42;
    public static final int PLAY_STATE_CAMERA_CLOSE = -37;
    public static final int PLAY_STATE_PREVIEW_TIMEOUT = 104;
    public static final int PLAY_STATE_INFO_SHOW = -101;
    public static final int PLAY_STATE_INFO_HIDE = -100;
    public static final int PLAY_STATE_HANG_UP = 100;
    public static final int PLAY_STATE_DEVICE_OFFLINE = 101;
    public static final int PLAY_STATE_CHANNEL_OFFLINE = 102;
    public static final int PLAY_STATE_CHANNEL_BUSY = 103;
    public static final int PLAY_STATE_NO_ABILITY = 105;
    public static final int PLAY_STATE_NO_PERMISSION = 106;
    public static final int PLAY_STATE_DEVICE_BUSY = 107;
    public static final int PLAY_STATE_NOT_IN_SHARE_TIME = 108;
    public static final int PLAY_STATE_DEVICE_LOCKED = 109;
    public static final int PLAY_STATE_CONNECT_NUM_MAX = 110;
    public static final int PLAY_STATE_DEVICE_LOW_POWER = 111;

    /**
     * Unlock states run without gaps from 0 to 6.
     */
    public static final int UNLOCK_STATE_INIT = 0;
    public static final int UNLOCK_STATE_UNLOCKING = 1;
    public static final int UNLOCK_STATE_SUCCESS = 2;
    public static final int UNLOCK_STATE_FAIL = 3;
    public static final int UNLOCK_STATE_TIME_OUT = 4;
    public static final int UNLOCK_STATE_BUSY = 5;
    public static final int UNLOCK_STATE_PASSWORD_ERROR = 6;

    public static final int RECORD_MEDIA_TYPE_ALL = 0;//录像类型：定时、移动、报警
    public static final int RECORD_MEDIA_TYPE_MOTION = 1;//录像类型：移动侦测
    public static final int RECORD_MEDIA_TYPE_MANUAL = 2;//录像类型：手动录像
    /**
     * 对讲连接打开 建立成功
     */
    public static final int TALK_CONNECT_OPEN_SUCCESS = 4;

    /**
     * Add, reduce and stop use 0 to 2, and the preset parameters below continue at 3 to 5, so
     * every FUNCTION_PARAM value is distinct.
     */
    public static final int FUNCTION_PARAM_ADD = 0;
    public static final int FUNCTION_PARAM_REDUCE = 1;
    public static final int FUNCTION_PARAM_STOP = 2;

    /**
     * Preview status values overlap the play state numbers: CHANNEL_SWITCH_START and
     * PLAY_STATE_PLAYING are both 4, so never mix the two groups.
     */
    public final static int PREVIEW_STATUS_PLAYING = 0;
    public final static int PREVIEW_STATUS_REFRESH = 1;
    public final static int PREVIEW_STATUS_STOP = 2;
    public final static int PREVIEW_STATUS_CONNECTING = 3;
    public final static int PREVIEW_STATUS_CHANNEL_SWITCH_START = 4;
    public final static int PREVIEW_STATUS_CHANNEL_SWITCH_END = 5;

    /**
     * Function types start at 1, so a 0 matches none of them.
     */
    public static final int FUNCTION_TYPE_ZOOM = 1;
    public static final int FUNCTION_TYPE_FOCUS = 2;
    public static final int FUNCTION_TYPE_IRIS = 3;
    public static final int FUNCTION_TYPE_PRESET = 4;

    public static final int FUNCTION_PARAM_PRESET_SET = 3;
    public static final int FUNCTION_PARAM_PRESET_GOTO = 4;
    public static final int FUNCTION_PARAM_PRESET_DELETE = 5;
}
