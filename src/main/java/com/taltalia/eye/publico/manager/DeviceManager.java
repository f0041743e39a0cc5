/*
 * Keeps the app's in-memory device catalogue and merges it with device records from the SDK, from
 * pushed device-info changes and from the local database. A static device list is mirrored into a
 * cid-keyed map and into DeviceList.mList by updateDeviceMap. Any code that swaps or reorders the
 * list must rebuild that map, or getDevice misses and falls back to scanning
 * AppDatabase.getDeviceList(). A separate cid set is cached through SpDeviceUtil. Merge helpers
 * copy non-empty fields from a new device onto the cached one, persist through the entities' save,
 * update and delete calls, and post EventBus events. Pushed info changes run on a single-thread
 * executor, so they apply one at a time.
 */
package com.taltalia.eye.publico.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;
import com.taltalia.eye.publico.event.DeviceShareCancelEvent;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpDeviceUtil;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * All device state lives in static fields, so the singleton from getInstance and the static
 * methods see the same list. Only channelMap and alarmSettingMap are per-instance, and with one
 * instance they act as globals too.
 */
@SuppressWarnings({"unused","CanBeFinal"})
public class DeviceManager {

    // Lint-only constraint: a parameter marked @ModifyType accepts just the seven MODIFY_DEVICE_*
    // constants below, which modifyDeviceInfo switches on.
    @IntDef({MODIFY_DEVICE_USER_NAME, MODIFY_DEVICE_PASSWORD, MODIFY_DEVICE_IP, MODIFY_DEVICE_PORT,
            MODIFY_DEVICE_NAME, MODIFY_DEVICE_CGI_HTTP_PORT, MODIFY_DEVICE_CGI_HTTPS_PORT})
    public @interface ModifyType {
    }

    public static final int MODIFY_DEVICE_USER_NAME = 0;
    public static final int MODIFY_DEVICE_PASSWORD = 1;
    public static final int MODIFY_DEVICE_IP = 2;
    public static final int MODIFY_DEVICE_PORT = 3;
    public static final int MODIFY_DEVICE_NAME = 4;
    public static final int MODIFY_DEVICE_CGI_HTTP_PORT = 5;
    public static final int MODIFY_DEVICE_CGI_HTTPS_PORT = 6;
    // Master device list in display order. CopyOnWriteArrayList lets callers iterate while other
    // threads add or remove. That holds only while the lists passed to setDeviceList are of the
    // same kind.
    private static volatile List<Device> sDeviceList = new CopyOnWriteArrayList<>();

    // Devices shared to this account and not yet accepted; they are kept apart from the main list
    // and never enter the cid map.
    private static List<Device> sWaitAcceptShareDevList = new ArrayList<>();
    // Cids known to the account. getDeviceSet loads it lazily from SpDeviceUtil and
    // startUpdateDeviceListFromSdk refills it. isContainsDevice answers from this set, not from
    // the device list.
    private static volatile Set<String> sDeviceSet;
    // Cid-keyed mirror of sDeviceList used by getDevice. It is a plain HashMap, rebuilt wholesale
    // by updateDeviceMap and patched entry by entry by addDevice, updateDevice and deleteDevice.
    private static final Map<String, Device> sDeviceMap = new HashMap<>();
    private static Map<String, List<AlarmEvent>> alarmEventMap = null;
    private static Map<String, List<Integer>> deviceEnablePtzStateMap = null;
    // Last channel card shown and whether audio was needed, each keyed by an integer the callers
    // choose; both are created on the first call to their getters.
    private static HashMap<Integer, ChannelCard> lastCardMap;
    private static HashMap<Integer, Boolean> lastConvertNeedAudioMap;
    // Per-instance map from channel number to sub channel; getChannelMap recreates it if it is
    // null.
    private volatile ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Boolean> alarmSettingMap;


    public static Device mCurrentDevice = null;

    // Favorites cache. The list keeps display order, the map indexes the same objects by favorites
    // name, and updateFavoriteMap rebuilds the map from the list.
    private static List<Favorites> mFavoriteList = null;
    private static Map<String, Favorites> mFavoriteMap = null;

    // One worker thread that runs the work queued by receiveDeviceInfoChange in order.
    // shutdownExecutor stops it, and the next info change creates a new one.
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    // Returns the one shared instance. The holder class below is loaded, and INSTANCE built, only
    // on the first call; the JVM's class-initialisation lock makes that thread-safe.
    public static DeviceManager getInstance() {
        return DeviceManager.SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final DeviceManager INSTANCE = new DeviceManager();
    }


    private DeviceManager() {
    }

    // Replaces the list reference, then rebuilds the cid map and DeviceList.mList from it. The map
    // must follow every such swap, or getDevice misses the new entries and falls through to the
    // database scan.
    public static void setDeviceList(List<Device> deviceList) {
        sDeviceList = deviceList;
        updateDeviceMap();
    }

    // Never returns null: a null list is replaced by an empty copy-on-write list. The live
    // reference is returned, so additions by callers change the shared state.
    public static List<Device> getDeviceList() {
        if (sDeviceList == null) {
            sDeviceList = new CopyOnWriteArrayList<>();
        }
        return sDeviceList;
    }

    public static void setWaitAcceptShareDevList(List<Device> deviceList) {
        sWaitAcceptShareDevList = deviceList;
    }

    // Never returns null: a null list becomes an empty ArrayList. The live reference is returned.
    public static List<Device> getWaitAcceptShareDevList() {
        if (sWaitAcceptShareDevList == null) {
            sWaitAcceptShareDevList = new ArrayList<>();
        }
        return sWaitAcceptShareDevList;
    }


    // Lazily creates the shared static map on first use and returns it live. It is a plain
    // HashMap, so every caller shares the same instance.
    public Map<String, List<AlarmEvent>> getAlarmEventMap() {
        if (alarmEventMap == null) {
            alarmEventMap = new HashMap<>();
        }
        return alarmEventMap;
    }

    // Unlike the maps around it, this one is an instance field and a ConcurrentHashMap.
    public ConcurrentHashMap<String, Boolean> getAlarmSettingMap() {
        if (alarmSettingMap == null) {
            alarmSettingMap = new ConcurrentHashMap<>();
        }
        return alarmSettingMap;
    }

    public Map<String, List<Integer>> getDeviceEnablePtzStateMap() {
        if (deviceEnablePtzStateMap == null) {
            deviceEnablePtzStateMap = new HashMap<>();
        }
        return deviceEnablePtzStateMap;
    }

    public HashMap<Integer, ChannelCard> getLastCardMap() {
        if (lastCardMap == null) {
            lastCardMap = new HashMap<>();
        }
        return lastCardMap;
    }

    public HashMap<Integer, Boolean> getLastConvertNeedAudioMap() {
        if (lastConvertNeedAudioMap == null) {
            lastConvertNeedAudioMap = new HashMap<>();
        }
        return lastConvertNeedAudioMap;
    }

    // With isChange true, lists devices that may take alarm settings. IP-added devices are
    // skipped, and so are HS cloud devices while no-login mode is on. HS cloud devices that pass
    // get their alarm switch forced on as a side effect. A shared device is kept only if at least
    // one sub channel has empty powers or powers containing "4". With isChange false, only
    // isSupportAlarm decides.
    public static List<Device> getSupportAlarmDeviceList(boolean isChange) {
        if (sDeviceList == null) sDeviceList = new ArrayList<>();
        List<Device> devList = new ArrayList<>();
        for (Device device : sDeviceList) {
            if (isChange) {
                if (!device.isIpAdd() && !(device.isHsCloudDevice() && AppVariate.isNoLoginMode())) {
                    if (device.isHsCloudDevice())
                        device.setAlarmOpenSwitch(true);
                    if (device.isShareDevice()) {
                        for (int i = 0; i < device.getSubChannelList().size(); i++) {
                            SubDevice subDevice = device.getSubChannelList().get(i);
                            // Example: sub channels with powers "1,2" and "3" give no match, so
                            // the share device is left out. "" or "2,4" on any channel adds it,
                            // and the break keeps it from being added twice.
                            if ("".equals(subDevice.getPowers()) || subDevice.getPowers().contains("4")) {
                                devList.add(device);
                                break;
                            }
                        }
                    } else {
                        devList.add(device);
                    }
                }
            } else if (device.isSupportAlarm()) {
                devList.add(device);
            }
        }
        return devList;
    }

    // Returns owned, server-bound devices (not IP-added, not shared, not HS cloud) whose cid is
    // not in transferDeviceList. As a side effect, each such device's isTransfer is set: true when
    // its cid is listed, false otherwise. Devices outside that class keep their old isTransfer
    // value.
    public static List<Device> getSupportTransferDeviceList(List<String> transferDeviceList) {
        if (sDeviceList == null) sDeviceList = new ArrayList<>();
        List<Device> devList = new ArrayList<>();
        for (Device device : sDeviceList) {
            if (!device.isIpAdd() && !device.isShareDevice() && !device.isHsCloudDevice()) {
                if (transferDeviceList.contains(device.getCid())) {
                    device.isTransfer = true;
                } else {
                    device.isTransfer = false;
                    devList.add(device);
                }
            }
        }
        return devList;
    }

    // Loads the cid set from SpDeviceUtil on first use; a null array from storage leaves it empty.
    // It is a plain HashSet, returned live.
    public static Set<String> getDeviceSet() {
        if (sDeviceSet == null) {
            LogUtil.i("loading cache");
            sDeviceSet = new HashSet<>();
            String[] uidArr = SpDeviceUtil.getInstance().getDeviceList();
            if (uidArr != null) {
                sDeviceSet.addAll(Arrays.asList(uidArr));
            }
        }

        return sDeviceSet;
    }

    // Returns the live map; changes made through it do not reach sDeviceList or DeviceList.mList.
    public static Map<String, Device> getDeviceMap() {
        return sDeviceMap;
    }

    // True as soon as one HS cloud device not added by IP is found; an empty list gives false.
    public static boolean haveHsP2pDevice() {
        List<Device> deviceList = getDeviceList();
        for (Device device : deviceList) {
            if (device.isHsCloudDevice() && !device.isIpAdd()) return true;
        }
        return false;
    }

