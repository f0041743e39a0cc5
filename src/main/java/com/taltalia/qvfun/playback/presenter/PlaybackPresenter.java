/*
 * Drives a playback screen for one channel's recorded media. It picks a source (device storage or
 * cloud), searches one day's recordings through the model, filters them by record type, and then
 * plays, seeks, records, toggles audio, snapshots, downloads and deletes files, pushing each state
 * change to the view. Control enters from view calls such as setDevice, setRecordDate and
 * seekTimeProgress, and from the player listeners handed to the model in setDevice;
 * playStatusListener is the feedback loop that maps player time onto the current file and stops or
 * advances at file and day ends. currentFileList, currentFile, the current file's bounds and
 * currentTime are shared by all of these paths, and a currentTime of -1 means nothing is playable.
 * setCurrentFileList must be called before any search result is shown, because showRecordList
 * refills that list in place instead of creating it.
 */
package com.taltalia.qvfun.playback.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.cloud.player.QvCloudPlayerView;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.FileDownloadManger;
import com.taltalia.eye.publico.util.ListUtils;
import com.taltalia.eye.sdk.CSHelper;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.file.trans.api.IQvFileTransfer;
import com.taltalia.file.trans.api.QvFileTransListener;
import com.taltalia.openapi.QvFileTransferSDK;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvfun.playback.R;
import com.taltalia.qvfun.playback.contract.PlaybackContract;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDateUtil;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import l.a_2;
import l.c;
import l.i_2;

/**
 * Every model and view call goes through getM() and getV(); view calls that can run from an
 * asynchronous callback are guarded by isViewAttached() so a closed screen is not touched.
 */
public class PlaybackPresenter extends QvBasePresenter<PlaybackContract.Model, PlaybackContract.View> implements PlaybackContract.Presenter {

    /**
     * setRecordFileType maps FILE_TYPE_PICTURE to picture mode with search media type 2; any other
     * value, this one included, selects video mode with media type 1.
     */
    public static final int FILE_TYPE_MEDIA = 1;
    public static final int FILE_TYPE_PICTURE = 2;

    /**
     * Last status acted on by playStatusListener; -1 makes the next callback count as a change.
     * Reset by playSwitch(true) and playAllSwitch, and set to 3 by seekTimeProgress.
     */
    private int playStatus = -1;// 播放状态
    /**
     * Countdown armed to 3 by reStart; while positive, each status callback shows the loading
     * status and decrements it, and playback starts again when it reaches 0.
     */
    private int resumeNum = 0;

    /**
     * Makes onPlayComplete run once per start: cleared in playSwitch(true), set on the first
     * playing status.
     */
    private boolean isPlayComplete = false;
    /**
     * Latest search result; null means no search has succeeded yet, and showRecordList then shows
     * the empty state.
     */
    private QvSearchMedia qvSearchMedia;
    private long startTime = 0;// 一天内搜索到的最早的一个文件的开始时间
    /**
     * playStatusListener stops playback once currentTime comes within one second of this value.
     * Both bounds are only updated when the filtered list is non-empty.
     */
    private long endTime = 0;// 一天内搜索到的最晚的一个文件的结束时间
    /**
     * null when no file is selected; seekTimeProgress and checkFileDownloadStatus treat null as
     * nothing to act on.
     */
    private QvMediaFile currentFile;// 当前正在播放的录像文件
    /**
     * The list object passed to setCurrentFileList, cleared, refilled and trimmed in place here,
     * so its owner sees each change.
     */
    private List<QvMediaFile> currentFileList;// 当前搜索到的录像文件列表
    private Channel channel;
    /**
     * Handle of a running HTTP download; cancelDownload cancels it and sets it back to null.
     */
    private FileDownloadManger fileDownloadManger;
    /**
     * Handle of a running device file transfer; cancelDownload stops it and sets it back to null.
     */
    private IQvFileTransfer qvFileDownloadManger;

    private long currentPlayingFileStartTime = 0;// 当前正在播放的录像文件开始时间
    /**
     * Held one second before the file's real end, as set by setCurrentFile and
     * setCurrentPlayingFile.
     */
    private long currentPlayingFileEndTime = 0;// 当前正在播放的录像文件结束时间
    /**
     * Playback position in the units returned by QvDateTime.parseTime(); -1 means no file is
     * selected and makes playSwitch(true) refuse to start.
     */
    private long currentTime = -1;
    private boolean isVideoMode = true;// 视频模式 or 图片模式
    /**
     * Last picture fetched in picture mode, saved by snapshot; cleared when getRecord resets the
     * current file.
     */
    private File currentPictureFile = null;
    /**
     * Index into currentFileList of the file being played or shown.
     */
    private int currentPlayingPosition;
    /**
     * Remembers the user's last audio choice: trackSwitch() stores it and onPlayComplete reopens
     * audio only when it is true, so audio starts on the first playback.
     */
    private boolean needAudioResume = true;
    /**
     * Compared against FILE_TYPE_* in setRecordFileType; the second setDevice takes it from the
     * first file's media type.
     */
    private int recordFileType = 0;// 录像文件的录像类型，用于区分录像和录图
    /**
     * showRecordList filters on this: 1 keeps files whose record type is 2, 2 keeps all others,
     * and any other value keeps the full list.
     */
    private int recordMediaType = 0;// 录像类型筛选，0:全部 1:报警录像 2:普通录像
    /**
     * Parsed from the current file's description; passed to recording, snapshot and the saved file
     * name, and may be null.
     */
    private QvDeviceOsdInfo deviceOsdInfo = null;

