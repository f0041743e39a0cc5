package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.base.App;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.MessageInfo;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.download.IDownloadTask;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.widget.NumberView;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import io.reactivex.disposables.Disposable;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：远程回放界面
 */
@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv> implements PlaybackContractQv.View, View.OnClickListener,
        PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {
    private int recordType = 255;
    private boolean isRefreshScreen = false;
    private boolean isJumpSelectChannel = false;
    private Boolean isDownloadMode;
    public NumberView nvDownload;
    private TimeRulerBar timeScaleShaft;
    private Disposable subscribe;
    private SearchParam searchParamLoginSuccess;
    private SubChannel channelLoginSuccess;
    private MyDialog2 myDialog2;
    public PlaybackBottomMenuPanel bottomMenu;
    String searchStartTime = "";
    String searchEndTime = "";

    private void resetPlayWindowStates() {
        // Resets windows 0 to 3 to state 0.
        for (int i = 0; i < 4; i++) {
            getP().updatePlayWindowByState(i, 0);
        }
    }

    private void refreshPagedGridAfterFold() {
        int playWindowWidth = mPagedGrid.getWidth();
        int playWindowHeight = mPagedGrid.getHeight();
        AppVariate.setPlayWindowWidth(playWindowWidth);
        AppVariate.setPlayWindowHeight(playWindowHeight);
        mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
    }

    private void onPreviewSwitchClick(View view) {
        playbackJumpPreviewSwitch();
    }

    private static void onDrawerClick(View view) {
        if (mainService != null) {
            mainService.toggleDrawer();
        }
    }

    /**
     * The three settings are applied together so the next play both seeks and sends the seek
     * command.
     */
    private static void applySeekToStart(Video video, Calendar calendar) {
        video.setSeekCalendar(calendar);
        video.setNeedSeekToStart(true);
        video.setNeedSendSeekCmd(true);
    }

    private void syncVerticalTimeRulerMode() {
        getVerticalMenu().changeVerticalTimeRulerMode(timeScaleShaft.getCurrentMode());
    }

    private void refreshPagedGridOnFullScreen(boolean fullScreen) {
        int playWindowWidth = mPagedGrid.getWidth();
        int playWindowHeight = mPagedGrid.getHeight();
        AppVariate.setPlayWindowWidth(playWindowWidth);
        AppVariate.setPlayWindowHeight(playWindowHeight);
        // Sizes are always stored. The grid is rebuilt only on a presenter screen change, on full
        // screen, or when isRefreshScreen is set.
        if ((getP() != null && getP().getIsChangeScreen()) || fullScreen || isRefreshScreen) {
            mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
            mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
        }
    }

    private void onDownloadClick(View view) {
        int position = getPlayWindow().getCurrentPosition();
        Device device = getVideoPlayer().getDevice(position);
        // A missing device, or one that is neither IoT nor IPC, downloads the selected zone
        // directly. IoT and IPC devices need time shaft data and go through a confirm dialog.
        if (device == null || (!device.isIotDevice() && !device.isIpcDevice())) {
            getP().videoDownload(position, timeScaleShaft.getSelectZone());
        } else {
            Video video = getVideoPlayer().getVideoArray().get(position);
            if (video == null || video.getTimeShaftData() == null || video.getTimeShaftData().size() <= 0) {
                showMessage(R.string.key_no_files_to_download);
            } else {
                showDownLoadDialogView(position, timeScaleShaft.getSelectZone());
            }
        }
    }

    private void onDownloadModeExitClick(View view) {
        setDownloadMode(false);
        downloadModeChange(false);
    }

    private static void onEmptyClick(View view) {
    }

    private void showDownloadNumber(Integer value) {
        nvDownload.setNumber(value);
    }

    private void stopAllAndDismiss(MyDialog2 dialog) {
        getP().stopAll(false, true);
        dialog.dismiss();
    }

    private void resumeAndDismiss(MyDialog2 dialog) {
        onResume();
        dialog.dismiss();
    }

    private void startDownloadAndDismiss(int currentPosition, TimeShaftRegionItem timeShaftRegionItem) {
        getP().videoDownload(currentPosition, timeShaftRegionItem);
        myDialog2.dismiss();
    }

    private void dismissDownLoadDialog() {
        myDialog2.dismiss();
    }

    private void onRefreshBtnClick(SubChannel subChannel, int currentPosition, View v) {
        // ClickFilter drops repeated clicks on the same view id.
        if (ClickFilter.filter(v.getId())) {
            return;
        }
        updateChannelServerInfo(subChannel);
        if (!getP().isPictureMode()) {
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(currentPosition);
            if (qvPlayerCore != null && subChannel != null) {
                SubChannel subChannel1 = getVideoPlayer().getChannelMap().get(currentPosition);
                if (subChannel1 != null && subChannel1.isStop()) {
                    // A stopped channel restarts from its play-begin time. The seek flags are set
                    // before rePlay so the reconnect seeks there.
                    Video video = getVideoPlayer().getVideoArray().get(currentPosition);
                    video.setSeekCalendar(video.getPlayBeginCalendar());
                    updateTimeShaftCurrTime(video.getPlayBeginCalendar());
                    video.setNeedSeekToStart(true);
                    video.setNeedSendSeekCmd(true);
                    rePlay(qvPlayerCore, currentPosition);
                } else {
                    // The view tag must hold the window index as an Integer.
                    int index = (int) v.getTag();
                    getP().refreshPlay(index);
                }
            }
        } else {
            // In picture mode, playback restarts for this window with pause, manual single play
            // and end-of-pictures state all reset, and pending picture downloads disposed.
            showPlayWindowRefreshBtnView(currentPosition, false);
            SubChannel subChannel1 = getVideoPlayer().getChannelMap().get(currentPosition);
            getP().playbackPicture(currentPosition, subChannel1, getVideoPlayer().getSearchParamList().get(currentPosition), false, 0, false);
            getPicturePlayer().setPicIsPause(currentPosition, false);
            getPicturePlayer().setIsManualSinglePlay(currentPosition, false);
            getP().disposeDownloadPicRunnableList(currentPosition);
            getP().isPlayEndPic.put(currentPosition, false);
            showPlaySwitchViewPic(false);
        }
    }

    private void stopDownloadTasksAndDismiss(SubChannel channel) {
        for (IDownloadTask task : DownloadManager.INSTANCE.getDownloadingList()) {
            if (task.getUid().equals(channel.getCid())) {
                DownloadManager.INSTANCE.taskStop(task);
            }
        }
        receiveAlarmInfos();
        myDialog2.dismiss();
    }

    private void dismissStopDownLoadDialog() {
        myDialog2.dismiss();
    }

    private void stopDownloadAndRePlay(SubChannel subChannel, QvPlayerCore qvPlayerCore, int currentPosition) {
        for (IDownloadTask bean : DownloadManager.INSTANCE.getDownloadingList()) {
            // Only tasks for this channel's cid on IPC, IoT or VDP devices are stopped.
            if (bean.getUid().equals(subChannel.getCid())) {
                Device device = DeviceManager.getDevice(bean.getUid());
                if (device != null && (device.isIpcDevice() || device.isIotDevice() || device.isVdpDevice())) {
                    DownloadManager.INSTANCE.taskStop(bean);
                }
            }
        }
        subChannel.setStop(false);
        getP().stopPlayerCore(qvPlayerCore);
        // setPlayParams is posted to the main handler, so it runs after stopPlayerCore has
        // returned.
        ThreadPool.getInstance().getDefaultExecutor().execute(() -> mHandler.post(() -> getP().setPlayParams(currentPosition, qvPlayerCore, subChannel)));
        myDialog2.dismiss();
    }

    /**
     * Leaves the channel stopped with its refresh button shown. onRefreshBtnClick can then restart
     * it from the beginning.
     */
    private void markChannelStopped(SubChannel subChannel, int currentPosition) {
        subChannel.setStop(true);
        showPlayWindowProgressBarView(currentPosition, false);
        showPlayWindowRefreshBtnView(currentPosition, true);
        myDialog2.dismiss();
    }

    /**
     * Runs only while the player reports state 4. It parses searchStartTime as a date and a time
     * separated by a space, with '-' between the date parts and ':' between the time parts. The
     * parsed moment is handed to timeValueChangeEnd, and the subscription is then disposed so the
     * seek happens once.
     */
    private void onScaleMarkTick(QvPlayerCore qvPlayerCore, Long aLong) throws Exception {
        if (qvPlayerCore != null && qvPlayerCore.getPlayerState() == 4) {
            if (searchStartTime.contains(" ")) {
                String[] split = searchStartTime.split(" ");
                if (split.length > 0) {
                    String string = split[1];
                    if (string != null && string.contains(":")) {
                        String[] times = split[1].split(":");
                        String[] date = split[0].split("-");
                        int year = Integer.parseInt(date[0]);
                        // Calendar months are zero-based, so a month text of "03" becomes 2
                        // (Calendar.MARCH).
                        int month = Integer.parseInt(date[1]) - 1;
                        int day = Integer.parseInt(date[2]);
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DATE, day);
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(times[1]));
                        calendar.set(Calendar.SECOND, Integer.parseInt(times[2]));
                        timeValueChangeEnd(calendar);
                        scribeStop();
                    }
                }
            }
        }
    }

    /**
     * Called for each index i. Split model 1 pauses every player except pos; any other model
     * resumes all players.
     */
    private void pauseOrResumePlayersInBothSides(int i, ConcurrentHashMap<Integer, QvPlayerCore> mPlayerCoreMap, int pos, int splitModel) {
        QvPlayerCore qvPlayerCore = mPlayerCoreMap.get(i);
        if (splitModel == 1) {
            if (i != pos && qvPlayerCore != null) {
                qvPlayerCore.pausePlaybackVideo();
            }
        } else {
            if (qvPlayerCore != null) {
                qvPlayerCore.resumePlaybackVideo();
            }
        }
    }

    /**
     * A player with an empty cid repeats the file search. Without a player, the window is put into
     * the stopped state instead.
     */
    private void rePlay(QvPlayerCore qvPlayerCore, int pos) {
        if ((qvPlayerCore == null) || isEmpty(qvPlayerCore.getCid())) {
            if (qvPlayerCore != null) {
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(pos);
                SearchParam searchParam = getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition());
                getP().searchVideoFileList(pos, subChannel, searchParam, false);
            } else {
                getP().dealStopState(pos);
                showPlayWindowStateBar(pos, -1, 5);
            }
        } else {
            // State 6 is left untouched. State 2 is resumed in place, and both operation listeners
            // are told playback is no longer paused.
            if (qvPlayerCore.getPlayerState() == 6) {
                return;
            }
            if (qvPlayerCore.getPlayerState() == 2) {
                qvPlayerCore.resumePlaybackVideo();
                operationListener.operatePauseOrResume(false);
                mVerticalOperationListener.operatePauseOrResume(false);
            } else {
                Video video = getVideoPlayer().getVideoArray().get(pos);
                if (video != null) {
                    SubChannel subChannel = getVideoPlayer().getChannelMap().get(pos);
                    // Any other state reconnects this window and requests a seek to the start.
                    getP().reConnectThread(pos, new Handler(), qvPlayerCore, subChannel);
                    video.setNeedSeekToStart(true);
                }
            }
        }
    }

    /**
     * Opens playback from the "devicelist" and "alarmTime" arguments. The arguments are cleared at
     * the end so a later call does not replay the same alarm.
     */
    private void receiveAlarmInfos() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        } else {
            List<ChannelCard> channelCardList = bundle.getParcelableArrayList("devicelist");
            if (channelCardList != null) {
                bottomMenu.cId = channelCardList.get(0).getCid();
                List<SubChannel> subChannelList = DeviceManager.getSubChannelListFromChannelCardList(channelCardList, false);
                MessageInfo messageInfo = (MessageInfo) bundle.getSerializable("messageInfo");
                for (SubChannel subChannel : subChannelList) {
                    boolean isCamera = subChannel.getDevice().isIpcDevice() || subChannel.getDevice().isVdpDevice() || subChannel.getDevice().isIotDevice();
                    if (isCamera) {
                        for (IDownloadTask bean : DownloadManager.INSTANCE.getDownloadingList()) {
                            // A running download (status 1) for a camera-type channel blocks
                            // playback. The stop dialog is shown instead, and
                            // stopDownloadTasksAndDismiss calls this method again once the tasks
                            // are stopped.
                            if (bean.getUid().equals(subChannel.getCid())
                                    && bean.getDownloadStatus() == 1) {
                                showStopDownLoadDialogView(subChannel);
                                return;
                            }
                        }
                    }
                }
                // With exactly one channel, the presenter switches the window count before the
                // windows are filled.
                if (subChannelList.size() == 1) {
                    getP().windowNumChangeSwitch();
                }
                clearTimeLineMarker();
                timeScaleShaft.setTimeShaftData(null);
                getVerticalMenu().setTimeShaftData(null);
                for (int i = 0; i < subChannelList.size(); i++) {
                    // The channel map is cleared only on the first pass, so it ends up holding
                    // just this alarm's channels, keyed by list index.
                    if (i == 0) {
                        getVideoPlayer().getChannelMap().clear();
                    }
                    SubChannel subChannel = subChannelList.get(i);
                    // The last channel and search parameters are kept so
                    // receiveAlarmInfosLoginSuccess can repeat the search if login was not yet
                    // done.
                    channelLoginSuccess = subChannel;
                    if (subChannel != null) {
                        subChannel.setStop(false);
                        getVideoPlayer().getChannelMap().put(i, subChannel);
                    }
                    getP().updatePlayWindowByState(i, 2);
                    String timeStr = bundle.getString("alarmTime");
                    // Without an alarm time nothing is searched. This early return also skips the
                    // bundle.clear() at the end.
                    if (TextUtils.isEmpty(timeStr)) {
                        return;
                    }
                    long timeLong = QvTimeUtils.string2Milliseconds(timeStr);
                    String pkg = App.Companion.getInstances().getApplicationId();
                    // The search starts before the alarm: 10 s earlier for one application id, 60
                    // s earlier for all others. For example, an alarm at 12:00:00 gives 11:59:00
                    // by default.
                    switch (pkg) {
                        case "com.fedvr.eyepro":
                            searchStartTime = QvTimeUtils.milliseconds2String(timeLong - 10 * 1000);
                            break;
                        default:
                            searchStartTime = QvTimeUtils.milliseconds2String(timeLong - 60 * 1000);
                            break;
                    }
                    getP().searchStartTime = searchStartTime;
                    SearchParam searchParam;
                    if (AppConfig.IS_SUPPORT_SCALE_MARK_ALARM_TIME) { //查询整天的录像文件
                        searchParam = getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition());
                        // substring(0, 11) keeps the date plus its trailing space. Appending the
                        // times therefore builds a whole-day range, 00:00:00 to 23:59:59.
                        searchParam.setSearchDate(timeStr.substring(0, 11) + "00:00");
                        searchParam.setStartTime(timeStr.substring(0, 11) + "00:00:00");
                        searchParam.setEndTime(timeStr.substring(0, 11) + "23:59:59");
                        searchParam.setRecordType(255);
                        getVideoPlayer().setSearchParam(getPlayWindow().getCurrentPosition(), searchParam);
                    } else { //从报警时间点前开始查询录像文件
                        long millis = bundle.getLong("endMillis", 0);
                        // When no "endMillis" is given, the window ends 24 h after the alarm
                        // (86,400,000 ms). Otherwise endMillis is added to the alarm time as a
                        // duration.
                        if (millis == 0) {
                            searchEndTime = QvTimeUtils.milliseconds2String(timeLong + 24 * 60 * 60 * 1000);
                        } else {
                            searchEndTime = QvTimeUtils.milliseconds2String(timeLong + millis);
                        }
                        recordType = 255;
                        searchParam = new SearchParam(recordType, searchStartTime, searchEndTime);
                        getVideoPlayer().getSearchParamList().put(i, searchParam);
                    }
                    searchParamLoginSuccess = searchParam;
                    showSearchParamView(searchParam);
                    itemClick(0, 0, 0);
                    // When not logged in, the search is left to receiveAlarmInfosLoginSuccess,
                    // which uses the fields stored above.
                    if (!AppVariate.isLoginSuccess()) {
                        return;
                    }
                    QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(0);
                    // Any player already on window 0 is stopped and the layouts are cleared before
                    // the new file search starts.
                    if (qvPlayerCore != null) {
                        getP().stopPlayerCore(qvPlayerCore, true);
                        getPlayWindow().clearAllLayout();
                    }
                    getP().searchVideoFileList(i, subChannel, searchParam, true);
                    if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                        if (getPlayWindow().getWindowNum() != 1) {
                            changeWindowNum(1);
                        }
                    }
                }
            }
        }
        if (bundle != null) {
            bundle.clear();
        }
    }

    /**
     * Replays the stored alarm search on window 0 once. Both fields are then nulled so repeated
     * login callbacks do not search again.
     */
    private void receiveAlarmInfosLoginSuccess() {
        if (channelLoginSuccess != null && searchParamLoginSuccess != null) {
            channelLoginSuccess.setStop(false);
            getVideoPlayer().getChannelMap().put(0, channelLoginSuccess);
            getVideoPlayer().getSearchParamList().put(0, searchParamLoginSuccess);
            getP().updatePlayWindowByState(0, 2);
            getP().searchVideoFileList(0, channelLoginSuccess, searchParamLoginSuccess, true);
            channelLoginSuccess = null;
            searchParamLoginSuccess = null;
        }
    }


    private void refreshTopNavigationBar(boolean isPicture) {
        if (checkBindingFail()) {
            return;
        }
        // The listener is detached while the check state is set, so this programmatic change does
        // not fire a navigation switch. It is reattached afterwards.
        binding.playbackRgNavigation.setOnCheckedChangeListener(null);
        if (isPicture) {
            binding.playbackRbPhoto.setChecked(true);
        } else {
            binding.playbackRbRecord.setChecked(true);
        }
        binding.playbackRgNavigation.setOnCheckedChangeListener(navigationChangeListener);
    }

    /**
     * After the view is detached, its parent layout is kept in the container array under the same
     * index.
     */
    private void removeSvPlayView(int i) {
        View view = PlayWindowHelper.getSvPlayView(i, getPlayWindow());
        if (view != null) {
            RelativeLayout layout = (RelativeLayout) view.getParent();
            if (layout != null) {
                layout.removeView(view);
                getPlayWindow().getPlayContainerArray().put(i, layout);
            }
        }
    }

    /**
     * Does nothing when there is no subscription or it is already disposed, so repeated calls are
     * harmless.
     */
    private void scribeStop() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    private void setDownloadMode(boolean isDownloadMode) {
        // Visibility is refreshed on every call, before the early return below.
        nvDownload.setVisibility(getP().isPictureMode() ? View.INVISIBLE : View.VISIBLE);
        // isDownloadMode starts as null, so the first call always applies. Later calls with an
        // unchanged value stop here.
        if (this.isDownloadMode != null && this.isDownloadMode == isDownloadMode) {
            return;
        }
        this.isDownloadMode = isDownloadMode;
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
        showTimeScaleInfo();
        timeScaleShaft.setZoneSelectMode(isDownloadMode);
        binding.clDownload.setVisibility(isDownloadMode ? View.VISIBLE : View.GONE);
        // Must run after clDownload's visibility is set, because showBtnPreview reads it.
        showBtnPreview();
        nvDownload.setImageResource(isDownloadMode ? R.drawable.selector_download_list : R.drawable.selector_download);
        // The listener reads the field at click time. The first click enters download mode, and a
        // click in download mode opens the download list.
        nvDownload.setOnClickListener(view -> {
            if (ClickFilter.filter(view.getId())) {
                return;
            }
            exitSynchronousPlayback();
            if (PlaybackFragmentQv.this.isDownloadMode) {
                // The player map is stored so the download list screen can reach the current
                // players.
                AppVariate.setQvPlayerCoreMap(getVideoPlayer().getQvPcMap());
                isJumpSelectChannel = true;
                startActivity(FileDownloadListActivity.class);
            } else {
                PlaybackFragmentQv.this.setDownloadMode(true);
            }
        });
    }

    private void setSurfaceViewBgc(MyGLSurfaceView surfaceView, SubChannel mSubChannel, boolean isFrontNotify) {
        // The black background is applied only when a channel is present and the call is not a
        // front notify. Errors are logged and ignored.
        if (mSubChannel != null && !isFrontNotify) {
            try {
                surfaceView.setBackground(new ColorDrawable(Color.BLACK));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showBtnPreview() {
        if (binding != null) {
            // The preview button is hidden while the download bar is shown, so the two are never
            // visible together.
            if (binding.clDownload.getVisibility() == View.VISIBLE) {
                binding.btnPreview.setVisibility(View.GONE);
            } else {
                binding.btnPreview.setVisibility(View.VISIBLE);
            }
        }
    }


}
