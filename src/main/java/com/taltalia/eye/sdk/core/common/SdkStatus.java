package com.taltalia.eye.sdk.core.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Value sets of the SDK's states.
 */
public class SdkStatus {

    /** 码流: 1 main stream, 2 sub stream. */
    public static final int STREAM_MAIN = 1;
    public static final int STREAM_SUB = 2;

    @IntDef({STREAM_MAIN, STREAM_SUB})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType {
    }

    /**
     * 设备在线状态: 1 online, 0 offline, -1 not known yet, -2 being checked.
     */
    public static final int DEV_ONLINE = 1;
    public static final int DEV_OFFLINE = 0;
    public static final int DEV_ONLINE_UNKNOWN = -1;
    public static final int DEV_ONLINE_CHECKING = -2;

    @IntDef({DEV_ONLINE, DEV_OFFLINE, DEV_ONLINE_UNKNOWN, DEV_ONLINE_CHECKING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DevOnlineState {
    }
}
