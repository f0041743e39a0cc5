package com.taltalia.eye.publico.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.taltalia.eye.BuildConfig;

/**
 * 应用配置: the build-time switches and addresses of this app. The flags that the debug screen
 * (CustomFunction) toggles are not final.
 */
public class AppConfig {

    public static final boolean debug = BuildConfig.DEBUG;

    // ********************* 服务器 **************************************
    public static final String QV_SERVER_ADDRESS = "cloudservice.example";
    public static final int QV_SERVER_PORT = 443;
    public static final String HS_SERVER_ADDRESS = "hs.cloudservice.example";
    public static final String APP_UPGRADE_ADDRESS = "https://upgrade.cloudservice.example/";
    public static final String ST_PRIVACY_POLICY_URL = "https://web.cloudservice.example/privacy.html";
    public static final String ST_HELP_URL = "https://web.cloudservice.example/help.html";

    // ********************* 厂商标识 **************************************
    public static final int QV_APP_ID = BuildConfig.AUTH_CODE;
    /** OEM ids of this app's devices, comma separated; the retrieval scanner matches "C0000" (code o "0"). */
    public static final String QV_OEM_IDS = "A0000,C0000";
    /** OEM ids handled as Hs devices; "C0000" alone accepts every id. */
    public static final String[] HS_OEM_ID_LIST = {"C0000"};
    public static final String SHARE_OEM_ID = "A0000";

    // ********************* 推送 **************************************
    /** 0: the app's own push service, 1: FCM, 10: FCM with the push service as fallback. */
    public static final int PUSH_MODE = 1;
    /** Whether push is switched off for a device added or accepted from a share. */
    public static final boolean AUTO_CLOSE_QV_DEVICE_PUSH = false;

    // ********************* 设备 **************************************
    public static final String DEFAULT_DEVICE_NAME = "default_device_name";
    public static final int IP_DEVICE_DEFAULT_STREAM_PORT = 6036;
    /** 0: VSU devices are not added by IP, 1: by IP over https, 2: by IP over http. */
    public static int IP_ADD_VSU_MODE = 1;
    /** Device lists shorter than this are logged device by device. */
    public static final int SHOW_DEVICE_INFO_SIZE = 20;
    public static final boolean NETWORK_OPEN_DEVICE = false;
    public static final boolean APP_SUPPORT_IOT = true;
    public static final boolean APP_SHOW_DEVICE_MODEL = true;
    /** Device categories that the add-device screen offers. */
    public static final int[] APP_DEVICE_CONFIG_SUPPORT = {0, 1, 2, 3, 4, 5, 6, 7, 11, 12, 13, 16};
    /** Uid prefixes of the compatible LT devices. */
    public static final String[] APP_COMPAT_LT_DEVICE_UID_START = {"LT"};
    /** User name and password that LT devices leave the factory with. */
    public static final String[] APP_COMPAT_LT_DEVICE_DEFAULT_PWD = {"admin", "123456"};

    // ********************* 功能开关 **************************************
    public static final boolean IS_SUPPORT_DEMO_DEVICE = false;
    /** When set, the app asks only for coarse location, never fine (Wi-Fi set-up reads the SSID then without it). */
    public static final boolean IS_FORBID_ACCESS_FINE_LOCATION = false;
    public static final boolean IS_SUPPORT_MERGE_VISITORMODE = false;
    public static final boolean IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT = false;
    public static boolean IS_SUPPORT_SUB_SHARE = true;
    public static boolean IS_USE_OLD_ADD_SHARE_PROCESS = false;
    public static boolean IS_USE_PERSIAN_CALENDAR = false;
    public static boolean IS_SUPPORT_VIDEO_PLAYBACK_SWITCH = false;
    public static final boolean IS_SUPPORT_RESET_PWD_BY_PHONE = false;
    public static final boolean IS_SUPPORT_PREVIEW_DEV_LIST = true;
    public static final boolean IS_SUPPORT_DRAG_DEV_LIST = true;
    public static final boolean IS_SUPPORT_ALARM_PIC = true;
    public static final boolean IS_SUPPORT_STAND_ALONE_ADD_IOT = false;
    public static final boolean IS_SUPPORT_SD_FORMAT = true;
    public static final boolean IS_SUPPORT_SCALE_MARK_ALARM_TIME = true;
    public static final boolean IS_SUPPORT_DEVRECORD_STATE = true;
    public static final boolean IS_NEED_SERVICE_AGREEMENT = true;
    public static final boolean IS_NEED_PRIVACY_POLICY = true;
    public static final boolean IS_CUSTOM_LOCAL_PRIVACY_POLICY = false;
    public static final boolean IS_REGISTER_SHOW_POLICY = true;
    public static final boolean IS_NET_CHANGE_SHOW_NO_PROMPT_CHECKBOX = true;
    public static final boolean IS_CUSTOM_PLAY_WINDOW_BG = false;
    public static final boolean IS_CUSTOM_PLAY_WINDOW_BG_IDLE = false;
    public static final boolean IS_MOVE_PTZ_BTN_TO_BOTTOM = false;
    public static final boolean IS_PLAYBACK_DEFAULT_FOUR_WINDOW = false;
    public static final boolean IS_WHITE_BG = false;

    /**
     * Phones stay in portrait; in pad mode the screen follows the user's rotation.
     */
    public static void configDefaultActivityOrientation(Activity activity) {
        activity.setRequestedOrientation(AppVariate.isPadMode
                ? ActivityInfo.SCREEN_ORIENTATION_FULL_USER
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
