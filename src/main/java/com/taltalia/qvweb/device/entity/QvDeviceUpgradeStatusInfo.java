/*
 * Holds a device upgrade state as a status code with version and time strings. It also defines the
 * status codes 0 to 8 and a progress maximum of 100 for callers to compare against.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceUpgradeStatusInfo {

    /**
     * 初始状态
     */
    public static final int DEVICE_UPGRADE_STATUS_INIT = 0;
    /**
     * 查询中
     */
    public static final int DEVICE_UPGRADE_STATUS_QUERYING = 1;
    /**
     * 正进行下载
     */
    public static final int DEVICE_UPGRADE_STATUS_DOWNLOADING = 2;
    /**
     * 网络异常
     */
    public static final int DEVICE_UPGRADE_STATUS_NETWORK_ABNORMAL = 3;
    /**
     * 有新版本
     */
    public static final int DEVICE_UPGRADE_STATUS_NEW_VERSION = 4;
    /**
     * 已是最新版本
     */
    public static final int DEVICE_UPGRADE_STATUS_ALREADY_IS_NEW_VERSION = 5;
    /**
     * 返回其他错误
     */
    public static final int DEVICE_UPGRADE_STATUS_OTHER_ERRORS = 6;
    /**
     * 下载完成
     */
    public static final int DEVICE_UPGRADE_STATUS_DOWNLOADED = 7;
    /**
     * 升级包下载失败
     */
    public static final int DEVICE_UPGRADE_STATUS_DOWNLOAD_FAILED = 8;
    /**
     * 进度条最大值
     */
    public static final int MAX_PROGRESS = 100;

    /**
     * Meant to hold one of the DEVICE_UPGRADE_STATUS codes, but any int is accepted; a
     * default-constructed object starts at 0, which is DEVICE_UPGRADE_STATUS_INIT.
     */
    private int status;
    /**
     * Version and time are plain strings, null until set.
     */
    private String version;
    private String time;


    public QvDeviceUpgradeStatusInfo() {
    }

    /**
     * Copies the three values without checking status against the known codes.
     */
    public QvDeviceUpgradeStatusInfo(int status, String version, String time) {
        this.status = status;
        this.version = version;
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Prints status as its raw number, so a log shows 4 rather than the name
     * DEVICE_UPGRADE_STATUS_NEW_VERSION.
     */
    @Override
    public String toString() {
        return "QvDeviceUpgradeStatusInfo{" +
                "status=" + status +
                ", version='" + version + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
