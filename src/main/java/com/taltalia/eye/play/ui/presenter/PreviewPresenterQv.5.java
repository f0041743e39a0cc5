package com.taltalia.eye.play.ui.presenter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ListUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    /**
     * Pending thumbnail timers, keyed by global window position.
     */
    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();
    /**
     * Smart light support flags from the last query for the selected window.
     */
    private boolean[] supportArr = new boolean[3];
    private boolean isSetFish = false;
    public LinkedHashMap<String, PtzControlBean> ptzControlBeans = new LinkedHashMap<>();//视频调整 备份参数


    @Override
    public void collectSwitch() {
        if (isViewAttached()) {
            getV().jumpToSelectFavoriteChannelView();
        }
    }

    @Override
    public void faceMenuSwitch() {
        if (currentPcIsPlaying()) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            int currentPosition = getPlayWindow().getCurrentPosition();
            SubChannel channel = getVideoPlayer().getChannelMap().get(currentPosition);
            // Returns silently when the selected window has no channel or its device is unknown.
            if (channel == null) return;
            Device device = DeviceManager.getDevice(channel.getCid());
            if (device == null) return;
            if (device.getDeviceAbility().isSupportFaceCompare()) {
                getV().showFaceMenuPopView();
            } else {
                getV().showMessage(R.string.taltalia_face_no_support_face_func);
            }
        }
    }

    @Override
    protected void correctBottomMenuStatus(int globalPos) {
        super.correctBottomMenuStatus(globalPos);
        QvPlayerCore pc = getCurrentPc();
        if (pc == null) {
            if (isViewAttached()) {
                getV().showPlaySwitchView(true);
                getV().showTalkSwitchView(false);
                getV().showLightAndVoice(false);
                getV().showFishEyeEnable(false);
                getV().showPrivacyModeMenuView(false);
                getV().showHumanTrackMenuView(false);
                getV().showDeviceArmingMenuView(false);
            }
        } else {
            if (isViewAttached()) {
                getV().showStreamSwitchView(pc.getStream());
            }
            // While playing or paused, the menus follow the device abilities. If the device is
            // missing, every device menu is hidden and the play switch is shown.
            if (currentPcIsPlaying() || currentPcIsPause()) {
                SubChannel channel = getVideoPlayer().getChannel(globalPos);
                Device device = DeviceManager.getDevice(channel.getCid());
                getV().showPlaySwitchView(false);
                if (device == null) {
                    getV().showTalkSwitchView(false);
                    getV().showLightAndVoice(false);
                    getV().showFishEyeEnable(false);
                    getV().showPlaySwitchView(true);
                    getV().showPrivacyModeMenuView(false);
                    getV().showHumanTrackMenuView(false);
                    getV().showDeviceArmingMenuView(false);
                    return;
                }
                getV().showFishEyeEnable(device.isFishDevice());
                getV().showPrivacyModeMenuView(device.getDeviceAbility().isSupportPrivacyMode());
                getV().refreshPrivacyModeViewState(channel.isPrivacyMode);
                getV().showUnlockEnable(device.isVdpDevice());
                getV().showVdpMenuType(device.isVdpDevice());

                // The light and voice menu is hidden only when all three states equal 3.
                if (channel.getRedAndBuleLightState() == 3 && channel.getSirenState() == 3 && channel.getFillLightMode() == 3) {
                    getV().showLightAndVoice(false);
                } else {
                    HashMap<Integer, Integer> lightStatusMap = new HashMap<>();
                    lightStatusMap.put(2, channel.getRedAndBuleLightState());
                    lightStatusMap.put(3, channel.getSirenState());
                    lightStatusMap.put(4, channel.getFillLightMode());
                    getV().showLightAndVoice(true);
                }
                getV().showHumanTrackMenuView(getDeviceShowHumanTrack(channel));
                getV().refreshHumanTrackViewState(channel.isHumanTrackState == 0);
                if (getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()) != null) {
                    String name = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()).getBean().getName();
                    // The title is replaced only when one is already shown and it differs from the
                    // name; an empty title is left as is.
                    if (!TextUtils.isEmpty(getV().getTitle()) && !TextUtils.equals(getV().getTitle(), name)) {
                        getV().showTitle(name);
                    }
                }
                getV().showDeviceArmingMenuView(false);
                getV().refreshDeviceArmingViewState(device.disarmState == 0, device.isShowOnline());

                // Overrides the human-track state set above while paused.
                if (currentPcIsPause()) {
                    getV().refreshHumanTrackViewState(false);
                }

                if (!pc.isTalking()) {
                    if (isViewAttached()) {
                        getV().showTalkSwitchView(false);
                    }
                } else if (isViewAttached()) {
                    getV().showTalkSwitchView(true);
                }
            } else {
                getV().showPlaySwitchView(true);
                if (isViewAttached()) {
                    getV().showTalkSwitchView(false);
                }
                SubChannel channel = getVideoPlayer().getChannel(globalPos);
                if (channel != null) {
                    getV().showPrivacyModeMenuView(channel.getDevice().getDeviceAbility().isSupportPrivacyMode());
                    getV().refreshPrivacyModeViewState(channel.isPrivacyMode);
                    getV().showHumanTrackMenuView(getDeviceShowHumanTrack(channel));
                    getV().showDeviceArmingMenuView(false);
                    getV().refreshDeviceArmingViewState(channel.getDevice().disarmState == 0, channel.getDevice().isShowOnline());
                    getV().refreshHumanTrackViewState(false);
                    if (getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()) != null) {
                        String name = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()).getBean().getName();
                        if (!TextUtils.isEmpty(getV().getTitle()) && !TextUtils.equals(getV().getTitle(), name)) {
                            getV().showTitle(name);
                        }
                    } else {
                        // Clears the title when the selected window has no channel.
                        getV().showTitle("");
                    }
                } else {
                    getV().showVdpMenuType(false);
                }
            }
        }
    }

    @Override
    public void corridorModeSwitch() {
        int type = 1;
        switch (getPlayWindow().getPlayViewMode()) {
            case TILE_MODE:
                getPlayWindow().setPlayViewMode(PlayViewMode.EQUAL_PROPORTION_MODE);
                if (isViewAttached()) {
                    getV().showCorridorModeSwitchView(true);
                }
                break;
            case EQUAL_PROPORTION_MODE:
                getPlayWindow().setPlayViewMode(PlayViewMode.TILE_MODE);
                if (isViewAttached()) {
                    getV().showCorridorModeSwitchView(false);
                }
            default:
                type = 0;
                break;
        }
        getM().updatePlayViewMode(getVideoPlayer().getQvPcMap(), type);
    }

    @Override
    public void correctSmartLightBackground() {
        int globalPos = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPlayerCore = getCurrentPc();
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        if (channel == null) {
            return;
        }

        Device dev = DeviceManager.getDevice(channel.getCid());
        // Cloud devices, and IP-added devices whose stored value equals "true", are asked through
        // the model callback. All others are queried through the player core.
        if (dev != null && (dev.isQvCloudDevice() || (dev.isIpAdd() && QvDeviceBean_Table.getUid(dev.getCid()).equals("true")))) {
            getM()
                    .getIsSupportSmartLight(channel, result ->
                            _lambda$correctSmartLightBackground$13(qvPlayerCore, channel, globalPos, result));
        } else {
            getM()
                    .querySmartLightMode(qvPlayerCore, channel.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this, false) {
                        @Override
                        public void onCustomNext(Pair<Integer, boolean[]> pair) {
                            super.onCustomNext(pair);
                            int result = pair.first;
                            // Negative results are failures. Only -10 changes the stored ability;
                            // other negative values leave it as it was.
                            if (result < 0) {
                                // -10: the device does not support smart light
                                if (result == -10) {
                                    channel.getChanAbility().setSmartLight(0);
                                    // The query is asynchronous, so the UI is touched only if the
                                    // same window is still selected. If the second menu of type 3
                                    // is open, smartLightMenuSwitch() is called after the message.
                                    if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached() && getSecondMenuType() == 3) {
                                        getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                                        smartLightMenuSwitch();
                                    }
                                }
                            } else {
                                // The mode is cached for the window even if the user has moved
                                // away. supportArr is only replaced for the selected window.
                                getVideoPlayer().getSmartList().put(globalPos, result);
                                channel.getChanAbility().setSmartLight(1);
                                if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                                    supportArr = pair.second;
                                    getV().showSmartLightSwitchView(result, pair.second);
                                }
                            }
                        }

                        @Override
                        public void onCustomError(Throwable t) {
                            super.onCustomError(t);
                        }
                    });
        }
    }

    @Override
    public void correctSubMenuState(boolean setCustomWindowSize) {
        if (!isViewAttached()) {
            return;
        }
        int globalPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        if (channel == null || pc == null) {
            // With no channel, stream 2 is shown.
            getV().showStreamSwitchView(channel != null ? channel.getPreviewStream() : 2);
            getV().showSmartLightSwitchView(0);
            getV().showPtzOpenView(true);
            getV().showMicTalkView(true);
            restoreWindowNumSwitchMenu();
            return;
        }

        getV().showStreamSwitchView(pc.getStream());

        // 0 marks smart light as unsupported, as set when the query returns -10. The message
        // appears only when setCustomWindowSize is true.
        if (channel.getChanAbility().getSmartLight() == 0) {
            getV().showSmartLightSwitchView(0);
            getV().enableSmartLightView(false);
            if (getSecondMenuType() == 3) {
                if (setCustomWindowSize) {
                    getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                }
                smartLightMenuSwitch();
            }
        } else {
            getV().enableSmartLightView(true);
            // Falls back to mode 0 when no mode has been cached for this window.
            getV().showSmartLightSwitchView(getVideoPlayer().getSmartList().get(globalPos, 0));
        }

        if (getSecondMenuType() == 1 || getSecondMenuType() == 3) {
            int pcState = pc.getPlayerState();
            // A zero channel, or player states 5, 2 or 19, restore the window-number menu.
            if (channel.isZeroChannel() || pcState == 5 || pcState == 2 || pcState == 19) {
                restoreWindowNumSwitchMenu();
            }
            if (setCustomWindowSize && channel.isZeroChannel() && !currentPcIsStop()) {
                getV().showMessage(R.string.taltalia_key_device_zero_not_support);
            }
        }
    }

    @Override
    protected void dealPlayingState(int globalPos) {
        super.dealPlayingState(globalPos);
        // The thumbnail countdown starts each time a window reaches the playing state.
        dealThumbnailCountDown(globalPos);
    }

    @Override
    protected void dealPlayFailState(int globalPos, boolean canReconnect) {
        super.dealPlayFailState(globalPos, canReconnect);
        // When reconnecting is not allowed, the counter stays unchanged and the fisheye flag is
        // kept.
        if (!canReconnect) return;
        if (isSetFish){
            isSetFish = false;
        }
        int reconnectCounts = getVideoPlayer().getReconnectList().get(globalPos, 0);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        // A channel the user stopped is neither restarted nor counted.
        if (channel != null && !channel.isStop()) {
            // Only the first failure (count 0) and the sixth (count 5) stop and restart the player
            // core; every other failure just increments the per-window counter. For example,
            // counts 1 to 4 and 6 or more never trigger a restart here.
            if (pc != null && (reconnectCounts == 0 || reconnectCounts == 5)) {
                stopPlayerCore(pc, true);
                setPlayParams(globalPos, pc, channel, true);
            }
            getVideoPlayer().getReconnectList().put(globalPos, reconnectCounts + 1);
        }
    }

    @Override
    protected void dealPlayStateChange(PlayStateResponse response) {
        // Read before the superclass handles the event, so the talk correction and the smart light
        // check below use the window that was selected when the event arrived.
        int tempBookmarkPos = getPlayWindow().getCurrentPosition();
        correctTalkPlay(tempBookmarkPos);
        super.dealPlayStateChange(response);
        // While the window layout is changing, the per-window updates below are skipped for this
        // event.
        if (getPlayWindow().isChangeWindow()) {
            return;
        }
        updatePlayWindowByState(response.getGlobalPos(), response.getPlayState());
        correctDevRecordStatus(response.getGlobalPos());
        correctWindowMenuState(response);

        // The frame rate is shown only for the selected window, and only while the play state
        // watch is not disposed. States 0 and 5 show 0.
        if (!mWatchPlayStateDisposable.isDisposed() && getPlayWindow().getCurrentPosition() == response.getGlobalPos()) {
            if (response.getPlayState() == 0 || response.getPlayState() == 5) {
                if (isViewAttached()) {
                    getV().showFrameRateView(0);
                }
            } else {
                getV().showFrameRateView(response.getFrameBitRate());
            }
        }
        // One-shot check: the flag is cleared after the first state 4 on the window that was
        // selected when the event arrived.
        if (response.getPlayState() == 4 && response.getGlobalPos() == tempBookmarkPos && getVideoPlayer().isNeedCheckSmartLight()) {
            smartLightPositionChange();
            getVideoPlayer().setNeedCheckSmartLight(false);
        }

        // One-shot request: stop every window at most once, then clear the flag whether or not
        // anything was playing.
        if (Constants.isClickedCancel) {
            if (!getPlayWindow().isAllStop()) {
                allStopSwitch(true, false);
            }
            Constants.isClickedCancel = false;
        }
        // The preview flag is cleared only after a resume, so later events retry until all windows
        // are stopped and a state 5 arrives.
        if (Constants.isClickedContinue && Constants.isClickedContinueInPreview) {
            if (getPlayWindow().isAllStop() && response.getPlayState() == 5) {
                allPlaySwitch();
                Constants.isClickedContinueInPreview = false;
            }
        }
    }


    @Override
    public void deleteWindow(int globalPos) {
        // Cancelled first so the thumbnail snapshot does not fire for a window that is being
        // removed.
        TimerTask task = snapThumbnailTaskList.get(globalPos);
        if (task != null) {
            task.cancel();
        }
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        if (pc == null) return;
        // Recording is stopped before the core is stopped.
        if (pc.isRecording()) {
            recordSwitch("");
        }
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        if (channel != null) {
            channel.setStop(false);
            channel.setPause(false);
            channel.isVdpHangUp = false;
            channel.isPrivacyModeUp = false;
            channel.isRefuse = false;
            channel.isPrivacyMode = false;
            // -99 is not 0, so the human track view reads as off until a new state is loaded.
            channel.isSupportHumanTrackState = -99;
            channel.isHumanTrackState = -99;
            channel.getDevice().setCurrentChannelNo(channel.getId());
        }
        stopPlayerCore(pc, true);
        getV().clearPlayWindowStateBar(globalPos, -1, -1);
        getVideoPlayer().getChannelMap().remove(globalPos);
        getVideoPlayer().removePlayerItem(globalPos);
        // The key is "cid,channelNo", for example cid 12 and channel 3 give "12,3". It must match
        // the keys of the playback-mode map and the calendar map.
        String key = String.valueOf(pc.getCid()) + "," + pc.getChannelNo();
        if (getVideoPlayer().getPlayBackModeMap().containsKey(key)) {
            getVideoPlayer().getPlayBackModeMap().remove(key);
            getV().switchPlaybackMode(false);
        }
        if (getVideoPlayer().getPlayerCoreAllTimeCalendarMap().containsKey(key)) {
            getVideoPlayer().getPlayerCoreAllTimeCalendarMap().remove(key);
        }
        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST && isViewAttached()) {
            getV().showSelectedDeviceBgView(-1);
        }
        getVideoPlayer().getSmartList().delete(globalPos);
        getVideoPlayer().getSmartLightAbility().delete(globalPos);
        if (isViewAttached()) {
            getV().showSmartLightSwitchView(0);
        }
        getV().switchPlaybackMode(true);
        getV().enableSmartLightView(true);

        getVideoPlayer().removeChannelRecordType(globalPos);
        dealStopState(globalPos);
        if (isViewAttached()) {
            getV().showFrameRateView(0);

            restoreWindowNumSwitchMenu();
            getV().showBottomMenuEnableStateOpen();
            getV().showPrivacyModeMenuView(false);
            getV().showHumanTrackMenuView(false);
            getV().showDeviceArmingMenuView(false);
        }
        // Keep-screen-on is cleared only when no player core remains.
        if (getVideoPlayer().getQvPcMap().size() == 0) {//无视频窗口，屏幕常亮去除
            getV().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void deleteDeviceShowHumanTrack(SubChannel channel) {
        List<String> deviceList = ListUtils.getStringToListData(SpUtil.getInstance().getShowHumanTrackDevice());
        // Entries are stored as "cid_channelId", for example cid 12 and channel 3 give "12_3".
        // Preferences are rewritten only when the entry is present.
        if (deviceList.contains(channel.getCid() + "_" + channel.getId())) {
            deviceList.remove(channel.getCid() + "_" + channel.getId());
            String deviceString = ListUtils.getListToStringData(deviceList);
            SpUtil.getInstance().setShowHumanTrackDevice(deviceString);
        }
    }

    @Override
    public void deletePreset(QvPlayerCore qvPlayerCore, List<PTZPresetBean> list) {
        if (qvPlayerCore == null)
            return;
        // The loading view is shown until the model callback runs. It is not shown when the core
        // is null.
        getV().showPTZControlLoading(true);
        getM().deletePreset(qvPlayerCore, list, value -> _lambda$deletePreset$18(qvPlayerCore, value));
    }


    @Override
    public PreviewMenuEnable getBottomMenuEnableState() {
        PreviewMenuEnable state = new PreviewMenuEnable(true, true, false, false, true);
        int tempBookmarkPos = getPlayWindow().getCurrentPosition();
        SubChannel curSubChannel = getVideoPlayer().getChannel(tempBookmarkPos);
        // Without a channel or device, the default enable state is returned unchanged.
        if (curSubChannel == null) {
            return state;
        }

        Device device = DeviceManager.getDevice(curSubChannel.getCid());
        if (device == null) {
            return state;
        }
        getV().showVdpMenuType(device.isVdpDevice());
        int channelNum = device.getChannelList().size();
        // A single-channel device gets the mic only with device intercom support or at least one
        // link. Multi-channel devices always get it.
        if (channelNum == 1) {
            state.setMicEnable(device.getDeviceAbility().isSupportDeviceIntercom() || device.getLinkList().size() > 0);
        } else {
            state.setMicEnable(true);
        }

        // An empty powers string enables both PTZ and playback. Otherwise it is a comma-separated
        // list where exactly "2" enables PTZ and "3" enables playback; for example, "1,3" enables
        // playback only.
        if (curSubChannel.getPowers().equals("")) {
            state.setPtzEnable(true);
            state.setPlayBackEnable(true);
        } else {
            String str = curSubChannel.getPowers();
            device.getDevicePermissionInfo().setData(str);
            String[] strings = str.split(",");
            for (String string : strings) {
                if (string.equals("2")) {
                    state.setPtzEnable(true);
                }
                if (string.equals("3")) {
                    state.setPlayBackEnable(true);
                }
            }
        }
        //智能灯光
        boolean isSupportSmartLight;
        // IoT devices never get smart light. IP-added devices count as supporting it when the
        // ability object is null.
        if (device.isIotDevice()) {
            isSupportSmartLight = false;
        } else if (device.isIpAdd()) {
            isSupportSmartLight = device.getDeviceAbility() != null ? device.getDeviceAbility().isSupportSmartLight() : true;
        } else {
            isSupportSmartLight = device.getDeviceAbility().isSupportSmartLight();
        }
        //报警输出
        boolean isSupportAlarmOut = device.getDeviceAbility().isSupportAlarmOut();
        //新软报警输出
        boolean isSupportNewAlarmOut = device.getDeviceAbility().isSupportNewAlarmOut();
        device.getDeviceAbility().isSupportSoundAndLightControl();
        state.setSmartLightEnable(isSupportSmartLight);
        // Alarm out is enabled if either the old or the new alarm-out ability is reported.
        state.setAlarmOutEnable(isSupportAlarmOut || isSupportNewAlarmOut);
        return state;
    }

    @Override
    public void deleteVdpChannel() {
        ConcurrentHashMap<Integer, SubChannel> channelMap = getVideoPlayer().getChannelMap();
        if (AppVariate.isSelectDevice) {
            // Removing keys from a ConcurrentHashMap during keySet iteration is allowed; its
            // iterator does not throw ConcurrentModificationException.
            Iterator<Integer> it = channelMap.keySet().iterator();
            while (it.hasNext()) {
                int key = it.next();
                if (channelMap.get(key) != null && channelMap.get(key).getDevice() != null && channelMap.get(key).getDevice().isVdpDevice()) {
                    getVideoPlayer().getChannelMap().remove(key);
                }
            }
        }
        // The selection flag is reset every time, even when nothing was removed.
        AppVariate.isSelectDevice = false;
    }

    /**
     * Returns null when no backup exists for the key.
     */
    public PtzControlBean getDeviceReset(String key) {
        return ptzControlBeans.get(key);
    }
}
