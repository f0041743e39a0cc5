/*
 * Holds everything needed to add either an HS or a QV device and turns it into a QvDevice for the
 * SDK. The constructor used decides the kind: the two- and four-argument constructors leave
 * isHsDevice false and fill the QV authorization code, while the seven-argument one sets
 * isHsDevice true and fills the HS user name, password, channel count and transparent data.
 * convertToQvDevice then copies only the field group that matches the kind. The uId, devName and
 * qv_authCode getters turn null into "", but the HS getters can return null.
 */
package com.taltalia.eye.sdk.base.entity.param;

import com.taltalia.publico.entity.QvDevice;

/**
 * 设备添加参数，记录了 HS、QV 设备添加SDK所需的全部参数
 */
public class DeviceAddParam {
    private String uId;             // 设备UID
    private String devName;         // 设备别名

    /**
     * Only the seven-argument constructor or setHsDevice makes this true. It decides which field
     * group convertToQvDevice reads and which cloud type it writes.
     */
    private boolean isHsDevice = false;             // true: HS 设备 false: QV 设备
    /**
     * -1 means not set. The two-argument constructor leaves it at -1, so local mode is never
     * switched on for such a parameter unless setAddType(5) is called first.
     */
    private int addType = -1;       // 添加方式，5 为本地直连

    // QV 设备参数
    private String qv_authCode;     // 设备授权码

    // HS 设备参数
    private String hs_username;          // 用户名
    private String hs_password;          // 用户密码
    private int hs_channelNum;           // 通道数
    private String hs_transparentData;   // 透传数据

    /**
     * Builds a QV-kind parameter with no name or add type. devName stays null: getDevName returns
     * "", but convertToQvDevice passes the null on.
     */
    public DeviceAddParam(String umid, String authCode) {
        this.uId = umid;
        this.qv_authCode = authCode;
    }

    public DeviceAddParam(String devName, String uId, String qv_authCode, int addType) {
        this.devName = devName;
        this.uId = uId;
        this.qv_authCode = qv_authCode;
        this.addType = addType;
    }

    /**
     * The only constructor that marks the parameter as an HS device. The QV authorization code
     * stays null here.
     */
    public DeviceAddParam(String devName, String uId, String userName,
                          String password, int channelNum, String transparentData, int addType) {

        this.isHsDevice = true;
        this.devName = devName;
        this.uId = uId;
        this.hs_username = userName;
        this.hs_password = password;
        this.hs_channelNum = channelNum;
        this.hs_transparentData = transparentData;
        this.addType = addType;
    }

    public QvDevice convertToQvDevice() {
        QvDevice qvDevice = new QvDevice();

        // Cloud type 2 marks an HS device and 1 a QV device, following the same flag as the branch
        // below.
        qvDevice.setCloudType(isHsDevice ? 2 : 1);
        qvDevice.setDevName(devName);
        qvDevice.setUmid(uId);

        // Only one group is copied. For example, an HS parameter that also had setQv_authCode
        // called still produces a QvDevice without an auth code.
        if (isHsDevice) {
            qvDevice.setUsername(hs_username);
            qvDevice.setPassword(hs_password);
            qvDevice.setChannelNum(hs_channelNum);
            qvDevice.setTransparentBasedata(hs_transparentData);
        } else {
            qvDevice.setAuthCode(qv_authCode);
        }

        // 本地直连
        if (addType == 5){
            // Only add type 5 sets local mode. For any other value, including -1, setLocalMode is
            // not called.
            qvDevice.setLocalMode(true);
        }

        return qvDevice;
    }

    public int getAddType() {
        return addType;
    }

    public String getDevName() {
        return devName == null ? "" : devName;
    }

    public int getHs_channelNum() {
        return hs_channelNum;
    }

    public String getHs_password() {
        return hs_password;
    }

    public String getHs_transparentData() {
        return hs_transparentData;
    }

    public String getHs_username() {
        return hs_username;
    }

    public String getQv_authCode() {
        return qv_authCode == null ? "" : qv_authCode;
    }

    public String getuId() {
        return uId == null ? "" : uId;
    }

    public boolean isHsDevice() {
        return isHsDevice;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setHsDevice(boolean hsDevice) {
        isHsDevice = hsDevice;
    }

    public void setHs_channelNum(int hs_channelNum) {
        this.hs_channelNum = hs_channelNum;
    }

    public void setHs_password(String hs_password) {
        this.hs_password = hs_password;
    }

    public void setHs_transparentData(String hs_transparentData) {
        this.hs_transparentData = hs_transparentData;
    }

    public void setHs_username(String hs_username) {
        this.hs_username = hs_username;
    }

    public void setQv_authCode(String qv_authCode) {
        this.qv_authCode = qv_authCode;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

}
