/*
 * Integer codes compared with QvPlayerCore.getPlayerState() and related values. Several share a
 * number, e.g. PUSH_STATE_CLOSE and PLAYER_STATE_READY are both 0, so a value alone does not tell
 * which constant it means.
 */
package com.taltalia.eye.sdk.qv.common;

/**
 * Description :  回放状态值
 */
public class QvSdkStatus {

    public static final int PLAYER_STATE_READY = 0;
    public static final int PLAYER_STATE_CONNECTING = 2;
    public static final int PLAYER_STATE_CONNECT_FAIL = 3;
    public static final int PLAYER_STATE_PLAYING = 4;
    public static final int PLAYER_STATE_STOP = 5;
    public static final int PLAYER_STATE_PAUSE = 6;
    public static final int PLAYER_STATE_BUFFERING = 19;
    public static final int PLAYER_STATE_BUSY = -27;
    public static final int PLAYER_STEP_STATUS = 13;
    public static final int PLAYER_STEP_I_STATUS = 20;
    public static final int PLAYER_STEP_I_BACK_STATUS = 21;

    /**
     * Equal to PLAYER_STEP_I_STATUS, so a switch using both as case labels would not compile.
     */
    public static final int PLAYER_STATE_IOT_IPC_STOP = 20;
    public static final int PLAYER_STATE_PRIVACY_MODE = -996;

    public static final int PLAYER_STATE_IP_DEVICE_PASSWORD_MODIFY = -998;
    public static final int PLAYER_STATE_IP_DEVICE_CHANNEL_PASSWORD_MODIFY = -997;

    public static final int PUSH_STATE_CLOSE = 0;
    public static final int PUSH_STATE_OPEN = 1;
}
