/*
 * Builds alarm-switch query and update requests from the device list and applies the results to
 * cached devices. queryDeviceList fetches devices; on the alarm-setting page it hands them to
 * queryAlarmStatus instead of showing them. queryAlarmStatus filters devices by kind and by a "4"
 * in their permission strings and builds a main request. It may also build a second, channel-less
 * request in nullAlarmDeviceInfo, flagged by requestAlarmInput. requestQueryAlarm copies the
 * returned switch states onto DeviceManager's cached devices and runs the second request, if
 * flagged, before showing the view. updateAlarmSwitchStatus encodes a device's current switch
 * value as a push request.
 */
package com.taltalia.eye.alarm.ui.presenter;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract;
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SelectChannelPresenter extends BaseDeviceListPresenter<SelectChannelContract.Model, SelectChannelContract.View>
        implements SelectChannelContract.Presenter {

    private boolean isRespData;
    /**
     * Holds the second, channel-less request; written by queryAlarmStatus and read in the first
     * query's callback.
     */
    private AlarmQueryDeviceContent nullAlarmDeviceInfo;
    /**
     * Set when the second request has devices; it must be set before the first query's callback
     * runs, which then clears it.
     */
    private boolean requestAlarmInput;

    public SelectChannelPresenter(SelectChannelContract.Model m, SelectChannelContract.View v) {
        super(m, v);
    }

    @Override
    public void queryAlarmStatus(List<Device> devList) {
        AlarmQueryDeviceContent deviceInfo = new AlarmQueryDeviceContent();
        nullAlarmDeviceInfo = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();
        List<AlarmQueryDeviceContent.Device> nullDevList = new ArrayList<>();
        // Passed to the model unchanged, and the same map object is reused for the second query.
        Map<String, Boolean> map = new HashMap<>(10);
        
        for (Device device : devList) {
            // IP-added and HsCloud devices take no part in either request.
            if (device.isIpAdd() || device.isHsCloudDevice()) {
                continue;
            }
            List<SubChannel> subChannelList = device.getSubChannelList();
            AlarmQueryDeviceContent.Device deviceContentInfo = deviceContentInfo(device);
            // Fish devices use channel 1 only. Owned devices are always included, and shared ones
            // only if their permission is empty or contains "4".
            if (device.isFishDevice()) {
                AlarmQueryDeviceContent.Channel channel = new AlarmQueryDeviceContent.Channel(Integer.valueOf(1));
                List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();
                channelList.add(channel);
                boolean isSupportAgree = true;
                if ("".equals(device.getPermission())) {
                    isSupportAgree = true;
                } else if (device.getPermission().contains("4")) {
                    isSupportAgree = true;
                } else {
                    isSupportAgree = false;
                }
                if (isSupportAgree || !device.isShareDevice()) {
                    deviceContentInfo.setChannel(channelList);
                }
                if (isSupportAgree || !device.isShareDevice()) {
                    deviceList.add(deviceContentInfo);
                }
                continue;
            } else if (device.isVsuDevice() && !device.isIpcForCategory() || device.isIpcDevice() && device.getDeviceAbility().isSupportAttachmentInfo()) {
                List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();
                boolean isSupportAgree = false,isSupport = false;
                // A channel qualifies when its powers are empty or contain "4". For channels 1 "",
                // 2 "3" and 3 "4", the list becomes [1, 3] and both flags are true.
                for (int j = 0; j < subChannelList.size(); j++) {
                    if ("".equals(subChannelList.get(j).getPowers()) || subChannelList.get(j).getPowers().contains("4")) {
                        int id = subChannelList.get(j).getId();
                        if (id == 1) {
                            isSupportAgree = true;
                        }
                        AlarmQueryDeviceContent.Channel channel = new AlarmQueryDeviceContent.Channel(Integer.valueOf(id));
                        channelList.add(channel);
                        isSupport = true;
                    }
                }
                if (channelList.size() > 0) {
                    // A qualifying channel 1 on a non-IPC device also queues a fresh, channel-less
                    // entry for the second request.
                    if(isSupportAgree && !device.isIpcDevice()){
                        nullDevList.add(deviceContentInfo(device));
                    }
                    if (isSupport){
                        deviceContentInfo.setChannel(channelList);
                    }
                }
                // Devices with at most one sub-channel are sent even with no qualifying channel,
                // then without a channel list; devices with more need at least one.
                if (subChannelList.size() <= 1 || isSupport){
                    deviceList.add(deviceContentInfo);
                }
                continue;
            } else if((!device.isShareDevice() || !device.getShareMode().equals("subdev")) && device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                    if (device.getDevicePermissionInfo().getPermissionInfo().contains("4")) {
                        deviceList.add(deviceContentInfo);
                    }
                }
                continue;
            }
            // Every remaining device uses channel 1, gated on its first sub-channel's powers, so
            // its sub-channel list must not be empty.
            AlarmQueryDeviceContent.Channel channel = new AlarmQueryDeviceContent.Channel(Integer.valueOf(Integer.parseInt("1")));
            List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();
            channelList.add(channel);
            if ("".equals(subChannelList.get(0).getPowers()) || subChannelList.get(0).getPowers().contains("4")) {
                if (channelList.size() > 0) {
                    // Such a device is also queued, without channels, for the second request.
                    nullDevList.add(deviceContentInfo(device));
                    deviceContentInfo.setChannel(channelList);
                }
                deviceList.add(deviceContentInfo);
            }
        }

        deviceInfo.setDevice(deviceList);
        // With nothing to ask about, the view is shown and loading hidden with no request made.
        if (deviceInfo.getDevice().size() == 0) {
            getV().showAlarmDeviceSuccessView(); //显示列表
            getV().hideLoading();
        } else {
            // The second request is prepared right after the first is issued; it only runs from
            // the first one's callback.
            requestQueryAlarm(map, deviceInfo);
            requestQueryNullForAlarmInput(nullAlarmDeviceInfo, nullDevList);
        }
    }

    /**
     * Each call returns a new entry with share and HsCloud flags as 1 or 0 and ifdetail always 1.
     * Entries in the second request therefore do not get the channel list set later on the main
     * entry.
     */
    private AlarmQueryDeviceContent.Device deviceContentInfo(Device device){
        AlarmQueryDeviceContent.Device deviceContentInfo = new AlarmQueryDeviceContent.Device();
        deviceContentInfo.setDevid(device.getCid());
        if (device.isShareDevice()) {
            deviceContentInfo.setIfshare(1);
        } else {
            deviceContentInfo.setIfshare(0);
        }
        if (device.isHsCloudDevice()) {
            deviceContentInfo.setIfhsdev(1);
        } else {
            deviceContentInfo.setIfhsdev(0);
        }
        deviceContentInfo.setIfdetail(1);
        return deviceContentInfo;
    }

    /**
     * With an empty list, the request is left without devices and the flag is not set here.
     */
    private void requestQueryNullForAlarmInput(AlarmQueryDeviceContent deviceInfo, List<AlarmQueryDeviceContent.Device> deviceList) {
        if (deviceList.size() > 0) {
            deviceInfo.setDevice(deviceList);
            requestAlarmInput = true;
        }
    }

    private void requestQueryAlarm(Map<String, Boolean> map, AlarmQueryDeviceContent deviceInfo) {
        getM().queryAlarmSwitchStatus(map, deviceInfo, result -> {
            // Keys are looked up in DeviceManager's device map, and each matching device gets its
            // switch value.
            Map<String, Boolean> infoMap = result.getResult();
            if (infoMap != null && infoMap.size() > 0) {
                for (Map.Entry<String, Boolean> item : infoMap.entrySet()) {
                    // Keys no longer in DeviceManager's map are skipped.
                    Device cachedDevice = DeviceManager.getDeviceMap().get(item.getKey());
                    if (cachedDevice != null) {
                        cachedDevice.setAlarmOpenSwitch(item.getValue());
                    }
                }
            }
            // The flag is cleared before recursing, so the second callback takes the else branch.
            // This gives at most two queries: first callback, then second query, then show view
            // and hide loading.
            if (requestAlarmInput) {
                requestAlarmInput = false;
                requestQueryAlarm(map, nullAlarmDeviceInfo);
            } else {
                getV().showAlarmDeviceSuccessView();
                getV().hideLoading();
            }
        });
    }

    @Override
    public void queryDeviceList(boolean isOnlyUpdateView, boolean isAlarmSettingPage, boolean isPlanPage) {
        getM().queryDeviceList(isOnlyUpdateView).subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, isPlanPage) {
            @Override
            public void onCustomNext(AppComResult<List<Device>> deviceListResult) {
                super.onCustomNext(deviceListResult);
                if (!isViewAttached()) return;
                // A -200011 result is ignored completely: no loading change and no view update.
                if (deviceListResult.getLocalRet() != -200011) {
                    // On the alarm-setting page with data, loading stays up until queryAlarmStatus finishes.
                    if (!isAlarmSettingPage) {
                        getV().hideLoading();
                    }
                    // On the alarm-setting page, a null device list has to hide loading here,
                    // because the earlier hide was skipped for that page.
                    if (deviceListResult.getRespData() != null) {
                        if (!isAlarmSettingPage) {
                            getV().showQueryDeviceListSucceedView(deviceListResult.getRespData());
                        } else {
                            queryAlarmStatus(deviceListResult.getRespData());
                        }
                    } else if (isAlarmSettingPage) {
                        getV().hideLoading();
                    }
                    // The network message is shown in addition to whatever handling ran above.
                    if (deviceListResult.getLocalRet() == -100001) {     //网络不可用
                        getV().showMessage(R.string.key_network_unavailable);
                    }
                }
            }
        });
    }

    @Override
    public void updateAlarmSwitchStatus(Device device, SimpleLoadListener iCallbackInfo) {
        // IP-added devices return with no loading shown, and the listener is not called.
        if (device.isIpAdd()){
            return;
        }
        getV().showLoading();
        AlarmQueryDeviceContent deviceInfo = new AlarmQueryDeviceContent();
        ArrayList<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();
        List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();
        AlarmQueryDeviceContent.Device deviceContentInfo = deviceContentInfo(device);
        // The request carries the device's current switch value: false is sent as 0 and true as 1,
        // both in channel states and in ifpush.
        if (!device.isAlarmOpenSwitch()) {
            // Fish and VDP devices send channel 1 with the state, plus a separate channel-less
            // entry carrying ifpush; the channel entry is appended after it below.
            if (device.isFishDevice() || device.isVdpDevice()) {
                AlarmQueryDeviceContent.Channel alarmChannel = new AlarmQueryDeviceContent.Channel(Integer.valueOf(1), Integer.valueOf(0));
                channelList.add(alarmChannel);
                deviceContentInfo.setChannel(channelList);
                AlarmQueryDeviceContent.Device nullDeviceInfo = deviceContentInfo(device);
                nullDeviceInfo.setIfpush(0);
                deviceList.add(nullDeviceInfo);
            } else {
                // Multi-channel devices, IPC devices with attachment info, and devices that are
                // neither IoT nor IPC list every sub-channel with the state.
                if (device.getSubChannelList().size() > 1 || (device.getDeviceAbility().isSupportAttachmentInfo()&&device.isIpcDevice()) || (!device.isIotDevice() && !device.isIpcDevice())) {
                    for (int i = 0; i < device.getSubChannelList().size(); i++) {
                        int id = device.getSubChannelList().get(i).getId();
                        AlarmQueryDeviceContent.Channel alarmChannel = new AlarmQueryDeviceContent.Channel(Integer.valueOf(id), Integer.valueOf(0));
                        channelList.add(alarmChannel);
                    }
                    deviceContentInfo.setChannel(channelList);
                    AlarmQueryDeviceContent.Device nullDeviceInfo = deviceContentInfo(device);
                    nullDeviceInfo.setIfpush(0);
                    deviceList.add(nullDeviceInfo);
                } else if (device.isIotDevice() || device.isIpcDevice()) {      //iot无子设备或者Ipc纯透传设备
                    deviceContentInfo.setIfpush(0);
                }
            }
        } else {
            if (device.isFishDevice() || device.isVdpDevice()) {
                AlarmQueryDeviceContent.Channel alarmChannel = new AlarmQueryDeviceContent.Channel(Integer.valueOf(1), Integer.valueOf(1));
                channelList.add(alarmChannel);
                deviceContentInfo.setChannel(channelList);
                AlarmQueryDeviceContent.Device nullDeviceInfo = deviceContentInfo(device);
                nullDeviceInfo.setIfpush(1);
                deviceList.add(nullDeviceInfo);
            } else if (device.getSubChannelList().size() > 1 || (device.getDeviceAbility().isSupportAttachmentInfo()&&device.isIpcDevice()) || (!device.isIotDevice() && !device.isIpcDevice())) {
                for (int i = 0; i < device.getSubChannelList().size(); i++) {
                    int id = device.getSubChannelList().get(i).getId();
                    AlarmQueryDeviceContent.Channel alarmChannel = new AlarmQueryDeviceContent.Channel(Integer.valueOf(id), Integer.valueOf(1));
                    channelList.add(alarmChannel);
                }
                deviceContentInfo.setChannel(channelList);
                AlarmQueryDeviceContent.Device nullDeviceInfo = deviceContentInfo(device);
                nullDeviceInfo.setIfpush(1);
                deviceList.add(nullDeviceInfo);
            } else if (device.isIotDevice() || device.isIpcDevice()) {          //iot无子设备或者Ipc纯透传设备
                deviceContentInfo.setIfpush(1);
            }
        }
        // The channel-bearing entry is always appended last, after any ifpush-only entry.
        deviceList.add(deviceContentInfo);
        deviceInfo.setDevice(deviceList);

        // The listener gets the model's result before loading is hidden.
        getM().updateAlarmSwitchStatus(deviceInfo, result -> {
            iCallbackInfo.onResult(result);
            getV().hideLoading();
        });
    }

}
