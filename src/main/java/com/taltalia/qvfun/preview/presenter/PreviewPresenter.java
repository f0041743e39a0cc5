/*
 * Runs a multi-window live preview screen. It turns view requests into model calls on PlayerItem
 * windows and pushes the resulting state back to the view. forcePlayerItem is the focused window
 * that talk, listening, recording, unlock and most toolbar actions act on; playerItemList holds
 * every window for bulk stop, resume marking and lookup by device cid. setDevice wires each
 * window's connection result, talk status, change and stream-choice callbacks plus a device
 * callback, and most preview state then flows through previewSwitch, whose stop branch also tears
 * down recording, listening, talk and timers. Per-item flags such as isPlaying, needAutoPlay and
 * the needResume countdown let a window restart itself once the model reports later connection
 * results.
 */
package com.taltalia.qvfun.preview.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.base.BaseActivity;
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
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.contract.PreviewContract;
import com.taltalia.qvfun.preview.model.PreviewModel;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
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

public class PreviewPresenter extends QvBasePresenter<PreviewContract.Model, PreviewContract.View> implements PreviewContract.Presenter {

    /**
     * Seconds that startUnlock waits after sending an unlock before it shows unlock state 4;
     * onUnlockRet clears this timer when the device answers first.
     */
    private static final int UNLOCK_TIMEOUT = 15;

    /**
     * True while talk audio is being sent. It is set from talk start results and cleared by
     * showTalkStatus when talk stops on the focused window. It blocks the listening toggle in talk
     * modes other than 1 and blocks sound message queries.
     */
    private boolean isTalkSending = false;
    /**
     * Mirrors the phone call state given through setTelephoneStatus; while it is true, requests to
     * turn listening or talk on are refused.
     */
    private boolean telephoneStatus;

    /**
     * The focused window, which may be null; the checkDevice and checkDevicePreview gates guard
     * each use.
     */
    private PlayerItem forcePlayerItem;
    /**
     * Every window of the screen, stored by reference from the constructor, so changes the caller
     * makes to the list are seen here.
     */
    private List<PlayerItem> playerItemList;
    /** The screen's activity, given by the screen when it makes the presenter. */
    private Context mContext;

    /**
     * Holds the pending unlock timeout. It is cleared before each new unlock, when the device
     * replies and on destroy, so at most one timeout is pending.
     */
    private CompositeDisposable compositeDisposableUnlock = new CompositeDisposable();
    /**
     * Preview timeout subscriptions keyed by window tag, so re-arming a window's timer can dispose
     * the previous one first.
     */
    private Map<Integer, Disposable> disposablesPreviewTimeout = new HashMap<>();

    /**
     * Mode of the latest unlock request. It picks between the direct and normal unlock state views
     * and decides whether a failed reply prompts for the password again.
     */
    private boolean currentDirectUnlockMode;

    //--------------------------------------------PreviewContract.Presenter--------------------------------------------

    @Override
    public void channelSwitch(SubChannel subChannel) {
        // Works only on the focused window. Picking the channel that is already shown does
        // nothing.
        if (!checkDevice(forcePlayerItem)) return;
        PlayerItem item = forcePlayerItem;
        int selectChannel = subChannel.getId();
        int currentChannel = item.getDevice().getCurrentShowChannel();
        if (currentChannel == selectChannel) return;    //相同通道号则不切换
        // A switch needs the multi-channel ability and an enabled sub channel; otherwise the view
        // shows a not-supported message.
        if (item.getDevice().getDeviceAbility().isSupportMultiChannel() && subChannel.isEnable()) {
            // While a direct switch is in flight, further requests are dropped until
            // onDirectSwitchChannel or a preview stop clears isDirectSwitch.
            if (item.isDirectSwitch) {
                LogUtil.i("direct switch...");
                return;
            }
            //如果支持直接切换通道
            if (checkDevicePreview(item) && item.getDevice().getDeviceAbility().isSupportCallHold()) {
                // A direct switch keeps the stream up. Recording stops, and only the show channel
                // number takes the target. channelNo follows later, either in
                // onDirectSwitchChannel or when talk stops in talkDataSend, so a kept talk session
                // stays on the old number meanwhile.
                recordSwitch(item, false);
                item.isDirectSwitch = true;
                item.getChannel().setShowChannelNum(selectChannel);
                getM().directSwitchChannel(item, selectChannel);
                getV().showWindowStatus(item, 4);
            } else {
                // Without direct switch support, the channel number changes and preview stops.
                // needResume 2 makes setDevice restart preview on the second connection result 5:
                // the first 5 counts down 2 to 1, the second counts 1 to 0 and plays.
                item.getChannel().setChannelNo(selectChannel);
                previewSwitch(item, false);
                item.setNeedResume(2);
            }
            showDeviceChannelInfo(item);
        } else {
            getV().showMessage(R.string.key_device_channel_not_support);
        }
    }

    @Override
    public void channelSwitchNextChannel(PlayerItem item) {
        if (!checkDevice(item)) return;
        Device device = item.getDevice();
        int currentShowChannel = device.getCurrentShowChannel();
        // DeviceHelper picks the channel after the shown one. channelSwitch then runs its usual
        // checks on forcePlayerItem rather than on item, so the switch lands on the focused
        // window.
        SubChannel nextChannel = DeviceHelper.getNextChannel(device, currentShowChannel);

        if (nextChannel != null) {
            int nextChannelId = nextChannel.getId();
            LogUtil.i("get next channel = " + nextChannelId);
            channelSwitch(nextChannel);
        } else {
            LogUtil.i("not found next channel");
        }
    }


    @Override
    public void checkUnlockPassword(String password, int unlockNum) {
        LogUtil.i("checkUnlockPassword");
        // The entered password is saved on the focused device before the direct unlock, so unlock
        // reads it back from the device instead of prompting again.
        if (!checkDevice(forcePlayerItem)) return;
        Device device = forcePlayerItem.getDevice();
        device.setUnlockPassword(password);
        device.update();
        unlock(unlockNum, "", true);
    }

    @Override
    public void previewSwitch(PlayerItem item) {
        if (!checkDevice(item)) return;
        // Toggles preview from the window's own isPlaying flag.
        previewSwitch(item, !item.isPlaying);
    }

    @Override
    public void recordSwitch() {
        //只允许操作当前选择设备
        if (!checkDevicePreview(forcePlayerItem)) return;
        PlayerItem item = forcePlayerItem;
        // Toggles from the window's recording flag; the two-argument overload applies the fps
        // checks and talks to the model.
        recordSwitch(item, !item.isRecording);
    }

    private void openXvrTalk(PlayerItem item) {
        // Passes the channel type as the index argument, and 1 or 0 as the open type depending on
        // the channel's inner talk setting.
        openXvrTalk(item.getChannel().getChannelType(), item.getChannel().isTalkInner() ? 1 : 0);
    }

    @Override
    public void closeXvrTalk() {
        if (!checkDevicePreview(forcePlayerItem)) return;
        // The model stops talk before the view check, so talk ends even with the view detached;
        // only the button state needs the view.
        getM().xvrTalkSwitchStop(forcePlayerItem);
        if (!isViewAttached()) return;
        getV().showTalkButtonState(false);
    }

    @Override
    public void talkDataSend(boolean enable) {
        if (!checkDevicePreview(forcePlayerItem)) return;
        // A phone call blocks only the turn-on request; turning talk off is not held back by the
        // call.
        if (telephoneStatus && enable) {
            LogUtil.i("手机正在通话中，不能打开对讲");
            if (isViewAttached()) getV().showMessage(R.string.key_is_phone_calling);
            return;
        }

        PlayerItem item = forcePlayerItem;
        // The button state changes before the request runs; a failed start reported later through
        // the start listener resets the talk views.
        if (isViewAttached()) getV().showTalkButtonState(enable);
        talkDataSend(item, enable);
    }

    @Override
    public void steamSwitch(PlayerItem item) {
        if (!checkDevicePreview(item)) return;
        // Recording is stopped first. tryToSwitchNextSteam then picks the next supported stream
        // and, for a window that is not playing, sets a resume count of 1.
        if (item.isRecording) {
            recordSwitch(item, false);
        }
        tryToSwitchNextSteam(item);
    }

