/*
 * Static helpers that read and write the app's locally stored entities: devices, channels,
 * favorites and their channels, sub devices, alarm read marks, sort orders, fish-eye settings and
 * battery info. Many queries are scoped by global values read from AppVariate at call time: the
 * auth mode, used as the add type, and the user id. Reads of devices are then enriched in memory
 * by attaching their channels and a DeviceAttachmentInfo tree built from SubDeviceBean rows. The
 * class holds no state of its own, so results depend on AppVariate at the moment of each call. The
 * device sort order is kept as a fastjson string per account.
 */
package com.taltalia.eye.publico.database;

import android.text.TextUtils;

import b2.n_2;

import com.alibaba.fastjson.JSON;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Channel_Table;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceBatterInfo;
import com.taltalia.eye.publico.entity.DeviceBatterInfo_Table;
import com.taltalia.eye.publico.entity.Device_Table;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.FavoritesChannel_Table;
import com.taltalia.eye.publico.entity.Favorites_Table;
import com.taltalia.eye.publico.entity.FishEyeConfigInfo;
import com.taltalia.eye.publico.entity.FishEyeConfigInfo_Table;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo_Table;
import com.taltalia.eye.publico.entity.SortDevIdResult;
import com.taltalia.eye.publico.entity.SortDevIdResult_Table;
import com.taltalia.eye.publico.entity.download.DownloadTaskBean;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubAlarm;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean_Table;
import com.taltalia.eye.publico.entity.subDevices.SubElevator;
import com.taltalia.eye.publico.entity.subDevices.SubLock;
import com.taltalia.eye.publico.entity.subDevices.SubSmartLight;
import com.taltalia.eye.publico.entity.subDevices.SubSmartSwitch;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the class is never instantiated and callers need no setup beyond
 * AppVariate.
 */
public class AppDatabase {
    public static final String NAME = "Main";
    public static final int VERSION = 16;

    /**
     * Covers six entity classes: FavoritesChannel, Channel, Device, LocalReadAlarmInfo,
     * SortDevIdResult and SubDeviceBean. Favorites, DownloadTaskBean, FishEyeConfigInfo and
     * DeviceBatterInfo are not in this list.
     */
    public static void clearAll() {
        n_2.a().b(FavoritesChannel.class).i();
        n_2.a().b(Channel.class).i();
        n_2.a().b(Device.class).i();
        n_2.a().b(LocalReadAlarmInfo.class).i();
        n_2.a().b(SortDevIdResult.class).i();
        n_2.a().b(SubDeviceBean.class).i();
    }

    /**
     * Only Device and Channel rows are targeted, keyed on the current auth mode as their addType.
     */
    public static void deleteCacheData() {
        LogUtil.i("deleteCacheData");
        n_2.b(Device.class).v(Device_Table.addType.e(AppVariate.getAuthMode())).i();
        n_2.b(Channel.class).v(Channel_Table.addType.e(AppVariate.getAuthMode())).i();
    }

