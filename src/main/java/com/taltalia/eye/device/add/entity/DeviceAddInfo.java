/*
 * Carries what the device-adding flow knows about one device: hotspot and target Wi-Fi
 * credentials, UID and auth code, cloud type, QR protocol, address and ports, and per-device
 * configuration. Constructors seed it from a QR protocol code, from explicit UID, auth and name
 * values, or from a LAN search result, and setters fill in the rest. It moves between Android
 * components as a Parcelable, so writeToParcel, the Parcel constructor and readFromParcel must
 * keep one field order. Every String getter except getResetCode stores "" over a null field, so
 * reading a value changes what is later written out.
 */
package com.taltalia.eye.device.add.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.qvlib.util.LogUtil;

public class DeviceAddInfo implements Parcelable {
    public static final String NAME = "device_add_info";

//    cloudType : 1- v系列 ，2-互视云，3-鹰眼云

    public static final int QR_CODE_PROTOCOL_HS                 = 0;// 从设备内容检测架构类型
    public static final int QR_CODE_PROTOCOL_QV_V1              = 1;// QV原有架构二维码格式
    public static final int QR_CODE_PROTOCOL_QV_V2              = 2;// 新增云识别二维码
    public static final int QR_CODE_PROTOCOL_QV_V1_COMPAT       = 3;// 兼容鹰眼海外云的格式

    public static final int TYPE_ADD_AP = 1;                                       // 配置wifi
    public static final int TYPE_ADD_VOICE = 2;                                    // 颖脉
    public static final int TYPE_ADD_QR = 3;                                       // 二维码
    public static final  String TYPE_ADD = "type_add";
    private String apName;                                     // ap热点
    private String apPassword;                                 // ap密码
    private String uid;                                        // 设备UID
    private String authCode;                                   // 认证码
    private String type;                                       // 类别
    /**
     * Starts at 1. isHsDevice tests for 2 and isLtDevice for 3, while isQvDevice is true for every
     * value except 3.
     */
    private int cloudType = 1;                                      // 设备云类型
    private int qrCodeProtocol = QR_CODE_PROTOCOL_QV_V2;            // 如果是从二维码添加，记录二维码的协议信息
    private boolean isVsuDevice = false;
    private boolean isIotDevice = false;
    private boolean isConfigDevice;//是否是从ap或者声波扫描添加
    /**
     * Starts as a fresh object, so getLottieQueryRes has a category to read before any setter
     * runs. The LAN constructor replaces it with the search result's config whenever a search
     * result is given.
     */
    private DeviceConfigInfo deviceConfigInfo = new DeviceConfigInfo(0, -1, "", "", "", 0);
    private String targetName;                                 // ap热点
    private String targetPassword;                             // ap密码
    private String name;                                       // 设备名称
    private String username;                                   // 设备用户名
    private String ip;                                         // 设备ip地址
    private int streamPort;                                     // 设备流端口
    private int httpsPort;                                      // 设备httpsPort端口号
    /**
     * Stays -1 until a constructor or setAddType sets it. The LAN constructor handles the value 5
     * separately when choosing cloudType.
     */
    private int addType = -1;                                    // 添加方式
    private String devUsername;                                 // 设备用户名
    private boolean isStandaloneModeAdd;                         //是否是ap模式添加
    /**
     * Boxed so that "unknown" (null) is kept apart from true and false.
     */
    private Boolean isSupportWeakBind;
    private String resetCode;
    private int retryCount = 1;  // 添加重试次数

    public DeviceAddInfo() {
    }

    /**
     * Chooses cloud type and defaults from the QR protocol: HS gives cloudType 2, and every other
     * code gives 1. HS and QV_V1_COMPAT also mark the device as VSU and set config default 20,
     * model 3 and category 5. QV_V1, QV_V2 and unknown codes leave the config at its blank initial
     * values.
     */
    public DeviceAddInfo(int qrCodeProtocol){
        this.qrCodeProtocol = qrCodeProtocol;
        if(qrCodeProtocol == QR_CODE_PROTOCOL_HS){
            cloudType = 2;
            isVsuDevice = true;
            deviceConfigInfo.setConfigDefault(20);
            deviceConfigInfo.setModel(3);
            deviceConfigInfo.setCategory(5);
        }else {
            cloudType = 1;
            if(qrCodeProtocol == QR_CODE_PROTOCOL_QV_V1_COMPAT){
                isVsuDevice = true;
                deviceConfigInfo.setConfigDefault(20);
                deviceConfigInfo.setModel(3);
                deviceConfigInfo.setCategory(5);
            }
        }
    }

