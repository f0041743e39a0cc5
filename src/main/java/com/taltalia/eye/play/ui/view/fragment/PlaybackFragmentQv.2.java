package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.PlaybackLayout;
import com.taltalia.eye.play.publico.widget.PlaybackVerticalMenuLayout;
import com.taltalia.eye.play.publico.widget.playwindow.DragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.OnItemClickListener;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.adapter.SpeedAdapter;
import com.taltalia.eye.play.ui.adapter.SpeedTimesAdapter;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.widget.NumberView;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Lint suppression covers the whole class; player cores, channels and videos below are looked up
 * in maps keyed by boxed Integer window positions.
 */
@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv> implements
        PlaybackContractQv.View, View.OnClickListener,
        PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener,
        IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {

    public Button btnPreview; //预览按钮
    public Button scaleAdjustBtn;
    public NumberView nvDownload;  //下载数量显示控件
    public PlaybackBottomMenuPanel bottomMenu;   //底部菜单

    PlaybackLayout mPlaybackLayout;
    protected ViewGroup bottomLayout;
    PlaybackVerticalMenuLayout playabckVerticalMenuLayout;  //侧边菜单


    private BaseBottomPopupWindow pwForwardSpeed; // 快放速度对话框

    private TimeRulerBar timeScaleShaft; // 时间刻度尺
    private int contentId = R.id.menu_layout_container;  //底部菜单容器布局 id
    private GestureDetector gestureScanner;
    private boolean isStopScroll = true;  //滚动是否停止，停止滚动时才能操作窗口
    private boolean isShowFrameView = false;
    private boolean isFourPlayback = false;
    private int lastPosition;


    @Override
    public void updateTimeShaftCurrTime(final String dateStr) {
        // The horizontal ruler and the vertical menu get the same Calendar, so both show the same
        // time.
        Calendar currTime = Calendar.getInstance();
        currTime.setTime(QvTimeUtils.string2Date(dateStr));
        timeScaleShaft.setCalendar(currTime);
        getVerticalMenu().setCalendar(currTime);
    }

    /**
     * Today's date in the device's default time zone, formatted year-month-day.
     */
    private String getDataTime() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String myTime = simpleDateFormat.format(date);
        return myTime;
    }


    // 显示时间刻度尺
    @Override
    public void showTimeShaftView(int pid, List<TimeShaftRegionItem> list, Calendar currTime,
                                  boolean isShowProgressDialog) {
        // Both rulers get the same list and time so portrait and landscape stay consistent.
        timeScaleShaft.setTimeShaftDataAndCurrentTime(list, currTime, pid);
        getVerticalMenu().setTimeShaftDataAndCurrentTime(list, currTime, pid);
    }

    // 速度列表 UI
    private View createBackSpeedListView(SpeedCtrl[] speedCtrls, SpeedCtrl currSpeedCtrl,
                                         AdapterView.OnItemClickListener listener) {
        // Inflated with no parent, so the XML root's layout params apply only once the view is
        // attached.
        View view = View.inflate(getActivity(), R.layout.play_publico_include_list, null);
        ListView listView = view.findViewById(R.id.publico_lv_list);
        SpeedTimesAdapter adapter = new SpeedTimesAdapter(getActivity(), speedCtrls, currSpeedCtrl);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        return view;
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Called first. The switch below writes to scaleAdjustBtn, which must already be non-null.
        initScalePanel();  //初始化度尺
        mPlaybackLayout = rootView.findViewById(R.id.playback_ll_parent);
        bottomLayout = rootView.findViewById(contentId);
        // 初始化时间刻度尺
        timeScaleShaft = rootView.findViewById(R.id.scalePanel);
        timeScaleShaft.setOnCursorListener(this);   //度尺滑动生效
        // The cursor starts at wall-clock time until updateTimeShaftCurrTime moves it.
        timeScaleShaft.setCursorValue(System.currentTimeMillis());
        timeScaleShaft.setOnModeChangeListener(this);   //横向度尺模式监听
        btnPreview = rootView.findViewById(R.id.btn_preview);
        btnPreview.setOnClickListener(this);

        // Built in code rather than inflated, given 12dp side padding and placed as the title
        // bar's right view.
        nvDownload = new NumberView(mContext);
        playabckVerticalMenuLayout = rootView.findViewById(R.id.menu_vertical);
        playabckVerticalMenuLayout.attachFragment(this);
        int dp12 = com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2PxInt(mContext, 12);
        nvDownload.setPadding(dp12, 0, dp12, 0);
        mTitlebar.setRightView(nvDownload);
        setDownloadMode(false);
        changePlatBackTimeRulerMode(Constants.CURRENT_TIME_RULER);

        // A value of CURRENT_TIME_RULER not listed here leaves the ruler mode and button text
        // unchanged. The 1-minute and 30-minute modes pass false and set their scale ratio
        // explicitly.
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

        nvDownload.setOnClickListener(this::_lambda$initView$10);
        mPlayAdapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, true, 1);
        mPagedGrid.setAdapter(mPlayAdapter);
        gestureScanner = new GestureDetector(getActivity(), new PlayWindowGestureListener());
        mPagedGrid.setGestureScanner(gestureScanner);
        // Taps are ignored while the grid is scrolling. With more than one window, tapping the
        // selected window toggles the overlay and tapping another one forces it shown.
        mPagedGrid.setOnItemClickListener(new OnItemClickListener() { //设置窗口监听
            @Override
            public void onItemClick(ViewGroup parent, int row, int col, int position) {
                if (!isStopScroll) {
                    toast(getString(R.string.play_back_scroll_tip));
                    return;
                }

                if (getPlayWindow().getWindowNum() > 1) {
                    if (position == getPlayWindow().getCurrentPosition()) {
                        mPagedGrid.getHideOrShowListener().showOrHide();
                    } else {
                        mPagedGrid.getHideOrShowListener().showOrHide(true);
                    }
                }
                // If the tapped window has no channel, bottomMenu keeps the previous window's cId.
                if (getVideoPlayer().getChannel(position) != null)
                    bottomMenu.cId = getVideoPlayer().getChannel(position).getCid();
                // Read before itemClick, so lastPosition holds the window that was selected before
                // this tap.
                lastPosition = getPlayWindow().getCurrentPosition();
                itemClick(row, col, position);
            }
        });

        mPagedGrid.setOnGestureDetectorListener(new DragDropGrid.OnGestureDetectorListener() {
            @Override
            public void up() {
            }

            @Override
            public void onDraggedStart() {
                // The change-window flag stays set for the whole drag and must be cleared in
                // onDraggedEnd.
                getPlayWindow().setChangeWindow(true);
            }

            @Override
            public void onSwapPosition(int from, int to) {
                // Swapping windows is skipped in picture mode.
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

        // Returning true consumes every touch passed to this listener, so the grid's own
        // onTouchEvent is not reached through this path.
        mPagedGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    // 为窗口的通道准备播放器内核
    private void preparePcList(int pt) {
        getPlayWindow().setChangeWindow(true);
        getPlayWindow().getWindowNum();

        SubChannel subChannel = getVideoPlayer().getChannelMap().get(pt);
        if (subChannel != null) {
            subChannel.setStop(false);
            if (getVideoPlayer().getQvPc(pt) == null) {
                QvPlayerCore pc = new QvPlayerCore();
                getVideoPlayer().setQvPc(pt, pc);
            }

        }
        getPlayWindow().setChangeWindow(false);
    }

    //显示播放帧操作按钮
    @Override
    public void showPlayBackFrameSwitch() {
        // Acts only with the frame view enabled and the core in state 4 or 6. A core already
        // paused skips the pause block but still gets its menus updated.
        if (getCurrentPc() != null && isShowFrameView
                && (getCurrentPc().getPlayerState() == 4 || getCurrentPc().getPlayerState() == 6)) {
            //显示播放帧视图
            if (!getCurrentPc().isPausing()) {
                // Speed goes back to 1/1 and any recording is stopped before the frame switch view
                // appears.
                getCurrentPc().setPlaybackSpeed(1, 1);
                getCurrentPc().pausePlaybackVideo();
                if (getCurrentPc().isRecording()) {
                    getP().stopRecord(getCurrentPcGlobalPos(), getCurrentPc());
                }
                showPlaySwitchView(true);
            }

            // 菜单显示,取决于播放帧开关
            if (ScreenUtil.isPortrait()) {
                // isShowFrameView is always true inside this block, so the menu for the current
                // orientation is shown and the other hidden.
                binding.bottomMenu.setVisibility(isShowFrameView ? View.VISIBLE : View.GONE);
                binding.bottomMenuH.setVisibility(View.GONE);
            } else {
                binding.bottomMenu.setVisibility(View.GONE);
                binding.bottomMenuH.setVisibility(isShowFrameView ? View.VISIBLE : View.GONE);
            }

            operationListener.showPlayBackFrameSwitch(isShowFrameView);
            mVerticalOperationListener.showPlayBackFrameSwitch(isShowFrameView);
        }
        // Runs on every call, even when the block above is skipped.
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
            if (pc != null && (pc.getPlayerState() == 4 || pc.getPlayerState() == 6)) {
                //将所有回放窗口恢复到默认速度
                pc.setPlaybackSpeed(1, 1);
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
        if (currentTimeArray.size() <= 1) {
            return;
        }
        // 对当前时间数组进行判断，看是否是同一天
        boolean isSameDay = DateUtil.getIsSameDay(currentTimeArray);

        // Same day: every window jumps to the current window's time in one SDK call. The current
        // window falls back to "now" if it has no time.
        if (isSameDay) { // 同一天则直接同步
            Video video = getVideoPlayer().getVideoArray().get(getCurrentPcGlobalPos());
            Calendar currentPlayCalendar = Calendar.getInstance();
            if (video != null) {
                if (video.getCurrentPlayCalendar() != null) {
                    currentPlayCalendar = video.getCurrentPlayCalendar();
                }
            }
            QvDeviceSDK.getInstance().synchronousPlayback(new QvDateTime(currentPlayCalendar), true);

        } else { //不是同一天的录像，就需要搜索后再播放了。
            // Different days: re-searching happens only in four-window playback, otherwise nothing
            // changes.
            if (isFourPlayback) {
                // Read once before the loop, so every channel is searched with the current
                // window's parameters.
                SearchParam searchParam = getVideoPlayer().getSearchParam(getCurrentPcGlobalPos());
                for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
                    Integer key = entry.getKey();
                    int globalPos = key;
                    showTimeShaftView(null, entry.getKey());
                    QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(key);
                    if (pc != null) {
                        // Recording is stopped before its player core is stopped.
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
        // An unknown device or a VSU device takes the else branch with full controls. A known
        // non-VSU device gets speed controls only in picture mode, no channel menu, stream 1 and
        // no frame stepping.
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
            // Stream shown is the current core's, or 1 when there is no core.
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
                // Dismisses only when the popup exists and is showing, so a repeated cancel does
                // nothing.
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
                        // The presenter applies the speed before the popup closes.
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
        // Cancel and item handlers for the rewind dialog are separate methods.
        tvCancel.setOnClickListener(this::_lambda$createHBackSpeedListView$24);

        SpeedAdapter adapter = new SpeedAdapter(speedCtrls, currSpeedCtrl, getLayoutInflater(), getResources(), (this::_lambda$createHBackSpeedListView$25));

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
                // Same as the portrait dialog: dismiss only a popup that is showing.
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

}
