/*
 * Describes one device found by a local network search. It holds the device's address, mask and
 * gateway as packed ints with optional text forms, along with its ports, ids, version, capability
 * and Wi-Fi fields, a count and a cloud type. The parcel constructor and readFromParcel both read
 * fields in the exact order writeToParcel writes them, so all three must change together. The text
 * getters fall back to a dotted string built by ipValueToStr when the stored text is empty. equals
 * compares through those getters, and hashCode uses a subset of the values equals checks, so equal
 * objects always hash alike.
 */
package com.taltalia.publico.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.taltalia.qvweb.publico.utils.DataUtil;

import java.util.Objects;

/**
 * The type Lan search info.
 */
public class QvLanSearchInfo implements Parcelable {
    /**
     * Ip
     */
    public int ip;
    private String ipInfo;
    /**
     * Mask
     */
    public int mask;
    /**
     * Mask text
     */
    private String maskInfo;
    /**
     * Gate way
     */
    public int gateWay;
    /**
     * Gate way text
     */
    private String gateWayInfo;
    /**
     * Stream port
     */
    public int streamPort;
    /**
     * Cgi port
     */
    public int cgiPort;
    /**
     * Direct mode
     */
    public int directMode;
    /**
     * The Type.
     */
    public String type;
    /**
     * The Version.
     */
    public String version;
    /**
     * The Uid.
     */
    public String uid;
    /**
     * The OemId.
     */
    public String oemId;
    /**
     * Admin password sha 256
     */
    public int adminPasswordSHA256;
    /**
     * Channel
     */
    public int channel;
    /**
     * Category
     */
    public int category;

    /**
     * Wifi config
     */
    public int wifiConfig;

    /**
     * Wifi config default
     */
    public int wifiConfigDefault;
    /**
     * Wifi config support
     */
    public int wifiConfigSupport;
    /**
     * Ability
     */
    public int ability;
    /**
     * Passed together with ability to DataUtil.getIntState by notShowLanSearchInfo.
     */
    public final int ABILITY_NOT_SHOW_BIT_POSITION = 0x0001;
    /**
     * Release version ext
     */
    public String releaseVersionExt;
    /**
     * Count
     */
    private int count = 0;

    /**
     * Instances from the default constructor start with a cloud type of 1 and a count of 0;
     * parceled instances take whatever values were written.
     */
    private int cloudType = 1;

