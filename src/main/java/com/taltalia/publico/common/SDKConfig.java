/*
 * Holds the SDK's global settings: a few final constants and many public static flags, timeouts
 * and modes that are not final, so any code can reassign them at run time. getLoginMode resolves
 * the effective login mode from loginMode and isAccountLogin, and isNoLoginMode builds on it.
 * isP2PV2 asks the P2P manager held by SDKVariates for its version.
 */
package com.taltalia.publico.common;

public class SDKConfig {
    public static final String ENCODING = "UTF-8";
    public static final String PROTOCOL = "quii";
    public static final int PLAYER_PTZ_DEFAULT_PROTOCOL = 2;
    /**
     * Evaluates to 10 * 1024 = 10240.
     */
    public static final int SEARCH_MEDIA_COUNT_LIMIT = 10 * 1024;

    public static boolean SUPPORT_BLUETOOTH_TALK = true;  // 是否支持蓝牙对讲
    public static boolean SUPPORT_IP_DEVICE_DUPLICATE_IP = false;  // 是否支持重复IP
    public static boolean SUPPORT_AUTO_LAN_CONNECT = false;  // 是否支持广播自动连接
    public static boolean SUPPORT_CLOUD_DOORBELL = false;  // 是否支持云门铃
    public static int WAIT_AUTH_CONNECT_TIME_OUT = 10;  // 等待权限流连接超时时间（秒）
    public static int TALK_CONNECT_TIMEOUT = 8;  //对讲连接超时（秒）
    public static int VIDEO_CHANNEL_ORDER_TIMEOUT = 8;  //等待预览流连接超时
    public static int CONNECT_DEVICE_TIMEOUT = 20;  // 设备连接超时（秒）
    public static int AUTH_TIME_OUT = 5;  // 权限超时
    public static boolean DEV_MODE = false;  // 开发调试模式
    public static boolean DEBUG = true;  // log开关
    public static boolean DEBUG_HTTP = false;  // http是否写入文档
    public static boolean AES_INIT_BY_SELF = false;  // 无权限模式登录的时候SDK是否自己生产AES的key
    public static boolean isPadMode = false;
    public static boolean NEW_ADD_DEVICE_PROTOCOL = false;  //新的分享协议
    public static boolean P2P_LOCAL_MODE = false;  //内网模式
    public static boolean SSO_ENABLE = false;
    public static boolean SUPPORT_EXPAND_ALARM = false;  // 是否支持扩展报警(比如云门铃)

    /**
     * true  :  获取通道信息默认全部通道支持全部能力级
     * false : 分多个接口去获取各个能力级
     */
    public static boolean OLD_CHANNEL_INFO_PROTOCOL = false; // 输入false时候为排除如支持延时回放等能力级的协议
    public static boolean SUPPORT_DEVICE_SHADOW = false;
    public static boolean SUPPORT_ALL_DEVICE_SHADOW = false; //是否所有设备支持影子信息
    public static boolean SUPPORT_PRINT_LARGE_LOG = false;  //是否打印大log

    /**
     * Holds only a scheme string from SDKConst, https by default, not a full URL prefix.
     */
    public static String CGI_PROTOCOL = SDKConst.CGI_SCHEME_HTTPS; // IP设备协议

    /**
     * 权限管理
     */
    public static int SUPPORT_OPEN_MFA = 0;
    public static boolean AUTH_MANAGER_V2 = false;  //是否支持能力级查询
    public static boolean SUB_DEVICE_ALL = false;  // 是否支持所有子设备能力集

    public static boolean SUPPORT_PUSH_TOKEN_V2 = false;  //是否支持推送第二版
    public static boolean SUPPORT_PUSH_AWS_V2 = false;  // 是否支持AWS推送第二版

    /**
     * 是否处理注册（仅FCM/头戴设备登录）
     */
    public static boolean isNotifyEnable = false;
    /**
     * 是否关闭权限登录
     * true：需要登录权限平台
     * false：不需要登录权限平台，但是P2P相关接口需要返回401才能继续
     */
    public static boolean isAccountLogin = true;
    /**
     * 登入模式，可传入{@link SDKConst#MODE_NO_LOGIN}等，值优先于{@link SDKConfig#isAccountLogin}
     */
    public static Integer loginMode = null;
    public static boolean ACCEPT_SUB_SHARE = false;
    /**
     * IP添加设备未携带端口默认用https，如果true：强制http升级需要携带端口
     */
    public static boolean IP_ADD_VSU_FORCE_HTTPS = false;
    /**
     * 第三方账号标识
     */
    public static String THIRD_PARTY_ACCOUNT_TAG = null;
    public static boolean DEVICE_AUDIO_NS_PROCESS = false;  // 设备端是否进行噪音抑制
    public static boolean DIRECT_SHARE_DEVICE = false;
    public static boolean IS_OPEN_AUTH = false;  // 是否对支持HTTP认证的设备使用认证（否则发送设备用户名密码）

    /**
     * A non-null loginMode wins. Otherwise isAccountLogin picks MODE_USER_LOGIN (0) when true or
     * MODE_NO_LOGIN (1) when false. For example, loginMode null with isAccountLogin false gives 1,
     * so isNoLoginMode returns true.
     */
    public static int getLoginMode() {
        return loginMode != null ? loginMode : isAccountLogin ? SDKConst.MODE_USER_LOGIN : SDKConst.MODE_NO_LOGIN;
    }

    public static boolean isNoLoginMode() {
        return getLoginMode() == SDKConst.MODE_NO_LOGIN;
    }

    /**
     * Returns true only when a P2P manager exists and reports version 1; with no manager it
     * returns false instead of dereferencing null.
     */
    public static boolean isP2PV2(){
        if (null != SDKVariates.getP2PManager()){
            return 1 == SDKVariates.getP2PManager().getVersion();
        }else{
            return false;
        }
    }
}
