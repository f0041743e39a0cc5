package com.taltalia.qvfun.alarm.presenter;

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
import com.taltalia.eye.eventbus.RefuseEvent;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.utils.QvBluetoothHelper;
import com.taltalia.qvfun.alarm.R;
import com.taltalia.qvfun.alarm.contract.PushCallContract;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of the incoming call screen. A pushed call rings (and vibrates) as the user's settings
 * say until it is accepted, refused, answered elsewhere or left for 30 s. An accepted indoor call
 * (event 38) previews the device and opens talk and listening once it plays.
 */
public class PushCallPresenter extends BasePresenter<PushCallContract.Model, PushCallContract.View> implements PushCallContract.Presenter {

    /**
     * Seconds a pushed call rings before it is refused on its own.
     */
    private static final int AUTO_REFUSE_SECONDS = 30;

    private CompositeDisposable disposableAutoRefuse = new CompositeDisposable();

    private AlarmMessageInfo alarmMessageInfo;
    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;
    private PlayerItem forcePlayerItem;
    private boolean telephoneStatus;
    private boolean isTalkSending = false;

    public PushCallPresenter(PushCallContract.Model model, PushCallContract.View view) {
        super(model, view);
    }

    private int getPlayState(PlayerItem playerItem) {
        return getM().getPlayerStatus(playerItem);
    }

    /**
     * The item must exist, have a device and be playing (state 4).
     */
    private boolean checkDevicePreview(PlayerItem playerItem) {
        if (playerItem == null || playerItem.getDevice() == null || getPlayState(playerItem) != 4) {
            LogUtil.e("checkDevicePreview fail!");
            return false;
        }
        return true;
    }

    /**
     * Runs once per play session. A call started from this screen (no alarm message) rings the
     * indoor tone until the device answers; an accepted pushed call opens talk and listening.
     */
    private void onPlayComplete(PlayerItem playerItem) {
        if (alarmMessageInfo == null) {
            startPlayRing(true);
        } else {
            openInnerCall();
        }
        if (getPlayState(playerItem) != 4) {
            return;
        }
        // In no-login mode an own device still on its default auth code must have it changed.
        if (AppVariate.isNoLoginMode() && !playerItem.getDevice().isShareDevice()
                && playerItem.getDevice().isDefaultAuthCode()) {
            LogUtil.i("modify default password");
            getV().showAuthCodeForceModifyDialog(playerItem.getDevice());
            previewPause(playerItem);
        }
    }

    private void openInnerCall() {
        if (forcePlayerItem == null || forcePlayerItem.getPlayerCore() == null) {
            return;
        }
        if (!forcePlayerItem.getPlayerCore().isTalking()) {
            talkDataSend(true);
        }
        if (!forcePlayerItem.isListening) {
            trackSwitch();
        }
    }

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
            boolean headset = QvBluetoothHelper.getInstance().isConnectHeadset();
            if (inDoor) {
                AssetFileDescriptor afd = getV().getActivity().getAssets().openFd("ring/dududu.mp3");
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mMediaPlayer.setAudioStreamType(headset ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
            } else {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                mMediaPlayer.setDataSource(QvBaseApp.getInstance(), uri);
                mMediaPlayer.setAudioStreamType(headset ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_RING);
            }
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    private void ringStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void vibrationStart() {
        vibrationStop();
        mVibrator = (Vibrator) QvBaseApp.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
        // 100 ms off, 1 s on, repeated from index 2 until cancel().
        long[] times = new long[]{100, 1000, 100, 1000};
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

    private void registerEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initPushData(boolean isAfterPush) {
        registerEvents();
        if (isAfterPush) {
            return;
        }
        // A ringing push that nobody answers is refused after AUTO_REFUSE_SECONDS. stop() clears
        // the timer, so accepting or refusing first cancels it.
        Observable.timer(AUTO_REFUSE_SECONDS, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableAutoRefuse.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtil.i("auto refuse");
                        refuse();
                    }
                });
    }

    @Override
    public void receiveMessage(AlarmMessageInfo info, boolean isReceivedMessage) {
        this.alarmMessageInfo = info;
        getV().showDeviceName();
        if (isReceivedMessage) {
            // Accepted already (auto accept of an indoor call): no ring.
            stop();
            getM().saveAcceptInfo(info);
            getV().showAccept();
            return;
        }
        if (SpUtil.getInstance().getNotificationSound()) {
            startPlayRing(false);
        }
        if (SpUtil.getInstance().getVibration()) {
            vibrationStart();
        }
    }

    @Override
    public void accept() {
        // While previewing, the accept button toggles talk and listening; before that it answers
        // the ringing call.
        if (forcePlayerItem != null) {
            talkDataSend(!getTalkSendState());
            trackSwitch();
        } else {
            LogUtil.i("accept");
            stop();
            getM().saveAcceptInfo(alarmMessageInfo);
            getV().showAccept();
        }
    }

