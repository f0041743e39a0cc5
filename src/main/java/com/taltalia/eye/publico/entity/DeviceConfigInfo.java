/*
 * Holds one device model's configuration and passes it between Android components as a Parcelable.
 * It carries model, category, type, alias and url, a long of support flags read and written by
 * index through QvDataUtil, and a default add type that the ADD_TYPE constants enumerate. The
 * Parcel constructor and writeToParcel must agree on field order, because Parcel hands back values
 * by position only.
 */
package com.taltalia.eye.publico.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.qvlib.util.QvDataUtil;

/**
 * Description : Device config info
 */
public class DeviceConfigInfo implements Parcelable {

    public static final String NAME = "device_config_info";
    //视频门口机设备分类
    public static final int DEVICE_CATEGORY_VDP = -100;

    //以下为ADD Type，0为未知方式，1为AP模式添加，2为Voice(显示为声波)添加，3为二维码添加,4为蓝牙配网
    public static final int ADD_TYPE_UNKNOWN = 0;//未知方式
    public static final int ADD_TYPE_AP = 1;//AP配网
    public static final int ADD_TYPE_VOICE = 2;//声波配网
    public static final int ADD_TYPE_QR = 3;//二维码配网
    public static final int ADD_TYPE_BLUETOOTH = 4;//蓝牙配网
    public static final int ADD_TYPE_NULL = 20;//空类型配网模式

    // device info
    private int model;
    private int category;
    private String type;
    private String alias;
    private String url;

    // device function info
    private long configSupport = 0;

    // add type
    private int configDefault = 0;

    public DeviceConfigInfo() {
    }

    /**
     * configSupport is not a parameter, so objects built here keep configSupport at 0 until
     * setConfigSupport or setSupport changes it.
     */
    public DeviceConfigInfo(int model, int category, String type, String alias, String url, int configDefault) {
        super();
        this.model = model;
        this.category = category;
        this.type = type;
        this.alias = alias;
        this.url = url;
        this.configDefault = configDefault;
    }

    /**
     * Reads model, category, type, alias, url, configSupport and configDefault in that exact
     * order. Reordering a single read here without the same change in writeToParcel shifts every
     * later value into the wrong field.
     */
    protected DeviceConfigInfo(Parcel in) {
        model = in.readInt();
        category = in.readInt();
        type = in.readString();
        alias = in.readString();
        url = in.readString();
        configSupport = in.readLong();
        configDefault = in.readInt();
    }

    /**
     * Lets Parcel rebuild instances. createFromParcel delegates to the protected constructor and
     * newArray builds typed arrays of the requested size.
     */
    public static final Creator<DeviceConfigInfo> CREATOR = new Creator<DeviceConfigInfo>() {
        @Override
        public DeviceConfigInfo createFromParcel(Parcel in) {
            return new DeviceConfigInfo(in);
        }

        @Override
        public DeviceConfigInfo[] newArray(int size) {
            return new DeviceConfigInfo[size];
        }
    };

    public String getAlias() {
        return alias;
    }

    public int getCategory() {
        return category;
    }

    public int getConfigDefault() {
        return configDefault;
    }

    public long getConfigSupport() {
        return configSupport;
    }

    public int getModel() {
        return model;
    }

    /**
     * Delegates to QvDataUtil.getLongState on configSupport; what each idx means is not defined in
     * this class.
     */
    public boolean getSupport(int idx) {
        return QvDataUtil.getLongState(configSupport, idx);
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setConfigDefault(int configDefault) {
        this.configDefault = configDefault;
    }

    public void setConfigSupport(long configSupport) {
        this.configSupport = configSupport;
    }

    public void setModel(int model) {
        this.model = model;
    }

    /**
     * configSupport changes only through the value setLongState returns, which is assigned back
     * here. Setting flags one by one and setting the whole long with setConfigSupport both write
     * the same field.
     */
    public void setSupport(int idx, boolean isSet) {
        this.configSupport = QvDataUtil.setLongState(configSupport, idx, isSet);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DeviceConfigInfo{" +
                "model=" + model +
                ", category=" + category +
                ", type='" + type + '\'' +
                ", alias='" + alias + '\'' +
                ", url='" + url + '\'' +
                ", configSupport=" + configSupport +
                ", configDefault=" + configDefault +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain ints, longs and strings are written, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class must be written here and read in the Parcel constructor at
        // the matching position.
        dest.writeInt(model);
        dest.writeInt(category);
        dest.writeString(type);
        dest.writeString(alias);
        dest.writeString(url);
        dest.writeLong(configSupport);
        dest.writeInt(configDefault);
    }
}
