package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.b_2;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.PlaybackVerticalMenuLayout;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvImageUtils;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Remote playback screen: it draws the per-window state views, speed popups and calendar for the
 * playback presenter.
 */
@Route(path = "/play/remotePlayBack")
@SuppressLint("UseSparseArrays")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, View.OnClickListener,
        PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener,
        OnModeChangeListener {

    private TimeRulerBar timeScaleShaft;

    /**
     * Set to true for windows whose status bar was cleared by a negative id with a flag other than
     * 5.
     */
    protected SparseBooleanArray stateArray = new SparseBooleanArray();

    private BaseBottomPopupWindow pwRewindSpeed;

    private BaseBottomPopupWindow pwForwardSpeed;

    private SpeedCtrl[] speedCtrlArr;

    private SpeedCtrl selectedCtrl;

    private Boolean isDownloadMode;

    /**
     * Turns on the per-file "no record" check in showPlayWindowSuccessView.
     */
    private boolean isFourPlayback = false;

    PlaybackVerticalMenuLayout playabckVerticalMenuLayout;

    @Override
    public void showBottomMenuEnableState(PlaybackMenuEnable playbackMenuEnable) {
        if (operationListener != null) {
            //bottomMenu enable
            getBottomMenuOperateListener().enableForwardSpeed(playbackMenuEnable.isForwardSpeedEnable());
            getBottomMenuOperateListener().enableRewindSpeed(playbackMenuEnable.isRewindSpeedEnable());
            operationListener.enableFrame(playbackMenuEnable.isFrameEnable());
            // Synchronous playback is offered only when not in download mode; isDownloadMode is
            // unboxed here.
            operationListener.enableSynchronousPlayback(!isDownloadMode);
            operationListener.operateRecord(false);
        }

        if (mVerticalOperationListener != null) {
            getVerticalMenuOperateListener().enableForwardSpeed(playbackMenuEnable.isForwardSpeedEnable());
            getVerticalMenuOperateListener().enableRewindSpeed(playbackMenuEnable.isRewindSpeedEnable());
            mVerticalOperationListener.enableFrame(playbackMenuEnable.isFrameEnable());
            mVerticalOperationListener.enableSynchronousPlayback(!isDownloadMode);
            mVerticalOperationListener.operateRecord(false);
        }

        // Must run after the blocks above, which reset the record button to off; an active
        // recording on the current channel turns it back on.
        if (getCurrentPc() != null && getCurrentPc().isRecording()) {
            operationListener.operateRecord(true);
            mVerticalOperationListener.operateRecord(true);
        }
    }

    @Override
    public void showForwardSpeedSelectHPopView(SpeedCtrl[] speedCtrls, SpeedCtrl selectedCtrl) {
        playabckVerticalMenuLayout.showForwardSpeedSelectHPopView(speedCtrls, selectedCtrl);
    }

    @Override
    public void showForwardSpeedSelectPopView(final SpeedCtrl[] speedCtrls, final SpeedCtrl selectedCtrl) {
        this.selectedCtrl = selectedCtrl;
        this.speedCtrlArr = speedCtrls;
        if (ScreenUtil.isPortrait()) {
            pwForwardSpeed = new BaseBottomPopupWindow(mContext) { //popView
                @Override
                public View onCreateContentView() {
                    return createForwardSpeedListView(speedCtrls, selectedCtrl);
                }
            };
        } else {
            // In landscape the speed list is a right-side panel, 3/8 of the screen wide and full
            // height; a 1920-px-wide screen gives 720 px.
            int width = (int) (3 * AppVariate.getScreenWidth() / 8f);
            pwForwardSpeed = new BaseBottomPopupWindow(mContext, width, ScreenUtil.getScreenHeight(mContext)) { //popView
                @Override
                public View onCreateContentView() {
                    return createHForwardSpeedListView(speedCtrls, selectedCtrl);
                }
            };
            pwForwardSpeed.setPopupGravity(Gravity.RIGHT);
        }
        pwForwardSpeed.show();
    }

    @Override
    public void showIsPlayBacking(boolean pause) {
        // The flag is inverted here: pause true sets the button to the "not paused" state.
        // showPlaySwitchView passes its flag unchanged.
        operationListener.operatePauseOrResume(!pause);
        mVerticalOperationListener.operatePauseOrResume(!pause);
    }

    @Override
    public void showPicDialog(String picPath, CallBackListener1<View> callBack) {
        callBack.onResult(picPath, binding.playbackLlParent);
    }


    @Override
    public void showPlayModeSwitchView(int windowNum, int showType) {
        // Type 0 restores the zoom view at the window's current zoom position, type 2 unbinds all
        // digital zoom views, and other types change nothing.
        switch (showType) {
            case 0:
                showZoomSwitchView(getPlayWindow().getZoomPosition(), true);
                break;
            case 2:
                unbindAllDigitalZoomView();
                break;
            default:
                break;
        }
    }

    @Override
    public void showPlaySwitchView(boolean pause) {
        getBottomMenuOperateListener().operatePauseOrResume(pause);
        getVerticalMenuOperateListener().operatePauseOrResume(pause);
    }

    @Override
    public void showPlaySwitchViewPic(boolean pause) {
        getBottomMenuOperateListener().operatePauseOrResumePic(pause);
        getVerticalMenuOperateListener().operatePauseOrResumePic(pause);
    }

    @Override
    public void showPlayWindowPicture(int playPos, int alarmFlag, String filePath) {
        // The flag is cleared before the refresh, so the container array is rebuilt only once per
        // screen change.
        if (getP().getIsChangeScreen()) {
            getP().setIsChangeScreen(false);
            getPlayWindow().refreshPlayContainerArray();
        }
        ImageView ivPlayView = getPlayWindow().getIvPlayView(playPos);
        if (ivPlayView == null) {
            LogUtil.e("ivPlayView 控件初始化异常");
            return;
        }
        //文件不存在,显示加载失败图(默认)
        File checkFile = new File(filePath);
        if (checkFile.exists() && checkFile.length() > 0) {
            // Pinch zoom is only attached in single-window layout. The old attacher is removed
            // first so only one scale listener drives the zoom label.
            if (getPlayWindow().getWindowNum() == 1) {
                removePhotoViewAttacher();
                showZoomSizeView("", false);
                mZoomAttacher = new PhotoViewAttacher(ivPlayView);
                mZoomAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                    @Override
                    public void onScaleChanged(float scaleFactor) {
                        // Scale is rounded to one decimal before comparing. 1.04 becomes 1.0 and
                        // hides the label; 1.06 becomes 1.1 and shows "1.1X".
                        if (scaleFactor > 0 && Math.round(scaleFactor * 10) / 10.0F > 1.0F) {
                            showZoomSizeView(Math.round(scaleFactor * 10) / 10.0F + "X", true);
                        } else {
                            showZoomSizeView("", false);
                        }
                    }
                });
                mZoomAttacher.setPlaybackFragmentQv(this);
            }
            RelativeLayout rlContainer = getPlayWindow().getPlayContainer(playPos);
            ViewGroup.LayoutParams layoutParams = rlContainer.getLayoutParams();
            // The bitmap is decoded at the container's layout size rather than at full resolution.
            ivPlayView.setImageBitmap(QvImageUtils.getBitmap(checkFile, layoutParams.width, layoutParams.height));
        } else {
            ivPlayView.setImageResource(R.drawable.pic_load_fail);
        }
    }

    @Override
    public void showPlayWindowProgressBar(int windowPos) {
        showPlayWindowProgressBarView(windowPos, true);
        showPlayWindowAddBtnView(windowPos, false);
        showPlayWindowRefreshBtnView(windowPos, false);
    }

    @Override
    public void showPlayWindowRefresh(int windowPos) {
        SubDevice subChannel = getVideoPlayer().getChannel(windowPos);

        Boolean isClickAllClose = getP().mIsClickAllCloseOrDelete.get(windowPos);
        // Close-all, or a window with no channel, only removes the background and shows no button.
        if (Boolean.TRUE.equals(isClickAllClose) || subChannel == null) { //全部关闭状态
            removeWindowBgcView(windowPos);
            return;
        }

        //当前窗口对应的通道在之前是否手动关闭
        Integer closeFlag = getP().mIsClickAllCloseOrDeleteMap.get(subChannel.getCid() + "_" + subChannel.getId());
        removeWindowBgcView(windowPos);
        // A flag of 0 under the "cid_id" key means the channel was closed by hand. It shows the
        // add button, and the state bar call (id -1, flag 5) then clears the text.
        if (closeFlag != null && closeFlag == 0) {
            showPlayWindowAddBtnView(windowPos, true);
            showPlayWindowProgressBarView(windowPos, false);
            showPlayWindowRefreshBtnView(windowPos, false);
            showPlayWindowStateBar(windowPos, -1, 5);
            return;
        }

        showPlayWindowProgressBarView(windowPos, false);
        showPlayWindowAddBtnView(windowPos, false);
        showPlayWindowRefreshBtnView(windowPos, true);
        showPlayWindowStateBar(windowPos, R.string.key_back_stop, 5);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showPlayWindowRefreshBtnView(int windowPos, boolean isShow) {
        RelativeLayout rlContainer = PlayWindowHelper.getPlayContainer(windowPos, getPlayWindow());
        SubChannel subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(windowPos);
        if (rlContainer == null) {
            return;
        }

        ImageView imgView = rlContainer.findViewById(R.id.refreshid);
        TextView tvTipsNoRecord = rlContainer.findViewById(R.id.channelhintidnorecord);
        if (isShow) {
            if (imgView == null) {
                // The refresh button is created once per container and found again by its id
                // afterwards; the tag holds the window position.
                imgView = new ImageView(getActivity());
                imgView.setId(R.id.refreshid);
                imgView.bringToFront();
                imgView.setImageResource(R.drawable.play_selector_btn_refresh);

                RelativeLayout.LayoutParams lp = PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow());
                imgView.setLayoutParams(lp);
                imgView.setTag(windowPos);
                ImageView finalImgView = imgView;
                // The click handler keeps the channel mapped when the button was first made; the
                // reuse branch below only re-shows the view and does not rebind it, so later
                // clicks still act on that first channel.
                imgView.setOnClickListener((view) -> _lambda$showPlayWindowRefreshBtnView$18(subChannel, windowPos, view));
                rlContainer.addView(finalImgView);
            } else {
                imgView.bringToFront();
                imgView.setVisibility(View.VISIBLE);
            }
            // The "no record" hint is hidden so it does not sit under the refresh button.
            if (tvTipsNoRecord != null) {
                tvTipsNoRecord.setVisibility(View.GONE);
            }
        } else {
            if (imgView != null) {
                imgView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPlayWindowStateBar(int windowPos, int redId, int pauseFlag) {
        // Falls back to the play cell when the container array has no entry for this position; the
        // status bar is looked up in the container's parent.
        View rlContainer = (RelativeLayout) getPlayWindow().getPlayContainerArray().get(windowPos);
        if (rlContainer == null) {
            rlContainer = getPlayWindowPlayCell(windowPos);
        }
        if (rlContainer == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) rlContainer.getParent();
        TextView tvStatusBar = parent.findViewById(R.id.device_name);
        SubChannel subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(windowPos);
        if (subChannel == null) {
            updateTextView(tvStatusBar, "");
            return;
        }
        String currStateDes = (String) getPlayWindow().getLastStateDesList().get(windowPos);

        String stateDes = redId > 0 ? getString(redId) : "";
        if (!getP().isPictureMode()) {
            SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(windowPos);
            // Flag 4 appends the speed. Forward (type 1) adds it only when not at 1x; rewind (type
            // -1) always adds it, with a minus sign, as " (-" + description + ")".
            if (pauseFlag == 4) {
                switch (speedCtrl.getCtrlType()) {
                    case 1:
                        if (speedCtrl.getSpeedTimes() != 1) {
                            stateDes += " (" + speedCtrl.getSpeedTimesDes() + ")";
                        }
                        break;
                    case -1:
                        stateDes += " (-" + speedCtrl.getSpeedTimesDes() + ")";
                        break;
                    default:
                }
            }
        }

        // A negative resource id means "no text". With flag 5 the bar shows "name + stopped"
        // unless the channel was closed by close-all or by hand; any other flag clears the bar and
        // marks the window in stateArray.
        if (redId < 0) {
            if (pauseFlag == 5) {
                //关闭时, 需要显示状态栏
                Integer closeFlag = getP().mIsClickAllCloseOrDeleteMap.get(subChannel.getCid() + "_" + subChannel.getId());
                Boolean isClickAllCloseOrDelete = getP().mIsClickAllCloseOrDelete.get(windowPos);
                if ((Boolean.TRUE.equals(isClickAllCloseOrDelete) || (closeFlag != null && closeFlag == 0))) {
                    updateTextView(tvStatusBar, "");
                } else {
                    updateTextView(tvStatusBar, (subChannel.getName() + " " + getString(R.string.key_back_stop)));
                }
            } else {
                updateTextView(tvStatusBar, "");
                stateArray.put(windowPos, true);
            }
            return;
        }

        // Only update when nothing was shown before or the new text is non-empty, so an empty
        // description never wipes out a status that is already there.
        if ((TextUtils.isEmpty(currStateDes) || !TextUtils.isEmpty(stateDes))) {
            // In video mode a stop (flag 5) that is not "connecting" clears the bar once and
            // caches "", so repeated stop events do not redraw it.
            if (!getP().isPictureMode() && pauseFlag == 5 && redId != R.string.key_connecting) {
                if (!"".equals(currStateDes)) {
                    updateTextView(tvStatusBar, "");
                    getP().getPlayWindow().getLastStateDesList().put(windowPos, "");
                }
            } else {
                if (!getP().isPictureMode()) { //视频
                    // Devices flagged as VDP show the device name instead of the channel name.
                    updateTextView(tvStatusBar, subChannel.getDevice().isVdpDevice() ?
                            (subChannel.getDevice().getDeviceName() + "  " + stateDes) : subChannel.getName() + "  " + stateDes);
                } else { //图片
                    if (getPicturePlayer().getPicIsPlaybacking(windowPos)) {
                        int allPicNum = getPicturePlayer().getPicCount(windowPos);
                        int index = getPicturePlayer().getCurrShowPicIndex(windowPos);
                        if (allPicNum > 0) {
                            // While the time shaft is being dragged for this window, the text is
                            // left unchanged.
                            if (!getPicturePlayer().getIsDraggingTimeShaft(windowPos)) {
                                String deviceName;
                                if (subChannel.getDevice().isVdpDevice()) {
                                    deviceName = subChannel.getDevice().getDeviceName();
                                } else {
                                    deviceName = subChannel.getName();
                                }
                                String nameStr = deviceName;
                                // Names over 30 characters keep their first 6 characters plus
                                // "...". Fisheye devices, and devices that are not
                                // IPC/IoT/fisheye-without-attachment, also get ":" plus the
                                // channel id. The counter is 1-based: index 0 of 12 shows "1/12".
                                if (nameStr.length() > 30) {
                                    //过滤名称
                                    if (subChannel.getDevice().isFishDevice() || !subChannel.getDevice().isIpcOrIotOrFishEyeNoAttachDevice()) {
                                        nameStr.split(":");
                                        nameStr = nameStr.substring(0, 6) + "..."
                                                + ":" + subChannel.getId() + "     " + (index + 1) + "/" + allPicNum + "  " + stateDes;
                                    } else {
                                        nameStr = nameStr.substring(0, 6) + "..."
                                                + "     " + (index + 1) + "/" + allPicNum + "  " + stateDes;
                                    }
                                } else {
                                    nameStr = nameStr + ""
                                            + "     " + (index + 1) + "/" + allPicNum + "  " + stateDes;
                                }
                                updateTextView(tvStatusBar, nameStr);
                            }
                        } else {
                            updateTextView(tvStatusBar, (subChannel.getDevice().isVdpDevice() ?
                                    subChannel.getName() + "\n" + subChannel.getDevice().getDeviceName() :
                                    subChannel.getName()) + "  " + stateDes);
                        }
                    }else {
                        updateTextView(tvStatusBar, "");
                    }
                }
                //设置状态栏文字
                getPlayWindow().getLastStateDesList().put(windowPos, stateDes);
            }
        }
    }

    @Override
    public void showPlayWindowSuccessView(int windowPos) {
        RelativeLayout rlContainer = PlayWindowHelper.getPlayContainer(windowPos, getPlayWindow());
        if (rlContainer == null) {
            return;
        }
        TextView timeView = rlContainer.findViewById(R.id.channelhintidnorecord);
        if (timeView != null) {
            // The hint text is reset each time, whether or not it ends up visible.
            timeView.setText(getString(R.string.K9356_Hon_NoRecord));
        }

        TextView tvStatusBar = rlContainer.findViewById(R.id.device_name);
        // The per-file time check only applies in four-window playback; otherwise the hint is
        // hidden and the status bar shown straight away.
        if (!isFourPlayback) {
            if (timeView != null) {
                timeView.setVisibility(View.GONE);
            }
            if (tvStatusBar != null) {
                tvStatusBar.setVisibility(View.VISIBLE);
            }
            return;
        }

        getVideoPlayer().getQvPc(windowPos);
        QvDateTime now = new QvDateTime(timeScaleShaft.getCurrentCalendar());
        Calendar nowTime = now.toCalendar();
        Video video = getVideoPlayer().getVideo(windowPos);
        if (video != null) {
            List<QvMediaFile> fileList = video.getQvData().getFileList();
            int size = fileList.size();
            for (int i = 0; i < size; i++) {
                //按 fileList 获得起始时间-结束时间 进行比较
                QvMediaFile mediaFile = fileList.get(i);
                Calendar startTimeCalendar = mediaFile.getStartTime().toCalendar();
                Calendar endTimeCalendar = mediaFile.getEndTime().toCalendar();
                // Both bounds are exclusive, so a ruler time exactly on a file's start or end
                // counts as having no recording.
                if (nowTime.after(startTimeCalendar) && nowTime.before(endTimeCalendar)) {
                    if (timeView != null) {
                        timeView.setVisibility(View.GONE);
                    }
                    if (tvStatusBar != null) {
                        tvStatusBar.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (i == size - 1) {
                    break;
                }
            }
        }

        // Reached when there is no video or no file covers the ruler time; the window then gets
        // its background and the "no record" hint.
        addWindowBgcView(windowPos, (SubChannel) getVideoPlayer().getChannelMap().get(windowPos), false);
        if (timeView == null) {
            timeView = new TextView(getActivity());
            timeView.setText(getString(R.string.K9356_Hon_NoRecord));
            timeView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            timeView.setGravity(Gravity.CENTER);
            timeView.setId(R.id.channelhintidnorecord);
            timeView.setTag(windowPos);
            timeView.setTextColor(mContext.getResources().getColor(R.color.front_white));
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
            timeView.setLayoutParams(lp1);
            rlContainer.addView(timeView);
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeView.bringToFront();
        }
        // The refresh button is hidden so only the "no record" hint and background remain.
        showPlayWindowRefreshBtnView(windowPos, false);
        if (tvStatusBar != null) {
            tvStatusBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRewindSpeedSelectHPopView(SpeedCtrl[] speedCtrls, SpeedCtrl selectedCtrl) {
        playabckVerticalMenuLayout.showRewindSpeedSelectHPopView(speedCtrls, selectedCtrl);
    }

    @Override
    public void showRewindSpeedSelectPopView(final SpeedCtrl[] speedCtrls, final SpeedCtrl selectedCtrl) {
        this.speedCtrlArr = speedCtrls;
        this.selectedCtrl = selectedCtrl;
        if (ScreenUtil.isPortrait()) {
            pwRewindSpeed = new BaseBottomPopupWindow(mContext) { //popView
                @Override
                public View onCreateContentView() {
                    return createBackSpeedListView(speedCtrls, selectedCtrl);
                }
            };
        } else {
            int width = (int) (3 * AppVariate.getScreenWidth() / 8f);
            pwRewindSpeed = new BaseBottomPopupWindow(mContext, width, ScreenUtil.getScreenHeight(mContext)) { //popView
                @Override
                public View onCreateContentView() {
                    return createHBackSpeedListView(speedCtrls, selectedCtrl);
                }
            };
            pwRewindSpeed.setPopupGravity(Gravity.RIGHT);
        }
        pwRewindSpeed.show();
    }

    public void showScalePanel(boolean b) {
        // INVISIBLE rather than GONE keeps the ruler's space in the layout; the vertical menu's
        // ruler follows the same state.
        int visibility = b ? View.VISIBLE : View.INVISIBLE;
        timeScaleShaft.setVisibility(visibility);
        getVerticalMenu().setTimeScaleShaftVisibility(visibility);
    }

    @Override
    public void showSchemeCalendarView(Map<String, b_2> calendarMap) {
        binding.playbackCalendarView.setSchemeDate(calendarMap);
    }

    @Override
    public void showSearchParamView(SearchParam searchParam) {
        if (checkBindingFail()) return;

        String chooseTime;
        // A null parameter falls back to the default search so the calendar always has a date.
        if (searchParam == null) {
            searchParam = SearchParam.getDefaultInstance();
        }
        String startDate = searchParam.getSearchDate();
        // The date part before the first space is split on '-' into year, month and day; a
        // non-numeric part makes parseInt throw. "yyyy-MM-dd" is stored as "yyyyMMdd".
        String[] times = startDate.split(" ");
        chooseTime = times[0];
        String[] split = chooseTime.split("-");
        AppVariate.setChooseCalendarStr(chooseTime.replaceAll("-", ""));
        binding.playbackCalendarView.l(Integer.parseInt(split[0])
                , Integer.parseInt(split[1])
                , Integer.parseInt(split[2]));
        String channelName = getVideoPlayer().getQvPlayerChannelName(getPlayWindow().getCurrentPosition());
        // Calendar marks are restored from the cache keyed by the current window's channel name,
        // if that channel has been searched before.
        if (getVideoPlayer().getPlayerCoreAllTimeCalendarMap().containsKey(channelName)) {
            Map<String, b_2> calendarMap = (Map<String, b_2>) getVideoPlayer().getPlayerCoreAllTimeCalendarMap().get(channelName);
            binding.playbackCalendarView.setSchemeDate(calendarMap);
        }
    }

    @Override
    public void showSetForwardSpeedSucceedView(SpeedCtrl selEdSpeedCtrl) {
        // The speed popup is dismissed before the switch view shows the newly selected speed.
        hideForwardSpeedSelectPopView();
        showSpeedCtrlSwitchView(selEdSpeedCtrl);
    }

    @Override
    public void showSetRewindSpeedSucceedView(SpeedCtrl selEdSpeedCtrl) {
        hideRewindSpeedSelectPopView();
        showSpeedCtrlSwitchView(selEdSpeedCtrl);
    }
}
