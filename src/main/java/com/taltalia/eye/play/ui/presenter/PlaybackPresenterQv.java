/*
 * Drives the playback screen, where each numbered window position plays either recorded video or a
 * sequence of stored pictures for one device channel. Video playback starts with a file search
 * through the model; a successful result is stored in a Video held by the video player, and the
 * view is asked to play. The player's state callbacks then arrive in dealPlayStateChange, which
 * moves the time shaft, replays pending seeks and detects the end of the recording. Picture
 * playback searches a picture list, schedules one download per second on mPictureHandler, and runs
 * a pool-thread loop that waits for each download and posts it back to that handler for display.
 * Per-position maps in the video player and flags in the picture player are shared by all these
 * paths, and task ids and start indexes let stale timers and loops stop themselves.
 */
package com.taltalia.eye.play.ui.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.download.IDownloadTask;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.listener.impl.LoadListenerImpl;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.util.RxJavaUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.common.QvSdkStatus;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.sdk.qv.util.QvDateTimeUtil;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDateUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Works on positions keyed by the play window's global index. getV() and isViewAttached() come
 * from the base presenter, so callbacks that may arrive after the view detaches check
 * isViewAttached() before touching the view.
 */
public class PlaybackPresenterQv extends PlayWindowBasePresenterQv<PlaybackContractQv.Model, PlaybackContractQv.View> implements PlaybackContractQv.Presenter {

    /**
     * The `what` value that notifyShowPicture puts on its messages and that mPictureHandler
     * matches; no other message type is sent to that handler.
     */
    private static final int FLAG_SHOW_PICTURE = 0;

    private PlaybackFragmentQv playbackFragment;

    /**
     * Holds the Disposable of the file search in progress for each window position.
     * setSearchFileDisposable stores it from onSubscribe, and disposeSearchFileDisposable cancels
     * it before a new search on the same position starts. Because it is a ConcurrentHashMap, puts
     * and removes need no outside locking.
     */
    private volatile ConcurrentHashMap<Integer, Disposable> searchFileDisposableMap = new ConcurrentHashMap<>();

    /**
     * Marks positions whose window was closed, deleted or whose search failed (true). It returns
     * to false once the player reports playing or busy. The stop branch of dealPlayStateChange
     * reads it to choose between the closed-window path and the normal stop path.
     */
    public Map<Integer, Boolean> mIsClickAllCloseOrDelete = new HashMap<>();
    /**
     * The same mark keyed by "cid_channelId" instead of position. deleteWindow and failed searches
     * store 0, playing or busy stores 2, and a stop that was not caused by a close stores 1. The
     * stop branch of dealPlayStateChange treats 0 like the true value in mIsClickAllCloseOrDelete.
     */
    public Map<String, Integer> mIsClickAllCloseOrDeleteMap = new HashMap<>();
    //搜索开始时间
    public String searchStartTime;

    /**
     * Keeps the fragment so that stopAll and allStopSwitch can hand the stop-everything work to
     * it.
     */
    public PlaybackPresenterQv(PlaybackContractQv.Model m, PlaybackContractQv.View v, PlaybackFragmentQv playbackFragment) {
        super(m, v);
        this.playbackFragment = playbackFragment;
    }

    //当前是否为回放图片模式
    public boolean mIsPictureMode;
    //是否由告警页面跳转过来的
    public boolean isAlarmJump = false;

