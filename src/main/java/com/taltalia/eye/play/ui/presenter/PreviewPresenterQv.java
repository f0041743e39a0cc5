package com.taltalia.eye.play.ui.presenter;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimerTask;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    private static final int UNLOCK_TIMEOUT = 15;
    private static int mSecondMenuType;
    private boolean createPlayView;
    private boolean currentDirectUnlockMode;
    private PlayerItem forcePlayerItem;
    private Dialog modifyPwdDialog;
    private QvObservable qvObservable;
    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();
    private boolean hasRecord = false;
    private boolean realTimeStatus = false;
    public boolean clickManyWindow = false;
    private boolean[] supportArr = new boolean[3];
    private boolean jumpAlarmOutConfig = false;
    private boolean isSetFish = false;
    String mode = "";
    private CompositeDisposable compositeDisposableUnlock = new CompositeDisposable();
    private int laseFishState = -1;
    public LinkedHashMap<String, PtzControlBean> ptzControlBeans = new LinkedHashMap<>();
    private boolean isShowFishEye = false;

    public PreviewPresenterQv(PreviewContractQv.Model model, PreviewContractQv.View view) {
        super(model, view);
    }

    @Override
    public void openTalk(int type) {
        openTalk(false, type);
    }

    @Override
    public void stopAllPlay(boolean sleepReplay, boolean releaseAllPlayer) {
        // getRunningTasks(1) reports just the top task, and on newer Android only the caller's own
        // tasks.
        final ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        // true when the push call screen is currently on top
        boolean time = !runningTaskInfos.isEmpty() && TextUtils.equals(runningTaskInfos.get(0).topActivity.getClassName(), "com.taltalia.qvfun.alarm.view.PushCallActivity");
        stopAllPlay(sleepReplay, releaseAllPlayer, time);
    }

    public void updateDeviceInfo(String mCid) {
        final Device device = DeviceManager.getDevice(mCid);
        if (device != null) {
            // Cids starting with "um" get no shadow query.
            if (mCid.startsWith("um")) {
                return;
            }
            QvOpenSDK.getInstance().getDeviceStatusByShadow(mCid, new LoadListener<QvMqttDeviceShadowMessage>() {
                @Override
                public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
                    if (result.getResult() == null) {
                        return;
                    }
                    if (result.getResult() != null) {
                        QvMqttDeviceShadowMessage deviceShadowMessage = result.getResult();
                        if (deviceShadowMessage.getFisheye_chn_state() != null) {
                            // laseFishState starts at -1, so the first report passes unless its
                            // state is -1. A repeated identical state returns here, which also
                            // skips the disarm-mode update further down.
                            if (laseFishState == deviceShadowMessage.getFisheye_chn_state()){
                                return;
                            }
                            laseFishState = deviceShadowMessage.getFisheye_chn_state();
                            // The fisheye model string is derived from the shadow's fisheye state
                            // and the device's channel count. When it equals the stored model, no
                            // channel flag can change, so nothing is refreshed.
                            if (device.getFisheyeDeviceModel().equals(ConvertUtils.compare2Binary(ConvertUtils.int2Binary(deviceShadowMessage.getFisheye_chn_state(),device.getChannelNum()),ConvertUtils.default2Binary(device.getChannelNum())))){
                                return;
                            }
                            device.setFisheyeDeviceModel(ConvertUtils.compare2Binary(ConvertUtils.int2Binary(deviceShadowMessage.getFisheye_chn_state(),device.getChannelNum()),ConvertUtils.default2Binary(device.getChannelNum())));
                            // Character i of the model maps to channel number i+1. A '0' turns
                            // fisheye off and any other digit turns it on. For example, model
                            // "010" enables channel 2 and disables channels 1 and 3, on both the
                            // channel and sub-channel lists.
                            for (int i = 0; i < device.getFisheyeDeviceModel().length(); i++) {
                                String fisheData = String.valueOf(device.getFisheyeDeviceModel().charAt(i));
                                List<Channel> channelList = device.getChannelList();
                                List<SubChannel> subChannelList = device.getSubChannelList();
                                // A non-digit character makes parseInt throw. The exception is
                                // caught per character, so that index skips its refresh and the
                                // loop goes on with the next one.
                                try {
                                    for (Channel channel : channelList) {
                                        if (channel.getChannelNo() == i + 1) {
                                            if (Integer.parseInt(fisheData + "") == 0) {
                                                channel.isFishEyeEnable = false;
                                            } else {
                                                channel.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    for (SubChannel subChannel : subChannelList) {
                                        if (subChannel.getId() == i + 1) {
                                            if (Integer.parseInt(fisheData+"") == 0) {
                                                subChannel.isFishEyeEnable = false;
                                            } else {
                                                subChannel.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    // The preview is refreshed once for every model character, not
                                    // once per shadow message.
                                    getV().refreshPreview();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (deviceShadowMessage.getDisarm_mode()!= null){
                            if (device.disarmState != deviceShadowMessage.getDisarm_mode()){
                                device.disarmState = deviceShadowMessage.getDisarm_mode();
                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    public void windowNumChangeSwitch() {
        // While a window is being long-clicked, the window count must not change. The menu is only
        // reset to the count already in use.
        if (getPlayWindow().getPagedDragDropGrid().isChildOnLongClicked()) {
            getV().refreshMenuWindowNum(getPlayWindow().getWindowNum());
        } else {
            getV().refreshMenuWindowNum(1);
            if (getPlayWindow().isDigitalZoomMode() && isViewAttached()) {
                switchPlayMode(2);
            }
            getPlayWindow().setWindowNum(1, 0, false, true, -1);
        }


    }

    @Override
    public void openTalk(boolean isTee, int forceType) {
        if (!isViewAttached()) {
            return;
        }
        getV().showLoading();

        final QvPlayerCore currentPC = getCurrentPc();
        // Local listening is stopped before talk opens, except for the isTee path.
        if (!isTee && currentPC.isListening()) {
            currentPC.stopListen();
            getV().showAudioSwitchView(false);
        }
        getM().openTalkSwitch(currentPC, forceType, isTee, talkState -> _lambda$openTalk$4(currentPC, talkState));

    }

    @Override
    public void stopAllPlay(boolean sleepReplay, boolean releaseAllPlayer, boolean talkHangUpInPreviewModule) {
        if (getVideoPlayer().getQvPcMap() == null) {
            return;
        }
        // Bluetooth is disabled under this context's simple class name. checkBluetoothPermission
        // re-enables it under the same key, so both calls must keep using the same name.
        QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(),false);
        // Both subscription and observation are on the main thread. Each emitted position gets its
        // record icon cleared, then completion resets the layout.
        Observable.<Integer>create(emitter -> _lambda$stopAllPlay$20(releaseAllPlayer, talkHangUpInPreviewModule, emitter))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (isViewAttached()) {
                            getV().showPlayWindowRecordIconView(integer, false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The layout is cleared even when the view has already detached. Only the
                        // view calls below are skipped.
                        getPlayWindow().clearAllLayout();
                        // A sleep replay keeps the channel map, so the same channels can be
                        // restored later.
                        if (!sleepReplay) {
                            getVideoPlayer().getChannelMap().clear();
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().showAllStopSwitchView(releaseAllPlayer);
                        getV().setCurrentCid();
                    }
                });

    }

    @Override
    public void windowNumChangeSwitch(int num) {
        // A long-clicked child blocks the switch, exactly as in the no-argument variant.
        if (getPlayWindow().getPagedDragDropGrid().isChildOnLongClicked()) {
            getV().refreshMenuWindowNum(getPlayWindow().getWindowNum());
            return;
        }
        getV().refreshMenuWindowNum(num);
        int currentPosition = getPlayWindow().getCurrentPosition();
        if (getPlayWindow().getWindowNum() > 1) {
            // stop every other active window before the layout changes
            for (Integer position : getVideoPlayer().getQvPcMap().keySet()) {
                QvPlayerCore qvPC = (QvPlayerCore) getVideoPlayer().getQvPcMap().get(position);
                // The current window keeps playing. Null or idle cores need no stop.
                if (qvPC == null || QvPlayerCoreApi.isIdle(qvPC) || position == currentPosition) {
                    continue;
                }
                if (qvPC.isRecording()) {
                    // stopRecordVideo results: -1000 shows the invalid-record message, 0 shows the
                    // saved hint, and any other code shows the save failure with the code
                    // appended, e.g. "(-5)".
                    int ret = qvPC.stopRecordVideo(30);
                    String message;
                    if (ret == -1000) {
                        message = getString(com.taltalia.core.R.string.play_record_fail_valid);
                    } else if (ret == 0) {
                        message = getString(com.taltalia.core.R.string.key_record_save_hint);
                    } else {
                        message = getString(com.taltalia.core.R.string.taltalia_key_savefailed) + " (" + ret + ")";
                    }
                    getV().showMessage(message);
                    if (isViewAttached()) {
                        getV().showPlayWindowRecordIconView(position, false);
                    }
                }
                stopPlayerCore(qvPC);
            }
            // The new layout is applied 300 ms later, after the other windows' cores have been
            // told to stop. The current position is captured so the same window stays selected.
            mHandler.postDelayed(() -> _lambda$windowNumChangeSwitch$12(num, currentPosition), 300L);
        } else {
            if (getPlayWindow().isDigitalZoomMode() && num != 1 && isViewAttached()) {
                switchPlayMode(2);
            }
            getPlayWindow().setWindowNum(num, currentPosition, false, true, -1);
        }
    }

    private void checkBluetoothPermission() {
        QvPermissionUtils.bluetooth(getV().getActivity(), new QvPermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionFailure(List<String> list) {
                LogUtil.e("setBluetoothEnable=====failure===1623");
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> list) {
            }

            @Override
            public void onRequestPermissionSuccess() {
                LogUtil.e("setBluetoothEnable=====success===1623");
                // Permission denial is only logged. Bluetooth is enabled only after the grant.
                QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), true);
            }
        });
    }

    private boolean checkDevice(PlayerItem item) {
        // A null item or a null device both fail the check and are logged.
        boolean valid = item != null && item.getDevice() != null;
        if (!valid) {
            LogUtil.e("checkDevice fail!");
        }
        return valid;
    }

    private void checkPlaybackMode(QvPlayerCore qvPC) {
        if (qvPC != null && currentPcIsPlaying()) {
            // Playback mode is keyed by "cid,channelNo", e.g. "abc,2". An unseen key is stored as
            // false, and a core that is not playing always reports false.
            String cidChlPlayback = qvPC.getCid() + "," + qvPC.getChannelNo();
            if (!getVideoPlayer().getPlayBackModeMap().containsKey(cidChlPlayback)) {
                getVideoPlayer().getPlayBackModeMap().put(cidChlPlayback, false);
                realTimeStatus = false;
            } else {
                realTimeStatus = getVideoPlayer().getPlayBackModeMap().get(cidChlPlayback);
            }
        } else {
            realTimeStatus = false;
        }

        getV().switchPlaybackMode(realTimeStatus);
    }

    private void clearMore(int windowNum, int unused, int lastPage) {
        // With more than 256 player cores the page clean-up is skipped entirely.
        if (getVideoPlayer().getQvPcMap().size() > 256) {
            return;
        }
        // Only cores of the page that was left are stopped. With windowNum 4, going from page 1 to
        // page 2 stops positions 4..7 (>= 4*1 and < 2*4). Going back from page 1 to page 0 also
        // stops 4..7 (>= (0+1)*4 and < (1+1)*4).
        int nextPageStart = (getPlayWindow().getCurrentPage() + 1) * windowNum;
        int size = getVideoPlayer().getQvPcMap().keySet().size();
        // The position keys are copied into an array first, and the loop walks that snapshot
        // rather than the live key set.
        Integer[] positions = new Integer[size];
        getVideoPlayer().getQvPcMap().keySet().toArray(positions);
        // stop the player cores of the page that was left
        for (int index = 0; index < size; index++) {
            Integer position = positions[index];
            int pos = position;
            if (getPlayWindow().getCurrentPage() > lastPage) {
                if (pos < getPlayWindow().getCurrentPage() * windowNum && pos >= windowNum * lastPage) {
                    stopPlayerCore((QvPlayerCore) getVideoPlayer().getQvPcMap().get(position), false);
                }
            } else if (pos >= nextPageStart && pos < (lastPage + 1) * windowNum) {
                stopPlayerCore((QvPlayerCore) getVideoPlayer().getQvPcMap().get(position), false);
                LogUtil.i("clear playerCore at =" + pos);
            }
        }
    }

    private List<QvAlarmOut> correctAlarmOutList(Context context, @NonNull List<QvAlarmOut> list) {
        if (context != null) {
            for (int i = 0; i < list.size(); i++) {
                QvAlarmOut alarmOut = list.get(i);
                if (alarmOut != null && TextUtils.isEmpty(alarmOut.getName())) {
                    // An unnamed alarm output gets the localized label plus its 1-based index, so
                    // the third entry ends in "3". The list is changed in place and returned. A
                    // null context leaves it untouched.
                    alarmOut.setName(context.getString(com.taltalia.eye.play.R.string.taltalia_key_alarmout) + (i + 1));
                }
            }
        }
        return list;
    }

    private void correctDevRecordStatus(int pos) {
        int channelRecordType = getVideoPlayer().getChannelRecordType(pos);
        // Type -1 always hides the device record icon. Any other type is shown only while the core
        // plays with a bound channel.
        if (channelRecordType != -1) {
            if (QvPlayerCoreApi.isPlaying(getVideoPlayer().getQvPc(pos)) && getVideoPlayer().getChannel(pos) != null) {
                if (isViewAttached()) {
                    getPlayWindow().updateDevRecordIcon(getContext(), pos, channelRecordType);
                }
            } else if (isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(), pos, -1);
            }
        } else if (isViewAttached()) {
            getPlayWindow().updateDevRecordIcon(getContext(), pos, -1);
        }
    }

    private void correctTalkPlay(int position) {
        for (Integer integer : getVideoPlayer().getQvPcMap().keySet()) {
            QvPlayerCore playingPc = (QvPlayerCore) getVideoPlayer().getQvPcMap().get(integer);
            // Talk is stopped on every other playing window, so only the given position can keep
            // talking.
            if (QvPlayerCoreApi.isPlaying(playingPc) && integer != position && playingPc.isTalking()) {
                playingPc.stopSendTalkData(false);
                playingPc.breakTalkConnection();
            }
        }
    }

    private void correctWindowMenuState(PlayStateResponse response) {
        int pos = response.getGlobalPos();
        QvPlayerCore playingPc = (QvPlayerCore) getVideoPlayer().getQvPcMap().get(pos);
        SubChannel channel = (SubChannel) getVideoPlayer().getChannelMap().get(pos);

        if (getPlayWindow().getWindowNum() == 1 && QvPlayerCoreApi.isPlaying(playingPc) && channel != null
                && channel.getCctvType() != 3) {
            isViewAttached();
        } else {
            isViewAttached();
        }
    }

    private boolean currentIsZeroChannel() {
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel channel = (SubChannel) getVideoPlayer().getChannelMap().get(currentPosition);
        // cctvType 3 is what this check treats as the zero channel.
        if (channel != null && channel.getCctvType() == 3) {
            return true;
        } else {
            return false;
        }
    }

    private void dealOpenPtzMode() {
        switchPlayMode(1);
        MyGLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(getPlayWindow().getCurrentPosition(), getPlayWindow());
        // A zoomed-in view (scale above 1) is redrawn after play mode 1 is set.
        if (svPlayView != null && svPlayView.currentScale > 1.0F) {
            svPlayView.update();
        }
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            // With PTZ buttons at the bottom, PTZ runs in a single window. A one-window layout
            // only records 1 as the last count. Otherwise the layout is switched and the PTZ
            // switch view is shown.
            if (getPlayWindow().getWindowNum() == 1) {
                getPlayWindow().setLastWindowNum(1);
            } else {
                if (isViewAttached()) {
                    getV().changeWindowNum(1);
                }
                getV().showPtzModeSwitchView(true);
            }
        }
    }

    private void dealTalkStrategy() {
        SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (channel == null) {
            return;
        }
        final Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }
        // IPC, IoT and VDP devices always return from here. They ask for Bluetooth permission,
        // then show the link chooser when links exist or open talk directly.
        if (device.isIpcDevice() || device.isIotDevice() || device.isVdpDevice()) {
            checkBluetoothPermission();
            if (device.getLinkList().size() > 0) {
                if (isViewAttached()) {
                    getV().showTalkDevTypeSelectIpsPopView();
                }
            } else {
                openTalk(true, 1);
            }
            return;
        }
        if (device.isIpcDevice() && device.isHsCloudDevice()
                || !device.isSingleChannelDevice() && device.getDeviceAbility().isSupportChannelTalk()) {
            String productType = device.getDeviceType();
            // The channel type is queried only when the category is not 11 and the device type
            // lacks "NVR". A result of 2 shows the type chooser, 1 opens talk, and anything else
            // shows the failure tip. Loading is hidden on both success and error.
            if (device.getDeviceCategory() != 11 && !productType.contains("NVR")) {
                if (isViewAttached()) {
                    getV().showLoading();
                }
                getM().queryChannelType(getCurrentPc(), channel, device).subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                        if (integer == 2) {
                            if (isViewAttached()) {
                                getV().showTalkDevTypeSelectPopView();
                            }
                        } else if (integer == 1) {
                            checkBluetoothPermission();
                            if (device.getLinkList().size() > 0) {
                                if (isViewAttached()) {
                                    getV().showTalkDevTypeSelectIpsPopView();
                                }
                            } else {
                                openTalk(true, 1);
                            }

                        } else {
                            if (isViewAttached()) {
                                getV().showMessage(com.taltalia.eye.play.R.string.preview_query_channel_type_fail_tip);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                        LogUtil.e("queryChannelType", e.toString());
                    }
                });
            } else {
                if (isViewAttached()) {
                    getV().showTalkDevTypeSelectPopView();
                }
            }
        } else {
            checkBluetoothPermission();
            if (device.getLinkList().size() > 0) {
                if (isViewAttached()) {
                    getV().showTalkDevTypeSelectIpsPopView();
                }
            } else {
                openTalk(true, 1);
            }
        }
    }

    @Override
    public void updateDeviceInfo(final MessageDeviceChangeEvent event) {
        Device device = DeviceManager.getDevice(event.getUid());
        if (device == null) {
            return;
        }
        getV().disHideSecondMenuDialog();
        if (!device.isHsCloudDevice()) {
            int windowNum = getPlayWindow().getWindowNum();
            int page = getPlayWindow().getCurrentPage();
            // Only channels on the visible page are refreshed. With windowNum 4 on page 2, that is
            // positions 8..11.
            int endIndex = (page + 1) * windowNum - 1;
            int startIndex = page * windowNum;

            for (Integer i : getVideoPlayer().getChannelMap().keySet()) {
                if (i <= endIndex && i >= startIndex) {
                    SubChannel channel = (SubChannel) getVideoPlayer().getChannelMap().get(i);
                    if (channel != null && channel.getCid().equals(device.getCid())) {
                        SubChannel subChannel = DeviceManager.getShareSubChannel(event.getUid(), channel.getId());
                        // A channel that is no longer shared loses its window.
                        if (subChannel == null) {
                            deleteWindow(i);
                        } else {
                            getVideoPlayer().getChannelMap().put(i, subChannel);
                            final QvPlayerCore qvPC = getVideoPlayer().getQvPc(i);
                            // && binds before ||. The core is left alone when it is null, or when
                            // it is in state 4 on a non-shared device. A hung-up VDP channel is
                            // skipped below; any other channel is restarted with the updated
                            // sub-channel.
                            if (qvPC == null || qvPC.getPlayerState() == 4 && !channel.getDevice().isShareDevice()) {
                                continue;
                            }
                            if (!channel.getCid().equals(event.getUid())) {
                                continue;
                            }
                            if (channel.getDevice().isVdpDevice() && channel.isVdpHangUp) {
                                continue;
                            }

                            stopPlayerCore(qvPC, true);
                            setPlayParams(i, qvPC, subChannel, true);
                        }
                    }
                }

            }
        }
    }

}
