/*
 * Drives the remote playback screen: a grid of up to four windows that either plays recorded video
 * or steps through recorded pictures for chosen channels, with a time ruler, a month calendar,
 * speed pickers, frame stepping, synchronised multi-window playback and a download mode that
 * selects a zone on the ruler. Input from the grid, menus, ruler, calendar and EventBus events
 * becomes per-window state in the video player, picture player and play window objects, and is
 * handed to the presenter, which calls back into the View methods here to redraw status bars,
 * rulers and menus. Video and picture mode share the same windows, and most methods branch on
 * getP().isPictureMode(). A main-thread handler chains stop, wait-for-layout and start steps so
 * players only start once the grid has finished laying out.
 */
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
import org.greenrobot.eventbus.Subscribe;
import android.view.MotionEvent;
import android.widget.AdapterView;
import com.taltalia.eye.play.publico.widget.playwindow.DragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.OnItemClickListener;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.adapter.SpeedTimesAdapter;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import java.util.ArrayList;
import java.util.Map;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RelativeLayout;
import com.taltalia.common.base.App;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.common.PlayVariate;
import com.taltalia.eye.play.ui.view.LandscapeSelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectPlaybackSearchParamActivity;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.util.QvMediaFileUtil;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import java.io.File;
import java.io.Serializable;
import java.util.Objects;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.MessageInfo;
import com.taltalia.eye.publico.entity.download.IDownloadTask;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import java.util.concurrent.ConcurrentHashMap;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.qvplayer.jni.QvJniFunc;
import android.util.TypedValue;
import android.view.WindowManager;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.qvlib.util.QvPermissionUtils;
import java.util.Iterator;
import android.content.res.Configuration;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.event.MessageFoldingScreen;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import androidx.annotation.RequiresApi;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.b_2;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import java.text.ParseException;
import java.util.Locale;
import android.os.Build;
import android.view.Gravity;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.qvlib.util.QvImageUtils;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.sdk.qv.common.QvSdkStatus;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv
        extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, View.OnClickListener,
        PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener,
        IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {

    /**
     * Image view found in each window's container, keyed by window index; refreshRlList overwrites
     * entries on every pass and nothing here removes them.
     */
    public HashMap<Integer, ImageView> imgViewList = new HashMap<>();

    /**
     * Written by picture-mode searches from an activity result or a calendar pick, and reset to
     * null for a window by initPlaybackPicParam.
     */
    public HashMap<Integer, String> searchStartTimeList = new HashMap<>();   //联动回放的开始时间集合

    /**
     * Kept in step with searchStartTimeList: every place that writes or resets one writes or
     * resets the other for the same window.
     */
    public HashMap<Integer, String> searchEndTimeList = new HashMap<>();     //联动回放的结束时间集合

    /**
     * Rebuilt on each picture-mode ruler drag: key i holds the start time of file i on the current
     * page, so onStopTrackingTouch can find which gap the drop fell into. dealWatchPlayState
     * declares a local with the same name, which hides this field there.
     */
    public HashMap<Integer, Calendar> calendarList = new HashMap<>(); //用于记录各图片的绝对时间

    /**
     * Cleared whenever the channel set is replaced; showPlayWindowStateBar sets a window's entry
     * to true when it is called with no string resource and a flag other than 5.
     */
    protected SparseBooleanArray stateArray = new SparseBooleanArray();

    /**
     * Set before a channel or search-parameter picker opens. onPause consumes it, so leaving for
     * the picker keeps the ruler's picture-mode flag instead of resetting it.
     */
    private boolean isSelectingDev = false;

    /**
     * Copied from onCompleteLoadPagedGrid and set back to false once handler message 837 has run.
     */
    private boolean isPlay = false;

	/**
	 * Record type put into every SearchParam built in this class; alarm handling writes 255 back,
	 * and a picker result overwrites it from its fileType extra, which also defaults to 255.
	 */
	private int recordType = 0xff;// 255;

    /**
     * The same container is looked up as bottomLayout in initView, and the bottom menu fragment is
     * added into it in initView(Bundle).
     */
    private int contentId = R.id.menu_layout_container;  //底部菜单容器布局 id

    private boolean isIpcOrIotState1 = false;

    /**
     * Set by screen-change events; this class never clears it, so once set,
     * refreshPagedGridOnFullScreen redraws the grid on every later full-screen change.
     */
    private boolean isRefreshScreen = false;

    /**
     * True while the fragment leaves for another activity (channel picker or download list).
     * onResume then skips its refresh and onStop skips stopping players; both clear it again.
     */
    private boolean isJumpSelectChannel = false;

    /**
     * Only read in this class: while it is false, window taps and single-channel selection show a
     * scroll tip and return without changing anything.
     */
    private boolean isStopScroll = true;  //滚动是否停止，停止滚动时才能操作窗口

    /**
     * Last availability reported by MessageNetworkChange; the presenter reads it through
     * getNetWorkState.
     */
    private boolean isNetState = true;

    /**
     * Only turned on while the current player is playing or paused, and turning it on forces the
     * grid into single-window layout.
     */
    private boolean isShowFrameView = false;    //是否展示逐帧view

    /**
     * Synchronised playback flag, toggled by IsSynchronousPlayback and cleared by
     * exitSynchronousPlayback and changeWindowNum(1). While it is set, ruler drags, calendar
     * picks, picker results and cross-day checks act on every channel instead of one window.
     */
    private boolean isFourPlayback = false;

	/**
	 * Last ruler mode reported by the ruler's onChangeMode callback and returned by
	 * getCurrentMode; the mode strings used here are unit 1, 5, 10 and 30 minute and unit 1 hour.
	 */
	private String mChangeMode = "unit 1 hour";

    /**
     * Set by playWithNoWindowChange when a window starts during synchronised playback; nothing in
     * this class clears it.
     */
    public boolean isSyncTime = false; //四宫格播放时，判断是否为同步时间的标识符

    /**
     * Main-thread handler that sequences stop and restart: 291 finishes a stopAll, 564 polls until
     * the play window reports a completed layout, and 837 then starts every player. onPause
     * removes all its pending messages and callbacks, which also cancels delayed layout changes
     * posted through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // stop-all finished
                case 291: {
                    // needReplay false means the players are being discarded, so cores are stopped
                    // and the channel map and every window layout are cleared; with true the
                    // channels stay for a later replay.
                    boolean needReplay = msg.getData().getBoolean("needReplay");
                    boolean stopAll = msg.getData().getBoolean("stopAll");
                    if (!needReplay) {
                        stopAllPc();
                        getVideoPlayer().getChannelMap().clear();
                        getPlayWindow().clearAllLayout();
                    }
                    LogUtil.i("mHandler StopAllCompleted");

                    // With stopAll set, the current window count is applied again from the last
                    // global position so the grid rebuilds, and all four windows are marked with
                    // state 5.
                    if (stopAll) {
                        if (isAdded()) {
                            int windowNum = getPlayWindow().getWindowNum();
                            getPlayWindow().setWindowNum(windowNum, getPlayWindow().getLastGlobalPos(), true, false, -1);
                            for (int j = 0; j < 4; j++) {
                                getP().updatePlayWindowByState(j, 5);
                            }
                        }
                    }
                    // Drops any layout polling started before the stop, so a stale 564 cannot lead
                    // to 837 starting players afterwards.
                    mHandler.removeMessages(564);
                    break;
                }
                // keep polling until the play window has completed
                case 564: {
                    // isCompleted is set by onCompleteLoadPagedGrid and playWithNoWindowChange and
                    // is consumed here, so each completed layout triggers one start. Re-sending
                    // 564 with no delay keeps polling on the main thread until that happens.
                    if (getPlayWindow().isCompleted) {
                        mHandler.sendEmptyMessage(837);
                        getPlayWindow().isCompleted = false;
                    } else {
                        mHandler.sendEmptyMessage(564);
                    }
                    break;
                }
                // start the delayed playback
                case 837: {
                    // When playback was opened from preview, channels are started from onResume
                    // instead, so this step does nothing; picture mode has no video cores to
                    // start.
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

    /**
     * Switches between video and picture mode from the top radio group. Each branch returns at
     * once if the mode already matches, so refreshTopNavigationBar can re-check a button without
     * repeating the switch.
     */
    public RadioGroup.OnCheckedChangeListener navigationChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i == R.id.playback_rb_record) {
                // Leaving picture mode: the zoom label and attacher go, every player stops without
                // replay and the core and channel maps are emptied, so the video side starts with
                // no channels.
                if (!getP().isPictureMode()) {
                    return;
                }
                showZoomSizeView("", false);
                // The listeners receive the negation of the mode before setIsPictureMode changes
                // it, which is the mode being entered.
                operationListener.showIsPictureMode(!getP().isPictureMode());
                mVerticalOperationListener.showIsPictureMode(!getP().isPictureMode());
                getPlayWindow().setZoomPosition(-1);
                timeScaleShaft.isPicMode = false;
                // stopAll runs while the presenter is still in picture mode, so it takes the
                // picture branch and resets the picture player and channel map.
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
                // Entering picture mode: frame stepping, synchronised playback, calendar marks and
                // cached month marks are dropped before every video player is stopped.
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
                stopAll(false, true);
                getP().setIsPictureMode(true);

                // The reset to state 0 is posted 300 ms later; stopAll above has already sent
                // message 291, which marks windows with state 5 first, so this later reset wins.
                mHandler.postDelayed(() -> {
                    for (int i1 = 0; i1 < 4; i1++) {
                        getP().updatePlayWindowByState(i1, 0);
                    }
                }, 300);

                bottomMenu.switchToPictureMode();
                getVerticalMenu().switchToPictureMode();
                setDownloadMode(false);
                downloadModeChange(false);
                // Re-applies the current window count to rebuild the grid; with more than one
                // window the picture zoom attacher is removed, since zoom is only kept in
                // single-window layout.
                int windowNum = getPlayWindow().getWindowNum();
                changeWindowNum(windowNum);
                if (windowNum != 1) {
                    if (mZoomAttacher != null) {
                        mZoomAttacher.cleanup();
                        mZoomAttacher = null;
                    }

                }
                showOrHideAllSvPlayView(false);
            }
            // Both branches end by pointing the calendar at the current window's search date.
            showSearchParamView(getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition()));
        }
    };

    /**
     * Rebuilt by every timeLineMarker call and handed to the presenter's month search.
     */
    private SearchFileDaysParam mSearchParam;

    private String mCId;

    private String mDeviceType;

    /**
     * Last selection shown in a speed popup; with speedCtrlArr it lets onConfigurationChanged
     * rebuild an open popup for the new orientation. Forward and rewind popups share both fields,
     * so they hold whichever popup opened last.
     */
    private SpeedCtrl selectedCtrl;

    private SpeedCtrl[] speedCtrlArr;

    /**
     * Picture index picked by the last picture-mode ruler drag. The delayed playbackPicture
     * runnables read it when they run, so a second drag within the 1 s delay changes what the
     * first one loads.
     */
    private int indexAfterChangeValue; //快进的index跳转状态值

    /**
     * Boxed so the first setDownloadMode call always applies, since null never equals the
     * argument; afterwards a repeat of the same value only updates the counter's visibility. Other
     * code compares it with true, which unboxes it.
     */
    private Boolean isDownloadMode;

    private MyTimePickerPopupWindow downloadSelectDialog;

    /**
     * Channel and search parameter saved by alarm handling so receiveAlarmInfosLoginSuccess can
     * start the alarm search in window 0 after a later login; both are set back to null once used.
     */
    private SearchParam searchParamLoginSuccess;

    private SubChannel channelLoginSuccess;

    private BaseBottomPopupWindow pwForwardSpeed; // 快放速度对话框

    // 倍数选择
    private BaseBottomPopupWindow pwRewindSpeed;

    /**
     * Current global position recorded just before a grid tap is handled; itemClick compares it
     * with the new position so month marks are only requested when a different, playing window
     * becomes selected.
     */
    private int lastPosition;

    /**
     * 200 ms ticker started by timeScaleMark; onScaleMarkTick disposes it through scribeStop after
     * its first successful seek.
     */
    private Disposable subscribe;

    PlaybackVerticalMenuLayout playabckVerticalMenuLayout;//竖屏回放菜单界面

    /**
     * 多屏播放的队列 窗口布局
     */
    PlaybackLayout mPlaybackLayout;

    protected ViewGroup bottomLayout;

    /**
     * Holds the 8-second interval from startWatchPcPlayStateBackTask; clearing it when
     * synchronised playback turns off stops the periodic sync checks.
     */
    protected CompositeDisposable mWatchPlayStateDisposable = new CompositeDisposable();

    public PlaybackBottomMenuPanel bottomMenu;   //底部菜单

    private TimeRulerBar timeScaleShaft; // 时间刻度尺

    public NumberView nvDownload;  //下载数量显示控件

    /**
     * Built in initView around PlayWindowGestureListener and handed to the paged grid, which feeds
     * it the grid's touches.
     */
    private GestureDetector gestureScanner;

    /**
     * One slot shared by the download-confirm, stop-download and stop-before-play dialogs; each
     * show replaces the reference, and their button handlers dismiss whatever it holds at that
     * moment.
     */
    private MyDialog2 myDialog2;

    public Button btnPreview; //预览按钮

    /**
     * Label shows the ruler unit in minutes; a tap asks the presenter to change ruler mode, which
     * comes back through changeTimeRulerMode.
     */
    public Button scaleAdjustBtn;

    long start;

    long end;

    public static boolean specialPlayWindowState = false;

    @Deprecated
    private boolean isChangeWindow = false;

    /**
     * Search date and range from the last picker result or alarm. searchStartTime is also parsed
     * by onScaleMarkTick, which expects a date, a space and an HH:mm:ss time.
     */
    String mSearchDate = "";

    String searchStartTime = "";

    String searchEndTime = "";

    /**
     * Set by every activity result and consumed by the next onResume, which then re-checks each
     * window's search state instead of its usual path; result code 211 clears it again.
     */
    private boolean mIsActivityResult = false;

    private static final int REQUEST_CODE_SELECT_SEARCH_PARAM = 0x65;

    /**
     * Portrait rewind-speed list: picking an item sends it to the presenter's rewindSpeedCtrl and
     * closes pwRewindSpeed, while cancel only closes it.
     */
    private View createBackSpeedListView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        View view = getLayoutInflater().inflate(R.layout.play_popwindow_speed, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ListView lvSpeed = view.findViewById(R.id.lv_data);
        tvTitle.setText(R.string.playback_select_rewind_speed);
        tvCancel.setOnClickListener(v -> onBackSpeedPopupCancel(v));
        lvSpeed.setAdapter(new SpeedAdapter(speedCtrlArr, selectedCtrl, getLayoutInflater(), getResources(),
                speedCtrl -> onBackSpeedSelected(speedCtrl)));
        return view;
    }

    /**
     * Formats the calendar's day as yyyy-MM-dd in the default locale and time zone.
     */
    private String getDataTime(Calendar calendar) {
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Makes sure windows have player cores before a grid layout pass. In multiple-choice mode each
     * window 0 to 3 that already has a core is paused or resumed through
     * pauseOrResumePlayersInBothSides, and a window with a channel but no core gets a new one; in
     * single mode only the selected window gets a core if it lacks one. The change-window flag is
     * held true for the duration and released at the end.
     */
    private void preparePcList(int index, boolean isFullScreen) {
        getPlayWindow().setChangeWindow(true);
        int windowNum2 = getPlayWindow().getWindowNum();
        if (getP().getDevChoiceMode() == ChoiceMode.MULTIPLE) {
            // The sorted keys of the core map are the windows that already have cores.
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
            // In single-window layout the selected window is the remembered global position;
            // otherwise it is the index on the page plus page times windows per page, e.g. index 2
            // on page 1 of a 4-window layout gives 6.
            if (windowNum2 == 1) {
                lastGlobalPos = getPlayWindow().getLastGlobalPos();
            } else {
                lastGlobalPos = getPlayWindow().getCurrentIndex() + getPlayWindow().getCurrentPage() * windowNum2;
            }
            if (getVideoPlayer().getChannelMap().get(lastGlobalPos) != null && getVideoPlayer().getQvPcMap().get(lastGlobalPos) == null) {
                getVideoPlayer().getQvPcMap().put(lastGlobalPos, new QvPlayerCore());
            }
        }
        LogUtil.i("playcore.size=" + getVideoPlayer().getQvPcMap().size());
        getPlayWindow().setChangeWindow(false);
    }

    /**
     * Starts one window's core, then switches the device choice mode to multiple so later layout
     * passes take the multiple branch of preparePcList.
     */
    private void startPlay(int index) {
        startPlaySingle(false, false, index);
        getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    /**
     * Binds the views, then starts with four windows normally or one window when opened from
     * preview, and adds the bottom menu panel into the menu container as a child fragment.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mTitlebar.bringToFront();
        setTitlebarLeftBtn(R.drawable.selector_title_menu, v -> onDrawerClick(v));
        AppVariate.isInPreviewOrPlaybackModule = true;
        getPicturePlayer().clearAllParamValue();
        initView();
        int windowNum;
        if (!AppVariate.isPreviewJumpPlayback) {
            windowNum = 4;
        } else {
            windowNum = 1;
        }
        getPlayWindow().setWindowNum(windowNum, 0, false, true, -1);
        bottomMenu = new PlaybackBottomMenuPanel();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(contentId, bottomMenu);
        fragmentTransaction.commit();
    }

    /**
     * 处理设备分享取消消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(DeviceShareCancelEvent event) {
        LogUtil.i("onDeviceShareCancelEvent: " + event.getUid());

        getP().shareCancel(event.getUid());
    }

    /**
     * Shows or hides the frame-step bar. Hiding it when it was shown also resumes a paused current
     * player at 1x; showing it only takes effect while the current player is playing or paused,
     * and forces single-window layout. The portrait or landscape bar is picked by orientation, and
     * previous/next buttons follow the rewind and forward enable state.
     */
    @Override
    public void showPlayBackFrameSwitch(boolean isShow) {

        if (isShowFrameView && !isShow) {
            isShowFrameView = false;
            binding.bottomMenu.setVisibility(View.GONE);
            binding.bottomMenuH.setVisibility(View.GONE);
            operationListener.showPlayBackFrameSwitch(false);
            mVerticalOperationListener.showPlayBackFrameSwitch(false);
            if (getCurrentPc() == null) {
                return;
            }
            if (getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE) {
                getCurrentPc().resumePlaybackVideo();
                getCurrentPc().setPlaybackSpeed(1, 1);
            }
        }
        // From here on the bar is only changed when the current player is in a state that can step
        // frames; in other states isShowFrameView keeps its value.
        if (getCurrentPc() != null) {
            if (getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE) {
                isShowFrameView = isShow;
                if (isShowFrameView) {
                    changeWindowNum(1);
                }

                if (ScreenUtil.isPortrait()) {
                    binding.bottomMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    binding.bottomMenuH.setVisibility(View.GONE);
                    PlaybackMenuEnable playbackMenuEnable = getP().getBottomMenuEnableState();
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

            // The menu enable state is refreshed whenever a current player exists, even if the bar
            // itself did not change.
            showBottomMenuEnableState(getP().getBottomMenuEnableState());
        }
    }

    /**
     * Sends the same regions and selected time to the horizontal ruler and the vertical menu's
     * ruler; almost every ruler update in this class is mirrored to both.
     */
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

    /**
     * Starts every window that has a core; called from message 837 once the grid layout has
     * completed.
     */
    private void startPlay() {
        for (Integer windowPos : getVideoPlayer().getQvPcMap().keySet()) {
            startPlaySingle(false, false, windowPos);
        }
        getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    /**
     * Handles screen-change events: flags the grid for redraw and enters full screen when the
     * event reports landscape.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(MessageScreenChangeEvent event) {
        isRefreshScreen = true;
        setFullScreen(!event.isPortrait);
    }

    /**
     * Clears the ruler data. When the call comes from a click and the ruler already holds data,
     * nothing is cleared; the vertical menu's ruler is only cleared in landscape.
     */
    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> dataList, Calendar selectTime, boolean isClick) {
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

    /**
     * Parses the string with QvTimeUtils.string2Date and moves both rulers' cursors to that
     * moment.
     */
    @Override
    public void updateTimeShaftCurrTime(final String dateStr) {
        Calendar currTime = Calendar.getInstance();
        currTime.setTime(QvTimeUtils.string2Date(dateStr));
        timeScaleShaft.setCalendar(currTime);
        getVerticalMenu().setCalendar(currTime);
    }

    /**
     * Today's date as yyyy-MM-dd in the default locale and time zone.
     */
    private String getDataTime() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    // 显示时间刻度尺
    @Override
    public void showTimeShaftView(int pid, List<TimeShaftRegionItem> list, Calendar currTime,
                                  boolean isShowProgressDialog) {
        timeScaleShaft.setTimeShaftDataAndCurrentTime(list, currTime, pid);
        getVerticalMenu().setTimeShaftDataAndCurrentTime(list, currTime, pid);
    }

    // 速度列表 UI
    private View createBackSpeedListView(SpeedCtrl[] speedCtrls, SpeedCtrl currSpeedCtrl,
                                         AdapterView.OnItemClickListener listener) {
        View view = View.inflate(getActivity(), R.layout.play_publico_include_list, null);
        ListView listView = view.findViewById(R.id.publico_lv_list);
        SpeedTimesAdapter adapter = new SpeedTimesAdapter(getActivity(), speedCtrls, currSpeedCtrl);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        initScalePanel();  //初始化度尺
        mPlaybackLayout = rootView.findViewById(R.id.playback_ll_parent);
        bottomLayout = rootView.findViewById(contentId);
        // 初始化时间刻度尺
        timeScaleShaft = rootView.findViewById(R.id.scalePanel);
        timeScaleShaft.setOnCursorListener(this);   //度尺滑动生效
        // The cursor starts at the current wall-clock time until a recording is loaded.
        timeScaleShaft.setCursorValue(System.currentTimeMillis());
        timeScaleShaft.setOnModeChangeListener(this);   //横向度尺模式监听
        btnPreview = rootView.findViewById(R.id.btn_preview);
        btnPreview.setOnClickListener(this);

        nvDownload = new NumberView(mContext);
        playabckVerticalMenuLayout = rootView.findViewById(R.id.menu_vertical);
        playabckVerticalMenuLayout.attachFragment(this);
        // 12 dp of horizontal padding around the download counter in the title bar.
        int dp12 = com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2PxInt(mContext, 12);
        nvDownload.setPadding(dp12, 0, dp12, 0);
        mTitlebar.setRightView(nvDownload);
        setDownloadMode(false);
        // Applies the ruler mode saved in Constants.CURRENT_TIME_RULER (stored there when jumping
        // to preview); the switch then sets the label again, and the 1-minute and 30-minute cases
        // also set a scale ratio.
        changePlatBackTimeRulerMode(Constants.CURRENT_TIME_RULER);

        switch (Constants.CURRENT_TIME_RULER) {
            case "unit 1 hour":
                timeScaleShaft.setMode("unit 1 hour");
                scaleAdjustBtn.setText("60" + getString(R.string.minute));
                break;
            case "unit 10 minute":
                timeScaleShaft.setMode("unit 10 minute");
                scaleAdjustBtn.setText("10" + getString(R.string.minute));
                break;
            case "unit 1 minute":
                timeScaleShaft.setMode("unit 1 minute", false);
                timeScaleShaft.setScaleRatio(0.5f);
                scaleAdjustBtn.setText("1" + getString(R.string.minute));
                break;
            case "unit 5 minute":
                timeScaleShaft.setMode("unit 5 minute");
                scaleAdjustBtn.setText("5" + getString(R.string.minute));
                break;
            case "unit 30 minute":
                timeScaleShaft.setMode("unit 30 minute", false);
                timeScaleShaft.setScaleRatio(0.02f);
                scaleAdjustBtn.setText("30" + getString(R.string.minute));
                break;
        }

        // Installed after setDownloadMode(false) above, so this handler stays until a later mode
        // change replaces it with the lambda from setDownloadMode.
        nvDownload.setOnClickListener(this::onDownloadClick);
        // The adapter and gesture detector are attached to the paged grid here; the touch listener
        // below returns true, so Android never passes grid touches on to the grid's own
        // onTouchEvent.
        mPlayAdapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, true, 1);
        mPagedGrid.setAdapter(mPlayAdapter);
        gestureScanner = new GestureDetector(getActivity(), new PlayWindowGestureListener());
        mPagedGrid.setGestureScanner(gestureScanner);
        mPagedGrid.setOnItemClickListener(new OnItemClickListener() { //设置窗口监听
            @Override
            public void onItemClick(ViewGroup parent, int row, int col, int position) {
                // Taps are refused while the grid is still scrolling.
                if (!isStopScroll) {
                    toast(getString(R.string.play_back_scroll_tip));
                    return;
                }

                // With several windows, tapping the selected window toggles the channel area and
                // tapping another one forces it shown.
                if (getPlayWindow().getWindowNum() > 1) {
                    if (position == getPlayWindow().getCurrentPosition()) {
                        mPagedGrid.getHideOrShowListener().showOrHide();
                    } else {
                        mPagedGrid.getHideOrShowListener().showOrHide(true);
                    }
                }
                // The bottom menu's cId follows the tapped window's channel; an empty window
                // leaves it unchanged.
                if (getVideoPlayer().getChannel(position) != null)
                    bottomMenu.cId = getVideoPlayer().getChannel(position).getCid();
                // Stored before itemClick changes the selection, so itemClick can tell whether the
                // selection moved.
                lastPosition = getPlayWindow().getCurrentPosition();
                // The grid's row and column fill itemClick's first two parameters, which it hands
                // to setCurrentIndex and isChangeSelectWindow.
                itemClick(row, col, position);
            }
        });

        mPagedGrid.setOnGestureDetectorListener(new DragDropGrid.OnGestureDetectorListener() {
            @Override
            public void up() {
            }

            @Override
            public void onDraggedStart() {
                // The change-window flag is held true from drag start until drag end.
                getPlayWindow().setChangeWindow(true);
            }

            @Override
            public void onSwapPosition(int from, int to) {
                // Window state is swapped only in video mode; in picture mode nothing is swapped.
                if (!getP().isPictureMode())
                    swapWindow(from, to);
            }

            @Override
            public void onDraggedEnd() {
                getPlayWindow().setChangeWindow(false);

            }

            @Override
            public void onDeleted(int pt) {
                deleteWindow(pt);
            }
        });

        mPagedGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    // 为窗口的通道准备播放器内核
    private void preparePcList(int globalPos) {
        getPlayWindow().setChangeWindow(true);
        getPlayWindow().getWindowNum();

        SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
        if (subChannel != null) {
            subChannel.setStop(false);
            if (getVideoPlayer().getQvPc(globalPos) == null) {
                QvPlayerCore pc = new QvPlayerCore();
                getVideoPlayer().setQvPc(globalPos, pc);
            }

        }
        getPlayWindow().setChangeWindow(false);
    }

    //显示播放帧操作按钮
    @Override
    public void showPlayBackFrameSwitch() {
        if (getCurrentPc() != null && isShowFrameView
                && (getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE)) {
            //显示播放帧视图
            if (!getCurrentPc().isPausing()) {
                getCurrentPc().setPlaybackSpeed(1, 1);
                getCurrentPc().pausePlaybackVideo();
                if (getCurrentPc().isRecording()) {
                    getP().stopRecord(getCurrentPcGlobalPos(), getCurrentPc());
                }
                showPlaySwitchView(true);
            }

            // 菜单显示,取决于播放帧开关
            if (ScreenUtil.isPortrait()) {
                binding.bottomMenu.setVisibility(isShowFrameView ? View.VISIBLE : View.GONE);
                binding.bottomMenuH.setVisibility(View.GONE);
            } else {
                binding.bottomMenu.setVisibility(View.GONE);
                binding.bottomMenuH.setVisibility(isShowFrameView ? View.VISIBLE : View.GONE);
            }

            operationListener.showPlayBackFrameSwitch(isShowFrameView);
            mVerticalOperationListener.showPlayBackFrameSwitch(isShowFrameView);
        }
        showBottomMenuEnableState(getP().getBottomMenuEnableState());

    }

    /**
     * 处理多窗口回放时间同步
     */
    private void changeTimeDealWatchPlayState() {
        List<Calendar> currentTimeArray = new ArrayList<>(); // 视频当前播放的时间数组 (用于判断是否相同天，不同天就要单独处理)
        for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
            QvPlayerCore pc = entry.getValue();
            int key = entry.getKey();
            if (pc != null && (pc.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || pc.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE)) {
                //将所有回放窗口恢复到默认速度
                pc.setPlaybackSpeed(1, 1);
                // The speed record is replaced for every reset core and the speed UI refreshed
                // each time with the same 1x value.
                getVideoPlayer().putSpeedCtrl(entry.getKey(), new SpeedCtrl(1, 1, ""));
                //更新播放速度 UI
                showSetForwardSpeedSucceedView(new SpeedCtrl(1, 1, ""));
                Video video = getVideoPlayer().getVideoArray().get(key);
                Calendar currentPlayCalendar = Calendar.getInstance();
                if (video != null && video.getCurrentPlayCalendar() != null) {
                    currentPlayCalendar = video.getCurrentPlayCalendar();
                }
                currentTimeArray.add(currentPlayCalendar);
            }
        }
        // Zero or one active window leaves nothing to align.
        if (currentTimeArray.size() <= 1) {
            return;
        }
        // 对当前时间数组进行判断，看是否是同一天
        boolean isSameDay = DateUtil.getIsSameDay(currentTimeArray);

        if (isSameDay) { // 同一天则直接同步
            Video video = getVideoPlayer().getVideoArray().get(getCurrentPcGlobalPos());
            Calendar currentPlayCalendar = Calendar.getInstance();
            if (video != null) {
                if (video.getCurrentPlayCalendar() != null) {
                    currentPlayCalendar = video.getCurrentPlayCalendar();
                }
            }
            // true turns SDK sync on at this time; exitSynchronousPlayback and
            // IsSynchronousPlayback pass false to the JNI call to turn it off.
            QvDeviceSDK.getInstance().synchronousPlayback(new QvDateTime(currentPlayCalendar), true);

        } else { //不是同一天的录像，就需要搜索后再播放了。
            // Times on different days cannot be aligned by seeking, so each channel is stopped and
            // searched again. When called from IsSynchronousPlayback, isFourPlayback has already
            // been set true.
            if (isFourPlayback) {
                SearchParam searchParam = getVideoPlayer().getSearchParam(getCurrentPcGlobalPos());
                for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
                    Integer key = entry.getKey();
                    int globalPos = key;
                    // Clears each window's ruler regions before its new search fills them.
                    showTimeShaftView(null, entry.getKey());
                    QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(key);
                    if (pc != null) {
                        getP().stopRecord(globalPos, pc);
                        getP().stopPlayerCore(pc, true);
                    }
                    getVideoPlayer().setSearchParam(globalPos, searchParam);
                    SubChannel subChannel = getVideoPlayer().getChannelMap().get(key);
                    getP().searchVideoFileList(globalPos, subChannel, getVideoPlayer().getSearchParam(globalPos), false);
                }
            }
        }
    }

    /**
     * 根据当前设备是否为 VSU 设备，更新功能按钮的状态。
     *
     * @param curDevId 当前窗口正在播放设备
     */
    private void changeVdpState(String curDevId) {
        if (DeviceManager.getDeviceMap().get(curDevId) != null && !DeviceManager.getDeviceMap().get(curDevId).isVsuDevice()) {
            mVerticalOperationListener.enableForwardSpeed(getP().isPictureMode());
            mVerticalOperationListener.enableRewindSpeed(getP().isPictureMode());
            mVerticalOperationListener.enableMenuSelectChannel(false);
            mVerticalOperationListener.enableStream(true, 1);

            operationListener.enableForwardSpeed(getP().isPictureMode());
            operationListener.enableRewindSpeed(getP().isPictureMode());
            operationListener.enableMenuSelectChannel(false);
            operationListener.enableStream(true, 1);
            operationListener.enableFrame(false); //不支持帧操作

        } else {
            mVerticalOperationListener.enableForwardSpeed(true);
            mVerticalOperationListener.enableRewindSpeed(true);
            mVerticalOperationListener.enableMenuSelectChannel(true);
            if (getCurrentPc() != null) {
                mVerticalOperationListener.enableStream(true, getCurrentPc().getStream());
                //底部按钮
                operationListener.enableStream(true, getCurrentPc().getStream());
            } else {
                operationListener.enableStream(true, 1);
                mVerticalOperationListener.enableStream(true, 1);
            }

            operationListener.enableForwardSpeed(true);
            operationListener.enableRewindSpeed(true);
            operationListener.enableMenuSelectChannel(true);
            operationListener.enableFrame(true);

        }
    }

    //清除最后的时间点，用来对不同设备之前看过的进行清除掉时间轴节点
    // 以便重新计算，并重新绘制度尺。
    private void clearLastTimePoint(List<SubChannel> channelList, int curDevId) {
        if (channelList.size() > 0) {
            for (int i = 0; i < channelList.size(); i++) {
                SubChannel channel = channelList.get(i);
                if (channel != null && getVideoPlayer().getQvPcMap().get(curDevId) != null && !(getVideoPlayer().getQvPcMap().get(curDevId).getCid().equals(channel.getCid()))) {
                    QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(curDevId);
                    if (pc != null) {
                        String cid = pc.getCid() + "," + pc.getChannelNo();
                        getVideoPlayer().getPlayerCoreAllTimeCalendarMap().remove(cid);
                    }
                    return;
                }
            }
        }
    }

    /**
     * 清除当前窗口信息
     */
    private void clearWindowInfo(int pt) {
        getVideoPlayer().isSearchingArray.delete(pt);//是否正在搜索
        getVideoPlayer().searchResultFlagArray.delete(pt);//是否录像搜索成功并开始回放
        getVideoPlayer().getSpeedCtrlArray().remove(pt);//去掉速度的记录
        //显示停止状态栏
        showPlayWindowStateBar(pt, -1, 5);
        //清除播放窗口
        clearPlayView(pt);
        //隐藏 Loading 框
        showPlayWindowProgressBarView(pt, false);

        setDeviceStop(pt, true);

        getP().dealStopState(pt);

        getPlayWindow().cleanIvPlayView(pt);  //清空图片视图
        getP().updatePlayWindowByState(pt, 5);  //更新当前windowView视图状态
    }

    // 正放速度对话框 UI
    private View createForwardSpeedListView(SpeedCtrl[] speedCtrls, SpeedCtrl currSpeedCtrl) {
        View view = getLayoutInflater().inflate(R.layout.play_popwindow_speed, null);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ListView listView = view.findViewById(R.id.lv_data);
        tvTitle.setText(R.string.playback_select_forward_speed);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
                    pwForwardSpeed.dismiss();
                }
            }
        });

        SpeedAdapter adapter = new SpeedAdapter(
                speedCtrls,
                currSpeedCtrl,
                getLayoutInflater(),
                getResources(),
                new SpeedAdapter.OnSpeedItemClickListener() {
                    @Override
                    public void onClick(SpeedCtrl speedCtrl) {
                        getP().forwardSpeedCtrl(speedCtrl);
                        hideForwardSpeedSelectPopView();
                    }
                });

        listView.setAdapter(adapter);

        return view;
    }

    // 倒放速度对话框(横屏) UI
    private View createHBackSpeedListView(SpeedCtrl[] speedCtrls, SpeedCtrl currSpeedCtrl) {
        View view = getLayoutInflater().inflate(R.layout.play_popwindow_speed_h, null);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ListView listView = view.findViewById(R.id.lv_data);
        tvTitle.setText(R.string.playback_select_rewind_speed);
        tvCancel.setOnClickListener(this::onHBackSpeedPopupCancel);

        SpeedAdapter adapter = new SpeedAdapter(speedCtrls, currSpeedCtrl, getLayoutInflater(), getResources(), (this::onHBackSpeedSelected));

        listView.setAdapter(adapter);

        return view;
    }

    // 正放速度对话框(横屏) UI
    private View createHForwardSpeedListView(SpeedCtrl[] speedCtrls, SpeedCtrl currSpeedCtrl) {
        View view = getLayoutInflater().inflate(R.layout.play_popwindow_speed_h, null);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ListView listView = view.findViewById(R.id.lv_data);
        tvTitle.setText(R.string.playback_select_forward_speed);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
                    pwForwardSpeed.dismiss();
                }
            }
        });

        SpeedAdapter adapter = new SpeedAdapter(
                speedCtrls,
                currSpeedCtrl,
                getLayoutInflater(),
                getResources(),
                new SpeedAdapter.OnSpeedItemClickListener() {
                    @Override
                    public void onClick(SpeedCtrl speedCtrl) {
                        getP().forwardSpeedCtrl(speedCtrl);
                        hideForwardSpeedSelectPopView();
                    }
                });

        listView.setAdapter(adapter);

        return view;
    }

    /**
     * Builds a search around the alarm time when no searchParam was passed. Start is 10 s before
     * the alarm for two application ids and 60 s before otherwise; end is the alarm plus
     * endMillis, or plus 24 h when endMillis is 0. Example: alarm at 12:00:00 with the default id
     * and no endMillis gives 11:59:00 to 12:00:00 on the next day. Returns null when alarmTime is
     * empty.
     */
    private SearchParam createSearchParam() {
        Bundle bundle = this.getArguments();
        // getArguments is read without a null check; the only caller reaches this after checking
        // the bundle is non-null.
        String alarmTime = bundle.getString("alarmTime");
        long endMillis = bundle.getLong("endMillis", 0);
        if (!TextUtils.isEmpty(alarmTime)) {
            long alarmTimeMils = QvTimeUtils.string2Milliseconds(alarmTime);

            switch (App.Companion.getInstances().getApplicationId()) {
                case "com.invid.eyepro":
                case "com.fedvr.eyepro":
                    searchStartTime = QvTimeUtils.milliseconds2String(alarmTimeMils - 10 * 1000);
                    break;
                default:
                    searchStartTime = QvTimeUtils.milliseconds2String(alarmTimeMils - 60 * 1000);
                    break;
            }

            searchEndTime = endMillis == 0 ? QvTimeUtils.milliseconds2String(alarmTimeMils + 1000 * 60 * 60 * 24) : QvTimeUtils.milliseconds2String((alarmTimeMils + endMillis));
            recordType = 255;
            return new SearchParam(recordType, searchStartTime, searchEndTime);
        }
        return null;
    }

    /**
     * 监测同步是否需要触发
     */
    private void dealWatchPlayState() {
        List<Calendar> calendarList = new ArrayList<>();
        for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
            QvPlayerCore qvPlayerCore = entry.getValue();
            int index = entry.getKey();
            if (qvPlayerCore != null && ((qvPlayerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING)
                    || (qvPlayerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE)) ) {
                Video video = getVideoPlayer().getVideoArray().get(index);
                Calendar calendar = Calendar.getInstance();
                if (video != null && video.getCurrentPlayCalendar() != null) {
                    calendar = video.getCurrentPlayCalendar();
                }
                calendarList.add(calendar);
            }
        }
        if (calendarList.size() <= 1) {
            return;
        }

        if (DateUtil.getIsSameDay(calendarList)) {
            Calendar closestCalendar = DateUtil.getLatestCalendarWithInterval(calendarList);
            // 播放窗口没有需要同步的对象
            if (closestCalendar == null) {
                return;
            }

            QvDeviceSDK.getInstance().synchronousPlayback(new QvDateTime(closestCalendar), true);
        } else if (isFourPlayback) {
            SearchParam searchParam = getVideoPlayer().getSearchParam(0);
            for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
                showTimeShaftView(null, entry.getKey());
                QvPlayerCore core = getVideoPlayer().getQvPcMap().get(entry.getKey());
                if (core != null) {
                    getP().stopRecord(entry.getKey(),core);
                    getP().stopPlayerCore(core, true);
                }

                getVideoPlayer().setSearchParam(entry.getKey(), searchParam);

                SubChannel channel = getVideoPlayer().getChannelMap().get(entry.getKey());
                int windowIndex = entry.getKey();
                getP().searchVideoFileList(windowIndex, channel, getVideoPlayer().getSearchParam(windowIndex), false);
            }
        }
    }

    /**
     * 从窗口索引删除窗口
     *
     * @param index
     */
    private void deleteWindow(int index) {
        // Removing a window is left to the presenter.
        getP().deleteWindow(index);
    }

    /**
     * Entering download mode saves the ruler mode and switches to 1-minute units for zone
     * selection; leaving restores the saved mode when it differs from the current one. A saved
     * mode not listed leaves the ruler as it is.
     */
    private void downloadModeChange(boolean download) {
        if (download) {
            timeScaleShaft.saveLaseMode();
            timeScaleShaft.set1MinModel();
        }else {
            String laseMode = timeScaleShaft.getLaseMode();
            String currentMode = timeScaleShaft.getCurrentMode();
            if (!Objects.equals(laseMode, currentMode)) {
                switch (laseMode) {
                    case "unit 5 minute":
                        timeScaleShaft.set5MinModel();
                        break;
                    case "unit 10 minute":
                        timeScaleShaft.set10MinModel();
                        break;
                    case "unit 30 minute":
                        timeScaleShaft.set30MinModel();
                        break;
                    case "unit 1 hour":
                        timeScaleShaft.set1HourModel();
                        break;
                    case "unit 1 minute":
                        timeScaleShaft.set1MinModel();
                        break;
                    default:
                }
            }
        }


    }

    /**
     * Shows picture currShowPicIndex of a window. A local file that exists with non-zero size is
     * shown at once; otherwise a spinner goes on the current window and the presenter fetches the
     * picture. The local path is the channel's download folder plus the file's save name.
     */
    private void getPicture(SubChannel channel, int windowIndex, int currShowPicIndex, boolean isPlayback) {
        QvMediaFile file = getPicturePlayer().getPictures(windowIndex).getQvData().getFileList().get(currShowPicIndex);
        Calendar calendar = file.getStartTime().toCalendar();
        String path = AppVariate.getDownloadPicPath(channel.getCid()) + file.getSaveFileName();
        File pictureFile = new File(path);
        boolean exist = pictureFile.exists();
        long length = pictureFile.length();
        if (exist && length > 0) {
            getP().updatePlaybackPicture(windowIndex, currShowPicIndex, path, calendar);
        } else {
            showProgressBar();
            getP().playbackPicture(windowIndex, getVideoPlayer().getChannelMap().get(windowIndex), getVideoPlayer().getSearchParamList().get(windowIndex), false, currShowPicIndex, true);
        }
    }

    /**
     * Dismisses the download time picker and the shared dialog if they are showing and drops the
     * references; a dialog that is not showing keeps its reference.
     */
    private void hideAllDialog() {
        if (downloadSelectDialog != null && downloadSelectDialog.isShowing()) {
            downloadSelectDialog.dismiss();

            downloadSelectDialog = null;
        }


        if (myDialog2 != null && myDialog2.isShowing()) {

            myDialog2.dismiss();
            myDialog2 = null;
        }

    }

    /**
     * Window 0's surface is hidden in picture mode and shown in video mode.
     */
    private void hideOrShowSvPlayView0() {
        View playContainer = getPlayWindow().getSvPlayView(0);
        if (playContainer!= null) {
            playContainer.setVisibility(getP().isPictureMode()? View.GONE :View.VISIBLE);
        }
    }

    /**
     * Resets one window's picture playback: cancels its pending downloads, resets the picture
     * player's values and clears its stored search range.
     */
    private void initPlaybackPicParam(int windowIndex) {
        getP().disposeDownloadPicRunnableList(windowIndex);
        getPicturePlayer().resetParamValue(windowIndex);
        searchStartTimeList.put(windowIndex, null);
        searchEndTimeList.put(windowIndex, null);
    }

    /**
     * The label starts at 60 minutes until a ruler mode is applied.
     */
    private void initScalePanel() {
        scaleAdjustBtn = rootView.findViewById(R.id.scaleAdjustBtn);
        scaleAdjustBtn.setOnClickListener(this);
        scaleAdjustBtn.setText("60" + getString(R.string.minute));
    }

    /**
     * Registers each window's inner layout as its play container when that layout's first child is
     * an ImageView; the cast expects a RelativeLayout as the cell's first child.
     */
    private void initWindowLayout() {
        int windowNum = getPlayWindow().getWindowNum();
        for (int i = 0; i < windowNum; i++) {

            if (mPagedGrid.getChildAtPos(i) instanceof ViewGroup) {
                ViewGroup itemLayout = (RelativeLayout) ((ViewGroup) mPagedGrid.getChildAtPos(i)).getChildAt(0);
                if (itemLayout.getChildAt(0) instanceof ImageView) {
                    ((SparseArray) getPlayWindow().getPlayContainerArray()).put(i, itemLayout);
                }
            }
        }
    }

    @Deprecated
    private boolean isRetrying(int windowIndex) {
        // 重连计数在 0 到 9 之间视为重连中
        int reconnectCount = getVideoPlayer().getReconnectList().get(windowIndex, -1);
        // A window with no entry reads as -1 and so does not count as retrying; 10 or more does
        // not count either.
        return reconnectCount >= 0 && reconnectCount < 10;
    }

    /**
     * Handles selection of a window. Picture mode updates the selected background and, for a
     * window showing pictures, syncs the pause button and rulers to the current picture, or clears
     * the rulers for an idle one. Video mode makes the window's core current, decides whether the
     * delete pop-up is offered, asks for month marks for a newly selected playing window and, when
     * the selection changed, refreshes sound, record, pause, stream, device and speed controls.
     * Both modes end by showing the window's stream and search date.
     */
    private void itemClick(int position, int oldPos, int windowIndex) {
        getPlayWindow().setCurrentIndex(oldPos);
        if (getP().isPictureMode()) {
            if (getPlayWindow().isChangeSelectWindow(position, oldPos, windowIndex)) {
                changeSelectedWindowBg(windowIndex);
                getPlayWindow().setLastItemPosition(position, oldPos, windowIndex);
            }
            // A window playing pictures gets the delete pop-up and its pause state mirrored in
            // both menus.
            if (getPicturePlayer().getPicIsPlaybacking(windowIndex)) {
                if (getPicturePlayer().getPicIsPause(windowIndex)) {
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);
                }else {
                    operationListener.operatePauseOrResume(false);
                    mVerticalOperationListener.operatePauseOrResume(false);
                }
                mPagedGrid.setIsPopDeleteView(true);
                Picture picture = getPicturePlayer().getPicturesArray().get(windowIndex);
                if (picture != null) {
                    timeScaleShaft.setTimeShaftData(picture.getTimeShaftData());
                    getVerticalMenu().setTimeShaftData(picture.getTimeShaftData());
                    // Without picture data there is no time to place the cursor at, so the method
                    // returns before the final stream and calendar refresh.
                    if (picture.getQvData() == null || picture.getQvData().getCount() <= 0) {
                        return;
                    }
                    Calendar calendar = QvMediaFileUtil.getFileBeginTime(picture.getQvMediaFile(getPicturePlayer().getCurrShowPicIndex(windowIndex)));
                    timeScaleShaft.setCalendar(calendar);
                    getVerticalMenu().setCalendar(calendar);
                }
            } else {
                mPagedGrid.setIsPopDeleteView(false);
                timeScaleShaft.setTimeShaftData(null, windowIndex);
                getVerticalMenu().setTimeShaftDataAndCurrentTime(null, windowIndex);
                SearchParam searchParam = getVideoPlayer().getSearchParam(windowIndex);
                operationListener.operatePauseOrResume(true);
                mVerticalOperationListener.operatePauseOrResume(true);
            }
        } else {
            setCurrentPc(getVideoPlayer().getQvPcMap().get(windowIndex));
            clearTimeLineMarker();

            // The delete pop-up is offered only for a window whose core is running and bound to a
            // channel.
            if (getCurrentPc() == null
                    || getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_STOP
                    || TextUtils.isEmpty(getCurrentPc().getCid())) {
                mPagedGrid.setIsPopDeleteView(false);
            } else { // 不空闲就显示删除
                mPagedGrid.setIsPopDeleteView(true);
            }

            // Month marks are requested only when a different window has become selected while
            // playing.
            if (getCurrentPc() != null && getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING){
                if( lastPosition != getPlayWindow().getCurrentPosition()
                        && getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING){
                    requestThreeTimeData(windowIndex);
                }
            }else if (getCurrentPc() != null && getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE
                    || (getCurrentPc() != null && getCurrentPc().getPlayerState() == QvSdkStatus.PLAYER_STATE_BUFFERING)){
                operationListener.operateRecord(false);
                mVerticalOperationListener.operateRecord(false);
            }else {
                showPlayBackFrameSwitch(false);
                clearTimeLineMarker();
                if (!isFourPlayback) {
                    timeScaleShaft.setTimeShaftData(null,windowIndex);
                    getVerticalMenu().setTimeShaftDataAndCurrentTime(null,windowIndex);
                    SearchParam searchParam = getVideoPlayer().getSearchParam(windowIndex);
                }
                operationListener.operateRecord(false);
                mVerticalOperationListener.operateRecord(false);
            }

            if (getPlayWindow().isChangeSelectWindow(position, oldPos, windowIndex)) {
                changeSelectedWindowBg(windowIndex);
                getPlayWindow().setLastItemPosition(position, oldPos, windowIndex);
                SubChannel channel = getVideoPlayer().getChannelMap().get(windowIndex);

                // 更新窗口的播放状态
                if (getCurrentPc() == null || (channel != null && channel.isStop())) {// 当前桌面没有选择任何设备，或者选择的通道已停用
                    operationListener.operateSound(false);
                    operationListener.operateRecord(false);
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operateSound(false);
                    mVerticalOperationListener.operateRecord(false);
                    mVerticalOperationListener.operatePauseOrResume(true);
                    if (getVideoPlayer().getChannel(windowIndex) != null) {
                        changeVdpState(getVideoPlayer().getChannel(windowIndex).getCid());

                    } else {
                        changeVdpState("");
                    }
                } else { // 当前的选择设备可以操作控制
                    if (getCurrentPc() != null) {

                        Video video = getVideoPlayer().getVideoArray().get(windowIndex);
                        // In synchronised mode the window's own regions are not drawn here.
                        if (video != null && !isFourPlayback) {
                            showTimeShaftView(windowIndex, video.getTimeShaftData(), video.getSeekCalendar(), true);
                        }

                        // 声音
                        if (!getCurrentPc().isListening()) {
                            operationListener.operateSound(false);
                            mVerticalOperationListener.operateSound(false);
                        } else {
                            operationListener.operateSound(true);
                            mVerticalOperationListener.operateSound(true);
                        }
                        // 录像
                        if (!getCurrentPc().isRecording()) {
                            operationListener.operateRecord(false);
                            mVerticalOperationListener.operateRecord(false);
                        } else {
                            operationListener.operateRecord(true);
                            mVerticalOperationListener.operateRecord(true);
                        }

                        // 暂停
                        if (!getCurrentPc().isPausing()) {

                        } else {
                            operationListener.operatePauseOrResume(true);
                            mVerticalOperationListener.operatePauseOrResume(true);
                        }

                        operationListener.operateStreamType(getCurrentPc().getStream());
                        mVerticalOperationListener.operateStreamType(getCurrentPc().getStream());

                        changeVdpState(getCurrentPc().getCid());
                    }
                }
                showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(windowIndex));
            }
        }

        // 流类型、设备信息
        SearchParam searchParam = getVideoPlayer().getSearchParam(windowIndex);
        // getSearchParam is read without a null check, so every window is expected to have a
        // parameter.
        operationListener.operateStreamType(searchParam.getStream());
        mVerticalOperationListener.operateStreamType(searchParam.getStream());
        showSearchParamView(getVideoPlayer().getSearchParam(windowIndex));
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }

    /**
     * Cancel on the portrait rewind popup only closes it.
     */
    private void onBackSpeedPopupCancel(View ignoredView) {
        if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
            pwRewindSpeed.dismiss();
        }
    }

    private void onBackSpeedSelected(SpeedCtrl speed) {
        getP().rewindSpeedCtrl(speed);
        hideRewindSpeedSelectPopView();
    }

    /**
     * Cancel on the landscape rewind popup only closes it; picks go through onHBackSpeedSelected.
     */
    private void onHBackSpeedPopupCancel(View ignoredView) {
        if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
            pwRewindSpeed.dismiss();
        }
    }

    private void onHBackSpeedSelected(SpeedCtrl speed) {
        getP().rewindSpeedCtrl(speed);
        hideRewindSpeedSelectPopView();
    }

    /**
     * Static because it only uses mainService, which must then be a static field; toggles the side
     * drawer when the service exists.
     */
    private static void onDrawerClick(View ignoredView) {
        if (mainService != null) {
            mainService.toggleDrawer();
        }
    }

    /**
     * Download counter handler: rapid repeats are dropped through ClickFilter and synchronised
     * playback ends. When already in download mode (tracked by the vertical menu on pads, by
     * isDownloadMode otherwise) the download list opens, with the core map shared through
     * AppVariate; otherwise download mode is entered.
     */
    private void onDownloadClick(View view) {
        if (ClickFilter.filter(view.getId())) {
            return;
        }

        exitSynchronousPlayback();// 退出同步


        if (AppVariate.isPadMode) {
            if (getVerticalMenu().isDownloadMode) {
                AppVariate.setQvPlayerCoreMap(getVideoPlayer().getQvPcMap());
                isJumpSelectChannel = true;
                startActivity(FileDownloadListActivity.class);
            } else {
                getVerticalMenu().setDownloadMode(true);
                mPagedGrid.getHideOrShowListener().showOrHide(true);
            }
        } else {
            if (isDownloadMode) {
                AppVariate.setQvPlayerCoreMap(getVideoPlayer().getQvPcMap());
                isJumpSelectChannel = true;
                startActivity(FileDownloadListActivity.class);
            } else {
                setDownloadMode(true);
                downloadModeChange(true);
            }
        }
    }

    /**
     * Opens the portrait channel picker with request code 100, passing the choice mode, picture
     * mode, the ruler's day as yyyy-MM-dd and the channels already shown; the play window and
     * video player are handed over through PlayVariate, not the intent.
     */
    private void startPortraitChannelSelect(ChoiceMode choiceMode) {
        Intent intent = new Intent(getActivity(), SelectDeviceChannelActivity.class);
        intent.putExtra("choiceMode", choiceMode);

        intent.putExtra("isFromPlayback", true);
        intent.putExtra("isPictureMode", getP().isPictureMode());

        Date currentDate = timeScaleShaft.getCurrentCalendar().getTime();
        intent.putExtra("searchDate", QvTimeUtils.date2String(currentDate, "yyyy-MM-dd"));

        List<ChannelCard> selectedDeviceList = getVideoPlayer().getChannelCardList();
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList) selectedDeviceList);

        intent.putExtra("isPicMode", getP().isPictureMode());

        PlayVariate.Companion.setPlayWindow(getPlayWindow());
        PlayVariate.Companion.setVideoPlayer(getVideoPlayer());
        startActivityForResult(intent, 100);
    }

    /**
     * Landscape counterpart of startPortraitChannelSelect with the same extras, request code 100
     * and PlayVariate hand-over.
     */
    private void startLandscapeChannelSelect(ChoiceMode choiceMode) {
        Intent intent = new Intent(getActivity(), LandscapeSelectDeviceChannelActivity.class);
        intent.putExtra("choiceMode", choiceMode);

        intent.putExtra("isFromPlayback", true);
        intent.putExtra("isPictureMode", getP().isPictureMode());

        Date currentDate = timeScaleShaft.getCurrentCalendar().getTime();
        intent.putExtra("searchDate", QvTimeUtils.date2String(currentDate, "yyyy-MM-dd"));

        List<ChannelCard> selectedDeviceList = getVideoPlayer().getChannelCardList();
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList) selectedDeviceList);

        intent.putExtra("isPicMode", getP().isPictureMode());

        PlayVariate.Companion.setPlayWindow(getPlayWindow());
        PlayVariate.Companion.setVideoPlayer(getVideoPlayer());
        startActivityForResult(intent, 100);
    }

    /**
     * Opens the search-parameter screen with request code 101 for the current window in single
     * mode, passing its channel if any, its search parameter and whether its device is a VDP type
     * (false without a channel).
     */
    private void startSearchParamSelect() {
        isSelectingDev = true;
        ChoiceMode choiceMode = ChoiceMode.SINGLE;
        getP().setDevChoiceMode(choiceMode);
        Intent intent = new Intent(getActivity(), SelectPlaybackSearchParamActivity.class);
        intent.putExtra("choiceMode", choiceMode);

        intent.putExtra("isFromPlayback", true);

        List<ChannelCard> selectedDeviceList = new ArrayList<>(1);
        SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (channel != null) {
            selectedDeviceList.add(new ChannelCard(channel));
        }
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList) selectedDeviceList);
        intent.putExtra("isPicMode", getP().isPictureMode());

        intent.putExtra("searchParam", (Serializable) getVideoPlayer().getSearchParamList().get(getPlayWindow().getCurrentPosition()));
        if (channel == null) {
            intent.putExtra("isVDPType", false);
        }else {
            intent.putExtra("isVDPType", channel.getDevice().isVdpDevice());
        }
        startActivityForResultWithTransition(intent, 101);
    }

    /**
     * Posted from onHiddenChanged to put all four windows into state 0 after the stop has been
     * processed.
     */
    private void resetPlayWindowStates() {
        for (int i = 0; i < 4; i++) {
            getP().updatePlayWindowByState(i, 0);
        }
    }

    /**
     * Posted after a folding-screen event so the grid has its new size: stores width and height in
     * AppVariate, redraws the grid with true unless in PTZ mode and returns to the current page.
     */
    private void refreshPagedGridAfterFold() {
        int playWindowWidth = mPagedGrid.getWidth();
        int playWindowHeight = mPagedGrid.getHeight();
        AppVariate.setPlayWindowWidth(playWindowWidth);
        AppVariate.setPlayWindowHeight(playWindowHeight);
        mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
    }

    private void onPreviewSwitchClick(View view) {
        playbackJumpPreviewSwitch();
    }

    /**
     * Marks a video to seek to the given time on its next start and to send the seek command.
     */
    private static void applySeekToStart(Video video, Calendar calendar) {
        video.setSeekCalendar(calendar);
        video.setNeedSeekToStart(true);
        video.setNeedSendSeekCmd(true);
    }

    /**
     * Copies the horizontal ruler's mode to the vertical menu's ruler.
     */
    private void syncVerticalTimeRulerMode() {
        getVerticalMenu().changeVerticalTimeRulerMode(timeScaleShaft.getCurrentMode());
    }

    /**
     * Like the fold refresh, but the grid is redrawn only when the presenter reports a screen
     * change, the screen went full, or a screen-change event was seen.
     */
    private void refreshPagedGridOnFullScreen(boolean fullScreen) {
        int playWindowWidth = mPagedGrid.getWidth();
        int playWindowHeight = mPagedGrid.getHeight();
        AppVariate.setPlayWindowWidth(playWindowWidth);
        AppVariate.setPlayWindowHeight(playWindowHeight);
        if ((getP() != null && getP().getIsChangeScreen()) || fullScreen || isRefreshScreen) {
            mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
            mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
        }
    }

    // As the landscape menu's start button: IoT and IPC devices confirm first, others download the
    // selected zone at once.
    private void onDownloadStartClick(View view) {
        int position = getPlayWindow().getCurrentPosition();
        Device device = getVideoPlayer().getDevice(position);
        if (device != null && (device.isIotDevice() || device.isIpcDevice())) {
            showDownLoadDialogView(position, timeScaleShaft.getSelectZone());
        } else {
            getP().videoDownload(position, timeScaleShaft.getSelectZone());
        }
    }

    /**
     * Leaving download mode also restores the ruler mode saved on entry.
     */
    private void onDownloadModeExitClick(View view) {
        setDownloadMode(false);
        downloadModeChange(false);
    }

    /**
     * An empty listener still makes the download bar clickable, so taps on it are consumed instead
     * of reaching views underneath.
     */
    private static void onEmptyClick(View view) {
    }

    private void showDownloadNumber(Integer value) {
        nvDownload.setNumber(value);
    }

    /**
     * Confirm in showDialogView stops everything through the presenter's stopAll.
     */
    private void stopAllAndDismiss(MyDialog2 dialog) {
        getP().stopAll(false, true);
        dialog.dismiss();
    }

    /**
     * Cancel in showDialogView calls onResume directly to restore playback state.
     */
    private void resumeAndDismiss(MyDialog2 dialog) {
        onResume();
        dialog.dismiss();
    }

    private void startDownloadAndDismiss(int currentPosition, TimeShaftRegionItem timeShaftRegionItem) {
        getP().videoDownload(currentPosition, timeShaftRegionItem);
        myDialog2.dismiss();
    }

    private void dismissDownLoadDialog() {
        myDialog2.dismiss();
    }

    /**
     * Refresh button handler. After updating server info, video mode re-plays a stopped channel
     * from its play start time by seeking there, or asks the presenter to refresh the index stored
     * in the button's tag; without a core or channel nothing happens. Picture mode restarts the
     * window's pictures from index 0 unpaused, with pending downloads cancelled and the end flag
     * cleared.
     */
    private void onRefreshBtnClick(SubChannel subChannel, int currentPosition, View v) {
        if (ClickFilter.filter(v.getId())) {
            return;
        }
        updateChannelServerInfo(subChannel);
        if (!getP().isPictureMode()) {
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(currentPosition);
            if (qvPlayerCore != null && subChannel != null) {
                SubChannel subChannel1 = getVideoPlayer().getChannelMap().get(currentPosition);
                if (subChannel1 != null && subChannel1.isStop()) {
                    Video video = getVideoPlayer().getVideoArray().get(currentPosition);
                    video.setSeekCalendar(video.getPlayBeginCalendar());
                    updateTimeShaftCurrTime(video.getPlayBeginCalendar());
                    video.setNeedSeekToStart(true);
                    video.setNeedSendSeekCmd(true);
                    rePlay(qvPlayerCore, currentPosition);
                } else {
                    int index = (int) v.getTag();
                    getP().refreshPlay(index);
                }
            }
        } else {
            showPlayWindowRefreshBtnView(currentPosition, false);
            SubChannel subChannel1 = getVideoPlayer().getChannelMap().get(currentPosition);
            getP().playbackPicture(currentPosition, subChannel1, getVideoPlayer().getSearchParamList().get(currentPosition), false, 0, false);
            getPicturePlayer().setPicIsPause(currentPosition, false);
            getPicturePlayer().setIsManualSinglePlay(currentPosition, false);
            getP().disposeDownloadPicRunnableList(currentPosition);
            getP().isPlayEndPic.put(currentPosition, false);
            showPlaySwitchViewPic(false);
        }
    }

    /**
     * Stops every downloading task for the channel's cid, then runs receiveAlarmInfos again. The
     * early return that opened this dialog skipped bundle.clear, so the alarm arguments are still
     * there for this second pass.
     */
    private void stopDownloadTasksAndDismiss(SubChannel channel) {
        for (IDownloadTask task : DownloadManager.INSTANCE.getDownloadingList()) {
            if (task.getUid().equals(channel.getCid())) {
                DownloadManager.INSTANCE.taskStop(task);
            }
        }
        receiveAlarmInfos();
        myDialog2.dismiss();
    }

    private void dismissStopDownLoadDialog() {
        myDialog2.dismiss();
    }

    /**
     * Stops downloads of this channel for IPC, IoT or VDP devices, clears the stop flag and stops
     * the core; the presenter's setPlayParams is posted back to the main thread from the pool, so
     * it runs on a later main-loop pass rather than inside the dialog callback.
     */
    private void stopDownloadAndRePlay(SubChannel subChannel, QvPlayerCore qvPlayerCore, int currentPosition) {
        for (IDownloadTask bean : DownloadManager.INSTANCE.getDownloadingList()) {
            if (bean.getUid().equals(subChannel.getCid())) {
                Device device = DeviceManager.getDevice(bean.getUid());
                if (device != null && (device.isIpcDevice() || device.isIotDevice() || device.isVdpDevice())) {
                    DownloadManager.INSTANCE.taskStop(bean);
                }
            }
        }
        subChannel.setStop(false);
        getP().stopPlayerCore(qvPlayerCore);
        ThreadPool.getInstance().getDefaultExecutor().execute(() -> mHandler.post(() -> getP().setPlayParams(currentPosition, qvPlayerCore, subChannel)));
        myDialog2.dismiss();
    }

    /**
     * Cancel path: the channel stays stopped and the window shows a refresh button instead of a
     * spinner.
     */
    private void markChannelStopped(SubChannel subChannel, int currentPosition) {
        subChannel.setStop(true);
        showPlayWindowProgressBarView(currentPosition, false);
        showPlayWindowRefreshBtnView(currentPosition, true);
        myDialog2.dismiss();
    }

    /**
     * Each tick checks window 0's core captured when the ticker started. Once it is playing,
     * searchStartTime is split into date and time and set into a calendar, the ruler seeks there
     * through timeValueChangeEnd and the ticker is disposed. Example: a time part 08:30:15 sets
     * hour 8, minute 30, second 15; the month is the parsed month minus 1 because Calendar months
     * start at 0.
     */
    private void onScaleMarkTick(QvPlayerCore qvPlayerCore, Long aLong) throws Exception {
        if (qvPlayerCore != null && qvPlayerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING) {
            if (searchStartTime.contains(" ")) {
                String[] split = searchStartTime.split(" ");
                if (split.length > 0) {
                    String string = split[1];
                    if (string != null && string.contains(":")) {
                        String[] times = split[1].split(":");
                        String[] date = split[0].split("-");
                        int year = Integer.parseInt(date[0]);
                        int month = Integer.parseInt(date[1]) - 1;
                        int day = Integer.parseInt(date[2]);
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DATE, day);
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(times[1]));
                        calendar.set(Calendar.SECOND, Integer.parseInt(times[2]));
                        timeValueChangeEnd(calendar);
                        scribeStop();
                    }
                }
            }
        }
    }

    /**
     * In single-window layout (splitModel 1) core i is paused unless i equals pos; in any other
     * layout it is resumed. Windows without a core are skipped.
     */
    private void pauseOrResumePlayersInBothSides(int i, ConcurrentHashMap<Integer, QvPlayerCore> mPlayerCoreMap, int pos, int splitModel) {
        QvPlayerCore qvPlayerCore = mPlayerCoreMap.get(i);
        if (splitModel == 1) {
            if (i != pos && qvPlayerCore != null) {
                qvPlayerCore.pausePlaybackVideo();
            }
        } else {
            if (qvPlayerCore != null) {
                qvPlayerCore.resumePlaybackVideo();
            }
        }
    }

    /**
     * Restarts one window. Without a core the window gets stop state; a core not bound to a
     * channel searches the channel again with the current window's search parameter. A paused core
     * is left alone, a connecting core is resumed, and any other state reconnects through the
     * presenter with a new Handler and asks for a seek to start, if the window has a video.
     */
    private void rePlay(QvPlayerCore qvPlayerCore, int pos) {
        if ((qvPlayerCore == null) || isEmpty(qvPlayerCore.getCid())) {
            if (qvPlayerCore != null) {
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(pos);
                SearchParam searchParam = getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition());
                getP().searchVideoFileList(pos, subChannel, searchParam, false);
            } else {
                getP().dealStopState(pos);
                showPlayWindowStateBar(pos, -1, 5);
            }
        } else {
            if (qvPlayerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE) {
                return;
            }
            if (qvPlayerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_CONNECTING) {
                qvPlayerCore.resumePlaybackVideo();
                operationListener.operatePauseOrResume(false);
                mVerticalOperationListener.operatePauseOrResume(false);
            } else {
                Video video = getVideoPlayer().getVideoArray().get(pos);
                if (video != null) {
                    SubChannel subChannel = getVideoPlayer().getChannelMap().get(pos);
                    getP().reConnectThread(pos, new Handler(), qvPlayerCore, subChannel);
                    video.setNeedSeekToStart(true);
                }
            }
        }
    }

    /**
     * Starts alarm playback for channels passed in the arguments. If any IPC, VDP or IoT channel
     * has a download with status 1, a stop-download dialog is shown and the method returns; its
     * confirm calls this again. Otherwise the channel map is replaced, each channel gets a search
     * range around alarmTime and is searched, and the arguments are cleared at the end so a later
     * resume does not repeat this.
     */
    private void receiveAlarmInfos() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        } else {
            List<ChannelCard> channelCardList = bundle.getParcelableArrayList("devicelist");
            if (channelCardList != null) {
                // The first card is read without a size check, so the list is expected to hold at
                // least one card.
                bottomMenu.cId = channelCardList.get(0).getCid();
                List<SubChannel> subChannelList = DeviceManager.getSubChannelListFromChannelCardList(channelCardList, false);
                MessageInfo messageInfo = (MessageInfo) bundle.getSerializable("messageInfo");
                for (SubChannel subChannel : subChannelList) {
                    boolean isCamera = subChannel.getDevice().isIpcDevice() || subChannel.getDevice().isVdpDevice() || subChannel.getDevice().isIotDevice();
                    if (isCamera) {
                        for (IDownloadTask bean : DownloadManager.INSTANCE.getDownloadingList()) {
                            if (bean.getUid().equals(subChannel.getCid())
                                    && bean.getDownloadStatus() == 1) {
                                showStopDownLoadDialogView(subChannel);
                                return;
                            }
                        }
                    }
                }
                // A single alarm channel lets the presenter switch the window count.
                if (subChannelList.size() == 1) {
                    getP().windowNumChangeSwitch();
                }
                clearTimeLineMarker();
                timeScaleShaft.setTimeShaftData(null);
                getVerticalMenu().setTimeShaftData(null);
                for (int i = 0; i < subChannelList.size(); i++) {
                    // The channel map is cleared once, before the first channel is placed, so
                    // channels take positions 0, 1, 2 in list order.
                    if (i == 0) {
                        getVideoPlayer().getChannelMap().clear();
                    }
                    SubChannel subChannel = subChannelList.get(i);
                    channelLoginSuccess = subChannel;
                    if (subChannel != null) {
                        subChannel.setStop(false);
                        getVideoPlayer().getChannelMap().put(i, subChannel);
                    }
                    getP().updatePlayWindowByState(i, 2);
                    String timeStr = bundle.getString("alarmTime");
                    // Without alarmTime the method returns here after placing the first channel,
                    // before bundle.clear runs.
                    if (TextUtils.isEmpty(timeStr)) {
                        return;
                    }
                    long timeLong = QvTimeUtils.string2Milliseconds(timeStr);
                    String pkg = App.Companion.getInstances().getApplicationId();
                    // Search starts 10 s before the alarm for one application id and 60 s before
                    // otherwise.
                    switch (pkg) {
                        case "com.fedvr.eyepro":
                            searchStartTime = QvTimeUtils.milliseconds2String(timeLong - 10 * 1000);
                            break;
                        default:
                            searchStartTime = QvTimeUtils.milliseconds2String(timeLong - 60 * 1000);
                            break;
                    }
                    getP().searchStartTime = searchStartTime;
                    SearchParam searchParam;
                    // Whole-day mode resets the current window's parameter to the alarm's day: the
                    // first 11 characters of alarmTime, which are the date and its trailing space,
                    // followed by 00:00, 00:00:00 and 23:59:59.
                    if (AppConfig.IS_SUPPORT_SCALE_MARK_ALARM_TIME) { //查询整天的录像文件
                        searchParam = getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition());
                        searchParam.setSearchDate(timeStr.substring(0, 11) + "00:00");
                        searchParam.setStartTime(timeStr.substring(0, 11) + "00:00:00");
                        searchParam.setEndTime(timeStr.substring(0, 11) + "23:59:59");
                        searchParam.setRecordType(255);
                        getVideoPlayer().setSearchParam(getPlayWindow().getCurrentPosition(), searchParam);
                    } else { //从报警时间点前开始查询录像文件
                        // Otherwise the range runs from the computed start to the alarm plus
                        // endMillis, or plus 24 h when endMillis is 0, and is stored for window i.
                        long millis = bundle.getLong("endMillis", 0);
                        if (millis == 0) {
                            searchEndTime = QvTimeUtils.milliseconds2String(timeLong + 24 * 60 * 60 * 1000);
                        } else {
                            searchEndTime = QvTimeUtils.milliseconds2String(timeLong + millis);
                        }
                        recordType = 255;
                        searchParam = new SearchParam(recordType, searchStartTime, searchEndTime);
                        getVideoPlayer().getSearchParamList().put(i, searchParam);
                    }
                    searchParamLoginSuccess = searchParam;
                    showSearchParamView(searchParam);
                    // Selecting window 0 makes menus and calendar follow the alarm channel.
                    itemClick(0, 0, 0);
                    // Without a login the search is left for receiveAlarmInfosLoginSuccess, which
                    // replays it from channelLoginSuccess and searchParamLoginSuccess.
                    if (!AppVariate.isLoginSuccess()) {
                        return;
                    }
                    // Any core in window 0 is stopped and every layout cleared before the new
                    // search starts.
                    QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(0);
                    if (qvPlayerCore != null) {
                        getP().stopPlayerCore(qvPlayerCore, true);
                        getPlayWindow().clearAllLayout();
                    }
                    getP().searchVideoFileList(i, subChannel, searchParam, true);
                    // Unless the app defaults to four windows, alarm playback is shown in a single
                    // window.
                    if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                        if (getPlayWindow().getWindowNum() != 1) {
                            changeWindowNum(1);
                        }
                    }
                }
            }
        }
        if (bundle != null) {
            bundle.clear();
        }
    }

    /**
     * After a login, restarts the saved alarm search in window 0. Only the last channel the loop
     * saved is kept, and both saved values are cleared so this runs once.
     */
    private void receiveAlarmInfosLoginSuccess() {
        if (channelLoginSuccess != null && searchParamLoginSuccess != null) {
            channelLoginSuccess.setStop(false);
            getVideoPlayer().getChannelMap().put(0, channelLoginSuccess);
            getVideoPlayer().getSearchParamList().put(0, searchParamLoginSuccess);
            getP().updatePlayWindowByState(0, 2);
            getP().searchVideoFileList(0, channelLoginSuccess, searchParamLoginSuccess, true);
            channelLoginSuccess = null;
            searchParamLoginSuccess = null;
        }
    }

    /**
     * Checks the radio button for the mode with the listener detached, so this programmatic change
     * does not run the mode switch in navigationChangeListener.
     */
    private void refreshTopNavigationBar(boolean isPicture) {
        if (checkBindingFail()) {
            return;
        }
        binding.playbackRgNavigation.setOnCheckedChangeListener(null);
        if (isPicture) {
            binding.playbackRbPhoto.setChecked(true);
        } else {
            binding.playbackRbRecord.setChecked(true);
        }
        binding.playbackRgNavigation.setOnCheckedChangeListener(navigationChangeListener);
    }

    /**
     * Removes a window's surface view from its parent and registers that parent again as the
     * window's play container.
     */
    private void removeSvPlayView(int i) {
        View view = PlayWindowHelper.getSvPlayView(i, getPlayWindow());
        if (view != null) {
            RelativeLayout layout = (RelativeLayout) view.getParent();
            if (layout != null) {
                layout.removeView(view);
                getPlayWindow().getPlayContainerArray().put(i, layout);
            }
        }
    }

    /**
     * Disposes the scale-mark ticker if it is still running.
     */
    private void scribeStop() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    /**
     * The counter is hidden in picture mode on every call. When the mode actually changes, menu
     * enable state, ruler label, zone selection, the download bar and preview button are updated,
     * the counter icon swapped and its click listener reinstalled.
     */
    private void setDownloadMode(boolean isDownloadMode) {
        nvDownload.setVisibility(getP().isPictureMode() ? View.INVISIBLE : View.VISIBLE);
        if (this.isDownloadMode != null && this.isDownloadMode == isDownloadMode) {
            return;
        }
        this.isDownloadMode = isDownloadMode;
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
        // showTimeScaleInfo reads isDownloadMode, so the field must be assigned before this call.
        showTimeScaleInfo();
        timeScaleShaft.setZoneSelectMode(isDownloadMode);
        binding.clDownload.setVisibility(isDownloadMode ? View.VISIBLE : View.GONE);
        // showBtnPreview reads clDownload's visibility, so it has to run after that visibility is
        // set.
        showBtnPreview();
        nvDownload.setImageResource(isDownloadMode ? R.drawable.selector_download_list : R.drawable.selector_download);
        nvDownload.setOnClickListener(view -> {
            if (ClickFilter.filter(view.getId())) {
                return;
            }
            exitSynchronousPlayback();
            if (PlaybackFragmentQv.this.isDownloadMode) {
                AppVariate.setQvPlayerCoreMap(getVideoPlayer().getQvPcMap());
                isJumpSelectChannel = true;
                startActivity(FileDownloadListActivity.class);
            } else {
                PlaybackFragmentQv.this.setDownloadMode(true);
                downloadModeChange(true);
            }
        });
    }

    /**
     * Paints the surface black when a channel is given and the call is not a front notification;
     * an exception from setBackground is only logged.
     */
    private void setSurfaceViewBgc(MyGLSurfaceView surfaceView, SubChannel mSubChannel, boolean isFrontNotify) {
        if (mSubChannel != null && !isFrontNotify) {
            try {
                surfaceView.setBackground(new ColorDrawable(Color.BLACK));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The preview button is hidden while the download bar is visible and shown otherwise.
     */
    private void showBtnPreview() {
        if (binding != null) {
            if (binding.clDownload.getVisibility() == View.VISIBLE) {
                binding.btnPreview.setVisibility(View.GONE);
            } else {
                binding.btnPreview.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Non-cancellable confirm dialog, also closed by touches outside being ignored: confirm stops
     * all playback, cancel resumes.
     */
    private void showDialogView(String message,final TimeShaftRegionItem item) {
        final MyDialog2 myDialog = new MyDialog2(mContext);
        myDialog.setTitle(R.string.key_account_info_delete_text_remind);
        myDialog.setMessage(message);
        myDialog.setPositiveClickListener(R.string.key_confirm, () -> stopAllAndDismiss(myDialog));
        myDialog.setNegativeClickListener(R.string.key_cancel, () -> resumeAndDismiss(myDialog));
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * Confirm downloads the given zone for the window; the dialog is kept in myDialog2 so both
     * buttons can dismiss it.
     */
    private void showDownLoadDialogView(final int currentPosition, final TimeShaftRegionItem item) {
        myDialog2 = new MyDialog2(mContext);
        myDialog2.setMessage(getString(R.string.key_download_message));
        myDialog2.setPositiveClickListener(R.string.key_confirm, () -> startDownloadAndDismiss(currentPosition, item));
        myDialog2.setNegativeClickListener(R.string.key_cancel, () -> dismissDownLoadDialog());
        myDialog2.show();
    }

    /**
     * Picks between confirming and downloading at once from mCId and mDeviceType: an empty type
     * with a non-empty id not starting with um, or a type starting with IPD or IPC, shows the
     * confirm dialog, and other types download directly. Both strings must be non-null, and the
     * substrings need an id of at least 2 and a type of at least 3 characters.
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
     * Shows the spinner and hides the add button on the current window.
     */
    private void showProgressBar() {
        showPlayWindowProgressBarView(getPlayWindow().getCurrentPosition(), true);
        showPlayWindowAddBtnView(getPlayWindow().getCurrentPosition(), false);
    }

    /**
     * Confirm stops the channel's downloads and re-runs alarm handling; cancel only closes the
     * dialog.
     */
    private void showStopDownLoadDialogView(final SubChannel sub) {
        myDialog2 = new MyDialog2(mContext);
        myDialog2.setMessage(getString(R.string.device_playvideo_stopdown));
        myDialog2.setPositiveClickListener(R.string.key_confirm, () -> stopDownloadTasksAndDismiss(sub));
        myDialog2.setNegativeClickListener(R.string.key_cancel, () -> dismissStopDownLoadDialog());
        myDialog2.show();
    }

    /**
     * In download mode the label is 1 minute; otherwise it follows Constants.CURRENT_TIME_RULER,
     * not the ruler's live mode.
     */
    private void showTimeScaleInfo(){
        String pixelTimeKey ;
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
        if (getVideoPlayer().stopAllPc()) {
            showMessage(R.string.key_record_save_hint);
        }
        for (Integer key : getVideoPlayer().getChannelMap().keySet()) {
            if (getP() == null) {
                return;
            }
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
        Video videoTemp = getVideoPlayer().getVideoArray().get(a);
        getVideoPlayer().getVideoArray().put(a, getVideoPlayer().getVideoArray().get(b));
        getVideoPlayer().getVideoArray().put(b, videoTemp);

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

    /**
     * Refreshes a channel's server parameters from the copy DeviceManager holds for the same
     * device and channel id; without such a copy, a channel of cctv type 3 gets the device's info
     * instead. Channels with no cid or an unknown device are left unchanged.
     */
    private void updateChannelServerInfo(SubChannel subChannel) {
        if (subChannel == null || TextUtils.isEmpty(subChannel.getCid())) {
            return;
        }
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) {
            return;
        }
        SubChannel oldSub = DeviceManager.getSubChannel(device.getCid(), subChannel.getId());

        if (oldSub != null) {
            subChannel.refreshServerParamInfo(oldSub);
        } else {
            if (subChannel.getCctvType() == 3) {
                subChannel.setDeviceInfo(device);
            }
        }
    }

    /**
     * Only touches the view when the trimmed text differs, so repeated status updates leave it
     * alone; new text is one line, ellipsized in the middle.
     */
    private void updateTextView(TextView textView, String content) {
        String viewStr = textView.getText().toString().trim();
        if (!content.equals(viewStr)) {
            textView.bringToFront();
            textView.setText(content);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
    }

    /**
     * Toggles synchronised playback, except in download mode. Turning off tells the JNI layer to
     * stop syncing at the ruler's time and stops the 8-second watcher. Turning on leaves download
     * mode, aligns players with changeTimeDealWatchPlayState, hides the frame bar and switches to
     * four windows. Both paths update menus, the ruler's four-play mode and stream enable state.
     */
    @Override
    public void IsSynchronousPlayback() {
        if (isDownloadMode == true) return; //如果是下载模式,不开启4画面
        boolean preState = isFourPlayback;
        isFourPlayback = !isFourPlayback;
        if (preState) {
            if (getVideoPlayer().getQvPcMap() != null && getVideoPlayer().getQvPcMap().size() > 0) {
                QvDateTime qvDateTime = new QvDateTime(timeScaleShaft.getCurrentCalendar());
                QvJniFunc.synchronousPlayback(qvDateTime, false);
            }
            mWatchPlayStateDisposable.clear();
        } else {
            setDownloadMode(false);  // 将下载模式的东西先关闭
            changeTimeDealWatchPlayState();
            showPlayBackFrameSwitch(false);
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
        // Paints the window's surface background through setSurfaceViewBgc.
        setSurfaceViewBgc(PlayWindowHelper.getSvPlayView(index, getPlayWindow()), subChannel, isPlaybackMode);
    }

    /**
     * Updates menu icons for a window about to play. With no channel the pause button shows and
     * sound is off. For the selected window (the last global position in single layout, otherwise
     * the current index) the core becomes current and sound, pause and close/play buttons are set
     * from it and the channel's stop flag.
     */
    public void adjustStatusIcon(int index, SubChannel subChannel) {
        boolean isCurPc = false;  //当前窗口是否为选中窗口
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
                timeScaleShaft.setScaleRatio((float) 1 / 3);
                timeScaleShaft.set1MinModel();
                break;
        }
        timeScaleShaft.setResetStatus();
        timeScaleShaft.invalidate();
    }

    @Override
    public void changeTimeRulerMode(String mode) {
        changePlatBackTimeRulerMode(mode);
        getVerticalMenu().changeVerticalTimeRulerMode(mode);
    }

    /**
     * Changes the grid layout after 300 ms, keeping the current position. Four windows hide the
     * frame bar; one window ends synchronised playback. In picture mode a switch to four refreshes
     * containers and restores every window's playing or paused status bar at once, before the
     * delayed layout change.
     */
    @Override
    public void changeWindowNum(final int nNum) {
        if (nNum == 4) {
            showPlayBackFrameSwitch(false);
        }
        if (nNum == 1) {
            exitSynchronousPlayback();
        }
        getPlayWindow().getWindowNum();
        LogUtil.i("changeWindowNum page = " + getPlayWindow().getCurrentPage() + ";globalPos = " + getPlayWindow().getCurrentPosition());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPlayWindow().setWindowNum(nNum, getPlayWindow().getCurrentPosition(), false, true, -1);

            }
        }, 300);
        if (this.getP().isPictureMode() && nNum == 4) {
            refreshRlList();
            for (int i = 0; i < 4; i++) {
                RelativeLayout itemRl = getPlayWindow().getPlayContainerArray().get(i);
                boolean isPlaying = getPicturePlayer().getPicIsPlaybacking(i);
                if (isPlaying) {
                    boolean isPause = getPicturePlayer().getPicIsPause(i);
                    if (!isPause) {
                        // Flag 4 goes with the playing string and 6 with the pause string; the
                        // last playing window processed decides the menu's pause button.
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

    /**
     * Creates a window's image view; when zoomable, a PhotoViewAttacher is attached and stored in
     * mZoomAttacher, replacing the previous one. Scale is rounded to one decimal, e.g. 1.46
     * becomes 1.5 and shows 1.5X; 1.0 or less hides the label.
     */
    @Override
    public ImageView createPlayWindowIvPlayView(boolean zoomable) {
        ImageView imageView = new ImageView(getActivity());
        if (zoomable) {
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
        return imageView;
    }

    /**
     * Picture mode only. Leaves zoom UI; in single-window layout with a scale above 1 a new
     * attacher is put on the current image so zooming keeps working, otherwise the grid goes back
     * to four windows.
     */
    @Override
    public void exitPicZoomMode(float multiple) {
        if (!getP().isPictureMode()) {
            return;
        }
        bottomMenu.exitPicZoomMode();
        showZoomSizeView("", false);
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
        // The picture player lives in the presenter; this only forwards to it.
        return getP().getPicturePlayer();
    }

    /**
     * Returns the rl child of the grid cell at index, or null when the cell is missing or not a
     * RelativeLayout, since the resulting exception is caught and logged.
     */
    public RelativeLayout getPlayItemViewGroup(int index) {
        RelativeLayout itemRl = null;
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
        if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
            pwForwardSpeed.dismiss();
        }
    }

    public void hideHorizontalView(Boolean isLand) {
        mPagedGrid.getHideOrShowListener().hideHorizonalView();
    }

	/**
	 * Removes the refresh icon from a window container; returns true only when one was found.
	 */
	public boolean hideRefreshButton(RelativeLayout windowLayout) {
		if (windowLayout == null)
			return false;
		ImageView reButton = windowLayout
				.findViewById(R.id.refreshid);
		if (reButton != null) {
			reButton.setVisibility(View.GONE);
			windowLayout.removeView(reButton);
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Opens the channel picker for the orientation once the storage permission check passes;
	 * isJumpSelectChannel keeps onResume and onStop from tearing playback down while the picker is
	 * open.
	 */
	@Override
	public void jumpToSelectChannelView(final ChoiceMode mode) {
		isSelectingDev = true;
		getP().setDevChoiceMode(mode);
		isJumpSelectChannel = true;
		if (ScreenUtils.isPortrait(mContext)) {

			QvPermissionUtils.externalStorage(getActivity(),()-> startPortraitChannelSelect(mode));
		} else {
			QvPermissionUtils.externalStorage( getActivity(),()-> startLandscapeChannelSelect(mode));

		}
	}

	/**
	 * Handles picker results. Result 203 restarts the wait-then-play chain. For requests 100 and
	 * 101 with data, search fields come from the extras and the selected channels decide the
	 * branch: none clears every window; video result 200 replaces all channels and searches each,
	 * 201 replaces the current window's channel; picture mode does the same for pictures. Result
	 * 211 otherwise cancels the resume refresh.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mIsActivityResult = true;
		if (resultCode == 203) {
			mHandler.sendEmptyMessage(564);
			return;
		}
		if (data != null && (requestCode == 100 || requestCode == 101)) {
			mSearchDate = data.getStringExtra("searchDate");
			searchEndTime = data.getStringExtra("endTime");
			// Start time is the picker's date string plus :00, so an HH:mm value gains seconds.
			searchStartTime = mSearchDate + ":00";
			recordType = data.getIntExtra("fileType", 0xff);
			int searchStream = data.getIntExtra("searchStream", 1);
			List<SubChannel> subChannelList = DeviceManager
					.getSubChannelListFromChannelCardList(data.getParcelableArrayListExtra("selectedDevices"));
			// Holds the current global position, used below as the window that receives a
			// replacement channel.
			int currPage = getPlayWindow().getCurrentPosition();
			clearLastTimePoint(subChannelList, currPage);
			showZoomSizeView("", false);
            // No channel selected: every window in the channel map is emptied; the loop stops at
            // the first null channel.
            if(subChannelList.size() == 0){
                Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet()
                        .iterator();
                while (iterator.hasNext()) {
                    final Integer key = iterator.next();
                    SubChannel subChannel = getVideoPlayer().getChannelMap().get(key);
                    if (subChannel == null) {
                        break;
                    }
                    // Picture windows are reset and their stop state applied 500 ms later; the
                    // channel entry is removed through the map.
                    if (getP().isPictureMode()) {
                        getP().disposeDownloadPicRunnableList(key);
                        getPicturePlayer().setPicIsPlaybacking(key, false);
                        getPicturePlayer().setPicIsPause(key, true);
                        ImageView layout_play_view_layout = getPlayWindow().getIvPlayView(key);
                        if (layout_play_view_layout != null)
                            layout_play_view_layout.setImageBitmap(null);

                        getP().disposeDownloadPicRunnableList(key);
                        getVideoPlayer().getChannelMap().remove(key);
                        getPicturePlayer().setCurrShowPicIndex(key, 0);
                        showTimeShaftView(key, null, null, false);
                        showBottomMenuEnableState(getP().getBottomMenuEnableState());
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getP().dealStopState(key);
                                showPlayWindowStateBar(key, -1, 5);
                            }
                        }, 500);
                    } else {
                        // Video windows stop recording and the core, or get clearWindowInfo when
                        // they have no core; the entry is removed through the iterator and rulers,
                        // videos and layouts are cleared.
                        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(key);
                        if (pc != null) {
                            getP().stopRecord(key ,pc);
                            getP().stopPlayerCore(pc, true);
                        } else {
                            clearWindowInfo(key);
                        }
                        getVideoPlayer().removeSpeedCtrl(key);
                        iterator.remove();
                        getVideoPlayer().setVideoArray(null);
                        timeScaleShaft.setTimeShaftData(null);
                        getVerticalMenu().setTimeShaftData(null);
                        stateArray.clear();
                        getPlayWindow().clearAllLayout();
                    }
                }
                return;
            } else if (!getP().isPictureMode()) {
				// Replace all: flags, speed records, videos and channels are cleared and each old
				// window shows its add button before the new channels are placed from position 0
				// in list order, each with a SearchParam from the picker values.
				if (resultCode == 200) {
                    getVideoPlayer().searchResultFlagArray.clear();
                    getVideoPlayer().getSpeedCtrlArray().clear();
                    getPlayWindow().setAllStop(false);
					stopAllPc();
					timeScaleShaft.setTimeShaftData(null);
					getVerticalMenu().setTimeShaftData(null);
					getVideoPlayer().setVideoArray(null);
					Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet()
							.iterator();
					while (iterator.hasNext()) {
						final Integer key = iterator.next();
						SubChannel subChannel = getVideoPlayer().getChannelMap().get(key);
						if (subChannel == null) {
							break;
						}
						QvPlayerCore pc = getVideoPlayer()
								.getQvPcMap().get(key);
						if (pc != null) {
							getP().stopRecord(key ,pc);
							getP().stopPlayerCore(pc, true);
						} else {
							clearWindowInfo(key);
						}
						getVideoPlayer().removeSpeedCtrl(key);
						getVideoPlayer().getVideoArray().remove(key);
						showPlayWindowAddBtnView(key, true);
						showPlayWindowProgressBarView(key, false);
						showPlayWindowRefreshBtnView(key, false);
						showPlayWindowStateBar(key, -1, 5);
						getVideoPlayer().getQvPcMap().remove(key);
						iterator.remove();
					}
					stateArray.clear();
					getPlayWindow().clearAllLayout();

					// A single-window layout is widened to four when the app defaults to four
					// windows, so several selected channels are visible.
					if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW && getPlayWindow().getWindowNum() == 1) {
						getPlayWindow().setWindowNum(4, 0, false, true, -1);

					}

					for (int i = 0; i < subChannelList.size(); i++) {
						SubChannel master = subChannelList.get(i);
						if (master != null) {
							if (i == 0) {
								bottomMenu.cId = master.getCid();
							}
							master.setStop(false);
							getVideoPlayer().getChannelMap().put(i, master);
							getVideoPlayer().getSearchParamList()
									.put(i, new SearchParam(recordType,
											searchStartTime, searchEndTime,
											mSearchDate, searchStream));
						}
					}
											

					LogUtil.i("channel list size=" + subChannelList.size());
					Iterator<Integer> ib = getVideoPlayer().getChannelMap().keySet()
							.iterator();
					// Windows already searching are skipped; the others search with the parameter
					// stored for their position.
					while (ib.hasNext()) {
						final Integer key = ib.next();
						if (!getVideoPlayer().isSearchingArray.get(key,
								false)) {
							SubChannel sub = getVideoPlayer().getChannelMap()
									.get(key);
							SearchParam searchParam = new SearchParam(
									recordType, searchStartTime, searchEndTime,
									mSearchDate, searchStream);
							getP().searchVideoFileList(key, sub,
									getVideoPlayer().getSearchParam(key), false);
						}
					}
					// Speed UI is reset from window 0's record, which was cleared above.
					showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(0));

				} else if (resultCode == 201) {
					// Replace one window. Any other window already showing the selected channel
					// (same cid for a VDP device, same name and cid otherwise) is closed and
					// emptied first, so a channel appears in one window only; in synchronised mode
					// every channel adopts the new parameter and is searched again.
					getVideoPlayer().getSpeedCtrlArray().clear();
					showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(0));
					SearchParam param = new SearchParam(recordType,
							searchStartTime, searchEndTime, mSearchDate,
							searchStream);
					getVideoPlayer().setSearchParam(currPage, param);
					getPlayWindow().setAllStop(false);
					// A null first channel ends handling here, before the screen-on flag is set.
					SubChannel master = subChannelList.get(0);
					if (master == null) {
						return;
					}
					bottomMenu.cId = master.getCid();
					master.setStop(false);
					changeVdpState(master.getCid());
					// remove the window that already shows the selected channel
					Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet()
							.iterator();
					while (iterator.hasNext()) {
						Integer key = iterator.next();
						SubChannel subChannel = getVideoPlayer().getChannelMap().get(key);
						if (subChannel == null) {
							break;
						}
						Device device = DeviceManager.getDevice(subChannel.getCid());
						if (device != null && device.isVdpDevice()
								&& master.getCid().equals(subChannel.getCid())) {
							QvPlayerCore pc = getVideoPlayer().getQvPcMap()
									.get(key);
							if (pc != null) {
								getP().stopRecord(key ,pc);
								getP().stopPlayerCore(pc, true);
							} else {
								clearWindowInfo(key);
							}
							getVideoPlayer().removeSpeedCtrl(key);
							iterator.remove();
							showPlayWindowAddBtnView(key, true);
							showPlayWindowProgressBarView(key, false);
							showPlayWindowRefreshBtnView(key, false);
							showPlayWindowStateBar(key, -1, 5);
							getVideoPlayer().getQvPcMap().remove(key);
							getVideoPlayer().getVideoArray().remove(key);
							timeScaleShaft.setTimeShaftData(null, key);
							getVerticalMenu().setTimeShaftDataAndCurrentTime(null, key);
							break;
						} else if (master.getName().equals(subChannel.getName())
								&& master.getCid().equals(subChannel.getCid())) {
							QvPlayerCore pc = getVideoPlayer().getQvPcMap()
									.get(key);
							if (pc != null) {
								getP().stopRecord(key ,pc);
								getP().stopPlayerCore(pc, true);
							} else {
								clearWindowInfo(key);
							}
							getVideoPlayer().removeSpeedCtrl(key);
							iterator.remove();
							showPlayWindowAddBtnView(key, true);
							showPlayWindowProgressBarView(key, false);
							showPlayWindowRefreshBtnView(key, false);
							showPlayWindowStateBar(key, -1, 5);
							getVideoPlayer().getQvPcMap().remove(key);
							getVideoPlayer().getVideoArray().remove(key);
							timeScaleShaft.setTimeShaftData(null, key);
							getVerticalMenu().setTimeShaftDataAndCurrentTime(null, key);
							break;
						}
					}
					if (isFourPlayback) {
						Iterator<Map.Entry<Integer, SubChannel>> it = getVideoPlayer().getChannelMap()
								.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry<Integer, SubChannel> next = it.next();
							getVideoPlayer().setSearchParam(next.getKey(), param);
						}

					}
					getVideoPlayer().setChannel(currPage, master);
					getVideoPlayer().searchResultFlagArray.delete(currPage);

					// The current window's old core is stopped before its new channel is searched.
					QvPlayerCore pc = getVideoPlayer().getQvPc(currPage);
					if (pc != null) {
						getP().stopRecord(currPage ,pc);
						QvPlayerCore qvPc = pc;
						getP().stopPlayerCore(qvPc, true);
					}
					if (isFourPlayback) {
						Iterator<Map.Entry<Integer, SubChannel>> it = getVideoPlayer().getChannelMap()
								.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry<Integer, SubChannel> next = it.next();
							QvPlayerCore qvPc = getVideoPlayer()
									.getQvPcMap().get(next.getKey());
							if (qvPc != null) {
								getP().stopRecord(next.getKey() ,qvPc);
								getP().stopPlayerCore(qvPc, true);
							}
							
							SubChannel sub = getVideoPlayer().getChannelMap()
									.get(next.getKey());
							
							int key = next.getKey();
							getP().searchVideoFileList(key, sub,
									getVideoPlayer().getSearchParam(key), false);
						}

					}
					getP().searchVideoFileList(currPage, master,
							getVideoPlayer().getSearchParam(currPage), false);
				}
			} else {
				// Picture mode clears drag flags and layouts. Result 200 resets all four windows
				// and places the channels from position 0; result 201 resets the current window
				// and removes another window showing the same channel. Pictures start in the next
				// onResume, which sees mIsActivityResult.
				getPicturePlayer().getIsDraggingTimeShaftArray().clear();
				getPlayWindow().clearAllLayout();
				if (resultCode == 200) {
					for (int i = 0; i < 4; i++) {
						initPlaybackPicParam(i);
						getPlayWindow().cleanIvPlayView(i);
					}

					if (getPlayWindow().getWindowNum() == 1) {
						getPlayWindow().setWindowNum(4, 0, false, true, -1);
					}

					for (int i = 0; i < subChannelList.size(); i++) {
						SubDevice master = subChannelList.get(i);
						((ConcurrentHashMap) getVideoPlayer().getChannelMap())
								.put(i, master);
						if (i == 0) {
							bottomMenu.cId = master.getCid();
						}
						searchStartTimeList.put(i, searchStartTime);
						searchEndTimeList.put(i, searchEndTime);
						getVideoPlayer().getSearchParamList()
								.put(i, new SearchParam(recordType,
										searchStartTime, searchEndTime,
										mSearchDate));
					}
				} else if (resultCode == 201) {
					int key = getPlayWindow().getCurrentPosition();
					getP().disposeDownloadPicRunnableList(key);
					initPlaybackPicParam(key);
					getPlayWindow().cleanIvPlayView(key);
					getP().dealStopState(key);
					SubChannel master = subChannelList.get(0);
					bottomMenu.cId = master.getDevice().getCid();
					Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet()
							.iterator();
					while (iterator.hasNext()) {
						Integer keyInChannleMap = iterator.next();
						SubDevice subDevice = getVideoPlayer().getChannelMap()
								.get(keyInChannleMap);
						if (subDevice == null) {
							break;
						}
						if (master.getName().equals(subDevice.getName())
								&& master.getCid().equals(subDevice.getCid())) {
							iterator.remove();
							QvPlayerCore pc = getVideoPlayer()
									.getQvPcMap().get(keyInChannleMap);
							if (pc != null) {
								getP().stopPlayerCore(pc,true);
							}
							deleteWindow(keyInChannleMap);
							break;
						}
					}
					getVideoPlayer().setChannel(currPage, master);
					getVideoPlayer().searchResultFlagArray.delete(currPage);
					searchStartTimeList.put(currPage, searchStartTime);
					searchEndTimeList.put(currPage, searchEndTime);
					getVideoPlayer().getSearchParamList().put(currPage,
							new SearchParam(recordType, searchStartTime,
									searchEndTime, mSearchDate));
				}
			}
			// Keeps the screen on once new channels are in place.
			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else if(resultCode == 211){
			mIsActivityResult = false;
		}
	}

	public void moveToDefaultPage(int position) {
	}

	public boolean isFourPlayback() {
		return isFourPlayback;
	}

	@Override
	public boolean onBackPressed() {
		if(isDownloadMode){
			setDownloadMode(false);
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	public void jumpToSelectSearchParamView() {
		// The search-parameter screen opens only after the storage permission check passes.
		QvPermissionUtils.externalStorage(getActivity(),()-> startSearchParamSelect());
	}

	@Override
	public void onClick(View view) {
		if (view == scaleAdjustBtn) {
			getP().changeTimeRulerMode();
		} else if (view == btnPreview) {
			playbackJumpPreviewSwitchChannel();
		}
	}

	@Override
	public void hideRewindSpeedSelectPopView() {
		if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
			pwRewindSpeed.dismiss();
		}
	}

	/**
	 * Sizes the title bar from the theme's action bar height and the status bar height: the last
	 * child and child 1 get action-bar height, child 0 gets status-bar height, and the bar gets
	 * both. Example: 56 px and 24 px give a bar height of 80 px.
	 */
	public void invalidateTitleBar() {
		TypedValue tv = new TypedValue();
		int actionBarHeight = 0;
		getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
		actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);
		mTitlebar.measure(0, 0);
		RelativeLayout.LayoutParams titleBarParam = (RelativeLayout.LayoutParams) mTitlebar.getLayoutParams();
		View first = mTitlebar.getChildAt(mTitlebar.getChildCount() - 1);
		View last = mTitlebar.getChildAt(0);
		View middle = mTitlebar.getChildAt(1);
		RelativeLayout.LayoutParams firstParam = (RelativeLayout.LayoutParams) first.getLayoutParams();
		RelativeLayout.LayoutParams middleParam = (RelativeLayout.LayoutParams) middle.getLayoutParams();
		RelativeLayout.LayoutParams lastParam = (RelativeLayout.LayoutParams) last.getLayoutParams();
		firstParam.height = actionBarHeight;
		first.setLayoutParams(firstParam);
		middleParam.height = actionBarHeight;
		middle.setLayoutParams(middleParam);
		lastParam.height = BarUtils.getStatusBarHeight();
		last.setLayoutParams(lastParam);
		titleBarParam.height = actionBarHeight + BarUtils.getStatusBarHeight();
		mTitlebar.setLayoutParams(titleBarParam);
	}

    /**
     * Called by the ruler itself through OnModeChangeListener, so only the stored mode and the
     * label change here, not the ruler.
     */
    @Override
    public void onChangeMode(String mode) {
        mChangeMode = mode;
        switch (mode) {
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

	/**
	 * After a configuration change, picture windows get their containers refreshed and status bars
	 * redrawn, and an open speed popup is rebuilt for the new orientation from the saved list and
	 * selection.
	 */
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getP().isPictureMode()) {
			refreshRlList();
			RelativeLayout rlItem;
			for (int i = 0; i < 4; i++) {
				rlItem = getPlayWindow().getPlayContainerArray().get(i);
				if (getPicturePlayer().getPicIsPlaybacking(i)){
					if (!getPicturePlayer().getPicIsPause(i)){
						showPlayWindowStateBar(i, R.string.taltalia_key_playing, 4);
					} else {
						showPlayWindowStateBar(i,  R.string.taltalia_key_pause, 6);
					}
				}
			}
		}
		if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
			pwForwardSpeed.dismiss();
			showForwardSpeedSelectPopView(speedCtrlArr, selectedCtrl);
		}
		if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
			pwRewindSpeed.dismiss();
			showRewindSpeedSelectPopView(speedCtrlArr, selectedCtrl);
		}
	}

	/**
	 * Called when the grid finishes loading: sets isCompleted, which message 564 polls for, and
	 * re-creates image views for windows with cores in video mode, or for windows with a
	 * picture-playback entry in picture mode.
	 */
	@Override
	public void onCompleteLoadPagedGrid(boolean isPlay) {
		this.isPlay = isPlay;
		getPlayWindow().isCompleted = true;

		if (!getP().isPictureMode()) {
			for (int position : getVideoPlayer().getQvPcMap().keySet()) {
				setPlayViewLayout(position);
			}
		} else {
			for (int i = 0; i < getPicturePlayer().getPicIsPlaybackingArray().size(); i++) {
				int position = getPicturePlayer().getPicIsPlaybackingArray().keyAt(i);
				setPlayViewLayout(position);
			}
		}
	}

	@Override
	public void onDestroyView() {
		stopAllPc();
		//离开退出云台编辑模式
		operationListener.operateCloudMode(getPlayWindow().getPlayMode() == 1 ? true : false);
		mVerticalOperationListener.operateCloudMode(getPlayWindow().getPlayMode() == 1 ? true : false);

		getPlayWindow().clearAllLayout();
		super.onDestroyView();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeviceInfoUpdateEvent(MessageDeviceChangeEvent event) {
		LogUtil.i("onDeviceInfoUpdateEvent: " + event.getUid());
		getP().updateDeviceInfo(event);
	}

	/**
	 * When hidden, playback is torn down: surfaces hidden, onPause run, cores stopped, frame bar
	 * and sync exited, dialogs closed, core map, rulers and calendar cleared, stopAll with replay,
	 * controls reset and all windows set to state 5. Channels are kept only when jumping to
	 * preview. When shown again in picture mode, windows are stopped and reset to state 0 after
	 * 300 ms before onResume.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			showOrHideAllSvPlayView(false);
			onPause();
			stopAllPc();
			showPlayBackFrameSwitch(false);
			exitSynchronousPlayback();
			hideAllDialog();
			//如果不是从回放跳转到预览，那么清空通道
			if (!AppVariate.isPlaybackJumpPreview) {
				getVideoPlayer().getChannelMap().clear();
			}
			getVideoPlayer().getQvPcMap().clear();
			clearTimeLineMarker();
			timeScaleShaft.setTimeShaftData(null);
			getVerticalMenu().setTimeShaftData(null);
			getPlayWindow().clearAllLayout();
			binding.playbackCalendarView.f();
			stopAll(true, true);
			changeVdpState("");
			for (int i = 0; i < 4; i++) {
				getP().updatePlayWindowByState(i, 5);
			}
		} else {
			if (getP().isPictureMode()) {
				stopAll(false, true);
				mHandler.postDelayed(this::resetPlayWindowStates, 300);

			}
			onResume();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageFoldingScreenEvent(MessageFoldingScreen event) {
		// Posted so the grid is measured at its new size before the refresh reads it.
		mPagedGrid.post(this::refreshPagedGridAfterFold);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageLoginChangeEvent(MessageLoginChangeEvent event) {
		if (AppVariate.isLoginSuccess() && isVisible()) {
			receiveAlarmInfosLoginSuccess();
		} else {
			stopAllPc();
			clearTimeLineMarker();
			timeScaleShaft.setTimeShaftData(null);
			getVerticalMenu().setTimeShaftData(null);
			getPlayWindow().clearAllLayout();
			binding.playbackCalendarView.f();
			stopAll(true, true);
			getVideoPlayer().getChannelMap().clear();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageNetworkChangeEvent(MessageNetworkChange event) {
		if (event != null) {
			isNetState = event.isEnable();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		getP().stopWatchPcPlayStateBackTask(); // 关闭检测播放状态的定时器
		mHandler.removeCallbacksAndMessages(null);
		if (isSelectingDev) {
			isSelectingDev = false;
		} else {
			timeScaleShaft.isPicMode = false;
		}
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onProgressChanged(long curMillisecond, boolean fromUser) {

	}

	@Override
	public void onResume() {
		super.onResume();
		if (isHidden()) return;
		LogUtil.i("Playback onResume");
		if (!isJumpSelectChannel) {
			showOrHideAllSvPlayView(!getP().isPictureMode());  // 设置播放画面是否显示(录像/图片)
			showBtnPreview();

			refreshTopNavigationBar(getP().isPictureMode());  // 刷新顶部导航栏
			if (getP().isPictureMode()){
				bottomMenu.switchToPictureMode();
				getVerticalMenu().switchToPictureMode();
			} else {
				bottomMenu.switchToVideoMode();
				getVerticalMenu().switchToVideoMode();
			}
            // The network dialog shows only on mobile data without Wi-Fi, in the playback module,
            // when the user has not already chosen to continue.
            if (!Constants.isClickedContinue && AppVariate.isInPreviewOrPlaybackModule && mainService != null
                    && Utils.isNetworkAvailable(getActivity()) && Utils.isMobileAvailable(getActivity()) && !Utils.isWifiAvailable(getActivity())) {
                mainService.showNetworkChangeDialog();
            }

			getPlayWindow().setAllStop(false);
			for (int i : getVideoPlayer().getQvPcMap().keySet()) {
				QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(i);
				if (qvPlayerCore != null && qvPlayerCore.getCid() != null) {
					getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
			refreshRlList();
			showSearchParamView(getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition()));
			if (AppVariate.isPreviewJumpPlayback) {
				setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, v -> onPreviewSwitchClick(v));
			} else {
				setTitlebarLeftBtn(R.drawable.selector_title_menu, PlaybackFragmentQv::onDrawerClick);
			}
			//搜寻后返回刷新
			if (mIsActivityResult) {
				// Windows whose search succeeded (a missing entry counts as success) show loading
				// unless playing or paused, and failed ones get stop state. Picture windows
				// continue from their current index, or from the start when it is 0; a window that
				// reached its last picture is dropped.
				mIsActivityResult = false;
				for (int position : getVideoPlayer().getChannelMap().keySet()) {
					SubChannel channel = getVideoPlayer().getChannelMap().get(position);
					LogUtil.i("searchRemoteFile position = " + position);
					if (!getP().isPictureMode()) {
						if (getVideoPlayer().searchResultFlagArray.get(position, true)) {
							QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(position);
							if (qvPlayerCore == null) {
								getP().updatePlayWindowByState(position, 2);
							} else if (qvPlayerCore.getPlayerState() != QvSdkStatus.PLAYER_STATE_PLAYING
									&& qvPlayerCore.getPlayerState() != QvSdkStatus.PLAYER_STATE_PAUSE) {  // 不处于状态4且不处于暂停状态时显示加载动画
								getP().updatePlayWindowByState(position, 2);
							}
						} else {
							getP().dealStopState(position);
						}
					} else {
						//显示图片回放
						getPicturePlayer().setPicIsPause(position, false);
						int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(position);
						// A non-zero index means the window had already shown pictures before
						// leaving.
						if (currShowPicIndex != 0) {
							Picture pictures = getPicturePlayer().getPictures(position);
							if (pictures != null && pictures.getQvData() != null && pictures.getQvData().getCount() > 0) {
								//播放到最后一张图片
								if (currShowPicIndex == pictures.getQvData().getCount()) {
									//播放完后，移除
									getVideoPlayer().getChannelMap().remove(position);
									//设置当前位置未在播放
									getPicturePlayer().setPicIsPlaybacking(position, false);
								} else {
									if (getVideoPlayer().searchResultFlagArray.get(position, true)) {
										getP().updatePlayWindowByState(position, 2);
										getP().playbackPicture(position, channel,
												getVideoPlayer().getSearchParamList().get(position), false, currShowPicIndex, false);
									}
								}
							}
						} else {
							getPicturePlayer().removeDownloadStateArray(position);
							if (getVideoPlayer().searchResultFlagArray.get(position, true)) {
								if (channel != null) {
									if (!getPicturePlayer().getPicIsPlaybacking(position)) {
										getP().updatePlayWindowByState(position, 2);
									}
									getP().playbackPicture(position, channel,
											getVideoPlayer().getSearchParamList().get(position), false, currShowPicIndex, false);
								}
							}
						}
					}
				}
				getPlayWindow().getCurrentPosition();
				return;
			}

			//判断回放是播放视频还是图片
			if (getP().isPictureMode()) {
				//update图片刷新时间
				timeScaleShaft.isPicMode = true;

				//当前的窗口是否处于暂停
				boolean isPause = getPicturePlayer().getPicIsPause(getPlayWindow().getCurrentPosition());
				operationListener.operatePauseOrResume(isPause);
				mVerticalOperationListener.operatePauseOrResume(isPause);

				// Alarm picture playback: the current window is reset and given the alarm channel,
				// after any other window with the same channel is closed. The range runs from 60 s
				// before alarmTime to alarmTime plus endMillis, so a missing endMillis gives a
				// 60-second range ending at the alarm. The method returns once the download
				// starts.
				Bundle bundle = getArguments();
				//在当前窗口查看报警回放信息
				if (bundle != null) {
					List<ChannelCard> cardChannelList = bundle.getParcelableArrayList("devicelist");
					if (cardChannelList != null) {
						bottomMenu.cId = (cardChannelList.get(0).getCid());
						List<SubChannel> subChannels = DeviceManager.getSubChannelListFromChannelCardList(cardChannelList, false);
						//切换回放方式后，时间轴默认为空
						clearTimeLineMarker();
						timeScaleShaft.setTimeShaftData(null);
						getVerticalMenu().setTimeShaftData(null);
						int position = getPlayWindow().getCurrentPosition();
						getP().disposeDownloadPicRunnableList(position);
						initPlaybackPicParam(position);
						getPlayWindow().cleanIvPlayView(position);
						getP().dealStopState(position);

						SubChannel subChannel = subChannels.get(0);
						if (subChannel == null) {
							//参数不正确直接退出
							return;
						}
						//如果本设备本通道在其他窗口显示，那么先把其他窗口的设备停下
						for (int pos : getVideoPlayer().getChannelMap().keySet()) {
							SubDevice device = getVideoPlayer().getChannelMap().get(pos);
							if (device == null) break;
							if (subChannel.getName().equals(device.getName())
									&& subChannel.getCid().equals(device.getCid())) {
								//有相同,应该关闭原来的播放通道
								getVideoPlayer().getChannelMap().remove(pos);
								QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(pos);
								if (qvPlayerCore != null) {
									getP().stopPlayerCore(qvPlayerCore, true);
								}
								deleteWindow(pos);
								break;
							}
						}
						getVideoPlayer().setChannel(position, subChannel);
						getVideoPlayer().searchResultFlagArray.delete(position);
						getVideoPlayer().getChannelMap().put(position, subChannel);
						getP().updatePlayWindowByState(position, 2);
						String alarmTime = bundle.getString("alarmTime");
						long recordSize = bundle.getLong("endMillis", 0);
						long initialTime = QvTimeUtils.string2Milliseconds(alarmTime);
						searchStartTime = QvTimeUtils.milliseconds2String(initialTime - 60 * 1000); // 报警时间前一分钟
						searchEndTime = QvTimeUtils.milliseconds2String(initialTime + recordSize);
						recordType = 0xff;

						SearchParam searchParam = new SearchParam(recordType, searchStartTime, searchEndTime);
						getVideoPlayer().getSearchParamList().put(position, searchParam);
						searchParamLoginSuccess = searchParam;
						showSearchParamView(searchParam);

						//获取指定时间段的图片
						getP().playbackPicture(position, subChannel, searchParam, true, 0, false);
						return;
					}
				}

				//如果不是第一次进来，条件都一样就不拉取，
				for (int position : getVideoPlayer().getChannelMap().keySet()) {
					// A window already into its pictures resumes when paused with data and
					// otherwise gets state 5; a window at index 0 starts from the first picture.
					SubChannel channel = getVideoPlayer().getChannelMap().get(position);
					showPlayWindowAddBtnView(position, false);
					if (getPicturePlayer().getCurrShowPicIndex(position) != 0) {
						int currentPicIndex = getPicturePlayer().getCurrShowPicIndex(position);
						if (getPicturePlayer().getPicIsPlaybacking(position)
								&& getPicturePlayer().getPicIsPause(position)) {
							if (getPicturePlayer().getPictures(position).getQvData().getCount() > 0) {
								getP().pauseOrResumePlay(position);
							} else {
								getP().updatePlayWindowByState(position, 5);
							}
						} else {
							getP().updatePlayWindowByState(position, 5);
						}
					} else {
						getP().updatePlayWindowByState(position, 2);
						getP().playbackPicture(position, channel,
								getVideoPlayer().getSearchParamList().get(position), true, 0, false);
					}
				}
				return;
			} else {
				// Opened from preview: the channels in the arguments replace the map and use the
				// passed search parameter, or one built from alarm arguments, or the default with
				// stream 1.
				if (AppVariate.isPreviewJumpPlayback) {
					Bundle bundle = getArguments();
					if (bundle != null) {
						List<ChannelCard> channelCards = bundle.getParcelableArrayList("devicelist");
						if (channelCards != null) {
							bottomMenu.cId = (channelCards.get(0).getCid());
							changeVdpState(bottomMenu.cId);
							List<SubChannel> subChannels = DeviceManager.getSubChannelListFromChannelCardList(channelCards, false);

							// 获取录像查询参数
							SearchParam searchParam = (SearchParam) bundle.getSerializable("searchParam");
							if (searchParam == null) {
								searchParam = createSearchParam();
								if (searchParam == null) {
									searchParam = SearchParam.getDefaultInstance();
								}
								searchParam.setStream(1);
							}

							for (int i = 0; i < subChannels.size(); i++) {
								if (i == 0) {
									getVideoPlayer().getChannelMap().clear();
								}
								SubChannel channel = subChannels.get(i);
								if (channel != null) {
									channel.setStop(false);
									getVideoPlayer().getChannelMap().put(i, channel);
								}
								getP().updatePlayWindowByState(i, 2);
								searchStartTime = searchParam.getStartTime();
								searchEndTime = searchParam.getEndTime();
								recordType = searchParam.getRecordType();
								getP().searchVideoFileList(i, channel, searchParam, false);
								// Unless four windows are the default, the layout drops to one
								// window.
								if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW && getPlayWindow().getWindowNum() != 1){
									changeWindowNum(1);
								}
							}

						}
					}
					// Clearing the arguments keeps a later resume from starting the same channels
					// again.
					if (bundle != null) {
						bundle.clear();
					}
				} else {
					receiveAlarmInfos();  //收到回放报警消息
				}
				// Channels stopped earlier, for example by stopAll in onStop, are re-played from
				// the seek time onStop saved.
				for (int position : getVideoPlayer().getChannelMap().keySet()) {
					SubChannel channel = getVideoPlayer().getChannelMap().get(position);
					updateChannelServerInfo(channel);

					if (!getP().isPictureMode()) {  // 视频
						if (!isJumpSelectChannel) {
							// 恢复暂停的播放
							QvPlayerCore pcTemp = getVideoPlayer().getQvPcMap().get(position);
							if (pcTemp != null && channel != null && channel.isStop()) {
								channel.setStop(false);
								rePlay(pcTemp, position);
							}
						}
					}
				}
			}
		}

		// Reached by the video path and by a resume that skipped the refresh; onStop clears the
		// flag as well.
		isJumpSelectChannel = false;
	}

	@Override
	public void onStartLoadPagedGrid(int count) {
		if (!getP().isPictureMode()) {
			preparePcList(count, true);
		}
		mHandler.sendEmptyMessage(564);
	}

	@Override
	public void onStartTrackingTouch(long curMillisecond) {

	}

	@Override
	public void onStop() {
		super.onStop();
		if (!isJumpSelectChannel) {
			if (!getP().isPictureMode()) {
				for (int i = 0; i < getVideoPlayer().getVideoArray().size(); i++) {
					int position = getVideoPlayer().getVideoArray().keyAt(i);
					Video video = getVideoPlayer().getVideoArray().get(position);
					if (video != null) {
						video.setNeedSeekToStart(true);
						video.setNeedSendSeekCmd(true);
						video.setSeekCalendar(video.getCurrentPlayCalendar());
					}

				}

			} else {
				//停止获取所有图片的任务
				getP().disposeAllDownloadPicRunnables();
				for (int position : getVideoPlayer().getChannelMap().keySet()) {
					getPicturePlayer().setIsManualSinglePlay(position, false);
					getPicturePlayer().setPicIsPause(position, true);
				}
			}
			showOrHideAllSvPlayView(false);
			stopAll(true, true);

			timeScaleShaft.isPicMode = false;
		}

		int currentWindowPosition = getPlayWindow().getCurrentPosition();
		QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(currentWindowPosition);
		if (qvPlayerCore != null) {
			getP().stopRecord(currentWindowPosition, qvPlayerCore);//处理正在录制的任务
		}

		isJumpSelectChannel = false;

		hideAllDialog();
	}

    /**
     * Seeks after a ruler drag. Synchronised mode syncs every window to the time. Video mode snaps
     * to recorded segments: before the first to its start, in a gap to the next start, inside a
     * segment to the time itself, past the last to its end. Example: segments 10:00–10:30 and
     * 11:00–11:30 with a drop at 10:45: i=0 only records 10:30 as last end, then i=1 finds 10:45
     * inside the gap and seeks to 11:00.
     */
    @Override
    public void onStopTrackingTouch(long time) {
        Calendar seekCalendar = Calendar.getInstance();
        seekCalendar.setTimeInMillis(time);
        if(isFourPlayback){
            QvDeviceSDK.getInstance().synchronousPlayback(new QvDateTime(seekCalendar),true);
            return;
        }
        int pos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannel(pos);
        if (channel == null) return;

        if (!getP().isPictureMode()) { //标识为单回放模式
            Video video = getVideoPlayer().getVideoArray().get(pos);
            if (video == null) {
                return;
            }
            // An active recording is ended through recordSwitch before seeking.
            if(getCurrentPc() != null && getCurrentPc().isRecording()){
                getP().recordSwitch("");
            }
            List<QvMediaFile> fileList = video.getQvData().getFileList();
            Calendar lastEndCalendar = null;
            for (int i = 0; i < fileList.size(); i++) {
                QvMediaFile data = fileList.get(i);
                Calendar calendarStart = data.getStartTime().toCalendar();
                Calendar calendarEnd = data.getEndTime().toCalendar();
                if (i == 0 && seekCalendar.before(calendarStart)) { //拖动到起点前的seek至起点（此时会send-seek）
                    timeScaleShaft.setCalendar(calendarStart);
                    getVerticalMenu().setCalendar(calendarStart);
                    playAndSeek(pos, calendarStart, video);
                    return;
                } else if (lastEndCalendar != null && seekCalendar.after(lastEndCalendar) && seekCalendar.before(calendarStart)) { //拖动到两段之间的seek至后一段起点
                    timeScaleShaft.setCalendar(calendarStart);
                    getVerticalMenu().setCalendar(calendarStart);
                    playAndSeek(pos, calendarStart, video);
                    return;
                } else if (seekCalendar.after(calendarStart) && seekCalendar.before(calendarEnd)) { //拖动到某一段内
                    timeScaleShaft.setCalendar(seekCalendar);
                    getVerticalMenu().setCalendar(seekCalendar);
                    playAndSeek(pos, seekCalendar, video);
                    return;
                } else if (i == fileList.size() - 1) {  //拖动到末段终点后
                    LogUtil.i("last seek到最后一点");
                    timeScaleShaft.setCalendar(calendarEnd);
                    getVerticalMenu().setCalendar(calendarEnd);
                    playAndSeek(pos, calendarEnd, video);
                } else { //拖动到某一段后，其它段前的
                    lastEndCalendar = calendarEnd;
                }
            }
        } else { //标识为多图模式
            //判断seek至每个文件的起点当中
            if (getPicturePlayer().getPicIsPlaybacking(pos)) {
                //先停止之前的下载任务

                getP().disposeDownloadPicRunnableList(pos);

                //判断拖动到哪个位置
                getPicturePlayer().setIsDraggingTimeShaft(pos, true);//标识为拖动状态
                // The window is marked as dragged and unpaused, with the pause button showing
                // play, before the picture for the drop is chosen.
                getPicturePlayer().setPicIsPause(pos, false);
                getPicturePlayer().setIsManualSinglePlay(pos, false);
                //显示操作按钮项为暂停状态
                operationListener.operatePauseOrResume(false);
                mVerticalOperationListener.operatePauseOrResume(false);
                //显示圆圈加载图片样式
                showProgressBar();
                //播放pos位置上的当前的picture
                Picture picture = getPicturePlayer().getPicturesArray().get(pos);
                if (picture == null) {
                    return;
                }
                List<QvMediaFile> fileList = picture.getQvData().getFileList();
                if (fileList == null || fileList.size() <= 0) {
                    return;
                }

                SearchParam mSearchParam = getVideoPlayer().getSearchParamList().get(pos);
                QvMediaFile firstFile = fileList.get(0);//当前页的开始QvMediaFile
                QvMediaFile lastFile = fileList.get(fileList.size() - 1);//当前页的结束QvMediaFile

                Calendar calendarStart1 = firstFile.getStartTime().toCalendar();//当前页的开始calendar
                // The page's end is the start time of its last file, not its end time. A drag
                // exactly onto that start is handled by the last branch below.
                Calendar calendarEnd1 = lastFile.getStartTime().toCalendar();//当前页的结束calendar

                // A drop at or before the page's first picture restarts at index 0 after a 1 s
                // delay.
                if (seekCalendar.before(calendarStart1) || seekCalendar.equals(calendarStart1)) { //拖动到当前页的起点前，播放当前页起点
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getP().playbackPicture(pos, channel, mSearchParam, false, 0, false);
                        }
                    }, 1000);
                } else if (seekCalendar.after(calendarStart1) && seekCalendar.before(calendarEnd1)) { //拖动到当前页的某一段内
                    // calendarList is rebuilt from each file's start time and the drop maps to the
                    // picture after the gap it falls in. Example: starts 10:00, 10:05 and 10:10
                    // with a drop at 10:07 give j=1 (after 10:05, at or before 10:10), so index 2
                    // loads.
                    calendarList.clear();

                    for (int i = 0; i < fileList.size(); i++) {
                        QvMediaFile data = fileList.get(i);
                        Calendar calendarStarts = data.getStartTime().toCalendar();
                        calendarList.put(i, calendarStarts);
                    }

                    for (int j = 0; j < calendarList.size() - 1; j++) {
                        if (seekCalendar.after(calendarList.get(j)) && (seekCalendar.before(calendarList.get(j + 1)) || seekCalendar.equals(calendarList.get(j + 1)))) {
                            indexAfterChangeValue = j + 1;
                        }
                    }

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getP().playbackPicture(pos, channel, mSearchParam, false, indexAfterChangeValue, false);
                        }
                    }, 1000);
                } else if (!seekCalendar.before(calendarEnd1)) {  //拖动到当前页的终点后，播放当前页的终点
                    // At or after the last picture's start the last index loads; when the window
                    // is already on its last picture a toast says so.
                    indexAfterChangeValue = fileList.size() - 1;
                    //判断是否为最后一张图片
                    if (getPicturePlayer().getCurrShowPicIndex(pos) + 1 == getPicturePlayer().getPicCount(pos)) {
                        toast(getString(R.string.key_last_picture));
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getP().playbackPicture(pos, channel, mSearchParam, false, indexAfterChangeValue, false);
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override
    public void onWindowNumChange(int oldNum, int newNum, int position, boolean isTurnScreen, final boolean needChangeIp, int videoState) {
        if (newNum != 1) {
            showZoomSizeView("", false);
        }
        if (isTurnScreen || mPlayAdapter != null && oldNum != newNum) {
            getPlayWindow().getLastStateDesList().clear();

            if (newNum == 1) {
                if (oldNum != newNum) {
                    getPlayWindow().setLastGlobalPos(position);
                    getPlayWindow().setLastWindowNum(oldNum);
                    getPlayWindow().setCurrentIndex(0);
                    // seek 所有需要重播的播放器
                    for (int i = 0; i < getVideoPlayer().getVideoArray().size(); i++) {
                        // Videos other than the selected window are made to seek to where they
                        // were when they play again.
                        int key = getVideoPlayer().getVideoArray().keyAt(i);
                        Video video = getVideoPlayer().getVideoArray().get(key);
                        if (key == position) continue;
                        if (video == null) continue;
                        video.setNeedSeekToStart(true);
                        video.setNeedSendSeekCmd(true);
                        video.setSeekCalendar(video.getCurrentPlayCalendar());
                    }
                    // The adapter update below receives videoState 4 instead of the caller's
                    // value.
                    videoState = 4;
                }
                getPlayWindow().setCurrentPage(getPlayWindow().getLastGlobalPos());
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
            }

            if (oldNum != 1 && newNum != 1 && oldNum != newNum) {
                QvPlayerCore qvplayer = getVideoPlayer().getQvPcMap().get(position);
                if (qvplayer != null && !TextUtils.isEmpty(qvplayer.getCid())) {
                    getPlayWindow().setCurrentIndex(position % newNum);
                    getPlayWindow().setCurrentPage(position / newNum);
                } else {

                    // When the window has no running core and the current index does not fit the
                    // new page size, selection falls back to index 0 on page 0.
                    if (getPlayWindow().getCurrentIndex() >= newNum) {
                        getPlayWindow().setCurrentIndex(0);
                        getPlayWindow().setCurrentPage(0);
                    } else {
                        getPlayWindow().setCurrentIndex(position % newNum);
                        getPlayWindow().setCurrentPage(position / newNum);
                    }
                }
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
            }
            if (oldNum == 1 && newNum != 1) {
                getPlayWindow().setCurrentIndex(getPlayWindow().getLastGlobalPos() % newNum);
                getPlayWindow().setCurrentPage(getPlayWindow().getLastGlobalPos() / newNum);
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
                getPlayWindow().setLastGlobalPos(-1);
            }

            LogUtil.i("onnumChanged mCurrentPos=" + getPlayWindow().getCurrentIndex()
                    + ";currentPage=" + getPlayWindow().getCurrentPage() + "position=" + position);

            updatePlayAdapterParam(needChangeIp, videoState);
        }

        if (mPagedGrid == null) {
            return;
        }

        if (getPlayWindow().getPlayMode() == 2) {
            if (newNum == 4) {
                mPagedGrid.notifyDataSetChanged(true);
            } else if (newNum == 1) {
                mPagedGrid.notifyDataSetChanged(true);
            }

        } else if (getPlayWindow().getPlayMode() == 0) {
            mPagedGrid.notifyDataSetChanged(true);
            int firstVisible = position;
            RelativeLayout relativeLayout = (RelativeLayout) mPagedGrid.getChildAtPos(firstVisible);

            ImageView mImageView = getPlayWindow().getIvPlayView(firstVisible);
            if (mImageView != null) {
                if (mZoomAttacher != null) {
                    mZoomAttacher.cleanup();
                }
                mZoomAttacher = new PhotoViewAttacher(mImageView);
                mZoomAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                    @Override
                    public void onScaleChanged(float scaleFactor) {
                        if (scaleFactor > 0) {

                            if ((float) Math.round(scaleFactor * 10) / 10 > 1) {
                                showZoomSizeView((float) Math.round(scaleFactor * 10) / 10 + "X", true);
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

        }
    }

    /**
     * 暂停或恢复当前播放
     */
    public void pauseOrResumePlay(boolean isManual) {
        int pos = getPlayWindow().getCurrentPosition();
        int currPicIndex = getPicturePlayer().getCurrShowPicIndex(pos);

        if (!getP().isPictureMode()) { //标识为单回放模式
            QvPlayerCore playerCore = getCurrentPc();
            if (playerCore == null) return;
            if (playerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING || playerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE) {
                if (!playerCore.isPausing()) {
                    playerCore.pausePlaybackVideo();
                    if(playerCore.isRecording()){
                        getP().recordSwitch("");
                    }
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);
                } else {
                    playerCore.resumePlaybackVideo();
                    operationListener.operatePauseOrResume(false);
                    mVerticalOperationListener.operatePauseOrResume(false);
                }
            }
        } else { //标识为多图模式
            if (getPicturePlayer().getPicIsPlaybacking(pos)) {
                if (!getPicturePlayer().getPicIsPause(pos)) { //暂停
                    getPicturePlayer().setPicIsPause(pos, true);
                    //停止之前的下载任务
                    getP().disposeDownloadPicRunnableList(pos);
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);
                    showPlaySwitchViewPic(true);
                    showPlayWindowStateBar(pos, R.string.taltalia_key_pause, 6);
                } else { //恢复
                    // Index count minus 1 is the last picture, so there is nothing left to resume
                    // towards.
                    if (currPicIndex == getPicturePlayer().getPicCount(pos) - 1) { //已经是最后一张了
                        toast(getString(R.string.key_last_picture));
                        return;
                    }
                    getPicturePlayer().setPicIsPause(pos, false);
                    getPicturePlayer().setIsManualSinglePlay(pos, false);

                    //停止之前的下载任务
                    getP().disposeDownloadPicRunnableList(pos);

                    operationListener.operatePauseOrResume(false);
                    mVerticalOperationListener.operatePauseOrResume(false);
                    showPlayWindowProgressBarView(pos, true);
                    showPlaySwitchViewPic(false);
                    getP().playbackPicture(pos, getVideoPlayer().getChannelMap().get(pos), getVideoPlayer().getSearchParamList().get(pos), false, getPicturePlayer().getCurrShowPicIndex(pos), false);
                }

            }
        }
    }

    /**
     * 播放并跳转到对应的时间seek
     */
    public void playAndSeek(int pos, Calendar seekCalendar, Video video) {
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(pos);
        if (qvPlayerCore == null || TextUtils.isEmpty(qvPlayerCore.getCid())) return;

        if (qvPlayerCore.isPausing()) {
            qvPlayerCore.resumePlaybackVideo();
            operationListener.operatePauseOrResume(false);
            mVerticalOperationListener.operatePauseOrResume(false);
        }
        if (QvPlayerCoreApi.isPlaying(qvPlayerCore)) {
            video.setSeekCalendar(seekCalendar);
            video.setNeedSeekToStart(true);
            video.setNeedSendSeekCmd(true);
        } else if (QvPlayerCoreApi.isStop(qvPlayerCore)) {
            getP().reConnectThread(pos, mHandler, qvPlayerCore, getVideoPlayer().getChannelMap().get(pos));
            mHandler.postDelayed(() -> applySeekToStart(video, seekCalendar), 50);

        }
    }

    /**
     * 播放下一张图片
     */
    public void playNextPic() {
        int pos = getPlayWindow().getCurrentPosition();
        int currPicIndex = getPicturePlayer().getCurrShowPicIndex(pos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(pos);
        getPicturePlayer().setIsManualSinglePlay(pos, true);
        if (getPicturePlayer().getPicIsPlaybacking(pos)) {
            if (!getPicturePlayer().getPicIsPause(pos)) {
                //先暂停
                pauseOrResumePlay(true);
                if (currPicIndex < getPicturePlayer().getPicCount(pos) - 1) {
                    getPicturePlayer().setCurrShowPicIndex(pos, ++currPicIndex);
                    getPicture(channel, pos, currPicIndex, true);
                } else { //已经是最后一张了
                    toast(getString(R.string.key_last_picture));
                }
            } else {
                if (currPicIndex < getPicturePlayer().getPicCount(pos) - 1) {
                    getPicturePlayer().setCurrShowPicIndex(pos, ++currPicIndex);
                    getPicture(channel, pos, currPicIndex, true);
                } else { //已经是最后一张了
                    toast(getString(R.string.key_last_picture));
                }
            }
        }

    }

    /**
     * 播放上一张图片
     */
    public void playPrevPic() {
        int pos = getPlayWindow().getCurrentPosition();
        int currPicIndex = getPicturePlayer().getCurrShowPicIndex(pos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(pos);
        getPicturePlayer().setIsManualSinglePlay(pos, true);
        if (getPicturePlayer().getPicIsPlaybacking(pos)) {
            if (!getPicturePlayer().getPicIsPause(pos)) {
                //先暂停
                pauseOrResumePlay(true);
                if (currPicIndex > 0) {
                    getP().isPlayEndPic.put(pos, false);
                    getPicturePlayer().setCurrShowPicIndex(pos, --currPicIndex);
                    getPicture(channel, pos, currPicIndex, true);
                } else { //已经是第一张了
                    toast("It's already the first picture");
                }
            } else {
                if (currPicIndex > 0) {
                    getP().isPlayEndPic.put(pos, false);
                    getPicturePlayer().setCurrShowPicIndex(pos, --currPicIndex);
                    getPicture(channel, pos, currPicIndex, true);
                } else { //已经是第一张了
                    toast("It's already the first picture");
                }
            }

            showPlayWindowRefreshBtnView(pos, false);
        }
    }

    /**
     * 播放未切换窗口模式
     */
    @Override
    public synchronized void playWithNoWindowChange(int pos) {
        preparePcList(pos);
        getPlayWindow().isCompleted = true;
        startPlay(pos);

        if(isFourPlayback){
            isSyncTime = true;
        }
    }

    /**
     * 回放跳转预览切换
     */
    public void playbackJumpPreviewSwitch() {
        if (getActivity() == null) {
            LogUtil.e("parent activity is null!");
            return;
        }

        if (mainService == null) {
            LogUtil.e("main service is null");
            return;
        }

        if (AppVariate.isPreviewJumpPlayback) {
            AppVariate.isPreviewJumpPlayback = false;
            mainService.switchFunction(AppVariate.fragmentTagPreview);
            mainService.setDrawerGestureSwipeEnable(true);
        } else {
            int pos = getPlayWindow().getCurrentPosition();
            SubChannel channel = getVideoPlayer().getChannel(pos);
            if (channel == null) {
                return;
            }
            AppVariate.isPlaybackJumpPreview = true;
            ArrayList<ChannelCard> cards = new ArrayList<>(1);
            cards.add(new ChannelCard(channel));
            mainService.switchPreviewFragment(cards);
        }
    }

    /**
     * 回放跳转预览，并切换到所选择的设备对应的通道
     */
    public void playbackJumpPreviewSwitchChannel() {
        if (AppVariate.isPreviewJumpPlayback) {
            playbackJumpPreviewSwitch();
            return;
        }

        if (getActivity() == null) {
            LogUtil.e("parent activity is null!");
            return;
        }

        if (mainService == null) {
            LogUtil.e("main service is null");
            return;
        }

        Constants.CURRENT_TIME_RULER = timeScaleShaft.getCurrentMode();

        int pos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannel(pos);
        if (channel == null) {
            return;
        }
        AppVariate.isPlaybackJumpPreview = true;
        AppVariate.isPreviewJumpPlayback = false;
        AppVariate.isPlaybackJumpPreviewShowOneWindow = true;
        ArrayList<ChannelCard> cards = new ArrayList<>(1);
        cards.add(new ChannelCard(channel));
        mainService.switchPreviewFragment(cards);
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    public void refreshDelay() {
        // Forces the channel area shown with the two extra flags the listener takes.
        mPagedGrid.getHideOrShowListener().showOrHide(true, true, false);
    }

    /**
     * Registers each of the four windows' containers again from the grid's current children, and
     * records their image views; called after layout and orientation changes. Windows without a
     * container are skipped.
     */
    public void refreshRlList() {
        for (int position = 0; position < 4; position++) {
            if (PlayWindowHelper.getPlayContainer(position, getPlayWindow()) != null) {
                ViewGroup root = (ViewGroup) mPagedGrid.getChildAtPos(position);
                RelativeLayout rlChildAt = (RelativeLayout) root.getChildAt(0);
                /* 重新置入回放VIEW的信息 */
                ImageView iv = rlChildAt.findViewById(R.id.preview_image_id);
                if (iv != null) {
                    imgViewList.put(position, iv);
                }
                SparseArray<RelativeLayout> playContainerArray = getPlayWindow()
                        .getPlayContainerArray();
                playContainerArray.put(position, rlChildAt);
            }
        }
    }

    @Override
    public void replayStart(int result) {
        getP().pauseOrResumePlay(result);
    }

    /**
     * Loads month marks for a window's calendar. Cached marks under the channel name are shown
     * directly, but only for the current window. Otherwise marks are requested for the search
     * date's month and the months on either side. Example: a January search date asks for January,
     * then December of the year before and February, since Calendar.add rolls the year.
     */
    @Override
    public void requestThreeTimeData(int pcGlobalPos) {
        String qvPlayerChannelName = getVideoPlayer().getQvPlayerChannelName(pcGlobalPos);
        Map<String, ?> allTimeCalendarMap = getVideoPlayer().getPlayerCoreAllTimeCalendarMap();
        // 判断内存中是否存在当前时间月份对应的数据
        if (allTimeCalendarMap.containsKey(qvPlayerChannelName)) {
            Map<String, b_2> calendar = (Map<String, b_2>) allTimeCalendarMap.get(qvPlayerChannelName);
            if (pcGlobalPos == getCurrentPcGlobalPos()) {
                binding.playbackCalendarView.setSchemeDate(calendar);    // 设置标记
            }
        } else {
            // 请求当前月份及其前一个月和后一个月的录像标记
            String searchDate = getVideoPlayer().getSearchParam(pcGlobalPos).getSearchDate();
            if (searchDate.contains("-")) {
                String[] dates = searchDate.split("-");
                timeLineMarker(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]), pcGlobalPos);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date;
            try {
                date = format.parse(searchDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.MONTH, -1);
                timeLineMarker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, pcGlobalPos);
                calendar.add(Calendar.MONTH, 2);
                timeLineMarker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, pcGlobalPos);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void resetZoomInfo() {

    }

    @Override
    public void showAllStopIconView(boolean enabled) {

    }

    @Override
    public void showAllStopSwitchView(boolean enabled) {

    }

    @Override
    public void selectSingleChannel(int pcGlobalPos) {

        if (!isStopScroll) {
            toast(getString(R.string.play_back_scroll_tip));
            return;
        }

        int index = getPlayWindow().getIndex(pcGlobalPos);
        // 加载页面通道
        itemClick(getPlayWindow().getCurrentPage(), index, pcGlobalPos);
        jumpToSelectChannelView(ChoiceMode.SINGLE);
    }

    /**
     * When enabled, background alpha is 150 with the landscape menu color for
     * transparent-background views, or 100 otherwise; when disabled it is 255 with the menu color,
     * the page color for the ruler, or white, since -1 is 0xFFFFFFFF as an ARGB int. Alpha is
     * applied only when the view has a background.
     */
    @Override
    public void setAlpha(View sender, boolean enable, boolean isTransparentBg) {
        int alpha;
        if (enable) {
            alpha = (isTransparentBg ? 150 : 100);
            if (isTransparentBg) {
                int color = getResources().getColor(R.color.play_bottom_menu_bg_landscape);
                sender.setBackgroundColor(color);
            }
        } else {
            alpha = 255;
            if (isTransparentBg) {
                int color = getResources().getColor(R.color.bottom_menu_bg);
                sender.setBackgroundColor(color);
            } else {
                if (sender == timeScaleShaft) {
                    int color = getResources().getColor(R.color.public_bg_color);
                    sender.setBackgroundColor(color);
                }else{
                    // 白色
                    int color = -1;
                    sender.setBackgroundColor(color);
                }
            }

        }

        // 设置背景透明度
        if (sender.getBackground() != null) {
            sender.getBackground().setAlpha(alpha);
        }
    }

    /**
     * Sets the stop flag on a window's channel; an empty window is ignored.
     */
    void setDeviceStop(int pcGlobalPos, boolean isStop) {
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(pcGlobalPos);
        if (subChannel != null) {
            subChannel.setStop(isStop);
        }
    }

    /*** 设置4回放 */
    public void setFourPlayback(boolean isFourPlayback) {
        this.isFourPlayback = isFourPlayback;
    }

    @Override
    protected void setFullScreen(boolean isFullScreen) {
        if (checkBindingFail()) return;
        showPlayBackFrameSwitch(isShowFrameView);
        refreshRlList();

        if (isFullScreen) {
            getTitlebar().setVisibility(AppVariate.isPadMode ? View.VISIBLE : View.GONE);
            // 隐藏通道选择区域
            if (getPlayWindow().getPlayMode() != 2) {
                mPagedGrid.getHideOrShowListener().showOrHide(false);
            }else{
                // In play mode 2 the ruler gets the translucent background and the channel area
                // stays shown.
                setAlpha(timeScaleShaft,true,false);
                mPagedGrid.getHideOrShowListener().showOrHide(true);
            }

            // 隐藏日历、顶部栏、下载、预览按钮和时间轴
            binding.calendarLayout.setVisibility(View.GONE);
            binding.playbackLayoutTopIntervalBar.setVisibility(View.GONE);
            setDownloadMode(false);
            binding.btnPreview.setVisibility(View.GONE);
            binding.menuVertical.getRoot().setVisibility(View.VISIBLE);
            binding.playbackFlTimerShaft.setVisibility(View.GONE);
            // The vertical ruler copies the mode 100 ms later, after the menu has become visible.
            getVerticalMenu().postDelayed(this::syncVerticalTimeRulerMode, 100);
        } else {
            getTitlebar().setVisibility(View.VISIBLE);
            setAlpha(timeScaleShaft,false,false);
            bottomLayout.setVisibility(View.VISIBLE);
            binding.calendarLayout.setVisibility(View.VISIBLE);

            binding.btnPreview.setVisibility(View.VISIBLE);
            binding.playbackLayoutTopIntervalBar.setVisibility(View.VISIBLE);
            binding.playbackFlTimerShaft.setVisibility(View.VISIBLE);
            binding.scalePanel.setVisibility(View.VISIBLE);
            binding.menuVertical.getRoot().setVisibility(View.GONE);
        }

        LogUtil.i("currentPage=" + getPlayWindow().getCurrentPage());
        mPagedGrid.post(() -> refreshPagedGridOnFullScreen(isFullScreen));
    }

    @Override
    @RequiresApi(api = 23)
    public void setListener() {
        if (checkBindingFail()) return;
        mVerticalOperationListener = playabckVerticalMenuLayout.getOperationListener();

        binding.playbackRgNavigation.setOnCheckedChangeListener(navigationChangeListener);    //设置播放相关
        binding.tvNextFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Portrait and landscape frame buttons send the same presenter calls for the
                // current window.
                getP().playbackStepI(getCurrentPcGlobalPos());
            }
        });         //下一帧
        binding.tvNextFrameH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().playbackStepI(getCurrentPcGlobalPos());
            }
        });         //下一帧
        binding.tvPreviousFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().playbackStepIBack(getCurrentPcGlobalPos());
            }
        });     //上一帧
        binding.tvPreviousFrameH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().playbackStepIBack(getCurrentPcGlobalPos());
            }
        });     //上一帧
        binding.btDownloadStart.setOnClickListener(this::onDownloadStartClick);   //下载开始按钮
        binding.btDownloadCancel.setOnClickListener(this::onDownloadModeExitClick);  //下载取消按钮
        binding.clDownload.setOnClickListener(PlaybackFragmentQv::onEmptyClick);
        // Observed with this fragment as lifecycle owner, so the title-bar counter follows the
        // downloading count while the fragment is active.
        DownloadManager.INSTANCE.getDownloadingCount().observe(this, this::showDownloadNumber);
        binding.playbackCalendarView.setOnWeekChangeListener(new CalendarView.o_2() {
            @Override
            public void onWeekChange(List<b_2> weekList) {
                // Rebuilds marks for the shown week: only week entries whose toString matches one
                // of the current core's cached entries are kept. Without a current core the marks
                // stay as they were.
                Map<String, b_2> map = new HashMap<>();
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap()
                        .get(getPlayWindow().getCurrentPosition());
                if(qvPlayerCore == null){
                    return;
                }
                String qvPlayerChannelName = qvPlayerCore.getCid() + "," + qvPlayerCore.getChannelNo();
                Map<String, b_2> calendarMap = getVideoPlayer()
                        .getPlayerCoreAllTimeCalendarMap().get(qvPlayerChannelName);
                if (calendarMap != null) {
                    for (b_2 calendar : calendarMap.values()) {
                        for (b_2 week : weekList) {
                            if (calendar.toString().equals(week.toString())) {
                                map.put(week.toString(), week);
                            }
                        }
                    }
                }
                binding.playbackCalendarView.setSchemeDate(map);      //设置标记
            }
        });
        // 设置播放日历监听
        binding.playbackCalendarView.setOnCalendarSelectListener(new CalendarView.j_2() {
            @Override
            public void onCalendarOutOfRange(b_2 calendar) {
                System.out.println("1");
            }

            @Override
            public void onCalendarSelect(b_2 calendar, boolean isClick) {
                // A picked day sets the current window's search to that whole day and moves both
                // rulers to its start. Video stops and re-searches the current window, or every
                // channel in synchronised mode; picture mode clears picture state and restarts the
                // window's pictures from index 0. Selections that are not clicks only clear marks.
                LogUtil.i("onCalendarSelect calendar = " + calendar.toString() + ", isClick = " + isClick);
                if (!isClick) {
                    clearTimeLineMarker();    //非点击状态下清除时间轴上的录像标记。
                    return;
                }
                // 记录所选日期
                AppVariate.setChooseCalendarStr(calendar.toString());
                // Builds yyyy-MM-dd with zero-padded month and day, e.g. month 3 and day 7 give
                // -03-07.
                String search = calendar.getYear() + "-"
                        + String.format(Locale.ENGLISH, "%02d", calendar.getMonth()) +
                        "-" + String.format(Locale.ENGLISH, "%02d", calendar.getDay());
                // 根据选择日期修改当前参数配置
                int currentPosition = getPlayWindow().getCurrentPosition();
                SearchParam param = getVideoPlayer().getSearchParam(currentPosition);
                param.setSearchDate(search + " 00:00");
                param.setStartTime(search + " 00:00:00");
                param.setEndTime(search + " 23:59:59");
                getVideoPlayer().setSearchParam(currentPosition, param);

                // 时间轴和垂直菜单跳到日历选择的时间
                Calendar cal = Calendar.getInstance();
                cal.setTime(QvTimeUtils.string2Date(param.getStartTime()));
                timeScaleShaft.setCalendar(cal);
                getVerticalMenu().setCalendar(cal);
                if (!getP().isPictureMode()) {
                    getPlayWindow().setAllStop(false);
                    // 四回放的逻辑,全部通道执行回放
                    getVideoPlayer().searchResultFlagArray.delete(currentPosition);
                    if (isFourPlayback) {
                        Iterator<Map.Entry<Integer, SubChannel>> iterator = getVideoPlayer().getChannelMap().entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, SubChannel> entry = iterator.next();
                            int pcGlobalPos = entry.getKey();
                            timeScaleShaft.setTimeShaftData(null, pcGlobalPos);
                            getVerticalMenu().setTimeShaftDataAndCurrentTime(null, pcGlobalPos);
                            getVideoPlayer().setSearchParam(entry.getKey(), param);
                            QvPlayerCore player = getVideoPlayer().getQvPcMap().get(pcGlobalPos);
                            // Flagging windows as closed keeps the stop caused by this restart
                            // from showing a stopped status or refresh button, as
                            // showPlayWindowRefresh and showPlayWindowStateBar check these maps.
                            getP().mIsClickAllCloseOrDelete.put(pcGlobalPos, true);
                            SubDevice subDevice = getVideoPlayer().getChannelMap().get(pcGlobalPos);
                            if (subDevice != null) {
                                getP().mIsClickAllCloseOrDeleteMap.put(subDevice.getCid() + "_" + subDevice.getId(), 0);
                            }
                            if (player != null) {
                                getP().stopRecord(pcGlobalPos, player);
                                getP().stopPlayerCore(player, true);
                            }
                            SubChannel channel = getVideoPlayer().getChannel(pcGlobalPos);
                            if (channel != null) {
                                getP().searchVideoFileList(pcGlobalPos, channel, param, false);
                                changeVdpState(getVideoPlayer().getChannel(pcGlobalPos).getCid());
                            }
                        }
                    } else {
                        QvPlayerCore player = getVideoPlayer().getQvPcMap().get(currentPosition);
                        getP().mIsClickAllCloseOrDelete.put(currentPosition, true);
                        SubDevice subDevice = getVideoPlayer().getChannelMap().get(currentPosition);
                        if (subDevice != null) {
                            getP().mIsClickAllCloseOrDeleteMap.put(subDevice.getCid() + "_" + subDevice.getId(), 0);
                        }
                        if (player != null) {
                            getP().stopRecord(currentPosition, player);
                            getP().stopPlayerCore(player, true);
                        }
                        timeScaleShaft.setTimeShaftData(null, currentPosition);
                        getVerticalMenu().setTimeShaftDataAndCurrentTime(null, currentPosition);

                        if (getVideoPlayer().getChannel(currentPosition) != null) {
                            getP().searchVideoFileList(currentPosition, getVideoPlayer().getChannel(currentPosition), param, false);
                            changeVdpState(getVideoPlayer().getChannel(currentPosition).getCid());
                        }
                    }
                } else {

                    getPicturePlayer().getIsDraggingTimeShaftArray().clear();   //清除所有标记

                    /* 清除本地回放图片 */
                    getPlayWindow().clearAllLayout();
                    int pcGlobalPos = getPlayWindow().getCurrentPosition();
                    getP().disposeDownloadPicRunnableList(pcGlobalPos);
                    initPlaybackPicParam(pcGlobalPos);
                    getPlayWindow().cleanIvPlayView(pcGlobalPos);
                    getP().dealStopState(pcGlobalPos);

                    searchStartTimeList.put(currentPosition, param.getStartTime());
                    searchEndTimeList.put(currentPosition, param.getEndTime());
                    getPicturePlayer().setPicIsPause(currentPosition, false);
                    getPicturePlayer().removeDownloadStateArray(currentPosition);

                    SubChannel subChannel = getVideoPlayer().getChannel(currentPosition);
                    if (subChannel == null) {
                        return;
                    }
                    if (!getPicturePlayer().getPicIsPlaybacking(currentPosition)) {
                        getP().updatePlayWindowByState(currentPosition, 2);
                    }
                    getP().playbackPicture(currentPosition, subChannel, getVideoPlayer().getSearchParamList().get(currentPosition), true, 0, false);
                }


            }
        });
    }

    public void setOperationListener(SimpleOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * 设置播放页面布局
     */
    @Override
    public ImageView setPlayViewLayout(int pcGlobalPos) {
        // Creates or finds the window's image view through PlayWindowHelper.
        return PlayWindowHelper.setIvPlayView(pcGlobalPos, getPlayWindow());
    }

    @Override
    public void showAndHideZoomInfo(boolean isShow) {
        if (binding != null) {
            binding.flZoom.setVisibility(isShow && !TextUtils.isEmpty(binding.tvZoomSize.getText()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showBottomMenuEnableState(PlaybackMenuEnable playbackMenuEnable) {
        if (operationListener != null) {
            //bottomMenu enable
            getBottomMenuOperateListener().enableForwardSpeed(playbackMenuEnable.isForwardSpeedEnable());
            getBottomMenuOperateListener().enableRewindSpeed(playbackMenuEnable.isRewindSpeedEnable());
            operationListener.enableFrame(playbackMenuEnable.isFrameEnable());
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
        operationListener.operatePauseOrResume(!pause);
        mVerticalOperationListener.operatePauseOrResume(!pause);
    }

    @Override
    public void showPicDialog(String picPath, CallBackListener1<View> callBack) {
        callBack.onResult(picPath, binding.playbackLlParent);
    }

    @Override
    public void showPlayModeSwitchView(int windowNum, int showType) {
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
            if (getPlayWindow().getWindowNum() == 1) {
                removePhotoViewAttacher();
                showZoomSizeView("", false);
                mZoomAttacher = new PhotoViewAttacher(ivPlayView);
                mZoomAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                    @Override
                    public void onScaleChanged(float scaleFactor) {
                        // Rounded scale: 1.04 becomes 1.0 and hides the label.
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
        if (Boolean.TRUE.equals(isClickAllClose) || subChannel == null) { //全部关闭状态
            removeWindowBgcView(windowPos);
            return;
        }

        //当前窗口对应的通道在之前是否手动关闭
        Integer closeFlag = getP().mIsClickAllCloseOrDeleteMap.get(subChannel.getCid() + "_" + subChannel.getId());
        removeWindowBgcView(windowPos);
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
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(windowPos);
        if (rlContainer == null) {
            return;
        }

        ImageView imgView = rlContainer.findViewById(R.id.refreshid);
        TextView tvTipsNoRecord = rlContainer.findViewById(R.id.channelhintidnorecord);
        if (isShow) {
            if (imgView == null) {
                imgView = new ImageView(getActivity());
                imgView.setId(R.id.refreshid);
                imgView.bringToFront();
                imgView.setImageResource(R.drawable.play_selector_btn_refresh);

                RelativeLayout.LayoutParams lp = PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow());
                imgView.setLayoutParams(lp);
                imgView.setTag(windowPos);
                ImageView finalImgView = imgView;
                imgView.setOnClickListener((view) -> onRefreshBtnClick(subChannel, windowPos, view));
                rlContainer.addView(finalImgView);
            } else {
                imgView.bringToFront();
                imgView.setVisibility(View.VISIBLE);
            }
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
        View rlContainer = getPlayWindow().getPlayContainerArray().get(windowPos);
        if (rlContainer == null) {
            rlContainer = getPlayWindowPlayCell(windowPos);
        }
        if (rlContainer == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) rlContainer.getParent();
        TextView tvStatusBar = parent.findViewById(R.id.device_name);
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(windowPos);
        if (subChannel == null) {
            updateTextView(tvStatusBar, "");
            return;
        }
        // The last description per window is cached so the same text is not written again.
        String currStateDes = getPlayWindow().getLastStateDesList().get(windowPos);

        String stateDes = redId > 0 ? getString(redId) : "";
        if (!getP().isPictureMode()) {
            SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(windowPos);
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

        if ((TextUtils.isEmpty(currStateDes) || !TextUtils.isEmpty(stateDes))) {
            // A video stop without a connecting message clears the text only once.
            if (!getP().isPictureMode() && pauseFlag == 5 && redId != R.string.key_connecting) {
                if (!"".equals(currStateDes)) {
                    updateTextView(tvStatusBar, "");
                    getP().getPlayWindow().getLastStateDesList().put(windowPos, "");
                }
            } else {
                if (!getP().isPictureMode()) { //视频
                    updateTextView(tvStatusBar, subChannel.getDevice().isVdpDevice() ?
                            (subChannel.getDevice().getDeviceName() + "  " + stateDes) : subChannel.getName() + "  " + stateDes);
                } else { //图片
                    if (getPicturePlayer().getPicIsPlaybacking(windowPos)) {
                        int allPicNum = getPicturePlayer().getPicCount(windowPos);
                        int index = getPicturePlayer().getCurrShowPicIndex(windowPos);
                        if (allPicNum > 0) {
                            if (!getPicturePlayer().getIsDraggingTimeShaft(windowPos)) {
                                String deviceName;
                                if (subChannel.getDevice().isVdpDevice()) {
                                    deviceName = subChannel.getDevice().getDeviceName();
                                } else {
                                    deviceName = subChannel.getName();
                                }
                                String nameStr = deviceName;
                                // Names over 30 characters are cut to 6 characters plus ...;
                                // fisheye devices and devices outside the IPC/IoT/fisheye group
                                // also get : and the channel id. The counter is 1-based, e.g.
                                // index 0 of 12 shows 1/12.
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
            timeView.setText(getString(R.string.K9356_Hon_NoRecord));
        }

        TextView tvStatusBar = rlContainer.findViewById(R.id.device_name);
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

        addWindowBgcView(windowPos, getVideoPlayer().getChannelMap().get(windowPos), false);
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
        // INVISIBLE keeps the ruler's space in the layout while hiding it.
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
        if (searchParam == null) {
            searchParam = SearchParam.getDefaultInstance();
        }
        String startDate = searchParam.getSearchDate();
        String[] times = startDate.split(" ");
        chooseTime = times[0];
        String[] split = chooseTime.split("-");
        AppVariate.setChooseCalendarStr(chooseTime.replaceAll("-", ""));
        binding.playbackCalendarView.l(Integer.parseInt(split[0])
                , Integer.parseInt(split[1])
                , Integer.parseInt(split[2]));
        String channelName = getVideoPlayer().getQvPlayerChannelName(getPlayWindow().getCurrentPosition());
        if (getVideoPlayer().getPlayerCoreAllTimeCalendarMap().containsKey(channelName)) {
            Map<String, b_2> calendarMap = getVideoPlayer().getPlayerCoreAllTimeCalendarMap().get(channelName);
            binding.playbackCalendarView.setSchemeDate(calendarMap);
        }
    }

    @Override
    public void showSetForwardSpeedSucceedView(SpeedCtrl selEdSpeedCtrl) {
        hideForwardSpeedSelectPopView();
        showSpeedCtrlSwitchView(selEdSpeedCtrl);
    }

    @Override
    public void showSetRewindSpeedSucceedView(SpeedCtrl selEdSpeedCtrl) {
        hideRewindSpeedSelectPopView();
        showSpeedCtrlSwitchView(selEdSpeedCtrl);
    }

	public enum Type {
		REMOTE, LOCAL
	}

	@Override
	public void showZoomSwitchView(int position, boolean isShow) {
		MyGLSurfaceView myGLSurfaceView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
		if (myGLSurfaceView == null) return;
		//数字放大是否打开
		myGLSurfaceView.setZoomEnabled(isShow);
		//是否可以触控
		myGLSurfaceView.setTouchAble(isShow);
	}

	@Override
	public void showZoomSizeView(String tvZoomSize, boolean show) {
		if (binding != null) {
			binding.flZoom.setVisibility(show ? View.VISIBLE : View.GONE);
			binding.tvZoomSize.setText(tvZoomSize);
		}
	}

	@Override
	public void showSpeedCtrlSwitchView(SpeedCtrl speedCtrl) {
		//设置快进倍数ui 菜单
		getBottomMenuOperateListener().operateForwardSpeed(speedCtrl);
		//设置快退倍数ui 菜单
		getBottomMenuOperateListener().operateRewindSpeed(speedCtrl);
		//设置快进倍数ui 竖屏菜单
		getVerticalMenuOperateListener().operateForwardSpeed(speedCtrl);
		//设置快退倍数ui 竖屏菜单
		getVerticalMenuOperateListener().operateRewindSpeed(speedCtrl);
	}

	@Override
	public void showStopDownLoadingDialog(int currentIndex, QvPlayerCore qvPlayerCore, SubChannel subChannel) {
		myDialog2 = new MyDialog2(mContext);
		myDialog2.setMessage(R.string.device_playvideo_stopdown);
		myDialog2.setPositiveClickListener(R.string.key_ok,
				() -> stopDownloadAndRePlay(subChannel, qvPlayerCore, currentIndex));
		myDialog2.setNegativeClickListener(R.string.key_cancel,
				() -> markChannelStopped(subChannel, currentIndex));
		myDialog2.show();
	}

	@Override
	public void showStream(boolean streamChangeAble, int streamType) {
		getBottomMenuOperateListener().operateStreamType(streamType);
		getBottomMenuOperateListener().onStreamTypeChangeAble(streamChangeAble);
		getVerticalMenuOperateListener().operateStreamType(streamType);
		getVerticalMenuOperateListener().onStreamTypeChangeAble(streamChangeAble);
	}

	/**
	 * Starts or restarts one window after adjusting icons. It needs a Video and a core, and the
	 * position must be below (page + 1) times windows, e.g. page 0 with 4 windows allows 0 to 3. A
	 * core on a stopped channel that is not playing or paused is stopped, a bound core reconnects
	 * unless playing or paused, and an unbound core on a running channel connects.
	 */
	public void startPlaySingle(boolean isPlayNext, boolean isDeleted, int position) {
		SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
		//调整状态小图标
		adjustStatusIcon(position, subChannel);
		QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(position);
		LogUtil.i("play position=" + position);
		if (getVideoPlayer().getVideoArray().get(position) == null || qvPlayerCore == null) {
			return;
		}
		if (position >= (getPlayWindow().getCurrentPage() + 1) * getPlayWindow().getWindowNum()) {
			return;
		}
		if ((subChannel != null && subChannel.isStop()) || !TextUtils.isEmpty(qvPlayerCore.getCid())) {
			LogUtil.i("playing play position");
			if (!((qvPlayerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING)
					|| qvPlayerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE)) {
				if (subChannel != null && subChannel.isStop()) {
					getP().stopPlayerCore(qvPlayerCore);
				} else {
					if (!TextUtils.isEmpty(qvPlayerCore.getCid())) {
						getP().reConnectThread(position, mHandler, qvPlayerCore, subChannel);
					}
				}
			}
		} else {
			LogUtil.i("no play play position");
			getP().reConnectThread(position, mHandler, qvPlayerCore, subChannel);
		}
	}

	/**
	 * Runs dealWatchPlayState every 8 s on the main thread; the subscription goes into
	 * mWatchPlayStateDisposable, so clearing it stops the checks. Each call adds another interval,
	 * so two calls without a clear run two.
	 */
	public void startWatchPcPlayStateBackTask() {
		Observable.interval(8, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Long>() {

					@Override
					public void onSubscribe(Disposable d) {
						mWatchPlayStateDisposable.add(d);
					}

					@Override
					public void onNext(Long aLong) {
						dealWatchPlayState();
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Stops everything. replay keeps channels for a later replay; isStop marks each channel
	 * stopped. Picture mode cancels downloads and, without replay, resets pictures and channels.
	 * Video mode clears search and speed state, resets controls, stops cores and posts message 291
	 * to finish. Screen-on is released and rulers cleared unless replaying.
	 */
	public void stopAll(boolean replay, boolean isStop) {
		this.showZoomSizeView("", false);
		//设置窗口停止状态全部占用true
		getPlayWindow().setAllStop(true);
		if (getP().isPictureMode()) {
			//停止图片下载流程
			operationListener.operateCloudMode(false);
			mVerticalOperationListener.operateCloudMode(false);
			getP().disposeAllDownloadPicRunnables();
			if (!replay) {
				//重置图片播放器参数
				getPicturePlayer().clearAllParamValue();
				getVideoPlayer().getChannelMap().clear();
				//设置所有空占位图
				for (int mIsStop = 0; mIsStop < 4; mIsStop++) {
					getPlayWindow().cleanIvPlayView(mIsStop);
					getP().updatePlayWindowByState(mIsStop, 5);
				}
			}
		} else {
			//清除是否在搜索数组
			getVideoPlayer().isSearchingArray.clear();
			getVideoPlayer().searchResultFlagArray.clear();
			//清除播放速度数组
			getVideoPlayer().getSpeedCtrlArray().clear();
			showSpeedCtrlSwitchView(SpeedCtrl.DEFAULT_VALUE);
			if (getPlayWindow().isDigitalZoomMode()) {
				operationListener.operateCloudMode(false);
				mVerticalOperationListener.operateCloudMode(false);
			}
			if (getVideoPlayer().getQvPcMap() == null) return;
			// With no channels, video mode returns here, before screen-on is released and rulers
			// are cleared.
			if (getVideoPlayer().getChannelMap().size() == 0) {
				return;
			}
			getPlayWindow().isCompleted = false;
			//隐藏音量图标
			operationListener.operateSound(false);
			operationListener.switchPlaybackMode(true);
			mVerticalOperationListener.operateSound(false);
			mVerticalOperationListener.switchPlaybackMode(true);
			changeVdpState("");
			for (Integer windowPos : getVideoPlayer().getChannelMap().keySet()) {
				//设置录像停止状态占用true
				if (isStop) {
					setDeviceStop(windowPos, true);
				}
			}
			//停止所有的Qv
			stopAllPc();

			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putBoolean("needReplay", replay);
			bundle.putBoolean("stopAll", isStop);
			msg.setData(bundle);
			msg.what = 291;
			mHandler.sendMessage(msg);
		}
		//取消屏幕常亮
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (!replay) {
			//清除进度条
			timeScaleShaft.setTimeShaftData(null);
			getVerticalMenu().setTimeShaftData(null);
		}
	}

	@Override
	public void stopOperateClose() {

	}

	/**
	 * Swaps every per-window state after a drag: searching and result flags (defaults false and
	 * true), cores, layouts, videos and ruler data, channels (removing an entry when the other
	 * side was empty), player items, abilities and speed records. Selection moves to the target;
	 * unless both windows are playing, each channel window's loading or stop state is applied
	 * again.
	 */
	protected void swapWindow(int dragged, int target) {
		boolean isDraggedSearching = getVideoPlayer().getIsSearchingArray().get(dragged, false);
		boolean isReleasedSearching = getVideoPlayer().getIsSearchingArray().get(target, false);
		getVideoPlayer().getIsSearchingArray().put(dragged, isReleasedSearching);
		getVideoPlayer().getIsSearchingArray().put(target, isDraggedSearching);

		boolean searchResultDraggedFlag = getVideoPlayer().searchResultFlagArray.get(dragged, true);
		boolean searchResultReleasedFlag = getVideoPlayer().searchResultFlagArray.get(target, true);
		getVideoPlayer().searchResultFlagArray.put(dragged, searchResultReleasedFlag);
		getVideoPlayer().searchResultFlagArray.put(target, searchResultDraggedFlag);

		getVideoPlayer().swapQvPlayer(dragged, target);
		//swap PlayContainer current position Rl array
		getPlayWindow().swapLayout(dragged, target);
		swapVideoList(dragged, target);
		int windowNum = getPlayWindow().getWindowNum();
		LogUtil.i("dragged=" + dragged + ";target = " + target + "mCurrentPos=" + getPlayWindow().getCurrentIndex() + "currentPage" + getPlayWindow().getCurrentPage() + "windowNum=" + windowNum);
		// Index on the page is target minus page times windows per page, e.g. target 6 on page 1
		// of a 4-window layout is index 2.
		getPlayWindow().setCurrentIndex(target - (getPlayWindow().getCurrentPage()) * windowNum);
		getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), target);
		SubChannel draggedSe = getVideoPlayer().getChannelMap().get(dragged);
		SubChannel releaseSe = getVideoPlayer().getChannelMap().get(target);
		if (releaseSe != null)
			getVideoPlayer().getChannelMap().put(dragged, releaseSe);
		else
			getVideoPlayer().getChannelMap().remove(dragged);

		if (draggedSe != null) {
			getVideoPlayer().getChannelMap().put(target, draggedSe);
		} else {
			getVideoPlayer().getChannelMap().remove(target);
		}
		getVideoPlayer().swapPlayerItem(dragged, target);
		DeviceAbility draggedAbility = getVideoPlayer().getDevAbility(dragged);
		DeviceAbility releaseSeAbility = getVideoPlayer().getDevAbility(target);
		getVideoPlayer().putDevAbility(dragged, releaseSeAbility);
		getVideoPlayer().putDevAbility(target, draggedAbility);

		SpeedCtrl draggedSpeedCtrl = getVideoPlayer().getSpeedCtrl(dragged);
		SpeedCtrl releaseSpeedCtrl = getVideoPlayer().getSpeedCtrl(target);
		getVideoPlayer().putSpeedCtrl(dragged, releaseSpeedCtrl);
		getVideoPlayer().putSpeedCtrl(target, draggedSpeedCtrl);
		Set<Integer> keySet = getVideoPlayer().getChannelMap().keySet();

		//获取位置的播放状态
		if (getVideoPlayer().getQvPcMap().get(dragged) == null || getVideoPlayer().getQvPcMap().get(dragged).getPlayerState() != QvSdkStatus.PLAYER_STATE_PLAYING
				|| getVideoPlayer().getQvPcMap().get(target) == null || getVideoPlayer().getQvPcMap().get(target).getPlayerState() != QvSdkStatus.PLAYER_STATE_PLAYING) {
			for (Integer windowPos : keySet) {
				RelativeLayout relativeLayout = getPlayWindow().getPlayContainerArray().get(windowPos);
				if (!getP().isPictureMode()) {
					if (getVideoPlayer().searchResultFlagArray.get(windowPos, true)) {
						getP().updatePlayWindowByState(windowPos, 2);
					} else {
						getP().dealStopState(windowPos);
					}
				}
			}
		}
		refreshRlList();
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public void timeLineMarker(int year, int month, int currentItem) {
		mSearchParam = new SearchFileDaysParam();
		SubChannel subChannel = getVideoPlayer().getChannel(currentItem);
		if (subChannel == null) {
			clearTimeLineMarker();
			return;
		}
		mSearchParam.setDevUid(subChannel.getCid());
		mSearchParam.setStreamType(subChannel.getPlaybackStream());
		mSearchParam.setChannelMask(subChannel.getId());
		mSearchParam.setYear(year);
		mSearchParam.setMonth(month);
		getP().searchRecordFileDays(mSearchParam, currentItem);
	}

	@SuppressLint("CheckResult")
	@Override
	public void timeScaleMark() {
		if (getVideoPlayer().getQvPcMap() == null) {
			return;
		}

		QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(0);

		if (subscribe == null || subscribe.isDisposed()) {
			subscribe = Observable.interval(200, TimeUnit.MILLISECONDS)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe((Long aLong) -> onScaleMarkTick(qvPlayerCore, aLong));
		}
	}

	@Override
	public void timeValueChangeEnd(Calendar changeTime) {
		onStopTrackingTouch(changeTime.getTimeInMillis());
	}

	/**
	 * Double tap: picture mode zooms into one window or returns to four; video mode toggles one
	 * and four windows, first letting the presenter switch play mode if the current core is
	 * playing.
	 */
	private class PlayWindowGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (getP().isPictureMode()) {
				//如果不是全屏就设置全屏
				if (getPlayWindow().getWindowNum() != 1) {
					bottomMenu.setPicZoomMode();
				} else {
					//隐藏缩放图标
					bottomMenu.exitPicZoomMode();
					changeWindowNum(4);
					//关闭拉伸
					if (mZoomAttacher != null) {
						mZoomAttacher.cleanup();
						mZoomAttacher = null;
					}
				}
				return true;
			}
			setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
			if (getPlayWindow().getWindowNum() != 1) {
				if (getP().currentPcIsPlaying()) {
					getP().switchPlayMode(0, getCurrentPcGlobalPos());
				}
				changeWindowNum(1);
			} else {
				changeWindowNum(4);
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}


		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			LogUtil.i("onSingleTapConfirmed");
			// Single taps are consumed without further action.
			return true;
		}
	}

	/**
	 * Changes to the given window count only if it differs, with the same play-mode switch as a
	 * double tap.
	 */
	public void windowNumChangeSwitch( int windowNum) {
		//因为后面取消监听会导致选中位置为0，移动到这里更新
		setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
		if (getPlayWindow().getWindowNum() != windowNum) {
			if (getP().currentPcIsPlaying()) {
				getP().switchPlayMode(0, getCurrentPcGlobalPos());
			}
			changeWindowNum(windowNum);
		}
	}
}
