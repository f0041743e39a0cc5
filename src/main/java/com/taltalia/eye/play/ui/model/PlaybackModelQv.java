/*
 * Playback model that searches picture and video files on a sub-device channel, sets playback
 * speed, supplies the rewind and forward speed option tables, queries which days of a month have
 * recordings, and downloads picture files for picture playback. Picture downloads run on executors
 * obtained from a lazily created PicturePlayer. That player also holds the per-window state
 * (playing, paused, dragging, task id, shown picture index) that each download polls to decide
 * whether to start, keep waiting or give up. A download's outcome reaches the caller as a Message
 * sent through a LoadHandler built around the caller's listener.
 */
package com.taltalia.eye.play.ui.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.handler.LoadHandler;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvFileCore;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class PlaybackModelQv extends PlayWindowBaseModelQv implements PlaybackContractQv.Model {
    /**
     * Created by onStart and recreated on demand by getPicturePlayer. The download code reads it
     * only through getPicturePlayer, so it is not null there.
     */
    private PicturePlayer mPicturePlayer;

    private void initPicturePlayer() {
        mPicturePlayer = new PicturePlayer();
    }

    /**
     * A later onStart replaces the player with a new one, so later calls no longer see the state
     * held by the previous instance.
     */
    public void onStart() {
        initPicturePlayer();
    }

    @Override
    public PicturePlayer getPicturePlayer() {
        if (mPicturePlayer == null) {
            initPicturePlayer();
        }
        return mPicturePlayer;
    }

    @Override
    public Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel subDevice, Picture picture) {
        // Results are observed on the Android main thread; the thread the search runs on is left
        // to QvDeviceCoreApi.
        return QvDeviceCoreApi.getInstance()
                .searchPictureFileList(subDevice,picture)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<QvResult<String>> checkDeviceDynamicPassword(QvDevice device) {
        return null;
    }
    @Override
    public Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel subDevice, Video video) {
        return QvDeviceCoreApi.getInstance()
                .searchVideoFileList(subDevice,video)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> ctrlPlaybackSpeed(QvPlayerCore playerCore, int ctrlType, int speed) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // The work runs on the io scheduler and emits one value, the player core's return
                // code, without calling onComplete.
                int result = playerCore.setPlaybackSpeed(ctrlType, speed);
                LogUtil.i("setPlaybackSpeed ctrlType = " + ctrlType + ", speed = " + speed + "result == " + result);
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public SpeedCtrl[] getRewindSpeedCtrlArr(Context context) {
        // Index 0 pairs 1 and 1 with the localized resume-normal label. Indices 1 to 5 take -1 as
        // the first argument, while the forward tables use 1, with multipliers 1, 2, 4, 8 and 16.
        SpeedCtrl[] speedCtrlArr = new SpeedCtrl[6];    // normal, x1 x2 x4 x8 x16
        speedCtrlArr[0] = new SpeedCtrl(1, 1, context.getString(R.string.quii_key_resumeNormalPlayback));
        speedCtrlArr[1] = new SpeedCtrl(-1, 1, "x1");
        speedCtrlArr[2] = new SpeedCtrl(-1, 2, "x2");
        speedCtrlArr[3] = new SpeedCtrl(-1, 4, "x4");
        speedCtrlArr[4] = new SpeedCtrl(-1, 8, "x8");
        speedCtrlArr[5] = new SpeedCtrl(-1, 16, "x16");
        return speedCtrlArr;
    }

    @Override
    public SpeedCtrl[] getForwardSpeedCtrlArr() {
        SpeedCtrl[] speedCtrlArr = new SpeedCtrl[5];    // x1 x2 x4 x8 x16
        speedCtrlArr[0] = new SpeedCtrl(1, 1, "x1");
        speedCtrlArr[1] = new SpeedCtrl(1, 2, "x2");
        speedCtrlArr[2] = new SpeedCtrl(1, 4, "x4");
        speedCtrlArr[3] = new SpeedCtrl(1, 8, "x8");
        speedCtrlArr[4] = new SpeedCtrl(1, 16, "x16");
        return speedCtrlArr;
    }

    @Override
    public SpeedCtrl[] getForwardSpeedCtrlNoSkipArr() {
        // This is the forward table without its x16 entry, so it holds four entries instead of
        // five.
        SpeedCtrl[] speedCtrlArr = new SpeedCtrl[4];    // x1 x2 x4 x8
        speedCtrlArr[0] = new SpeedCtrl(1, 1, "x1");
        speedCtrlArr[1] = new SpeedCtrl(1, 2, "x2");
        speedCtrlArr[2] = new SpeedCtrl(1, 4, "x4");
        speedCtrlArr[3] = new SpeedCtrl(1, 8, "x8");
        return speedCtrlArr;
    }

    @Override
    public void searchRecordFileDays(SearchFileDaysParam param, LoadListener<String> loadListener) {
        // The channel mask, year and month are passed as decimal strings. On code 0 the listener
        // gets the SDK's result string; otherwise it gets a QvResult that carries only the code.
        QvDeviceSDK.getInstance().getRecordSearch(param.getDevUid(),
                String.valueOf(param.getChannelMask()),
                param.getStreamType(),
                String.valueOf(param.getYear()),
                String.valueOf(param.getMonth()),
                (result -> {
                    int errorCode = result.getCode();
                    if (errorCode == 0) {
                        String searchFileDays = result.getResult();
                        loadListener.onResult(new QvResult<>(searchFileDays));
                    } else {
                        loadListener.onResult(new QvResult<>(result.getCode()));
                    }
                })
        );
    }

    /**
     * 同步方式下载图片
     *
     * @param index            图片播放下标
     * @param subDevice        子设备
     * @param mediaFile        文件片段
     * @param localPlayIndex   当前图片的播放下标
     * @param isSinglePlayOnce 是否是单帧播放一次
     * @param curTaskId        任务ID
     * @param handler          消息句柄
     */
    private void syncDownloadPicture(int index, SubChannel subDevice, QvMediaFile mediaFile, int localPlayIndex, boolean isSinglePlayOnce, long curTaskId, Handler handler) {
        // No message is sent on these early returns. The listener gets no callback when playback
        // has stopped, when it is paused outside a manual single step, or while the time shaft is
        // being dragged.
        if (!getPicturePlayer().getPicIsPlaybacking(index)
                || (getPicturePlayer().getPicIsPause(index) && !getPicturePlayer().getIsManualSinglePlay(index))
                || getPicturePlayer().getIsDraggingTimeShaft(index)) {
            return;
        }
        // A task id that no longer matches the window's current one means this request is stale,
        // so it is dropped, again without a message.
        if (curTaskId != getPicturePlayer().getPlayTaskId(index)) {
            return;
        }
        String savePath = AppVariate.getDownloadPicPath(subDevice.getCid());
        // savePath is used as a plain prefix with no separator added, so the file name is appended
        // directly to whatever getDownloadPicPath returned.
        File file = new File(savePath + mediaFile.getSaveFileName());
        if (file.exists() && file.length() > 0) {     //如果之前已经下载过，则直接播放
            Message msg = Message.obtain();
            msg.what = 1;
            handler.sendMessage(msg);
        } else {
            int result = -1;
            QvFileCore downLoad = new QvFileCore(subDevice.getCid(), mediaFile, savePath);
            // A result of 0 leads to polling isDownloadCompleted below. Any other result skips the
            // waiting and goes straight to the final check.
            result = downLoad.syncStartDownloadFile();
            if (result == 0) {
                if (isSinglePlayOnce) {
                    long startTime = System.currentTimeMillis();
                    boolean isTimeOut = false;
                    // The loop polls every 300 ms until the download completes or dragging starts.
                    // It also stops when manual single play is switched off, when the task id
                    // changes, or after 6000 ms. The timeout flag is set on one pass and acted on
                    // in the next, so the wait lasts roughly 6000 to 6300 ms.
                    while (true) {
                        if (!downLoad.isDownloadCompleted() && !getPicturePlayer().getIsDraggingTimeShaft(index)) {
                            if (!getPicturePlayer().getIsManualSinglePlay(index) || isTimeOut) {
                                // 如果不进行此标识，会导致上一个图片的下载状态影响任务状态
                                break;
                            } else if (curTaskId != getPicturePlayer().getPlayTaskId(index)) {
                                // taskId改变，结束等待
                                break;
                            } else {
                                isTimeOut = (System.currentTimeMillis() - startTime) > 6000;
                                SystemClock.sleep(300);
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    // Continuous playback waits with no time limit, polling every 300 ms. It stops
                    // on completion, dragging, stop, pause, a task change, or when the shown
                    // picture moves past localPlayIndex; for example, localPlayIndex 3 stops
                    // waiting once the shown index reaches 4. A localPlayIndex of 0 never triggers
                    // that last check.
                    while (true) {
                        if (downLoad.isDownloadCompleted() || getPicturePlayer().getIsDraggingTimeShaft(index)
                                || !getPicturePlayer().getPicIsPlaybacking(index)
                                || getPicturePlayer().getPicIsPause(index)
                                || (localPlayIndex != 0 && localPlayIndex < getPicturePlayer().getCurrShowPicIndex(index))
                                || curTaskId != getPicturePlayer().getPlayTaskId(index)) {
                            break;
                        }
                        SystemClock.sleep(300);
                    }
                }
            }
            // Read before stop() so that the message reflects the state at the end of waiting: 1
            // means the file is ready, and -1 means it is not (a failed download also completes).
            boolean downloadFinished = downLoad.isDownloadCompleted() && file.length() > 0;
            // stop() is reached on every path that created the downloader, whether or not the wait
            // ended with the download complete.
            downLoad.stop();
            Message msg = Message.obtain();
            msg.what = downloadFinished ? 1 : -1;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void downloadPicture(int index, SubChannel subDevice, QvMediaFile mediaFile, int localPlayIndex,
                                boolean isSinglePlayOnce, long curTaskId,
                                com.taltalia.eye.publico.listener.LoadListener loadListener) {
        // One handler per request carries the outcome of syncDownloadPicture back to loadListener.
        Handler handler = new LoadHandler(loadListener);
        // Manual single-frame requests run on the executor from getManualSingleDownloadExecutor,
        // while continuous requests use the executor for this window index.
        if (isSinglePlayOnce) {
            getPicturePlayer().getManualSingleDownloadExecutor().execute(() -> syncDownloadPicture(index, subDevice, mediaFile, localPlayIndex, isSinglePlayOnce, curTaskId, handler));
        } else {
            getPicturePlayer().getDownloadExecutor(index).execute(() -> {
                // This check runs again when the task actually starts. If the shown picture has
                // already moved past localPlayIndex, the download is skipped and no message is
                // sent. For example, localPlayIndex 2 with shown index 5 is skipped, and 0 always
                // proceeds.
                if (localPlayIndex == 0 || localPlayIndex >= getPicturePlayer().getCurrShowPicIndex(index)) {
                    syncDownloadPicture(index, subDevice, mediaFile, localPlayIndex, isSinglePlayOnce, curTaskId, handler);
                }
            });
        }
    }
}