    @Override
    public void steamSwitchNew(PlayerItem item, int steamType) {
        // Applies the caller's steamType as given, without consulting channel ability or the
        // window's play state.
        getM().setSteam(item, steamType);
        getV().showStreamNewView(steamType);
        if (!item.isPlaying) {
            item.setNeedResume(1); //连接成功后自动去准备预览
        }
    }

    @Override
    public void snapshot() {
        LogUtil.i("snapshot");
        if (!checkDevicePreview(forcePlayerItem)) return;
        // The snapshot effect shows right after the request, without waiting for any result from
        // the model.
        getM().snapshot(forcePlayerItem);
        if (isViewAttached()) getV().showSnapShotView();
    }

    @Override
    public void setWindowMode(int model) {
        if (!checkDevicePreview(forcePlayerItem)) return;
        getM().setWindowMode(forcePlayerItem, model);
        // The view reads the mode back from the channel after the model applies it: ratio size
        // maps to 1, anything else to 0.
        getV().showWindowMode(forcePlayerItem.getChannel().isRationSize() ? 1 : 0);   //设置界面显示
    }

    @Override
    public void callDeviceFunction(PlayerItem item, int function, int arg1, int arg2) {
        if (!checkDevicePreview(item)) return;
        // Passes through only while the window is at player status 4.
        getM().callDeviceFunction(item, function, arg1, arg2);
    }

    @Override
    public void deletePreset(PlayerItem item, List<PTZPresetBean> deletePresetList) {
        if (!checkDevice(item)) return;
        // Loading shows before the request and hides in the callback unless the view has detached.
        // Result 0 removes the presets from the view; other codes go to showResult.
        getV().showPTZControlLoading(true);
        getM().deletePreset(item, deletePresetList, result -> {
            if (!isViewAttached()) return;
            getV().showPTZControlLoading(false);
            if (result == 0) {
                getV().showPresetDelete(item, deletePresetList);
            } else {
                getV().showResult(result);
            }
        });
    }

    @Override
    public void addPreset(PlayerItem item, PTZPresetBean ptzPresetBean) {
        if (!checkDevice(item)) return;
        getV().showLoading();
        getM().addPreset(item, ptzPresetBean, result -> {
            if (!isViewAttached()) return;
            if (result == 0) {
                getV().hideLoading();
                getV().showMessage(R.string.key_save_success);
            } else if (result == -1) {
                getM().getPresetList(item, resultPair -> {
                    if (!isViewAttached()) return;
                    getV().hideLoading();
                    if (!resultPair.retSuccess()) {
                        getV().showResult(resultPair.getCode());
                        return;
                    }
                    if (resultPair.getResult().size() >= 32) {
                        getV().showMessage(R.string.key_preset_count_max_hint);
                    } else {
                        getV().showResult(-1);
                    }
                });
            } else {
                getV().hideLoading();
                getV().showResult(result);
            }
        });
    }

    @Override
    public void setPreset(PlayerItem item, PTZPresetBean ptzPresetBean) {
        if (!checkDevicePreview(item)) return;
        getV().showPTZControlLoading(true);
        getM().setPreset(item, ptzPresetBean, result -> {
            if (!isViewAttached()) return;
            getV().showPTZControlLoading(false);
            // Only failures are reported; on success the view only drops its loading state.
            if (result != 0) {
                getV().showResult(result);
            }
        });
    }

    private void checkDeviceVersion(PlayerItem item) {
        if (!checkDevice(item)) return;
        Device device = item.getDevice();
        // Proceeds only with an attached view, upgrade status 4 and a non-empty latest version
        // string.
        if (!isViewAttached() || device.getUpgradeStatus() != 4 || TextUtils.isEmpty(device.getLatestVersion())) {
            return;
        }

        // Release notes are cached in AppVariate by cid. On a miss the model is queried and the
        // reply is stored before the view check, so it is kept even if the view has gone. A stored
        // null still leads to a new query next time, because get returns null for it.
        QvDeviceVersionReleaseNotesInfo releaseNotesInfo = AppVariate.queryDeviceVersionUidList.get(device.getCid());
        if (releaseNotesInfo != null) {
            getV().showNewDeviceVersion(item, releaseNotesInfo);
        } else {
            getM().queryDeviceVersionReleaseNotes(item, result -> {
                if (!result.retSuccess()) return;
                QvDeviceVersionReleaseNotesInfo info = result.getResult();
                AppVariate.queryDeviceVersionUidList.put(device.getCid(), info);
                if (!isViewAttached()) return;
                if (info != null) {
                    getV().showNewDeviceVersion(item, info);
                }
            });
        }
    }

    @Override
    public void getPresetList(PlayerItem item) {
        if (!checkDevice(item)) return;
        getV().showPTZControlLoading(true);
        getM().getPresetList(item, result -> {
            if (!isViewAttached()) return;
            PlayerItem playerItem = item;
            getV().showPTZControlLoading(false);
            // Code 0 counts as success and the list goes to the view; any other code goes to
            // showResult.
            if (result.getCode() == 0) {
                getV().showPresetList(playerItem, result.getResult());
            } else {
                getV().showResult(result.getCode());
            }
        });
    }

    @Override
    public void previewSwitch(PlayerItem item, boolean preview) {
        if (!checkDevice(item)) return;
        Device device = item.getDevice();
        Channel channel = item.getChannel();
        // No-op when the window is already in the requested state. The stop calls made inside the
        // start branch below proceed because isPlaying has just been set to true.
        if (item.isPlaying == preview) return;
        LogUtil.i("previewSwitch: position = " + item.getTag() + "  " + preview);
        // The flags change before any check below, so each failed start path calls
        // previewSwitch(item, false) to undo them through the normal stop branch.
        item.isPlaying = preview;
        item.isQueryFps = false;
        // needAutoPlay follows the request; previewPause saves and restores it around a stop, so a
        // paused window can resume later.
        item.needAutoPlay = preview;
        if (isViewAttached()) getV().showPreviewInfo(item, preview ? VideoConst.PLAY_STATE_INFO_SHOW : VideoConst.PLAY_STATE_INFO_HIDE);
        if (isViewAttached()) getV().showWindowStatus(item, preview ? 3 : 2);

        if (preview) {
            LogUtil.i("isBindDevice=" + device.isBindDevice());
            if (!device.isBindDevice()) {
                previewSwitch(item, false);
                // An unbound device stops at once and a bind check runs; the check's callback
                // retries the start.
                DeviceHelper.getInstance().checkBindState(((BaseActivity) getV().getActivity()), device, () -> previewSwitch(item, true));
                return;
            }
            LogUtil.i("allowPreview=" + device.getDevicePermissionInfo().allowPreview());
            // A shared device without preview permission stops and shows the no-permission state,
            // which replaces the hide state set by the stop.
            if (device.isShareDevice() && !device.getDevicePermissionInfo().allowPreview()) {
                previewSwitch(item, false);
                getV().showPreviewInfo(item, VideoConst.PLAY_STATE_NO_PERMISSION);
                getV().showWindowStatus(item, 2);
                return;
            }
            // While the device status query runs and a resume count is pending, the start is
            // deferred. isPlaying goes back to false with needAutoPlay left true, and setDevice's
            // result 5 handling plays once the count reaches zero.
            if (item.isQueryingStatus && item.getNeedResume() > 0) {
                LogUtil.i("wait device resume");
                item.isPlaying = false;
                return;
            }
            LogUtil.i("start play");
            int ret = getM().play(item);
            LogUtil.i("start play ret: " + ret);
            // Any negative play result stops the window again; -1 also shows the password error
            // state first.
            if (ret < 0) {
                if (ret == -1) {
                    getV().showPreviewInfo(item, VideoConst.PLAY_STATE_PASSWORD_ERROR);
                }
                previewSwitch(item, false);
            }
            // isPlayComplete lets onPlayComplete run once per start. thumbnailCount 6 makes the
            // sixth connection result 4 save a thumbnail: 6 counts down to 5, 4, 3, 2, 1 and then
            // 0, which triggers the save.
            item.isPlayComplete = false;
            item.thumbnailCount = 6;
        } else {
            // Stopping first cancels the battery timeout timer, the battery query timer and the
            // preview timeout. It then turns off recording, listening and talk, and only after
            // that asks the model to stop the stream.
            releaseBatterPreviewTimeout(item);
            releaseBatterQuery(item);
            previewTimeout(item, false);
            recordSwitch(item, false);
            trackSwitch(item, false);
            talkDataSend(item, false);

            // Clearing isDirectSwitch lets a later channelSwitch start a direct switch again.
            item.isDirectSwitch = false;
            if (getM() != null) getM().stop(item);        //停止播放
        }
    }

