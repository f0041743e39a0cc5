/*
 * Polls the player cores on a 500 ms timer and turns each core's state into per-window UI:
 * overlays, buttons, background logo and status text. It also keeps audio and recording controls
 * in line with the selected window. The PlayWindow and VideoPlayer are built lazily and built
 * again in onStart. VideoPlayer's map from window position to QvPlayerCore is read by the polling,
 * audio, recording and hang-up paths alike. dealWatchPlayState builds PlayStateResponse objects
 * and hands them to dealPlayStateResponse. updatePlayWindowByState maps a play-state or error code
 * to a string resource and one of the deal*State handlers, which touch the view only while it is
 * attached. The polling task keeps its subscription in a shared CompositeDisposable, so each start
 * needs a matching stop.
 */
package com.taltalia.eye.play.ui.presenter;

import android.os.Handler;

import com.taltalia.core.QvBasePlayCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.common.QvSdkStatus;
import com.taltalia.eye.sdk.qv.presenter.QvPlayerCoreBasePresenter;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses are told apart with instanceof checks against PreviewPresenterQv and
 * PlaybackPresenterQv. Those checks choose the listener wiring, the wait-to-play rules, the state
 * text and the recording limits.
 */
public abstract class PlayWindowBasePresenterQv<M extends PlayWindowBaseContractQv.Model, V extends PlayWindowBaseContractQv.View> extends QvPlayerCoreBasePresenter<M, V> implements PlayWindowBaseContractQv.Presenter, PlayWindow.OnWindowNumChangeListener {
    //播放窗口
    private PlayWindow mPlayWindow;
    //播放器
    private VideoPlayer mVideoPlayer;
    //存储播放状态
    private Map<Integer, Integer> playStatusMap = new HashMap<>();
    //相应playWindow显示背景和logo
    protected Map<Integer, Boolean> playWindowShowBg = new HashMap<>();

    protected boolean isPlayStateTaskRun = false;

    /**
     * Set by setTelephoneStatus; while true, correctAudioPlay never starts listening and
     * audioSwitch refuses to open audio.
     */
    protected boolean telephoneStatus;

    /**
     * Only read and written through getDevChoiceMode and setDevChoiceMode; it starts as MULTIPLE.
     */
    private ChoiceMode mDevChoiceMode = ChoiceMode.MULTIPLE;

    /**
     * Only stored and returned through setIsChangeScreen and getIsChangeScreen.
     */
    protected boolean isChangeScreen = false;

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
     * presenter.
     */
    protected Handler mHandler = new Handler();

    /**
     * Holds the interval subscription made in startWatchPcPlayStateBackTask; clear() in the stop
     * method disposes it but leaves the container usable for a later start.
     */
    protected CompositeDisposable mWatchPlayStateDisposable = new CompositeDisposable();

    /**
     * Last sampled bit rate of the selected core divided by 1000, refreshed only on every fifth
     * poll tick and reused in the responses sent between samples.
     */
    int streamBitRate = 0;
    /**
     * Set to the save directory plus file name each time recordSwitch starts a recording.
     */
    String file;//录像文件路径

    public PlayWindowBasePresenterQv(M m, V v) {
        super(m, v);
    }

    /**
     * Keeps audio on the selected window only. It walks every playing or paused core and stops
     * listening on unselected ones, and on the selected one when its item no longer needs audio.
     * It remembers the selected core when that core needs audio but is silent. Starting is
     * deferred until after the loop, so other windows are silenced first.
     */
    private void correctAudioPlay(int currentPosition) {
        QvPlayerCore tempAudioOpenPc = null;

        for (Integer windowPos : getVideoPlayer().getQvPcMap().keySet()) {
            QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(windowPos);

            // Idle or stopped cores are skipped, so their listen state is left untouched here.
            if (!QvPlayerCoreApi.isPlaying(playerCore) && !QvPlayerCoreApi.isPause(playerCore)) {
                continue;
            }

            boolean isNeedAudio = getVideoPlayer().getPlayerItem(windowPos).isNeedAudio();

            if (windowPos == currentPosition) { // 选中的playWindow
                if (isNeedAudio) {
                    if (!playerCore.isListening() && !playerCore.isTalking() && !telephoneStatus) {
                        tempAudioOpenPc = playerCore;
                    }
                } else {
                    // A talking core keeps listening even when its item no longer needs audio, so
                    // an active intercom session is not cut.
                    if (playerCore.isListening() && !playerCore.isTalking()) {
                        playerCore.stopListen();
                    }
                }
            } else {
                if (playerCore.isListening()) { // 非选中的playWindow，需要关闭声音
                    playerCore.stopListen();
                }
            }

        }

        // Checked again after the loop because the core's listen or talk state and the phone flag
        // are the conditions under which starting is allowed.
        if (tempAudioOpenPc != null && !tempAudioOpenPc.isListening() && !tempAudioOpenPc.isTalking() && !telephoneStatus) {
            tempAudioOpenPc.startListen();
        }
    }

    /**
     * 隐藏录像标识
     */
    private void dealHideRecordIcon(int position) {
        // Only the window's record icon is hidden; the core is not told to stop recording here.
        QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(position);
        if (QvPlayerCoreApi.isRecording(qvPc) && isViewAttached()) {
            getV().showPlayWindowRecordIconView(position, false);
        }
    }

