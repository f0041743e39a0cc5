/*
 * Runs a call-style preview screen that can be triggered by an alarm push: it rings and vibrates,
 * refuses the call automatically after a timer, and drives video preview for a list of PlayerItem
 * windows. setDevice wires each item to the model, and the status callback it registers moves the
 * window through its states, falls back to other streams, counts down pending resumes and saves a
 * thumbnail. One focused item, forcePlayerItem, receives talk, listen, record, unlock, snapshot
 * and similar actions, most of which first require play state 4 through checkDevicePreview.
 * Pending work lives in RxJava timers for preview timeout, battery limit, battery polling, unlock
 * timeout and auto-refuse, each kept in a disposable so it can be cancelled or re-armed. The
 * presenter registers with EventBus on construction and unregisters in stop().
 */
package com.taltalia.qvfun.preview.presenter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.utils.QvBluetoothHelper;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.contract.PreviewCallContract;
import com.taltalia.qvfun.preview.model.PreviewCallModel;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PreviewCallPresenter extends QvBasePresenter<PreviewCallContract.Model, PreviewCallContract.View> implements PreviewCallContract.Presenter {
    /**
     * Seconds startUnlock waits for onUnlockRet; if the timer fires first, unlock state 4 is
     * shown, and onUnlockRet clears the timer when it arrives in time.
     */
    private static final int UNLOCK_TIMEOUT = 15;
    /**
     * The focused window's item, replaced only by setCurrentFocus and possibly null. unlock,
     * checkUnlockPassword, openInnerCall and deviceUnlock's default branch dereference it without
     * a null check, so they require a focused item.
     */
    private PlayerItem forcePlayerItem;
    /**
     * Mode of the last unlock or password attempt; every password-error path hands it back to
     * showEnterPassword so the prompt reopens in the same mode.
     */
    private boolean currentDirectUnlockMode;
    /**
     * The screen's window list, held by reference; this class iterates it but never adds to it, so
     * findPlayItem, isPlaying, rePreview and previewAllSwitch see whatever the screen holds.
     */
    private List<PlayerItem> playerItemList;
    /** The screen's activity, given by the screen when it makes the presenter. */
    private Context mContext;
    /**
     * Set by setTelephoneStatus; while true, ringing, turning listen on and turning talk on are
     * all refused with a message or a log line.
     */
    private boolean telephoneStatus;
    /**
     * One flag for the whole presenter, not per item: set by a successful talk start and cleared
     * by showTalkStatus when the focused item's talk is closed; it blocks trackSwitch (unless talk
     * mode is 1) and getSoundMessageList.
     */
    private boolean isTalkSending = false;
    private MediaPlayer mMediaPlayer;
    /**
     * Holds only the current unlock timeout; cleared before a new one is armed, by onUnlockRet and
     * by onDestroy.
     */
    private CompositeDisposable compositeDisposableUnlock = new CompositeDisposable();
    private Vibrator mVibrator;
    /**
     * Preview timeout timers keyed by PlayerItem tag, so items that share a tag also share one
     * slot.
     */
    private Map<Integer, Disposable> disposablesPreviewTimeout = new HashMap<>();
    /**
     * While true, previewSwitch only shows the default background and neither starts nor stops
     * anything; it is also read by onMessageReceive to decide on auto-refuse.
     */
    public boolean isFirstPreview = true;
    private AlarmMessageInfo alarmMessageInfo;
    /**
     * Auto-refuse timers from initPushData; each call adds one, and stop() clears them all.
     */
    private CompositeDisposable disposableAutoRefuse = new CompositeDisposable();

    /**
     * Registering here makes onMessageReceive live from construction; stop() unregisters, and
     * initPushData(false) re-registers only when not already registered, since EventBus rejects a
     * second registration of the same subscriber.
     */
    public PreviewCallPresenter(PreviewCallContract.View view, Context context, List<PlayerItem> playerItems) {
        super(new PreviewCallModel(), view);
        mContext = context;
        playerItemList = playerItems;
        EventBus.getDefault().register(this);
    }

    // 检测播放对象有效性
    private boolean checkDevice(PlayerItem playerItem) {
        boolean isValid = playerItem != null && playerItem.getDevice() != null;
        if (!isValid) LogUtil.e("checkDevice fail!");
        return isValid;
    }

    /**
     * Only logs; onPlayComplete calls it as its last step.
     */
    private void checkDeviceInfo(PlayerItem playerItem) {
        LogUtil.i("checkDeviceInfo");
    }

    /**
     * Shows release notes only when the device reports upgrade status 4 and a non-empty latest
     * version. AppVariate.queryDeviceVersionUidList is a cache keyed by cid; a null value there,
     * whether absent or the placeholder getDeviceVersion stores, triggers a fetch, while a cached
     * object is shown at once.
     */
    private void checkDeviceVersion(PlayerItem playerItem) {
        if (!checkDevice(playerItem)) return;
        Device device = playerItem.getDevice();
        if (!isViewAttached()) {
            return;
        }
        if (device.getUpgradeStatus() != 4 || TextUtils.isEmpty(device.getLatestVersion())) {
            return;
        }
        QvDeviceVersionReleaseNotesInfo info = AppVariate.queryDeviceVersionUidList.get(device.getCid());
        if (info == null) {
            getM().queryDeviceVersionReleaseNotes(playerItem, result -> {
                if (!result.retSuccess()) {
                    return;
                }
                QvDeviceVersionReleaseNotesInfo fetchedInfo = result.getResult();
                // The result is cached even when null, so a null entry is fetched again on the
                // next call.
                AppVariate.queryDeviceVersionUidList.put(device.getCid(), fetchedInfo);
                if (!isViewAttached()) {
                    return;
                }
                if (fetchedInfo != null) {
                    getV().showNewDeviceVersion(playerItem, fetchedInfo);
                }
            });
        } else {
            getV().showNewDeviceVersion(playerItem, info);
        }
    }

    /**
     * Picks a preferred stream from the channel ability, where ability index i matches stream i+1:
     * unknown ability or index 1 supported gives 2, else index 2 gives 3, else 1. Example: ability
     * supporting only index 2 returns 3. Callers treat 1 as no change.
     */
    private int checkStream(PlayerItem playerItem) {
        Channel channel = playerItem.getChannel();
        if (channel == null) {
            LogUtil.i("data is null");
            return 1;
        }
        QvChannelAbility ability = playerItem.getChannel().getChannelAbility();
        int selected = 1;
        if (ability == null || ability.getSupportStatus(1)) {
            selected = 2;
        } else if (ability.getSupportStatus(2)) {
            selected = 3;
        }
        return selected;
    }

    /**
     * Linear search by cid returning the first match or null; every item is assumed to have a
     * device, since getDevice() is dereferenced without a check.
     */
    private PlayerItem findPlayItem(String cid) {
        PlayerItem playerItem = null;
        for (PlayerItem item : playerItemList) {
            if (item.getDevice().getCid().equals(cid)) {
                playerItem = item;
                break;
            }
        }
        if (playerItem == null) {
            LogUtil.i("not find play item: " + cid);
        }
        return playerItem;
    }

    /**
     * If the cid is already in the version cache it goes straight to checkDeviceVersion; otherwise
     * it loads the full device info first and, on code 0, marks the cid with a null entry so the
     * next call skips that load.
     */
    private void getDeviceVersion(PlayerItem playerItem) {
        if (!checkDevice(playerItem)) return;
        Device device = playerItem.getDevice();
        if (AppVariate.queryDeviceVersionUidList.containsKey(device.getCid())) {
            checkDeviceVersion(playerItem);
        } else {
            DeviceHelper.getInstance().getDeviceAllInfo(
                    device, (SimpleLoadListener) code -> {
                        if (code != 0) {
                            return;
                        }
                        AppVariate.queryDeviceVersionUidList.put(device.getCid(), null);

                        if (!isViewAttached()) {
                            return;
                        }
                        // The version check runs only if the same device is still focused when the
                        // info arrives, so a late reply for a window that lost focus shows
                        // nothing.
                        if (forcePlayerItem != null && forcePlayerItem.getDevice() != null && forcePlayerItem.getDevice().getCid()
                                .equals(device.getCid())) {
                            checkDeviceVersion(playerItem);
                        }
                    });
        }
    }

    /**
     * Cycles to the next stream the channel supports. Without ability data it rotates 2→3, 3→1,
     * anything else→2. With it: from 3 it takes 1, else 2, else stays 3; from 2 it takes 3, else
     * 1, else stays 2; otherwise 2, else 3, else 1. Example: current 2, ability supports indexes 0
     * and 1 only → 3 unsupported, 0 supported → 1. A result equal to the current stream makes
     * tryToSwitchNextSteam stop.
     */
    private int getNextSteam(PlayerItem playerItem) {
        Channel channel = playerItem.getChannel();
        if (channel == null) {
            LogUtil.i("data is null");
            return 1;
        }
        int steam = 1;
        QvChannelAbility ability = playerItem.getChannel().getChannelAbility();
        if (ability == null) {
            int current = playerItem.getChannel().getPreviewSteam();
            return current == 2 ? 3 : current == 3 ? 1 : 2;
        } else {
            switch (playerItem.getChannel().getPreviewSteam()) {
                case 3:
                    if (ability.getSupportStatus(0)) {
                        steam = 1;
                    } else if (ability.getSupportStatus(1)) {
                        steam = 2;
                    } else {
                        steam = 3;
                    }
                    break;
                case 2:
                    if (ability.getSupportStatus(2)) {
                        steam = 3;
                    } else {
                        steam = ability.getSupportStatus(0) ? 1 : 2;
                    }
                    break;
                default:
                    if (ability.getSupportStatus(1)) {
                        steam = 2;
                    } else {
                        steam = ability.getSupportStatus(2) ? 3 : 1;
                    }
                    break;
            }
        }
        return steam;
    }

    /**
     * Returns -1 unless checkDevice passes for forcePlayerItem; otherwise the model's status for
     * the given item, where 4 is the value every preview-dependent action here requires.
     */
    private int getPlayState(PlayerItem playerItem) {
        int state = -1;
        if (checkDevice(forcePlayerItem)) {
            state = getM().getPlayerStatus(playerItem);
        }
        return state;
    }

    private void inDoorRingStart() {
        startPlayRing(true);
    }

    /**
     * Passes the channel's inner-talk flag as 1 or 0 to the two-argument overload.
     */
    private void openXvrTalk(PlayerItem playerItem) {
        openXvrTalk(playerItem.getChannel().getChannelType(), playerItem.getChannel().isTalkInner() ? 1 : 0);
    }

    /**
     * The model call always targets forcePlayerItem. On code 0 it sets isTalkSending and updates
     * both the button and talk state; any other code goes to showTalkFail. Loading is hidden on
     * both paths, but only while the view is attached.
     */
    private void openXvrTalk(int channelType, int talkInner) {
        if (!isViewAttached()) {
            return;
        }
        LogUtil.i("openXvrTalk: " + channelType + " , " + talkInner);
        getV().showLoading();
        getM().xvrTalkSwitchStart(forcePlayerItem, talkInner, channelType, code -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (code == 0) {
                isTalkSending = true;
                getV().showTalkButtonState(true);
                getV().showTalkState(true);
            } else {
                showTalkFail(code);
            }
        });
    }

    /**
     * Disposes and clears the item's battery preview timer, so re-arming in
     * setBatterPreviewTimeout never leaves an older timer running.
     */
    private void releaseBatterPreviewTimeout(PlayerItem playerItem) {
        if (playerItem.getDisposableBatterTimeout() != null) {
            if (!playerItem.getDisposableBatterTimeout().isDisposed()) {
                playerItem.getDisposableBatterTimeout().dispose();
            }
            playerItem.setDisposableBatterTimeout(null);
        }
    }

    private void showConnectType(int connectType) {
        if (!isViewAttached()) {
            return;
        }
        getV().showConnectType(connectType);
    }

    /**
     * Runs once per play session from setDevice's status 4, guarded by isPlayComplete, which
     * previewSwitch resets on each start. It returns early unless the play state is still 4 when
     * called.
     */
    private void onPlayComplete(PlayerItem playerItem) {
        LogUtil.i("onPlayComplete: " + playerItem.getDevice().getCid());
        if (getPlayState(playerItem) != 4) {
            return;
        }
        Device device = playerItem.getDevice();
        if (playerItem.getDevice().isNeedTimeSync()) {
            // 设备与手机对时
            DeviceHelper.getInstance().timeSync(device);
        }
        if (playerItem.getDevice().isBatterDevice()) {
            // Battery devices get a 20-minute preview limit plus a battery check every minute
            // starting at once (interval 0, 1); both stay active until previewSwitch(false)
            // releases them.
            setBatterPreviewTimeout(playerItem);

            // 定时查询电池信息
            Observable.interval(0, 1, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Any earlier battery query for this item is released before the new
                            // one is stored, so there is at most one polling interval per item.
                            releaseBatterQuery(playerItem);
                            playerItem.setDisposableBatterQuery(d);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            DeviceHelper.getInstance().checkBatterInfo(device);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
        if (playerItem.needAudioResume && forcePlayerItem == playerItem) {
            RxJavaUtils.Wait(200, () -> {
                if (forcePlayerItem == playerItem && playerItem.isPlaying) {
                    LogUtil.i("onComplete: auto open track");
                }
            });
        }
        checkDeviceInfo(playerItem);
    }

    /**
     * Always cancels the item's existing preview timer first, so a call with false only cancels.
     * With true it arms a one-shot timer of getPreviewTimeout() seconds (90) that stops the
     * preview and shows the timeout state.
     */
    private void previewTimeout(PlayerItem playerItem, boolean timeout) {
        int tag = playerItem.getTag();
        if (disposablesPreviewTimeout.get(tag) != null && !disposablesPreviewTimeout.get(tag).isDisposed()) {
            disposablesPreviewTimeout.get(tag).dispose();
        }
        if (!timeout) return;
        Observable.timer(getPreviewTimeout(), TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored under the item's current tag, the key the next call reads to
                        // cancel it.
                        disposablesPreviewTimeout.put(playerItem.getTag(), d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtil.i("previewTimeout");
                        previewSwitch(playerItem, false);
                        if (isViewAttached()) {
                            getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_PREVIEW_TIMEOUT);
                        }
                    }
                });
    }

    /**
     * Same dispose-and-clear pattern as releaseBatterPreviewTimeout, for the per-minute battery
     * query.
     */
    private void releaseBatterQuery(PlayerItem playerItem) {
        if (playerItem.getDisposableBatterQuery() != null) {
            if (!playerItem.getDisposableBatterQuery().isDisposed()) {
                playerItem.getDisposableBatterQuery().dispose();
            }
            playerItem.setDisposableBatterQuery(null);
        }
    }

    /**
     * Nulling the player after release lets startPlayRing, stop and stopRing all call this
     * repeatedly without touching a released MediaPlayer.
     */
    private void ringStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * One-shot 20-minute timer; onSubscribe releases the previous one, so batterContinue restarts
     * the full 20 minutes from the moment it is called. When it fires the view gets
     * showBatterTimeout, and batterTimeout stops the preview.
     */
    private void setBatterPreviewTimeout(PlayerItem playerItem) {
        LogUtil.i("setBatterPreviewTimeout: " + playerItem.getTag());
        Observable.timer(20, TimeUnit.MINUTES).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        releaseBatterPreviewTimeout(playerItem);
                        playerItem.setDisposableBatterTimeout(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isViewAttached()) {
                            getV().showBatterTimeout(playerItem);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printStackTrace(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Channel info is shown only for the focused item; updates for other windows are dropped.
     */
    private void showDeviceChannelInfo(PlayerItem playerItem) {
        if (!isViewAttached() || playerItem != forcePlayerItem) {
            return;
        }
        getV().showChannelState(playerItem.getChannel().getChannelNo(), playerItem.getChannel().getDevice());
    }

    /**
     * Pushes the focused item's whole state to the view, or the no-device state when nothing is
     * focused. It dereferences the device, channel and device ability without checks, so a focused
     * item must have all three. setCurrentFocus and previewAllSwitch(true) call it.
     */
    private void showDeviceInfo() {
        if (forcePlayerItem == null) {
            getV().showSelectNoDevice();
        } else {
            Device device = forcePlayerItem.getDevice();
            Channel channel = forcePlayerItem.getChannel();
            DeviceAbility deviceAbility = device.getDeviceAbility();

            getV().showPreviewState(forcePlayerItem.isPlaying);
            getV().showTrackState(forcePlayerItem.isListening);
            getV().showRecordState(forcePlayerItem, forcePlayerItem.isRecording);
            getV().showFpsState(device.getFps());
            getV().showVersionState(device.getUpgradeStatus() == 4);
            getV().showWindowMode(channel.isRationSize() ? 1 : 0);
            getV().showStreamView(forcePlayerItem.getChannel().getPreviewSteam());
            getV().showOrHidePreset(deviceAbility.isSupportPreset());
            getV().showOrHideVsuFunction(device.getDeviceModel() == 3);
            getV().showOrHidePtzReSet(device.getDeviceAbility().isSupportPtzReSet());
            if (deviceAbility.isSupportFishEyes()) {
                getV().showFishEye(forcePlayerItem.getPlayerCore().getFishEyesPlayerType(), forcePlayerItem.getPlayerCore().getFishEyesFixType());
            } else {
                getV().hideFishEye();
            }
            showDeviceChannelInfo(forcePlayerItem);
            int previewStrategy = getM().getPreviewStrategy(forcePlayerItem);
            getV().showPreviewStrategy(previewStrategy);
        }
    }

    /**
     * -125 maps to the protocol message, -27 and 11 to the busy message, and every other code to
     * the generic tip with the code appended, e.g. 7 gives the tip followed by " (7)".
     */
    private void showTalkFail(int result) {
        LogUtil.i("showTalkFail: " + result);
        switch (result) {
            case -125:
                getV().showMessage(R.string.key_preview_talk_protocol_support);
                break;
            case -27:
            case 11:
                getV().showMessage(R.string.key_preview_talk_busy);
                break;
            default:
                getV().showMessage(getString(R.string.key_preview_talk_connect_fail_tip) + " (" + result + ")");
                break;
        }
    }

    /**
     * Acts only for the focused item. When talk opens it shows loading only if the core's talk
     * link is not yet connected; the talk listener in talkDataSend hides it. When talk closes it
     * resets the talk state and isTalkSending.
     */
    private void showTalkStatus(PlayerItem playerItem, boolean isTalk) {
        if (playerItem == forcePlayerItem) {
            if (isTalk) {
                if (playerItem.getPlayerCore() != null && !playerItem.getPlayerCore().isTalkConnected()) {
                    getV().showLoading();
                }
            } else {
                getV().showTalkState(false);
                isTalkSending = false;
                getV().hideLoading();
            }
        }
    }

    /**
     * lockState goes straight to the view: 2 success, 5 busy, 6 for -1, 3 other failures (all from
     * onUnlockRet) and 4 when startUnlock's timeout fires.
     */
    private void showUnlockState(Device device, int lockState) {
        if (!isViewAttached()) {
            return;
        }
        getV().showDirectUnlockState(lockState);
    }

    /**
     * Unlocks over the model's network path with the password stored on the device, used when no
     * preview is running. 0 reports success, -10029 busy, -10028 a wrong password and reopens the
     * prompt in the current mode; other codes fall to the share check.
     */
    private void startDirectUnlock(Device device, int channelNo, int unlockId) {
        getV().showLoading(true);
        getM().deviceUnlock(device.getCid(), channelNo, unlockId, device.getUnlockPassword(), code -> {
            LogUtil.i("unlock ret: " + code);
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            switch (code) {
                case 0:
                    getV().showMessage(R.string.key_unlock_success);
                    break;
                case -10029:
                    getV().showMessage(R.string.key_device_busy_hint);
                    break;
                case -10028:
                    getV().showMessage(R.string.key_sdk_password_error);
                    getV().showEnterPassword(unlockId, currentDirectUnlockMode);
                    break;
                default:
                    // On a shared device, a true result from the "1001" channel permission check
                    // shows the no-period message, and the break inside the if leaves the switch
                    // so showResult is skipped; otherwise the raw code is shown.
                    if (device.isShareDevice()) {
                        SubChannel subChannel = DeviceManager.getSubChannel(device.getCid(), channelNo);
                        boolean checkResult = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, subChannel, "1001");
                        if (checkResult) {
                            getV().showMessage(R.string.sdk_err_share_no_period);
                            break;
                        }
                    }
                    getV().showResult(code);
                    break;
            }
        });
    }

    /**
     * Refuses while a phone call is active, stops any earlier ring, then loops one of two asset
     * sounds. The indoor sound uses the voice-call stream and the other the ring stream, both
     * switching to the music stream when a Bluetooth headset is connected. Failures are only
     * logged.
     */
    private void startPlayRing(boolean isInDoor) {
        if (telephoneStatus) {
            if (isViewAttached()) {
                getV().showMessage(R.string.key_is_phone_calling);
            }
            return;
        }
        ringStop();
        try {
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd;
            if (isInDoor) {
                afd = getV().getActivity().getAssets().openFd("ring/dududu.mp3");
                // MediaPlayer allows the asset descriptor to be closed once setDataSource has
                // returned, so closing it here does not cut playback.
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mMediaPlayer.setAudioStreamType(QvBluetoothHelper.getInstance().isConnectHeadset() ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
            } else {
                afd = getV().getActivity().getAssets().openFd("ring/ring.m4a");
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mMediaPlayer.setAudioStreamType(QvBluetoothHelper.getInstance().isConnectHeadset() ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_RING);
            }
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Sends the unlock through the running preview's player core; the reply comes back through
     * onUnlockRet. The unlock container is cleared before arming, so only the latest attempt's
     * 15-second timeout can fire.
     */
    private void startUnlock(Device device, int unlockNum, String password) {
        LogUtil.i("un: " + unlockNum);
        getV().showLoading();
        getM().unlock(forcePlayerItem, unlockNum, device.getCurrentChannel(), password);

        compositeDisposableUnlock.clear();
        Observable.timer(UNLOCK_TIMEOUT, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposableUnlock.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        showUnlockState(device, 4);
                    }
                });
    }

    /**
     * Moves to the stream getNextSteam chooses, or does nothing when that equals the current one.
     * A stopped item gets needResume 1, so setDevice's next status 5 restarts play on the new
     * stream; callers such as setDevice's -42 branch stop the preview first.
     */
    private void tryToSwitchNextSteam(PlayerItem playerItem) {
        LogUtil.i("tryToSwitchNextSteam: " + playerItem.getTag() + " " + playerItem.getChannel().getChannelNo());
        int nextSteam = getNextSteam(playerItem);
        int currentSteam = playerItem.getChannel().getPreviewSteam();
        if (nextSteam == currentSteam) {
            LogUtil.i("not found new steam type");
            return;
        }

        getM().setSteam(playerItem, nextSteam);
        getV().showStreamView(nextSteam);

        if (!playerItem.isPlaying) {
            playerItem.setNeedResume(1);
        }
    }

    /**
     * Vibrates with an off/on pattern in milliseconds; repeat index 2 means that after the first
     * pass it loops from the third element (100 off, 1000 on) until vibrationStop cancels it. Any
     * earlier vibration is cancelled first.
     */
    private void vibrationStart() {
        vibrationStop();
        mVibrator = (Vibrator) QvBaseApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {100, 1000, 100, 1000}; // 停止 开启 停止 开启
        if (mVibrator != null) {
            AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM).build();
            mVibrator.vibrate(pattern, 2, attributes);
        }
    }

    private void vibrationStop() {
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    /**
     * Code -1 from the model triggers a preset-list query: 32 or more presets shows the limit
     * message, otherwise the -1 is shown as a result. Code 0 shows saved. Every branch hides the
     * loading it showed.
     */
    @Override
    public void addPreset(PlayerItem playerItem, PTZPresetBean presetBean) {
        if (!checkDevice(playerItem)) return;
        getV().showLoading();
        getM().addPreset(playerItem, presetBean, code -> {
            if (!isViewAttached()) {
                return;
            }
            if (code == -1) {
                getM().getPresetList(playerItem, result -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getV().hideLoading();
                    if (!result.retSuccess()) {
                        getV().showResult(result.getCode());
                    } else {
                        List<PTZPresetBean> list = result.getResult();
                        if (list.size() >= 32) {
                            // 预置点数量满
                            getV().showMessage(R.string.key_preset_count_max_hint);
                        } else {
                            getV().showResult(code);
                        }
                    }
                });
            } else if (code == 0) {
                getV().hideLoading();
                getV().showMessage(R.string.key_save_success);
            } else {
                getV().hideLoading();
                getV().showResult(code);
            }
        });
    }

    /**
     * Re-arms the 20-minute battery limit from now, replacing the pending timer.
     */
    @Override
    public void batterContinue(PlayerItem playerItem) {
        setBatterPreviewTimeout(playerItem);
    }

    /**
     * Ends the preview after the battery limit and shows the same timeout state as previewTimeout.
     */
    @Override
    public void batterTimeout(PlayerItem playerItem) {
        previewSwitch(playerItem, false);
        getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_PREVIEW_TIMEOUT);
    }

    /**
     * Only forwarded while the item is in play state 4.
     */
    @Override
    public void callDeviceFunction(PlayerItem playerItem, int function, int arg1, int arg2) {
        if (!checkDevicePreview(playerItem)) return;
        getM().callDeviceFunction(playerItem, function, arg1, arg2);
    }

    /**
     * Acts only on the focused item. It ignores the channel already shown and any request while a
     * direct switch is pending; isDirectSwitch is cleared by onDirectSwitchChannel or by stopping
     * the preview.
     */
    @Override
    public void channelSwitch(SubChannel subChannel) {
        if (!checkDevice(forcePlayerItem)) return;
        PlayerItem playerItem = forcePlayerItem;
        int switchChannel = subChannel.getId();
        int currentChannel = forcePlayerItem.getDevice().getCurrentShowChannel();
        if (currentChannel == switchChannel) {
            return;
        }
        if (!playerItem.getDevice().getDeviceAbility().isSupportMultiChannel() || !subChannel.isEnable()) {
            getV().showMessage(R.string.key_device_channel_not_support);
            return;
        }
        if (playerItem.isDirectSwitch) {
            LogUtil.i("direct switch...");
            return;
        }

        // With play state 4 and call-hold support, the channel is switched in the stream:
        // recording stops, only the show channel is set, and channelNo is committed later by
        // onDirectSwitchChannel or by talkDataSend(false). Otherwise channelNo changes at once,
        // the preview stops, and needResume 2 restarts it after two status-5 callbacks in
        // setDevice.
        boolean isSupportDirectSwitchChannel = checkDevicePreview(playerItem) && playerItem.getDevice().getDeviceAbility().isSupportCallHold();
        if (isSupportDirectSwitchChannel) {
            // 直接切通道，关闭录像
            recordSwitch(playerItem, false);
            playerItem.isDirectSwitch = true;
            playerItem.getChannel().setShowChannelNum(switchChannel);

            getM().directSwitchChannel(playerItem, switchChannel);

            getV().showWindowStatus(playerItem, 4);
        } else {
            // 非直接切通道
            playerItem.getChannel().setChannelNo(switchChannel);
            previewSwitch(playerItem, false);
            playerItem.setNeedResume(2);
        }
        showDeviceChannelInfo(playerItem);
    }

    /**
     * Used after an offline hang-up or a failed direct switch. DeviceHelper.getNextChannel
     * returning null ends the attempt with a log line and no view change.
     */
    @Override
    public void channelSwitchNextChannel(PlayerItem playerItem) {
        if (!checkDevice(playerItem)) {
            return;
        }
        Device device = playerItem.getDevice();
        int currentChannel = device.getCurrentShowChannel();
        SubChannel subChannel = DeviceHelper.getNextChannel(device, currentChannel);
        if (subChannel != null) {
            LogUtil.i("get next channel = " + subChannel.getId());
            channelSwitch(subChannel);
        } else {
            LogUtil.i("not found next channel");
        }
    }

    /**
     * Gate for most actions: the item and its device exist and getPlayState reports 4.
     */
    @Override
    public boolean checkDevicePreview(PlayerItem playerItem) {
        boolean isValid = playerItem != null && playerItem.getDevice() != null && getPlayState(playerItem) == 4;
        if (!isValid) LogUtil.e("checkDevicePreview fail!");
        return isValid;
    }

    /**
     * Only changes a stream still at 0 or 1, never one already at 2 or 3, and skips a checkStream
     * result of 1 or the current value. Recording is stopped first through recordSwitch(), which
     * toggles the focused item.
     */
    @Override
    public void checkNeedChangeStream(PlayerItem playerItem) {
        int currentStream = playerItem.getChannel().getPreviewSteam();
        if (currentStream == 2 || currentStream == 3) {
            return;
        }
        int next = checkStream(playerItem);
        if (next == 1 || next == playerItem.getChannel().getPreviewSteam()) {
            return;
        }

        if (playerItem.isRecording) {
            recordSwitch();
        }
        getM().setSteam(playerItem, next);
    }

    /**
     * Saves the password on the device, then tries one unlock with it. In direct mode, without
     * preview it unlocks over the network and with preview it goes through unlock() and its
     * permission checks. Otherwise it calls deviceUnlock without preview and startUnlock with
     * preview.
     */
    @Override
    public void checkUnlockPassword(String unlockPassword, int unlockNum, boolean isDirectMode) {
        LogUtil.i("checkUnlockPassword");
        currentDirectUnlockMode = isDirectMode;
        Device device = forcePlayerItem.getDevice();
        device.setUnlockPassword(unlockPassword);
        device.update();

        // 有密码之后要先尝试一次开门
        if (isDirectMode) {
            if (!checkDevicePreview(forcePlayerItem)) {
                startDirectUnlock(device, forcePlayerItem.getChannel().getChannelNo(), unlockNum);
            } else {
                unlock(unlockNum, "", true);
            }
        } else {
            if (!checkDevicePreview(forcePlayerItem)) {
                deviceUnlock(device, forcePlayerItem.getChannel().getChannelNo(), unlockNum, unlockPassword);
            } else {
                startUnlock(device, unlockNum, unlockPassword);
            }
        }
    }

    /**
     * Does not clear isTalkSending itself; talkDataSend(false) does that through showTalkStatus.
     */
    @Override
    public void closeXvrTalk() {
        if (!checkDevicePreview(forcePlayerItem)) return;
        getM().xvrTalkSwitchStop(forcePlayerItem);
        if (!isViewAttached()) {
            return;
        }
        getV().showTalkButtonState(false);
    }

    /**
     * On success the view gets back the same list it passed in, to remove those presets.
     */
    @Override
    public void deletePreset(PlayerItem playerItem, List<PTZPresetBean> delete) {
        if (!checkDevice(playerItem)) return;
        getV().showPTZControlLoading(true);
        getM().deletePreset(playerItem, delete, code -> {
            if (!isViewAttached()) {
                return;
            }
            getV().showPTZControlLoading(false);
            if (code != 0) {
                getV().showResult(code);
            } else {
                getV().showPresetDelete(playerItem, delete);
            }
        });
    }

    /**
     * Network unlock with an explicit password: only on code 0 is the password saved. The default
     * branch always reopens the prompt with the focused item's stored unlock number and then
     * applies the same share check as startDirectUnlock. Loading is hidden after every code.
     */
    public void deviceUnlock(Device device, int channelNo, int unlockId, String password) {
        getV().showLoading(false);
        getM().deviceUnlock(device.getCid(), channelNo, unlockId, password, code -> {
            if (!isViewAttached()) {
                return;
            }

            switch (code) {
                case 0:
                    device.setUnlockPassword(password);
                    device.update();
                    getV().showMessage(R.string.key_unlock_success);
                    break;
                case -10029:
                    getV().showMessage(R.string.key_device_busy_hint);
                    break;
                case -10028:
                    getV().showMessage(R.string.key_sdk_password_error);
                    getV().showEnterPassword(unlockId, currentDirectUnlockMode);
                    break;
                default:
                    getV().showEnterPassword(forcePlayerItem.getUnlockNum(), currentDirectUnlockMode);
                    if (device.isShareDevice()) {
                        SubChannel subChannel = DeviceManager.getSubChannel(device.getCid(), channelNo);
                        boolean checkResult = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, subChannel, "1001");
                        if (checkResult) {
                            getV().showMessage(R.string.sdk_err_share_no_period);
                            break;
                        }
                    }
                    getV().showResult(code);
                    break;
            }

            getV().hideLoading();
        });
    }

    /**
     * Channels numbered 100 or more map down by 99, e.g. 100→1 and 105→6; lower numbers pass
     * through unchanged.
     */
    public int getDeviceRealChannel(int channel) {
        if (channel >= 100) {
            return channel - 99;
        } else {
            return channel;
        }
    }

    @Override
    public boolean getIsFirstPreview() {
        return isFirstPreview;
    }

    /**
     * Builds the channel list on an io thread and delivers it on the main thread with the caller's
     * position, so the view can place the choice in that window.
     */
    @Override
    public void getPlayAbleList(int position) {
        Observable.<List<Channel>>create(emitter -> {
            List<Channel> list = new ArrayList<>();
            for (Device device : DeviceList.mList) {
                // Devices that report isLtDevice are left out entirely.
                if (device.isLtDevice()) {
                    continue;
                }

                // 跳过已在播放窗口中的通道
                for (Channel channel : device.getChannelList()) {
                    boolean addChannel = true;
                    for (PlayerItem playerItem : playerItemList) {
                        // Compared by identity, so only the exact Channel objects already in a
                        // window are skipped; an equal but separate Channel object is still
                        // listed.
                        if (playerItem.getChannel() == channel) {
                            addChannel = false;
                            break;
                        }
                    }
                    if (addChannel) {
                        list.add(channel);
                    }
                }
            }
            emitter.onNext(list);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Channel>>() {
                    @Override
                    public void onNext(List<Channel> channels) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().showPlayAbleDevice(channels, position);
                    }
                });
    }

    @Override
    public void getPresetList(PlayerItem playerItem) {
        if (!checkDevice(playerItem)) return;
        getV().showPTZControlLoading(true);
        getM().getPresetList(playerItem, presetList -> {
            if (!isViewAttached()) {
                return;
            }
            getV().showPTZControlLoading(false);
            if (presetList.getCode() == 0) {
                getV().showPresetList(playerItem, presetList.getResult());
            } else {
                getV().showResult(presetList.getCode());
            }
        });
    }

    /**
     * Returns null unless previewing; the photo is requested under the fixed id "tempId".
     */
    @Override
    public File getPresetPhoto(PlayerItem playerItem) {
        if (!checkDevicePreview(playerItem)) {
            return null;
        }
        return getM().getPresetPhoto(playerItem, "tempId");
    }

    /**
     * Seconds used by previewTimeout for its one-shot timer.
     */
    @Override
    public int getPreviewTimeout() {
        return 90;
    }

    /**
     * The item is captured before the request; if focus moves before the reply, the list is
     * dropped. It is not requested at all while talk is sending.
     */
    @Override
    public void getSoundMessageList() {
        PlayerItem playerItem = forcePlayerItem;
        if (!checkDevicePreview(playerItem)) {
            return;
        }
        if (isTalkSending) {
            LogUtil.i("talking...");
            return;
        }
        getM().getSoundMessage(playerItem, getLoadListenerResult(getV(), info -> {
            if (playerItem != forcePlayerItem) {
                return;
            }
            if (info.getFileList().isEmpty()) {
                getV().showMessage(R.string.key_no_record);
            } else {
                getV().showSoundMessageList(info.getFileList());
            }
        }));
    }

    @Override
    public boolean getTalkSendState() {
        return isTalkSending;
    }

    /**
     * Non-XVR devices get no talk options. An XVR channel with a known type uses it directly; type
     * 0 is first queried and stored on the channel, with type 2 marking inner-talk support, so
     * later calls skip the query.
     */
    @Override
    public void getTalkStatus() {
        if (!checkDevicePreview(forcePlayerItem)) {
            getV().showOrHideTalkFunction(false);
        } else {
            PlayerItem playerItem = forcePlayerItem;
            if (!playerItem.getDevice().isXvrDevice()) {
                getV().showTalkInfo(false, false);
            } else if (playerItem.getChannel().getChannelType() != 0) {
                getV().showTalkInfo(playerItem.getChannel().isSupportTalkInner(), playerItem.getChannel().isTalkInner());
            } else {
                getV().showLoading();
                getM().queryChannelType(playerItem, playerItem.getChannel().getChannelNo())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                getV().hideLoading();
                                Channel channel = playerItem.getChannel();
                                channel.setChannelType(integer);
                                channel.setSupportTalkInner(integer == 2);
                                getV().showTalkInfo(channel.isSupportTalkInner(), channel.isTalkInner());
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isViewAttached()) {
                                    getV().hideLoading();
                                }
                                LogUtil.e("queryChannelType", e.toString());
                            }
                        });
            }
        }
    }

    /**
     * Returns 1 when the focused channel uses ratio size, otherwise 0, including when nothing
     * valid is focused.
     */
    @Override
    public int getWindowMode() {
        if (!checkDevice(forcePlayerItem)) return 0;
        Channel channel = forcePlayerItem.getChannel();
        return channel.isRationSize() ? 1 : 0;
    }

    /**
     * Each call arms a separate 30-second auto-refuse timer and stop() clears them all, so
     * answering or refusing before then cancels it. When it fires it runs stop() and closes the
     * screen through showRefuseFinish.
     */
    @Override
    public void initPushData(boolean isTimeOut) {
        if (!isTimeOut && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Observable.timer(30, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableAutoRefuse.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtil.i("auto refuse");
                        PreviewCallPresenter.this.stop();
                        getV().showRefuseFinish();
                    }
                });
    }

    @Override
    public void isFirstPreview(boolean isFirst) {
        this.isFirstPreview = isFirst;
    }

    /**
     * True when any window is playing; the loop always scans the whole list.
     */
    @Override
    public boolean isPlaying() {
        boolean isPlaying = false;
        for (PlayerItem playerItem : playerItemList) {
            if (playerItem.isPlaying) {
                isPlaying = true;
            }
        }
        return isPlaying;
    }

    /**
     * The serial is matched against device cids; nothing is shown when no window has that device
     * or its battery info is not yet available.
     */
    @Override
    public void onBatterInfoChange(String serial) {
        PlayerItem playerItem = findPlayItem(serial);
        if (playerItem == null || !playerItem.getDevice().getBatterInfo().isAvailable()) {
            return;
        }
        getV().showBatterInfo(playerItem, playerItem.getDevice().getBatterInfo().isLowPower());
    }

    /**
     * Clears only the unlock timeout after the base cleanup; the other timers are ended by stop()
     * and previewSwitch(false).
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposableUnlock.clear();
    }

    /**
     * Delivered on the main thread. Only alarm events 20, 39 and 46 for the focused device count:
     * an IoT device is always refused, other devices only while not previewing and still in the
     * first-preview state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(AlarmMessageInfo info) {
        LogUtil.i("onMessageReceive: " + info.toString());
        if (info.getAlarmEvent() != 20 && info.getAlarmEvent() != 39 && info.getAlarmEvent() != 46) {
            return;
        }
        if (forcePlayerItem != null && forcePlayerItem.getDevice().getCid().equals(info.getDevUid())) {
            if (forcePlayerItem.getDevice().isIotDevice()) {
                refuse();
            } else if (!checkDevicePreview(forcePlayerItem) && isFirstPreview) {
                refuse();
            }
        }
    }

    @Override
    public void onNetWorkConnState() {
    }

    /**
     * Opens talk after the record-audio permission is granted and turns listening on, each only if
     * not already on; it requires a focused item with a player core.
     */
    @Override
    public void openInnerCall() {
        LogUtil.i("statue talk:" + forcePlayerItem.getPlayerCore().isTalking() + " listen:" + forcePlayerItem.isListening);
        if (!forcePlayerItem.getPlayerCore().isTalking()) {
            QvPermissionUtils.recordAudio(getV().getActivity(), () -> talkDataSend(true));
        }
        if (!forcePlayerItem.isListening) {
            trackSwitch();
        }
    }

    /**
     * Requires play state 4 on the focused item; the success callback only tells the view to show
     * playback succeeded.
     */
    @Override
    public void playSoundMessage(QvDeviceVoiceInfo.File file) {
        PlayerItem playerItem = forcePlayerItem;
        if (!checkDevicePreview(playerItem)) {
            return;
        }
        getM().playSoundMessage(playerItem, file, getSuccessSimpleLoadListener(getV(), result -> {
            getV().showSoundMessagePlaySuccess();
        }));
    }

    /**
     * With false, every window is paused (keeping needAutoPlay), released in the model and shown
     * as state 2. With true nothing is started; only the focused item's info is refreshed, and
     * previewResume restarts windows.
     */
    @Override
    public void previewAllSwitch(boolean isPlay) {
        LogUtil.i("previewAllSwitch: " + isPlay);
        for (int i = 0; i < playerItemList.size(); i++) {
            PlayerItem playerItem = playerItemList.get(i);
            if (playerItem != null && !isPlay) {
                previewPause(playerItem);
                getM().release(playerItem);
                getV().showWindowStatus(playerItem, 2);
            }
        }
        if (isPlay) {
            showDeviceInfo();
        } else {
            getV().showPreviewState(false);
            getV().showBatterTimeoutCancel();
        }
    }

    /**
     * previewSwitch(false) clears needAutoPlay, so it is saved and put back here; previewResume
     * then knows whether this window should restart.
     */
    @Override
    public void previewPause(PlayerItem playerItem) {
        boolean autoPlay = playerItem.needAutoPlay;
        previewSwitch(playerItem, false);
        playerItem.needAutoPlay = autoPlay;
    }

    /**
     * Restarts only windows whose needAutoPlay survived the last pause.
     */
    @Override
    public void previewResume(PlayerItem playerItem) {
        boolean autoPlay = playerItem.needAutoPlay;
        if (autoPlay) {
            previewSwitch(playerItem, true);
        }
    }

    /**
     * Toggles play against the item's current isPlaying flag.
     */
    @Override
    public void previewSwitch(PlayerItem playerItem) {
        if (!checkDevice(playerItem)) {
            return;
        }
        previewSwitch(playerItem, !playerItem.isPlaying);
    }

    /**
     * Starts or stops one window. Starting checks binding and share permission, then calls the
     * model's play; stopping ends every per-item activity before the model stop. Repeated calls
     * with the current state do nothing.
     */
    @Override
    public void previewSwitch(PlayerItem playerItem, boolean isPlay) {
        if (!checkDevice(playerItem)) {
            return;
        }
        getV().showDefaultBackground(isFirstPreview);
        if (isFirstPreview) {
            return;
        }
        Device device = playerItem.getDevice();
        playerItem.getChannel();
        if (playerItem.isPlaying == isPlay) {
            return;
        }
        LogUtil.i("previewSwitch: position = " + playerItem.getTag() + "  " + isPlay);
        playerItem.isPlaying = isPlay;
        // Clearing isQueryFps makes recordSwitch wait for a fresh onGetFps after each start or
        // stop on devices that can change fps.
        playerItem.isQueryFps = false;

        // 标记需要自动恢复播放
        playerItem.needAutoPlay = isPlay;
        // needAutoPlay follows the requested state here, which is why previewPause and
        // previewResume save it around the stop.
        if (isViewAttached()) {
            getV().showPreviewInfo(playerItem, isPlay ? VideoConst.PLAY_STATE_INFO_SHOW : VideoConst.PLAY_STATE_INFO_HIDE);
            getV().showWindowStatus(playerItem, isPlay ? 3 : 2);
        }
        if (isPlay) {
            LogUtil.i("isBindDevice=" + device.isBindDevice());
            // An unbound device is marked stopped and the bind check runs; its callback calls
            // previewSwitch(true) again, which re-runs every check above.
            if (!device.isBindDevice()) {
                previewSwitch(playerItem, false);
                DeviceHelper.getInstance().checkBindState((BaseActivity) getV().getActivity(), device, () -> previewSwitch(playerItem, true));
                return;
            } else {
                LogUtil.i("allowPreview=" + device.getDevicePermissionInfo().allowPreview());
                // A shared device without preview permission ends in the no-permission state;
                // updateDeviceInfo applies the same permission rule to a running preview.
                if (device.isShareDevice() && !device.getDevicePermissionInfo().allowPreview()) {
                    previewSwitch(playerItem, false);
                    getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_NO_PERMISSION);
                    getV().showWindowStatus(playerItem, 2);
                    return;
                }
            }
            // While a status query is in flight and a resume count is pending, play() is not
            // called. isPlaying is cleared, and the reconnect handling in setDevice (status 5)
            // counts the resume down and starts play.
            if (playerItem.isQueryingStatus && playerItem.getNeedResume() > 0) {
                LogUtil.i("wait device resume");
                playerItem.isPlaying = false;
                return;
            }

            LogUtil.i("start play");
            int ret = getM().play(playerItem);
            LogUtil.i("start play ret: " + ret);
            // Any negative play result stops the window again; -1 also shows the password-error
            // state first.
            if (ret < 0) {
                if (ret == -1) {
                    getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_PASSWORD_ERROR);
                }
                previewSwitch(playerItem, false);
            }
            // setDevice's status 4 decrements thumbnailCount on each callback and saves one
            // thumbnail when it reaches 0, i.e. on the sixth status-4 callback after this start.
            playerItem.isPlayComplete = false;
            playerItem.thumbnailCount = 6; // 保存6张缩略图
        } else {
            // Stop order: battery timers and preview timeout are cancelled, then recording,
            // listening and talk are turned off, and only then does the model stop the stream.
            releaseBatterPreviewTimeout(playerItem);
            releaseBatterQuery(playerItem);

            previewTimeout(playerItem, false);
            recordSwitch(playerItem, false);
            trackSwitch(playerItem, false);
            talkDataSend(playerItem, false);

            playerItem.isDirectSwitch = false;
            if (getM() != null) getM().stop(playerItem);
        }
    }

    /**
     * PTZ commands are only sent while the item is previewing.
     */
    @Override
    public void ptzControl(PlayerItem playerItem, int ptzAction) {
        if (!checkDevicePreview(playerItem)) {
            return;
        }
        getM().ptzControl(playerItem, ptzAction);
    }

    @Override
    public void ptzReSet(Device device, int type) {
        getV().showLoading();
        getM().ptzReSet(device, type, code -> {
            if (!isViewAttached()) {
                return;
            }
            if (code == 0) {
                getV().hideLoading();
                getV().showMessage(R.string.general_setup_succeed);
            } else {
                getV().hideLoading();
                getV().showResult(code);
            }
        });
    }

    /**
     * Stops every window and sets needResume 3, so each restarts on its third status-5 callback in
     * setDevice.
     */
    @Override
    public void rePreview() {
        LogUtil.i("rePreview");
        for (int i = 0; i < playerItemList.size(); i++) {
            PlayerItem playerItem = playerItemList.get(i);
            if (playerItem != null) {
                previewSwitch(playerItem, false);
                playerItem.setNeedResume(3);
            }
        }
    }

    /**
     * Accepting stops ring, vibration and the auto-refuse timer, unregisters from EventBus, and
     * tells the view to accept. Otherwise ring and vibration start only if the user's sound and
     * vibration settings are on.
     */
    @Override
    public void receiveMessage(AlarmMessageInfo alarmMessageInfo, boolean accept) {
        this.alarmMessageInfo = alarmMessageInfo;
        if (accept) {
            stop();
            getV().showAccept();
        } else {
            if (SpUtil.getInstance().getNotificationSound()) {
                ringStart();
            }
            if (SpUtil.getInstance().getVibration()) {
                vibrationStart();
            }
        }
    }

    /**
     * Toggles recording on the focused item, only while it is previewing.
     */
    @Override
    public void recordSwitch() {
        if (!checkDevicePreview(forcePlayerItem)) {
            return;
        }
        recordSwitch(forcePlayerItem, !forcePlayerItem.isRecording);
    }

    /**
     * Starting waits silently for onGetFps on model-1 devices that can change fps, and shows a
     * refusal when the fps value is 2. Stopping clears the flag at once while the model reports
     * the save result later. Repeating the current state does nothing.
     */
    public void recordSwitch(PlayerItem playerItem, boolean isRecord) {
        LogUtil.i("recordSwitch: " + playerItem.getTag() + "  " + isRecord);
        if (!checkDevice(playerItem)) {
            return;
        }
        if (playerItem.isRecording == isRecord) {
            return;
        }
        if (isRecord) {
            // 等待设备fps更新返回
            if (playerItem.getDevice().getDeviceModel() == 1 && playerItem.getDevice().getDeviceAbility().isSupportFpsModify() && !playerItem.isQueryFps) {
                LogUtil.i("wait fps...");
                return;
            }
            if (playerItem.getDevice().getFps() == 2) {
                if (isViewAttached()) {
                    getV().showMessage(R.string.key_record_fail_fps_hint);
                    return;
                }
            }
            if (playerItem.isPlaying) {
                int[] ret = {0};
                getM().recordSwitch(playerItem, true, code -> ret[0] = code);
                // A failed start leaves the item and the screen not recording.
                if (ret[0] != 0) {
                    return;
                }
            }
        } else {
            getM().recordSwitch(playerItem, false, code -> {
                if (code == 0) {
                    if (isViewAttached()) {
                        getV().showRecordView(getString(R.string.key_record_save_hint));
                    }
                } else {
                    if (isViewAttached()) {
                        getV().showRecordView(getString(R.string.key_record_save_failed_hint));
                    }
                }
            });
        }
        playerItem.isRecording = isRecord;

        if (isViewAttached()) {
            getV().showRecordState(playerItem, isRecord);
        }
    }

    /**
     * Ends ringing and the auto-refuse timer and unregisters from EventBus before the view shows
     * the refusal.
     */
    @Override
    public void refuse() {
        stop();
        if (isViewAttached()) {
            getV().showRefuse();
        }
    }

    /**
     * Stops the window before the model releases it, so recording, talk and timers end first.
     */
    @Override
    public void removeDevice(PlayerItem playerItem) {
        previewSwitch(playerItem, false);
        getM().release(playerItem);
    }

    @Override
    public void ringStart() {
        startPlayRing(false);
    }

    /**
     * When focus moves, the old item's listen and talk are turned off and its talk connection is
     * broken. A new non-XVR item builds its talk connection if already playing and enables
     * pre-connect. Re-selecting the same item keeps its connection; null is accepted and shows the
     * no-device state.
     */
    @Override
    public void setCurrentFocus(PlayerItem playerItem) {
        LogUtil.i("setCurrentFocus: " + (playerItem != null ? playerItem.getTag() : "null"));
        boolean breakTalkConnect = true;
        if (forcePlayerItem != null) {
            if (forcePlayerItem != playerItem) {
                trackSwitch(forcePlayerItem, false);
                talkDataSend(forcePlayerItem, false);
                forcePlayerItem.getPlayerCore().setPreConnectTalkConnect(false);
                forcePlayerItem.getPlayerCore().breakTalkConnection();
            } else {
                breakTalkConnect = false;
            }
        }
        forcePlayerItem = playerItem;
        showDeviceInfo();
        if (breakTalkConnect) {
            if (playerItem == null) {
                return;
            }
            if (playerItem.getDevice() == null) {
                return;
            }
            if (!playerItem.getDevice().isXvrDevice()) {
                if (getPlayState(playerItem) == 4) {
                    playerItem.getPlayerCore().buildTalkConnection();
                }
                playerItem.getPlayerCore().setPreConnectTalkConnect(!playerItem.getDevice().isXvrDevice());
            }

            if (getPlayState(playerItem) == 4 && playerItem.needAudioResume) {
                RxJavaUtils.Wait(200, () -> {
                    if (forcePlayerItem == playerItem && playerItem.isPlaying) {
                        LogUtil.i("set current focus: auto open track");
                    }
                });
            }
        }

    }

    @Override
    public void setDevice(PlayerItem playerItem) {
        LogUtil.i("createView:" + playerItem.getDevice().getCid());
        Device device = playerItem.getDevice();
        // Stream 0 marks the stream as not yet chosen, so the connect-type callback below picks
        // one on connection.
        playerItem.getChannel().setPreviewSteam(0);
        getV().showNetworkTip();
        // The model takes six callbacks in order: play status, talk error, two connection-change
        // callbacks and connect type. Each reaction below works on this item captured by the
        // lambdas.
        getM().setDevice(playerItem, code -> {
                    if (getV() == null) {
                        return;
                    }
                    // Every nonzero status is first shown raw as preview info; several cases then
                    // replace it with a specific state.
                    if (code != 0) {
                        getV().showPreviewInfo(playerItem, code);
                    }
                    switch (code) {
                        case 0: // 初始状态
                            getV().showWindowStatus(playerItem, playerItem.isPlaying ? 3 : 2);
                            break;
                        case 2: // 正在请求码流
                        case 19: // 网络状态好
                            getV().showWindowStatus(playerItem, 3);
                            break;
                        case 3: // 播放暂停
                            previewPause(playerItem);
                            getV().showWindowStatus(playerItem, 1);
                            break;
                        case -37: // talk存在
                            previewPause(playerItem);
                            getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_CAMERA_CLOSE);
                            break;
                        case 4: // 正在播放
                            getV().showWindowStatus(playerItem, 0);
                            // The decrement only happens while the count is positive, so after the
                            // sixth status 4 no further thumbnails are saved until previewSwitch
                            // resets it.
                            if (playerItem.thumbnailCount > 0 && --playerItem.thumbnailCount == 0) {
                                getM().saveThumbnail(playerItem);
                            }
                            // An unbound device is stopped even while its stream is playing.
                            if (!playerItem.getDevice().isBindDevice()) {
                                previewSwitch(playerItem, false);
                            }
                            if (!playerItem.isPlayComplete) {
                                playerItem.isPlayComplete = true;
                                onPlayComplete(playerItem);
                            }
                            break;
                        case 5: // 断线重连
                            // A positive resume count is decremented once per status 5, and play
                            // restarts only when it reaches 0; e.g. needResume 2 from
                            // channelSwitch restarts on the second status 5. With nothing pending
                            // the window shows stopped.
                            int resume = playerItem.getNeedResume();
                            if (resume > 0) {
                                getV().showWindowStatus(playerItem, 3);
                                playerItem.setNeedResume(resume - 1);
                                if (playerItem.getNeedResume() == 0) {
                                    previewSwitch(playerItem, true);
                                }
                            } else {
                                getV().showWindowStatus(playerItem, 2);
                            }
                            break;
                        case -42: // 码流切换
                            // The window is stopped first, so tryToSwitchNextSteam sees isPlaying
                            // false and sets needResume 1 for the restart on the new stream.
                            previewSwitch(playerItem, false);
                            tryToSwitchNextSteam(playerItem);
                            break;
                        case -27:
                            previewSwitch(playerItem, false);
                            getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_CHANNEL_BUSY);
                            break;
                        case -10044:
                            previewSwitch(playerItem, false);
                            getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_DEVICE_LOW_POWER);
                            break;
                        case -10029:
                            previewSwitch(playerItem, false);
                            getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_DEVICE_BUSY);
                            break;
                        case -46:
                            previewSwitch(playerItem, false);
                            getV().showPreviewInfo(playerItem, 108);
                            break;
                        default: // 其他错误
                            // Any other code stops the window and shows the offline state when the
                            // device is not shown as online, else the raw code.
                            previewSwitch(playerItem, false);
                            if (!playerItem.getDevice().isShowOnline()) {
                                getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_DEVICE_OFFLINE);
                            } else {
                                getV().showPreviewInfo(playerItem, code);
                            }
                            break;
                    }
                }, talkErr -> {
                    // Talk status codes -1, 0, 2 and 4 are ignored; any other code shows a failure
                    // only while talk is sending and the view is attached, then always closes talk
                    // for this item.
                    if (talkErr == -1 || talkErr == 0 || talkErr == 2 || talkErr == 4) {
                        return;
                    }
                    LogUtil.e("talk status error: " + talkErr);
                    if (isTalkSending && isViewAttached()) {
                        showTalkFail(talkErr);
                    }
                    talkDataSend(playerItem, false);
                }, () -> {
                    // This change callback pauses any auto-playing window and sets one pending
                    // resume, so the next status 5 restarts it.
                    LogUtil.i("on change: " + playerItem.getTag());
                    if (playerItem.needAutoPlay) {
                        previewPause(playerItem);
                        playerItem.setNeedResume(1);
                    }
                }, () -> {
                    // Unlike the previous callback, this one leaves a direct-connect window
                    // playing and pauses only other connection types.
                    LogUtil.i("on change: " + playerItem.getTag() + " is direct connect: " + playerItem.getPlayerCore().isDirectConnectType());
                    if (playerItem.needAutoPlay) {
                        if (!playerItem.getPlayerCore().isDirectConnectType()) {
                            previewPause(playerItem);
                            playerItem.setNeedResume(1);
                        }
                    }
                },
                connectType -> {
                    // Returns the stream the model should use or null for no change. With more
                    // than one window it only adjusts streams other than 2 and 3, using
                    // checkStream and skipping 1 or the current value. With one window it only
                    // fills in a stream still at 0.
                    LogUtil.i("connect type: " + connectType);
                    // 区分连接类型调整码流
                    if (isViewAttached() && getV().getWindowNum() > 1) { // getWindowNum() > 1  多窗口
                        int previewSteam = playerItem.getChannel().getPreviewSteam();
                        if (previewSteam != 2 && previewSteam != 3) {
                            int recommendSteam = checkStream(playerItem);
                            if (recommendSteam == 1 || recommendSteam == playerItem.getChannel().getPreviewSteam()) {
                                // 第一个或者相同的码流类型不需要调整码流
                                return null;
                            } else {
                                playerItem.getChannel().setPreviewSteam(recommendSteam);
                                RxJavaUtils.Wait(0, () -> {
                                    if (isViewAttached()) {
                                        getV().showStreamView(recommendSteam);
                                    }
                                });
                                return recommendSteam;
                            }
                        }
                    } else {
                        if (playerItem.getChannel().getPreviewSteam() > 0) {
                            return null;
                        }
                        int steam = 1;
                        QvChannelAbility ability = playerItem.getChannel().getChannelAbility();
                        if (ability == null) {
                            // && binds tighter than ||, so this reads (device ability present and
                            // fps modify supported) or connectType ≠ 3: stream 2 when either
                            // holds, else 1. Example: connectType 3 on a device without fps modify
                            // gives 1.
                            steam = playerItem.getDevice() != null && playerItem.getDevice().getDeviceAbility() != null
                                    && playerItem.getDevice().getDeviceAbility().isSupportFpsModify() || connectType != 3 ? 2 : 1;
                        } else {
                            // With ability data, connectType 3 prefers stream 1, then 2, then 3;
                            // other types prefer 2, then 3, then 1. Example: connectType 3 and
                            // only index 1 supported gives 2.
                            if (connectType != 3) {
                                if (ability.getSupportStatus(1)) {
                                    steam = 2;
                                } else if (ability.getSupportStatus(2)) {
                                    steam = 3;
                                } else {
                                    steam = 1;
                                }
                            } else {
                                if (ability.getSupportStatus(0)) {
                                    steam = 1;
                                } else if (ability.getSupportStatus(1)) {
                                    steam = 2;
                                } else {
                                    steam = 3;
                                }
                            }
                        }
                        // The choice is stored before returning, so the > 0 check above skips
                        // later connect-type callbacks; the view update is deferred through
                        // RxJavaUtils.Wait with 0 delay.
                        playerItem.getChannel().setPreviewSteam(steam);
                        int selected = steam;
                        RxJavaUtils.Wait(0, () -> {
                            if (isViewAttached()) {
                                getV().showStreamView(selected);
                            }
                        });
                        return steam;
                    }
                    return null;
                });
        // 播放时建立回调 定制当前设备的回调
        getM().setDeviceCallback(playerItem, new QvPlayerCore.DeviceCallBackImp() {
            @Override
            public void onDeviceHangUp(int code) {
                LogUtil.i("onDeviceHangUp: " + code);
                previewSwitch(playerItem, false);
                stop();
                if (!isViewAttached()) return;
                getV().showMessage(R.string.key_device_interrupt);
                getV().showRefuseFinish();
                switch (code) {
                    case QvPlayerCore.HANG_UP_TYPE_ACTIVE_DISCONNECT:
                        getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_HANG_UP);
                        break;
                    case QvPlayerCore.HANG_UP_TYPE_CHANNEL_BUSY:
                        getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_CHANNEL_BUSY);
                        break;
                    case QvPlayerCore.HANG_UP_TYPE_CHANNEL_OFFLINE:
                        channelSwitchNextChannel(playerItem);
                        break;
                    case QvPlayerCore.HANG_UP_TYPE_CONNECT_NUM_MAX:
                        getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_CONNECT_NUM_MAX);
                        break;
                    case QvPlayerCore.HANG_UP_TYPE_STEAM_NOT_SUPPORT:
                    case QvPlayerCore.HANG_UP_TYPE_VIDEO_ENCODE_OFF:
                        tryToSwitchNextSteam(playerItem);
                        break;
                    case QvPlayerCore.HANG_UP_TYPE_PREVIEW_TIMEOUT:
                        getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_PREVIEW_TIMEOUT);
                        break;
                    case 8:
                        getV().showPreviewInfo(playerItem, 108);
                        break;
                    default:
                }
            }

            @Override
            public void onDirectSwitchChannel(boolean isSuccess, int failChannel, int arg, boolean keepTalk) {
                super.onDirectSwitchChannel(isSuccess, failChannel, arg, keepTalk);
                playerItem.isDirectSwitch = false;
                Channel channel = playerItem.getChannel();
                if (isSuccess) {
                    LogUtil.i("direct switch success, keep talk: " + keepTalk);
                    if (!keepTalk) {
                        talkDataSend(playerItem, false);
                        channel.setChannelNo(channel.getShowChannelNum());
                        playerItem.getPlayerCore().setChannelNo(channel.getChannelNo());
                        showDeviceChannelInfo(playerItem);
                    }
                } else {
                    switch (arg) {
                        case 0:
                        case 2:
                            channelSwitchNextChannel(playerItem);
                            break;
                        case 1:
                            previewSwitch(playerItem, false);
                            getV().showPreviewInfo(playerItem, VideoConst.PLAY_STATE_CHANNEL_BUSY);
                            break;
                        default:
                            previewSwitch(playerItem, false);
                            break;
                    }
                }
                getV().showWindowStatus(playerItem, 5);
            }

            // Replaces and saves the device's attachment info, then refreshes channel info for the
            // view.
            @Override
            public void onGetAttachmentInfo(QvDeviceAttachmentInfo data) {
                if (!isViewAttached()) {
                    return;
                }
                LogUtil.i("update device channels info: " + data.toString());
                device.setDeviceAttachmentInfo(new DeviceAttachmentInfo(data));
                device.getDeviceAttachmentInfo().save();
                showDeviceChannelInfo(playerItem);
            }

            // The ability is persisted only when its string form is new or differs from the stored
            // one, avoiding a database update on every report.
            @Override
            public void onGetChannelAbility(QvChannelAbility ability) {
                Channel channel = playerItem.getChannel();
                String tmp = ability.getStringData();
                if (TextUtils.isEmpty(channel.getAbility()) || !channel.getAbility().equals(tmp)) {
                    LogUtil.i("update channel ability: " + channel.getChanName() + " : " + tmp);
                    channel.setAbility(tmp);
                    channel.setChannelAbility(ability);
                    channel.update();
                }
            }

            // Cached under "cid:channel" in DeviceManager's shared map.
            @Override
            public void onGetDevicePtzEnableState(int channel, List<Integer> list) {
                String key = playerItem.getDevice().getCid() + ":" + channel;
                DeviceManager.getInstance().getDeviceEnablePtzStateMap().put(key, list);
            }

            // A changed fps stops recording on this item; isQueryFps set here lets recordSwitch's
            // wait gate pass on the next start.
            @Override
            public void onGetFps(int fps) {
                if (device.getFps() != fps) {
                    recordSwitch(playerItem, false);
                }
                playerItem.getDevice().setFps(fps);
                playerItem.isQueryFps = true;
                if (!isViewAttached()) {
                    return;
                }
                if (playerItem.equals(forcePlayerItem)) {
                    getV().showFpsState(fps);
                }
            }

            // osd 0 hides the item's OSD; other values change nothing here.
            @Override
            public void onGetNotNeedOSd(int osd) {
                super.onGetNotNeedOSd(osd);
                if (osd == 0) {
                    getV().hideOSD(playerItem);
                }
            }

            // The OSD info is stored on the item in every case, but OSD type 1 is not shown.
            @Override
            public void onGetOsdInfo(QvDeviceOsdInfo osdInfo) {
                if (!isViewAttached()) {
                    return;
                }
                playerItem.setDeviceOsdInfo(osdInfo);
                if (osdInfo.getDeviceType() == 1) {
                    return;
                }
                getV().showOsdInfo(playerItem, osdInfo);
            }

            @Override
            public void onGetOsdTimestamp(long timestamp) {
                if (!isViewAttached()) {
                    return;
                }
                getV().showOsdTime(playerItem, timestamp);
            }

            @Override
            public void onGetVersion(int version) {
            }

            // Clears the unlock timeout, then maps the code to a lock state: 0→2, -10029→5, -1→6
            // and others→3; both failure states reopen the password prompt.
            @Override
            public void onUnlockRet(int code) {
                if (!isViewAttached()) {
                    return;
                }
                compositeDisposableUnlock.clear();
                switch (code) {
                    case 0:
                        showUnlockState(device, 2);
                        break;
                    case -10029:
                        showUnlockState(device, 5);
                        break;
                    case -1:
                        showUnlockState(device, 6);
                        getV().showEnterPassword(forcePlayerItem.getUnlockNum(), currentDirectUnlockMode);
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

    @Override
    public void setFishEyeFixType(PlayerItem playerItem, int fixType) {
        getM().setFishEyeFixType(playerItem, fixType);
    }

    @Override
    public void setFishEyesPlayerType(PlayerItem playerItem, EapilSingleFishPlayerType playerType) {
        getM().setFishEyesPlayerType(playerItem, playerType);
    }

    /**
     * Requires play state 4 and fps-modify support on the focused device; the result returns
     * through onGetFps.
     */
    @Override
    public void setFps(int fps) {
        LogUtil.i("setFps: " + fps);
        if (!checkDevicePreview(forcePlayerItem)) return;
        if (!forcePlayerItem.getDevice().getDeviceAbility().isSupportFpsModify()) {
            if (isViewAttached()) {
                getV().showMessage(R.string.key_device_feature_not_support);
            }
            return;
        }
        getM().setFps(forcePlayerItem, fps);
    }

    /**
     * Only errors are reported; success just hides the PTZ loading.
     */
    @Override
    public void setPreset(PlayerItem playerItem, PTZPresetBean presetBean) {
        if (!checkDevicePreview(playerItem)) return;
        getV().showPTZControlLoading(true);
        getM().setPreset(playerItem, presetBean, code -> {
            if (!isViewAttached()) {
                return;
            }
            getV().showPTZControlLoading(false);
            if (code != 0) {
                getV().showResult(code);
            }
        });
    }

    /**
     * The count returned by the model is ignored; errors go to CustomObserver's default handling.
     */
    @Override
    public void setReadAllMessage(int event, List<AlarmSetRecordStateReqContent.Record> records) {
        getM().readAllAlarmMsg(event, records).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer result) {

                    }

                    @Override
                    public void onCustomError(Throwable error) {
                        super.onCustomError(error);
                    }
                });
    }

    /**
     * Stores the inner-talk mode; if talk is sending, XVR talk is closed and reopened so the new
     * mode applies now.
     */
    @Override
    public void setTalkInner(boolean isTalkInner) {
        LogUtil.i("setTalkInner: " + isTalkInner);
        if (!checkDevicePreview(forcePlayerItem)) return;
        forcePlayerItem.getChannel().setTalkInner(isTalkInner);
        if (getTalkSendState()) {
            closeXvrTalk();
            openXvrTalk(forcePlayerItem);
        }
    }

    /**
     * A starting call turns off listening and talk on the focused item; the end of a call restores
     * neither.
     */
    @Override
    public void setTelephoneStatus(boolean isTelephone) {
        this.telephoneStatus = isTelephone;
        if (isTelephone) {
            trackSwitch(forcePlayerItem, false);
            talkDataSend(false);
        }
    }

    /**
     * The view is refreshed from the channel's ratio flag after the model applies the mode.
     */
    @Override
    public void setWindowMode(int windowMode) {
        if (!checkDevicePreview(forcePlayerItem)) {
            return;
        }
        getM().setWindowMode(forcePlayerItem, windowMode);
        getV().showWindowMode(forcePlayerItem.getChannel().isRationSize() ? 1 : 0);
    }

    /**
     * Persists the scale string on the device only.
     */
    @Override
    public void setWindowScale(PlayerItem playerItem, String scale) {
        LogUtil.i("setWindowScale: " + scale);
        if (!checkDevice(playerItem)) {
            return;
        }
        Device device = playerItem.getDevice();
        device.setScreenInfo(scale);
        device.update();
    }

    /**
     * Requires play state 4 on the focused item; the view is told after the model call.
     */
    @Override
    public void snapshot() {
        LogUtil.i("snapshot");
        if (!checkDevicePreview(forcePlayerItem)) return;
        getM().snapshot(forcePlayerItem);
        if (isViewAttached()) {
            getV().showSnapShotView();
        }
    }

    /**
     * Recording is stopped first through recordSwitch(), which acts on the focused item.
     */
    @Override
    public void steamSwitch(PlayerItem playerItem) {
        if (!checkDevicePreview(playerItem)) {
            return;
        }
        if (playerItem.isRecording) {
            recordSwitch();
        }
        tryToSwitchNextSteam(playerItem);
    }

    /**
     * Unlike steamSwitch it has no play-state check; a stopped item gets one pending resume.
     */
    @Override
    public void steamSwitchNew(PlayerItem playerItem, int stream) {
        getM().setSteam(playerItem, stream);
        getV().showStreamNewView(stream);

        if (!playerItem.isPlaying) {
            playerItem.setNeedResume(1);
        }
    }

    /**
     * Ends alarm handling only: EventBus, auto-refuse timers, ring and vibration. Preview windows
     * keep running.
     */
    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
        disposableAutoRefuse.clear();
        ringStop();
        vibrationStop();
    }

    @Override
    public void stopRing() {
        ringStop();
        vibrationStop();
    }

    /**
     * -1 means no strategy and leaves it alone; 0 becomes 5 and any other value becomes 0, e.g.
     * 5→0 and 3→0.
     */
    @Override
    public void switchPreviewStrategy(PlayerItem playerItem) {
        if (!checkDevicePreview(playerItem)) return;
        int checkStrategy = getM().getPreviewStrategy(playerItem);
        if (checkStrategy == -1) {
            LogUtil.i("current previewStrategy is null");
            return;
        }
        int newStrategy = checkStrategy == 0 ? 5 : 0;
        getM().setPreviewStrategy(playerItem, newStrategy);
        getV().showPreviewStrategy(newStrategy);
    }

    @Override
    public void switchSmartLightStatus(int index) {
        if (!checkDevicePreview(forcePlayerItem)) return;
        DeviceAttachmentInfo deviceAttachmentInfo = forcePlayerItem.getDevice().getUseDeviceAttachmentInfo();
        SubChannel subChannel = null;
        if (deviceAttachmentInfo != null) {
            subChannel = deviceAttachmentInfo.getChannel(forcePlayerItem.getChannel().getChannelNo());
        }
        if (subChannel == null) {
            LogUtil.i("sub channel is null");
            return;
        }
        // index is 1-based since get(index - 1) is used; with two lights, index 2 picks the second
        // and index 3 is rejected.
        if (subChannel.getSubSmartLightList() == null || subChannel.getSubSmartLightList().size() < index) {
            LogUtil.i("sub smart light data error");
            return;
        }
        getV().showLoading();
        getM().setSmartLightStatus(forcePlayerItem, (SubDevice) subChannel.getSubSmartLightList().get(index - 1), true, getSuccessSimpleLoadListener(code -> {
            getV().showControlLightSuccess(true);
        }));
    }

    /**
     * The phone-call check only blocks opening talk; closing is always allowed. The button state
     * changes before the talk result arrives.
     */
    @Override
    public void talkDataSend(boolean isTalk) {
        if (!checkDevicePreview(forcePlayerItem)) {
            return;
        }
        if (telephoneStatus && isTalk) {
            LogUtil.i("手机正在通话中，不能打开对讲");
            if (isViewAttached()) {
                getV().showMessage(R.string.key_is_phone_calling);
            }
            return;
        }
        if (isViewAttached()) {
            getV().showTalkButtonState(isTalk);
        }
        talkDataSend(forcePlayerItem, isTalk);
    }

    /**
     * With talk mode 0, listening is off during talk and turned back on afterwards only if
     * needAudioResume is set and the item is playing. XVR devices go through openXvrTalk and
     * closeXvrTalk; others use the model with the listener below.
     */
    public void talkDataSend(PlayerItem playerItem, boolean isTalk) {
        LogUtil.i("talkDataSend: " + playerItem.getTag() + "  " + isTalk);
        if (!checkDevice(playerItem)) {
            return;
        }
        SimpleLoadListener simpleLoadListener = null;
        if (isTalk) {
            simpleLoadListener = code -> {
                // A failed start calls this method with false, which closes talk and clears
                // isTalkSending through showTalkStatus.
                boolean isSuccess = code == 0;
                isTalkSending = isSuccess;
                if (!isSuccess) {
                    talkDataSend(playerItem, false);
                }
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                getV().showTalkState(isSuccess);
                if (!isSuccess) {
                    showTalkFail(code);
                }
            };
        }

        int talkMode = playerItem.getDevice().getTalkMode();
        boolean isXvrDevice = playerItem.getDevice().isXvrDevice();

        if (isTalk) {
            if (talkMode == 0) {
                trackSwitch(playerItem, false);
            }
            if (isXvrDevice) {
                openXvrTalk(playerItem);
            } else {
                getM().talkStart(playerItem, simpleLoadListener);
            }
        } else {
            if (talkMode == 0) {
                boolean shouldAuto = playerItem.needAudioResume && playerItem.isPlaying;
                if (shouldAuto) {
                    trackSwitch(playerItem, true);
                }
            }
            if (isXvrDevice) {
                closeXvrTalk();
            } else {
                getM().talkStop(playerItem);
            }
            Channel channel = playerItem.getChannel();
            // A show channel left pending by a direct switch with keepTalk is committed here when
            // talk closes.
            if (channel.getChannelNo() != channel.getShowChannelNum()) {
                LogUtil.i("update channel, current: " + channel.getChannelNo() + " ,target: " + channel.getShowChannelNum());
                channel.setChannelNo(channel.getShowChannelNum());
                showDeviceChannelInfo(playerItem);
            }
        }
        showTalkStatus(playerItem, isTalk);
    }

    /**
     * Blocked during a phone call and, unless talk mode is 1, while talk is sending. The new state
     * is saved as needAudioResume and on the channel, so it is restored after talk or a restart.
     */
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
        PlayerItem tmp = forcePlayerItem;
        if (tmp.getDevice().getTalkMode() != 1 && isTalkSending) {
            return;
        }
        boolean isListening = !tmp.isListening;
        forcePlayerItem.needAudioResume = isListening;
        forcePlayerItem.getChannel().setOpenTrack(isListening);
        forcePlayerItem.getChannel().update();
        trackSwitch(tmp, isListening);
    }

    /**
     * Repeating the current state does nothing. Turning listening off is allowed during a phone
     * call; only turning it on is refused.
     */
    public void trackSwitch(PlayerItem playerItem, boolean isListening) {
        if (!checkDevice(playerItem)) {
            return;
        }
        if (telephoneStatus && isListening) {
            LogUtil.i("手机正在通话中，不能打开监听");
            return;
        }
        if (playerItem.isListening == isListening) {
            return;
        }
        playerItem.isListening = isListening;
        LogUtil.i("trackSwitch: " + playerItem.getTag() + "  " + isListening);
        getM().voiceSwitch(playerItem, isListening);

        if (isViewAttached() && playerItem.equals(forcePlayerItem)) {
            getV().showTrackState(playerItem.isListening);
        }
    }

    /**
     * Checks unlock ability, unlock permission and, for shared devices, the "1001" period. Direct
     * mode needs a stored password or opens the prompt. Without preview it unlocks over the
     * network; with preview it records the unlock number and sends through the player. Other modes
     * always open the prompt, and checkUnlockPassword continues.
     */
    @Override
    public void unlock(int unlockNum, String password, boolean isDirectMode) {
        Device device = forcePlayerItem.getDevice();
        if (!device.getDeviceAbility().isSupportUnlock()) {
            getV().showMessage(R.string.key_device_feature_not_support);
            return;
        }
        if (!device.getDevicePermissionInfo().allowUnlock()) {
            getV().showMessage(R.string.key_download_nopermission);
            return;
        }
        if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "1001")) {
            getV().showMessage(R.string.sdk_err_share_no_period);
            return;
        }
        currentDirectUnlockMode = isDirectMode;
        if (isDirectMode) {
            String unlockPassword = device.getUnlockPassword();
            if (TextUtils.isEmpty(unlockPassword)) {
                getV().showEnterPassword(unlockNum, true);
                return;
            }
            if (!checkDevicePreview(forcePlayerItem)) {
                startDirectUnlock(device, forcePlayerItem.getChannel().getChannelNo(), unlockNum);
                return;
            }
            getV().showLoading();
            forcePlayerItem.setUnlockNum(unlockNum);
            startUnlock(device, unlockNum, unlockPassword);
        } else {
            getV().showEnterPassword(unlockNum, false);
        }
    }

    /**
     * Stops the preview when the device no longer allows it and, for the focused item, shows
     * unlock only if supported and permitted.
     */
    @Override
    public void updateDeviceInfo(PlayerItem playerItem) {
        if (!checkDevice(playerItem)) {
            return;
        }
        LogUtil.i("updateDeviceInfo: " + playerItem.getTag() + " : " + playerItem.getDevice().getCid());
        Device device = playerItem.getDevice();
        if (!device.getDevicePermissionInfo().allowPreview()) {
            previewSwitch(playerItem, false);
        }
        if (!isViewAttached()) {
            return;
        }
        if (playerItem == forcePlayerItem) {
            getV().showOrHideUnlock(device.getDeviceAbility().isSupportUnlock() && device.getDevicePermissionInfo().allowUnlock());
        }
    }

    /**
     * The view is told only when the model returns a photo file for that preset id.
     */
    @Override
    public void updatePresetThumbnail(PlayerItem playerItem, PTZPresetBean presetBean) {
        if (!checkDevicePreview(playerItem)) {
            return;
        }
        if (getM().getPresetPhoto(playerItem, presetBean.getPresetId()) != null) {
            getV().showPresetDataChange();
        }
    }

}