    @Override
    public void previewAllSwitch(boolean enable) {
        LogUtil.i("previewAllSwitch: " + enable);
        // Only the off case acts per window: each is paused, which keeps needAutoPlay for
        // previewResume, then released in the model and shown in window state 2. The on case only
        // refreshes the focused window's controls.
        for (int i = 0; i < playerItemList.size(); i++) {
            PlayerItem item = playerItemList.get(i);
            if (item == null) continue;
            if (!enable) {
                previewPause(item);
                getM().release(item);
                getV().showWindowStatus(item, 2);
            }
        }

        if (enable) {
            showDeviceInfo();
        } else {
            getV().showPreviewState(false);
            getV().showBatterTimeoutCancel();
        }
    }

    @Override
    public void trackSwitch() {
        if (!checkDevicePreview(forcePlayerItem)) return;
        // A phone call blocks both directions here, unlike the two-argument overload, which blocks
        // only turning listening on.
        if (telephoneStatus) {
            if (isViewAttached()) getV().showMessage(R.string.key_is_phone_calling);
            return;
        }
        PlayerItem item = forcePlayerItem;
        // In talk modes other than 1, listening can't be toggled while talk audio is being sent.
        if (item.getDevice().getTalkMode() != 1 && isTalkSending) return;
        // The new choice is saved to the channel and kept in needAudioResume. That flag later
        // decides whether listening reopens after a focus change, after play completes or after
        // talk stops.
        boolean listening = !item.isListening;
        item.needAudioResume = listening;
        item.getChannel().setOpenTrack(listening);
        item.getChannel().update();
        trackSwitch(item, listening);
    }

