package com.taltalia.eye.play.ui.presenter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.QvBasePlayCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ListUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.entity.QvDeviceRecordInfo;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Presenter for the live preview screen. It binds channels to play windows, wires player-core
 * callbacks into the view, and forwards device settings to the model.
 */
public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    /**
     * True when the current setPlayParams call created a new surface view, so the core must be
     * pointed at it.
     */
    private boolean createPlayView;
    private boolean currentDirectUnlockMode;
    private PlayerItem forcePlayerItem;
    public boolean clickManyWindow = false;
    private CompositeDisposable compositeDisposableUnlock = new CompositeDisposable();

    /**
     * PTZ state per device uid. A later put for the same uid replaces the earlier bean but keeps
     * its original insertion position.
     */
    public LinkedHashMap<String, PtzControlBean> ptzControlBeans = new LinkedHashMap<>();

    // 设置鱼眼模式
    @Override
    public void setDeviceFisheyeState(final String uid, int mode, String pos, final String fishMode) {
        // Talk and recording are stopped before the fisheye mode changes. The loading indicator is
        // hidden on both success and error.
        if (getCurrentPc() != null && getCurrentPc().isTalking()) {
            talkSwitch();
        }
        if (getCurrentPc() != null && getCurrentPc().isRecording()) {
            stopAllRecord();
        }
        getV().showLoading();
        getM().setDeviceFisheyeState(uid, mode, pos, fishMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomNext(Integer retCode) {
                        PreviewPresenterQv.this.getV().hideLoading();
                        PreviewPresenterQv.this.getV().showResult(retCode);
                        newFishState(uid, fishMode);
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        PreviewPresenterQv.this.getV().hideLoading();
                        PreviewPresenterQv.this.getV().showMessage(R.string.taltalia_key_setfailed);
                    }
                });
    }

    public void setDeviceReset(final String uId, PtzControlBean ptzControlBean) {
        ptzControlBeans.put(uId, ptzControlBean);
    }

    @Override
    public void setDeviceShareStatus(final String uId, final boolean isShare) {
        getV().showLoading();
        getM().setDeviceShareStatus(uId, isShare, retCode -> _lambda$setDeviceShareStatus$21(retCode));
    }

    public void setDeviceShowHumanTrack(SubChannel channel) {
        List<String> humanTrackDevice = ListUtils.getStringToListData(SpUtil.getInstance().getShowHumanTrackDevice());
        // The key is "cid_id", so one channel is stored at most once. Preferences are written only
        // when a new key is added.
        if (!humanTrackDevice.contains(channel.getCid() + "_" + channel.getId())) {
            humanTrackDevice.add(channel.getCid() + "_" + channel.getId());
            String data = ListUtils.getListToStringData(humanTrackDevice);
            SpUtil.getInstance().setShowHumanTrackDevice(data);
        }
    }

    @Override
    public void setIpsBroadcast(QvAlarmVoiceInfo qvAlarmVoiceInfo, final Device device) {
        getV().showLoading(true);
        getM().setIpsBroadcast(qvAlarmVoiceInfo, device, code -> _lambda$setIpsBroadcast$37(code));
    }

    @Override
    public void setNewAlarmOutConfig(NewAlarmOutInfo.Channel info) {
        int pos = getPlayWindow().getCurrentPosition();
        SubDevice curDev = getVideoPlayer().getChannel(pos);
        if (curDev == null) {
            return;
        }
        getV().showLoading();
        // The delay must be a decimal integer string; parseInt throws NumberFormatException
        // otherwise.
        int timeInt = Integer.parseInt(info.alarmout.delay.value);
        // Channel -1 is sent unless the XVR controls the IPC alarm output, in which case the IPC
        // channel id is sent.
        int channel = info.isXVRControlIPC?info.id:-1;
        getM().setNewAlarmOutConfig(curDev.getCid(), channel, timeInt, info.port, info.alarmout.status,
                result -> _lambda$setNewAlarmOutConfig$10(result));
    }

    @Override
    public void setNewNvrAlarmOutConfig(NewAlarmOutInfo.LocalChannel info) {
        int pos = getPlayWindow().getCurrentPosition();
        SubDevice curDev = getVideoPlayer().getChannel(pos);
        if (curDev == null) {
            return;
        }
        getV().showLoading();
        int timeInt = Integer.parseInt(info.delay.value);
        // NVR local outputs always send channel -1 and use the output id as the port.
        getM().setNewAlarmOutConfig(curDev.getCid(), -1, timeInt, info.id, info.status,
                result -> _lambda$setNewNvrAlarmOutConfig$11(result));
    }

    @Override
    public void setPlayParams(final int position, QvPlayerCore pc, final SubChannel channel, boolean isSingle) { // 设置播放参数
        // Nothing is bound when the channel, core or view is missing, or the device is not
        // registered in DeviceManager.
        if (channel == null || pc == null || getV() == null) {
            return;
        }

        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }

        getV().getPagedGrid().setCurrentChannel(position, channel);
        // Hang-up, refuse and privacy flags are reset so state from an earlier session on this
        // channel does not carry over.
        channel.isVdpHangUp = false;
        channel.isRefuse = false;
        channel.isPrivacyMode = false;
        channel.isPrivacyModeUp = false;
        getVideoPlayer().getChannelMap().put(position, channel);
        // The core is stopped only when its connection parameters differ from this channel. A core
        // already on the same channel keeps running.
        if (!channel.isEqualConnParams(pc)) {
            stopPlayerCore(pc, true);
        }
        LogUtil.i("setPlayParams uId = " + channel.getCid() + ", channelNo = " + channel.getId() + ", stream = " + channel.getPreviewStream());
        QvJniFunc.openHwdecode(SpUtil.getInstance().isOpenHardDecoding());

        // In multi-window mode stream 1 is switched to 2 and saved on the channel. Any other
        // stream is passed through unchanged.
        if (clickManyWindow) {
            if (channel.getPreviewStream() == 1){
                channel.setPreviewStream(2);
                QvOpenSDK.getInstance().updatePlayCore(pc,channel.getCid(),channel.getId(), 2);
            }else{
                QvOpenSDK.getInstance().updatePlayCore(pc,channel.getCid(),channel.getId(), channel.getPreviewStream());
            }
        } else {
            QvOpenSDK.getInstance().updatePlayCore(pc,channel.getCid(),channel.getId(), channel.getPreviewStream());
        }

        PlayerItem playerItem = getVideoPlayer().getPlayerItem(position);
        playerItem.setThumbnailCountDown(6);
        playerItem.thumbnailCount = 6;

        // Talk is pre-connected only for IoT devices that are remote and single-channel.
        pc.setPreConnectTalkConnect(channel.isIotDevice() && !channel.isLocalMode()&& !channel.getDevice().isHaveMultiChannel());

        QvBasePlayCore.TalkStatusListener talkStatusListener = new QvBasePlayCore.TalkStatusListener() {
            @Override
            public void onQuery(int status) {
                LogUtil.e("talk status error: " + status);
                // Statuses -1, 0, 2 and 4 are not treated as errors. Any other status closes talk
                // and disables Bluetooth. The failure is shown only if the core was talking and
                // the view is attached.
                if (status != -1 && status != 0 && status != 2 && status != 4) {
                    LogUtil.e("talk status error: " + status);
                    if (pc.isTalking()) {
                        if (isViewAttached()) {
                            showTalkFail(status);
                        }
                    }
                    getM().closeTalkSwitch(getCurrentPc());
                    QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
                }
            }
        };
        pc.setTalkStatusListener(talkStatusListener);

        // While recording, the record icon is left as it is so the ongoing recording stays
        // visible.
        if (!pc.isRecording() && getV() != null) { // 还在录像过程中就不要修改界面为录像状态了
            getV().showPlayWindowRecordIconView(position, false);
        }

        if (getM() != null) {
            getM().setDeviceCallback(pc, new QvPlayerCore.DeviceCallBackImp() {
                @Override
                public void onGetOsdTimestamp(long time) {
                    if (!isViewAttached()) {
                        return;
                    }
                    getV().showOsdTime(pc, time);
                }

                @Override
                public void onGetOsdInfo(QvDeviceOsdInfo deviceOsdInfo) {
                    if (!isViewAttached()) {
                        return;
                    }

                    // OSD info with device type 1 is ignored.
                    if (deviceOsdInfo.getDeviceType() == 1) {
                        return;
                    }

                    getV().showOsdInfo(pc, deviceOsdInfo);
                }

                @Override
                public void onDeviceSynchronizationTime(int result) {
                    if (result == 1) {
                        Device device = DeviceManager.getDevice(pc.getCid());
                        DeviceHelper.getInstance().timeSync(device, code -> {
                        });
                    }
                }

                @Override
                public void onDeviceAviChange(boolean state) {
                    // The view flag is the inverse of the reported state.
                    getV().setRealtimeOrFluentStatus(!state);
                }

                @Override
                public void onDeviceHangUp(int flag) {
                    if (!isViewAttached()) {
                        return;
                    }

                    Device device = DeviceManager.getDevice(pc.getCid());
                    if (device != null) {
                        // VDP devices are stopped fully on hang-up; others only pause. Flag 0xf
                        // additionally marks a privacy-mode hang-up.
                        if (device.isVdpDevice()) {
                            pc.stop();
                        } else {
                            pc.pausePlaybackVideo();
                        }
                    } else {
                        pc.pausePlaybackVideo();
                    }

                    channel.isVdpHangUp = true; // 这个属性记录当前是否挂起
                    if (flag == 0xf) {
                        channel.isPrivacyModeUp = true;
                    }
                    dealDeviceHangUp(pc, flag);
                }

                @Override
                public void onGetAttachmentInfo(QvDeviceAttachmentInfo attachmentInfo) {
                    if (!isViewAttached()) {
                        return;
                    }

                    int pos = getPlayWindow().getCurrentPosition();
                    SubDevice curDev = getVideoPlayer().getChannel(pos);
                    // Attachment info is applied and saved only when its uid matches the channel
                    // in the focused window.
                    if (curDev != null && curDev.getCid().equals(attachmentInfo.getUid())) {
                        Device device = DeviceManager.getDevice(curDev.getCid());
                        if (device == null) {
                            return;
                        }
                        device.setDeviceAttachmentInfo(new DeviceAttachmentInfo(attachmentInfo));
                        device.getDeviceAttachmentInfo().save();
                        showDeviceChannelInfo(curDev.getId(), device);
                    }
                }

                @Override
                public void onGetRecordInfo(@NonNull QvDeviceRecordInfo recordInfo) {
                    if (AppConfig.IS_SUPPORT_DEVRECORD_STATE) {
                        if (!isViewAttached()) {
                            return;
                        }
                        ChannelRecordInfo channelRecordInfo = new ChannelRecordInfo(recordInfo);
                        updateDevRecordState(channelRecordInfo);
                    }
                }

                @Override
                public void onGetChannelAbility(QvChannelAbility channelAbility) {
                    String ability = channelAbility.getStringData();
                    // Ability is replaced only when it is empty or has changed, which avoids
                    // redundant updates on repeated callbacks.
                    if (TextUtils.isEmpty(channel.getAbility()) || !channel.getAbility().equals(ability)) {
                        LogUtil.i("update channel ability: " + channel.getName() + " : " + ability);
                        channel.setAbility(ability);
                        channel.setChannelAbility(channelAbility);
                    }
                }

                @Override
                public void onGetLightAlarmState(int i, int type, int index, int state) {
                    LogUtil.i("onGetLightAlarmState=====channel1:" + i + " type : " + type + " index:" + index + " state:" + state);
                    // State 3 on type 5 means human tracking is unsupported. Both fields are set
                    // to the -99 sentinel and the channel is removed from the saved list.
                    if (state == 3) {
                        if (type == 5) {
                            channel.isHumanTrackState = -99;
                            channel.isSupportHumanTrackState = -99;
                            deleteDeviceShowHumanTrack(channel);
                            int position = getPlayWindow().getCurrentPosition();
                            SubDevice curChannel = getVideoPlayer().getChannel(position);
                            if (curChannel != null && curChannel.equals(channel)){
                                getV().refreshHumanTrackViewState(channel.isHumanTrackState == 0);
                            }
                        }
                    } else {
                        // The map always carries types 2, 3 and 4 together: the reported one from
                        // the callback and the other two from the channel's cached values. For
                        // example, type 3 with state 1 gives {3:1, 2:cached light, 4:cached fill}.
                        // For type 5 the map stays empty.
                        HashMap<Integer, Integer> stateMap = new HashMap<>();
                        if (type == 2) {
                            stateMap.put(type, state);
                            stateMap.put(3, channel.getSirenState());
                            stateMap.put(4, channel.getFillLightMode());
                            channel.setRedAndBuleLightState(state);
                        } else if (type == 3) {
                            stateMap.put(type, state);
                            stateMap.put(2, channel.getRedAndBuleLightState());
                            stateMap.put(4, channel.getFillLightMode());
                            channel.setSirenState(state);
                        } else if (type == 4) {
                            stateMap.put(type, state);
                            stateMap.put(2, channel.getRedAndBuleLightState());
                            stateMap.put(3, channel.getSirenState());
                            channel.setFillLightMode(state);
                        } else if (type == 5) {
                            channel.isHumanTrackState = state;
                            channel.isSupportHumanTrackState = 0;
                            setDeviceShowHumanTrack(channel);
                            int position = getPlayWindow().getCurrentPosition();
                            SubDevice curChannel = getVideoPlayer().getChannel(position);
                            // The human-track button is refreshed only if this channel is in the
                            // focused window.
                            if (curChannel != null && curChannel.equals(channel)){
                                getV().refreshHumanTrackViewState(channel.isHumanTrackState == 0);
                            }
                        }
                        getV().setRedBlueLightStatus(stateMap);
                    }

                    super.onGetLightAlarmState(i, type, index, state);
                }

                @Override
                public void onSetLightAlarmStateResult(int result) {
                    LogUtil.i("===onSetLightAlarmStateResult=======result====" + result);
                    if (result == 3) {
                        getV().showMessage(R.string.K9626_WarningLight_Manualclosetip);
                    }
                }

                @Override
                public void onGetDevicePtzEnableState(int channelNo, List<Integer> enableList) {
                    // The key is "cid:channelNo", for example "abc:2".
                    String uIdUid = pc.getCid() + ":" + channelNo;
                    DeviceManager.getInstance().getDeviceEnablePtzStateMap().put(uIdUid, enableList);
                }

                @Override
                public void onUnlockRet(int result) {
                    if (!isViewAttached()) {
                        return;
                    }

                    int pos = getPlayWindow().getCurrentPosition();
                    forcePlayerItem = getVideoPlayer().getPlayerItem(pos);
                    Device device = DeviceManager.getDevice(pc.getCid());
                    // Pending unlock timers are cleared first so a stale timeout cannot override
                    // this result.
                    compositeDisposableUnlock.clear();
                    switch (result) {
                        // Result 0 means success and -10029 is shown as state 5. Result -1 and
                        // every other code reopen the password prompt.
                        case 0:
                            showUnlockState(device, 2);
                            break;
                        case -1:
                            showUnlockState(device, 6);
                            getV().showEnterPassword(forcePlayerItem.getUnlockNum(), currentDirectUnlockMode);
                            break;
                        case -10029:
                            showUnlockState(device, 5);
                            break;
                        default:
                            showUnlockState(device, 3);
                            getV().showEnterPassword(forcePlayerItem.getUnlockNum(), currentDirectUnlockMode);
                            break;
                    }
                    getV().hideLoading();
                }
            });
        }

        if (isViewAttached()) {
            getPlayWindow().setPagedDragDropGrid(getV().getPagedGrid());
        }

        MyGLSurfaceView surfaceView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
        if (surfaceView != null) {
            // update() is called only when the view is zoomed in.
            if (surfaceView.currentScale > 1) {
                surfaceView.update();
            }
        }

        // Android 9 下16画面时移除多余的播放视图
        if (16 == getPlayWindow().getWindowNum() && Build.VERSION.SDK_INT == 28) {
            // On Android 9 with 16 windows, binding position 48 drops the views for positions 0 to
            // 47. Binding position 0 with 32 or more cores drops views from the core count down to
            // 17. For example, 48 cores removes positions 48 to 17, which is 32 views.
            if (position == 48) {
                for (int i = 0; i < 48; i++) {
                    PlayWindowHelper.removeSvPlayView1(i, getPlayWindow());
                }
            } else if (position == 0 && getVideoPlayer().getQvPcMap().size() >= 32) {
                for (int i = getVideoPlayer().getQvPcMap().size(); i > 16; i--) {
                    PlayWindowHelper.removeSvPlayView1(i, getPlayWindow());
                }
            }
        }

        if (surfaceView == null) {
            createPlayView = true;
            surfaceView = new MyGLSurfaceView(getV().getActivity()); // 获得视频数据的显示视图

            // Touch is handled through the callbacks below, not by the view itself.
            surfaceView.setTouchAble(false);
            MyGLSurfaceView finalSurfaceView = surfaceView;
            surfaceView.setOnSurfaceTouchEvent(new MyGLSurfaceView.OnSurfaceTouchEvent() {
                @Override
                public void onDown() {
                }

                @Override
                public void onDoubleTap() {
                    // A double tap on a zoomed view only resets the zoom. Otherwise it leaves
                    // single mode and returns to the previous grid, using 4 windows if the
                    // previous grid was 1.
                    if (finalSurfaceView.currentScale > 1) {
                        finalSurfaceView.update();
                    } else {
                        switchPlayMode(2);
                        if (isViewAttached()) {
                            if (getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum()) {
                                getPlayWindow().getPagedDragDropGrid().setChildDoubleTap(true);
                            }
                            if (getPlayWindow().getLastWindowNum() == 1) {
                                getPlayWindow().setLastWindowNum(4);
                            }
                            getV().backToLastWindowNum();
                        }
                    }
                }
            });
            surfaceView.setOnViewZoomSizeChangeListener(zoom -> _lambda$setPlayParams$1(zoom));

            PlayCellLayout pcl = PlayWindowHelper.getPlayCell(position, getPlayWindow());
            // Without a cell the method returns before the core gets a view or starts playing.
            if (pcl == null) {
                LogUtil.e("PlayCellLayout 预览播放窗口初始化异常 pos = " + position);
                return;
            }
            pcl.addSurfaceView(surfaceView);
        } else {
            createPlayView = false;
        }

        // The view is rebound only when the core has none or a new view was just created.
        if (pc.getPlayView() == null || createPlayView) {
            pc.setPlayView(surfaceView, QvPlayParams.PLAYTYPEOFCOMMON);
        }

        if (!isSingle) { // 单个播放的时候才需要起音频线程（播放）
            getVideoPlayer().getPlayerItem(position).setNeedAudio(false);
        }

        // Zero channels are pinned to stream 1 on the channel.
        if (channel.isZeroChannel()) {
            channel.setPreviewStream(1);
        }

        play(position, pc);
        if (isViewAttached()) {
            getV().hideLoading();
        }
    }

}
