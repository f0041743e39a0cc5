/*
 * Declares the MVP contract for the device management list. The View shows device lists, operation
 * popups and dialogs, and navigates to configuration, share, detail and preview screens. The
 * Presenter turns user actions such as unlocking, arming, alarm switches, favorites, lights,
 * elevator calls and talk into Model calls. Queries, deletion and favorites come back from the
 * Model as RxJava Observables, while most commands report through SimpleLoadListener or
 * LoadListener callbacks.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.common.BaseDeviceListContract;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.subDevices.SubAlarm;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface DeviceManageContract {
    interface View extends BaseDeviceListContract.View {
        /**
         * reqCode and channelId go along with the target device's cid, and calledFromWeb marks the
         * source of the request.
         */
        void jumpToDeviceConfigurationView(String cid, boolean calledFromWeb, String channelName, int reqCode, int channelId);

        void jumpToDeviceModifyPassword(String from);

        void jumpToPreview(String cid);

        /**
         * dataList has the same type that Model.getDeviceOperationItemList produces for one
         * device.
         */
        void showDeviceOperationPopWindow(Device device, int channelNo, List<DeviceOperationItem> dataList);

        void showOrHideCSTimeoutHint(boolean isShow, int type);

        void showZoneAlarmSettingChange(int status);

        void showSetLightSuccess(boolean isOn);

        void jumpToDeviceShareView(String cid);

        void jumpToDeviceDetailView(String cid);

        /**
         * Redeclared from the base View to add the NonNull requirement on the list.
         */
        @Override
        void showQueryDeviceListSucceedView(@NonNull List<Device> deviceList);

        void showQueryDeviceListFailView();

        void updateDevice(@NonNull String cid, boolean isOnline);

        void showUpdateDeviceListView(@NonNull List<Device> deviceList);

        /**
         * lockId and channelNo identify the lock that the password will open through the password
         * overload of deviceUnlock.
         */
        void showEnterUnlockPassword(Device device, int channelNo, int lockId);

        void showSetting(String cid);

        void showDeleteDeviceDialog(String cid);

        void jumpToMessageReminderDetailView(String cid);

        void showTrackState(boolean isChecked);

        void showUpdateDevicePosition(int position);

        void hideDeviceOperationPopWindow();

        void jumpToImportHsDev();

        void showIpsVoiceView(List<QvDeviceAlarmVoiceInfo.File> voiceInfoList, Device dev);

        void showIpSpeakDeviceTalkPopWindow(Device device);

    }

    interface Presenter extends BaseDeviceListContract.Presenter {
        void onAccountInfoChange();

        void onBatterInfoChange(String battery);

        /**
         * isManual is the same flag that Model.queryDeviceList takes.
         */
        void queryDeviceList(boolean isManual);

        /**
         * operationType is a plain int code, and channelNo names the channel the action targets.
         */
        void dealDeviceOperationLogic(Device device, int operationType, int channelNo);

        void updateAlarmSwitchStatus(Device device, int operationType);

        void setAlarmStatus(Device device, SubAlarm subAlarm, int channelNo, String alarmType, int defaultSwitch);

        /**
         * Two overloads: this one carries a user-entered password, and the next one carries none.
         */
        void deviceUnlock(Device device, int channelNo, int lockId, String password);

        void deviceUnlock(Device device, int channelNo, int lockId);

        void switchDeviceArmingMode(Device device, int operationType);

        void moreDeviceOperationSwitch(Device device, int operationType);

        void setLogout();

        void deleteDevice(Device device);

        void addFavorite(String deviceUid, CallBackListener<Favorites> callBack);

        void setF1State(Device device);

        void queryDeviceFisheyeState(String deviceUid);

        void trackSwitch(Device device);
        void callElevator(Device device, int floor);
        void openLight(Device device, SubDevice tag);
        void setTelephoneStatus(boolean isOff);
        void showTalkState(boolean isTalking);

        void ignoreTimeout();

        /**
         * The callback receives a Boolean, while the matching Model call emits an Integer.
         */
        void addFavoriteChannel(Device device, Favorites favorites, CallBackListener<Boolean> callback);

        void refreshFavoriteData(String cid, CallBackListener<Favorites> callback);

        void queryIpsBroadcastInfo(Device device);

        void setIpsBroadcast(QvAlarmVoiceInfo deviceAlarmVoiceInfo, Device mDevice);

        /**
         * isWriteData chooses between sending and not sending talk data. The Model has separate
         * talkStart and talkStop calls for this.
         */
        void talkDataSend(boolean isWriteData, Device device);

        void checkBindStatus(Device device, DeviceHelper.OnAuthBindCallBack onAuthBindCallBack);

    }

    interface Model extends BaseDeviceListContract.Model{
        /**
         * Emits one AppComResult wrapping the whole device list, not one device at a time.
         */
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean isManual);

        /**
         * Synchronous: returns the popup entries for a device directly, with no listener.
         */
        List<DeviceOperationItem> getDeviceOperationItemList(Device device);

        void setAlarmStatus(String uid, int channelNo, String type, SimpleLoadListener listener);

        void deviceUnlock(String uid, int channelNo, int lockId, String password, SimpleLoadListener listener);

        void setLightStatus(String uid, int defaultSwitch, SimpleLoadListener listener);

        void switchDeviceArmingMode(Device device, SimpleLoadListener listener);

        Observable<AppComResult> deleteDevice(@NonNull Device mDevice);

        Observable<QvResult<List<Favorites>>> queryFavoriteList();

        Observable<Integer> addFavorite(String deviceUid);

        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String deviceUid);

        Observable<Integer> addFavoriteChannel(Favorites favorites, List<SubChannel> channels);

        void queryIpsBroadcastInfo(Device device, LoadListener<QvDeviceAlarmVoiceInfo> listener);

        void setIpsBroadcast(QvAlarmVoiceInfo deviceAlarmVoiceInfo, Device mDevice, SimpleLoadListener listener);

        void talkStart(Device device, SimpleLoadListener listener);

        void talkStop(Device device);

        void callElevator(String deviceUid, int floor, SimpleLoadListener listener);

        void voiceSwitch(Device device, boolean isOn);

        /**
         * Takes a map of switches and the query content, and hands a map of the same key and value
         * types back to the listener.
         */
        void queryAlarmSwitchStatus(Map<String, Boolean> switchMap, AlarmQueryDeviceContent
                alarmQueryDeviceContent, LoadListener<Map<String, Boolean>> listener);

        void setSmartLightStatus(Device device, SubDevice tag, boolean isOn, SimpleLoadListener listener);

        /**
         * Reports an Integer result through the listener, unlike the Presenter method of the same
         * name, which takes an operation type.
         */
        void updateAlarmSwitchStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, LoadListener<Integer> listener);
    }

}