    /**
     * True when playing a given search result; hides the source switch and keeps the current file
     * when the date changes.
     */
    private boolean isDirectPlaybackMode = false;
    /**
     * Search criteria reused across searches; date and media type are edited in place before each
     * getRecord.
     */
    private QvSearchParam qvSearchParam;
    /**
     * Set on connect failure and cleared by playSwitch(true); the device listeners retry playback
     * while it is set.
     */
    private boolean isPlayFail = false;
    /**
     * 1 means cloud, 0 device storage, -1 not chosen yet; setSourceMode does not reload while it
     * is -1.
     */
    private int sourceMode = -1;
    /**
     * Decides the empty-list message in cloud mode; starts true and is updated from the
     * bind-status query in getRecord.
     */
    private boolean isCloudBind = true;
    /**
     * Subscription of the per-minute battery poll started by onPlayComplete.
     */
    private Disposable disposableBatterQuery;

    public PlaybackPresenter(PlaybackContract.Model model, PlaybackContract.View view) {
        super(model, view);
    }

    /**
     * Gate for record, audio and snapshot actions: they run only while the model reports status 4.
     */
    private boolean checkDevicePlay() {
        boolean result = getM().getPlayStatus() == 4;// 4: 播放中
        if (!result) {
            LogUtil.e("checkDevicePreview fail!");
        }

        return result;
    }

    /**
     * Called by the player on each status or time update. It first runs the reStart countdown,
     * then, while playing, maps player time onto the current file and handles file and day ends,
     * and only then, if the status differs from the last one handled, logs it and updates the
     * view.
     */
    private QvPlayerCore.PlayStatusListener playStatusListener = state -> {
        if (getM() == null) {
            LogUtil.e("model is null!");
            return;
        }
        int currentStatus = getM().getPlayStatus();
        if (resumeNum > 0) {
            LogUtil.i("resume num = " + resumeNum);
            getV().showPlayStatus(3);
            resumeNum--;
            if (resumeNum == 0) {
                playSwitch(true);
            }
        }
        // Progress is tracked only while the model reports status 4, so currentTime stays at its
        // last value while buffering or paused.
        QvDateTime dt = getM().getCurrentPlayTime();
        if (dt != null) {
            if (getM().getPlayStatus() == 4) {
                currentTime = dt.parseTime();
                if (isViewAttached()) {
                    // On device storage for a non-battery device playback keeps running past the
                    // current file's end, so when time passes it the file that contains
                    // currentTime is looked up and its bounds shown instead of stopping.
                    if (!isCloudMode() && !channel.getDevice().isBatterDevice()) {
                        if (currentTime > currentPlayingFileEndTime) {
                            LogUtil.i("switch file");
                            setCurrentPlayingFile(currentTime);
                            getV().showTimeInfo(currentPlayingFileStartTime, currentPlayingFileEndTime, 0);
                        }
                        // Snaps to the stored end within the last second so the bar reaches its
                        // end. Example: file 10:00:00–10:05:00 has stored end 10:04:59; at
                        // 10:04:58.5 the gap is 500 ms, currentTime becomes 10:04:59 and progress
                        // is 299000.
                        if (currentPlayingFileEndTime - currentTime <= 1 * 1000) {
                            currentTime = currentPlayingFileEndTime;
                        }

                        // Progress is the millisecond offset into the current file, which fits an
                        // int for any file shorter than about 24 days.
                        int progress = (int) (currentTime - currentPlayingFileStartTime);
                        getV().showProgress(currentTime, progress);
                    } else {
                        if (currentPlayingFileEndTime - currentTime <= 1 * 1000) {
                            currentTime = currentPlayingFileEndTime;
                        }

                        int progress = (int) (currentTime - currentPlayingFileStartTime);
                        getV().showProgress(currentTime, progress);

                        if (currentTime >= currentPlayingFileEndTime) {
                            currentTime = currentPlayingFileStartTime;
                            playSwitch(false);
                        }
                    }

                    // End of the day's last file: stop and rewind to the current file's start, so
                    // a later playSwitch(true) does not start past the last recording.
                    if (currentTime >= endTime - 1 * 1000) {
                        currentTime = currentPlayingFileStartTime;
                        playSwitch(false);

                    }
                }
            }
        }

        // Everything below runs only on a status transition.
        if (playStatus == currentStatus) {
            return;
        }
        String log = " status: ";
        switch (currentStatus) {
            case VideoConst.PLAY_STATE_PLAYING:
                log += "playing...";
                break;
            case VideoConst.PLAY_STATE_STOP:
                log += "stop";
                break;
            case VideoConst.PLAY_STATE_PAUSE:
                log += "pause";
                break;
            case VideoConst.PLAY_STATE_BUFFER:
                log += "buffer...";
                break;
            case VideoConst.PLAY_STATE_CONNECT_FAIL:
                log += "connect fail";
                break;
            case VideoConst.PLAY_STATE_CONNECTING:
                log += "connecting...";
                break;
            case VideoConst.PLAY_STATE_INIT:
                log += "init";
                break;
            default:
                log += currentStatus;
        }
        LogUtil.i(log);

        // Stored before the view check, so a detached view does not make the same transition be
        // handled again.
        playStatus = currentStatus;
        if (getV() == null) return;

        // Error codes -10029 and -27 are shown as the device-busy message and -10044 as the
        // low-power message; the init state shows no message.
        switch (currentStatus) {
            case VideoConst.PLAY_STATE_INIT:
                break;
            case -10029:
            case -27:
                getV().showPlayInfo(VideoConst.PLAY_STATE_DEVICE_BUSY);
                break;
            case -10044:
                getV().showPlayInfo(VideoConst.PLAY_STATE_DEVICE_LOW_POWER);
                break;
            default:
                getV().showPlayInfo(currentStatus);
        }

        // Buffering and connecting show status 3, a connect failure stops playback, shows 2 and
        // marks the failure for the retry listeners.
        switch (currentStatus) {
            case VideoConst.PLAY_STATE_BUFFER:// 缓冲
            case VideoConst.PLAY_STATE_CONNECTING:// 连接中
                getV().showPlayStatus(3);
                break;
            case VideoConst.PLAY_STATE_CONNECT_FAIL:// 连接失败
                playSwitch(false);
                getV().showPlayStatus(2);
                isPlayFail = true;
                break;
            case VideoConst.PLAY_STATE_PLAYING: {// 播放中
                getV().showPlayStatus(0);
                // A device that is not bound is stopped as soon as it reaches the playing state.
                if (!channel.getDevice().isBindDevice()) {
                    playSwitch(false);
                }
                // Only the first playing status after a start runs onPlayComplete.
                if (!isPlayComplete) {
                    isPlayComplete = true;
                    onPlayComplete();
                }
                break;
            }
            case VideoConst.PLAY_STATE_INIT:// 初始化
                // Init shows 2 when the model is not playing and 3 while it is.
                getV().showPlayStatus(!getM().isPlay() ? 2 : 3);
                break;
            case VideoConst.PLAY_STATE_PAUSE:// 暂停
                break;
            // Every other status, error codes included, shows 2 and stops playback.
            default:
                getV().showPlayStatus(2);
                playSwitch(false);
                break;
        }
    };

