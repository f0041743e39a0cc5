package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.base.App;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayVariate;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.play.ui.view.LandscapeSelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectPlaybackSearchParamActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timepicker.MyTimePickerPopupWindow;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.sdk.qv.util.QvMediaFileUtil;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv> implements
        PlaybackContractQv.View, View.OnClickListener, PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {

    public HashMap<Integer, String> searchStartTimeList = new HashMap<>();
    public HashMap<Integer, String> searchEndTimeList = new HashMap<>();

    private int lastPosition;

    private MyDialog2 myDialog2;

    public Button scaleAdjustBtn;

    private TimeRulerBar timeScaleShaft;

    // 倍数选择
    private BaseBottomPopupWindow pwRewindSpeed;

    private MyTimePickerPopupWindow downloadSelectDialog;

    private boolean isSelectingDev = false;

    /**
     * Builds a search range from the "alarmTime" argument, or returns null when it is absent or
     * empty. It also writes searchStartTime, searchEndTime and recordType as a side effect.
     * getArguments() must not be null here.
     */
    private SearchParam createSearchParam() {
        Bundle bundle = this.getArguments();
        String alarmTime = bundle.getString("alarmTime");
        long endMillis = bundle.getLong("endMillis", 0);
        if (!TextUtils.isEmpty(alarmTime)) {
            long alarmTimeMils = QvTimeUtils.string2Milliseconds(alarmTime);

            // Two listed application ids start 10 s before the alarm; all others start 60 s
            // before. For an alarm at 12:00:00, that gives 11:59:50 or 11:59:00.
            switch (App.Companion.getInstances().getApplicationId()) {
                case "com.invid.eyepro":
                case "com.fedvr.eyepro":
                    searchStartTime = QvTimeUtils.milliseconds2String(alarmTimeMils - 10 * 1000);
                    break;
                default:
                    searchStartTime = QvTimeUtils.milliseconds2String(alarmTimeMils - 60 * 1000);
                    break;
            }

            // endMillis is an offset from the alarm, not an absolute time. With 0 the range runs
            // 24 h (86,400,000 ms, which fits in an int) past the alarm; with 300000 it ends at
            // 12:05:00.
            searchEndTime = endMillis == 0 ? QvTimeUtils.milliseconds2String(alarmTimeMils + 1000 * 60 * 60 * 24) : QvTimeUtils.milliseconds2String((alarmTimeMils + endMillis));
            recordType = 255;
            return new SearchParam(recordType, searchStartTime, searchEndTime);
        }
        return null;
    }

    /**
     * 监测同步是否需要触发
     */
    private void dealWatchPlayState() {
        List<Calendar> calendarList = new ArrayList<>();
        for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
            QvPlayerCore qvPlayerCore = entry.getValue();
            int index = entry.getKey();
            if (qvPlayerCore != null && ((qvPlayerCore.getPlayerState() == 4)
                    || (qvPlayerCore.getPlayerState() == 6)) ) {
                Video video = getVideoPlayer().getVideoArray().get(index);
                Calendar calendar = Calendar.getInstance();
                if (video != null && video.getCurrentPlayCalendar() != null) {
                    calendar = video.getCurrentPlayCalendar();
                }
                calendarList.add(calendar);
            }
        }
        // With fewer than two active windows there is nothing to synchronise.
        if (calendarList.size() <= 1) {
            return;
        }

        // On the same day, all players seek to one shared time. Across days in four-window
        // playback, every channel window is stopped and searched again with window 0's parameters,
        // so all windows cover the same range.
        if (DateUtil.getIsSameDay(calendarList)) {
            Calendar closestCalendar = DateUtil.getLatestCalendarWithInterval(calendarList);
            // 播放窗口没有需要同步的对象
            if (closestCalendar == null) {
                return;
            }

            QvDeviceSDK.getInstance().synchronousPlayback(new QvDateTime(closestCalendar), true);
        } else if (isFourPlayback) {
            SearchParam searchParam = getVideoPlayer().getSearchParam(0);
            for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
                showTimeShaftView(null, entry.getKey());
                QvPlayerCore core = getVideoPlayer().getQvPcMap().get(entry.getKey());
                if (core != null) {
                    // Recording is stopped while its core is still running, before the core itself
                    // is stopped.
                    getP().stopRecord(entry.getKey(),core);
                    getP().stopPlayerCore(core, true);
                }

                getVideoPlayer().setSearchParam(entry.getKey(), searchParam);

                SubChannel channel = getVideoPlayer().getChannelMap().get(entry.getKey());
                int windowIndex = entry.getKey();
                getP().searchVideoFileList(windowIndex, channel, getVideoPlayer().getSearchParam(windowIndex), false);
            }
        }
    }

    /**
     * 从窗口索引删除窗口
     *
     * @param index
     */
    private void deleteWindow(int index) {
        getP().deleteWindow(index);
    }

    /**
     * Entering download mode saves the current ruler scale and forces the 1-minute scale. Leaving
     * restores the saved scale only if it differs; an unlisted mode string leaves the ruler
     * unchanged.
     */
    private void downloadModeChange(boolean download) {
        if (download) {
            timeScaleShaft.saveLaseMode();
            timeScaleShaft.set1MinModel();
        }else {
            String laseMode = timeScaleShaft.getLaseMode();
            String currentMode = timeScaleShaft.getCurrentMode();
            if (!Objects.equals(laseMode, currentMode)) {
                switch (laseMode) {
                    case "unit 5 minute":
                        timeScaleShaft.set5MinModel();
                        break;
                    case "unit 10 minute":
                        timeScaleShaft.set10MinModel();
                        break;
                    case "unit 30 minute":
                        timeScaleShaft.set30MinModel();
                        break;
                    case "unit 1 hour":
                        timeScaleShaft.set1HourModel();
                        break;
                    case "unit 1 minute":
                        timeScaleShaft.set1MinModel();
                        break;
                    default:
                }
            }
        }


    }

    /**
     * A cached picture file is reused only when it exists and is non-empty. A zero-length file
     * counts as missing and is fetched again from the device behind a progress bar.
     * currShowPicIndex must be within the window's file list.
     */
    private void getPicture(SubChannel channel, int windowIndex, int currShowPicIndex, boolean isPlayback) {
        QvMediaFile file = getPicturePlayer().getPictures(windowIndex).getQvData().getFileList().get(currShowPicIndex);
        Calendar calendar = file.getStartTime().toCalendar();
        String path = AppVariate.getDownloadPicPath(channel.getCid()) + file.getSaveFileName();
        File pictureFile = new File(path);
        boolean exist = pictureFile.exists();
        long length = pictureFile.length();
        if (exist && length > 0) {
            getP().updatePlaybackPicture(windowIndex, currShowPicIndex, path, calendar);
        } else {
            showProgressBar();
            getP().playbackPicture(windowIndex, getVideoPlayer().getChannelMap().get(windowIndex), getVideoPlayer().getSearchParamList().get(windowIndex), false, currShowPicIndex, true);
        }
    }


    /**
     * References are cleared so the next show builds a fresh dialog. A dialog that is not showing
     * keeps its reference.
     */
    private void hideAllDialog() {
        if (downloadSelectDialog != null && downloadSelectDialog.isShowing()) {
            downloadSelectDialog.dismiss();

            downloadSelectDialog = null;
        }


        if (myDialog2 != null && myDialog2.isShowing()) {

            myDialog2.dismiss();
            myDialog2 = null;
        }

    }

    /**
     * In picture mode, window 0's play surface is hidden so the picture view is not covered.
     */
    private void hideOrShowSvPlayView0() {
        View playContainer = getPlayWindow().getSvPlayView(0);
        if (playContainer!= null) {
            playContainer.setVisibility(getP().isPictureMode()? View.GONE :View.VISIBLE);
        }
    }

    /**
     * Pending picture downloads for the window are disposed before its parameters are reset. The
     * time entries are set to null, not removed, so the window keys stay in the maps.
     */
    private void initPlaybackPicParam(int windowIndex) {
        getP().disposeDownloadPicRunnableList(windowIndex);
        getPicturePlayer().resetParamValue(windowIndex);
        searchStartTimeList.put(windowIndex, null);
        searchEndTimeList.put(windowIndex, null);
    }

    private void initScalePanel() {
        scaleAdjustBtn = rootView.findViewById(R.id.scaleAdjustBtn);
        scaleAdjustBtn.setOnClickListener(this);
        // The scale button starts at the 60-minute label.
        scaleAdjustBtn.setText("60" + getString(R.string.minute));
    }



    /**
     * Only cells whose inner layout starts with an ImageView are registered as play containers,
     * keyed by cell index. The inner layout is cast to RelativeLayout, so any other layout type
     * throws here.
     */
    private void initWindowLayout() {
        int windowNum = getPlayWindow().getWindowNum();
        for (int i = 0; i < windowNum; i++) {

            if (mPagedGrid.getChildAtPos(i) instanceof ViewGroup) {
                ViewGroup itemLayout = (RelativeLayout) ((ViewGroup) mPagedGrid.getChildAtPos(i)).getChildAt(0);
                if (itemLayout.getChildAt(0) instanceof ImageView) {
                    ((SparseArray) getPlayWindow().getPlayContainerArray()).put(i, itemLayout);
                }
            }
        }
    }

    @Deprecated
    private boolean isRetrying(int windowIndex) {
        // 重连计数在 0 到 9 之间视为重连中
        int reconnectCount = getVideoPlayer().getReconnectList().get(windowIndex, -1);
        // A window with no entry reads as -1; it and any count of 10 or more are not retrying.
        return reconnectCount >= 0 && reconnectCount < 10;
    }
    /**
     * In picture mode, the buttons and time ruler follow the picture player. Otherwise they follow
     * the window's QvPlayerCore.
     */
    private void itemClick(int position, int oldPos, int windowIndex) {
        getPlayWindow().setCurrentIndex(oldPos);
        if (getP().isPictureMode()) {
            if (getPlayWindow().isChangeSelectWindow(position, oldPos, windowIndex)) {
                changeSelectedWindowBg(windowIndex);
                getPlayWindow().setLastItemPosition(position, oldPos, windowIndex);
            }
            if (getPicturePlayer().getPicIsPlaybacking(windowIndex)) {
                if (getPicturePlayer().getPicIsPause(windowIndex)) {
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);
                }else {
                    operationListener.operatePauseOrResume(false);
                    mVerticalOperationListener.operatePauseOrResume(false);
                }
                mPagedGrid.setIsPopDeleteView(true);
                Picture picture = getPicturePlayer().getPicturesArray().get(windowIndex);
                if (picture != null) {
                    timeScaleShaft.setTimeShaftData(picture.getTimeShaftData());
                    getVerticalMenu().setTimeShaftData(picture.getTimeShaftData());
                    if (picture.getQvData() == null || picture.getQvData().getCount() <= 0) {
                        // Returning here also skips the stream type, search parameter and bottom
                        // menu updates at the end of this method.
                        return;
                    }
                    Calendar calendar = QvMediaFileUtil.getFileBeginTime(picture.getQvMediaFile(getPicturePlayer().getCurrShowPicIndex(windowIndex)));
                    timeScaleShaft.setCalendar(calendar);
                    getVerticalMenu().setCalendar(calendar);
                }
            } else {
                mPagedGrid.setIsPopDeleteView(false);
                timeScaleShaft.setTimeShaftData(null, windowIndex);
                getVerticalMenu().setTimeShaftDataAndCurrentTime(null, windowIndex);
                SearchParam searchParam = getVideoPlayer().getSearchParam(windowIndex);
                operationListener.operatePauseOrResume(true);
                mVerticalOperationListener.operatePauseOrResume(true);
            }
        } else {
            setCurrentPc(getVideoPlayer().getQvPcMap().get(windowIndex));
            clearTimeLineMarker();

            // The delete view is offered only for a window with a core, a non-empty cid and a
            // state other than 5.
            if (getCurrentPc() == null
                    || getCurrentPc().getPlayerState() == 5
                    || TextUtils.isEmpty(getCurrentPc().getCid())) {
                mPagedGrid.setIsPopDeleteView(false);
            } else { // 不空闲就显示删除
                mPagedGrid.setIsPopDeleteView(true);
            }

            if (getCurrentPc() != null && getCurrentPc().getPlayerState() == 4){
                // Timeline data is requested again only when the focused position differs from
                // lastPosition.
                if( lastPosition != getPlayWindow().getCurrentPosition()
                        && getCurrentPc().getPlayerState() == 4){
                    requestThreeTimeData(windowIndex);
                }
            }else if (getCurrentPc() != null && getCurrentPc().getPlayerState() == 6
                    || (getCurrentPc() != null && getCurrentPc().getPlayerState() == 19)){
                operationListener.operateRecord(false);
                mVerticalOperationListener.operateRecord(false);
            }else {
                showPlayBackFrameSwitch(false);
                clearTimeLineMarker();
                if (!isFourPlayback) {
                    timeScaleShaft.setTimeShaftData(null,windowIndex);
                    getVerticalMenu().setTimeShaftDataAndCurrentTime(null,windowIndex);
                    SearchParam searchParam = getVideoPlayer().getSearchParam(windowIndex);
                }
                operationListener.operateRecord(false);
                mVerticalOperationListener.operateRecord(false);
            }

            // Per-window controls are refreshed only when the selection actually changed.
            if (getPlayWindow().isChangeSelectWindow(position, oldPos, windowIndex)) {
                changeSelectedWindowBg(windowIndex);
                getPlayWindow().setLastItemPosition(position, oldPos, windowIndex);
                SubChannel channel = getVideoPlayer().getChannelMap().get(windowIndex);

                // 更新窗口的播放状态
                if (getCurrentPc() == null || (channel != null && channel.isStop())) {// 当前桌面没有选择任何设备，或者选择的通道已停用
                    operationListener.operateSound(false);
                    operationListener.operateRecord(false);
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operateSound(false);
                    mVerticalOperationListener.operateRecord(false);
                    mVerticalOperationListener.operatePauseOrResume(true);
                    if (getVideoPlayer().getChannel(windowIndex) != null) {
                        changeVdpState(getVideoPlayer().getChannel(windowIndex).getCid());

                    } else {
                        changeVdpState("");
                    }
                } else { // 当前的选择设备可以操作控制
                    if (getCurrentPc() != null) {

                        Video video = getVideoPlayer().getVideoArray().get(windowIndex);
                        // In four-window playback, the time ruler is not redrawn for each selected
                        // window.
                        if (video != null && !isFourPlayback) {
                            showTimeShaftView(windowIndex, video.getTimeShaftData(), video.getSeekCalendar(), true);
                        }

                        // 声音
                        if (!getCurrentPc().isListening()) {
                            operationListener.operateSound(false);
                            mVerticalOperationListener.operateSound(false);
                        } else {
                            operationListener.operateSound(true);
                            mVerticalOperationListener.operateSound(true);
                        }
                        // 录像
                        if (!getCurrentPc().isRecording()) {
                            operationListener.operateRecord(false);
                            mVerticalOperationListener.operateRecord(false);
                        } else {
                            operationListener.operateRecord(true);
                            mVerticalOperationListener.operateRecord(true);
                        }

                        // 暂停
                        if (!getCurrentPc().isPausing()) {

                        } else {
                            operationListener.operatePauseOrResume(true);
                            mVerticalOperationListener.operatePauseOrResume(true);
                        }

                        operationListener.operateStreamType(getCurrentPc().getStream());
                        mVerticalOperationListener.operateStreamType(getCurrentPc().getStream());

                        changeVdpState(getCurrentPc().getCid());
                    }
                }
                showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(windowIndex));
            }
        }

        // 流类型、设备信息
        SearchParam searchParam = getVideoPlayer().getSearchParam(windowIndex);
        // Every window is expected to hold a search parameter; a missing one throws here.
        operationListener.operateStreamType(searchParam.getStream());
        mVerticalOperationListener.operateStreamType(searchParam.getStream());
        showSearchParamView(getVideoPlayer().getSearchParam(windowIndex));
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }

    private void onBackSpeedPopupCancel(View ignoredView) {
        if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
            pwRewindSpeed.dismiss();
        }
    }

    private void onBackSpeedSelected(SpeedCtrl speed) {
        getP().rewindSpeedCtrl(speed);
        hideRewindSpeedSelectPopView();
    }


    private void onHBackSpeedPopupCancel(View ignoredView) {
        if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
            pwRewindSpeed.dismiss();
        }
    }

    private void onHBackSpeedSelected(SpeedCtrl speed) {
        getP().rewindSpeedCtrl(speed);
        hideRewindSpeedSelectPopView();
    }



    /**
     * Does nothing when mainService is null.
     */
    private static void onDrawerClick(View ignoredView) {
        if (mainService != null) {
            mainService.toggleDrawer();
        }
    }

    private Boolean isDownloadMode;
    private void onDownloadClick(View view) {
        // Repeated clicks on the same view id are dropped by ClickFilter.
        if (ClickFilter.filter(view.getId())) {
            return;
        }

        // Synchronous playback is left before download mode is entered or the download list is
        // opened.
        exitSynchronousPlayback();// 退出同步


        // The first click enters download mode; a click while already in it shares the player
        // cores through AppVariate and opens the download list. Pad mode keeps its download flag
        // on the vertical menu instead of isDownloadMode.
        if (AppVariate.isPadMode) {
            if (getVerticalMenu().isDownloadMode) {
                AppVariate.setQvPlayerCoreMap(getVideoPlayer().getQvPcMap());
                isJumpSelectChannel = true;
                startActivity(FileDownloadListActivity.class);
            } else {
                getVerticalMenu().setDownloadMode(true);
                mPagedGrid.getHideOrShowListener().showOrHide(true);
            }
        } else {
            if (isDownloadMode) {
                AppVariate.setQvPlayerCoreMap(getVideoPlayer().getQvPcMap());
                isJumpSelectChannel = true;
                startActivity(FileDownloadListActivity.class);
            } else {
                setDownloadMode(true);
                downloadModeChange(true);
            }
        }
    }

    /**
     * Keep this in step with startLandscapeChannelSelect; the two differ only in the target
     * activity. Both use request code 100.
     */
    private void startPortraitChannelSelect(ChoiceMode choiceMode) {
        Intent intent = new Intent(getActivity(), SelectDeviceChannelActivity.class);
        intent.putExtra("choiceMode", choiceMode);

        intent.putExtra("isFromPlayback", true);
        intent.putExtra("isPictureMode", getP().isPictureMode());

        Date currentDate = timeScaleShaft.getCurrentCalendar().getTime();
        // The picker receives the ruler's current day as "yyyy-MM-dd".
        intent.putExtra("searchDate", QvTimeUtils.date2String(currentDate, "yyyy-MM-dd"));

        List<ChannelCard> selectedDeviceList = getVideoPlayer().getChannelCardList();
        // getChannelCardList() must return an ArrayList at runtime, or this cast throws.
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList) selectedDeviceList);

        intent.putExtra("isPicMode", getP().isPictureMode());

        // The play window and player are handed to the picker through PlayVariate, not through the
        // intent.
        PlayVariate.Companion.setPlayWindow(getPlayWindow());
        PlayVariate.Companion.setVideoPlayer(getVideoPlayer());
        startActivityForResult(intent, 100);
    }

    private void startLandscapeChannelSelect(ChoiceMode choiceMode) {
        Intent intent = new Intent(getActivity(), LandscapeSelectDeviceChannelActivity.class);
        intent.putExtra("choiceMode", choiceMode);

        intent.putExtra("isFromPlayback", true);
        intent.putExtra("isPictureMode", getP().isPictureMode());

        Date currentDate = timeScaleShaft.getCurrentCalendar().getTime();
        intent.putExtra("searchDate", QvTimeUtils.date2String(currentDate, "yyyy-MM-dd"));

        List<ChannelCard> selectedDeviceList = getVideoPlayer().getChannelCardList();
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList) selectedDeviceList);

        intent.putExtra("isPicMode", getP().isPictureMode());

        PlayVariate.Companion.setPlayWindow(getPlayWindow());
        PlayVariate.Companion.setVideoPlayer(getVideoPlayer());
        startActivityForResult(intent, 100);
    }

    private int recordType = 255;
    private boolean isJumpSelectChannel = false;
    private boolean isFourPlayback = false;
    /**
     * Opens the search-parameter picker in single-choice mode for the focused window only, with
     * request code 101.
     */
    private void startSearchParamSelect() {
        isSelectingDev = true;
        ChoiceMode choiceMode = ChoiceMode.SINGLE;
        getP().setDevChoiceMode(choiceMode);
        Intent intent = new Intent(getActivity(), SelectPlaybackSearchParamActivity.class);
        intent.putExtra("choiceMode", choiceMode);

        intent.putExtra("isFromPlayback", true);

        // When the focused window has no channel, the list is sent empty and isVDPType is false.
        List<ChannelCard> selectedDeviceList = new ArrayList<>(1);
        SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (channel != null) {
            selectedDeviceList.add(new ChannelCard(channel));
        }
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList) selectedDeviceList);
        intent.putExtra("isPicMode", getP().isPictureMode());

        // The window's SearchParam must be Serializable for this extra.
        intent.putExtra("searchParam", (Serializable) getVideoPlayer().getSearchParamList().get(getPlayWindow().getCurrentPosition()));
        if (channel == null) {
            intent.putExtra("isVDPType", false);
        }else {
            intent.putExtra("isVDPType", channel.getDevice().isVdpDevice());
        }
        startActivityForResultWithTransition(intent, 101);
    }


    String searchStartTime = "";
    String searchEndTime = "";
}
