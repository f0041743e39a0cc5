/*
 * Gathers the SDK's fixed values: default device address and ports, CGI scheme and header strings,
 * and numbered codes for auth versions, stream types, alarm types, server types, push modes and
 * login modes, plus a few mutable ints. SDKConfig reads CGI_SCHEME_HTTPS and the MODE_ codes when
 * it sets its defaults and resolves the login mode.
 */
package com.taltalia.publico.common;

public class SDKConst {
    //模型无效就用undef
    public static final String INVALID_MODEL = "UNDEF";

    /**
     * The loopback address, which refers to the local host.
     */
    public static final String DEVICE_DEFAULT_IP = "127.0.0.1";
    /**
     * Standard HTTP and HTTPS ports, 80 and 443, for device CGI requests.
     */
    public static final int DEVICE_DEFAULT_CGI_HTTP_PORT = 80;
    public static final int DEVICE_DEFAULT_CGI_PORT = 443;
    public static final int DEVICE_DEFAULT_STEAM_PORT = 34567;
    public static final String DEVICE_USER_NAME = "adminapp2";

    /**
     * Auth version codes rise with the version: V102 is 0, V110 is 1 and V113 is 2.
     */
    public static final int AUTH_VERSION_CODE_V102 = 0;
    public static final int AUTH_VERSION_CODE_V110 = 1;  // 低级权限增加PTZ、画中画、电子放大相关权限
    public static final int AUTH_VERSION_CODE_V113 = 2;  //设备添加权限


    public static final int DEVICE_FPS_HIGH = 0;  // 主码流
    public static final int DEVICE_FPS_LOW = 1;   // 辅码流
    public static final int DEVICE_FPS_PICTURE = 2;  //多媒体


    /**
     * Kept as a string, matching the HTTP 401 Unauthorized status in text form.
     */
    public static final String DEVICE_AUTH_FAIL_INFO = "401";  //设备连接该状态码的时候提示

    public static final String REQUEST_CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    public static final String REQUEST_CONTENT_TYPE_XML = "application/xml;charset=utf-8";

    public static final String CGI_DEVICE_SECURITY = "username";
    public static final String CGI_DEVICE_USERNAME = "adminapp";
    public static final String CGI_DEVICE_SECURITY_ENCRYPT = "usernametoken";
    public static final String CGI_SCHEME_HTTP = "http";
    public static final String CGI_SCHEME_HTTPS = "https";

    //报警1
    public static final int ALARM_MOTION_DETECTION_EVENTHANDLER = 1;
    //报警2
    public static final int ALARM_LINECROSSING_EVENTHANDLER = 2;
    //报警3
    public static final int ALARM_AREAINTRUSION_EVENTHANDLER = 3;
    //报警4
    public static final int ALARM_REGIONENTRACE_EVENTHANDLER = 4;
    //报警5
    public static final int ALARM_REGIONEXITING_EVENTHANDLER = 5;


    /**
     * Server types run from 0 to 10 without gaps, so each value names one server.
     */
    public static final int SERVER_TYPE_USER = 0;
    //报警服务器
    public static final int SERVER_TYPE_ALARM = 1;
    //推送服务器
    public static final int SERVER_TYPE_P2PUST = 2;
    //升级服务器
    public static final int SERVER_TYPE_UPGRADE = 3;
    //OAUTH服务器
    public static final int SERVER_TYPE_OAUTH = 4;
    //云存储
    public static final int SERVER_TYPE_CLOUD_STORAGE = 5;
    //推送服务CSPM
    public static final int SERVER_TYPE_CSPM = 6;
    //日志服务器
    public static final int SERVER_TYPE_LOG = 7;
    //open api
    public static final int SERVER_TYPE_OPEN_API = 8;
    //推送服务
    public static final int SERVER_TYPE_PUSH_SERVER = 9;
    //iot sso
    public static final int SERVER_TYPE_SSO = 10;



    public static final int PUSH_MODE_GT = 0;
    public static final int PUSH_MODE_FCM = 1;


    /**
     * Login mode codes run from 0 to 3; SDKConfig.getLoginMode returns one of the first two when
     * loginMode is unset.
     */
    public static final int MODE_USER_LOGIN = 0;
    public static final int MODE_NO_LOGIN = 1;
    public static final int MODE_THIRD_LOGIN = 2;
    public static final int MODE_DELI = 3;  // 特殊门铃登录模式

    public static final String LOCAL_ACCOUNT_ID_NO_LOGIN = "-1";  //无权登录，没有登录有效账号
    public static final String LOCAL_ACCOUNT_ID_NOT_LOGIN = "-2";  //未登录

    /**
     * Not final, unlike most values here, so it can be changed at run time; the same holds for
     * DEFAULT_P2P_MQTT_KEEP_ALIVE_SEC.
     */
    public static int QV_MAX_ALARM_ABILITY = 64;

    /**
     * A one-character separator, written as a Unicode escape.
     */
    public static final String CLOUD_DOORBELL_UID_SPLIT = "\uffe5";
    public static int DEFAULT_P2P_MQTT_KEEP_ALIVE_SEC = 30; // 默认P2P mqtt 保活时间 30s

}