    /**
     * When device info changes, a failed or running playback is stopped and started again at
     * currentTime, which this class keeps updated while playing.
     */
    private QvPlayerCore.DeviceInfoChangeListener deviceInfoChangeListener = () -> {
        LogUtil.i("on change");

        if (isPlayFail || getM().isPlay()) {
            LogUtil.i("retry");
            playSwitch(false);
            playSwitch(true);
        }
    };

    @Override
    public void setDirectPlaybackMode(boolean directPlaybackMode) {
        isDirectPlaybackMode = directPlaybackMode;
        getV().showSourceModeSwitchAble(!directPlaybackMode && channel.getDevice().getDeviceAbility().isSupportCloudStorage());
    }

    /**
     * Same restart as deviceInfoChangeListener, but a running playback is restarted only when the
     * model is not on a direct connection.
     */
    private QvPlayerCore.DevicePortResetListener devicePortResetListener = () -> {
        LogUtil.i("on change:"+getM().isDirectConnect());
        if (isPlayFail || (getM().isPlay() && !getM().isDirectConnect())) {
            LogUtil.i("retry");
            playSwitch(false);
            playSwitch(true);
        }
    };

    /**
     * Tells the view whether the current file already exists in the video folder, building the
     * name from the file's start time, its OSD info and the device. Runs only in cloud mode or for
     * devices that support remote video download; otherwise the view is not updated.
     */
    private void checkFileDownloadStatus() {
        if (isCloudMode() || channel.getDevice().supportDownloadRemoteVideo()) {
            String filePath;
            if (currentFile == null || currentFile.getStartTime() == null) {
                getV().showRecordDownStatus(false);
                return;
            }

            String fileName = DeviceHelper.GetSaveVideoFileName(currentFile.getStartTime().parseTime(), deviceOsdInfo, channel.getDevice());
            filePath = SDKVariates.VIDEO_PATH + fileName;
            LogUtil.i("check down file path: " + filePath);
            File file = new File(filePath);
            getV().showRecordDownStatus(file.exists());
        }
    }

    @Override
    public void onBatterInfoChange(String cid) {
        if (channel != null && cid.equals(channel.getCid())) {
            getV().showBatterInfo(channel.getDevice().getBatterInfo().isLowPower());
        }
    }

    /**
     * Any hang-up stops playback; only the active-disconnect and channel-busy codes also show a
     * message.
     */
    private QvPlayerCore.DeviceCallBackImp deviceCallBack = new QvPlayerCore.DeviceCallBackImp() {
        @Override
        public void onDeviceHangUp(int errCode) {
            super.onDeviceHangUp(errCode);
            playSwitch(false);

            if (!isViewAttached()) return;

            switch (errCode) {
                case QvPlayerCore.HANG_UP_TYPE_ACTIVE_DISCONNECT://正常断开

                    getV().showPlayInfo(VideoConst.PLAY_STATE_HANG_UP);

                    break;
                case QvPlayerCore.HANG_UP_TYPE_CHANNEL_BUSY://异常断开

                    getV().showPlayInfo(VideoConst.PLAY_STATE_CHANNEL_BUSY);

                    break;
            }
        }
    };