    @Override
    public void refuse() {
        LogUtil.i("refuse");
        if (alarmMessageInfo != null) {
            RefuseEvent refuseEvent = new RefuseEvent();
            refuseEvent.uid = alarmMessageInfo.devUid;
            refuseEvent.isRefuse = true;
            EventBus.getDefault().post(refuseEvent);
        }
        stop();
        if (forcePlayerItem != null) {
            previewSwitch(forcePlayerItem, false);
            getM().release(forcePlayerItem);
        }
        if (isViewAttached()) {
            getV().showRefuse();
        }
    }

    /**
     * Stops ring, vibration and the auto refuse timer, and stops listening for pushes.
     */
    @Override
    public void stop() {
        unregisterEvents();
        disposableAutoRefuse.clear();
        ringStop();
        vibrationStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
    }

    /**
     * The call was answered on another phone (20, 39, 46), or the indoor unit hung up (38 with
     * state 1): this screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(AlarmMessageInfo pushMessage) {
        if (alarmMessageInfo == null || pushMessage.getDevUid() == null
                || !pushMessage.getDevUid().equals(alarmMessageInfo.getDevUid())) {
            return;
        }
        int event = pushMessage.getAlarmEvent();
        if (event == 20 || event == 39 || event == 46) {
            if (isViewAttached()) {
                getV().showDeviceReceived();
            }
            refuse();
        } else if (event == 38 && pushMessage.getState() == 1) {
            if (isViewAttached()) {
                getV().showMessage(R.string.key_indoor_call_hang_up);
            }
            refuse();
        }
    }

    @Override
    public void previewAllSwitch(boolean preview) {
        LogUtil.i("previewAllSwitch: " + preview);
        if (forcePlayerItem == null) {
            return;
        }
        if (preview) {
            previewSwitch(forcePlayerItem, true);
        } else {
            if (forcePlayerItem.getPlayerCore() != null && forcePlayerItem.getPlayerCore().isTalking()) {
                forcePlayerItem.getPlayerCore().stopSendTalkData();
            }
            previewPause(forcePlayerItem);
            getM().release(forcePlayerItem);
        }
    }

    private void previewPause(PlayerItem playerItem) {
        boolean needAuto = playerItem.needAutoPlay;
        previewSwitch(playerItem, false);
        playerItem.needAutoPlay = needAuto;
    }

    private void previewSwitch(PlayerItem playerItem, boolean isOpen) {
        if (playerItem.isPlaying == isOpen) {
            return;
        }
        playerItem.isPlaying = isOpen;
        playerItem.needAutoPlay = isOpen;
        if (isViewAttached()) {
            getV().showPreviewInfo(isOpen ? VideoConst.PLAY_STATE_INFO_SHOW : VideoConst.PLAY_STATE_INFO_HIDE);
        }
        if (isOpen) {
            int ret = getM().play(playerItem);
            LogUtil.i("start play ret: " + ret);
            if (ret < 0) {
                if (ret == -1 && isViewAttached()) {
                    getV().showPreviewInfo(VideoConst.PLAY_STATE_PASSWORD_ERROR);
                }
                previewSwitch(playerItem, false);
            }
            playerItem.isPlayComplete = false;
        } else {
            trackSwitch(playerItem, false);
            talkDataSend(playerItem, false);
            getM().stop(playerItem);
        }
    }

    @Override
    public void trackSwitch() {
        if (!checkDevicePreview(forcePlayerItem)) {
            return;
        }
        if (telephoneStatus) {
            if (isViewAttached()) {
                getV().showMessage(R.string.key_is_phone_calling);
            }
            return;
        }
        boolean state = !forcePlayerItem.isListening;
        forcePlayerItem.needAudioResume = state;
        trackSwitch(forcePlayerItem, state);
    }

    private void trackSwitch(PlayerItem playerItem, boolean listenState) {
        if (playerItem == null || playerItem.getDevice() == null) {
            return;
        }
        // Opening is refused during a phone call; closing always passes.
        if (telephoneStatus && listenState) {
            return;
        }
        if (playerItem.isListening == listenState) {
            return;
        }
        playerItem.isListening = listenState;
        getM().voiceSwitch(playerItem, listenState);
        if (isViewAttached()) {
            getV().showTracking(playerItem.isListening);
        }
    }

    @Override
    public void talkDataSend(boolean send) {
        if (!checkDevicePreview(forcePlayerItem)) {
            return;
        }
        if (telephoneStatus && send) {
            if (isViewAttached()) {
                getV().showMessage(R.string.key_is_phone_calling);
            }
            return;
        }
        talkDataSend(forcePlayerItem, send);
    }

    private void talkDataSend(PlayerItem playerItem, boolean send) {
        if (playerItem == null || playerItem.getDevice() == null) {
            return;
        }
        if (send) {
            SimpleLoadListener listener = code -> {
                isTalkSending = code == 0;
                if (code != 0) {
                    talkDataSend(playerItem, false);
                }
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                getV().showTalking(isTalkSending);
            };
            getM().talkStart(playerItem, listener);
            if (isViewAttached()) {
                getV().showTalkState();
                if (playerItem.getPlayerCore() != null && !playerItem.getPlayerCore().isTalkConnected()) {
                    getV().showLoading();
                }
            }
        } else {
            getM().talkStop(playerItem);
            isTalkSending = false;
            if (isViewAttached()) {
                getV().showTalking(false);
                getV().hideLoading();
            }
        }
    }

    @Override
    public boolean getTalkSendState() {
        return isTalkSending;
    }

    @SuppressLint("CheckResult")
    @Override
    public void setReadAllMessage(int mode, List<AlarmSetRecordStateReqContent.Record> recordList) {
        getM().readAllAlarmMsg(mode, recordList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer integer) {
                    }
                });
    }

    @Override
    public void setTelephoneStatus(boolean isTelephoneState) {
        this.telephoneStatus = isTelephoneState;
        // A phone call turns off listening, talk and the ring; nothing is reopened afterwards.
        if (isTelephoneState) {
            trackSwitch(forcePlayerItem, false);
            talkDataSend(forcePlayerItem, false);
            ringStop();
            vibrationStop();
        }
    }

    @Override
    public void setDevice(PlayerItem playerItem) {
        LogUtil.i("setDevice: " + playerItem.getDevice().getCid());
        forcePlayerItem = playerItem;
        playerItem.getChannel().setPreviewSteam(0);
        getM().setDevice(playerItem, status -> {
            if (getV() == null) {
                return;
            }
            if (status != 0) {
                getV().showPreviewInfo(status);
            }
            switch (status) {
                case 0:
                    getV().showPreviewInfo(VideoConst.PLAY_STATE_CONNECTING);
                    break;
                case 2:
                case 19:
                case -42:
                    break;
                case 4:
                    if (!playerItem.isPlayComplete) {
                        playerItem.isPlayComplete = true;
                        onPlayComplete(playerItem);
                    }
                    break;
                case 5:
                    int needResume = playerItem.getNeedResume();
                    if (needResume > 0) {
                        playerItem.setNeedResume(needResume - 1);
                        if (playerItem.getNeedResume() == 0) {
                            previewSwitch(playerItem, true);
                        }
                    }
                    break;
                case 3:
                    previewPause(playerItem);
                    break;
                case -27:
                    previewSwitch(playerItem, false);
                    getV().showPreviewInfo(VideoConst.PLAY_STATE_CHANNEL_BUSY);
                    break;
                default:
                    previewSwitch(playerItem, false);
                    getV().showPreviewInfo(playerItem.getDevice().isShowOnline() ? status : VideoConst.PLAY_STATE_DEVICE_OFFLINE);
                    break;
            }
        }, () -> {
            // Device info changed: a preview meant to play is paused and resumed on the next stop.
            if (playerItem.needAutoPlay) {
                previewPause(playerItem);
                playerItem.setNeedResume(1);
            }
        }, () -> {
            if (playerItem.needAutoPlay && !playerItem.getPlayerCore().isDirectConnectType()) {
                previewPause(playerItem);
                playerItem.setNeedResume(1);
            }
        }, connectType -> {
            // The stream side is picked once per setDevice (reset to 0 above).
            if (playerItem.getChannel().getPreviewSteam() > 0) {
                return null;
            }
            int side = 3;
            QvChannelAbility channelAbility = playerItem.getChannel().getChannelAbility();
            if (channelAbility == null) {
                DeviceAbility deviceAbility = playerItem.getDevice().getDeviceAbility();
                side = (deviceAbility != null && deviceAbility.isSupportFpsModify()) || connectType != 3 ? 2 : 1;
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
                // 15 with a zero first byte: the indoor unit answered.
                if (protocol == 15 && response != null && response.length > 0 && response[0] == 0) {
                    ringStop();
                    openInnerCall();
                    disposableAutoRefuse.clear();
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
                    case QvPlayerCore.HANG_UP_TYPE_ACTIVE_DISCONNECT:
                        getV().showPreviewInfo(VideoConst.PLAY_STATE_HANG_UP);
                        break;
                    case QvPlayerCore.HANG_UP_TYPE_CHANNEL_BUSY:
                        getV().showPreviewInfo(VideoConst.PLAY_STATE_CHANNEL_BUSY);
                        break;
                    case QvPlayerCore.HANG_UP_TYPE_PREVIEW_TIMEOUT:
                        getV().showPreviewInfo(VideoConst.PLAY_STATE_PREVIEW_TIMEOUT);
                        break;
                    default:
                        break;
                }
            }
        });

        previewSwitch(playerItem, true);
    }
}
