package com.taltalia.eye.play.ui.presenter;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.TextUtils;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.thread.RemovePlayerCoreRunnable;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.DialogUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.LinkedHashMap;
import java.util.TimerTask;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    @Override
    public void setPreset(QvPlayerCore qvPlayerCore, PTZPresetBean ptzPresetBean) {
        // Checked before the loading indicator is shown, so a rejected call leaves the view
        // unchanged.
        if (!checkDevicePreview(qvPlayerCore))
            return;
        getV().showPTZControlLoading(true);
        getM().setPreset(qvPlayerCore, ptzPresetBean, pos -> _lambda$setPreset$17(pos));
    }

    @Override
    public void setSecondMenuType(int type) {
        mSecondMenuType = type;
    }

    public void setSnapThumbnailTaskList(LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList) {
        this.snapThumbnailTaskList = snapThumbnailTaskList;
    }

    @Override
    public void setTelephoneStatus(boolean telephoneStatus) {
        super.setTelephoneStatus(telephoneStatus);
        // Entering telephone status toggles off an ongoing talk.
        if (this.telephoneStatus) {
            if (getCurrentPc() != null && getCurrentPc().isTalking()) talkSwitch();
        }
    }

    @Override
    public void shareCancel(String destDeviceId) {
        // Deletes every window that is showing the cancelled cid.
        for (int key : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(key);
            if (channel != null && channel.getCid().equals(destDeviceId))
                deleteWindow(key);
        }
    }

    @Override
    public void showPwdErrorDialog(SubChannel channel) {
        modifyPwdDialog = DialogUtils.showModifyPwdDialog(getV().getActivity(), channel.getDevice(), device -> _lambda$showPwdErrorDialog$28(device));
        modifyPwdDialog.show();
    }

    @Override
    public void smartLightMenuSwitch() {
        // When the second menu type is already 3, this call restores the window-number menu
        // instead.
        if (mSecondMenuType == 3) {
            restoreWindowNumSwitchMenu();
        } else if (currentPcIsPlaying()) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            int globalPos = getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPlayerCore = getCurrentPc();
            SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
            if (channel == null)
                return;
            Device device = DeviceManager.getDevice(channel.getCid());
            if (device == null)
                return;
            int state = channel.getChanAbility().getSmartLight();
            // IP-added devices are queried whatever the cached state.
            if (device.isIpAdd()) {
                querySmartLight(qvPlayerCore, channel, globalPos);
            } else {
                // Devices that are not IP-added are queried only if smart light is not known to be
                // unsupported (0). HS cloud devices are also excluded when they have more than one
                // channel.
                if (state != 0 && (!device.isHsCloudDevice() || device.getChannelNum() <= 1)) {
                    // -1: smart light support not determined yet
                    if (state == -1) {
                        // Resolves the unknown state from the device ability and caches it on the
                        // channel, so later calls skip this step.
                        int temp = device.getDeviceAbility().isSupportSmartLight() ? 1 : 0;
                        channel.getChanAbility().setSmartLight(temp);
                        if (temp == 0) {
                            getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                            getV().enableSmartLightView(false);
                            return;
                        }
                    }
                    querySmartLight(qvPlayerCore, channel, globalPos);
                } else {
                    getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                    getV().enableSmartLightView(false);
                }
            }

        }
    }

    @Override
    public void smartLightSwitch(int state) {
        if (currentPcIsPlaying()) {
            if (isViewAttached())
                getV().showLoading();
            int globalPos = getPlayWindow().getCurrentPosition();
            SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
            if (channel == null)
                return;
            getM().modifySmartLightMode(getCurrentPc(), channel.getId(), state)
                    .subscribe(new SimpleObserver<Integer>() {
                        @Override
                        public void onNext(Integer result) {
                            if (isViewAttached())
                                getV().hideLoading();
                            if (result == 0) {
                                // The per-position state is recorded only after the device accepts
                                // the change.
                                getVideoPlayer().getSmartList().put(globalPos, state);
                                if (isViewAttached())
                                    getV().showSmartLightSwitchView(state);
                            } else {
                                int tipRes;
                                switch (result) {
                                    case -10:
                                        tipRes = R.string.taltalia_key_preview_no_support_smart_light;
                                        // -10 marks the channel unsupported, so the menu switch
                                        // stops querying it.
                                        channel.getChanAbility().setSmartLight(0);
                                        getV().enableSmartLightView(false);
                                        break;
                                    case -2:
                                        tipRes =R.string.general_query_timeout;
                                        break;
                                    default:
                                        tipRes = R.string.general_query_fail;
                                }
                                if (isViewAttached()) {
                                    getV().showMessage(tipRes);
                                }
                            }
                        }
                    });
        } else {
            // When nothing is playing, the request goes through the menu path instead.
            smartLightMenuSwitch();
        }
    }

    @Override
    public void startPlay() {
        LogUtil.i("startPlay mChoiceMode=" + getDevChoiceMode());
        if (!isViewAttached()) {
            return;
        }
        int currentPos = getPlayWindow().getCurrentPosition();
        // 单窗口
        if (getDevChoiceMode() == ChoiceMode.SINGLE) {
            SubChannel channelSDK = getVideoPlayer().getChannelMap().get(currentPos);
            // Single mode with no channel, or a stopped one, falls back to MULTIPLE without
            // playing anything.
            if (channelSDK == null || channelSDK.isStop()) {
                setDevChoiceMode(ChoiceMode.MULTIPLE);
                return;
            }
            QvPlayerCore psdk = getVideoPlayer().getQvPc(currentPos);
            if (psdk == null) {
                // A new core starts with an empty cid and is stored in the map before play params
                // are set.
                psdk = new QvPlayerCore("");
                if (channelSDK.getDevice() != null) {
                    psdk.setUserName(channelSDK.getDevice().getDevUserName());
                    psdk.setPassword(channelSDK.getDevice().getDevPassword());
                }
                Device device = DeviceManager.getDeviceMap().get(channelSDK.getCid());
                if (device != null) {
                    psdk.setIpAdd(device.isIpAdd());
                    if (channelSDK.getDevice() != null)
                        psdk.setIpAddVsuDevice(device.isIpAdd() && channelSDK.getDevice().isVsuDevice());
                    // Must follow the device password above, because a sub-share device overrides
                    // it with the sub-device password.
                    if (device.isSubShareDevice())
                        psdk.setPassword(channelSDK.getSubDevicePassword());
                }
                getVideoPlayer().getQvPcMap().put(currentPos, psdk);
            }

            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPos));
            // A core already playing with the same connection params is not restarted.
            if (QvPlayerCoreApi.isPlaying(psdk) && channelSDK.isEqualConnParams(psdk)) {
                LogUtil.i("pc is playing,pos = " + currentPos + " ,do nothing");
                // clickManyWindow forces a reconnect even when the core is already playing.
                if (clickManyWindow)
                    startReConnectThread(currentPos, psdk, channelSDK);
            } else {
                setPlayParams(currentPos, psdk, channelSDK, false);
            }
        } else {
            int currentPageCount = getPlayWindow().getWindowNum();
            int currentPage = getPlayWindow().getCurrentPage();
            // Positions on the current page run from currentPage * windowNum up to endPos,
            // exclusive. For example, 4 windows on page 2 covers 8..11, with endPos 12.
            int endPos = (currentPage + 1) * currentPageCount;
            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPos));
            // Iterates cores, not channels, so a position with a channel but no core is never
            // started here.
            for (int i : getVideoPlayer().getQvPcMap().keySet()) {
                SubChannel channelSDK = getVideoPlayer().getChannelMap().get(i);
                QvPlayerCore player = getVideoPlayer().getQvPcMap().get(i);
                if (player == null)
                    continue;
                if (i < endPos && i >= currentPage * currentPageCount) {
                    if (channelSDK != null) {
                        Device device = DeviceManager.getDeviceMap().get(channelSDK.getCid());
                        if (channelSDK.getDevice() != null) {
                            player.setUserName(channelSDK.getDevice().getDevUserName());
                            player.setPassword(channelSDK.getDevice().getDevPassword());
                        }
                        if (device != null) {
                            player.setIpAdd(device.isIpAdd());
                            if (channelSDK.getDevice() != null)
                                player.setIpAddVsuDevice(device.isIpAdd() && channelSDK.getDevice().isVsuDevice());
                            if (device.isSubShareDevice())
                                player.setPassword(channelSDK.getSubDevicePassword());
                        }
                    }
                    // A core with no cid has never been configured, so it gets fresh play params
                    // unless its channel is stopped.
                    if ((channelSDK == null || !channelSDK.isStop()) && TextUtils.isEmpty(player.getCid())) {
                        setPlayParams(i, player, channelSDK, false);
                        continue;
                    }
                    // isChangeScreen skips every window on this pass. It is reset after the loop,
                    // so it only affects one call.
                    if ((QvPlayerCoreApi.isPlaying(player) && channelSDK != null && channelSDK.isEqualConnParams(player)) || isChangeScreen) {
                        LogUtil.i("pc is playing,pos = " + i + " ,do nothing");
                        if (clickManyWindow) {
                            startReConnectThread(i, player, channelSDK);
                        }
                        continue;
                    }
                    if (channelSDK != null && channelSDK.isStop()) {
                        stopPlayerCore(player, true);
                        continue;
                    }
                    if (TextUtils.isEmpty(player.getCid()))
                        continue;
                    if (channelSDK != null) {
                        // A refused channel shows its background view instead of reconnecting.
                        if (channelSDK.isRefuse) {
                            getV().addWindowBgcView(i, channelSDK, false);
                        } else {
                            startReConnectThread(i, player, channelSDK);
                        }
                    } else {
                        // With no channel, startReConnectThread only stops the core.
                        startReConnectThread(i, player, channelSDK);
                    }
                }
            }
            isChangeScreen = false;
        }
        // Both branches end in MULTIPLE, so SINGLE applies to a single call only.
        setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    @Override
    public void startReConnectThread(int pos, QvPlayerCore player, SubChannel channel) {
        if (channel == null) {
            stopPlayerCore(player, true);
            return;
        }
        if (!isViewAttached())
            return;
        if (player == null)
            return;
        // Set before scheduling. The runnable clears it only when the window has gone off screen.
        player.setWaitToPlay(true);
        updatePlayWindowByState(pos, 2);
        ThreadPool.getInstance().getPreviewExecutor().execute(
                new RemovePlayerCoreRunnable(getPlayWindow().getCurrentPage(), getPlayWindow().getWindowNum()) {
                    @Override
                    public void run() {
                        // wait up to 500 ms while the page and window count stay unchanged
                        int j = 0;
                        // Polls every 50 ms for up to 500 ms (ten sleeps). If the page or the
                        // window count changes first, the loop breaks early with j below 500 and
                        // nothing is played.
                        while (j < 500) {
                            if (pageNo != getPlayWindow().getCurrentPage() || windowNum != getPlayWindow().getWindowNum())
                                break;
                            SystemClock.sleep(50);
                            j += 50;
                        }
                        // The full wait ran out, so check once more, because a change during the
                        // last sleep would not have been seen by the loop.
                        if (j >= 500) {
                            if (pageNo != getPlayWindow().getCurrentPage() || windowNum != getPlayWindow().getWindowNum())
                                return;
                        } else {
                            // An early break means the layout changed. A window that is no longer
                            // visible drops its wait flag so it is not left waiting to play.
                            boolean isVisible = PlayWindowHelper.isVisibleWindow(getPlayWindow(), pos);
                            if (!isVisible) {
                                player.setWaitToPlay(false);
                            }
                            return;
                        }
                        // Playback goes through the handler. The core is looked up by position at
                        // this point, not the player captured earlier.
                        mHandler.post(() -> setPlayParams(pos, getVideoPlayer().getQvPc(pos), channel, true));
                    }
                });
    }

    @Override
    public void stopAll(boolean isDelete, boolean changeScreen) {
        if (isViewAttached())
            getV().showZoomSizeView("", false);
        // Returns before Bluetooth is disabled when there is no core map.
        if (getVideoPlayer().getQvPcMap() == null) {
            return;
        }
        QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
        // Both subscribe and observe run on the main thread. Each emitted index has its record
        // icon cleared.
        Observable.<Integer>create(e -> _lambda$stopAll$19(changeScreen, e)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(Integer index) {
                        if (isViewAttached())
                            getV().showPlayWindowRecordIconView(index, false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getPlayWindow().clearAllLayout();
                        // The channel map is kept when isDelete is true.
                        if (!isDelete)
                            getVideoPlayer().getChannelMap().clear();
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().showAllStopSwitchView(changeScreen);
                        getV().setCurrentCid();
                    }
                });
    }

    /**
     * When true, startPlay reconnects windows that are already playing.
     */
    public boolean clickManyWindow = false;

    @Override
    public void stopAllChannel() {
        QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
        // Only marks channels stopped and clears their pause, hang-up, privacy and refuse flags;
        // cores are not stopped here.
        for (int index = 0; index < getVideoPlayer().getChannelMap().size(); index++) {
            SubChannel channel = getVideoPlayer().getChannel(index);
            if(channel != null){
                channel.setStop(true);
                channel.setPause(false);
                channel.isVdpHangUp = false;
                channel.isPrivacyModeUp = false;
                channel.isRefuse = false;
                channel.isPrivacyMode = false;
            }
        }
    }

    @Override
    public void streamMenuSwitch() {
        // Calling again while type 1 is shown restores the window-number menu.
        if (mSecondMenuType == 1) {
            restoreWindowNumSwitchMenu();
        } else {
            boolean isZeroChannel = currentIsZeroChannel();
            // A zero channel whose current core is not stopped shows the unsupported view. A zero
            // channel never opens the stream menu.
            if (getCurrentPc() != null && !currentPcIsStop() && isZeroChannel
                    && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            if (!isZeroChannel && QvPlayerCoreApi.isEnableStreamSwitch(getCurrentPc())) {
                // 码流切换菜单需要关闭云台
                if (getPlayWindow().isPtzMode()) {
                    getPlayWindow().setPlayMode(0);
                    getPlayWindow().setLastWindowNum(1);
                    getV().showPtzModeSwitchView(false);
                }
                mSecondMenuType = 1;
                if (isViewAttached())
                    getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
            }
        }
    }

    @Override
    public void streamSwitch(int streamType) {
        int globalPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(globalPos);
        if (channel == null || qvPlayerCore == null)
            return;
        int curStreamType = channel.getPreviewStream();
        if (curStreamType != streamType) {
            QvChannelAbility ability = channel.getChannelAbility();
            // Stream types are 1-based and ability slots 0-based, so streamType 2 checks slot 1.
            if (ability != null && !ability.getSupportStatus(streamType - 1)) {
                int tip = streamType == 3 ? R.string.key_preview_status_unsupport_stream : R.string.sdk_err_no_support_stream;
                getV().showStreamSwitchView(curStreamType);
                getV().showMessage(tip);
                return;
            }
            if (isViewAttached())
                getV().showLoading();
            // A running recording is toggled off before the stream changes.
            if (qvPlayerCore.isRecording())
                recordSwitch("");
            // Set before the request completes; it is rolled back to curStreamType if the result
            // is nonzero.
            channel.setPreviewStream(streamType);
            getM().modifyStream(qvPlayerCore, streamType)
                    .subscribe(new SimpleObserver<Integer>() {
                        @Override
                        public void onNext(Integer result) {
                            if (isViewAttached())
                                getV().hideLoading();
                            if (result == 0) {
                                channel.setPreviewStream(streamType);
                                if (isViewAttached())
                                    getV().showStreamSwitchView(streamType);
                            } else {
                                channel.setPreviewStream(curStreamType);
                                if (isViewAttached()) {
                                    getV().showMessage(R.string.key_ret_fail);
                                    getV().showStreamSwitchView(curStreamType);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void swapWindow(int dragPos, int targetPos) {
        LogUtil.i("dragPos=" + dragPos + ",targetPos = " + targetPos);
        int pos = getPlayWindow().getIndex(targetPos);
        getPlayWindow().setCurrentIndex(pos);
        getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), pos, targetPos);
        // 交换通道
        getVideoPlayer().swapChannel(dragPos, targetPos);
        getV().getPagedGrid().swapChannel(dragPos, targetPos);
        // 交换播放核心
        getVideoPlayer().swapQvPlayer(dragPos, targetPos);
        getVideoPlayer().swapPlayerItem(dragPos, targetPos);
        //交换智能灯
        int ligth = getVideoPlayer().getSmartLightAbility().get(dragPos, 0);
        int ligths = getVideoPlayer().getSmartLightAbility().get(targetPos, 0);
        getVideoPlayer().getSmartLightAbility().put(dragPos, ligths);
        getVideoPlayer().getSmartLightAbility().put(targetPos, ligth);
        int play = getVideoPlayer().getSmartList().get(dragPos, 0);
        int playTarget = getVideoPlayer().getSmartList().get(targetPos, 0);
        getVideoPlayer().getSmartList().put(dragPos, playTarget);
        getVideoPlayer().getSmartList().put(targetPos, play);
        // 拖拽操作的窗口先清除状态栏图标
        getV().clearPlayWindowStateBar(dragPos, -1, -1);
        // 交换正在播放列表的数据
        getPlayWindow().swapLayout(dragPos, targetPos);
        swapTimeList(dragPos, targetPos);
        int windowBgState = getPlayWindow().getWindowBgState(dragPos);
        int windowBgState1 = getPlayWindow().getWindowBgState(targetPos);
        getPlayWindow().putWindowBgState(dragPos, windowBgState1);
        getPlayWindow().putWindowBgState(targetPos, windowBgState);

        Boolean b = playWindowShowBg.get(dragPos);
        Boolean b1 = playWindowShowBg.get(targetPos);
        playWindowShowBg.put(dragPos, b1);
        playWindowShowBg.put(targetPos, b);
        getVideoPlayer().swapChannelRecordType(dragPos, targetPos);
        // Smart light support must be checked again for the swapped positions.
        getVideoPlayer().setNeedCheckSmartLight(true);
    }

    /**
     * Static, so the value is shared by every presenter instance.
     */
    private static int mSecondMenuType;
    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();
    private Dialog modifyPwdDialog;
}
