/*
 * Gathers the fields of one device from three sources: raw values for a QV or HS cloud add, a
 * DeviceAddInfo from the add flow, or a stored Device. Each constructor fills only the fields its
 * source offers and leaves the rest at their defaults, so which getters are meaningful depends on
 * how the card was built. cloudType and addType drive the isQvCloudDevice, isHsCloudDevice and
 * isIpAdd checks, while isIpcOrIotOrFishEyeNoAttachDevice defers to the stored Device. Preview and
 * playback streams have no setters and are fixed at construction.
 */
package com.taltalia.eye.device.manage.entity.card;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;

/**
 * What the add, delete and share flows know of one device before (or apart from) the stored
 * Device: its uid, name, credentials, ports, streams and add type. An auth code marks a QV cloud
 * device; a user name and password mark an HS cloud device.
 */
public class DeviceCard {
    private String devName;
    private String uId;
    private String qvDeviceCid;
    private String username;
    private String password;
    private String outAuthCode;
    private String resetCode;
    private int streamPort;
    private int httpPort;
    private int httpsPort;
    /**
     * Defaults to QV, so a card from the no-argument constructor reads as a QV cloud device until
     * setCloudType is called.
     */
    private int cloudType = Device.CLOUD_TYPE_QV;
    private int channelNum;
    private int deviceModel;
    private int deviceCategory;
    /**
     * Read from AppVariate each time a card is created, before any constructor body runs. The
     * raw-value constructors keep this value; the DeviceAddInfo and Device constructors overwrite
     * it.
     */
    private int addType = AppVariate.getAuthMode();
    private int previewStream;
    private int playbackStream;
    /**
     * A Boolean so that null can stand for unknown; only the DeviceAddInfo constructor and the
     * setter assign it, so other cards start with null.
     */
    private Boolean supportWeekBind;
    /**
     * Stays false unless setUpperLimit is called; no constructor sets it.
     */
    private boolean upperLimit;
    /**
     * The stored device this card was taken from, if any.
     */
    private Device device;

    /**
     * Leaves every field at its default: strings null, numbers 0, cloudType QV, and addType from
     * AppVariate.
     */
    public DeviceCard() {
    }

    /**
     * A QV cloud device added with its auth code.
     */
    public DeviceCard(String devName, String uId, String outAuthCode, int previewStream, int playbackStream) {
        this.devName = devName;
        this.uId = uId;
        this.outAuthCode = outAuthCode;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
        // Set explicitly, so this constructor does not rely on the field default.
        this.cloudType = Device.CLOUD_TYPE_QV;
    }

    /**
     * An HS cloud (or IP) device added with its user name and password.
     */
    public DeviceCard(String devName, String uId, String username, String password, int previewStream, int playbackStream) {
        this.devName = devName;
        this.uId = uId;
        this.username = username;
        this.password = password;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
        // Marks the card as HS, so isHsCloudDevice returns true and isQvCloudDevice returns false.
        this.cloudType = Device.CLOUD_TYPE_HS;
    }

    /**
     * Copies what the add flow knows. password, httpPort, both streams and qvDeviceCid stay unset,
     * and channelNum is fixed at 1.
     */
    public DeviceCard(DeviceAddInfo info) {
        this.devName = info.getName();
        this.uId = info.getUid();
        this.outAuthCode = info.getAuthCode();
        this.username = info.getDevUsername();
        this.streamPort = info.getStreamPort();
        this.httpsPort = info.getHttpsPort();
        this.cloudType = info.getCloudType();
        this.addType = info.getAddType();
        this.supportWeekBind = info.getSupportWeakBind();
        this.resetCode = info.getResetCode();
        this.channelNum = 1;
    }

    /**
     * Keeps the Device itself so isIpcOrIotOrFishEyeNoAttachDevice can ask it; supportWeekBind and
     * resetCode are left null.
     */
    public DeviceCard(Device device) {
        this.device = device;
        this.devName = device.getDeviceName();
        this.uId = device.getCid();
        // The cid fills both uId and qvDeviceCid, so the two match on a card built from a stored
        // device.
        this.qvDeviceCid = device.getCid();
        this.username = device.getDevUserName();
        this.password = device.getDevPassword();
        this.outAuthCode = device.getAuthCode();
        this.streamPort = device.getStreamPort();
        this.httpPort = device.getHttpPort();
        this.httpsPort = device.getHttpsPort();
        this.cloudType = device.getCloudType();
        this.channelNum = device.getChannelNum();
        this.deviceModel = device.getDeviceModel();
        // A null category from the Device becomes 0 instead of failing when it is unboxed.
        this.deviceCategory = device.getDeviceCategory() != null ? device.getDeviceCategory() : 0;
        this.addType = device.getAddType();
        this.previewStream = device.getPreviewStream();
        this.playbackStream = device.getPlaybackStream();
    }

    public boolean isQvCloudDevice() {
        // Compares only cloudType, so after setCloudType the answer follows the new value.
        return cloudType == Device.CLOUD_TYPE_QV;
    }

    public boolean isHsCloudDevice() {
        return cloudType == Device.CLOUD_TYPE_HS;
    }

    public boolean isIpAdd() {
        // True only when addType equals the IP add type; for raw-value cards this depends on the
        // AppVariate mode captured at creation.
        return addType == Device.DEVICE_ADD_TYPE_IP_ADD;
    }

    /**
     * Only a card taken from a stored device can tell; any other card answers false.
     */
    public boolean isIpcOrIotOrFishEyeNoAttachDevice() {
        return device != null && device.isIpcOrIotOrFishEyeNoAttachDevice();
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getQvDeviceCid() {
        return qvDeviceCid;
    }

    public void setQvDeviceCid(String qvDeviceCid) {
        this.qvDeviceCid = qvDeviceCid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOutAuthCode() {
        return outAuthCode;
    }

    public void setOutAuthCode(String outAuthCode) {
        this.outAuthCode = outAuthCode;
    }

    public String getResetCode() {
        return resetCode;
    }

    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public int getPreviewStream() {
        return previewStream;
    }

    public int getPlaybackStream() {
        return playbackStream;
    }

    public Boolean getSupportWeekBind() {
        // Null unless the card came from DeviceAddInfo or the setter was called.
        return supportWeekBind;
    }

    public void setSupportWeekBind(Boolean supportWeekBind) {
        this.supportWeekBind = supportWeekBind;
    }

    public boolean isUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(boolean upperLimit) {
        this.upperLimit = upperLimit;
    }
}