    /**
     * Delegates to the protocol constructor first, so its defaults are in place before the UID is
     * stored.
     */
    public DeviceAddInfo(int qrCodeProtocol, String uid){
        this(qrCodeProtocol);
        this.uid = uid;
    }

    public DeviceAddInfo(int qrCodeProtocol, String uid, String authCode){
        this(qrCodeProtocol);
        this.uid = uid;
        this.authCode = authCode;
    }

    /**
     * Skips all protocol setup. qrCodeProtocol stays QV_V2, cloudType stays 1, and the config
     * keeps its initial values.
     */
    public DeviceAddInfo(String uid,String authCode,String devName){
        this.uid = uid;
        this.authCode = authCode;
        this.name = devName;
    }

    /**
     * Passes -1 as addType, so the addType 5 cloud rule never applies to this path.
     */
    public DeviceAddInfo(DeviceLanSearchInfo lanSearchInfo) {
        this(-1, lanSearchInfo,false);
    }

    public DeviceAddInfo(int addType, DeviceLanSearchInfo lanSearchInfo){
        this(addType,lanSearchInfo,false);
    }

    /**
     * With a null search result, only addType is kept: the method logs and returns before
     * isStandaloneModeAdd is stored, so that flag stays false even when true is passed. For
     * addType 5, a device reporting cloud type 1 whose search info says VSU is recorded as 2. A
     * device reporting 3 stays 3.
     */
    public DeviceAddInfo(int addType, DeviceLanSearchInfo searchInfo, boolean isStandaloneModeAdd) {
        this.addType = addType;
        if(searchInfo == null){
            LogUtil.e("updateAddInfo lanSearchInfo = null!!!");
            return;
        }
        Device device = searchInfo.getDevice();
        // With no Device inside, UID, address, ports and cloud type keep their defaults, but the
        // config is still taken from the search result.
        if (device != null) {
            if(addType == 5){
                if(device.getCloudType() == 1 && searchInfo.isVsuDevice()){
                    cloudType = 2;
                }else {
                    cloudType = device.getCloudType();
                }
            } else {
                cloudType = device.getCloudType();
            }
            uid = device.getCid();
            ip = device.getIp();
            streamPort = device.getStreamPort();
            httpsPort = device.getCgiPort();
            devUsername = device.getDevUserName();
        }
        deviceConfigInfo = searchInfo.getDeviceConfigInfo();
        this.isStandaloneModeAdd = isStandaloneModeAdd;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side
     * misaligns every later value.
     */
    protected DeviceAddInfo(Parcel in) {
        apName = in.readString();
        apPassword = in.readString();
        uid = in.readString();
        authCode = in.readString();
        type = in.readString();
        cloudType = in.readInt();
        qrCodeProtocol = in.readInt();
        isVsuDevice = in.readByte() != 0;
        isIotDevice = in.readByte() != 0;
        targetName = in.readString();
        targetPassword = in.readString();
        name = in.readString();
        username = in.readString();
        deviceConfigInfo = in.readParcelable(DeviceConfigInfo.class.getClassLoader());
        ip = in.readString();
        streamPort = in.readInt();
        httpsPort = in.readInt();
        addType = in.readInt();
        devUsername = in.readString();
        isStandaloneModeAdd = in.readByte() != 0;
        isSupportWeakBind = (Boolean) in.readValue(Boolean.class.getClassLoader());
        resetCode = in.readString();
        retryCount = in.readInt();
        isConfigDevice = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel, using the protected constructor.
     */
    public static final Creator<DeviceAddInfo> CREATOR = new Creator<DeviceAddInfo>() {
        @Override
        public DeviceAddInfo createFromParcel(Parcel in) {
            return new DeviceAddInfo(in);
        }

        @Override
        public DeviceAddInfo[] newArray(int size) {
            return new DeviceAddInfo[size];
        }
    };

    public int getAddType() {
        return addType;
    }

    public String getApName() {
        // Stores "" in place of null. A later writeToParcel therefore writes an empty string here
        // rather than null, and the other String getters behave the same way.
        if(apName == null) apName = "";
        return apName;
    }

    public String getApPassword() {
        if(apPassword == null) apPassword = "";
        return apPassword;
    }

    public String getAuthCode() {
        if(authCode == null) authCode = "";
        return authCode;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getDevUsername() {
        if(devUsername == null) devUsername = "";
        return devUsername;
    }

    public DeviceConfigInfo getDeviceConfigInfo() {
        return deviceConfigInfo;
    }

    /**
     * Maps the config category to a lottie animation resource: -100 and 2 give ids, 5 and 11 give
     * xvr, 6 to 10 give ipc, 12 gives box and 13 gives ods. Any other category keeps the iot
     * default. For example, category 8 falls through the 6 to 10 group to the ipc animation.
     */
    public int getLottieQueryRes(){
        int res = R.raw.lottie_device_query_iot;
        switch (getDeviceConfigInfo().getCategory()) {
            case -100:
            case 2:
                res = R.raw.lottie_device_query_ids;
                break;
            case 5:
            case 11:
                res = R.raw.lottie_device_query_xvr;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                res = R.raw.lottie_device_query_ipc;
                break;
            case 12:
                res = R.raw.lottie_device_query_box;
                break;
            case 13:
                res = R.raw.lottie_device_query_ods;
                break;
        }
        return res;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public String getIp() {
        if(ip == null) ip = "";
        return ip;
    }

    public String getName() {
        if(name == null) name = "";
        return name;
    }

    public int getQrCodeProtocol() {
        return qrCodeProtocol;
    }

    /**
     * Unlike the other String getters, this returns null untouched when no reset code has been
     * set.
     */
    public String getResetCode() {
        return resetCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getStreamPort() {
        return streamPort;
    }

    /**
     * Returns the raw Boolean, which may be null. isSupportWeakBind collapses null to false.
     */
    public Boolean getSupportWeakBind() {
        return isSupportWeakBind;
    }

    public String getTargetName() {
        if(targetName == null) targetName = "";
        return targetName;
    }

    public String getTargetPassword() {
        if(targetPassword == null) targetPassword = "";
        return targetPassword;
    }

    public String getType() {
        if(type == null) type = "";
        return type;
    }

    public String getUid() {
        if(uid == null) uid = "";
        return uid;
    }

    public String getUsername() {
        if(username == null) username = "";
        return username;
    }

    public boolean isConfigDevice() {
        return isConfigDevice;
    }

    public boolean isHsDevice(){
        return cloudType == 2;
    }

    public boolean isIotDevice() {
        return isIotDevice;
    }

    public boolean isLtDevice(){
        return cloudType == 3;
    }

    /**
     * True for cloud types 1 and 2 alike; only 3 is excluded.
     */
    public boolean isQvDevice(){
        return !isLtDevice();
    }

    public boolean isStandaloneModeAdd() {
        return isStandaloneModeAdd;
    }

    public boolean isSupportWeakBind() {
        return isSupportWeakBind != null && isSupportWeakBind;
    }

    public boolean isVsuDevice() {
        return isVsuDevice;
    }

    /**
     * Repeats the Parcel constructor's reads into an existing instance, so it must follow
     * writeToParcel's order too.
     */
    public void readFromParcel(Parcel in) {
        apName = in.readString();
        apPassword = in.readString();
        uid = in.readString();
        authCode = in.readString();
        type = in.readString();
        cloudType = in.readInt();
        qrCodeProtocol = in.readInt();
        isVsuDevice = in.readByte() != 0;
        isIotDevice = in.readByte() != 0;
        targetName = in.readString();
        targetPassword = in.readString();
        name = in.readString();
        username = in.readString();
        deviceConfigInfo = in.readParcelable(DeviceConfigInfo.class.getClassLoader());
        ip = in.readString();
        streamPort = in.readInt();
        httpsPort = in.readInt();
        addType = in.readInt();
        devUsername = in.readString();
        isStandaloneModeAdd = in.readByte() != 0;
        isSupportWeakBind = (Boolean) in.readValue(Boolean.class.getClassLoader());
        resetCode = in.readString();
        retryCount = in.readInt();
        isConfigDevice = in.readByte() != 0;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public void setApPassword(String apPassword) {
        this.apPassword = apPassword;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setConfigDevice(boolean configDevice) {
        isConfigDevice = configDevice;
    }

    public void setDevUsername(String devUsername) {
        this.devUsername = devUsername;
    }

    /**
     * A null argument is ignored and the current config is kept, so getLottieQueryRes still has
     * one to read.
     */
    public void setDeviceConfigInfo(DeviceConfigInfo deviceConfigInfo) {
        if (deviceConfigInfo != null) {
            this.deviceConfigInfo = deviceConfigInfo;
        }
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public void setIotDevice(boolean iotDevice) {
        isIotDevice = iotDevice;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQrCodeProtocol(int qrCodeProtocol) {
        this.qrCodeProtocol = qrCodeProtocol;
    }

    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setStandaloneModeAdd(boolean standaloneModeAdd) {
        isStandaloneModeAdd = standaloneModeAdd;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public void setSupportWeakBind(Boolean supportWeakBind) {
        isSupportWeakBind = supportWeakBind;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTargetPassword(String targetPassword) {
        this.targetPassword = targetPassword;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVsuDevice(boolean vsuDevice) {
        isVsuDevice = vsuDevice;
    }

    /**
     * Lists fields in a different order than the parcel does, and leaves out isConfigDevice.
     */
    @Override
    public String toString() {
        return "DeviceAddInfo{" +
                "apName='" + apName + '\'' +
                ", apPassword='" + apPassword + '\'' +
                ", uid='" + uid + '\'' +
                ", authCode='" + authCode + '\'' +
                ", type='" + type + '\'' +
                ", cloudType=" + cloudType +
                ", qrCodeProtocol=" + qrCodeProtocol +
                ", isVsuDevice=" + isVsuDevice +
                ", isIotDevice=" + isIotDevice +
                ", targetName='" + targetName + '\'' +
                ", targetPassword='" + targetPassword + '\'' +
                ", name='" + name + '\'' +
                ", username='" + username + '\'' +
                ", deviceConfigInfo=" + deviceConfigInfo +
                ", ip='" + ip + '\'' +
                ", retryCount=" + retryCount +
                ", streamPort=" + streamPort +
                ", httpsPort=" + httpsPort +
                ", addType=" + addType +
                ", devUsername='" + devUsername + '\'' +
                ", isStandaloneModeAdd=" + isStandaloneModeAdd +
                ", isSupportWeakBind=" + isSupportWeakBind +
                ", resetCode='" + resetCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written contents.
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 or 0. isSupportWeakBind goes through writeValue so
     * that null survives the round trip. isConfigDevice is written last, so both readers must take
     * it last as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apName);
        dest.writeString(apPassword);
        dest.writeString(uid);
        dest.writeString(authCode);
        dest.writeString(type);
        dest.writeInt(cloudType);
        dest.writeInt(qrCodeProtocol);
        dest.writeByte((byte) (isVsuDevice ? 1 : 0));
        dest.writeByte((byte) (isIotDevice ? 1 : 0));
        dest.writeString(targetName);
        dest.writeString(targetPassword);
        dest.writeString(name);
        dest.writeString(username);
        dest.writeParcelable(deviceConfigInfo, flags);
        dest.writeString(ip);
        dest.writeInt(streamPort);
        dest.writeInt(httpsPort);
        dest.writeInt(addType);
        dest.writeString(devUsername);
        dest.writeByte((byte) (isStandaloneModeAdd ? 1 : 0));
        dest.writeValue(isSupportWeakBind);
        dest.writeString(resetCode);
        dest.writeInt(retryCount);
        dest.writeByte((byte) (isConfigDevice ? 1 : 0));
    }
}
