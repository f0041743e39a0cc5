/*
 * Serves the device-management screen. Device commands such as unlock, light, alarm voice, arming,
 * elevator and smart light go straight to QvDeviceSDK or QvOpenSDK, and the caller's listener
 * receives the result. The model also builds the operation menu for a device and keeps favorite
 * groups in step between AppDatabase and the in-memory lists held by DeviceManager. The
 * database-backed methods return RxJava Observables that run on the io scheduler and deliver on
 * the Android main thread, so nothing happens until the caller subscribes. The favorite methods
 * change shared state: the Favorites objects, DeviceManager's favorite list and map, and the alarm
 * map the caller passes in.
 */
package com.taltalia.eye.device.manage.ui.model;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceListModel;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DeviceManageModel extends BaseDeviceListModel implements DeviceManageContract.Model {

    @Override
    public void deviceUnlock(String cid, int channel, int door, String password, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().deviceUnlock(cid, channel, door, password, listener);
    }

    @Override
    public void voiceSwitch(Device curDevice, boolean isPlayGuardSound) {

    }

    @Override
    public void talkStart(Device curDevice, SimpleLoadListener result) {

    }

    @Override
    public void talkStop(Device device) {

    }

    @Override
    public void setLightStatus(String cid, int on, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setLightStatus(cid, on, listener);
    }

    @Override
    public void queryIpsBroadcastInfo(Device device, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        QvDeviceSDK.getInstance().getAlarmVoiceConfig(device.getCid(), 1, listener);
    }

    @Override
    public void setIpsBroadcast(QvAlarmVoiceInfo voiceInfo, Device device, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setAlarmVoiceConfig(device.getCid(), voiceInfo, listener);
    }

    @Override
    public Observable<Integer> addFavorite(String name) {
        // Emits exactly one code and then completes. When AppDatabase.alreadyCollectNameExisted
        // returns true, a Favorites row is saved and the result is 0 on success or -1 on failure.
        // When it returns false, 0 is emitted and nothing is written.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            boolean alreadyExisted = AppDatabase.alreadyCollectNameExisted(name);
            if (alreadyExisted) {
                // The new group takes its index from SpUtil's collect index, which is read at save
                // time.
                int ret = new Favorites(name, SpUtil.getInstance().getCollectIndex()).save() ? 0 : -1;
                emitter.onNext(ret);
            } else {
                emitter.onNext(0);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> addFavoriteChannel(Favorites curFavorites, List<SubChannel> channelList) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            List<FavoritesChannel> oldChannelList = AppDatabase.getAllFavoritesChannelByFavoritesId(curFavorites);
            // If the database helper flags the chosen channels against the group's saved ones, -17
            // is emitted and nothing is saved or changed in memory.
            if (AppDatabase.alreadyExistedDevice(channelList, oldChannelList)) {
                emitter.onNext(-17);
                emitter.onComplete();
                return;
            }

            // Each channel is written only if it is not already stored for this group, so a
            // repeated call does not create duplicate rows.
            for (SubChannel schannel : channelList) {
                if (!AppDatabase.alreadyExisted(curFavorites, schannel, oldChannelList)) {
                    FavoritesChannel channel = new FavoritesChannel(curFavorites, schannel);
                    channel.save();
                }
            }

            // The group is read back from the database after saving, so the in-memory list holds
            // the rows with their stored fields, not the temporary SubChannel objects passed in.
            List<FavoritesChannel> savedChannels = AppDatabase.getAllFavoritesChannelByFavoriteId(curFavorites.getId());
            List<FavoritesChannel> localChannelList = curFavorites.getFavoriteChannelList();

            // The list is cleared before being refilled; without this, the earlier temporary
            // entries would appear twice next to the reloaded rows.
            localChannelList.clear();//remove old temp
            for (FavoritesChannel channel : savedChannels) {
                Device device = DeviceManager.getDevice(channel.getUid());
                // If DeviceManager no longer knows the device, the empty list skips the match
                // loop. The favorite channel is still added, just with no SubChannel attached.
                List<SubChannel> deviceChannelList = device == null ? Collections.emptyList() : device.getSubChannelList();

                for (SubChannel subChannel : deviceChannelList) {
                    // Match rule, used again in queryFavoriteList: a SubChannel id equal to the
                    // stored channel number. For example, a row with channel number 2 links to the
                    // device's sub-channel whose id is 2. Only the first match counts.
                    if (subChannel.getId() == channel.getChannelNo()) {
                        channel.setChannel(subChannel);
                        break;
                    }
                }

                localChannelList.add(channel);
            }

            // Groups are matched by name, not id. The first list entry with the same name is
            // replaced by curFavorites, so both the list and the map below refer to the same
            // object.
            List<Favorites> favoritesBeanList = DeviceManager.getFavoriteList();
            for (int i = 0; i < favoritesBeanList.size(); i++) {
                Favorites localFavorites = favoritesBeanList.get(i);
                if (localFavorites.getFavoritesName().equals(curFavorites.getFavoritesName())) {
                    favoritesBeanList.set(i, curFavorites);
                    break;
                }
            }

            // The favorite map is keyed by group name, and this put overwrites any entry already
            // under that name.
            DeviceManager.getFavoriteMap().put(curFavorites.getFavoritesName(), curFavorites);

            emitter.onNext(0);//0->success
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<QvResult<List<Favorites>>> queryFavoriteList() {
        return Observable.create((ObservableOnSubscribe<QvResult<List<Favorites>>>) emitter -> {
            // Each loaded group gets its channel rows appended, and each row gets its live
            // SubChannel attached by the same id-to-channel-number rule as in addFavoriteChannel.
            // A group with no rows keeps an empty channel list.
            List<Favorites> result = AppDatabase.getAllFavorites();

            for (Favorites favorites : result) {
                //select database associated have device_favorite
                List<FavoritesChannel> savedChannels = AppDatabase.getAllFavoritesChannelByFavoriteId(favorites.getId());
                if (!savedChannels.isEmpty()) {
                    for (FavoritesChannel channel : savedChannels) {
                        Device device = DeviceManager.getDevice(channel.getUid());
                        List<SubChannel> channelList = device == null ? Collections.emptyList() : device.getSubChannelList();

                        for (SubChannel subChannel : channelList) {
                            if (subChannel.getId() == channel.getChannelNo()) {
                                channel.setChannel(subChannel);
                                break;
                            }
                        }

                        favorites.getFavoriteChannelList().add(channel);
                    }
                }
            }
            emitter.onNext(new QvResult<>(result));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void queryAlarmSwitchStatus(Map<String, Boolean> map, AlarmQueryDeviceContent content, LoadListener<Map<String, Boolean>> resultListener) {
        QvOpenSDK openSDK = QvOpenSDK.getInstance();
        // Merges the server's push flags into the caller's map, keyed by device id. The listener
        // always receives that map; on a non-zero code or a null result it comes back unchanged.
        openSDK.queryAlarmDeviceOpenStatus(content, result -> {
            if (result.getCode() == 0) {
                if (result.getResult() != null) {
                    QvAlarmQueryDeviceConfig deviceConfig = result.getResult();
                    List<DeviceAlarmQueryResp.AlarmDevice> alarmSubDevice = deviceConfig.getDeviceList();
                    for (int i = 0; null != alarmSubDevice && i < alarmSubDevice.size(); i++) {
                        String cid = alarmSubDevice.get(i).getDevid();
                        // A device seen for the first time defaults to false, so every device in
                        // the response ends up with an entry.
                        if (!map.containsKey(cid)) {
                            map.put(cid, false);
                        }
                        // With a channel list, one channel whose ifpush is 1 is enough to set the
                        // device true. If no channel has it, the value already in the map stays.
                        // For example, channels with ifpush 0 and 1 give true.
                        if (alarmSubDevice.get(i).getChannel() != null) {
                            List<DeviceAlarmQueryResp.AlarmChannel> channels = alarmSubDevice.get(i).getChannel();
                            for (int j = 0; j < channels.size(); j++) {
                                if (channels.get(j).getIfpush() == 1) {
                                    map.put(cid, true);
                                    break;
                                }
                            }
                        } else {
                            // With no channel list, a device already marked true stays true.
                            // Otherwise the device-level ifpush decides: 1 gives true, anything
                            // else false.
                            if (map.containsKey(cid) && map.get(cid)) {
                                continue;
                            }
                            map.put(cid, alarmSubDevice.get(i).getIfpush() == 1);
                        }
                    }
                }
            }
            resultListener.onResult(new QvResult<>(map));
        });
    }

    @Override
    public void updateAlarmSwitchStatus(AlarmQueryDeviceContent content, LoadListener<Integer> resultListener) {
        QvOpenSDK openSDK = QvOpenSDK.getInstance();
        openSDK.settingAlarmDeviceOpenStatus(content, resultListener);
    }

    @Override
    public void switchDeviceArmingMode(Device curSubDevice, SimpleLoadListener listener) {
        SetAlarmDisarmRequest setAlarmDisarmReq = new SetAlarmDisarmRequest();
        if (curSubDevice.disarmState == 0) {
            curSubDevice.disarmState = 3;
        } else if (curSubDevice.disarmState == 3 || curSubDevice.disarmState == 1) {
            curSubDevice.disarmState = 0;
        }
        // Only IPC and multi-IPC devices get channel 1 set; for the others the request keeps its
        // default channel.
        if (curSubDevice.isIpcDevice() || curSubDevice.isMultiIpcDevice()) {
            setAlarmDisarmReq.channel = 1;
        }
        setAlarmDisarmReq.mode = curSubDevice.disarmState;
        QvDeviceSDK.getInstance().setAlarmDisarm(curSubDevice.getCid(), setAlarmDisarmReq, listener);
    }

    @Override
    public void setAlarmStatus(String cid, int channel, String status, SimpleLoadListener loadListener) {
        QvDeviceSDK.getInstance().setAlarmStatus(cid, channel, status, loadListener);
    }

    @Override
    public List<DeviceOperationItem> getDeviceOperationItemList(Device device) {
        List<DeviceOperationItem> dataList = new ArrayList<>();
        // Preview is offered for every non-Ips device, and for an Ips device only when its link
        // list is not empty.
        if (!device.isIpsDevice()) {
            dataList.add(new DeviceOperationItem(0, R.drawable.device_icon_operation_preview, R.string.key_live_preview));
        } else if (device.getLinkList().size() > 0) {
            dataList.add(new DeviceOperationItem(0, R.drawable.device_icon_operation_preview, R.string.key_live_preview));
        }
        if (device.isIpsDevice()) {
            dataList.add(new DeviceOperationItem(8, R.drawable.dm_icon_ips_talk_n, R.string.K9792_IPSpeaker_TwowayTalk));
            if (device.isShareDevice()) {
                SharePermissionUtil util = SharePermissionUtil.INSTANCE;
                // For a shared device, broadcast needs the permission type check for "15" to pass
                // and the channel check for "15" to fail; an own Ips device always gets broadcast.
                if (util.checkPermissionType(device, "15") && !util.checkHavePermissionChannel(device, "15")) {
                    dataList.add(new DeviceOperationItem(9, R.drawable.dm_icon_ips_broadcast_n, R.string.K9097_Broadcast));
                }
            } else {
                dataList.add(new DeviceOperationItem(9, R.drawable.dm_icon_ips_broadcast_n, R.string.K9097_Broadcast));
            }
        }
        // Sharing is hidden in no-login mode, for devices shared to this user, and for add type 5.
        if (!AppVariate.isNoLoginMode() && !device.isShareDevice() && device.getAddType() != 5) {
            dataList.add(new DeviceOperationItem(1, R.drawable.device_icon_operation_share, R.string.key_my_share));
        }
        if (isSupportConfig(device)) {
            dataList.add(new DeviceOperationItem(2, R.drawable.device_icon_operation_remote_configuration, R.string.device_remote_configuration));
        }
        if (isSupportVdpSetting(device)) {
            dataList.add(new DeviceOperationItem(5, R.drawable.device_icon_operation_remote_configuration, R.string.device_remote_configuration));
        }
        dataList.add(new DeviceOperationItem(3, R.drawable.device_icon_operation_device_detail, R.string.device_info));
        if (!device.isHsCloudDevice() && !device.isIpAdd() && !device.isIpsDevice()) {
            dataList.add(new DeviceOperationItem(7, R.drawable.device_notification_info, R.string.key_notification));
        }
        dataList.add(new DeviceOperationItem(6, R.drawable.device_icon_top, R.string.key_device_move_top));
        dataList.add(new DeviceOperationItem(4, R.drawable.device_icon_operation_delete_device, R.string.device_delete));
        return dataList;
    }

    private boolean isSupportConfig(Device curDevice) {
        // The branch order matters. A shared device is judged only by its permissions, so a shared
        // IoT device does not get the unconditional true below. Shared VDP devices never get
        // remote config here; isSupportVdpSetting covers them.
        if (curDevice.isShareDevice()) {//share device
            if (curDevice.isVdpDevice()) return false;
            SharePermissionUtil util = SharePermissionUtil.INSTANCE;
            return util.checkPermissionType(curDevice, "15") && !util.checkHavePermissionChannel(curDevice, "15");
        } else if (curDevice.isIotDevice()) {//iot device
            return true;
        } else if (curDevice.isIpAdd()) {
            // For an IP-added device, the check is whether the value QvDeviceBean_Table.getUid
            // returns for its cid is the exact string "true".
            return "true".equals(QvDeviceBean_Table.getUid(curDevice.getCid()));
        } else if (curDevice.isHsCloudDevice()) {//cloud device
            return false;
        } else if (curDevice.isVsuDevice()) {//vsu device
            if (curDevice.isHsCloudDevice()) return false;
            // A VSU device supports remote config only when it is not connected over LAN.
            return !curDevice.isLanConnect();
        } else {
            return false;
        }
    }

    private boolean isSupportVdpSetting(Device curDevice) {
        // Non-VDP devices never get this item. A VDP device that is shared and not IoT needs the
        // same "15" permission pair as remote config; any other VDP device always gets it.
        if (curDevice.isVdpDevice()) {
            if (curDevice.isShareDevice() && !curDevice.isIotDevice()) {
                SharePermissionUtil util = SharePermissionUtil.INSTANCE;
                return util.checkPermissionType(curDevice, "15") && !util.checkHavePermissionChannel(curDevice, "15");
            }
            return true;
        }
        return false;
    }

    @Override
    public void callElevator(String cid, int layer, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().callElevator(cid, layer, listener);
    }

    @Override
    public void setSmartLightStatus(Device device, SubDevice subDevice, boolean status, SimpleLoadListener listener) {
        // Only the sub-device code and the on/off status are filled in; the two trailing fields
        // are null. The info is sent as a one-item list under the parent device's cid.
        QvSmartLightInfo info = new QvSmartLightInfo(subDevice.getCode(), status, null, null);
        QvDeviceSDK.getInstance().setSmartLightInfo(device.getCid(), Collections.singletonList(info), listener);
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull Device device) {
        return DeviceHelper.deleteDevice(device);
    }

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean isDeviceInit) {
        // The call inherits whatever scheduler the helper subscribes on; only delivery is moved to
        // the main thread.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(isDeviceInit)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String cid) {
        // The callback's result is emitted and the stream completed only when retSuccess is true;
        // otherwise the callback emits nothing.
        return Observable.<DeviceFishEyeSettingResp.Body.Content.Channel>create(emitter -> {
                    QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
                        if (result.retSuccess()) {
                            emitter.onNext(result.getResult());
                            emitter.onComplete();
                        }
                    });
                }
        ).subscribeOn(Schedulers.io());
    }


}