    @Override
    public void setDevice(Channel channel, MyGLSurfaceView playView, QvCloudPlayerView cloudPlayView) {
        this.channel = channel;
        Device device = channel.getDevice();
        boolean checkLocalFirst = device.getStatus() != null && device.getStatus().isP2pOnline();
        int sourceMode;
        // 1: 云存储 0: 设备
        if (checkLocalFirst) {
            sourceMode = !device.isLocalStorageEnable() && CSHelper.INSTANCE.isEnableDevice(device) ? 1 : 0;

        } else {
            sourceMode = CSHelper.INSTANCE.isEnableDevice(device) ? 1 : 0;
        }

        initSourceMode(sourceMode);

        // The listeners registered here are the only way player and device events reach this
        // presenter.
        getM().setDevice(channel, playView, cloudPlayView, playStatusListener, deviceInfoChangeListener, devicePortResetListener, deviceCallBack);

        Date date = new Date();
        getV().showCurrentDate(QvDateUtil.converToYearMonthAndDay(new Date()));
        // The first argument is the media type, set the same way getRecordByDate sets it from
        // isVideoMode.
        qvSearchParam = new QvSearchParam(1, 255, 1, channel.getChannelNo(),
                new QvDateTime(QvDateUtil.converToXmlStartTime(date)), new QvDateTime(QvDateUtil.converToXmlEndTime(date)));
        showDeviceInfo();
    }

    @Override
    public void setDevice(Channel channel, MyGLSurfaceView playView, QvCloudPlayerView cloudPlayView, QvSearchMedia qvSearchMedia) {
        this.channel = channel;
        String resId = qvSearchMedia.getFileList().get(0).getCloudResId();
        isDirectPlaybackMode = true;

        // Called after the direct mode flag is set so initSourceMode hides the source switch.
        initSourceMode(TextUtils.isEmpty(resId) ? 0 : 1);
        getM().setDevice(channel, playView, cloudPlayView, playStatusListener, deviceInfoChangeListener, devicePortResetListener, deviceCallBack);

        this.qvSearchMedia = qvSearchMedia;
        isVideoMode = qvSearchMedia.getFileList().get(0).getMediaType() != 2;

        recordFileType = qvSearchMedia.getFileList().get(0).getMediaType();

        getV().showMode(isVideoMode);
        getM().setQvSearchMedia(qvSearchMedia);

        showDeviceInfo();
        showRecordList(true);
    }

    @Override
    public void setWindowMode(int windowMode) {
        Channel tempChannel = channel;
        getM().setWindowMode(tempChannel, windowMode);
        getV().showWindowMode(channel.isPlaybackRationSize() ? 1 : 0);
    }

    @Override
    public void setFishEyesPlayerType(EapilSingleFishPlayerType type) {
        getM().setFishEyesPlayerType(type);
    }

    @Override
    public void setFishEyeFixType(int fixType) {
        getM().setFishEyeFixType(fixType);
    }

    /**
     * Uses the same mapping as the view refreshes: 1 when the channel's flag is set, else 0.
     */
    @Override
    public int getWindowMode() {
        return channel.isPlaybackRationSize() ? 1 : 0;
    }

    @Override
    public void setWindowScale(String scale) {
        LogUtil.i("setWindowScale: " + scale);
    }

    /**
     * Selects a file without starting it: sets its bounds, rewinds currentTime to its start and
     * stores its end one second early. Example: a file 10:00:00–10:05:00 gives start 10:00:00, end
     * 10:04:59 and currentTime 10:00:00. Callers seek afterwards.
     */
    private void setCurrentFile(QvMediaFile file) {
        currentFile = file;
        currentPlayingFileStartTime = file.getStartTime().parseTime();
        currentTime = currentPlayingFileStartTime;
        currentPlayingFileEndTime = file.getEndTime().parseTime() - 1 * 1000;
        deviceOsdInfo = DeviceHelper.GetDeviceOsdInfoFromFileName(file.getDescribe());
        // OSD info is parsed in both modes but shown only in video mode.
        if (isVideoMode && isViewAttached() && deviceOsdInfo != null) {
            getV().showOsdInfo(deviceOsdInfo);
        }
        checkFileDownloadStatus();
    }

    /**
     * Linear scan matching the file whose real start-to-end range holds the given time; the last
     * match wins. If none matches, position and bounds stay as they were and the view re-marks the
     * old file. A running recording is stopped at this file change, since recordSwitch() flips the
     * recording state.
     */
    private void setCurrentPlayingFile(long currentTime) {
        for (int i = 0; i < currentFileList.size(); i++) {
            if (currentFileList.get(i).getStartTime().parseTime() <= currentTime
                    && currentFileList.get(i).getEndTime().parseTime() > currentTime) {
                currentPlayingPosition = i;
                currentFile = currentFileList.get(i);
                currentPlayingFileStartTime = currentFile.getStartTime().parseTime();
                currentPlayingFileEndTime = currentFile.getEndTime().parseTime() - 1 * 1000;
            }
        }
        getV().setCurrentPlayingPosition(currentPlayingPosition, true);
        checkFileDownloadStatus();

        if (getM().isRecord()) {
            LogUtil.i("set current playing file recordSwitch");
            recordSwitch();
        }
    }

    /**
     * Refreshes window mode, fish-eye controls and battery state; does nothing without a view or a
     * device.
     */
    private void showDeviceInfo() {
        if (!isViewAttached()) return;
        if (channel == null || channel.getDevice() == null) return;

        getV().showWindowMode(channel.isPlaybackRationSize() ? 1 : 0);

        if (channel.getDevice().getDeviceAbility().isSupportFishEyes()) {
            getV().showFishEye(getM().getFishEyesPlayerType(), getM().getFishEyeFixType());
        } else {
            getV().hideFishEye();
        }

        if (channel.getDevice().isBatterDevice()) {
            getV().showBatterInfo(channel.getDevice().getBatterInfo().isLowPower());
        }
    }