    // Counterpart of haveHsP2pDevice for non-HS devices not added by IP.
    public static boolean haveQvP2pDevice() {
        List<Device> deviceList = getDeviceList();
        for (Device device : deviceList) {
            if (!device.isHsCloudDevice() && !device.isIpAdd()) return true;
        }
        return false;
    }

    // Collects, in list order, the cids of non-HS devices not added by IP, skipping null devices
    // and empty cids.
    public static List<String> getQvP2pDeviceUidList() {
        List<Device> deviceList = getDeviceList();
        List<String> uidList = new ArrayList<>();
        for (Device device : deviceList) {
            if (device != null && !TextUtils.isEmpty(device.getCid())
                    && !device.isHsCloudDevice() && !device.isIpAdd()) {
                uidList.add(device.getCid());
            }
        }
        return uidList;
    }

    // Cids of every cached device in list order. Null entries and empty cids are left out;
    // duplicates are kept.
    public static List<String> getDevIdList() {
        List<String> devIdList = new ArrayList<>();
        List<Device> deviceList = getDeviceList();
        for (Device device : deviceList) {
            if (device != null && !TextUtils.isEmpty(device.getCid())) {
                devIdList.add(device.getCid());
            }
        }

        return devIdList;
    }

    // Searches the device's visible channels (isVisiblity false) by code, so a generated zero
    // channel is never matched. An empty cid or code returns null.
    @Nullable
    public static SubDevice getSubDevice(String deviceCid, String devNo) {
        if (!TextUtils.isEmpty(deviceCid) && !TextUtils.isEmpty(devNo)) {
            List<SubChannel> subChannelList = getSubChannelList(deviceCid, false);
            for (SubDevice subChannel : subChannelList) {
                if (devNo.equals(subChannel.getCode())) {
                    return subChannel;
                }
            }
        }
        return null;
    }
    
    public ConcurrentHashMap<Integer, SubChannel> getChannelMap() {
        if (channelMap == null) {
            channelMap = new ConcurrentHashMap<>();
        }
        return channelMap;
    }
    
    /**
     * 获取设备通道列表
     *
     * @param uid cid
     */
    public static List<SubChannel> getSubChannelList(String uid) {
        return getSubChannelList(uid, false);
    }

    public static List<SubChannel> getSubChannelListFromChannelCardList(List<ChannelCard> channelCardList) {
        return getSubChannelListFromChannelCardList(channelCardList, false);
    }

    // Resolves each card through getSubChannel, which falls back to a placeholder with id 1 when
    // the number is not found. With isNeedPreviewStream, the device's preview stream is written
    // onto each returned channel object. Null or empty input gives an empty list.
    public static List<SubChannel> getSubChannelListFromChannelCardList(List<ChannelCard> channelCardList, boolean isNeedPreviewStream) {
        List<SubChannel> subChannelList = new ArrayList<>();
        if (channelCardList != null && channelCardList.size() > 0) {
            for (ChannelCard card : channelCardList) {
                String deviceCid = card.getCid();
                int channelId = card.getChannelNo();
                SubChannel channel = getSubChannel(deviceCid, channelId);
                if (channel != null) {
                    if (isNeedPreviewStream) {
                        Device device = getDevice(deviceCid);
                        if (device != null) {
                            channel.setPreviewStream(device.getPreviewStream());
                        }
                    }
                    subChannelList.add(channel);
                }
            }
        }
        return subChannelList;
    }

    public static List<SubChannel> getSubChannelListFromFavoritesChannelList(List<FavoritesChannel> favoritesChannelList) {
        return getSubChannelListFromFavoritesChannelList(favoritesChannelList, false);
    }

    // Same resolution as the channel-card variant, keyed by each favorite's uid and channel
    // number.
    public static List<SubChannel> getSubChannelListFromFavoritesChannelList(List<FavoritesChannel> favoritesChannelList, boolean isNeedPreviewStream) {
        List<SubChannel> subChannelList = new ArrayList<>();
        if (favoritesChannelList != null && favoritesChannelList.size() > 0) {
            for (FavoritesChannel channelType : favoritesChannelList) {
                String deviceCid = channelType.getUid();
                int channelId = channelType.getChannelNo();
                SubChannel channel = getSubChannel(deviceCid, channelId);
                if (channel != null) {
                    if (isNeedPreviewStream) {
                        Device device = getDevice(deviceCid);
                        if (device != null) {
                            channel.setPreviewStream(device.getPreviewStream());
                        }
                    }
                    subChannelList.add(channel);
                }
            }
        }
        return subChannelList;
    }

    /**
     * 获取设备通道列表
     *
     * @param uid         cid
     * @param isVisiblity 是否返回全部(true 全部)
     */
    public static List<SubChannel> getSubChannelList(String uid, boolean isVisiblity) {
        Device device = getDevice(uid);
        DeviceAttachmentInfo deviceAttachmentInfo = null;
        if (device != null) {
            deviceAttachmentInfo = device.getDeviceServiceAttachmentInfo();
        }
        List<SubChannel> subChannelList = null;
        // Missing attachment info on the cached device triggers a second lookup. The device is
        // taken from the database list and its info read with getDeviceAttachmentInfoVdp. If
        // either is still missing, a single placeholder channel with id 1 is returned.
        if (deviceAttachmentInfo == null) {
            device = getDeviceVdpCall(uid);
            deviceAttachmentInfo = AppDatabase.getDeviceAttachmentInfoVdp(uid, 0);
            if (device == null || deviceAttachmentInfo == null) {
                // Placeholder: its uid is the device's cid when a device was found, else empty,
                // and its device may be null.
                SubDeviceBean bean = new SubDeviceBean();

                if (device != null) {
                    bean.setUid(device.getCid());
                } else {
                    bean.setUid("");
                }

                bean.setId(1);

                SubChannel subChannel = new SubChannel(bean);
                subChannel.setDevice(device);
                subChannelList = new ArrayList<>();
                subChannelList.add(subChannel);
                return subChannelList;
            }
        }
        // A new list, so the insert and removal below leave the attachment info's own list as it
        // was; the channel objects themselves are shared.
        subChannelList = new ArrayList<>(deviceAttachmentInfo.getChannelList());

        // 检测单频道是否存在零频道
        boolean hasZero = false;
        for (SubChannel channel : subChannelList) {
            channel.setDevice(device);                  // 给子设备设置父设备
            if (channel.getCctvType() == 3) {
                hasZero = true;
            }
        }

        // Zero-channel handling applies when the device ability reports zero-channel support, for
        // non-sub-share devices and for HS cloud devices in any case. Example: channels [1,2] with
        // isVisiblity true get a generated zero channel at the front, giving [zero,1,2]. A stored
        // [zero,1,2] with isVisiblity false loses its first entry. A zero channel not at index 0
        // is left in place.
        boolean needAdd = !device.isSubShareDevice() || device.isHsCloudDevice();
        if (needAdd && device.getDeviceAbility().isSupportZeroChannel()) {                   // 支持零频道
            if (isVisiblity && !hasZero) {                            // 单频道设备全部频道(需要假加零频道)
                SubChannel zeroChannel = device.generateZeroSubChannel();
                if (zeroChannel != null) subChannelList.add(0, zeroChannel);
            } else if (!isVisiblity && hasZero) {                     // 单频道设备可见频道(除去假加的零频道)
                if (subChannelList != null && subChannelList.size() > 0 && subChannelList.get(0).getCctvType() == 3) {
                    subChannelList.remove(0);
                }
            }
        }

        if (subChannelList.size() == 0) {   // 没有数据的时候，直接手动添加一个空通道
            SubDeviceBean bean = new SubDeviceBean();

            if (device != null) {
                bean.setUid(device.getCid());
            } else {
                bean.setUid("");
            }

            // The uid argument overrides the cid set just above, so this placeholder always
            // carries the requested uid.
            bean.setUid(uid);
            bean.setId(1);

            SubChannel subChannel = new SubChannel(bean);
            subChannel.setDevice(device);
            subChannelList.add(subChannel);
        }

        return subChannelList;
    }

    // Searches all channels, the zero channel included. getSubChannelList always returns at least
    // one entry, so the result is the matching channel. If no id matches, it is a new placeholder
    // with id 1, empty code and no device.
    public static SubChannel getSubChannel(String uid, int channelNo) {
        List<SubChannel> subChannelList = getSubChannelList(uid, true);
        if (subChannelList != null && subChannelList.size() > 0) {
            for (SubChannel channel : subChannelList) {
                if (channel != null && channel.getId() == channelNo) {
                    return channel;
                }
            }
            SubDeviceBean bean = new SubDeviceBean();
            bean.setUid(uid);
            bean.setId(1);
            bean.setCode("");
            return new SubChannel(bean);
        }
        return null;
    }

    // Same search as getSubChannel, but returns null when no id matches, so callers can tell a
    // missing shared channel from a real one.
    public static SubChannel getShareSubChannel(String uid, int channelNo) {
        List<SubChannel> subChannelList = getSubChannelList(uid, true);
        if (subChannelList != null && subChannelList.size() > 0) {
            for (SubChannel channel : subChannelList) {
                if (channel != null && channel.getId() == channelNo) {
                    return channel;
                }
            }
        }
        return null;
    }

