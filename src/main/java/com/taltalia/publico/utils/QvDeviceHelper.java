/*
 * One shared helper that works out a device's model and protocol from its type names and cloud
 * type. It builds channel lists and attachment info from stored values or from a device's JSON or
 * XML answer, sorting each sub device by its type name. It also checks the stored channel count
 * against the device and tells the registered players of a device when its port or key changes.
 * Those players are kept in one list that is shared by every caller of getInstance.
 */
package com.taltalia.publico.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.DevDynamicPwdResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

/**
 * Works out a device's model and protocol, its channel list and attachment info, checks its
 * parameters against the device itself and tells the open players when a device changes.
 */
public class QvDeviceHelper {

    /**
     * The model and protocol worked out for a device; see QvDevice.DEVICE_MODEL_XX and
     * QvDevice.PROTOCOL_TYPE_XX.
     */
    public static class DeviceModelInfo {
        private final int model;
        private final int protocolType;

        public DeviceModelInfo(int model, int protocolType) {
            this.model = model;
            this.protocolType = protocolType;
        }

        public int getModel() {
            return model;
        }

        public int getProtocolType() {
            return protocolType;
        }
    }

    /**
     * Copy-on-write, so the loops below can run while players register or unregister from other
     * threads.
     */
    private final List<QvPlayerCore> deviceInfoChangeListeners = new CopyOnWriteArrayList<>();

    private QvDeviceHelper() {
    }

