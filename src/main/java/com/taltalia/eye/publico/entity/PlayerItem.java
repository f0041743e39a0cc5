/*
 * Holds the playback state of one player window for a single channel. It keeps the player core and
 * GL surface that render the channel, many public flags that callers read and flip directly, and
 * pending Rx subscriptions tied to battery work. The restore methods rewrite groups of these flags
 * in one call for the connect-fail, connecting, stop, pause and play transitions. Other state,
 * such as needResume, lastPlayStatus, isQueryFps and isDirectSwitch, is left for callers to
 * manage.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import io.reactivex.disposables.Disposable;

public class PlayerItem {
    public boolean isPlaying = false;
    public boolean isPausing = false;
    public boolean isListening = false;
    public boolean isRecording = false;
    public boolean isTalking = false;
    public boolean needAudioResume = true;
    public boolean isPlayComplete = false;
    public boolean isFilterDeviceVersionCheck;

    /**
     * 正在请求帧率，连接、订阅与预览之间的间隙
     */
    public boolean isQueryFps = false;

    /**
     * 在播放成功第一针视频后，直接设置超清状态为已打开
     */
    public boolean isDirectSwitch = false;

    /**
     * 判断是否需要自动播放, 用于在nvr通道列表时取消视频流播放
     */
    public boolean needAutoPlay = true;

    /**
     * 是否正在查询设备状态
     */
    public boolean isQueryingStatus = false;

    public Runnable playStateAction;
    public Runnable windowStateAction;

    /**
     * 缩略图
     */
    public int thumbnailCount = 6;

    public int tag = -1;
    private Channel channel;
    private FishEyeConfigInfo fishEyeConfigInfo;
    private QvPlayerCore playerCore;
    private MyGLSurfaceView surfaceView;
    private boolean isNeedAudio = false;
    private int unlockNum;
    /**
     * Starts equal to the default thumbnailCount of 6, so a countdown begins from the full count.
     */
    private int thumbnailCountDown = 6;
    private boolean isCallPreview;
    public boolean isRePlay = false;
    /**
     * -1 means no state is recorded; restoreReadyStatus puts lastPlayState back to -1 but leaves
     * lastPlayStatus as it was.
     */
    public int lastPlayState = -1;
    public int lastPlayStatus = -1;
    public QvDateTime lastDateTime = null;
    private int needResume = 0;
    private QvDeviceOsdInfo deviceOsdInfo = null;
    /**
     * These subscriptions are only stored here and handed back; nothing in this class disposes
     * them, so the owner must.
     */
    private Disposable disposableBatterTimeout;
    private Disposable disposableBatterQuery;
    /**
     * Starts at 1 rather than 0.
     */
    private int presetNum = 1;

    public PlayerItem() {
        // Delegates so that a bare item starts without audio and with a null channel, surface and
        // player core.
        this(false);
    }

    public PlayerItem(boolean isNeedAudio) {
        this.isNeedAudio = isNeedAudio;
    }

    public PlayerItem(int tag, Channel channel, MyGLSurfaceView surfaceView) {
        this.tag = tag;
        this.channel = channel;
        this.surfaceView = surfaceView;
        // The channel must be non-null here, because its open-track setting seeds needAudioResume
        // instead of the field default of true.
        needAudioResume = channel.isOpenTrack();
    }

    public QvDeviceOsdInfo getDeviceOsdInfo() {
        return deviceOsdInfo;
    }

    public void setDeviceOsdInfo(QvDeviceOsdInfo deviceOsdInfo) {
        this.deviceOsdInfo = deviceOsdInfo;
    }

    public int getNeedResume() {
        return needResume;
    }

    public void setNeedResume(int needResume) {
        this.needResume = needResume;
    }

    public Disposable getDisposableBatterTimeout() {
        return disposableBatterTimeout;
    }

    public void setDisposableBatterTimeout(Disposable disposableBatterTimeout) {
        this.disposableBatterTimeout = disposableBatterTimeout;
    }

    public Disposable getDisposableBatterQuery() {
        return disposableBatterQuery;
    }

    public void setDisposableBatterQuery(Disposable disposableBatterQuery) {
        this.disposableBatterQuery = disposableBatterQuery;
    }

    public boolean isCallPreview() {
        return isCallPreview;
    }

    public void setCallPreview(boolean callPreview) {
        isCallPreview = callPreview;
    }

    public int getUnlockNum() {
        return unlockNum;
    }

    public void setUnlockNum(int unlockNum) {
        this.unlockNum = unlockNum;
    }

    public int getThumbnailCountDown() {
        return thumbnailCountDown;
    }

    public void setThumbnailCountDown(int thumbnailCountDown) {
        this.thumbnailCountDown = thumbnailCountDown;
    }

    public boolean isNeedAudio() {
        return isNeedAudio;
    }

    public void setNeedAudio(boolean needAudio) {
        isNeedAudio = needAudio;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Device getDevice() {
        // Dereferences channel, so this needs an item built with a channel or given one through
        // setChannel first.
        return channel.getDevice();
    }

    public QvPlayerCore getPlayerCore() {
        return playerCore;
    }

    public void setPlayerCore(QvPlayerCore playerCore) {
        this.playerCore = playerCore;
    }

    public MyGLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(MyGLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public FishEyeConfigInfo getFishEyeConfigInfo() {
        return fishEyeConfigInfo;
    }

    public void setFishEyeConfigInfo(FishEyeConfigInfo fishEyeConfig) {
        this.fishEyeConfigInfo = fishEyeConfig;
    }

    /**
     * Clears the playing, pausing, replay, listen, record and talk flags and forgets the last
     * state and time. It does not touch audio, fps-query, resume or thumbnail fields.
     */
    public void restoreReadyStatus() {
        isPlaying = false;
        isPausing = false;
        isRePlay = false;
        isListening = false;
        isRecording = false;
        isTalking = false;
        lastPlayState = -1;
        lastDateTime = null;
    }

    /**
     * 连接失败 停止播放 处理
     */
    public void restoreConnectFailStatus() {
        // Both connect-fail and connecting currently end in the same full reset.
        restoreReadyStatus();
    }

    /**
     * 正在连接 停止播放 处理
     */
    public void restoreConnectingStatus() {
        restoreReadyStatus();
    }

    /**
     * 正在播放 停止播放 处理
     */
    public void restoreStopStatus() {
        // Leaves listen, record and talk flags and the last-state fields alone, and produces the
        // same flag combination as restorePlayStatus.
        isPlaying = true;
        isPausing = false;
        isRePlay = true;
    }

    /**
     * 正在暂停 停止播放 处理
     */
    public void restorePauseStatus() {
        // Differs from the stop case only in swapping isPlaying and isPausing, so replay stays
        // marked.
        isPlaying = false;
        isPausing = true;
        isRePlay = true;
    }

    /**
     * 正在播放 暂停播放 处理
     */
    public void restorePlayStatus() {
        isPlaying = true;
        isPausing = false;
        isRePlay = true;
    }

    public int getPresetNum() {
        return presetNum;
    }

    public void setPresetNum(int presetNum) {
        this.presetNum = presetNum;
    }
}
