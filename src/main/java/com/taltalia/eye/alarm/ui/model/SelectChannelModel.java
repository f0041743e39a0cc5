/*
 * Model for a channel-selection screen that loads the device list and each device's alarm push
 * switch state through the SDK, and saves a switch change. queryAlarmSwitchStatus fills the
 * caller's map in place, keyed by device id, and passes that same map back through the listener.
 * updateAlarmSwitchStatus reduces the SDK reply to one integer code for its listener.
 */
package com.taltalia.eye.alarm.ui.model;

import com.taltalia.eye.alarm.ui.contract.SelectChannelContract;
import com.taltalia.eye.device.manage.common.BaseDeviceListModel;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

public class SelectChannelModel extends BaseDeviceListModel  implements SelectChannelContract.Model{

    /**
     * Delegates to the shared device helper and moves delivery onto the Android main thread, so
     * subscribers can update views directly.
     */
    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean isForceRefresh) {
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(isForceRefresh).observeOn(AndroidSchedulers.mainThread());
    }

    // 获取每个设备的推送开关状态
    @Override
    public void queryAlarmSwitchStatus(Map<String, Boolean> deviceOrChannelOpenStatus, AlarmQueryDeviceContent content, LoadListener<Map<String, Boolean>> callBack) {
        // The listener is called once per reply, whether it succeeds or fails. On failure it still
        // gets the map as passed in, and only a toast for the SDK error code is shown.
        QvOpenSDK.getInstance().queryAlarmDeviceOpenStatus(content, resultResult -> {
            if(resultResult.getCode() == 0 && resultResult.getResult() != null){
                List<DeviceAlarmQueryResp.AlarmDevice> deviceList;
                deviceList = resultResult.getResult().getDeviceList();

                /**
                 * deviceOrChannelOpenStatus:         设备cid (Key)对应的 推送开关状态 (Value)
                 * AlarmDevice.ifpush:                设备的推送开关状态 (1：打开)
                 * AlarmChannel.ifpush:               通道的推送开关状态 (1：打开)
                 */
                for (int i = 0; i < deviceList.size(); i++) {
                    String cidKey = deviceList.get(i).getDevid();
                    // Every returned device gets an entry that defaults to false, so a device with
                    // no open switch still appears in the map.
                    if(!deviceOrChannelOpenStatus.containsKey(cidKey)){
                        deviceOrChannelOpenStatus.put(cidKey, false);
                    }
                    List<DeviceAlarmQueryResp.AlarmChannel> channelList = deviceList.get(i).getChannel();
                    // Example: channels with ifpush 0, 1, 0 set the device to true at the second
                    // channel. If no channel is 1, the entry keeps its earlier value.
                    if(channelList != null){//存在通道，则以通道为准，只要一个通道为1则设备为打开
                        for (int j = 0; j < channelList.size(); j++) {
                            if(channelList.get(j).getIfpush() == 1){
                                deviceOrChannelOpenStatus.put(cidKey, true);
                                break;
                            }
                        }
                    }else {
                        // Only a false entry is overwritten from the device-level ifpush, so a
                        // true already in the map stays true.
                        if(!deviceOrChannelOpenStatus.containsKey(cidKey) || !deviceOrChannelOpenStatus.get(cidKey)){
                            boolean isOpen = deviceList.get(i).getIfpush() == 1;
                            deviceOrChannelOpenStatus.put(cidKey, isOpen);
                        }
                    }
                }
            }else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(resultResult.getCode()));
            }

            callBack.onResult(new QvResult<>(deviceOrChannelOpenStatus));
        });
    }

    @Override
    public void updateAlarmSwitchStatus(AlarmQueryDeviceContent content, SimpleLoadListener callBack) {
        QvOpenSDK.getInstance().settingAlarmDeviceOpenStatus(content, resultResult -> {
            // callBack gets 0 for result 0; any other outcome reports its result or error code.
            Integer result = resultResult.getResult();
            if(result != null && result == 0){
                callBack.onResult(0);
            }else {
                // Example: a reply with a null result and code 0 reports -1, and a null result
                // with code 5 reports 5.
                callBack.onResult(result != null ? result : (resultResult.getCode() != 0 ? resultResult.getCode() : -1));
            }
        });
    }
}
