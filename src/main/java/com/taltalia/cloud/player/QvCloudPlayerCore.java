/*
 * Plays recorded cloud-storage video through an ExoPlayer bound to a QvCloudPlayerView, and treats
 * a searched list of media files as one timeline. setPlaybackList must run first. startPlay and
 * seekPlayTime then map a wall-clock time to the file whose start-to-end range holds it, and
 * setCurrentFile prepares that file from a cached MediaSource, from its URL, or from a URL fetched
 * through QvCloudStorageSDK. Its callback then seeks to the offset from currentStartTime, and
 * getCurrentPlayTime reverses this by adding the player position to currentStartTime. clearScreen
 * hides the view by alpha, and frame callbacks show it again once a frame of the new file appears.
 */
package com.taltalia.cloud.player;

import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.net.Uri;
import android.text.TextUtils;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.taltalia.cloud.openapi.QvCloudStorageSDK;
import com.taltalia.core.QvBasePlayCore;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class QvCloudPlayerCore extends QvBasePlayCore {
    private final QvCloudPlayerView playerView;
    private final SimpleExoPlayer player;
    private final ProgressiveMediaSource.Factory factory;
    /**
     * Replaced as a whole by setPlaybackList; currentIndex and findFilePositionFromTime index into
     * this list.
     */
    private final List<QvMediaFile> qvMediaFileList = new ArrayList<>();//云存储相关列表
    /**
     * Keyed by cloud resource id and filled by prepareFile, so going back to a file reuses its
     * source instead of building one again from the URL; emptied with each new list.
     */
    private final Map<String, MediaSource> mediaSourceMap = new HashMap<>();//云存储列表对应的缓存
    /**
     * setCurrentFile skips preparing when the requested position equals this, so setting it to -1
     * forces the next play to prepare even the same position.
     */
    private int currentIndex = -1;//当前播放位置,播放之前需要初始化一次
    /**
     * Set by startPlay and cleared by destroy; player errors trigger a retry only while it is
     * true.
     */
    private boolean isInit;//是否初始化过
    /**
     * True from startPlay until stop; while false getPlayerState reports 5 and frame callbacks do
     * nothing.
     */
    private boolean isPlay;//是否为播放状态
    /**
     * True while clearScreen has hidden the view; showView sets it back to false.
     */
    private boolean isAlpha = false;
    /**
     * Set when a file switch begins while the view is hidden, so a leftover frame of the old file
     * does not show it; only a frame at presentation time 0 or the first rendered frame of the new
     * source does.
     */
    private boolean isAlphaWithSwitchFile = false;
    private String uid;
    /**
     * Holds only the pending URL fetch; it is cleared before each new fetch and by stop, so the
     * result of a superseded request never reaches its callback.
     */
    private final CompositeDisposable disposablePlayer = new CompositeDisposable();
    /**
     * In the unit of QvDateTime.parseTime, which is added to and subtracted from ExoPlayer
     * positions in milliseconds.
     */
    private long currentStartTime;//云存储，当前播放文件的起始时间

    public QvCloudPlayerCore(QvCloudPlayerView playerView) {
        this.playerView = playerView;
        //创建ExoPlayer对象
        player = new SimpleExoPlayer.Builder(SDKVariates.applicationContext).build();
        //绑定 ExoPlayer 到 PlayerView
        player.setVideoTextureView(playerView);
        //构建媒体数据源
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(SDKVariates.applicationContext, Util.getUserAgent(SDKVariates.applicationContext, "QvPlayer"));
        factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        playerView.setPlayer(player);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(@NonNull ExoPlaybackException error) {
                LogUtil.e("onPlayerError: " + error.toString());
                //播放异常，且isInit，则重试
                if(isInit) player.retry();
            }
        });
        // ExoPlayer calls this listener off the main thread, so the check is posted to the view,
        // where its alpha can be changed.
        player.setVideoFrameMetadataListener((presentationTimeUs, releaseTimeNs, format, mediaFormat) ->
                playerView.post(() -> onFrameMetadata(playerView, presentationTimeUs, releaseTimeNs, format, mediaFormat)));
        // After a file switch with a seek, no frame of the new file may have presentation time 0.
        player.addVideoListener(new VideoListener() {
            @Override
            public void onRenderedFirstFrame() {
                // Covers a switch followed by a seek, where onFrameMetadata may never see time 0.
                if (isPlay && isAlpha && isAlphaWithSwitchFile) showView(playerView);
            }
        });
    }

    @Override
    public int startRecordVideo(String recordPath) {
        // Cloud playback has no recording; this overload returns an error code, while the other
        // recording methods log and return 0.
        LogUtil.i("current not support");
        return -10016;
    }

    @Override
    public int startRecordVideo(String recordPath, String recordName) {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public int stopRecordVideo() {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public int stopRecordVideo(int channelId) {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public int snapShot(String param) {
        // Returns -9 when no album directory is set, before any pixels are read.
        if (TextUtils.isEmpty(SDKVariates.ALBUM_PATH)) {
            LogUtil.e("snapShot Fail,album path = null!");
            return -9;
        }
        return snip(SDKVariates.ALBUM_PATH, param);
    }

    @Override
    public int snapThumbnail(String param) {
        if (TextUtils.isEmpty(SDKVariates.THUMBNAIL_PATH)) {
            LogUtil.e("snapThumbnail Fail,thumbnail path = null!");
            return -9;
        }
        // Goes through the two-argument snapShot, so thumbnails use the same capture path as snip.
        return snapShot(SDKVariates.THUMBNAIL_PATH, param);
    }

    @Override
    public int snapShot(String recordPath, String recordName) {
        return snip(recordPath, recordName);
    }

    @Override
    public void setPlaybackList(QvSearchMedia qvSearchMedia) {
        //更换查询数据，清空前面缓存
        qvMediaFileList.clear();
        qvMediaFileList.addAll(qvSearchMedia.getFileList());
        mediaSourceMap.clear();
        // A new list invalidates the old index, so the next startPlay prepares its file even if
        // the position number is the same.
        currentIndex = -1;
        //添加uid
        uid = qvSearchMedia.getUid();
    }

    @Override
    public int startPlay(QvDateTime qvDateTime) {
        // -2 means the time falls outside every file in the list.
        int position = findFilePositionFromTime(qvDateTime);
        if (position < 0) return -2;
        isInit = true;
        isPlay = true;
        // Stops any earlier state poller, so only one 500 ms interval is running.
        compositeDisposable.clear();
        //查询播放状态
        if(mIsWatchPlayState) startGetPlayState();
        //准备播放文件
        setCurrentFile(position, error -> {
            resumePlaybackVideo();
            // Example: the file starts at 10:00:00 and the request is 10:02:30, so seekTo(150000)
            // runs. The callback's result code is not read here.
            player.seekTo(qvDateTime.parseTime() - currentStartTime);
        });
        return 0;
    }

    @Override
    public void seekPlayTime(QvDateTime qvDateTime) {
        int position = findFilePositionFromTime(qvDateTime);
        // A time outside every file is ignored without any change to playback.
        if (position < 0) return;
        // Unlike startPlay, this does not resume, so a paused player stays paused after the seek.
        setCurrentFile(position, error -> {
            player.seekTo(qvDateTime.parseTime() - currentStartTime);
        });
    }

    @Override
    public int pausePlaybackVideo() {
        player.setPlayWhenReady(false);
        return 0;
    }

    @Override
    public int resumePlaybackVideo() {
        player.setPlayWhenReady(true);
        return 0;
    }

    @Override
    public void stop() {
        // Drops a pending URL fetch so it cannot prepare a file after stop; the state poller keeps
        // running until release.
        disposablePlayer.clear();
        player.setPlayWhenReady(false);
        isPlay = false;
    }

    @Override
    public void destroy() {
        // Cleared before release, so a later player error does not call retry.
        isInit = false;
        player.release();
    }

    @Override
    public void startListen() {
        player.setVolume(1);
    }

    @Override
    public void stopListen() {
        player.setVolume(0);
    }

    @Override
    public boolean isListening() {
        // An exact comparison works because startListen and stopListen set only 1 or 0.
        return player.getVolume() == 1;
    }

    @Override
    public boolean isPausing() {
        // Also true while buffering or after the end, since isPlaying is false in those states.
        return !player.isPlaying();
    }

    @Override
    public boolean isStop() {
        return !isPlay;
    }

    @Override
    public void startPlayLocalVideo(String fileName) {
        LogUtil.i("current not support");
    }

    @Override
    public void clearScreen() {
        // The guard keeps repeated calls from logging again or marking the view hidden twice.
        if (!isAlpha) {
            LogUtil.i("set alpha 0");
            playerView.setAlpha(0);
            isAlpha = true;
        }
    }

    @Override
    public long getPlayerStreamBitRate() {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public boolean isRecording() {
        LogUtil.i("current not support");
        return false;
    }

    @Override
    public void setLocalPlayPath(String localPlayPath) {
        LogUtil.i("current not support");
    }

    @Override
    public QvDateTime getCurrentPlayTime() {
        // Example: the file starts at T and the player is 42000 ms in, which gives QvDateTime(T +
        // 42000).
        return new QvDateTime(currentStartTime + player.getCurrentPosition());
    }

    @Override
    public int getLocalVideoTotalTime() {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public long getLocalVideoStartTime() {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public void setWindowShownMode(int type) {
        playerView.resetSize();
        playerView.setWindowShownMode(type);
    }

    @Override
    public void setFishEyesFixType(int fixType) {
        LogUtil.i("current not support");
    }

    @Override
    public void setFishEyesPlayerType(EapilSingleFishPlayerType type) {
        LogUtil.i("current not support");
    }

    @Override
    public EapilSingleFishPlayerType getFishEyesPlayerType() {
        LogUtil.i("current not support");
        return EapilSingleFishPlayerType.SINGLEFISH_BOWL_MODE;
    }

    @Override
    public int getFishEyesFixType() {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public void setFishEyesTimeTitle(float startX, float startY, float endX, float endY,
                                     float width, float height,float alpha) {
        LogUtil.i("current not support");
    }

    @Override
    public int getPlayerState() {
        // Maps to codes: 5 when stopped or ended, 0 idle, 19 buffering, 4 playing, 6 ready but
        // paused.
        if(!isPlay) return 5;
        switch (player.getPlaybackState()){
            case Player.STATE_IDLE: return 0;
            case Player.STATE_BUFFERING: return 19;
            case Player.STATE_READY: return player.isPlaying() ? 4 : 6;
            case Player.STATE_ENDED: return 5;
            default: return 0;
        }
    }

    @Override
    public void release() {
        // Stops only the state poller from startPlay; the player is left as it is.
        compositeDisposable.clear();
    }

    public long getCurrentStartTime() {
        return currentStartTime;
    }

    private void onFrameMetadata(QvCloudPlayerView view, long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
        if(!isPlay) return;
        // Without a pending switch any frame shows the view; during a switch only a frame at
        // presentation time 0 does.
        if (isAlpha && (!isAlphaWithSwitchFile || presentationTimeUs == 0)) showView(view);
    }

    /** Restores the alpha that clearScreen took away. */
    private void showView(QvCloudPlayerView view) {
        LogUtil.i("set alpha 1");
        view.setAlpha(1);
        isAlpha = false;
        isAlphaWithSwitchFile = false;
    }

    private int findFilePositionFromTime(QvDateTime qvDateTime) {
        if (qvDateTime != null) {
            for (int i = 0; i < qvMediaFileList.size(); i++) {
                QvMediaFile qvMediaFile = qvMediaFileList.get(i);
                // The range is half-open and the first match wins, so a time equal to one file's
                // end matches the file that starts there.
                if (qvDateTime.parseTime() >= qvMediaFile.getStartTime().parseTime() &&
                        qvDateTime.parseTime() < qvMediaFile.getEndTime().parseTime()) {
                    return i;
                }
            }
        }
        // Also reached for a null time, which is logged as "null".
        LogUtil.i("not found time: " + qvDateTime);
        return -1;
    }

    private int snip(String path, String filename) {
        Bitmap bitmap = initCoverHigh();
        if (bitmap == null) {
            LogUtil.i("get bitmap fail");
            return -10016;
        }
        String newPath;
        String separator = File.separator;
        // Avoids a doubled separator: "/a/" + "b.jpg" and "/a" + "/" + "b.jpg" both give
        // "/a/b.jpg".
        if (path.endsWith(separator)) {
            newPath = path + filename;
        } else {
            newPath = path + separator + filename;
        }
        File fileImage = new File(newPath);
        return saveBitmap(bitmap, fileImage);
    }

    private Bitmap initCoverHigh() {
        // Sized to the view so getBitmap copies the texture at its on-screen size; createBitmap
        // throws when the view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(playerView.getWidth(), playerView.getHeight(),
                Bitmap.Config.ARGB_8888);
        return playerView.getBitmap(bitmap);
    }

    private int saveBitmap(Bitmap bmp, File file) {
        if (bmp == null) return -1;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality 100, whatever extension the file name has; the bitmap is
            // recycled only after a successful write.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // 回收bitmap空间
            bmp.recycle();
            return 0;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return -1;
    }

    private void setCurrentFile(int position, SimpleLoadListener simpleLoadListener) {
        // A negative position or the current file reports 0 at once without preparing again, so a
        // seek inside the playing file keeps its buffer.
        if(position < 0 || currentIndex == position){
            simpleLoadListener.onResult(0);
            return;
        }
        //获取当前播放文件
        QvMediaFile file = qvMediaFileList.get(position);
        // The start time is set together with the index, so while a fetch is pending it still
        // refers to the file that is playing.
        MediaSource mediaSource = mediaSourceMap.get(file.getCloudResId());
        //切换播放文件时做标记，等新文件的首帧出现时再恢复alpha
        if (isAlpha) isAlphaWithSwitchFile = true;
        // A cached source is prepared synchronously, and the index and start time move with it.
        if (mediaSource != null) {
            player.prepare(mediaSource);
            currentIndex = position;
            //当前播的起始时间
            currentStartTime = file.getStartTime().parseTime();
            simpleLoadListener.onResult(0);
        }else if(TextUtils.isEmpty(file.getUrl())){
            disposablePlayer.clear();
            //上一个未及时处理，新的又来了，直接清除，保证回调只处理一个，而前面未及时处理的，也不会牵扯回调
            Observable.create((ObservableOnSubscribe<Integer>) emitter ->
                    QvCloudStorageSDK.getInstance().getFileRes(uid, Collections.singletonList(file),
                            result -> {
                                emitter.onNext(result);
                                emitter.onComplete();//完成
                            }))
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposablePlayer.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Integer result) {
                            // If the URL is still empty, a result of 0 becomes -1 so the caller
                            // sees a failure; the index is not changed, so the previous file keeps
                            // its state.
                            if (TextUtils.isEmpty(file.getUrl())) {
                                simpleLoadListener.onResult(result == 0 ? -1 : result);
                                return;
                            }
                            // The index and start time change only once a source exists, which
                            // keeps getCurrentPlayTime tied to the file the player holds.
                            currentIndex = position;
                            currentStartTime = file.getStartTime().parseTime();
                            prepareFile(file);
                            simpleLoadListener.onResult(result);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.printStackTrace(e);
                            simpleLoadListener.onResult(-1);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }else{
            // A URL is already known but no source is cached, so one is built and cached through
            // prepareFile.
            currentIndex = position;
            currentStartTime = file.getStartTime().parseTime();
            prepareFile(file);
            simpleLoadListener.onResult(0);
        }
    }

    /**
     * 准备播放文件
     * @param file 文件信息
     */
    private void prepareFile(QvMediaFile file){
        //创建媒体源对象
        MediaSource mediaSource = factory.createMediaSource(Uri.parse(file.getUrl()));
        //保存MediaSource
        mediaSourceMap.put(file.getCloudResId(), mediaSource);
        //将媒体源设置给 ExoPlayer 并且开始准备
        player.prepare(mediaSource);
    }

    private void startGetPlayState() {
        // Polls getPlayerState every 500 ms and delivers on the main thread; its subscription sits
        // in compositeDisposable, which startPlay and release clear.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        int cbPlayState = getPlayerState();
                        // When duplicates are not filtered, every tick is reported; otherwise only
                        // a code different from previewState is reported.
                        if (null != playStatusListener && !isFilterDuplicateValues) {
                            playStatusListener.onQuery(cbPlayState);
                        }
                        if (cbPlayState == previewState)
                            return;
                        if (null != playStatusListener && isFilterDuplicateValues)
                            playStatusListener.onQuery(cbPlayState);
                        previewState = cbPlayState;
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