    /**
     * Narrows by all three of favoritesId, uid and the current user id, so rows of the same uid in
     * other favorites are left alone.
     */
    public static void deleteFavoritesChannelByUserToId(Long favoritesId, String uid) {
        n_2.a().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.favoritesId.e(favoritesId),
                FavoritesChannel_Table.uid.e(uid),
                FavoritesChannel_Table.userId.e(AppVariate.getUserIdAll())).i();
    }

    /**
     * Same as the method above but without the favoritesId condition, so it spans every favorites
     * of the current user for that uid.
     */
    public static void deleteFavoritesChannelByUser(String uid) {
        n_2.a().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.uid.e(uid),
                FavoritesChannel_Table.userId.e(AppVariate.getUserIdAll())).i();
    }

    /**
     * A null favorites yields a fresh empty list instead of a query, so callers such as
     * alreadyExisted can iterate without a null check.
     */
    public static List<FavoritesChannel> getAllFavoritesChannelByFavoritesId(Favorites favorites) {
        if (favorites == null) {
            return new ArrayList<>();
        }
        return n_2.c().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.favoritesId.e(favorites.getId())).r();
    }

    /**
     * Unlike the overload above, this one also conditions on the current user id and takes the id
     * directly.
     */
    public static List<FavoritesChannel> getAllFavoritesChannelByFavoriteId(Long favoritesId) {
        return n_2.c().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.userId.e(AppVariate.getUserIdAll()))
                .t(FavoritesChannel_Table.favoritesId.i(favoritesId)).r();
    }

    public static List<FavoritesChannel> getAllFavoritesChannelByUserId() {
        return n_2.c().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.userId.e(AppVariate.getUserIdAll())).r();
    }

    /**
     * Dereferences favorites, so it must not be null here, unlike
     * getAllFavoritesChannelByFavoritesId.
     */
    public static void deleteFavoritesChannelByFavorites(Favorites favorites) {
        n_2.a().b(FavoritesChannel.class).v(FavoritesChannel_Table.favoritesId.e(favorites.getId())).i();
    }

    /**
     * The channel rows are handled first and only then favorites.delete() is called, with its
     * result logged.
     */
    public static void deleteFavorites(Favorites favorites) {
        deleteFavoritesChannelByFavorites(favorites);
        LogUtil.i("delete favorites result:" + favorites.delete());
    }

    /**
     * Loads the favorite's channels and matches on uid equal to the sub channel's cid and
     * channelNo equal to its id. The stored uid is the receiver of equals, so each stored entry
     * needs a non-null uid.
     */
    public static boolean alreadyExisted(Favorites favorites, SubChannel subChannel) {
        List<FavoritesChannel> allFavoritesChannelList = getAllFavoritesChannelByFavoritesId(favorites);
        for (FavoritesChannel channel : allFavoritesChannelList) {
            if (channel.getUid().equals(subChannel.getCid()) && channel.getChannelNo() == subChannel.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same matching rule as above, but against a list the caller already holds, which avoids a
     * query per check.
     */
    public static boolean alreadyExisted(Favorites favorites, SubChannel subChannel, List<FavoritesChannel> list) {
        for (FavoritesChannel channel : list) {
            if (channel.getUid().equals(subChannel.getCid()) && channel.getChannelNo() == subChannel.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when every sub channel in filterDatas has a match in the list. An empty
     * filterDatas therefore gives true. Example: two sub channels of which one is missing from the
     * list returns false at that one.
     */
    public static boolean alreadyExistedDevice(List<SubChannel> filterDatas, List<FavoritesChannel> addFavoritesChannelList) {
        for (SubChannel data : filterDatas) {
            if (!alreadyExisted(null, data, addFavoritesChannelList)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true exactly when the query for this name under the current user yields no Favorites
     * rows, and false when at least one exists.
     */
    public static boolean alreadyCollectNameExisted(String collectName) {
        List<Favorites> list = n_2.c().b(Favorites.class)
                .v(Favorites_Table.userId.e(AppVariate.getUserIdAll()))
                .t(Favorites_Table.favoritesName.e(collectName))
                .r();
        return list.size() == 0;
    }

    /**
     * The type condition 0 is the same type value that getDeviceAttachmentInfo treats as a sub
     * channel.
     */
    public static void deleteSubChannelList(Long deviceNo) {
        n_2.a().b(SubDeviceBean.class).v(SubDeviceBean_Table.deviceNo.e(deviceNo), SubDeviceBean_Table.type.e(0)).i();
    }

    /**
     * Handles the channel rows by favorites id first, then the Favorites row, which is keyed on
     * its name rather than its id, both scoped to the current user.
     */
    public static void deleteFavoriteData(Favorites favorites) {
        n_2.a().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.userId.e(AppVariate.getUserIdAll()))
                .t(FavoritesChannel_Table.favoritesId.e(favorites.getId())).i();

        n_2.a().b(Favorites.class)
                .v(Favorites_Table.userId.e(AppVariate.getUserIdAll()))
                .t(Favorites_Table.favoritesName.e(favorites.getFavoritesName())).i();
    }

    /**
     * Keyed on favoritesId, uid and channelNo together, unlike the uid-only overload below, which
     * ignores the favorites and the user.
     */
    public static void deleteFavoritesChannel(Long favoritesId, String uid, int channelNo) {
        n_2.a().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.favoritesId.e(favoritesId),
                FavoritesChannel_Table.uid.e(uid),
                FavoritesChannel_Table.channelNo.e(channelNo)).i();
    }

    public static void deleteFavoritesChannel(String uid) {
        n_2.a().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.uid.e(uid)).i();
    }

    /**
     * Reconciles stored channels of uid, under the current auth mode, with the given list. If the
     * counts differ, every stored channel is deleted and every new one saved. Example: 4 stored
     * and 5 new gives a full reset. If the counts are equal, entries are compared pairwise by
     * position, so both lists must share the same order.
     */
    public static void updateChannelListInfo(String uid, List<Channel> channels) {
        List<Channel> list = getChannelList(uid);
        if (list.size() != channels.size()) {
            LogUtil.i("reset channel data");
            //reset channel status
            for (Channel channel : list) {
                channel.delete();
            }
            for (Channel channel : channels) {
                channel.save();
            }
        } else {
            // Only the pairs that differ by equals are rewritten, and only cid, chanName,
            // channelNo and addType are copied before update().
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).equals(channels.get(i))) {
                    Channel localChannel = list.get(i);
                    Channel newChannel = channels.get(i);
                    LogUtil.i("update channel " + localChannel.getChannelNo());
                    localChannel.setCid(newChannel.getCid());
                    localChannel.setChanName(newChannel.getChanName());
                    localChannel.setChannelNo(newChannel.getChannelNo());
                    localChannel.setAddType(newChannel.getAddType());
                    localChannel.update();
                }
            }
        }
    }

    /**
     * The listener is called with 0 only when a Device with this cid is found. When none is found
     * it is never called, so callers must not wait on it in that case. This lookup has no addType
     * condition, unlike getDevice(String).
     */
    public static void deleteCacheDevice(String id, SimpleLoadListener listener) {
        Device device = n_2.c().b(Device.class)
                .v(Device_Table.cid.e(id)).s();
        if (device != null) {
            device.delete();
            listener.onResult(0);
        }
    }

    /**
     * Keyed on both addType and cid. deleteChannel below drops the addType condition.
     */
    public static void deleteChannelList(int addType, String cid) {
        n_2.a().b(Channel.class)
                .v(Channel_Table.addType.e(addType),
                Channel_Table.cid.e(cid)).i();
    }

    public static void deleteChannel(String cid) {
        n_2.a().b(Channel.class)
                .v(Channel_Table.cid.e(cid)).i();
    }

    /**
     * Takes an explicit addType, so callers can reach channels outside the current auth mode. The
     * enrichment loops below use this overload with each device's own add type.
     */
    public static List<Channel> getChannelList(int addType, String cid) {
        return n_2.c().b(Channel.class)
                .v(Channel_Table.addType.e(addType),
                Channel_Table.cid.e(cid))
                .r();
    }

    /**
     * Implicitly scoped to AppVariate.getAuthMode(). updateChannelListInfo depends on this scope.
     */
    public static List<Channel> getChannelList(String cid) {
        return n_2.c().b(Channel.class)
                .v(Channel_Table.cid.e(cid),
                Channel_Table.addType.e(AppVariate.getAuthMode()))
                .r();
    }

    public static Channel getChannel(int addType, String cid, int localChannelNo) {
        return n_2.c().b(Channel.class)
                .v(Channel_Table.addType.e(addType),
                Channel_Table.cid.e(cid),
                Channel_Table.channelNo.e(localChannelNo)).s();
    }

    public static List<Device> getDeviceList() {
        return getDeviceList(AppVariate.getAuthMode());
    }

    /**
     * Starts from the addType 5 devices and appends the authMode ones only when authMode is not 5,
     * so no device appears twice. Example: authMode 2 gives the addType 5 rows followed by the
     * addType 2 rows. authMode 5 gives only the first query's rows.
     */
    public static List<Device> getDeviceList(int authMode) {
        List<Device> devices = getIpDeviceList();
        // IP devices (add type 5) are already included above
        if (authMode != 5) {
            devices.addAll(n_2.c().b(Device.class).v(Device_Table.addType.e(authMode)).r());
        }
        return devices;
    }

    /**
     * For each addType 5 device, sets the ip parsed from its cid by DeviceHelper and attaches its
     * channels in both directions. The channels are appended to the device's existing channel
     * list, and channelNum is set from this query's count.
     */
    public static List<Device> getIpDeviceInfoList() {
        List<Device> devices = getIpDeviceList();
        for (Device device : devices) {
            String ip = DeviceHelper.getInstance().parseIpFromCid(device.getCid());
            device.setIp(ip);
            List<Channel> channels = getChannelList(device.getAddType(), device.getCid());
            for (Channel channel : channels) {
                channel.setDevice(device);
            }
            device.getChannelList().addAll(channels);
            device.setChannelNum(channels.size());
        }
        return devices;
    }

    /**
     * Builds full devices for the current auth mode: channels are linked both ways, and two
     * attachment trees are set, source 1 as the attachment info and source 0 as the service
     * attachment info. Either can be null when no SubDeviceBean rows exist for that source.
     */
    public static List<Device> getDeviceAllInfoList() {
        List<Device> devices = getDeviceList();
        // Per-device logging is enabled only when the device count is below
        // AppConfig.SHOW_DEVICE_INFO_SIZE.
        boolean showDeviceInfo = devices.size() < AppConfig.SHOW_DEVICE_INFO_SIZE;
        for (Device device : devices) {
            if (showDeviceInfo) LogUtil.i("device cid = " + device.getCid());
            List<Channel> channelList = getChannelList(device.getAddType(), device.getCid());
            for (Channel channel : channelList) {
                channel.setDevice(device);
            }
            device.getChannelList().addAll(channelList);
            device.setChannelNum(channelList.size());
            device.setDeviceAttachmentInfo(getDeviceAttachmentInfo(device.getCid(), 1));
            device.setDeviceServiceAttachmentInfo(getDeviceAttachmentInfo(device.getCid(), 0));
        }
        return devices;
    }

    /**
     * Add type 5 is the value getDeviceList treats as already included for every auth mode.
     */
    public static List<Device> getIpDeviceList() {
        return n_2.c().b(Device.class).v(Device_Table.addType.e(5)).r();

    }

    /**
     * Scoped to the current auth mode, so a device stored under another add type is not found
     * here. Use the two-argument overload for that case.
     */
    public static Device getDevice(String id) {
        return n_2.c().b(Device.class)
                .v(Device_Table.cid.e(id),
                Device_Table.addType.e(AppVariate.getAuthMode())).s();
    }

    public static Device getDevice(int addType, String id) {
        return n_2.c().b(Device.class)
                .v(Device_Table.addType.e(addType),
                Device_Table.cid.e(id)).s();
    }

    /**
     * The five-key lookup includes source. The overload below omits source and may match a row
     * from either source.
     */
    public static SubDeviceBean getSubDeviceBean(Long deviceNo, int source, int type, int subType, int id) {
        return n_2.c().b(SubDeviceBean.class)
                .v(SubDeviceBean_Table.deviceNo.e(deviceNo),
                SubDeviceBean_Table.source.e(source),
                SubDeviceBean_Table.type.e(type),
                SubDeviceBean_Table.subType.e(subType),
                SubDeviceBean_Table.id.e(id)).s();
    }

    public static SubDeviceBean getSubDeviceBean(Long deviceNo, int type, int subType, int id) {
        return n_2.c().b(SubDeviceBean.class)
                .v(SubDeviceBean_Table.deviceNo.e(deviceNo),
                SubDeviceBean_Table.type.e(type),
                SubDeviceBean_Table.subType.e(subType),
                SubDeviceBean_Table.id.e(id)).s();
    }

    /**
     * The index column is also passed to the chain, in addition to the current user condition.
     */
    public static List<Favorites> getAllFavorites() {
        return n_2.c().b(Favorites.class)
                .v(Favorites_Table.userId.e(AppVariate.getUserIdAll()))
                .w(Favorites_Table.index.b()).r();
    }

    public static List<DownloadTaskBean> getAllDownloadTask() {
        return n_2.c().b(DownloadTaskBean.class).r();
    }

    /**
     * The count from the chain is narrowed to int with a cast.
     */
    public static int getFavoriteCount() {
        return (int)n_2.c().b(Favorites.class).v(Favorites_Table.userId.e(AppVariate.getUserIdAll())).f();
    }

    public static Favorites getFavoriteForIndex(int index) {
        return n_2.c().b(Favorites.class)
                .v(Favorites_Table.userId.e(AppVariate.getUserIdAll()))
                .t(Favorites_Table.index.e(index)).s();
    }

    /**
     * Expects a favorite with index before to exist for the current user. Otherwise
     * getFavoriteForIndex yields nothing and setIndex fails. Only that one row is changed, so
     * swapping two indexes needs two calls.
     */
    public static void modifyFavoriteForIndex(int before, int after) {
        Favorites favorites = getFavoriteForIndex(before);
        favorites.setIndex(after);
        favorites.update();
    }

    /**
     * Looked up by the channel's cid and channel number. When absent, a default entry with just
     * those two keys is created and saved first, so this method never returns null.
     */
    public static FishEyeConfigInfo getFishEyeConfigInfo(Channel channel) {
        FishEyeConfigInfo info = n_2.c().b(FishEyeConfigInfo.class)
                .v(FishEyeConfigInfo_Table.uid.e(channel.getCid()),
                FishEyeConfigInfo_Table.channelNum.e(channel.getChannelNo())).s();
        if (info == null) {
            info = new FishEyeConfigInfo();
            info.setUid(channel.getCid());
            info.setChannelNum(channel.getChannelNo());
            LogUtil.i("save fish eye config info");
            info.save();
        }
        return info;
    }

    /**
     * Builds the sub-device tree of one device for the current auth mode and the given source, or
     * returns null when no rows exist. Type 0 rows must be turned into SubChannels in a first pass
     * so the second pass can hang locks and smart lights under them by parent code. Reversing the
     * passes would send every child to the device-level lists.
     */
    public static DeviceAttachmentInfo getDeviceAttachmentInfo(String uid, int source) {
        List<SubDeviceBean> list = n_2.c().b(SubDeviceBean.class)
                .v(SubDeviceBean_Table.uid.e(uid),
                SubDeviceBean_Table.authMode.e(AppVariate.getAuthMode()),
                SubDeviceBean_Table.source.e(source)).r();
        if (list.size() == 0) {
            return null;
        }
        DeviceAttachmentInfo info = new DeviceAttachmentInfo();
        Map<String, SubChannel> map = new HashMap<>();
        List<SubChannel> channelList = new ArrayList<>();
        int oneSensorChannelNum = 0;
        int doubleSensorChannelNum = 0;
        int infraredChannelNum = 0;
        int wirelessSirenChannelNum = 0;
        int wireless433WirelessSirenNum = 0;
        int wirelessRepeaterNum = 0;
        int wireless433WirelessRepeaterNum = 0;
        int totalSubChannel = 0;
        // type 0 entries are sub channels; collect them first so other sub devices can attach to them
        for (SubDeviceBean bean : list) {
            // This lazily created list is replaced by the assignment after the loop, so the
            // channel list ends up non-null, possibly empty, whenever the method returns.
            if (bean.getType() == 0) {
                if (info.getChannelList() == null) {
                    info.setChannelList(new ArrayList<>());
                }
                SubChannel channel = new SubChannel(bean);
                channelList.add(channel);
                // The map is keyed by code. If two channels share a code, the later one receives
                // the children, though both stay in channelList.
                map.put(channel.getCode(), channel);
                info.setChannel(channel.getId(), channel);
                totalSubChannel++;
                // Only subTypes 0, 1, 2, 3, 4, 7 and 8 have their own counter. Any other subType,
                // such as 5 or 6, counts only toward totalSubChannel.
                switch (channel.getSubType()) {
                    case 0: oneSensorChannelNum++; break;
                    case 1: doubleSensorChannelNum++; break;
                    case 2: infraredChannelNum++; break;
                    case 3: wirelessSirenChannelNum++; break;
                    case 4: wireless433WirelessSirenNum++; break;
                    case 7: wirelessRepeaterNum++; break;
                    case 8: wireless433WirelessRepeaterNum++; break;
                    default: break;
                }
            }
        }
        info.setChannelList(channelList);
        for (SubDeviceBean bean : list) {
            if (bean.getType() == 0) continue;
            // Types 1 and 5 attach to their parent sub channel when parentCode is found in the
            // map, otherwise to the device-level list. Types 2, 3 and 4 always go to the device
            // level, and unknown types are dropped. Example: a lock whose parentCode is "A", with
            // channel "A" present, goes under channel "A". A lock whose parentCode has no channel
            // goes into info's lock list.
            switch (bean.getType()) {
                case 1:
                    SubChannel channel = map.get(bean.getParentCode());
                    if (channel != null) {
                        if (channel.getSubLockList() == null) {
                            channel.setSubLockList(new ArrayList<>(2));
                        }
                        channel.getSubLockList().add(new SubLock(bean));
                    } else {
                        if (info.getLockList() == null) {
                            info.setLockList(new ArrayList<>());
                        }
                        info.getLockList().add(new SubLock(bean));
                    }
                    break;
                case 2:
                    // Child lists are created only when their first entry appears, so a category
                    // with no rows stays null and callers must check for null.
                    if (info.getElevatorList() == null) {
                        info.setElevatorList(new ArrayList<>(2));
                    }
                    info.getElevatorList().add(new SubElevator(bean));
                    break;
                case 3:
                    if (info.getAlarmInfoList() == null) {
                        info.setAlarmInfoList(new ArrayList<>(1));
                    }
                    info.getAlarmInfoList().add(new SubAlarm(bean));
                    break;
                case 4:
                    if (info.getSmartSwitchList() == null) {
                        info.setSmartSwitchList(new ArrayList<>(1));
                    }
                    info.getSmartSwitchList().add(new SubSmartSwitch(bean));
                    break;
                case 5:
                    SubChannel subChannel = map.get(bean.getParentCode());
                    if (subChannel != null) {
                        if (subChannel.getSubSmartLightList() == null) {
                            subChannel.setSubSmartLightList(new ArrayList<>(2));
                        }
                        subChannel.getSubSmartLightList().add(new SubSmartLight(bean));
                    } else {
                        if (info.getSmartLightList() == null) {
                            info.setSmartLightList(new ArrayList<>());
                        }
                        info.getSmartLightList().add(new SubSmartLight(bean));
                    }
                    break;
                default: break;
            }
        }
        // The profile counters and updateSumSubDevice come last, after every list has been filled,
        // so any totals they derive include all rows.
        info.setProfile(new DeviceAttachmentInfo.Profile(
                totalSubChannel,
                oneSensorChannelNum,
                doubleSensorChannelNum,
                infraredChannelNum,
                wirelessSirenChannelNum,
                wireless433WirelessSirenNum,
                wirelessRepeaterNum,
                wireless433WirelessRepeaterNum));
        info.updateSumSubDevice();
        return info;
    }

    /**
     * Same two-pass assembly as getDeviceAttachmentInfo, except that the authMode condition is
     * fixed at 0 instead of the current auth mode, so the result does not change with AppVariate's
     * auth mode.
     */
    public static DeviceAttachmentInfo getDeviceAttachmentInfoVdp(String uid, int source) {
        List<SubDeviceBean> list = n_2.c().b(SubDeviceBean.class)
                .v(SubDeviceBean_Table.uid.e(uid),
                SubDeviceBean_Table.authMode.e(0),
                SubDeviceBean_Table.source.e(source)).r();
        if (list.size() == 0) {
            return null;
        }
        DeviceAttachmentInfo info = new DeviceAttachmentInfo();
        Map<String, SubChannel> map = new HashMap<>();
        List<SubChannel> channelList = new ArrayList<>();
        int oneSensorChannelNum = 0;
        int doubleSensorChannelNum = 0;
        int infraredChannelNum = 0;
        int wirelessSirenChannelNum = 0;
        int wireless433WirelessSirenNum = 0;
        int wirelessRepeaterNum = 0;
        int wireless433WirelessRepeaterNum = 0;
        int totalSubChannel = 0;
        for (SubDeviceBean bean : list) {
            if (bean.getType() == 0) {
                if (info.getChannelList() == null) {
                    info.setChannelList(new ArrayList<>());
                }
                SubChannel channel = new SubChannel(bean);
                map.put(channel.getCode(), channel);
                channelList.add(channel);
                info.setChannel(channel.getId(), channel);
                totalSubChannel++;
                switch (channel.getSubType()) {
                    case 0: oneSensorChannelNum++; break;
                    case 1: doubleSensorChannelNum++; break;
                    case 2: infraredChannelNum++; break;
                    case 3: wirelessSirenChannelNum++; break;
                    case 4: wireless433WirelessSirenNum++; break;
                    case 7: wirelessRepeaterNum++; break;
                    case 8: wireless433WirelessRepeaterNum++; break;
                    default: break;
                }
            }
        }
        info.setChannelList(channelList);
        for (SubDeviceBean bean : list) {
            if (bean.getType() == 0) continue;
            switch (bean.getType()) {
                case 1:
                    SubChannel channel = map.get(bean.getParentCode());
                    if (channel != null) {
                        if (channel.getSubLockList() == null) {
                            channel.setSubLockList(new ArrayList<>(2));
                        }
                        channel.getSubLockList().add(new SubLock(bean));
                    } else {
                        if (info.getLockList() == null) {
                            info.setLockList(new ArrayList<>());
                        }
                        info.getLockList().add(new SubLock(bean));
                    }
                    break;
                case 2:
                    if (info.getElevatorList() == null) {
                        info.setElevatorList(new ArrayList<>(2));
                    }
                    info.getElevatorList().add(new SubElevator(bean));
                    break;
                case 3:
                    if (info.getAlarmInfoList() == null) {
                        info.setAlarmInfoList(new ArrayList<>(1));
                    }
                    info.getAlarmInfoList().add(new SubAlarm(bean));
                    break;
                case 4:
                    if (info.getSmartSwitchList() == null) {
                        info.setSmartSwitchList(new ArrayList<>(1));
                    }
                    info.getSmartSwitchList().add(new SubSmartSwitch(bean));
                    break;
                case 5:
                    SubChannel subChannel = map.get(bean.getParentCode());
                    if (subChannel != null) {
                        if (subChannel.getSubSmartLightList() == null) {
                            subChannel.setSubSmartLightList(new ArrayList<>(2));
                        }
                        subChannel.getSubSmartLightList().add(new SubSmartLight(bean));
                    } else {
                        if (info.getSmartLightList() == null) {
                            info.setSmartLightList(new ArrayList<>());
                        }
                        info.getSmartLightList().add(new SubSmartLight(bean));
                    }
                    break;
                default: break;
            }
        }
        info.setProfile(new DeviceAttachmentInfo.Profile(
                totalSubChannel,
                oneSensorChannelNum,
                doubleSensorChannelNum,
                infraredChannelNum,
                wirelessSirenChannelNum,
                wireless433WirelessSirenNum,
                wirelessRepeaterNum,
                wireless433WirelessRepeaterNum));
        info.updateSumSubDevice();
        return info;
    }

    /**
     * Keyed on both accountId and alarmId.
     */
    public static LocalReadAlarmInfo getReadAlarmInfo(String accountId, String alarmId) {
        return n_2.c().b(LocalReadAlarmInfo.class)
                .v(LocalReadAlarmInfo_Table.accountId.e(accountId),
                LocalReadAlarmInfo_Table.alarmId.e(alarmId)).s();
    }

    /**
     * Keyed on accountId only, so it covers every alarm id of that account.
     */
    public static void clearAllReadAlarmInfo(String accountId) {
        n_2.b(LocalReadAlarmInfo.class).v(LocalReadAlarmInfo_Table.accountId.e(accountId)).i();
    }

    /**
     * Returns a new empty list when the account has no row or an empty stored string. Otherwise it
     * parses the stored JSON array of cids with fastjson. Example: a stored value of ["c1","c2"]
     * gives those two strings in that order.
     */
    public static List<String> getSortDevIdList(String account) {
        SortDevIdResult result = n_2.c().b(SortDevIdResult.class).v(SortDevIdResult_Table.account.e(account)).s();
        if (result == null || TextUtils.isEmpty(result.getSortJsonResult())) {
            return new ArrayList<>();
        }
        return JSON.parseArray(result.getSortJsonResult(), String.class);
    }

    /**
     * A null or empty cidList is stored as an empty string rather than "[]". getSortDevIdList
     * reads that back as an empty list. An existing row for the account is reused and its value
     * overwritten, otherwise a new one is created, and save() runs in both cases.
     */
    public static void setSortDevIdList(String account, List<String> cidList) {
        String result;
        if (cidList != null && cidList.size() > 0) {
            result = JSON.toJSONString(cidList);
        } else {
            result = "";
        }
        SortDevIdResult data = n_2.c().b(SortDevIdResult.class)
                .v(SortDevIdResult_Table.account.e(account)).s();
        if (data == null) {
            data = new SortDevIdResult(account, result);
        } else {
            data.setSortJsonResult(result);
        }
        data.save();
    }

    public static List<SortDevIdResult> getSortDevIdResultList() {
        return n_2.c().b(SortDevIdResult.class).r();
    }

    /**
     * Keyed on the uid column with the device cid.
     */
    public static void deleteBatterInfo(String cid) {
        n_2.b(DeviceBatterInfo.class).v(DeviceBatterInfo_Table.uid.e(cid)).i();
    }

    public static DeviceBatterInfo getBatterInfo(String cid) {
        return n_2.c().b(DeviceBatterInfo.class).v(DeviceBatterInfo_Table.uid.e(cid)).s();
    }
}
