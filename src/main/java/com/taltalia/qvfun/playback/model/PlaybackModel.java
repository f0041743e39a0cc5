/*
 * Backs the playback screen with two players, a device player core and a cloud player core. Each
 * play, seek, record, snapshot, listen and fish-eye call goes to whichever one core currently
 * points at. setDevice must run first: it stores the channel, puts the device cid in uid and
 * builds both cores. It then sets core from sourceMode, where 1 selects the cloud core and any
 * other value the device core. Record search, file URLs, cloud bind status and deletion go
 * straight to the cloud storage or device SDK, keyed by uid, and pictures are fetched into a local
 * cache from which they can be copied into the album.
 */
package com.taltalia.qvfun.playback.model;

import android.text.TextUtils;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.cloud.openapi.QvCloudStorageSDK;
import com.taltalia.cloud.player.QvCloudPlayerCore;
import com.taltalia.cloud.player.QvCloudPlayerView;
import com.taltalia.core.QvBasePlayCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.FishEyeConfigInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvfun.playback.contract.PlaybackContract;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvnet.device.QvFileCore;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.io.File;
import java.util.Date;
import java.util.List;

public class PlaybackModel extends BaseModel
        implements PlaybackContract.Model
{
    /**
     * Holds the active player, either cloudPlayerCore or playerCore. It is null until setDevice
     * runs, so every method that calls it needs setDevice first.
     */
    private QvBasePlayCore core;
    private QvPlayerCore playerCore;
    private QvCloudPlayerCore cloudPlayerCore;
    /**
     * A value of 1 means cloud playback. Every other value, including the initial 0, means device
     * playback.
     */
    private int sourceMode;
    private int result;
    private Channel channel;
    private FishEyeConfigInfo fishEyeConfigInfo;
    /**
     * Holds the device cid, used as the key for the cloud storage and device SDK requests.
     */
    private String uid;
    QvDeviceOsdInfo deviceOsdInfo = null;
    /**
     * Local play flag that lets startPlay and stopPlay act once per transition. It is volatile so
     * that a change is seen by other threads that call isPlay().
     */
    private volatile boolean isPlaying = false;
    private long seekTime = -1;

    private boolean isCloudMode() {
        return sourceMode == 1;
    }

    @Override
    public void clearPlayWindow() {
        core.clearScreen();
    }

    @Override
    public void deleteFile(List<QvMediaFile> delList, SimpleLoadListener resultListener) {
        QvCloudStorageSDK.getInstance().deleteFileRes(delList, resultListener);
    }

    @Override
    public void getCloudDetailRecord(List<QvMediaFile> fileList, SimpleLoadListener resultListener) {
        QvCloudStorageSDK.getInstance().getFileRes(uid, fileList, resultListener);
    }

    @Override
    public QvDateTime getCurrentPlayTime() {
        return core.getCurrentPlayTime();
    }

    @Override
    public void getDeviceCSBindStatus(LoadListener<Boolean> resultListener) {
        QvCloudStorageSDK.getInstance().getDeviceBindStatus(uid, resultListener);
    }

    @Override
    public int getFishEyeFixType() {
        return core.getFishEyesFixType();
    }

    @Override
    public EapilSingleFishPlayerType getFishEyesPlayerType() {
        return core.getFishEyesPlayerType();
    }

    @Override
    public void getPictureFile(QvMediaFile mediaFile, LoadListener<File> resultListener) {
        // The name is the date from GetRemoteFileDate, plus "_" and the describe text when that
        // text is not empty, plus ".jpg". With describe "a" it is "<date>_a.jpg", and with an
        // empty describe it is "<date>.jpg".
        String fileName = (TextUtils.isEmpty(mediaFile.getDescribe()) ? DeviceHelper.GetRemoteFileDate(mediaFile.getFileName()) : DeviceHelper.GetRemoteFileDate(mediaFile.getFileName()) + "_" + mediaFile.getDescribe()) + ".jpg";
        LogUtil.i( "file name = " + fileName);
        // The name is set on the media file before the download starts, and the download result is
        // then looked for at filePath, which is built from the same name.
        mediaFile.setSaveFileName(fileName);
        String filePath = AppVariate.recordCachePath + fileName;
        File checkFile = new File(filePath);
        // A cached picture is only reused when it is not empty
        if (checkFile.exists()) {
            LogUtil.i("file size : " + checkFile.length());
            // A file of 1 byte counts as empty just like a file of 0 bytes, so either one is
            // downloaded again.
            if (checkFile.length() > 1) {
                LogUtil.i( "file exist");
                resultListener.onResult(new QvResult<>(checkFile));
                return;
            }
        }
        QvFileCore fileCore = new QvFileCore(uid, mediaFile, AppVariate.recordCachePath);
        fileCore.startDownload(ret -> {
            // A ret of 0 alone is not enough. The file must also exist and be longer than one
            // byte, or the listener gets -1.
            if (ret == 0) {
                File file =  new File(filePath);
                if (!file.exists() || file.length() <= 1) {
                    resultListener.onResult(new QvResult<>(- 1));
                } else {
                    resultListener.onResult(new QvResult<>(file));
                }
            } else {
                File file = new File(filePath);
                if (file.exists()) {
                    // A failed download removes any partial file, so a later cache check cannot
                    // hand back a broken picture.
                    boolean deleted = file.delete();
                    LogUtil.i("delete file ret = " + deleted);
                }
                resultListener.onResult(new QvResult<>(- 1));
            }
        });
    }

    @Override
    public int getPlayStatus() {
        return core.getPlayerState();
    }

    @Override
    public void getRecordFileUrl(QvMediaFile mediaFile, LoadListener<String> resultListener) {
        QvDeviceSDK.getInstance().getRecordFileUrl(uid, mediaFile, resultListener);
    }

    @Override
    public void getRecordList(QvSearchParam param, LoadListener<QvSearchMedia> resultListener) {
        LogUtil.i("getRecordList: " + param.toString());
        // Cloud mode queries cloud storage through getLineRes, and device mode asks the device
        // SDK. Both are keyed by uid and report through the same listener.
        if (isCloudMode())
            QvCloudStorageSDK.getInstance().getLineRes(uid, param, resultListener);
        else {
            QvDeviceSDK.getInstance().getRecord(uid, param, resultListener);
        }
    }

    @Override
    public boolean isDirectConnect() {
        // Only the device core has a connection type, so the cloud core always reports false.
        if (core instanceof QvPlayerCore) {
            QvPlayerCore playerCore = (QvPlayerCore) core;
            return playerCore.isDirectConnectType();
        }
        return false;
    }

    @Override
    public boolean isPause() {
        return core.isPausing();
    }

    private boolean isNowPlaying() {
        return getPlayStatus() == 4;
    }

    @Override
    public boolean isPlay() {
        // Also asks the core, so a core that stopped by itself reads as not playing even while the
        // flag is still true.
        return isPlaying && !core.isStop();
    }

    @Override
    public boolean isRecord() {
        return core.isRecording();
    }

    @Override
    public boolean isTrack() {
        return core.isListening();
    }

    @Override
    public void onDestroy() {
        // Stops through the active core first, then releases and destroys both cores. Each core is
        // null-checked because setDevice may never have run.
        stopPlay();
        if (playerCore != null) {
            playerCore.release();
            playerCore.destroy();
        }
        if (cloudPlayerCore != null) {
            cloudPlayerCore.release();
            cloudPlayerCore.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void pause() {
        core.pausePlaybackVideo();
    }

    @Override
    public void recordSwitch(boolean enable, QvDeviceOsdInfo osdInfo) {
        if (enable) {
            String fileName = QvPlayerCoreApi.getVideoFileName(channel.getCid(), false);
            // The video is written to the album path under a name built from the channel cid.
            core.startRecordVideo(AppVariate.getAlbumPath(), fileName);
        } else {
            core.stopRecordVideo();
        }
    }

    @Override
    public void release() {
        core.release();
    }

    @Override
    public void resume() {
        core.resumePlaybackVideo();
    }

    @Override
    public int saveRemotePicture(File file) {
        // The cached name starts with the picture's time in ms (see getPictureFile()). The album
        // copy is named "<cid>_<yyyyMMddHHmmssSSS>.jpg" from that time, as the file manager lists
        // it, so the same picture saved again is found.
        long time = Long.parseLong(file.getName().split("[_.]")[0]);
        File destFile = new File(AppVariate.getAlbumPath()
                + channel.getCid() + "_" + QvTimeUtils.date2String(new Date(time), "yyyyMMddHHmmssSSS") + ".jpg");
        // Returns 1 when the album already holds this picture, 0 after a successful copy, and -1
        // when the copy fails.
        if (destFile.exists()) {
            return 1;
        } else {
            boolean ret = QvFileUtils.copyFile(file.getAbsolutePath(), destFile.getAbsolutePath());
            return ret ? 0 : -1;
        }
    }

    @Override
    public void seekTime(long time) {
        LogUtil.i(  "seekTime: " + time);
        core.seekPlayTime(new QvDateTime(time));
        // Only cloud playback is resumed after a seek. Device playback is left in whatever state
        // the seek puts it.
        if (isCloudMode()) {
            core.resumePlaybackVideo();
        }
        seekTime = time;
    }

    @Override
    public void setDevice(
            Channel channel,
            MyGLSurfaceView videoView,
            QvCloudPlayerView cloudPlayerView,
            QvPlayerCore.PlayStatusListener playStatusListener,
            QvPlayerCore.DeviceInfoChangeListener deviceInfoChangeListener,
            QvPlayerCore.DevicePortResetListener devicePortResetListener,
            QvPlayerCore.DeviceCallBackImp deviceCallBackImp
    ) {
        this.channel = channel;
        uid = channel.getDevice().getCid();
        playerCore = QvOpenSDK.getInstance().createPlayCore(channel.getDevice().getCid());
        // Sets up the device core with play mode 1. Its view mode is 1 for fish-eye devices and 0
        // otherwise, and its window shown mode is 1 when the channel keeps playback at ratio size
        // and 0 otherwise.
        playerCore.setPlayMode(1);
        playerCore.setPlayStatusListener(playStatusListener, false);
        playerCore.setDeviceInfoChangeListener(deviceInfoChangeListener);
        playerCore.setDevicePortResetListener(devicePortResetListener);
        playerCore.setDeviceCallBack(deviceCallBackImp);
        DeviceAbility deviceAbility = channel.getDevice().getDeviceAbility();
        playerCore.setPlayView(videoView, deviceAbility.isSupportFishEyes() ? 1 : 0);
        playerCore.setWindowShownMode(channel.isPlaybackRationSize() ? 1 : 0);
        if (deviceAbility.isSupportFishEyes()) {
            // Fish-eye settings are loaded only for fish-eye devices. For other devices
            // fishEyeConfigInfo stays null, and the fish-eye setters then skip saving.
            fishEyeConfigInfo = AppDatabase.getFishEyeConfigInfo(channel);
            playerCore.setFishEyesPlayerType(fishEyeConfigInfo.getplaybackEapilSingleFishPlayerType());
            playerCore.setFishEyesFixType(fishEyeConfigInfo.getPlaybackFixType());
        }
        cloudPlayerCore = new QvCloudPlayerCore(cloudPlayerView);
        // Both cores share the one play-status listener, so status reaches the caller whichever
        // core is active. The device-info, port-reset and callback listeners are set on playerCore
        // alone.
        cloudPlayerCore.setPlayStatusListener(playStatusListener, false);
        // Re-applies the current mode so core points at the newly created core. The mode is
        // unchanged, so nothing is stopped or released.
        setSourceMode(sourceMode);
    }

    @Override
    public void setFishEyeFixType(int fixType) {
        // The new fix type is saved to the stored config first, when one exists, and then applied
        // to the active core.
        if (fishEyeConfigInfo != null) {
            fishEyeConfigInfo.setPlaybackFixType(fixType);
            fishEyeConfigInfo.update();
        }
        core.setFishEyesFixType(fixType);
    }

    @Override
    public void setFishEyesPlayerType(EapilSingleFishPlayerType type) {
        if (fishEyeConfigInfo != null) {
            fishEyeConfigInfo.setplaybackEapilSingleFishPlayerType(type);
            fishEyeConfigInfo.update();
        }
        core.setFishEyesPlayerType(type);
    }

    @Override
    public void setQvSearchMedia(QvSearchMedia searchMedia) {
        core.setPlaybackList(searchMedia);
    }

    @Override
    public void setSourceMode(int mode) {
        // Only a real change of mode stops and releases the old core. That step must happen before
        // core is reassigned, or the new core would be stopped instead. When the mode is equal,
        // core is just pointed at the matching core again.
        if (sourceMode != mode) {
            if (core != null) {
                stopPlay();
                release();
            }
        }
        sourceMode = mode;
        core = isCloudMode() ? cloudPlayerCore : playerCore;
    }

    @Override
    public void setWindowMode(Channel channel, int mode) {
        // Mode 1 stores ratio size and sets window shown mode 1, and any other mode stores false
        // and sets 0. The choice is saved on the channel before the core is told.
        channel.setPlaybackRatioSize(mode == 1);
        channel.update();
        core.setWindowShownMode(channel.isPlaybackRationSize() ? 1 : 0);
    }

    @Override
    public void snapshot(QvDeviceOsdInfo osdInfo) {
        String fileName = QvPlayerCoreApi.getImageFileName(channel.getCid());
        core.snapShot(AppVariate.getAlbumPath(), fileName);
    }

    @Override
    public int startPlay(long seekTime) {
        // A second start while the flag is set does nothing. The method returns 0 in every case,
        // including that one.
        if (isPlaying) return 0;
        isPlaying = true;
        QvDateTime time = new QvDateTime(seekTime);
        core.startPlay(time);
        return 0;
    }

    @Override
    public void stopPlay() {
        // Acts only after startPlay has set the flag, so calls from setSourceMode or onDestroy
        // after a stop skip core.stop().
        if (!isPlaying) return;
        isPlaying = false;
        core.stop();
    }

    @Override
    public void trackSwitch(boolean enable) {
        if (enable) {
            // Starts or stops listening on the active core, and isTrack() reports the core's
            // listening state back.
            core.startListen();
        } else {
            core.stopListen();
        }
    }
}
