package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.PlaybackLayout;
import com.taltalia.eye.play.publico.widget.PlaybackVerticalMenuLayout;
import com.taltalia.eye.play.ui.adapter.SpeedAdapter;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.model.PlaybackModelQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.DeviceShareCancelEvent;
import com.taltalia.eye.publico.event.MessageScreenChangeEvent;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.publico.widget.NumberView;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timepicker.MyTimePickerPopupWindow;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import x2.m_2;

@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv
        extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, View.OnClickListener,
        PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener,
        IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {

    public HashMap<Integer, ImageView> imgViewList = new HashMap<>();
    public HashMap<Integer, String> searchStartTimeList = new HashMap<>();
    public HashMap<Integer, String> searchEndTimeList = new HashMap<>();
    public HashMap<Integer, Calendar> calendarList = new HashMap<>();
    protected SparseBooleanArray stateArray = new SparseBooleanArray();
    private boolean isSelectingDev = false;
    private boolean isPlay = false;
    private int recordType = 0xFF;
    private int contentId = R.id.menu_layout_container;
    private boolean isIpcOrIotState1 = false;
    private boolean isRefreshScreen = false;
    private boolean isJumpSelectChannel = false;
    private boolean isStopScroll = true;
    private boolean isNetState = true;
    private boolean isShowFrameView = false;
    private boolean isFourPlayback = false;
    private String mChangeMode = "unit 1 hour";
    public boolean isSyncTime = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // stop-all finished
                case 291: {
                    boolean needReplay = msg.getData().getBoolean("needReplay");
                    boolean stopAll = msg.getData().getBoolean("stopAll");
                    // When no replay is wanted, every player core is stopped and both the channel
                    // map and the window layout are cleared. A replay keeps them so the same
                    // channels can start again.
                    if (!needReplay) {
                        stopAllPc();
                        getVideoPlayer().getChannelMap().clear();
                        getPlayWindow().clearAllLayout();
                    }
                    LogUtil.i("mHandler StopAllCompleted");

                    if (stopAll) {
                        // The window reset runs only while the fragment is attached. A late
                        // message after detach just cancels the polling.
                        if (isAdded()) {
                            int windowNum = getPlayWindow().getWindowNum();
                            // Re-applies the current window count at the last global position,
                            // then sets each of the four windows to state 5.
                            getPlayWindow().setWindowNum(windowNum, getPlayWindow().getLastGlobalPos(), true, false, -1);
                            for (int j = 0; j < 4; j++) {
                                getP().updatePlayWindowByState(j, 5);
                            }
                        }
                    }
                    mHandler.removeMessages(564);
                    break;
                }
                // keep polling until the play window has completed
                case 564: {
                    // Re-posts 564 with no delay, so the check runs again on every pass of the
                    // main looper until isCompleted turns true. Message 291 removes any pending
                    // 564, which ends the loop.
                    if (getPlayWindow().isCompleted) {
                        mHandler.sendEmptyMessage(837);
                        // The flag is reset after it is consumed, so the next round of polling
                        // waits for a fresh completion instead of starting play at once.
                        getPlayWindow().isCompleted = false;
                    } else {
                        mHandler.sendEmptyMessage(564);
                    }
                    break;
                }
                // start the delayed playback
                case 837: {
                    // Nothing starts while AppVariate.isPreviewJumpPlayback is set. In picture
                    // mode no video is started, but isPlay is still cleared.
                    if (!AppVariate.isPreviewJumpPlayback) {
                        if (!getP().isPictureMode()) {
                            startPlay();
                        }
                        isPlay = false;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    public RadioGroup.OnCheckedChangeListener navigationChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Each branch returns early when the requested mode is already active. Re-checking the
            // same button therefore does nothing and skips the search-param refresh at the end.
            if (i == R.id.playback_rb_record) {
                if (!getP().isPictureMode()) {
                    return;
                }
                showZoomSizeView("", false);
                // This runs before setIsPictureMode, so the negation passes the target mode (false
                // when leaving picture mode). Moving it after the mode change would send the
                // opposite value.
                operationListener.showIsPictureMode(!getP().isPictureMode());
                mVerticalOperationListener.showIsPictureMode(!getP().isPictureMode());
                getPlayWindow().setZoomPosition(-1);
                timeScaleShaft.isPicMode = false;
                // Stops playback before the core and channel maps are cleared, so no stopped core
                // is left out of the maps.
                stopAll(false, true);
                getVideoPlayer().getQvPcMap().clear();
                getVideoPlayer().getChannelMap().clear();
                getP().setIsPictureMode(false);
                bottomMenu.switchToVideoMode();
                getVerticalMenu().switchToVideoMode();
                setDownloadMode(false);
                downloadModeChange(false);
                if (mZoomAttacher != null) {
                    mZoomAttacher.cleanup();
                    mZoomAttacher = null;
                }
                showOrHideAllSvPlayView(true);
            } else if (i == R.id.playback_rb_photo) {
                if (getP().isPictureMode()) {
                    return;
                }
                showZoomSizeView("", false);
                operationListener.showIsPictureMode(!getP().isPictureMode());
                mVerticalOperationListener.showIsPictureMode(!getP().isPictureMode());
                showPlayBackFrameSwitch(false);
                exitSynchronousPlayback();
                clearTimeLineMarker();
                getVideoPlayer().getPlayerCoreAllTimeCalendarMap().clear();

                getPlayWindow().setZoomPosition(-1);
                timeScaleShaft.isPicMode = true;
                // The mode flag changes only after stopAll.
                stopAll(false, true);
                getP().setIsPictureMode(true);

                // The four window states are reset to 0 after a 300 ms delay, not in the same pass
                // as stopAll.
                mHandler.postDelayed(() -> {
                    for (int i1 = 0; i1 < 4; i1++) {
                        getP().updatePlayWindowByState(i1, 0);
                    }
                }, 300);

                bottomMenu.switchToPictureMode();
                getVerticalMenu().switchToPictureMode();
                setDownloadMode(false);
                downloadModeChange(false);
                int windowNum = getPlayWindow().getWindowNum();
                changeWindowNum(windowNum);
                // In picture mode the zoom attacher survives only in single-window layout. Any
                // other window count releases it.
                if (windowNum != 1) {
                    if (mZoomAttacher != null) {
                        mZoomAttacher.cleanup();
                        mZoomAttacher = null;
                    }

                }
                showOrHideAllSvPlayView(false);
            }
            showSearchParamView(getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition()));
        }
    };

    private SearchFileDaysParam mSearchParam;
    private String mCId;
    private String mDeviceType;

    private SpeedCtrl selectedCtrl;
    private SpeedCtrl[] speedCtrlArr;

    private int indexAfterChangeValue;

    private Boolean isDownloadMode;

    private MyTimePickerPopupWindow downloadSelectDialog;

    private SearchParam searchParamLoginSuccess;

    private SubChannel channelLoginSuccess;

    private BaseBottomPopupWindow pwForwardSpeed;
    private BaseBottomPopupWindow pwRewindSpeed;
    private int lastPosition;

    private Disposable subscribe;
    PlaybackVerticalMenuLayout playabckVerticalMenuLayout;
    /**
     * 多屏播放的队列 窗口布局
     */
    PlaybackLayout mPlaybackLayout;

    protected ViewGroup bottomLayout;

    protected CompositeDisposable mWatchPlayStateDisposable = new CompositeDisposable();
    public PlaybackBottomMenuPanel bottomMenu;
    private TimeRulerBar timeScaleShaft;
    public NumberView nvDownload;
    private GestureDetector gestureScanner;
    private MyDialog2 myDialog2;
    public Button btnPreview;
    public Button scaleAdjustBtn;
    long start;
    long end;
    public static boolean specialPlayWindowState = false;

    @Deprecated
    private boolean isChangeWindow = false;
    String mSearchDate = "";
    String searchStartTime = "";
    String searchEndTime = "";
    private boolean mIsActivityResult = false;


    private static final int REQUEST_CODE_SELECT_SEARCH_PARAM = 0x65;

    private View createBackSpeedListView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        View view = getLayoutInflater().inflate(R.layout.play_popwindow_speed, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ListView lvSpeed = view.findViewById(R.id.lv_data);
        // The title is always the rewind-speed title, whatever array is passed in.
        tvTitle.setText(R.string.playback_select_rewind_speed);
        tvCancel.setOnClickListener(v -> _lambda$createBackSpeedListView$22(v));
        lvSpeed.setAdapter(new SpeedAdapter(speedCtrlArr, selectedCtrl, getLayoutInflater(), getResources(),
                speedCtrl -> _lambda$createBackSpeedListView$23(speedCtrl)));
        return view;
    }

    private String getDataTime(Calendar calendar) {
        Date date = calendar.getTime();
        // Day precision only, using the default time zone. A new formatter is built on each call
        // because SimpleDateFormat keeps mutable state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }



    private void preparePcList(int index, boolean isFullScreen) {
        // The change-window flag is set for the whole rebuild and cleared only after every core is
        // in place.
        getPlayWindow().setChangeWindow(true);
        int windowNum2 = getPlayWindow().getWindowNum();
        if (getP().getDevChoiceMode() == ChoiceMode.MULTIPLE) {
            // Positions that already own a player core, sorted ascending. Only positions 0 to 3
            // are visited below.
            Integer[] selectedPositionArray = new Integer[((AbstractMap) getVideoPlayer().getQvPcMap()).keySet().size()];
            ((AbstractMap) getVideoPlayer().getQvPcMap()).keySet().toArray(selectedPositionArray);
            Arrays.sort(selectedPositionArray);

            for (int i = 0; i < 4; i++) {
                int selectedPosition = -1;
                if (Utils.isContains(selectedPositionArray, i)) {
                    selectedPosition = i;
                }
                if (selectedPosition >= 0) {
                    pauseOrResumePlayersInBothSides(selectedPosition, getVideoPlayer().getQvPcMap(), getPlayWindow().getCurrentPage(), windowNum2);
                } else if (getVideoPlayer().getChannelMap().get(i) != null && getVideoPlayer().getChannelMap().get(i) instanceof SubChannel) {
                    getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                }
            }
        } else if (getP().getDevChoiceMode() == ChoiceMode.SINGLE) {
            int lastGlobalPos;
            if (windowNum2 == 1) {
                lastGlobalPos = getPlayWindow().getLastGlobalPos();
            } else {
                // Converts a page-local index to a global position. For example, page 2, index 1,
                // 4 windows gives 1 + 2 * 4 = 9.
                lastGlobalPos = getPlayWindow().getCurrentIndex() + getPlayWindow().getCurrentPage() * windowNum2;
            }
            // A core is created only when the position has a channel and no core yet, so an
            // existing core is never replaced.
            if (getVideoPlayer().getChannelMap().get(lastGlobalPos) != null && getVideoPlayer().getQvPcMap().get(lastGlobalPos) == null) {
                getVideoPlayer().getQvPcMap().put(lastGlobalPos, new QvPlayerCore());
            }
        }
        LogUtil.i("playcore.size=" + getVideoPlayer().getQvPcMap().size());
        getPlayWindow().setChangeWindow(false);
    }

    private void startPlay(int index) {
        startPlaySingle(false, false, index);
        getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        mTitlebar.bringToFront();
        setTitlebarLeftBtn(R.drawable.selector_title_menu, v -> _lambda$initView$0(v));
        AppVariate.isInPreviewOrPlaybackModule = true;
        getPicturePlayer().clearAllParamValue();
        initView();
        int windowNum;
        // Opening from preview shows a single window. Otherwise the fragment starts in a
        // four-window layout.
        if (!AppVariate.isPreviewJumpPlayback) {
            windowNum = 4;
        } else {
            windowNum = 1;
        }
        getPlayWindow().setWindowNum(windowNum, 0, false, true, -1);
        bottomMenu = new PlaybackBottomMenuPanel();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The bottom menu is hosted as a child fragment inside menu_layout_container.
        fragmentTransaction.add(contentId, bottomMenu);
        fragmentTransaction.commit();
    }

    /**
     * 处理设备分享取消消息
     */
    @m_2(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(DeviceShareCancelEvent event) {
        LogUtil.i("onDeviceShareCancelEvent: " + event.getUid());

        getP().shareCancel(event.getUid());
    }

    @Override
    public void showPlayBackFrameSwitch(boolean isShow) {

        // The hide path runs only when the frame view is showing and a hide is requested. A player
        // in state 6 is resumed at speed 1/1 when the view closes.
        if (isShowFrameView && !isShow) {
            isShowFrameView = false;
            binding.bottomMenu.setVisibility(View.GONE);
            binding.bottomMenuH.setVisibility(View.GONE);
            operationListener.showPlayBackFrameSwitch(false);
            mVerticalOperationListener.showPlayBackFrameSwitch(false);
            // Without a current player the method stops here, after the frame menus are already
            // hidden.
            if (getCurrentPc() == null) {
                return;
            }
            if (getCurrentPc().getPlayerState() == 6) {
                getCurrentPc().resumePlaybackVideo();
                getCurrentPc().setPlaybackSpeed(1, 1);
            }
        }
        if (getCurrentPc() != null) {
            // Show or hide takes effect only in player state 4 or 6. In any other state
            // isShowFrameView keeps its old value.
            if (getCurrentPc().getPlayerState() == 4 || getCurrentPc().getPlayerState() == 6) {
                isShowFrameView = isShow;
                if (isShowFrameView) {
                    // Frame stepping forces the single-window layout.
                    changeWindowNum(1);
                }

                if (ScreenUtil.isPortrait()) {
                    binding.bottomMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    binding.bottomMenuH.setVisibility(View.GONE);
                    PlaybackMenuEnable playbackMenuEnable = getP().getBottomMenuEnableState();
                    // Next-frame follows the forward-speed enable flag and previous-frame follows
                    // the rewind-speed flag, in both orientations.
                    binding.tvNextFrame.setEnabled(playbackMenuEnable.isForwardSpeedEnable());
                    binding.tvPreviousFrame.setEnabled(playbackMenuEnable.isRewindSpeedEnable());
                } else {
                    binding.bottomMenu.setVisibility(View.GONE);
                    binding.bottomMenuH.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    PlaybackMenuEnable playbackMenuEnable = getP().getBottomMenuEnableState();
                    binding.tvNextFrame.setEnabled(playbackMenuEnable.isForwardSpeedEnable());
                    binding.tvPreviousFrame.setEnabled(playbackMenuEnable.isRewindSpeedEnable());
                }
                operationListener.showPlayBackFrameSwitch(isShow);
                mVerticalOperationListener.showPlayBackFrameSwitch(isShow);
            }

            showBottomMenuEnableState(getP().getBottomMenuEnableState());
        }
    }


    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> dataList, int selectTime) {
        timeScaleShaft.setTimeShaftData(dataList, selectTime);
        getVerticalMenu().setTimeShaftDataAndCurrentTime(dataList, selectTime);
    }

    @Override
    public void updateTimeShaftCurrTime(Calendar time) {
        timeScaleShaft.setCalendar(time);
        getVerticalMenu().setCalendar(time);
    }

    @Override
    public PlaybackPresenterQv createPresenter() {
        return new PlaybackPresenterQv(new PlaybackModelQv(), this, this);
    }

    @Override
    protected PlayPlaybackFragmentPlaybackQvBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return PlayPlaybackFragmentPlaybackQvBinding.inflate(inflater, container, false);
    }

    private void startPlay() {
        // Starts every position that has a player core, then switches the choice mode to MULTIPLE.
        for (Integer integer : getVideoPlayer().getQvPcMap().keySet()) {
            startPlaySingle(false, false, integer);
        }
        getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
    }


    @m_2(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(MessageScreenChangeEvent event) {
        // The flag is set before setFullScreen so the resize that follows is handled as a screen
        // refresh. Landscape maps to full screen.
        isRefreshScreen = true;
        setFullScreen(!event.isPortrait);
    }

    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> dataList, Calendar selectTime, boolean isClick) {
        // A click keeps time-shaft data that is already loaded. Otherwise the shaft is cleared,
        // and the vertical menu is cleared only in landscape.
        if (isClick) {
            if (timeScaleShaft.getTimeShaftData() != null) {
                return;
            }
        }
        timeScaleShaft.setTimeShaftData(null);
        if (!ScreenUtils.isPortrait(mContext)) {
            getVerticalMenu().setTimeShaftData(null);
        }
    }
}
