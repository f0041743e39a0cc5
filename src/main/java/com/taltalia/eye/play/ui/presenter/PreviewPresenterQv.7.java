package com.taltalia.eye.play.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {
    private static int mSecondMenuType;

    String mode = "";

    /**
     * Keyed by device string in insertion order. removeDeviceReset drops a device's entry.
     */
    public LinkedHashMap<String,PtzControlBean> ptzControlBeans = new LinkedHashMap<>();

    @Override
    public void ptzModeSwitch() {
        if (!getPlayWindow().isPtzMode()) {
            //不支持零通道云台的厂家显示机构提示
            boolean isZero = currentIsZeroChannel();
            // The zero-channel notice only appears while a player core exists and is not stopped.
            // A stopped window falls through to the checks below.
            if (getCurrentPc() != null && !currentPcIsStop() && isZero && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            if (currentPcIsPlaying()) {
                int position = getPlayWindow().getCurrentPosition();
                SubChannel channel = getVideoPlayer().getChannel(position);
                if (channel == null) {
                    return;
                }
                Device mDevice = DeviceManager.getDevice(channel.getCid());
                if (mDevice == null) {
                    return;
                }
                // The PTZ ability check applies only to IoT channels. Other channels go on without
                // it.
                if (channel.isIotDevice()) {
                    if (!mDevice.getDeviceAbility().isSupportPtz()) {
                        getV().showMessage(com.taltalia.eye.play.R.string.key_unsupport_ptz);
                        return;
                    }
                }
                QvPlayerCore currentPc = getCurrentPc();
                int cloudType = currentPc.getCloudType();
                // Picks the PTZ protocol: cloud type 1 uses 1 for IoT channels and 2 for other
                // channels, and any other cloud type uses 3. For example, cloud type 1 on a
                // non-IoT channel gives 2.
                currentPc.setPtzProtocol(cloudType == 1 ? channel.isIotDevice() ? 1 : 2 : 3);
                if (cloudType == 1) {
                    dealOpenPtzMode();
                } else {
                    if (isViewAttached()) {
                        getV().showLoading();
                    }
                    // For cloud types other than 1, the device is opened before PTZ mode starts.
                    // dealOpenPtzMode runs whatever the open result is.
                    currentPc.deviceOpen(getSimpleLoadListener(new SimpleLoadListener() {
                        @Override
                        public void onResult(int ret) {
                            dealOpenPtzMode();
                        }
                    }));
                }
            }
        } else {
            // On leaving PTZ mode, a single playing window returns to mode 0 at the current
            // position. Every other case uses mode 2.
            if (getPlayWindow().getWindowNum() == 1 && currentPcIsPlaying()) {
                switchPlayMode(0, getPlayWindow().getCurrentPosition());
            } else {
                switchPlayMode(2);
            }
            // Restores the window count used before PTZ, unless that count was 1.
            if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM && getPlayWindow().getLastWindowNum() != 1 && isViewAttached()) {
                getV().changeWindowNum(getPlayWindow().getLastWindowNum());
            }
        }
    }

    @Override
    public void ptzReSet(Device mDevice, int direction) {
        getV().showLoading();
        getM().ptzReSet(mDevice, direction, ret -> _lambda$ptzReSet$35(ret));
    }

    /**
     * 查询该设备的鱼眼状态
     */
    @Override
    public void queryDeviceFisheyeState(String cid) {
        getV().showLoading();
        getM().queryDeviceFisheyeState(cid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this, false) {
                    @Override
                    public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel body) {
                        super.onCustomNext(body);
                        if (isViewAttached()) {
                            getV().hideLoading();
                            getV().showFishEyeView(body);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                    }
                });
    }

    /**
     * 查询该设备的鱼眼状态
     */
    @Override
    public void queryDeviceFisheyeStateIpAdd(String cid) {
        // The device is looked up before the request, and the response updates that same object.
        Device device = DeviceManager.getDevice(cid);
        getM().queryDeviceFisheyeStateNew(cid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this, false) {
                    @Override
                    public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel body) {
                        super.onCustomNext(body);

                        if (isViewAttached()) {
                            if (device == null) {
                                return;
                            }
                            // If the reported mode string matches the stored one, nothing is
                            // updated or refreshed.
                            if (device.getFisheyeDeviceModel().equals(body.fishEye.fisheyeMode.value)) {
                                return;
                            }
                            device.setFisheyeDeviceModel(body.fishEye.fisheyeMode.value);
                            // Keeps the last fisheye mode string applied from a query response.
                            mode = body.fishEye.fisheyeMode.value;
                            // The mode value is a comma list where entry i belongs to channel
                            // number i + 1, and any nonzero entry enables fisheye. For example,
                            // "1,0" enables channel 1 and disables channel 2.
                            String[] mode_arr = body.fishEye.fisheyeMode.value.split(",");
                            for (int i = 0; i < mode_arr.length; i++) {
                                List<Channel> channelList = device.getChannelList();
                                List<SubChannel> subChannelList = device.getSubChannelList();
                                // A non-numeric entry throws here and is only logged. The preview
                                // is refreshed once for each entry that parses.
                                try {
                                    for (Channel channel : channelList) {
                                        if (channel.getChannelNo() == i + 1) {
                                            if (Integer.parseInt(mode_arr[i]) == 0) {
                                                channel.isFishEyeEnable = false;
                                            } else {
                                                channel.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    for (SubChannel subChannel : subChannelList) {
                                        if (subChannel.getId() == i + 1) {
                                            if (Integer.parseInt(mode_arr[i]) == 0) {
                                                subChannel.isFishEyeEnable = false;
                                            } else {
                                                subChannel.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    getV().refreshPreview();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void queryDeviceList() {
        // The list spinner is shown only when no devices are cached yet, so a refresh over an
        // existing list does not cover it.
        if (DeviceManager.getDeviceList().size() <= 0) {
            getV().showTopDeviceListLoading();
        }
        getM().queryDeviceList().subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false) {
            @Override
            public void onCustomNext(AppComResult<List<Device>> body) {
                super.onCustomNext(body);
                if (!isViewAttached()){
                    return;
                }
                if (body.getRespData() != null) {
                    for (Device devInfo : body.getRespData()) {
                        if (devInfo.isIpAdd()) {
                            // IP-added devices with no stored uid fetch their network cloud info.
                            // A uid starting with "um" marks the device as not fisheye. Any other
                            // uid reads the QR code and sets the category from the model prefix.
                            if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(devInfo.getCid()))) {
                                getDeviceNetWorkCloud(devInfo);
                            } else {
                                if (QvDeviceBean_Table.getIpAddUid(devInfo.getCid()).startsWith("um")) {
                                    devInfo.setNotFisheyeDevice(true);
                                } else {
                                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(devInfo.getCid(), result -> {
                                        String json = (String) result.getResult();
                                        DeviceQrCodeV2 deviceQrCodeV2 = QvGsonUtil.getInstance().fromJson(json, DeviceQrCodeV2.class);
                                        if (deviceQrCodeV2 != null) {
                                            if (deviceQrCodeV2.getM().startsWith("UVR")) {
                                                devInfo.setDeviceCategory(5);
                                            } else if (deviceQrCodeV2.getM().startsWith("NVR")) {
                                                devInfo.setDeviceCategory(11);
                                            } else if (deviceQrCodeV2.getM().startsWith("IPC") || deviceQrCodeV2.getM().startsWith("IPD")) {
                                                devInfo.setDeviceCategory(6);
                                            }
                                        }
                                    });
                                }
                            }
                        } else if (devInfo.isShareDevice()) {
                            // For shared devices, the channels are removed before the channel
                            // state is queried.
                            deleteDeviceChannel(devInfo);
                            getChannelState(devInfo);
                        } else {
                            getChannelState(devInfo);
                        }
                    }
                }
                getV().showGetTopDeviceListSucceed(body.getRespData());
            }

            @Override
            public void onCustomError(Throwable e) {
                super.onCustomError(e);
                if (!isViewAttached()){
                    return;
                }
                getV().showGetTopDeviceListFailed();
            }
        });
    }

    @Override
    public void queryIpsBroadcastInfo() {
        Device device = DeviceManager.getDevice(AppVariate.isIpsDeviceCid);
        if (device == null) {
            return;
        }
        getV().showLoading(true);
        getM().queryIpsBroadcastInfo(device, result -> _lambda$queryIpsBroadcastInfo$36(device, result));
    }

    public void recordSwitch(PlayerItem item, boolean isOpen) {
        LogUtil.i("recordSwitch: " + item.getTag() + "  " + isOpen);
        if (!checkDevice(item)) {
            return;
        }
        // Asking for the state the item already has does nothing.
        if (item.isRecording == isOpen) {
            return;
        }
        if(isOpen){
            if (item.getDevice().getDeviceModel() == 1 && item.getDevice().getDeviceAbility().isSupportFpsModify()) {
                // Returns without touching isRecording, so a later call can start recording once
                // the fps query has finished.
                if (!item.isQueryFps) {
                    LogUtil.i("wait fps...");
                    return;
                }
            }
            // A device fps of 2 blocks recording and shows a hint instead.
            if(item.getDevice().getFps() == 2 && isViewAttached()){
                getV().showMessage(com.taltalia.eye.play.R.string.key_record_fail_fps_hint);
                return;
            }
            // When the item is not playing, no record call is made, but the flag and the view
            // below are still set to open.
            if(item.isPlaying){
                getM().recordSwitch(item, true, state -> _lambda$recordSwitch$26(state));
            }

        }else {
            getM().recordSwitch(item, false, state -> _lambda$recordSwitch$27(state));
        }

        item.isRecording = isOpen;
        if (isViewAttached()) {
            getV().showRecordState(item, isOpen);
        }
    }

    @Override
    public void refreshDevListAndCheckNewShare(){
        if (!isViewAttached()){
            return;
        }
        getV().showLoading();
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> result) {
                        super.onCustomNext(result);
                        if (!isViewAttached()){
                            return;
                        }
                        getV().hideLoading();
                        if (result.getRespData() != null) {
                            for (Device devInfo : result.getRespData()) {
                                if (devInfo.isIpAdd()) {
                                    if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(devInfo.getCid()))) {
                                        getDeviceNetWorkCloud(devInfo);
                                    } else {
                                        if (QvDeviceBean_Table.getIpAddUid(devInfo.getCid()).startsWith("um")) {
                                            devInfo.setNotFisheyeDevice(true);
                                        } else {
                                            QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(devInfo.getCid(), result1 -> {
                                                String json = (String) result1.getResult();
                                                DeviceQrCodeV2 deviceQrCodeV2 = QvGsonUtil.getInstance().fromJson(json, DeviceQrCodeV2.class);
                                                if (deviceQrCodeV2 != null) {
                                                    if (deviceQrCodeV2.getM().startsWith("UVR")) {
                                                        devInfo.setDeviceCategory(5);
                                                    } else if (deviceQrCodeV2.getM().startsWith("NVR")) {
                                                        devInfo.setDeviceCategory(11);
                                                    } else if (deviceQrCodeV2.getM().startsWith("IPC") || deviceQrCodeV2.getM().startsWith("IPD")) {
                                                        devInfo.setDeviceCategory(6);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else if (devInfo.isShareDevice()) {
                                    deleteDeviceChannel(devInfo);
                                    getChannelState(devInfo);
                                } else {
                                    getChannelState(devInfo);
                                }
                            }
                        }
                        if (DeviceManager.getWaitAcceptShareDevList().size() <= 0) {
                            return;
                        }
                        // Only the first device with share status 0 gets a dialog on each refresh.
                        for (Device device : DeviceManager.getWaitAcceptShareDevList()) {
                            if (device.getShareStatus() == 0) {
                                getV().showWaitAcceptShareDialog(getContext(), device);
                                return;
                            }
                        }
                    }
                });
    }

    public void refreshDevice() {
        if (getCurrentPc() != null) {
            Device mDevice = DeviceManager.getDevice(getCurrentPc().getCid());
            if (mDevice != null) {
                if (mDevice.isIpAdd() && mDevice.isFishDevice()) {
                    queryDeviceFisheyeStateIpAdd(mDevice.getCid());
                } else if (mDevice != null && mDevice.isFishDevice()) {
                    updateDeviceInfo(getCurrentPc().getCid());
                }
            }
        }
    }
    @Override
    public void refreshPlay(int globalPos) {
        LogUtil.d("refreshPlay globalPos=" + globalPos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        QvPlayerCore pc = (QvPlayerCore) getVideoPlayer().getQvPcMap().get(globalPos);
        // A missing channel, a stopped channel or a missing player core leaves the window as it
        // is.
        if (channel == null || channel.isStop() || pc == null) {
            //没有通道或者通道已停止不做处理
            return;
        }
        // The core is stopped before its parameters are set again, so the replay starts from a
        // stopped state.
        stopPlayerCore(pc, true);
        setPlayParams(globalPos, pc, channel, true);
    }

    public void removeDeviceReset(String device){
        ptzControlBeans.remove(device);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void restoreLastPreviewStateMessage() {
        LogUtil.i("restoreLastPreviewStateMessage");
        //先恢复最后预览的通道和设备，然后更新要播放的通道信息
        HashMap<Integer, ChannelCard> map = SpUtil.getInstance().getPreviewChannelMap();
        //如果设置开机显示收藏 且为单设备收藏 则显示该设备收藏channel
        String startupMode = SpUtil.getInstance().getStartUpMode();
        // startupMode looks like "<mode>&<cid>:...". When the mode is 1 and a second segment
        // exists, the collected channels of that cid replace the saved map. For example, "1&X:3"
        // loads the collection of "X". parseInt throws if the first segment is not numeric.
        if (!AppVariate.isCollectToPreview && startupMode != null && startupMode.contains("&") && Integer.parseInt(startupMode.split("&")[0]) == 1 && startupMode.split("&").length > 1) {
            map = getCollectDevice(startupMode.split("&")[1].split(":")[0]);
        }
        if(map != null){
            ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
            int index = 0;
            // Positions are renumbered from 0 in the map's iteration order. Entries without a
            // card, device or sub channel are skipped and leave no gap.
            for (Integer key : map.keySet()) {
                ChannelCard channelCard = map.get(key);
                if (channelCard == null) {
                    continue;
                }
                Device mDevice = DeviceManager.getDevice(channelCard.getCid());
                if (mDevice == null) {
                    continue;
                }
                SubChannel subChannel = DeviceManager.getSubChannel(channelCard.getCid(), channelCard.getChannelNo());
                if (subChannel != null) {
                    mDevice.setCurrentChannelNo(subChannel.getId());
                    subChannel.setPreviewStream(channelCard.getPreviewStream());
                    channelMap.put(index, subChannel);
                    index++;
                }
            }
            // An empty result keeps the player's current channel map.
            if (channelMap.size() > 0) {
                getVideoPlayer().setChannelMap(channelMap);
            }
            // startupMode 的首段：0是最后浏览窗口，1是开机区分窗口
            if(startupMode != null && startupMode.contains("&")){
                // Mode 0 only forces a single window when exactly one channel was restored. Mode 1
                // resets the page to 0 and uses 4 windows for several channels or 1 for a single
                // one. With no channels, the window count is left as it was.
                if (Integer.parseInt(startupMode.split("&")[0]) == 0){
                    if(channelMap.size() == 1){
                        SpUtil.getInstance().setCurrentWindowNum(1);
                    }
                }else {
                    SpUtil.getInstance().setLastWindowIndex(0);
                    if(channelMap.size()>1){
                        SpUtil.getInstance().setCurrentWindowNum(4);  //设置默认
                    }else if(channelMap.size() == 1){
                        SpUtil.getInstance().setCurrentWindowNum(1);
                    }
                }
            }
        }
        HashMap<Integer, Boolean> needAudioMap = SpUtil.getInstance().getNeedAudioMap();
        if (needAudioMap != null) {
            getVideoPlayer().initPlayerItemMap(needAudioMap);
        }
        getPlayWindow().setAllStop(SpUtil.getInstance().getIsStopAll());
        // The window count is applied last, so the layout is built over the channel map and audio
        // flags restored above.
        getPlayWindow().setWindowNum(SpUtil.getInstance().getCurrentWindowNum(),getPlayWindow().getCurrentPosition(),false,false,-1);
    }

    @Override
    public void restoreWindowNumSwitchMenu() {
        // mSecondMenuType is static and shared by every presenter instance. The menu view is only
        // redrawn when the type actually changes.
        if (mSecondMenuType != 0) {
            mSecondMenuType = 0;
            getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
        }
    }

    @Override
    public void saveLastPreviewChannel(){
        // The raw current page is saved first. In mode 0 it is replaced by the compacted index,
        // but only if the current page's channel survives the filter below.
        SpUtil.getInstance().setLastWindowIndex(getPlayWindow().getCurrentPage());
        // startupMode 的首段：0是最后浏览窗口，1是开机区分窗口
        String startupMode = SpUtil.getInstance().getStartUpMode();
        if (startupMode != null && startupMode.contains("&")) {
            String startStr = startupMode.split("&")[0];
            if (Integer.parseInt(startStr) == 0) { //当选中最后浏览窗口时保存最后浏览窗口
                // The last card and audio maps are cleared before refilling. DeviceManager's
                // channel map is not cleared, so putAll merges into it.
                DeviceManager.getInstance().getLastCardMap().clear();
                DeviceManager.getInstance().getLastConvertNeedAudioMap().clear();
                DeviceManager.getInstance().getChannelMap().putAll(getVideoPlayer().getChannelMap());
                int index = 0;
                ConcurrentHashMap<Integer, SubChannel> channelConcurrentHashMap = getVideoPlayer().getChannelMap();
                HashMap<Integer, ChannelCard> cardHashMap = new HashMap<>();
                // Keys are compacted the same way restore reads them. For example, keys 0, 2 and 3
                // with the device of key 2 gone become cards 0 and 1, and a current page of 3
                // saves index 1.
                for (int i : channelConcurrentHashMap.keySet()) {
                    if (channelConcurrentHashMap.get(i) == null || DeviceManager.getDevice(channelConcurrentHashMap.get(i).getCid()) == null) {
                        continue;
                    }
                    ChannelCard channelCard = new ChannelCard(channelConcurrentHashMap.get(i));
                    cardHashMap.put(index, channelCard);
                    // Compares the original map key with the current page, not the compacted
                    // index.
                    if (i == getPlayWindow().getCurrentPage()) {
                        SpUtil.getInstance().setLastWindowIndex(index);
                    }
                    index++;
                }
                DeviceManager.getInstance().getLastCardMap().putAll(cardHashMap);
                SpUtil.getInstance().setPreviewChannelMap(cardHashMap);
                SpUtil.getInstance().setNeedAudioMap(getVideoPlayer().convertNeedAudioMap());
                SpUtil.getInstance().setCurrentWindowNum(getPlayWindow().getWindowNum());
                SpUtil.getInstance().setIsStopAll(getPlayWindow().isAllStop());
            }
        }
    }

    @Override
    public void setAlarmOutConfig(QvAlarmOut out) {
        int position = getPlayWindow().getCurrentPosition();
        // Uses the channel of the selected window. No loading is shown when that window has no
        // channel.
        SubDevice channel = getVideoPlayer().getChannel(position);
        if (channel == null) {
            return;
        }
        getV().showLoading();
        getM().setAlarmOutConfig(channel.getCid(), channel.getId(), out, ret -> _lambda$setAlarmOutConfig$9(ret));
    }

}