    // Builds a checklist group of the device's visible channels for one share user. Share mode
    // empty or "whole" checks every channel and writes the user's powers, periods and weekdays
    // onto it. "channel" matches the user's sub devices by id and "subdev" matches by code,
    // copying that sub device's settings. Any other mode, or no match, leaves the channel
    // unchecked with its settings untouched.
    public static Group getShareChannelGroup(Device device, User user) {
        Group group = new Group(device);

        List<SubChannel> channelList = getSubChannelList(device.getCid());
        for (SubChannel channel : channelList) {
            boolean check;
            String sharePower = user.getShareMode();
            if (TextUtils.isEmpty(sharePower) || "whole".equals(sharePower)) {
                check = true;
                channel.setPowers(user.getPowers());
                channel.setPeriods(user.getPeriods());
                channel.setWeekdays(user.getWeekdays());
            } else {
                check = false;
                for (SubDevice subDevice : user.getSubDeviceList()) {
                    if (("channel".equals(sharePower) && channel.getId() == subDevice.getId())
                            || ("subdev".equals(sharePower) && channel.getCode().equals(subDevice.getCode()))) {
                        check = true;  // 子通道共享，需要选中
                        channel.setPowers(subDevice.getPowers());
                        channel.setPeriods(subDevice.getPeriods());
                        channel.setWeekdays(subDevice.getWeekdays());
                        break;
                    }
                }
            }

            Child child = new Child(channel);
            //noinspection UnusedReturnValue
            child.setChecked(check, true);
            //noinspection UnusedReturnValue
            child.addParent(group);
            group.addChildItem(child);
        }
        return group;
    }

    // A cid that getDevice already finds, in the cache or only in the database list, is merged
    // into that object without detail fields and nothing is added. A new device joins the list,
    // the cid map, the cid set and DeviceList.
    public static void addDevice(Device device) {
        if (isExistDevice(device.getCid())) {
            updateDeviceInfo(device, false);
            return;
        }

        if (device.getAddType() == Device.DEVICE_ADD_TYPE_IP_ADD) {
            // 插入到IP添加设备的末尾
            int index = 0;
            for (int i = 0; i < getDeviceList().size(); i++) {
                if (getDeviceList().get(i).getAddType() != Device.DEVICE_ADD_TYPE_IP_ADD) {
                    index = i;
                    break;
                }
                index = i + 1;
            }
            getDeviceList().add(index, device);
            // Inserting mid-list rebuilds the map and DeviceList.mList from scratch; the append
            // branch below just puts one map entry.
            updateDeviceMap();
        } else {
            getDeviceList().add(device);
            sDeviceMap.put(device.getCid(), device);
        }
        getDeviceSet().add(device.getCid());
        DeviceList.deviceAdd(device);   // 设备新增给设备列表表也新增
    }

    @Deprecated
    public static void addIpDevice(DeviceCard deviceCard) {
        Device device = new Device();
        device.setDeviceName(deviceCard.getDevName());
        device.setCid(deviceCard.getuId());
        device.setIp(deviceCard.getuId());     // 将dev_ip作为uid
        device.setStreamPort(deviceCard.getStreamPort());
        device.setHttpPort(deviceCard.getHttpPort());
        device.setHttpsPort(deviceCard.getHttpsPort());
        device.setDevUserName(deviceCard.getUsername());
        device.setDevPassword(deviceCard.getPassword());
        device.setCloudType(deviceCard.getCloudType());
        device.setAddType(Device.DEVICE_ADD_TYPE_IP_ADD);

        // At least one channel: a card reporting 0 or a negative count still gets channel 1.
        int count = Math.max(deviceCard.getChannelNum(), 1);
        device.setChannelNum(count);
        device.setDeviceModel(deviceCard.getDeviceModel());
        // 设置默认所有权
        device.setPermission("init");
        device.setDeviceCategory(deviceCard.getDeviceCategory());
        if (device.isEncryptData()) {
            device.setAuthCode(deviceCard.getOutAuthCode());
        }

        for (int i = 1; i <= count; i++) {
            Channel channel = new Channel(device, i);
            //noinspection UnusedReturnValue
            channel.save();
            device.getChannelList().add(channel);
        }

        addDevice(device);
        modifyDevPreviewStream(deviceCard.getuId(), deviceCard.getPreviewStream());
        modifyDevPlaybackStream(deviceCard.getuId(), deviceCard.getPlaybackStream());

        //noinspection UnusedReturnValue
        device.save();
    }

    // Alias of modifyDeviceInfoAll, unboxed to boolean.
    public static boolean modifyDeviceAll(Device device) {
        return modifyDeviceInfoAll(device);
    }

    // Fills defaults on a loaded device. With no switch state, talk mode becomes 1 if two-way talk
    // is supported, else 0, with preview stream 2 and playback stream 1, persisted by update. An
    // unset model (<= 0) is derived by QvDeviceHelper from type, transparent data, cloud kind,
    // channel count and device type. It is then written with save when the uid changed, with
    // update otherwise.
    public static void updateDeviceModel(Device device, boolean isUidChanged) {
        if (device.getDeviceSwitchState() == null) {
            device.setTalkMode(device.getDeviceAbility().isSupportTwoWayTalk() ? 1 : 0);
            device.setPreviewStream(2);
            device.setPlaybackStream(1);
            device.update();
        }
        if (device.getDeviceModel() <= 0) {
            device.setDeviceModel(QvDeviceHelper.getInstance().getDeviceModel(device.getType(), device.getTransparentBaseData(),
                    device.isHsCloudDevice(), device.getChannelNum(), device.getDeviceType()).getModel());
            if (isUidChanged) {
                device.save();
            } else {
                device.update();
            }
        }

    }

    private static void updateDeviceOnlineState(@NonNull Device device, int onlineStatus) {
        device.updateDevOnlineState(onlineStatus);
    }

    // Reconciles the cache with a device list from the SDK or server, mutating deviceListOfSdk in
    // place. An entry whose cid is already known is replaced in its slot by the known object,
    // after the SDK fields are merged into it. Cached devices missing from the SDK list may be
    // appended. The caller's list then becomes the new device list.
    public static void startUpdateDeviceListFromSdk(@NonNull List<Device> deviceListOfSdk, boolean isSdk, Context context) {
        int deviceNum = deviceListOfSdk.size();
        String bsAddress = AppConfig.QV_SERVER_ADDRESS;

        // The cid set is rebuilt from the SDK list alone; it is written to SpDeviceUtil only when
        // isSdk is true.
        getDeviceSet().clear();
        String[] uidListArr = new String[deviceListOfSdk.size()];
        Set<String> sdkUidSet = new HashSet<>();

        List<Device> deviceList = getDeviceList();
        for (int i = 0; i < deviceListOfSdk.size(); i++) {
            String uid = deviceListOfSdk.get(i).getCid();
            sdkUidSet.add(uid);
            getDeviceSet().add(uid);
            uidListArr[i] = uid;

            Device deviceSdk = deviceListOfSdk.get(i);
            // getDevice may return a database-only copy. Either way, the merged object takes the
            // SDK entry's slot, so references to known devices stay valid across the refresh.
            Device deviceDb = getDevice(deviceSdk.getCid());
            if (deviceDb != null) {
                updateDevice(deviceDb, deviceSdk);
                updateDeviceModel(deviceDb, false);
                deviceListOfSdk.set(i, deviceDb);
            }

            // Runs for every slot, so devices new to the cache also get default streams and a
            // derived model.
            updateDeviceModel(deviceListOfSdk.get(i), false);
        }

        // Handles cached devices absent from the SDK list. With isSdk false they are all kept.
        // With isSdk true, LAN-added ones are neither deleted nor appended, so they are not in the
        // rebuilt list. In no-login mode the rest are kept but marked unbound; otherwise they are
        // deleted from cache and storage. Example, logged in with isSdk true: cache [A,B] and SDK
        // [A,C] give [A merged, C], and B is deleted. Devices present in both are marked bound.
        for (Device device : deviceList) {
            String uid = device.getCid();
            if (!sdkUidSet.contains(uid)) {
                if (!isSdk) {           // 不对解绑的设备执行删除逻辑，而是添加到deviceListOfSdk里
                    deviceListOfSdk.add(device);
                    continue;
                }
                // 如果是局域网添加的设备，这个设备不需要删除，因为他不是从服务器那获取的设备
                if (device.isLanAddType()) {
                    continue;
                }

                if (AppVariate.isNoLoginMode()) {
                    device.setBingToSever(false);
                    deviceListOfSdk.add(device);
                } else {
                    deleteDevice(uid);
                }
            } else {
                device.setBingToSever(true);
            }
        }

        // LAN-added devices are not saved here.
        for (Device device : deviceListOfSdk) {
            if (device.isLanAddType()) {
                continue;
            }
            //noinspection UnusedReturnValue
            device.save();
        }

        // deviceList is the live sDeviceList, so it is refilled in place rather than replaced, and
        // the map and DeviceList.mList are rebuilt after.
        deviceList.clear();
        deviceList.addAll(deviceListOfSdk);
        updateDeviceMap();

        if (isSdk) {
            SpDeviceUtil.getInstance().setDeviceList(uidListArr);
        }
    }