    /**
     * The holder class is loaded on first use, so the single instance is created lazily, and class
     * initialisation makes that thread-safe.
     */
    public static QvDeviceHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvDeviceHelper instance = new QvDeviceHelper();
    }

    public void addDeviceInfoChangeListener(QvPlayerCore playerCore) {
        // The contains check keeps each player in the list once, so it is told of a change only
        // once.
        if (playerCore != null && !deviceInfoChangeListeners.contains(playerCore)) {
            deviceInfoChangeListeners.add(playerCore);
        }
    }

    public void removeDeviceInfoChangeListener(QvPlayerCore playerCore) {
        deviceInfoChangeListeners.remove(playerCore);
    }

    /**
     * The device's port was reset: every player open on it reconnects.
     */
    public void onDevicePortReset(String uid) {
        // Players are matched on getCid against the device uid; all matching players are told, not
        // just the first.
        for (QvPlayerCore playerCore : deviceInfoChangeListeners) {
            if (playerCore.getCid().equals(uid)) {
                playerCore.onDevicePortReset();
            }
        }
    }

    /**
     * The device's key or password changed: every player open on it is told.
     */
    public void updateDeviceInfo(String uid) {
        // Unlike onDevicePortReset, an empty uid returns at once; a match then gets the same
        // onDevicePortReset call.
        if (TextUtils.isEmpty(uid)) return;
        for (QvPlayerCore playerCore : deviceInfoChangeListeners) {
            if (playerCore.getCid().equals(uid)) {
                playerCore.onDevicePortReset();
            }
        }
    }

    /**
     * A share link of another OEM is filtered out when OEM filtering is on.
     */
    public boolean isFilterDevice(String oemId) {
        // A null flag counts as off, so nothing is filtered until the flag is set to true.
        if (SDKVariates.isFilterOemDevice == null || !SDKVariates.isFilterOemDevice) return false;
        // With no OEM id on either side nothing is filtered; otherwise only a differing id is
        // filtered, e.g. OEM_ID "A" and oemId "B" gives true.
        if (TextUtils.isEmpty(oemId) || TextUtils.isEmpty(SDKVariates.OEM_ID)) return false;
        return !SDKVariates.OEM_ID.equals(oemId);
    }

    public DeviceModelInfo getDeviceModel(String type, String transparentBaseData, boolean isHsCloudDevice, int channelNum, String deviceType) {
        // The boolean form maps true to CLOUD_TYPE_HS and false to 0, which gives protocol 1 in
        // the overload below.
        return getDeviceModel(type, transparentBaseData, isHsCloudDevice ? QvDevice.CLOUD_TYPE_HS : 0, channelNum, deviceType);
    }

    /**
     * The model follows the type names the cloud gives (door phone, IoT); every other device is a VSU
     * (an IPC is a one-channel VSU, see isIpcDevice); HS cloud devices speak the second (CGI) protocol.
     */
    public DeviceModelInfo getDeviceModel(String type, String transparentBaseData, int cloudType, int channelNum, String deviceType) {
        // Both names are joined and upper-cased with Locale.ROOT, so the matching below does not
        // depend on the phone's language. For example, type "ipc" and deviceType "DoorBell" give
        // "IPC DOORBELL".
        String name = ((type == null ? "" : type) + " " + (deviceType == null ? "" : deviceType)).toUpperCase(Locale.ROOT);
        int model;
        // The door test comes first, so "IPC DOORBELL" is a VDP and a name holding both "VDP" and
        // "IOT" is a VDP as well.
        if (name.contains("VDP") || name.contains("DOOR")) {
            model = QvDevice.DEVICE_MODEL_VDP;
        } else if (name.contains("IOT")) {
            model = QvDevice.DEVICE_MODEL_IOT;
        } else {
            model = QvDevice.DEVICE_MODEL_VSU;
        }
        // Only the HS cloud type selects the second protocol; every other cloud type, 0 included,
        // gives protocol 1.
        int protocolType = cloudType == QvDevice.CLOUD_TYPE_HS ? QvDevice.PROTOCOL_TYPE_2 : QvDevice.PROTOCOL_TYPE_1;
        return new DeviceModelInfo(model, protocolType);
    }

    public void setDeviceModelInfo(QvDevice device) {
        if (device == null) return;
        // The device's own model string is passed as deviceType, so a model name holding "DOOR" or
        // "IOT" changes the result.
        DeviceModelInfo info = getDeviceModel(device.getType(), device.getTransparentBasedata(), device.getCloudType(),
                device.getChannelNum(), device.getModel());
        device.setDeviceModel(info.getModel());
        device.setProtocolType(info.getProtocolType());
    }

    /**
     * An HS device's dynamic password carries its login as JSON
     * ({"username", "password", "channelNum", "model", "ability"}); a plain value is the password.
     */
    public void setHsDeviceInfoFromDynamicPassword(QvDevice device, String dynamicPwd) {
        if (device == null || TextUtils.isEmpty(dynamicPwd)) return;
        // Surrounding blanks are removed before the "{" test, so " {...}" is still read as JSON.
        String value = dynamicPwd.trim();
        if (!value.startsWith("{")) {
            device.setPassword(value);
            return;
        }
        try {
            // Only the keys present are copied. {"username":"u","password":"p"} sets those two and
            // leaves the channel count, model and ability as they were.
            JsonObject json = new Gson().fromJson(value, JsonObject.class);
            if (json.has("username")) device.setUsername(json.get("username").getAsString());
            if (json.has("password")) device.setPassword(json.get("password").getAsString());
            // A non-numeric channelNum throws here after username and password may already be set;
            // the catch then makes the whole JSON text the password.
            if (json.has("channelNum")) device.setChannelNum(json.get("channelNum").getAsInt());
            if (json.has("model")) device.setModel(json.get("model").getAsString());
            if (json.has("ability")) device.setTransparentBasedata(json.get("ability").getAsString());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            // Any parse or conversion failure falls back to treating the whole trimmed text as the
            // password.
            device.setPassword(value);
        }
    }

    /**
     * Channels 1..channelNum, named after the channel number.
     */
    public List<QvDevice.Channel> generateChannelInfo(QvDevice device) {
        List<QvDevice.Channel> list = new ArrayList<>();
        // A null device or a count of 0 or less gives an empty list; a count of 3 gives channels
        // 1, 2 and 3 named "1", "2" and "3".
        int channelNum = device == null ? 0 : device.getChannelNum();
        for (int i = 1; i <= channelNum; i++) {
            list.add(new QvDevice.Channel(i, String.valueOf(i)));
        }
        return list;
    }

    /**
     * Attachment info built from what is stored for the device: one video channel per channel.
     */
    public QvDeviceAttachmentInfo generateDeviceAttachmentInfo(QvDevice device) {
        if (device == null) return null;
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        info.setUid(device.getUmid());
        // Marked as not coming from the cloud, since it is built only from the stored channel
        // count.
        info.setFormService(false);
        QvDeviceAttachmentInfo.Profile profile = new QvDeviceAttachmentInfo.Profile();
        profile.setTotalChannelNum(device.getChannelNum());
        profile.setCamNum(device.getChannelNum());
        info.setProfile(profile);
        // Only the channel list is filled here; the other sub device lists that newInfo creates
        // are not set.
        List<QvDeviceAttachmentInfo.Channel> channels = new ArrayList<>();
        for (int i = 1; i <= device.getChannelNum(); i++) {
            channels.add(newChannel(device.getUmid(), String.valueOf(i), i));
        }
        info.setChannelList(channels);
        return info;
    }

    private static QvDeviceAttachmentInfo.Channel newChannel(String parentCode, String name, int id) {
        QvDeviceAttachmentInfo.Channel channel = new QvDeviceAttachmentInfo.Channel();
        channel.setParentCode(parentCode);
        // Codes are the device uid plus "_" and the 1-based channel number, e.g. a uid of "X" with
        // channel 2 gives "X_2".
        channel.setCode(parentCode + "_" + id);
        channel.setName(name);
        channel.setId(id);
        channel.setEnable(true);
        channel.setVideo(true);
        return channel;
    }

    /**
     * Sorts one sub device into the list its type names.
     */
    private static void addSubDevice(QvDeviceAttachmentInfo info, String parentCode, String devId, String name,
                                     String type, int channel, int status) {
        // Matching is on lower-cased substrings in the order below, so "Alarm Switch" becomes an
        // alarm, and any type holding "lock" is a lock even if it also says "light".
        String kind = type == null ? "" : type.toLowerCase(Locale.ROOT);
        QvDeviceAttachmentInfo.SubDevice subDevice;
        // A lock on one of the answer's channels is that channel's lock, numbered in its order there.
        QvDeviceAttachmentInfo.Channel owner = kind.contains("lock") ? info.getChannel(channel) : null;
        // owner comes from info.getChannel for the sub device's channel number; when it gives
        // null, the lock is stored in the device-level lock list instead.
        if (owner != null) {
            subDevice = new QvDeviceAttachmentInfo.Lock();
            subDevice.setType(1);
            if (owner.getLockList() == null) owner.setLockList(new ArrayList<>());
            owner.getLockList().add((QvDeviceAttachmentInfo.Lock) subDevice);
        } else if (kind.contains("lock")) {
            subDevice = new QvDeviceAttachmentInfo.Lock();
            subDevice.setType(1);
            info.getLockList().add((QvDeviceAttachmentInfo.Lock) subDevice);
        } else if (kind.contains("light")) {
            subDevice = new QvDeviceAttachmentInfo.SmartLight();
            subDevice.setType(5);
            info.getSmartLightList().add((QvDeviceAttachmentInfo.SmartLight) subDevice);
        } else if (kind.contains("elevator")) {
            subDevice = new QvDeviceAttachmentInfo.Elevator();
            subDevice.setType(2);
            info.getElevatorList().add((QvDeviceAttachmentInfo.Elevator) subDevice);
        } else if (kind.contains("alarm")) {
            subDevice = new QvDeviceAttachmentInfo.AlarmInfo();
            subDevice.setType(3);
            info.getAlarmInfoList().add((QvDeviceAttachmentInfo.AlarmInfo) subDevice);
        } else if (kind.contains("switch")) {
            subDevice = new QvDeviceAttachmentInfo.SmartSwitch();
            subDevice.setType(4);
            info.getSmartSwitchList().add((QvDeviceAttachmentInfo.SmartSwitch) subDevice);
        } else {
            // Any type that matches none of the names, an empty one included, is taken as a video
            // channel.
            QvDeviceAttachmentInfo.Channel ch = new QvDeviceAttachmentInfo.Channel();
            ch.setVideo(true);
            subDevice = ch;
            info.getChannelList().add(ch);
        }
        subDevice.setParentCode(parentCode);
        // A sub device with no devId gets the parent code plus "_" plus its channel number as its
        // code.
        subDevice.setCode(TextUtils.isEmpty(devId) ? parentCode + "_" + channel : devId);
        subDevice.setName(name);
        // A channel's lock takes its 1-based place in that channel's lock list, because it was
        // added before this line; the second lock on a channel gets id 2. Every other sub device
        // takes its channel number.
        subDevice.setId(owner != null ? owner.getLockList().size() : channel);
        // Any non-zero status counts as enabled.
        subDevice.setEnable(status != 0);
    }

    /**
     * All six lists start empty, so addSubDevice can add to them without null checks; only the
     * per-channel lock lists are created on demand.
     */
    private static QvDeviceAttachmentInfo newInfo(boolean fromService) {
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        info.setFormService(fromService);
        info.setChannelList(new ArrayList<>());
        info.setElevatorList(new ArrayList<>());
        info.setAlarmInfoList(new ArrayList<>());
        info.setSmartSwitchList(new ArrayList<>());
        info.setLockList(new ArrayList<>());
        info.setSmartLightList(new ArrayList<>());
        return info;
    }

    /**
     * Attachment info from the JSON sub device list (from the cloud when fromService is set, else
     * from the device).
     */
    public QvDeviceAttachmentInfo getAttachmentInfo(GetSubDeviceListResp.ContentBean content, boolean fromService) {
        QvDeviceAttachmentInfo info = newInfo(fromService);
        // A null content gives empty lists and no profile, unlike getDeviceAttachmentInfoEx, which
        // always sets one.
        if (content == null) return info;
        QvDeviceAttachmentInfo.Profile profile = new QvDeviceAttachmentInfo.Profile();
        info.setProfile(profile);
        if (content.getSubdevlist() != null) {
            for (GetSubDeviceListResp.ContentBean.SubdevlistBean item : content.getSubdevlist()) {
                // The parent code is read from info, which newInfo does not give a uid.
                addSubDevice(info, info.getUid(), item.getDevId(), item.getName(), item.getType(), item.getChannel(), item.getStatus());
            }
        }
        // Both counts are the number of sub devices that ended up as video channels, so they are 0
        // when every entry is a lock, light or other typed device.
        profile.setTotalChannelNum(info.getChannelList().size());
        profile.setCamNum(info.getChannelList().size());
        return info;
    }

    /**
     * Attachment info from the device's XML answer.
     */
    public QvDeviceAttachmentInfo getDeviceAttachmentInfoEx(GetDeviceAttachmentResp.Body body) {
        QvDeviceAttachmentInfo info = newInfo(false);
        // The profile is set before the content check, so even an empty answer carries one with
        // zero counts.
        QvDeviceAttachmentInfo.Profile profile = new QvDeviceAttachmentInfo.Profile();
        info.setProfile(profile);
        GetDeviceAttachmentResp.Content content = body == null ? null : body.getContent();
        if (content == null) return info;
        if (content.getSubDevList() != null) {
            for (GetDeviceAttachmentResp.SubDev item : content.getSubDevList()) {
                // Sub devices of the XML answer get a null parent code.
                addSubDevice(info, null, item.getDevId(), item.getName(), item.getType(), item.getChannel(), item.getStatus());
            }
        }
        GetDeviceAttachmentResp.Profile respProfile = content.getProfile();
        int channelNum = info.getChannelList().size();
        // The answer's counts are used when positive; otherwise the number of video channels built
        // above is used. For example, totalChannelNum 0 with two video entries gives 2.
        profile.setTotalChannelNum(respProfile != null && respProfile.getTotalChannelNum() > 0 ? respProfile.getTotalChannelNum() : channelNum);
        profile.setCamNum(respProfile != null && respProfile.getCamNum() > 0 ? respProfile.getCamNum() : channelNum);
        // The CCTV count is copied as given, zero included.
        if (respProfile != null) profile.setCctvNum(respProfile.getCctvNum());
        return info;
    }

    /**
     * The device's XML answer as attachment info; a device error becomes the stream's error
     * with the code as message.
     */
    public Observable<QvDeviceAttachmentInfo> getDeviceAttachmentInfo(GetDeviceAttachmentResp resp) {
        if (resp == null || resp.getBody() == null) {
            // A missing answer or body is reported as code -1. The code is the message, so
            // EmitterUtils.getCode reads it back as -1.
            return Observable.error(new Exception(String.valueOf(-1)));
        }
        if (resp.getBody().getError() != 0) {
            // A non-zero device error, say 5, becomes an Exception whose message is "5", which
            // getCode parses back to 5.
            return Observable.error(new Exception(String.valueOf(resp.getBody().getError())));
        }
        return Observable.just(getDeviceAttachmentInfoEx(resp.getBody()));
    }

    /**
     * A new dynamic password carries the share permissions: they are put on the stored device's
     * sub devices.
     */
    public void updateAttachmentInfo(DevDynamicPwdResp resp) {
        if (resp == null || resp.getContent() == null) return;
        DevDynamicPwdResp.Content content = resp.getContent();
        // Only a device already held by QvVariates under the answer's device id is updated; an
        // unknown id or a device without attachment info is ignored.
        QvDevice device = QvVariates.getDirectDevice(content.getDeviceid());
        if (device == null || device.getQvDeviceAttachmentInfo() == null) return;
        // The same powers, periods and weekdays are put on every sub device, with no matching by
        // type or channel.
        for (QvDeviceAttachmentInfo.SubDevice subDevice : device.getQvDeviceAttachmentInfo().getAllSubDevice()) {
            subDevice.setPowers(content.getPowers());
            subDevice.setPeriods(content.getPeriods());
            subDevice.setWeekdays(content.getWeekdays());
        }
    }

    /**
     * The channel count read from the device itself.
     */
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        if (device == null) {
            // A null device is reported to the listener at once as code -1, without asking the
            // device.
            listener.onResult(new QvResult<>(-1));
            return;
        }
        QvDeviceApi.getInstance().getChannelNum(device, listener);
    }

    public void getChannelNum(String uid, LoadListener<Integer> listener) {
        getChannelNum(QvVariates.getDirectDevice(uid), listener);
    }

    /**
     * Reads the channel count from the device and, when it differs from the stored one, rebuilds
     * the channel list and the model from it. The device is reported on success.
     */
    public void correctDeviceParam(QvDevice device, LoadListener<QvDevice> listener) {
        // The result arrives through the listener, so the correction below runs whenever
        // QvDeviceApi answers, not before this method returns.
        getChannelNum(device, result -> {
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            Integer channelNum = result.getResult();
            // The Integer is unboxed for the comparison, so equal counts skip the rebuild. Only a
            // positive count that differs causes one; for example, a stored 4 and a reported 8
            // gives channels 1 to 8.
            if (channelNum != null && channelNum > 0 && channelNum != device.getChannelNum()) {
                device.setChannelNum(channelNum);
                // The count is set first because generateChannelInfo reads it from the device; the
                // model is then worked out again with the new count.
                device.setChannelList(generateChannelInfo(device));
                setDeviceModelInfo(device);
            }
            listener.onResult(new QvResult<>(device));
        });
    }
}
