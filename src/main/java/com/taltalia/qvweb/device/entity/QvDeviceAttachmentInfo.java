/*
 * Gathers everything attached to one device, identified by uid, into typed lists of sub devices
 * that all extend SubDevice, plus a Profile of channel counts. getAllSubDevice flattens the
 * top-level lists into one new list, and getSubDevice searches it by code. getChannel, getLock and
 * isLockEnable form a second path that looks up a channel by id and then a lock inside that
 * channel's own lock list. The class and all its nested types are Serializable, so the whole tree
 * can be serialized when the lists it holds are serializable.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.publico.entity.QvDevicePermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What hangs off a device: its channels (with their locks and lights), elevators, alarm inputs,
 * smart switches, locks and lights, each a sub device with a code, and the device's channel counts
 * (profile). formService tells whether it came from the server or from the device itself.
 */
public class QvDeviceAttachmentInfo implements Serializable {

    private String uid;
    private boolean formService;
    private Profile profile;
    /**
     * Every list may be null when that kind of attachment is absent; the lookups below treat null
     * as empty.
     */
    private List<Channel> channelList;
    private List<Elevator> elevatorList;
    private List<AlarmInfo> alarmInfoList;
    private List<SmartSwitch> smartSwitchList;
    /**
     * Top-level locks and lights, separate from the lockList and lightList each Channel holds;
     * getAllSubDevice reads these but not the per-channel ones.
     */
    private List<Lock> lockList;
    private List<SmartLight> smartLightList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isFormService() {
        return formService;
    }

