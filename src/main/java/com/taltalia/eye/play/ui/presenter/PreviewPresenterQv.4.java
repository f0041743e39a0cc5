package com.taltalia.eye.play.ui.presenter;
import android.text.TextUtils;
import android.util.Pair;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.LinkedHashMap;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model,
        PreviewContractQv.View> implements PreviewContractQv.Presenter {

    /**
     * Static, so the value is shared by every presenter instance.
     */
    private static int mSecondMenuType;
    /**
     * 抓拍时间列表
     */
    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();
    /**
     * One flag per smart light method; replaced by the array from the latest successful query.
     */
    private boolean[] supportArr = new boolean[3];
    private boolean currentDirectUnlockMode;
    private QvObservable qvObservable;
    private CompositeDisposable compositeDisposableUnlock = new CompositeDisposable();

    /**
     * Qv cloud devices, and IP-added devices whose table lookup returns "true", go through the
     * support query with a callback; all others query the current mode through the observable
     * below.
     */
    private void querySmartLight(final QvPlayerCore pc, final SubChannel sc, final int globalPos) {
        Device device = DeviceManager.getDevice(sc.getCid());
        if (device != null && (device.isQvCloudDevice()
                || (device.isIpAdd() && QvDeviceBean_Table.getUid(device.getCid()).equals(
                        "true")))) {
            getV().showLoading();
            getM().getIsSupportSmartLight(sc,
                    result -> _lambda$querySmartLight$5(pc, sc, globalPos, result));

        } else {
            getM().querySmartLightMode(pc, sc.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this) {
                        @Override
                        public void onCustomNext(Pair<Integer, boolean[]> pair) {
                            super.onCustomNext(pair);
                            int result = pair.first;
                            if (result >= 0) {
                                // The three flags are the ways the light can be driven; the
                                // channel counts as supporting smart light if any one of them is
                                // set.
                                if (pair.second[0] || pair.second[1] || pair.second[2]) {
                                    getVideoPlayer().getSmartList().put(globalPos, result);
                                    sc.getChanAbility().setSmartLight(1);
                                    if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                                        supportArr = pair.second;
                                        sc.setSupportArr(supportArr);
                                        getV().showSmartLightSwitchView(result, pair.second);
                                        // Type 3 is kept in the static field, so clickPlayWindow
                                        // leaves this menu open only while the type is 2.
                                        mSecondMenuType = 3;
                                        getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
                                    }
                                } else {
                                    sc.getChanAbility().setSmartLight(0);
                                    if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                                        getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                                    }
                                }
                            } else {
                                int msg;
                                // -10 means the device reports no support, so the channel ability
                                // is cleared; -2 is a timeout; any other negative code is a
                                // generic failure.
                                if (result == -10) {
                                    msg = R.string.taltalia_key_preview_no_support_smart_light;
                                    sc.getChanAbility().setSmartLight(0);
                                } else if (result == -2) {
                                    msg = R.string.general_query_timeout;
                                } else {
                                    msg = R.string.general_query_fail;
                                }
                                // The query is asynchronous, so the message is shown only if the
                                // same window is still selected and the view is attached.
                                if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                                    getV().showMessage(msg);
                                }
                            }
                        }

                        @Override
                        public void onCustomError(Throwable e) {
                            super.onCustomError(e);
                        }
                    });
        }
    }

    /**
     * Keyed by string in insertion order; clearDeviceReset empties it.
     */
    public LinkedHashMap<String, PtzControlBean> ptzControlBeans = new LinkedHashMap<>();

    private void showDeviceChannelInfo(int channelNo, Device device) {
        getV().showChannelState(channelNo, device);
    }


    /**
     * -125 means the talk protocol is unsupported and -27 or 11 means the device is busy; every
     * case resets the bottom menu and turns the talk switch off.
     */
    private void showTalkFail(int error) {
        switch (error) {
            case -125:
                getV().showMessage(R.string.key_preview_talk_protocol_support);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                break;
            case -27:
            case 11:
                getV().showMessage(R.string.key_preview_talk_busy);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                break;
            default:
                getV().showMessage(R.string.key_preview_talk_connect_fail_tip);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                break;
        }
    }

    /**
     * Without a playing channel at the selected window, the switch is reset to mode 0 if the view
     * is attached.
     */
    private void smartLightPositionChange() {
        SubChannel sc = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
        if (sc != null && currentPcIsPlaying()) {
            if (sc.getChanAbility().isSupportSmartLight()) {
                getV().enableSmartLightView(true);
                correctSmartLightBackground();
            } else {
                getV().enableSmartLightView(false);
            }
        } else if (isViewAttached()) {
            getV().showSmartLightSwitchView(0);
        }
    }

    // Exchanges the snapshot tasks of two window positions
    private void swapTimeList(int from, int to) {
        // If either position has no task, get returns null and that null is stored, so both keys
        // end up present and one may map to null.
        TimerTask fromTask = snapThumbnailTaskList.get(from);
        TimerTask toTask = snapThumbnailTaskList.get(to);
        snapThumbnailTaskList.put(from, toTask);
        snapThumbnailTaskList.put(to, fromTask);
    }

    @Override
    public void addPreset(QvPlayerCore pc, PTZPresetBean bean) {
        if (pc == null) {
            return;
        }
        getV().showLoading();
        getM().addPreset(pc, bean,
                index -> _lambda$addPreset$16(pc, index));
    }

    @Override
    public void alarmOutputSwitch() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            getV().showMessage(R.string.key_general_network_unavailable);
            return;
        }
        if (getPlayWindow().isAllStop()) return;
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel curSubDevice = getVideoPlayer().getChannel(currentPosition);
        // A channel in privacy mode returns without any message.
        if (curSubDevice == null || curSubDevice.isPrivacyMode) return;
        Device device = DeviceManager.getDevice(curSubDevice.getCid());
        if (device == null || !device.isShowOnline()) return;
        // A shared device with no viewable channel permissions gets its own message instead of the
        // support check.
        if (device.isShareDevice() &&
                SharePermissionUtil.INSTANCE.checkHavePermissionChannelList(device).size() == 0) {
//        没有可查看的通道权限
            getV().showMessage(com.taltalia.core.R.string.sdk_err_share_no_period);
            return;
        }
        boolean isSupportAlarmOut = device.getDeviceAbility().isSupportAlarmOut();
        boolean isSupportNewAlarmOut = device.getDeviceAbility().isSupportNewAlarmOut();
        // The message is shown when neither alarm output kind is supported and the device is not
        // an HS cloud device, or is one added by IP address with config support "true".
        if (
                !isSupportAlarmOut
                        && (!device.isHsCloudDevice() || (device.isIpAdd() && device.getIsSupportConfig().equals("true")))
                        && !isSupportNewAlarmOut
        ) {
            getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
            return;
        }
        getV().showLoading();
        // The new alarm output configuration takes precedence when a device supports both kinds.
        if (isSupportNewAlarmOut) {
            getM().getNewAlarmOutConfig(curSubDevice,
                    result ->
                            _lambda$alarmOutputSwitch$6(device, result));
        } else if (isSupportAlarmOut) {
            getM().getAlarmOutConfig(curSubDevice.getCid(), curSubDevice.getId(),
                    result ->
                            _lambda$alarmOutputSwitch$7(device, result));
        }
        // The 30 000 ms wait starts on every path that reaches here, whichever request was sent.
        qvObservable = RxJavaUtils.WaitEx2(30000, this::_lambda$alarmOutputSwitch$8);

    }

    @Override
    public void alarmVoiceLightSwitch() {
        getV().showalarmVoiceLightSwitchView();
    }


    @Override
    public boolean allPlaySwitch() {
        getPlayWindow().setAllStop(false);
        getV().showPlaySwitchView(true);
        // Returns false only after the stop state and play button have already been reset.
        if (getVideoPlayer().getQvPcMap() == null) return false;
        for (int key : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel currentChannel = getVideoPlayer().getChannelMap().get(key);
            if (currentChannel != null) {
                currentChannel.setStop(false);
            }
        }
        int windowNum = getPlayWindow().getWindowNum();
        // Only the current page is started: page 2 with 4 windows gives positions 8 up to but not
        // including 12. Stop flags are cleared on every channel, so other pages start when shown.
        final int endIndex = (getPlayWindow().getCurrentPage() + 1) * windowNum;
        final int startIndex = getPlayWindow().getCurrentPage() * windowNum;
        setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
        for (int key : getVideoPlayer().getQvPcMap().keySet()) {
            if (key < endIndex && key >= startIndex) {
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(key);
                // Cores already playing are left alone; a core with a cid also has audio turned
                // off on its player item.
                if (qvPlayerCore != null && !QvPlayerCoreApi.isPlaying(qvPlayerCore)) {
                    SubChannel currentChannel = getVideoPlayer().getChannelMap().get(key);
                    if (currentChannel != null) {
                        if (!TextUtils.isEmpty(qvPlayerCore.getCid())) {
                            setPlayParams(key, qvPlayerCore, currentChannel, false);
                            getVideoPlayer().getPlayerItem(key).setNeedAudio(false);
                        } else {
                            setPlayParams(key, qvPlayerCore, currentChannel, false);
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void allStopSwitch(boolean onlyStopSelectWindow, boolean needClearStopInfo) {
        getPlayWindow().setAllStop(true);
        getV().showPlaySwitchView(true);
        stopAll(onlyStopSelectWindow, needClearStopInfo);
    }

    @Override
    public void audioSwitch() {
        if (!isViewAttached()) return;
        if (!currentPcIsPlaying()) return;
        if (currentIsZeroChannel()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        // Listening cannot be toggled while talking on the same core.
        if (getCurrentPc().isTalking()) {
            getV().showMessage(R.string.taltalia_key_CloseIntercom);
            return;
        }
        super.audioSwitch();
    }

    @Override
    public void changeDeviceFisheyeState(String cid, int channel, String paraters, String fisheyeMode) {
        getM().setDeviceFisheyeState(cid, channel, paraters, fisheyeMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomNext(Integer result) {
                        getV().hideLoading();
                        // 0 is success and also updates the stored fisheye state; -15 means the
                        // fisheye type is not supported.
                        if (result == 0) {
                            getV().showResult(result);
                            newFishState(cid, fisheyeMode);
                        } else if (result == -15) {
                            getV().showMessage(R.string.key_no_support_fisheye_type);
                        } else {
                            getV().showResult(result);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        getV().hideLoading();
                        getV().showMessage(R.string.taltalia_key_setfailed);
                    }
                });
    }

    @Override
    public void channelSwitch(SubChannel sc) {
        int newChannelNo = sc.getId();
        int globalPosition = getPlayWindow().getCurrentPosition();//当前窗格全局位置
        QvPlayerCore pc = getVideoPlayer().getQvPc(globalPosition);
        if (pc == null) {
            return;
        }
        // The core is stopped before any check, so every early return below leaves the window
        // stopped.
        pc.stop();
        Device device = DeviceManager.getDevice(pc.getCid());
        if (device == null) {
            return;
        }
        // Selecting the channel already shown does nothing beyond the stop above.
        if (device.getCurrentShowChannel() == newChannelNo) {
            return;
        }
        if (!device.getDeviceAbility().isSupportMultiChannel() || !sc.isEnable()) {
            getV().showMessage(R.string.key_device_channel_not_support);
            return;
        }
        // A direct switch is already in progress; a second request is ignored, not queued.
        if (device.isDirectSwitch()) {
            LogUtil.i("direct switch...");
            return;
        }
        device.setCurrentChannelNo(newChannelNo);
        //设备支持多通道切换
        if (checkDevicePreview(pc) && device.getDeviceAbility().isSupportCallHold()) {
            //设备正处于预览状态,进行快速切通道.
            device.setDirectSwitch(true);
            getM().directSwitchChannel(pc, newChannelNo);
            getV().showWindowStatus(pc, 4);
        } else {
            //正处于connecting等种种状态,重新play
            previewSwitch(pc, false, newChannelNo);
        }
        showDeviceChannelInfo(sc.getId(), device);
    }

    public boolean checkDevicePreview(QvPlayerCore pc) {
        // Only player state 4 counts as previewing; a null core returns false.
        boolean isPreview = pc != null && pc.getPlayerState() == 4;
        if (!isPreview) {
            LogUtil.e("checkDevicePreview fail!");
        }
        return isPreview;
    }

    @Override
    public void checkUnlockPassword(String password, final int unlockMode, boolean directUnlock) {
        LogUtil.i("checkUnlockPassword");
        int currentPosition = getPlayWindow().getCurrentPosition();
        QvPlayerCore pc = getVideoPlayer().getQvPc(currentPosition);
        if (pc == null) {
            return;
        }
        Device device = DeviceManager.getDevice(pc.getCid());
        if (device != null) {
            // The password is stored and persisted even for a direct unlock, which then sends an
            // empty password.
            device.setUnlockPassword(password);
            device.update();
        }
        currentDirectUnlockMode = directUnlock;
        if (directUnlock) {
            //不需要密码验证,直接开锁
            unlock(unlockMode, "", true);
        } else {
            if (device == null) {
                return;
            }
            startUnlock(device, unlockMode, password);
        }
    }

    private void startUnlock(Device device, int unlockMode, String password) {
        LogUtil.i("un: " + unlockMode);
        int currentPosition = getPlayWindow().getCurrentPosition();
        QvPlayerCore pc = getVideoPlayer().getQvPc(currentPosition);
        getV().showLoading();
        getM().unlock(pc, unlockMode, device.getCurrentChannel(), password);
        // 重置定时器，开锁超时的定时器
        compositeDisposableUnlock.clear();
        Observable.timer(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // State 4 is what the view receives when no result arrives within 15
                        // seconds.
                        showUnlockState(device, 4);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered here so that clear() above can cancel a pending timeout.
                        compositeDisposableUnlock.add(d);
                    }
                });
    }

    private void showUnlockState(Device device, int state) {
        if (!isViewAttached()) {
            return;
        }
        getV().showDirectUnlockState(state);
    }

    @Override
    public void clearAllView() {
        // Positions are read as indices 0 to size-1, so the core map is expected to use
        // consecutive keys from 0; views are reset for each index even when no core is stored
        // there.
        for (int i = 0; i < getVideoPlayer().getQvPcMap().size(); i++) {
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(i);
            if (qvPlayerCore != null) {
                stopPlayerCore(qvPlayerCore);
            }
            getV().showPrivacyModeView(i, false);
            getV().showPlayWindowAddBtnView(i);
            getV().showPlayWindowProgressBarView(i, false);
            getV().showPlayWindowRefreshBtnView(i, false);
            getV().removeWindowBgcView(i);
            getV().clearPlayWindowStateBar(i, -1, -1);
        }
    }

    public void clearDeviceReset() {
        ptzControlBeans.clear();
    }

    @Override
    public void clickPlayWindow(int lastItemPosition, int currentItemPosition, int globalPos) {
        LogUtil.d("clickPlayWindow position = " + globalPos);
        if (!isViewAttached()) {
            return;
        }
        getV().getBottomMenu().hideSecondView();
        getPlayWindow().setCurrentIndex(currentItemPosition);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        setCurrentPc(pc);
        checkPlaybackMode(pc);
        SubChannel sc = getVideoPlayer().getChannelMap().get(globalPos);
        if (pc != null && sc != null) {
            getV().getBottomMenu().cId = pc.getCid();
            Device device = DeviceManager.getDevice(pc.getCid());
            if (device != null) {
                getV().showUnlockEnable(device.isVdpDevice());
                getV().showVdpMenuType(device.isVdpDevice());
                showDeviceChannelInfo(pc.getChannelNo(), device);
            }
        } else {
            getV().showFrameRateView(0);
            getV().showPlaySwitchView(true);
            getV().showUnlockEnable(false);
            getV().showVdpMenuType(false);
            getV().showFishEyeEnable(false);
            getV().enableSmartLightView(true);
            getV().enableFluentView(true);
        }

        PagedDragDropGrid pagedDragDropGrid = getPlayWindow().getPagedDragDropGrid();
        // The delete view may pop only when the selected window has a core with a cid and a
        // channel; a channel in VDP hang-up state also enables it.
        if (pc == null || TextUtils.isEmpty(pc.getCid())
                || getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()) == null) {
            if (null != pagedDragDropGrid) {
                pagedDragDropGrid.setIsPopDeleteView(false);
            }
        } else {
            if (null != pagedDragDropGrid) {
                pagedDragDropGrid.setIsPopDeleteView(true);
            }
        }

        SubChannel playChannel = getVideoPlayer().getChannelMap().get(globalPos);
        if (playChannel != null && playChannel.isVdpHangUp) {
            if (null != pagedDragDropGrid) {
                pagedDragDropGrid.setIsPopDeleteView(true);
            }
        }
        // Selection-specific views are refreshed only when the selected window actually changed.
        if (getPlayWindow().isChangeSelectWindow(lastItemPosition, currentItemPosition, globalPos)) {
            getV().changeSelectedWindowBg(globalPos);
            getPlayWindow().setLastItemPosition(lastItemPosition, currentItemPosition, globalPos);
            correctSubMenuState(true);
            // A stopped channel shows all switches off and the bottom menu fully enabled.
            if (pc != null && sc != null && !sc.isStop()) {
                getV().showRecordSwitchView(globalPos, pc.isRecording());
                getV().showAudioSwitchView(pc.isListening());
                getV().showTalkSwitchView(pc.isTalking());
                getV().showTalkTimeSwitchView(pc.isTalking());
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
            } else {
                getV().showRecordSwitchView(globalPos, false);
                getV().showAudioSwitchView(false);
                getV().showTalkSwitchView(false);
                getV().showBottomMenuEnableStateOpen();
            }
            if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
                getV().changeTopDevBgColor(sc);
            }
        }
        getVideoPlayer().setNeedCheckSmartLight(true);
        if (pc != null) {
            getV().enableFluentView(!pc.isAvi());
        }
        if (mSecondMenuType != 2) {
            getV().showSecondMenuView(0, ScreenUtils.isPortrait(getContext()));
        }
    }

    @Override
    public void closePtzModeSwitch() {
        // A single playing window returns to mode 0 for that position; otherwise mode 2 is used.
        if (getPlayWindow().getWindowNum() == 1 && currentPcIsPlaying()) {
            switchPlayMode(0, getPlayWindow().getCurrentPosition());
        } else {
            switchPlayMode(2);
        }

        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            // The window count is restored only if the layout before PTZ had more than one window.
            if (getPlayWindow().getLastWindowNum() != 1 && isViewAttached()) {
                getV().changeWindowNum(getPlayWindow().getLastWindowNum());
            }
        }
    }

}
