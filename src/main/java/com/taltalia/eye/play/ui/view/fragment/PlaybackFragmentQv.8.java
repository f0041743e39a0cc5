package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Remote playback screen. Each window shows a video or a picture sequence, with a time ruler for
 * seeking and layout changes between grid sizes.
 */
@Route(path = "/play/remotePlayBack")
@SuppressLint("UseSparseArrays")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv> implements PlaybackContractQv.View, View.OnClickListener, PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {
    private TimeRulerBar timeScaleShaft;

    private int indexAfterChangeValue; //快进的index跳转状态值
    public HashMap<Integer, Calendar> calendarList = new HashMap<>(); //用于记录各图片的绝对时间

    private boolean isFourPlayback = false;

    public boolean isSyncTime = false; //四宫格播放时，判断是否为同步时间的标识符

    @Override
    public void onStopTrackingTouch(long time) {
        Calendar seekCalendar = Calendar.getInstance();
        seekCalendar.setTimeInMillis(time);
        // In four-window playback one synchronous seek moves all windows, so the per-window checks
        // below are skipped.
        if(isFourPlayback){
            QvDeviceSDK.getInstance().synchronousPlayback(new QvDateTime(seekCalendar),true);
            return;
        }
        int pos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannel(pos);
        if (channel == null) return;

        if (!getP().isPictureMode()) { //标识为单回放模式
            Video video = getVideoPlayer().getVideoArray().get(pos);
            if (video == null) {
                return;
            }
            // Recording is switched off before the jump, so one recording does not span two times.
            if(getCurrentPc() != null && getCurrentPc().isRecording()){
                getP().recordSwitch("");
            }
            List<QvMediaFile> fileList = video.getQvData().getFileList();
            Calendar lastEndCalendar = null;
            // Files are checked in list order. A time before the first start, or in a gap after a
            // file's end, snaps to the next start. A time inside a file is used as is. On the last
            // file, any time not matched earlier snaps to its end. Comparisons are strict, so a
            // time exactly on a start or end of a file that is not last only records that file's
            // end. An empty list does nothing.
            for (int i = 0; i < fileList.size(); i++) {
                QvMediaFile data = fileList.get(i);
                Calendar calendarStart = data.getStartTime().toCalendar();
                Calendar calendarEnd = data.getEndTime().toCalendar();
                if (i == 0 && seekCalendar.before(calendarStart)) { //拖动到起点前的seek至起点（此时会send-seek）
                    timeScaleShaft.setCalendar(calendarStart);
                    getVerticalMenu().setCalendar(calendarStart);
                    playAndSeek(pos, calendarStart, video);
                    return;
                } else if (lastEndCalendar != null && seekCalendar.after(lastEndCalendar) && seekCalendar.before(calendarStart)) { //拖动到两段之间的seek至后一段起点
                    timeScaleShaft.setCalendar(calendarStart);
                    getVerticalMenu().setCalendar(calendarStart);
                    playAndSeek(pos, calendarStart, video);
                    return;
                } else if (seekCalendar.after(calendarStart) && seekCalendar.before(calendarEnd)) { //拖动到某一段内
                    timeScaleShaft.setCalendar(seekCalendar);
                    getVerticalMenu().setCalendar(seekCalendar);
                    playAndSeek(pos, seekCalendar, video);
                    return;
                } else if (i == fileList.size() - 1) {  //拖动到末段终点后
                    LogUtil.i("last seek到最后一点");
                    timeScaleShaft.setCalendar(calendarEnd);
                    getVerticalMenu().setCalendar(calendarEnd);
                    playAndSeek(pos, calendarEnd, video);
                } else { //拖动到某一段后，其它段前的
                    // lastEndCalendar is set only here, so the gap check above always uses the end
                    // of the file just before.
                    lastEndCalendar = calendarEnd;
                }
            }
        } else { //标识为多图模式
            //判断seek至每个文件的起点当中
            if (getPicturePlayer().getPicIsPlaybacking(pos)) {
                //先停止之前的下载任务

                getP().disposeDownloadPicRunnableList(pos);

                //判断拖动到哪个位置
                getPicturePlayer().setIsDraggingTimeShaft(pos, true);//标识为拖动状态
                getPicturePlayer().setPicIsPause(pos, false);
                getPicturePlayer().setIsManualSinglePlay(pos, false);
                //显示操作按钮项为暂停状态
                operationListener.operatePauseOrResume(false);
                mVerticalOperationListener.operatePauseOrResume(false);
                //显示圆圈加载图片样式
                showProgressBar();
                //播放pos位置上的当前的picture
                Picture picture = getPicturePlayer().getPicturesArray().get(pos);
                if (picture == null) {
                    return;
                }
                List<QvMediaFile> fileList = picture.getQvData().getFileList();
                if (fileList == null || fileList.size() <= 0) {
                    return;
                }

                SearchParam mSearchParam = getVideoPlayer().getSearchParamList().get(pos);
                QvMediaFile data1 = fileList.get(0);//当前页的开始QvMediaFile
                QvMediaFile data2 = fileList.get(fileList.size() - 1);//当前页的结束QvMediaFile

                Calendar calendarStart1 = data1.getStartTime().toCalendar();//当前页的开始calendar
                // The page's end is the start time of its last file, not its end time. A drag
                // exactly onto that start matches none of the branches below, so nothing is
                // queued, yet the window stays marked as dragging with the progress bar shown.
                Calendar calendarEnd1 = data2.getStartTime().toCalendar();//当前页的结束calendar

                if (seekCalendar.before(calendarStart1) || seekCalendar.equals(calendarStart1)) { //拖动到当前页的起点前，播放当前页起点
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getP().playbackPicture(pos, channel, mSearchParam, false, 0, false);
                        }
                    }, 1000);
                } else if (seekCalendar.after(calendarStart1) && seekCalendar.before(calendarEnd1)) { //拖动到当前页的某一段内
                    calendarList.clear();

                    for (int i = 0; i < fileList.size(); i++) {
                        QvMediaFile data = fileList.get(i);
                        Calendar calendarStarts = data.getStartTime().toCalendar();
                        calendarList.put(i, calendarStarts);
                    }

                    for (int j = 0; j < calendarList.size() - 1; j++) {
                        // Picks the picture at or after the dragged time: j+1 is chosen when the
                        // time is after picture j and not after picture j+1. With starts 10:00,
                        // 10:05 and 10:10, a drag to 10:03 gives index 1.
                        if (seekCalendar.after(calendarList.get(j)) && (seekCalendar.before(calendarList.get(j + 1)) || seekCalendar.equals(calendarList.get(j + 1)))) {
                            indexAfterChangeValue = j + 1;
                        }
                    }

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // indexAfterChangeValue is a field read when this runnable runs one
                            // second later, so a second drag in between changes the index this
                            // call uses.
                            getP().playbackPicture(pos, channel, mSearchParam, false, indexAfterChangeValue, false);
                        }
                    }, 1000);
                } else if (seekCalendar.after(calendarEnd1)) {  //拖动到当前页的终点后，播放当前页的终点
                    indexAfterChangeValue = fileList.size() - 1;
                    //判断是否为最后一张图片
                    if (getPicturePlayer().getCurrShowPicIndex(pos) + 1 == getPicturePlayer().getPicCount(pos)) {
                        toast(getString(R.string.key_last_picture));
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getP().playbackPicture(pos, channel, mSearchParam, false, indexAfterChangeValue, false);
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override
    public void onWindowNumChange(int oldNum, int newNum, int position, boolean isTurnScreen, final boolean needChangeIp, int videoState) {
        if (newNum != 1) {
            showZoomSizeView("", false);
        }
        // Parsed as isTurnScreen || (mPlayAdapter != null && oldNum != newNum): a screen turn
        // re-runs the layout even when the count is unchanged.
        if (isTurnScreen || mPlayAdapter != null && oldNum != newNum) {
            getPlayWindow().getLastStateDesList().clear();

            // On a rotation with newNum and oldNum both 1, the page is restored from the last
            // saved global position.
            if (newNum == 1) {
                if (oldNum != newNum) {
                    getPlayWindow().setLastGlobalPos(position);
                    getPlayWindow().setLastWindowNum(oldNum);
                    getPlayWindow().setCurrentIndex(0);
                    // seek 所有需要重播的播放器
                    for (int i = 0; i < getVideoPlayer().getVideoArray().size(); i++) {
                        int key = getVideoPlayer().getVideoArray().keyAt(i);
                        Video video = getVideoPlayer().getVideoArray().get(key);
                        if (key == position) continue;
                        if (video == null) continue;
                        video.setNeedSeekToStart(true);
                        video.setNeedSendSeekCmd(true);
                        video.setSeekCalendar(video.getCurrentPlayCalendar());
                    }
                    videoState = 4;
                }
                getPlayWindow().setCurrentPage(getPlayWindow().getLastGlobalPos());
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
            }

            if (oldNum != 1 && newNum != 1 && oldNum != newNum) {
                QvPlayerCore qvplayer = getVideoPlayer().getQvPcMap().get(position);
                if (qvplayer != null && !TextUtils.isEmpty(qvplayer.getCid())) {
                    // Page and index come from the global position, for example position 5 with 4
                    // windows gives page 1, index 1.
                    getPlayWindow().setCurrentIndex(position % newNum);
                    getPlayWindow().setCurrentPage(position / newNum);
                } else {

                    // With no connected player here, an index that no longer fits the new grid
                    // resets the selection to page 0.
                    if (getPlayWindow().getCurrentIndex() >= newNum) {
                        getPlayWindow().setCurrentIndex(0);
                        getPlayWindow().setCurrentPage(0);
                    } else {
                        getPlayWindow().setCurrentIndex(position % newNum);
                        getPlayWindow().setCurrentPage(position / newNum);
                    }
                }
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
            }
            if (oldNum == 1 && newNum != 1) {
                getPlayWindow().setCurrentIndex(getPlayWindow().getLastGlobalPos() % newNum);
                getPlayWindow().setCurrentPage(getPlayWindow().getLastGlobalPos() / newNum);
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
                // -1 marks the saved single-window position as used.
                getPlayWindow().setLastGlobalPos(-1);
            }

            LogUtil.i("onnumChanged mCurrentPos=" + getPlayWindow().getCurrentIndex()
                    + ";currentPage=" + getPlayWindow().getCurrentPage() + "position=" + position);

            updatePlayAdapterParam(needChangeIp, videoState);
        }

        if (mPagedGrid == null) {
            return;
        }

        // In play mode 2, only the 4- and 1-window layouts redraw the grid.
        if (getPlayWindow().getPlayMode() == 2) {
            if (newNum == 4) {
                mPagedGrid.notifyDataSetChanged(true);
            } else if (newNum == 1) {
                mPagedGrid.notifyDataSetChanged(true);
            }

        } else if (getPlayWindow().getPlayMode() == 0) {
            mPagedGrid.notifyDataSetChanged(true);
            int firstVisible = position;
            RelativeLayout relativeLayout = (RelativeLayout) mPagedGrid.getChildAtPos(firstVisible);

            ImageView mImageView = getPlayWindow().getIvPlayView(firstVisible);
            if (mImageView != null) {
                mZoomAttacher = new PhotoViewAttacher(mImageView);
                mZoomAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                    @Override
                    public void onScaleChanged(float scaleFactor) {
                        if (scaleFactor > 0) {

                            // The scale is rounded to one decimal before comparing. 1.04 shows
                            // nothing, while 1.05 rounds to 11/10 and shows "1.1X".
                            if ((float) Math.round(scaleFactor * 10) / 10 > 1) {
                                showZoomSizeView((float) Math.round(scaleFactor * 10) / 10 + "X", true);
                            } else {
                                showZoomSizeView("", false);
                            }
                        } else {
                            showZoomSizeView("", false);
                        }
                    }
                });
                mZoomAttacher.setPlaybackFragmentQv(this);
            }

        }
    }

    /**
     * 暂停或恢复当前播放
     */
    public void pauseOrResumePlay(boolean isManual) {
        int pos = getPlayWindow().getCurrentPosition();
        int currPicIndex = getPicturePlayer().getCurrShowPicIndex(pos);

        if (!getP().isPictureMode()) { //标识为单回放模式
            QvPlayerCore playerCore = getCurrentPc();
            if (playerCore == null) return;
            // Pause and resume act only in player states 4 and 6. Other states leave the buttons
            // unchanged.
            if (playerCore.getPlayerState() == 4 || playerCore.getPlayerState() == 6) {
                if (!playerCore.isPausing()) {
                    playerCore.pausePlaybackVideo();
                    // Pausing also ends any running recording.
                    if(playerCore.isRecording()){
                        getP().recordSwitch("");
                    }
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);
                } else {
                    playerCore.resumePlaybackVideo();
                    operationListener.operatePauseOrResume(false);
                    mVerticalOperationListener.operatePauseOrResume(false);
                }
            }
        } else { //标识为多图模式
            if (getPicturePlayer().getPicIsPlaybacking(pos)) {
                if (!getPicturePlayer().getPicIsPause(pos)) { //暂停
                    getPicturePlayer().setPicIsPause(pos, true);
                    //停止之前的下载任务
                    getP().disposeDownloadPicRunnableList(pos);
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);
                    showPlaySwitchViewPic(true);
                    showPlayWindowStateBar(pos, R.string.taltalia_key_pause, 6);
                } else { //恢复
                    // Resume is refused on the last picture, so a finished sequence is not
                    // restarted.
                    if (currPicIndex == getPicturePlayer().getPicCount(pos) - 1) { //已经是最后一张了
                        toast(getString(R.string.key_last_picture));
                        return;
                    }
                    getPicturePlayer().setPicIsPause(pos, false);
                    getPicturePlayer().setIsManualSinglePlay(pos, false);

                    //停止之前的下载任务
                    getP().disposeDownloadPicRunnableList(pos);

                    operationListener.operatePauseOrResume(false);
                    mVerticalOperationListener.operatePauseOrResume(false);
                    showPlayWindowProgressBarView(pos, true);
                    showPlaySwitchViewPic(false);
                    // Resume restarts from the picture currently shown, after dropping old
                    // downloads.
                    getP().playbackPicture(pos, getVideoPlayer().getChannelMap().get(pos), getVideoPlayer().getSearchParamList().get(pos), false, getPicturePlayer().getCurrShowPicIndex(pos), false);
                }

            }
        }
    }

    /**
     * 播放并跳转到对应的时间seek
     */
    public void playAndSeek(int pos, Calendar seekCalendar, Video video) {
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(pos);
        // Requires a player that has a cid. Without one the seek is dropped.
        if (qvPlayerCore == null || TextUtils.isEmpty(qvPlayerCore.getCid())) return;

        // A paused player is resumed first, so the seek applies to a running stream.
        if (qvPlayerCore.isPausing()) {
            qvPlayerCore.resumePlaybackVideo();
            operationListener.operatePauseOrResume(false);
            mVerticalOperationListener.operatePauseOrResume(false);
        }
        if (QvPlayerCoreApi.isPlaying(qvPlayerCore)) {
            // While playing, the seek is not sent here. It is stored on the Video with the flags
            // set for later.
            video.setSeekCalendar(seekCalendar);
            video.setNeedSeekToStart(true);
            video.setNeedSendSeekCmd(true);
        } else if (QvPlayerCoreApi.isStop(qvPlayerCore)) {
            // A stopped player is reconnected, and the seek is applied 50 ms later. A player
            // neither playing nor stopped gets only the resume above.
            getP().reConnectThread(pos, mHandler, qvPlayerCore, getVideoPlayer().getChannelMap().get(pos));
            mHandler.postDelayed(() -> _lambda$playAndSeek$19(video, seekCalendar), 50);

        }
    }

    /**
     * 播放下一张图片
     */
    public void playNextPic() {
        int pos = getPlayWindow().getCurrentPosition();
        int currPicIndex = getPicturePlayer().getCurrShowPicIndex(pos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(pos);
        // Manual single-step mode is set even when no picture playback is running.
        getPicturePlayer().setIsManualSinglePlay(pos, true);
        if (getPicturePlayer().getPicIsPlaybacking(pos)) {
            if (!getPicturePlayer().getPicIsPause(pos)) {
                //先暂停
                pauseOrResumePlay(true);
                if (currPicIndex < getPicturePlayer().getPicCount(pos) - 1) {
                    getPicturePlayer().setCurrShowPicIndex(pos, ++currPicIndex);
                    getPicture(channel, pos, currPicIndex, true);
                } else { //已经是最后一张了
                    toast(getString(R.string.key_last_picture));
                }
            } else {
                if (currPicIndex < getPicturePlayer().getPicCount(pos) - 1) {
                    getPicturePlayer().setCurrShowPicIndex(pos, ++currPicIndex);
                    getPicture(channel, pos, currPicIndex, true);
                } else { //已经是最后一张了
                    toast(getString(R.string.key_last_picture));
                }
            }
        }

    }

    /**
     * 播放上一张图片
     */
    public void playPrevPic() {
        int pos = getPlayWindow().getCurrentPosition();
        int currPicIndex = getPicturePlayer().getCurrShowPicIndex(pos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(pos);
        getPicturePlayer().setIsManualSinglePlay(pos, true);
        if (getPicturePlayer().getPicIsPlaybacking(pos)) {
            if (!getPicturePlayer().getPicIsPause(pos)) {
                //先暂停
                pauseOrResumePlay(true);
                if (currPicIndex > 0) {
                    // Stepping back clears this window's end-of-pictures mark.
                    getP().isPlayEndPic.put(pos, false);
                    getPicturePlayer().setCurrShowPicIndex(pos, --currPicIndex);
                    getPicture(channel, pos, currPicIndex, true);
                } else { //已经是第一张了
                    toast("It's already the first picture");
                }
            } else {
                if (currPicIndex > 0) {
                    getP().isPlayEndPic.put(pos, false);
                    getPicturePlayer().setCurrShowPicIndex(pos, --currPicIndex);
                    getPicture(channel, pos, currPicIndex, true);
                } else { //已经是第一张了
                    toast("It's already the first picture");
                }
            }

            // The refresh button is hidden after any step back, including the refused step at the
            // first picture.
            showPlayWindowRefreshBtnView(pos, false);
        }
    }


    /**
     * 播放未切换窗口模式
     */
    @Override
    public synchronized void playWithNoWindowChange(int pos) {
        // The player list is prepared before start, and the window is marked complete before
        // playback begins.
        preparePcList(pos);
        getPlayWindow().isCompleted = true;
        startPlay(pos);

        // Four-window playback marks that its times must be synchronized.
        if(isFourPlayback){
            isSyncTime = true;
        }
    }

    /**
     * 回放跳转预览切换
     */
    public void playbackJumpPreviewSwitch() {
        if (getActivity() == null) {
            LogUtil.e("parent activity is null!");
            return;
        }

        if (mainService == null) {
            LogUtil.e("main service is null");
            return;
        }

        // Coming from preview, this returns there and re-enables the drawer swipe. Otherwise it
        // opens preview with only the current channel.
        if (AppVariate.isPreviewJumpPlayback) {
            AppVariate.isPreviewJumpPlayback = false;
            mainService.switchFunction(AppVariate.fragmentTagPreview);
            mainService.setDrawerGestureSwipeEnable(true);
        } else {
            int pos = getPlayWindow().getCurrentPosition();
            SubChannel channel = getVideoPlayer().getChannel(pos);
            if (channel == null) {
                return;
            }
            AppVariate.isPlaybackJumpPreview = true;
            ArrayList<ChannelCard> cards = new ArrayList<>(1);
            cards.add(new ChannelCard(channel));
            mainService.switchPreviewFragment(cards);
        }
    }

    /**
     * 回放跳转预览，并切换到所选择的设备对应的通道
     */
    public void playbackJumpPreviewSwitchChannel() {
        // When playback was opened from preview, this only returns to it, with no channel switch.
        if (AppVariate.isPreviewJumpPlayback) {
            playbackJumpPreviewSwitch();
            return;
        }

        if (getActivity() == null) {
            LogUtil.e("parent activity is null!");
            return;
        }

        if (mainService == null) {
            LogUtil.e("main service is null");
            return;
        }

        // The time ruler mode is saved globally before leaving, so it can be restored on return.
        Constants.CURRENT_TIME_RULER = timeScaleShaft.getCurrentMode();

        int pos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannel(pos);
        if (channel == null) {
            return;
        }
        // Flags mark the jump as coming from playback and ask preview for one window showing this
        // channel.
        AppVariate.isPlaybackJumpPreview = true;
        AppVariate.isPreviewJumpPlayback = false;
        AppVariate.isPlaybackJumpPreviewShowOneWindow = true;
        ArrayList<ChannelCard> cards = new ArrayList<>(1);
        cards.add(new ChannelCard(channel));
        mainService.switchPreviewFragment(cards);
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }
}
