package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.b_2;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.PlaybackVerticalMenuLayout;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(path = "/play/remotePlayBack")
@SuppressLint("UseSparseArrays")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, View.OnClickListener, PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener,
        IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {
    protected ViewGroup bottomLayout;
    private boolean isFourPlayback = false;   // 4回放
    PlaybackVerticalMenuLayout playabckVerticalMenuLayout;
    private boolean isStopScroll = true;    // 回放滚动条是否停止
    private TimeRulerBar timeScaleShaft;
    public HashMap<Integer, String> searchStartTimeList = new HashMap<>();   //联动回放的开始时间集合
    public HashMap<Integer, String> searchEndTimeList = new HashMap<>();     //联动回放的结束时间集合
    private boolean isShowFrameView = false;    //是否展示逐帧view
    public HashMap<Integer, ImageView> imgViewList = new HashMap<>();
    public Button btnPreview;

    public void refreshDelay() {
        mPagedGrid.getHideOrShowListener().showOrHide(true, true, false);
    }

    public void refreshRlList() {
        // Only grid positions 0 to 3 are refreshed. Positions without a play container are
        // skipped.
        for (int position = 0; position < 4; position++) {
            if (PlayWindowHelper.getPlayContainer(position, getPlayWindow()) != null) {
                ViewGroup root = (ViewGroup) mPagedGrid.getChildAtPos(position);
                // The first child of each grid cell is cast to RelativeLayout. Any other view type
                // there throws ClassCastException.
                RelativeLayout rlChildAt = (RelativeLayout) root.getChildAt(0);
                /* 重新置入回放VIEW的信息 */
                ImageView iv = rlChildAt.findViewById(R.id.preview_image_id);
                if (iv != null) {
                    imgViewList.put(position, iv);
                }
                SparseArray<View> playContainerArray = (SparseArray<View>) getPlayWindow()
                        .getPlayContainerArray();
                // The container array then points at the current cell views, so later lookups by
                // position hit the live layout.
                playContainerArray.put(position, rlChildAt);
            }
        }
    }

    @Override
    public void replayStart(int result) {
        getP().pauseOrResumePlay(result);
    }

    @Override
    public void requestThreeTimeData(int pcGlobalPos) {
        String qvPlayerChannelName = getVideoPlayer().getQvPlayerChannelName(pcGlobalPos);
        Map<String, ?> allTimeCalendarMap = getVideoPlayer().getPlayerCoreAllTimeCalendarMap();
        // 判断内存中是否存在当前时间月份对应的数据
        if (allTimeCalendarMap.containsKey(qvPlayerChannelName)) {
            Map<String, b_2> calendar = (Map<String, b_2>) allTimeCalendarMap.get(qvPlayerChannelName);
            // Cached marks are applied only when this channel is the selected one, so another
            // channel's marks never appear on the calendar.
            if (pcGlobalPos == getCurrentPcGlobalPos()) {
                binding.playbackCalendarView.setSchemeDate(calendar);    // 设置标记
            }
        } else {
            // 请求当前月份及其前一个月和后一个月的录像标记
            String searchDate = getVideoPlayer().getSearchParam(pcGlobalPos).getSearchDate();
            // searchDate has the form "yyyy-MM-dd HH:mm", so splitting on "-" gives year, month
            // and "dd HH:mm". Only the first two parts are parsed, which loads the marks for the
            // searched month itself.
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
                // Step back one month for the previous month's marks. Calendar.MONTH is
                // zero-based, hence the +1 below. A January search yields 0 - 1, which becomes the
                // prior year's December.
                calendar.add(Calendar.MONTH, -1);
                timeLineMarker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, pcGlobalPos);
                // The calendar now stands one month behind, so +2 lands on the month after the
                // searched one. January becomes December, then February.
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

        // Switching channel is refused while the timeline is still scrolling.
        if (!isStopScroll) {
            toast(getString(R.string.play_back_scroll_tip));
            return;
        }

        // The global position is converted to the index within the current page.
        int index = getPlayWindow().getIndex(pcGlobalPos);
        // 加载页面通道
        itemClick(getPlayWindow().getCurrentPage(), index, pcGlobalPos);
        jumpToSelectChannelView(ChoiceMode.SINGLE);
    }

    @Override
    public void setAlpha(View sender, boolean enable, boolean isTransparentBg) {
        // Background alpha runs from 0 to 255. Enabled uses 150 on a transparent background,
        // otherwise 100. Disabled is fully opaque.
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

    void setDeviceStop(int pcGlobalPos, boolean isStop) {
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(pcGlobalPos);
        // Positions missing from the channel map are ignored.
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
        // Nothing is touched once the binding is unavailable.
        if (checkBindingFail()) return;
        showPlayBackFrameSwitch(isShowFrameView);
        // Container references are rebuilt before any visibility change, because the layouts below
        // depend on them.
        refreshRlList();

        if (isFullScreen) {
            getTitlebar().setVisibility(AppVariate.isPadMode ? View.VISIBLE : View.GONE);
            // 隐藏通道选择区域
            if (getPlayWindow().getPlayMode() != 2) {
                mPagedGrid.getHideOrShowListener().showOrHide(false);
            }else{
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
            // This runs 100 ms later, after the visibility changes above have been applied.
            getVerticalMenu().postDelayed(this::_lambda$setFullScreen$20, 100);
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
        // Posted to the grid's queue, so it runs after the current layout changes are processed.
        mPagedGrid.post(() -> _lambda$setFullScreen$21(isFullScreen));
    }

    @Override
    @RequiresApi(api = 23)
    public void setListener() {
        if (checkBindingFail()) return;
        // playabckVerticalMenuLayout must already be set when setListener runs.
        mVerticalOperationListener = playabckVerticalMenuLayout.getOperationListener();

        binding.playbackRgNavigation.setOnCheckedChangeListener(navigationChangeListener);    //设置播放相关
        binding.tvNextFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().playbackStepI(getCurrentPcGlobalPos());
            }
        });         //下一帧
        // The landscape button variants call the same presenter step methods as the portrait ones.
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
        binding.btDownloadStart.setOnClickListener(this::_lambda$setListener$3);   //下载开始按钮
        binding.btDownloadCancel.setOnClickListener(this::_lambda$setListener$4);  //下载取消按钮
        binding.clDownload.setOnClickListener(PlaybackFragmentQv::_lambda$setListener$5);
        // The observer is bound to this fragment's lifecycle and stops receiving counts once it is
        // destroyed.
        DownloadManager.INSTANCE.getDownloadingCount().observe(this, this::_lambda$setListener$6);
        binding.playbackCalendarView.setOnWeekChangeListener(new CalendarView.o_2() {
            @Override
            public void onWeekChange(List<b_2> weekList) {
                Map<String, b_2> map = new HashMap<>();
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap()
                        .get(getPlayWindow().getCurrentPosition());
                // Without a player at the current position the week keeps whatever marks it showed
                // before.
                if(qvPlayerCore == null){
                    return;
                }
                // The key is cid + "," + channelNo. It has to match the key the cache was filled
                // under, or calendarMap is null and the week loses its marks.
                String qvPlayerChannelName = qvPlayerCore.getCid() + "," + qvPlayerCore.getChannelNo();
                Map<String, b_2> calendarMap = (Map<String, b_2>) getVideoPlayer()
                        .getPlayerCoreAllTimeCalendarMap().get(qvPlayerChannelName);
                if (calendarMap != null) {
                    for (b_2 calendar : calendarMap.values()) {
                        for (b_2 week : weekList) {
                            // Days are matched by their string form. The cost is cache size times
                            // the days in weekList.
                            if (calendar.toString().equals(week.toString())) {
                                map.put(week.toString(), week);
                            }
                        }
                    }
                }
                // An empty map clears the marks when the channel has no cached data.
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
                LogUtil.i("onCalendarSelect calendar = " + calendar.toString() + ", isClick = " + isClick);
                // Selections not made by a click only clear the timeline marks. The search
                // parameters and playback stay unchanged.
                if (!isClick) {
                    clearTimeLineMarker();    //非点击状态下清除时间轴上的录像标记。
                    return;
                }
                // 记录所选日期
                AppVariate.setChooseCalendarStr(calendar.toString());
                // Month and day are zero-padded, so month 3, day 7 gives "-03-07". This keeps the
                // string parseable by the "yyyy-MM-dd HH:mm" format used in requestThreeTimeData.
                String search = calendar.getYear() + "-"
                        + String.format(Locale.ENGLISH, "%02d", calendar.getMonth()) +
                        "-" + String.format(Locale.ENGLISH, "%02d", calendar.getDay());
                // 根据选择日期修改当前参数配置
                int currentPosition = getPlayWindow().getCurrentPosition();
                SearchParam param = getVideoPlayer().getSearchParam(currentPosition);
                // The search covers the whole chosen day, from 00:00:00 to 23:59:59.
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
                    // In four-channel playback every channel in the map gets the same day's
                    // parameters and its search restarts. Otherwise only the current position
                    // does.
                    if (isFourPlayback) {
                        Iterator<Map.Entry<Integer, SubChannel>> iterator = getVideoPlayer().getChannelMap().entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, SubChannel> entry = iterator.next();
                            int pcGlobalPos = entry.getKey();
                            // The old day's segments are removed from both rulers before the new
                            // search result arrives.
                            timeScaleShaft.setTimeShaftData(null, pcGlobalPos);
                            getVerticalMenu().setTimeShaftDataAndCurrentTime(null, pcGlobalPos);
                            getVideoPlayer().setSearchParam(entry.getKey(), param);
                            QvPlayerCore player = getVideoPlayer().getQvPcMap().get(pcGlobalPos);
                            // The close flags are set before the player is stopped, so they are
                            // already in place when the stop is handled.
                            getP().mIsClickAllCloseOrDelete.put(pcGlobalPos, true);
                            SubDevice subDevice = getVideoPlayer().getChannelMap().get(pcGlobalPos);
                            if (subDevice != null) {
                                getP().mIsClickAllCloseOrDeleteMap.put(subDevice.getCid() + "_" + subDevice.getId(), 0);
                            }
                            if (player != null) {
                                getP().stopRecord(currentPosition, player);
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

                    // Picture mode resets the picture state and its pending downloads instead of
                    // stopping a player core.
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
                    // Without a channel the reset above still stands, but no picture playback is
                    // started.
                    if (subChannel == null) {
                        return;
                    }
                    // The window state is switched to 2 only when picture playback is not already
                    // running at this position.
                    if (!getPicturePlayer().getPicIsPlaybacking(currentPosition)) {
                        getP().updatePlayWindowByState(currentPosition, 2);
                    }
                    // This reads the parameters back from the search parameter list, where they
                    // were stored above.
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
        return PlayWindowHelper.setIvPlayView(pcGlobalPos, getPlayWindow());
    }

    @Override
    public void showAndHideZoomInfo(boolean isShow) {
        if (binding != null) {
            // The zoom panel is shown only when requested and a zoom size text is present.
            binding.flZoom.setVisibility(isShow && !TextUtils.isEmpty(binding.tvZoomSize.getText()) ? View.VISIBLE : View.GONE);
        }
    }

}