    public int getCount() {
        return count;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public QvLanSearchInfo() {

    }

    /**
     * Reads in the order writeToParcel writes; ability appears twice in the stream around count,
     * and the second read overwrites the first with the same written value.
     */
    protected QvLanSearchInfo(Parcel in) {
        uid = in.readString();
        oemId = in.readString();
        ip = in.readInt();
        mask = in.readInt();
        gateWay = in.readInt();
        streamPort = in.readInt();
        cgiPort = in.readInt();
        directMode = in.readInt();
        type = in.readString();
        version = in.readString();
        adminPasswordSHA256 = in.readInt();
        channel = in.readInt();
        category = in.readInt();
        wifiConfig = in.readInt();
        wifiConfigDefault = in.readInt();
        wifiConfigSupport = in.readInt();
        ability = in.readInt();
        count = in.readInt();
        ability = in.readInt();
        releaseVersionExt = in.readString();
        ipInfo = in.readString();
        maskInfo = in.readString();
        gateWayInfo = in.readString();
        cloudType = in.readInt();
    }

    public static final Creator<QvLanSearchInfo> CREATOR = new Creator<QvLanSearchInfo>() {
        @Override
        public QvLanSearchInfo createFromParcel(Parcel in) {
            return new QvLanSearchInfo(in);
        }

        @Override
        public QvLanSearchInfo[] newArray(int size) {
            return new QvLanSearchInfo[size];
        }
    };

    private static String ipValueToStr(int ipValue) {
        String ipStr = "";
        ipStr += ipValue & 0xFF;
        ipStr += ".";
        ipStr += (ipValue >> 8) & 0xFF;
        ipStr += ".";
        ipStr += (ipValue >> 16) & 0xFF;
        ipStr += ".";
        ipStr += (ipValue >> 24) & 0xFF;

        return ipStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAbility() {
        return ability;
    }

    public int getAdminPasswordSHA256() {
        return adminPasswordSHA256;
    }

    public int getCategory() {
        return category;
    }

    public int getCgiPort() {
        return cgiPort;
    }

    public int getChannel() {
        return channel;
    }

    public int getDirectMode() {
        return directMode;
    }

    public int getGateWay() {
        return gateWay;
    }

    public String getGateWayInfo() {
        // TextUtils.isEmpty covers both null and "", so either case falls back to formatting the
        // packed gateway int as a dotted string.
        return TextUtils.isEmpty(gateWayInfo) ? ipValueToStr(gateWay) : gateWayInfo;
    }

    public int getIp() {
        return ip;
    }

    public String getIpInfo() {
        // Same fallback as the gateway text: the stored text wins unless it is null or empty.
        return TextUtils.isEmpty(ipInfo) ? ipValueToStr(ip) : ipInfo;
    }

    public int getMask() {
        return mask;
    }

    public String getMaskInfo() {
        // Same fallback as the gateway text, applied to the mask.
        return TextUtils.isEmpty(maskInfo) ? ipValueToStr(mask) : maskInfo;
    }

    public String getOemId() {
        return oemId;
    }

    public String getReleaseVersionExt() {
        return releaseVersionExt;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getVersion() {
        return version;
    }

    public int getWifiConfig() {
        return wifiConfig;
    }

    public int getWifiConfigDefault() {
        return wifiConfigDefault;
    }

    public int getWifiConfigSupport() {
        return wifiConfigSupport;
    }

    /**
     * Not show lan search info boolean.
     *
     * @return the state of the not-show bit in the ability
     */
    public boolean notShowLanSearchInfo() {
        // The result depends only on ability and the mask; how the bit is tested is decided by
        // DataUtil.getIntState.
        return DataUtil.getIntState(ability, ABILITY_NOT_SHOW_BIT_POSITION);
    }

    /**
     * Refills an existing instance using the same read order as the parcel constructor, and it
     * must be kept in step with writeToParcel as well.
     */
    public void readFromParcel(Parcel source) {
        uid = source.readString();
        oemId = source.readString();
        ip = source.readInt();
        mask = source.readInt();
        gateWay = source.readInt();
        streamPort = source.readInt();
        cgiPort = source.readInt();
        directMode = source.readInt();
        type = source.readString();
        version = source.readString();
        adminPasswordSHA256 = source.readInt();
        channel = source.readInt();
        category = source.readInt();
        wifiConfig = source.readInt();
        wifiConfigDefault = source.readInt();
        wifiConfigSupport = source.readInt();
        ability = source.readInt();
        count = source.readInt();
        ability = source.readInt();
        releaseVersionExt = source.readString();
        ipInfo = source.readString();
        maskInfo = source.readString();
        gateWayInfo = source.readString();
        cloudType = source.readInt();
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public void setAdminPasswordSHA256(int adminPasswordSHA256) {
        this.adminPasswordSHA256 = adminPasswordSHA256;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDirectMode(int directMode) {
        this.directMode = directMode;
    }

    public void setGateWay(int gateWay) {
        this.gateWay = gateWay;
    }

    public void setGateWayInfo(String gateWayInfo) {
        this.gateWayInfo = gateWayInfo;
    }

    public void setIp(int ip) {
        this.ip = ip;
    }

    public void setIpInfo(String ipInfo) {
        this.ipInfo = ipInfo;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public void setMaskInfo(String maskInfo) {
        this.maskInfo = maskInfo;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public void setReleaseVersionExt(String releaseVersionExt) {
        this.releaseVersionExt = releaseVersionExt;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWifiConfig(int wifiConfig) {
        this.wifiConfig = wifiConfig;
    }

    public void setWifiConfigDefault(int wifiConfigDefault) {
        this.wifiConfigDefault = wifiConfigDefault;
    }

    public void setWifiConfigSupport(int wifiConfigSupport) {
        this.wifiConfigSupport = wifiConfigSupport;
    }

    @Override
    public String toString() {
        return "QvLanSearchInfo{" +
                "uid='" + uid + '\'' +
                ", oemId='" + oemId + '\'' +
                ", ip=" + ip +
                ", mask=" + mask +
                ", gateWay=" + gateWay +
                ", streamPort=" + streamPort +
                ", cgiPort=" + cgiPort +
                ", directMode=" + directMode +
                ", type='" + type + '\'' +
                ", version='" + version + '\'' +
                ", adminPasswordSHA256=" + adminPasswordSHA256 +
                ", channel=" + channel +
                ", category=" + category +
                ", wifiConfig=" + wifiConfig +
                ", wifiConfigDefault=" + wifiConfigDefault +
                ", wifiConfigSupport=" + wifiConfigSupport +
                ", ability=" + ability +
                ", count=" + count +
                ", ipInfo='" + ipInfo + '\'' +
                ", maskInfo='" + maskInfo + '\'' +
                ", gateWayInfo='" + gateWayInfo + '\'' +
                ", cloudType=" + cloudType +
                ", ability=" + ability +
                ", releaseVersionExt='" + releaseVersionExt + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format both readers expect; ability is written before and after
        // count, and both readers consume both copies.
        dest.writeString(uid);
        dest.writeString(oemId);
        dest.writeInt(ip);
        dest.writeInt(mask);
        dest.writeInt(gateWay);
        dest.writeInt(streamPort);
        dest.writeInt(cgiPort);
        dest.writeInt(directMode);
        dest.writeString(type);
        dest.writeString(version);
        dest.writeInt(adminPasswordSHA256);
        dest.writeInt(channel);
        dest.writeInt(category);
        dest.writeInt(wifiConfig);
        dest.writeInt(wifiConfigDefault);
        dest.writeInt(wifiConfigSupport);
        dest.writeInt(ability);
        dest.writeInt(count);
        dest.writeInt(ability);
        dest.writeString(releaseVersionExt);
        dest.writeString(ipInfo);
        dest.writeString(maskInfo);
        dest.writeString(gateWayInfo);
        dest.writeInt(cloudType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QvLanSearchInfo)) return false;
        QvLanSearchInfo that = (QvLanSearchInfo) o;
        // Compares the text forms through their getters, so an instance with empty ipInfo equals
        // one whose ipInfo holds the dotted form of the same ip. count is not compared, so two
        // results that differ only in count are equal.
        return !(getIp() != that.getIp() ||
                getMask() != that.getMask() ||
                getGateWay() != that.getGateWay() ||
                getStreamPort() != that.getStreamPort() ||
                getCgiPort() != that.getCgiPort() ||
                getDirectMode() != that.getDirectMode() ||
                getAdminPasswordSHA256() != that.getAdminPasswordSHA256() ||
                getChannel() != that.getChannel() ||
                getCategory() != that.getCategory() ||
                getWifiConfig() != that.getWifiConfig() ||
                getWifiConfigDefault() != that.getWifiConfigDefault() ||
                getWifiConfigSupport() != that.getWifiConfigSupport() ||
                getAbility() != that.getAbility() ||
                getCloudType() != that.getCloudType() ||
                !Objects.equals(getUid(), that.getUid()) ||
                !Objects.equals(getOemId(), that.getOemId()) ||
                !Objects.equals(getType(), that.getType()) ||
                !Objects.equals(getVersion(), that.getVersion()) ||
                !Objects.equals(getIpInfo(), that.getIpInfo()) ||
                !Objects.equals(getMaskInfo(), that.getMaskInfo()) ||
                !Objects.equals(getGateWayInfo(), that.getGateWayInfo()) ||
                getAbility() != that.getAbility() ||
                !Objects.equals(getReleaseVersionExt(), that.getReleaseVersionExt()));
    }

    @Override
    public int hashCode() {
        // Leaves out releaseVersionExt and count; since every value hashed here is also compared
        // in equals, equal objects still produce equal hashes.
        return Objects.hash(getUid(), getOemId(), getIp(), getMask(), getGateWay(), getStreamPort(), getCgiPort(), getDirectMode(), getType(), getVersion(),
                getAdminPasswordSHA256(), getChannel(), getCategory(), getWifiConfig(), getWifiConfigDefault(), getWifiConfigSupport(), getAbility(), getIpInfo(), getMaskInfo(),
                getGateWayInfo(), getCloudType());
    }
}
