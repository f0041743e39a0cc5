/*
 * Holds the details of one device share, such as ids, share code, link, expiry, counts and a set
 * of granted permissions, and moves them between Android components as a Parcelable. Permissions
 * live in powersMap, keyed by four fixed code strings. The single-permission getters and setters
 * each touch one key, while getPowers and setPowers convert the whole map to and from a
 * comma-separated code list. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them, ending with the map size followed by key/value pairs.
 */
package com.taltalia.publico.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.taltalia.publico.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Device share information parcelable class.
 */
public class QvDeviceShareInfo implements Parcelable {

    /**
     * Uid
     */
    private String uid;

    /**
     * What oem id
     */
    private String oemId;

    /**
     * From where
     */
    private String from;

    /**
     * What app version
     */
    private String appVersion;

    private String ownerId;

    /**
     * share code
     */
    private String shareCode;

    /**
     * url
     */
    private String url;

    /**
     * Name
     */
    private String name;

    /**
     * When the expire time
     */
    private String expireTime;

    /**
     * Count
     */
    private int count;

    /**
     *Limit
     */
    private int limits;

    /**
     *Id
     */
    private String id;

    /**
     * Power
     */
    private Map<String, Boolean> powersMap = new HashMap<>();

    /**
     * Name
     */
    public static final String NAME = "device_share_info";

    /**
     * Values meant for the from field; nothing in this class checks from against them.
     */
    public static final String FROM_QR_INVITE = "QrInvite";

    public static final String FROM_MSG_INVITE = "MsgInvite";
    /**
     * The four permission codes below are both the keys of powersMap and the tokens of the string
     * that getPowers builds and setPowers parses.
     */
    private static final String VIDEO_PREVIEW = "1";
    private static final String VIDEO_PLAYBACK = "3";
    private static final String ALARM_PUSH = "4";
    private static final String UNLOCK = "1001";
    /**
     * A new instance has an empty powersMap, so every permission getter returns false and
     * getPowers returns an empty string until a setter or setPowers runs.
     */
    public QvDeviceShareInfo() {

    }

