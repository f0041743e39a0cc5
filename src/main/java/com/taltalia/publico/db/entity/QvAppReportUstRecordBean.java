/*
 * Holds one client-reported connection log record as a plain serializable value object whose
 * fields map one-to-one onto the columns of the companion table class. The companion class reads
 * each getter when building the insert arguments and calls each setter when rebuilding a bean from
 * a query row. The id stays null for beans built in code and is only filled in from a stored row.
 * transRegion, penetrationTime and ustTime are boxed and start as null, so "not reported" survives
 * a round trip through the table instead of turning into 0.
 */
package com.taltalia.publico.db.entity;

import java.io.Serializable;

/**
 * 客户端上报连接日志
 */
@SuppressWarnings("unused")
public class QvAppReportUstRecordBean implements Serializable {
    /**
     *id
     */
    private Long id;

    /**
     *oemID 用于区分客户
     */
    private String oemId;

    /**
     *应用ID 用于区分应用
     */
    private String appId;

    /**
     *设备客户端ID
     */
    private String clientId;

    /**
     *设备云ID
     */
    private String deviceCloudId;

    /**
     *交互类型
     */
    private Integer connectType;

    /**
     *端口类型
     */
    private Integer portType;

    /**
     *应用网络类型
     */
    private String appNetType;

    /**
     *应用公有IP
     */
    private String appPublicIp;

    /**
     *设备公有IP
     */
    private String devicePublicIp;

    /**
     *交互地区
     */
    private Integer transRegion = null;

    /**
     *打洞耗时
     */
    @SuppressWarnings("FieldCanBeLocal")
    private Long penetrationTime = null;

    /**
     *设备固件版本号
     */
    private String deviceVersion;

    /**
     *设备SDK版本号
     */
    private String deviceSdkVersion;

    /**
     *应用版本号
     */
    private String appVersion;

    /**
     *应用SDK版本号
     */
    private String appSdkVersion;

    /**
     *运营商名称
     */
    private String netOperator;

    /**
     *手机型号
     */
    private String phoneModel;

    /**
     *手机系统版本
     */
    private String phoneSystemVersion;

    /**
     *沟通时间
     */
    @SuppressWarnings("FieldCanBeLocal")
    private Long ustTime = null;

    /**
     *沟通结果
     */
    private Integer ustResult;

    /**
     *记录入库时间
     */
    private Long time;

    /**
     * Used by the table's query(), which creates an empty bean and fills every field, including
     * id, through the setters.
     */
    public QvAppReportUstRecordBean() {
    }

    /**
     * Sets every field except id; id is left null because the insert statement passes null for it
     * and lets the table's AUTOINCREMENT key assign the value.
     */
    public QvAppReportUstRecordBean(String oemId, String appId, String clientId, String deviceCloudId, Integer connectType, Integer portType, String appNetType, String appPublicIp, String devicePublicIp, Integer transRegion, Long penetrationTime, String deviceVersion, String deviceSdkVersion, String appVersion, String appSdkVersion, String netOperator, String phoneModel, String phoneSystemVersion, Long ustTime, Integer ustResult, Long time) {
        this.oemId = oemId;
        this.appId = appId;
        this.clientId = clientId;
        this.deviceCloudId = deviceCloudId;
        this.connectType = connectType;
        this.portType = portType;
        this.appNetType = appNetType;
        this.appPublicIp = appPublicIp;
        this.devicePublicIp = devicePublicIp;
        // The transRegion, penetrationTime and ustTime arguments may be null; insert binds them as
        // SQL NULL, and query restores null through an isNull check.
        this.transRegion = transRegion;
        this.penetrationTime = penetrationTime;
        this.deviceVersion = deviceVersion;
        this.deviceSdkVersion = deviceSdkVersion;
        this.appVersion = appVersion;
        this.appSdkVersion = appSdkVersion;
        this.netOperator = netOperator;
        this.phoneModel = phoneModel;
        this.phoneSystemVersion = phoneSystemVersion;
        this.ustTime = ustTime;
        this.ustResult = ustResult;
        // time is the value the table's age-based delete compares against, so it must use the same
        // units as the cutoff callers pass there.
        this.time = time;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppNetType() {
        return appNetType;
    }

    public String getAppPublicIp() {
        return appPublicIp;
    }

    public String getAppSdkVersion() {
        return appSdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Read back with getInt and no isNull check, unlike transRegion, so a null stored here is not
     * guaranteed to come back as null.
     */
    public Integer getConnectType() {
        return connectType;
    }

    public String getDeviceCloudId() {
        return deviceCloudId;
    }

    public String getDevicePublicIp() {
        return devicePublicIp;
    }

    public String getDeviceSdkVersion() {
        return deviceSdkVersion;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * Null for any bean built in code; non-null only on beans returned by the table's query(),
     * which copies the row key.
     */
    public Long getId() {
        return id;
    }

    public String getNetOperator() {
        return netOperator;
    }

    public String getOemId() {
        return oemId;
    }

    /**
     * May be null when no penetration time was reported; callers must unbox with care.
     */
    public Long getPenetrationTime() {
        return penetrationTime;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneSystemVersion() {
        return phoneSystemVersion;
    }

    /**
     * Like connectType, read back without an isNull check.
     */
    public Integer getPortType() {
        return portType;
    }

    /**
     * The table's age-based delete removes rows whose time is strictly below the caller's cutoff;
     * for example, a cutoff of 1000 removes 999 and keeps 1000.
     */
    public Long getTime() {
        return time;
    }

    /**
     * May be null, both before insert and after query.
     */
    public Integer getTransRegion() {
        return transRegion;
    }

    /**
     * query() reads this without an isNull check, so a stored null is not reloaded as null.
     */
    public Integer getUstResult() {
        // This is also the only column the table's update statement rewrites by id after a row is
        // stored.
        return ustResult;
    }

    /**
     * May be null; query keeps a missing ustTime as null.
     */
    public Long getUstTime() {
        return ustTime;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppNetType(String appNetType) {
        this.appNetType = appNetType;
    }

    public void setAppPublicIp(String appPublicIp) {
        this.appPublicIp = appPublicIp;
    }

    public void setAppSdkVersion(String appSdkVersion) {
        this.appSdkVersion = appSdkVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setConnectType(Integer connectType) {
        this.connectType = connectType;
    }

    public void setDeviceCloudId(String deviceCloudId) {
        this.deviceCloudId = deviceCloudId;
    }

    public void setDevicePublicIp(String devicePublicIp) {
        this.devicePublicIp = devicePublicIp;
    }

    public void setDeviceSdkVersion(String deviceSdkVersion) {
        this.deviceSdkVersion = deviceSdkVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    /**
     * Only query() sets this from the stored row; insert ignores it.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setNetOperator(String netOperator) {
        this.netOperator = netOperator;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public void setPenetrationTime(Long penetrationTime) {
        this.penetrationTime = penetrationTime;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneSystemVersion(String phoneSystemVersion) {
        this.phoneSystemVersion = phoneSystemVersion;
    }

    public void setPortType(Integer portType) {
        this.portType = portType;
    }

    /**
     * Should be set before insert, since the age-based delete keys on this column.
     */
    public void setTime(Long time) {
        this.time = time;
    }

    public void setTransRegion(Integer transRegion) {
        this.transRegion = transRegion;
    }

    /**
     * Setting null here binds SQL NULL on insert.
     */
    public void setUstResult(Integer ustResult) {
        this.ustResult = ustResult;
    }

    public void setUstTime(Long ustTime) {
        this.ustTime = ustTime;
    }
}
