/*
 * Holds one device-share invitation and the permissions granted with it, and passes it between
 * Android components as a Parcelable. The invite constructors copy the page URL, code, owner and
 * expiry from a QvShareInviteInfo, and setters fill the other fields. Permissions live in
 * powersMap, keyed by numeric code strings. setPowers parses a comma-separated code string into
 * the map, the four single-permission setters edit one entry each, and getPowers turns the map
 * back into a string unless the all-permission flag overrides it. writeToParcel, the Parcel
 * constructor and readFromParcel must keep the same field order, because a Parcel is read back by
 * position.
 */
package com.taltalia.eye.share.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.qvlib.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceShareInfo implements Parcelable {

    public static final String NAME = "device_share_info";

    public static final String FROM_MSG_INVITE = "MsgInvite";
    public static final String FROM_QR_INVITE = "QrInvite";

    public static final String URL_KEY_SHARE_MODE = "ShareMode";

    private static final String VIDEO_PREVIEW = "1"; //视频预览
    private static final String VIDEO_PLAYBACK = "3"; //视频回放
    private static final String ALARM_PUSH = "4"; //报警推送
    private static final String UNLOCK = "1001";
    private static final String REMOTE_CONFIG = "15";

    private String uid;
    private String oemId;
    private String from;
    private String appVersion;
    private String ownerId;
    private int type;
    private String shareCode;
    private String url;

    private String name;
    private String expireTime;
    private String expireMinutes;
    private int count;
    private int limits;
    private String id;

    /**
     * Maps a permission code to its granted flag; an absent key and a false value both count as
     * not granted in every getter and in getPowers. Only setPowers and the four single setters
     * fill it, so the remote config code can be set only through setPowers.
     */
    private Map<String, Boolean> powersMap = new HashMap<>();

    public DeviceShareInfo() { }

    /**
     * Copies only the invite fields, with uid supplied separately; type, permissions, shareMode
     * and the rest keep their defaults until set.
     */
    public DeviceShareInfo(String uid, QvShareInviteInfo invite) {
        this.uid = uid;
        url = invite.getInvitePage();
        shareCode = invite.getInviteCode();
        ownerId = invite.getOwnerId();
        expireMinutes = invite.getExpireMinutes();
    }

    /**
     * Same as the two-argument constructor but also sets shareMode; the other one leaves it null,
     * which getShareMode later turns into an empty string.
     */
    public DeviceShareInfo(String uid, QvShareInviteInfo invite, String shareMode) {
        this.uid = uid;
        url = invite.getInvitePage();
        shareCode = invite.getInviteCode();
        ownerId = invite.getOwnerId();
        expireMinutes = invite.getExpireMinutes();
        this.shareMode = shareMode;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one place without the others shifts every later read.
     */
    protected DeviceShareInfo(Parcel in) {
        uid = in.readString();
        oemId = in.readString();
        from = in.readString();
        appVersion = in.readString();
        ownerId = in.readString();
        type = in.readInt();
        shareCode = in.readString();
        url = in.readString();
        name = in.readString();
        expireTime = in.readString();
        expireMinutes = in.readString();
        count = in.readInt();
        limits = in.readInt();
        id = in.readString();
        // The map arrives as a count followed by that many key/value pairs; each value is read
        // with readValue because writeToParcel wrote it with writeValue, which also lets a null
        // Boolean come through.
        int size = in.readInt();
        powersMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            Boolean value = (Boolean) in.readValue(Boolean.class.getClassLoader());
            powersMap.put(key, value);
        }
        // The flag was written as a single byte of 1 or 0, so any nonzero byte reads as true.
        isAllPermission = in.readByte() != 0;
        shareMode = in.readString();
    }

    /**
     * Required by Parcelable so the framework can rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<DeviceShareInfo> CREATOR = new Creator<DeviceShareInfo>() {
        @Override
        public DeviceShareInfo createFromParcel(Parcel in) {
            return new DeviceShareInfo(in);
        }

        @Override
        public DeviceShareInfo[] newArray(int size) {
            return new DeviceShareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getCount() {
        return count;
    }

    public String getExpireMinutes() {
        return expireMinutes;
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
        // The null check comes first because unboxing a missing key would throw a
        // NullPointerException; the other permission getters and getPowers use the same pattern.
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

    public String getPowers() {
        // When the all-permission flag is set, the map is ignored and this fixed list is returned,
        // so the single-permission setters have no effect on the result.
        if (isAllPermission) {
            return "0,1,2,3,4,5,9999";
        }

        // Codes are appended in a fixed order (preview, playback, alarm, unlock, remote config),
        // with a comma only before entries that are not first. Example: preview and alarm granted
        // with playback false gives "1,4"; nothing granted gives an empty string.
        StringBuilder builder = new StringBuilder();

        if (powersMap.get(VIDEO_PREVIEW) != null && powersMap.get(VIDEO_PREVIEW)) {
            builder.append(VIDEO_PREVIEW);
        }

        if (powersMap.get(VIDEO_PLAYBACK) != null && powersMap.get(VIDEO_PLAYBACK)) {
            if (builder.length() > 0) builder.append(",");
            builder.append(VIDEO_PLAYBACK);
        }

        if (powersMap.get(ALARM_PUSH) != null && powersMap.get(ALARM_PUSH)) {
            if (builder.length() > 0) builder.append(",");
            builder.append(ALARM_PUSH);
        }

        if (powersMap.get(UNLOCK) != null && powersMap.get(UNLOCK)) {
            if (builder.length() > 0) builder.append(",");
            builder.append(UNLOCK);
        }

        if (powersMap.get(REMOTE_CONFIG) != null && powersMap.get(REMOTE_CONFIG)) {
            if (builder.length() > 0) builder.append(",");
            builder.append(REMOTE_CONFIG);
        }

        LogUtil.i("getPowers: " + builder.toString());
        return builder.toString();
    }

    public String getShareCode() {
        return shareCode;
    }

    private String shareMode;

    public String getShareMode() {
        // Replaces a null mode with an empty string and stores it, so callers never get null and a
        // later writeToParcel writes the empty string.
        if (shareMode == null) {
            shareMode = "";
        }
        return shareMode;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    private boolean isAllPermission;

    public boolean isAllPermission() {
        return isAllPermission;
    }

    /**
     * Overwrites this instance from a Parcel, using the same field order as the Parcel constructor
     * and writeToParcel; powersMap is replaced by a new map rather than cleared.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readString();
        oemId = in.readString();
        from = in.readString();
        appVersion = in.readString();
        ownerId = in.readString();
        type = in.readInt();
        shareCode = in.readString();
        url = in.readString();
        name = in.readString();
        expireTime = in.readString();
        expireMinutes = in.readString();
        count = in.readInt();
        limits = in.readInt();
        id = in.readString();
        int size = in.readInt();
        powersMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            Boolean value = (Boolean) in.readValue(Boolean.class.getClassLoader());
            powersMap.put(key, value);
        }
        isAllPermission = in.readByte() != 0;
        shareMode = in.readString();
    }

    public void setAllPermission(boolean allPermission) {
        isAllPermission = allPermission;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpireMinutes(String expireMinutes) {
        this.expireMinutes = expireMinutes;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimits(int limits) {
        this.limits = limits;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPermissionAlarm(boolean permissionAlarm) {
        powersMap.put(ALARM_PUSH, permissionAlarm);
    }

    public void setPermissionPlayback(boolean permissionPlayback) {
        powersMap.put(VIDEO_PLAYBACK, permissionPlayback);
    }

    public void setPermissionPreview(boolean permissionPreview) {
        powersMap.put(VIDEO_PREVIEW, permissionPreview);
    }

    public void setPermissionUnlock(boolean permissionUnlock) {
        powersMap.put(UNLOCK, permissionUnlock);
    }

    /**
     * Clears first, so codes absent from the new string are dropped. A null or empty string leaves
     * no permissions. The preview code must match a whole comma-separated code; the other codes
     * are tested by contains().
     */
    public void setPowers(String powers) {
        powersMap.clear();
        if (TextUtils.isEmpty(powers)) return;
        // Worked example: for "3,1001" the parts are "3" and "1001", and neither equals "1", so
        // preview stays unset. Playback and unlock are set, while alarm and remote config are not,
        // because "4" and "15" do not occur in the string.
        if (hasCode(powers, VIDEO_PREVIEW)) {
            powersMap.put(VIDEO_PREVIEW, true);
        }
        if (powers.contains(VIDEO_PLAYBACK)) {
            powersMap.put(VIDEO_PLAYBACK, true);
        }
        if (powers.contains(ALARM_PUSH)) {
            powersMap.put(ALARM_PUSH, true);
        }
        if (powers.contains(UNLOCK)) {
            powersMap.put(UNLOCK, true);
        }
        if (powers.contains(REMOTE_CONFIG)) {
            powersMap.put(REMOTE_CONFIG, true);
        }
    }

    /**
     * Splits on commas and compares each trimmed part with the code as a whole, so " 1" matches
     * "1" but "1001" does not.
     */
    private static boolean hasCode(String powers, String code) {
        for (String part : powers.split(",")) {
            if (part.trim().equals(code)) return true;
        }
        return false;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Lists every field except shareMode.
     */
    @Override
    public String toString() {
        return "DeviceShareInfo{" +
                "uid='" + uid + '\'' +
                ", oemId='" + oemId + '\'' +
                ", from='" + from + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", type=" + type +
                ", shareCode='" + shareCode + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", expireMinutes='" + expireMinutes + '\'' +
                ", count=" + count +
                ", limits=" + limits +
                ", id='" + id + '\'' +
                ", powersMap=" + powersMap +
                ", isAllPermission=" + isAllPermission +
                '}';
    }

    /**
     * Writes the map as its size followed by each key and value in the map's iteration order, then
     * the all-permission flag as one byte, then shareMode; both readers depend on this exact
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(oemId);
        dest.writeString(from);
        dest.writeString(appVersion);
        dest.writeString(ownerId);
        dest.writeInt(type);
        dest.writeString(shareCode);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(expireTime);
        dest.writeString(expireMinutes);
        dest.writeInt(count);
        dest.writeInt(limits);
        dest.writeString(id);
        dest.writeInt(powersMap.size());
        for (Map.Entry<String, Boolean> entry : powersMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
        dest.writeByte((byte) (isAllPermission ? 1 : 0));
        dest.writeString(shareMode);
    }
}