    /**
     * Mirrors writeToParcel field by field; adding, removing or reordering a field in one method
     * without the other shifts every later read.
     */
    protected QvDeviceShareInfo(Parcel in) {
        uid = in.readString();
        oemId = in.readString();
        from = in.readString();
        appVersion = in.readString();
        ownerId = in.readString();
        shareCode = in.readString();
        url = in.readString();
        name = in.readString();
        expireTime = in.readString();
        count = in.readInt();
        limits = in.readInt();
        id = in.readString();
        // The map travels as a count followed by that many key/value pairs, so the size must be
        // read before the loop.
        int size = in.readInt();
        powersMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // Values were written with writeValue, so they come back as Boolean objects and a null
            // value is kept as null.
            Boolean value = (Boolean) in.readValue(Boolean.class.getClassLoader());
            powersMap.put(key, value);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(oemId);
        dest.writeString(from);
        dest.writeString(appVersion);
        dest.writeString(ownerId);
        dest.writeString(shareCode);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(expireTime);
        dest.writeInt(count);
        dest.writeInt(limits);
        dest.writeString(id);
        // The size prefix tells the reader how many pairs follow; the order of entries follows
        // HashMap iteration and does not matter to the reader.
        dest.writeInt(powersMap.size());
        for (Map.Entry<String, Boolean> entry : powersMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getCount() {
        return count;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public int getLimits() {
        return limits;
    }

    public String getName() {
        return name;
    }

    public String getOemId() {
        return oemId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public boolean getPermissionAlarm() {
        // The null check comes first because unboxing the null of a missing key would throw; an
        // absent key counts as not granted, and the other three permission getters follow the same
        // rule.
        return powersMap.get(ALARM_PUSH) != null && powersMap.get(ALARM_PUSH);
    }

    public boolean getPermissionPlayback() {
        return powersMap.get(VIDEO_PLAYBACK) != null && powersMap.get(VIDEO_PLAYBACK);
    }

    public boolean getPermissionPreview() {
        return powersMap.get(VIDEO_PREVIEW) != null && powersMap.get(VIDEO_PREVIEW);
    }

    public boolean getPermissionUnlock() {
        return powersMap.get(UNLOCK) != null && powersMap.get(UNLOCK);
    }

    /**
     * Gets the power.
     *
     * @return the power
     */
    public String getPowers() {
        // Builds the list in a fixed order (preview, playback, alarm, unlock) and adds a comma
        // only once something is already in the builder. For example, with preview and unlock
        // granted the result is "1,1001" whatever order they were set in, and with no grants it is
        // an empty string.
        StringBuilder builder = new StringBuilder();
        if (powersMap.get(VIDEO_PREVIEW) != null && powersMap.get(VIDEO_PREVIEW)) {
            builder.append(VIDEO_PREVIEW);
        }
        if (powersMap.get(VIDEO_PLAYBACK) != null && powersMap.get(VIDEO_PLAYBACK)) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(VIDEO_PLAYBACK);
        }
        if (powersMap.get(ALARM_PUSH) != null && powersMap.get(ALARM_PUSH)) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(ALARM_PUSH);
        }
        if (powersMap.get(UNLOCK) != null && powersMap.get(UNLOCK)) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(UNLOCK);
        }
        LogUtil.i("getPowers: " + builder.toString());
        return builder.toString();
    }

    /**
     * Gets the share code.
     *
     * @return the share code
     */
    public String getShareCode() {
        return shareCode;
    }

    /**
     * Gets the uid.
     *
     * @return the uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * Gets the url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the app version.
     *
     * @param appVersion the app version
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Sets the count.
     *
     * @param count the count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Sets the expire time.
     *
     * @param expireTime the expire time
     */
    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Sets the from.
     *
     * @param from the from
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Sets the id.
     *
     * @param id the id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the limits.
     *
     * @param limits the limits
     */
    public void setLimits(int limits) {
        this.limits = limits;
    }

    /**
     * Sets the name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the oem id.
     *
     * @param oemId the oem id
     */
    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    /**
     * Sets the owner id.
     *
     * @param ownerId the owner id
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Stores false explicitly rather than removing the key; getPowers and the getters treat false
     * and absent alike, but the entry still travels in the parcel and shows in toString.
     */
    public void setPermissionAlarm(boolean having) {
        powersMap.put(ALARM_PUSH, having);
    }

    public void setPermissionPlayback(boolean having) {
        powersMap.put(VIDEO_PLAYBACK, having);
    }

    public void setPermissionPreview(boolean having) {
        powersMap.put(VIDEO_PREVIEW, having);
    }

    public void setPermissionUnlock(boolean having) {
        powersMap.put(UNLOCK, having);
    }

    /**
     * Sets the power.
     *
     * @param power the power
     */
    public void setPowers(String power) {
        // The map is cleared first, so a null or empty string revokes every permission.
        powersMap.clear();
        if (!TextUtils.isEmpty(power)) {
            // The string is split on commas and each code is matched as a whole token.
            for (String code : power.split(",")) {
                code = code.trim();
                // Tokens are compared after trimming, and unknown ones are dropped, so " 3, 4,9"
                // grants playback and alarm only; every kept code is stored as true.
                if (VIDEO_PREVIEW.equals(code) || VIDEO_PLAYBACK.equals(code)
                        || ALARM_PUSH.equals(code) || UNLOCK.equals(code)) {
                    powersMap.put(code, true);
                }
            }
        }
    }

    /**
     * Sets the share code.
     *
     * @param shareCode the share code
     */
    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    /**
     * Sets the uid.
     *
     * @param uid the uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Sets the url.
     *
     * @param url the url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DeviceShareInfo{" +
                "uid='" + uid + '\'' +
                ", oemId='" + oemId + '\'' +
                ", from='" + from + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", shareCode='" + shareCode + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", count=" + count +
                ", limits=" + limits +
                ", id='" + id + '\'' +
                ", powersMap=" + powersMap +
                '}';
    }

    /**
     * Rebuilds instances from a parcel by delegating to the parcel constructor, so it depends on
     * the same field order.
     */
    public static final Creator<QvDeviceShareInfo> CREATOR = new Creator<QvDeviceShareInfo>() {
        @Override
        public QvDeviceShareInfo createFromParcel(Parcel in) {
            return new QvDeviceShareInfo(in);
        }

        @Override
        public QvDeviceShareInfo[] newArray(int size) {
            return new QvDeviceShareInfo[size];
        }
    };
}
