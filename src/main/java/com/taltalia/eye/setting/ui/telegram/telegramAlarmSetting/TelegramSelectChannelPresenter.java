/*
 * Loads the device list, then fetches the alarm push settings and writes them onto the Device and
 * SubChannel objects held by DeviceManager, and also sends the switch toggles the user makes.
 * queryDeviceList subscribes to the model, and when data arrives requestQueryAlarm maps each
 * returned entry to its cached Device. It clears the switches of cached devices missing from the
 * response and sets those present, then refreshes DeviceManager and notifies the view. Both
 * updateAlarmSwitchStatus overloads flip the local switch before sending and keep the loading
 * state until the model answers. The cached devices are shared state changed in place, so the view
 * reads the new values from them.
 */
package com.taltalia.eye.setting.ui.telegram.telegramAlarmSetting;

import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.setting.R;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvtelegram.entity.reponse.QvTelegramNewDeviceInfoResp;
import com.taltalia.qvtelegram.entity.request.QvUpdateDeviceAlarmTypeReq;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TelegramSelectChannelPresenter extends BaseDeviceListPresenter<TelegramSelectChannelContract.Model, TelegramSelectChannelContract.View>
        implements TelegramSelectChannelContract.Presenter {

    public TelegramSelectChannelPresenter(TelegramSelectChannelContract.Model model, TelegramSelectChannelContract.View view) {
        super(model, view);
    }

    @Override
    public void updateAlarmSwitchStatus(SubChannel subChannel, String id, SimpleLoadListener simpleLoadCallback) {
        getV().showLoading();
        List<QvUpdateDeviceAlarmTypeReq> requests = new ArrayList<>();
        // pushEnable is the state the switch takes after the flip on the next line.
        int pushEnable = !subChannel.isAlarmOpenSwitch() ? 1 : 0;
        subChannel.setAlarmOpenSwitch(!subChannel.isAlarmOpenSwitch());
        requests.add(new QvUpdateDeviceAlarmTypeReq(subChannel.telegramAlarmOpenId(), id, subChannel.getCid(),
                null, 1, null, pushEnable));
        getM().updateAlarmSwitchStatus(requests, result -> {
            simpleLoadCallback.onResult(result);
            getV().hideLoading();
        });
    }

    @Override
    public void updateAlarmSwitchStatus(Device subChannel, String id, SimpleLoadListener simpleLoadCallback) {
        getV().showLoading();
        int pushEnable = !subChannel.isTelegramAlarmOpenSwitch() ? 1 : 0;
        subChannel.setTelegramAlarmOpenSwitch(!subChannel.isTelegramAlarmOpenSwitch());
        QvUpdateDeviceAlarmTypeReq requests = new QvUpdateDeviceAlarmTypeReq(subChannel.telegramAlarmOpenId(), id, subChannel.getCid(),
                null, 1, null, pushEnable);
        getM().updateAlarmSwitchStatus(requests, result -> {
            simpleLoadCallback.onResult(result);
            getV().hideLoading();
        });
    }

    /**
     * Builds one query entry: cid as devid, ifshare and ifhsdev as 1 or 0 from the share and cloud
     * flags, and ifdetail fixed at 1.
     */
    private AlarmQueryDeviceContent.Device deviceContentInfo(Device device) {
        AlarmQueryDeviceContent.Device deviceBean = new AlarmQueryDeviceContent.Device();
        deviceBean.setDevid(device.getCid());
        if (device.isShareDevice()) {
            deviceBean.setIfshare(1);
        } else {
            deviceBean.setIfshare(0);
        }
        if (device.isHsCloudDevice()) {
            deviceBean.setIfhsdev(1);
        } else {
            deviceBean.setIfhsdev(0);
        }
        deviceBean.setIfdetail(1);
        return deviceBean;
    }

    /**
     * Queries the alarm states for chatId and reconciles them with DeviceManager's cached list,
     * resetting absent devices and applying present ones. Whichever branch runs, the callback ends
     * by refreshing the list and notifying the view.
     */
    private void requestQueryAlarm(String chatId) {
        // Taken before the request, so the reset passes below walk the list as it stood when the
        // query started.
        List<Device> deviceList = DeviceManager.getDeviceList();
        getM().queryAlarmSwitchStatus(chatId, result -> {
            Map<String, QvTelegramNewDeviceInfoResp> openIdByDevIdMap = result.getResult();
            // A null or empty map is treated as no device having settings, and the else branch
            // then turns every eligible switch off.
            if (openIdByDevIdMap != null && openIdByDevIdMap.size() > 0) {
                List<Device> existList = new ArrayList<>();
                //后台没查询到报警id为空
                for (Map.Entry<String, QvTelegramNewDeviceInfoResp> entry : openIdByDevIdMap.entrySet()) {
                    existList.add(DeviceManager.getDevice(entry.getKey()));
                }
                // Set difference of cached devices minus those named in the response, compared by
                // Device's equals and hashCode; for example, cached A, B, C with response keys for
                // A and C leaves only B to reset.
                Set<Device> deleteSet = new HashSet<>(deviceList);
                Set<Device> remainDeleteSet = new HashSet<>(existList);
                deleteSet.removeAll(remainDeleteSet);
                List<Device> resultTemp = new ArrayList<>(deleteSet);
                for (Device device : resultTemp) {
                    if (device == null) {
                        continue;
                    }
                    // IP-added, cloud and shared devices are left untouched. Every other device
                    // has its switch and id cleared, and devices outside the IPC, IoT and VDP
                    // kinds also have every channel cleared.
                    if (device.isIpAdd() || device.isHsCloudDevice() || device.isShareDevice()) {
                        continue;
                    } else {
                        device.setTelegramAlarmOpenSwitchId("");
                        device.setTelegramAlarmOpenSwitch(false);
                        if (device.isIpcDevice() || device.isIotDevice() || device.isVdpDevice()) {
                            device.setTelegramAlarmOpenSwitchId("");
                            device.setTelegramAlarmOpenSwitch(false);
                        } else {
                            List<SubChannel> subChannelList = device.getSubChannelList();
                            if (subChannelList.isEmpty()) {
                                continue;
                            }
                            for (SubChannel channel : subChannelList) {
                                channel.setAlarmOpenSwitch(false);
                                channel.setTelegramAlarmOpenSwitchId("");
                            }
                        }
                    }
                }

                for (Map.Entry<String, QvTelegramNewDeviceInfoResp> entry : openIdByDevIdMap.entrySet()) {
                    Device device = DeviceManager.getDevice(entry.getKey());
                    if (device == null) continue;
                    // For IPC, IoT and VDP devices the id and push state come straight from the
                    // entry, and the first sub channel mirrors the device switch. Their sub
                    // channel list must therefore hold at least one item.
                    if (device.isIpcDevice() || device.isIotDevice() || device.isVdpDevice()) {
                        device.setTelegramAlarmOpenSwitchId(entry.getValue().getId());
                        if (entry.getValue().getPushEnable() == 1) {
                            device.setTelegramAlarmOpenSwitch(true);
                            //设置通道开关的状态
                            device.getSubChannelList().get(0).setAlarmOpenSwitch(true);
                        } else {
                            device.setTelegramAlarmOpenSwitch(false);
                            device.getSubChannelList().get(0).setAlarmOpenSwitch(false);
                        }
                    } else {
                        // Other devices take their id from the entry, and each channel whose id
                        // equals a returned channelNo gets that item's push state and id.
                        device.setTelegramAlarmOpenSwitch(entry.getValue().getPushEnable() == 1);
                        device.setTelegramAlarmOpenSwitchId(entry.getValue().getId());
                        List<SubChannel> subChannelList = device.getSubChannelList();

                        if (subChannelList.isEmpty()) {
                            continue;
                        }
                        List<QvTelegramNewDeviceInfoResp.DeviceChannelResponseListBean> channelList = entry.getValue().getDeviceChannelResponseList();
                        if (channelList != null && channelList.size() > 0) {
                            for (QvTelegramNewDeviceInfoResp.DeviceChannelResponseListBean item : channelList) {
                                for (SubChannel channel : subChannelList) {
                                    if (channel.getId() == item.getChannelNo()) {
                                        channel.setAlarmOpenSwitch(item.getPushEnable() == 1);
                                        channel.setTelegramAlarmOpenSwitchId(item.getId());
                                    }
                                }
                            }
                        }
                        // The device switch ends true only when every sub channel is on,
                        // overriding the value set from the entry; for example, channels on, off,
                        // on give false. Channels missing from the response keep their earlier
                        // value.
                        device.setTelegramAlarmOpenSwitch(true);
                        for (SubChannel channel : subChannelList) {
                            if (!channel.isAlarmOpenSwitch()) {
                                device.setTelegramAlarmOpenSwitch(false);
                            }
                        }
                    }
                }
            } else {
                // With no settings returned, the same reset is applied to the whole cached list,
                // skipping the same device kinds.
                for (Device device : deviceList) {
                    if (device == null) {
                        continue;
                    }
                    if (device.isIpAdd() || device.isHsCloudDevice() || device.isShareDevice()) {
                        continue;
                    } else {
                        device.setTelegramAlarmOpenSwitchId("");
                        device.setTelegramAlarmOpenSwitch(false);
                        if (device.isIpcDevice() || device.isIotDevice() || device.isVdpDevice()) {
                            device.setTelegramAlarmOpenSwitchId("");
                            device.setTelegramAlarmOpenSwitch(false);
                        } else {
                            List<SubChannel> subChannelList = device.getSubChannelList();
                            if (subChannelList.isEmpty()) {
                                continue;
                            }
                            for (SubChannel channel : subChannelList) {
                                channel.setAlarmOpenSwitch(false);
                                channel.setTelegramAlarmOpenSwitchId("");
                            }
                        }
                    }
                }
            }
            // Runs after either branch, so the refreshed list and the success view reflect the new
            // switch values.
            DeviceManager.getInstance().updateDeviceList();
            getV().showAlarmDeviceSuccessView();
        });
    }

    @Override
    public void queryDeviceList(boolean showAll, boolean queryFormServceReservation, String id, boolean isResetPwdOrSetSocialTokenSuccessed) {
        getM().queryDeviceList(showAll)
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, isResetPwdOrSetSocialTokenSuccessed) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> result) {
                        super.onCustomNext(result);
                        // The view may have been detached while the request ran; nothing else runs
                        // then.
                        if (!isViewAttached()) return;
                        int rst = result.getLocalRet();
                        // A local result of -200011 stops here, with no alarm query and no
                        // message.
                        if (rst == -200011) {
                            return;
                        }
                        // The alarm query starts whenever the response carries data, and it runs
                        // before the -100001 check, so one result can trigger both the query and
                        // the network message.
                        if (result.getRespData() != null) {
                            requestQueryAlarm(id);
                        }
                        if (rst == -100001) {
                            getV().showMessage(R.string.key_network_unavailable);
                        }
                    }
                });
    }
}
