/*
 * Abstract base for player cores. It holds the listeners, play mode and status flags that
 * subclasses share, and declares the playback, snapshot, recording, audio-listening, fisheye and
 * local-video operations that each concrete core must implement. The constructor creates a
 * CompositeDisposable and a default DeviceCallBackImp, so both are non-null before any setter
 * runs. startPlay() delegates to startPlay(null). stopPlay() calls stop() and then release(), in
 * that order. setFps, unlock and getCurrentPlayTimeWithMS are empty defaults that a subclass may
 * override.
 */
package com.taltalia.core;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.disposables.CompositeDisposable;

public abstract class QvBasePlayCore {

    /**
     * Values for playMode. MODE_WINDOW_FULL is the initial value; this class stores the mode but
     * does not interpret it.
     */
    public static final int MODE_WINDOW_FULL = 0;
    public static final int MODE_WINDOW_RATION = 1;
    protected int playMode = MODE_WINDOW_FULL;

    /**
     * volatile, so a value set by setIsCleanLastView on one thread is seen by another thread that
     * reads isCleanLastView().
     */
    protected volatile boolean isCleanLastView = false;

    /**
     * Set only together with playStatusListener in setPlayStatusListener; subclasses decide how to
     * use it.
     */
    protected boolean isFilterDuplicateValues = false;

    public boolean isCleanLastView() {
        return isCleanLastView;
    }

    protected QvPlayerCore.PlayStatusListener playStatusListener;

    protected QvPlayerCore.DeviceCallBackImp deviceCallBack;

    protected QvPlayerCore.DeviceConnectTypeListener deviceConnectTypeListener;

    protected QvPlayerCore.DeviceInfoChangeListener deviceInfoChangeListener;

    protected QvPlayerCore.DevicePortResetListener devicePortResetListener;

    /**
     * -1 means no state has been recorded yet; talkState uses the same starting value.
     */
    protected int previewState = -1;

    protected TalkStatusListener talkStatusListener;
    protected int talkState = -1;

    protected boolean mIsWatchPlayState = true;

    /**
     * Creates both objects here, so subclasses can add disposables and report device events
     * without null checks until a setter replaces them.
     */
    public QvBasePlayCore() {
        compositeDisposable = new CompositeDisposable();
        deviceCallBack = new QvPlayerCore.DeviceCallBackImp();
    }

    protected CompositeDisposable compositeDisposable;

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setIsCleanLastView(boolean isCleanLastView){
        this.isCleanLastView = isCleanLastView;
    }

    /**
     * Sets the listener and the duplicate-filter flag in one call, so the flag always matches the
     * listener most recently set.
     */
    public void setPlayStatusListener(QvPlayerCore.PlayStatusListener playStatusListener, boolean isFilterDuplicateValues) {
        this.playStatusListener = playStatusListener;
        this.isFilterDuplicateValues = isFilterDuplicateValues;
    }

    /**
     * Replaces the default callback made in the constructor; passing null leaves the field null.
     */
    public void setDeviceCallBack(QvPlayerCore.DeviceCallBackImp deviceCallBack) {
        this.deviceCallBack = deviceCallBack;
    }

    public void setDeviceConnectTypeListener(QvPlayerCore.DeviceConnectTypeListener deviceConnectTypeListener) {
        this.deviceConnectTypeListener = deviceConnectTypeListener;
    }

    public void setDevicePortResetListener(QvPlayerCore.DevicePortResetListener listener) {
        devicePortResetListener = listener;
    }

    public void setDeviceInfoChangeListener (QvPlayerCore.DeviceInfoChangeListener listener){
        this.deviceInfoChangeListener = listener;
    }

    /**
     * Empty by default; only subclasses that override it act on the value.
     */
    public void setFps(int Fps){

    }

    /**
     * Empty by default, like setFps.
     */
    public void unlock(int user ,int password ,String checkCode ){

    }

    /**
     * Passes a null time to the abstract overload; each subclass decides what a null playTime
     * means.
     */
    public int startPlay() {
        return startPlay(null);
    }

    public void setTalkStatusListener(TalkStatusListener talkStatusListener) {
        this.talkStatusListener = talkStatusListener;
    }

    /**
     * stop() runs before release(), so playback is halted before the subclass frees its resources.
     */
    public void stopPlay() {
        stop();
        release();
    }

    public abstract int startPlay(QvDateTime playTime);

    public abstract int snapShot(String imagePath);

    public abstract int snapThumbnail(String path);

    public abstract int snapShot(String path, String endName);

    public abstract int startRecordVideo(String path);

    public abstract int startRecordVideo(String path, String fileName);

    public abstract int stopRecordVideo();

    public abstract int stopRecordVideo(int type);

    public abstract int getPlayerState();

    public abstract void startListen();

    public abstract void stopListen();

    public abstract void stop();

    public abstract void clearScreen();

    public abstract boolean isListening();

    public abstract boolean isStop();

    public abstract boolean isRecording();

    public abstract boolean isPausing();

    public abstract int pausePlaybackVideo();

    public abstract int resumePlaybackVideo();

    public abstract void setWindowShownMode(int type);

    public abstract void seekPlayTime(QvDateTime playTime);

    public abstract long getPlayerStreamBitRate();

    public abstract QvDateTime getCurrentPlayTime();

    /**
     * Returns null unless a subclass overrides it, so callers must handle null.
     */
    public QvDateTime getCurrentPlayTimeWithMS(){
        return null;
    }

    public abstract void setFishEyesFixType(int type);

    public abstract int getFishEyesFixType();

    public abstract void setFishEyesPlayerType(EapilSingleFishPlayerType playerType);

    public abstract EapilSingleFishPlayerType getFishEyesPlayerType();

    public abstract void setFishEyesTimeTitle(float yearX, float yearY, float timeX, float timeY, float weekX, float weekY, float titleSize);

    public abstract void startPlayLocalVideo(String videoPath);

    public abstract long getLocalVideoStartTime();

    public abstract int getLocalVideoTotalTime();

    public abstract void setLocalPlayPath(String path);

    public abstract void setPlaybackList(QvSearchMedia playbackList);

    public abstract void release();

    public abstract void destroy();

     /**
      * Single callback that reports the talk status as an int.
      */
     public interface TalkStatusListener {
        void onQuery(int talkStatus);
    }
}
