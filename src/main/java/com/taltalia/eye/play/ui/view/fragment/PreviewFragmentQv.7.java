package com.taltalia.eye.play.ui.view.fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewQvBinding;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.PTZView;
import com.taltalia.eye.play.ui.adapter.NewAlarmOutAdapter;
import com.taltalia.eye.play.ui.adapter.NewAlarmOutDelayAdapter;
import com.taltalia.eye.play.ui.adapter.NewNvrAlarmOutAdapter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.viewstub.PreviewPtzController;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.eye.publico.widget.HorizontalListView;
import com.taltalia.eye.publico.widget.MyUnlockDialog;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@Route(path = "/play/preview")
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv>
        implements PreviewContractQv.View {
    HorizontalListView hlvDevListView;
    CircleFlowIndicator indicator;
    ImageView ivRefreshDev;
    ProgressBar progressDev;

    private BaseBottomPopupWindow newAlarmOutDialog;
    private  BaseBottomPopupWindow mSelectDelayWindow;
    private List<Device> mAllDeviceList = new ArrayList<>();

    private PreviewPtzController ptzController;
    private PTZView ptzView;
    private MyUnlockDialog unlockDialog;
    private SimpleOperationListener mWindowOperationListener;

    private QvClickFilter filterPause = new QvClickFilter(500);

    @Override
    public void showBottomMenuEnableStateOpen() {
        // Smart light is enabled with all three of its sub-options off.
        getBottomMenuOperateListener().enableSmartLight(true, new boolean[]{false, false, false});
        getVerticalMenuOperateListener().enableSmartLight(true, new boolean[]{false, false, false});
        getBottomMenuOperateListener().enablePtz(true);
        getVerticalMenuOperateListener().enablePtz(true);
        getBottomMenuOperateListener().enableAlarmOut(true);
        getVerticalMenuOperateListener().enableAlarmOut(true);
        getBottomMenuOperateListener().enableivMic(true);
        getVerticalMenuOperateListener().enableivMic(true);
    }

    @Override
    public void showChannelState(int position, Device device) {
        if (device.isVdpDevice()) {
            updateVdpChannelInfo(device);
            updateVdpLockInfo(position, device);
        }
    }

    @Override
    public void showCorridorModeSwitchView(boolean isOneOneMode) {
        // The one-to-one mode is stored globally before both menus are told about it.
        PlayIconManager.INSTANCE.setOneOneMode(isOneOneMode);
        getBottomMenuOperateListener().operateCorridorMode(isOneOneMode);
        getVerticalMenuOperateListener().operateCorridorMode(isOneOneMode);
    }

    @Override
    public void showDeviceArmingMenuView(Boolean isShow) {
        if (getBottomMenuOperateListener()!=null)getBottomMenuOperateListener().showArmingView(isShow);
        if (getVerticalMenuOperateListener()!=null)getVerticalMenuOperateListener().showArmingView(isShow);
    }

    @Override
    public void showDirectUnlockState(int state) {
        // State 1 shows the loading indicator and every other state hides it, so a result state
        // always clears an earlier loading view.
        if (state == 1) {
            showLoading();
        } else {
            hideLoading();
        }
        // States 2 to 6 each show a toast (success, fail, timeout, busy, password error). Any
        // other value, including 1, only changes the loading indicator.
        switch (state) {
            case 2:
                ToastUtils.showS(R.string.key_unlock_success);
                break;
            case 3:
                ToastUtils.showS(R.string.key_unlock_fail);
                break;
            case 4:
                ToastUtils.showS(R.string.key_unlock_timeout);
                break;
            case 5:
                ToastUtils.showS(R.string.key_device_busy_hint);
                break;
            case 6:
                ToastUtils.showS(R.string.key_sdk_password_error);
                break;
        }
    }

    @Override
    public void showEnterPassword(final int videoWindowId, boolean isSwipeDown) {
        unlockDialog = new MyUnlockDialog(mContext);
        // The listener keeps the window id and swipe flag, so the password is applied to the
        // window that asked for it.
        unlockDialog.setOnUnlockListener(psw -> _lambda$showEnterPassword$32(videoWindowId, isSwipeDown, psw));
        // filterPause is triggered as the dialog opens, before show().
        filterPause.filter();
        unlockDialog.show();
    }

    @Override
    public void showFaceMenuPopView() {
    }

    @Override
    public void showFishEyeEnable(Boolean fishEnable) {
        operationListener.showFishEyeEnable(fishEnable);
    }

    @Override
    public void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel channel1) {
        operationListener.showFishEyeView(channel1);
    }

    @Override
    public void showGetTopDeviceListFailed() {
        hlvDevListView.setVisibility(View.GONE);
        progressDev.setVisibility(View.GONE);
        ivRefreshDev.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGetTopDeviceListSucceed(List<Device> deviceList) {
        ivRefreshDev.setVisibility(View.GONE);
        progressDev.setVisibility(View.GONE);
        hlvDevListView.setVisibility(View.VISIBLE);
        mAllDeviceList.clear();
        // The list is cleared first so that repeated success callbacks do not add duplicates. Its
        // contents are taken from DeviceManager.
        mAllDeviceList.addAll(DeviceManager.getDeviceList());
        // The top device strip is recolored to mark the channel in the current window.
        changeTopDevBgColor(getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition()));
    }

    @Override
    public void showHumanTrackMenuView(Boolean isShow) {
        if (getBottomMenuOperateListener() != null)
            getBottomMenuOperateListener().showHumanTrack(isShow);
        if (getVerticalMenuOperateListener() != null)
            getVerticalMenuOperateListener().showHumanTrack(isShow);
    }

    @Override
    public void showIpsBroadcastEnable(Boolean ipsBroadcastEnable) {
        mVerticalOperationListener.showIpsBroadcastEnable(ipsBroadcastEnable);
        operationListener.showIpsBroadcastEnable(ipsBroadcastEnable);
    }

    @Override
    public void showJumpPlayback(SubChannel subChannel, boolean isFullScreen) {
        // Without mainService nothing happens, and isSelectDevice is left as it was.
        if (mainService == null) {
            return;
        }

        AppVariate.isSelectDevice = false;
        // Full screen opens playback for just this channel with default search parameters and
        // locks the drawer swipe. Otherwise it switches to the playback tab and unlocks the swipe.
        if (isFullScreen) {
            List<ChannelCard> channels = new ArrayList<>(1);
            channels.add(new ChannelCard(subChannel));
            mainService.switchPlaybackFragment(channels, SearchParam.getDefaultInstance(), "");
            mainService.setDrawerGestureSwipeEnable(false);
        } else {
            mainService.switchFunction(AppVariate.fragmentTagPlayback);
            mainService.setDrawerGestureSwipeEnable(true);
        }
    }

    @Override
    public void showLightAndVoice(Boolean videoSound) {
        if (getBottomMenuOperateListener()!=null)getBottomMenuOperateListener().enableLightAndVoice(videoSound);
        if (getVerticalMenuOperateListener()!=null)getVerticalMenuOperateListener().enableLightAndVoice(videoSound);
    }

    @Override
    public void showNewAlarmOutConfigDialog(NewAlarmOutInfo newAlarmOutInfo) {
        // Only one alarm-output dialog can be open at a time. A call made while it is showing is
        // ignored.
        if (newAlarmOutDialog != null && newAlarmOutDialog.isShowing())  {
            return;
        }

        LinearLayout view = (LinearLayout) getInflater().inflate(R.layout.play_new_alarmoutput_dialog, null);
        TextView tv_alarmoutput_dialog_title = view.findViewById(R.id.tv_alarmoutput_dialog_title);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        tv_alarmoutput_dialog_title.setText(getString(R.string.K8976_AlarmOutputControl));

        RecyclerView rlv_alarm_list = view.findViewById(R.id.rv_alarm_output);
        TextView tv_channel_name = view.findViewById(R.id.tv_ipc_name);
        CardView cv_ipc_layout = view.findViewById(R.id.cv_ipc_layout);
        CardView cv_nvr_layout = view.findViewById(R.id.cv_nvr_layout);
        TextView tv_nvr_name = view.findViewById(R.id.tv_nvr_name);
        RecyclerView rlv_alarm_list_nvr = view.findViewById(R.id.rv_alarm_output_nvr);
        tv_channel_name.setText(newAlarmOutInfo.channelName);
        tv_nvr_name.setText(newAlarmOutInfo.deviceName);

        // A null list hides its card, while an empty list keeps the card visible with no rows.
        // Both adapters still receive their list as given.
        if (newAlarmOutInfo.localChannelList == null) {
            cv_nvr_layout.setVisibility(View.GONE);
        }
        if (newAlarmOutInfo.channelList == null) {
            cv_ipc_layout.setVisibility(View.GONE);
        }

        rlv_alarm_list.setLayoutManager(new LinearLayoutManager(getContext()));
        NewAlarmOutAdapter adapter = new NewAlarmOutAdapter();
        adapter.setNewData(newAlarmOutInfo.channelList);
        rlv_alarm_list.setAdapter(adapter);

        iv_close.setOnClickListener(v -> _lambda$showNewAlarmOutConfigDialog$19(v));

        adapter.setClickListener(new NewAlarmOutAdapter.OnTimeClickListener() {
            @Override
            public void onClick(@NonNull NewAlarmOutInfo.Channel channel) {
                // Repeated fast taps are dropped so that only one delay window opens. The NVR list
                // below has no such filter.
                if (ClickFilter.filter()) {
                    return;
                }
                showSelectDelayPopWindow(channel, adapter);
            }

            @Override
            public void onSwitchState(@NonNull NewAlarmOutInfo.Channel channel) {
                getP().setNewAlarmOutConfig(channel);
            }
        });

        rlv_alarm_list_nvr.setLayoutManager(new LinearLayoutManager(getContext()));
        NewNvrAlarmOutAdapter newNvrAlarmOutAdapter = new NewNvrAlarmOutAdapter();
        newNvrAlarmOutAdapter.setNewData(newAlarmOutInfo.localChannelList);
        rlv_alarm_list_nvr.setAdapter(newNvrAlarmOutAdapter);

        newNvrAlarmOutAdapter.setClickListener(new NewNvrAlarmOutAdapter.OnTimeClickListener() {
            @Override
            public void onClick(@NonNull NewAlarmOutInfo.LocalChannel channel) {
                showNvrSelectDelayPopWindow(channel, newNvrAlarmOutAdapter);
            }

            @Override
            public void onSwitchState(@NonNull NewAlarmOutInfo.LocalChannel channel) {
                getP().setNewNvrAlarmOutConfig(channel);
            }
        });

        // The popup is square. It uses the screen width and sits at the bottom in portrait, and
        // uses the screen height and sits at the left in landscape.
        if (ScreenUtils.isPortrait(mContext)) {
            newAlarmOutDialog = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenWidth(mContext)) {
                @Override
                public View onCreateContentView() {
                    return view;
                }
            };
            newAlarmOutDialog.setPopupGravity(Gravity.BOTTOM);
        } else {
            newAlarmOutDialog = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenHeight(mContext), ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return view;
                }
            };
            newAlarmOutDialog.setPopupGravity(Gravity.LEFT);
        }
        // Touches outside the popup neither dismiss it nor pass through, so the close icon is the
        // way out.
        newAlarmOutDialog.setOutSideDismiss(false);
        newAlarmOutDialog.setOutSideTouchable(false);
        newAlarmOutDialog.show();
    }

    @Override
    public void showNoSupportZeroChannelView() {
        ToastUtils.showS(getString(R.string.taltalia_key_device_zero_not_support));
    }

    public void showNvrSelectDelayPopWindow(NewAlarmOutInfo.LocalChannel localChannel, NewNvrAlarmOutAdapter adapter) {
        View view = getLayoutInflater().inflate(R.layout.play_popup_select_delay_view, null);
        RecyclerView rv = view.findViewById(R.id.rv_delay);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        NewAlarmOutDelayAdapter delayAdapter = new NewAlarmOutDelayAdapter();
        // The range is a comma-separated string, and each piece becomes one list entry; "5,10,30"
        // gives "5", "10" and "30". Pieces are not trimmed, and the resulting list has a fixed
        // size.
        delayAdapter.setNewData(Arrays.asList(localChannel.delay.range.split(",")));
        // The list entries are strings, so the current numeric delay is converted to string form
        // for the selection.
        delayAdapter.setSelectDay(ConvertUtils.numDelayToString(localChannel.delay.value));
        rv.setAdapter(delayAdapter);

        iv_close.setOnClickListener(v -> _lambda$showNvrSelectDelayPopWindow$22(v));

        delayAdapter.setClickListener(delayTime -> _lambda$showNvrSelectDelayPopWindow$23(localChannel, adapter, delayTime));
        if (ScreenUtils.isPortrait(mContext)) {
            // Each call replaces mSelectDelayWindow. The window object it held before is not
            // dismissed here.
            mSelectDelayWindow = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenWidth(mContext)) {
                @Override
                public View onCreateContentView() {
                    return view;
                }
            };
            mSelectDelayWindow.setPopupGravity(Gravity.BOTTOM);
        } else {
            mSelectDelayWindow = new BaseBottomPopupWindow(mContext, ScreenUtil.getScreenHeight(mContext), ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return view;
                }
            };
            mSelectDelayWindow.setPopupGravity(Gravity.LEFT);
        }
        mSelectDelayWindow.show();
    }

    public void showOrHide(){
        mPagedGrid.getHideOrShowListener().showOrHide(true);
    }

    @Override
    public void showOrHidePreset(boolean showOrHide) {
        ptzController.setPresetIsShow(showOrHide);
    }

    @Override
    public void showOsdInfo(QvPlayerCore pc, QvDeviceOsdInfo bean) {
        Device device = DeviceManager.getDevice(pc.getCid());
        if (device == null) {
            return;
        }

        if (device.isVdpDevice()) {
            // The pattern comes from the device OSD. Locale.ENGLISH keeps month and day names
            // fixed, and UTC stops the phone's time zone from shifting the device time. An invalid
            // pattern throws IllegalArgumentException.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(bean.getTimeFormat(), Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            device.setSimpleDateFormat(simpleDateFormat);
            device.setTvChannel(bean.getChannelName());
        }
    }

    @Override
    public void showOsdTime(QvPlayerCore pc, long time) {
        Device device = DeviceManager.getDevice(pc.getCid());
        if (device == null) {
            return;
        }

        if (device.isVdpDevice()) {
            // One Date is created the first time and then changed in place on every tick. Any
            // holder of getDate() sees the new time without the object being replaced.
            if (device.getDate() == null) {
                device.setDate(new Date());
            }
            device.getDate().setTime(time);
        }
    }

    @Override
    public void showPTZControlLoading(boolean loading) {
        ptzController.setLoading(loading);
    }

    @Override
    public void showPageIndicatorView(int pageCount, int pageIndex) {
        indicator.initData(pageCount, pageIndex);
    }

    @Override
    public void showPicDialog(String url, CallBackListener1<View> listener) {
        listener.onResult(url, binding.rlPreview);
    }

    @Override
    public void showPlayModeSwitchView(int videoWindowId, int type) {
        // Type 1 (move zoom) turns off drawer swipe and grid paging so drags reach the video. Any
        // other type turns both back on.
        boolean isMoveZoom = type == 1;
        if (mainService != null) {
            mainService.setDrawerGestureSwipeEnable(!isMoveZoom);
        }
        mPagedGrid.setScrollAble(!isMoveZoom);
        // Window id 1 closes PTZ first. For type 1 it is reopened in the case below.
        if(videoWindowId == 1){
            showPtzModeSwitchView(false);
        }

        // Type 0 shows zoom at the current zoom position, type 2 only unbinds digital zoom, and
        // other types change nothing further.
        switch (type) {
            case 2:
                unbindAllDigitalZoomView();
                break;

            case 0:
                showZoomSwitchView(getPlayWindow().getZoomPosition(), true);
                break;

            case 1:
                unbindAllDigitalZoomView();
                showPtzModeSwitchView(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void showPlaySwitchView(boolean isShow) {
        mPagedGrid.getHideOrShowListener().operatePauseOrResume(isShow);
        getBottomMenuOperateListener().operatePauseOrResume(isShow);
        getVerticalMenuOperateListener().operatePauseOrResume(isShow);
    }

    @Override
    public void showPresetDataChange() {
        ptzController.dataChange();
    }

    @Override
    public void showPresetDelete(QvPlayerCore pc, List<PTZPresetBean> removeBeanList) {
        // Delete results for a player that is no longer current are dropped, so a late reply
        // cannot change the visible preset list.
        if (pc != getCurrentPc()) {
            return;
        }
        ptzController.setPresetDeleteBeanList(removeBeanList);
    }

    @Override
    public void showPresetList(QvPlayerCore pc, List<PTZPresetBean> presetList) {
        if (pc != getCurrentPc()) {
            return;
        }

        // With no saved PTZ state, a fresh bean gets an empty selection list so it is never null.
        // The preset list is always replaced by the new one.
        PtzControlBean ptzBean = getP().getDeviceReset(pc.getCid());
        if (ptzBean == null) {
            ptzBean = new PtzControlBean();
            ptzBean.selectBean = new ArrayList<>();
        }
        ptzBean.reserList = presetList;
        refreshPresetList(ptzBean);
    }

    @Override
    public void showPrivacyModeMenuView(Boolean isShow) {
        if (getBottomMenuOperateListener()!=null)getBottomMenuOperateListener().showPrivacyMode(isShow);
        if (getVerticalMenuOperateListener()!=null)getVerticalMenuOperateListener().showPrivacyMode(isShow);
    }

    @Override
    public void showPtzModeSwitchView(boolean isShow) {
        // Hiding PTZ dismisses any open popup before the menus are switched back.
        if(!isShow){
            dismissPopupWindow();
        }

        // This flag decides whether the cloud-mode toggle goes to the bottom and vertical menus or
        // to the window overlay listener.
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            operationListener.operateCloudMode(isShow);
            mVerticalOperationListener.operateCloudMode(isShow);
        } else {
            mWindowOperationListener.operateCloudMode(isShow);
        }

        // second menu type: 2 = PTZ, 0 = none
        getP().setSecondMenuType(isShow?2:0);
        // The presenter and the visible menu get the same type, so they stay in step. Portrait
        // goes to the bottom menu and landscape to the vertical menu.
        showSecondMenuView(isShow?2:0,ScreenUtils.isPortrait(mContext));

        ViewGroup view;
        // A negative global position, meaning there is no current window, is clamped to 0 so that
        // cell 0 is used.
        int currentPosition = getCurrentPcGlobalPos() < 0 ? 0 : getCurrentPcGlobalPos();
        if (isShow) {
            updatePtzView(currentPosition);
            if (ScreenUtils.isPortrait(requireContext())) {
                boolean isShowPresetBtn = false;
                Device device = getVideoPlayer().getDevice(currentPosition);
                if (device!=null){
                    // The state map is keyed as "cid:channelNo". For example, cid "X" on channel 3
                    // gives "X:3".
                    String cid = getCurrentPc().getCid() + ":" + getCurrentPc().getChannelNo();
                    List<Integer> list = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(cid);
                    if (device.isIotDevice() && device.getDeviceAbility().isSupportPreset()) {
                        // Index 7 of the per-channel PTZ state list is read only when the list has
                        // at least 8 entries. A value of 1 there hides the preset button. A
                        // missing or shorter list falls back to showing it.
                        if (device.isMultiIotForCategory() && list != null && list.size() > 7) {
                            isShowPresetBtn = list.get(7) != 1;
                        } else {
                            isShowPresetBtn = true;
                        }
                    }

                    if (ptzController != null)  {
                        ptzController.setHaveMiddleBtn(isShowPresetBtn);
                        // Only portrait also leaves preset mode and resets the PTZ buttons. The
                        // landscape branch below only sets the middle button.
                        ptzController.exitPresetMode();
                    }
                    resetPtzButtonState();
                }
            } else if (ScreenUtils.isLandscape(requireContext())) {
                boolean isShowPresetBtn = false;
                Device device = getVideoPlayer().getDevice(currentPosition);
                if (device!=null){
                    String cid = getCurrentPc().getCid() + ":" + getCurrentPc().getChannelNo();
                    List<Integer> list = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(cid);
                    if (device.isIotDevice() && device.getDeviceAbility().isSupportPreset()) {
                        if (device.isMultiIotForCategory() && list != null && list.size() > 7) {
                            isShowPresetBtn = list.get(7) != 1;
                        } else {
                            isShowPresetBtn = true;
                        }
                    }

                    if (ptzController != null)  {
                        ptzController.setHaveMiddleBtn(isShowPresetBtn);
                    }
                }
            }
            setPlayViewLayout(currentPosition);

            // Long press on the grid stays off while the PTZ view is attached. The hide branch
            // turns it back on.
            mPagedGrid.setLongClickEnable(false);
        } else {
            // The PTZ view is attached to child 0 of the grid cell, so it is removed from that
            // same container.
            view = (ViewGroup) ((ViewGroup) getPagedGrid().getChildAtPos(currentPosition)).getChildAt(0);

            if (view != null) {
                view.removeView(ptzView);
            }

            mPagedGrid.setLongClickEnable(true);
        }
    }

    @Override
    public void showRecordState(PlayerItem playerItemRaw, boolean isStop) {
    }

    @Override
    public void showRecordView(String msg) {
        ToastUtils.showS(msg);
    }

    @Override
    public void showSecondMenuView(int secondMenuType,boolean isPortrait) {
        // Portrait and landscape each have their own menu, and only the menu for the current
        // orientation is updated.
        if (isPortrait){
            getBottomMenu().showSecondMenuView(secondMenuType);
        }else {
            getVerticalMenu().showSecondMenuView(secondMenuType);
        }
    }
}
