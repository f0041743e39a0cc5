package com.taltalia.eye.play.ui.view.fragment;
import android.graphics.Color;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.eventbus.RefuseEvent;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewQvBinding;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;
import com.taltalia.eye.play.ui.adapter.FavoriteAdapter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.viewstub.PreviewPtzController;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageDeviceShadowChangeEvent;
import com.taltalia.eye.publico.event.NotifyBottomMenuEvent;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.NotchUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 描述：预览详情
 */
@Route(path = "/play/preview")
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv> implements PreviewContractQv.View {
    private boolean isRestart = false;//是否重新进来该界面
    private boolean isLogOut = false;
    private List<Favorites> favoritesList;
    private FavoriteAdapter favoritesAdapter;
    private boolean isCollectShowTip = true;
    private PreviewPtzController ptzController;
    private BottomMenuPanel bottomMenu;
    private BottomItemPopupWindow mFaceComparePopWindow;
    View bottomMenuLayout;
    TextView tvSpeed;
    CircleFlowIndicator indicator;
    View layoutDevList;
    VerticalMenuLayout mVerticalMenu;
    PreviewLayout llPreviewLayout;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBottomMenuEvent(NotifyBottomMenuEvent event) {
        bottomMenu.dismissPopupWindow();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while this fragment is hidden behind another one, so nothing below
        // may start previews or touch the title bar until it is actually shown.
        if (isHidden()) return;
        // After a logout the first-load flag is forced back on so the device list check below runs
        // again; isLogOut is cleared so this only happens on the first resume after logout.
        if (isLogOut) {
            AppVariate.isFirstLoadPreview = true;
            isLogOut = false;
            mHandler.sendEmptyMessageAtTime(1299, 100);
            if (AppVariate.isPlaybackJumpPreview) {
                setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, v -> onPlaybackBackClick(v));
            } else {
                setTitlebarLeftBtn(R.drawable.selector_title_menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mainService != null) {
                            mainService.toggleDrawer();
                        }
                    }
                });

            }
            setTitleName(getString(R.string.key_preview));
        }
        getPlayWindow().getWindowNum();
        PlayIconManager.INSTANCE.setCloseAllStatus(true);
        showVdpMenuType(false);
        showOrHideAllSvPlayView(true);
        if (!AppVariate.isFirstLoadPreview) {
            updateChannelMapAndPcMap();
            doLogical();
        } else { //isFirstLoadPreview
            if (DeviceManager.getDeviceList().size() > 0) {
                updateChannelMapAndPcMap();
                doLogical();
            } else {//第一次登录就进来
                showLoading();
                // The query runs on the io scheduler and the result is handled on the main thread,
                // because the handler touches views and the presenter.
                SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomObserver<AppComResult<List<Device>>>(getP()) {
                            @Override
                            public void onCustomNext(@NonNull AppComResult<List<Device>> result) {
                                super.onCustomNext(result);
                                hideLoading();
                                // preConnect runs only in this fresh-login path, after the device
                                // list has arrived and before the channel and player maps are
                                // rebuilt from it.
                                getP().preConnect();
                                updateChannelMapAndPcMap();
                                doLogical();
                            }
                        });
            }
        }

        // Entering from favorites discards the saved preview channel map, and the flag is cleared
        // so later resumes keep their saved layout; processLogic also reads this flag.
        if (AppVariate.isCollectToPreview) {
            AppVariate.isCollectToPreview = false;
            SpUtil.getInstance().setPreviewChannelMap(null);
        }
        isCollectShowTip = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShadowChangeEvent(MessageDeviceShadowChangeEvent event) {
        getP().updateShadowDeviceInfo(event.uid);
    }

    /**
     * @param page 启动具体子通通道预览相关的逻辑
     */
    @Override
    public void onStartLoadPagedGrid(int page) {
        // The play window page is taken from the paged grid, not from the argument; page is passed
        // only to the presenter.
        getPlayWindow().setCurrentPage(mPagedGrid.currentPage());
        getP().preparePcList(page);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Bluetooth is switched off under this activity's simple class name before all playback is
        // stopped and PTZ mode is left.
        QvOpenSDK.getInstance().setBluetoothEnable(requireActivity().getClass().getSimpleName(),false);
        showOrHideAllSvPlayView(false);
        getP().stopAllPlay(true, true);
        exitPtzMode();
        hideAllDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVDPRefuseEvent(RefuseEvent event) {
        // Only windows whose channel belongs to a VDP device get the refuse flag; other windows
        // and null entries are left unchanged.
        for (Integer channelId : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(channelId);
            if (subChannel != null && subChannel.getDevice() != null && subChannel.getDevice().isVdpDevice()) {
                subChannel.isRefuse = event.isRefuse;
            }
        }
    }


    @Override
    public void processLogic() {
        super.processLogic();
        isRestart = true;
        // An alarm or playback jump forces a window count instead of restoring the last layout,
        // unless the entry came from favorites. Both one-shot flags are cleared so the next normal
        // entry restores state again.
        if ((AppVariate.isFromAlarmOrDeviceFrg || AppVariate.isPlaybackJumpPreview) && !AppVariate.isCollectToPreview) {//从Alarm/是否从回放跳转来的需要显示窗口
            AppVariate.isFromAlarmOrDeviceFrg = false;
            if (AppVariate.isAlarmToPlayBack || AppVariate.isPlaybackJumpPreviewShowOneWindow) {
                AppVariate.previewWindow = 1;
                AppVariate.isAlarmToPlayBack = false;
                AppVariate.isPlaybackJumpPreviewShowOneWindow = false;
            }
            // A playback jump uses previewWindow, which was forced to 1 above when a single window
            // was requested. An alarm or device entry always opens 4 windows.
            getPlayWindow().setWindowNum(AppVariate.isPlaybackJumpPreview ? AppVariate.previewWindow : 4);
        } else {
            getP().restoreLastPreviewStateMessage();
        }
    }

    public void refreshDelay() {
        mPagedGrid.getHideOrShowListener().showOrHide(true, true, false);
    }

    /**
     * 刷新窗口(横竖屏弹出的菜单)
     */
    @Override
    public void refreshMenuWindowNum(int windowNum) {
        if (ScreenUtils.isPortrait(mContext)) {
            getBottomMenu().refreshWndNum(windowNum);
        } else {
            getVerticalMenu().refreshWndNum(windowNum);
        }
    }

    @Override
    public void refreshModifyPreview(String uid) {
        Device device = DeviceManager.getDevice(uid);
        if (device != null) {
            // Every window showing a channel of this device is re-parameterised, because channels
            // are matched by cid and not by window number. The menus are told to leave the pause
            // state once per matching window.
            for (Integer wndNum : getVideoPlayer().getChannelMap().keySet()) {
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(wndNum);
                if (subChannel != null && device.getCid().equals(subChannel.getCid())) {
                    QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(wndNum);
                    getP().setPlayParams(wndNum, playerCore, subChannel, false);
                    getBottomMenuOperateListener().operatePauseOrResume(false);
                    getVerticalMenuOperateListener().operatePauseOrResume(false);
                }
            }
        }
    }


    /**
     * 刷新PTZ的列表
     */
    @Override
    public void refreshPresetList(PtzControlBean presetList) {
        ptzController.setPresetBeanList(presetList.reserList);
        ptzController.setPtzResetMode(presetList.model);
        ptzController.setSelectPresetBeanList(presetList.selectBean);
    }

    @Override
    public void replayStart(int windowNum) {
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(windowNum);
        QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(windowNum);
        getP().setPlayParams(windowNum, playerCore, subChannel, false);
        getBottomMenuOperateListener().operatePauseOrResume(false);
        getVerticalMenuOperateListener().operatePauseOrResume(false);
    }

    @Override
    public void resetZoomInfo() {
        showZoomSizeView("", false);
    }


    @Override
    public void selectSingleChannel(int index) {
        // index is the window position on the grid, and channelId is what the play window maps it
        // to. The player map is keyed by index, not by channelId.
        final int channelId = getPlayWindow().getIndex(index);
        getP().clickPlayWindow(getPlayWindow().getCurrentPage(), channelId, index);
        QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(index);
        // Starts at 0 so that a missing player core is treated the same as one in state 0.
        int playState = 0;
        if (playerCore != null) {
            playState = playerCore.getPlayerState();
            LogUtil.i("play state=" + playState);
        }
        // no player, or player stopped / idle: let the user pick a channel
        if (playerCore == null
                || playState == 5
                || playState == 0
        ) {
            jumpToSelectChannelView(ChoiceMode.SINGLE);
        }
    }

    @Override
    public void setAbove(View view, boolean isPosition) {
        super.setAbove(view, isPosition);
        if (view == null) return;
        // The fixed 20 px top margin is applied only to the speed label and only when it is not
        // placed above; the cast assumes its parent is a RelativeLayout.
        if (!isPosition && view == tvSpeed) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = 20;
        }
    }

    @Override
    public void setCurrentCid() {
        mVerticalOperationListener.setCurrentCid();
        operationListener.setCurrentCid();
    }

    void setDeviceStop(int windowNum, boolean isStop) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(windowNum);
        if (channel != null) {
            channel.setStop(isStop);
        }
    }

    public void setFolderList(RecyclerView rvFolders, SubChannel subChannel) {
        refreshFavoritesData();

        // A new adapter is built on every call; refreshFavoritesData must run first so it receives
        // the current list, and subChannel is captured for item clicks.
        favoritesAdapter = new FavoriteAdapter(favoritesList);
        //设置点击事件

        favoritesAdapter.setOnItemClickListener((adapter, view, position) ->
                onFavoriteItemClick(subChannel, adapter, view, position));
        favoritesAdapter.setOnItemLongClickListener((adapter, view, position) ->
                onFavoriteItemLongClick(adapter, view, position));
        favoritesAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onFavoriteItemChildClick(adapter, view, position));
        rvFolders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvFolders.setHasFixedSize(true);
        rvFolders.setAdapter(favoritesAdapter);
    }


    @Override
    public void setFullScreen(boolean isFullScreen) {
        mPagedGrid.getHideOrShowListener().showOrHide(isFullScreen);
        if (isFullScreen) {//点击全屏
            getTitlebar().setVisibility(AppVariate.isPadMode ? View.VISIBLE : View.GONE);
            setAbove(tvSpeed, false);
            tvSpeed.setBackgroundColor(getResources().getColor(R.color.play_bottom_menu_bg_landscape));
            setAbove(indicator, false);
            indicator.setVisibility(View.GONE);
            bottomMenu.dismissPopupWindow();
            layoutDevList.setVisibility(View.GONE);
            // A notched screen at 270 degrees shifts the right menu by the notch width. At 90
            // degrees the margin is reset to 0 so an earlier 270 inset does not linger. Other
            // rotations keep the current margin.
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_270) {
                boolean haveNotch = NotchUtil.getScreenType(mContext);
                if (haveNotch) {
                    int width = NotchUtil.getScreenRect(mContext);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPreviewLayout.getVerticalRightMenu().getLayoutParams();
                    layoutParams.rightMargin = width;
                    llPreviewLayout.getVerticalRightMenu().setLayoutParams(layoutParams);
                }
            } else if (rotation == Surface.ROTATION_90) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPreviewLayout.getVerticalRightMenu().getLayoutParams();
                layoutParams.rightMargin = 0;
                llPreviewLayout.getVerticalRightMenu().setLayoutParams(layoutParams);
            }
            // PTZ preset state is saved per cid before the portrait controller is hidden, so the
            // landscape menu can show it. A null entry is replaced by a new bean.
            if (getPlayWindow().isPtzMode()) {
                Mode reserModel = ptzController.getPtzResetMode();
                List<PTZPresetBean> reserList = ptzController.getPresetBeanList();
                List<PTZPresetBean> selectBeanList = ptzController.getSelectPresetBeanList();
                PtzControlBean resetListBean = getP().getDeviceReset(getCurrentPc().getCid());
                if (resetListBean == null) {
                    resetListBean = new PtzControlBean();
                }
                resetListBean.model = reserModel;
                resetListBean.reserList = reserList;
                resetListBean.selectBean = selectBeanList;
                getP().setDeviceReset(getCurrentPc().getCid(), resetListBean);
                ptzController.setVisibility(View.GONE);
                ptzController.dismissDialog();
                mVerticalMenu.showPtzView();
                bottomMenu.hidePtzView();
            }
            // The zoom frame sits 50 dp from the top in full screen and 20 dp otherwise; at a
            // density of 2 that is 100 px and 40 px.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.flZoom.getLayoutParams();
            params.topMargin = ConvertUtils.dp2px(mContext, 50);
            binding.flZoom.setLayoutParams(params);
        } else {
            invalidateTitleBar();
            bottomMenuLayout.setVisibility(View.VISIBLE);
            bottomMenu.binding.getRoot().setVisibility(View.VISIBLE);
            getTitlebar().setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
            setAbove(tvSpeed, true);
            tvSpeed.setBackgroundColor(getResources().getColor(R.color.transparent));
            setAbove(indicator, true);
            mVerticalMenu.dismissPopView();
            layoutDevList.setVisibility(View.GONE);
            // Same save as in the full-screen branch, so presets chosen in landscape survive the
            // return to the bottom menu.
            if (getPlayWindow().isPtzMode()) {
                Mode reserModel = ptzController.getPtzResetMode();
                List<PTZPresetBean> reserList = ptzController.getPresetBeanList();
                List<PTZPresetBean> selectBeanList = ptzController.getSelectPresetBeanList();
                PtzControlBean resetListBean = getP().getDeviceReset(getCurrentPc().getCid());
                if (resetListBean == null) {
                    resetListBean = new PtzControlBean();
                }
                resetListBean.model = reserModel;
                resetListBean.reserList = reserList;
                resetListBean.selectBean = selectBeanList;
                getP().setDeviceReset(getCurrentPc().getCid(), resetListBean);
                bottomMenu.showPtzView();
            } else {
                bottomMenu.hidePtzView();
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.flZoom.getLayoutParams();
            params.topMargin = ConvertUtils.dp2px(mContext, 20);
            binding.flZoom.setLayoutParams(params);
        }

        tvSpeed.setVisibility(View.GONE);
        hideAllDialog();
        bottomMenu.hideSecondMenuDialog(true);
        if (tvSpeed != null) {
            tvSpeed.setTextColor(isFullScreen ? Color.WHITE : getResources().getColor(R.color.play_play_state_text));
        }
        showSecondMenuView(getP().getSecondMenuType(), !isFullScreen);

        LogUtil.i("currentPage=" + getPlayWindow().getCurrentPage());
        // Posted so it runs after the visibility and margin changes above have been laid out.
        mPagedGrid.post(() -> onFullScreenPosted(isFullScreen));
        // Window view layouts and window-count menus are rebuilt only when the presenter reports a
        // screen change.
        if (getP() != null && getP().getIsChangeScreen()) {
            bottomMenu.refreshWndNum(getPlayWindow().getWindowNum());
            mVerticalMenu.refreshWndNum(getPlayWindow().getWindowNum());
            for (int i : getVideoPlayer().getQvPcMap().keySet()) {
                setPlayViewLayout(i);
            }
        }

        // An open face-compare popup is closed and shown again so it is rebuilt for the new
        // orientation.
        if (mFaceComparePopWindow != null && mFaceComparePopWindow.isShowing()) {
            mFaceComparePopWindow.dismiss();
            showFaceMenuPopView();
        }
        LogUtil.i("screen  on scroll");
        bottomMenu.onScroll(0);

    }

}
