/*
 * Presenter for an incoming intercom call screen. It opens a device preview through the model,
 * watches player status and device callbacks, and once the stream first reaches status 4 it either
 * loops an in-door ring (no alarm message) or opens two-way audio by starting talk and listen.
 * forcePlayerItem, set by setDevice, is the shared item that the talk, listen, accept and
 * phone-call methods act on, so setDevice must run first. telephoneStatus blocks turning audio or
 * ringing on during a phone call. stop and refuse end the session by releasing the ring and
 * vibration, clearing timers and unregistering from EventBus.
 */
package com.taltalia.eye.device.manage.ui.ktx.ipsTalkManage;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.eventbus.RefuseEvent;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.utils.QvBluetoothHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IpsTalkPresenter extends BasePresenter<IpsTalkContract.Model, IpsTalkContract.View> implements IpsTalkContract.Presenter{

    /**
     * Cleared by stop() and when the device answers custom protocol 15 with a zero byte.
     */
    private CompositeDisposable disposableAutoRefuse = new CompositeDisposable();

    /**
     * Push message that started this call, set by receiveMessage; when it is null, onPlayComplete
     * plays the in-door ring instead of opening talk and listen.
     */
    private AlarmMessageInfo alarmMessageInfo;
    /**
     * Owned looping ring player; ringStop releases it and resets it to null, so a second ringStop
     * does nothing.
     */
    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;
    /**
     * Last status text written to the log, so repeated callbacks with the same status are logged
     * once.
     */
    private String lastState;
    private PlayerItem forcePlayerItem;
    /**
     * True while the phone is in a call; it blocks starting talk, listen and ringing, but not
     * turning them off.
     */
    private boolean telephoneStatus;
    /**
     * Becomes true only when the talkStart listener reports code 0, and is reset when talk is
     * turned off in showTalkStatus.
     */
    private boolean isTalkSending = false;

    public PlayerItem getForcePlayerItem() {
        return forcePlayerItem;
    }

    public void setForcePlayerItem(PlayerItem forcePlayerItem) {
        this.forcePlayerItem = forcePlayerItem;
    }


    /**
     * 检查设备预览
     *
     * @param playerItem 预览item
     * @return true 设备正在预览
     */
    private boolean checkDevicePreview(PlayerItem playerItem) {
        // Returns true only when the item and its device exist and the model reports player status
        // 4, which getPlayStatus logs as "playing...".
        boolean checkRet = true;
        if (playerItem == null || playerItem.getDevice() == null || getPlayState(playerItem) != 4) {
            checkRet = false;
        }
        if (!checkRet) {
            LogUtil.e("checkDevicePreview fail!");
        }
        return checkRet;
    }

    private int getPlayState(PlayerItem playerItem) {
        return getM().getPlayerStatus(playerItem);
    }

    private void inDoorRingStart() {
        startPlayRing(true);
    }

    /**
     * Runs once per preview open, because previewSwitch resets isPlayComplete on open. Audio
     * starts first: a ring when there is no alarm message, otherwise talk and listen. Then, if the
     * stream is still at status 4 in no-login mode on a non-shared device with its default auth
     * code, the forced password dialog is shown and the preview is paused.
     */
    private void onPlayComplete(PlayerItem playerItem) {
        if (alarmMessageInfo == null) {
            inDoorRingStart();
        } else {
            openInnerCall();
        }
        if (getPlayState(playerItem) != 4) {
            return;
        }

        if (AppVariate.isNoLoginMode() && !playerItem.getDevice().isShareDevice()
                && playerItem.getDevice().isDefaultAuthCode()) {
            LogUtil.i("modify default password: " + playerItem.getDevice().getAuthCode());
            getV().showAuthCodeForceModifyDialog(playerItem.getDevice());
            previewPause(playerItem);
        }
    }

    /**
     * Each state is switched on only when it is off, because the no-argument trackSwitch toggles
     * and would otherwise turn listening off.
     */
    private void openInnerCall() {
        LogUtil.i("statue talk:" + forcePlayerItem.getPlayerCore().isTalking() + " listen:" + forcePlayerItem.isListening);
        if (!forcePlayerItem.getPlayerCore().isTalking()) {
            this.talkDataSend(true);
        }
        if (!forcePlayerItem.isListening) {
            this.trackSwitch();
        }
    }

    private void ringStart() {
        startPlayRing(false);
    }

    private void ringStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void talkDataSend(boolean state) {
        PlayerItem forcePlayerItem = this.forcePlayerItem;
        // Continues when the forced item is previewing at status 4, or when its device is an IPS
        // device even if not playing.
        if(!checkDevicePreview(forcePlayerItem) && !forcePlayerItem.getDevice().isIpsDevice()) {
            return;
        }
        // Only starting talk is refused during a phone call; stopping is still allowed, so
        // setTelephoneStatus can shut talk off.
        if(telephoneStatus && state) {
            LogUtil.i("手机正在通话中，不能打开对讲");
            if(isViewAttached()) {
                getV().showMessage(R.string.key_is_phone_calling);
            }
            return;
        }
        talkDataSend(forcePlayerItem, state);
    }

    /**
     * The guard checks forcePlayerItem while the action applies to playerItem. When starting, the
     * listener records success. On a non-zero code it calls this method again with false so talk
     * is stopped. Example: talkStart reports 5, so isTalkSending becomes false, talkStop runs and
     * loading is hidden, then the view shows not talking and result 5.
     */
    public void talkDataSend(PlayerItem playerItem, boolean talkState) {
        LogUtil.i("talkDataSend: " + talkState);
        PlayerItem forcePlayerItem = this.forcePlayerItem;
        if(!checkDevicePreview(forcePlayerItem) && !forcePlayerItem.getDevice().isIpsDevice()) {
            return;
        }
        SimpleLoadListener listener = null;
        if (talkState) {
            listener = code -> {
                isTalkSending = code == 0;
                if(code != 0) {
                    talkDataSend(playerItem, isTalkSending);
                }
                if (!isViewAttached()) {
                    return;
                }
                IpsTalkPresenter.this.getV().hideLoading();
                IpsTalkPresenter.this.getV().showTalking(isTalkSending);
                if (!isTalkSending) {
                    IpsTalkPresenter.this.getV().showResult(code);
                }
            };
        }

        if (talkState) {
            getM().talkStart(playerItem, listener);
        } else {
            getM().talkStop(playerItem);
        }
        // Talk state is shown at once on start; the talking flag itself waits for the listener
        // result.
        if (talkState) {
            getV().showTalkState();
        }
        showTalkStatus(playerItem, talkState);
    }

    /**
     * Only the forced item changes the UI. Loading shows while the core is not yet talk-connected,
     * and stopping clears the talking flag and hides loading.
     */
    private void showTalkStatus(PlayerItem playerItem, boolean talkState) {
        if (playerItem != forcePlayerItem) {
            return;
        }
        if (talkState) {
            if (playerItem.getPlayerCore() != null
                    && !playerItem.getPlayerCore().isTalkConnected()) {
                getV().showLoading();
            }
        } else {
            getV().showTalking(false);
            isTalkSending = false;
            getV().hideLoading();
        }
    }

    @Override
    public void trackSwitch() {
        PlayerItem forcePlayerItem = this.forcePlayerItem;
        if(!checkDevicePreview(forcePlayerItem) && !forcePlayerItem.getDevice().isIpsDevice()){
            return;
        }
        if (telephoneStatus) {
            if (isViewAttached()) {
                getV().showMessage(R.string.key_is_phone_calling);
            }
            return;
        }

        // Toggles listening and records the new state in needAudioResume.
        boolean state = !forcePlayerItem.isListening;
        LogUtil.i("track switch:" + state);
        forcePlayerItem.needAudioResume = state;
        trackSwitch(forcePlayerItem, state);
    }

    /**
     * Returns when the item is already in the requested state, so voiceSwitch runs only on a real
     * change. Listening can be turned off during a phone call but not on.
     */
    public void trackSwitch(PlayerItem playerItem, boolean listenState) {
        PlayerItem forcePlayerItem = this.forcePlayerItem;
        if(!checkDevicePreview(forcePlayerItem) && !forcePlayerItem.getDevice().isIpsDevice()){
            return;
        }
        if (telephoneStatus && listenState) {
            LogUtil.i("手机正在通话中，不能打开监听");
            return;
        }
        if (playerItem.isListening == listenState) {
            return;
        }
        playerItem.isListening = listenState;
        LogUtil.i("trackSwitch: " + playerItem.getTag() + "  " + listenState);
        getM().voiceSwitch(playerItem, listenState);
        if (isViewAttached()) {
            getV().showTracking(playerItem.isListening);
        }
    }

    /**
     * The in-door ring plays the bundled asset on the voice-call stream. The other ring plays the
     * default ringtone on the ring stream. Both use the music stream when a Bluetooth headset is
     * connected. ringStop runs first so only one player exists, and any failure is only logged.
     * The asset path needs an attached view for getActivity.
     */
    private void startPlayRing(boolean inDoor) {
        if (telephoneStatus) {
            if (isViewAttached()) {
                getV().showMessage(R.string.key_is_phone_calling);
            }
            return;
        }
        ringStop();
        try {
            mMediaPlayer = new MediaPlayer();
            if (inDoor) {
                AssetFileDescriptor afd = getV().getActivity().getAssets().openFd("ring/dududu.mp3");
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                // MediaPlayer reads from its own reference to the descriptor, so the asset
                // descriptor can be closed once setDataSource returns.
                afd.close();

                int streamType = QvBluetoothHelper.getInstance().isConnectHeadset()
                        ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
                mMediaPlayer.setAudioStreamType(streamType);
            } else {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                mMediaPlayer.setDataSource(QvBaseApp.getInstance(), uri);

                int streamType = QvBluetoothHelper.getInstance().isConnectHeadset()
                        ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_RING;
                mMediaPlayer.setAudioStreamType(streamType);
            }
            // The ring loops until ringStop or release in stop or onDestroy.
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    private void vibrationStart() {
        vibrationStop();
        mVibrator = (Vibrator) QvBaseApp.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
        // Android vibration patterns alternate off and on durations in milliseconds; repeat index
        // 2 makes vibration loop from the third entry after the first pass.
        long[] times = new long[]{0x64, 0x3e8, 0x64, 0x3e8};
        if (mVibrator != null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            mVibrator.vibrate(times, 2, audioAttributes);
        }
    }

    private void vibrationStop() {
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    public IpsTalkPresenter(IpsTalkContract.Model model, IpsTalkContract.View view) {
        super(model, view);
    }

    /**
     * With a forced item, talk is switched to the opposite of the current sending state and
     * listening is toggled. Without one, ringing stops, the accept is saved for the alarm message
     * and the accepted view is shown.
     */
    @Override
    public void accept() {
        if(forcePlayerItem != null){
            talkDataSend(!getTalkSendState());
            trackSwitch();
        }else{
            LogUtil.i("accept");
            stop();
            getM().saveAcceptInfo(alarmMessageInfo);
            getV().showAccept();
        }
    }

    @Override
    public boolean getTalkSendState() {
        return isTalkSending;
    }

    @Override
    public void initPushData(boolean fromLogo) {
        //接收数据
        if (!fromLogo) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ringStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程中运行
    public void onMessageReceive(AlarmMessageInfo pushMessage) {
        LogUtil.i("onMessageReceive: " + pushMessage.toString());
        if ((pushMessage.getAlarmEvent() == 20
                || pushMessage.getAlarmEvent() == 39
                || pushMessage.getAlarmEvent() == 46)
                && pushMessage.getDevUid().equals(this.alarmMessageInfo.getDevUid())) {

            getV().showDeviceReceived();
            refuse();
        } else if (pushMessage.getAlarmEvent() == 38
                && pushMessage.getDevUid().equals(alarmMessageInfo.getDevUid())) {
            if (pushMessage.getState() == 1) {
                getV().showMessage(R.string.key_indoor_call_hang_up);
                refuse();
            }
        }
    }

    @Override
    public void previewAllSwitch(boolean state) {
        LogUtil.i("previewAllSwitch: open: " + state);
        PlayerItem forcePlayerItem = this.forcePlayerItem;
            if(forcePlayerItem == null)return;

            if (!state) {
                if (forcePlayerItem.getPlayerCore().isTalking()) {
                    forcePlayerItem.getPlayerCore().stopSendTalkData();
                }
                previewPause(forcePlayerItem);
                getM().release(forcePlayerItem);
            } else {
                previewSwitch(forcePlayerItem, true);
            }
    }
    /**
     * 暂停设备预览
     *
     * @param playerItem 预览item
     */
    public void previewPause(PlayerItem playerItem) {

        // previewSwitch(false) clears needAutoPlay. Restoring it keeps a paused preview eligible
        // for the automatic resume done by the change and port-reset callbacks in setDevice.
        boolean needAuto = playerItem.needAutoPlay;
        previewSwitch(playerItem, false);
        playerItem.needAutoPlay = needAuto;
    }

    /**
     * 设备预览开关
     *
     * @param playerItem 预览item
     * @param isOpen   true 开启，false 关闭
     */
    public void previewSwitch(PlayerItem playerItem, boolean isOpen) {
        Device device = playerItem.getDevice();
        // Returns when nothing changes. This also ends the recursion when a failed play calls
        // previewSwitch(false), because isPlaying was set true just before.
        if (playerItem.isPlaying == isOpen) return;

        LogUtil.i("previewSwitch: position = " + playerItem.getTag() + "  " + isOpen);
        playerItem.isPlaying = isOpen;
        playerItem.isQueryFps = false;
        playerItem.needAutoPlay = isOpen;
        if (isViewAttached()) {
            // The view gets -101 on open and -100 on close before any play result.
            getV().showPreviewInfo(isOpen ? -101 : -100);
        }
        if (isOpen) {

            LogUtil.i("isBindDevice=" + device.isBindDevice());

            LogUtil.i("start play");
            int ret = getM().play(playerItem);
            LogUtil.i("start play ret: " + ret);
            // Any negative play result closes the preview again; -1 additionally shows info -29.
            // isPlayComplete and thumbnailCount are still reset after a failure.
            if (ret < 0) {
                if (ret == -1) {
                    getV().showPreviewInfo(-29);
                }
                previewSwitch(playerItem, false);
            }
            playerItem.isPlayComplete = false;
            playerItem.thumbnailCount = 6;
        } else {

            // A pending battery timeout is disposed and cleared on close so it cannot fire for a
            // stopped preview.
            if (playerItem.getDisposableBatterTimeout() != null) {
                if (!playerItem.getDisposableBatterTimeout().isDisposed()) {
                    playerItem.getDisposableBatterTimeout().dispose();
                }
                playerItem.setDisposableBatterTimeout(null);
            }

            // Listen and talk are switched off before the model stops the item.
            trackSwitch(playerItem, false);
            talkDataSend(playerItem, false);
            playerItem.isDirectSwitch = false;
            getM().stop(playerItem);
        }
    }

    @Override
    public void receiveMessage(AlarmMessageInfo info, boolean talkState) {
        this.alarmMessageInfo = info;
            getV().showDeviceName();
            if (talkState) {
                stop();
                getV().showAccept();
            }
    }

    @Override
    public void refuse() {
        // A RefuseEvent with the device uid is posted only when an alarm message exists, and stop
        // and the refuse view follow in every case.
        LogUtil.i("refuse");
        if(alarmMessageInfo != null){
            RefuseEvent refuseEvent = new RefuseEvent();
            refuseEvent.uid = alarmMessageInfo.devUid;
            refuseEvent.isRefuse = true;
            EventBus.getDefault().post(refuseEvent);
        }
        stop();
        if (isViewAttached()) {
            getV().showRefuse();
        }
    }



    /**
     * 停止响铃与振动，注销事件
     */
    @Override
    public void stop() {
        // Unregistering here means no more push messages reach this presenter after the call ends.
        EventBus.getDefault().unregister(this);
        disposableAutoRefuse.clear();
        ringStop();
        vibrationStop();
    }

    @SuppressLint("CheckResult")
    @Override
    public void setReadAllMessage(int fileID, List<AlarmSetRecordStateReqContent.Record> recordList) {
        getM().readAllAlarmMsg(fileID, recordList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer integer) {

                    }

                    @Override
                    public void onCustomError(Throwable t) {
                        super.onCustomError(t);
                    }

                });
    }

    @Override
    public void setTelephoneStatus(boolean isCalling) {
        this.telephoneStatus = isCalling;
        if(isCalling)
        {
            if (forcePlayerItem != null) {
                trackSwitch(forcePlayerItem, false);
                talkDataSend(false);
            }
            ringStop();
        }
    }

    /**
     * Maps player status codes to log text; unknown codes are logged as their number.
     */
    private String getPlayStatus(int status) {
        String ret = String.valueOf(status);
        switch (status) {
            case 0:
                ret = "init";
                break;
            case 2:
                ret = "connecting...";
                break;
            case 3:
                ret = "connect fail";
                break;
            case 4:
                ret = "playing...";
                break;
            case 5:
                ret = "stop";
                break;
            case 6:
                ret = "pause";
                break;
            case 19:
                ret = "buffer...";
                break;
            default:
                break;
        }

        return ret;
    }

    @Override
    public void setDevice(PlayerItem playerItem) {
        LogUtil.i("createView:" + playerItem.getDevice().getCid());
        forcePlayerItem = playerItem;
        playerItem.getChannel().setPreviewSteam(0);
            getM().setDevice(playerItem, status -> {
                if (getV() == null) {
                    return;
                }
                // Any non-zero status goes to the view first; the switch may then send further
                // info.
                if (status != 0) {
                    getV().showPreviewInfo(status);
                }

                String strLog = getPlayStatus(status);
                if (!strLog.equals(lastState)) {
                    LogUtil.i("tag: "
                            + " status: " + strLog);
                    lastState = strLog;
                }
                switch (status) {
                    case 0:
                        getV().showPreviewInfo(2);
                        break;
                    case 19:
                    case 2:
                        break;
                    case 4:
                        // A device that is not a bind device has its preview closed as soon as it
                        // plays; onPlayComplete still runs once per open.
                        if (!playerItem.getDevice().isBindDevice()) { //单独设备进行close
                            previewSwitch(playerItem, false);
                        }
                        if (!playerItem.isPlayComplete) {
                            playerItem.isPlayComplete = true;
                            IpsTalkPresenter.this.onPlayComplete(playerItem);
                        }
                        break;
                    // Status 5 counts down needResume. Example: the change callback sets it to 1,
                    // this stop status shows info 3, lowers it to 0 and reopens the preview. With
                    // no pending resume, info 2 is shown.
                    case 5:
                        getV().showPreviewInfo(5);
                            int needResume = playerItem.getNeedResume();
                            if (needResume > 0) {
                                getV().showPreviewInfo(3);
                                needResume--;
                                playerItem.setNeedResume(needResume);
                                if (playerItem.getNeedResume() == 0) {
                                    previewSwitch(playerItem, true);
                                }
                            } else {
                                getV().showPreviewInfo(2);
                            }
                        break;
                    case 3:
                        // A connect failure pauses but keeps needAutoPlay, so later resume
                        // callbacks can reopen it.
                        previewPause(playerItem);
                        getV().showPreviewInfo(3);
                        break;
                    case -37:
                        previewSwitch(playerItem, false);
                        getV().showPreviewInfo(5);
                        break;
                    case -27:
                        previewSwitch(playerItem, false);
                        getV().showPreviewInfo(103);
                        break;
                    case -42:
                        break;
                    // Other statuses close the preview and show 101 when the device is not shown
                    // online, otherwise the raw status; -42 is ignored.
                    default:
                        previewSwitch(playerItem, false);
                        if (!playerItem.getDevice().isShowOnline()) {
                            getV().showPreviewInfo(101);
                        } else {
                            getV().showPreviewInfo(status);
                        }
                        break;
                }
            }, () -> {
                LogUtil.i("on change: " + playerItem.getTag());
                // A preview that should be playing is paused and marked needResume 1, so the next
                // stop status (5) reopens it.
                if (playerItem.needAutoPlay) {
                    previewPause(playerItem);
                    playerItem.setNeedResume(1);
                }
            }, () -> {
                LogUtil.i("on port reset: " + playerItem.getTag()
                        + "  direct:" + playerItem.getPlayerCore().isDirectConnectType());
                // Same resume scheme as the change callback, but only for connections that are not
                // direct.
                if (playerItem.needAutoPlay && !playerItem.getPlayerCore().isDirectConnectType()) { // 自动恢复之前打开的窗口
                    previewPause(playerItem);
                    playerItem.setNeedResume(1);
                }
            }, connectType -> {
                LogUtil.i("connect type: " + connectType);
                // A stream already chosen (above 0) is kept and null is returned.
                int peviewSteam = playerItem.getChannel().getPreviewSteam();
                if (peviewSteam > 0) {
                    return null;
                }
                // Without channel ability, the choice is 2 when the device supports FPS change or
                // connectType is not 3, else 1. With channel ability on type 3, support index 0
                // gives 1, else index 1 gives 2, else 3. On other types, index 1 gives 2, else
                // missing index 2 gives 1, else 3. Example: ability with only index 2 on type 1
                // keeps 3.
                int side = 3;
                QvChannelAbility channelAbility = playerItem.getChannel().getChannelAbility();
                if (channelAbility == null) {
                    DeviceAbility deviceAbility = null;
                    if (playerItem.getDevice() != null) {
                        deviceAbility = playerItem.getDevice().getDeviceAbility();
                    }
                    if ((deviceAbility != null && deviceAbility.isSupportFpsModify())
                            || connectType != 3) {
                        side = 2;
                    } else {
                        side = 1;
                    }
                } else if (connectType == 3) {
                    if (channelAbility.getSupportStatus(0)) {
                        side = 1;
                    } else if (channelAbility.getSupportStatus(1)) {
                        side = 2;
                    }
                } else {
                    if (channelAbility.getSupportStatus(1)) {
                        side = 2;
                    } else if (!channelAbility.getSupportStatus(2)) {
                        side = 1;
                    }
                }
                playerItem.getChannel().setPreviewSteam(side);
                return side;
            });

            getM().setDeviceCallback(playerItem, new QvPlayerCore.DeviceCallBackImp() {
                @Override
                public void onCustomFunction(int protocol, byte[] response) {
                    switch (protocol) {
                        case 15:
                            // On protocol 15 with a first byte of 0, ringing stops, talk and
                            // listen open, and the auto-refuse disposables are cleared.
                            if (response[0] == 0) {
                                ringStop();
                                openInnerCall();
                                disposableAutoRefuse.clear();

                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onDeviceHangUp(int hangType) {
                    ringStop();
                    previewSwitch(playerItem, false);
                    if (!isViewAttached()) {
                        return;
                    }
                    switch (hangType) {
                        case 0:
                            getV().showPreviewInfo(100);
                            break;
                        case 1:
                            getV().showPreviewInfo(103);
                            break;
                        case 6:
                            getV().showPreviewInfo(104);
                            break;
                    }
                }
            });

        previewSwitch(forcePlayerItem, true);
    }
}