    public void setFormService(boolean formService) {
        this.formService = formService;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public List<Elevator> getElevatorList() {
        return elevatorList;
    }

    public void setElevatorList(List<Elevator> elevatorList) {
        this.elevatorList = elevatorList;
    }

    public List<AlarmInfo> getAlarmInfoList() {
        return alarmInfoList;
    }

    public void setAlarmInfoList(List<AlarmInfo> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }

    public List<SmartSwitch> getSmartSwitchList() {
        return smartSwitchList;
    }

    public void setSmartSwitchList(List<SmartSwitch> smartSwitchList) {
        this.smartSwitchList = smartSwitchList;
    }

    public List<Lock> getLockList() {
        return lockList;
    }

    public void setLockList(List<Lock> lockList) {
        this.lockList = lockList;
    }

    public List<SmartLight> getSmartLightList() {
        return smartLightList;
    }

    public void setSmartLightList(List<SmartLight> smartLightList) {
        this.smartLightList = smartLightList;
    }

    /**
     * Every sub device, channels first, then elevators, alarm inputs, switches, locks and lights.
     */
    public List<SubDevice> getAllSubDevice() {
        // A fresh list on each call, so callers may change it without touching this object, though
        // the elements are the stored ones.
        List<SubDevice> list = new ArrayList<>();
        // Null lists are skipped, and the per-channel lock and light lists are not walked, so a
        // lock that sits only under a channel never appears here. For example, channels [c1, c2],
        // one alarm input a1 and no other lists give [c1, c2, a1].
        if (channelList != null) list.addAll(channelList);
        if (elevatorList != null) list.addAll(elevatorList);
        if (alarmInfoList != null) list.addAll(alarmInfoList);
        if (smartSwitchList != null) list.addAll(smartSwitchList);
        if (lockList != null) list.addAll(lockList);
        if (smartLightList != null) list.addAll(smartLightList);
        return list;
    }

    /**
     * The sub device with this code, or null.
     */
    public SubDevice getSubDevice(String code) {
        // Returning early keeps code.equals below from throwing on a null code.
        if (code == null) {
            return null;
        }
        // Rebuilds the flat list and scans it from the start, so when codes repeat, the first
        // match in channel, elevator, alarm, switch, lock, light order wins. A sub device whose
        // own code is null never matches, because equals is called on the argument.
        for (SubDevice subDevice : getAllSubDevice()) {
            if (code.equals(subDevice.getCode())) {
                return subDevice;
            }
        }
        return null;
    }

    /**
     * The channel with this id, or null.
     */
    public Channel getChannel(int id) {
        if (channelList == null) {
            return null;
        }
        // Compares the stored id, not the list position, and returns the first channel with that
        // id; for ids 3 and 5 in that order, getChannel(5) returns the second entry.
        for (Channel channel : channelList) {
            if (channel.getId() == id) {
                return channel;
            }
        }
        return null;
    }

    /**
     * The lock with this id on the channel with this id, or null.
     */
    public Lock getLock(int channelId, int lockId) {
        // Looks in the chosen channel's own lockList, not in the top-level lockList, so a lock
        // held only at the top level is not found here.
        Channel channel = getChannel(channelId);
        // A missing channel and a channel without a lock list both give null.
        if (channel == null || channel.getLockList() == null) {
            return null;
        }
        for (Lock lock : channel.getLockList()) {
            // Lock ids are matched within that channel only; the same lock id on another channel
            // is not considered.
            if (lock.getId() == lockId) {
                return lock;
            }
        }
        return null;
    }

    /**
     * True only if that lock exists and is enabled.
     */
    public boolean isLockEnable(int channelId, int lockId) {
        Lock lock = getLock(channelId, lockId);
        // A missing lock and a disabled one both give false, so callers cannot tell them apart
        // from this result.
        return lock != null && lock.isEnable();
    }

    /**
     * A sub device: its code (parentCode names the sub device it belongs to), name, id and type,
     * whether it is on and visible, and for a shared one its password and share permissions.
     */
    public static class SubDevice implements Serializable {

        /**
         * code is the key getSubDevice matches on; parentCode is only stored, and no lookup here
         * follows it.
         */
        private String code;
        private String parentCode;
        private String name;
        private int id;
        /**
         * Read through getSubDeviceType rather than directly, so getType goes through the
         * overridable hook.
         */
        private int type;
        private int subType;
        private boolean enable;
        /**
         * Boxed so that an unset visibility (null) differs from hidden (false).
         */
        private Boolean visibility;
        private String password;
        /**
         * powers, periods and weekdays are kept as raw strings; only powers is turned into an
         * object, by getQvDevicePermission.
         */
        private String powers;
        private String periods;
        private String weekdays;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /** The type that getType() reports; a subclass may take it from elsewhere. */
        protected int getSubDeviceType() {
            // None of the subclasses shown override this, so for all of them getType returns the
            // stored type field.
            return type;
        }

        public int getType() {
            return getSubDeviceType();
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public Boolean getVisibility() {
            return visibility;
        }

        public void setVisibility(Boolean visibility) {
            this.visibility = visibility;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPowers() {
            return powers;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }

        /**
         * The share permissions in powers.
         */
        public QvDevicePermission getQvDevicePermission() {
            // A null powers is passed on as an empty string, and a new permission object is built
            // on each call, so changes to the result are not stored back.
            return new QvDevicePermission(powers == null ? "" : powers);
        }
    }

    /**
     * A video channel: talk and video abilities, its kind (cctvType) and the locks and lights it
     * controls.
     */
    public static class Channel extends SubDevice {

        /**
         * Channel adds its own abilities and attachments to the SubDevice fields; its inherited id
         * is the value getChannel matches.
         */
        private boolean talkEnable;
        private boolean video;
        private int cctvType;
        /**
         * Kept as the opaque string received; nothing here reads or decodes it.
         */
        private String subChannelTransparentBasedata;
        /**
         * This channel's locks, searched by getLock; lightList holds its lights, which no lookup
         * here reads.
         */
        private List<Lock> lockList;
        private List<SmartLight> lightList;

        public boolean isTalkEnable() {
            return talkEnable;
        }

        public void setTalkEnable(boolean talkEnable) {
            this.talkEnable = talkEnable;
        }

        public boolean isVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }

        public int getCctvType() {
            return cctvType;
        }

        public void setCctvType(int cctvType) {
            this.cctvType = cctvType;
        }

        public String getSubChannelTransparentBasedata() {
            return subChannelTransparentBasedata;
        }

        public void setSubChannelTransparentBasedata(String subChannelTransparentBasedata) {
            this.subChannelTransparentBasedata = subChannelTransparentBasedata;
        }

        public List<Lock> getLockList() {
            return lockList;
        }

        public void setLockList(List<Lock> lockList) {
            this.lockList = lockList;
        }

        public List<SmartLight> getLightList() {
            return lightList;
        }

        public void setLightList(List<SmartLight> lightList) {
            this.lightList = lightList;
        }

    }

    /**
     * Elevator, Lock and SmartLight add no fields; the subclass only types the list it sits in and
     * marks the kind of a SubDevice returned from getAllSubDevice.
     */
    public static class Elevator extends SubDevice {
    }

    public static class Lock extends SubDevice {
    }

    public static class SmartLight extends SubDevice {
    }

    /**
     * An alarm input: its mode, its number and how it arms.
     */
    public static class AlarmInfo extends SubDevice {

        /**
         * Three plain ints stored as received; none of the lookups in this class reads them.
         */
        private int mode;
        private int numbers;
        private int armingType;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        public int getArmingType() {
            return armingType;
        }

        public void setArmingType(int armingType) {
            this.armingType = armingType;
        }

    }

    /**
     * A smart switch panel: how many switches it has and its room.
     */
    public static class SmartSwitch extends SubDevice {

        /**
         * total and room are plain ints, 0 when never set.
         */
        private int total;
        private int room;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getRoom() {
            return room;
        }

        public void setRoom(int room) {
            this.room = room;
        }

    }

    /**
     * How many channels of each kind the device has.
     */
    public static class Profile implements Serializable {

        /**
         * Counts only, each 0 until set; nothing here checks that totalChannelNum equals the sum
         * of the other counts or the size of channelList.
         */
        private int totalChannelNum;
        private int camNum;
        private int cctvNum;
        private int ipgNum;
        private int manageNum;
        private int epNum;
        private int iCctvNum;
        private int iCamNum;

        public int getTotalChannelNum() {
            return totalChannelNum;
        }

        public void setTotalChannelNum(int totalChannelNum) {
            this.totalChannelNum = totalChannelNum;
        }

        public int getCamNum() {
            return camNum;
        }

        public void setCamNum(int camNum) {
            this.camNum = camNum;
        }

        public int getCctvNum() {
            return cctvNum;
        }

        public void setCctvNum(int cctvNum) {
            this.cctvNum = cctvNum;
        }

        public int getIpgNum() {
            return ipgNum;
        }

        public void setIpgNum(int ipgNum) {
            this.ipgNum = ipgNum;
        }

        public int getManageNum() {
            return manageNum;
        }

        public void setManageNum(int manageNum) {
            this.manageNum = manageNum;
        }

        public int getEpNum() {
            return epNum;
        }

        public void setEpNum(int epNum) {
            this.epNum = epNum;
        }

        public int getICctvNum() {
            return iCctvNum;
        }

        public void setICctvNum(int iCctvNum) {
            this.iCctvNum = iCctvNum;
        }

        public int getICamNum() {
            return iCamNum;
        }

        public void setICamNum(int iCamNum) {
            this.iCamNum = iCamNum;
        }

    }
}
