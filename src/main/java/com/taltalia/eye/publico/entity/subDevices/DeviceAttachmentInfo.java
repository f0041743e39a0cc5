/*
 * Holds the sub-devices attached to one device: channels, alarms, elevators, smart switches, locks
 * and smart lights, plus a profile of channel counts, all built from a QvDeviceAttachmentInfo. The
 * two converting constructors wrap each source list in Sub* objects, drop channels of subType 3,
 * and register every kept channel in channelMap by id. The Device-aware constructor also works out
 * channel names. Both end with updateSumSubDevice, which rebuilds the flattened subDeviceList and
 * allSubDeviceList and the derived flags. The typed-list setters do not rebuild these, so callers
 * that replace lists must call updateSumSubDevice before relying on the flat lists, the flags,
 * save or delete.
 */
package com.taltalia.eye.publico.entity.subDevices;

import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceAttachmentInfo {

    private String uid;
    /**
     * Stays null when the source had no channel list; getChannelList then hands out a one-entry
     * placeholder instead.
     */
    private List<SubChannel> channelList;
    private List<SubAlarm> alarmInfoList;
    private List<SubElevator> elevatorList;
    private List<SubSmartSwitch> smartSwitchList;
    private List<SubLock> lockList;
    private List<SubSmartLight> smartLightList;
    /**
     * Top-level entries only, refilled by updateSumSubDevice; as a CopyOnWriteArrayList its
     * iterators walk a snapshot, so a rebuild during iteration does not throw.
     */
    private final List<SubDevice> subDeviceList = new CopyOnWriteArrayList<>();
    /**
     * Same as subDeviceList plus the locks and smart lights nested under each channel;
     * getSubDevice, save and delete walk this list.
     */
    private final List<SubDevice> allSubDeviceList = new CopyOnWriteArrayList<>();
    /**
     * These three flags are recomputed from subDeviceList on each updateSumSubDevice, which
     * overwrites anything set through their setters.
     */
    private boolean haveChannel;
    private boolean onlyHaveTelephone;
    private boolean haveModifyDevice;
    private Profile profile;
    /**
     * Channel lookup by id, filled only through setChannel; updateSumSubDevice never touches it,
     * so it is emptied only by clearChannelMap. It is a plain HashMap, unlike the copy-on-write
     * lists.
     */
    private final Map<Integer,SubChannel> channelMap = new HashMap<>();

    /**
     * Picks a drawable from the sub-device type. Type 0 with subType 1, 2 or 7 gets the CCTV icon
     * and any other type-0 subType the camera icon; types 2 and 4 share the switch icon; unknown
     * types fall back to the camera icon. Example: type 0 with subType 6 gives
     * shortcut_setting_cam.
     */
    public static int GetTypeIcon(SubDevice subDevice) {
        switch (subDevice.getType()) {
            case 0:
                int subType = subDevice.getSubType();
                if (subType == 1 || subType == 2 || subType == 7) {
                    return R.drawable.shortcut_setting_cctv;
                }
                return R.drawable.shortcut_setting_cam;
            case 3:
                return R.drawable.device_attachment_alarm;
            case 2:
            case 4:
                return R.drawable.shortcut_setting_switch;
            case 1:
                return R.drawable.shortcut_setting_lock;
            case 5:
                return R.drawable.shortcut_setting_light;
            default:
                return R.drawable.shortcut_setting_cam;
        }
    }

    /**
     * Leaves every typed list and the profile null and all flags false; the flat lists stay empty
     * until updateSumSubDevice is called.
     */
    public DeviceAttachmentInfo() {

    }

    /**
     * Builds sub-devices from the uid alone, into plain ArrayLists sized to the source, and uses
     * the eight-value Profile form so iCctvNum and iCamNum are filled.
     */
    public DeviceAttachmentInfo(QvDeviceAttachmentInfo deviceAttachmentInfo) {
        uid = deviceAttachmentInfo.getUid();
        // 0 when the data came from the server, 1 otherwise
        int srcType = deviceAttachmentInfo.isFormService() ? 0 : 1;

        QvDeviceAttachmentInfo.Profile qvProfile = deviceAttachmentInfo.getProfile();
        // Without a profile the count getters fall back to 1 for cameras and total channels, and
        // to 0 for the rest.
        if (qvProfile != null) {
            profile = new Profile(qvProfile.getTotalChannelNum(), qvProfile.getCamNum(), qvProfile.getCctvNum(),
                    qvProfile.getIpgNum(), qvProfile.getManageNum(), qvProfile.getEpNum(),qvProfile.getICctvNum(),
                    qvProfile.getICamNum());
        }
        List<QvDeviceAttachmentInfo.Channel> qvChannelList = deviceAttachmentInfo.getChannelList();
        if (qvChannelList != null) {
            channelList = new ArrayList<>(qvChannelList.size());
            for (QvDeviceAttachmentInfo.Channel item : qvChannelList) {
                // Channels of subType 3 go into neither channelList nor channelMap, so later
                // lookups and counts never see them.
                if(item.getSubType() == 3){
                    LogUtil.d("filter manager: " + item.getCode());
                    continue;
                }
                SubChannel subChannel = new SubChannel(uid,srcType,item);
                channelList.add(subChannel);
                // A repeated channel id replaces the earlier map entry, while both channels stay
                // in channelList.
                setChannel(subChannel.getId(),subChannel);
            }
        }
        List<QvDeviceAttachmentInfo.Elevator> qvElevatorList = deviceAttachmentInfo.getElevatorList();
        if (qvElevatorList != null) {
            elevatorList = new ArrayList<>(qvElevatorList.size());
            for (QvDeviceAttachmentInfo.Elevator item : qvElevatorList) {
                SubElevator subChannel = new SubElevator(uid,srcType,item);
                elevatorList.add(subChannel);
            }
        }
        List<QvDeviceAttachmentInfo.AlarmInfo> qvAlarmInfoList = deviceAttachmentInfo.getAlarmInfoList();
        if (qvAlarmInfoList != null) {
            alarmInfoList = new ArrayList<>(qvAlarmInfoList.size());
            for (QvDeviceAttachmentInfo.AlarmInfo item : qvAlarmInfoList) {
                SubAlarm subChannel = new SubAlarm(uid,srcType,item);
                alarmInfoList.add(subChannel);
            }
        }
        List<QvDeviceAttachmentInfo.SmartSwitch> qvSmartSwitchList = deviceAttachmentInfo.getSmartSwitchList();
        if (qvSmartSwitchList != null) {
            smartSwitchList = new ArrayList<>(qvSmartSwitchList.size());
            for (QvDeviceAttachmentInfo.SmartSwitch item : qvSmartSwitchList) {
                SubSmartSwitch subChannel = new SubSmartSwitch(uid,srcType,item);
                smartSwitchList.add(subChannel);
            }
        }
        List<QvDeviceAttachmentInfo.Lock> qvLockList = deviceAttachmentInfo.getLockList();
        if (qvLockList != null) {
            lockList = new ArrayList<>(qvLockList.size());
            for (QvDeviceAttachmentInfo.Lock item : qvLockList) {
                SubLock subChannel = new SubLock(uid,srcType,item);
                lockList.add(subChannel);
            }
        }
        List<QvDeviceAttachmentInfo.SmartLight> qvSmartLightList = deviceAttachmentInfo.getSmartLightList();
        if (qvSmartLightList != null) {
            smartLightList = new ArrayList<>(qvSmartLightList.size());
            for (QvDeviceAttachmentInfo.SmartLight item : qvSmartLightList) {
                SubSmartLight subChannel = new SubSmartLight(uid,srcType,item);
                smartLightList.add(subChannel);
            }
        }

        updateSumSubDevice();
    }

    /**
     * Builds sub-devices tied to the given Device and stores them in CopyOnWriteArrayLists. It
     * uses the six-value Profile form, so iCctvNum and iCamNum stay 0.
     */
    public DeviceAttachmentInfo(QvDeviceAttachmentInfo deviceAttachmentInfo, Device device) {
        uid = deviceAttachmentInfo.getUid();
        // 0 when the data came from the server, 1 otherwise
        int srcType = deviceAttachmentInfo.isFormService() ? 0 : 1;

        QvDeviceAttachmentInfo.Profile qvProfile = deviceAttachmentInfo.getProfile();
        if (qvProfile != null) {
            profile = new Profile(qvProfile.getTotalChannelNum(), qvProfile.getCamNum(), qvProfile.getCctvNum(),
                    qvProfile.getIpgNum(), qvProfile.getManageNum(), qvProfile.getEpNum());
        }
        List<QvDeviceAttachmentInfo.Channel> qvChannelList = deviceAttachmentInfo.getChannelList();
        if (qvChannelList != null) {
            channelList = new CopyOnWriteArrayList<>();
            for (QvDeviceAttachmentInfo.Channel item : qvChannelList) {
                if(item.getSubType() == 3){
                    LogUtil.d("filter manager: " + item.getCode());
                    continue;
                }
                // Renames the source item itself. An empty name, or any name on an HsCloud device,
                // becomes "CAM " plus the id; for example id 2 gives "CAM 2".
                if(TextUtils.isEmpty(item.getName()) || device.isHsCloudDevice()) {
                    item.setName("CAM " + item.getId());
                }
                /**
                 * Use the channel name stored in the local database, or a default one
                 */
                if (device.isIpAdd() || !TextUtils.isEmpty(device.getIsSupportConfig())&&device.getIsSupportConfig().equals("true")) {
                    // This step runs when the device is IP-added, or when its isSupportConfig
                    // string is exactly "true", because && binds tighter than ||. The stored name
                    // then overrides the previous step; with no stored name it goes back to "CAM "
                    // plus the id. The lookup always uses the IP-add type constant with the device
                    // cid and channel id.
                    Channel channel = AppDatabase.getChannel(Device.DEVICE_ADD_TYPE_IP_ADD, device.getCid(), item.getId());
                    if(channel != null && !TextUtils.isEmpty(channel.getChanName())) {
                        item.setName(channel.getChanName());
                    } else {
                        item.setName("CAM " + item.getId());
                    }
                }
                // The Device overload is used here, unlike the uid-only constructor.
                SubChannel subChannel = new SubChannel(device,srcType,item);
                channelList.add(subChannel);
                setChannel(subChannel.getId(),subChannel);
            }
            /**
             * A single channel takes the device name
             */
            if (channelList.size() == 1 && (device.isHsCloudDevice() ||
                    device.getDeviceCategory().intValue() != 11
                    && device.getDeviceCategory().intValue() != 5
                    && device.getDeviceModel() != Device.DEVICE_MODEL_VDP && !device.isMultiIpcDevice() && !device.isMultiIotForCategory())) {
                // This runs after the loop, so it counts only channels kept after the subType 3
                // filter. An HsCloud device always qualifies. Any other device qualifies only if
                // its category is neither 11 nor 5, its model is not VDP, and it is neither
                // multi-IPC nor multi-IoT. For example, a category-5 device with one channel keeps
                // its "CAM" or stored name.
                channelList.get(0).setName(device.getDeviceName());
            }
        }
        List<QvDeviceAttachmentInfo.Elevator> qvElevatorList = deviceAttachmentInfo.getElevatorList();
        if (qvElevatorList != null) {
            elevatorList = new CopyOnWriteArrayList<>();
            for (QvDeviceAttachmentInfo.Elevator item : qvElevatorList) {
                SubElevator subChannel = new SubElevator(device,srcType,item);
                elevatorList.add(subChannel);
            }
        }
        List<QvDeviceAttachmentInfo.AlarmInfo> qvAlarmInfoList = deviceAttachmentInfo.getAlarmInfoList();
        if (qvAlarmInfoList != null) {
            alarmInfoList = new CopyOnWriteArrayList<>();
            for (QvDeviceAttachmentInfo.AlarmInfo item : qvAlarmInfoList) {
                SubAlarm subChannel = new SubAlarm(device,srcType,item);
                alarmInfoList.add(subChannel);
            }
        }
        List<QvDeviceAttachmentInfo.SmartSwitch> qvSmartSwitchList = deviceAttachmentInfo.getSmartSwitchList();
        if (qvSmartSwitchList != null) {
            smartSwitchList = new CopyOnWriteArrayList<>();
            for (QvDeviceAttachmentInfo.SmartSwitch item : qvSmartSwitchList) {
                SubSmartSwitch subChannel = new SubSmartSwitch(device,srcType,item);
                smartSwitchList.add(subChannel);
            }
        }
        List<QvDeviceAttachmentInfo.Lock> qvLockList = deviceAttachmentInfo.getLockList();
        if (qvLockList != null) {
            lockList = new CopyOnWriteArrayList<>();
            for (QvDeviceAttachmentInfo.Lock item : qvLockList) {
                SubLock subChannel = new SubLock(device,srcType,item);
                lockList.add(subChannel);
            }
        }
        List<QvDeviceAttachmentInfo.SmartLight> qvSmartLightList = deviceAttachmentInfo.getSmartLightList();
        if (qvSmartLightList != null) {
            smartLightList = new CopyOnWriteArrayList<>();
            for (QvDeviceAttachmentInfo.SmartLight item : qvSmartLightList) {
                SubSmartLight subChannel = new SubSmartLight(device,srcType,item);
                smartLightList.add(subChannel);
            }
        }

        // The flat lists and flags must reflect the lists just built, so the rebuild is the last
        // step.
        updateSumSubDevice();
    }

    /**
     * After this, getChannel and isChannelEnable see nothing until setChannel adds entries again.
     */
    public void clearChannelMap(){
        channelMap.clear();
    }

    /**
     * Clears and refills both flat lists in this order: channels, alarms, elevators, smart
     * switches, smart lights, locks. allSubDeviceList puts each channel's nested locks and smart
     * lights right after that channel. It reads the fields directly, so null lists are skipped and
     * getChannelList's placeholder channel is never included.
     */
    public void updateSumSubDevice() {
        subDeviceList.clear();
        allSubDeviceList.clear();
        if (channelList != null) {
            subDeviceList.addAll(channelList);
            for (SubChannel subChannel : channelList) {
                allSubDeviceList.add(subChannel);
                if (subChannel.getSubLockList() != null) {
                    allSubDeviceList.addAll(subChannel.getSubLockList());
                }
                if (subChannel.getSubSmartLightList() != null) {
                    allSubDeviceList.addAll(subChannel.getSubSmartLightList());
                }
            }
        }
        if (alarmInfoList != null) {
            subDeviceList.addAll(alarmInfoList);
            allSubDeviceList.addAll(alarmInfoList);
        }
        if (elevatorList != null) {
            subDeviceList.addAll(elevatorList);
            allSubDeviceList.addAll(elevatorList);
        }
        if (smartSwitchList != null) {
            subDeviceList.addAll(smartSwitchList);
            allSubDeviceList.addAll(smartSwitchList);
        }
        if (smartLightList != null) {
            subDeviceList.addAll(smartLightList);
            allSubDeviceList.addAll(smartLightList);
        }
        if (lockList != null) {
            subDeviceList.addAll(lockList);
            allSubDeviceList.addAll(lockList);
        }
        // The flags are reset before the scan so that values from an earlier rebuild cannot
        // survive.
        haveModifyDevice = false;
        haveChannel = false;
        // Three states: null means no channel seen yet, true means every channel so far has
        // subType 6, and false means some channel has another subType. Once false it never turns
        // true again. Examples: subTypes [6,6] give true; [6,1] or [1,6] give false; no channels
        // leave null, which gives false.
        Boolean tmpBool = null;
        for (SubDevice subDevice : subDeviceList) {
            if (subDevice.getType() == 0) {
                haveChannel = true;
                if (subDevice.getSubType() != 6) {
                    tmpBool = false;
                } else {
                    if (tmpBool == null) {
                        tmpBool = true;
                    }
                }

            }
            // Only top-level entries are checked; the nested locks and lights added to
            // allSubDeviceList do not affect this flag.
            if (!subDevice.isRootDevice()) {
                haveModifyDevice = true;
            }
        }
        onlyHaveTelephone = tmpBool != null && tmpBool;
    }

    /**
     * Returns 1, not 0, when the profile is missing, as getTotalChannelNum does.
     */
    public int getDeviceCameraNum() {
        return getProfile() == null ? 1 : getProfile().getCamNum();
    }

    public int getDeviceCctvNum() {
        return getProfile() == null ? 0 : getProfile().getCctvNum();
    }

    public int getDeviceEpNum() {
        return getProfile() == null ? 0 : getProfile().getEpNum();
    }

    public int getDeviceIpgNum() {
        return getProfile() == null ? 0 : getProfile().getIpgNum();
    }

    public int getDeviceManageNum() {
        return getProfile() == null ? 0 : getProfile().getManageNum();
    }

    public int getTotalChannelNum() {
        return getProfile() == null ? 1 : getProfile().getTotalChannelNum();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * When the list is null or empty, returns a newly built list holding one SubChannel with id 1,
     * an empty code, this uid and the device looked up from DeviceManager. The placeholder is not
     * stored in the field, channelMap or the flat lists, so each call makes a new one and any
     * changes to it are lost.
     */
    public List<SubChannel> getChannelList() {
        if(channelList == null || channelList.size() == 0){
            // Fall back to a single default channel
            SubDeviceBean bean = new SubDeviceBean();
            bean.setUid(uid);
            bean.setId(1);
            bean.setCode("");
            SubDevice subDevice = new SubChannel(bean);
            subDevice.setDevice(DeviceManager.getDevice(uid));
            List channelList = new ArrayList<>();
            channelList.add(subDevice);
            return channelList;
        }
        return channelList;
    }

    /**
     * Like the other typed-list setters, this leaves channelMap, the flat lists and the flags
     * unchanged until updateSumSubDevice runs.
     */
    public void setChannelList(List<SubChannel> channelList) {
        this.channelList = channelList;
    }

    /**
     * This lazy getter stores an empty list when the field is null, as do the elevator, switch,
     * lock and light getters. After the call, equals treats this instance as different from one
     * whose list is still null.
     */
    public List<SubAlarm> getAlarmInfoList() {
        if (alarmInfoList == null) {
            alarmInfoList = new CopyOnWriteArrayList<>();
        }
        return alarmInfoList;
    }

    public void setAlarmInfoList(List<SubAlarm> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }

    public List<SubElevator> getElevatorList() {
        if (elevatorList == null) {
            elevatorList = new CopyOnWriteArrayList<>();
        }
        return elevatorList;
    }

    public void setElevatorList(List<SubElevator> elevatorList) {
        this.elevatorList = elevatorList;
    }

    public List<SubSmartSwitch> getSmartSwitchList() {
        if (smartSwitchList == null) {
            smartSwitchList = new CopyOnWriteArrayList<>();
        }
        return smartSwitchList;
    }

    public void setSmartSwitchList(List<SubSmartSwitch> smartSwitchList) {
        this.smartSwitchList = smartSwitchList;
    }

    public List<SubLock> getLockList() {
        if (lockList == null) {
            lockList = new CopyOnWriteArrayList<>();
        }
        return lockList;
    }

    public void setLockList(List<SubLock> lockList) {
        this.lockList = lockList;
    }

    public List<SubSmartLight> getSmartLightList() {
        if (smartLightList == null) {
            smartLightList = new CopyOnWriteArrayList<>();
        }
        return smartLightList;
    }

    public void setSmartLightList(List<SubSmartLight> smartLightList) {
        this.smartLightList = smartLightList;
    }

    public List<SubDevice> getSubDeviceList() {
        return subDeviceList;
    }

    public List<SubDevice> getAllSubDeviceList() {
        return allSubDeviceList;
    }

    public boolean isHaveChannel() {
        return haveChannel;
    }

    public void setHaveChannel(boolean haveChannel) {
        this.haveChannel = haveChannel;
    }

    public boolean isOnlyHaveTelephone() {
        return onlyHaveTelephone;
    }

    public void setOnlyHaveTelephone(boolean onlyHaveTelephone) {
        this.onlyHaveTelephone = onlyHaveTelephone;
    }

    public boolean isHaveModifyDevice() {
        return haveModifyDevice;
    }

    public void setHaveModifyDevice(boolean haveModifyDevice) {
        this.haveModifyDevice = haveModifyDevice;
    }

    /**
     * Counts top-level entries only; nested locks and lights under channels are not included.
     */
    public int getSubDeviceCount() {
        return getSubDeviceList().size();
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    /**
     * Reads channelMap, not channelList, so it returns null for unknown ids, for ids filtered as
     * subType 3, and for every id after clearChannelMap.
     */
    public SubChannel getChannel(int id){
        return channelMap.get(id);
    }

    public void setChannel(int id,SubChannel channel){
        channelMap.put(id,channel);
    }

    /**
     * A missing channel counts as disabled.
     */
    public boolean isChannelEnable(int chan){
        SubChannel channel = getChannel(chan);
        return channel != null && channel.isEnable();
    }

    /**
     * Searches allSubDeviceList in order, so nested locks and lights can be found, and a repeated
     * code returns the first match. A null or empty code returns null without searching.
     */
    public SubDevice getSubDevice(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        for (SubDevice subDevice : getAllSubDeviceList()) {
            if (code.equals(subDevice.getCode())) {
                return subDevice;
            }
        }
        return null;
    }

    /**
     * Counts visible entries among the same top-level entries counted by getSubDeviceCount.
     */
    public int getShowSubDeviceCount() {
        int result = 0;
        for (SubDevice subDevice : getSubDeviceList()) {
            if (subDevice.isVisibility()) {
                result++;
            }
        }
        return result;
    }

    /**
     * Acts on whatever updateSumSubDevice last collected, nested entries included; lists replaced
     * since then are not covered.
     */
    public void save() {
        for (SubDevice subDevice : getAllSubDeviceList()) {
            subDevice.save();
        }
    }

    public void delete() {
        for (SubDevice subDevice : getAllSubDeviceList()) {
            subDevice.delete();
        }
    }

    /**
     * Compares the uid, the typed lists in order, and the profile. The flat lists, the flags and
     * channelMap are ignored, so two instances can be equal while their derived state differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceAttachmentInfo)) return false;
        DeviceAttachmentInfo that = (DeviceAttachmentInfo) o;
        return Objects.equals(uid, that.uid) &&
                Objects.equals(channelList, that.channelList) &&
                Objects.equals(elevatorList, that.elevatorList) &&
                Objects.equals(alarmInfoList, that.alarmInfoList) &&
                Objects.equals(smartSwitchList, that.smartSwitchList) &&
                Objects.equals(lockList, that.lockList) &&
                Objects.equals(smartLightList, that.smartLightList) &&
                Objects.equals(profile, that.profile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, channelList, elevatorList, alarmInfoList, smartSwitchList, lockList, smartLightList, profile);
    }

    /**
     * Count profile for the device. Its equals and hashCode ignore iCctvNum and iCamNum, so two
     * profiles that differ only there are equal.
     */
    public static class Profile {
        private int totalChannelNum;
        private int camNum;
        private int cctvNum;
        private int ipgNum;
        private int manageNum;
        private int epNum;

        private int iCctvNum;
        private int iCamNum;

        public Profile(int totalChannelNum, int camNum, int cctvNum, int ipgNum, int manageNum, int epNum) {
            this.totalChannelNum = totalChannelNum;
            this.camNum = camNum;
            this.cctvNum = cctvNum;
            this.ipgNum = ipgNum;
            this.manageNum = manageNum;
            this.epNum = epNum;
        }

        /**
         * The uid-only DeviceAttachmentInfo constructor uses this form; the Device-aware one uses
         * the six-value form above.
         */
        public Profile(int totalChannelNum, int camNum, int cctvNum, int ipgNum, int manageNum, int epNum, int iCctvNum, int iCamNum) {
            this.totalChannelNum = totalChannelNum;
            this.camNum = camNum;
            this.cctvNum = cctvNum;
            this.ipgNum = ipgNum;
            this.manageNum = manageNum;
            this.epNum = epNum;
            this.iCctvNum = iCctvNum;
            this.iCamNum = iCamNum;
        }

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

        public int getiCctvNum() {
            return iCctvNum;
        }

        public void setiCctvNum(int iCctvNum) {
            this.iCctvNum = iCctvNum;
        }

        public int getiCamNum() {
            return iCamNum;
        }

        public void setiCamNum(int iCamNum) {
            this.iCamNum = iCamNum;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Profile)) return false;
            Profile profile = (Profile) o;
            return getTotalChannelNum() == profile.getTotalChannelNum() &&
                    getCamNum() == profile.getCamNum() &&
                    getCctvNum() == profile.getCctvNum() &&
                    getIpgNum() == profile.getIpgNum() &&
                    getManageNum() == profile.getManageNum() &&
                    getEpNum() == profile.getEpNum();
        }

        @Override
        public int hashCode() {
            return Objects.hash(getTotalChannelNum(), getCamNum(), getCctvNum(), getIpgNum(), getManageNum(), getEpNum());
        }
    }
}