    // Cold Observable: nothing runs until subscription. Then the reconcile, a sort through
    // DeviceHelper and one result emission run on the IO scheduler. The code is 200010, or -100001
    // when the list did not come from the SDK and the network is unavailable. The list carried is
    // the live sorted list.
    public static Observable<com.taltalia.eye.publico.entity.AppComResult<List<Device>>> updateDeviceListFromSdk(@NonNull List<Device> deviceListOfSdk, boolean isSdk, Context context) {
        return Observable.create((ObservableEmitter<com.taltalia.eye.publico.entity.AppComResult<List<Device>>> observableEmitter) -> {

            startUpdateDeviceListFromSdk(deviceListOfSdk, isSdk, context);

            // 给设备进行排序
            setDeviceList(DeviceHelper.getInstance().sortDeviceList(getDeviceList()));
            int result = 200010;
            if (!isSdk && !NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
                result = -100001;
            }

            //noinspection unchecked
            observableEmitter.onNext(new com.taltalia.eye.publico.entity.AppComResult(result, getDeviceList()));
            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    // Same as updateDeviceListFromSdk, except that an incoming code of 100100001 becomes the
    // result whenever the offline case does not apply.
    public static Observable<com.taltalia.eye.publico.entity.AppComResult<List<Device>>> updateDeviceListFromSdkGoogleMfa(@NonNull List<Device> deviceListOfSdk, boolean isSdk, Context context, int code) {
        return Observable.create((ObservableEmitter<com.taltalia.eye.publico.entity.AppComResult<List<Device>>> observableEmitter) -> {

            startUpdateDeviceListFromSdk(deviceListOfSdk, isSdk, context);

            // 给设备进行排序
            setDeviceList(DeviceHelper.getInstance().sortDeviceList(getDeviceList()));
            int result = 200010;
            if (!isSdk && !NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
                result = -100001;
            } else if (code == 100100001) {
                result = 100100001;
            }

            //noinspection unchecked
            observableEmitter.onNext(new com.taltalia.eye.publico.entity.AppComResult(result, getDeviceList()));
            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    // Points the cid key at this object. The list is not touched, so if it holds a different
    // object for the cid, map and list disagree.
    public static void updateDevice(Device device) {
        sDeviceMap.remove(device.getCid());
        sDeviceMap.put(device.getCid(), device);
    }

    // Merges newDevice into the device found for its cid (cache first, then database), including
    // detail fields only when updateDetail is true. Unknown cids are ignored, and nothing is
    // persisted here.
    public static void updateDeviceInfo(Device newDevice, boolean updateDetail) {
        if (sDeviceList == null) return;
        Device deviceOld = getDevice(newDevice.getCid());
        if (deviceOld == null || !deviceOld.getCid().equals(newDevice.getCid())) {
            return;
        }

        updateDevice(deviceOld, newDevice, updateDetail);
        LogUtil.i("update device " + newDevice.getDeviceName());
    }

    // Looks only in the database list, skipping the cache; getSubChannelList uses it when the
    // cached device has no attachment info.
    public static Device getDeviceVdpCall(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        return getDevice(cid, AppDatabase.getDeviceList());

    }

    // Cache first; an empty map or a miss falls back to a linear scan of
    // AppDatabase.getDeviceList(). A device found that way is not put into the map, so repeated
    // misses scan again.
    public static Device getDevice(String cid) {
        if (TextUtils.isEmpty(cid)) return null;

        if (sDeviceMap.size() == 0) {
            return getDevice(cid, AppDatabase.getDeviceList());
        } else {
            if (sDeviceMap.get(cid) == null) {
                return getDevice(cid, AppDatabase.getDeviceList());
            }
            return sDeviceMap.get(cid);
        }
    }

    // Rebuilds the list and DeviceList.mList from the map. The order follows HashMap iteration,
    // not the previous display order, and there is one device per cid.
    public void updateDeviceList() {
        sDeviceList.clear();
        DeviceList.mList.clear();
        for (Map.Entry<String, Device> entry : sDeviceMap.entrySet()) {
            sDeviceList.add(entry.getValue());
            DeviceList.mList.add(entry.getValue());
        }
    }

    // Linear scan returning the first device with an equal cid; an empty cid or a null or empty
    // list gives null.
    public static Device getDevice(String cid, List<Device> deviceList) {
        if (TextUtils.isEmpty(cid) || (deviceList == null || deviceList.size() == 0)) {
            return null;
        }

        for (Device device : deviceList) {
            if (cid.equals(device.getCid())) {
                return device;
            }
        }

        return null;
    }

    // When two devices share a cid, the map keeps the later one while DeviceList.mList keeps both.
    private static void updateDeviceMap() {
        sDeviceMap.clear();
        DeviceList.mList.clear();   // 设备列表也需要更新
        for (Device device : sDeviceList) {
            sDeviceMap.put(device.getCid(), device);
            DeviceList.mList.add(device);
        }
    }

    // Applies one edited field to the device found by uid and persists it with update. Returns
    // false only for an empty uid or an unknown device. Port types go through Integer.parseInt, so
    // non-numeric text throws NumberFormatException to the caller.
    private static boolean modifyDeviceInfo(String uid, String deviceInfo, @ModifyType int type) {
        if (TextUtils.isEmpty(uid)) return false;
        Device device = getDevice(uid);
        if (device == null) return false;
        switch (type) {
            case MODIFY_DEVICE_IP:
                // The map entry moves from the old key to the new value in deviceInfo.
                Device mappedDevice = getDeviceMap().get(uid);
                sDeviceList.remove(mappedDevice);
                getDeviceMap().remove(uid);
                device.setCid(deviceInfo);             // 将最新获取的ip的值设置给cid，这样就可以重置cid原地址
                getDeviceMap().put(deviceInfo, device);
                break;
            case MODIFY_DEVICE_USER_NAME:
                device.setDevUserName(deviceInfo);
                break;
            case MODIFY_DEVICE_PASSWORD:
                device.setDevPassword(deviceInfo);
                break;
            case MODIFY_DEVICE_PORT:
                device.setStreamPort(Integer.parseInt(deviceInfo));
                break;
            case MODIFY_DEVICE_NAME:
                device.setDeviceName(deviceInfo);
                // VDP devices keep their channel names. Other devices get every sub channel
                // renamed and saved; for example, a multi-channel device renamed "Gate" gets
                // "Gate:3" for channel 3.
                if (!device.isVdpDevice()) {
                    List<SubChannel> subDevices = device.getSubChannelList();
                    for (SubDevice subDevice : subDevices) {
                        if (device.isSingleChannelDevice()) {        // 单频道设备直接将名字置为设备名字
                            subDevice.setName(deviceInfo);
                        } else {
                            // 将设备名字:通道号格式作为新的通道名字，保证了如果是设备名字发生改变后预览出来的通道名字还是 “设备名字:通道号”的格式
                            subDevice.setName(deviceInfo + ":" + subDevice.getId());
                        }
                        //noinspection UnusedReturnValue
                        subDevice.update();
                    }
                }

                break;
            case MODIFY_DEVICE_CGI_HTTP_PORT:
                device.setHttpPort(Integer.parseInt(deviceInfo));
                break;
            case MODIFY_DEVICE_CGI_HTTPS_PORT:
                device.setHttpsPort(Integer.parseInt(deviceInfo));
                break;
            default:
                break;
        }
        //noinspection UnusedReturnValue
        device.update();
        return true;
    }

    // Copies name, user name, IP, HTTP and HTTPS ports, password and port onto the stored device
    // with the same cid, and persists it. Sub channels take the device name only when the stored
    // device is single-channel and the edited one is neither multi-IPC nor multi-IoT. Every sub
    // channel is updated either way. Returns false when no device is found.
    public static Boolean modifyDeviceInfoAll(Device device) {
        Device dbDevice = getDevice(device.getCid());
        if (dbDevice == null) return false;

        List<SubChannel> subDevices = dbDevice.getSubChannelList();
        for (SubDevice subDevice : subDevices) {
            if (dbDevice.isSingleChannelDevice() && !device.isMultiIpcDevice() && !device.isMultiIotForCategory())
                subDevice.setName(device.getDeviceName());
            //noinspection UnusedReturnValue
            subDevice.update();
        }

        dbDevice.setDeviceName(device.getDeviceName());

        dbDevice.setDevUserName(device.getDevUserName());
        dbDevice.setIp(device.getIp());
        dbDevice.setHttpPort(device.getHttpPort());
        dbDevice.setHttpsPort(device.getHttpsPort());
        dbDevice.setDevPassword(device.getDevPassword());
        dbDevice.setPort(device.getPort());

        //noinspection UnusedReturnValue
        dbDevice.update();
        return true;
    }

    public static boolean modifyDeviceIP(String uid, String deviceIP) {
        return modifyDeviceInfo(uid, deviceIP, MODIFY_DEVICE_IP);
    }

    // isHttps picks which CGI port field receives the text.
    public static boolean modifyDeviceCgiPort(String uid, boolean isHttps, String port) {
        int type = MODIFY_DEVICE_CGI_HTTP_PORT;
        if (isHttps) {
            type = MODIFY_DEVICE_CGI_HTTPS_PORT;
        }
        return modifyDeviceInfo(uid, port, type);
    }

    public static boolean modifyDeviceUserName(String uid, String deviceUserName) {
        return modifyDeviceInfo(uid, deviceUserName, MODIFY_DEVICE_USER_NAME);
    }

    public static boolean modifyDevicePassword(String uid, String devicePassword) {
        return modifyDeviceInfo(uid, devicePassword, MODIFY_DEVICE_PASSWORD);
    }

    public static boolean modifyDevicePort(String uid, String devicePort) {
        return modifyDeviceInfo(uid, devicePort, MODIFY_DEVICE_PORT);
    }

    // An empty name is rejected here, before modifyDeviceInfo sees it.
    public static boolean modifyDeviceName(String uid, String newDeviceName) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(newDeviceName)) return false;
        return modifyDeviceInfo(uid, newDeviceName, MODIFY_DEVICE_NAME);
    }

    // Writes the stream type onto the device and each of its channels, persisting every channel
    // and then the device. Returns false for an empty uid or an unknown device.
    public static boolean modifyDevPreviewStream(@NonNull String uid, @SdkStatus.StreamType int previewStream) {
        if (TextUtils.isEmpty(uid)) return false;
        Device device = getDevice(uid);
        if (device == null) return false;
        device.setPreviewStream(previewStream);
        for (Channel channel : device.getChannelList()) {
            channel.setPreviewStream(previewStream);
            channel.update();
        }
        //noinspection UnusedReturnValue
        device.update();
        return true;
    }

    // Playback counterpart of modifyDevPreviewStream, with the same persistence order and return
    // rules.
    public static boolean modifyDevPlaybackStream(@NonNull String uid, @SdkStatus.StreamType int playbackStream) {
        if (TextUtils.isEmpty(uid)) return false;
        Device device = getDevice(uid);
        if (device == null) return false;
        device.setPlaybackStream(playbackStream);
        for (Channel channel : device.getChannelList()) {
            channel.setPlaybackStream(playbackStream);
            channel.update();
        }
        //noinspection UnusedReturnValue
        device.update();
        return true;
    }

    // Removes the device everywhere: list, DeviceList, cid map, channel, sub-channel and favorite
    // rows, the device row and the cid set. It then notifies the download manager and drops the
    // cached online state. LAN-added devices also get a background unbind through DeviceHelper. If
    // getDevice returns a database-only copy, the in-memory removals find nothing. Unknown cids
    // return without effect.
    public static void deleteDevice(@NonNull String cid) {
        LogUtil.e("delete device = " + cid);
        Device device = getDevice(cid);
        if (device == null) return;
        sDeviceList.remove(device);

        // 设备删除在设备列表也删除
        DeviceList.deviceRemove(device);

        sDeviceMap.remove(device.getCid());

        if (device.isLanAddType()) {
            DeviceHelper.getInstance().deleteBindDeviceBackground(device);
        }

        //noinspection UnusedReturnValue
        AppDatabase.deleteChannel(device.getCid());
        //noinspection UnusedReturnValue
        AppDatabase.deleteSubChannelList(device.getNo());
        //noinspection UnusedReturnValue
        device.delete();

        // 删除需要区分IP还是非IP
        if (device.isIpAdd()) {
            AppDatabase.deleteFavoritesChannel(device.getCid());
        } else {
            AppDatabase.deleteFavoritesChannelByUser(device.getCid());
        }

        getDeviceSet().remove(cid);

        DownloadManager.INSTANCE.notifyDeviceInfoChange(device.getCid());
        // 设备删除，移除设备状态缓存
        IpAddDeviceListOnLineHelper.getSingleton().removeQvDeviceListOnLineState(device.getCid());
    }

    // True also for devices found only in the database list.
    public static boolean isExistDevice(@NonNull String cid) {
        Device device = getDevice(cid);
        return device != null;
    }

    // Registers a QvOpenSDK listener for device-info pushes, looked up by umid as the cid. Unknown
    // devices are ignored. Unbound devices are removed, or marked unbound in no-login mode. Others
    // are merged on the executor and the favorites holding them are rebuilt.
    public static void receiveDeviceInfoChange() {
        QvOpenSDK.getInstance().setOnDeviceInfoChangeListener(newDevice -> {
            if (newDevice == null || TextUtils.isEmpty(newDevice.getUmid())) return;

            LogUtil.i("DevDynamicPwdGetCallBack------------; " + newDevice.getUmid());

            Device oldDevice = getDevice(newDevice.getUmid());
            if (oldDevice == null) {
                LogUtil.i("not found device " + newDevice.getUmid());
                return;
            }

            // Unbind test: an HS device reporting neither user name nor password, or a non-HS
            // device with no password expiry time. Example: a non-HS push with an empty expiry
            // counts as unbound even with a password set.
            boolean isUnbind = newDevice.isHsDevice() && TextUtils.isEmpty(newDevice.getUsername()) && TextUtils.isEmpty(newDevice.getPassword());

            if (!newDevice.isHsDevice() && TextUtils.isEmpty(newDevice.getPwdExpiredTime())) {
                isUnbind = true;
            }

            if (isUnbind) {
                LogUtil.i("device unbind");
                // In no-login mode the device stays listed but is marked unbound and saved, and a
                // change event with true is posted. Logged in, it is deleted and a share-cancel
                // event is posted.
                if (AppVariate.isNoLoginMode()) {
                    oldDevice.setBingToSever(false);
                    oldDevice.update();
                    EventBus.getDefault().post(new MessageDeviceChangeEvent(newDevice.getUmid(), true));
                } else {
                    deleteDevice(newDevice.getUmid());

                    EventBus.getDefault().post(new DeviceShareCancelEvent(newDevice.getUmid()));
                }
                // 否则做更新操作
            } else {
                // True whenever the password differs, null against a value included, since
                // Objects.equals is null-safe.
                boolean newPwdAdd = !Objects.equals(oldDevice.getDevPassword(), newDevice.getPassword());

                // For IP-added devices, the flag is set when the old channel count exceeds the
                // size of the pushed attachment's channel list. For sub-share devices it is
                // recomputed from that size, or from getChannelNum when the attachment or its list
                // is null. Example: old count 8 and a new list of 4 give true; 4 and 4 give false.
                boolean newChannelAdd = false;
                if (oldDevice.isIpAdd() && newDevice.getQvDeviceAttachmentInfo() != null
                        && oldDevice.getChannelNum() > newDevice.getQvDeviceAttachmentInfo().getChannelList().size()) {
                    newChannelAdd = true;
                }
                if (oldDevice.isSubShareDevice()) {
                    int channelSize = (newDevice.getQvDeviceAttachmentInfo()==null||newDevice.getQvDeviceAttachmentInfo().getChannelList() == null) ? newDevice.getChannelNum() : newDevice.getQvDeviceAttachmentInfo().getChannelList().size();
                    newChannelAdd = oldDevice.getChannelNum() > channelSize;
                }
                // Copied to a final local so the lambda below can capture it.
                final boolean finalNewChannelAdd = newChannelAdd;
                // A shut-down executor rejects new tasks, so one stopped by shutdownExecutor is
                // replaced before use.
                if (executor.isShutdown())
                    executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    // The merge runs off the callback thread, and one push at a time, because the
                    // executor has a single thread.
                    updateDeviceFromDeviceInfoChange(oldDevice, newDevice);
                    LogUtil.d("receiveDeviceInfoChange: notify device change");
                    // For sub-share devices, the pushed device's password is replaced by that of
                    // the sub channel SharePermissionUtil picks for "15", and the changed object
                    // is handed to QvVariates.updateDeviceInfo.
                    if (oldDevice.isSubShareDevice()) {
                        SubChannel subChannel = SharePermissionUtil.INSTANCE.checkFirstSubChannel(oldDevice, "15");
                        newDevice.setPassword(newDevice.getSubDevicePassword(subChannel.getId()));
                        QvVariates.updateDeviceInfo(newDevice);
                    }
                    // Each stored favorite containing this device is rewritten. Favorited channel
                    // numbers the device still has are kept, and the device's rows for that
                    // favorite are deleted and the kept ones saved. The favorite's rows are then
                    // reloaded and linked to live sub channels, and the rebuilt favorite is
                    // swapped into the cached list and map by name.
                    List<Favorites> favoritesList = AppDatabase.getAllFavorites();
                    for (Favorites favorites : favoritesList) {
                        List<FavoritesChannel> favoritesChannelListOri = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites);
                        if (checkFavoriteHaveUid(favoritesChannelListOri, oldDevice.getCid())) {
                            List<SubChannel> retainList = retainList(favoritesChannelListOri, oldDevice.getSubChannelList());
                            AppDatabase.deleteFavoritesChannelByUserToId(favorites.getId(), oldDevice.getCid());
                            for (SubChannel subChannel : retainList) {
                                FavoritesChannel favoritesChannel = new FavoritesChannel(favorites, subChannel);
                                favoritesChannel.save();
                            }
                            // The reload returns rows for every device in this favorite, and each
                            // is appended to the favorite object's channel list.
                            List<FavoritesChannel> favoritesChannels = AppDatabase.getAllFavoritesChannelByFavoriteId(favorites.getId());
                            List<FavoritesChannel> favoriteChannelList = favorites.getFavoriteChannelList();
                            for (FavoritesChannel favoritesChannel : favoritesChannels) {
                                Device device = getDevice(favoritesChannel.getUid());
                                // A favorite channel whose device cannot be found gets no live
                                // sub-channel, and is still added below.
                                for (SubChannel subChannel : device == null ? Collections.<SubChannel>emptyList() : device.getSubChannelList()) {
                                    if (subChannel.getId() == favoritesChannel.getChannelNo()) {
                                        favoritesChannel.setChannel(subChannel);
                                        break;
                                    }
                                }
                                favoriteChannelList.add(favoritesChannel);
                            }

                            // Only the first cached favorite with the same name is replaced; the
                            // map entry is put even when the list has no match.
                            List<Favorites> favoritesListLocal = getFavoriteList();
                            for (int j = 0; j < favoritesListLocal.size(); j++) {
                                if (favoritesListLocal.get(j).getFavoritesName().equals(favorites.getFavoritesName())) {
                                    favoritesListLocal.set(j, favorites);
                                    break;
                                }
                            }
                            getFavoriteMap().put(favorites.getFavoritesName(), favorites);
                        }
                    }
                    // Posted after the merge and the favorites rewrite, so subscribers read
                    // updated data.
                    EventBus.getDefault().post(new MessageDeviceChangeEvent(newDevice.getUmid(), newPwdAdd, finalNewChannelAdd));
                });

            }
        });
    }

    // Returns the sub channels whose id appears among the favorited channel numbers, in
    // sub-channel order. Example: favorites [1,3,5] and sub channels [1,2,3] keep ids [1,3], so
    // sub channels 1 and 3 are returned and 5 is dropped.
    private static List<SubChannel> retainList(List<FavoritesChannel> favoritesChannelList, List<SubChannel> subChannelList) {
        List<SubChannel> retainList = new ArrayList<>();
        List<Integer> favoritesChannelIdList = new ArrayList<>();
        List<Integer> subChannelIdList = new ArrayList<>();
        for (int i = 0; i < favoritesChannelList.size(); i++) {
            FavoritesChannel favoritesChannel = favoritesChannelList.get(i);
            favoritesChannelIdList.add(favoritesChannel.getChannelNo());
        }
        for (int i = 0; i < subChannelList.size(); i++) {
            SubChannel subChannel = subChannelList.get(i);
            subChannelIdList.add(subChannel.getId());
        }
        // retainAll keeps duplicate favorite ids, but the inner break adds each sub channel at
        // most once.
        favoritesChannelIdList.retainAll(subChannelIdList);
        for (int i = 0; i < subChannelList.size(); i++) {
            SubChannel subChannel = subChannelList.get(i);
            for (Integer id : favoritesChannelIdList) {
                if (id == subChannel.getId()) {
                    retainList.add(subChannel);
                    break;
                }
            }
        }
        return retainList;
    }

    // Linear scan for any favorite channel carrying this uid; uid must be non-null, as equals is
    // called on it.
    private static boolean checkFavoriteHaveUid(List<FavoritesChannel> favoriteChannelList, String uid) {
        for (FavoritesChannel favoritesChannel : favoriteChannelList) {
            if (uid.equals(favoritesChannel.getUid())) return true;
        }
        return false;
    }

    // Answers from the cid set, which can differ from the device list between refreshes.
    public static boolean isContainsDevice(String uid) {
        return getDeviceSet().contains(uid);
    }

    public static List<Favorites> getFavoriteList() {
        if (mFavoriteList == null) {
            mFavoriteList = new ArrayList<>();
        }
        return mFavoriteList;
    }

    public static Map<String, Favorites> getFavoriteMap() {
        if (mFavoriteMap == null) {
            mFavoriteMap = new HashMap<>();
        }
        return mFavoriteMap;
    }

    public static void clearCollectList() {
        getFavoriteList().clear();
        getFavoriteMap().clear();
    }

    // Clears list, map and DeviceList but not the cid set, so isContainsDevice still answers from
    // the old set.
    public static void clearDeviceList() {
        sDeviceList.clear();
        sDeviceMap.clear();
        DeviceList.mList.clear();
    }

    // Appends, then rebuilds the map; a repeated cid is not removed from the list, and the map
    // keeps the later object.
    public static void addDeviceList(List<Device> deviceList) {
        getDeviceList().addAll(deviceList);
        updateDeviceMap();
    }

    // When the SDK reports the account deleted, logs in again with the stored account and
    // password. Logs out through QvSdkErrorUtil if the result code is one of the three listed.
    public static void checkAccountLogout() {
        QvOpenSDK.getInstance().setOnAccountDeletedListener(() ->
                QvOpenSDK.getInstance().userLogin(AppInfo.getInstance().getAccount(),
                        AppInfo.getInstance().getPassword(), result -> {
                            // 账号相关错误码，退出登录
                            if (result.getCode() == 100100002
                                    || result.getCode() == 100101001
                                    || result.getCode() == 100101002) {
                                QvSdkErrorUtil.logout();
                            }
                        }));
    }

    // Tasks already queued still run after shutdown; receiveDeviceInfoChange creates a new
    // executor for later pushes.
    public static void shutdownExecutor() {
        executor.shutdown();
    }

    // The device is saved before addDevice. If the cid is already known, addDevice only merges it
    // into the existing object.
    public static void addIpDevice(QvDevice qvDeviceVo) {
        Device device = new Device(qvDeviceVo);
        device.save();
        addDevice(device);
    }

    // Copies only the online state from each SDK device onto the matching known device; unknown
    // cids are skipped. Then logs the cids of HS cloud devices not added by IP and asks the compat
    // manager to start status queries.
    public static void updateDeviceListOnlineState(@NonNull List<Device> deviceList) {
        for (Device deviceSdk : deviceList) {
            Device deviceDb = getDevice(deviceSdk.getCid());
            if (deviceDb != null) {
                updateDeviceOnlineState(deviceDb, deviceSdk.getDevOnlineState());
            }
        }

        List<Device> cachedDeviceList = getDeviceList();
        for (Device device : cachedDeviceList) {
            if (device.getCloudType() == Device.CLOUD_TYPE_HS && !device.isIpAdd()) {
                LogUtil.i("hs uid:" + device.getCid());
            }
        }

        SDKVariates.getCompatManager().startDeviceStatusQuery();
    }

    // Merge used by the SDK-list refresh. Text fields are copied only when non-empty, ports only
    // when >= 0 and the out-auth-code flag only when not -1, so a blank or default SDK value never
    // erases a stored one. Share counts, model, add type, user name and password are copied
    // unconditionally. The device is persisted before its channels are reconciled.
    private static void updateDevice(@NonNull Device oldDevice, @NonNull Device newDevice) {
        String newName = newDevice.getDeviceName();
        if (newName != null && newName.length() > 0) {
            oldDevice.setDeviceName(newDevice.getDeviceName());
        }

        String transparentBasedata = newDevice.getTransparentBaseData();
        if (transparentBasedata != null && transparentBasedata.length() > 0
                && !transparentBasedata.equals(oldDevice.getTransparentBaseData())) {
            // Changed transparent data makes the device recompute its abilities; identical data
            // leaves them alone.
            oldDevice.setTransparentBaseData(transparentBasedata);
            oldDevice.resetAbilityInfo();
        }

        int isDefaultOutAuthCode = newDevice.getIsDefaultOutAuthCode();
        if (isDefaultOutAuthCode != -1) {
            oldDevice.setIsDefaultOutAuthCode(isDefaultOutAuthCode);
        }

        String defaultOutAuthCode = newDevice.getDefaultOutAuthCode();
        if (defaultOutAuthCode != null) {
            oldDevice.setDefaultOutAuthCode(defaultOutAuthCode);
        }

        QvDeviceOnlineStatus ostatus = newDevice.getStatus();
        if (ostatus != null) {
            oldDevice.setStatus(ostatus);
        }

        String ip = newDevice.getIp();
        if (ip != null && ip.length() > 0) {
            oldDevice.setIp(ip);
        }

        String authCode = newDevice.getAuthCode();
        if (authCode != null && authCode.length() > 0) {
            oldDevice.setAuthCode(authCode);
        }

        if (newDevice.getDevicePropertyStatus() != null) {
            oldDevice.setDevicePropertyStatus(newDevice.getDevicePropertyStatus());
        }

        // Share devices take the new permission whenever it differs, null included; any other
        // device is set to "9999". Either change resets the derived permission info.
        if (oldDevice.isShareDevice()) {
            if ((oldDevice.getPermission() == null && newDevice.getPermission() != null)
                    || (oldDevice.getPermission() != null && !oldDevice.getPermission().equals(newDevice.getPermission()))) {

                boolean isInitPermission = "init".equals(oldDevice.getPermission());
                oldDevice.setPermission(newDevice.getPermission());
                oldDevice.resetDevicePermissionInfo();
                LogUtil.i("device permission change");
            }
        } else if (!"9999".equals(oldDevice.getPermission())) {
            oldDevice.setPermission("9999");
            oldDevice.resetDevicePermissionInfo();
        }

        String accountId = newDevice.getAccountId();
        if (!TextUtils.isEmpty(accountId)) {
            oldDevice.setAccountId(accountId);
        }

        String memoName = newDevice.getMemoName();
        if (!TextUtils.isEmpty(memoName)) {
            oldDevice.setMemoName(memoName);
        }

        String periods = newDevice.getPeriods();
        if (!TextUtils.isEmpty(periods)) {
            oldDevice.setPeriods(periods);
        }

        String weekdays = newDevice.getWeekdays();
        if (!TextUtils.isEmpty(weekdays)) {
            oldDevice.setWeekdays(weekdays);
        }

        oldDevice.setShareNum(newDevice.getShareNum());
        oldDevice.setShareLimits(newDevice.getShareLimits());

        Long oldDevicePropertyValue = newDevice.getDevicePropertyStatus();
        if (oldDevicePropertyValue != null) {
            oldDevice.setDevicePropertyStatus(oldDevicePropertyValue);
        }

        //型号
        oldDevice.setDeviceModel(newDevice.getDeviceModel());
        if (!TextUtils.isEmpty(newDevice.getDeviceType())) {
            oldDevice.setDeviceType(newDevice.getDeviceType());
        }

        if (newDevice.getDeviceCategory() != null) {
            oldDevice.setDeviceCategory(newDevice.getDeviceCategory());
        }

        oldDevice.setAddType(newDevice.getAddType());

        oldDevice.setDevUserName(newDevice.getDevUserName());
        oldDevice.setDevPassword(newDevice.getDevPassword());

        // 下面为端口，<0 为无效状态
        if (newDevice.getStreamPort() >= 0) {
            oldDevice.setStreamPort(newDevice.getStreamPort());
        }

        if (newDevice.getCgiPort() >= 0) {
            oldDevice.setCgiPort(newDevice.getCgiPort());
        }

        if (newDevice.getHttpPort() >= 0) {
            oldDevice.setHttpPort(newDevice.getHttpPort());
        }

        if (newDevice.getHttpsPort() >= 0) {
            oldDevice.setHttpsPort(newDevice.getHttpsPort());
        }

        if (!TextUtils.isEmpty(newDevice.getShareMode()))
            oldDevice.setShareMode(newDevice.getShareMode());

        // In no-login mode, sub devices in the new attachment info take the device number, row
        // number and visibility of the stored sub device with the same code.
        if (newDevice.getDeviceServiceAttachmentInfo() != null && AppVariate.isNoLoginMode()) {
            DeviceAttachmentInfo oldAttachmentInfo = AppDatabase.getDeviceAttachmentInfo(
                    newDevice.getCid(), 0);
            if (oldAttachmentInfo != null) {
                List<SubDevice> newAllSubDeviceList = newDevice.getDeviceServiceAttachmentInfo().getAllSubDeviceList();
                for (SubDevice newSubDevice : newAllSubDeviceList) {
                    SubDevice oldSubDevice = oldAttachmentInfo.getSubDevice(newSubDevice.getCode());
                    if (oldSubDevice != null) {

                        newSubDevice.getBean().setDeviceNo(oldSubDevice.getBean().getDeviceNo());
                        newSubDevice.getBean().setNo(oldSubDevice.getBean().getNo());
                        newSubDevice.setVisibility(oldSubDevice.isVisibility());
                    }
                }
            }
        }

        if (oldDevice.getAttachmentShowInfo() == null && newDevice.getAttachmentShowInfo() != null) {
            oldDevice.setAttachmentShowInfo(newDevice.getAttachmentShowInfo());
        }

        // Show info is replaced when both sides have one and they are not equal.
        if (oldDevice.getAttachmentShowInfo() != null && newDevice.getAttachmentShowInfo() != null
                && !newDevice.getAttachmentShowInfo().equals(oldDevice.getAttachmentShowInfo())) {
            oldDevice.setAttachmentShowInfo(newDevice.getAttachmentShowInfo());
        }

        if (oldDevice.getDeviceServiceAttachmentInfo() == null && newDevice.getDeviceServiceAttachmentInfo() != null) {
            oldDevice.setDeviceServiceAttachmentInfo(newDevice.getDeviceServiceAttachmentInfo());
        }

        if (oldDevice.getDeviceServiceAttachmentInfo() != null && newDevice.getDeviceServiceAttachmentInfo() != null) {
            DeviceAttachmentInfo newAttachmentInfo = newDevice.getDeviceServiceAttachmentInfo();
            // For fish-eye devices, each new channel takes the fish-eye switch of the old channel
            // with the same id before the new attachment info replaces the old; unmatched channels
            // keep their own value.
            if (oldDevice.isFishDevice() || newDevice.isFishDevice()) {
                DeviceAttachmentInfo oldAttachmentInfo = oldDevice.getDeviceServiceAttachmentInfo();
                List<SubChannel> list = newAttachmentInfo.getChannelList();
                List<SubChannel> oldList = oldAttachmentInfo.getChannelList();
                // 将开关状态赋值
                for (int i = 0; i < list.size(); i++) {
                    SubChannel subChannel = list.get(i);
                    for (int j = 0; j < oldList.size(); j++) {
                        SubChannel oldSubChannel = oldList.get(j);
                        if (subChannel.getId() == oldSubChannel.getId()) {
                            subChannel.isFishEyeEnable = oldSubChannel.isFishEyeEnable;
                            break;
                        }
                    }
                }
            }

            oldDevice.setDeviceServiceAttachmentInfo(newDevice.getDeviceServiceAttachmentInfo());
        }

        // update subChannelList
        oldDevice.update();
        DeviceAttachmentInfo newAttachmentInfo = newDevice.getDeviceServiceAttachmentInfo();
        List<Channel> newChannelList = newDevice.getChannelList();
        List<Channel> oldChannelList = oldDevice.getChannelList();
        // 通道数超过128时，按子通道重建通道列表
        if (newAttachmentInfo != null && newAttachmentInfo.getChannelList() != null && newAttachmentInfo.getChannelList().size() > 128) {
            newChannelList = new ArrayList<>();
            AppDatabase.deleteChannelList(newDevice.getAddType(), newDevice.getCid());
            for (int i = 0; i < newAttachmentInfo.getChannelList().size(); i++) {
                SubChannel subChannel = newAttachmentInfo.getChannelList().get(i);
                Channel channel = new Channel(oldDevice.getAddType(),
                        subChannel.getCid(), subChannel.channelName,
                        subChannel.getId(),
                        subChannel.getAbility(), subChannel.getPreviewStream(), subChannel.getType(),
                        subChannel.getChanAbility(), subChannel.getChannelAbility(),
                        subChannel.getPreviewStream(),
                        subChannel.getPlaybackStream(),
                        subChannel.isFishEyeEnable);
                channel.save();
                channel.setDevice(oldDevice);
                newChannelList.add(channel);
            }
            oldChannelList.clear();
            oldChannelList.addAll(newChannelList);
            oldDevice.setChannelNum(newChannelList.size());
        } else if (oldChannelList.size() != newChannelList.size()) {
            if (!newDevice.isIpAdd()) {
                AppDatabase.deleteChannelList(newDevice.getAddType(), newDevice.getCid());
            }
            for (Channel channel : newChannelList) {
                if (newDevice.isIpAdd()) {
                    Channel dbChannel = AppDatabase.getChannel(Device.DEVICE_ADD_TYPE_IP_ADD, newDevice.getCid(), channel.getChannelNo());
                    if (dbChannel != null && !TextUtils.isEmpty(dbChannel.getChanName())) {
                        channel.setChanName(dbChannel.getChanName());
                    }
                }
                //noinspection UnusedReturnValue
                channel.save();
                channel.setDevice(oldDevice);
            }
            oldChannelList.clear();
            oldChannelList.addAll(newChannelList);
            oldDevice.setChannelNum(oldChannelList.size());
        } else {
            for (int i = 0; i < newChannelList.size(); i++) {
                Channel newChannel = newChannelList.get(i);
                for (int j = 0; j < oldChannelList.size(); j++) {
                    Channel oldChannel = oldChannelList.get(j);
                    if (newChannel.getChannelNo() == oldChannel.getChannelNo()) {
                        updateChannel(oldChannel, newChannel);
                        break;
                    }
                }
            }
        }
    }

    // Merge used by addDevice and updateDeviceInfo. It follows the field rules of the SDK merge
    // above, with these differences. Attachment info is replaced whenever the two Device objects
    // are not equal. Channels are merged by index, not by channel number. Nothing is persisted.
    // MAC, firmware, SD-card, time-zone and switch fields are copied only when updateDetail is
    // true.
    private static void updateDevice(Device oldDevice, Device newDevice, boolean updateDetail) {
        String newName = newDevice.getDeviceName();
        if (newName != null && newName.length() > 0) {
            oldDevice.setDeviceName(newDevice.getDeviceName());
        }

        String transparentBasedata = newDevice.getTransparentBaseData();
        if (transparentBasedata != null && transparentBasedata.length() > 0) {
            boolean isNotTbUpdate = transparentBasedata.equals(oldDevice.getTransparentBaseData());
            oldDevice.setTransparentBaseData(transparentBasedata);
            if (!isNotTbUpdate) {
                oldDevice.resetAbilityInfo();
            }
        }

        int isDefaultOutAuthCode = newDevice.getIsDefaultOutAuthCode();
        if (isDefaultOutAuthCode != -1) {
            oldDevice.setIsDefaultOutAuthCode(isDefaultOutAuthCode);
        }

        String defaultOutAuthCode = newDevice.getDefaultOutAuthCode();
        if (defaultOutAuthCode != null) {
            oldDevice.setDefaultOutAuthCode(defaultOutAuthCode);
        }

        QvDeviceOnlineStatus ostatus = newDevice.getStatus();
        if (ostatus != null) {
            oldDevice.setStatus(ostatus);
        }

        String ip = newDevice.getIp();
        if (ip != null && ip.length() > 0) {
            oldDevice.setIp(ip);
        }

        String authCode = newDevice.getAuthCode();
        if (authCode != null && authCode.length() > 0) {
            oldDevice.setAuthCode(authCode);
        }

        if (newDevice.getDevicePropertyStatus() != null) {
            oldDevice.setDevicePropertyStatus(newDevice.getDevicePropertyStatus());
        }

        if (oldDevice.isShareDevice()) {
            if ((oldDevice.getPermission() == null && newDevice.getPermission() != null)
                    || (oldDevice.getPermission() != null && !oldDevice.getPermission().equals(newDevice.getPermission()))) {

                boolean isInitPermission = "init".equals(oldDevice.getPermission());
                oldDevice.setPermission(newDevice.getPermission());
                oldDevice.resetDevicePermissionInfo();
                LogUtil.i("device permission change");
            }
        } else if (!"9999".equals(oldDevice.getPermission())) {
            oldDevice.setPermission("9999");
            oldDevice.resetDevicePermissionInfo();
        }

        String accountId = newDevice.getAccountId();
        if (!TextUtils.isEmpty(accountId)) {
            oldDevice.setAccountId(accountId);
        }

        String memoName = newDevice.getMemoName();
        if (!TextUtils.isEmpty(memoName)) {
            oldDevice.setMemoName(memoName);
        }

        String periods = newDevice.getPeriods();
        if (!TextUtils.isEmpty(periods)) {
            oldDevice.setPeriods(periods);
        }

        String weekdays = newDevice.getWeekdays();
        if (!TextUtils.isEmpty(weekdays)) {
            oldDevice.setWeekdays(weekdays);
        }

        oldDevice.setShareNum(newDevice.getShareNum());
        oldDevice.setShareLimits(newDevice.getShareLimits());

        if (newDevice.getDeviceServiceAttachmentInfo() != null && AppVariate.isNoLoginMode()) {
            DeviceAttachmentInfo oldAttachmentInfo = AppDatabase.getDeviceAttachmentInfo(
                    newDevice.getCid(), 0);
            if (oldAttachmentInfo != null) {
                List<SubDevice> newAllSubDeviceList = newDevice.getDeviceServiceAttachmentInfo().getAllSubDeviceList();
                for (SubDevice newSubDevice : newAllSubDeviceList) {
                    SubDevice oldSubDevice = oldAttachmentInfo.getSubDevice(newSubDevice.getCode());
                    if (oldSubDevice != null) {

                        newSubDevice.getBean().setDeviceNo(oldSubDevice.getBean().getDeviceNo());
                        newSubDevice.getBean().setNo(oldSubDevice.getBean().getNo());
                        newSubDevice.setVisibility(oldSubDevice.isVisibility());
                    }
                }
            }
        }

        if (oldDevice.getAttachmentShowInfo() == null && newDevice.getAttachmentShowInfo() != null) {
            oldDevice.setAttachmentShowInfo(newDevice.getAttachmentShowInfo());
        }

        if (oldDevice.getAttachmentShowInfo() != null && newDevice.getAttachmentShowInfo() != null
                && !newDevice.equals(oldDevice)) {
            oldDevice.setAttachmentShowInfo(newDevice.getAttachmentShowInfo());
        }

        if (oldDevice.getDeviceServiceAttachmentInfo() == null && newDevice.getDeviceServiceAttachmentInfo() != null) {
            oldDevice.setDeviceServiceAttachmentInfo(newDevice.getDeviceServiceAttachmentInfo());
        }

        if (oldDevice.getDeviceServiceAttachmentInfo() != null && newDevice.getDeviceServiceAttachmentInfo() != null
                && !newDevice.equals(oldDevice)) {
            oldDevice.setDeviceServiceAttachmentInfo(newDevice.getDeviceServiceAttachmentInfo());
        }

        // Multi-channel devices only. A different count swaps in the new list. An equal count
        // copies cid, number and add type position by position, plus the name when non-empty and
        // the device is not IP-added, so names on IP-added devices stay.
        if (newDevice.isHaveMultiChannel() && newDevice.getChannelList() != null) {
            if (oldDevice.getChannelList().size() != newDevice.getChannelList().size()) {
                oldDevice.setChannelList(newDevice.getChannelList());
            } else {
                for (int i = 0; i < oldDevice.getChannelList().size(); i++) {
                    Channel newChannel = newDevice.getChannelList().get(i);
                    Channel oldChannel = oldDevice.getChannelList().get(i);
                    if (!TextUtils.isEmpty(newChannel.getCid())) {
                        oldChannel.setCid(newChannel.getCid());
                    }
                    if (!TextUtils.isEmpty(newChannel.getChanName()) && !newDevice.isIpAdd()) {
                        oldChannel.setChanName(newChannel.getChanName());
                    }
                    oldChannel.setChannelNo(newChannel.getChannelNo());
                    oldChannel.setAddType(newChannel.getAddType());
                }
            }
        }

        Long oldDevicePropertyValue = newDevice.getDevicePropertyStatus();
        if (oldDevicePropertyValue != null) {
            oldDevice.setDevicePropertyStatus(oldDevicePropertyValue);
        }

        //型号
        oldDevice.setDeviceModel(newDevice.getDeviceModel());
        if (!TextUtils.isEmpty(newDevice.getDeviceType())) {
            oldDevice.setDeviceType(newDevice.getDeviceType());
        }

        if (newDevice.getDeviceCategory() != null) {
            oldDevice.setDeviceCategory(newDevice.getDeviceCategory());
        }

        // The fields below are copied only on a detailed refresh.
        if (!updateDetail) {
            return;
        }

        String mac = newDevice.getMac();
        if (mac != null && mac.length() > 0) {
            oldDevice.setMac(mac);
        }

        String currentVersionReleaseTime = newDevice.getCurrentVersionReleaseTime();
        if (currentVersionReleaseTime != null && currentVersionReleaseTime.length() > 0) {
            oldDevice.setCurrentVersionReleaseTime(currentVersionReleaseTime);
        }

        String latestVersionReleaseTime = newDevice.getLatestVersionReleaseTime();
        if (latestVersionReleaseTime != null && latestVersionReleaseTime.length() > 0) {
            oldDevice.setLatestVersionReleaseTime(latestVersionReleaseTime);
        }

        String latestVersion = newDevice.getLatestVersion();
        if (latestVersion != null && latestVersion.length() > 0) {
            oldDevice.setLatestVersion(latestVersion);
        }

        String deviceType = newDevice.getDeviceType();
        if (deviceType != null && deviceType.length() > 0) {
            oldDevice.setDeviceType(deviceType);
        }

        // Upgrade status and TF card id are copied only when positive; the boolean switches are
        // copied as they are.
        int upgradeStatus = newDevice.getUpgradeStatus();
        if (upgradeStatus > 0) {
            oldDevice.setUpgradeStatus(upgradeStatus);
        }

        oldDevice.setVideoSwitch(newDevice.isVideoSwitch());
        oldDevice.setScreenFlip(newDevice.isScreenFlip());
        oldDevice.setMotionDetection(newDevice.isMotionDetection());

        String sdCardState = newDevice.getSdCardState();
        if (sdCardState != null && sdCardState.length() > 0) {
            oldDevice.setSdCardState(sdCardState);
        }

        String timeZone = newDevice.getTimeZone();
        if (timeZone != null && timeZone.length() > 0) {
            oldDevice.setTimeZone(timeZone);
        }

        int tfCardId = newDevice.getTfCardId();
        if (tfCardId > 0) {
            oldDevice.setTfCardId(tfCardId);
        }

        oldDevice.setMotionDetection(newDevice.isMotionDetection());
    }

    // Applies a pushed QvDevice to the cached device and saves it. Transparent data is always
    // copied, an empty value included, and abilities are reset only when a non-empty value
    // changes. Outside local mode, password, periods and weekdays are copied, the auth code when
    // non-empty, and permission from the pushed powers when it differs. In local mode, or for
    // sub-share devices, the pushed attachment info is wrapped, then either installed (setting the
    // channel count) or merged.
    public static void updateDeviceFromDeviceInfoChange(Device oldDevice, QvDevice newDevice) {
        if (oldDevice == null) return;
        if (newDevice == null) return;

        String transparentBasedata = newDevice.getTransparentBasedata();
        if (!TextUtils.isEmpty(transparentBasedata)) {
            boolean isNotTbUpdate = transparentBasedata.equals(oldDevice.getTransparentBaseData());
            oldDevice.setTransparentBaseData(transparentBasedata);
            if (!isNotTbUpdate)
                oldDevice.resetAbilityInfo();
        } else {
            oldDevice.setTransparentBaseData(transparentBasedata);
        }
        if (!newDevice.isLocalMode()) {
            oldDevice.setDevPassword(newDevice.getPassword());
            if (!TextUtils.isEmpty(newDevice.getAuthCode()))
                oldDevice.setAuthCode(newDevice.getAuthCode());

            if ((oldDevice.getPermission() == null && newDevice.getPowers() != null)
                    || (oldDevice.getPermission() != null && !oldDevice.getPermission().equals(newDevice.getPowers()))) {

                oldDevice.setPermission(newDevice.getPowers());
                oldDevice.resetDevicePermissionInfo();

                LogUtil.i("device permission change");
            }
            oldDevice.setPeriods(newDevice.getPeriods());
            oldDevice.setWeekdays(newDevice.getWeekdays());
        }
        if (newDevice.isLocalMode() || oldDevice.isSubShareDevice()) {
            QvDeviceAttachmentInfo deviceAttachmentInfo = newDevice.getQvDeviceAttachmentInfo();
            if (deviceAttachmentInfo != null) {
                DeviceAttachmentInfo attachmentInfo = new DeviceAttachmentInfo(deviceAttachmentInfo,oldDevice);
                if (oldDevice.getDeviceServiceAttachmentInfo() == null) {
                    oldDevice.setDeviceServiceAttachmentInfo(attachmentInfo);
                    oldDevice.setChannelNum(attachmentInfo.getChannelList().size());
                } else {
                    updateDeviceAttachmentInfo(oldDevice.getDeviceServiceAttachmentInfo(), attachmentInfo, oldDevice);
                }
            }
        }
        //noinspection UnusedReturnValue
        oldDevice.save();
    }

    // Sub channels are rebuilt when the count changed or the device is a sub-share device. Stored
    // rows for the device number are deleted and the channel map cleared. Each new channel is
    // attached, saved and mapped by id, and the count is updated. Otherwise, channels matched by
    // sub type and id are updated in place. The elevator, alarm, switch, lock, light and profile
    // data are then replaced and the sub-device totals recalculated.
    private static void updateDeviceAttachmentInfo(@NonNull DeviceAttachmentInfo oldAttachmentInfo, @NonNull DeviceAttachmentInfo newAttachmentInfo, @NonNull Device oldDevice) {
        List<SubChannel> newChannelList = newAttachmentInfo.getChannelList();
        List<SubChannel> oldChannelList = oldAttachmentInfo.getChannelList();
        // 增加通道后 通道名称会发生变化,支持通道变化更新通道名称
        if (oldChannelList.size() != newChannelList.size() || oldDevice.isSubShareDevice()) {
            AppDatabase.deleteSubChannelList(oldDevice.getNo());
            oldAttachmentInfo.clearChannelMap();
            for (SubChannel newChannel : newChannelList) {
                newChannel.setDevice(oldDevice);
                newChannel.save();
                oldAttachmentInfo.setChannel(newChannel.getId(), newChannel);
            }
            oldChannelList.clear();
            oldChannelList.addAll(newChannelList);
            oldDevice.setChannelNum(oldChannelList.size());
        } else {
            for (int i = 0; i < newChannelList.size(); i++) {
                SubChannel newChannel = newChannelList.get(i);
                for (int j = 0; j < oldChannelList.size(); j++) {
                    SubChannel oldChannel = oldChannelList.get(j);
                    if (newChannel.getSubType() == oldChannel.getSubType() && newChannel.getId() == oldChannel.getId()) {
                        updateSubChannel(oldChannel, newChannel);
                        break;
                    }
                }
            }
        }
        oldAttachmentInfo.setElevatorList(newAttachmentInfo.getElevatorList());
        oldAttachmentInfo.setAlarmInfoList(newAttachmentInfo.getAlarmInfoList());
        oldAttachmentInfo.setSmartSwitchList(newAttachmentInfo.getSmartSwitchList());
        oldAttachmentInfo.setLockList(newAttachmentInfo.getLockList());
        oldAttachmentInfo.setSmartLightList(newAttachmentInfo.getSmartLightList());
        oldAttachmentInfo.setProfile(newAttachmentInfo.getProfile());
        oldAttachmentInfo.updateSumSubDevice();
    }

    // Copies cid, number and add type, then saves. Non-IP channels take the new name; IP-added
    // channels take a non-empty name stored in the database for that number instead.
    private static void updateChannel(@NonNull Channel oldChannel, @NonNull Channel newChannel) {
        oldChannel.setCid(newChannel.getCid());
        oldChannel.setChannelNo(newChannel.getChannelNo());
        if (!oldChannel.getDevice().isIpAdd()) {
            oldChannel.setChanName(newChannel.getChanName());
        } else {
            Channel dbChannel = AppDatabase.getChannel(Device.DEVICE_ADD_TYPE_IP_ADD, oldChannel.getCid(), newChannel.getChannelNo());
            if (dbChannel != null && !TextUtils.isEmpty(dbChannel.getChanName())) {
                oldChannel.setChanName(dbChannel.getChanName());
            }
        }
        oldChannel.setAddType(newChannel.getAddType());
        //noinspection UnusedReturnValue
        oldChannel.update();
    }

    // Replaces bean, password, lock list and light list on the existing object, so holders of the
    // reference see the change, then saves it.
    private static void updateSubChannel(@NonNull SubChannel oldChannel, @NonNull SubChannel newChannel) {
        oldChannel.setBean(newChannel.getBean());
        oldChannel.setPassword(newChannel.getPassword());
        oldChannel.setSubLockList(newChannel.getSubLockList());
        oldChannel.setSubSmartLightList(newChannel.getSubSmartLightList());
        //noinspection UnusedReturnValue
        oldChannel.update();
    }

    // Rebuilds the name index from mFavoriteList; when names repeat, the later favorite wins.
    public void updateFavoriteMap() {
        getFavoriteMap().clear();
        for (Favorites favorite : mFavoriteList) {
            mFavoriteMap.put(favorite.getFavoritesName(), favorite);
        }
    }
}
