package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.PlaybackVerticalMenuLayout;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Registered with ARouter under "/play/remotePlayBack".
 */
@Route(path = "/play/remotePlayBack")
@SuppressLint("UseSparseArrays")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, View.OnClickListener, PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {

    private String mCId, mDeviceType;
    private boolean isNetState = true;
    private TimeRulerBar timeScaleShaft;
    PlaybackVerticalMenuLayout playabckVerticalMenuLayout;//竖屏回放菜单界面
    private MyDialog2 myDialog2;
    private boolean isFourPlayback = false;
    private Boolean isDownloadMode;
    private BaseBottomPopupWindow pwForwardSpeed;
    public PlaybackBottomMenuPanel bottomMenu;
    public Button scaleAdjustBtn;
    private String mChangeMode = "unit 1 hour";
    protected CompositeDisposable mWatchPlayStateDisposable = new CompositeDisposable();

    /**
     * The dialog cannot be closed by touching outside or pressing back; the user must confirm or
     * cancel.
     */
    private void showDialogView(String message,final TimeShaftRegionItem item) {
        final MyDialog2 myDialog = new MyDialog2(mContext);
        myDialog.setTitle(R.string.key_account_info_delete_text_remind);
        myDialog.setMessage(message);
        myDialog.setPositiveClickListener(R.string.key_confirm, () -> _lambda$showDialogView$8(myDialog));
        myDialog.setNegativeClickListener(R.string.key_cancel, () -> _lambda$showDialogView$9(myDialog));
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * Each call replaces the dialog held in myDialog2.
     */
    private void showDownLoadDialogView(final int currentPosition, final TimeShaftRegionItem item) {
        myDialog2 = new MyDialog2(mContext);
        myDialog2.setMessage(getString(R.string.key_download_message));
        myDialog2.setPositiveClickListener(R.string.key_confirm, () -> _lambda$showDownLoadDialogView$1(currentPosition, item));
        myDialog2.setNegativeClickListener(R.string.key_cancel, () -> _lambda$showDownLoadDialogView$2());
        myDialog2.show();
    }

    /**
     * Empty device type with a cid not starting with "um", or a device type starting with "IPD" or
     * "IPC", asks for confirmation first. Any other device downloads the selected zone of the
     * current window at once.
     */
    private void showJudge() {
        if (mDeviceType.equals("") && mCId.length() > 0 && !mCId.substring(0, 2).equals("um")) {
            showDialogView(getString(R.string.key_download_message), timeScaleShaft.getSelectZone());
        } else {
            if (mDeviceType.substring(0, 3).equals("IPD") || mDeviceType.substring(0, 3).equals("IPC")) {
                showDialogView(getString(R.string.key_download_message), timeScaleShaft.getSelectZone());
            } else {
                getP().videoDownload(getPlayWindow().getCurrentPosition(), timeScaleShaft.getSelectZone());
            }
        }
    }

    /**
     * The current window shows its progress bar and hides its add button.
     */
    private void showProgressBar() {
        showPlayWindowProgressBarView(getPlayWindow().getCurrentPosition(), true);
        showPlayWindowAddBtnView(getPlayWindow().getCurrentPosition(), false);
    }

    private void showStopDownLoadDialogView(final SubChannel sub) {
        myDialog2 = new MyDialog2(mContext);
        myDialog2.setMessage(getString(R.string.device_playvideo_stopdown));
        myDialog2.setPositiveClickListener(R.string.key_confirm, () -> _lambda$showStopDownLoadDialogView$13(sub));
        myDialog2.setNegativeClickListener(R.string.key_cancel, () -> _lambda$showStopDownLoadDialogView$14());
        myDialog2.show();
    }

    private void showTimeScaleInfo(){
        String pixelTimeKey ;
        // Download mode always shows 1 minute. Otherwise the label follows
        // Constants.CURRENT_TIME_RULER, and an unmatched value leaves the text as it was.
        if (isDownloadMode == true){
            scaleAdjustBtn.setText("1" + getString(R.string.minute));
        } else {
            pixelTimeKey = Constants.CURRENT_TIME_RULER;
            switch (pixelTimeKey) {
                case "unit 1 hour":
                    scaleAdjustBtn.setText("60" + getString(R.string.minute));
                    break;
                case "unit 30 minute":
                    scaleAdjustBtn.setText("30" + getString(R.string.minute));
                    break;
                case "unit 10 minute":
                    scaleAdjustBtn.setText("10" + getString(R.string.minute));
                    break;
                case "unit 5 minute":
                    scaleAdjustBtn.setText("5" + getString(R.string.minute));
                    break;
                case "unit 1 minute":
                    scaleAdjustBtn.setText("1" + getString(R.string.minute));
                    break;
            }
        }
    }

    //停止回放窗口截视频和录像
    private void stopAllPc() {
        // The save hint is shown only when stopAllPc reports true.
        if (getVideoPlayer().stopAllPc()) {
            showMessage(R.string.key_record_save_hint);
        }
        for (Integer key : getVideoPlayer().getChannelMap().keySet()) {
            // If the presenter is gone, the remaining windows are not processed.
            if (getP() == null) {
                return;
            }
            // Each window is marked as closed by the close-all action, keyed both by window index
            // and by "<cid>_<id>".
            getP().mIsClickAllCloseOrDelete.put(key, true);
            SubChannel subChannel =getVideoPlayer().getChannelMap().get(key);
            if (subChannel != null) {
                getP().mIsClickAllCloseOrDeleteMap.put(subChannel.getCid() + "_" + subChannel.getId(),0);
            }
            getPlayWindow().cleanIvPlayView(key);
            getP().updatePlayWindowByState(key, 5);
            showRecordSwitchView(key, false);
        }
    }


    /**
     * 交换窗口，
     */
    private void swapVideoList(int a, int b) {
        // Keep window a's Video before slot a is overwritten, so the two windows swap their
        // recordings and neither is lost.
        Video videoTemp = getVideoPlayer().getVideoArray().get(a);
        getVideoPlayer().getVideoArray().put(a, getVideoPlayer().getVideoArray().get(b));
        getVideoPlayer().getVideoArray().put(b, videoTemp);

        // Clear both rulers first. A slot whose Video is now null gets no new data below, and
        // without this it would keep the other window's recording ranges.
        PlaybackFragmentQv.this.timeScaleShaft.setTimeShaftData(null, a);
        PlaybackFragmentQv.this.timeScaleShaft.setTimeShaftData(null, b);
        getVerticalMenu().setTimeShaftDataAndCurrentTime(null, a);
        getVerticalMenu().setTimeShaftDataAndCurrentTime(null, b);

        if (getVideoPlayer().getVideoArray().get(a) != null) {
            PlaybackFragmentQv.this.timeScaleShaft.setTimeShaftData(getVideoPlayer().getVideoArray().get(a).getTimeShaftData(), a);
            getVerticalMenu().setTimeShaftDataAndCurrentTime(getVideoPlayer().getVideoArray().get(a).getTimeShaftData(), a);
        }
        if (getVideoPlayer().getVideoArray().get(b) != null) {
            PlaybackFragmentQv.this.timeScaleShaft.setTimeShaftData(getVideoPlayer().getVideoArray().get(b).getTimeShaftData(), b);
            getVerticalMenu().setTimeShaftDataAndCurrentTime(getVideoPlayer().getVideoArray().get(b).getTimeShaftData(), b);
        }
    }

    private void updateChannelServerInfo(SubChannel subChannel) {
        // No-op for a null channel, an empty cid, or a device not held by DeviceManager.
        if (subChannel == null || TextUtils.isEmpty(subChannel.getCid())) {
            return;
        }
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) {
            return;
        }
        SubChannel oldSub = DeviceManager.getSubChannel(device.getCid(), subChannel.getId());

        // The stored sub-channel's server parameters take precedence. Without one, only cctvType 3
        // gets the device info attached.
        if (oldSub != null) {
            subChannel.refreshServerParamInfo(oldSub);
        } else {
            if (subChannel.getCctvType() == 3) {
                subChannel.setDeviceInfo(device);
            }
        }
    }

    private void updateTextView(TextView textView, String content) {
        // Compared against the trimmed text, so a change only in surrounding whitespace does not
        // rewrite the view or bring it to the front.
        String viewStr = textView.getText().toString().trim();
        if (!content.equals(viewStr)) {
            textView.bringToFront();
            textView.setText(content);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
    }

    /**
     * Ignored while download mode is on, so four-window sync never starts during a download.
     */
    @Override
    public void IsSynchronousPlayback() {
        if (isDownloadMode == true) return; //如果是下载模式,不开启4画面
        // Branch on the state before the toggle. A true preState means four-window synchronous
        // playback is being turned off.
        boolean preState = isFourPlayback;
        isFourPlayback = !isFourPlayback;
        if (preState) {
            // The native sync-off call is made only when at least one player exists. It is stamped
            // with the ruler's current time.
            if (getVideoPlayer().getQvPcMap() != null && getVideoPlayer().getQvPcMap().size() > 0) {
                QvDateTime qvDateTime = new QvDateTime(timeScaleShaft.getCurrentCalendar());
                QvJniFunc.synchronousPlayback(qvDateTime, false);
            }
            // clear() disposes the watchers but leaves the container usable, so
            // changeTimeDealWatchPlayState can add to it again the next time sync is turned on.
            mWatchPlayStateDisposable.clear();
        } else {
            setDownloadMode(false);  // 将下载模式的东西先关闭
            changeTimeDealWatchPlayState();
            showPlayBackFrameSwitch(false);
            // Synchronous playback needs the four-window layout. The change is skipped when four
            // windows are already shown, so the grid is not set again.
            if (getPlayWindow().getWindowNum() != 4) {   //切换为4画面同步回放
                changeWindowNum(4);  //切换为四画面
            }
        }
        if (operationListener != null) {
            operationListener.showSynchronousPlayback(isFourPlayback);
        }
        if (mVerticalOperationListener != null) {
            mVerticalOperationListener.showSynchronousPlayback(isFourPlayback);
        }
        // The ruler position and the vertical menu are refreshed on both transitions, so they
        // follow the selected window.
        timeScaleShaft.currentPosition = getCurrentPcGlobalPos();
        timeScaleShaft.setIsFourPlay(isFourPlayback);
        getBottomMenuOperateListener().onStreamTypeChangeAble(true);
        getVerticalMenuOperateListener().onStreamTypeChangeAble(true);
        getVerticalMenu().setTimeShaftFour(isFourPlayback, getCurrentPcGlobalPos());
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }

    //添加窗口上面的View
    @Override
    public void addWindowBgcView(int index, SubChannel subChannel, boolean isPlaybackMode) {
        setSurfaceViewBgc(PlayWindowHelper.getSvPlayView(index, getPlayWindow()), subChannel, isPlaybackMode);
    }

    public void adjustStatusIcon(int index, SubChannel subChannel) {
        boolean isCurPc = false;  //当前窗口是否为选中窗口
        // With one window the selected window is matched by last global position, and with several
        // by current index.
        if (getPlayWindow().getWindowNum() == 1) {
            isCurPc = index == getPlayWindow().getLastGlobalPos();
        }else {
            isCurPc = index == getPlayWindow().getCurrentIndex();
        }
        if (subChannel == null) {
            operationListener.operatePauseOrResume(true);
            operationListener.operateSound(false);
            mVerticalOperationListener.operatePauseOrResume(true);
            mVerticalOperationListener.operateSound(false);
        } else {
            if (isCurPc) {
                // The selected window's player becomes the current player before the checks below
                // read it.
                setCurrentPc(getVideoPlayer().getQvPcMap().get(index));
                if (getCurrentPc() == null || !getCurrentPc().isListening()) {
                    operationListener.operateSound(false);
                    mVerticalOperationListener.operateSound(false);
                } else {
                    LogUtil.e("isStop=" + subChannel.isStop());
                    subChannel.isStop();
                }
                if (getCurrentPc() == null || (!getCurrentPc().isPausing() && !getP().isPictureMode())) {  //只有在没有暂停,以及不是图片播放模式,才能够添加暂停播放按钮
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);
                } else {
                    if (getCurrentPc() != null && getCurrentPc().isPausing()) {
                        operationListener.operatePauseOrResume(true);
                        mVerticalOperationListener.operatePauseOrResume(true);
                    }
                }
                // The close/play control is set to false only when a player exists and the channel
                // is stopped.
                if (getCurrentPc() == null || !subChannel.isStop()) {
                    operationListener.operateCloseOrPlay(true);
                    mVerticalOperationListener.operateCloseOrPlay(true);
                } else {
                    operationListener.operateCloseOrPlay(false);
                    mVerticalOperationListener.operateCloseOrPlay(false);
                }
            }
        }
    }

    /**
     * 切换时间刻度模式
     */
    public void changePlatBackTimeRulerMode(String mode) {
        // An unchanged mode returns early, so the ruler is not reset or redrawn. A mode string
        // matching no case still reaches the reset and redraw below.
        if (mode.equals(timeScaleShaft.getCurrentMode())) return;
        switch (mode) {
            case "unit 1 hour":
                scaleAdjustBtn.setText("60" + getString(R.string.minute));
                timeScaleShaft.setMode("unit 1 hour", false);
                timeScaleShaft.set1HourModel();
                break;
            case "unit 30 minute":
                scaleAdjustBtn.setText("30" + getString(R.string.minute));
                timeScaleShaft.setMode("unit 30 minute", false);
                timeScaleShaft.set30MinModel();
                break;
            case "unit 10 minute":
                scaleAdjustBtn.setText("10" + getString(R.string.minute));
                timeScaleShaft.setMode("unit 10 minute", false);
                timeScaleShaft.set10MinModel();
                break;
            case "unit 5 minute":
                scaleAdjustBtn.setText("5" + getString(R.string.minute));
                timeScaleShaft.setMode("unit 5 minute", false);
                timeScaleShaft.set5MinModel();
                break;
            case "unit 1 minute":
                scaleAdjustBtn.setText("1"  + getString(R.string.minute));
                timeScaleShaft.setMode("unit 1 minute", false);
                // Only the 1-minute case sets a scale ratio here.
                timeScaleShaft.setScaleRatio((float) 1 / 3);
                timeScaleShaft.set1MinModel();
                break;
        }
        // Reset and redraw after each mode change so the ruler draws at the new scale.
        timeScaleShaft.setResetStatus();
        timeScaleShaft.invalidate();
    }

    @Override
    public void changeTimeRulerMode(String mode) {
        changePlatBackTimeRulerMode(mode);
        getVerticalMenu().changeVerticalTimeRulerMode(mode);
    }

    @Override
    public void changeWindowNum(final int nNum) {
        // Four windows hide the playback frame switch. One window leaves synchronous playback,
        // which needs four.
        if (nNum == 4) {
            showPlayBackFrameSwitch(false);
        }
        if (nNum == 1) {
            exitSynchronousPlayback();
        }
        getPlayWindow().getWindowNum();
        LogUtil.i("changeWindowNum page = " + getPlayWindow().getCurrentPage() + ";globalPos = " + getPlayWindow().getCurrentPosition());
        // The layout change runs 300 ms later and reads getCurrentPosition when it runs, not when
        // it is called. The picture-mode block below runs first, on the current layout.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPlayWindow().setWindowNum(nNum, getPlayWindow().getCurrentPosition(), false, true, -1);

            }
        }, 300);
        // In picture mode the state bars of windows 0-3 are rebuilt from the PicturePlayer, and
        // windows that are not playing go through dealStopState. The pause/resume buttons end up
        // with the state of the last playing window in the loop.
        if (this.getP().isPictureMode() && nNum == 4) {
            refreshRlList();
            for (int i = 0; i < 4; i++) {
                RelativeLayout itemRl = getPlayWindow().getPlayContainerArray().get(i);
                boolean isPlaying = getPicturePlayer().getPicIsPlaybacking(i);
                if (isPlaying) {
                    boolean isPause = getPicturePlayer().getPicIsPause(i);
                    if (!isPause) {
                        showPlayWindowStateBar(i, R.string.taltalia_key_playing, 4);
                        operationListener.operatePauseOrResume(false);
                        mVerticalOperationListener.operatePauseOrResume(false);
                    } else {
                        showPlayWindowStateBar(i, R.string.taltalia_key_pause, 6);
                        operationListener.operatePauseOrResume(true);
                        mVerticalOperationListener.operatePauseOrResume(true);
                    }
                } else {
                    getP().dealStopState(i);
                }
            }
        }
    }

    @Override
    public void cleanTimeShaftCurrTime(String time) {
        timeScaleShaft.setTimeShaftData(null);
        getVerticalMenu().setTimeShaftData(null);
    }

    @Override
    public void clearTimeLineMarker() {
        binding.playbackCalendarView.f();
    }

    @Override
    public ImageView createPlayWindowIvPlayView(boolean zoomable) {
        ImageView imageView = new ImageView(getActivity());
        if (zoomable) {
            mZoomAttacher = new PhotoViewAttacher(imageView);
            mZoomAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                @Override
                public void onScaleChanged(float multiple) {
                    if (multiple > 0) {
                        // Round to one decimal, e.g. 1.26 -> 12.6 -> 13 -> 1.3, shown as "1.3X".
                        // The label is shown only above 1 and hidden at or below 1.
                        multiple = Math.round(multiple * 10.0f) / 10.0f;
                        if (multiple > 1) {
                            showZoomSizeView(multiple + "X", true);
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
        return imageView;
    }

    @Override
    public void exitPicZoomMode(float multiple) {
        if (!getP().isPictureMode()) {
            return;
        }
        bottomMenu.exitPicZoomMode();
        showZoomSizeView("", false);
        // A zoomed single window gets a fresh attacher with the same scale listener. Any other
        // case falls back to four windows.
        if (getPlayWindow().getWindowNum() == 1 && multiple > 1) {
            int globalPos = getPlayWindow().getCurrentPosition();
            final ImageView imageView = getPlayWindow().getIvPlayView(globalPos);
            if (imageView != null) {
                mZoomAttacher = new PhotoViewAttacher(imageView);
                mZoomAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                    @Override
                    public void onScaleChanged(float multiple) {
                        if (multiple > 0) {
                            multiple = Math.round(multiple * 10.0f) / 10.0f;
                            if (multiple > 1) {
                                showZoomSizeView(multiple + "X", true);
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
        } else {
            changeWindowNum(4);
        }
    }

    @Override
    public void exitSynchronousPlayback() {
        // Always forces sync off with the same teardown as the off branch of
        // IsSynchronousPlayback, so it can be called when sync is already off.
        isFourPlayback = false;
        if (operationListener != null) {
            operationListener.showSynchronousPlayback(false);
        }
        if (mVerticalOperationListener != null) {
            mVerticalOperationListener.showSynchronousPlayback(false);
        }
        timeScaleShaft.setIsFourPlay(false);
        timeScaleShaft.currentPosition = getCurrentPcGlobalPos();
        getVerticalMenu().setTimeShaftFour(false, getCurrentPcGlobalPos());
        if (mWatchPlayStateDisposable != null) {
            mWatchPlayStateDisposable.clear();
        }
        if (getVideoPlayer().getQvPcMap() != null && getVideoPlayer().getQvPcMap().size() > 0) {
            QvDateTime qvDateTime = new QvDateTime(timeScaleShaft.getCurrentCalendar());
            QvJniFunc.synchronousPlayback(qvDateTime, false);
        }
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }

    public PlaybackBottomMenuPanel getBottomMenu() {
        return bottomMenu;
    }

    @Override
    public String getCurrentMode() {

        return mChangeMode;
    }

    @Override
    public boolean getIsFourPlayback() {
        return isFourPlayback;
    }

    @Override
    public boolean getNetWorkState() {
        return isNetState;
    }


    public PicturePlayer getPicturePlayer() {
        return getP().getPicturePlayer();
    }

    public RelativeLayout getPlayItemViewGroup(int index) {
        RelativeLayout itemRl = null;
        // Any exception during the lookup is logged and null is returned, so callers must handle
        // null.
        try {
            RelativeLayout itemViewGroup = (RelativeLayout) mPagedGrid.getChildAtPos(index);
            itemRl = itemViewGroup.findViewById(R.id.rl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemRl;
    }

    public PlaybackVerticalMenuLayout getVerticalMenu() {
        return playabckVerticalMenuLayout;
    }

    @Override
    public void hideForwardSpeedSelectPopView() {
        // Dismisses only when shown, so it can be called when no popup is open.
        if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
            pwForwardSpeed.dismiss();
        }
    }

    public void hideHorizontalView(Boolean isLand) {
        mPagedGrid.getHideOrShowListener().hideHorizonalView();
    }

}
