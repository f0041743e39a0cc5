/*
 * Presenter that fetches the alarm event types a device offers and shows them. queryAlarmEventList
 * picks the path: devices that pass the IPC/IoT/fisheye check ask the model for supported events,
 * and other devices send a switch-state request built from their readable channels. Each path
 * shows loading first. On a delivered result it hides loading, replaces the contents of
 * mAlarmEventList and passes that same list to showAlarmTypeView.
 */
package com.taltalia.eye.alarm.ui.presenter;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmFilterTypeContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class AlarmFilterTypePresenter extends BasePresenter<AlarmFilterTypeContract.Model, AlarmFilterTypeContract.View>
        implements AlarmFilterTypeContract.Presenter {
    private QvAlarmStatus mQvAlarmStatus;
    /**
     * Volatile reference shared by all three result handlers. Its contents are cleared and
     * refilled on each result instead of the list being replaced, so the view holds the same
     * instance across updates.
     */
    private volatile List<AlarmEvent> mAlarmEventList = new ArrayList<>();

    public AlarmFilterTypePresenter(AlarmFilterTypeContract.Model m, AlarmFilterTypeContract.View v) {
        super(m, v);
    }

    //构建查询请求中的设备信息
    private AlarmQueryDeviceContent.Device deviceContentInfo(Device device) {
        AlarmQueryDeviceContent.Device dev = new AlarmQueryDeviceContent.Device();
        dev.setDevid(device.getCid());
        if (device.isShareDevice()) {
            dev.setIfshare(1);
        } else {
            dev.setIfshare(0);
        }
        if (device.isHsCloudDevice()) {
            dev.setIfhsdev(1);
        } else {
            dev.setIfhsdev(0);
        }
        dev.setIfdetail(1);
        return dev;
    }

    @Override
    public void queryAlarmEventList(Device device) {
        // Shared devices stop here, with no view call, when permission type "4" is missing or when
        // checkHavePermissionChannel returns true for "4". Only the remaining case continues.
        if (device.isShareDevice()){
            SharePermissionUtil sharePermissionUtil = SharePermissionUtil.INSTANCE;
            boolean isAlarmSettingPermission = sharePermissionUtil.checkPermissionType(device, "4");
            boolean isHavePermissionChannel = sharePermissionUtil.checkHavePermissionChannel(device, "4");
            if (!isAlarmSettingPermission || isHavePermissionChannel) {
                return;
            }
        }
        if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {//ipc
            querySupportEventList(device);
        } else {
            queryAlarmSwitchState(device.getCid());
        }
    }

    /**
     * 查询设备及其通道的报警开关状态
     */
    @Override
    public void queryAlarmSwitchState(String cid) {
        Device device = DeviceManager.getDevice(cid);
        // An unknown cid returns before showLoading, so no loading state is left open.
        if (device == null) return;
        getV().showLoading();
        AlarmQueryDeviceContent alarmDevice = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> towerDeviceList = new ArrayList<>();
        List<AlarmQueryDeviceContent.Channel> listChannel;
        List<AlarmQueryDeviceContent.Device> listDevice = new ArrayList<>();
        List<SubChannel> channelList = device.getSubChannelList();//获取当前设备的通道列表

        AlarmQueryDeviceContent.Device dev = deviceContentInfo(device);
        // Only VSU devices outside the IPC category add an entry. For any other device the request
        // is sent with an empty device list.
        if (device.isVsuDevice() && !device.isIpcForCategory()) {//vsu
            listChannel = new ArrayList<>();
            boolean isTowerNvr = false;
            for (int i = 0; i < channelList.size(); i++) {
                SubChannel sub = channelList.get(i);
                // A channel is kept if its powers string is empty or contains "4". Example: powers
                // "", "1,4" and "2" keep the first two channels and skip the third.
                if (!"".equals(sub.getPowers()) && !sub.getPowers().contains("4")) {
                    continue;
                }
                int id = sub.getId();
                if (id == 1) {
                    isTowerNvr = true;
                }
                listChannel.add(new AlarmQueryDeviceContent.Channel(id));
            }
            // The channel list is attached only when at least one channel was kept, but the device
            // entry is added either way.
            if (listChannel.size() > 0) {
                if (isTowerNvr) {
                    towerDeviceList.add(deviceContentInfo(device));
                }
                dev.setChannel(listChannel);
            }
            listDevice.add(dev);
        }

        alarmDevice.setDevice(listDevice);

        getM().queryAlarmSwitchStatus(alarmDevice, result -> {
            getV().hideLoading();
            // On failure the current list is left untouched, and the error code is shown with the
            // failure message resource.
            if (result.retSuccess()) {
                mAlarmEventList.clear();
                mAlarmEventList.addAll(result.getResult());
                getV().showAlarmTypeView(mAlarmEventList);
            }else {
                getV().showError(result.getCode(), R.string.taltalia_key_alarm_getalarmInfofailed);
            }
        });
    }

    /**
     * 查询指定产品类型支持的报警事件列表
     */
    @Override
    public void queryHsAlarmEventList(int productType) {
        getV().showLoading();
        getM().queryHsSupportAlarmEventList(productType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>() {
                @Override
                public void onCustomNext(@NonNull QvResult<List<AlarmEvent>> result) {
                    getV().hideLoading();
                    mAlarmEventList.clear();
                    mAlarmEventList.addAll(result.getResult());
                    getV().showAlarmTypeView(mAlarmEventList);
                }
            });
    }

    /**
     * 查询设备支持的报警事件列表
     */
    @Override
    public void querySupportEventList(Device device) {
        getV().showLoading();
        getM().querySupportAlarmEventList(device)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>() {
                @Override
                public void onCustomNext(@NonNull QvResult<List<AlarmEvent>> result) {
                    getV().hideLoading();
                    mAlarmEventList.clear();
                    mAlarmEventList.addAll(result.getResult());
                    getV().showAlarmTypeView(mAlarmEventList);
                }
            });
    }

}
