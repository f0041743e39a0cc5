package com.taltalia.eye.play.ui.view.fragment;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewQvBinding;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.publico.widget.PTZView;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.ui.adapter.HorizontalDeviceListAdapter;
import com.taltalia.eye.play.ui.adapter.NewAlarmOutAdapter;
import com.taltalia.eye.play.ui.adapter.NewAlarmOutDelayAdapter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.viewstub.PreviewPtzController;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.HorizontalListView;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import java.util.Arrays;
import java.util.List;

@Route(path = "/play/preview")
public class PreviewFragmentQv
        extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv>
        implements PreviewContractQv.View {

    Chronometer chTalk;
    private FrameLayout flTalkTimer;

    //--------------------  对讲  --------------------//
    private BaseBottomPopupWindow mTalkTypePopWindow;
    private PreviewPtzController ptzController;
    private PTZView ptzView;
    /**
     * Holds the last straight PTZ command sent, 0 to 3. The start value is none of these, so the
     * first straight drag always sends its command.
     */
    private byte mCurrPtzCmd = 4;
    private boolean isPtzCommandExecute = false;

    private HorizontalDeviceListAdapter horizonDevListAdapter = null;
    ImageView ivRefreshDev;
    HorizontalListView hlvDevListView;
    ProgressBar progressDev;

    PreviewLayout llPreviewLayout;
    private BaseBottomPopupWindow mSelectDelayWindow;

    public void showSelectDelayPopWindow(NewAlarmOutInfo.Channel channel, NewAlarmOutAdapter channelAdapter) {
        View contentView = getLayoutInflater().inflate(R.layout.play_popup_select_delay_view, null);
        RecyclerView rvDelay = contentView.findViewById(R.id.rv_delay);
        ImageView ivDelayClose = contentView.findViewById(R.id.iv_close);

        rvDelay.setLayoutManager(new LinearLayoutManager(getContext()));
        NewAlarmOutDelayAdapter delayAdapter = new NewAlarmOutDelayAdapter();

        // The range is a comma-separated list, and each item becomes one selectable option.
        List<String> delayList = Arrays.asList(channel.alarmout.delay.range.split(","));
        delayAdapter.setNewData(delayList);
        // The stored numeric value is converted to the same text form so the adapter can mark it
        // as selected.
        String selectDelay = ConvertUtils.numDelayToString(channel.alarmout.delay.value);
        delayAdapter.setSelectDay(selectDelay);
        rvDelay.setAdapter(delayAdapter);

        ivDelayClose.setOnClickListener((v) -> _lambda$showSelectDelayPopWindow$20(v));

        delayAdapter.setClickListener((delay) -> _lambda$showSelectDelayPopWindow$21(channel, channelAdapter, delay));

        // In portrait the window is a square of the screen width anchored to the bottom. In
        // landscape it is a square of the screen height anchored to the left.
        if (ScreenUtils.isPortrait(mContext)) {
            mSelectDelayWindow = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenWidth(mContext)) {
                @Override
                public View onCreateContentView() {
                    return contentView;
                }
            };
            mSelectDelayWindow.setPopupGravity(Gravity.BOTTOM);
        } else {
            mSelectDelayWindow = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenHeight(mContext), ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return contentView;
                }
            };
            mSelectDelayWindow.setPopupGravity(Gravity.LEFT);
        }
        // Outside touches neither dismiss the window nor pass through, so it stays open until it
        // is closed from its own content.
        mSelectDelayWindow.setOutSideDismiss(false);
        mSelectDelayWindow.setOutSideTouchable(false);
        mSelectDelayWindow.show();
    }

    @Override
    public void showSelectedDeviceBgView(int index) {
        horizonDevListAdapter.changeSelectedItemPos(index);
    }

    @Override
    public void showStreamSwitchView(int type) {
        getBottomMenuOperateListener().operateStreamType(type);
        getVerticalMenuOperateListener().operateStreamType(type);
        getBottomMenu().refreshSecondMenuStream(type);
    }

    @Override
    public void showTalkDevTypeSelectIpsPopView() {
        // If the current window has no channel, or no matching device, no popup is shown.
        SubDevice channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if ( channel == null )
            return;
        final Device device = DeviceManager.getDevice(channel.getCid());
        if ( device == null )
            return;
        if(ScreenUtils.isPortrait(mContext)){
            mTalkTypePopWindow = new BaseBottomPopupWindow(mContext) {
                @Override
                public View onCreateContentView() {
                    return createIpsTalkLayout(device);
                }
            };
        }else {
            // In landscape the popup takes 3/8 of the screen width, e.g. 1920 gives 720, at full
            // height on the right.
            int width = (int)(AppVariate.getScreenWidth() * 3/8.0f);
            mTalkTypePopWindow = new BaseBottomPopupWindow(mContext,width,ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return createIpsHTalkLayout(device);
                }
            };
            mTalkTypePopWindow.setPopupGravity(Gravity.RIGHT);
        }
        mTalkTypePopWindow.show();
    }

    @Override
    public void showTalkDevTypeSelectPopView() {
        // If the current window has no channel, or no matching device, no popup is shown.
        SubDevice channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if ( channel == null )
            return;
        final Device device = DeviceManager.getDevice(channel.getCid());
        if ( device == null )
            return;
        if(ScreenUtils.isPortrait(mContext)){
            mTalkTypePopWindow = new BaseBottomPopupWindow(mContext) {
                @Override
                public View onCreateContentView() {
                    return createTalkLayout(device);
                }
            };
        }else {
            // In landscape the popup takes 3/8 of the screen width at full height on the right.
            int width = (int)(AppVariate.getScreenWidth() * 3/8.0f);
            mTalkTypePopWindow = new BaseBottomPopupWindow(mContext,width,ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return createHTalkLayout(device);
                }
            };
            mTalkTypePopWindow.setPopupGravity(Gravity.RIGHT);
        }
        mTalkTypePopWindow.show();
    }

    @Override
    public void showTalkSwitchView(boolean isOn) {
        getBottomMenuOperateListener().operateMic(isOn);
        getVerticalMenuOperateListener().operateMic(isOn);
        // Turning the mic off also hides the talk timer. Turning it on leaves the timer to a
        // separate call.
        if (!isOn) {
            showTalkTimeSwitchView(false);
        }
    }

    @Override
    public void showTalkTimeSwitchView(boolean isOn) {
        if (isOn) {
            flTalkTimer.setVisibility(View.VISIBLE);
            // Resetting the base to now makes the timer count from zero.
            chTalk.setBase(SystemClock.elapsedRealtime());
            chTalk.start();
        } else {
            flTalkTimer.setVisibility(View.GONE);
            // The base is reset before stopping, so the hidden timer reads zero when it is shown
            // again.
            chTalk.setBase(SystemClock.elapsedRealtime());
            chTalk.stop();
        }
    }

    @Override
    public void showTitle(String title) {
        // When every window is stopped, the generic preview title replaces the channel title.
        if (getPlayWindow().isAllStop()){
            setTitleName(getString(R.string.key_preview));
        }else {
            setTitleName(title,true);
        }
    }

    @Override
    public void showTopDeviceListLoading() {
        hlvDevListView.setVisibility(View.GONE);
        ivRefreshDev.setVisibility(View.GONE);
        progressDev.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnlockEnable(Boolean isEnable) {
        mVerticalOperationListener.enableUnLockSwitch(isEnable);
        operationListener.enableUnLockSwitch(isEnable);
    }

    @Override
    public void showUnlockState(int state) {
        getBottomMenuOperateListener().setUnLockState(state);
        getVerticalMenuOperateListener().setUnLockState(state);
    }

    @Override
    public void showVdpMenuType(Boolean isEZDoor) {
        mVerticalOperationListener.showVdpMenuType(isEZDoor);
        operationListener.showVdpMenuType(isEZDoor);
    }

    @Override
    public void showWaitAcceptShareDialog(Context context, Device device) {
        Dialog dialog = new Dialog(context, R.style.public_dialog_normal);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_checkbox, null);
        TextView content = view.findViewById(R.id.public_tv_content);
        CheckBox cb = view.findViewById(R.id.cb_taltalia_key_noLongerRemind);
        Button btnIgnore = view.findViewById(R.id.public_btn_negative);
        Button btnRemind = view.findViewById(R.id.public_btn_positive);
        // The "no longer remind" box is hidden and cleared for this dialog.
        cb.setVisibility(View.GONE);
        cb.setChecked(false);
        // The message is filled with the memo name first, then the device name.
        content.setText(String.format(getString(R.string.key_share_request_info),device.getMemoName(),device.getDeviceName()));
        btnIgnore.setText(R.string.taltalia_key_share_ignore);
        btnRemind.setText(R.string.key_accept);
        btnIgnore.setOnClickListener((v)-> _lambda$showWaitAcceptShareDialog$29(device, dialog, v));
        btnRemind.setOnClickListener((v)-> _lambda$showWaitAcceptShareDialog$30(device, dialog, v));
        // Back and outside touches cannot cancel the dialog, so it closes only through its
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();

    }

    @Override
    public void showWindowMenuView(boolean isPlaying) {
        // When nothing is playing, the per-window menu is disabled and any open popup is closed.
        llPreviewLayout.setWindowMenuEnableShow(isPlaying);
        if(!isPlaying){
            dismissPopupWindow();
        }
    }

    @Override
    public void showWindowStatus(QvPlayerCore pc, int position) {
    }


    @Override
    public void showZoomSizeView(String zoomSize, boolean visible) {
        // The binding may already be gone after the view is destroyed, and then the call does
        // nothing.
        if (binding == null) return;
        ((PlayFragmentPreviewQvBinding) binding).flZoom.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((PlayFragmentPreviewQvBinding) binding).tvZoomSize.setText(zoomSize);
    }

    @Override
    public void showZoomSwitchView(int position, boolean isOn) {
        MyGLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
        // A position with no surface view is ignored.
        if (svPlayView == null) {
            return;
        }
        // Zoom and touch are switched together, so touch on the surface follows the zoom state.
        svPlayView.setZoomEnabled(isOn);
        svPlayView.setTouchAble(isOn);
    }

    @Override
    public void showalarmVoiceLightSwitchView() {
        // Portrait uses the bottom menu. Landscape opens the matching second menu in the vertical
        // menu.
        if (ScreenUtils.isPortrait(getContext())) {
            getBottomMenu().showalarmVoiceLightSwitchView();
        } else {
            getVerticalMenu().showSecondMenuView(4);
        }
    }

    @Override
    public void stopOperateClose() {
        operationListener.operateClose();
    }

    @Override
    public void switchPlaybackMode(boolean isPlaybackMode) {
        getVerticalMenuOperateListener().switchPlaybackMode(isPlaybackMode);
        getBottomMenuOperateListener().switchPlaybackMode(isPlaybackMode);
    }

    @Override
    public void switchPtzModeView(boolean isPtzModel) {
        ptzController.switchPtzMode(isPtzModel);
    }

    @Override
    public void updatePlayAdapterParam(boolean isDelete, int position) {
        super.updatePlayAdapterParam(isDelete, position);
        // The page indicator is refreshed after the base class updates the adapter, since adding
        // or deleting can change the page count.
        showPageIndicatorView(mPlayAdapter.pageCount(), getPlayWindow().getCurrentPage());
    }

    public void updateVdpChannelInfo(Device device) {
        getBottomMenuOperateListener().setCllChannelInfo(device);
        getBottomMenuOperateListener().cllUpdate();
    }

    public void updateVdpLockInfo(int sn, Device device) {
        getBottomMenuOperateListener().setHDirectUnlockMode(device.isQuickUnlock());
        getBottomMenuOperateListener().setLockNum(sn, device);
        getVerticalMenuOperateListener().setHDirectUnlockMode(device.isQuickUnlock());
        getVerticalMenuOperateListener().setLockNum(sn, device);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    //--------------------------------------滑动手势-----------------------------------//
    private class PlayWindowGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            doubleTap();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            LogUtil.i("distanceX=" + distanceX + ";distanceY=" + distanceY);
            // The gesture falls back to default scrolling for multi-touch, outside PTZ mode, or
            // when neither axis moved more than 10.
            if (e1.getPointerCount() != 1
                    || !getP().isPtzMode()
                    || (Math.abs(distanceX) <= 10 && Math.abs(distanceY) <= 10)
            ) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            // When nothing is playing, or the drag did not start inside the PTZ view, the event is
            // consumed without moving the camera.
            if (!getP().currentPcIsPlaying() || !ScreenUtils.isTouchPointInView(ptzView, (int) e1.getRawX(), (int) e1.getRawY())) {
                return true;
            }

            // The key into the PTZ state map is "cid:channelNo".
            String deviceId = getCurrentPc().getCid() + ":" + getCurrentPc().getChannelNo();
            List<Integer> list = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(deviceId);
            // Channels with no entry are always allowed to pan. Channels with an entry pan only
            // when it has more than 6 items and item 6 is 0.
            if (list == null) {
                handlePtzOperation(getCurrentPc().getPtzProtocol(), distanceX, distanceY);
            } else {
                if (list.size() > 6 && list.get(6) == 0) {
                    handlePtzOperation(getCurrentPc().getPtzProtocol(), distanceX, distanceY);
                }
            }
            // This is set even when the state map blocked the command.
            isPtzCommandExecute = true;
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.i("onSingleTapConfirmed");
            return true;
        }

        /**
         * Picks a pan direction from one scroll step. t is the smaller axis distance divided by
         * the larger one. A t in (0, 0.404] gives a straight move and a t in (0.404, 1] gives a
         * diagonal. Example: distanceX = -20, distanceY = 5 gives t = 0.25, so the camera pans
         * right. distanceX = -20, distanceY = 12 gives t = 0.6, so it moves right-up. A step
         * exactly along one axis gives t = 0, which matches neither range, so no command is sent.
         * onScroll only calls this when one axis moved more than 10, so the divisor is never zero.
         */
        private void handlePtzOperation(int protocol, final float distanceX, final float distanceY) {
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {//x轴上的移动
                float t = Math.abs(distanceY) / Math.abs(distanceX);
                // onScroll distances are the previous position minus the current one, so a
                // non-positive distanceX means the finger moved right.
                if (distanceX <= 0) {
                    if (0 < t && t <= 0.404f) {
                        LogUtil.i("---右");
                        // Straight commands are sent only when the direction changes from the last
                        // one sent, so a steady drag does not resend them. The view is still
                        // updated every time.
                        if (mCurrPtzCmd != 3) {
                            mCurrPtzCmd = 3;    //ptz右
                            getP().executeCloudCommand((byte) 3);
                        }
                        ptzView.changePtzViewForRight();
                        return;
                    }
                    // With protocol 1 only the four straight directions are used and diagonal
                    // moves are dropped.
                    if (protocol == 1) {
                        return;
                    }
                    if (0.404f < t && t <= 1f) {
                        // Diagonal commands are sent on every matching scroll step. They do not
                        // update mCurrPtzCmd, so a straight command that follows a diagonal is
                        // skipped if it matches the last straight one.
                        if (distanceY > 0) {
                            LogUtil.i("---右上");
                            getP().executeCloudCommand((byte) 7);
                            ptzView.changePtzViewForRightTop();
                        } else if (distanceY < 0) {
                            getP().executeCloudCommand((byte) 8);
                            LogUtil.i("---右下");
                            ptzView.changePtzViewForRightBottom();
                        }
                        return;
                    }
                } else {
                    if (0 < t && t <= 0.404f) {
                        LogUtil.i("---左");
                        if (mCurrPtzCmd != 2) {
                            mCurrPtzCmd = 2;
                            getP().executeCloudCommand((byte) 2);
                        }
                        ptzView.changePtzViewForLeft();
                        return;
                    }
                    if (protocol == 1) {
                        return;
                    }
                    if (0.404f < t && t <= 1f) {
                        if (distanceY > 0) {
                            getP().executeCloudCommand((byte) 5);
                            ptzView.changePtzViewForLeftTop();
                            LogUtil.i("---左上");
                        } else if (distanceY < 0) {
                            getP().executeCloudCommand((byte) 6);
                            LogUtil.i("---左下");
                            ptzView.changePtzViewForLeftBottom();
                        }
                        return;
                    }
                }
            } else {//y轴上的移动
                float t = Math.abs(distanceX) / Math.abs(distanceY);
                if (distanceY <= 0) {
                    if (0 < t && t <= 0.404f) {
                        LogUtil.i("---下");
                        if (mCurrPtzCmd != 1) {
                            mCurrPtzCmd = 1;
                            getP().executeCloudCommand((byte) 1);
                        }
                        ptzView.changePtzViewForBottom();
                        return;
                    }
                    if (protocol == 1) {
                        return;
                    }
                    if (0.404f < t && t <= 1f) {
                        if (distanceX > 0) {
                            LogUtil.i("---左下");
                            getP().executeCloudCommand((byte) 6);
                            ptzView.changePtzViewForLeftBottom();
                        } else if (distanceX < 0) {
                            LogUtil.i("---右下");
                            getP().executeCloudCommand((byte) 8);
                            ptzView.changePtzViewForRightBottom();
                        }
                        return;
                    }
                } else {
                    if (0 < t && t <= 0.404f) {
                        LogUtil.i("---上");

                        if (mCurrPtzCmd != 0) {
                            mCurrPtzCmd = 0;
                            getP().executeCloudCommand((byte) 0);
                        }
                        ptzView.changePtzViewForTop();
                        return;
                    }
                    if (protocol == 1) {
                        return;
                    }
                    if (0.404f < t && t <= 1f) {
                        if (distanceX > 0) {
                            LogUtil.i("---左上");
                            getP().executeCloudCommand((byte) 5);
                            ptzView.changePtzViewForLeftTop();
                        } else if (distanceX < 0) {
                            LogUtil.i("---右上");
                            getP().executeCloudCommand((byte) 7);
                            ptzView.changePtzViewForRightTop();
                        }
                        return;
                    }
                }
            }
        }


        private void doubleTap() {
            int currentPosition = getPlayWindow().getCurrentPosition();
            LogUtil.i("onDoubleTap currentPosition = " + currentPosition);
            // The tapped window becomes the current one first, so the checks below use its player.
            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPosition)); // 将当前窗口切换到我们双击的窗口上
            // Double tap only changes the layout in play mode 2.
            if (getPlayWindow().getPlayMode() != 2) {
                return;
            }
            // In the single-window layout, a playing window stays single. Otherwise the layout
            // returns to the previous window count.
            if (getPlayWindow().getWindowNum() == 1) {//当前是1画面
                if (getP().currentPcIsPlaying()) {
                    return;
                }
                // The grid is flagged only when the layout will actually change count.
                if ( getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum() ) {
                    mPagedGrid.setChildDoubleTap ( true );
                }
                // A previous count of 1 would not change anything, so it is replaced by 4.
                if (getPlayWindow().getLastWindowNum() == 1) {
                    getPlayWindow().setLastWindowNum(4);
                }
                backToLastWindowNum();
            } else { // 之前是多画面,双击选中窗口局部放大
                if ( getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum() ) {
                    mPagedGrid.setChildDoubleTap ( true );
                }
                // A playing window has its play mode switched to 0 before it is enlarged to a
                // single window.
                if (getP().currentPcIsPlaying()) {
                    getP().switchPlayMode(0, currentPosition);
                }
                changeWindowNum(1);
                // Recording 1 here means the next double tap on the single window takes the branch
                // above, which substitutes 4.
                getPlayWindow().setLastWindowNum(1);
            }
        }
    }
}
