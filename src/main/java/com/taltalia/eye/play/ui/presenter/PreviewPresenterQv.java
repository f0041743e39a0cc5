/*
 * Drives the live-preview screen. It maps window positions to SubChannels and QvPlayerCores held
 * by the video player, then starts, stops, reconnects, swaps and deletes those cores, and turns
 * model results and device callbacks into view updates. Most actions read the current window
 * position from the play window, look up its channel, core and Device, call the model with a
 * callback, and re-check isViewAttached before touching the view. setPlayParams is the common end
 * point: it binds a channel to a core, installs the talk and device callbacks, attaches a surface
 * and calls play. Per-position stores must stay in step whenever windows are swapped or deleted:
 * smart light mode and ability, record type, thumbnail tasks and background state.
 */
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
import com.taltalia.eye.sdk.qv.common.QvSdkStatus;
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
import android.util.Pair;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.ListUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import java.util.ArrayList;
import java.util.HashMap;
import android.view.WindowManager;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import io.reactivex.ObservableEmitter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.Collectors;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import java.util.concurrent.ConcurrentHashMap;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageScreenChangeEvent;
import com.taltalia.eye.publico.util.Utils;
import io.reactivex.ObservableOnSubscribe;
import java.io.File;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import android.os.Build;
import com.taltalia.core.QvBasePlayCore;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.entity.QvDeviceRecordInfo;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import android.os.SystemClock;
import com.taltalia.eye.play.thread.RemovePlayerCoreRunnable;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.DialogUtils;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    private static final int UNLOCK_TIMEOUT = 15;

    /**
     * Static, so every instance of this presenter shares which second-level menu is open. The code
     * sets 1 when the stream menu opens and 3 when the smart light menu opens, and
     * restoreWindowNumSwitchMenu sets 0 to bring back the window-number menu. clickPlayWindow
     * leaves the menu as it is only when the value is 2.
     */
    private static int mSecondMenuType;

    /**
     * Set in setPlayParams when a new surface view had to be made for the window. In that case the
     * core is bound to the new surface even if it already holds a play view.
     */
    private boolean createPlayView;

    /**
     * Whether the pending unlock was a direct one. onUnlockRet reopens the password prompt in this
     * same mode after a wrong password or a failure.
     */
    private boolean currentDirectUnlockMode;

    /**
     * Player item of the window being unlocked. unlock stores the unlock number on it, and
     * onUnlockRet reads that number back when the password prompt has to be shown again.
     */
    private PlayerItem forcePlayerItem;

    /**
     * Password dialog made by showPwdErrorDialog. Confirming it runs modifyDevicePwd for the
     * channel's device.
     */
    private Dialog modifyPwdDialog;

    /**
     * Thirty-second waiter started by alarmOutputSwitch. Both alarm-out result handlers stop it
     * when their result arrives first.
     */
    private QvObservable qvObservable;

    /**
     * Thumbnail snapshot task per window position. deleteWindow cancels the task of the removed
     * position, and swapWindow exchanges entries so that a task stays with its channel.
     */
    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();

    /**
     * Set to true whenever a stop-all pass finds a window that was still recording.
     */
    private boolean hasRecord = false;

    /**
     * Playback-mode toggle for the selected window. It is mirrored per cid and channel in the
     * video player's playback mode map, so selecting a window brings back that window's own value.
     */
    private boolean realTimeStatus = false;

    /**
     * When true, setPlayParams moves a channel on stream 1 to stream 2. startPlay also sends cores
     * that already play the same channel through the reconnect thread.
     */
    public boolean clickManyWindow = false;

    /**
     * Three support flags from the last smart light mode query for the selected window. The light
     * menu is offered when at least one of them is true.
     */
    private boolean[] supportArr = new boolean[3];

	/**
	 * Set by onAlarmOutTimeout so that the next alarm-out result, which arrives after the user was
	 * told of the timeout, is dropped. The handler that drops a result clears the flag.
	 */
	private boolean jumpAlarmOutConfig = false;

    /**
     * Set after newFishState rebuilds the windows. Cleared by the next play failure that is
     * allowed to reconnect.
     */
    private boolean isSetFish = false;

    /**
     * Last fisheye mode string read by queryDeviceFisheyeStateIpAdd: a comma list with one digit
     * per channel.
     */
    String mode = "";

    /**
     * Holds only the running unlock timeout timer. startUnlock clears it before starting a new
     * timer, and onUnlockRet clears it when the device answers, so a late timer cannot report a
     * timeout over a real result.
     */
    private CompositeDisposable compositeDisposableUnlock = new CompositeDisposable();

    /**
     * Last fisheye channel state taken from the device shadow by updateDeviceInfo; -1 until a
     * state has been read.
     */
    private int laseFishState = -1;

    /**
     * PTZ control beans keyed by device id. setDeviceReset fills it, getDeviceReset reads it, and
     * removeDeviceReset and clearDeviceReset empty it.
     */
    public LinkedHashMap<String, PtzControlBean> ptzControlBeans = new LinkedHashMap<>();

    /**
     * Set to true by updateInitDeviceInfo when any saved preview channel belongs to a fisheye
     * device.
     */
    private boolean isShowFishEye = false;

    /** The screen's activity, taken when the presenter is made (the fragment is attached then). */
    private Context mContext;

    /**
     * The view's activity is taken once, here. The Bluetooth enable calls use its simple class
     * name as their key.
     */
    public PreviewPresenterQv(PreviewContractQv.Model model, PreviewContractQv.View view) {
        super(model, view);
        mContext = view.getActivity();
    }

    @Override
    public void openTalk(int type) {
        // Opens talk as a non-tee request, so a listening core is stopped and the audio button
        // turned off before talk starts.
        openTalk(false, type);
    }

    @Override
    public void stopAllPlay(boolean sleepReplay, boolean releaseAllPlayer) {
        // Reads at most one running task, the top one. Passes true as the third argument when that
        // task's top activity is the push-call screen named in the string. stopAllPlayWindows then
        // writes this value into each channel's isVdpHangUp.
        final ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        // true when the push call screen is currently on top
        boolean time = !runningTaskInfos.isEmpty() && TextUtils.equals(runningTaskInfos.get(0).topActivity.getClassName(), "com.taltalia.qvfun.alarm.view.PushCallActivity");
        stopAllPlay(sleepReplay, releaseAllPlayer, time);
    }

    /**
     * Reads the device shadow and copies its disarm mode and fisheye channel state into the cached
     * Device and its channels. Unknown devices are skipped, and so are cids starting with "um",
     * which get no shadow query here.
     */
    public void updateDeviceInfo(String mCid) {
        final Device device = DeviceManager.getDevice(mCid);
        if (device != null) {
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
                        if (deviceShadowMessage.getDisarm_mode()!= null){
                            // The disarm state is copied whenever the shadow carries one, before
                            // any fisheye check can return early.
                            if (device.disarmState != deviceShadowMessage.getDisarm_mode()){
                                device.disarmState = deviceShadowMessage.getDisarm_mode();
                            }
                        }
                        if (deviceShadowMessage.getFisheye_chn_state() != null) {
                            // laseFishState starts at -1, so the first report passes unless its
                            // state is -1. A repeated identical state returns here; the
                            // disarm mode above is already applied.
                            if (laseFishState == deviceShadowMessage.getFisheye_chn_state()){
                                return;
                            }
                            laseFishState = deviceShadowMessage.getFisheye_chn_state();
                            // The shadow state is turned into a per-channel digit string sized by
                            // the device's channel count. If this string equals the stored model,
                            // nothing changed and the channels are left as they are.
                            if (device.getFisheyeDeviceModel().equals(ConvertUtils.compare2Binary(ConvertUtils.int2Binary(deviceShadowMessage.getFisheye_chn_state(),device.getChannelNum()),ConvertUtils.default2Binary(device.getChannelNum())))){
                                return;
                            }
                            device.setFisheyeDeviceModel(ConvertUtils.compare2Binary(ConvertUtils.int2Binary(deviceShadowMessage.getFisheye_chn_state(),device.getChannelNum()),ConvertUtils.default2Binary(device.getChannelNum())));
                            // Character i of the model belongs to channel number i + 1. A '0'
                            // turns fisheye off for the Channel and SubChannel with that number,
                            // and any other digit turns it on. A non-digit character makes
                            // parseInt throw; the exception is caught and that position is
                            // skipped. The preview is refreshed once per character.
                            for (int i = 0; i < device.getFisheyeDeviceModel().length(); i++) {
                                String fisheData = String.valueOf(device.getFisheyeDeviceModel().charAt(i));
                                List<Channel> channelList = device.getChannelList();
                                List<SubChannel> subChannelList = device.getSubChannelList();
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
                                    getV().refreshPreview();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    public void windowNumChangeSwitch() {
        // While a window is long-pressed for dragging, the menu is only synced to the current
        // count and the layout is left alone.
        if (getPlayWindow().getPagedDragDropGrid().isChildOnLongClicked()) {
            getV().refreshMenuWindowNum(getPlayWindow().getWindowNum());
        } else {
            getV().refreshMenuWindowNum(1);
            // Digital zoom is left through play mode 2 before the grid drops to one window, which
            // is set with position 0.
            if (getPlayWindow().isDigitalZoomMode() && isViewAttached()) {
                switchPlayMode(2);
            }
            getPlayWindow().setWindowNum(1, 0, false, true, -1);
        }


    }

    @Override
    public void openTalk(boolean isTee, int forceType) {
        // Returns before showing loading when the view is gone, because the result handler needs
        // the view.
        if (!isViewAttached()) {
            return;
        }
        getV().showLoading();

        // The core is captured before the asynchronous request, so a successful result starts
        // listening on the window that asked. For non-tee talk, a listening core is stopped first
        // and the audio button turned off.
        final QvPlayerCore currentPC = getCurrentPc();
        if (!isTee && currentPC.isListening()) {
            currentPC.stopListen();
            getV().showAudioSwitchView(false);
        }
        getM().openTalkSwitch(currentPC, forceType, isTee, talkState -> onOpenTalkResult(currentPC, talkState));

    }

    @Override
    public void stopAllPlay(boolean sleepReplay, boolean releaseAllPlayer, boolean talkHangUpInPreviewModule) {
        // Turns Bluetooth off, then stops each window on the main thread. Every index emitted is a
        // window whose recording was just stopped, and its record icon is cleared.
        // releaseAllPlayer reaches stopAllPlayWindows as its first flag, so when it is true the
        // channels are not marked stopped.
        if (getVideoPlayer().getQvPcMap() == null) {
            return;
        }
        QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(),false);
        Observable.<Integer>create(emitter -> stopAllPlayWindows(releaseAllPlayer, talkHangUpInPreviewModule, emitter))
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
                        // Runs after every window was handled. Layouts are cleared and, when
                        // sleepReplay is false, the channel map is emptied. Only then does the
                        // view switch to the all-stopped state and reset its current cid.
                        getPlayWindow().clearAllLayout();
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
        // Same long-press guard as the no-argument version: during a drag only the menu is synced,
        // and the count is left unchanged.
        if (getPlayWindow().getPagedDragDropGrid().isChildOnLongClicked()) {
            getV().refreshMenuWindowNum(getPlayWindow().getWindowNum());
            return;
        }
        getV().refreshMenuWindowNum(num);
        int currentPosition = getPlayWindow().getCurrentPosition();
        if (getPlayWindow().getWindowNum() > 1) {
            // stop every other active window before the layout changes
            for (Integer position : getVideoPlayer().getQvPcMap().keySet()) {
                QvPlayerCore qvPC = getVideoPlayer().getQvPcMap().get(position);
                if (qvPC == null || QvPlayerCoreApi.isIdle(qvPC) || position == currentPosition) {
                    continue;
                }
                // A recording on a window being stopped is ended and reported: -1000 gives the
                // invalid-record text, 0 the saved text, and any other code the save-failed text
                // with the code in brackets, for example "… (-3)".
                if (qvPC.isRecording()) {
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
            // The new count is applied 300 ms later on the handler, after the other cores were
            // stopped. The selected position used is the one read before stopping.
            mHandler.postDelayed(() -> applyWindowNumChange(num, currentPosition), 300L);
        } else {
            // From a single window, digital zoom is left only when the target count is more than
            // one; then the count is applied at once.
            if (getPlayWindow().isDigitalZoomMode() && num != 1 && isViewAttached()) {
                switchPlayMode(2);
            }
            getPlayWindow().setWindowNum(num, currentPosition, false, true, -1);
        }
    }

    /**
     * Asks for the Bluetooth permission. Only when it is granted is Bluetooth enabled, under this
     * screen's activity class name. A denial only logs, and the never-ask-again case does nothing.
     */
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
                QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), true);
            }
        });
    }

    /**
     * A player item counts as usable only when both the item and its Device are set; failures are
     * logged.
     */
    private boolean checkDevice(PlayerItem item) {
        boolean valid = item != null && item.getDevice() != null;
        if (!valid) {
            LogUtil.e("checkDevice fail!");
        }
        return valid;
    }

    /**
     * Works out the playback-mode toggle for the window just selected. The key is cid and channel
     * number joined by a comma, for example "A1,2". A playing channel seen for the first time is
     * stored as false. A window that is not playing shows false and leaves the map untouched.
     */
    private void checkPlaybackMode(QvPlayerCore qvPC) {
        if (qvPC != null && currentPcIsPlaying()) {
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

    /**
     * Stops the player cores of the page left after a page slide. Example with 4 windows: going
     * from page 1 to page 2 stops positions 4 to 7, and going back from page 1 to page 0 uses
     * nextPageStart 4, so it also stops 4 to 7. When the current and last page are equal, both
     * ranges are empty.
     */
    private void clearMore(int windowNum, int unused, int lastPage) {
        // Nothing is done when more than 256 cores exist.
        if (getVideoPlayer().getQvPcMap().size() > 256) {
            return;
        }
        int nextPageStart = (getPlayWindow().getCurrentPage() + 1) * windowNum;
        int size = getVideoPlayer().getQvPcMap().keySet().size();
        // The keys are copied to an array first, so stopping cores cannot disturb the loop.
        Integer[] positions = new Integer[size];
        getVideoPlayer().getQvPcMap().keySet().toArray(positions);
        // stop the player cores of the page that was left
        for (int index = 0; index < size; index++) {
            Integer position = positions[index];
            int pos = position;
            if (getPlayWindow().getCurrentPage() > lastPage) {
                if (pos < getPlayWindow().getCurrentPage() * windowNum && pos >= windowNum * lastPage) {
                    stopPlayerCore(getVideoPlayer().getQvPcMap().get(position), false);
                }
            } else if (pos >= nextPageStart && pos < (lastPage + 1) * windowNum) {
                stopPlayerCore(getVideoPlayer().getQvPcMap().get(position), false);
                LogUtil.i("clear playerCore at =" + pos);
            }
        }
    }

    /**
     * Names unnamed outputs in place with the localized alarm-out label plus a 1-based index, so
     * the third unnamed entry ends with 3. Without a context the list comes back unchanged. The
     * same list object is returned either way.
     */
    private List<QvAlarmOut> correctAlarmOutList(Context context, @NonNull List<QvAlarmOut> list) {
        if (context != null) {
            for (int i = 0; i < list.size(); i++) {
                QvAlarmOut alarmOut = list.get(i);
                if (alarmOut != null && TextUtils.isEmpty(alarmOut.getName())) {
                    alarmOut.setName(context.getString(com.taltalia.eye.play.R.string.taltalia_key_alarmout) + (i + 1));
                }
            }
        }
        return list;
    }

    /**
     * The device-side record icon shows the stored record type only while the window's core is
     * playing and the window has a channel. In every other case, including a stored type of -1,
     * the icon is set to -1.
     */
    private void correctDevRecordStatus(int pos) {
        int channelRecordType = getVideoPlayer().getChannelRecordType(pos);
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

    /**
     * Ends talk on every playing window except position, so only the selected window can keep a
     * talk session. Sending talk data is stopped before the talk connection is broken.
     */
    private void correctTalkPlay(int position) {
        for (Integer windowPos : getVideoPlayer().getQvPcMap().keySet()) {
            QvPlayerCore playingPc = getVideoPlayer().getQvPcMap().get(windowPos);
            if (QvPlayerCoreApi.isPlaying(playingPc) && windowPos != position && playingPc.isTalking()) {
                playingPc.stopSendTalkData(false);
                playingPc.breakTalkConnection();
            }
        }
    }

    private void correctWindowMenuState(PlayStateResponse response) {
        int pos = response.getGlobalPos();
        QvPlayerCore playingPc = getVideoPlayer().getQvPcMap().get(pos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(pos);

        if (getPlayWindow().getWindowNum() == 1 && QvPlayerCoreApi.isPlaying(playingPc) && channel != null
                && channel.getCctvType() != 3) {
            isViewAttached();
        } else {
            isViewAttached();
        }
    }

    /**
     * cctv type 3 is what this class treats as a zero channel, and many menus refuse to act on it.
     * An empty window gives false.
     */
    private boolean currentIsZeroChannel() {
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannelMap().get(currentPosition);
        if (channel != null && channel.getCctvType() == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Enters play mode 1, which switchPlayMode also marks as attaching the PTZ view. A surface
     * that is zoomed in is reset first.
     */
    private void dealOpenPtzMode() {
        switchPlayMode(1);
        MyGLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(getPlayWindow().getCurrentPosition(), getPlayWindow());
        if (svPlayView != null && svPlayView.currentScale > 1.0F) {
            svPlayView.update();
        }
        // With the PTZ button moved to the bottom, PTZ works in a single window. When one window
        // already shows, 1 is recorded as the count to return to. With more windows, the grid is
        // reduced to one and the PTZ switch is shown as on.
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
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

    /**
     * Chooses how to start talk for the selected window once audio recording is allowed. IPC, IoT
     * and VDP devices first ask for Bluetooth. When the device's link list is not empty they offer
     * a choice of target; otherwise they open tee talk with type 1 directly.
     */
    private void dealTalkStrategy() {
        SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (channel == null) {
            return;
        }
        final Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }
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
        // Multi-channel devices with channel talk are asked for their channel type, unless they
        // are category 11 or their type contains "NVR"; those go straight to the device-type
        // choice. All other devices take the same path as IPC devices.
        if (device.isIpcDevice() && device.isHsCloudDevice()
                || !device.isSingleChannelDevice() && device.getDeviceAbility().isSupportChannelTalk()) {
            String productType = device.getDeviceType();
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
                        // Channel type 2 offers the device-type choice, 1 follows the direct path,
                        // and any other value is reported as a failed query.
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
        // Applies a device change to the windows on the current page only. With 4 windows on page
        // 2, the range is positions 8 to 11. A window whose shared sub-channel disappeared is
        // deleted. Otherwise the window gets the new SubChannel object and is restarted, with the
        // exceptions checked below.
        Device device = DeviceManager.getDevice(event.getUid());
        if (device == null) {
            return;
        }
        getV().disHideSecondMenuDialog();
        if (!device.isHsCloudDevice()) {
            int windowNum = getPlayWindow().getWindowNum();
            int page = getPlayWindow().getCurrentPage();
            int endIndex = (page + 1) * windowNum - 1;
            int startIndex = page * windowNum;

            // The channel map is a ConcurrentHashMap, so deleteWindow may remove keys while this
            // loop walks the key set.
            for (Integer i : getVideoPlayer().getChannelMap().keySet()) {
                if (i <= endIndex && i >= startIndex) {
                    SubChannel channel = getVideoPlayer().getChannelMap().get(i);
                    if (channel != null && channel.getCid().equals(device.getCid())) {
                        SubChannel subChannel = DeviceManager.getShareSubChannel(event.getUid(), channel.getId());
                        if (subChannel == null) {
                            deleteWindow(i);
                        } else {
                            getVideoPlayer().getChannelMap().put(i, subChannel);
                            final QvPlayerCore qvPC = getVideoPlayer().getQvPc(i);
                            // The && binds tighter than the ||. A null core is skipped, and so is
                            // a playing core, unless the channel's device is a share device.
                            if (qvPC == null || qvPC.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING && !channel.getDevice().isShareDevice()) {
                                continue;
                            }
                            if (!channel.getCid().equals(event.getUid())) {
                                continue;
                            }
                            if (channel.getDevice().isVdpDevice() && channel.isVdpHangUp) {
                                continue;
                            }

                            // The core is stopped and set up again with the fresh SubChannel, as a
                            // single start.
                            stopPlayerCore(qvPC, true);
                            setPlayParams(i, qvPC, subChannel, true);
                        }
                    }
                }

            }
        }
    }

	/**
	 * Called on each playing-state report for the window. setPlayParams starts both counters at 6,
	 * so the sixth report after a start or restart snaps a thumbnail on the core under the
	 * channel's thumbnail name and also asks the model for one. Counters at 0 stay there, so no
	 * further snap happens until the next setPlayParams.
	 */
	private void dealThumbnailCountDown(int position) {
		PlayerItem playerItem = getVideoPlayer().getPlayerItem(position);
		if (playerItem.thumbnailCount > 0) {
			playerItem.thumbnailCount--;
			if (playerItem.thumbnailCount == 0) {
				LogUtil.i("Item: " + playerItem.getTag());
				QvPlayerCore qvPc = getVideoPlayer().getQvPc(position);
				if (qvPc != null) {
					qvPc.snapThumbnail(DeviceHelper.getInstance().getSnapThumbnailName(qvPc.getCid(), qvPc.getChannelNo()));
				}
			}
		}
		if (playerItem.getThumbnailCountDown() > 0) {
			playerItem.setThumbnailCountDown(playerItem.getThumbnailCountDown() - 1);
			if (playerItem.getThumbnailCountDown() == 0) {
				getM().snapThumbnail(getVideoPlayer().getChannel(position), getVideoPlayer().getQvPc(position));
			}
		}
	}

	/**
	 * Keeps only the Channels that have a SubChannel with the same number. Example: channels 1, 2
	 * and 3 with sub-channels 1 and 3 leave channels 1 and 3. The list is changed in place.
	 */
	private void deleteDeviceChannel(Device device) {
		List<Channel> channelList = device.getChannelList();
		List<SubChannel> subChannelList = device.getSubChannelList();
		List<Channel> validChannelList = new ArrayList<>();
		for (Channel channel : channelList) {
			for (SubChannel subDevice : subChannelList) {
				if (channel.getChannelNo() == subDevice.getId()) {
					validChannelList.add(channel);
					break;
				}
			}
		}
		channelList.removeIf(channel -> !validChannelList.contains(channel));
	}

	/**
	 * Refreshes an IP-added device after a password change. A successful network-cloud query
	 * starts a full-info query that stores the ability in the table and on the QvDevice, and
	 * re-adds the device to DeviceManager only if it is still known there. A result with the "um"
	 * prefix sets config support to "false"; any other result sets "true". Whatever the first
	 * query returned, the device info is then pushed to the SDK, and DeviceManager updates the
	 * Device.
	 */
	private void getAbility(Device device) {
		QvDevice qvDevice = QvVariates.getDevice(device.getCid());
		QvDeviceSDK.getInstance().getDeviceNetWorkCloud(qvDevice.getUmid(), result -> {
			if (result.getCode() == 0) {
				QvDeviceSDK.getInstance().getDeviceAllInfo(qvDevice.getUmid(), result1 -> {
					if (result1.getCode() == 0) {
						QvDeviceBean_Table.updateDeviceAbilityInfo(qvDevice, result1.getResult().getDevAbility());
						qvDevice.setTransparentBasedata(result1.getResult().getDevAbility());
						if(DeviceManager.getDevice(qvDevice.getUmid()) != null) {
							DeviceManager.addIpDevice(qvDevice);
						}
					}
				});
				if (result.getResult().startsWith("um")) {
					qvDevice.setIsSupportConfig("false");
				} else {
					qvDevice.setIsSupportConfig("true");
				}
			}

			QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result1 -> {
				DeviceManager.updateDeviceInfo(device,true);
			});
		});
	}

	/**
	 * Reads fisheye state from the shadow, only for fisheye devices whose cid does not start with
	 * "um". The state is turned into six digits whatever the channel count. Digit i sets
	 * isFishEyeEnable of the channel and sub-channel numbered i + 1, as in updateDeviceInfo, but
	 * the view is not refreshed here.
	 */
	private void getChannelState(Device device) {
		if (device.getCid().startsWith("um") || !device.isFishDevice()) {
			return;
		}
		QvOpenSDK.getInstance().getDeviceStatusByShadow(device.getCid(), result -> {
			if(result.getResult() == null || result.getResult() == null || result.getResult().getFisheye_chn_state() == null) {
				return;
			}
			String defaultBinary = ConvertUtils.default2Binary(6);
			String targetBinary = ConvertUtils.int2Binary((result.getResult().getFisheye_chn_state()), 6);
			String state = ConvertUtils.compare2Binary(targetBinary, defaultBinary);
			device.setFisheyeDeviceModel(state);
			for (int i = 0; i < state.length(); i++) {
				String value = String.valueOf(state.charAt(i));
				List<Channel> channelList = device.getChannelList();
				List<SubChannel> subChannelList = device.getSubChannelList();
				try {
					for (Channel channel : channelList) {
						if (channel.getChannelNo() == (i + 1)) {
							if (Integer.parseInt(value) == 0) {
								channel.isFishEyeEnable = false;
							} else
								channel.isFishEyeEnable = true;
						}
					}
					for (SubChannel channel : subChannelList) {
						if (channel.getId() == i + 1) {
							if (Integer.parseInt(value) == 0) {
								channel.isFishEyeEnable = false;
							} else
								channel.isFishEyeEnable = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds the windows for the favorites group named collectName. Each saved favorite channel
	 * whose uid matches a device in the current list, and which still has a SubChannel, gets that
	 * SubChannel attached. The result maps positions 0, 1, 2… in that order to ChannelCards. An
	 * unknown group name gives an empty map.
	 */
	private HashMap<Integer, ChannelCard> getCollectDevice(String collectName) {
		HashMap<Integer, ChannelCard> collectChannelList = new HashMap<>();
		List<Favorites> favoritesList = AppDatabase.getAllFavorites();
		List<FavoritesChannel> channelList = new ArrayList<>();
		for ( Favorites favorites : favoritesList) {
			if (collectName.equals(favorites.getFavoritesName())) {
				//该id下的所有通道信息
				List<FavoritesChannel> collectChannels = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites);
				for (FavoritesChannel conn : collectChannels) {
					String uid = conn.getUid();
					for (Device info : DeviceManager.getDeviceList()) {
						// 表中的设备和设备列表保持一致,并且存在子通道,插入通道
						if(!TextUtils.isEmpty(uid) && uid.equals(info.getCid())) {
							SubChannel subChannel = DeviceManager.getSubChannel(uid, conn.getChannelNo());
							if (subChannel != null) {
								conn.setChannel(subChannel);
								channelList.add(conn);
							}
						}
					}
				}
			}
			for (int i = 0; i < channelList.size(); i++) {
				SubChannel subChannel = channelList.get(i).getChannel();
				if (subChannel != null) {
					collectChannelList.put(i, new ChannelCard(subChannel));
				}
			}
		}
		return collectChannelList;
	}

	/**
	 * For an IP-added device without a stored id, the first space-separated word of the result is
	 * saved as its id. A result starting with "um" marks the device as not fisheye. Otherwise the
	 * model prefix from the QR code sets the category: UVR gives 5, NVR 11, and IPC or IPD 6;
	 * other prefixes leave the category as it was. The fisheye state is queried in both cases.
	 */
	private void getDeviceNetWorkCloud(Device device) {
		QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), result -> {
			if (result.getCode() == 0) {
				final String[] split = result.getResult().split(" ");
				QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
				if (qvDevice != null) {
					QvDeviceBean_Table.updateIpAddId(qvDevice, split[0]);
				}
				if (result.getResult().startsWith("um")) {
					device.setNotFisheyeDevice(true);
				} else {
					QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result1 -> {
						final DeviceQrCodeV2 deviceQrCode = QvGsonUtil.getInstance().fromJson(result1.getResult(), DeviceQrCodeV2.class);
						if (deviceQrCode != null) {
							if (deviceQrCode.getM().startsWith("UVR")) {
								device.setDeviceCategory(5);
							} else if (deviceQrCode.getM().startsWith("NVR")) {
								device.setDeviceCategory(11);
							} else if (deviceQrCode.getM().startsWith("IPC") || deviceQrCode.getM().startsWith("IPD") ) {
								device.setDeviceCategory(6);
							}
						}
					});
				}
				queryDeviceFisheyeStateIpAdd(device.getCid());
			}
		});
	}

	/**
	 * Static filter used by newFishState to keep the fisheye-enabled sub-channels.
	 */
	private static boolean isFishEyeEnable(SubChannel subChannel) {
		return subChannel.isFishEyeEnable;
	}

	/**
	 * Only IoT channels can show the human-track menu. A state of -99 means not known yet. In that
	 * case the saved list of "cid_channel" keys, for example "abc_2", shows whether the channel
	 * reported human-track support before, and a listed channel gets state 0. The menu shows only
	 * for state 0.
	 */
	private Boolean getDeviceShowHumanTrack(SubChannel subChannel) {
		if (!subChannel.isIotDevice()) {
			return false;
		}
		if(subChannel.isSupportHumanTrackState == -99){
			List<String> humanTrackStateList = ListUtils.getStringToListData(SpUtil.getInstance().getShowHumanTrackDevice());
			if ( humanTrackStateList.contains(subChannel.getCid() + "_" +subChannel.getId())) {
				subChannel.isSupportHumanTrackState = 0;
			}
		}
		return subChannel.isSupportHumanTrackState == 0;
	}

	/**
	 * Copies channel names from the device's alarm channel list into the cached sub-channels and
	 * into the stored IP-added Channel rows, creating a row when none exists. It runs only when
	 * the device has more than one sub-channel. An empty name becomes "CAM " plus the channel id,
	 * for example "CAM 3".
	 */
	private void getSubChannelName(Device device) {
		QvDeviceSDK.getInstance().getAlarmChannel(device.getCid(),result -> {
			if (result.retSuccess() && result.getResult() != null && result.getResult().getChannelList() != null) {
				List<SubChannel> subChannelList = DeviceManager.getSubChannelList(device.getCid());
				if (subChannelList != null && subChannelList.size() > 1) {
					for (QvAlarmChannelInfo.Channel channel : result.getResult().getChannelList()) {
						for (SubChannel subDevice : subChannelList) {
							if (channel.getId() == subDevice.getId()){
								if (TextUtils.isEmpty(channel.getName())) {
									subDevice.setName("CAM " + subDevice.getId());
								} else {
									subDevice.setName(channel.getName());
								}
							}
						}
						//更新通道名称；
						Channel dbChannel = AppDatabase.getChannel(Device.DEVICE_ADD_TYPE_IP_ADD, device.getCid(), channel.getId());
						if (dbChannel != null) {
							if (TextUtils.isEmpty(channel.getName())) {
								dbChannel.setChanName("CAM " + channel.getId());
							} else {
								dbChannel.setChanName(channel.getName());
							}
							dbChannel.update();
						} else {
							dbChannel = new Channel(device, channel.getId());
							if (TextUtils.isEmpty(channel.getName())) {
								dbChannel.setChanName("CAM " + channel.getId());
							} else {
								dbChannel.setChanName(channel.getName());
							}
							dbChannel.save();
						}
					}
				}
			}
		});
	}

	/**
	 * Runs after adding a preset failed with -1. With 32 or more presets the limit message is
	 * shown; otherwise the original -1 is passed to showResult.
	 */
	private void onPresetCountResult(QvResult result) {
		if (!isViewAttached()) {
			return;
		}
		getV().hideLoading();
		if (result.retSuccess()) {
			if (((List) result.getResult()).size() >= 32) {
				getV().showMessage(R.string.key_preset_count_max_hint);
			} else {
				getV().showResult(-1);
			}
		} else {
			getV().showResult(result.getCode());
		}
	}

	private void onAddPresetResult(QvPlayerCore player, int retCode) {
		if (!isViewAttached()) {
			return;
		}
		// Loading stays on while the preset count is fetched, and onPresetCountResult hides it.
		// Every other code hides it here.
		if (retCode == 0) {
			getV().hideLoading();
			getV().showMessage(R.string.taltalia_key_savesuccessfully);
		} else if (retCode == -1) {
			// -1: the preset could not be saved, check whether the preset count limit is reached
			getM().getPresetList(player, result -> onPresetCountResult(result));
		} else {
			getV().hideLoading();
			getV().showResult(retCode);
		}
	}

	/**
	 * Loading is hidden before anything else. A result arriving after the timeout fired is dropped
	 * once and the flag cleared; otherwise the 30-second waiter is stopped. A result with neither
	 * a local nor a remote channel list counts as a failed query. A blank channel name takes the
	 * device name before the dialog opens. On failure, isHsCloudDevice devices show not-supported
	 * and others show a failed query.
	 */
	private void onNewAlarmOutResult(Device device, QvResult<NewAlarmOutInfo> result) {
		getV().hideLoading();
		if (!isViewAttached() || jumpAlarmOutConfig) {
			jumpAlarmOutConfig = false;
			return;
		}
		qvObservable.stop();

		if (result.getCode() == 0) {
			if (result.getResult() == null || (result.getResult().localChannelList == null && result.getResult().channelList == null)) {
				getV().showMessage(R.string.general_query_fail);
			} else {
				if (TextUtils.isEmpty(result.getResult().channelName))
					result.getResult().channelName = device.getDeviceName();
				getV().showNewAlarmOutConfigDialog(result.getResult());
			}
		} else {
			if (device.isHsCloudDevice()) {
				getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
			} else {
				getV().showMessage(R.string.general_query_fail);
			}
		}
	}

	/**
	 * Same timeout and waiter handling as the new alarm-out result. An empty or null list means
	 * the device has no alarm output. Unnamed outputs are given names before the dialog shows
	 * them.
	 */
	private void onAlarmOutResult(Device device, QvResult<List<QvAlarmOut>> result) {
		getV().hideLoading();
		if (!isViewAttached() || jumpAlarmOutConfig) {
			jumpAlarmOutConfig = false;
			return;
		}
		qvObservable.stop();

		if (result.getCode() == 0) {
			if (result.getResult() == null || result.getResult().size() <= 0) {
				getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
				return;
			}
			List<QvAlarmOut> alarmOutList = correctAlarmOutList(getContext(), result.getResult());
			getV().showAlarmOutConfigDialog(alarmOutList);
		} else {
			if (device.isHsCloudDevice()) {
				getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
			} else {
				getV().showMessage(R.string.general_query_fail);
			}
		}
	}

	/**
	 * Fires 30 s after the alarm-out query starts, unless a result stopped the waiter first. It
	 * tells the user and arms jumpAlarmOutConfig so the late result is thrown away.
	 */
	private void onAlarmOutTimeout() {
		getV().hideLoading();
		ToastUtils.showS(getString(R.string.general_query_timeout));
		jumpAlarmOutConfig = true;
	}

	/**
	 * Background check used when the selected window changes. If the nested ability field is
	 * present, "1" leads to a mode query, and any other number marks the channel unsupported with
	 * a message. A missing field changes nothing. A failed request marks the channel unsupported.
	 * Unlike the user-started path, this check does not open the light menu.
	 */
	private void onSmartLightSupportResult(QvPlayerCore core, SubChannel subChannel, int position, QvResult<GetIsSupportSmartLightResp> result) {
		if (result.retSuccess()) {
			if (result.getResult() != null && result.getResult().getBody() != null && result.getResult().getBody().getContent() != null && result.getResult().getBody().getContent().getChannel() != null && result.getResult().getBody().getContent().getChannel().getImageSetting() != null && result.getResult().getBody().getContent().getChannel().getImageSetting().getAbility() != null && result.getResult().getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight() != null) {
				if (Integer.parseInt(result.getResult().getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight()) == 1) {
					getM().querySmartLightMode(core, subChannel.getId())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this, false) {
								@Override
								public void onCustomNext(Pair<Integer, boolean[]> integerPair) {
									super.onCustomNext(integerPair);
									int mode = integerPair.first;
									// A mode of 0 or more is stored for the position and marks the
									// channel as supporting smart light. Only the selected window
									// updates its switch and the support flags.
									if (mode >= 0) {
										getVideoPlayer().getSmartList().put(position, mode);
										subChannel.getChanAbility().setSmartLight(1);
										if (getPlayWindow().getCurrentPosition() == position && isViewAttached()) {
											supportArr = integerPair.second;
											getV().showSmartLightSwitchView(mode, integerPair.second);
										}
									} else {
										// -10: the device does not support smart light
										if (mode == -10) {
											subChannel.getChanAbility().setSmartLight(0);
											if (getPlayWindow().getCurrentPosition() == position && isViewAttached() && getSecondMenuType() == 3) {
												getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
												smartLightMenuSwitch();
											}
										}
									}
								}

								@Override
								public void onCustomError(Throwable throwable) {
									super.onCustomError(throwable);
								}
							});
				} else {
					getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
					subChannel.getChanAbility().setSmartLight(0);
				}
			}

		} else {
			getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
			subChannel.getChanAbility().setSmartLight(0);
		}
	}

	/**
	 * After a successful delete, the preset list is fetched again so the view shows what remains.
	 */
	private void onDeletePresetResult(QvPlayerCore player, int retCode) {
		if (!isViewAttached()) {
			return;
		}
		getV().showPTZControlLoading(false);
		if (retCode != 0) {
			getV().showResult(retCode);
		} else {
			getPresetList(player);
		}
	}

	private void onPresetListResult(QvPlayerCore player, QvResult result) {
		if (!isViewAttached()) {
			return;
		}
		getV().showPTZControlLoading(false);
		if (result.getCode() == 0) {
			getV().showPresetList(player, (List) result.getResult());
		} else {
			getV().showResult(result.getCode());
		}
	}

    /**
     * Code 0 starts listening on the same core and turns on the talk and timer views. -125 and -27
     * show the protocol-unsupported and busy messages. Those codes, and any other non-zero code,
     * close talk on the current core. The bottom menu state is recomputed in every case.
     */
    private void onOpenTalkResult(QvPlayerCore pc, int ret) {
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
     * Refreshes online status for every cached device, then emits a single 0 and completes, so the
     * subscriber can log the end.
     */
    private static void refreshOnlineStatusAndEmit(ObservableEmitter emitter) throws Exception {
        List<Device> deviceList = DeviceManager.getDeviceList();
        DeviceHelper.getInstance().getDeviceListOnlineStatus(deviceList);
        emitter.onNext(0);
        emitter.onComplete();
    }

    private static void onStartRecordResult(int ret) {

    }

    /**
     * Shows the saved text for 0 and the save-failed text for any other code, only while the view
     * is attached.
     */
    private void onStopRecordResult(int ret) {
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
     * Success shows a message; any other code only hides loading.
     */
    private void onSwitchDeviceArmingResult(int ret) {
        getV().hideLoading();
        if (ret == 0) {
            getV().showMessage(R.string.key_ret_success);
        }
    }

    /**
     * Called once binding succeeds, restarting the preview that previewSwitch stopped for the
     * unbound device.
     */
    private void restartPreviewAfterBind(QvPlayerCore qvPlayerCore, int currentChannelIndex) {
        previewSwitch(qvPlayerCore, true, currentChannelIndex);
    }

    /**
     * On success, the channel's hang-up and privacy-up flags are cleared before the preview for
     * its uid is refreshed, so the window no longer shows as hung up.
     */
    private void onPrivacyModeSwitchResult(SubChannel playChannel, int ret) {
        getV().hideLoading();
        if (ret == 0 && isViewAttached()) {
            playChannel.isVdpHangUp = false;
            playChannel.isPrivacyModeUp = false;
            getV().refreshModifyPreview(playChannel.getUid());
        }
    }

    /**
     * Stops every window in the channel map and reports through the emitter. When isRetry is
     * false, each channel is marked stopped; a paused one is unpaused and the switch view updated,
     * and the others lose their background view. A recording core is stopped first, the result
     * shown and the index emitted. Audio need is cleared, the core stopped, and the channel flags
     * reset, with isVdpHangUp set to the given value. Record types are cleared before completing.
     */
    private void stopAllPlayWindows(boolean isRetry, boolean isVdpHangUp, ObservableEmitter emitter) throws Exception {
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
            getVideoPlayer().getPlayerItem(windowIndex).setNeedAudio(false);
            stopPlayerCore(itemPc, true);
            if (isViewAttached()) {
                if (getV() != null) {
                    // When all windows are stopped, this window's add button returns and its
                    // background view is removed.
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
        getVideoPlayer().clearChannelRecordType();
        emitter.onComplete();
    }

    /**
     * Same pass as stopAllPlayWindows, used by stopAll. Here the need-audio flag is left unchanged
     * and isVdpHangUp is reset to false.
     */
    private void stopAllWindows(boolean isRetry, ObservableEmitter emitter) throws Exception {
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

    /**
     * Loading is hidden either way. Success shows the set-up message, and failures are passed to
     * showResult with their code.
     */
    private void onPtzReSetResult(int ret) {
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
     * Failure codes are turned into SDK text. On success the device list is reloaded and a waiting
     * share invitation may be shown.
     */
    private void onSetDeviceShareStatusResult(int ret) {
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

    private void onModifyPwdConfirm(Device device) {
        modifyDevicePwd(device);
    }

    private void onSetIpsBroadcastResult(int result) {
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_successful_operation);
        } else {
            getV().showResult(result);
        }
    }

    /**
     * Both success and a non-null file list are needed to open the voice view; every other case is
     * passed to showResult with the result code.
     */
    private void onQueryIpsBroadcastInfoResult(Device device, QvResult<QvDeviceAlarmVoiceInfo> result) {
        getV().hideLoading();
        if (result.retSuccess() && result.getResult().getFileList() != null) {
            getV().showIpsVoiceView(result.getResult().getFileList(), device);
        } else {
            getV().showResult(result.getCode());
        }
    }

    /**
     * Success is silent; only a failure code is shown.
     */
    private void onSetPresetResult(int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().showPTZControlLoading(false);
        if (result != 0) {
            getV().showResult(result);
        }
    }

    /**
     * User-started smart light check for devices that need the support query. Each missing level
     * of the nested response, and any smartlight value other than "1", marks the channel
     * unsupported (ability 0) with a message. The mode is queried only after all these checks
     * pass.
     */
    private void onQuerySmartLightResult(QvPlayerCore pc, SubChannel casChannel, int windowIndex, QvResult result) {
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
                        // Negative modes are errors: -10 also marks the channel unsupported, -2 is
                        // a timeout, and anything else is a failed query. The message shows only
                        // if this window is still selected.
                        if (mode < 0) {
                            int message = R.string.general_query_fail;
                            if (mode == -10) {
                                //不支持智能灯光
                                message = R.string.taltalia_key_preview_no_support_smart_light;
                                casChannel.getChanAbility().setSmartLight(0);
                            } else if (mode == -2) {
                                message = R.string.general_query_timeout;
                            }
                            if (getPlayWindow().getCurrentPosition() == windowIndex && isViewAttached()) {
                                getV().showMessage(message);
                            }
                        } else {
                            // Smart light counts as supported when any of the three flags is true.
                            // Then the mode is stored for the position and, for the selected
                            // window, the light menu opens as second-menu type 3. With all three
                            // flags false, the channel is marked unsupported.
                            if (stringBooleanPair.second[0] || stringBooleanPair.second[1] || stringBooleanPair.second[2]) {
                                getVideoPlayer().getSmartList().put(windowIndex, mode);
                                casChannel.getChanAbility().setSmartLight(1);
                                if (getPlayWindow().getCurrentPosition() == windowIndex && isViewAttached()) {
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
     * Result of the legacy alarm-out setting: 0 shows the modified message, anything else the
     * set-failed message.
     */
    private void onSetAlarmOutConfigResult(int result) {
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

    private void onSetNewAlarmOutConfigResult(int result) {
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

    private void onSetNewNvrAlarmOutConfigResult(int result) {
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

    private void applyWindowNumChange(int windowNum, int position) {
        getPlayWindow().setWindowNum(windowNum, position, false, true, -1);
    }

    /**
     * Shows the zoom label rounded to one decimal, and only when it is above 1. Example: 1.04
     * rounds to 1.0 and hides the label, while 1.26 rounds to 1.3 and shows "1.3X". Zero or
     * negative ratios hide it.
     */
    private void onZoomSizeChange(float centerRatio) {
        if (centerRatio > 0) {
            if (Math.round(10 * centerRatio) / 10f > 1) {
                getV().showZoomSizeView(Math.round(10 * centerRatio) / 10f + "X", true);
            } else {
                getV().showZoomSizeView("", false);
            }
        } else {
            getV().showZoomSizeView("", false);
        }
    }

    /**
     * Applies a fisheye mode string such as "1,0,1" (channels 1 and 3 on, 2 off) to the device's
     * Channels and SubChannels, then rebuilds the windows. Every current window is deleted, and
     * the fisheye-enabled sub-channels are placed at positions 0, 1, 2…, each given a new core if
     * it has none. A non-number entry makes parseInt throw; there is no catch here. isSetFish is
     * set even when the device is unknown.
     */
    private void newFishState(String uid, String newFishModel) {
        Device device = DeviceManager.getDevice(uid);
        if (device != null) {
            device.setFisheyeDeviceModel(newFishModel);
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
            List<SubChannel> fishEyeSubChannelList = subChannelList.stream().filter(subChannel -> isFishEyeEnable(subChannel)).collect(Collectors.toList());
            //删除原有集合
            Iterator<Map.Entry<Integer, SubChannel>> iter = getVideoPlayer().getChannelMap().entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, SubChannel> entry = iter.next();
                // deleteWindow stops the core and clears per-window state; iter.remove then drops
                // the entry, which ConcurrentHashMap allows during iteration.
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
        isSetFish = true;
    }

    /**
     * Starts a core that is not already playing, and keeps the screen on from the first start. A
     * core in any non-idle state is stopped first. The shown mode follows the one-to-one icon
     * setting. The window is marked waiting and given state 2 before startPreviewPlay. The bottom
     * menu is refreshed only for the selected window.
     */
    private void play(int windowIndex, QvPlayerCore pc) {
        if (!isViewAttached()) {
            return;
        }
        // 屏幕一直亮着
        getV().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (windowIndex == getPlayWindow().getCurrentPosition()) {
            getV().showBottomMenuEnableState(getBottomMenuEnableState());
        }
        if (pc != null && (pc.getPlayerState() != QvSdkStatus.PLAYER_STATE_PLAYING)) {
            if (!QvPlayerCoreApi.isIdle(pc)) {
                stopPlayerCore(pc);
            }
            if (PlayIconManager.INSTANCE.getOneOneMode()) {
                pc.setWindowShownMode(1);
            } else {
                pc.setWindowShownMode(0);
            }
            LogUtil.d("exec start preview play");
            pc.setWaitToPlay(true);
            updatePlayWindowByState(windowIndex, 2);
            pc.startPreviewPlay();
            pc.setIsCleanLastView(false);
        }

    }

    /**
     * Devices with isQvCloudDevice, and IP-added devices whose table value is "true", go through
     * the support query handled by onQuerySmartLightResult. All others query the mode straight
     * from the core. This second path also stores the support flags on the channel.
     */
    private void querySmartLight(final QvPlayerCore pc, final SubChannel sc, final int globalPos) {
        Device device = DeviceManager.getDevice(sc.getCid());
        if (device != null && (device.isQvCloudDevice()
                || (device.isIpAdd() && "true".equals(QvDeviceBean_Table.getUid(device.getCid()))))) {
            getV().showLoading();
            getM().getIsSupportSmartLight(sc,
                    result -> onQuerySmartLightResult(pc, sc, globalPos, result));

        } else {
            getM().querySmartLightMode(pc, sc.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this) {
                        @Override
                        public void onCustomNext(Pair<Integer, boolean[]> pair) {
                            super.onCustomNext(pair);
                            int result = pair.first;
                            if (result >= 0) {
                                if (pair.second[0] || pair.second[1] || pair.second[2]) {
                                    getVideoPlayer().getSmartList().put(globalPos, result);
                                    sc.getChanAbility().setSmartLight(1);
                                    if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                                        supportArr = pair.second;
                                        sc.setSupportArr(supportArr);
                                        getV().showSmartLightSwitchView(result, pair.second);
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
                                if (result == -10) {
                                    msg = R.string.taltalia_key_preview_no_support_smart_light;
                                    sc.getChanAbility().setSmartLight(0);
                                } else if (result == -2) {
                                    msg = R.string.general_query_timeout;
                                } else {
                                    msg = R.string.general_query_fail;
                                }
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

    private void showDeviceChannelInfo(int channelNo, Device device) {
        getV().showChannelState(channelNo, device);
    }

    /**
     * Maps a talk failure to a message: -125 is protocol unsupported, -27 and 11 are busy, and
     * everything else is a connect failure. The talk switch is turned off in each case.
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
     * Run once when the selected window reaches the playing state. If the channel's ability says
     * supported, the light view is enabled and support rechecked in the background; otherwise the
     * view is disabled. A window that is not playing has its light switch reset to 0.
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
        TimerTask fromTask = snapThumbnailTaskList.get(from);
        TimerTask toTask = snapThumbnailTaskList.get(to);
        // A position without a task stores null for the other position.
        snapThumbnailTaskList.put(from, toTask);
        snapThumbnailTaskList.put(to, fromTask);
    }

    /**
     * A null core is ignored. The result goes to onAddPresetResult, which may go on to query the
     * preset count.
     */
    @Override
    public void addPreset(QvPlayerCore pc, PTZPresetBean bean) {
        if (pc == null) {
            return;
        }
        getV().showLoading();
        getM().addPreset(pc, bean,
                index -> onAddPresetResult(pc, index));
    }

    /**
     * Opens the alarm-output settings for the selected window. It needs a network, windows that
     * are not all stopped, a channel not in privacy mode and an online device. Share devices also
     * need at least one permitted channel.
     */
    @Override
    public void alarmOutputSwitch() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            getV().showMessage(R.string.key_general_network_unavailable);
            return;
        }
        if (getPlayWindow().isAllStop()) return;
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel curSubDevice = getVideoPlayer().getChannel(currentPosition);
        if (curSubDevice == null || curSubDevice.isPrivacyMode) return;
        Device device = DeviceManager.getDevice(curSubDevice.getCid());
        if (device == null || !device.isShowOnline()) return;
        if (device.isShareDevice() &&
                SharePermissionUtil.INSTANCE.checkHavePermissionChannelList(device).size() == 0) {
//        没有可查看的通道权限
            getV().showMessage(com.taltalia.core.R.string.sdk_err_share_no_period);
            return;
        }
        boolean isSupportAlarmOut = device.getDeviceAbility().isSupportAlarmOut();
        boolean isSupportNewAlarmOut = device.getDeviceAbility().isSupportNewAlarmOut();
        // Refused when neither alarm-out ability is set, unless the device is an isHsCloudDevice
        // device that is not a configurable IP-added one. Such devices are queried anyway, and a
        // failure then reads as not supported.
        if (
                !isSupportAlarmOut
                        && (!device.isHsCloudDevice() || (device.isIpAdd() && device.getIsSupportConfig().equals("true")))
                        && !isSupportNewAlarmOut
        ) {
            getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
            return;
        }
        getV().showLoading();
        // The new alarm-out interface is used when supported. The 30-second waiter starts after
        // the request, and its timeout sets jumpAlarmOutConfig.
        if (isSupportNewAlarmOut) {
            getM().getNewAlarmOutConfig(curSubDevice,
                    result ->
                            onNewAlarmOutResult(device, result));
        } else {
            getM().getAlarmOutConfig(curSubDevice.getCid(), curSubDevice.getId(),
                    result ->
                            onAlarmOutResult(device, result));
        }
        qvObservable = RxJavaUtils.WaitEx2(30000, this::onAlarmOutTimeout);

    }

    @Override
    public void alarmVoiceLightSwitch() {
        getV().showalarmVoiceLightSwitchView();
    }

    /**
     * Leaves the all-stop state. Every channel is unmarked as stopped, and each non-playing core
     * on the current page is set up again; with 4 windows on page 1 that means positions 4 to 7. A
     * core that already has a cid also has its audio need cleared. Returns false only when there
     * is no core map, after the view was already switched.
     */
    @Override
    public boolean allPlaySwitch() {
        getPlayWindow().setAllStop(false);
        getV().showPlaySwitchView(true);
        if (getVideoPlayer().getQvPcMap() == null) return false;
        for (int key : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel currentChannel = getVideoPlayer().getChannelMap().get(key);
            if (currentChannel != null) {
                currentChannel.setStop(false);
            }
        }
        int windowNum = getPlayWindow().getWindowNum();
        final int endIndex = (getPlayWindow().getCurrentPage() + 1) * windowNum;
        final int startIndex = getPlayWindow().getCurrentPage() * windowNum;
        setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
        for (int key : getVideoPlayer().getQvPcMap().keySet()) {
            if (key < endIndex && key >= startIndex) {
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(key);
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

    /**
     * Marks everything stopped and runs stopAll. onlyStopSelectWindow becomes stopAll's isDelete,
     * which keeps the channel map.
     */
    @Override
    public void allStopSwitch(boolean onlyStopSelectWindow, boolean needClearStopInfo) {
        getPlayWindow().setAllStop(true);
        getV().showPlaySwitchView(true);
        stopAll(onlyStopSelectWindow, needClearStopInfo);
    }

    /**
     * Listening needs a playing channel that is not a zero channel, and it is refused while
     * talking.
     */
    @Override
    public void audioSwitch() {
        if (!isViewAttached()) return;
        if (!currentPcIsPlaying()) return;
        if (currentIsZeroChannel()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        if (getCurrentPc().isTalking()) {
            getV().showMessage(R.string.taltalia_key_CloseIntercom);
            return;
        }
        super.audioSwitch();
    }

    @Override
    public void changeDeviceFisheyeState(String cid, int channel, String paraters, String fisheyeMode) {
        // Code 0 applies the mode string to channels and windows through newFishState. -15 means
        // the fisheye type is not supported.
        getM().setDeviceFisheyeState(cid, channel, paraters, fisheyeMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomNext(Integer result) {
                        getV().hideLoading();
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

    /**
     * Switches the selected window's device to another channel, stopping the core first. Nothing
     * more happens when the channel is already shown or a direct switch is running. Devices
     * without multi-channel ability, and disabled channels, get a message.
     */
    @Override
    public void channelSwitch(SubChannel sc) {
        int newChannelNo = sc.getId();
        int globalPosition = getPlayWindow().getCurrentPosition();//当前窗格全局位置
        QvPlayerCore pc = getVideoPlayer().getQvPc(globalPosition);
        if (pc == null) {
            return;
        }
        pc.stop();
        Device device = DeviceManager.getDevice(pc.getCid());
        if (device == null) {
            return;
        }
        if (device.getCurrentShowChannel() == newChannelNo) {
            return;
        }
        if (!device.getDeviceAbility().isSupportMultiChannel() || !sc.isEnable()) {
            getV().showMessage(R.string.key_device_channel_not_support);
            return;
        }
        if (device.isDirectSwitch()) {
            LogUtil.i("direct switch...");
            return;
        }
        // The new number is stored before switching. A playing device that supports call hold
        // switches in place, is flagged as direct-switching and shows window status 4. In any
        // other state the preview is restarted on the new channel.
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

    /**
     * True only when the core exists and is in the playing state. Used as the guard for preset,
     * unlock and playback-mode actions.
     */
    public boolean checkDevicePreview(QvPlayerCore pc) {
        boolean isPreview = pc != null && pc.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING;
        if (!isPreview) {
            LogUtil.e("checkDevicePreview fail!");
        }
        return isPreview;
    }

    /**
     * The entered password is saved on the device before either path. A direct unlock passes an
     * empty password and unlock then reads the saved one; otherwise the unlock request is sent
     * with the typed password.
     */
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

    /**
     * Sends the unlock request, then replaces any running timeout timer with a new 15-second one.
     * That timer shows the timeout state unless onUnlockRet clears it first.
     */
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
                        showUnlockState(device, VideoConst.UNLOCK_STATE_TIME_OUT);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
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

    /**
     * Stops cores and resets each window's overlays for positions 0 to the core map's size minus
     * one.
     */
    @Override
    public void clearAllView() {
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

    /**
     * Handles a tap on a window. The selected core and playback toggle are updated first. A window
     * with both a core and a channel sets the menu's cid and its VDP and channel info; an empty
     * window resets those menu items to defaults.
     */
    @Override
    public void clickPlayWindow(int pageIndex, int itemIndex, int globalPos) {
        LogUtil.d("clickPlayWindow position = " + globalPos);
        if (!isViewAttached()) {
            return;
        }
        getV().getBottomMenu().hideSecondView();
        getPlayWindow().setCurrentIndex(itemIndex);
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
        // The delete pop-up is offered only for a window with a core, a cid and a channel, or for
        // a hung-up VDP channel.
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
        // Only a real change of selection refreshes the background, the last position and the
        // sub-menus. The record, audio and talk switches then follow the core, unless the channel
        // is stopped.
        if (getPlayWindow().isChangeSelectWindow(pageIndex, itemIndex, globalPos)) {
            getV().changeSelectedWindowBg(globalPos);
            getPlayWindow().setLastItemPosition(pageIndex, itemIndex, globalPos);
            correctSubMenuState(true);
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
        // The next playing report of the selected window rechecks smart light. The fluent view is
        // disabled for AVI cores. Any second menu other than type 2 gives way to menu 0.
        getVideoPlayer().setNeedCheckSmartLight(true);
        if (pc != null) {
            getV().enableFluentView(!pc.isAvi());
        }
        if (mSecondMenuType != 2) {
            getV().showSecondMenuView(0, ScreenUtils.isPortrait(getContext()));
        }
    }

    /**
     * A single playing window returns to mode 0, zoomed on itself; otherwise mode 2 is used. With
     * the PTZ button at the bottom, the saved window count is restored when it was not 1.
     */
    @Override
    public void closePtzModeSwitch() {
        if (getPlayWindow().getWindowNum() == 1 && currentPcIsPlaying()) {
            switchPlayMode(0, getPlayWindow().getCurrentPosition());
        } else {
            switchPlayMode(2);
        }

        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            if (getPlayWindow().getLastWindowNum() != 1 && isViewAttached()) {
                getV().changeWindowNum(getPlayWindow().getLastWindowNum());
            }
        }
    }

    @Override
    public void collectSwitch() {
        if (isViewAttached()) {
            getV().jumpToSelectFavoriteChannelView();
        }
    }

    /**
     * Acts only while the window plays. Zero channels, and devices without face comparison, show a
     * message.
     */
    @Override
    public void faceMenuSwitch() {
        if (currentPcIsPlaying()) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            int currentPosition = getPlayWindow().getCurrentPosition();
            SubChannel channel = getVideoPlayer().getChannelMap().get(currentPosition);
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

    /**
     * Adds preview-specific menu state after the base class. Without a core, every device menu is
     * hidden. For a playing or paused core, the menus follow the Device: fisheye, privacy, unlock,
     * VDP, human track and the title, which changes only when a title is shown and differs. Light
     * and voice is hidden only when the red-blue light, siren and fill light states are all 3.
     */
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
                    if (!TextUtils.isEmpty(getV().getTitle()) && !TextUtils.equals(getV().getTitle(), name)) {
                        getV().showTitle(name);
                    }
                }
                getV().showDeviceArmingMenuView(false);
                getV().refreshDeviceArmingViewState(device.disarmState == 0, device.isShowOnline());

                // A paused core shows human track as off.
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
                // A stopped core still shows privacy and arming state from the channel's device,
                // with human track off. An empty window hides the VDP menu.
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
                        getV().showTitle("");
                    }
                } else {
                    getV().showVdpMenuType(false);
                }
            }
        }
    }

    /**
     * Toggles between tile and equal-proportion views. The model gets 1 after switching to equal
     * proportion and 0 after switching back, because that case runs on into default.
     */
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

    /**
     * Silent background check of smart light for the selected window, using the same device rule
     * as querySmartLight. On -10 the channel is marked unsupported and, if the light menu is open
     * for this window, the menu is closed with a message. Other errors are ignored.
     */
    @Override
    public void correctSmartLightBackground() {
        int globalPos = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPlayerCore = getCurrentPc();
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        if (channel == null) {
            return;
        }

        Device dev = DeviceManager.getDevice(channel.getCid());
        if (dev != null && (dev.isQvCloudDevice() || (dev.isIpAdd() && "true".equals(QvDeviceBean_Table.getUid(dev.getCid()))))) {
            getM()
                    .getIsSupportSmartLight(channel, result ->
                            onSmartLightSupportResult(qvPlayerCore, channel, globalPos, result));
        } else {
            getM()
                    .querySmartLightMode(qvPlayerCore, channel.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this, false) {
                        @Override
                        public void onCustomNext(Pair<Integer, boolean[]> pair) {
                            super.onCustomNext(pair);
                            int result = pair.first;
                            if (result < 0) {
                                // -10: the device does not support smart light
                                if (result == -10) {
                                    channel.getChanAbility().setSmartLight(0);
                                    if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached() && getSecondMenuType() == 3) {
                                        getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                                        smartLightMenuSwitch();
                                    }
                                }
                            } else {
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

    /**
     * Brings the second-level menus in line with the selected window. An empty window shows its
     * channel's stream, or stream 2 without a channel, clears smart light and restores the
     * window-number menu.
     */
    @Override
    public void correctSubMenuState(boolean setCustomWindowSize) {
        if (!isViewAttached()) {
            return;
        }
        int globalPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        if (channel == null || pc == null) {
            getV().showStreamSwitchView(channel != null ? channel.getPreviewStream() : 2);
            getV().showSmartLightSwitchView(0);
            getV().showPtzOpenView(true);
            getV().showMicTalkView(true);
            restoreWindowNumSwitchMenu();
            return;
        }

        getV().showStreamSwitchView(pc.getStream());

        // Ability 0 disables the light view and closes an open light menu; the message shows only
        // when setCustomWindowSize is true. Otherwise the stored mode for the position is shown, 0
        // by default.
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
            getV().showSmartLightSwitchView(getVideoPlayer().getSmartList().get(globalPos, 0));
        }

        // With the stream or light menu open, a zero channel, or a core that is stopped,
        // connecting or buffering, closes the menu.
        if (getSecondMenuType() == 1 || getSecondMenuType() == 3) {
            int pcState = pc.getPlayerState();
            if (channel.isZeroChannel() || pcState == QvSdkStatus.PLAYER_STATE_STOP || pcState == QvSdkStatus.PLAYER_STATE_CONNECTING || pcState == QvSdkStatus.PLAYER_STATE_BUFFERING) {
                restoreWindowNumSwitchMenu();
            }
            if (setCustomWindowSize && channel.isZeroChannel() && !currentPcIsStop()) {
                getV().showMessage(R.string.taltalia_key_device_zero_not_support);
            }
        }
    }

    /**
     * Each playing report also advances the thumbnail countdown.
     */
    @Override
    protected void dealPlayingState(int globalPos) {
        super.dealPlayingState(globalPos);
        dealThumbnailCountDown(globalPos);
    }

    /**
     * After the base handling, a failure that may reconnect is retried for a channel not stopped
     * by the user. The per-position count restarts the core at 0 and at 5 and grows by one per
     * failure; for example, the first and sixth failures restart and the ones between only count.
     */
    @Override
    protected void dealPlayFailState(int globalPos, boolean canReconnect) {
        super.dealPlayFailState(globalPos, canReconnect);
        if (!canReconnect) return;
        if (isSetFish){
            isSetFish = false;
        }
        int reconnectCounts = getVideoPlayer().getReconnectList().get(globalPos, 0);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        if (channel != null && !channel.isStop()) {
            if (pc != null && (reconnectCounts == 0 || reconnectCounts == 5)) {
                stopPlayerCore(pc, true);
                setPlayParams(globalPos, pc, channel, true);
            }
            getVideoPlayer().getReconnectList().put(globalPos, reconnectCounts + 1);
        }
    }

    /**
     * Talk on other windows is ended before the base class handles the report. While the window
     * count is changing, the rest is skipped.
     */
    @Override
    protected void dealPlayStateChange(PlayStateResponse response) {
        int tempBookmarkPos = getPlayWindow().getCurrentPosition();
        correctTalkPlay(tempBookmarkPos);
        super.dealPlayStateChange(response);
        if (getPlayWindow().isChangeWindow()) {
            return;
        }
        updatePlayWindowByState(response.getGlobalPos(), response.getPlayState());
        correctDevRecordStatus(response.getGlobalPos());
        correctWindowMenuState(response);

        // The frame rate is shown only for the selected window while state watching runs; states 0
        // and 5 show 0.
        if (!mWatchPlayStateDisposable.isDisposed() && getPlayWindow().getCurrentPosition() == response.getGlobalPos()) {
            if (response.getPlayState() == 0 || response.getPlayState() == 5) {
                if (isViewAttached()) {
                    getV().showFrameRateView(0);
                }
            } else {
                getV().showFrameRateView(response.getFrameBitRate());
            }
        }
        // The first state-4 report of the selected window after a selection change runs the smart
        // light check. The flag is then cleared so the check runs once.
        if (response.getPlayState() == 4 && response.getGlobalPos() == tempBookmarkPos && getVideoPlayer().isNeedCheckSmartLight()) {
            smartLightPositionChange();
            getVideoPlayer().setNeedCheckSmartLight(false);
        }

        // Global flags: cancel stops all windows once and keeps their channels; continue restarts
        // everything once a window reports state 5 while all are stopped.
        if (Constants.isClickedCancel) {
            if (!getPlayWindow().isAllStop()) {
                allStopSwitch(true, false);
            }
            Constants.isClickedCancel = false;
        }
        if (Constants.isClickedContinue && Constants.isClickedContinueInPreview) {
            if (getPlayWindow().isAllStop() && response.getPlayState() == 5) {
                allPlaySwitch();
                Constants.isClickedContinueInPreview = false;
            }
        }
    }

    /**
     * Clears a window completely. Its snapshot task is cancelled, recording stopped, channel flags
     * reset and the device's current channel set to this channel's id. Then the core is stopped,
     * the state bar cleared, and the channel and player item removed. A window without a core
     * returns after only cancelling its task.
     */
    @Override
    public void deleteWindow(int globalPos) {
        TimerTask task = snapThumbnailTaskList.get(globalPos);
        if (task != null) {
            task.cancel();
        }
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        if (pc == null) return;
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
            channel.isSupportHumanTrackState = -99;
            channel.isHumanTrackState = -99;
            channel.getDevice().setCurrentChannelNo(channel.getId());
        }
        stopPlayerCore(pc, true);
        getV().clearPlayWindowStateBar(globalPos, -1, -1);
        getVideoPlayer().getChannelMap().remove(globalPos);
        getVideoPlayer().removePlayerItem(globalPos);
        // Per-channel maps are keyed by "cid,channel", for example "A1,2"; the playback toggle and
        // time calendar under that key are dropped.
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
        // Smart light mode and ability for the position are removed, so a later channel placed
        // here starts fresh.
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
        // The keep-screen-on flag set by play is cleared once the core map is empty.
        if (getVideoPlayer().getQvPcMap().size() == 0) {//无视频窗口，屏幕常亮去除
            getV().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Removes the "cid_channel" key from the saved list, so the channel no longer counts as known
     * to support human track.
     */
    public void deleteDeviceShowHumanTrack(SubChannel channel) {
        List<String> deviceList = ListUtils.getStringToListData(SpUtil.getInstance().getShowHumanTrackDevice());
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
        getV().showPTZControlLoading(true);
        getM().deletePreset(qvPlayerCore, list, value -> onDeletePresetResult(qvPlayerCore, value));
    }

    /**
     * Computes which bottom menu items are enabled for the selected window; without a channel or
     * device, the defaults are returned. A single-channel device enables the mic only with device
     * intercom or a non-empty link list, while devices with more channels enable it.
     */
    @Override
    public PreviewMenuEnable getBottomMenuEnableState() {
        PreviewMenuEnable state = new PreviewMenuEnable(true, true, false, false, true);
        int tempBookmarkPos = getPlayWindow().getCurrentPosition();
        SubChannel curSubChannel = getVideoPlayer().getChannel(tempBookmarkPos);
        if (curSubChannel == null) {
            return state;
        }

        Device device = DeviceManager.getDevice(curSubChannel.getCid());
        if (device == null) {
            return state;
        }
        getV().showVdpMenuType(device.isVdpDevice());
        int channelNum = device.getChannelList().size();
        if (channelNum == 1) {
            state.setMicEnable(device.getDeviceAbility().isSupportDeviceIntercom() || device.getLinkList().size() > 0);
        } else {
            state.setMicEnable(true);
        }

        // An empty powers string enables PTZ and playback. Otherwise it is a comma list in which
        // "2" enables PTZ and "3" enables playback, so "1,3" enables playback only. The string is
        // also copied into the device's permission info.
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
        // IoT devices get no smart light here. IP-added devices without ability info default to
        // enabled. Alarm out is on when either alarm-out ability is set.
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
        state.setAlarmOutEnable(isSupportAlarmOut || isSupportNewAlarmOut);
        return state;
    }

    /**
     * VDP channels are dropped from the channel map only when the select-device flag is set; the
     * flag is cleared in every case.
     */
    @Override
    public void deleteVdpChannel() {
        ConcurrentHashMap<Integer, SubChannel> channelMap = getVideoPlayer().getChannelMap();
        if (AppVariate.isSelectDevice) {
            Iterator<Integer> it = channelMap.keySet().iterator();
            while (it.hasNext()) {
                int key = it.next();
                if (channelMap.get(key) != null && channelMap.get(key).getDevice() != null && channelMap.get(key).getDevice().isVdpDevice()) {
                    getVideoPlayer().getChannelMap().remove(key);
                }
            }
        }
        AppVariate.isSelectDevice = false;
    }

    public PtzControlBean getDeviceReset(String key) {
        return ptzControlBeans.get(key);
    }

    @Override
    public void getPresetList(QvPlayerCore qvPlayerCore) {
        if (qvPlayerCore == null)
            return;
        getV().showPTZControlLoading(true);
        getM().getPresetList(qvPlayerCore, qvResult -> onPresetListResult(qvPlayerCore, qvResult));
    }

    /**
     * Uses the fixed name "temp".
     */
    @Override
    public File getPresetPhoto(QvPlayerCore mPc) {
        return getM().getPresetPhoto(mPc, "temp");
    }

    /**
     * Reads the static menu type shared by all instances.
     */
    @Override
    public int getSecondMenuType() {
        return mSecondMenuType;
    }

    public LinkedHashMap<Integer, TimerTask> getSnapThumbnailTaskList() {
        return snapThumbnailTaskList;
    }

    public boolean[] getSupportArr() {
        return supportArr;
    }

    /**
     * Toggles human tracking for the playing selected channel: 0 becomes 1 and 1 becomes 0, each
     * with a message. Any other state, such as -99, is sent unchanged. Type 5 matches the
     * light-alarm type that onGetLightAlarmState uses for human track.
     */
    @Override
    public void humanTrackSwitch() {
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }

        // 4：播放中
        if (getCurrentPc() != null && getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING) {
            int currentPosition = getPlayWindow().getCurrentPosition();
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPosition);
            if (subChannel == null) {
                return;
            }
            QvPlayerCore qvPlayerCore = getCurrentPc();
            if (subChannel.isHumanTrackState == 0) {
                subChannel.isHumanTrackState = 1;
                getV().showMessage(R.string.key_humantrack_disable_message);
            } else if (subChannel.isHumanTrackState == 1) {
                subChannel.isHumanTrackState = 0;
                getV().showMessage(R.string.key_humantrack_enable_message);
            }
            qvPlayerCore.setLightAlarmState(5, subChannel.isHumanTrackState);
        }
    }

    /**
     * After the password change, an unchanged channel count refreshes only that device's preview,
     * and a changed count rebuilds the preview. Ability and channel names are then reloaded for
     * the returned device.
     */
    @Override
    public void modifyDevicePwd(Device device) {
        getV().showLoading();
        int oldDeviceChannelNum = device.getChannelNum();
        getM().modifyDevicePwd(device, new LoadListener<Device>() {
            @Override
            public void onResult(QvResult<Device> result) {
                if (isViewAttached()) {
                    getV().hideLoading();
                    if (result.retSuccess() && result.getResult() != null) {
                        if (oldDeviceChannelNum == result.getResult().getChannelNum()) {
                            getV().refreshModifyPreview(device.getCid());
                        } else {
                            getV().refreshPreview(device.getCid());
                        }
                        getAbility(device);
                        getSubChannelName(result.getResult());
                    }
                }
            }
        });
    }

    /**
     * With a startup mode whose first "&" part is 0, moves the grid to currentPage. It falls back
     * to 0 when the page lies beyond the saved preview map or has no saved card. Example with
     * cards at keys 0 to 2: page 5 goes to 0, and page 3 also goes to 0 because no card has key 3.
     */
    @Override
    public void moveToDefaultPage(int currentPage) {
        String startUpMode = SpUtil.getInstance().getStartUpMode();
        if (startUpMode != null) {
            if (startUpMode.contains("&")) {
                String[] res = startUpMode.split("&");
                int firstMode = Integer.parseInt(res[0]);
                if (firstMode == 0) {
                    HashMap<Integer, ChannelCard> channelCardHashMap = SpUtil.getInstance().getPreviewChannelMap();
                    int mWindowPosition = currentPage;
                    if (channelCardHashMap != null) {
                        if (mWindowPosition > channelCardHashMap.size()) {
                            mWindowPosition = 0;
                        }
                        ChannelCard channelCard = channelCardHashMap.get(mWindowPosition);
                        if (channelCard == null) {
                            mWindowPosition = 0;
                        }
                    }
                    getPlayWindow().setCurrentIndex(getPlayWindow().getCurrentIndex());
                    getPlayWindow().setCurrentPage(mWindowPosition);
                    if (isViewAttached()) {
                        getV().showPagedGridCurrentPage(mWindowPosition);
                        getV().refreshPagedGridView(getPlayWindow().getPlayMode(), mWindowPosition);
                    }
                }
            }
        }
    }

    /**
     * Moves the single-window grid to one window. When both the saved last window and the current
     * window have channels, the first entry holding the current window's channel is chosen;
     * otherwise the first entry the map yields is taken. That entry's key becomes the page, with
     * index 0.
     */
    public void moveToDefaultPageOne() {
        int defaultPage;
        int tempPosition;
        defaultPage = SpUtil.getInstance().getLastWindowIndex();
        tempPosition = getPlayWindow().getCurrentPosition();

        SubChannel defaultSubChannel = getVideoPlayer().getChannelMap().get(defaultPage);
        SubChannel tempSubChannel = getVideoPlayer().getChannelMap().get(tempPosition);

        for (Map.Entry<Integer, SubChannel> integerQvPlayerCoreEntry : getVideoPlayer().getChannelMap().entrySet()) {
            int mPos = integerQvPlayerCoreEntry.getKey();
            SubChannel subChannel = integerQvPlayerCoreEntry.getValue();

            if ((defaultSubChannel != null && tempSubChannel != null) && !tempSubChannel.equals(subChannel)) {
                continue;
            }
            getPlayWindow().setCurrentIndex(0);
            getPlayWindow().setCurrentPage(mPos);
            if (isViewAttached()) {
                getV().showPagedGridCurrentPage(mPos);
                getV().refreshPagedGridView(getPlayWindow().getPlayMode(), 0);
            }
            break;
        }
    }

    /**
     * When the channel's device needs time sync, it is synced and the title reset to the channel
     * name.
     */
    @Override
    protected void onPlayComplete(int pos) {
        super.onPlayComplete(pos);
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(pos); // 通道信息
        boolean deviceInfoValid = subChannel != null && subChannel.getDevice() != null;
        if (!deviceInfoValid) {
            LogUtil.e("device info error");
        } else {
            if (subChannel.getDevice().isNeedTimeSync()) {
                DeviceHelper.getInstance().timeSync(subChannel.getDevice());
                getV().showTitle(subChannel.getBean().getName());
            }
        }
    }

    /**
     * Recomputes page, index and the adapter's item count after the grid size changes. With no
     * change and no forceReload, only the grid is refreshed. The selected count is also stored
     * globally, and the zoom label is hidden for more than one window.
     */
    @Override
    public void onWindowNumChange(int lastWindowNum, int windowNumSelected, int selectedPosition,
                                  boolean forceReload, boolean forceRefresh, int itemCount) {
        AppVariate.previewWindow = windowNumSelected;// 当前预览分屏数
        if (windowNumSelected != 1) {
            getV().showZoomSizeView("", false);
        }
        if (forceReload || lastWindowNum != windowNumSelected) {
            getPlayWindow().getLastStateDesList().clear();
            // Going to one window: lastChannelIndex is the highest channel position plus 1, and a
            // previous count of 0 is treated as 4. Without an explicit itemCount, the count covers
            // the old windows up to the current page, grown to whole old-size pages. Example: old
            // count 4, page 0, channels up to position 9 give 10 > 4 and 10 / 4 = 2 with a
            // remainder, so 3 pages and an itemCount of 12.
            if (windowNumSelected == 1) {
                // 跳转到单屏前保存最后画面位置和窗口
                int lastChannelIndex = 0;
                for (int position : getVideoPlayer().getChannelMap().keySet()) {
                    if (position > lastChannelIndex) {
                        lastChannelIndex = position;
                    }
                }
                lastChannelIndex += 1;
                if (lastWindowNum != windowNumSelected) {
                    if (lastWindowNum == 0) {
                        lastWindowNum = 4;
                    }
                    getPlayWindow().setLastGlobalPos(selectedPosition);
                    getPlayWindow().setLastWindowNum(lastWindowNum);
                    int windowsTemp = lastWindowNum * (getPlayWindow().getCurrentPage() + 1);
                    if (itemCount < 0) {
                        if (lastChannelIndex > windowsTemp) {
                            int windowX = lastChannelIndex / lastWindowNum;
                            if (lastChannelIndex % lastWindowNum != 0) {
                                windowX += 1;
                            }
                            windowsTemp = windowX * lastWindowNum;
                        }
                        itemCount = windowsTemp;
                    }
                    getPlayWindow().setCurrentIndex(0);
                } else {
                    getPlayWindow().setLastGlobalPos(selectedPosition);
                    if (itemCount < 0) {
                        itemCount = lastChannelIndex;
                    }
                }
                // In single view each page is one window, so the page is the selected position;
                // the count is capped at 256.
                getPlayWindow().setCurrentPage(selectedPosition);

                if (itemCount > 256) {
                    itemCount = 256;
                }
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(selectedPosition);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), selectedPosition);
            }
            // Between two multi-window counts, the selection keeps its global position: position
            // 13 with 4 windows is page 3, index 1. If it lies past the last channel and past that
            // channel's page, it moves to the last channel; with channels up to position 5 that is
            // page 1, index 1.
            if (lastWindowNum != 1 && windowNumSelected != 1) {
                int maxPos = 0;
                for (int position : getVideoPlayer().getChannelMap().keySet()) {
                    if (position > maxPos) {
                        maxPos = position;
                    }
                }
                int tempPage = selectedPosition / windowNumSelected;
                int tempRet = selectedPosition % windowNumSelected;

                if (selectedPosition > maxPos && tempPage > maxPos / windowNumSelected) { // 分屏数减小时，position大幅变小，调整到最后一个位置
                    tempPage = maxPos / windowNumSelected;
                    tempRet = maxPos % windowNumSelected;
                }
                getPlayWindow().setCurrentIndex(tempRet);
                getPlayWindow().setCurrentPage(tempPage);
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(selectedPosition);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), getPlayWindow().getCurrentPosition());
            }
            // Coming back from single view to several windows, itemCount becomes a page count.
            // Example: position 6 going to 4 windows is page 1, index 2; channels up to position 9
            // give 10 cells, so 3 pages.
            if (lastWindowNum == 1 && windowNumSelected != 1) {
                int tempRet = selectedPosition % windowNumSelected;
                int tempPage = selectedPosition / windowNumSelected;
                getPlayWindow().setCurrentIndex(tempRet);
                getPlayWindow().setCurrentPage(tempPage);
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(selectedPosition);
                    getV().refreshMenuWindowNum(windowNumSelected);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), selectedPosition);
                getPlayWindow().setLastGlobalPos(-1);
                int windowsTemp = lastWindowNum * (getPlayWindow().getCurrentPage() + 1);
                int lastChannelIndex = 0;
                for (int position : getVideoPlayer().getChannelMap().keySet()) {
                    if (position > lastChannelIndex) {
                        lastChannelIndex = position;
                    }
                }
                lastChannelIndex = (selectedPosition > lastChannelIndex ? selectedPosition : lastChannelIndex) + 1;
                if (itemCount < 0) {
                    if (lastChannelIndex > windowsTemp) {
                        windowsTemp = lastChannelIndex;
                    }
                    itemCount = windowsTemp;
                }
                // Rounds up to whole pages.
                if (itemCount % windowNumSelected != 0) {
                    itemCount = itemCount / windowNumSelected + 1;
                } else {
                    itemCount = itemCount / windowNumSelected;
                }
            }
            LogUtil.i("onWindowNumChanged mCurrentPos=" + getPlayWindow().getCurrentIndex() + ";currentPage=" + getPlayWindow().getCurrentPage() + "position=" + getPlayWindow().getCurrentPosition());
            if (isViewAttached()) {
                getV().updatePlayAdapterParam(forceRefresh, itemCount);
            }
        }
        if (isViewAttached()) {
            getV().refreshPagedGridView(getPlayWindow().getPlayMode(), selectedPosition);
            if (!getPlayWindow().isPtzMode()) {
                getV().hideAllDialog();
            }
        }
    }

    @Override
    public void openIpsTalk(int type) {
        isViewAttached();
    }

    /**
     * Acts only when the current core is playing or in the stop state. A running core is paused:
     * when isUserPause is false, the channel is marked stopped and paused with a background;
     * recording is stopped and the core stopped. A core that is already stopped is restarted for
     * its channel.
     */
    @Override
    public void pauseOrResumePlay(boolean isUserPause) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(currentPosition);
        if ((getCurrentPc() != null && (getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_STOP))) {
            if (!getCurrentPc().isStop()) {
                SubChannel channel = getVideoPlayer().getChannel(currentPosition);
                if (!isUserPause && channel != null) {
                    channel.setStop(true);
                    channel.setPause(true);
                    getV().addWindowBgcView(currentPosition, channel, false);
                }
                if (getCurrentPc().isRecording()) {
                    recordSwitch("");
                }
                stopPlayerCore(qvPlayerCore, false);
                getV().showPlaySwitchView(true);
                getV().changePreviewViewSwitchView();
            } else {
                SubChannel channel = getVideoPlayer().getChannelMap().get(currentPosition);
                if (channel != null) {
                    channel.setStop(false);
                    channel.setPause(false);
                    setPlayParams(currentPosition, qvPlayerCore, channel, false);
                    getV().showPlaySwitchView(false);
                }
            }
        }
    }

    /**
     * Refreshes online status on an io thread and only logs the end on the main thread.
     */
    @Override
    public void preConnect() {
        LogUtil.i("preConnect start");
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> refreshOnlineStatusAndEmit(emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer o) {
                LogUtil.i("preConnect complete");
            }
        });
    }

    /**
     * Makes sure a core exists for every window that will show a channel before the grid changes
     * size. setChangeWindow(true) for the duration makes dealPlayStateChange skip reports. In
     * single mode only one window is checked: the last global position when going to one window,
     * else the current position.
     */
    @Override
    public void preparePcList(int windowNumSelected) {
        if (!isViewAttached()) {
            return;
        }
        getPlayWindow().setChangeWindow(true);
        int channelSize = getVideoPlayer().getChannelMap().size();
        int pcSize = getVideoPlayer().getQvPcMap().size();
        int windows = windowNumSelected * (getPlayWindow().getCurrentPage() + 1);
        LogUtil.i("channelSize = " + channelSize + "，pcSize = " + pcSize + ",windows=" + windows);

        // 修改playcore
        if (getDevChoiceMode() == ChoiceMode.SINGLE) {
            // 全屏和分屏都只有一个设备
            int index = windowNumSelected == 1 ? getPlayWindow().getLastGlobalPos() : getPlayWindow().getCurrentPosition();
            if (getVideoPlayer().getChannelMap().get(index) != null) { // 有预览画面，playcore为空
                if (getVideoPlayer().getQvPcMap().get(index) == null) {
                    getVideoPlayer().getQvPcMap().put(index, new QvPlayerCore(""));
                }
            }
        } else {
            // 有预览画面，playcore为空
            Integer[] channels = new Integer[getVideoPlayer().getQvPcMap().keySet().size()];
            getVideoPlayer().getQvPcMap().keySet().toArray(channels);
            Arrays.sort(channels);
            // For all windows up to the end of the current page, for example 0 to 11 with 4
            // windows on page 2, a core is created where a channel has none, or where the key
            // exists with a null value. Cores of the page that was left are then stopped by
            // clearMore.
            for (int position = 0; position < windows; position++) {
                int index;
                if (Utils.isContains(channels, position)) {
                    index = position;
                } else {
                    index = -1;
                }
                LogUtil.i("key =" + index + ";index=" + position);
                if (index < 0) {
                    if (getVideoPlayer().getChannelMap().get(position) != null) {
                        if (getVideoPlayer().getQvPcMap().get(position) == null) {
                            getVideoPlayer().getQvPcMap().put(position, new QvPlayerCore());
                        }
                        LogUtil.i("playcore add position=" + position);
                    }
                } else {
                    if (getVideoPlayer().getQvPcMap().get(position) == null) {
                        getVideoPlayer().getQvPcMap().put(position, new QvPlayerCore());
                    }
                }
            }
            clearMore(windowNumSelected, getPlayWindow().getCurrentPage(), getPlayWindow().getLastSlidePage());
        }
        LogUtil.i("playcore.size=" + getVideoPlayer().getQvPcMap().size());
        getPlayWindow().setChangeWindow(false);
    }

    /**
     * PTZ mode is closed first. Coming back from playback, the current channel is marked stopped
     * and the screen-change event is posted; otherwise a channel that is not a zero channel opens
     * playback.
     */
    @Override
    public void previewJumpPlaybackSwitch() {
        SubChannel currentChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (getPlayWindow().isPtzMode()) { // 清除云台控制
            ptzModeSwitch();
        }
        if (AppVariate.isPlaybackJumpPreview) {
            AppVariate.isPlaybackJumpPreview = false;
            if (currentChannel != null) {
                currentChannel.setStop(true);
            }
            getV().showJumpPlayback(currentChannel, false);
            EventBus.getDefault().post(new MessageScreenChangeEvent(true));
        } else {
            if (currentChannel != null) {
                if (currentIsZeroChannel() && isViewAttached()) {
                    getV().showNoSupportZeroChannelView();
                    return;
                }
                AppVariate.isPreviewJumpPlayback = true;
                getV().showJumpPlayback(currentChannel, true);
            }
        }
    }

    /**
     * Opens playback for the selected channel after a permission check, clearing its pause and
     * hang-up flags. For a VDP device, the sub-channel of its currently shown channel is used,
     * still only with playback permission.
     */
    @Override
    public void previewJumpPlaybackSwitchChannel() {
        SubChannel currentChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (currentChannel != null && DeviceManager.getDevice(currentChannel.getCid()) != null) {
            if (!currentChannel.getSubDevicePermissionInfo().allowPlayback()) {
                if (isViewAttached()) {
                    getV().showMessage(R.string.key_download_nopermission);
                    return;
                }
            }
        }

        if (getPlayWindow().isPtzMode()) { // 清除云台控制
            ptzModeSwitch();
        }
        if (currentChannel != null) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            Device device = DeviceManager.getDevice(currentChannel.getCid());
            AppVariate.isPreviewJumpPlayback = true;
            AppVariate.isPlaybackJumpPreview = false;

            if (currentChannel.isPause()) {
                currentChannel.setPause(false);
            }
            currentChannel.isVdpHangUp = false;
            currentChannel.isPrivacyModeUp = false;

            if (device != null && device.isVdpDevice()) {
                SubChannel subChannel = DeviceManager.getSubChannel(device.getCid(), device.getCurrentShowChannel());
                if (subChannel != null) {
                    if (currentChannel.getSubDevicePermissionInfo().allowPlayback()) {
                        getV().showJumpPlayback(subChannel, true);
                    }
                }
            } else {
                getV().showJumpPlayback(currentChannel, true);
            }
        }
    }

    /**
     * Starts or stops a core's preview for a channel index, then applies play parameters for that
     * channel. An unbound device is stopped first and restarted after binding succeeds. A share
     * device without preview permission, or a play call returning below 0, is stopped. Each of
     * those nested stop calls also runs setPlayParams.
     */
    @Override
    public void previewSwitch(QvPlayerCore mPc, boolean isStart, int currentChannelIndex) {
        int position = getPlayWindow().getCurrentPosition();
        Device device = DeviceManager.getDevice(mPc.getCid());
        if (device != null) {
            if (isStart) {
                LogUtil.i("isBindDevice=" + device.isBindDevice());
                if (!device.isBindDevice()) { // 先校验绑定账号,如果没绑定则尝试绑定
                    previewSwitch(mPc, false, currentChannelIndex);
                    DeviceHelper.getInstance().checkBindState((BaseActivity) getV().getActivity(), device,
                            () -> restartPreviewAfterBind(mPc, currentChannelIndex));
                    return;
                }
                LogUtil.i("allowPreview=" + device.getDevicePermissionInfo().allowPreview());
                if (device.isShareDevice()) { // 子账号权限 只判断分享设备的预览权限
                    if (!device.getDevicePermissionInfo().allowPreview()) {
                        previewSwitch(mPc, false, currentChannelIndex);
                        return;
                    }
                }
                LogUtil.i("start play");
                int ret = getM().play(mPc, currentChannelIndex);
                LogUtil.i("start play ret: " + ret);
                if (ret < 0) {
                    previewSwitch(mPc, false, currentChannelIndex);
                }
            } else {  // 关闭预览
                device.setDirectSwitch(false);
                if (getM() != null) {
                    getM().stop(mPc, currentChannelIndex);
                }
            }
            setPlayParams(position, mPc, DeviceManager.getSubChannel(device.getCid(), currentChannelIndex), true);
        }
    }

    /**
     * Recording on the current core is stopped before privacy mode is toggled.
     */
    @Override
    public void privacyModeSwitch() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }

        int position = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
        if (subChannel == null) {
            return;
        }
        QvPlayerCore qvPlayerCore = getCurrentPc();
        stopRecord(getPlayWindow().getCurrentPosition(), qvPlayerCore);
        getV().showLoading();

        getM().setPrivacyModeSwitch(subChannel, mode -> onPrivacyModeSwitchResult(subChannel, mode));
    }

    /**
     * Starts a lens move of the mode the flags name (focal length, else aperture, else focus):
     * direction 0 reduces, 1 adds. stopContral ends it.
     */
    public void contral(QvPlayerCore mPc, int direction, boolean focal, boolean aperture, boolean farFocus, String cid) {
        if (focal) executeCloudCommand((byte) (direction == 0 ? 13 : 12));
        else if (aperture) executeCloudCommand((byte) (direction == 0 ? 17 : 16));
        else if (farFocus) executeCloudCommand((byte) (direction == 0 ? 15 : 14));
    }

    public void stopContral(QvPlayerCore mPc, String cid) {
        executeCloudCommand((byte) 4);
    }

    @Override
    public void ptzControl(QvPlayerCore mPc, int ptzMode) {
        getM().ptzControl(mPc, ptzMode);
    }

    /**
     * Opens PTZ for the playing selected channel, or closes it. An IoT channel needs PTZ ability.
     * Cloud type 1 uses protocol 1 for IoT channels and 2 otherwise, and opens PTZ at once. Other
     * types use protocol 3 and first open the device, then enter PTZ mode whatever the result
     * code.
     */
    @Override
    public void ptzModeSwitch() {
        if (!getPlayWindow().isPtzMode()) {
            //不支持零通道云台的厂家显示机构提示
            boolean isZero = currentIsZeroChannel();
            if (getCurrentPc() != null && !currentPcIsStop() && isZero && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            if (currentPcIsPlaying()) {
                int position = getPlayWindow().getCurrentPosition();
                SubChannel channel = getVideoPlayer().getChannel(position);
                if (channel == null) {
                    return;
                }
                Device mDevice = DeviceManager.getDevice(channel.getCid());
                if (mDevice == null) {
                    return;
                }
                if (channel.isIotDevice()) {
                    if (!mDevice.getDeviceAbility().isSupportPtz()) {
                        getV().showMessage(com.taltalia.eye.play.R.string.key_unsupport_ptz);
                        return;
                    }
                }
                QvPlayerCore currentPc = getCurrentPc();
                int cloudType = currentPc.getCloudType();
                currentPc.setPtzProtocol(cloudType == 1 ? channel.isIotDevice() ? 1 : 2 : 3);
                if (cloudType == 1) {
                    dealOpenPtzMode();
                } else {
                    if (isViewAttached()) {
                        getV().showLoading();
                    }
                    currentPc.deviceOpen(getSimpleLoadListener(new SimpleLoadListener() {
                        @Override
                        public void onResult(int ret) {
                            dealOpenPtzMode();
                        }
                    }));
                }
            }
        } else {
            // Closing works as in closePtzModeSwitch.
            if (getPlayWindow().getWindowNum() == 1 && currentPcIsPlaying()) {
                switchPlayMode(0, getPlayWindow().getCurrentPosition());
            } else {
                switchPlayMode(2);
            }
            if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM && getPlayWindow().getLastWindowNum() != 1 && isViewAttached()) {
                getV().changeWindowNum(getPlayWindow().getLastWindowNum());
            }
        }
    }

    @Override
    public void ptzReSet(Device mDevice, int direction) {
        getV().showLoading();
        getM().ptzReSet(mDevice, direction, ret -> onPtzReSetResult(ret));
    }

    /**
     * 查询该设备的鱼眼状态
     */
    @Override
    public void queryDeviceFisheyeState(String cid) {
        // Shows the fisheye settings of the device; loading is hidden on a result or an error.
        getV().showLoading();
        getM().queryDeviceFisheyeState(cid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this, false) {
                    @Override
                    public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel body) {
                        super.onCustomNext(body);
                        if (isViewAttached()) {
                            getV().hideLoading();
                            getV().showFishEyeView(body);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                    }
                });
    }

    /**
     * 查询该设备的鱼眼状态
     */
    @Override
    public void queryDeviceFisheyeStateIpAdd(String cid) {
        // Reads the fisheye mode of an IP-added device. If the comma list differs from the stored
        // model, it is stored, kept in mode and applied to channel number i + 1 as in
        // newFishState, refreshing the preview once per entry. Unlike newFishState, the windows
        // are not rebuilt.
        Device device = DeviceManager.getDevice(cid);
        getM().queryDeviceFisheyeStateNew(cid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this, false) {
                    @Override
                    public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel body) {
                        super.onCustomNext(body);

                        if (isViewAttached()) {
                            if (device == null) {
                                return;
                            }
                            if (device.getFisheyeDeviceModel().equals(body.fishEye.fisheyeMode.value)) {
                                return;
                            }
                            device.setFisheyeDeviceModel(body.fishEye.fisheyeMode.value);
                            mode = body.fishEye.fisheyeMode.value;
                            String[] mode_arr = body.fishEye.fisheyeMode.value.split(",");
                            for (int i = 0; i < mode_arr.length; i++) {
                                List<Channel> channelList = device.getChannelList();
                                List<SubChannel> subChannelList = device.getSubChannelList();
                                try {
                                    for (Channel channel : channelList) {
                                        if (channel.getChannelNo() == i + 1) {
                                            if (Integer.parseInt(mode_arr[i]) == 0) {
                                                channel.isFishEyeEnable = false;
                                            } else {
                                                channel.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    for (SubChannel subChannel : subChannelList) {
                                        if (subChannel.getId() == i + 1) {
                                            if (Integer.parseInt(mode_arr[i]) == 0) {
                                                subChannel.isFishEyeEnable = false;
                                            } else {
                                                subChannel.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    getV().refreshPreview();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                    }
                });
    }

    /**
     * The loading view shows only when no devices are cached. Each returned device is then
     * enriched. IP-added devices without a stored id look it up, those whose id starts with "um"
     * are marked not fisheye, and the rest get a category from their QR model. Share devices lose
     * channels that have no sub-channel; share and other devices read fisheye state.
     */
    @Override
    public void queryDeviceList() {
        if (DeviceManager.getDeviceList().size() <= 0) {
            getV().showTopDeviceListLoading();
        }
        getM().queryDeviceList().subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false) {
            @Override
            public void onCustomNext(AppComResult<List<Device>> body) {
                super.onCustomNext(body);
                if (!isViewAttached()){
                    return;
                }
                if (body.getRespData() != null) {
                    for (Device devInfo : body.getRespData()) {
                        if (devInfo.isIpAdd()) {
                            if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(devInfo.getCid()))) {
                                getDeviceNetWorkCloud(devInfo);
                            } else {
                                if (QvDeviceBean_Table.getIpAddUid(devInfo.getCid()).startsWith("um")) {
                                    devInfo.setNotFisheyeDevice(true);
                                } else {
                                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(devInfo.getCid(), result -> {
                                        String json = result.getResult();
                                        DeviceQrCodeV2 deviceQrCodeV2 = QvGsonUtil.getInstance().fromJson(json, DeviceQrCodeV2.class);
                                        if (deviceQrCodeV2 != null) {
                                            if (deviceQrCodeV2.getM().startsWith("UVR")) {
                                                devInfo.setDeviceCategory(5);
                                            } else if (deviceQrCodeV2.getM().startsWith("NVR")) {
                                                devInfo.setDeviceCategory(11);
                                            } else if (deviceQrCodeV2.getM().startsWith("IPC") || deviceQrCodeV2.getM().startsWith("IPD")) {
                                                devInfo.setDeviceCategory(6);
                                            }
                                        }
                                    });
                                }
                            }
                        } else if (devInfo.isShareDevice()) {
                            deleteDeviceChannel(devInfo);
                            getChannelState(devInfo);
                        } else {
                            getChannelState(devInfo);
                        }
                    }
                }
                getV().showGetTopDeviceListSucceed(body.getRespData());
            }

            @Override
            public void onCustomError(Throwable e) {
                super.onCustomError(e);
                if (!isViewAttached()){
                    return;
                }
                getV().showGetTopDeviceListFailed();
            }
        });
    }

    /**
     * Uses the globally stored IPS device cid; an unknown device does nothing.
     */
    @Override
    public void queryIpsBroadcastInfo() {
        Device device = DeviceManager.getDevice(AppVariate.isIpsDeviceCid);
        if (device == null) {
            return;
        }
        getV().showLoading(true);
        getM().queryIpsBroadcastInfo(device, result -> onQueryIpsBroadcastInfoResult(device, result));
    }

    /**
     * Starts or stops local recording for a player item; a request matching the current state is
     * ignored. Starting waits for the frame rate on VDP devices that can change it, refuses an fps
     * value of 2, and sends the request only while the item plays. The item's recording flag
     * follows isOpen once these checks pass.
     */
    public void recordSwitch(PlayerItem item, boolean isOpen) {
        LogUtil.i("recordSwitch: " + item.getTag() + "  " + isOpen);
        if (!checkDevice(item)) {
            return;
        }
        if (item.isRecording == isOpen) {
            return;
        }
        if(isOpen){
            if (item.getDevice().getDeviceModel() == Device.DEVICE_MODEL_VDP && item.getDevice().getDeviceAbility().isSupportFpsModify()) {
                if (!item.isQueryFps) {
                    LogUtil.i("wait fps...");
                    return;
                }
            }
            if(item.getDevice().getFps() == 2 && isViewAttached()){
                getV().showMessage(com.taltalia.eye.play.R.string.key_record_fail_fps_hint);
                return;
            }
            if(item.isPlaying){
                getM().recordSwitch(item, true, state -> onStartRecordResult(state));
            }

        }else {
            getM().recordSwitch(item, false, state -> onStopRecordResult(state));
        }

        item.isRecording = isOpen;
        if (isViewAttached()) {
            getV().showRecordState(item, isOpen);
        }
    }

    /**
     * Reloads the device list with the same enrichment as queryDeviceList. Then it shows the first
     * waiting share device with status 0, so at most one dialog opens.
     */
    @Override
    public void refreshDevListAndCheckNewShare(){
        if (!isViewAttached()){
            return;
        }
        getV().showLoading();
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> result) {
                        super.onCustomNext(result);
                        if (!isViewAttached()){
                            return;
                        }
                        getV().hideLoading();
                        if (result.getRespData() != null) {
                            for (Device devInfo : result.getRespData()) {
                                if (devInfo.isIpAdd()) {
                                    if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(devInfo.getCid()))) {
                                        getDeviceNetWorkCloud(devInfo);
                                    } else {
                                        if (QvDeviceBean_Table.getIpAddUid(devInfo.getCid()).startsWith("um")) {
                                            devInfo.setNotFisheyeDevice(true);
                                        } else {
                                            QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(devInfo.getCid(), result1 -> {
                                                String json = result1.getResult();
                                                DeviceQrCodeV2 deviceQrCodeV2 = QvGsonUtil.getInstance().fromJson(json, DeviceQrCodeV2.class);
                                                if (deviceQrCodeV2 != null) {
                                                    if (deviceQrCodeV2.getM().startsWith("UVR")) {
                                                        devInfo.setDeviceCategory(5);
                                                    } else if (deviceQrCodeV2.getM().startsWith("NVR")) {
                                                        devInfo.setDeviceCategory(11);
                                                    } else if (deviceQrCodeV2.getM().startsWith("IPC") || deviceQrCodeV2.getM().startsWith("IPD")) {
                                                        devInfo.setDeviceCategory(6);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else if (devInfo.isShareDevice()) {
                                    deleteDeviceChannel(devInfo);
                                    getChannelState(devInfo);
                                } else {
                                    getChannelState(devInfo);
                                }
                            }
                        }
                        if (DeviceManager.getWaitAcceptShareDevList().size() <= 0) {
                            return;
                        }
                        for (Device device : DeviceManager.getWaitAcceptShareDevList()) {
                            if (device.getShareStatus() == 0) {
                                getV().showWaitAcceptShareDialog(getContext(), device);
                                return;
                            }
                        }
                    }
                });
    }

    /**
     * For a fisheye device of the current core, IP-added devices are queried directly and others
     * through the shadow.
     */
    public void refreshDevice() {
        if (getCurrentPc() != null) {
            Device mDevice = DeviceManager.getDevice(getCurrentPc().getCid());
            if (mDevice != null) {
                if (mDevice.isIpAdd() && mDevice.isFishDevice()) {
                    queryDeviceFisheyeStateIpAdd(mDevice.getCid());
                } else if (mDevice != null && mDevice.isFishDevice()) {
                    updateDeviceInfo(getCurrentPc().getCid());
                }
            }
        }
    }

    /**
     * Restarts a window's core with its channel. Empty windows, stopped windows and windows
     * without a core are left alone.
     */
    @Override
    public void refreshPlay(int globalPos) {
        LogUtil.d("refreshPlay globalPos=" + globalPos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        if (channel == null || channel.isStop() || pc == null) {
            //没有通道或者通道已停止不做处理
            return;
        }
        stopPlayerCore(pc, true);
        setPlayParams(globalPos, pc, channel, true);
    }

    public void removeDeviceReset(String device){
        ptzControlBeans.remove(device);
    }

    /**
     * Rebuilds the channel map from the saved preview cards. When startup mode is "1&name:…" and
     * isCollectToPreview is false, it uses the favorites group with that name instead. Cards whose
     * device or sub-channel is gone are skipped, and the rest are packed into positions 0, 1, 2…;
     * for example, saved keys 0, 2 and 5 with the device of key 2 gone give positions 0 and 1.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void restoreLastPreviewStateMessage() {
        LogUtil.i("restoreLastPreviewStateMessage");
        //先恢复最后预览的通道和设备，然后更新要播放的通道信息
        HashMap<Integer, ChannelCard> map = SpUtil.getInstance().getPreviewChannelMap();
        //如果设置开机显示收藏 且为单设备收藏 则显示该设备收藏channel
        String startupMode = SpUtil.getInstance().getStartUpMode();
        if (!AppVariate.isCollectToPreview && startupMode != null && startupMode.contains("&") && Integer.parseInt(startupMode.split("&")[0]) == 1 && startupMode.split("&").length > 1) {
            map = getCollectDevice(startupMode.split("&")[1].split(":")[0]);
        }
        if(map != null){
            ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
            int index = 0;
            for (Integer key : map.keySet()) {
                ChannelCard channelCard = map.get(key);
                if (channelCard == null) {
                    continue;
                }
                Device mDevice = DeviceManager.getDevice(channelCard.getCid());
                if (mDevice == null) {
                    continue;
                }
                SubChannel subChannel = DeviceManager.getSubChannel(channelCard.getCid(), channelCard.getChannelNo());
                if (subChannel != null) {
                    mDevice.setCurrentChannelNo(subChannel.getId());
                    subChannel.setPreviewStream(channelCard.getPreviewStream());
                    channelMap.put(index, subChannel);
                    index++;
                }
            }
            // An empty result keeps the current map.
            if (channelMap.size() > 0) {
                getVideoPlayer().setChannelMap(channelMap);
            }
            // startupMode 的首段：0是最后浏览窗口，1是开机区分窗口
            if(startupMode != null && startupMode.contains("&")){
                // Mode 0 with one channel sets one window. Mode 1 resets the last window index to
                // 0, then picks 4 windows for several channels or 1 for a single channel.
                if (Integer.parseInt(startupMode.split("&")[0]) == 0){
                    if(channelMap.size() == 1){
                        SpUtil.getInstance().setCurrentWindowNum(1);
                    }
                }else {
                    SpUtil.getInstance().setLastWindowIndex(0);
                    if(channelMap.size()>1){
                        SpUtil.getInstance().setCurrentWindowNum(4);  //设置默认
                    }else if(channelMap.size() == 1){
                        SpUtil.getInstance().setCurrentWindowNum(1);
                    }
                }
            }
        }
        // Audio needs, the stop-all state and the saved window count are restored last, so
        // setWindowNum sees the restored map.
        HashMap<Integer, Boolean> needAudioMap = SpUtil.getInstance().getNeedAudioMap();
        if (needAudioMap != null) {
            getVideoPlayer().initPlayerItemMap(needAudioMap);
        }
        getPlayWindow().setAllStop(SpUtil.getInstance().getIsStopAll());
        getPlayWindow().setWindowNum(SpUtil.getInstance().getCurrentWindowNum(),getPlayWindow().getCurrentPosition(),false,false,-1);
    }

    /**
     * Closes any second menu and shows the window-number menu; nothing happens when the type is
     * already 0.
     */
    @Override
    public void restoreWindowNumSwitchMenu() {
        if (mSecondMenuType != 0) {
            mSecondMenuType = 0;
            getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
        }
    }

    /**
     * The current page is stored as the last window index in every case, but the preview itself is
     * saved only for startup mode 0. Channels with a known device are packed into positions 0, 1,
     * 2…. If the entry at the current page's key is saved, its packed index replaces the stored
     * last window index.
     */
    @Override
    public void saveLastPreviewChannel(){
        SpUtil.getInstance().setLastWindowIndex(getPlayWindow().getCurrentPage());
        // startupMode 的首段：0是最后浏览窗口，1是开机区分窗口
        String startupMode = SpUtil.getInstance().getStartUpMode();
        if (startupMode != null && startupMode.contains("&")) {
            String startStr = startupMode.split("&")[0];
            if (Integer.parseInt(startStr) == 0) { //当选中最后浏览窗口时保存最后浏览窗口
                DeviceManager.getInstance().getLastCardMap().clear();
                DeviceManager.getInstance().getLastConvertNeedAudioMap().clear();
                DeviceManager.getInstance().getChannelMap().putAll(getVideoPlayer().getChannelMap());
                int index = 0;
                ConcurrentHashMap<Integer, SubChannel> channelConcurrentHashMap = getVideoPlayer().getChannelMap();
                HashMap<Integer, ChannelCard> cardHashMap = new HashMap<>();
                for (int i : channelConcurrentHashMap.keySet()) {
                    if (channelConcurrentHashMap.get(i) == null || DeviceManager.getDevice(channelConcurrentHashMap.get(i).getCid()) == null) {
                        continue;
                    }
                    ChannelCard channelCard = new ChannelCard(channelConcurrentHashMap.get(i));
                    cardHashMap.put(index, channelCard);
                    if (i == getPlayWindow().getCurrentPage()) {
                        SpUtil.getInstance().setLastWindowIndex(index);
                    }
                    index++;
                }
                DeviceManager.getInstance().getLastCardMap().putAll(cardHashMap);
                SpUtil.getInstance().setPreviewChannelMap(cardHashMap);
                SpUtil.getInstance().setNeedAudioMap(getVideoPlayer().convertNeedAudioMap());
                SpUtil.getInstance().setCurrentWindowNum(getPlayWindow().getWindowNum());
                SpUtil.getInstance().setIsStopAll(getPlayWindow().isAllStop());
            }
        }
    }

    @Override
    public void setAlarmOutConfig(QvAlarmOut out) {
        int position = getPlayWindow().getCurrentPosition();
        SubDevice channel = getVideoPlayer().getChannel(position);
        if (channel == null) {
            return;
        }
        getV().showLoading();
        getM().setAlarmOutConfig(channel.getCid(), channel.getId(), out, ret -> onSetAlarmOutConfigResult(ret));
    }

    // 设置鱼眼模式
    @Override
    public void setDeviceFisheyeState(final String uid, int mode, String pos, final String fishMode) {
        // Talk and all recordings are stopped before the mode changes. The returned code is shown,
        // and the new mode is applied through newFishState whatever the code.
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
        getM().setDeviceShareStatus(uId, isShare, retCode -> onSetDeviceShareStatusResult(retCode));
    }

    /**
     * Adds the "cid_channel" key to the saved list, once, so the human-track menu can show before
     * the device reports again.
     */
    public void setDeviceShowHumanTrack(SubChannel channel) {
        List<String> humanTrackDevice = ListUtils.getStringToListData(SpUtil.getInstance().getShowHumanTrackDevice());
        if (!humanTrackDevice.contains(channel.getCid() + "_" + channel.getId())) {
            humanTrackDevice.add(channel.getCid() + "_" + channel.getId());
            String data = ListUtils.getListToStringData(humanTrackDevice);
            SpUtil.getInstance().setShowHumanTrackDevice(data);
        }
    }

    @Override
    public void setIpsBroadcast(QvAlarmVoiceInfo qvAlarmVoiceInfo, final Device device) {
        getV().showLoading(true);
        getM().setIpsBroadcast(qvAlarmVoiceInfo, device, code -> onSetIpsBroadcastResult(code));
    }

    /**
     * The delay text is parsed as a whole number. The channel id is sent only when isXVRControlIPC
     * is set, otherwise -1, and the port selects the output.
     */
    @Override
    public void setNewAlarmOutConfig(NewAlarmOutInfo.Channel info) {
        int pos = getPlayWindow().getCurrentPosition();
        SubDevice curDev = getVideoPlayer().getChannel(pos);
        if (curDev == null) {
            return;
        }
        getV().showLoading();
        int timeInt = Integer.parseInt(info.alarmout.delay.value);
        int channel = info.isXVRControlIPC?info.id:-1;
        getM().setNewAlarmOutConfig(curDev.getCid(), channel, timeInt, info.port, info.alarmout.status,
                result -> onSetNewAlarmOutConfigResult(result));
    }

    /**
     * Same model call for local NVR outputs: the channel is -1 and the local output id is the
     * port.
     */
    @Override
    public void setNewNvrAlarmOutConfig(NewAlarmOutInfo.LocalChannel info) {
        int pos = getPlayWindow().getCurrentPosition();
        SubDevice curDev = getVideoPlayer().getChannel(pos);
        if (curDev == null) {
            return;
        }
        getV().showLoading();
        int timeInt = Integer.parseInt(info.delay.value);
        getM().setNewAlarmOutConfig(curDev.getCid(), -1, timeInt, info.id, info.status,
                result -> onSetNewNvrAlarmOutConfigResult(result));
    }

    /**
     * Binds a channel to a core at a position and starts it; starts, restarts and reconnects in
     * this class end here. Returns without action when the channel, core or view is missing, or
     * the device is unknown. The hang-up, refuse and privacy flags are cleared and the channel
     * stored before anything else.
     */
    @Override
    public void setPlayParams(final int position, QvPlayerCore pc, final SubChannel channel, boolean isSingle) { // 设置播放参数
        if (channel == null || pc == null || getV() == null) {
            return;
        }

        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }

        getV().getPagedGrid().setCurrentChannel(position, channel);
        channel.isVdpHangUp = false;
        channel.isRefuse = false;
        channel.isPrivacyMode = false;
        channel.isPrivacyModeUp = false;
        getVideoPlayer().getChannelMap().put(position, channel);
        // A core holding other connection parameters is stopped before it is pointed at the new
        // channel.
        if (!channel.isEqualConnParams(pc)) {
            stopPlayerCore(pc, true);
        }
        LogUtil.i("setPlayParams uId = " + channel.getCid() + ", channelNo = " + channel.getId() + ", stream = " + channel.getPreviewStream());
        QvJniFunc.openHwdecode(SpUtil.getInstance().isOpenHardDecoding());

        // With clickManyWindow, a channel on stream 1 is moved to stream 2 before the core is
        // updated; otherwise the channel's own stream is used.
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

        // Both thumbnail counters restart at 6 for dealThumbnailCountDown.
        PlayerItem playerItem = getVideoPlayer().getPlayerItem(position);
        playerItem.setThumbnailCountDown(6);
        playerItem.thumbnailCount = 6;

        // Talk pre-connect is set only for IoT channels that are not in local mode and whose
        // device has no multiple channels.
        pc.setPreConnectTalkConnect(channel.isIotDevice() && !channel.isLocalMode()&& !channel.getDevice().isHaveMultiChannel());

        QvBasePlayCore.TalkStatusListener talkStatusListener = new QvBasePlayCore.TalkStatusListener() {
            @Override
            public void onQuery(int status) {
                LogUtil.e("talk status error: " + status);
                // Statuses -1, 0, 2 and 4 are accepted. Any other status closes talk on the
                // current core and turns Bluetooth off, showing a failure message only if this
                // core was talking.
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
                    // A result of 1 starts a time sync with the device.
                    if (result == 1) {
                        Device device = DeviceManager.getDevice(pc.getCid());
                        DeviceHelper.getInstance().timeSync(device, code -> {
                        });
                    }
                }

                @Override
                public void onDeviceAviChange(boolean state) {
                    getV().setRealtimeOrFluentStatus(!state);
                }

                @Override
                public void onDeviceHangUp(int flag) {
                    if (!isViewAttached()) {
                        return;
                    }

                    // A VDP device stops its core on hang-up, while other or unknown devices
                    // pause. Flag 0xf also marks the privacy hang-up.
                    Device device = DeviceManager.getDevice(pc.getCid());
                    if (device != null) {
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

                    // Attachment info is applied only when it belongs to the selected window's
                    // device.
                    int pos = getPlayWindow().getCurrentPosition();
                    SubDevice curDev = getVideoPlayer().getChannel(pos);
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
                    // The ability is replaced only when the string differs.
                    if (TextUtils.isEmpty(channel.getAbility()) || !channel.getAbility().equals(ability)) {
                        LogUtil.i("update channel ability: " + channel.getName() + " : " + ability);
                        channel.setAbility(ability);
                        channel.setChannelAbility(channelAbility);
                    }
                }

                @Override
                public void onGetLightAlarmState(int i, int type, int index, int state) {
                    LogUtil.i("onGetLightAlarmState=====channel1:" + i + " type : " + type + " index:" + index + " state:" + state);
                    // State 3 with type 5 resets the channel's human-track states to -99 and
                    // removes its saved key. Types 2, 3 and 4 store red-blue light, siren and fill
                    // light, and the view gets a map of all three, for example {2: new, 3: siren,
                    // 4: fill}. Type 5 with any other state is stored and remembered as supported.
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
                    // Stored per "cid:channel", for example "A1:2".
                    String uIdUid = pc.getCid() + ":" + channelNo;
                    DeviceManager.getInstance().getDeviceEnablePtzStateMap().put(uIdUid, enableList);
                }

                @Override
                public void onUnlockRet(int result) {
                    // The timeout timer is cleared before the result is mapped: 0 is success, -1 a
                    // wrong password and -10029 busy. After -1 and other failures, the password
                    // prompt reopens in the same direct mode as the request.
                    if (!isViewAttached()) {
                        return;
                    }

                    int pos = getPlayWindow().getCurrentPosition();
                    forcePlayerItem = getVideoPlayer().getPlayerItem(pos);
                    Device device = DeviceManager.getDevice(pc.getCid());
                    compositeDisposableUnlock.clear();
                    switch (result) {
                        case 0:
                            showUnlockState(device, VideoConst.UNLOCK_STATE_SUCCESS);
                            break;
                        case -1:
                            showUnlockState(device, VideoConst.UNLOCK_STATE_PASSWORD_ERROR);
                            getV().showEnterPassword(forcePlayerItem.getUnlockNum(), currentDirectUnlockMode);
                            break;
                        case -10029:
                            showUnlockState(device, VideoConst.UNLOCK_STATE_BUSY);
                            break;
                        default:
                            showUnlockState(device, VideoConst.UNLOCK_STATE_FAIL);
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

        // A surface already zoomed in is reset to normal scale.
        MyGLSurfaceView surfaceView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
        if (surfaceView != null) {
            if (surfaceView.currentScale > 1) {
                surfaceView.update();
            }
        }

        // Android 9 下16画面时移除多余的播放视图
        if (16 == getPlayWindow().getWindowNum() && Build.VERSION.SDK_INT == 28) {
            // At position 48, the views of positions 0 to 47 are removed. At position 0 with 32 or
            // more cores, views from the core count down to 17 are removed.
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

        // With no surface yet, one is made with touch turned off. Its double tap resets the zoom
        // or, when not zoomed, switches to mode 2 and goes back to the last window count, using 4
        // when that count was 1. Without a play cell, the method returns before the core is
        // started.
        if (surfaceView == null) {
            createPlayView = true;
            surfaceView = new MyGLSurfaceView(getV().getActivity()); // 获得视频数据的显示视图

            surfaceView.setTouchAble(false);
            MyGLSurfaceView finalSurfaceView = surfaceView;
            surfaceView.setOnSurfaceTouchEvent(new MyGLSurfaceView.OnSurfaceTouchEvent() {
                @Override
                public void onDown() {
                }

                @Override
                public void onDoubleTap() {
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
            surfaceView.setOnViewZoomSizeChangeListener(zoom -> onZoomSizeChange(zoom));

            PlayCellLayout pcl = PlayWindowHelper.getPlayCell(position, getPlayWindow());
            if (pcl == null) {
                LogUtil.e("PlayCellLayout 预览播放窗口初始化异常 pos = " + position);
                return;
            }
            pcl.addSurfaceView(surfaceView);
        } else {
            createPlayView = false;
        }

        // The core is bound to the surface when it has none or a new one was just made.
        if (pc.getPlayView() == null || createPlayView) {
            pc.setPlayView(surfaceView, QvPlayParams.PLAYTYPEOFCOMMON);
        }

        // Only single starts keep the audio need; all others clear it.
        if (!isSingle) { // 单个播放的时候才需要起音频线程（播放）
            getVideoPlayer().getPlayerItem(position).setNeedAudio(false);
        }

        // Zero channels are stored as stream 1; the core was already updated above with the
        // earlier value.
        if (channel.isZeroChannel()) {
            channel.setPreviewStream(1);
        }

        play(position, pc);
        if (isViewAttached()) {
            getV().hideLoading();
        }
    }

    /**
     * Needs a playing core.
     */
    @Override
    public void setPreset(QvPlayerCore qvPlayerCore, PTZPresetBean ptzPresetBean) {
        if (!checkDevicePreview(qvPlayerCore))
            return;
        getV().showPTZControlLoading(true);
        getM().setPreset(qvPlayerCore, ptzPresetBean, pos -> onSetPresetResult(pos));
    }

    @Override
    public void setSecondMenuType(int type) {
        mSecondMenuType = type;
    }

    public void setSnapThumbnailTaskList(LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList) {
        this.snapThumbnailTaskList = snapThumbnailTaskList;
    }

    /**
     * When a phone call starts, active talk on the current core is closed.
     */
    @Override
    public void setTelephoneStatus(boolean telephoneStatus) {
        super.setTelephoneStatus(telephoneStatus);
        if (this.telephoneStatus) {
            if (getCurrentPc() != null && getCurrentPc().isTalking()) talkSwitch();
        }
    }

    /**
     * Deletes every window of the device whose sharing ended.
     */
    @Override
    public void shareCancel(String destDeviceId) {
        for (int key : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(key);
            if (channel != null && channel.getCid().equals(destDeviceId))
                deleteWindow(key);
        }
    }

    @Override
    public void showPwdErrorDialog(SubChannel channel) {
        modifyPwdDialog = DialogUtils.showModifyPwdDialog(getV().getActivity(), channel.getDevice(), device -> onModifyPwdConfirm(device));
        modifyPwdDialog.show();
    }

    /**
     * Closes the light menu if it is open; otherwise checks support for the playing channel,
     * unless it is a zero channel. IP-added devices always query. For other devices, ability 0, or
     * an isHsCloudDevice device with several channels, shows not-supported. An unknown ability
     * (-1) is first set from the device ability.
     */
    @Override
    public void smartLightMenuSwitch() {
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
            if (device.isIpAdd()) {
                querySmartLight(qvPlayerCore, channel, globalPos);
            } else {
                if (state != 0 && (!device.isHsCloudDevice() || device.getChannelNum() <= 1)) {
                    // -1: smart light support not determined yet
                    if (state == -1) {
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

    /**
     * Sets the light mode on the playing channel and stores it for the position on success. -10
     * marks the channel unsupported, and -2 is a timeout. When nothing plays, the light menu is
     * toggled instead.
     */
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
                                getVideoPlayer().getSmartList().put(globalPos, state);
                                if (isViewAttached())
                                    getV().showSmartLightSwitchView(state);
                            } else {
                                int tipRes;
                                switch (result) {
                                    case -10:
                                        tipRes = R.string.taltalia_key_preview_no_support_smart_light;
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
            smartLightMenuSwitch();
        }
    }

    /**
     * Starts or resumes windows. In single mode only the current window is considered: a missing
     * or stopped channel switches to multiple mode and returns, and a missing core is created with
     * the device's user name and password. Choice mode is set to multiple at the end.
     */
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
            if (channelSDK == null || channelSDK.isStop()) {
                setDevChoiceMode(ChoiceMode.MULTIPLE);
                return;
            }
            QvPlayerCore psdk = getVideoPlayer().getQvPc(currentPos);
            if (psdk == null) {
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
                    if (device.isSubShareDevice())
                        psdk.setPassword(channelSDK.getSubDevicePassword());
                }
                getVideoPlayer().getQvPcMap().put(currentPos, psdk);
            }

            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPos));
            // A core already playing the same channel is kept, or restarted through the reconnect
            // thread when clickManyWindow is set.
            if (QvPlayerCoreApi.isPlaying(psdk) && channelSDK.isEqualConnParams(psdk)) {
                LogUtil.i("pc is playing,pos = " + currentPos + " ,do nothing");
                if (clickManyWindow)
                    startReConnectThread(currentPos, psdk, channelSDK);
            } else {
                setPlayParams(currentPos, psdk, channelSDK, false);
            }
        } else {
            // Multiple mode walks the cores of the current page, for example positions 8 to 11
            // with 4 windows on page 2. User name and password are refreshed from the device, and
            // sub-share devices use the sub-device password.
            int currentPageCount = getPlayWindow().getWindowNum();
            int currentPage = getPlayWindow().getCurrentPage();
            int endPos = (currentPage + 1) * currentPageCount;
            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPos));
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
                    // A core without a cid is set up at once unless its channel was stopped. A
                    // matching playing core, or any core while the screen-change flag is set, is
                    // kept. Stopped channels have their core stopped, refused channels only get a
                    // background, and the rest reconnect.
                    if ((channelSDK == null || !channelSDK.isStop()) && TextUtils.isEmpty(player.getCid())) {
                        setPlayParams(i, player, channelSDK, false);
                        continue;
                    }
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
                        if (channelSDK.isRefuse) {
                            getV().addWindowBgcView(i, channelSDK, false);
                        } else {
                            startReConnectThread(i, player, channelSDK);
                        }
                    } else {
                        startReConnectThread(i, player, channelSDK);
                    }
                }
            }
            isChangeScreen = false;
        }
        setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    /**
     * A null channel stops the core. Otherwise the window shows waiting and state 2 at once. The
     * restart is posted to the main thread after 500 ms, in ten 50 ms steps, and only if the page
     * and window count did not change. If they changed, nothing starts, and a window no longer
     * visible stops waiting.
     */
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
        player.setWaitToPlay(true);
        updatePlayWindowByState(pos, 2);
        ThreadPool.getInstance().getPreviewExecutor().execute(
                new RemovePlayerCoreRunnable(getPlayWindow().getCurrentPage(), getPlayWindow().getWindowNum()) {
                    @Override
                    public void run() {
                        // wait up to 500 ms while the page and window count stay unchanged
                        int j = 0;
                        while (j < 500) {
                            if (pageNo != getPlayWindow().getCurrentPage() || windowNum != getPlayWindow().getWindowNum())
                                break;
                            SystemClock.sleep(50);
                            j += 50;
                        }
                        if (j >= 500) {
                            if (pageNo != getPlayWindow().getCurrentPage() || windowNum != getPlayWindow().getWindowNum())
                                return;
                        } else {
                            boolean isVisible = PlayWindowHelper.isVisibleWindow(getPlayWindow(), pos);
                            if (!isVisible) {
                                player.setWaitToPlay(false);
                            }
                            return;
                        }
                        mHandler.post(() -> setPlayParams(pos, getVideoPlayer().getQvPc(pos), channel, true));
                    }
                });
    }

    /**
     * Same shape as stopAllPlay, but uses stopAllWindows. changeScreen is passed as isRetry, so
     * channels are not marked stopped, and isDelete true keeps the channel map.
     */
    @Override
    public void stopAll(boolean isDelete, boolean changeScreen) {
        if (isViewAttached())
            getV().showZoomSizeView("", false);
        if (getVideoPlayer().getQvPcMap() == null) {
            return;
        }
        QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
        Observable.<Integer>create(e -> stopAllWindows(changeScreen, e)).subscribeOn(AndroidSchedulers.mainThread())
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
     * Only marks channels stopped and clears their pause, hang-up, refuse and privacy flags; cores
     * are not stopped here.
     */
    @Override
    public void stopAllChannel() {
        QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
        for (int index : getVideoPlayer().getChannelMap().keySet()) {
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

    /**
     * Toggles the stream menu, type 1. It opens only for a channel that is not a zero channel and
     * whose core allows stream switching. PTZ mode is left first by setting mode 0 and a last
     * window count of 1.
     */
    @Override
    public void streamMenuSwitch() {
        if (mSecondMenuType == 1) {
            restoreWindowNumSwitchMenu();
        } else {
            boolean isZeroChannel = currentIsZeroChannel();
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

    /**
     * Changes the selected window's stream. The channel ability is checked at index streamType -
     * 1, so stream 2 is checked at index 1, and stream 3 has its own unsupported message.
     * Recording stops first. The new stream is stored before the request and set back to the old
     * one on failure.
     */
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
            if (ability != null && !ability.getSupportStatus(streamType - 1)) {
                int tip = streamType == 3 ? R.string.key_preview_status_unsupport_stream : R.string.sdk_err_no_support_stream;
                getV().showStreamSwitchView(curStreamType);
                getV().showMessage(tip);
                return;
            }
            if (isViewAttached())
                getV().showLoading();
            if (qvPlayerCore.isRecording())
                recordSwitch("");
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

    /**
     * Exchanges everything tied to two positions after a drag: channels in the player and the
     * grid, cores, player items, smart light ability and mode, layouts, snapshot tasks, background
     * state and visibility, and record type. The target becomes the selection. A per-position
     * store left out here would follow the wrong window after the swap.
     */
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
        getVideoPlayer().setNeedCheckSmartLight(true);
    }

    /**
     * Toggles arming for the selected device after network, zero-channel and share-permission
     * checks; share devices need permission type "15".
     */
    @Override
    public void switchDeviceArming() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }

        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPosition);
        if (subChannel == null) {
            return;
        }
        Device device = DeviceManager.getDevice(subChannel.getCid());

        if (device != null) {
            if (device.isShareDevice()) {
                if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")) {
                    getV().showMessage(getString(R.string.key_download_nopermission));
                    return;
                } else if (SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                    getV().showMessage(getString(R.string.sdk_err_share_no_period));
                    return;
                }
            }
            getV().showLoading();
            getM().switchDeviceArmingMode(device, s -> onSwitchDeviceArmingResult(s));

        }
    }

    /**
     * Returns false without any change when the mode is already set, except mode 0 with a new zoom
     * position. Mode 1 attaches the PTZ view. The view is told the old and new modes; leaving mode
     * 1 with several windows is shown as coming from mode 2.
     */
    @Override
    public boolean switchPlayMode(int playMode, int zoomPosition) {
        int currentMode = getPlayWindow().getPlayMode();
        if (currentMode == playMode && (playMode != 0
                || zoomPosition == getPlayWindow().getZoomPosition())) {
            return false;
        }
        getPlayWindow().setPlayMode(playMode);
        getPlayWindow().setZoomPosition(zoomPosition);
        getPlayWindow().setAttachPtzView(playMode == 1);


        if (isViewAttached()) {
            if (currentMode == 1 && getPlayWindow().getWindowNum() != 1) {
                getV().showPlayModeSwitchView(2, playMode);
                getPlayWindow().setPlayMode(1);
            } else {
                getV().showPlayModeSwitchView(currentMode, playMode);
            }
        }
        return true;
    }

    /**
     * Flips the playback toggle for a playing core and stores it under "cid,channel". It sets
     * preview strategy 5 when on and 0 when off, and returns the new state; without a playing core
     * it returns false.
     */
    @Override
    public boolean switchPlaybackMode(QvPlayerCore playerCore) {
        if (!checkDevicePreview(playerCore)) {
            return false;
        }
        realTimeStatus = !realTimeStatus;
        String cidChannel = playerCore.getCid() + "," + playerCore.getChannelNo();
        getVideoPlayer().getPlayBackModeMap().put(cidChannel, realTimeStatus);
        getV().switchPlaybackMode(realTimeStatus);

        if (realTimeStatus) {
            getM().setPreviewStrategy(getCurrentPc(), 5);
        } else {
            getM().setPreviewStrategy(getCurrentPc(), 0);
        }
        return realTimeStatus;
    }

    /**
     * Returns true when the audio permission request was started, and false when nothing plays,
     * permission is missing or talk was closed. Returns null when a zero channel or a phone call
     * blocks talk. Share VDP devices need permission type "5". With talk already open, the call
     * closes it and turns Bluetooth off.
     */
    @Override
    public Boolean talkSwitch() {
        if (getCurrentPc() == null) {
            return false;
        }
        if (!currentPcIsPlaying()) {
            return false;
        }

        Device device = DeviceManager.getDevice(getCurrentPc().getCid());
        boolean flag = device != null && device.isShareDevice() && device.isVdpDevice();
        if (flag) {
            if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "5") ||
                    SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "5")) {
                getV().showMessage(R.string.key_download_nopermission);
                return false;
            }
        }

        if (!getCurrentPc().isTalking()) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return null;
            }

            if (telephoneStatus) {
                LogUtil.i("手机正在通话中，不能打开对讲");
                if(isViewAttached()){
                    getV().showMessage(R.string.key_is_phone_calling);
                }
                return null;
            }

            QvPermissionUtils.recordAudio(getV().getActivity(), this::dealTalkStrategy);
            return true;
        } else {
            getM().closeTalkSwitch(getCurrentPc());
            QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
            if (isViewAttached()) {
                getV().showTalkSwitchView(false);
            }
            return false;
        }
    }

    /**
     * Checks the unlock ability and permission of the current device. A direct unlock needs a
     * playing core and uses the saved password; with no saved password, the prompt opens in direct
     * mode. Otherwise the prompt opens for a typed password. The unlock number is kept on the
     * player item for onUnlockRet.
     */
    @Override
    public void unlock(int unlockNum, String unlockPassword ,boolean directUnlock) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPc = getVideoPlayer().getQvPc(currentPosition);
        if(qvPc != null){
            Device device = DeviceManager.getDevice(qvPc.getCid());
            if(device != null && !device.getDeviceAbility().isSupportUnlock()){
                if(isViewAttached()){
                    getV().showMessage(R.string.key_device_feature_not_support);
                }
                return;
            }

            if(device != null && !device.getDevicePermissionInfo().allowUnlock()){
                if(isViewAttached()){
                    getV().showMessage(R.string.key_download_nopermission);
                }
                return;
            }


            this.currentDirectUnlockMode = directUnlock;
            if(directUnlock){
                if (!checkDevicePreview(qvPc)) {
                    return;
                }
                unlockPassword = device.getUnlockPassword();
                if(TextUtils.isEmpty(unlockPassword)){
                    getV().showEnterPassword(unlockNum,true);
                }else{
                    getV().showLoading();
                    forcePlayerItem = getVideoPlayer().getPlayerItem(currentPosition);
                    forcePlayerItem.setUnlockNum(unlockNum);
                    startUnlock(device, unlockNum, unlockPassword);
                }
            }else{
                getV().showEnterPassword(unlockNum,false);
            }
        }
    }

    /**
     * 通知录像状态变更
     */
    @Override
    public void updateDevRecordState(@NonNull ChannelRecordInfo recordInfo) {
        // Maps a device record report to its window through the core's camera. A zero record state
        // stores type -1 and clears the icon at once. A running record shows its type only while
        // the core plays.
        if (getVideoPlayer().getQvPcMap().size() <= 0) {
            return;
        }
        int position = getVideoPlayer().getPcPosByPCamera(recordInfo.getpCamera());
        if (position < 0) {
            return;
        }
        int recordType = recordInfo.getRecordType();
        int recordState = recordInfo.getRecordState() != 0 ? 1 : 0;
        if(recordState == 0){
            recordType = -1;
        }
        getVideoPlayer().setChannelRecordType(position, recordType);
        if (recordState != 0) {//开始录像
            QvPlayerCore qvPc = getVideoPlayer().getQvPc(position);
            if (qvPc != null && qvPc.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING && isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(),position, recordType);
            }
        } else {//录像状态停止，立马更新图标
            if (isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(),position,  recordType);
            }
        }
    }

    /**
     * Refreshes preset data only when a photo exists for the preset id.
     */
    @Override
    public void updatePresetThumbnail(QvPlayerCore pc, PTZPresetBean bean) {
        if (!checkDevicePreview(pc)) {
            return;
        }
        boolean flag = getM().getPresetPhoto(pc, bean.getPresetId()) != null;
        if (!flag) {
            return;
        }
        getV().showPresetDataChange();
    }

    /**
     * Applies the stored fisheye model digits again to channel number i + 1, refreshing the
     * preview once per digit, without a new query.
     */
    public void updateShadowDeviceInfo(String cid) {
        Device device = DeviceManager.getDevice(cid);
        if (device == null) {
            return;
        }

        for (int i = 0; i < device.getFisheyeDeviceModel().length(); i++) {
            String model = String.valueOf(device.getFisheyeDeviceModel().charAt(i));
            List<Channel> channelList = device.getChannelList();
            List<SubChannel> subChannelList = device.getSubChannelList();
            Iterator<Channel> iterator = channelList.iterator();
            try {
                while (iterator.hasNext()) {
                    Channel channel = iterator.next();
                    if (channel.getChannelNo() == i + 1) {
                        if (Integer.parseInt(model) == 0) {
                            channel.isFishEyeEnable = false;
                        } else {
                            channel.isFishEyeEnable = true;
                        }
                    }
                }

                for (SubChannel subChannel : subChannelList) {
                    if (subChannel.getId() == i + 1) {
                        if (Integer.parseInt(model) == 0) {
                            subChannel.isFishEyeEnable = false;
                        } else {
                            subChannel.isFishEyeEnable = true;
                        }
                    }
                }
                getV().refreshPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the startup windows from the saved preview for fisheye channels. The channel map is
     * cleared first, even when the device is unknown. This device's enabled sub-channels are also
     * unmarked as stopped. Saved cards whose sub-channel is fisheye-enabled go to positions 0, 1,
     * 2…, and each position gets a core.
     */
    public void updateInitDeviceInfo(String cid) {
        Device device = DeviceManager.getDevice(cid);
        getVideoPlayer().getChannelMap().clear();
        HashMap<Integer, ChannelCard> previewChannelMap = SpUtil.getInstance().getPreviewChannelMap();
        if (device == null) {
            return;
        }

        List<Channel> channelList = device.getChannelList();
        List<SubChannel> subChannelList = device.getSubChannelList();
        List<SubChannel> tempSubChannelList = new ArrayList<>();

        for (int i = 0; i < device.getFisheyeDeviceModel().length(); i++) {
            String model = String.valueOf(device.getFisheyeDeviceModel().charAt(i));
            Iterator<Channel> iterator = channelList.iterator();
            try {
                while (iterator.hasNext()) {
                    Channel channel = iterator.next();
                    if (channel.getChannelNo() == i + 1) {
                        if (Integer.parseInt(model) == 0) {
                            channel.isFishEyeEnable = false;
                        } else {
                            channel.isFishEyeEnable = true;
                        }
                    }
                }

                for (SubChannel subChannel : subChannelList) {
                    if (subChannel.getId() == i + 1) {
                        if (Integer.parseInt(model) == 0) {
                            subChannel.isFishEyeEnable = false;
                        } else {
                            subChannel.isFishEyeEnable = true;
                            subChannel.setStop(false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (previewChannelMap == null) {
            return;
        }

        for (int position : previewChannelMap.keySet()) {
            ChannelCard channelCard = previewChannelMap.get(position);
            if (channelCard == null) {
                continue;
            }
            Device existsDevice = DeviceManager.getDevice(channelCard.getCid());
            if(existsDevice == null){
                continue;
            }
            if(existsDevice.isFishDevice()){
                isShowFishEye = true;
            }
            SubChannel subChannel = DeviceManager.getSubChannel(channelCard.getCid(), channelCard.getChannelNo());
            if (subChannel != null) {
                existsDevice.setCurrentChannelNo(subChannel.getId());
                subChannel.setPreviewStream(channelCard.getPreviewStream());
                if (subChannel.isFishEyeEnable) {
                    tempSubChannelList.add(subChannel);
                }
            }
        }

        if (isShowFishEye) {
            boolean mode = "1".equals(SpUtil.getInstance().getStartupSettingType());
        }

        for (int i = 0; i < tempSubChannelList.size(); i++) {
            getVideoPlayer().getChannelMap().put(i, tempSubChannelList.get(i));

            if (getVideoPlayer().getQvPcMap().get(i) == null) {
                getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
            }
        }
    }
}