    /**
     * show is false only in cloud mode for a device that is neither bound nor shared, and then the
     * not-bound message is passed. Clearing the file and time makes playSwitch(true) refuse until
     * a file is selected again.
     */
    private void showNoRecord() {
        boolean show = !isCloudMode() || isCloudBind || channel.getDevice().isShareDevice();

        getV().showNoRecordFileList(show, show ? R.string.key_no_record : R.string.key_cloudstorage_dev_not_bund);

        currentFile = null;
        currentTime = -1;
        checkFileDownloadStatus();
    }

    /**
     * Filters on an io thread and applies the result on the main thread. With isNeedSetCurrentFile
     * true any running stream is stopped and the first file is started; with false the position is
     * kept and the view only marks the file holding currentTime.
     */
    private void showRecordList(boolean isNeedSetCurrentFile) {
        LogUtil.i("showRecordList: resetPlay:" + isNeedSetCurrentFile);
        if (!isViewAttached()) return;
        if (qvSearchMedia == null) {
            showNoRecord();
            getV().hideLoading();
            return;
        }

        Observable.create((ObservableOnSubscribe<List<QvMediaFile>>) e -> {
            List<QvMediaFile> list;
            // default sits before case 0 so any unknown filter value falls through to the full
            // list. Example: filter 1 over record types [2, 1, 2] keeps the first and third files.
            switch (recordMediaType) {
                default:
                case 0:
                    list = qvSearchMedia.getFileList();
                    break;
                case 1: {
                    list = new ArrayList<>(qvSearchMedia.getCount());
                    for (QvMediaFile file : qvSearchMedia.getFileList()) {
                        if (file.getRecordType() == 2) {
                            list.add(file);
                        }
                    }
                    break;
                }
                case 2: {
                    list = new ArrayList<>(qvSearchMedia.getCount());
                    for (QvMediaFile file : qvSearchMedia.getFileList()) {
                        if (file.getRecordType() != 2) {
                            list.add(file);
                        }
                    }
                    break;
                }
            }

            LogUtil.i("file size = " + list.size());
            e.onNext(list);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<QvMediaFile>>() {
                    @Override
                    public void onNext(@NonNull List<QvMediaFile> list) {
                        currentFileList.clear();
                        currentFileList.addAll(list);
                        if (currentFileList.size() > 0) {
                            startTime = currentFileList.get(0).getStartTime().parseTime();
                            endTime = currentFileList.get(currentFileList.size() - 1).getEndTime().parseTime();
                        }
                        // The list and day bounds are updated even when the view is already gone.
                        if (!isViewAttached()) return;
                        getV().hideLoading();
                        if (isCloudMode()) getV().showRecordEditAble(!channel.getDevice().isShareDevice() && list.size() > 0);
                        if (list.size() > 0) {
                            getV().showMode(isVideoMode);
                            getV().showRecordList();
                            if (isNeedSetCurrentFile) {
                                QvMediaFile file = list.get(0);
                                // Recording and audio are closed before the stream is stopped, the
                                // same order playSwitch(false) uses.
                                if (getM().isPlay()) {
                                    LogUtil.i("stop play");
                                    recordSwitch(false);
                                    trackSwitch(false);
                                    getM().stopPlay();
                                }
                                setCurrentFile(file);// 刷新显示的时间
                                getV().showProgress(currentTime, 0);
                                // In picture mode seekTimeProgress returns at once, so the first
                                // picture is loaded through selectFile instead.
                                seekTimeProgress(0);// 播放第一个文件
                                if (!isVideoMode) {
                                    selectFile(0, true);
                                }
                            } else {
                                getV().setCurrentPlayFile(currentTime);
                            }
                        } else {
                            showNoRecord();
                        }
                    }
                });
    }

    @Override
    public void playSwitch(boolean on) {
        LogUtil.i("playSwitch:" + on);
        if (on) {
            isPlayFail = false;
        }

        if (on && currentTime < 0) {
            LogUtil.i("filter 1");
            return;
        }
        if (getM().isPlay() == on) {
            LogUtil.i("filter 2");
            return;
        }

        if (isViewAttached()) getV().showPlayStatus(on ? -101 : -100);

        if (on) {
            if (!isVideoMode) {
                LogUtil.i("picture mode");
                return;
            }
            isPlayComplete = false;
            playStatus = -1;
            getV().showPlayStatus(3);
            getV().showTimeInfo(currentPlayingFileStartTime, currentPlayingFileEndTime, currentTime);
            getM().startPlay(currentTime);
        } else {
            releaseBatterQuery();
            recordSwitch(false);
            trackSwitch(false);
            getM().stopPlay();
            getV().showPlayStatus(2);
        }
    }

    @Override
    public void playSwitch() {
        playSwitch(!getM().isPlay());
    }

    @Override
    public void playAllSwitch(boolean on) {
        playSwitch(on);
        if (!on) {
            getM().release();
        }
        playStatus = -1;
    }

    @Override
    public boolean isPlaying() {
        return getM().isPlay();
    }

    @Override
    public void playPause() {
        getM().pause();
    }

    @Override
    public void playResume() {
        getM().resume();
    }

    @Override
    public void selectFile(int position, boolean setCurrent) {
        LogUtil.i("selectFile: " + position);
        currentPlayingPosition = position;
        getV().setCurrentPlayingPosition(currentPlayingPosition, setCurrent);
        QvMediaFile file = currentFileList.get(position);
        if (isVideoMode) {
            setCurrentFile(file);
            seekTimeProgress(0);
        } else {
            if (isViewAttached()) getV().showLoading();
            getM().getPictureFile(file, result -> {
                if (!isViewAttached()) {
                    return;
                }

                getV().hideLoading();

                if (result.getCode() == 0) {
                    // Kept so snapshot can save the picture later.
                    currentPictureFile = result.getResult();
                    getV().showImage(file, result.getResult());
                } else {
                    getV().showMessage(getString(R.string.key_fail));
                }
            });
        }
    }

    @Override
    public void reStart() {
        playSwitch(false);
        resumeNum = 3;
    }

    @Override
    public void seekTime(long time) {
        if (!isVideoMode) {
            LogUtil.i("picture mode");
            return;
        }
        currentTime = time;
        LogUtil.i("seekTime: " + currentTime);
        playSwitch(true);
        getM().seekTime(currentTime);
    }

    @Override
    public void seekTimeProgress(int progress) {
        if (!isVideoMode) {
            LogUtil.i("picture mode");
            return;
        }
        if (currentFile == null) {
            LogUtil.i("current file is null");
            return;
        }
        currentTime = currentPlayingFileStartTime + progress;
        LogUtil.i("seekTime: " + currentTime);
        playSwitch(false);
        playSwitch(true);

        // Set to 3 so a following callback reporting 3 is not handled as a change.
        playStatus = 3;
        getV().showTimeInfo(currentPlayingFileStartTime, currentPlayingFileEndTime, currentTime);
        getM().seekTime(currentTime);
    }

    @Override
    public void setRecordDate(Date date) {
        qvSearchParam.setStartTime(new QvDateTime(QvDateUtil.converToXmlStartTime(date)));
        qvSearchParam.setEndTime(new QvDateTime(QvDateUtil.converToXmlEndTime(date)));
        getV().showCurrentDate(QvDateUtil.converToYearMonthAndDay(date));

        getRecord(!isDirectPlaybackMode);// 直接回放模式下不重置当前文件
    }

    @Override
    public void setRecordFileType(int type, boolean shouldCompareType) {
        setRecordFileType(type, shouldCompareType, true);
    }

    @Override
    public void setRecordFileType(int type, boolean shouldCompareType, boolean force) {
        LogUtil.i("setRecordFileType: " + type);
        if (recordFileType == type && shouldCompareType) {
            LogUtil.i("Filter");
            return;
        }

        recordFileType = type;

        switch (type) {
            case FILE_TYPE_PICTURE:
                isVideoMode = false;
                qvSearchParam.setMediaType(2);
                break;
            default:
                isVideoMode = true;
                qvSearchParam.setMediaType(1);
        }

        getV().showMode(isVideoMode);
        getV().showSourceMode(sourceMode);

        if (force) {
            playSwitch(false);
            getRecord(true);
        }
    }

    @Override
    public void getRecord(boolean isNeedSetCurrentFile) {
        getV().showLoading();
        if (isNeedSetCurrentFile) {
            currentPictureFile = null;
            currentTime = -1;
            getV().resetData();
            getM().clearPlayWindow();
        }
        // The view's activity must be a BaseActivity, as it is cast before the bind check.
        DeviceHelper.getInstance().checkBindState((BaseActivity) getV().getActivity(), channel.getDevice(), () -> getM().getRecordList(qvSearchParam, result -> {
            if (!isViewAttached()) return;
            if (result.getCode() == 0) {
                // An empty device-mode result still goes through showRecordList, which shows the
                // empty state itself.
                if (!isCloudMode() || result.getResult().getFileList().size() > 0) {
                    qvSearchMedia = result.getResult();
                    getM().setQvSearchMedia(qvSearchMedia);
                    showRecordList(isNeedSetCurrentFile);
                    return;
                }
                getM().getDeviceCSBindStatus(bindResult -> {
                    if (!isViewAttached()) return;
                    // A failed bind query leaves the device treated as bound, so the plain
                    // no-record message is shown.
                    if (bindResult.retSuccess()) {
                        isCloudBind = bindResult.getResult();
                    } else {
                        // 默认绑定
                        isCloudBind = true;
                    }
                    getV().hideLoading();
                    showNoRecord();
                });
                return;
            }
            getV().hideLoading();
            getV().showResult(result.getCode());
            getV().showNoRecordFileList(true, R.string.key_search_fail);
        }));
    }

    @Override
    public void getRecordByDate(Date date) {
        qvSearchParam = new QvSearchParam(isVideoMode ? 1 : 2,
                255, 1, channel.getChannelNo(),
                new QvDateTime(QvDateUtil.converToXmlStartTime(date)), new QvDateTime(QvDateUtil.converToXmlEndTime(date)));
        qvSearchParam.setStartTime(new QvDateTime(QvDateUtil.converToXmlStartTime(date)));
        qvSearchParam.setEndTime(new QvDateTime(QvDateUtil.converToXmlEndTime(date)));
        getV().showCurrentDate(QvDateUtil.converToYearMonthAndDay(date));
        getRecord(false);
    }

    @Override
    public void setCurrentFileList(List<QvMediaFile> list) {
        currentFileList = list;
    }

    @Override
    public String[] getItemMediaType() {
        return isVdpMode() ? new String[]{getString(R.string.key_all_types), getString(R.string.key_alarm_motion), getString(R.string.key_normal)} :
                new String[]{getString(R.string.key_all_types), getString(R.string.key_event), getString(R.string.key_normal)};
    }

    @Override
    public void setSourceMode(int mode) {
        int last = sourceMode;
        boolean reload = false;
        if (last != -1 && last != mode) {
            reload = true;
            playSwitch(false);
        }

        sourceMode = mode;
        getM().setSourceMode(sourceMode);
        getV().showSourceMode(sourceMode);
        if (!isCloudMode()) {
            getV().showRecordEditAble(false);
        }
        if (reload) {
            getRecord(true);
        }
    }

    /**
     * Sets the source without stopping or searching, and offers the switch only outside direct
     * mode on devices with cloud storage.
     */
    private void initSourceMode(int mode) {
        sourceMode = mode;
        getM().setSourceMode(sourceMode);
        Device device = channel.getDevice();
        getV().showSourceMode(sourceMode);
        getV().showSourceModeSwitchAble(!isDirectPlaybackMode && device.getDeviceAbility().isSupportCloudStorage());
        if (!isCloudMode()) {
            getV().showRecordEditAble(false);
        }
    }

    @Override
    public void setDeviceBind() {
        isCloudBind = true;
        getRecord(true);
    }

    private boolean isCloudMode() {
        return sourceMode == 1;
    }

    private boolean isVdpMode() {
        return channel.getDevice().getDeviceModel() == 1;
    }

    @Override
    public void downFile(QvMediaFile qvMediaFile) {
        if (qvMediaFile == null) {
            LogUtil.e("file is null");
            return;
        }

        cancelDownload();

        if (TextUtils.isEmpty(qvMediaFile.getUrl())) {
            getV().showQuerying();
            return;
        }

        String fileName = QvPlayerCoreApi.getVideoFileName(channel.getCid(), false);
        String filePath = AppVariate.getAlbumPath() + fileName;
        LogUtil.i("down file path: " + filePath);

        File file = new File(filePath);
        if (file.exists()) {
            getV().showDownloadFileExist();
            return;
        }

        getV().showDownloadStart();

        if (isCloudMode() || channel.getDevice().getDeviceAbility().isSupportRecordDownload()) {
            downloadWithHttp(qvMediaFile, fileName);
        } else {
            downloadWithQv(qvMediaFile, fileName);
        }

    }

    @Override
    public void deleteFile(List<QvMediaFile> delList) {
        getM().deleteFile(delList, getSuccessSimpleLoadListener(getV(), result -> {
            if (delList.size() >= currentFileList.size()) {
                currentFileList.removeAll(delList);
                getV().showFileDeleteSuccess(delList);
                playSwitch(false);
                getM().clearPlayWindow();
                showNoRecord();
            } else {
                if (delList.contains(currentFile)) {// 删除的包含了当前播放的文件
                    // 查找下一个可播放文件
                    QvMediaFile file = null;
                    // The index is taken before removal; the chosen file's index is looked up
                    // again afterwards because the list has shrunk.
                    int index = currentFileList.indexOf(currentFile);
                    LogUtil.i("current index: " + index + " ,size: " + currentFileList.size());
                    for (int i = index + 1; i < currentFileList.size(); i++) {
                        if (!delList.contains(currentFileList.get(i))) {
                            file = currentFileList.get(i);
                            break;
                        }
                    }

                    // 如果找不到下一个，则找上一个
                    if (file == null) {
                        for (int i = index - 1; i >= 0; i--) {
                            if (!delList.contains(currentFileList.get(i))) {
                                file = currentFileList.get(i);
                                break;
                            }
                        }
                    }

                    currentFileList.removeAll(delList);
                    if (file != null) {
                        // setCurrent false selects the file without asking the view to move its
                        // list position.
                        selectFile(currentFileList.indexOf(file), false);
                    } else {
                        LogUtil.e("find next file fail, current: " + index + " ,max: " + currentFileList.size());
                    }
                } else {
                    currentFileList.removeAll(delList);
                }

                getV().showFileDeleteSuccess(delList);
            }
        }));
    }

    @Override
    public void cancelDownload() {
        if (fileDownloadManger != null) {
            fileDownloadManger.cancel();
            fileDownloadManger = null;
        }

        if (qvFileDownloadManger != null) {
            qvFileDownloadManger.stop();
            qvFileDownloadManger = null;
        }
    }

    @Override
    public void getFileDetail(List<QvMediaFile> list) {
        List<QvMediaFile> filterList = ListUtils.filter(list, input -> TextUtils.isEmpty(input.getCloudSubPath()));

        LogUtil.i("query size: " + filterList.size());
        if (filterList.size() < 1) return;

        getM().getCloudDetailRecord(filterList, code -> {
            if (!isViewAttached()) return;
            if (code == 0) {
                checkFileDownloadStatus();
                getV().showGetFileDetailSuccess(list);
            }
        });
    }

    @Override
    public void recordSwitch() {
        if (!checkDevicePlay()) {
            return;
        }
        recordSwitch(!getM().isRecord());
    }

    /**
     * The view shows the model's state after the call, so a start that does not take effect is
     * shown as off.
     */
    private void recordSwitch(boolean on) {
        if (getM().isRecord() == on) {
            return;
        }
        getM().recordSwitch(on, deviceOsdInfo);
        getV().showRecordState(getM().isRecord());
    }

    @Override
    public void trackSwitch() {
        if (!checkDevicePlay()) {
            return;
        }

        trackSwitch(needAudioResume = !getM().isTrack());
    }

    /**
     * The view shows the model's audio state after the call rather than the requested one.
     */
    public void trackSwitch(boolean on) {
        if (getM().isTrack() == on) {
            LogUtil.i("filter");
            return;
        }

        getM().trackSwitch(on);
        getV().showTrackState(getM().isTrack());
    }

    @Override
    public void snapshot() {
        if (isVideoMode) {
            if (!checkDevicePlay()) {
                return;
            }

            getM().snapshot(deviceOsdInfo);
            getV().showSnapShotView(0);
        } else {
            if (currentPictureFile != null) {
                getV().showSnapShotView(getM().saveRemotePicture(currentPictureFile));
            }
        }
    }

    @Override
    public void updateDeviceInfo(boolean success) {
        if (!success || !channel.getDevice().getDevicePermissionInfo().allowPlayback()) {
            getV().showNoPermission();
        }
    }

    /**
     * Runs once per start, on the first playing status. It reopens audio unless the user turned it
     * off, and on device storage for battery devices starts a battery check that runs at once and
     * then every minute until playback stops.
     */
    private void onPlayComplete() {
        LogUtil.i("onPlayComplete");
        if (needAudioResume) {
            trackSwitch(true);
        }

        if (!isCloudMode() && channel.getDevice().isBatterDevice()) {// 电池机在播放完成后定时获取电池信息
            Observable.interval(0, 1, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Any earlier poll is disposed first so only one runs.
                            releaseBatterQuery();
                            disposableBatterQuery = d;
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            DeviceHelper.getInstance().checkBatterInfo(channel.getDevice());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Disposes the poll if running and clears the handle, so repeated calls do nothing.
     */
    private void releaseBatterQuery() {
        if (disposableBatterQuery != null) {
            if (!disposableBatterQuery.isDisposed()) {
                disposableBatterQuery.dispose();
            }
            disposableBatterQuery = null;
        }
    }

    /**
     * Progress is a whole percent: 512 of 2048 bytes gives 25, and a total of 0 gives 0. Cloud
     * files use their own URL; device files start with an empty URL and get the real one from the
     * model when the download asks for it.
     */
    private void downloadWithHttp(QvMediaFile qvMediaFile, String fileName) {
        fileDownloadManger = new FileDownloadManger();
        fileDownloadManger.setOnProgressListener((i_2 progress) -> {
            if (!isViewAttached()) return;
            long totalBytes = progress.totalBytes;
            int progressInt = totalBytes > 0 ? (int) (progress.currentBytes * 1.0 / totalBytes * 100) : 0;
            getV().showDownloadProgress(progressInt);
        }).setOnDownloadListener(new c() {
            @Override
            public void onError(a_2 errorCode) {
                if (!isViewAttached()) return;
                getV().showDownloadResult(false);
            }

            @Override
            public void onDownloadComplete() {
                if (!isViewAttached()) return;
                checkFileDownloadStatus();
                getV().showDownloadResult(true);
            }
        });
        if (isCloudMode()) {
            fileDownloadManger.setFile(qvMediaFile.getUrl(), AppVariate.getAlbumPath(), fileName);
        } else {
            fileDownloadManger.setFile("", AppVariate.getAlbumPath(), fileName);
            fileDownloadManger.setCustomUrlCallback(callback -> getM().getRecordFileUrl(qvMediaFile, callback));
            fileDownloadManger.setDownloadRetryTimeout(0L);// 无重试
        }

        fileDownloadManger.start();
    }

    private void downloadWithQv(QvMediaFile qvMediaFile, String fileName) {
        qvMediaFile.setSaveFileName(fileName);
        // Downloads into the cache folder under the save name, then copies the file to the album
        // folder on an io thread.
        IQvFileTransfer fileTransfer = QvFileTransferSDK.getInstance().createDeviceFileDownloader(channel.getCid(), AppVariate.remoteVideoDownloadCachePath, qvMediaFile);
        fileTransfer.setFileTransListener(new QvFileTransListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int current, int total) {
                if (!isViewAttached()) return;
                getV().showDownloadProgress(current * 100 / total);
            }

            @Override
            public void onSuccess() {
                // 从缓存目录拷贝到相册目录
                Observable.create((ObservableOnSubscribe<Integer>) e -> {
                    QvFileUtils.mkdir(SDKVariates.VIDEO_PATH);
                    // A failed copy reports failure and leaves the cached file; it is deleted only
                    // after a successful copy.
                    if (!QvFileUtils.copyFile(AppVariate.remoteVideoDownloadCachePath + fileName, AppVariate.getAlbumPath() + fileName)) {
                        e.onError(new Exception("copy failed: " + fileName));
                        return;
                    }
                    QvFileUtils.deleteFile(AppVariate.remoteVideoDownloadCachePath + fileName);
                    e.onNext(0);
                    e.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<Integer>() {
                            @Override
                            public void onNext(@NonNull Integer integer) {
                                if (!isViewAttached()) return;
                                checkFileDownloadStatus();
                                getV().showDownloadResult(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) return;
                                getV().showDownloadResult(false);
                            }
                        });
            }

            @Override
            public void onFail(int i) {
                if (!isViewAttached()) return;
                getV().showDownloadResult(false);
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onTransBitrate(int i) {
            }
        });
        fileTransfer.start();

        // The handle is kept so cancelDownload can stop this transfer.
        qvFileDownloadManger = fileTransfer;
    }
}
