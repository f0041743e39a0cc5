package com.taltalia.eye.play.ui.view.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayVariate;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewQvBinding;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.play.publico.widget.PTZView;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;
import com.taltalia.eye.play.publico.widget.WindowMenuLayout;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.SelectChannelActivity;
import com.taltalia.eye.play.ui.view.SelectFavoriteChannelActivity;
import com.taltalia.eye.play.ui.view.viewstub.PreviewPtzController;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.DeviceShareCancelEvent;
import com.taltalia.eye.publico.event.GoogleVerityHideTipEvent;
import com.taltalia.eye.publico.event.GoogleVerityTipEvent;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.event.MessageDeviceInitChangeEvent;
import com.taltalia.eye.publico.event.MessageDeviceShadowArmingChangeEvent;
import com.taltalia.eye.publico.event.MessageDeviceTalkChangeEvent;
import com.taltalia.eye.publico.event.MessageFoldingScreen;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.eye.publico.widget.HorizontalListView;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.QvToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live preview screen registered under the "/play/preview" route. It wires the window grid, the
 * bottom and vertical menus and the PTZ controller to PreviewPresenterQv, and reacts to bus events
 * on the main thread.
 */
@Route(path = "/play/preview")
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv>
        implements PreviewContractQv.View {
    PreviewLayout llPreviewLayout;
    VerticalMenuLayout mVerticalMenu;
    WindowMenuLayout llWindowMenu;
    View layoutDevList;
    TextView tvSpeed;
    View bottomMenuLayout;
    MyPtzControllerView mpcPtz;
    CircleFlowIndicator indicator;
    ImageView ivRefreshDev;
    HorizontalListView hlvDevListView;
    ProgressBar progressDev;
    private FrameLayout flTalkTimer;
    Chronometer chTalk;

    private BottomMenuPanel bottomMenu;
    private PreviewPtzController ptzController;
    private PTZView ptzView;
    private boolean isRestart = false;
    private QvClickFilter filterPause = new QvClickFilter(500);
    private boolean isNetState = true;

    /**
     * Binds the PTZ wheel and preset actions to the presenter. Each action targets the current
     * player core.
     */
    public void initPtzController(MyPtzControllerView mpcPtz) {
        ptzController = new PreviewPtzController(mpcPtz);
        // direction codes: 0 up, 1 down, 2 left, 3 right, 4 stop
        CircleWheelView.CircleClickListener circleClickListener = new CircleWheelView.CircleClickListener() {
            @Override
            public void onUpClick() {
                setPtz(0);
            }

            @Override
            public void onDownClick() {
                setPtz(1);
            }

            @Override
            public void onLeftClick() {
                setPtz(2);
            }

            @Override
            public void onRightClick() {
                setPtz(3);
            }

            @Override
            public void onActionUp() {
                setPtz(4);
            }
        };
        ptzController.setCircleClickListener(circleClickListener);

        ptzController.setPtzOnItemClickListener(new MyPtzControllerView.OnItemClickListener() {
            @Override
            public void onCallFunction(int cmd, int param1, int param2) {
            }

            @Override
            public void onThumbnailUpdate(PTZPresetBean bean) {
                getP().updatePresetThumbnail(getCurrentPc(), bean);
            }

            @Override
            public void onShowDialog() {
                filterPause.filter();
            }

            @Override
            public File onPresentAddRequired() {
                return getP().getPresetPhoto(getCurrentPc());
            }

            @Override
            public void onPresentDelete(List<PTZPresetBean> list) {
                ((PreviewPresenterQv)getP()).deletePreset(getCurrentPc(), list);
            }

            @Override
            public void onPresetSelect(PTZPresetBean bean) {
                getP().setPreset(getCurrentPc(), bean);
            }

            @Override
            public void onPresetAdd(PTZPresetBean ptzPresetBean) {
                // The keyboard is closed before the preset is added.
                hideSoftInput();
                getP().addPreset(getCurrentPc(), ptzPresetBean);
            }

            @Override
            public void onModeChange(boolean isPtzMode) {
                LogUtil.i("onModeChange is ptz mode: " + isPtzMode);
                // Leaving PTZ mode reloads the preset list for the current core. Entering it only
                // hides the loading indicator.
                if (!isPtzMode) {
                    getP().getPresetList(getCurrentPc());
                } else {
                    showPTZControlLoading(false);
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Kept above the preview layout in z-order.
        mTitlebar.bringToFront();
        llPreviewLayout = binding.rlPreview;
        layoutDevList = binding.layoutDevList;
        tvSpeed = binding.tvSpeed;
        bottomMenuLayout = binding.menuLayoutContainer;
        mVerticalMenu = binding.menuVertical.getRoot();
        llWindowMenu = binding.previewLlWindowMenu.getRoot();
        indicator = binding.indicator;
        mpcPtz = binding.mpcView;
        hlvDevListView = binding.hlvDevList;
        progressDev = binding.progressDev;
        ivRefreshDev = binding.ivRefreshDev;
        flTalkTimer = binding.flTalkTimer;
        chTalk = binding.clTalkTimer.chTalker;

        ptzView = new PTZView(getActivity());

        setTitlebarRightCustomView();
        setTitlebar(getString(R.string.key_preview), R.drawable.selector_title_menu, view -> onTitleMenuClick(view));

        if (savedInstanceState != null) {
            bottomMenu = (BottomMenuPanel) getChildFragmentManager().findFragmentByTag(BottomMenuPanel.class.getSimpleName());
            // On restore, the child FragmentManager has already re-attached the old panel under
            // its simple class name tag. It is removed before a fresh one is added below.
            if (bottomMenu != null) { // 不做该判断，会出现底部多个重复Fragment的panel
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(bottomMenu);
                fragmentTransaction.commit();
                bottomMenu = null;
            }
        }
        bottomMenu = new BottomMenuPanel();
        showFragment(R.id.menu_layout_container, bottomMenu);

        mVerticalMenu.attachFragment(this);
        llWindowMenu.attachFragment(this);

        // The device strip is 60 dp tall when the preview device list is supported. Otherwise it
        // takes the grid's top margin.
        RelativeLayout.LayoutParams playChannelParam = (RelativeLayout.LayoutParams) layoutDevList.getLayoutParams();
        if(AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
            playChannelParam.height = ConvertUtils.dp2px(getActivity(), 60);
        } else {
            playChannelParam.height = (int)getResources().getDimension(R.dimen.play_paged_grid_margin_top_vertical);
        }
        layoutDevList.setLayoutParams(playChannelParam);
    }

    /**
     * Title bar height is the theme's actionBarSize plus the status bar. For example, 168 px plus
     * 72 px gives 240 px. The first child is sized to the status bar and the last child to the
     * action bar.
     */
    public void invalidateTitleBar() {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        int height = getResources().getDimensionPixelSize(typedValue.resourceId);
        mTitlebar.measure(0, 0);
        RelativeLayout.LayoutParams barParam = (RelativeLayout.LayoutParams) mTitlebar.getLayoutParams();
        int barHeight = height;
        ViewGroup contentParam = mTitlebar;
        View content = (View) contentParam.getChildAt(contentParam.getChildCount() - 1);
        View statusBar = (View) mTitlebar.getChildAt(0);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
        RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
        contentParams.height = barHeight;
        content.setLayoutParams(contentParams);
        statusBarParams.height = BarUtils.getStatusBarHeight();
        statusBar.setLayoutParams(statusBarParams);
        barParam.height = barHeight + BarUtils.getStatusBarHeight();
        mTitlebar.setLayoutParams(barParam);
    }

    @Override
    public void jumpToFaceDatabaseListView() {

    }

    @Override
    public void jumpToSelectChannelView(ChoiceMode choiceMode) {
        // Cleared again in onActivityResult and onPause.
        isSelectingChannel = true;
        getP().setDevChoiceMode(choiceMode);
        AppVariate.isSelectDevice = false;
        Constants.clickAddButton = true;
        Intent intent = new Intent(getActivity(), SelectChannelActivity.class);
        intent.putExtra("choiceMode", choiceMode);
        intent.putExtra("checkZeroChannelAbility", true);
        // The channel card list must be an ArrayList of Parcelable objects, or this cast throws.
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList<? extends Parcelable>) getVideoPlayer().getChannelCardList());
        PlayVariate.Companion playPlayVariate = PlayVariate.Companion;
        playPlayVariate.setPlayWindow(getPlayWindow());
        playPlayVariate.setVideoPlayer(getVideoPlayer());
        // Request code 100 is the one onActivityResult matches.
        startActivityForResultWithTransition(intent, 100);
    }

    @Override
    public void jumpToSelectFaceDatabaseView(int position) {

    }

    @Override
    public void jumpToSelectFavoriteChannelView() {
        isSelectingChannel = true;
        getP().setDevChoiceMode(ChoiceMode.SINGLE);
        // Favorites are picked one at a time. PTZ mode is left first, dropping to play mode 0 with
        // one window.
        if (getPlayWindow().isPtzMode()) {
            getPlayWindow().setPlayMode(0);
            getPlayWindow().setLastWindowNum(1);
            showPtzModeSwitchView(false);
        }
        Intent intent = new Intent(getActivity(), SelectFavoriteChannelActivity.class);
        intent.putExtra("choiceMode", ChoiceMode.SINGLE);
        PlayVariate.Companion playPlayVariate = PlayVariate.Companion;
        playPlayVariate.setPlayWindow(getPlayWindow());
        playPlayVariate.setVideoPlayer(getVideoPlayer());
        startActivityForResultWithTransition(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset for every result, including cancelled ones.
        isSelectingChannel = false;
        isRestart = false;
        // Results for request 100 carry the selection. Result 200 rebuilds the whole grid from the
        // list, and result 201 places one channel into the current or last window.
        if (requestCode == 100 && data != null) {
            List<SubChannel> deviceList = DeviceManager.getSubChannelListFromChannelCardList(data.getParcelableArrayListExtra("selectedDevices"), true);

            boolean integrallyFishEye = data.getBooleanExtra("selectedDevicesHaveFishEye", false);
            if (integrallyFishEye) {
                QvToastUtil.showS(getString(R.string.key_collect_fisheye_mode));
            }

            showBottomMenuEnableState(getP().getBottomMenuEnableState());
            operationListener.operateCloseOrPlay(true);
            mVerticalOperationListener.operateCloseOrPlay(true);

            // An empty selection stops here, after the toast and menu refresh. It only restores
            // the title and keeps the old windows.
            if (deviceList.size() <= 0) {
                setTitleName(getString(R.string.key_preview));
                return;
            }

            if (resultCode == 200) {
                getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
                initPlayWindowStatus(deviceList);
                // Starts at position 0. The page count argument is -1 here, unlike the
                // single-channel path.
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
            } else if (resultCode == 201) {
                // Single selection replaces the player items and smart-light state before the new
                // channel is placed.
                getVideoPlayer().getPlayerItemMap().clear();
                getVideoPlayer().getSmartList().clear();
                getVideoPlayer().getSmartLightAbility().clear();
                SubChannel subChannel = deviceList.get(0);
                if (subChannel == null) {
                    return;
                }
                subChannel.setStop(false);
                Device device = DeviceManager.getDevice(subChannel.getCid());
                if (device != null && device.isVdpDevice()) {
                    // A VDP device keeps the picked channel as its current one, which the cid-only
                    // match below relies on.
                    device.setCurrentChannelNo(subChannel.getId());
                }

                // When everything was stopped, old channel assignments are dropped so they do not
                // come back with the new one.
                if (getPlayWindow().isAllStop()) {
                    getVideoPlayer().getChannelMap().clear();
                    getPlayWindow().setAllStop(false);
                }

                // With one window the target is the last global position. With several it is the
                // selected window.
                int position;
                if (getPlayWindow().getWindowNum() == 1) {
                    position = getPlayWindow().getLastGlobalPos();
                } else {
                    position = getPlayWindow().getCurrentPosition();
                }

                // Removes at most one existing window that already shows this channel and stops
                // its recording and player, so the channel is not shown twice. Removal goes
                // through the iterator because the map is changed while it is walked.
                Iterator<Map.Entry<Integer, SubChannel>> iterator = getVideoPlayer().getChannelMap().entrySet().iterator();
                removeWindowBgcView(getPlayWindow().getCurrentPosition());
                while (iterator.hasNext()) {
                    Map.Entry<Integer, SubChannel> channel = iterator.next();
                    int key = channel.getKey();
                    SubDevice next = channel.getValue();
                    if (next == null)
                        break;
                    Device nextDevice = DeviceManager.getDevice(next.getCid());
                    // For a VDP device any window with the same cid counts as a match, whatever
                    // its channel id.
                    if (nextDevice != null && nextDevice.isVdpDevice() && subChannel.getCid().equals(next.getCid())) {
                        iterator.remove();

                        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(key);
                        if (pc != null) {
                            showPrivacyModeView(key, false);
                            showPlayWindowAddBtnView(key);
                            removeWindowBgcView(key);
                            clearPlayWindowStateBar(key, -1, -1);
                            getP().stopRecord(key, pc);
                            getP().stopPlayerCore(pc, true);
                        }

                        break;
                    } else if (subChannel.getName().equals(next.getName()) && subChannel.getCid().equals(next.getCid()) && subChannel.getId() == next.getId()) {
                        iterator.remove();

                        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(key);
                        if (pc != null) {
                            showPrivacyModeView(key, false);
                            showPlayWindowAddBtnView(key);
                            removeWindowBgcView(key);
                            clearPlayWindowStateBar(key, -1, -1);
                            getP().stopRecord(key, pc);
                            getP().stopPlayerCore(pc, true);
                        }
                        break;
                    }
                }
                // The channel is assigned first. Then the core already at that position is stopped
                // before the grid is rebuilt with the real page count.
                getVideoPlayer().setChannel(position, subChannel);
                QvPlayerCore pc = getVideoPlayer().getQvPc(position);
                if (pc != null) {
                    getP().stopRecord(position, pc);
                    getP().stopPlayerCore(pc, true);
                }
                LogUtil.i("device list.size = " + getVideoPlayer().getChannelMap().size() + ";currentPage=" + getPlayWindow().getCurrentPage() + ";position=" + position);
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), position, true, true, mPlayAdapter.pageCount());
            }

        } else if (resultCode == 211) {
            if (getVideoPlayer().getChannelMap() == null) {
                return;
            }
            getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), getPlayWindow().getCurrentPosition(), true, true, mPlayAdapter.pageCount());
            getP().startPlay();
        } else {
            // Any other outcome returns the choice mode to MULTIPLE.
            getP().setDevChoiceMode(ChoiceMode.MULTIPLE);   // 重置选择模式
        }
    }

    @Override
    public void onCompleteLoadPagedGrid(boolean isSetWindowSuccess) {
        // Runs 150 ms later. onDestroyView clears every pending callback on mHandler, so this
        // never runs after the view is gone.
        mHandler.postDelayed(()-> onCompleteLoadDelayed(), 150);
        boolean isPtzMode = getPlayWindow().isPtzMode();
        LogUtil.i("Preview onCompleteLoadPagedGrid isPtzMode = " + isPtzMode);
        // Paging is locked while a single window is in PTZ mode.
        mPagedGrid.setScrollAble(!isPtzMode);

        // The bottom PTZ view is only refreshed when it is configured there and exactly one window
        // is in PTZ mode.
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM && isPtzMode && getPlayWindow().getWindowNum() == 1) {
            updatePtzView(getCurrentPcGlobalPos());
        }

        // After the first load, a pending screen change uses up its flag and skips one playback
        // start. Otherwise playback starts only if the window layout was applied.
        if (!AppVariate.isFirstLoadPreview) {
            if (getP().getIsChangeScreen()) {
                getP().setIsChangeScreen(false);
            } else {
                if (isSetWindowSuccess) {
                    getP().startPlay();
                }
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isRestart = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfoUpdateEvent(MessageDeviceChangeEvent event) {
        // Device updates are ignored while the fragment is not visible.
        if (event == null || TextUtils.isEmpty(event.getUid()) || !isVisible()) {
            return;
        }
        getP().updateDeviceInfo(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(DeviceShareCancelEvent event) {
        if (event == null || TextUtils.isEmpty(event.getUid())) {
            return;
        }
        getP().shareCancel(event.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoogleVerityLogoutEvent(GoogleVerityHideTipEvent googleVerityHideTipEvent) {
        DeviceManager.mCurrentDevice = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoogleVerityTipEvent(GoogleVerityTipEvent googleVerityTipEvent) {
        getP().allStopSwitch(false,false);
        DeviceManager.mCurrentDevice = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInitChangeEvent(MessageDeviceInitChangeEvent event) {
        if (isVisible()) {
            return;
        }
        getP().updateInitDeviceInfo(event.uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShadowArmingChangeEvent(MessageDeviceShadowArmingChangeEvent event) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPosition);
        if (subChannel != null && subChannel.getCid().equals(event.uid)) {
            Device device = DeviceManager.getDevice(event.uid);
            if (device != null) {
                device.disarmState = event.state;
                // A disarmState of 0 is treated as disarmed.
                boolean isDisArmed = device.disarmState == 0;
                boolean isVisitorShare = device.isShowOnline();
                refreshDeviceArmingViewState(isDisArmed, isVisitorShare);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageDeviceTalkChangeEvent(MessageDeviceTalkChangeEvent event) {
        // Starting a talk stops listening on the current core, and ending it resumes listening.
        // The presenter's audio state is toggled either way.
        if (event.isTalking) {
            QvPlayerCore pc = getCurrentPc();
            pc.stopListen();
            getP().audioSwitch();
        } else {
            QvPlayerCore pc = getCurrentPc();
            pc.startListen();
            getP().audioSwitch();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageFoldingScreenEvent(MessageFoldingScreen event) {
        // Posted so the handler runs after the grid's pending layout pass.
        mPagedGrid.post(()-> onFoldingScreenPosted());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNetworkChangeEvent(MessageNetworkChange event) {
        if (event != null) {
            this.isNetState = event.isEnable();
        }
    }

    /**
     * Hiding acts like a pause: it stops the state-watch task and all playback, and closes
     * dialogs. Showing again runs onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            showZoomSizeView("", false);
            getP().stopWatchPcPlayStateBackTask();
            showOrHideAllSvPlayView(false);
            onPause();
            getP().stopAllPlay(true, true);
            hideAllDialog();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The last previewed channels are saved on every pause, including pauses caused by hiding.
        getP().saveLastPreviewChannel();
        if(isSelectingChannel) {
            isSelectingChannel = false;
        }
        bottomMenu.hideSecondMenuDialog(false);
        getVerticalMenu().dismissPopView();
        getVerticalMenu().dismissReSetPopView();
        // The screen may sleep again once the preview is paused.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        exitPtzMode();
    }

}
