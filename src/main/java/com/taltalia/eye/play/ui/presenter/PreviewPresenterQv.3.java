package com.taltalia.eye.play.ui.presenter;

import android.util.Pair;
import android.view.WindowManager;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {
    /**
     * Static, so the value is shared by every presenter instance.
     */
    private static int mSecondMenuType;
    private boolean hasRecord = false;
    /**
     * Holds the three smart light support flags of the selected window. The array is replaced by
     * the query result.
     */
    private boolean[] supportArr = new boolean[3];
    private boolean isSetFish = false;

    /**
     * Listening starts only on 0. Every other result closes the talk switch on the currently
     * selected player, not on pc, and the bottom menu is refreshed in every case.
     */
    private void _lambda$openTalk$4(QvPlayerCore pc, int ret) {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        switch (ret) {
            case 0:
                pc.startListen();
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(true);
                getV().showTalkTimeSwitchView(true);
                break;
            case -125:
                getV().showMessage(R.string.key_preview_talk_protocol_support);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                getM().closeTalkSwitch(getCurrentPc());
                break;
            case -27:
                getV().showMessage(R.string.key_preview_talk_busy);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                getM().closeTalkSwitch(getCurrentPc());
                break;
            default:
                getV().showMessage(R.string.key_preview_talk_connect_fail_tip);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                getM().closeTalkSwitch(getCurrentPc());
                break;
        }
    }

    /**
     * Refreshes online status for every device, then emits 0 once as a completion signal. The
     * value carries no data.
     */
    private static void _lambda$preConnect$0(ObservableEmitter emitter) throws Exception {
        List<Device> deviceList = DeviceManager.getDeviceList();
        DeviceHelper.getInstance().getDeviceListOnlineStatus(deviceList);
        emitter.onNext(0);
        emitter.onComplete();
    }

    /**
     * Intentionally ignores the result.
     */
    private static void _lambda$recordSwitch$26(int ret) {

    }

    /**
     * Shows the save or save-failed hint only while the view is attached.
     */
    private void _lambda$recordSwitch$27(int ret) {
        if (ret == 0) {
            if (isViewAttached()) {
                getV().showRecordView(getString(R.string.key_record_save_hint));
            }
        } else {
            if (isViewAttached()) {
                getV().showRecordView(getString(R.string.key_record_save_failed_hint));
            }
        }
    }

    /**
     * There is no attachment check here. A failure only hides loading and shows no message.
     */
    private void _lambda$switchDeviceArming$34(int ret) {
        getV().hideLoading();
        if (ret == 0) {
            getV().showMessage(R.string.key_ret_success);
        }
    }


    private void _lambda$previewSwitch$25(QvPlayerCore qvPlayerCore, int ret) {
        previewSwitch(qvPlayerCore, true, ret);
    }

    /**
     * The hang-up and privacy flags are cleared only on success with the view attached.
     */
    private void _lambda$privacyModeSwitch$33(SubChannel playChannel, int ret) {
        getV().hideLoading();
        if (ret == 0 && isViewAttached()) {
            playChannel.isVdpHangUp = false;
            playChannel.isPrivacyModeUp = false;
            getV().refreshModifyPreview(playChannel.getUid());
        }
    }


    /**
     * Unlike stopAll, this also mutes each window's audio and sets isVdpHangUp from the argument
     * instead of always clearing it.
     */
    private void _lambda$stopAllPlay$20(boolean isRetry, boolean isVdpHangUp, ObservableEmitter emitter) throws Exception {
        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
            final Integer windowIndex = entry.getKey();
            SubChannel playChannel = getVideoPlayer().getChannel(windowIndex);
            // On retry the channel's stop and pause flags and the window background are left as
            // they are.
            if (!isRetry && playChannel != null) {
                playChannel.setStop(true);
                if (playChannel.isPause()) {
                    playChannel.setPause(false);
                    getV().changePreviewViewSwitchView();
                } else {
                    getV().removeWindowBgcView(windowIndex);
                }
            }

            QvPlayerCore itemPc = getVideoPlayer().getQvPcMap().get(windowIndex);
            // Windows without a player skip recording shutdown, the stop call and the channel flag
            // reset.
            if (itemPc == null) {
                continue;
            }
            // 如果正在录像，则停止并提示结果
            if (itemPc.isRecording()) {
                // hasRecord is only ever set here, never cleared.
                hasRecord = true;
                String feedback;
                // -1000 and 0 map to fixed messages. Any other code is appended, so -5 shows the
                // save-failed text followed by " (-5)".
                int recordError = itemPc.stopRecordVideo(30);
                switch (recordError) {
                    case -1000:
                        feedback = getString(com.taltalia.core.R.string.play_record_fail_valid);
                        break;
                    case 0:
                        feedback = getString(com.taltalia.core.R.string.key_record_save_hint);
                        break;
                    default:
                        feedback = getString(com.taltalia.core.R.string.taltalia_key_savefailed) + " (" + recordError + ")";
                        break;
                }
                getV().showMessage(feedback);
                // Only windows that were recording are emitted, so subscribers see exactly those
                // windows before completion.
                emitter.onNext(windowIndex);
            }
            getVideoPlayer().getPlayerItem(windowIndex).setNeedAudio(false);
            stopPlayerCore(itemPc, true);
            if (isViewAttached()) {
                if (getV() != null) {
                    // isAllStop is checked after each player stops, so the add button appears only
                    // once every window has stopped.
                    if (getPlayWindow().isAllStop()) {
                        getV().showPlayWindowAddBtnViewAllStop(windowIndex, true);
                        getV().removeWindowBgcView(windowIndex);
                    }
                    SubChannel selectedChannel = getVideoPlayer().getChannelMap().get(windowIndex);
                    if (selectedChannel != null) {
                        selectedChannel.isVdpHangUp = isVdpHangUp;
                        selectedChannel.isRefuse = false;
                        selectedChannel.isPrivacyMode = false;
                        selectedChannel.isPrivacyModeUp = false;
                        selectedChannel.isHumanTrackState = -99;
                    }
                }
            }
        }
        // Record types are cleared once, after every window has been processed.
        getVideoPlayer().clearChannelRecordType();
        emitter.onComplete();
    }

    private void _lambda$stopAll$19(boolean isRetry, ObservableEmitter emitter) throws Exception {
        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
            final Integer windowIndex = entry.getKey();
            SubChannel playChannel = getVideoPlayer().getChannel(windowIndex);
            if (!isRetry && playChannel != null) {
                playChannel.setStop(true);
                if (playChannel.isPause()) {
                    playChannel.setPause(false);
                    getV().changePreviewViewSwitchView();
                } else {
                    getV().removeWindowBgcView(windowIndex);
                }
            }

            // Same sequence as stopAllPlay, but audio is not muted and isVdpHangUp is always reset
            // to false.
            QvPlayerCore itemPc = getVideoPlayer().getQvPcMap().get(windowIndex);
            if (itemPc == null) {
                continue;
            }

            // 如果正在录像，则停止并提示结果
            if (itemPc.isRecording()) {
                hasRecord = true;
                String feedback;
                int recordError = itemPc.stopRecordVideo(30);

                switch (recordError) {
                    case -1000:
                        feedback = getString(com.taltalia.core.R.string.play_record_fail_valid);
                        break;
                    case 0:
                        feedback = getString(com.taltalia.core.R.string.key_record_save_hint);
                        break;
                    default:
                        feedback = getString(com.taltalia.core.R.string.taltalia_key_savefailed) + " (" + recordError + ")";
                        break;
                }

                getV().showMessage(feedback);
                emitter.onNext(windowIndex);
            }

            stopPlayerCore(itemPc, true);
            if (isViewAttached()) {
                if (getV() != null) {
                    if (getPlayWindow().isAllStop()) {
                        getV().showPlayWindowAddBtnViewAllStop(windowIndex, true);
                        getV().removeWindowBgcView(windowIndex);
                    }
                    SubChannel selectedChannel = getVideoPlayer().getChannelMap().get(windowIndex);
                    if (selectedChannel != null) {
                        selectedChannel.isVdpHangUp = false;
                        selectedChannel.isPrivacyModeUp = false;
                        selectedChannel.isRefuse = false;
                        selectedChannel.isPrivacyMode = false;
                        selectedChannel.isHumanTrackState = -99;
                    }
                }
            }
        }
        getVideoPlayer().clearChannelRecordType();
        emitter.onComplete();
    }

    private void _lambda$ptzReSet$35(int ret) {
        if (!isViewAttached()) {
            return;
        }
        if (ret == 0) {
            getV().hideLoading();
            getV().showMessage(R.string.general_setup_succeed);
        } else {
            getV().hideLoading();
            getV().showResult(ret);
        }
    }

    /**
     * On success the device list is refreshed. On failure the SDK error text is shown.
     */
    private void _lambda$setDeviceShareStatus$21(int ret) {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (ret != 0) {
            getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
        } else {
            refreshDevListAndCheckNewShare();
        }
    }

    private void _lambda$showPwdErrorDialog$28(Device device) {
        modifyDevicePwd(device);
    }

    private void _lambda$setIpsBroadcast$37(int result) {
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_successful_operation);
        } else {
            getV().showResult(result);
        }
    }

    /**
     * A successful result with a null file list is reported through its code like a failure.
     */
    private void _lambda$queryIpsBroadcastInfo$36(Device device, QvResult<QvDeviceAlarmVoiceInfo> result) {
        getV().hideLoading();
        if (result.retSuccess() && result.getResult().getFileList() != null) {
            getV().showIpsVoiceView(result.getResult().getFileList(), device);
        } else {
            getV().showResult(result.getCode());
        }
    }

    private void _lambda$setPreset$17(int result) {
        if (!isViewAttached()) {
            return;
        }
        // The PTZ loading indicator is hidden for every result. Success shows nothing.
        getV().showPTZControlLoading(false);
        if (result != 0) {
            getV().showResult(result);
        }
    }

    /**
     * Smart light is treated as unsupported, with ability set to 0 and a message shown, when the
     * query fails, any nested field is null, or the smartlight value is not 1. A non-numeric value
     * makes Integer.parseInt throw.
     */
    private void _lambda$querySmartLight$5(QvPlayerCore pc, SubChannel casChannel, int windowIndex, QvResult result) {
        getV().hideLoading();
        if (!result.retSuccess()) {
            //不支持智能灯光
            getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
            casChannel.getChanAbility().setSmartLight(0);
            return;
        }
        if (result.getResult() == null || ((GetIsSupportSmartLightResp) result.getResult()).getBody() == null || ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent() == null || ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel() == null
                || ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting() == null) {
            //不支持智能灯光
            getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
            casChannel.getChanAbility().setSmartLight(0);
            return;
        }
        if (((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility() == null
                || ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight() == null) {
            //不支持智能灯光
            getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
            casChannel.getChanAbility().setSmartLight(0);
            return;
        }
        if (Integer.parseInt(((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight()) != 1) {
            getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
            casChannel.getChanAbility().setSmartLight(0);
            return;
        }
        getM().querySmartLightMode(pc, casChannel.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this) {
                    @Override
                    public void onCustomNext(Pair<Integer, boolean[]> stringBooleanPair) {
                        super.onCustomNext(stringBooleanPair);
                        int mode = stringBooleanPair.first;
                        // Negative modes are failures. -10 clears the smart light ability, -2
                        // shows a timeout, and any other negative value shows a generic query
                        // failure with the ability left unchanged.
                        if (mode < 0) {
                            int message = R.string.general_query_fail;
                            if (mode == -10) {
                                //不支持智能灯光
                                message = R.string.taltalia_key_preview_no_support_smart_light;
                                casChannel.getChanAbility().setSmartLight(0);
                            } else if (mode == -2) {
                                message = R.string.general_query_timeout;
                            }
                            // The result arrives asynchronously, so the message is shown only if
                            // this window is still selected and the view is attached.
                            if (getPlayWindow().getCurrentPosition() == windowIndex && isViewAttached()) {
                                getV().showMessage(message);
                            }
                        } else {
                            // The flag array must hold at least three entries. A non-negative mode
                            // with all three false still counts as unsupported.
                            if (stringBooleanPair.second[0] || stringBooleanPair.second[1] || stringBooleanPair.second[2]) {
                                getVideoPlayer().getSmartList().put(windowIndex, mode);
                                casChannel.getChanAbility().setSmartLight(1);
                                if (getPlayWindow().getCurrentPosition() == windowIndex && isViewAttached()) {
                                    // supportArr and the static menu type change only for the
                                    // selected window, while the mode is stored for every window.
                                    supportArr = stringBooleanPair.second;
                                    getV().showSmartLightSwitchView(mode, stringBooleanPair.second);
                                    mSecondMenuType = 3;
                                    getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
                                }
                            } else {
                                //不支持智能灯光
                                casChannel.getChanAbility().setSmartLight(0);
                                if (getPlayWindow().getCurrentPosition() == windowIndex && isViewAttached()) {
                                    getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);

                    }
                });
    }


    /**
     * Any non-zero result shows the same set-failed message. The codes are not shown.
     */
    private void _lambda$setAlarmOutConfig$9(int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_modify_success);
        } else {
            getV().showMessage(R.string.taltalia_key_setfailed);
        }
    }

    private void _lambda$setNewAlarmOutConfig$10(int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_modify_success);
        } else {
            getV().showMessage(R.string.taltalia_key_setfailed);
        }
    }

    private void _lambda$setNewNvrAlarmOutConfig$11(int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();

        if (result == 0) {
            getV().showMessage(R.string.key_modify_success);
        } else {
            getV().showMessage(R.string.taltalia_key_setfailed);
        }
    }

    private void _lambda$windowNumChangeSwitch$12(int windowNum, int eventType) {
        getPlayWindow().setWindowNum(windowNum, eventType, false, true, -1);
    }

    private void _lambda$setPlayParams$1(float centerRatio) {
        if (centerRatio > 0) {
            // Rounds to one decimal before comparing. For example, 1.26 becomes 1.3 and shows
            // "1.3X", while 1.04 becomes 1.0 and hides the label.
            if (Math.round(10 * centerRatio) / 10f > 1) {
                getV().showZoomSizeView(Math.round(10 * centerRatio) / 10f + "X", true);
            } else {
                getV().showZoomSizeView("", false);
            }
        } else {
            getV().showZoomSizeView("", false);
        }
    }

    private void newFishState(String uid, String newFishModel) {
        Device device = DeviceManager.getDevice(uid);
        if (device != null) {
            device.setFisheyeDeviceModel(newFishModel);
            // Entry i of the comma list applies to channel number i+1. "0" disables fisheye and
            // any other integer enables it, so "1,0,1" enables channels 1 and 3. Entries with no
            // matching channel change nothing.
            String[] record = newFishModel.split(",");
            List<String> fishList = new ArrayList<>(Arrays.asList(record));
            List<SubChannel> subChannelList = device.getSubChannelList();
            List<Channel> channelList = device.getChannelList();
            for (int i = 0; i < fishList.size(); i++) {
                for (Channel channel : channelList) {
                    if (channel.getChannelNo() == i + 1) {
                        if (Integer.parseInt(fishList.get(i)) == 0) {
                            channel.isFishEyeEnable = false;
                        } else {
                            channel.isFishEyeEnable = true;
                        }
                    }
                }
                for (SubChannel subChannel : subChannelList) {
                    if (subChannel.getId() == i + 1) {
                        if (Integer.parseInt(fishList.get(i)) == 0) {
                            subChannel.isFishEyeEnable = false;
                        } else {
                            subChannel.isFishEyeEnable = true;
                        }
                    }
                }
            }
            //isFishEyeEnable为true的鱼眼通道集合
            List<SubChannel> fishEyeSubChannelList = subChannelList.stream().filter(subChannel -> _lambda$newFishState$24(subChannel)).collect(Collectors.toList());
            //删除原有集合
            Iterator<Map.Entry<Integer, SubChannel>> iter = getVideoPlayer().getChannelMap().entrySet().iterator();
            // Removing through the iterator avoids a ConcurrentModificationException. deleteWindow
            // runs while the entry is still in the map.
            while (iter.hasNext()) {
                Map.Entry<Integer, SubChannel> entry = iter.next();
                deleteWindow(entry.getKey());
                iter.remove();
            }
            //重新放入
            for (int i = 0; i < fishEyeSubChannelList.size(); i++) {
                SubChannel subChannel = fishEyeSubChannelList.get(i);
                getVideoPlayer().getChannelMap().put(i, subChannel);
                QvPlayerCore pc = getVideoPlayer().getQvPc(i);
                if (pc == null) {
                    getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                }
            }
            getV().refreshPreview();
        }
        // The flag is set even when no device matches the uid.
        isSetFish = true;
    }

    private void play(int windowIndex, QvPlayerCore pc) {
        if (!isViewAttached()) {
            return;
        }
        // 屏幕一直亮着
        getV().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The bottom menu is refreshed only when the played window is the selected one.
        if (windowIndex == getPlayWindow().getCurrentPosition()) {
            getV().showBottomMenuEnableState(getBottomMenuEnableState());
        }
        // Playback starts only for a non-null player whose state is not 4. A player that is not
        // idle is stopped first.
        if (pc != null && (pc.getPlayerState() != 4)) {
            if (!QvPlayerCoreApi.isIdle(pc)) {
                stopPlayerCore(pc);
            }
            if (PlayIconManager.INSTANCE.getOneOneMode()) {
                pc.setWindowShownMode(1);
            } else {
                pc.setWindowShownMode(0);
            }
            LogUtil.d("exec start preview play");
            // The wait-to-play flag and the window state are set before startPreviewPlay so the
            // window reflects the pending start.
            pc.setWaitToPlay(true);
            updatePlayWindowByState(windowIndex, 2);
            pc.startPreviewPlay();
            pc.setIsCleanLastView(false);
        }

    }
}
