/*
 * Extends the play-window contract with playback. Its Model adds speed tables, record-day search,
 * video and picture file-list searches, speed control and picture download, and also takes on
 * QvDeviceInfoCheckContract.Model. Presenter and View extend their PlayWindowBaseContractQv
 * counterparts, so a playback screen implements both the window-grid calls and the playback ones.
 * The presenter side works on window positions, SearchParam, SpeedCtrl and time-shaft items, and
 * the view side shows time shafts, speed pop-ups, a scheme calendar and per-window pictures. Model
 * and Presenter both declare getPicturePlayer.
 */
package com.taltalia.eye.play.ui.contract;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.haibin.calendarview.b_2;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface PlaybackContractQv {
    interface Model extends PlayWindowBaseContractQv.Model, QvDeviceInfoCheckContract.Model {
        SpeedCtrl[] getForwardSpeedCtrlArr();

        /**
         * Only the rewind table needs a Context; the forward table and its NoSkip variant are
         * separate methods that take no arguments.
         */
        SpeedCtrl[] getRewindSpeedCtrlArr(Context context);

        SpeedCtrl[] getForwardSpeedCtrlNoSkipArr();

        /**
         * The listener type is written in full because LoadListener already names
         * com.taltalia.eye.publico.listener.LoadListener, which downloadPicture uses. The two are
         * different types.
         */
        void searchRecordFileDays(SearchFileDaysParam searchFileDaysParam, com.taltalia.publico.common.LoadListener<String> loadListener);

        /**
         * Both searches return an Observable of QvResult wrapping QvSearchMedia, so video and
         * picture results share one result type and differ only in the Video or Picture query
         * passed in.
         */
        Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel subChannel, Video video);

        Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel subChannel, Picture picture);

        /**
         * Returns an Observable<Integer>, the same reply type as switchAudio in the base Model,
         * and takes the core to act on as its first argument.
         */
        Observable<Integer> ctrlPlaybackSpeed(QvPlayerCore qvPlayerCore, int ctrlType, int speed);

        /**
         * Unlike the searches, this reports through a LoadListener callback instead of an
         * Observable. The screenIndex it takes is the same index that
         * Presenter.disposeDownloadPicRunnableList accepts, and
         * Presenter.disposeAllDownloadPicRunnables takes no index.
         */
        void downloadPicture(int screenIndex, SubChannel subChannel, QvMediaFile searchMedia,
                             int playbackMode, boolean cycle, long interval, LoadListener loadListener);

        PicturePlayer getPicturePlayer();
    }

    interface Presenter extends PlayWindowBaseContractQv.Presenter{
        void updateDeviceInfo(MessageDeviceChangeEvent messageDeviceChangeEvent);

        void setPlayParams(int globalPos, QvPlayerCore qvPlayerCore, SubChannel subChannel);

        void play(QvPlayerCore qvPlayerCore, int window);

        void changeTimeRulerMode();

        boolean isPictureMode();

        void setIsPictureMode(boolean isPictureMode);

        void pauseOrResumePlay(int clickWindow);

        /**
         * Unlike the Model method of the same name, this takes the window position and no listener.
         */
        void searchRecordFileDays(SearchFileDaysParam searchParam, int globalPos);

        void refreshSearchParam(int position, boolean isDeleteWindow);

        /**
         * The Presenter form takes a window position and a SearchParam, while the Model's
         * searchVideoFileList takes a Video and returns an Observable, so the presenter must build
         * the query it passes down.
         */
        void searchVideoFileList(int globalPos, SubChannel subChannel, SearchParam param, boolean isAlarmJump);

        void playbackPicture(int globalPos, SubChannel subChannel, SearchParam param, boolean isRequestDays, int position, boolean isPictureShowFragment);

        void disposeDownloadPicRunnableList(int screenIndex);

        void playbackStep(int globalPos);

        /**
         * The menu switches take no arguments, while rewindSpeedCtrl and forwardSpeedCtrl take the
         * chosen SpeedCtrl; the View's pop-up methods receive SpeedCtrl arrays of the same type
         * the Model's speed tables return.
         */
        void rewindSpeedMenuSwitch();

        void forwardSpeedMenuSwitch();

        void rewindSpeedCtrl(SpeedCtrl speedCtrl);

        void forwardSpeedCtrl(SpeedCtrl speedCtrl);

        void windowNumChangeSwitch();

        void videoDownload(int window, TimeShaftRegionItem timeShaftRegionItem);

        void allPlaySwitch();

        /**
         * The sibling reConnectThread takes the same position, core and channel plus a Handler,
         * and this start method takes no Handler.
         */
        void startReConnectThread(int position , QvPlayerCore qvPlayerCore , SubChannel subChannel);

        void shareCancel(String did);

        void reConnectThread(int position , Handler handler , QvPlayerCore qvPlayerCore , SubChannel subChannel);

        /**
         * allStopSwitch and stopAll have identical parameter lists, a refresh flag followed by the
         * current-stop flag.
         */
        void allStopSwitch(boolean isNeedRefreshItem, boolean currentStop);

        void seek(QvPlayerCore qvPlayerCore,Video video,Calendar calendar);

        void startPlay();

        void updatePlaybackPicture(int screenIndex, int itemPosition, String fileName, Calendar calendar);

        void disposeAllDownloadPicRunnables();

        PlaybackMenuEnable getBottomMenuEnableState();

        /**
         * Three step methods share the globalPos parameter: playbackStep, playbackStepI and
         * playbackStepIBack.
         */
        void playbackStepIBack(int globalPos);

        void playbackStepI(int globalPos);

        void swapWindow(int from , int to);

        void deleteWindow(int position);

        void stopAll(boolean isNeedRefreshItem, boolean currentStop);

        void preparePcList(int clickWindow);

        /**
         * Declared here as well as on the Model, with the same PicturePlayer return type.
         */
        PicturePlayer getPicturePlayer();
    }

    interface View extends PlayWindowBaseContractQv.View {
        void changeTimeRulerMode(String currentMode);

        String getCurrentMode();

        void requestThreeTimeData(int pcGlobalPos);

        void changeWindowNum(int windowNum);

        void IsSynchronousPlayback();

        void clearTimeLineMarker();

        void jumpToSelectChannelView(ChoiceMode currentChoiceMode);

        void jumpToSelectSearchParamView();

        /**
         * Three showTimeShaftView overloads exist: this one with search time and alarm flag, the
         * next with a choice-mode int, and a third that adds a leading window index.
         */
        void showTimeShaftView(List<TimeShaftRegionItem> timeShaftRegionItemList, Calendar searchTime,boolean isEnableAlarm);

        void showTimeShaftView(List<TimeShaftRegionItem> timeShaftRegionItemList, int choiceMode);

        /**
         * Overloaded with updateTimeShaftCurrTime(Calendar) further down, so the current time can
         * be passed as text or as a Calendar.
         */
        void updateTimeShaftCurrTime(String timeLineCurrTime);

        void cleanTimeShaftCurrTime(String timeLineStartTime);

        void exitSynchronousPlayback();

        boolean getIsFourPlayback();

        void showSearchParamView(SearchParam searchParam);

        void showSchemeCalendarView(Map<String, b_2> schemeTimeMap);

        void showPlayWindowProgressBar(int clickWindow);

        void showPlayWindowRefresh(int clickWindow);

        void showPlayWindowSuccessView(int clickWindow);

        void showPlayWindowPicture(int window, int frequency, String downloadPicturePath);

        void showZoomSizeView(String zoomSize, boolean hasZoomed);

        void showStream(boolean streamChangeAble, int streamType);

        void showTimeShaftView(int window, List<TimeShaftRegionItem> mTimeShaftItemList, Calendar searchTime,boolean isEnableAlarm);

        void showIsPlayBacking(boolean isPlayBacking);

        void showAllStopSwitchView(boolean isShowStopWindow);

        void showZoomSwitchView(int clickWindow,boolean isShowZoom);

        void showPlaySwitchView(boolean isShowPlayButton);

        void showSpeedCtrlSwitchView(SpeedCtrl currentSpeedCtrl);

        /**
         * Each pop-up method has an H-suffixed twin with the same parameters,
         * showForwardSpeedSelectHPopView and showRewindSpeedSelectHPopView.
         */
        void showForwardSpeedSelectPopView(SpeedCtrl[] speedCtrlForwardArr, SpeedCtrl currentSpeedCtrl);

        void showRewindSpeedSelectPopView(SpeedCtrl[] speedCtrlRewindArr, SpeedCtrl currentSpeedCtrl);

        void hideForwardSpeedSelectPopView();

        void hideRewindSpeedSelectPopView();

        void showSetForwardSpeedSucceedView(SpeedCtrl speedCtrl);

        void showSetRewindSpeedSucceedView(SpeedCtrl speedCtrl);

        void showRewindSpeedSelectHPopView(SpeedCtrl[] speedCtrlRewindArr, SpeedCtrl currentSpeedCtrl);

        void showForwardSpeedSelectHPopView(SpeedCtrl[] speedCtrlForwardArr, SpeedCtrl currentSpeedCtrl);

        void timeScaleMark();

        void updateTimeShaftCurrTime(Calendar time);

        void timeValueChangeEnd(Calendar scrollCurrTimeTamp);

        void timeLineMarker(int year, int month, int currentItem);

        ImageView setPlayViewLayout(int playBackNum);

        void showBottomMenuEnableState(PlaybackMenuEnable bottomMenuEnableState);

        void showStopDownLoadingDialog(int clickWindow , QvPlayerCore qvPlayerCore , SubChannel subChannel);

        void playWithNoWindowChange(int statusWindow);

        ImageView createPlayWindowIvPlayView(boolean useUpdatePlayBg);

        /**
         * Overloaded by the no-argument showPlayBackFrameSwitch at the end of the interface.
         */
        void showPlayBackFrameSwitch(boolean isPause);

        void showPlaySwitchViewPic(boolean isButtonVisibility);

        void showPlayBackFrameSwitch();

    }
}