    private void openXvrTalk(int index, int openType) {
        // Always targets forcePlayerItem. Result 0 marks talk as sending and updates both talk
        // views; other results go to showTalkFail.
        if (!isViewAttached()) return;
        LogUtil.i("openXvrTalk: " + index + " , " + openType);
        getV().showLoading();
        getM().xvrTalkSwitchStart(forcePlayerItem, openType, index, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result == 0) {
                isTalkSending = true;
                getV().showTalkButtonState(true);
                getV().showTalkState(true);
            } else {
                showTalkFail(result);
            }
        });
    }

    /**
     * Start and stop path for talk on any window. The start listener exists only when enabling;
     * XVR devices report through openXvrTalk's own callback instead.
     */
    public void talkDataSend(PlayerItem item, boolean enable) {
        LogUtil.i("talkDataSend: " + item.getTag() + "  " + enable);
        if (!checkDevice(item)) return;
        SimpleLoadListener simpleLoadListener = null;
        if (enable) {
            // On a failed start the listener calls this method with false. That runs the full stop
            // path, which may reopen listening and resets the talk views.
            simpleLoadListener = result -> {
                isTalkSending = result == 0 ? true : false;
                if (!isTalkSending) talkDataSend(item, false);
                if (!isViewAttached()) return;
                getV().hideLoading();
                getV().showTalkState(isTalkSending);
                if (!isTalkSending) {
                    showTalkFail(result);
                }
            };
        }
        // In talk mode 0, listening is closed for talk and reopened on stop when needAudioResume
        // is set and the window still plays.
        boolean needTrack = item.getDevice().getTalkMode() == 0 ? true : false;
        boolean isXvr = item.getDevice().isXvrDevice();
        if (enable) {
            if (needTrack) trackSwitch(item, false);
            // The XVR branch opens and closes talk on forcePlayerItem whatever item is; non-XVR
            // devices use the model's talk start and stop on item.
            if (isXvr) {
                openXvrTalk(item);
            } else {
                getM().talkStart(item, simpleLoadListener);//开始对讲
            }
        } else {
            if (needTrack && item.needAudioResume && item.isPlaying) {
                trackSwitch(item, true);
            }
            if (isXvr) {
                closeXvrTalk();
            } else {
                getM().talkStop(item);//停止对讲
            }

            // A channel picked during a direct switch that kept talk is applied now that talk is
            // off: channelNo takes the show channel number and the focused view refreshes its
            // channel state.
            Channel channel = item.getChannel();
            if (channel.getChannelNo() != channel.getShowChannelNum()) {
                LogUtil.i("update channel, current: " + channel.getChannelNo() + " ,target: " + channel.getShowChannelNum());
                channel.setChannelNo(channel.getShowChannelNum());
                showDeviceChannelInfo(item);
            }
        }
        // For the focused window only, loading shows while a start waits for the talk link, and
        // stopping clears isTalkSending and the talk views.
        showTalkStatus(item, enable);
    }

    public void trackSwitch(PlayerItem item, boolean enable) {
        if (!checkDevice(item)) return;
        if (telephoneStatus && enable) {
            // 如果是打开监听则判断是否打开监听
            LogUtil.i("手机正在通话中，不能打开监听");
            return;
        }
        if (item.isListening == enable) return;   //防止重复相同的设置
        item.isListening = enable;
        LogUtil.i("trackSwitch: " + item.getTag() + "  " + item.isListening);
        getM().voiceSwitch(item, enable); //发送音频开启请求
        // Only the focused window updates the listening icon; background windows change silently.
        if (isViewAttached() && item.equals(forcePlayerItem)) {
            getV().showTrackState(item.isListening);
        }
    }

    @Override
    public boolean getTalkSendState() { //请求打开
        return isTalkSending;
    }

    @Override
    public void getTalkStatus() {
        // When the focused window is missing or not at player status 4, the talk controls are
        // hidden.
        if (!checkDevicePreview(forcePlayerItem)) {
            getV().showOrHideTalkFunction(false);
            return;
        }
        PlayerItem item = forcePlayerItem;
        // Non-XVR devices show talk info with both flags false and no inner talk choice.
        if (!item.getDevice().isXvrDevice()) {
            getV().showTalkInfo(false, false);
        } else {
            // Channel type 0 is treated as not yet known. The type is queried, stored on the
            // channel, and type 2 marks inner talk as supported before the view shows it.
            if (item.getChannel().getChannelType() != 0) {
                getV().showTalkInfo(item.getChannel().isSupportTalkInner(), item.getChannel().isTalkInner());
            } else {
                getV().showLoading();
                getM().queryChannelType(item, item.getChannel().getChannelNo())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<Integer>() {
                            @Override
                            public void onNext(Integer type) {
                                if (!isViewAttached()) return;
                                getV().hideLoading();
                                Channel channel = item.getChannel();
                                channel.setChannelType(type);
                                channel.setSupportTalkInner(type == 2);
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

    @Override
    public void getSoundMessageList() {
        PlayerItem item = forcePlayerItem;
        if (!checkDevicePreview(item)) return;
        // Sound message lookups are refused while talk is being sent.
        if (isTalkSending) {
            LogUtil.i("talking...");
            return;
        }
        getM().getSoundMessage(item, getLoadListenerResult(getV(), info -> {
            // If focus moved to another window while the request ran, the reply is dropped.
            if (item != forcePlayerItem) return;
            if (info.getFileList().isEmpty()) {
                getV().showMessage(R.string.key_no_record);
            } else {
                getV().showSoundMessageList(info.getFileList());
            }
        }));
    }

    @Override
    public void playSoundMessage(QvDeviceVoiceInfo.File soundMessageInfo) {
        PlayerItem item = forcePlayerItem;
        if (!checkDevicePreview(item)) return;
        getM().playSoundMessage(item, soundMessageInfo, getSuccessSimpleLoadListener(getV(), executeSuccess -> getV().showSoundMessagePlaySuccess()));
    }

    @Override
    public boolean isPlaying() {
        boolean isPlaying = false;
        // True if any window is playing; the loop checks every entry.
        for (PlayerItem item : playerItemList) {
            if (item.isPlaying) {
                isPlaying = true;
            }
        }
        return isPlaying;
    }

    @Override
    public void setWindowScale(PlayerItem item, String scale) {
        LogUtil.i("setWindowScale: " + scale);
        if (!checkDevice(item)) return;
        Device device = item.getDevice();
        // The scale string is saved to the device record even when the window is not previewing.
        device.setScreenInfo(scale);//保存窗口信息
        device.update();
    }

    @Override
    public void updateDeviceInfo(PlayerItem playerItem) {
        if (!checkDevice(playerItem)) return;
        LogUtil.i("updateDeviceInfo: " + playerItem.getTag() + " : " + playerItem.getDevice().getCid());
        Device device = playerItem.getDevice();
        // Losing preview permission stops the window at once. Unlock visibility is refreshed only
        // for the focused window and needs both the unlock ability and the unlock permission.
        if (!device.getDevicePermissionInfo().allowPreview()) {
            previewSwitch(playerItem, false);
        }
        if (!isViewAttached()) return;
        if (playerItem == forcePlayerItem) {
            boolean isSupportUnlock = device.getDeviceAbility().isSupportUnlock() && device.getDevicePermissionInfo().allowUnlock();
            getV().showOrHideUnlock(isSupportUnlock);
        }
    }

    @Override
    public void updatePresetThumbnail(PlayerItem item, PTZPresetBean ptzPresetBean) {
        if (!checkDevicePreview(item)) return;
        // The view refreshes only when the model has a photo file for that preset id.
        if (getM().getPresetPhoto(item, ptzPresetBean.getPresetId()) != null) {
            getV().showPresetDataChange();
        }
    }

    @Override
    public void unlock(int unlock, String password, boolean directUnlockMode) {
        if (!checkDevicePreview(forcePlayerItem)) return;
        Device device = forcePlayerItem.getDevice();
        // Unlock needs player status 4, the unlock ability and the unlock permission; otherwise a
        // not-supported message shows.
        if (!device.getDeviceAbility().isSupportUnlock() || !device.getDevicePermissionInfo().allowUnlock()) {
            if (isViewAttached()) getV().showMessage(R.string.key_device_feature_not_support);
            return;
        }
        currentDirectUnlockMode = directUnlockMode;
        // Direct mode uses the password stored on the device and prompts when none is stored. The
        // entered password comes back through checkUnlockPassword, which stores it and calls this
        // again.
        if (directUnlockMode) {
            String unlockPassword = device.getUnlockPassword();
            if (TextUtils.isEmpty(unlockPassword)) {
                getV().showEnterPassword(unlock);
            } else {
                getV().showLoading();
                forcePlayerItem.setUnlockNum(unlock);
                startUnlock(device, unlock, unlockPassword);
            }
        } else {
            // Normal mode needs a non-empty password and shows state 1 before sending; an empty
            // password does nothing.
            if (!TextUtils.isEmpty(password) && password.length() >= 1) {
                showUnlockState(device, 1);
                startUnlock(device, unlock, password);
            }
        }
    }

    public void recordSwitch(PlayerItem item, boolean record) {
        LogUtil.i("recordSwitch: " + item.getTag() + "  " + record);
        if (!checkDevice(item)) return;
        if (item.isRecording == record) return;   //防止重复相同的设置
        if (record) { //打开录像
            // Device model 1 with fps change support must report its fps first. onGetFps sets
            // isQueryFps, and until then a start request is dropped without feedback.
            if (item.getDevice().getDeviceModel() == 1 && item.getDevice().getDeviceAbility().isSupportFpsModify() && !item.isQueryFps) {
                LogUtil.i("wait fps...");
                return;
            }
            // An fps value of 2 blocks recording with a hint when the view is attached.
            if (item.getDevice().getFps() == 2 && isViewAttached()) {
                getV().showMessage(R.string.key_record_fail_fps_hint);
                return;
            }
            // A window that is not playing only gets the flag set; the model is not asked to
            // record.
            if (item.isPlaying) {
                int[] ret = {0};
                // The result is read right after the call through a one-element array, so the
                // check relies on the model calling back before recordSwitch returns.
                getM().recordSwitch(item, true, i -> ret[0] = i);//设置为开始录像
                // A failed start leaves the item and the screen not recording.
                if (ret[0] != 0) return;
            }
        } else { //关闭录像
            // The flag clears at once; the save result arrives later and only chooses the saved or
            // save-failed hint.
            getM().recordSwitch(item, false, result -> {
                if (result == 0) {
                    if (isViewAttached()) getV().showRecordView(getString(R.string.key_record_save_hint));
                } else {
                    if (isViewAttached()) getV().showRecordView(getString(R.string.key_record_save_failed_hint));
                }
            });//设置为停止录像
        }

        item.isRecording = record;
        if (isViewAttached()) getV().showRecordState(item, record);
    }

    @Override
    public void switchSmartLightStatus(int light) {
        if (!checkDevicePreview(forcePlayerItem)) return;
        PlayerItem item = forcePlayerItem;
        SubChannel selectSubChannel = null;
        // The light comes from the sub channel matching the window's channel number in the
        // device's attachment info.
        if (item.getDevice().getUseDeviceAttachmentInfo() != null) {
            selectSubChannel = item.getDevice().getUseDeviceAttachmentInfo().getChannel(item.getChannel().getChannelNo());
        }
        if (selectSubChannel == null) {
            LogUtil.i("sub channel is null");
            return;
        }
        // light is 1-based: light 1 picks list index 0, and a value above the list size is
        // rejected.
        if (selectSubChannel.getSubSmartLightList() == null || selectSubChannel.getSubSmartLightList().size() < light) {
            LogUtil.i("sub smart light data error");
            return;
        }
        getV().showLoading();
        SubDevice subDevice = (SubDevice) selectSubChannel.getSubSmartLightList().get(light - 1);
        // Always requests the on state.
        getM().setSmartLightStatus(item, subDevice, true, getSuccessSimpleLoadListener(success -> getV().showControlLightSuccess(true)));
    }

    @Override
    public void previewResume(PlayerItem item) {
        // Restarts only windows whose needAutoPlay survived the last stop; previewPause keeps that
        // flag, a plain stop clears it.
        if (item.needAutoPlay) {
            previewSwitch(item, true);
        }
    }

    @Override
    public void previewPause(PlayerItem item) {
        // previewSwitch(item, false) clears needAutoPlay, so the old value is saved and put back
        // afterwards.
        boolean needAutoResume = item.needAutoPlay;
        previewSwitch(item, false);
        item.needAutoPlay = needAutoResume;
    }

    @Override
    public void checkNeedChangeStream(PlayerItem item) {
        int oldStream = item.getChannel().getPreviewSteam();
        // A stream already set to 2 or 3 is kept. Otherwise checkStream's choice applies unless it
        // is 1 or unchanged. Example: with no channel ability, checkStream returns 2, so a window
        // on stream 0 moves to 2.
        if (oldStream == 2 || oldStream == 3) return;
        int newStream = checkStream(item);
        if (newStream != 1 && newStream != item.getChannel().getPreviewSteam()) {
            if (item.isRecording) {
                recordSwitch(item, false);  //录像时需要切换码流就先停止录像
            }
            getM().setSteam(item, newStream);
        }
    }

    @Override
    public void ptzControl(PlayerItem item, int type) {
        if (!checkDevicePreview(item)) return;
        // Passes through only while the window is at player status 4.
        getM().ptzControl(item, type);
    }

    @Override
    public void stop() {
        // Every window's preview is switched off; needAutoPlay is cleared, so nothing resumes.
        for (PlayerItem item : playerItemList) {
            if (item != null) {
                previewSwitch(item, false);
            }
        }
    }

    @Override
    public void rePreview() {
        LogUtil.i("rePreview");
        for (int i = 0; i < playerItemList.size(); i++) {
            PlayerItem item = playerItemList.get(i);
            if (item == null) continue;
            // Each window stops and gets needResume 3, so the third connection result 5 restarts
            // it: 3 counts down to 2, then 1, then 0, which plays.
            previewSwitch(item, false);
            item.setNeedResume(3);
        }
    }

    @Override
    public void removeDevice(PlayerItem item) {
        // Preview stops first, so recording, talk, listening and timers are torn down before the
        // model releases the item.
        previewSwitch(item, false);
        getM().release(item);
    }

    @Override
    public void setDevice(PlayerItem item) {
        LogUtil.i("createView:" + item.getDevice().getCid());
        Device device = item.getDevice();
        // Resetting the stream to 0 lets the single-window stream chooser below, which returns
        // early once the stream is above 0, choose again for this connection.
        item.getChannel().setPreviewSteam(0);
        getV().showNetworkTip();
        // The model takes five callbacks in this order: connection result, talk status, two change
        // notices, and the stream chooser. The chooser returns the stream to use, or null to keep
        // the current one.
        getM().setDevice(item, result -> {
            // Results that arrive after the view is gone are ignored.
            if (getV() == null) return;
            if (result != 0) {
                getV().showPreviewInfo(item, result); // 显示结果提示
            }

            // Result 0 shows window state 3 or 2 by isPlaying, and results 2 and 19 show state 3.
            switch (result) {
                case 0:
                    getV().showWindowStatus(item, item.isPlaying ? 3 : 2);
                    break;
                case 19:
                case 2:
                    getV().showWindowStatus(item, 3);
                    break;
                // Result 4 shows state 0, counts down the thumbnailCount set at start, saves a
                // thumbnail when it reaches zero, stops unbound devices and runs onPlayComplete
                // once per start.
                case 4: {
                    getV().showWindowStatus(item, 0);
                    int thumbnailCount = item.thumbnailCount;
                    if (thumbnailCount > 0) {
                        item.thumbnailCount = thumbnailCount - 1;
                        if (item.thumbnailCount == 0) getM().saveThumbnail(item);
                    }
                    if (!item.getDevice().isBindDevice()) {
                        previewSwitch(item, false);
                    }
                    if (!item.isPlayComplete) {
                        // 只能调用一次
                        item.isPlayComplete = true;
                        onPlayComplete(item);
                    }
                    break;
                }
                // Each of these codes stops the window and shows its own state; -46 maps to view
                // state 108.
                case -10044:
                    previewSwitch(item, false);
                    getV().showPreviewInfo(item, VideoConst.PLAY_STATE_DEVICE_LOW_POWER);
                    break;
                case -10029:
                    previewSwitch(item, false);
                    getV().showPreviewInfo(item, VideoConst.PLAY_STATE_DEVICE_BUSY);
                    break;
                case -46:
                    previewSwitch(item, false);
                    getV().showPreviewInfo(item, 108);
                    break;
                case -27:
                    previewSwitch(item, false);
                    getV().showPreviewInfo(item, VideoConst.PLAY_STATE_CHANNEL_BUSY);
                    break;
                // -42 stops and moves to the next supported stream. tryToSwitchNextSteam then sets
                // needResume 1, so the next result 5 restarts preview.
                case -42:
                    previewSwitch(item, false);
                    tryToSwitchNextSteam(item);
                    break;
                // Results 3 and -37 pause rather than stop, keeping needAutoPlay so previewResume
                // can restart the window later.
                case 3:
                    previewPause(item);
                    getV().showWindowStatus(item, 1);
                    break;
                case -37:
                    previewPause(item);
                    getV().showPreviewInfo(item, result);
                    break;
                // Result 5 drives the resume countdown. A count of 1 plays on this result, 3 plays
                // on the third such result, and 0 only shows window state 2.
                case 5:
                    int needResumeTime = item.getNeedResume();
                    if (needResumeTime > 0) {
                        getV().showWindowStatus(item, 3);
                        item.setNeedResume(needResumeTime - 1);
                        if (item.getNeedResume() == 0) {
                            previewSwitch(item, true);//连接成功后自动去准备预览
                        }
                    } else {
                        getV().showWindowStatus(item, 2);
                    }
                    break;
                // Unknown codes stop the window; a device shown as offline gets the offline state
                // instead of the raw code.
                default:
                    previewSwitch(item, false);
                    if (!item.getDevice().isShowOnline()) {
                        getV().showPreviewInfo(item, VideoConst.PLAY_STATE_DEVICE_OFFLINE); // 显示结果提示
                    } else {
                        getV().showPreviewInfo(item, result); // 显示结果提示
                    }
            }
        }, result -> {
            // Talk status codes -1, 0, 2 and 4 are ignored. Any other code ends talk on this
            // window, with a failure message only while talk was being sent.
            if (result != -1 && result != 0 && result != 2 && result != 4) {
                LogUtil.e("talk status error: " + result);
                if (isTalkSending && isViewAttached()) showTalkFail(result);
                talkDataSend(item, false);
            }
        }, () -> {
            // The first change notice pauses an auto-playing window and sets needResume 1, so the
            // next result 5 restarts it.
            LogUtil.i("on change: " + item.getTag());
            if (item.needAutoPlay) {
                previewPause(item);
                item.setNeedResume(1);
            }
        }, () -> {
            LogUtil.i("on change: " + item.getTag() + " is direct connect: " + item.getPlayerCore().isDirectConnectType());
            // The second notice does the same, except when the player core uses a direct
            // connection.
            if (item.needAutoPlay && !item.getPlayerCore().isDirectConnectType()) {
                previewPause(item);
                item.setNeedResume(1);
            }
        }, connectType -> {
            LogUtil.i("connect type: " + connectType);
            // With more than one window shown, the stream follows checkStream on every call,
            // unless stream 2 or 3 is already set. Returning null keeps the current stream.
            if (isViewAttached() && getV().getWindowNum() > 1) {
                int oldStream = item.getChannel().getPreviewSteam();
                if (oldStream == 2 || oldStream == 3) return null;
                int newStream = checkStream(item);
                if (newStream != 1 && newStream != item.getChannel().getPreviewSteam()) {
                    item.getChannel().setPreviewSteam(newStream);
                    // The view update is posted through a zero-delay wait instead of running
                    // inside the model's callback.
                    RxJavaUtils.Wait(0, () -> {
                        if (isViewAttached()) getV().showStreamView(newStream);
                    });
                    return newStream;//设置新的码流
                } else {
                    return null;    //不用做转换
                }
            }

            // setDevice resets the stream to 0, so this single-window choice runs once per
            // setDevice call.
            if (item.getChannel().getPreviewSteam() > 0) return null;  //曾经转换过就不再转换了
            int stream = 1;
            QvChannelAbility channelAbility = item.getChannel().getChannelAbility();
            // Without channel ability, stream 2 is used unless the connect type is 3 and the
            // device lacks fps modify support. Example: connect type 3 on a device without fps
            // modify stays on stream 1.
            if (channelAbility == null) {
                if (connectType != 3 || (item.getDevice() != null && item.getDevice().getDeviceAbility() != null && item.getDevice().getDeviceAbility().isSupportFpsModify())) {
                    stream = 2; // 完全不知道能力的时候默认取子码流
                }
            } else {
                // With ability known, connect type 3 prefers 1, then 2, then 3; other types prefer
                // 2, then 3, and fall back to 1. Example: type 1 with only status 2 supported gets
                // stream 3.
                if (connectType == 3) {
                    if (channelAbility.getSupportStatus(0)) stream = 1;
                    else {
                        if (channelAbility.getSupportStatus(1)) stream = 2;
                        else stream = 3;
                    }
                } else {
                    if (channelAbility.getSupportStatus(1)) stream = 2;
                    else {
                        if (channelAbility.getSupportStatus(2)) stream = 3;
                    }
                }
            }
            // The choice is stored before returning, so a later call sees a stream above 0 and
            // returns null.
            int newStream = stream;
            item.getChannel().setPreviewSteam(newStream);
            RxJavaUtils.Wait(0, () -> {
                if (isViewAttached()) getV().showStreamView(newStream);
            });
            return newStream;//设置新的码流
        });
        // Handles fps, channel ability, OSD, attachment, unlock, hang-up and direct switch replies
        // for this window. device is the one captured from item when setDevice ran.
        getM().setDeviceCallback(item, new QvPlayerCore.DeviceCallBackImp() {
            @Override
            public void onGetFps(int fps) {
                // A changed fps stops recording. isQueryFps then allows recordSwitch to start on
                // fps-modify devices of model 1.
                if (device.getFps() != fps) {
                    recordSwitch(item, false);  //帧率改变停止录像
                }
                item.getDevice().setFps(fps);
                item.isQueryFps = true;
                if (!isViewAttached()) return;
                if (item.equals(forcePlayerItem)) {
                    getV().showFpsState(fps);
                }
            }

            @Override
            public void onGetVersion(int version) {
            }

            @Override
            public void onGetChannelAbility(QvChannelAbility channelAbility) {
                Channel channel = item.getChannel();
                String ability = channelAbility.getStringData();
                // The channel record is rewritten only when the ability's string form is new or
                // differs from the stored one.
                if (TextUtils.isEmpty(channel.getAbility()) || !channel.getAbility().equals(ability)) {
                    LogUtil.i("update channel ability: " + channel.getChanName() + " : " + ability);
                    channel.setAbility(ability);
                    channel.setChannelAbility(channelAbility);
                    channel.update();
                }
            }

            @Override
            public void onGetOsdTimestamp(long osdTimestamp) {
                if (!isViewAttached()) return;
                getV().showOsdTime(item, osdTimestamp);
            }

            @Override
            public void onGetNotNeedOSd(int notNeed) {
                super.onGetNotNeedOSd(notNeed);
                // Value 0 hides this window's OSD; other values leave it as it is.
                if (notNeed == 0) {
                    getV().hideOSD(item);
                }
            }

            @Override
            public void onGetOsdInfo(QvDeviceOsdInfo osdInfo) {
                if (!isViewAttached()) return;
                // The info is stored on the item even for device type 1, which is not passed to
                // the view.
                item.setDeviceOsdInfo(osdInfo);
                if (osdInfo.getDeviceType() == 1) return;
                getV().showOsdInfo(item, osdInfo);
            }

            @Override
            public void onGetAttachmentInfo(QvDeviceAttachmentInfo info) {
                if (!isViewAttached()) return;
                // 更新通道信息
                LogUtil.i("update device channels info: " + info.toString());
                // The attachment info is wrapped, saved, then shown as channel state when this is
                // the focused window.
                device.setDeviceAttachmentInfo(new DeviceAttachmentInfo(info));
                device.getDeviceAttachmentInfo().save();
                showDeviceChannelInfo(item);
            }

            @Override
            public void onUnlockRet(int code) {
                if (!isViewAttached()) return;
                // Any reply cancels the pending unlock timeout. -10029 shows state 5, 0 shows
                // state 2 and other codes show state 3. In direct mode a failure prompts for the
                // password again, and loading hides after any reply.
                compositeDisposableUnlock.clear();
                if (code == -10029) {
                    showUnlockState(device, 5);
                } else if (code == 0) { //开锁成功
                    showUnlockState(device, 2);
                } else {   //开锁失败
                    showUnlockState(device, 3);
                    if (currentDirectUnlockMode) getV().showEnterPassword(item.getUnlockNum());
                }
                if (currentDirectUnlockMode) getV().hideLoading();
            }

            @Override
            public void onDeviceHangUp(int error) {
                LogUtil.i("onDeviceHangUp: " + error);
                // A hang-up first stops this window, even if the view has detached.
                previewSwitch(item, false);
                if (!isViewAttached()) return;
                switch (error) {
                    case QvPlayerCore.HANG_UP_TYPE_ACTIVE_DISCONNECT:
                        getV().showPreviewInfo(item, VideoConst.PLAY_STATE_HANG_UP);
                        break;
                    case QvPlayerCore.HANG_UP_TYPE_CHANNEL_BUSY:
                        getV().showPreviewInfo(item, VideoConst.PLAY_STATE_CHANNEL_BUSY);
                        break;
                    // An offline channel moves on through channelSwitchNextChannel, which acts on
                    // the focused window.
                    case QvPlayerCore.HANG_UP_TYPE_CHANNEL_OFFLINE:
                        channelSwitchNextChannel(item);
                        break;
                    case QvPlayerCore.HANG_UP_TYPE_CONNECT_NUM_MAX:
                        getV().showPreviewInfo(item, VideoConst.PLAY_STATE_CONNECT_NUM_MAX);
                        break;
                    // An unsupported stream or disabled video encoding moves to the next stream in
                    // getNextSteam's order.
                    case QvPlayerCore.HANG_UP_TYPE_STEAM_NOT_SUPPORT:
                    case QvPlayerCore.HANG_UP_TYPE_VIDEO_ENCODE_OFF:
                        tryToSwitchNextSteam(item);
                        break;
                    case QvPlayerCore.HANG_UP_TYPE_PREVIEW_TIMEOUT:
                        getV().showPreviewInfo(item, VideoConst.PLAY_STATE_PREVIEW_TIMEOUT);
                        break;
                    // Code 8 maps to view state 108, the same state as connection result -46.
                    case 8:
                        getV().showPreviewInfo(item, 108);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDirectSwitchChannel(boolean isSuccess, int errorCode, int ret, boolean keepTalkOn) {
                super.onDirectSwitchChannel(isSuccess, errorCode, ret, keepTalkOn);
                // Clearing the flag lets channelSwitch accept new requests.
                item.isDirectSwitch = false;
                Channel channel = item.getChannel();
                if (isSuccess) {
                    LogUtil.i("direct switch success, keep talk: " + keepTalkOn);
                    // When talk was not kept, talk ends, and the channel and player core take the
                    // target channel number.
                    if (!keepTalkOn) {  //如果不是能保持双向通话的方法
                        talkDataSend(item, false);
                        channel.setChannelNo(channel.getShowChannelNum());
                        item.getPlayerCore().setChannelNo(channel.getChannelNo());
                        showDeviceChannelInfo(item);//显示当前通道
                    }
                } else {
                    // On failure, ret 1 stops with the channel busy state, ret 0 and 2 try the
                    // next channel, and other values stop the window.
                    switch (ret) {
                        case 1:
                            previewSwitch(item, false);
                            getV().showPreviewInfo(item, VideoConst.PLAY_STATE_CHANNEL_BUSY);
                            break;
                        case 2:
                            channelSwitchNextChannel(item);
                            break;
                        case 0:
                            channelSwitchNextChannel(item);
                            break;
                        default:
                            previewSwitch(item, false);
                            break;
                    }
                }
                // Window state 5 is shown after each direct switch reply, success or not.
                getV().showWindowStatus(item, 5);
            }
        });
    }

    @Override
    public void onBatterInfoChange(String cid) {
        // Looked up by cid, so only the first window showing that device is updated, and only when
        // its battery info is available.
        PlayerItem item = findPlayItem(cid);
        if (item == null || !item.getDevice().getBatterInfo().isAvailable()) return;
        getV().showBatterInfo(item, item.getDevice().getBatterInfo().isLowPower());
    }

    @Override
    public void setCurrentFocus(PlayerItem playerItem) {
        LogUtil.i("setCurrentFocus: " + (playerItem != null ? playerItem.getTag() : "null"));
        boolean forceItemChange = true;
        // Moving focus to another window closes listening and talk on the old one and drops its
        // pre-connected talk link. Refocusing the same window skips the talk link and listening
        // steps below.
        if (forcePlayerItem != null && forcePlayerItem != playerItem) {
            trackSwitch(forcePlayerItem, false); //失去焦点则自动关闭监听
            talkDataSend(forcePlayerItem, false);//失去焦点则自动关闭对讲
            forcePlayerItem.getPlayerCore().setPreConnectTalkConnect(false);
            forcePlayerItem.getPlayerCore().breakTalkConnection();
        } else if (forcePlayerItem != null) {
            forceItemChange = false;
        }
        forcePlayerItem = playerItem;
        showDeviceInfo();
        if (forceItemChange) {
            // A non-XVR focused window at player status 4 builds its talk link now, and talk
            // pre-connect is turned on for it.
            if (playerItem != null && playerItem.getDevice() != null && !playerItem.getDevice().isXvrDevice()) {
                if (getPlayState(playerItem) == 4) {
                    playerItem.getPlayerCore().buildTalkConnection();
                }
                playerItem.getPlayerCore().setPreConnectTalkConnect(!playerItem.getDevice().isXvrDevice());
            }
            if (playerItem != null && getPlayState(playerItem) == 4) {
                if (playerItem.needAudioResume) {
                    // Listening reopens after 200 ms, and only if focus and playing have not
                    // changed by then.
                    RxJavaUtils.Wait(200, () -> {
                        if (forcePlayerItem == playerItem && playerItem.isPlaying) {
                            LogUtil.i("set current focus: auto open track");
                            trackSwitch(playerItem, true);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setFps(int fps) {
        LogUtil.i("setFps: " + fps);
        if (!checkDevicePreview(forcePlayerItem)) return;
        // Needs player status 4 and the fps modify ability; otherwise a not-supported message
        // shows.
        if (!forcePlayerItem.getDevice().getDeviceAbility().isSupportFpsModify()) {
            if (isViewAttached()) getV().showMessage(R.string.key_device_feature_not_support);
            return;
        }
        getM().setFps(forcePlayerItem, fps);
    }

    @Override
    public void onNetWorkConnState() {
    }

    @Override
    public void batterTimeout(PlayerItem item) {
        previewSwitch(item, false);
        getV().showPreviewInfo(item, VideoConst.PLAY_STATE_PREVIEW_TIMEOUT);
    }

    @Override
    public void batterContinue(PlayerItem item) {
        // Re-arms the 20-minute battery timer; setBatterPreviewTimeout disposes the previous one
        // when the new one subscribes.
        setBatterPreviewTimeout(item);
    }

    @Override
    public void getPlayAbleList(int position) {
        // On the io thread, collects the channels of every non-Lt device that no window shows yet,
        // matched by reference. The list goes to the view for the given position on the main
        // thread.
        Observable.create((ObservableOnSubscribe<List<Channel>>) emitter -> {
            List<Channel> channelList = new ArrayList<>();
            for (Device device : DeviceList.mList) {
                if (device.isLtDevice()) continue;
                // The outside label lets a match move straight to the next channel.
                outside:
                for (Channel channel : device.getChannelList()) {
                    for (PlayerItem playerItem : playerItemList) {
                        if (playerItem.getChannel() == channel) {
                            continue outside;
                        }
                    }
                    channelList.add(channel);
                }
            }
            emitter.onNext(channelList);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Channel>>() {
                    @Override
                    public void onNext(List<Channel> channelList) {
                        if (!isViewAttached()) return;
                        getV().showPlayAbleDevice(channelList, position);
                    }
                });
    }

    @Override
    public void setTelephoneStatus(boolean isPhone) {
        this.telephoneStatus = isPhone;
        // When a call starts, listening and talk on the focused window are closed; a call ending
        // reopens nothing.
        if (isPhone) {
            trackSwitch(forcePlayerItem, false); //手机通话时，需要自动关闭监听
            talkDataSend(false);//手机通话时，需要自动关闭对讲
        }
    }

    @Override
    public void setTalkInner(boolean isTalkInner) {
        LogUtil.i("setTalkInner: " + isTalkInner);
        if (!checkDevicePreview(forcePlayerItem)) return;
        forcePlayerItem.getChannel().setTalkInner(isTalkInner);
        // If talk is active, XVR talk is closed and reopened so the new inner setting takes
        // effect.
        if (getTalkSendState()) {
            closeXvrTalk();
            openXvrTalk(forcePlayerItem);
        }
    }

    @Override
    public void switchPreviewStrategy(PlayerItem item) {
        if (!checkDevicePreview(item)) return;
        int currentStrategy = getM().getPreviewStrategy(item);
        // -1 from the model means there is no strategy. Otherwise it toggles 0 to 5, and any value
        // other than 0 becomes 0.
        if (currentStrategy == -1) {
            LogUtil.i("current previewStrategy is null");
            return;
        }
        int toStrategy = currentStrategy == 0 ? 5 : 0;
        getM().setPreviewStrategy(item, toStrategy);
        getV().showPreviewStrategy(toStrategy);
    }

    @Override
    public void setFishEyesPlayerType(PlayerItem item, EapilSingleFishPlayerType fishEyesPlayerType) {
        getM().setFishEyesPlayerType(item, fishEyesPlayerType);
    }

    @Override
    public void setFishEyeFixType(PlayerItem item, int fishEyeFixType) {
        getM().setFishEyeFixType(item, fishEyeFixType);
    }

    @Override
    public int getWindowMode() {
        // Returns 0 when there is no focused device.
        if (!checkDevice(forcePlayerItem)) return 0;
        return forcePlayerItem.getChannel().isRationSize() ? 1 : 0;
    }

    @Override
    public int getPreviewTimeout() {
        int timeout = 90;
        return timeout; //秒
    }

    private void getDeviceVersion(PlayerItem item) {
        if (!checkDevice(item)) return;

        Device device = item.getDevice();
        // A cid already in the cache goes straight to the version check. Otherwise full device
        // info is fetched, and a null entry then marks the cid as fetched.
        if (AppVariate.queryDeviceVersionUidList.containsKey(device.getCid())) {
            checkDeviceVersion(item);
        } else {
            DeviceHelper.getInstance().getDeviceAllInfo(device, (SimpleLoadListener) resultCode -> {
                if (resultCode != 0) return;
                AppVariate.queryDeviceVersionUidList.put(device.getCid(), null);
                if (!isViewAttached()) return;
                // The check runs only if focus is still on a window showing the same device.
                if (forcePlayerItem != null && forcePlayerItem.getDevice() != null && forcePlayerItem.getDevice().getCid().equals(device.getCid())) {
                    checkDeviceVersion(item);
                }
            });
        }
    }

    @Override
    public File getPresetPhoto(PlayerItem item) {
        if (!checkDevicePreview(item)) return null;
        // Asks the model for the photo stored under the fixed id tempId.
        return getM().getPresetPhoto(item, "tempId");
    }

    @Override
    public boolean checkDevicePreview(PlayerItem item) {
        // Requires a window with a device and player status 4; the actions above that need a
        // running stream use this gate.
        boolean success = (item != null && item.getDevice() != null && getPlayState(item) == 4);
        if (!success) LogUtil.e("checkDevicePreview fail!");
        return success;
    }

    private boolean checkDevice(PlayerItem item) {
        // Gate for a non-null window and device; logs on failure.
        boolean success = (item != null && item.getDevice() != null);
        if (!success) LogUtil.e("checkDevice fail!");
        return success;
    }

    //---------------------------------------PreviewContract.Presenter---------------------------------------

    private void checkDeviceInfo(PlayerItem item) {
        LogUtil.i("checkDeviceInfo");
    }

    //数据源是空不支持
    private int checkStream(PlayerItem item) {
        // Returns 1 without a channel. With no ability known it returns 2; otherwise 2 if status 1
        // is supported, 3 if only status 2 is, else 1. Callers treat 1 as no change.
        Channel channel = item.getChannel();
        if (channel == null) {
            LogUtil.i("data is null");
            return 1;
        }

        QvChannelAbility channelAbility = item.getChannel().getChannelAbility();

        if (channelAbility == null || channelAbility.getSupportStatus(1)) return 2;
        else {
            if (channelAbility.getSupportStatus(2)) return 3;
        }
        return 1;
    }

    //数据源是空不支持
    private int getNextSteam(PlayerItem item) {
        Channel channel = item.getChannel();
        if (channel == null) {
            LogUtil.i("data is null");
            return 1;
        }

        QvChannelAbility channelAbility = item.getChannel().getChannelAbility();
        // Without ability the stream cycles: 2 goes to 3, 3 goes to 1, anything else goes to 2.
        if (channelAbility == null) {
            int oldStream = item.getChannel().getPreviewSteam();
            if (oldStream == 2) {
                return 3;
            } else if (oldStream == 3) {
                return 1;
            } else {
                return 2;
            }
        }

        // From 2 it tries 3, then 1, else stays 2. From 3 it tries 1, then 2, else stays 3. From
        // anything else it tries 2, then 3, else 1. Example: on 3 with only status 1 supported,
        // the result is 2.
        int oldStream = item.getChannel().getPreviewSteam();
        if (oldStream == 2) {
            if (channelAbility.getSupportStatus(2)) return 3;
            return channelAbility.getSupportStatus(0) ? 1 : 2;
        } else if (oldStream == 3) {
            if (channelAbility.getSupportStatus(0)) return 1;
            else {
                if (channelAbility.getSupportStatus(1)) return 2;
            }
        } else {
            if (channelAbility.getSupportStatus(1)) return 2;
            else {
                if (channelAbility.getSupportStatus(2)) return 3;
            }
            return 1;
        }
        return 3;
    }

    private PlayerItem findPlayItem(String cid) {
        // Returns the first window whose device has this cid, or null when none does.
        for (PlayerItem item : playerItemList) {
            if (item.getDevice().getCid().equals(cid)) {
                return item;
            }
        }
        LogUtil.i("not find play item: " + cid);
        return null;
    }

    private int getPlayState(PlayerItem item) {
        // -1 when the window or device is missing, so every check for status 4 fails.
        return checkDevice(item) ? getM().getPlayerStatus(item) : -1;
    }

    private void onConnectTypeChanged(int connectType) {
        if (isViewAttached()) getV().showConnectType(connectType);
    }

    private void onPlayComplete(PlayerItem item) {
        LogUtil.i("onPlayComplete: " + item.getDevice().getCid());
        // Post-start work runs only if the player is at status 4.
        if (getPlayState(item) != 4) return;
        Device device = item.getDevice();
        // Devices flagged for time sync are synced once per start.
        if (item.getDevice().isNeedTimeSync()) {
            DeviceHelper.getInstance().timeSync(device);
        }
        // Battery devices get the 20-minute preview timer and a battery info check every minute,
        // the first right away. The check's subscription is kept on the item, so stopping preview
        // disposes it.
        if (item.getDevice().isBatterDevice()) {
            setBatterPreviewTimeout(item);
            Observable.interval(0, 1, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            releaseBatterQuery(item);
                            item.setDisposableBatterQuery(disposable);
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
        // In no-login mode, an owned device still on the default auth code must change it. The
        // dialog shows and preview pauses, skipping the listening restore and the version check.
        if (AppVariate.isNoLoginMode() && !device.isShareDevice() && device.isDefaultAuthCode()) {
            LogUtil.i("modify default password");
            getV().showAuthCodeForceModifyDialog(item.getDevice());
            previewPause(item);
        } else {
            // Otherwise listening reopens after 200 ms if this is still the focused, playing
            // window.
            if (item.needAudioResume && forcePlayerItem == item) {
                RxJavaUtils.Wait(200, () -> {
                    if (forcePlayerItem == item && item.isPlaying) {
                        LogUtil.i("onComplete: auto open track");
                        trackSwitch(item, true);
                    }
                });
            }
            checkDeviceInfo(item);
            if (!item.isFilterDeviceVersionCheck) {
                getDeviceVersion(item);
            }
        }
    }

    /**
     * Disposes the window's earlier timer. With need true, it arms a new one that stops preview
     * after getPreviewTimeout seconds, 90.
     */
    private void previewTimeout(PlayerItem item, boolean need) {
        int position = item.getTag();
        Disposable previewTimeoutDisposable = disposablesPreviewTimeout.get(position);
        if (previewTimeoutDisposable != null && !previewTimeoutDisposable.isDisposed()) {
            previewTimeoutDisposable.dispose();
        }
        if (need) {
            Observable.timer(getPreviewTimeout(), TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            disposablesPreviewTimeout.put(item.getTag(), disposable);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            LogUtil.i("previewTimeout");
                            previewSwitch(item, false);//停止预览
                            if (isViewAttached()) getV().showPreviewInfo(item, VideoConst.PLAY_STATE_PREVIEW_TIMEOUT);
                        }
                    });
        }
    }

    private void releaseBatterPreviewTimeout(PlayerItem item) {
        // Disposes and forgets the battery timeout; does nothing when none is set.
        if (item.getDisposableBatterTimeout() != null) {
            if (!item.getDisposableBatterTimeout().isDisposed())
                item.getDisposableBatterTimeout().dispose();
            item.setDisposableBatterTimeout(null);
        }
    }

    private void releaseBatterQuery(PlayerItem item) {
        if (item.getDisposableBatterQuery() != null) {
            if (!item.getDisposableBatterQuery().isDisposed())
                item.getDisposableBatterQuery().dispose();
            item.setDisposableBatterQuery(null);
        }
    }

    private void setBatterPreviewTimeout(PlayerItem item) {
        LogUtil.i("setBatterPreviewTimeout: " + item.getTag());
        // After 20 minutes the view is asked to show the battery timeout for this window;
        // onSubscribe replaces any earlier timer, so one runs per item.
        Observable.timer(20, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        releaseBatterPreviewTimeout(item);
                        item.setDisposableBatterTimeout(disposable);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isViewAttached()) getV().showBatterTimeout(item);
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

    private void showDeviceChannelInfo(PlayerItem item) {
        // Only the focused window's channel is shown.
        if (!isViewAttached() || item != forcePlayerItem) return;
        getV().showChannelState(item.getChannel().getChannelNo(), item.getChannel().getDevice());
    }

    private void showDeviceInfo() {
        // Without focus the view shows its no-device state; otherwise every control is refreshed
        // from the focused window.
        if (forcePlayerItem == null) {
            getV().showSelectNoDevice();
        } else {
            Device device = forcePlayerItem.getDevice();
            Channel channel = forcePlayerItem.getChannel();
            DeviceAbility ability = device.getDeviceAbility();
            getV().showPreviewState(forcePlayerItem.isPlaying);
            getV().showTrackState(forcePlayerItem.isListening);
            getV().showRecordState(forcePlayerItem, forcePlayerItem.isRecording);

            getV().showFpsState(device.getFps());
            getV().showVersionState(device.getUpgradeStatus() == 4);
            getV().showWindowMode(channel.isRationSize() ? 1 : 0);
            getV().showStreamView(forcePlayerItem.getChannel().getPreviewSteam());
            getV().showOrHidePreset(ability.isSupportPreset());
            // Device model 3 turns on showOrHideVsuFunction.
            getV().showOrHideVsuFunction(device.getDeviceModel() == 3 ? true : false);

            if (ability.isSupportFishEyes()) {
                getV().showFishEye(forcePlayerItem.getPlayerCore().getFishEyesPlayerType(),
                        forcePlayerItem.getPlayerCore().getFishEyesFixType());
            } else {
                getV().hideFishEye();
            }

            showDeviceChannelInfo(forcePlayerItem);
            getV().showPreviewStrategy(getM().getPreviewStrategy(forcePlayerItem));
        }
    }

    private void showTalkFail(int result) {
        LogUtil.i("showTalkFail: " + result);
        // -125 shows the protocol message, and -27 and 11 show the busy message. Any other code
        // shows the generic fail text with the code appended; for example, result 7 adds " (7)".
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

    private void showTalkStatus(PlayerItem item, boolean enable) {
        if (item != forcePlayerItem) return;
        if (enable) {
            // Loading shows only while the talk link is not yet connected.
            if (item.getPlayerCore() != null && !item.getPlayerCore().isTalkConnected()) {
                getV().showLoading();
            }
        } else {
            getV().showTalkState(false);
            isTalkSending = false;
            getV().hideLoading();
        }
    }

    private void showUnlockState(Device device, int state) {
        if (!isViewAttached()) return;
        // The direct and normal unlock flows use separate views, chosen by the latest mode.
        if (currentDirectUnlockMode) {
            getV().showDirectUnlockState(state);
        } else {
            getV().showUnlockState(state);
        }
    }

    private void startUnlock(Device finalDevice, int unlock, String unlockPassword) {
        LogUtil.i("un: " + unlock);
        // Sends the unlock on the device's current channel, then arms a 15-second timer that shows
        // state 4 unless onUnlockRet clears it first.
        getM().unlock(forcePlayerItem, unlock, finalDevice.getCurrentChannel(), unlockPassword);
        compositeDisposableUnlock.clear();
        Observable.timer(UNLOCK_TIMEOUT, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        compositeDisposableUnlock.add(disposable);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        showUnlockState(finalDevice, 4);
                    }
                });
    }

    private void tryToSwitchNextSteam(PlayerItem item) {
        LogUtil.i("tryToSwitchNextSteam: " + item.getTag() + " " + item.getChannel().getChannelNo());
        int newStream = getNextSteam(item);
        // Stops when getNextSteam finds no stream different from the current one.
        if (newStream == item.getChannel().getPreviewSteam()) {
            LogUtil.i("not found new steam type");
            return;
        }
        getM().setSteam(item, newStream);
        getV().showStreamView(newStream);
        if (!item.isPlaying) {
            item.setNeedResume(1); //连接成功后自动去准备预览
        }
    }

    public PreviewPresenter(PreviewContract.View view, Context context, List<PlayerItem> playerItemList) {
        // The presenter builds its own PreviewModel.
        super(new PreviewModel(), view);
        this.mContext = context;
        this.playerItemList = playerItemList;
    }

    public int getDeviceRealChannel(int channelNo) {
        // Numbers of 100 and up are lowered by 99: 100 gives 1 and 105 gives 6; smaller numbers
        // pass through unchanged.
        return channelNo >= 100 ? channelNo - 99 : channelNo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending unlock timeout after the base cleanup.
        compositeDisposableUnlock.clear();
    }

}