    /**
     * Single dispatch for responses built by dealWatchPlayState. Code 0 runs the per-state
     * corrections and code 1 carries the all-stop flag. Code 3 is only produced in PTZ mode when
     * the current core is missing or inactive, and it forces switchPlayMode(2). Other codes and
     * null are ignored.
     */
    private void dealPlayStateResponse(PlayStateResponse response) {
        if (response == null) return;
        switch (response.getCode()) {
            case 0:
                dealPlayStateChange(response);
                break;
            case 1:
                if (isViewAttached()) {
                    getV().showAllStopIconView(response.isAllStop());
                }
                break;
            case 3:
                switchPlayMode(2);
                break;
            default:
                break;
        }
    }

    /**
     * 任务轮询监听所有视频播放情况
     */
    private void dealWatchPlayState(Long tick) {
        // Runs on the main thread once per 500 ms tick. Nothing is reported while the window
        // layout is changing or when no cores exist, so stale positions are not pushed to the
        // view.
        if (getPlayWindow().isChangeWindow() || getVideoPlayer().getQvPcMap().size() <= 0) {
            return;
        }

        int currentPosition = getPlayWindow().getCurrentPosition();
        int windowNum = getPlayWindow().getWindowNum();
        int currentPage = getPlayWindow().getCurrentPage();
        // With no view, the network is assumed up, so the offline state substitution below does
        // not kick in.
        boolean netWorkState = getV() != null ? getV().getNetWorkState() : true;
        boolean allStop = getPlayWindow().isAllStop();

        QvPlayerCore currentPc = getCurrentPc();
        // In PTZ, digital zoom or single-window layouts only the selected position is examined;
        // otherwise the normal-mode branch scans the current page.
        if (getPlayWindow().isPtzMode() || getPlayWindow().isDigitalZoomMode() || windowNum == 1) {//云台、电子变倍或一分屏模式
            // A missing or inactive core in PTZ mode sends code 3 to leave that mode. A null core
            // then ends the tick, while a non-null inactive core still has its state reported
            // below.
            if (currentPc == null || (!QvPlayerCoreApi.isPlaying(currentPc) && !QvPlayerCoreApi.isPause(currentPc))) {
                if (getPlayWindow().isPtzMode()) {
                    dealPlayStateResponse(new PlayStateResponse(3));
                }
                if (currentPc == null) return;
            }

            //隐私模式不争取
            SubChannel channel = getVideoPlayer().getChannel(currentPosition);
            // A channel in privacy mode skips state reporting and only refreshes the bottom menu
            // while the network is up. When offline it falls through, so the offline substitution
            // applies instead.
            if (channel != null && channel.isPrivacyModeUp && netWorkState) {
                correctBottomMenuStatus(currentPosition);
                return;
            }

            int playerState = currentPc.getPlayerState();
            // Interval ticks count 0, 1, 2 and so on, so sampling happens on ticks 0, 5, 10, which
            // is every 2.5 s. Example: a reading of 2,048,000 is stored as 2048.
            if (playerState == QvSdkStatus.PLAYER_STATE_PLAYING && tick % 5 == 0) {
                streamBitRate = (int) currentPc.getPlayerStreamBitRate() / 1000;
            }

            //网络断开时，按是否全部停止显示停止或缓冲状态
            if (!netWorkState && channel != null) {
                if (allStop) playerState = 5;
                else playerState = 3;
            }
            showPlayStatus(currentPosition, playerState);
            // The code-0 response runs dealPlayStateChange, which fixes zoom mode, audio and the
            // bottom menu for the selected window.
            dealPlayStateResponse(new PlayStateResponse(0, playerState, getPlayWindow().getCurrentPosition(), streamBitRate));

            // The all-stop icon is requested only when the selected core reports stop and at least
            // one channel is configured.
            if (playerState == QvSdkStatus.PLAYER_STATE_STOP && !getVideoPlayer().getChannelMap().isEmpty()) {
                dealPlayStateResponse(new PlayStateResponse(1, true));
            } else {
                dealPlayStateResponse(new PlayStateResponse(1, false));
            }
        } else if (getPlayWindow().isNormalMode()) {
            boolean allStopState = true;
            //只检查当前页的播放窗口
            for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
                int pos = entry.getKey();
                QvPlayerCore playerCore = entry.getValue();
                if (playerCore == null) {
                    continue;
                }
                // Keeps positions from windowNum*currentPage inclusive to
                // windowNum*(currentPage+1) exclusive. Example: 4 windows on page 1 checks
                // positions 4 to 7.
                if (pos < (windowNum * currentPage) || pos >= (windowNum * (currentPage + 1))) {
                    continue;
                }
                //隐私模式不争取
                SubChannel channel = getVideoPlayer().getChannel(pos);
                // The continue comes before the all-stop test, so privacy-mode windows also take
                // no part in the all-stop calculation.
                if (channel != null && channel.isPrivacyModeUp && netWorkState) {
                    if (currentPosition == pos) {
                        correctBottomMenuStatus(pos);
                    }
                    continue;
                }

                //网络断开时，按是否全部停止显示停止或缓冲状态
                int playerState = playerCore.getPlayerState();
                if (!netWorkState && channel != null) {
                    if (allStop) playerState = 5;
                    else playerState = 3;
                }
                showPlayStatus(pos, playerState);
                // The bit rate is sampled only for the selected window and read from the selected
                // core, then reused for every window's response in this tick.
                if (pos == currentPosition && playerState == QvSdkStatus.PLAYER_STATE_PLAYING && tick % 5 == 0 && currentPc != null) {
                    streamBitRate = (int) currentPc.getPlayerStreamBitRate() / 1000;
                }
                // Every window on the page sends its own code-0 response, so dealPlayStateChange
                // runs once per visible window per tick.
                dealPlayStateResponse(new PlayStateResponse(0, playerState, pos, streamBitRate));

                // allStopState stays true only if every checked core is idle and channels exist. A
                // page with no checked cores leaves it true.
                if (!QvPlayerCoreApi.isIdle(playerCore) || getVideoPlayer().getChannelMap().isEmpty()) {
                    allStopState = false;
                }
            }

            // Exactly one code-1 response is sent per normal-mode tick, after all windows on the
            // page have been examined.
            dealPlayStateResponse(new PlayStateResponse(1, allStopState));
        }
    }

    private void dealWindowBgUpdate(int pos, int oldState, int newState) {
        // The new background state is stored in PlayWindow before the view is touched, so it is
        // kept even when the view is detached.
        getPlayWindow().putWindowBgState(pos, newState);
        if (isViewAttached()) {
            getV().showPlayWindowBgLogoView(pos, newState);
        }
    }

    /**
     * Builds the window around the view's paged grid. Preview presenters listen for window-number
     * changes themselves; any other subclass casts its view to PlaybackFragmentQv, so a different
     * view type throws ClassCastException. With no view attached, mPlayWindow stays null.
     */
    private void initPlayWindow() {
        if (isViewAttached()) {
            mPlayWindow = new PlayWindow(getV().getPagedGrid());
            if (this instanceof PreviewPresenterQv) {
                mPlayWindow.setOnWindowNumChangeListener(this);
            } else {
                mPlayWindow.setOnWindowNumChangeListener((PlaybackFragmentQv) getV());
            }
        } else {
            LogUtil.e("not attach");
        }
    }

    /**
     * Replaces any previous VideoPlayer, so the position maps start empty after each call.
     */
    private void initVideoPlayer() {
        mVideoPlayer = new VideoPlayer();
    }

    /**
     * Picture mode is queried only for playback presenters. Where it is true, the deal*State
     * handlers skip background-logo updates.
     */
    private boolean isPlaybackPictureMode() {
        if (this instanceof PlaybackPresenterQv) {
            return ((PlaybackPresenterQv) this).isPictureMode();
        }
        return false;
    }

    /**
     * Preview presenters never wait. dealStopState uses this to ignore a stop report, and
     * updatePlayWindowByState uses it to show connecting text instead of stop text for state 5.
     */
    private boolean isWaitToPlay(int currentPosition) {
        QvPlayerCore playerCore = getVideoPlayer().getQvPc(currentPosition);
        SubChannel channel = getVideoPlayer().getChannel(currentPosition);
        if (this instanceof PlaybackPresenterQv) {
            boolean isSearching = getVideoPlayer().getIsSearchingArray().get(currentPosition);
            boolean hasSearchResult = getVideoPlayer().getSearchResultFlagArray().get(currentPosition);
            // A playback window waits while a search is running. It also waits when a search
            // result exists but the player holds another stream. That case needs either the cid or
            // the channel number to differ from the window's channel.
            if (isSearching || (hasSearchResult && playerCore != null && channel != null &&
                    //播放器当前播放的不是该窗口的通道
                    (!channel.getCid().equals(playerCore.getCid()) ||
                            channel.getId() != playerCore.getChannelNo()))) {
                return true;
            }
        }
        return false;
    }

    private void showPlayStatus(int pos, int newState) {
        // De-duplicates per position so only changes are logged and acted on. Example: states 19,
        // 19, 4, 4 for one position log twice and call onPlayComplete once.
        Integer oldStateInt = playStatusMap.get(pos);
        if (oldStateInt != null && oldStateInt == newState) return;
        playStatusMap.put(pos, newState);
        LogUtil.i("play status===> pos: " + pos + " , status: " + newState);

        // On entering state 4 the subclass hook runs and the window is flagged so
        // dealPlayFailState may restore its background image when offline.
        if (newState == 4) {
            onPlayComplete(pos);
            playWindowShowBg.put(pos, true);
        }
    }

    /**
     * Toggles listening on the selected core through the model, only while that core plays or is
     * paused. Opening is refused during a phone call, but closing is allowed. The position is
     * captured first, and the needAudio flag and view are updated only in onCustomNext, so the
     * flag goes to the window selected at the time of the request.
     */
    @Override
    public void audioSwitch() {
        if (!currentPcIsPlaying() && !currentPcIsPause()) return;

        int currentPosition = getPlayWindow().getCurrentPosition();
        boolean isNeedOpen = !getCurrentPc().isListening();
        //接电话
        if (isNeedOpen && telephoneStatus) {
            getV().showMessage(R.string.key_is_phone_calling);
            return;
        }
        QvPlayerCore qvPlayerCore = getCurrentPc();
        getM().switchAudio(qvPlayerCore, isNeedOpen).subscribe(new CustomObserver<Integer>(this) {
            @Override
            public void onCustomNext(Integer integer) {
                super.onCustomNext(integer);
                getVideoPlayer().getPlayerItem(currentPosition).setNeedAudio(isNeedOpen);
                if (isViewAttached()) {
                    getV().showAudioSwitchView(isNeedOpen);
                }
            }
        });
    }

    /**
     * 修正底部菜单音频对讲录像状态
     */
    protected void correctBottomMenuStatus(int currentPosition) {
        // The audio and record state shown is read from getCurrentPc(), not from the core at the
        // given position, so callers pass the selected position.
        if (!isViewAttached()) return;

        if (!currentPcIsPlaying() && !currentPcIsPause()) {
            getV().showAudioSwitchView(false);
            getV().showRecordSwitchView(currentPosition, false);
        } else {
            //对讲时不显示声音开启状态
            getV().showAudioSwitchView(getCurrentPc().isListening() && !getCurrentPc().isTalking());
            getV().showRecordSwitchView(currentPosition, getCurrentPc().isRecording());
        }
    }

    /**
     * 修复单屏电子变倍模式
     */
    @Override
    public void correctSingleWindowDigitalZoom(PlayStateResponse response) {
        // With one window, state 4 or 6 calls switchPlayMode(0, pos) when in normal mode, or when
        // zoomed on a different position; anything else calls switchPlayMode(2). Example: zoom on
        // position 3 and a state-4 response for position 5 gives switchPlayMode(0, 5).
        if (getPlayWindow().getWindowNum() == 1) { //单分屏
            if (response.getPlayState() == 4 || response.getPlayState() == 6) {
                if (getPlayWindow().isNormalMode() || (getPlayWindow().isDigitalZoomMode() && response.getGlobalPos() != getPlayWindow().getZoomPosition())) {
                    switchPlayMode(0, response.getGlobalPos());
                }
            } else {
                switchPlayMode(2);
            }
        } else {
            switchPlayMode(2);
        }
    }

    /**
     * Shows only the progress bar among the window overlays; 19 falls to the default branch of
     * dealWindowBgLogoState, giving background state 1.
     */
    public void dealBufferState(final int position) {
        if (isViewAttached()) {
            getV().showPrivacyModeView(position, false);
            getV().showPlayWindowPwdErrorView(position, false);
            getV().showPlayWindowAddBtnView(position, false);
            getV().showPlayWindowProgressBarView(position, true);
            getV().showPlayWindowRefreshBtnView(position, false);
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, 19);
            }
        }
    }

    /**
     * Same overlay pattern as buffering. State 2 also maps to background state 1 through the
     * default branch.
     */
    public void dealConnectingState(int pos) {
        if (isViewAttached()) {
            getV().showPrivacyModeView(pos, false);
            getV().showPlayWindowPwdErrorView(pos, false);
            getV().showPlayWindowAddBtnView(pos, false);
            getV().showPlayWindowRefreshBtnView(pos, false);
            getV().showPlayWindowProgressBarView(pos, true);
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(pos, 2);
            }
        }
    }

    /**
     * The hung-up core is found by its address. No cores, a null core or a negative position is
     * ignored. The model turns the hang-up type into an error state, which then renders through
     * the normal state-to-view path.
     */
    @Override
    public void dealDeviceHangUp(QvPlayerCore qvPc, int hangUpType) {
        if (getVideoPlayer().getQvPcMap().size() <= 0 || qvPc == null) return;
        int pos = getVideoPlayer().getPcPosByPCamera(qvPc.getAddr());
        if (pos < 0) return;

        LogUtil.d(" hangUp type = " + hangUpType);
        int playState = getM().convertHangUpTypeToPlayStateError(hangUpType);
        updatePlayWindowByState(pos, playState);
    }

    /**
     * Clears the surface and marks the core clean-last-view, which later makes dealStopState show
     * the add button and lets dealWindowBgLogoState choose the idle background. The refresh button
     * is shown here regardless of the second argument.
     */
    protected void dealPlayFailState(final int position, boolean showRefreshBtn) {
        dealHideRecordIcon(position);

        if (isViewAttached()) {
            getV().clearPlayView(position);
            QvBasePlayCore qvPc = getVideoPlayer().getQvPcMap().get(position);
            if (qvPc != null) {
                qvPc.setIsCleanLastView(true);
            }
            getV().showPrivacyModeView(position, false);
            getV().showPlayWindowPwdErrorView(position, false);
            getV().showPlayWindowAddBtnView(position, false);
            getV().showPlayWindowProgressBarView(position, false);
            getV().showPlayWindowRefreshBtnView(position, true);

            //网络断开重连显示下载过得图片
            boolean isShowBg = playWindowShowBg.get(position) != null && playWindowShowBg.get(position);
            if (isShowBg && !getV().getNetWorkState()) {
                SubChannel channel = getVideoPlayer().getChannelMap().get(position);
                getV().addWindowBgcView(position, channel, false);
            }
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, 3);
            }
        }
    }

    /**
     * Unlike the other failure paths, this one also stops the core, removes the background view
     * and closes the second menu dialog before showing the privacy panel.
     */
    protected void dealPlayPrivacyModeState(final int position) {
        dealHideRecordIcon(position);
        if (isViewAttached()) {
            getV().clearPlayView(position);
            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(position);
            if (qvPc != null) {
                qvPc.setIsCleanLastView(true);
                qvPc.stop();
            }
            getV().showPlayWindowAddBtnView(position, false);
            getV().showPlayWindowProgressBarView(position, false);
            getV().showPlayWindowRefreshBtnView(position, false);
            getV().showPlayWindowPwdErrorView(position, false);
            getV().showPrivacyModeView(position, true);
            getV().removeWindowBgcView(position);
            getV().disHideSecondMenuDialog();

            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, 3);
            }
        }
    }

    /**
     * Clears the core's screen but does not stop it, then shows the password-error panel in place
     * of the other overlays.
     */
    protected void dealPlayPwdErrorState(final int position) {
        dealHideRecordIcon(position);

        if (isViewAttached()) {
            getV().clearPlayView(position);
            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(position);
            if (qvPc != null) {
                qvPc.setIsCleanLastView(true);
                qvPc.clearScreen();
            }
            getV().showPrivacyModeView(position, false);
            getV().showPlayWindowAddBtnView(position, false);
            getV().showPlayWindowProgressBarView(position, false);
            getV().showPlayWindowRefreshBtnView(position, false);
            getV().showPlayWindowPwdErrorView(position, true);
            getV().removeWindowBgcView(position);
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, 3);
            }
        }
    }

    /**
     * 播放窗口视频状态刷新，刷新相应显示和布局重置；
     */
    protected void dealPlayStateChange(PlayStateResponse response) {
        // Skipped during a window change. Zoom is corrected first because it may change the mode.
        // The bottom menu is refreshed last so it reflects the listen state that correctAudioPlay
        // has just set.
        if (getPlayWindow().isChangeWindow()) {
            return;
        }
        correctSingleWindowDigitalZoom(response);//单分屏电子变倍模式，修复模式
        int currentPosition = getPlayWindow().getCurrentPosition();
        correctAudioPlay(currentPosition);//音频开启关闭，依据显示状态
        correctBottomMenuStatus(currentPosition);//底部录像，音频，对讲等显示更新
    }

    /**
     * Removing the position from the reconnect list means a window that plays again is no longer
     * treated as pending reconnection; state 4 maps to background state 0.
     */
    protected void dealPlayingState(int position) {
        //从重连列表中移除
        getVideoPlayer().getReconnectList().delete(position);

        if (isViewAttached()) {
            getV().showPrivacyModeView(position, false);
            getV().showPlayWindowPwdErrorView(position, false);
            getV().showPlayWindowAddBtnView(position, false);
            getV().showPlayWindowProgressBarView(position, false);
            getV().showPlayWindowRefreshBtnView(position, false);
            getV().removeWindowBgcView(position);
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, 4);
            }
        }
    }

    /**
     * The record icon is hidden before the view check, so it is cleared even with no view
     * attached. The add button is the one overlay shown.
     */
    protected void dealReadyState(int position) {
        dealHideRecordIcon(position);

        if (isViewAttached()) {
            getV().clearPlayView(position);
            getV().showPrivacyModeView(position, false);
            getV().showPlayWindowPwdErrorView(position, false);
            getV().showPlayWindowAddBtnView(position, true);
            getV().showPlayWindowProgressBarView(position, false);
            getV().showPlayWindowRefreshBtnView(position, false);
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, 0);
            }
        }
    }

    public void dealStopState(int position) {
        // The record icon is hidden before the wait check, so a playback window that is waiting
        // still loses its icon.
        dealHideRecordIcon(position);
        QvBasePlayCore qvPc = getVideoPlayer().getQvPc(position);
        SubChannel channel = getVideoPlayer().getChannel(position);
        //回放等待播放时不处理停止状态
        if (isWaitToPlay(position)) {
            return;
        }

        if (isViewAttached()) {
            if (qvPc != null) {
                getPlayWindow().isAllStop();
            }

            // This flag drives the add button below, not the refresh button. It is set when all
            // windows are stopped, the core or channel is missing, the core was cleaned after a
            // failure, or the channel is stopped.
            boolean showRefreshBtn = getPlayWindow().isAllStop() || qvPc == null || qvPc.isCleanLastView() ||
                    channel == null || channel.isStop();
            //回放没有录像时也显示添加按钮
            if (!showRefreshBtn && this instanceof PlaybackPresenterQv &&
                    (getVideoPlayer().getVideo(position) == null || getVideoPlayer().getVideo(position).getQvData() == null ||
                            getVideoPlayer().getVideo(position).getQvData().getCount() <= 0)) {
                showRefreshBtn = true;
            }
            getV().showPrivacyModeView(position, false);
            getV().showPlayWindowPwdErrorView(position, false);
            getV().showPlayWindowAddBtnView(position, showRefreshBtn);
            getV().showPlayWindowProgressBarView(position, false);
            getV().showPlayWindowRefreshBtnView(position, false);

            // Zoom info is reset and the background-restore flag is cleared, so a later offline
            // failure will not put the old image back.
            getV().resetZoomInfo();
            playWindowShowBg.put(position, false);
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, 5);
            }
        }
    }

    /**
     * Does nothing unless custom play-window backgrounds are enabled. Play state 4 maps to
     * background 0, and states 5 and 0 map to 1, or to 2 when idle backgrounds are enabled and the
     * core is absent or cleaned. Any other state maps to 1. Example: a stop after a failure, with
     * idle backgrounds on, gives 2.
     */
    @Override
    public void dealWindowBgLogoState(int pos, int newState) {
        if (!AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
            return;
        }
        int oldState = getPlayWindow().getWindowBgState(pos);
        switch (newState) {
            case 4:
                dealWindowBgUpdate(pos, oldState, 0);
                break;
            case 5:
            case 0:
                int bgState = 1;
                QvBasePlayCore qvPc = getVideoPlayer().getQvPc(pos);
                if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE &&
                        (qvPc == null || qvPc.isCleanLastView())) {
                    bgState = 2;
                }
                dealWindowBgUpdate(pos, oldState, bgState);
                break;
            default:
                dealWindowBgUpdate(pos, oldState, 1);
                break;
        }
    }

    public ChoiceMode getDevChoiceMode() {
        return mDevChoiceMode;
    }

    @Override
    public boolean getIsChangeScreen() {
        return isChangeScreen;
    }

    /**
     * Built lazily on first use. If the view is not attached at that moment, initPlayWindow leaves
     * the field null and null is returned.
     */
    @Override
    public PlayWindow getPlayWindow() {
        if (mPlayWindow == null) {
            initPlayWindow();
        }
        return mPlayWindow;
    }

    @Override
    public VideoPlayer getVideoPlayer() {
        if (mVideoPlayer == null) {
            initVideoPlayer();
        }
        return mVideoPlayer;
    }

    @Override
    public boolean isDigitalZoomMode() {
        return PlayWindowHelper.isDigitalZoomMode(getPlayWindow());
    }

    @Override
    public boolean isPtzMode() {
        return PlayWindowHelper.isPtzMode(getPlayWindow());
    }

    /**
     * Empty hook for subclasses, called by showPlayStatus once each time a position enters state
     * 4.
     */
    protected void onPlayComplete(int pos) {

    }

    /**
     * Both objects are rebuilt unconditionally, so anything created lazily before start is
     * discarded, including cores, channels and stored background states.
     */
    @Override
    public void onStart() {
        super.onStart();
        initPlayWindow();
        initVideoPlayer();
    }

    @Override
    public Boolean recordSwitch(final String videoName) {
        final QvPlayerCore qvPlayerCore = getCurrentPc();
        final int currentPosition = getPlayWindow().getCurrentPosition();

        if (qvPlayerCore == null) return null;

        final boolean isNeedOpen = !qvPlayerCore.isRecording();

        if (isNeedOpen) {
            if (!currentPcIsPlaying()) return null;

            QvPermissionUtils.externalStorage(getV().getActivity(), () -> {
                // In playback, recording is refused with a message unless VideoPlayer reports
                // normal playback for this window.
                if (this instanceof PlaybackPresenterQv && !getVideoPlayer().isNormalPlayback(currentPosition)) {
                    getV().showMessage(R.string.key_not_support_rewindvideo_record);
                    return;
                }

                String path = AppVariate.getVideoPath();
                boolean isAviVideo = qvPlayerCore.isAvi();

                String saveName = QvPlayerCoreApi.getVideoFileName(videoName, isAviVideo);
                // The thumbnail name is the part before the first dot. Example: "cam.avi" gives
                // "cam".
                if (isAviVideo) {
                    thumbnailShot(saveName.split("\\.")[0]);
                }

                file = path + saveName;
                int ret = qvPlayerCore.startRecordVideo(path, saveName);

                // A non-zero start result calls stopRecordVideo(30) and shows the failure text
                // followed by the code, e.g. " (-5)"; on success the record switch turns on.
                if (ret != 0) {
                    qvPlayerCore.stopRecordVideo(30);
                    if (isViewAttached()) {
                        String errorMsg = getString(R.string.key_ret_fail) + " (" + ret + ")";
                        getV().showMessage(errorMsg);
                    }
                } else {
                    if (isViewAttached()) {
                        getV().showRecordSwitchView(currentPosition, true);
                    }
                }
            });
        } else {
            // Stopping needs no permission and happens at once, with the selected position
            // deciding which record view is reset.
            stopRecord(currentPosition, qvPlayerCore);
        }
        return isNeedOpen;
    }

    @Override
    public void setDevChoiceMode(ChoiceMode mode) {
        this.mDevChoiceMode = mode;
    }


    @Override
    public void setIsChangeScreen(boolean isChangeScreen) {
        this.isChangeScreen = isChangeScreen;
    }

    @Override
    public void setTelephoneStatus(boolean isOnTheTelephone) {
        // Starting a call stops listening on the selected core. Ending it restarts nothing here;
        // correctAudioPlay reopens audio on a later code-0 response if the item still needs it.
        telephoneStatus = isOnTheTelephone;
        if (telephoneStatus && getCurrentPc() != null && getCurrentPc().isListening()) {
            getCurrentPc().stopListen();
        }
    }

    protected void showIpcOrIotState(int position) {
        // Shows only the refresh button among the window overlays, and unlike the deal*State
        // handlers it does not check that the view is attached.
        getV().showPlayWindowAddBtnView(position, false);
        getV().showPlayWindowProgressBarView(position, false);
        getV().showPlayWindowRefreshBtnView(position, true);
    }

    // -------- 监听视频状态 启动/关闭 --------

    /**
     * 定时轮询所有播放器的播放状态
     */
    @Override
    public void startWatchPcPlayStateBackTask() {
        // Ticks are produced on the io scheduler but delivered on the main thread, so
        // dealWatchPlayState and all view calls run on the UI thread. Each call adds another
        // subscription, so starting twice without stopping runs two pollers.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is stored as soon as it exists, so
                        // stopWatchPcPlayStateBackTask can cancel it before the first tick.
                        mWatchPlayStateDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        dealWatchPlayState(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void stopAllRecord() {
        if (getVideoPlayer().getQvPcMap().size() > 0) {
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
                        if (QvPlayerCoreApi.isRecording(entry.getValue())) {
                            int ret = entry.getValue().stopRecordVideo(30);

                            String stopRecordRet;
                            // A result of 0 gives the saved hint and -1000 gives the
                            // invalid-record text; any other code is appended to the save-failed
                            // text.
                            if (ret == 0) {
                                stopRecordRet = getString(com.taltalia.core.R.string.key_record_save_hint);
                            } else if (ret == -1000) {
                                stopRecordRet = getString(com.taltalia.core.R.string.play_record_fail_valid);
                            } else {
                                stopRecordRet = getString(com.taltalia.core.R.string.taltalia_key_savefailed) + " (" + ret + ")";
                            }
                            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                if (isViewAttached()) {
                                    getV().showMessage(stopRecordRet);
                                }
                            });

                            e.onNext(entry.getKey());
                        }
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver<Integer>() {
                @Override
                public void onNext(Integer position) {
                    if (isViewAttached()) {
                        getV().showRecordSwitchView(position, false);
                    }
                }
            });
        }
    }

    @Override
    public void stopRecord(int currentPosition, QvPlayerCore qvPlayerCore) {
        if (qvPlayerCore != null && qvPlayerCore.isRecording()) {
            // Stopping is synchronous. If the view has detached by the time it returns, no message
            // or switch update is shown.
            int ret = qvPlayerCore.stopRecordVideo(30);

            if (!isViewAttached()) return;

            String stopRecordRet;
            if (ret == 0) {
                stopRecordRet =  getString(com.taltalia.core.R.string.key_record_save_hint);
            } else if(ret == -1000){
                stopRecordRet = getString(com.taltalia.core.R.string.play_record_fail_valid);
            } else {
                stopRecordRet = getString(com.taltalia.core.R.string.taltalia_key_savefailed) + " (" + ret + ")";
            }
            getV().showMessage(stopRecordRet);

            // The selected window resets its bottom-menu record switch; an unselected one only
            // loses the record icon drawn on its window.
            if (currentPosition == getPlayWindow().getCurrentPosition()) {
                getV().showRecordSwitchView(currentPosition, false);
            } else {
                getV().showPlayWindowRecordIconView(currentPosition, false);
            }
        }
    }

    @Override
    public void stopWatchPcPlayStateBackTask() {
        // Unlike dispose(), clear() allows startWatchPcPlayStateBackTask to add a new subscription
        // afterwards.
        mWatchPlayStateDisposable.clear();
    }

    @Override
    public boolean switchPlayMode(int playMode) {
        // -1 is passed as the position when no specific window is targeted.
        return switchPlayMode(playMode, -1);
    }

    /**
     * 根据播放状态更新播放窗口
     */
    @Override
    public void updatePlayWindowByState(final int position, int playState) {
        // resId stays -1 when no branch sets it. Examples are state 0 or 6 in a playback
        // presenter, or state 5 there when not waiting; the final status-bar call then receives
        // -1.
        int resId = -1;
        boolean showRefreshBtn = false;

        SubChannel channel = getVideoPlayer().getChannelMap().get(position);
        if (channel != null) {
            // The privacy flag is cleared on every update and set again only for -996, so any
            // other state takes the channel out of privacy mode.
            channel.isPrivacyMode = false;
        }

        switch (playState) {
            case 5:
                if (this instanceof PreviewPresenterQv) {
                    resId = R.string.key_back_stop;
                }
                else if (isWaitToPlay(position)){
                    resId = R.string.key_connecting;
                }
                //VDP挂断时按播放失败处理
                if (channel != null && channel.isVdpHangUp) {
                    playState = 100;
                    resId = (channel.getDevice() != null && channel.getDevice().isVdpDevice())
                            ? R.string.key_device_interrupt : R.string.key_MaximumPerformance;
                    if (isViewAttached()) {
                        getV().showPlayWindowStateBar(position, resId, 100);
                    }
                    dealPlayFailState(position, false);
                } else {
                    dealStopState(position);
                }
                break;
            case 4:
                resId = R.string.taltalia_key_playing;
                dealPlayingState(position);
                break;
            // These pause states only set the status text; no overlay handler runs.
            case 6:
            case 13:
            case 20:
            case 21:
                resId = R.string.taltalia_key_pause;
                break;
            case 2:
                resId = R.string.key_connecting;
                dealConnectingState(position);
                break;
            case 0:
                if (this instanceof PreviewPresenterQv) {
                    resId = R.string.ready;
                }
                dealReadyState(position);
                getV().removeWindowBgcView(position);
                break;
            case 19:
                resId = R.string.key_buffering;
                dealBufferState(position);
                break;
            // From here each code picks a message and renders through dealPlayFailState. The
            // exceptions are the password branch of 3/-998/-30/-29 and the privacy case -996.
            case -2:
                resId = R.string.sdk_err_tiemout;
                dealPlayFailState(position, false);
                break;
            case -36:
            case -16:
                resId = R.string.key_ret_auth_unauthorized;
                dealPlayFailState(position, false);
                break;
            case -41:
                resId = R.string.sdk_err_channel;
                dealPlayFailState(position, false);
                break;
            case -40:
                resId = R.string.sdk_err_no_support_stream;
                dealPlayFailState(position, true);
                break;
            case -42:
                resId = R.string.key_preview_status_unsupport_stream;
                dealPlayFailState(position, true);
                break;
            case -28:
                resId = R.string.networkerro;
                dealPlayFailState(position, true);
                break;
            // The VDP check picks busy text over the performance text. The bar is shown early here
            // and shown again at the end.
            case -27:
                if (channel != null && channel.getDevice() != null && channel.getDevice().isVdpDevice()) {
                    resId = R.string.key_device_busy;
                } else {
                    resId = R.string.key_MaximumPerformance;
                }
                if (isViewAttached()) {
                    getV().showPlayWindowStateBar(position, resId, playState);
                }
                dealPlayFailState(position, false);
                break;
            case 103:
                if (channel != null && channel.getDevice() != null && channel.getDevice().isVdpDevice()) {
                    //VDP提示
                    resId = R.string.key_device_busy;
                } else {
                    //IPCVSU提示
                    resId = R.string.key_MaximumPerformance;
                }
                if (isViewAttached()) {
                    getV().showPlayWindowStateBar(position, resId, playState);
                }
                dealPlayFailState(position, false);
                // For 103 and 100 the window's needAudio flag is cleared, so correctAudioPlay will
                // not reopen audio when it plays again.
                getVideoPlayer().getPlayerItem(position).setNeedAudio(false);
                break;
            case 100:
                resId = R.string.key_device_interrupt;
                if (isViewAttached()) {
                    getV().showPlayWindowStateBar(position, resId, playState);
                }
                dealPlayFailState(position, false);
                getVideoPlayer().getPlayerItem(position).setNeedAudio(false);
                break;
            case -45:
                resId = R.string.key_download_nopermission;
                dealPlayFailState(position, true);
                break;
            case -44:
                resId = R.string.taltalia_key_sdk_err_zero_chn_no_config;
                dealPlayFailState(position, true);
                break;
            case -43:
                resId = R.string.sdk_err_video_encode;
                dealPlayFailState(position, true);
                break;
            case -46:
                resId = R.string.sdk_err_share_no_period;
                dealPlayFailState(position, false);
                break;
            case -124:
                resId = R.string.sdk_err_digital_channel_resource_lack;
                dealPlayFailState(position, true);
                break;
            case -123:
                resId = R.string.sdk_err_digital_channel_upgrading;
                dealPlayFailState(position, true);
                break;
            case -122:
                resId = R.string.taltalia_key_sdk_err_digital_channel_no_connect;
                dealPlayFailState(position, false);
                break;
            case -121:
                resId = R.string.sdk_err_digital_channel_connecting;
                dealPlayFailState(position, true);
                break;
            case -997:
            case -120:
                // The password-incorrect text is used when the window has a channel; without one,
                // connect-failure text is shown.
                if (getVideoPlayer().getChannel(position) != null) {
                    resId = R.string.K8985_PasswordIncorrecCamera;
                } else {
                    resId = R.string.key_media_connectdevicefail;
                }
                dealPlayFailState(position, false);
                break;
            case 401:
                resId = R.string.key_sdk_device_code_error;
                dealPlayFailState(position, false);
                break;
            case -47:
                resId = R.string.key_media_connectdevicefail;
                dealPlayFailState(position, false);
                break;
            case 3:
            case -998:
            case -30:
            case -29:
                // IP-added VSU devices get the password panel when online and a connect failure
                // when offline. Cloud devices get password text. Otherwise the channel ability
                // decides the text, and the refresh flag is set when an ability exists.
                if (channel != null) {
                    if (channel.getDevice().isIpAdd() && channel.getDevice().isVsuDevice()) {
                        if (getV().getNetWorkState()) {
                            resId = R.string.K8982_EnterPassword;
                            dealPlayPwdErrorState(position);
                        } else {
                            resId = R.string.key_media_connectdevicefail;
                            dealPlayFailState(position, false);
                        }
                        // This break leaves the whole switch, skipping the shared
                        // dealPlayFailState call after the nested branches.
                        break;
                    }

                    if (channel.isHsCloudDevice()) {
                        resId = R.string.taltalia_key_sdk_password_error;
                    } else {
                        QvChannelAbility cha = channel.getChannelAbility();
                        if (cha == null) {
                            resId = R.string.key_media_connectdevicefail;
                        } else {
                            int curStream = channel.getPreviewStream();
                            // The preview stream is 1-based while the ability index is 0-based.
                            // Example: stream 2 checks index 1; if supported, connect-failure
                            // text, otherwise stream 3 gets its own unsupported message.
                            if (cha.getSupportStatus(curStream - 1)) {
                                resId = R.string.key_media_connectdevicefail;
                            } else if (curStream == 3) {
                                resId = R.string.key_preview_status_unsupport_stream;
                            } else {
                                resId = R.string.sdk_err_no_support_stream;
                            }

                            showRefreshBtn = true;
                        }
                    }
                } else {
                    resId = R.string.key_media_connectdevicefail;
                }
                dealPlayFailState(position, showRefreshBtn);
                break;
            // The only case that sets the privacy flag; the privacy handler also stops the core.
            case -996:
                resId = R.string.key_privacy_liveviewon;
                if (channel != null) {
                    channel.isPrivacyMode = true;
                }
                dealPlayPrivacyModeState(position);
                break;
            case -37:
                resId = R.string.key_preview_status_camera_close;
                dealPlayFailState(position, false);
                break;
            default:
                // Devices that are neither IP-added nor bound to a server get password-error text;
                // all others get connect-failure text.
                SubDevice subChannel = getVideoPlayer().getChannel(position);
                if (subChannel != null && subChannel.getDevice() != null && !subChannel.getDevice().isIpOrBindToServer()) {
                    resId = R.string.taltalia_key_sdk_password_error;
                    dealPlayFailState(position, false);
                } else {
                    resId = R.string.key_media_connectdevicefail;
                    dealPlayFailState(position, true);
                }
                break;
        }
        // Runs after every case with the final resId and the possibly rewritten playState, e.g.
        // 100 after a VDP hang-up.
        if (isViewAttached()) {
            getV().showPlayWindowStateBar(position, resId, playState);
        }
    }
}