    //判断是否播放结束
    public Map<Integer, Boolean> isPlayEndPic = new HashMap<>();

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * presenter. The pool-thread picture loop sends its show requests here, and
     * dealSearchPictureListSucceed posts its delayed download runnables here. That is why
     * disposeDownloadPicRunnableList can cancel them with removeCallbacks.
     */
    @SuppressLint("HandlerLeak")
    private Handler mPictureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FLAG_SHOW_PICTURE:
                    // The mode is checked when the message is handled, not when it is sent, so a
                    // picture queued before the user left picture mode is dropped instead of
                    // drawn.
                    if (!mIsPictureMode) {
                        return;
                    }
                    dealShowPicture(msg.getData());
                    break;
            }
        }
    };

    private boolean isPlaybackPhotoMode() {
        return mIsPictureMode;
    }

    private boolean isPlaybackVideoMode() {
        return !mIsPictureMode;
    }

    @Override
    public boolean isPictureMode() {
        return mIsPictureMode;
    }

    /**
     * Turning picture mode on also turns off drag-to-swap on the paged grid, and turning it off
     * turns swapping back on. Every caller that changes the mode goes through here, so the grid
     * setting follows the mode.
     */
    @Override
    public void setIsPictureMode(boolean mIsPictureMode) {
        this.mIsPictureMode = mIsPictureMode;
        //图片模式下不允许拖动交换窗口
        getPlayWindow().getPagedDragDropGrid().setEnableSwap(!mIsPictureMode);
    }

    /**
     * Recomputes the bottom bar for the current window. The audio switch shows as on only while
     * the core is listening and not talking, and the record switch mirrors isRecording. Both are
     * forced off unless the current core is playing or paused, and the play button shows the play
     * icon unless the core is playing.
     */
    @Override
    protected void correctBottomMenuStatus(int globalPos) {
        if (currentPcIsPlaying() || currentPcIsPause()) {
            getV().showAudioSwitchView(getCurrentPc().isListening() && !getCurrentPc().isTalking());
            getV().showRecordSwitchView(globalPos, getCurrentPc().isRecording());
        } else {
            getV().showAudioSwitchView(false);
            getV().showRecordSwitchView(globalPos, false);
        }

        currentPcIsStop();
        if (currentPcIsPlaying()) {
            getV().showPlaySwitchView(false);
        } else {
            getV().showPlaySwitchView(true);
        }
    }

    /**
     * Video windows get the base digital-zoom correction. In picture mode the window shows an
     * ImageView rather than a GL surface, so this correction is skipped.
     */
    @Override
    public void correctSingleWindowDigitalZoom(PlayStateResponse stateResponse) {
        if (!mIsPictureMode) {
            super.correctSingleWindowDigitalZoom(stateResponse);
        }

    }

    /**
     * After the base stop handling, the current window gets the play icon and a refresh control,
     * while any other window gets its add button back. The zoom label is cleared in both cases,
     * since a stopped window has no zoom.
     */
    @Override
    public void dealStopState(int globalPos) {
        super.dealStopState(globalPos);
        if (globalPos == getPlayWindow().getCurrentPosition()) {
            if (isViewAttached()) {
                getV().showPlaySwitchView(true);
                getV().showPlayWindowRefresh(globalPos);
            }
        } else {
            getV().showPlayWindowAddBtnView(globalPos, true);//显示加号
        }

        getV().showZoomSizeView("", false);
    }

    /**
     * Handles a failed playback for one window. It saves the resume point, resets the speed and
     * may reconnect. In four-window mode the window is just shown as done, and no retry is made
     * there.
     */
    @Override
    protected void dealPlayFailState(int globalPos, boolean isNeedRetry) {
        super.dealPlayFailState(globalPos, isNeedRetry);
        getV().showPlayBackFrameSwitch(false);
        if (globalPos == getPlayWindow().getCurrentPosition()) {
            // Copies the last confirmed play time into the seek calendar and raises both seek
            // flags. When the player later reaches playing, dealPlayStateChange calls seek with
            // this calendar, so a reconnect resumes where playback stopped instead of at the start
            // of the file list.
            Video video = getVideoPlayer().getVideoArray().get(globalPos);
            if (video != null) {
                if (video.getCurrentPlayCalendar() != null) {
                    video.setSeekCalendar(video.getCurrentPlayCalendar());
                    video.setNeedSeekToStart(true);
                    video.setNeedSendSeekCmd(true);
                }
            }
            // In single-window mode this returns when a current core exists and is not busy. That
            // return also skips the speed reset and the retry logic below, so only a busy or
            // missing core on the current window goes on.
            if (getCurrentPc() != null && getCurrentPc().getPlayerState() != QvSdkStatus.PLAYER_STATE_BUSY
                    && !getV().getIsFourPlayback()) {
                return;
            }
            if (isViewAttached() && !getV().getIsFourPlayback()) {
                getV().showTimeShaftView(globalPos, null, null, false);
            }

        }

        // The speed is returned to default on every failure that gets this far, and the current
        // window's speed control is redrawn to match.
        getVideoPlayer().removeSpeedCtrl(globalPos);
        if (globalPos == getPlayWindow().getCurrentPosition()) {
            if (isViewAttached()) {
                getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
            }

        }
        if (getV().getIsFourPlayback()) {
            getV().showPlayWindowSuccessView(globalPos);
        } else {
            // retryCount comes from the reconnect list and defaults to 0. A reconnect happens only
            // when the count is a multiple of 3 and below 10, so it runs at stored counts 0, 3, 6
            // and 9. That is the 1st, 4th, 7th and 10th failure. After that the count keeps rising
            // but no further reconnect is made, and isRetrying then reports false.
            if (isNeedRetry) {
                int retryCount = getVideoPlayer().getReconnectList().get(globalPos, 0);
                QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
                SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
                if (channel != null && !channel.isStop()) {
                    if (pc != null) {
                        if (retryCount % 3 == 0 && retryCount < 10) {
                            Video p = getVideoPlayer().getVideoArray().get(globalPos);
                            // The recording is ended before the core is stopped for the reconnect,
                            // and the view's record switch is turned off to match.
                            if (pc.isRecording()) {
                                pc.stopRecordVideo(30);
                                if (isViewAttached()) {
                                    getV().showRecordSwitchView(globalPos, false);
                                }
                            }
                            //如果回放连接失败是播放状态，需要停止播放，不重置searchParam，重新播放
                            stopPlayerCore(pc, true);
                            reConnectThread(globalPos, mHandler, pc, channel);
                        }
                        retryCount++;
                        getVideoPlayer().getReconnectList().put(globalPos, retryCount);
                    }
                }
            }
        }
    }

    /**
     * Shows the search parameters for a window. An empty window that is not being deleted gets a
     * fresh default SearchParam, which is stored for that position before it is shown. Otherwise
     * the stored value is shown, and it may be null if nothing was ever stored for a deleted
     * window.
     */
    @Override
    public void refreshSearchParam(int position, boolean isDeleteWindow) {
        if (!isViewAttached()) {
            return;
        }
        SearchParam searchParam;
        if (getVideoPlayer().getChannel(position) == null && !isDeleteWindow) {
            //获取默认时间参数
            searchParam = SearchParam.getDefaultInstance();
            getVideoPlayer().getSearchParamList().put(position, searchParam);
        } else {
            //如果有，则拿出去
            searchParam = getVideoPlayer().getSearchParamList().get(position);
        }
        if (isViewAttached()) {
            getV().showSearchParamView(searchParam);
        }
    }

    /**
     * In video mode the base snapshot is taken. In picture mode the picture now on screen is
     * copied into the album instead.
     */
    @Override
    public void snapshotSwitch(String path, CallBackListener<String> callBackListener) {
        if (!isPictureMode()) {
            super.snapshotSwitch(path, callBackListener);
        } else {
            pictureMode();
        }
    }

    /**
     * Acts only when the current window is playing pictures. The copy runs inside the
     * external-storage permission callback, and any exception from copyPic is caught there and
     * reported as a save failure.
     */
    private void pictureMode() {
        //图片模式下，操作当前正在播放的窗口
        if (getPicturePlayer().getPicIsPlaybacking(getPlayWindow().getCurrentPosition())) {
            QvPermissionUtils.externalStorage(getV().getActivity(), () -> {
                try {
                    int copyPicStatus = copyPic();
                    // copyPic may take a while on large files, so the view is checked again before
                    // the result message is shown.
                    if (!isViewAttached()) {
                        return;
                    }
                    if (copyPicStatus == 0) {
                        getV().showMessage(R.string.key_picture_save_hint);
                    } else {
                        getV().showMessage(R.string.taltalia_key_savefailed);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isViewAttached()) {
                        getV().showMessage(R.string.taltalia_key_savefailed);
                    }
                }
            });
        }
    }

    /**
     * Returns 0 after a full copy and -1 when the channel, picture list, media file entry or
     * stored file name is missing; I/O errors are thrown to the caller. The source is the internal
     * cache folder ".downloadPic/<cid>/" plus the file's save name. The target is the album path
     * plus an image file name that QvPlayerCoreApi builds from the device name.
     */
    private int copyPic() throws Exception {
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannel(currentPosition);
        if (channel == null) {
            return -1;
        }
        Picture pictures = getPicturePlayer().getPictures(currentPosition);
        if (pictures == null) {
            return -1;
        }
        QvMediaFile qvMediaFile = pictures.getQvMediaFile(getPicturePlayer().getCurrShowPicIndex(currentPosition));
        if (qvMediaFile == null) {
            return -1;
        }

        String saveFileName = qvMediaFile.getSaveFileName();

        if (TextUtils.isEmpty(saveFileName)) {
            return -1;
        }
        String path = QvSystemUtil.getInternalCachePath(QvBaseApp.getInstance()) + ".downloadPic/" + channel.getCid() + File.separator;
        String inputPath = path + saveFileName;
        String outputPath = AppVariate.getAlbumPath() + QvPlayerCoreApi.getImageFileName(channel.getDevice().getDeviceName());
        int byteread = 0;
        // 关闭流
        try (FileInputStream fileInputStream = new FileInputStream(inputPath);
             BufferedInputStream bis = new BufferedInputStream(fileInputStream);
             FileOutputStream fs = new FileOutputStream(outputPath);
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fs)) {
            // Reads in 4 KB blocks and writes only byteread bytes, because the last read is
            // usually shorter than the buffer. The try-with-resources closes all four streams even
            // when a read or write throws.
            byte[] buffer = new byte[1024 * 4];
            while ((byteread = bis.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, byteread);
            }
        }
        return 0;
    }

    /**
     * Restarts every window after a stop-all. It clears the all-stop flag first so that the
     * picture loops and download runnables, which all check isAllStop, can run again.
     */
    @Override
    public void allPlaySwitch() {
        getPlayWindow().setAllStop(false);
        getV().showPlaySwitchView(false);

        //回放界面没有数据
        if (getVideoPlayer().getQvPcMap() == null) {
            return;
        }

        for (int position : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(position);
            // In video mode, only windows with a non-empty search result and a core that is
            // playing, connecting, buffering or paused are restarted. HS cloud channels are
            // skipped. The core is stopped without resetting its search parameters and then
            // reconnected through refreshPlay.
            if (!isPictureMode()) {
                Video video = getVideoPlayer().getVideo(position);
                if (video != null && video.getQvData() != null && video.getQvData().getCount() > 0) {
                    if (channel.isHsCloudDevice()) {
                        continue;
                    }
                    //停止操作
                    QvPlayerCore playerCore = getVideoPlayer().getQvPc(position);
                    if (playerCore != null) {
                        int playerState = playerCore.getPlayerState();
                        if (playerState == QvSdkStatus.PLAYER_STATE_PLAYING || playerState == QvSdkStatus.PLAYER_STATE_CONNECTING || playerState == QvSdkStatus.PLAYER_STATE_BUFFERING
                                || playerState == QvSdkStatus.PLAYER_STATE_PAUSE) {
                            stopPlayerCore(playerCore, true);
                            //重新播
                            refreshPlay(position);
                        }
                    }
                }
            } else {
                Picture pictures = getPicturePlayer().getPictures(position);
                if (pictures == null || pictures.getQvData() == null || pictures.getQvData().getCount() <= 0) {
                    continue;
                }

                // In picture mode, only windows that are playing and not paused are restarted. The
                // picture index shown at this moment is captured before the one-second wait, so
                // playback resumes from that picture.
                boolean picIsPlaybacking = getPicturePlayer().getPicIsPlaybacking(position);
                boolean picIsPause = getPicturePlayer().getPicIsPause(position);
                int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(position);
                if (picIsPlaybacking && !picIsPause) {
                    disposeDownloadPicRunnableList(position);
                    // Setting the dragging flag makes the running show loop and any queued
                    // download runnable for this window stop at their next check.
                    // dealSearchPictureListSucceed clears the flag again when the delayed
                    // playbackPicture succeeds.
                    getPicturePlayer().setIsDraggingTimeShaft(position, true);
                    getV().showPlayWindowProgressBar(position);
                    //延迟执行
                    RxJavaUtils.Wait(1000, () ->
                            playbackPicture(position, channel, getVideoPlayer().getSearchParamList().get(position), false, currShowPicIndex, false));
                }
            }
        }
    }

    /**
     * Hands the stop to the fragment, and only while the view is attached; a detached view leaves
     * the players untouched.
     */
    @Override
    public void allStopSwitch(boolean isNeedRefreshItem, boolean currentStop) {
        if (isViewAttached()) {
            playbackFragment.stopAll(isNeedRefreshItem, currentStop);
        }
    }

    /**
     * Switches the current window between stream 1 and stream 2. Devices that record a single
     * stream, and IoT or VDP devices, switch on the live core using the file list it already
     * holds. Every other device is stopped and searched again with the new stream.
     */
    public void streamSwitch() {
        //获取当前播放窗口在GridView中显示的位置
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannelMap().get(currentPosition);
        if (channel == null) {
            LogUtil.e("sub channel is null");
            return;
        }
        if (channel.getDevice().getDeviceAbility().isSingleStreamRecord() || channel.getDevice().isIotDevice() || channel.getDevice().isVdpDevice()) {
            Video video = getVideoPlayer().getVideoArray().get(currentPosition);
            if (video == null) {
                LogUtil.e("video is null");
                return;
            }
            QvPlayerCore playerCore = getVideoPlayer().getQvPc(currentPosition);
            if (playerCore == null) {
                LogUtil.e("playcore is null is null");
                return;
            }
            int stream;
            // Any stream other than 1 becomes 1. So stream 1 becomes 2, stream 2 becomes 1, and an
            // unset value such as -1 also becomes 1.
            stream = playerCore.getStream() == 1 ? 2 : 1;
            LogUtil.i("switch stream, old: " + playerCore.getStream() + " ,new: " + stream);

            // recordSwitch is called only while the core is recording, so the recording ends
            // before the stream changes under it.
            if (playerCore.isRecording()) {
                recordSwitch("");
            }
            SearchParam searchParam = getVideoPlayer().getSearchParamList().get(currentPosition);
            // The window's SearchParam is changed in place and put back, so later refreshes and
            // reconnects ask for the new stream.
            searchParam.setStream(stream);
            getVideoPlayer().getSearchParamList().put(currentPosition, searchParam);
            playerCore.clearScreen();
            playerCore.setStream(stream);
            // The Video's data is taken again from the core's playback list after setStream, and
            // the time shaft is redrawn from it. When the core has no current playback time, the
            // shaft is drawn with no cursor time.
            video.setQvData(playerCore.getPlaybackList());
            getV().showStream(true, stream);
            getV().showTimeShaftView(currentPosition, video.getTimeShaftData(), playerCore.getCurrentPlaybackTime() != null ? playerCore.getCurrentPlaybackTime().toCalendar() : null, false);
            if (playerCore.getPlaybackList() != null) {
                // Checks that the list for the new stream has files: the sub-stream list for
                // stream 2, or the main-stream list for stream 1. An empty or missing list shows
                // the no-results message and hides the zoom info.
                if (stream != 1) {
                    if (playerCore.getPlaybackList() != null && (playerCore.getPlaybackList().getSubStreamFileList() == null || playerCore.getPlaybackList().getSubStreamFileList().isEmpty())) {
                        getV().showMessage(R.string.taltalia_key_searchresultsnull);
                        getV().showAndHideZoomInfo(false);
                    } else {
                        getV().showAndHideZoomInfo(true);
                    }

                } else {
                    if (playerCore.getPlaybackList() != null && (playerCore.getPlaybackList().getMainStreamFileList() == null || playerCore.getPlaybackList().getMainStreamFileList().isEmpty())) {
                        getV().showMessage(R.string.taltalia_key_searchresultsnull);
                        getV().showAndHideZoomInfo(false);
                    } else {
                        getV().showAndHideZoomInfo(true);
                    }
                }
            }
        } else {//码流切换，需要重新获取数据
            //获取之前设置的搜索参数，切换码流，修改参数
            SearchParam old = getVideoPlayer().getSearchParamList().get(currentPosition);
            // An unset stream (-1) is treated like stream 1, so its first switch asks for stream
            // 2.
            int stream = (old.getStream() == 1 || old.getStream() == -1) ? 2 : 1;
            QvPlayerCore playerCore = getVideoPlayer().getQvPc(currentPosition);
            old.setStream(stream);
            // The old core is stopped and removed, and the window is shown as stopped before the
            // new search begins. This keeps a later state callback from the old core from being
            // applied to this position.
            stopPlayerCore(playerCore, true);

            setCurrentPc(null);
            getVideoPlayer().getQvPcMap().remove(currentPosition);
            dealStopState(currentPosition);

            getVideoPlayer().getSearchParamList().put(currentPosition, old);
            // searchVideoFileListChangeStream is used here because searchVideoFileList forces the
            // stream back to 1 or -1, which would undo the switch just stored in old.
            searchVideoFileListChangeStream(currentPosition, channel, old, false);
            getV().showStream(true, stream);
        }
    }

    /**
     * Toggles pause for one window. Video mode acts only when the core is playing or paused, and
     * isPausing decides the direction. In four-window mode the SDK-wide synchronous pause or
     * resume is used so that all windows move together. A pause also ends any recording, and the
     * play icon changes only when the window is the current one.
     */
    @Override
    public void pauseOrResumePlay(int globalPos) {
        boolean isCorrent = globalPos == getPlayWindow().getCurrentPosition();
        if (!isPictureMode()) {
            boolean isFourPlayback = getV().getIsFourPlayback();
            if (isFourPlayback) {
                QvPlayerCore playerCore = getVideoPlayer().getQvPc(globalPos);
                if (playerCore == null) {
                    return;
                }
                if (playerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || playerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE) {
                    if (!playerCore.isPausing()) {
                        QvDeviceSDK.getInstance().synchronousPlaybackTaskPause();
                        if (playerCore.isRecording()) {
                            stopRecord(globalPos, playerCore);
                        }
                        if (isViewAttached() && isCorrent) {
                            getV().showPlaySwitchView(true);
                        }
                    } else {
                        QvDeviceSDK.getInstance().synchronousPlaybackTaskResume();
                        getV().showPlayBackFrameSwitch(false);
                        if (isViewAttached() && isCorrent) {
                            getV().showPlaySwitchView(false);
                        }
                    }
                }
            } else {
                QvPlayerCore playerCore = getVideoPlayer().getQvPc(globalPos);
                if (playerCore == null) {
                    return;
                }
                if (playerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || playerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE) {
                    if (!playerCore.isPausing()) {
                        playerCore.pausePlaybackVideo();
                        if (playerCore.isRecording()) {
                            stopRecord(globalPos, playerCore);
                        }
                        if (isViewAttached() && isCorrent) {
                            getV().showPlaySwitchView(true);
                        }
                    } else {
                        playerCore.resumePlaybackVideo();
                        getV().showPlayBackFrameSwitch(false);
                        if (isViewAttached() && isCorrent) {
                            getV().showPlaySwitchView(false);
                        }
                    }
                }
            }

        } else {
            //图片模式
            boolean startPaused = getPicturePlayer().getPicIsPlaybacking(globalPos);
            if (!startPaused) {
                return;
            }
            if (!getPicturePlayer().getPicIsPause(globalPos)) {
                //从播放状态改为暂停状态
                getPicturePlayer().setPicIsPause(globalPos, true);
                disposeDownloadPicRunnableList(globalPos);
                updatePlayWindowByState(globalPos, 6);
                if (isViewAttached() && isCorrent) {
                    getV().showPlaySwitchViewPic(true);
                }
            } else {
                //从暂停状态改为播放状态
                getPicturePlayer().setPicIsPause(globalPos, false);
                getPicturePlayer().setIsManualSinglePlay(globalPos, false);
                disposeDownloadPicRunnableList(globalPos);
                updatePlayWindowByState(globalPos, 2);
                if (isViewAttached() && isCorrent) {
                    getV().showPlaySwitchViewPic(false);
                }
                //判断是否播放结束
                Boolean isPlayAndPic = isPlayEndPic.get(globalPos);
                if (isPlayAndPic != null && isPlayAndPic) {
                    getPicturePlayer().setCurrShowPicIndex(globalPos, 0);
                    isPlayEndPic.put(globalPos, false);
                }
                SubChannel channel = getVideoPlayer().getChannel(globalPos);
                SearchParam searchParam = getVideoPlayer().getSearchParam(globalPos);
                int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(globalPos);
                playbackPicture(globalPos, channel, searchParam, false, currShowPicIndex, false);
            }
        }
    }

    /**
     * Reads the reconnect count with a default of -1. So a window that never failed is not
     * retrying, counts 0 to 9 are retrying, and 10 or more are not. For example, a stored count of
     * 4 gives true.
     */
    private boolean isRetrying(int globalPos) {
        int retryCount = getVideoPlayer().getReconnectList().get(globalPos, -1);
        return retryCount >= 0 && retryCount < 10;
    }

    /**
     * Starts a prepared core. The window state is set to 2 unless a reconnect is in progress. A
     * core that is already playing is left alone, and only the keep-screen-on flag is set for it.
     */
    @Override
    public void play(QvPlayerCore pc, int position) {
        if (!isRetrying(position)) {
            updatePlayWindowByState(position, 2);
        }

        //当前已经是播放状态时不重新播放
        if (pc != null && pc.getPlayerState() != QvSdkStatus.PLAYER_STATE_PLAYING) {
            // A core that is not idle is stopped before it is given the file list again.
            if (!QvPlayerCoreApi.isIdle(pc)) {
                stopPlayerCore(pc);
            }
            Video video = getVideoPlayer().getVideo(position);
            QvSearchMedia currentDaySearchMedia = video.getQvData();

            // Returning here also skips the keep-screen-on flag below, so a window without search
            // data does not hold the screen awake.
            if (currentDaySearchMedia == null) {
                LogUtil.e("play fail.searchMedia == null");
                return;
            }
            pc.setWaitToPlay(true);
            pc.setPlaybackList(currentDaySearchMedia);
            if (position == getPlayWindow().getCurrentPosition()) {
                getV().showBottomMenuEnableState(getBottomMenuEnableState());//更新底部菜单
                getV().showStream(true, pc.getStream());//显示主辅码流
            }
            // After an alarm jump, playback starts at searchStartTime. Otherwise null is passed
            // and the core chooses where to start.
            if (isAlarmJump) {
                pc.startPlay(new QvDateTime(searchStartTime));
            } else {
                pc.startPlay(null);
            }
            pc.setIsCleanLastView(false);
        }

        if (isViewAttached()) {
            getV().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Starts or resumes picture playback for a window from the picture at `position`. It rejects a
     * missing channel or an invalid search parameter, cancels the window's queued downloads, and
     * makes sure an ImageView exists. It then searches again if asked to, or if no picture data is
     * cached; otherwise it reuses the cached list.
     */
    @Override
    public void playbackPicture(int globalPos, SubChannel channel, SearchParam searchParam, boolean isRequestDays, int position, boolean isPictureShowFragment) {
        if (channel == null || searchParam == null || !searchParam.checkParamValid()) {
            LogUtil.i("search param abnormal");
            return;
        }
        //保存从哪个位置开始播放
        getPicturePlayer().getStartPicIndexArray().put(globalPos, position);

        disposeDownloadPicRunnableList(globalPos);
        //保存当前要展示的图片角标
        getPicturePlayer().setCurrShowPicIndex(globalPos, position);
        ImageView ivPlayView = getPlayWindow().getIvPlayView(globalPos);
        //ImageView为空才开始执行add代码
        if (ivPlayView == null) {
            // While windows are being rearranged the cell layout is not settled, so no ImageView
            // is added and the call ends with a parameter error.
            if (getPlayWindow().isChangeWindow()) {
                LogUtil.e("playbackPicture getIvPlayView == null ,current playWindow is changing");
                if (isViewAttached()) {
                    getV().showMessage(R.string.general_param_error);
                }
                return;
            }

            //是否单窗口
            boolean isSingleWindow = getPlayWindow().getWindowNum() == 1 && globalPos == getPlayWindow().getCurrentPosition();
            //创建ImageView
            ivPlayView = getV().createPlayWindowIvPlayView(isSingleWindow && getPicturePlayer().getPictures(globalPos) != null);

            PlayCellLayout playCellLayout = getPlayWindow().getPlayCellLayout(globalPos);
            if (playCellLayout == null) {
                LogUtil.e("PlayCellLayout 播放窗口初始化异常 position = " + globalPos);
                if (isViewAttached()) {
                    getV().showMessage(R.string.general_param_error);
                }
                return;
            }
            playCellLayout.addIvPlayView(ivPlayView);
        }

        //需要时重新查询图片列表
        if (isRequestDays || getPicturePlayer().getPictures(globalPos) == null || getPicturePlayer().getPictures(globalPos).getQvData() == null) {
            // The new Picture is stored before the search starts, because
            // dealSearchPictureListSucceed reads it back from the picture player and returns if it
            // is missing.
            Picture pictures = new Picture(searchParam);
            //保存Picture
            getPicturePlayer().setPictures(globalPos, pictures);
            //先取消之前的搜索Task
            disposeSearchFileDisposable(globalPos);

            // Resetting the task id before the new search means download runnables from the
            // previous run fail the id check in dealDownloadPicture.
            getPicturePlayer().resetPlayTaskId(globalPos);
            getM().searchPictureFileList(channel, pictures).subscribe(new CustomObserver<QvResult<QvSearchMedia>>(this, false) {
                @Override
                public void onCustomNext(@NonNull QvResult<QvSearchMedia> t) {
                    LogUtil.i("searchPlaybackPictureFileList onCustomNext.  globalPos = " + globalPos);
                    if (!isViewAttached()) {
                        return;
                    }

                    QvSearchMedia data = t.getResult();
                    // Success needs code 0, a non-null result and a non-empty file list. An empty
                    // list goes to the failure path with the code as returned.
                    if (t.getCode() == 0 && data != null) {
                        List<QvMediaFile> fileList = data.getFileList();
                        if (fileList == null || fileList.size() <= 0) {
                            dealSearchPlaybackFileFail(globalPos, channel, t.getCode());
                        } else {
                            getVideoPlayer().getSearchResultFlagArray().put(globalPos, true);
                            dealSearchPictureListSucceed(globalPos, channel, data, position, isPictureShowFragment);
                        }
                    } else {
                        dealSearchPlaybackFileFail(globalPos, channel, t.getCode());
                    }
                }

                // An error from the search observable is reported as code -1, which
                // dealSearchPlaybackFileFail maps to the connect-failure message.
                @Override
                public void onCustomError(Throwable e) {
                    //回放查询异常
                    getVideoPlayer().getIsSearchingArray().put(globalPos, false);
                    dealSearchPlaybackFileFail(globalPos, channel, -1);
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    setSearchFileDisposable(globalPos, d);
                }
            });
        } else {
            Picture pictures = getPicturePlayer().getPictures(globalPos);
            if (pictures != null) {
                dealSearchPictureListSucceed(globalPos, channel, pictures.getQvData(), position, isPictureShowFragment);
            }
        }
    }

    /**
     * 开启一个异步任务按顺序显示图片
     */
    private void executeShowPictureTask(int globalPos, SubChannel channel, QvSearchMedia searchMedia, int position, boolean isPictureShowFragment) {
        ThreadPool.getInstance().getDefaultExecutor().execute(() -> {
            if (!isPictureShowFragment) {
                for (int i = position; i < searchMedia.getCount(); i++) {
                    if (getPicturePlayer() == null || getPicturePlayer().getIsDraggingTimeShaft(globalPos)
                            || getPicturePlayer().getPicIsPause(globalPos) || !getPicturePlayer().getPicIsPlaybacking(globalPos)
                            || getPlayWindow().isAllStop() || position != getPicturePlayer().getStartPicIndex(globalPos)
                            || getPicturePlayer().getIsManualSinglePlay(globalPos)) {
                        //当前已经拖动、暂停、停止播放或时间轴上修改了时间，终止图片的显示
                        return;
                    }

                    QvMediaFile qvMediaFile = searchMedia.getFileList().get(i);
                    if (qvMediaFile == null) {
                        continue;
                    }
                    String filePath = AppVariate.getDownloadPicPath(channel.getCid()) + qvMediaFile.getSaveFileName();
                    File file = new File(filePath);
                    // A picture already on disk with a non-zero length is shown at once. Otherwise
                    // the loop polls the download state every 100 ms. It leaves after 6000 ms
                    // (about 60 polls) or when a stop condition appears, whichever comes first.
                    if (!file.exists() || file.length() <= 0) {
                        long taskTime = System.currentTimeMillis();
                        while (getPicturePlayer().getDownloadState(globalPos, i) != 1) {//0代表下载中，1代表下载成功，2代表下载失败
                            SystemClock.sleep(100);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (currentTimeMillis - taskTime > 6000 || getPicturePlayer().getIsDraggingTimeShaft(globalPos)
                                    || getPicturePlayer().getPicIsPause(globalPos) || getPicturePlayer().getIsManualSinglePlay(globalPos)
                                    || !getPicturePlayer().getPicIsPlaybacking(globalPos) || getPlayWindow().isAllStop()) {
                                //退出while循环
                                break;
                            }
                        }
                        // Stop conditions are checked again after the wait. If none holds, the
                        // picture is passed on even when the wait ended by timeout rather than by
                        // a finished download.
                        if (getPicturePlayer().getIsDraggingTimeShaft(globalPos) || getPicturePlayer().getPicIsPause(globalPos)
                                || getPicturePlayer().getIsManualSinglePlay(globalPos) || !getPicturePlayer().getPicIsPlaybacking(globalPos)
                                || getPlayWindow().isAllStop()) {
                            return;
                        }
                        notifyShowPicture(globalPos, i, file, filePath, qvMediaFile);
                    } else {
                        notifyShowPicture(globalPos, i, file, filePath, qvMediaFile);
                    }
                    SystemClock.sleep(1500);
                }
            } else {
                QvMediaFile qvMediaFile = searchMedia.getFileList().get(position);
                if (qvMediaFile == null) {
                    return;
                }
                String filePath = AppVariate.getDownloadPicPath(channel.getCid()) + qvMediaFile.getSaveFileName();
                File ivFile = new File(filePath);
                if (!ivFile.exists() || ivFile.length() <= 0) {
                    long taskTime = System.currentTimeMillis();
                    while (getPicturePlayer().getDownloadState(globalPos, position) != 1) {//0代表下载中，1代表下载成功，2代表下载失败
                        SystemClock.sleep(100);
                        long currentTimeMillis = System.currentTimeMillis();
                        // In single mode the wait ends when manual single play has been turned
                        // off, which is the reverse of the sequence-mode check.
                        if (currentTimeMillis - taskTime > 6000 || getPicturePlayer().getIsDraggingTimeShaft(globalPos)
                                || !getPicturePlayer().getIsManualSinglePlay(globalPos)
                                || getPlayWindow().isAllStop()) {
                            //退出while循环
                            break;
                        }
                    }
                }
                if (!getPicturePlayer().getIsDraggingTimeShaft(globalPos) && getPicturePlayer().getIsManualSinglePlay(globalPos)
                        && !getPlayWindow().isAllStop()) {
                    notifyShowPicture(globalPos, position, ivFile, filePath, qvMediaFile);
                }
            }
        });
    }

    /**
     * 等待图片文件写入完成后，通知主线程显示图片
     */
    private void notifyShowPicture(int globalPos, int index, File file, String filePath, QvMediaFile qvMediaFile) {
        long length;
        do {
            length = file.length();
            SystemClock.sleep(50);
        } while (length < file.length());
        long timestamp = qvMediaFile.getStartTime().parseTime();
        Message message = Message.obtain();
        message.what = FLAG_SHOW_PICTURE;
        Bundle bundle = new Bundle();
        bundle.putInt("windowPos", globalPos);
        bundle.putInt("picIndex", index);
        bundle.putString("filePath", filePath);
        bundle.putLong("timestamp", timestamp);
        message.setData(bundle);
        mPictureHandler.sendMessage(message);
    }

    /**
     * Runs on the handler thread. It turns the millisecond timestamp into a Calendar in the
     * default time zone and passes it on to updatePlaybackPicture.
     */
    private void dealShowPicture(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int globalPos = bundle.getInt("windowPos");
        int index = bundle.getInt("picIndex");
        String filePath = bundle.getString("filePath");
        long timestamp = bundle.getLong("timestamp");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        updatePlaybackPicture(globalPos, index, filePath, calendar);
    }

    /**
     * 通过查询图片列表数据，来下载/播放图片
     */
    private void dealSearchPictureListSucceed(int globalPos, SubChannel channel, QvSearchMedia qvSearchMedia, int startPicIndex, boolean isPictureShowFragment) {
        if (!isPlaybackPhotoMode()) {
            return;
        }

        if (qvSearchMedia == null || qvSearchMedia.getFileList() == null || qvSearchMedia.getFileList().size() <= 0 || startPicIndex >= qvSearchMedia.getFileList().size()) {
            return;
        }
        getPicturePlayer().setPicCount(globalPos, qvSearchMedia.getCount());

        //设置当前状态为播放状态
        getPicturePlayer().setPicIsPlaybacking(globalPos, true);
        getPlayWindow().setAllStop(false);

        //保存图片数据信息
        Picture pictures = getPicturePlayer().getPictures(globalPos);
        if (pictures == null) {
            return;
        }

        pictures.setQvData(qvSearchMedia);
        //设置任务id值保持与当前一致
        long taskId = System.currentTimeMillis();
        getPicturePlayer().setPlayTaskId(globalPos, taskId);
        getPlayWindow().refreshAndAdapterIvPlayView(globalPos);
        // Only the current window moves the time shaft, and it moves to the start time of the
        // first picture in this run.
        if (globalPos == getPlayWindow().getCurrentPosition()) {
            //更新时间轴
            QvMediaFile qvMediaFile = qvSearchMedia.getFileList().get(startPicIndex);
            Calendar calendar = QvDateTimeUtil.convertCalendar(qvMediaFile.getStartTime());
            if (isViewAttached()) {
                getV().showTimeShaftView(globalPos, pictures.getTimeShaftData(), calendar, false);
            }
        }
        //解除拖动时间轴
        getPicturePlayer().setIsDraggingTimeShaft(globalPos, false);

        // In sequence mode one download is queued per picture, 1000 ms apart. For example, start 3
        // of 8 files queues indexes 3 to 7 at 0, 1000, 2000, 3000 and 4000 ms. The runnables are
        // kept in the window's list so that disposeDownloadPicRunnableList can remove those that
        // have not run yet.
        if (!isPictureShowFragment) {
            //每隔一秒依次下载一张图片
            int k = 0;
            for (int i = startPicIndex; i < qvSearchMedia.getCount(); i++) {
                int picIndex = i;
                Runnable runnable = () -> dealDownloadPicture(globalPos, channel, qvSearchMedia, picIndex, false, taskId);
                mPictureHandler.postDelayed(runnable, k * 1000);
                getPicturePlayer().getDownloadRunnableList(globalPos).add(runnable);
                k++;
            }
        } else {
            dealDownloadPicture(globalPos, channel, qvSearchMedia, startPicIndex, true, taskId);
        }

        // The show loop starts after the downloads are queued, and it waits on the download states
        // they set.
        executeShowPictureTask(globalPos, channel, qvSearchMedia, startPicIndex, isPictureShowFragment);

    }

    /**
     * 下载指定位置的图片
     */
    private void dealDownloadPicture(int globalPos, SubChannel channel, QvSearchMedia qvSearchMedia, int startPicIndex, boolean isPictureShowFragment, long currPlayTaskId) {
        boolean isPicNotInPlaying = (!getPicturePlayer().getPicIsPlaybacking(globalPos) || getPicturePlayer().getPicIsPause(globalPos)) && !getPicturePlayer().getIsManualSinglePlay(globalPos);
        if (isPicNotInPlaying || getPicturePlayer().getIsDraggingTimeShaft(globalPos) || getPlayWindow().isAllStop() || currPlayTaskId != getPicturePlayer().getPlayTaskId(globalPos)) {
            //不处在播放状态，不播放
            return;
        }
        // The state is set to 0 (downloading) before the skip check, so a skipped index ends at 2
        // and is never left at 0.
        getPicturePlayer().setDownloadState(globalPos, startPicIndex, 0);
        //判断当前要显示的图片位置，如果比现在的图片位置还靠前，就不需要继续下载
        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(globalPos);
        // In sequence mode, a picture behind the one on screen is marked failed and not fetched.
        // For example, with index 6 shown, the runnable for index 4 sets state 2 and returns.
        // Index 0 and single mode are never skipped this way.
        if (!isPictureShowFragment && startPicIndex != 0 && startPicIndex < currShowPicIndex) {
            getPicturePlayer().setDownloadState(globalPos, startPicIndex, 2);
            return;
        }
        //下载图片
        getM().downloadPicture(globalPos, channel, qvSearchMedia.getFileList().get(startPicIndex),
                startPicIndex, isPictureShowFragment, currPlayTaskId, new LoadListenerImpl() {
                    // The listener's results set state 2 or 1, which the polling loop in
                    // executeShowPictureTask waits on.
                    @Override
                    public void onFail(Object object) {
                        super.onFail(object);
                        getPicturePlayer().setDownloadState(globalPos, startPicIndex, 2);//下载失败
                    }

                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        getPicturePlayer().setDownloadState(globalPos, startPicIndex, 1);//下载成功
                    }
                });
    }


    @Override
    public void preparePcList(int globalPos) {

    }


    /**
     * 重连播放
     */
    @Override
    public void reConnectThread(int globalPos, Handler handler, QvPlayerCore pc, SubChannel channel) {
        //判断当前设备是否正在下载
        boolean isCurrentPlayCalendarSmaller = false;
        for (IDownloadTask task : DownloadManager.INSTANCE.getDownloadingList()) {
            if (task.getUid().equals(channel.getCid()) && task.getDownloadStatus() == 1) {
                Device device = DeviceManager.getDevice(task.getUid());
                if (device == null) {
                    continue;
                }
                if (device.isIpcDevice() || device.isIotDevice() || device.isVdpDevice()
                ) {
                    isCurrentPlayCalendarSmaller = true;
                }
            }
        }
        if (isCurrentPlayCalendarSmaller) {
            getV().showStopDownLoadingDialog(globalPos, pc, channel);
            return;
        }

        // The channel's stop flag is cleared and the core stopped here. setPlayParams is then
        // posted to the given handler from a pool thread, so it runs on that handler's thread
        // after this method returns.
        channel.setStop(false);
        stopPlayerCore(pc);
        ThreadPool.getInstance().getDefaultExecutor().execute(() -> handler.post(() -> setPlayParams(globalPos, pc, channel)));
    }

    /**
     * Rebinds a core to its channel and surface and then plays it. It needs a channel whose device
     * DeviceManager still knows. The hang-up and privacy flags are cleared, and a non-normal speed
     * is reset to default.
     */
    @Override
    public void setPlayParams(int globalPos, QvPlayerCore pc, SubChannel channel) {
        if (channel == null) {
            return;
        }
        if (DeviceManager.getDevice(channel.getCid()) == null) {
            return;
        }
        //解除挂起
        getV().showPlayBackFrameSwitch(false);
        channel.isVdpHangUp = false;
        channel.isPrivacyModeUp = false;

        if (!getVideoPlayer().getSpeedCtrl(globalPos).isNormalForward()) {
            getVideoPlayer().removeSpeedCtrl(globalPos);
            if (isViewAttached() && globalPos == getPlayWindow().getCurrentPosition()) {
                getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
            }
        }
        SearchParam searchParam = getVideoPlayer().getSearchParamList().get(globalPos);
        // The hardware-decoding preference is applied through QvJniFunc before the core is
        // rebound. The stream comes from the window's SearchParam, or from the channel's playback
        // stream when no SearchParam is stored.
        QvJniFunc.openHwdecode(SpUtil.getInstance().isOpenHardDecoding());
        if (searchParam != null) {
            QvOpenSDK.getInstance().updatePlayCore(pc, channel.getCid(), channel.getId(), searchParam.getStream());
        } else {
            QvOpenSDK.getInstance().updatePlayCore(pc, channel.getCid(), channel.getId(), channel.getPlaybackStream());
        }
        pc.setPreConnectTalkConnect(false);
        // A device hang-up sets the channel's privacy flag and passes the channel number on to
        // dealDeviceHangUp, but only while the view is attached.
        getM().setDeviceCallback(pc, new QvPlayerCore.DeviceCallBackImp() {
            @Override
            public void onDeviceHangUp(int channelNo) {
                if (!isViewAttached()) {
                    return;
                }
                channel.isPrivacyModeUp = true;
                dealDeviceHangUp(pc, channelNo);
            }
        });
        getPlayWindow().setPagedDragDropGrid(getV().getPagedGrid());
        MyGLSurfaceView surfaceView;
        // A core without a view gets a new non-touchable GL surface. A double tap on it resets the
        // zoom when it is scaled above 1; otherwise it switches to play mode 2 and asks the view
        // for 4 windows. A core that already has a surface keeps it, with its zoom reset when its
        // scale is not 1.
        if (pc.getPlayView() == null) {
            surfaceView = new MyGLSurfaceView(getV().getActivity());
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
                            getV().changeWindowNum(4);
                        }
                    }
                }
            });
            pc.setPlayView(surfaceView, QvPlayParams.PLAYTYPEOFCOMMON);
        } else {
            surfaceView = (MyGLSurfaceView) pc.getPlayView();
            if (surfaceView.currentScale != 1) {
                surfaceView.update();
            }
        }
        // The zoom label shows the scale rounded to one decimal, only when that rounded value is
        // above 1. For example, 1.26 gives 13 / 10 = 1.3 and shows "1.3X", while 1.04 rounds to
        // 1.0 and hides the label.
        surfaceView.setOnViewZoomSizeChangeListener(scale -> {
            if (scale > 0 && Math.round(scale * 10) / 10f > 1) {
                getV().showZoomSizeView(Math.round(scale * 10) / 10f + "X", true);
            } else {
                getV().showZoomSizeView("", false);
            }
        });

        PlayCellLayout playCellLayout = getPlayWindow().getPlayCellLayout(globalPos);
        if (playCellLayout == null) {
            LogUtil.e("PlayCellLayout 回放播放窗口初始化异常 position = " + globalPos);
            return;
        }

        // The surface is added when the cell has none, or swapped in when the cell holds a
        // different one, and the progress bar is reset in both cases. When the same surface is
        // already attached, nothing in the cell changes.
        MyGLSurfaceView playCellSurfaceView = playCellLayout.getSurfaceView();
        if (playCellSurfaceView == null) {
            playCellLayout.addSurfaceView(surfaceView);
            //waiting添加
            getPlayWindow().removeProgressBar(globalPos);
            getV().showPlayWindowProgressBarView(globalPos, true);
        } else if (!surfaceView.equals(playCellSurfaceView)) {
            //比内存中surfaceView 不是同一个，先从内存移出
            playCellLayout.removeSurfaceView();
            //在添加到内存中
            playCellLayout.addSurfaceView(surfaceView);
            //waiting添加
            getPlayWindow().removeProgressBar(globalPos);
            getV().showPlayWindowProgressBarView(globalPos, true);
        }

        play(pc, globalPos);
    }

    @Override
    public void showPwdErrorDialog(SubChannel subChannel) {
    }

    /**
     * Turns a selected time range into a download task. It needs a channel and a Video with time
     * shaft regions. For IPC and IoT devices it first calls pauseOrResumePlay and stops the core.
     * The range is then clamped to recorded regions before DownloadManager gets it.
     */
    @Override
    public void videoDownload(int globalPos, TimeShaftRegionItem timeShaftRegionItem) {
        LogUtil.i("videoDownload: start: " + QvDateUtil.date2Str(new Date(timeShaftRegionItem.getBeginTime())) +
                "end: " + QvDateUtil.date2Str(new Date(timeShaftRegionItem.getEndTime())));
        timeShaftRegionItem.showInfo();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);

        boolean isTimeShaftRegionItemOK = true, isSubChannelOK = true;
        if (subChannel == null) {
            isSubChannelOK = false;
            LogUtil.e("sub channel is null!");
        }
        Video video = getVideoPlayer().getVideoArray().get(globalPos);
        if (video == null || video.getTimeShaftData().isEmpty()) {
            isTimeShaftRegionItemOK = false;
            LogUtil.e("video info is null!");
        }
        if (!isSubChannelOK || !isTimeShaftRegionItemOK) {
            getV().showMessage(R.string.key_no_files_to_download);
            return;
        }

        if (subChannel.getDevice().isIpcDevice() || subChannel.getDevice().isIotDevice()) {
            //如果当前回放窗口正在播放，先暂停
            pauseOrResumePlay(globalPos);

            //IPC 设备需要停止
            getVideoPlayer().getQvPc(globalPos).stop();
        }

        //修正下载的时间
        List<TimeShaftRegionItem> timeShaftRegionList = video.getTimeShaftData();
        long modifyStartTimeMillis = 0, modifyEndTimeMillis = 0;

        //先遍历寻找数据区域内的同步时间戳
        for (TimeShaftRegionItem region : timeShaftRegionList) {
            //检查开始时间戳是否处于时间轴任意一个区域内
            if (modifyStartTimeMillis == 0 && region.getBeginTime() - timeShaftRegionItem.getBeginTime() <= 0
                    && region.getEndTime() - timeShaftRegionItem.getBeginTime() >= 0) {
                modifyStartTimeMillis = timeShaftRegionItem.getBeginTime();
            }
            //检查结束时间戳是否处于时间轴任意一个区域内
            if (modifyEndTimeMillis == 0 && region.getBeginTime() - timeShaftRegionItem.getEndTime() <= 0
                    && region.getEndTime() - timeShaftRegionItem.getEndTime() >= 0) {
                modifyEndTimeMillis = timeShaftRegionItem.getEndTime();
            }

        }

        //处理开始时间下载数据范围的下限
        if (modifyStartTimeMillis == 0) {
            for (TimeShaftRegionItem region : timeShaftRegionList) {
                //如果区间的开始时间戳大于等于下载开始时间戳，取该区间的开始时间
                long startTimeDiff = region.getBeginTime() - timeShaftRegionItem.getBeginTime();
                if (startTimeDiff >= 0) {
                    modifyStartTimeMillis = region.getBeginTime();
                    break;
                }
            }
        }

        //处理结束时间下载数据范围的上限
        if (modifyEndTimeMillis == 0) {
            for (int i = timeShaftRegionList.size() - 1; i >= 0; i--) {
                TimeShaftRegionItem region = timeShaftRegionList.get(i);
                //如果区间的结束时间戳小于等于下载结束时间戳，取该区间的结束时间
                long endTimeDiff = region.getEndTime() - timeShaftRegionItem.getEndTime();
                if (endTimeDiff <= 0) {
                    modifyEndTimeMillis = region.getEndTime();
                    break;
                }
            }
        }

        //最后校验下载的区间是否合法
        boolean checkLegal = true;
        // The range is rejected when either side was not found or the end is not after the start.
        // For example, 10:25-10:30 with the regions above gives start 10:40 and end 10:20, so the
        // no-files message is shown.
        if (modifyStartTimeMillis == 0 || modifyEndTimeMillis == 0 || modifyEndTimeMillis - modifyStartTimeMillis <= 0) {
            checkLegal = false;
        }

        if (checkLegal) {
            QvSearchParam qvSearchParam = new QvSearchParam(
                    1,
                    video.getRecordType(),
                    video.getStream(),
                    subChannel.getId(),
                    new QvDateTime(modifyStartTimeMillis),
                    new QvDateTime(modifyEndTimeMillis));
            qvSearchParam.setSubCode(subChannel.getCode());
            DownloadManager.INSTANCE.addTask(subChannel, AppVariate.getVideoPath(), qvSearchParam);
        } else {
            getV().showMessage(R.string.key_no_files_to_download);
        }

    }

    /**
     * Removes a picture window. It acts only while picture playback is active; otherwise the
     * window, including its channel entry, is left as it is. It stops the run, clears the image
     * and the channel, resets the index to 0 and clears the time shaft. The stop state and state
     * bar are applied again on mHandler after 500 ms.
     */
    private void deleteWindowPicture(int globalPos) {
        //判断当前是否处于播放状态
        boolean startPaused = getPicturePlayer().getPicIsPlaybacking(globalPos);
        if (!startPaused) {
            return;
        }
        //图片回放停掉
        disposeDownloadPicRunnableList(globalPos);

        //将是否处于播放状态复原为false
        getPicturePlayer().setPicIsPlaybacking(globalPos, false);
        //将暂停状态设置为true
        getPicturePlayer().setPicIsPause(globalPos, true);

        //清除显示的图片
        ImageView ivPlayView = getPlayWindow().getIvPlayView(globalPos);
        if (ivPlayView != null) {
            ivPlayView.setImageBitmap(null);
        }
        disposeDownloadPicRunnableList(globalPos);
        getVideoPlayer().getChannelMap().remove(globalPos);

        //复原当前显示图片角标为0
        getPicturePlayer().setCurrShowPicIndex(globalPos, 0);

        getV().showTimeShaftView(globalPos, null, null, false);
        //重新设置底部菜单的状态
        getV().showBottomMenuEnableState(getBottomMenuEnableState());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dealStopState(globalPos);
                getV().showPlayWindowStateBar(globalPos, -1, 5);
            }
        }, 500);
    }

    /**
     * Works like searchVideoFileList but keeps the stream already set in searchParam and does not
     * store the parameter again; streamSwitch stores it before calling. The speed reset and the
     * parameter view update run before the validity check, so they happen even when the search is
     * refused.
     */
    public void searchVideoFileListChangeStream(int globalPos, SubChannel channel, SearchParam searchParam, boolean isAlarmJump) {
        //设置速度为正常速度
        if (!getVideoPlayer().getSpeedCtrl(globalPos).isNormalForward()) {
            getVideoPlayer().removeSpeedCtrl(globalPos);
            if (isViewAttached() && globalPos == getPlayWindow().getCurrentPosition()) {
                getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
            }
        }
        //设置搜索参数view为当前的searchParam
        getV().showSearchParamView(searchParam);
        //无论是首次触发回放还是二次启动回放都执行 search 动作
        if (channel == null || searchParam == null || !searchParam.checkParamValid()) {
            LogUtil.i("search param abnormal");
            return;
        }
        //是否是告警跳转过来的
        this.isAlarmJump = isAlarmJump;
        //先取消之前的搜索Task
        disposeSearchFileDisposable(globalPos);
        //初始化播放参数
        getVideoPlayer().resetParam(globalPos);

        //初始化Video
        Video video = new Video(searchParam);
        getVideoPlayer().getVideoArray().put(globalPos, video);
        //设置搜索中为true
        getVideoPlayer().getIsSearchingArray().put(globalPos, true);
        //刷新数据列表
        PlayWindowHelper.refreshPlayContainerList(getPlayWindow());
        updatePlayWindowByState(globalPos, 2);
        //查询回放文件列表
        getM().searchVideoFileList(channel, video).subscribe(new SimpleObserver<QvResult<QvSearchMedia>>() {
            @Override
            public void onNext(@NonNull QvResult<QvSearchMedia> t) {
                if (!isViewAttached()) {
                    return;
                }
                LogUtil.i("搜索完成 position " + globalPos);
                //将搜索回放设置为false
                getVideoPlayer().getIsSearchingArray().put(globalPos, false);
                int code = t.getCode();
                QvSearchMedia data = t.getResult();
                if (code == 0 && data != null) {
                    List<QvMediaFile> fileList = data.getFileList();
                    if (fileList == null || fileList.size() <= 0) {
                        dealSearchPlaybackFileFail(globalPos, channel, code);
                    } else {
                        getVideoPlayer().getSearchResultFlagArray().put(globalPos, true);
                        video.setQvData(data);//保存了文件列表数据
                        //更新时间轴
                        getV().showTimeShaftView(video.getTimeShaftData(), globalPos);
                        //更新其他界面状态
                        if (isViewAttached()) {
                            getV().playWithNoWindowChange(globalPos);
                            // The push flag is a one-shot value shared across the app. It is
                            // cleared here, and one second later the view is told to apply the
                            // time held in TimeRulerBar.mCalendar.
                            if (AppVariate.isClickPush) {
                                AppVariate.isClickPush = false;
                                //更新时间轴
                                RxJavaUtils.Wait(1000L, () -> getV().timeValueChangeEnd(TimeRulerBar.mCalendar));
                            }
                        }
                    }
                } else {
                    dealSearchPlaybackFileFail(globalPos, channel, code);
                }
            }

            // On an observable error, the window is still handed to playWithNoWindowChange after
            // the searching flag is cleared.
            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogUtil.e("searchVideoFileList fail e = " + e.getMessage());
                //回放查询异常
                getVideoPlayer().getIsSearchingArray().put(globalPos, false);
                getV().playWithNoWindowChange(globalPos);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                setSearchFileDisposable(globalPos, d);
            }
        });
        // Day data is requested for every device except VDP devices, and only when DeviceManager
        // knows the device.
        Device device = DeviceManager.getDevice(channel.getCid());

        if (device != null && !device.isVdpDevice()) {
            getV().requestThreeTimeData(globalPos);
        }
    }

    /**
     * Starts a video search for a window. It resets a non-normal speed, refuses a missing channel
     * or invalid parameters, records the alarm-jump flag, cancels the previous search and resets
     * the window's play parameters. It then searches through the model. The new search's
     * Disposable replaces the old one in onSubscribe, so the next call can cancel it.
     */
    @Override
    public void searchVideoFileList(int globalPos, SubChannel channel, SearchParam searchParam, boolean isAlarmJump) {
        //设置速度为正常速度
        if (!getVideoPlayer().getSpeedCtrl(globalPos).isNormalForward()) {
            getVideoPlayer().removeSpeedCtrl(globalPos);
            if (isViewAttached() && globalPos == getPlayWindow().getCurrentPosition()) {
                getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
            }
        }
        //设置搜索参数view为当前的searchParam
        getV().showSearchParamView(searchParam);
        //无论是首次触发回放还是二次启动回放都执行 search 动作
        if (channel == null || searchParam == null || !searchParam.checkParamValid()) {
            LogUtil.i("search param abnormal");
            return;
        }

        //是否是告警跳转过来的
        this.isAlarmJump = isAlarmJump;
        //先取消之前的搜索Task
        disposeSearchFileDisposable(globalPos);
        //初始化播放参数
        getVideoPlayer().resetParam(globalPos);

        // 判断是否是单码流设备
        if (channel.getDevice().getDeviceAbility().isSingleStreamRecord()) {

            // 如果是单码流设备就播放主码流
            searchParam.setStream(1);

            getV().showStream(true, 1);

            getVideoPlayer().getSearchParamList().put(globalPos, searchParam);
        } else {
            searchParam.setStream(-1);

            getV().showStream(true, -1);
            // 否则不设置播放码流
            getVideoPlayer().getSearchParamList().put(globalPos, searchParam);
        }

        //初始化Video
        Video video = new Video(searchParam);
        getVideoPlayer().getVideoArray().put(globalPos, video);
        //设置搜索中为true
        getVideoPlayer().getIsSearchingArray().put(globalPos, true);

        //刷新数据列表
        PlayWindowHelper.refreshPlayContainerList(getPlayWindow());
        updatePlayWindowByState(globalPos, 2);
        //查询回放文件列表
        getM().searchVideoFileList(channel, video).subscribe(new SimpleObserver<QvResult<QvSearchMedia>>() {
            @Override
            public void onNext(@NonNull QvResult<QvSearchMedia> t) {
                if (!isViewAttached()) {
                    return;
                }
                LogUtil.i("搜索完成 position " + globalPos);
                //将搜索回放设置为false
                getVideoPlayer().getIsSearchingArray().put(globalPos, false);
                int code = t.getCode();
                QvSearchMedia data = t.getResult();
                if (code == 0 && data != null) {
                    List<QvMediaFile> fileList = data.getFileList();
                    if (fileList == null || fileList.size() <= 0) {
                        dealSearchPlaybackFileFail(globalPos, channel, code);
                    } else {
                        getVideoPlayer().getSearchResultFlagArray().put(globalPos, true);
                        video.setQvData(data);//保存了文件列表数据
                        //更新时间轴
                        getV().showTimeShaftView(video.getTimeShaftData(), globalPos);
                        //更新其他界面状态
                        if (isViewAttached()) {
                            getV().playWithNoWindowChange(globalPos);
                            if (AppVariate.isClickPush) {
                                AppVariate.isClickPush = false;
                                //更新时间轴
                                RxJavaUtils.Wait(1000L, () -> getV().timeValueChangeEnd(TimeRulerBar.mCalendar));
                            }
                        }
                    }
                } else {
                    dealSearchPlaybackFileFail(globalPos, channel, code);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogUtil.e("searchVideoFileList fail e = " + e.getMessage());
                //回放查询异常
                getVideoPlayer().getIsSearchingArray().put(globalPos, false);
                getV().playWithNoWindowChange(globalPos);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                setSearchFileDisposable(globalPos, d);
            }
        });

        Device device = DeviceManager.getDevice(channel.getCid());

        if (device != null && !device.isVdpDevice()) {
            getV().requestThreeTimeData(globalPos);
        }

    }

    /**
     * Applies a device change to every window showing that device. A window whose sub-channel is
     * no longer in the share list is deleted. Other windows get the new user name and password in
     * their search data, and active ones are restarted. The day data is then requested again for
     * the current window.
     */
    @Override
    public void updateDeviceInfo(MessageDeviceChangeEvent event) {
        Device device = DeviceManager.getDevice(event.getUid());
        if (device == null) {
            return;
        }

        for (int globalPos : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
            if (subChannel != null && subChannel.getCid().equals(device.getCid())) {
                if (DeviceManager.getShareSubChannel(event.getUid(), subChannel.getId()) == null) {
                    deleteWindow(globalPos);
                    continue;
                }
                if (!isPictureMode()) {
                    Video video = getVideoPlayer().getVideo(globalPos);
                    if (video == null || video.getQvData() == null || video.getQvData().getCount() <= 0) {
                        continue;
                    }

                    if (subChannel.isHsCloudDevice()) {
                        continue;
                    }
                    // The credentials are written into the stored search data before the restart,
                    // so the reconnect uses them.
                    video.updateQvSearchMedia(device.getDevUserName(), device.getDevPassword());

                    //停止操作
                    QvPlayerCore playerCore = getVideoPlayer().getQvPc(globalPos);
                    if (playerCore != null) {
                        int playerState = playerCore.getPlayerState();
                        if (playerState == QvSdkStatus.PLAYER_STATE_PLAYING || playerState == QvSdkStatus.PLAYER_STATE_CONNECTING || playerState == QvSdkStatus.PLAYER_STATE_BUFFERING
                                || playerState == QvSdkStatus.PLAYER_STATE_PAUSE) {
                            stopPlayerCore(playerCore, true);
                            //重新播
                            refreshPlay(globalPos);
                            // refreshPlay reconnects asynchronously, so the current window's core
                            // is set back as the current core here.
                            if (globalPos == getPlayWindow().getCurrentPosition()) {
                                setCurrentPc(playerCore);
                            }
                        }
                    }
                } else {
                    Picture pictures = getPicturePlayer().getPictures(globalPos);
                    if (pictures == null || pictures.getQvData() == null || pictures.getQvData().getCount() <= 0) {
                        continue;
                    }

                    pictures.updateQvSearchMedia(device.getDevUserName(), device.getDevPassword());
                    boolean picIsPlaybacking = getPicturePlayer().getPicIsPlaybacking(globalPos);
                    boolean picIsPause = getPicturePlayer().getPicIsPause(globalPos);
                    int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(globalPos);
                    // As in allPlaySwitch, a playing picture window has its downloads cancelled
                    // and the dragging flag set. It then restarts after one second from the
                    // picture on screen, with the credentials just updated.
                    if (picIsPlaybacking && !picIsPause) {
                        disposeDownloadPicRunnableList(globalPos);
                        getPicturePlayer().setIsDraggingTimeShaft(globalPos, true);
                        getV().showPlayWindowProgressBar(globalPos);
                        //延迟执行
                        RxJavaUtils.Wait(1000, () -> {
                            LogUtil.d("TAG41 onDeviceInfoUpdateEvent resume playback pic ");
                            playbackPicture(globalPos, subChannel, getVideoPlayer().getSearchParamList().get(globalPos), false, currShowPicIndex, false);
                        });
                    }
                }
            }
        }
        getV().requestThreeTimeData(getPlayWindow().getCurrentPosition());
    }

    /**
     * 刷新数据，重开播放
     */
    @Override
    public void refreshPlay(int globalPos) {
        LogUtil.d("refreshPlay globalPos=" + globalPos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        if (channel != null && !channel.isStop() && pc != null) {
            if (pc.isRecording()) {
                pc.stopRecordVideo(30);
                if (isViewAttached()) {
                    getV().showRecordSwitchView(globalPos, false);
                }
            }
            reConnectThread(globalPos, mHandler, pc, channel);
        }
    }

    @Override
    protected void dealPlayingState(int globalPos) {
        super.dealPlayingState(globalPos);
        // The frame-switch view is shown through RxJavaUtils.Wait with a 1 ms delay instead of
        // inline, while the success view is shown at once.
        RxJavaUtils.Wait(1, () -> getV().showPlayBackFrameSwitch());
        getV().showPlayWindowSuccessView(globalPos);
    }

    /**
     * Queries which days have recordings, for the current window only. It ignores a missing device
     * uid and file type 2. The shared three-scheme map is cleared, and each callback adds its
     * result to it by building a SearchFileDaysResult with that map.
     */
    @Override
    public void searchRecordFileDays(SearchFileDaysParam searchFileDaysParam, int globalPos) {
        if (globalPos != getPlayWindow().getCurrentPosition()) {
            return;
        }
        if (searchFileDaysParam == null || TextUtils.isEmpty(searchFileDaysParam.getDevUid())) {
            return;
        }
        if (searchFileDaysParam.getFileType() == 2) {
            return;
        }
        if (isViewAttached()) {
            getV().showLoading();
        }
        getVideoPlayer().getThreeSchemeCalendarMap().clear();
        getM().searchRecordFileDays(searchFileDaysParam, result -> {
            // count rises on every callback, even after the view detaches. When it reaches 3, the
            // calendar is shown if the window is still current, and a copy of the map is saved
            // under the channel name. Then count and the map are both reset for the next query.
            count++;
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (result.getCode() == 0) {
                new SearchFileDaysResult(searchFileDaysParam, result.getResult(), getVideoPlayer().getThreeSchemeCalendarMap());
            }
            //三次查询都返回后再更新日历
            if (count == 3) {
                if (globalPos == getPlayWindow().getCurrentPosition()) {
                    getV().showSchemeCalendarView(getVideoPlayer().getThreeSchemeCalendarMap());
                }
                String qvPlayerChannelName = getVideoPlayer().getQvPlayerChannelName(globalPos);
                if (getVideoPlayer().getThreeSchemeCalendarMap().size() > 0) {
                    HashMap hashMap = new HashMap<>(getVideoPlayer().getThreeSchemeCalendarMap());
                    getVideoPlayer().getPlayerCoreAllTimeCalendarMap().put(qvPlayerChannelName, hashMap);
                }
                count = 0;
                getVideoPlayer().getThreeSchemeCalendarMap().clear();
            }
        });
    }

    /**
     * Number of day-search callbacks received since the last reset; searchRecordFileDays reads and
     * resets it.
     */
    int count = 0;

    /**
     * Closes a window. Picture mode is handed to deleteWindowPicture. In video mode it marks the
     * window as closed, ends any recording, drops the window's all-time calendar entry under the
     * "cid,channelNo" key, and stops the core. It then removes the window's channel, video, player
     * item, device ability, speed and core.
     */
    @Override
    public void deleteWindow(int globalPos) {
        getV().showPlayBackFrameSwitch(false);
        LogUtil.i("deleteWindow: " + globalPos);
        if (isPictureMode()) {
            //图片模式
            deleteWindowPicture(globalPos);
            return;
        }
        // These marks make the stop callback that follows take the closed-window path in
        // dealPlayStateChange, which only refreshes the window.
        mIsClickAllCloseOrDelete.put(globalPos, true);
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        if (channel != null) {
            mIsClickAllCloseOrDeleteMap.put(channel.getCid() + "_" + channel.getId(), 0);
        }

        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        if (pc != null) {
            if (pc.isRecording()) {
                recordSwitch("");
            }
        }

        if (pc != null) {
            String key = pc.getCid() + "," + pc.getChannelNo();
            if (getVideoPlayer().getPlayerCoreAllTimeCalendarMap().get(key) != null) {
                getVideoPlayer().getPlayerCoreAllTimeCalendarMap().remove(key);
            }
        }

        stopPlayerCore(pc, true);
        getVideoPlayer().getChannelMap().remove(globalPos);

        //清楚所有相关数据、变量
        getVideoPlayer().getVideoArray().remove(globalPos);

        getVideoPlayer().getPlayerItemMap().remove(globalPos);
        getV().clearTimeLineMarker();
        //删除窗口的时候从覆盖能力集中移除此设备，使用默认能力集
        getVideoPlayer().removeDevAbility(globalPos);
        getVideoPlayer().removeSpeedCtrl(globalPos);
        getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
        setCurrentPc(null);
        getVideoPlayer().getQvPcMap().remove(globalPos);

        dealStopState(globalPos);
        getV().showPlayWindowStateBar(globalPos, -1, 5);
        getV().showTimeShaftView(globalPos, null, null, false);
        // The keep-screen-on flag set in play is cleared only when no core is left in any window.
        if (getVideoPlayer().getQvPcMap().size() == 0) {
            getV().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //底部ICON可用状态
        getV().showBottomMenuEnableState(getBottomMenuEnableState());
        // The stop state, state bar and empty time shaft are applied a second time after 500 ms on
        // mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dealStopState(globalPos);
                getV().showPlayWindowStateBar(globalPos, -1, 5);
                getV().showTimeShaftView(globalPos, null, null, false);
            }
        }, 500);
    }


    /**
     * Same delegation as allStopSwitch: the fragment stops every window, and only while the view
     * is attached.
     */
    @Override
    public void stopAll(boolean isNeedRefreshItem, boolean currentStop) {
        if (isViewAttached()) {
            playbackFragment.stopAll(isNeedRefreshItem, currentStop);
        }
    }

    @Override
    public void windowNumChangeSwitch() {
        getPlayWindow().setWindowNum(1, 0, false, true, -1);
    }

    @Override
    public void onWindowNumChange(int oldWindowNum, int oldCurrentPosition, int newWindowNum, boolean isSwitchWindow, boolean isSwapWindow, int newCurrentPosition) {
    }

    @Override
    public void swapWindow(int oldGlobalPos, int newGlobalPos) {
    }

    @Override
    public void moveToDefaultPage(int page) {
    }

    @Override
    public void startPlay() {
    }

    @Override
    public void startReConnectThread(int globalPos, QvPlayerCore pc, SubChannel channel) {

    }

    /**
     * With no model it returns a new, empty PicturePlayer each time. Flags written then are lost,
     * and reads return that object's defaults.
     */
    @Override
    public PicturePlayer getPicturePlayer() {
        return getM() != null ? getM().getPicturePlayer() : new PicturePlayer();
    }

    /**
     * Reports a failed search. It marks the window as closed and clears its search-result flag. It
     * then shows a message chosen from the code and sets window state 5 with an empty time shaft.
     */
    private void dealSearchPlaybackFileFail(int globalPos, SubChannel channel, int code) {
        mIsClickAllCloseOrDelete.put(globalPos, true);
        mIsClickAllCloseOrDeleteMap.put(channel.getCid() + "_" + channel.getId(), 0);
        //将查询结果设置为false
        getVideoPlayer().getSearchResultFlagArray().put(globalPos, false);
        int resId;
        // Codes -2, -1, -45, -46 and -10007 have fixed messages, and -1 shares the connect-failure
        // text with -10007. For any other code, an IP or server-bound device gets the no-result
        // text and other devices get the password-error text. For example, -45 gives the
        // no-permission text.
        switch (code) {
            case -2:
                resId = R.string.playback_query_file_timeout;
                break;
            case -1:
                resId = R.string.playback_connect_dev_fail;
                break;
            case -45:
                resId = R.string.key_download_nopermission;
                break;
            case -46:
                resId = R.string.sdk_err_share_no_period;
                break;
            case -10007:
                resId = R.string.playback_connect_dev_fail;
                break;
            default:
                //查询文件列表失败时，IP或绑定到服务器的设备提示暂无录像
                if (channel.getDevice().isIpOrBindToServer()) {
                    resId = R.string.no_result;
                } else {
                    resId = R.string.taltalia_key_sdk_password_error;
                }
                break;
        }
        Device device = DeviceManager.getDevice(channel.getCid());

        if (device != null) {
            // For a shared device whose permission check for "3" returns true, the message becomes
            // the share-period text whatever the code was.
            if (device.isShareDevice()) {
                if (SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, channel, "3")) {
                    resId = R.string.sdk_err_share_no_period;
                }
            }
        }

        String devName;
        if (channel.getDevice().isVdpDevice()) {
            devName = channel.getDevice().getDeviceName();
        } else {
            devName = channel.getName();
        }
        // The message is formatted with the device name for VDP devices and the channel name
        // otherwise. String.format ignores the name if the string has no placeholder.
        String string = String.format(getString(resId), devName);
        getV().showMessage(string);
        //搜索回放失败
        updatePlayWindowByState(globalPos, 5);
        getV().showTimeShaftView(globalPos, null, null, false);
    }

    /**
     * Returns null for a null or empty list, otherwise the earliest calendar. On ties the first
     * one in the list is kept, since only a strictly earlier value replaces it.
     */
    public static Calendar getEarliestCalendar(List<Calendar> calendarList) {
        if (calendarList == null || calendarList.isEmpty()) {
            return null;
        }
        Calendar minCalendar = calendarList.get(0);
        for (Calendar calendar : calendarList) {
            if (calendar.before(minCalendar)) {
                minCalendar = calendar;
            }
        }
        return minCalendar;
    }

    /**
     * Returns true when no calendar in the list is after currentCalendar, and also for a null or
     * empty list.
     */
    public static boolean isCurrentPlayCalendarSmallerOrEqual(List<Calendar> calendarList, Calendar currentCalendar) {
        if (calendarList != null && !calendarList.isEmpty()) {
            for (Calendar calendar : calendarList) {
                if (calendar.after(currentCalendar)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Collects one time per playing or paused core: the Video's last confirmed play time, or the
     * current time when that is unknown. With two or more times on the same day, every window is
     * synchronised to the time that DateUtil.getLatestCalendarWithInterval returns.
     */
    private void syncTimePlayVideo() {
        List<Calendar> calendarList = new ArrayList<>();
        for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
            QvPlayerCore core = entry.getValue();
            int position = entry.getKey();
            if (core != null && (core.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || core.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE)) {
                Video video = getVideoPlayer().getVideoArray().get(position);
                Calendar calendar = Calendar.getInstance();
                if (video != null && video.getCurrentPlayCalendar() != null) {
                    calendar = video.getCurrentPlayCalendar();
                }
                calendarList.add(calendar);
            }
        }

        if (calendarList.size() <= 1) return;
        if (DateUtil.getIsSameDay(calendarList)) {
            Calendar latestCalendarWithInterval = DateUtil.getLatestCalendarWithInterval(calendarList);
            if (latestCalendarWithInterval != null) {
                QvDeviceSDK.getInstance().synchronousPlayback(new QvDateTime(latestCalendarWithInterval), true);
            }
        }
    }

    /**
     * Ends a recording that played to its limit. It stops the core and marks the channel stopped
     * so that refreshPlay will not restart it. It also drops any pending seek and resets the speed
     * before redrawing the speed control and the refresh view.
     */
    private void dealPlayComplete(int globalPos, QvPlayerCore pc, Video video) {
        stopPlayerCore(pc, true);
        setDeviceStop(globalPos, true);
        video.setNeedSeekToStart(false);

        getVideoPlayer().removeSpeedCtrl(globalPos);

        if (isViewAttached()) {
            getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
            getV().showPlayWindowRefresh(globalPos);
        }

    }

    /**
     * Does nothing when the position has no channel.
     */
    private void setDeviceStop(int globalPos, boolean isStop) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        if (channel != null) {
            channel.setStop(isStop);
        }
    }

    /**
     * Handles every player state callback. It returns during a window rearrangement. In video mode
     * the window state is updated first. A pending cancel flag stops all windows once and is then
     * reset. The rest acts only when the window has both a Video and a core, and it switches on
     * the core's current state rather than the reported one.
     */
    @Override
    protected void dealPlayStateChange(PlayStateResponse stateResponse) {
        super.dealPlayStateChange(stateResponse);
        if (getPlayWindow().isChangeWindow()) {
            return;
        }
        if (!mIsPictureMode) {
            updatePlayWindowByState(stateResponse.getGlobalPos(), stateResponse.getPlayState());
        }

        if (Constants.isClickedCancel) {
            if (!getPlayWindow().isAllStop()) {
                stopAll(false, true);
            }
            Constants.isClickedCancel = false;
        }

        int globalPos = stateResponse.getGlobalPos();
        Video video = getVideoPlayer().getVideoArray().get(globalPos);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(globalPos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        if (video != null && pc != null) {
            int playerState = pc.getPlayerState();
            switch (playerState) {
                case 19:
                case 4:
                case 6:
                // States 19, 4, 6 and -27 share this branch, which moves the time shaft and tracks
                // seeks and the end of the file. It returns when the core reports no play time.
                case -27: {
                    QvDateTime playTime = pc.getCurrentPlayTime();
                    if (playTime == null) {
                        return;
                    }
                    Calendar calendar = playTime.toCalendar();
                    boolean needSeekToStart = video.isNeedSeekToStart();
                    int currentPosition = getPlayWindow().getCurrentPosition();
                    // The shaft is moved for the current window, or for any window in four-window
                    // mode. This happens only when no seek is pending and not everything is
                    // stopped.
                    if ((globalPos == currentPosition || getV().getIsFourPlayback()) && !needSeekToStart && !getPlayWindow().isAllStop()) {
                        //四路同步回放
                        if (getV().getIsFourPlayback() && playerState == QvSdkStatus.PLAYER_STATE_PLAYING) {
                            List<Calendar> calendarList = new ArrayList<>();
                            for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
                                QvPlayerCore core = entry.getValue();
                                if (core != null && (core.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || core.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE)
                                        && core.getCurrentPlayTime() != null) {
                                    calendarList.add(core.getCurrentPlayTime().toCalendar());
                                }
                            }
                            calendar = getEarliestCalendar(calendarList);
                            //同步时间一次性事件
                            if (playbackFragment.isSyncTime) {
                                //调用四路同步
                                playbackFragment.isSyncTime = false;
                                syncTimePlayVideo();
                            }
                        }
                        if (isViewAttached()) {
                            getV().showTimeShaftView(globalPos, video.getTimeShaftData(), calendar, true);
                            if (globalPos == currentPosition) {
                                getV().showStream(true, pc.getStream());
                            }
                        }
                    }

                    // While playing or busy, the window's closed marks become false and 2, so a
                    // later stop takes the normal stop path.
                    if (playerState == QvSdkStatus.PLAYER_STATE_PLAYING || playerState == QvSdkStatus.PLAYER_STATE_BUSY) {
                        mIsClickAllCloseOrDelete.put(globalPos, false);
                        if (channel != null) {
                            mIsClickAllCloseOrDeleteMap.put(channel.getCid() + "_" + channel.getId(), 2);
                        }
                        //如果为true，说明是被拖动了进度，或者是其他，
                        if (video.isNeedSeekToStart()) {
                            Calendar seekCalender = video.getSeekCalendar();
                            if (seekCalender != null && video.isNeedSendSeekCmd()) {
                                //进行seek跳转回来
                                if (!getV().getIsFourPlayback()) {
                                    seek(pc, video, video.getSeekCalendar());
                                    if (globalPos == currentPosition && isViewAttached()) {
                                        getV().showTimeShaftView(globalPos, video.getTimeShaftData(), video.getSeekCalendar(), true);
                                    }
                                } else {
                                    video.setNeedSeekToStart(false);
                                }
                            }
                            //判断当前时间是否是快进或者快退
                            if (speedCtrl.getCtrlType() == 1) {
                                if (seekCalender == null || calendar.after(seekCalender)) {
                                    video.setNeedSeekToStart(false);
                                }

                            } else {
                                if (seekCalender == null || calendar.before(seekCalender)) {
                                    video.setNeedSeekToStart(false);
                                }
                            }
                        } else {
                            video.setCurrentPlayCalendar(calendar);
                        }
                        long current = calendar.getTimeInMillis();
                        if (video.getPlayEndCalendar() == null) {
                            return;
                        }
                        long end1 = video.getPlayEndCalendar().getTimeInMillis();
                        // Forward play ends within 1000 ms of the end time; for example, end
                        // 12:00:00.000 and play time 11:59:59.200 finish. Other control types end
                        // within 1500 ms after the begin time. In both cases the shaft is set to
                        // that limit and dealPlayComplete runs.
                        if (speedCtrl.getCtrlType() == 1) {
                            if (current >= end1 - 1000) {
                                if (isViewAttached()) {
                                    getV().updateTimeShaftCurrTime(video.getPlayEndCalendar());
                                }
                                dealPlayComplete(globalPos, pc, video);
                            }
                        } else {
                            if (current <= video.getPlayBeginCalendar().getTimeInMillis() + 1500) {
                                if (isViewAttached()) {
                                    getV().updateTimeShaftCurrTime(video.getPlayBeginCalendar());
                                }
                                dealPlayComplete(globalPos, pc, video);
                            }
                        }
                    }
                    break;
                }
                // State 5 from a core not marked stopped is treated as the end of playback. For a
                // stopped core in video mode, a closed or deleted window is only refreshed. Any
                // other window is marked 1 and then refreshed.
                case 5:
                    if (!pc.isStop()) {
                        LogUtil.d("回放底层播放状态强制变成 stop状态，上层主动执行stopPlay");
                        dealPlayComplete(globalPos, pc, video);
                    } else {
                        if (isPictureMode()) {
                            return;
                        }

                        Integer isClickAllClose = null;
                        if (channel != null) {
                            isClickAllClose = mIsClickAllCloseOrDeleteMap.get(channel.getCid() + "_" + channel.getId());
                        }
                        //关闭、删除后刷新界面
                        if (Boolean.TRUE.equals(mIsClickAllCloseOrDelete.get(globalPos)) ||
                                (isClickAllClose != null && isClickAllClose == 0)) {
                            getV().showPlayWindowRefresh(globalPos);
                            return;
                        }
                        if (channel != null) {
                            mIsClickAllCloseOrDeleteMap.put(channel.getCid() + "_" + channel.getId(), 1);
                        }
                        getV().showPlayWindowRefresh(globalPos);
                    }
                    break;
            }
        }
    }

    /**
     * Changes the play mode and zoom position only when the mode differs, and returns whether it
     * changed. The view is told only while attached.
     */
    @Override
    public boolean switchPlayMode(int newPlayMode, int newZoomPosition) {
        int oldPlayMode = getPlayWindow().getPlayMode();
        if (oldPlayMode != newPlayMode) {
            getPlayWindow().setPlayMode(newPlayMode);
            getPlayWindow().setZoomPosition(newZoomPosition);
            if (isViewAttached()) {
                getV().showPlayModeSwitchView(oldPlayMode, newPlayMode);
            }
            return true;
        }
        return false;
    }

    /**
     * Moves the time ruler to the next finer scale and wraps around: 1 hour, 30 minutes, 10
     * minutes, 5 minutes, 1 minute, then 1 hour again. An unknown mode string leaves the constant
     * unchanged, but the view still gets it.
     */
    @Override
    public void changeTimeRulerMode() {
        String currentMode = getV().getCurrentMode().equals(Constants.CURRENT_TIME_RULER)
                ? Constants.CURRENT_TIME_RULER : getV().getCurrentMode();
        //切换到下一个时间轴刻度
        switch (currentMode) {
            case "unit 1 hour":
                Constants.CURRENT_TIME_RULER = "unit 30 minute";
                break;
            case "unit 1 minute":
                Constants.CURRENT_TIME_RULER = "unit 1 hour";
                break;
            case "unit 10 minute":
                Constants.CURRENT_TIME_RULER = "unit 5 minute";
                break;
            case "unit 30 minute":
                Constants.CURRENT_TIME_RULER = "unit 10 minute";
                break;
            case "unit 5 minute":
                Constants.CURRENT_TIME_RULER = "unit 1 minute";
                break;
            default:
                break;
        }
        getV().changeTimeRulerMode(Constants.CURRENT_TIME_RULER);
    }

    /**
     * Starts from all four items enabled, and returns that when the current window has no channel
     * or known device. VDP and IoT devices enable both speed items only in picture mode and never
     * the frame item. Other devices take speed support from their ability, and the frame item is
     * on when either is supported. For example, forward only gives frame on and rewind off.
     */
    @Override
    public PlaybackMenuEnable getBottomMenuEnableState() {
        PlaybackMenuEnable enable = new PlaybackMenuEnable(true, true, true, true);

        int globalPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannel(globalPos);
        if (channel == null) {
            return enable;
        }
        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return enable;
        }
        boolean frameEnable, forwardSpeedEnable, rewindSpeedEnable;
        if (device.isVdpDevice() || device.isIotDevice()) {
            forwardSpeedEnable = isPictureMode();
            rewindSpeedEnable = isPictureMode();
            frameEnable = false;
        } else {
            forwardSpeedEnable = device.getDeviceAbility().isSupportPlaybackSpeed();
            rewindSpeedEnable = device.getDeviceAbility().isSupportPlaybackward();
            frameEnable = forwardSpeedEnable || rewindSpeedEnable;
        }

        enable.setFrameEnable(frameEnable);
        enable.setForwardSpeedEnable(forwardSpeedEnable);
        enable.setRewindSpeedEnable(rewindSpeedEnable);

        boolean isSingle = device.getDeviceAbility().isSingleStreamRecord();
        enable.setSingleStreamRecord(isSingle);
        return enable;
    }

    /**
     * Opens the forward speed picker for the current window. It needs video mode, a current core
     * that is playing or paused, and a known device. If the device supports neither frame skipping
     * nor playback speed, a not-supported message is shown instead.
     */
    @Override
    public void forwardSpeedMenuSwitch() {
        if (!isPlaybackVideoMode()) {
            return;
        }
        if (!(currentPcIsPlaying() || currentPcIsPause())) {
            return;
        }
        int globalPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        if (channel == null) {
            return;
        }
        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }
        boolean isSupportSkipFrame = device.getDeviceAbility().isSupportPlaybackSkip();
        boolean isSupportPlaybackSpeed = device.getDeviceAbility().isSupportPlaybackSpeed();

        if (!isSupportSkipFrame && !isSupportPlaybackSpeed) {
            getV().showMessage(R.string.taltalia_key_NotSupportPlayBackSpeedControl);
        } else {
            getV().showForwardSpeedSelectPopView(getM().getForwardSpeedCtrlArr(), getVideoPlayer().getSpeedCtrl(globalPos));
        }

    }

    /**
     * A result of 0 means success. The speed is stored for the window that is current when the
     * result arrives, and a non-normal speed ends any recording. Any other result shows the
     * failure message and closes the picker.
     */
    private void dealForwardSpeedCtrlRet(Integer value, SpeedCtrl speedCtrl) {
        if (value == 0) {
            int globalPos = getPlayWindow().getCurrentPosition();
            getVideoPlayer().putSpeedCtrl(globalPos, speedCtrl);
            if (!speedCtrl.isNormalForward()) {
                if (getCurrentPc().isRecording()) {
                    recordSwitch("");
                }
            }
            if (isViewAttached()) {
                getV().hideLoading();
                getV().showMessage(R.string.general_setup_succeed);
                getV().showSetForwardSpeedSucceedView(speedCtrl);
            }
        } else {
            if (isViewAttached()) {
                getV().hideLoading();
                getV().showMessage(R.string.general_setup_fail);
                getV().hideForwardSpeedSelectPopView();
            }
        }
    }

    /**
     * Opens the rewind speed picker under the same video-mode and playing checks as the forward
     * picker. It is gated only on backward playback support.
     */
    @Override
    public void rewindSpeedMenuSwitch() {
        if (!isPlaybackVideoMode()) {
            return;
        }
        if (!(currentPcIsPlaying() || currentPcIsPause())) {
            return;
        }
        int globalPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        if (channel == null) {
            return;
        }
        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }
        if (device.getDeviceAbility().isSupportPlaybackward()) {
            getV().showRewindSpeedSelectPopView(getM().getRewindSpeedCtrlArr(QvBaseApp.getInstance()), getVideoPlayer().getSpeedCtrl(globalPos));
        } else {
            getV().showMessage(R.string.taltalia_key_NotSupportPlayBackSpeedControl);
        }
    }

    /**
     * Same handling as the forward result, but it updates the rewind views: 0 stores the speed and
     * ends any recording at a non-normal speed, and any other value closes the picker.
     */
    private void dealRewindSpeedCtrlRet(Integer value, SpeedCtrl speedCtrl) {
        if (value == 0) {
            int globalPos = getPlayWindow().getCurrentPosition();
            getVideoPlayer().putSpeedCtrl(globalPos, speedCtrl);
            if (!speedCtrl.isNormalForward()) {
                if (getCurrentPc().isRecording()) {
                    recordSwitch("");
                }
            }
            if (isViewAttached()) {
                getV().hideLoading();
                getV().showMessage(R.string.general_setup_succeed);
                getV().showSetRewindSpeedSucceedView(speedCtrl);
            }
        } else {
            if (isViewAttached()) {
                getV().hideLoading();
                getV().showMessage(R.string.general_setup_fail);
                getV().hideRewindSpeedSelectPopView();
            }
        }
    }

    /**
     * Sends a forward speed change for the current core unless the chosen speed equals the one
     * stored for the current window. A paused core first makes the view show playback as running.
     * The model's result is observed on the main thread before dealForwardSpeedCtrlRet handles it.
     */
    @Override
    public void forwardSpeedCtrl(SpeedCtrl speedCtrl) {
        QvPlayerCore pc = getCurrentPc();
        if (pc == null || speedCtrl == null) {
            if (isViewAttached()) {
                getV().showMessage(R.string.general_setup_fail);
                getV().hideForwardSpeedSelectPopView();
            }
            return;
        }
        if (!speedCtrl.equals(getVideoPlayer().getSpeedCtrl(getPlayWindow().getCurrentPosition()))) {
            if (isViewAttached()) {
                getV().showLoading();
            }
            if (pc.isPausing()) {
                getV().showIsPlayBacking(true);
            }

            getM().ctrlPlaybackSpeed(pc, speedCtrl.getCtrlType(), speedCtrl.getSpeedTimes())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Integer>() {
                @Override
                public void onNext(Integer t) {
                    dealForwardSpeedCtrlRet(t, speedCtrl);
                }
            });
        }
    }

    /**
     * Rewind counterpart of forwardSpeedCtrl: it sends the change unless it equals the stored
     * speed, and reports through dealRewindSpeedCtrlRet on the main thread.
     */
    @Override
    public void rewindSpeedCtrl(SpeedCtrl speedCtrl) {
        QvPlayerCore pc = getCurrentPc();
        if (pc == null || speedCtrl == null) {
            if (isViewAttached()) {
                getV().showMessage(R.string.general_setup_fail);
                getV().hideRewindSpeedSelectPopView();
            }
            return;
        }
        if (!speedCtrl.equals(getVideoPlayer().getSpeedCtrl(getPlayWindow().getCurrentPosition()))) {
            if (isViewAttached()) {
                getV().showLoading();
            }
            if (pc.isPausing()) {
                getV().showIsPlayBacking(true);
            }
            getM().ctrlPlaybackSpeed(pc, speedCtrl.getCtrlType(), speedCtrl.getSpeedTimes())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Integer>() {
                @Override
                public void onNext(Integer t) {
                    dealRewindSpeedCtrlRet(t, speedCtrl);
                }
            });
        }
    }

    /**
     * Seeks only when QvPlayerCoreApi reports the core as playing. needSendSeekCmd is cleared so
     * the seek is sent only once, while needSeekToStart stays raised until dealPlayStateChange
     * sees the play time pass the target.
     */
    @Override
    public void seek(QvPlayerCore playerCore, Video video, Calendar seekCalender) {
        boolean isSeek = QvPlayerCoreApi.isPlaying(playerCore);
        if (!isSeek) {
            return;
        }
        video.setNeedSendSeekCmd(false);
        playerCore.seekPlayTime(new QvDateTime(seekCalender));

    }

    /**
     * In video mode, with the core playing or paused, a running core is paused and set to
     * SpeedCtrl(1, 1, ""), any recording ends and the play icon is shown. Synchronous playback is
     * left in both cases.
     */
    @Override
    public void playbackStep(int globalPos) {
        if (isPlaybackVideoMode()) {
            QvPlayerCore pc = getVideoPlayer().getQvPc(globalPos);
            if (pc == null) {
                return;
            }
            if (pc.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || pc.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE) {
                if (!pc.isPausing()) {
                    getVideoPlayer().putSpeedCtrl(globalPos, new SpeedCtrl(1, 1, ""));
                    getV().showSetForwardSpeedSucceedView(new SpeedCtrl(1, 1, ""));

                    pc.pausePlaybackVideo();
                    if (pc.isRecording()) {
                        stopRecord(globalPos, pc);
                    }

                    if (isViewAttached()) {
                        getV().showPlaySwitchView(true);
                    }

                }
                getV().exitSynchronousPlayback();
            }
        }
    }

    /**
     * Calls playerStep only in video mode, with a core, channel and known device. The device must
     * support playback speed, and the core must be playing or paused.
     */
    @Override
    public void playbackStepI(int globalPos) {
        if (!isPlaybackVideoMode()) {
            return;
        }
        QvPlayerCore pc = getVideoPlayer().getQvPc(globalPos);
        if (pc == null) {
            return;
        }
        SubChannel channel = getVideoPlayer().getChannel(globalPos);
        if (channel == null) {
            return;
        }
        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }
        if (!device.getDeviceAbility().isSupportPlaybackSpeed()) {
            getV().showMessage(getString(R.string.common_no_support));
            return;
        }
        if (pc.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || pc.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE) {
            pc.playerStep();
        }
    }

    /**
     * Backward counterpart of playbackStepI, gated on backward playback support and calling
     * playerStepBackI.
     */
    @Override
    public void playbackStepIBack(int globalPos) {
        if (!isPlaybackVideoMode()) {
            return;
        }
        QvPlayerCore pc = getVideoPlayer().getQvPc(globalPos);
        if (pc == null) {
            return;
        }
        SubChannel channel = getVideoPlayer().getChannel(globalPos);
        if (channel == null) {
            return;
        }
        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }
        if (!device.getDeviceAbility().isSupportPlaybackward()) {
            getV().showMessage(getString(R.string.common_no_support));
            return;
        }
        if (pc.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || pc.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE) {
            pc.playerStepBackI();
        }
    }

    public void setSearchFileDisposable(int globalPos, Disposable d) {
        searchFileDisposableMap.put(globalPos, d);
    }

    /**
     * Disposes the window's search if it is still live, then drops the entry. A position with no
     * stored search is ignored.
     */
    public void disposeSearchFileDisposable(int globalPos) {
        Disposable disposable = getSearchFileDisposable(globalPos);
        if (disposable == null) {
            return;
        }
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        removeSearchFileDisposable(globalPos);
    }

    public void removeSearchFileDisposable(int globalPos) {
        searchFileDisposableMap.remove(globalPos);
    }

    public Disposable getSearchFileDisposable(int globalPos) {
        return searchFileDisposableMap.get(globalPos);
    }

    /**
     * Clears queued downloads for positions 0 to 3 only, then empties all task ids so that
     * runnables still running fail their id check.
     */
    @Override
    public void disposeAllDownloadPicRunnables() {
        for (int i = 0; i < 4; i++) {
            disposeDownloadPicRunnableList(i);
        }
        getPicturePlayer().clearPlayTaskIdArray();
    }

    /**
     * removeCallbacks takes off only runnables still waiting in mPictureHandler; one already
     * running finishes. The list is then emptied so the next run starts clean.
     */
    @Override
    public void disposeDownloadPicRunnableList(int position) {
        List<Runnable> list = getPicturePlayer().getDownloadRunnableList(position);
        if (list == null) {
            return;
        }
        for (int j = 0; j < list.size(); j++) {
            mPictureHandler.removeCallbacks(list.get(j));
        }
        list.clear();
    }

    /**
     * 更新显示的图片和时间轴上面的时间
     */
    @Override
    public void updatePlaybackPicture(int globalPos, int index, String picturePath, Calendar calendar) {
        if (!isViewAttached() || !mIsPictureMode) {
            return;
        }

        if (getPlayWindow().isAllStop()) {
            return;
        }
        //判断当前支持播放或者支持拖动时间轴拉动播放
        if ((getPicturePlayer().getPicIsPlaybacking(globalPos) && !getPicturePlayer().getPicIsPause(globalPos)) || getPicturePlayer().getIsManualSinglePlay(globalPos)) {
            if (globalPos == getPlayWindow().getCurrentPosition()) {
                getV().updateTimeShaftCurrTime(calendar);
            }
            getPicturePlayer().setCurrShowPicIndex(globalPos, index);
            getV().showPlayWindowProgressBarView(globalPos, false);
            getV().showPlayWindowAddBtnView(globalPos, false);
            getV().showPlayWindowProgressBarView(globalPos, false);
            getV().showPlayWindowPicture(globalPos, index, picturePath);
            int picCount = getPicturePlayer().getPicCount(globalPos);
            // When the shown index is the last one, playback pauses and the stop bar and refresh
            // button appear. For example, index 7 of 8 pictures. isPlayEndPic is then set so that
            // the next resume starts at 0. Otherwise the state bar shows paused or playing.
            if (getPicturePlayer().getCurrShowPicIndex(globalPos) + 1 == picCount) {
                getPicturePlayer().setPicIsPause(globalPos, true);
                getV().showPlayWindowStateBar(globalPos, R.string.key_back_stop, 5);

                getV().showPlayWindowRefreshBtnView(globalPos, true);
                isPlayEndPic.put(globalPos, true);
                if (globalPos == getPlayWindow().getCurrentPosition()) {
                    getV().showPlaySwitchViewPic(true);
                }
            } else {
                if (getPicturePlayer().getPicIsPause(globalPos)) {
                    getV().showPlayWindowStateBar(globalPos, R.string.taltalia_key_pause, 6);
                } else {
                    getV().showPlayWindowStateBar(globalPos, R.string.taltalia_key_playing, 4);
                    getV().showPlaySwitchViewPic(false);
                }
            }
        }
    }

    /**
     * Closes every window whose channel cid equals the cancelled share id.
     */
    @Override
    public void shareCancel(String shareId) {
        for (int position : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(position);
            if (channel != null && channel.getCid().equals(shareId)) {
                deleteWindow(position);
            }
        }
    }

    public PlaybackFragmentQv getPlaybackFragment() {
        return playbackFragment;
    }

}
