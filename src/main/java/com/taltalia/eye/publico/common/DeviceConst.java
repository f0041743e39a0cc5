/*
 * Constants for adding devices: string keys for add-flow data (QR info, Wi-Fi SSID and password,
 * add type, device type), numeric codes for the four add methods, a timeout of 90, and two
 * negative error codes kept as strings.
 */
package com.taltalia.eye.publico.common;

public class DeviceConst {
    public static final String QR_SCAN_INFO = "qr_info";
    public static final String WIFI_INFO_SSID = "add_ssid";
    public static final String WIFI_INFO_PASSWORD = "add_password";
    public static final String DEVICE_ADD_TYPE = "device_add_type";
    public static final int DEVICE_ADD_TIME_OUT = 90;

    public static final int DEVICE_ADD_TYPE_QR = 0;  //扫码添加
    public static final int DEVICE_ADD_TYPE_AP = 1;  //AP模式连接WiFi
    public static final int DEVICE_ADD_TYPE_LAN = 2;  //局域网搜索添加
    public static final int DEVICE_ADD_TYPE_VOICE = 3;  //声波配网添加

    public static final String TDK_ACOUNTID_ERR = "-34";
    public static final String TDK_AUTHCODE_INVALID = "-24";

    public static final String DEVICE_TYPE = "device_type";

    public static final String DEVICE_ADD_INFO = "device_add_info";

}
