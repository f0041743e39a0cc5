/*
 * Splits the playback screen into three roles. Every View method returns nothing, so the View
 * offers nothing the presenter can read back through this contract. The Presenter is what the view
 * calls, and its setDevice takes the channel with both player views. The Model owns the player:
 * its setDevice takes the player views and four QvPlayerCore listeners through which player events
 * return. File, record and bind queries answer through LoadListener or SimpleLoadListener, while
 * player state is read directly with isPlay, isPause, isRecord, isTrack and getPlayStatus.
 */
package com.taltalia.qvfun.playback.contract;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.cloud.player.QvCloudPlayerView;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * MVP contract of the playback screen of one channel: the record list of a day (from the device
 * or from cloud storage), playing, seeking and speed, snapshot and recording, and downloading or
 * deleting record files.
 */
public interface PlaybackContract {

    interface View extends IView {
        void showNoPermission();

        void resetData();

        void setActivityTitle(String title);

        void showFishEye(EapilSingleFishPlayerType playerType, int fixType);

        void hideFishEye();

        void showPlayState(boolean playing);

        void showPlayStatus(int status);

        void showPlaySpeed(int speed);

        void showTrackState(boolean isOpen);

        void showRecordState(boolean isRecording);

        void showSnapShotView(int result);

        void showTimeInfo(long beginTime, long endTime, long currentTime);

        void showProgress(long timestamp, int progress);

        void setCurrentPlayingPosition(int position, boolean changeTimeShaftIndex);

        void setCurrentPlayFile(long timestamp);

        void showWindowMode(int mode);

        void showBatterInfo(boolean show);

        void showCurrentDate(String date);

        void showRecordEditAble(boolean editable);

        void showQuerying();

        void showRecordList();

        void showNoRecordFileList(boolean storageIsFull, int key);

        void showGetFileDetailSuccess(List<QvMediaFile> mediaFileList);

        void showDownloadStart();

        void showDownloadProgress(int progress);

        void showDownloadResult(boolean isSuccess);

        void showDownloadFileExist();

        void showImage(QvMediaFile file, File imageFile);

        void showFileDeleteSuccess(List<QvMediaFile> fileList);

        void showSourceModeSwitchAble(boolean sourceModeSwitchAble);

        /**
         * @param mode where the records come from (device or cloud storage)
         */
        void showSourceMode(int mode);

        void showLoading();

        void showFullScreenLoading();

        void hideLoading();

        void showMode(boolean isVideoMode);

        void showRecordDownStatus(boolean isDownloaded);

        void showPlayInfo(int showStatus);

        void showOsdInfo(QvDeviceOsdInfo info);

        void showOsdTime(long timeInMillis);
    }

    /**
     * Called by the view; most methods here are commands with no return value.
     */
    interface Presenter extends IPresenter {
        void setDirectPlaybackMode(boolean directPlaybackMode);

        void onBatterInfoChange(String cid);

        /**
         * Two overloads: this one takes no search result, and the other adds a QvSearchMedia,
         * which the Model can accept through setQvSearchMedia.
         */
        void setDevice(Channel channel, MyGLSurfaceView playView, QvCloudPlayerView cloudPlayView);

        void setDevice(Channel channel, MyGLSurfaceView playView, QvCloudPlayerView cloudPlayView, QvSearchMedia qvSearchMedia);

        void setWindowMode(int windowMode);

        void setFishEyesPlayerType(EapilSingleFishPlayerType type);

        void setFishEyeFixType(int fixType);

        /**
         * Of the Presenter methods declared here, only getWindowMode, isPlaying and
         * getItemMediaType return a value.
         */
        int getWindowMode();

        void setWindowScale(String scale);

        void playSwitch(boolean on);

        void playSwitch();

        void playAllSwitch(boolean on);

        boolean isPlaying();

        void playPause();

        void playResume();

        void selectFile(int position, boolean setCurrent);

        void reStart();

        void seekTime(long time);

        void seekTimeProgress(int progress);

        void setRecordDate(Date date);

        void setRecordFileType(int type, boolean shouldCompareType);

        void setRecordFileType(int type, boolean shouldCompareType, boolean force);

        void getRecord(boolean isNeedSetCurrentFile);

        void getRecordByDate(Date date);

        void setCurrentFileList(List<QvMediaFile> list);

        String[] getItemMediaType();

        void setSourceMode(int mode);

        void setDeviceBind();

        void downFile(QvMediaFile qvMediaFile);

        void deleteFile(List<QvMediaFile> delList);

        void cancelDownload();

        void getFileDetail(List<QvMediaFile> list);

        void recordSwitch();

        void trackSwitch();

        void snapshot();

        void updateDeviceInfo(boolean success);
    }

    /**
     * Besides setDevice, the Model has player commands such as startPlay, pause, resume, seekTime,
     * stopPlay and release, direct state reads, and file and record operations that answer through
     * listeners.
     */
    interface Model extends IModel {
        /**
         * The listeners given here are the player's way back to the caller, with separate ones for
         * play status, device info changes and port resets, plus the DeviceCallBackImp.
         */
        void setDevice(Channel channel, MyGLSurfaceView videoView, QvCloudPlayerView cloudPlayerView,
                       QvPlayerCore.PlayStatusListener playStatusListener,
                       QvPlayerCore.DeviceInfoChangeListener deviceInfoChangeListener,
                       QvPlayerCore.DevicePortResetListener devicePortResetListener,
                       QvPlayerCore.DeviceCallBackImp deviceCallBackImp);

        void clearPlayWindow();

        /**
         * deleteFile and getCloudDetailRecord answer with an int code through SimpleLoadListener;
         * getPictureFile, getRecordFileUrl and getRecordList deliver a typed value through
         * LoadListener.
         */
        void deleteFile(List<QvMediaFile> delList, SimpleLoadListener resultListener);

        void getCloudDetailRecord(List<QvMediaFile> fileList, SimpleLoadListener resultListener);

        QvDateTime getCurrentPlayTime();

        void getDeviceCSBindStatus(LoadListener<Boolean> resultListener);

        int getFishEyeFixType();

        EapilSingleFishPlayerType getFishEyesPlayerType();

        void getPictureFile(QvMediaFile mediaFile, LoadListener<File> resultListener);

        int getPlayStatus();

        void getRecordFileUrl(QvMediaFile mediaFile, LoadListener<String> resultListener);

        void getRecordList(QvSearchParam param, LoadListener<QvSearchMedia> resultListener);

        boolean isDirectConnect();

        boolean isPause();

        boolean isPlay();

        boolean isRecord();

        boolean isTrack();

        void pause();

        /**
         * recordSwitch and snapshot both take the current QvDeviceOsdInfo, the same type the View
         * shows in showOsdInfo.
         */
        void recordSwitch(boolean enable, QvDeviceOsdInfo osdInfo);

        void release();

        void resume();

        /**
         * Returns an int at once instead of answering through a listener.
         */
        int saveRemotePicture(File file);

        void seekTime(long time);

        void setFishEyeFixType(int fixType);

        void setFishEyesPlayerType(EapilSingleFishPlayerType type);

        void setQvSearchMedia(QvSearchMedia searchMedia);

        void setSourceMode(int mode);

        /**
         * Takes the Channel as well as the mode, unlike the Presenter's setWindowMode, which takes
         * only the mode.
         */
        void setWindowMode(Channel channel, int mode);

        void snapshot(QvDeviceOsdInfo osdInfo);

        /**
         * Returns an int result at once rather than through a listener, like saveRemotePicture.
         */
        int startPlay(long seekTime);

        void stopPlay();

        void trackSwitch(boolean enable);
    }
}
