/*
 * Holds one candidate device for an import list. It is built from a QvDevice and carries a state
 * code that marks it as selected, unselected or blocked from import. The constructor picks the
 * starting state from the connection mode and the UID prefix. Callers can change the state through
 * setImportDevState and test it with isAbleImport. The entry can be sent between Android
 * components as a Parcelable, and can be turned into a QvDevice or a DeviceCard that carries its
 * name, UID, credentials and channel count.
 */
package com.taltalia.eye.device.add.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.publico.entity.QvDevice;

public class ImportDeviceInfo implements Parcelable {

    /**
     * Starts as selected, and the constructor lowers it to a negative code when the device cannot
     * be imported; non-negative values mean importable and negative values mean blocked.
     */
    private int importDevState = IMPORT_DEV_STATE_SELECTED;   // 导入设备状态：可导入(0/1)、禁止导入(-n)
    private String devName;     // 设备名称
    private String uId;         // 设备Id
    private String ip;          // 设备IP
    private String devUsername;
    private String devPassword;
    private int channelNum;
    private boolean isIpConnMode;
    private int port;

    public static final int IMPORT_DEV_STATE_UNSELECT = 0;          // 未选定要导入
    public static final int IMPORT_DEV_STATE_SELECTED = 1;          // 已选定要导入
    public static final int IMPORT_DEV_STATE_DISABLE_IP = -1;       // IP连接模式不支持云
    public static final int IMPORT_DEV_STATE_DISABLE_REPEAT = -2;   // 重复的设备
    public static final int IMPORT_DEV_STATE_DISABLE_EXIST = -3;    // 属于自己的设备
    public static final int IMPORT_DEV_STATE_NO_SUPPORT_UID = -4;

    public ImportDeviceInfo(QvDevice device) {
        devName = device.getDevName();
        isIpConnMode = device.isLanConnect();
        // A LAN-connected device uses its IP as the UID and is blocked with DISABLE_IP, so it
        // never starts out importable.
        if (isIpConnMode) {
            uId = device.getIp();
            ip = device.getIp();
            port = device.getPort();
            importDevState = IMPORT_DEV_STATE_DISABLE_IP;
        } else {
            uId = device.getUmid();
            // 只支持导入以um开头的UID设备
            if (TextUtils.isEmpty(uId) || !uId.startsWith("um")) {
                importDevState = IMPORT_DEV_STATE_NO_SUPPORT_UID;
            }
        }
        devUsername = device.getUsername();
        devPassword = device.getPassword();
        channelNum = device.getChannelNum();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    protected ImportDeviceInfo(Parcel in) {
        importDevState = in.readInt();
        devName = in.readString();
        uId = in.readString();
        ip = in.readString();
        devUsername = in.readString();
        devPassword = in.readString();
        channelNum = in.readInt();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        isIpConnMode = in.readByte() != 0;
        port = in.readInt();
    }

    public static final Creator<ImportDeviceInfo> CREATOR = new Creator<ImportDeviceInfo>() {
        @Override
        public ImportDeviceInfo createFromParcel(Parcel in) {
            return new ImportDeviceInfo(in);
        }

        @Override
        public ImportDeviceInfo[] newArray(int size) {
            return new ImportDeviceInfo[size];
        }
    };

    public int getImportDevState() {
        return importDevState;
    }

    public String getDevName() {
        return devName;
    }

    public String getuId() {
        return uId;
    }

    public String getIp() {
        return ip;
    }

    public String getDevUsername() {
        return devUsername;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public boolean isIpConnMode() {
        return isIpConnMode;
    }

    public int getPort() {
        return port;
    }

    /**
     * True for UNSELECT (0) and SELECTED (1) and false for every negative blocking code; for
     * example, state -2 gives false.
     */
    public boolean isAbleImport() {
        return importDevState >= IMPORT_DEV_STATE_UNSELECT;
    }

    public void setImportDevState(int importDevState) {
        this.importDevState = importDevState;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setDevUsername(String devUsername) {
        this.devUsername = devUsername;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setIpConnMode(boolean ipConnMode) {
        isIpConnMode = ipConnMode;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Builds a new QvDevice from the name, UID, credentials and channel count, with cloud type
     * fixed at 2. The ip, port and connection mode are not carried over, so for a LAN entry the
     * UID field holds the IP.
     */
    public QvDevice convertToQvDevice() {
        QvDevice device = new QvDevice();
        device.setDevName(devName);
        device.setUmid(uId);
        device.setUsername(devUsername);
        device.setPassword(devPassword);
        device.setChannelNum(channelNum);
        device.setCloudType(2);
        return device;
    }

    /**
     * Passes the name, UID and credentials with the fixed values 2 and 1 to the DeviceCard
     * constructor, then sets the channel count separately.
     */
    public DeviceCard covnertDeviceCard() {
        DeviceCard deviceCard = new DeviceCard(
                devName,
                uId,
                devUsername,
                devPassword,
                2,
                1);
        deviceCard.setChannelNum(channelNum);
        return deviceCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(importDevState);
        dest.writeString(devName);
        dest.writeString(uId);
        dest.writeString(ip);
        dest.writeString(devUsername);
        dest.writeString(devPassword);
        dest.writeInt(channelNum);
        dest.writeByte((byte) (isIpConnMode ? 1 : 0));
        dest.writeInt(port);
    }

}
