package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewQvBinding;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.PTZView;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;
import com.taltalia.eye.play.publico.widget.WindowMenuLayout;
import com.taltalia.eye.play.publico.widget.playwindow.DragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.OnPageChangedListener;
import com.taltalia.eye.play.publico.widget.playwindow.OnScrollLeftOrRightListener;
import com.taltalia.eye.play.thread.RemovePlayerCoreRunnable;
import com.taltalia.eye.play.ui.adapter.AlarmOutputAdapter;
import com.taltalia.eye.play.ui.adapter.HorizontalDeviceListAdapter;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.eye.publico.widget.HorizontalListView;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/play/preview")
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv>
        implements PreviewContractQv.View{

    WindowMenuLayout llWindowMenu;
    VerticalMenuLayout mVerticalMenu;
    private SimpleOperationListener mWindowOperationListener;
    private PTZView ptzView;
    private byte mCurrPtzCmd = 4;
    private boolean isPtzCommandExecute = false;//标记当前PTZ指令是否被执行过

    private BaseBottomPopupWindow alarmDialog;
    private GestureDetector gestureScanner;
    HorizontalListView hlvDevListView;
    CircleFlowIndicator indicator;
    ImageView ivRefreshDev;
    private HorizontalDeviceListAdapter horizonDevListAdapter = null;
    private List<Device> mAllDeviceList = new ArrayList<>();
    private boolean isRefreshScreen = false;//屏幕旋转标志

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setListener() {
        mPlayAdapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, true, 1);
        mPagedGrid.setAdapter(mPlayAdapter);
        gestureScanner = new GestureDetector(getActivity(), new PlayWindowGestureListener());
        mPagedGrid.setGestureScanner(gestureScanner);
        mPagedGrid.setOnItemClickListener((parent, i, i1, i2) -> onPlayWindowItemClick(parent, i, i1, i2));
        mPagedGrid.setOnGestureDetectorListener(new DragDropGrid.OnGestureDetectorListener() {

            @Override
            public void onDeleted(int position) {
                getP().deleteWindow(position);
                // After a window is deleted, the title goes back to the generic preview name.
                setTitleName(getString(R.string.key_preview));
                removeWindowBgcView(position);
            }

            @Override
            public void onDraggedEnd() {
                getPlayWindow().setChangeWindow(false);
            }

            @Override
            public void onDraggedStart() {
                // This marks a window drag in progress until onDraggedEnd clears it.
                getPlayWindow().setChangeWindow(true);
            }

            @Override
            public void onSwapPosition(int targetPos, int sourcePos) {
                getP().swapWindow(targetPos, sourcePos);
            }

            @Override
            public void up() {
                // When the grid reports a release after a PTZ command, command 4 is sent, the
                // current command is reset to 4, and the PTZ view is hidden.
                if (isPtzCommandExecute) {//执行过PTZ指令
                    getP().executeCloudCommand((byte) 4);
                    mCurrPtzCmd = 4;
                    isPtzCommandExecute = false;
                    if (ptzView != null) {
                        ptzView.gone();
                    }
                }
            }
        });

        //设置触摸监听事件
        mPagedGrid.setOnTouchListener(new View.OnTouchListener() {
            private int mTouchSlop;
            int oldScrollX;
            boolean specialEventUsed;

            long UpMotionEventTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();

                MyGLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(getCurrentPcGlobalPos(), getPlayWindow());
                // While a single window is zoomed in, every touch is swallowed, so panning the
                // picture cannot turn the page.
                if (svPlayView != null && svPlayView.currentScale > 1.0f && getPlayWindow().getWindowNum() == 1) {
                    return true;
                }

                // The gesture detector is fed only in PTZ mode.
                if (getPlayWindow().isPtzMode()) {
                    if (gestureScanner != null) {
                        specialEventUsed = gestureScanner.onTouchEvent(event);
                    }
                } else {
                    // Outside PTZ mode the flag is cleared, so a value left over from an earlier
                    // PTZ gesture cannot swallow the next release.
                    if (specialEventUsed) {
                        specialEventUsed = false;
                    }
                }
                switch (action) {
                    // DOWN is consumed so that the rest of the gesture reaches this listener.
                    case MotionEvent.ACTION_DOWN://触摸屏幕时刻
                        LogUtil.i("parent on touch down currentPage=" + mPagedGrid.currentPage());
                        return true;
                    case MotionEvent.ACTION_UP: {
                        long newUpTime = System.currentTimeMillis();
                        // A second ACTION_UP within 200 ms of the previous one is consumed without
                        // paging. The timestamp still moves forward, so a run of quick releases is
                        // all ignored.
                        if (newUpTime - UpMotionEventTime < 200) {
                            UpMotionEventTime = newUpTime;
                            return true;
                        }
                        UpMotionEventTime = newUpTime;

                        //如果触摸事件被 扫描事件扩展处理过，该事件 交于 扫描扩展处理函数 处理，己处理的事件 不再交于GLsurfaceview处理
                        if (isPtzCommandExecute) {//执行过PTZ指令
                            getP().executeCloudCommand((byte) 4);
                            isPtzCommandExecute = false;
                            if (ptzView != null) {
                                ptzView.gone();
                            }
                        }
                        // In PTZ mode, or after a double tap, the page snap is skipped and the
                        // gesture detector's result is returned.
                        if (specialEventUsed || mPagedGrid.isChildDoubleTap() || getPlayWindow().isPtzMode()) {
                            return specialEventUsed;
                        }

                        int scrollX = mPagedGrid.getScrollX();

                        // The threshold is computed once per listener: the system touch slop plus
                        // 40dp. For example, an 8 px slop plus 40dp at density 3 (120 px) gives
                        // 128 px.
                        if (mTouchSlop == 0) {
                            mTouchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop()
                                    + ConvertUtils.dp2px(getActivity(), 40);
                        }
                        // This is the scroll offset where the current page starts. For example,
                        // page 2 on a 1080 px wide screen starts at 2160.
                        oldScrollX = getPlayWindow().getCurrentPage() * ScreenUtils.getScreenPointWidth(getActivity());
                        int currentPage = mPagedGrid.currentPage();

                        // The page changes only for a drag between the threshold and one screen
                        // width, and is clamped to 0..pageCount-1. For example, scrollX 2400
                        // against 2160 is 240 px, which moves to the next page. Longer drags keep
                        // the grid's own current page.
                        if (scrollX - oldScrollX >= mTouchSlop && scrollX - oldScrollX <= AppVariate.getScreenWidth()) {
                            currentPage = currentPage < mPlayAdapter.pageCount() - 1 ? currentPage + 1 : currentPage;
                        } else if (oldScrollX - scrollX >= mTouchSlop && oldScrollX - scrollX <= AppVariate.getScreenWidth()) {
                            currentPage = currentPage > 0 ? currentPage - 1 : currentPage;
                        }
                        mPagedGrid.scrollToPage(currentPage, true);
                        return true;
                    }
                }

                // Other actions, such as MOVE, are not consumed.
                return false;
            }
        });

        //页面 移动监听事件
        mPagedGrid.setOnPageChangedListener(new OnPageChangedListener() {

            @Override
            public void onPageHandChangeBefore(int currentPage, int newPage) {//新页面

                int windwosNum = getPlayWindow().getWindowNum();

                // These are the windows of the page being left. For example, with 4 windows on
                // page 1 this covers positions 4 to 7.
                int startIndex = windwosNum * currentPage;//老页面
                int endIndex = windwosNum * (currentPage + 1) ;

                // The new page is stored before the release tasks are queued, so each task's page
                // check sees it. If the user swipes back to the old page before a task runs, that
                // page's cores are kept.
                getPlayWindow().setCurrentPage(newPage);//更新成新页面

                for (int pos = startIndex; pos < endIndex; pos++) {

                    if (getVideoPlayer().getQvPcMap().containsKey(pos)) {

                        int finalPosition = pos;
                        ThreadPool.getInstance().getDefaultExecutor().execute(new RemovePlayerCoreRunnable(currentPage) {


                            @Override
                            public void run() {
                                // Releases only when pageNo differs from the current page. The
                                // stop runs through mHandler, and the surface and map cleanup run
                                // on the UI thread.
                                if (pageNo != getPlayWindow().getCurrentPage()) {
                                    //在主线程中加入摄像机释放任务
                                    mHandler.post(() -> {
                                        getP().stopPlayerCore(getVideoPlayer().getQvPc(finalPosition));
                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(() -> {
                                                //释放surfaceView
                                                PlayWindowHelper.removeSvPlayView(finalPosition, getPlayWindow());
                                                // The map entry is removed last, after the surface
                                                // view has been released.
                                                getVideoPlayer().getQvPcMap().remove(finalPosition);
                                            });
                                        }
                                    });

                                }
                            }
                        });
                    }
                }
            }

            /**
             * 页面滚动完毕后的回调方法
             */
            @Override
            public void onPageHandChanged(int prePage, int curPage) {

                indicator.setCurrentPage(curPage);//手动设置当前页面

                //滑动页面成功，进行初始化操作
                int windowNum = getPlayWindow().getWindowNum();
                // This is the first window of the new page. For example, 9 windows on page 2 gives
                // position 18.
                int startPosition = windowNum * curPage; //startPositon表示从几开始播放

                getPlayWindow().setCurrentPage(curPage);

                //记录全局上次滑动页面
                getPlayWindow().setLastSlidePage(prePage);

                // The selection resets to the first window of the new page.
                getPlayWindow().setCurrentIndex(0);

                QvPlayerCore qpc = getVideoPlayer().getQvPc(startPosition);//更新当前正在播放的core

                setCurrentPc(qpc);//更新playcontext 显示

                if (windowNum == 1) {
                    //记录1*1预览时的上次预览窗口，即页数
                    getPlayWindow().setLastGlobalPos(prePage);//页面滑动，记录当前预览窗口的最后一次显示值
                    if (qpc == null) {
                        getP().switchPlayMode(2);
                    }
                }

                //每一个页面被滑动后，都要更新当前选中得框，记录的单选位置
                changeSelectedWindowBg(startPosition);
                getPlayWindow().setLastItemPosition(curPage, 0, startPosition);

                //滑动页面成功，进行初始化操作
                getP().correctSubMenuState(false);//页面滑动，刷新菜单
                getP().preparePcList(windowNum);

                getVideoPlayer().setNeedCheckSmartLight(true);//确认开始检查
                refreshSpeed(startPosition);
                showBottomMenuEnableState(getP().getBottomMenuEnableState());

                int delayMills = 0;
                // The play delay grows with the window count: 1 → 150 ms, 4 → 250, 9 → 350, 16 →
                // 500. Any other count starts at once.
                switch (windowNum) {
                    case 16:
                        delayMills = 500;
                        break;
                    case 9:
                        delayMills = 350;
                        break;
                    case 4:
                        delayMills = 250;
                        break;
                    case 1:
                        delayMills = 150;
                        break;
                }
                //延迟启动播放
                mHandler.postDelayed(() -> getP().startPlay(), delayMills);

                // The title follows the channel in the first window of the new page, or falls back
                // to the generic name.
                SubChannel channel = getVideoPlayer().getChannelMap().get(startPosition);
                if (channel != null) {
                    setTitleName(channel.getBean().getName(), true);
                } else {
                    //重置标题
                    setTitleName(getString(R.string.key_preview));
                }

                if(AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST){
                    changeTopDevBgColor(getVideoPlayer().getChannelMap().get(startPosition));
                }
            }
        });

        mPagedGrid.setOnScrollLeftOrRightListener(new OnScrollLeftOrRightListener() {
            @Override
            public void onLeft() {
                QvPlayerCore qvPlayerCore = getCurrentPc();
                if (qvPlayerCore != null) {
                    Device device = DeviceManager.getDevice(qvPlayerCore.getCid());
                    if (device != null && device.isVdpDevice()) {
                        int showChannel = device.getCurrentShowChannel();
                        List<SubChannel> subChannelList = device.getSubChannelList();
                        int index = 0;
                        // If several entries match the shown channel, the last one wins. If none
                        // match, index stays 0, so this left swipe does nothing.
                        for (int i = 0; i < subChannelList.size(); i++) {
                            SubChannel subChannel = subChannelList.get(i);
                            if (subChannel.getId() == showChannel) {
                                index = i;
                            }
                        }
                        index--;
                        if ((index >= 0)) {
                            SubChannel subChannel = subChannelList.get(index);
                            getP().channelSwitch(subChannel);
                        }
                    }
                }
            }

            @Override
            public void onRight() {
                QvPlayerCore qvPlayerCore = getCurrentPc();
                if (qvPlayerCore != null) {
                    Device device = DeviceManager.getDevice(qvPlayerCore.getCid());
                    if (device != null && device.isVdpDevice()) {
                        int showChannel = device.getCurrentShowChannel();
                        List<SubChannel> subChannelList = device.getSubChannelList();
                        int index = 0;
                        // If no entry matches the shown channel, index stays 0, so a right swipe
                        // switches to the second entry when there is one.
                        for (int i = 0; i < subChannelList.size(); i++) {
                            SubChannel subChannel = subChannelList.get(i);
                            if (subChannel.getId() == showChannel) {
                                index = i;
                            }
                        }
                        index++;
                        if ((index < subChannelList.size())) {
                            SubChannel subChannel = subChannelList.get(index);
                            getP().channelSwitch(subChannel);
                        }
                    }
                }
            }
        });
        mVerticalOperationListener = mVerticalMenu.getOperationListener();
        mWindowOperationListener = llWindowMenu.getOperationListener();

        //预览 设备列表
        horizonDevListAdapter = new HorizontalDeviceListAdapter(mAllDeviceList, getActivity());
        hlvDevListView.setAdapter(horizonDevListAdapter);
        hlvDevListView.setOnItemClickListener((parent, view, position, id) -> onDeviceListItemClick(parent, view, position, id));
        ivRefreshDev.setOnClickListener(view -> onRefreshDeviceClick(view));
    }

    public void setOperationListener(SimpleOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public ImageView setPlayViewLayout(int position) {
        return PlayWindowHelper.setIvPlayView(position, getPlayWindow());
    }

    @Override
    public void setRealtimeOrFluentStatus(boolean isFluent) {
        if (getBottomMenuOperateListener() != null)
            getBottomMenuOperateListener().enableFluent(isFluent);
        if (getVerticalMenuOperateListener() != null)
            getVerticalMenuOperateListener().enableFluent(isFluent);
    }

    @Override
    public void setRedBlueLightStatus(HashMap<Integer, Integer> mRedBlueLightNumArr) {
        // In landscape only the vertical menu is updated. In portrait both the bottom and vertical
        // listeners are.
        if (ScreenUtils.isLandscape(getContext())) {
            getVerticalMenu().enableRedBlueLight(mRedBlueLightNumArr);
        } else {
            operationListener.enableRedBlueLight(mRedBlueLightNumArr);
            mVerticalOperationListener.enableRedBlueLight(mRedBlueLightNumArr);
        }
    }

    public void setRefreshScreen(boolean isRefreshScreen){
        this.isRefreshScreen=isRefreshScreen;
    }

    /**
     * 显示报警输出配置对话框
     */
    @Override
    public void showAlarmOutConfigDialog(List<QvAlarmOut> alarmOuts) {
        // Only one alarm output dialog is shown at a time. A call while it is showing is ignored,
        // along with its list.
        if (alarmDialog != null && alarmDialog.isShowing()) {
            return;
        }

        LinearLayout dialogView = (LinearLayout) getInflater().inflate(R.layout.play_alarmoutput_dialog, null);
        TextView title = (TextView) dialogView.findViewById(R.id.tv_alarmoutput_dialog_title);
        title.setText(getString(R.string.taltalia_key_alarmout));
        RecyclerView recyclerView = dialogView.findViewById(R.id.listview_alarmoutput);
        ImageView cancel = dialogView.findViewById(R.id.iv_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        cancel.setOnClickListener(v -> onAlarmDialogCancelClick(v));

        final AlarmOutputAdapter adapter = new AlarmOutputAdapter(R.layout.play_item_alarmoutput,
                alarmOuts);
        adapter.setOperationListener(operationListener);
        recyclerView.setAdapter(adapter);
        adapter.setMenuConfigListener(out -> onAlarmOutMenuConfig(adapter, out));

        if (ScreenUtils.isPortrait(mContext)) {
            // In portrait the popup is a square the width of the screen, anchored at the bottom.
            // In landscape it is a square the height of the screen, anchored at the left.
            alarmDialog = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenWidth(mContext)) {
                @Override
                public View onCreateContentView() {
                    return dialogView;
                }
            };
            alarmDialog.setPopupGravity(Gravity.BOTTOM);
        } else {
            alarmDialog = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenHeight(mContext), ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return dialogView;
                }
            };
            alarmDialog.setPopupGravity(Gravity.LEFT);
        }

        // Outside touches neither close the popup nor pass through. It closes only through the
        // cancel button.
        alarmDialog.setOutSideDismiss(false);
        alarmDialog.setOutSideTouchable(false);
        alarmDialog.show();
    }

    @Override
    public void showAllStopIconView(boolean hasPlayContext) {
        if (hasPlayContext) {
            operationListener.operateCloseOrPlay(false);
            mVerticalOperationListener.operateCloseOrPlay(false);

        } else {
            operationListener.operateCloseOrPlay(true);
            mVerticalOperationListener.operateCloseOrPlay(true);
        }
    }

    /**
     * 更新所有菜单数据
     */
    @Override
    public void showAllStopSwitchView(boolean playError) {
        // Once everything is stopped, the screen is allowed to turn off again.
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        operationListener.operateSound(false);
        mVerticalOperationListener.operateSound(false);
        operationListener.operateMic(false);
        mVerticalOperationListener.operateMic(false);
        operationListener.operateRecord(false);
        mVerticalOperationListener.operateRecord(false);
        getP().restoreWindowNumSwitchMenu();
        // A fresh boolean[3] has every support flag set to false.
        operationListener.enableSmartLight(true, new boolean[3]);
        mVerticalOperationListener.enableSmartLight(true, new boolean[3]);
        operationListener.enableAlarmOut(true);
        mVerticalOperationListener.enableAlarmOut(true);

    }

    @Override
    public void showAndHideZoomInfo(boolean showOrHide) {
        if (binding != null) {
            // The zoom panel is shown only when requested and when there is zoom text to display.
            binding.flZoom.setVisibility(showOrHide && !TextUtils.isEmpty(binding.tvZoomSize.getText()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showBottomMenuEnableState(PreviewMenuEnable menuStatus) {
        // Smart light is updated only when a channel is bound at the current position. The other
        // menu states are always updated.
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
        if (subChannel != null) {
            getBottomMenuOperateListener().enableSmartLight(menuStatus.isSmartLightEnable(),
                    subChannel.getSupportArr());
            getVerticalMenuOperateListener().enableSmartLight(menuStatus.isSmartLightEnable(),
                    subChannel.getSupportArr());
        }
        getBottomMenuOperateListener().enableAlarmOut(menuStatus.isAlarmOutEnable());
        getVerticalMenuOperateListener().enableAlarmOut(menuStatus.isAlarmOutEnable());
        getBottomMenuOperateListener().enableivMic(menuStatus.isMicEnable());
        getVerticalMenuOperateListener().enableivMic(menuStatus.isMicEnable());
        getBottomMenuOperateListener().enablePtz(menuStatus.isPtzEnable());
        getVerticalMenuOperateListener().enablePtz(menuStatus.isPtzEnable());
        getBottomMenuOperateListener().enablePlayback(menuStatus.isPlayBackEnable());
        getVerticalMenuOperateListener().enablePlayback(menuStatus.isPlayBackEnable());
    }
}
