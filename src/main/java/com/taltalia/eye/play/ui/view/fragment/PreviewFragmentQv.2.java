package com.taltalia.eye.play.ui.view.fragment;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewQvBinding;
import com.taltalia.eye.play.entity.PlayTalkItemBean;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;
import com.taltalia.eye.play.ui.adapter.FavoriteAdapter;
import com.taltalia.eye.play.ui.adapter.HorizontalDeviceListAdapter;
import com.taltalia.eye.play.ui.adapter.PreviewDeviceTalNvrAdapter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.helper.FavoritesHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;

import router.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

@Route(path = "/play/preview")
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv> implements PreviewContractQv.View {
    private BaseBottomPopupWindow pwIpSpeak;
    private BaseBottomPopupWindow pwIpSpeakBroadcast;
    private BottomMenuPanel bottomMenu;
    VerticalMenuLayout mVerticalMenu;
    private Dialog alertDialog;
    private BaseBottomPopupWindow mTalkTypePopWindow;
    private boolean isRestart = false;
    private HorizontalDeviceListAdapter horizonDevListAdapter = null;
    private FavoriteAdapter favoritesAdapter;
    private List<Favorites> favoritesList;
    private boolean isRefreshScreen = false;

    /**
     * 创建对讲类型选择窗口
     */
    @NonNull
    private View createTalkLayout(Device device) {
        getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        View view = getLayoutInflater().inflate(R.layout.play_popwindow_talk, null);
        RecyclerView rvMain = view.findViewById(R.id.rv_main);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        TextView tv3 = view.findViewById(R.id.tv_item_3);
        tv3.setOnClickListener(v -> onTalkLayoutCancelClick(v));
        List<PlayTalkItemBean> data = new ArrayList<>();
        // 设备和Ipc对讲
        if (device.getDeviceAbility().isSupportDeviceIntercom()) {
            data.add(new PlayTalkItemBean(
                    getString(R.string.preview_xvr),
                    device.getCid(),
                    1
            ));
        }
        // 设备和绑定Ipc对讲
        if (!device.getDeviceAbility().isSupportPassagewayIntercom()) {
            data.add(new PlayTalkItemBean(
                    getString(R.string.taltalia_key_preview_ip_channel),
                    device.getCid(),
                    0
            ));
        }
        // 绑定IPC对讲
        List<String> links = device.getLinkList();
        // Linked ids with no known device are skipped, so the list can be shorter than the link
        // list.
        for (String link : links) {
            Device ipc = DeviceManager.getDevice(link);
            if (ipc == null) continue;
            data.add(new PlayTalkItemBean(
                    ipc.getDeviceName(),
                    ipc.getCid(),
                    -1
            ));
        }
        PreviewDeviceTalNvrAdapter adapter = new PreviewDeviceTalNvrAdapter(data, "", bean -> onTalkLayoutItemClick(bean));
        rvMain.setLayoutManager(manager);
        rvMain.setAdapter(adapter);
        return view;
    }

    /**
     * 处理等待接受去分享的设备
     */
    private void dealWaitAcceptShareDevice() {
        // Only the first pending shared device is offered per call.
        if (DeviceManager.getWaitAcceptShareDevList().size() > 0) {
            //获取第一个
            List<Device> deviceList = DeviceManager.getWaitAcceptShareDevList();
            Device device = deviceList.get(0);
            showWaitAcceptShareDialog(getContext(), device);
        }
    }

    /**
     * 关闭弹出窗口
     */
    private void dismissPopupWindow() {
        bottomMenu.dismissPopupWindow();
        mVerticalMenu.dismissPopupWindow();
    }

    private void doLogical() {
        AppVariate.isFirstLoadPreview = false;

        //这里处理，跳转到其他界面返回后顺序子菜单状态
        getP().correctSubMenuState(false);
        //只要出现流量提示框后，继续播放，其它情况不需要出现提示框
        if (!Constants.isClickedContinue
                && AppVariate.isInPreviewOrPlaybackModule
                && mContext != null && NetworkUtils.isNetworkAvailable(mContext)) {
            if (NetworkUtils.isMobileConnected(mContext)) {
                if (null != mainService) mainService.showNetworkChangeDialog();
            }
        }

        showFrameRateView(0);

        LogUtil.i("preview onResume");
        LogUtil.i("pclist.size=" + getVideoPlayer().getQvPcMap().size() + "player=" + getVideoPlayer());

        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
            getP().queryDeviceList();
        }

        // 判断是否为回放跳转，显示返回图标
        if (AppVariate.isPlaybackJumpPreview) {
            setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, view -> onDoLogicalBackClick(view));
        } else {
            setTitlebarLeftBtn(R.drawable.selector_title_menu, view -> onDoLogicalMenuClick(view));
        }

        // The first call only sets the flag. Later calls, such as after returning from another
        // screen, reapply the current window count and position and refresh every player view
        // still in the map.
        if (!isRestart) {
            isRestart = true;
        } else {
            if (getPlayWindow() != null) {
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), getPlayWindow().getCurrentPosition(), true, true, -1);
                bottomMenu.refreshWndNum(getPlayWindow().getWindowNum());
                mVerticalMenu.refreshWndNum(getPlayWindow().getWindowNum());

                // 1 刷新播放控件显示
                for (Integer channelId : getVideoPlayer().getQvPcMap().keySet()) {
                    setDeviceStop(channelId, false);
                    setPlayViewLayout(channelId);
                }
            }
        }

    }

    /**
     * 退出控制界面
     */
    private void exitPtzMode() {
        // The mode is switched only while the PTZ panel is visible. This keeps a second call from
        // toggling PTZ back on.
        if (bottomMenu.binding.flView.getVisibility() == View.VISIBLE) {
            bottomMenu.binding.flView.setVisibility(View.GONE);
            getP().ptzModeSwitch();
        }
    }

    /**
     * 判断分享设备是否有权限，无权限时提示
     */
    private boolean havePermission(Device device) {
        if (device.isShareDevice()) {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                // An empty permission string skips this check and goes straight to the channel
                // check. A non-empty one must contain "5" or "9999".
                if (!TextUtils.isEmpty(device.getPermission()) && !device.getPermission().contains("5") && !device.getPermission().contains("9999")) {
                    showMessage(getString(R.string.key_download_nopermission));
                    return false;
                }
                if (!SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "5")) {
                    //无回放时间段权限
                    showMessage(getString(R.string.sdk_err_share_no_period));
                    return false;
                }
                return true;
            } else {
                // Non-IPC shared devices need both the "5" permission type and a matching channel
                // time period. A missing type and a missing period give different messages.
                SharePermissionUtil sharePermissionUtil = SharePermissionUtil.INSTANCE;
                boolean isAuthorityPlayback = sharePermissionUtil.checkPermissionType(device, "5");
                if (isAuthorityPlayback) {
                    //检测 回放时间段权限
                    boolean isAuthorityPlaybackTime = sharePermissionUtil.checkHavePermissionChannel(device, "5");
                    if (isAuthorityPlaybackTime) {
                        return true;
                    } else {
                        //无回放时间段权限
                        showMessage(getString(R.string.sdk_err_share_no_period));
                        return false;
                    }
                } else {
                    showMessage(getString(R.string.key_download_nopermission));
                    return false;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Resets the grid and the player so the windows hold exactly the given list, in order. Step 2
     * runs before the channel map is cleared, because it needs the old window-to-channel pairs. A
     * null list leaves every window empty.
     */
    private void initPlayWindowStatus(List<SubChannel> list) {
        restorePagedGridToFirstPage();
        // 1 清空对象
        getVideoPlayer().getPlayerItemMap().clear();//窗口号和控件的map
        getVideoPlayer().getSmartList().clear();
        getVideoPlayer().getSmartLightAbility().clear();
        // 2 清空视频 流关掉
        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
            Integer position = entry.getKey();
            SubChannel subChannel = entry.getValue();
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(entry.getKey());
            if (subChannel != null && qvPlayerCore != null) {
                // 点视频关闭后，如果再点视频，不该有上次关掉的最后一针的画面在View上
                qvPlayerCore.setIsCleanLastView(true);
                removeWindowBgcView(position);
                showPlayWindowAddBtnView(position, false);

                // A channel stays running only if it keeps its old window index. If it moves to
                // another window, its old player is stopped. For example, a channel in window 2
                // that becomes list item 0 is stopped in window 2.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        // 同一通道换到其他窗口时停止原播放
                        if (subChannel.equals(list.get(i)) && position != i) {
                            QvPlayerCoreApi.stopPlayerCore(qvPlayerCore, true);
                        }
                    }
                }
            }
        }
        getVideoPlayer().getChannelMap().clear();

        getPlayWindow().setAllStop(false);

        // 3 新拿到的数据重新赋值
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SubChannel subChannel = list.get(i);
                subChannel.setStop(false);
                getVideoPlayer().getChannelMap().put(i, subChannel);
            }
        }
        getP().restoreWindowNumSwitchMenu();
    }

    private void onHTalkLayoutCancelClick(View view) {
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
        }
    }

    /**
     * Returns null to satisfy the Kotlin Unit callback, and the result is not used.
     */
    private Unit onHTalkLayoutItemClick(PlayTalkItemBean bean) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showMessage(mContext.getString(R.string.key_general_network_unavailable));
            return null;
        }

        // Both branches dismiss the popup first. IPS devices open their own talk screen only after
        // the share-permission check, while others open talk in place with the chosen type.
        Device dev = DeviceManager.getDevice(bean.uid);
        if (dev.isIpsDevice()) {
            mTalkTypePopWindow.dismiss();
            if (havePermission(dev)) {
                checkBluetoothPermission();
                ServiceLocator.getInstance().build("/deviceManage/IpsTalkActivity").withString("intent_device_uid", bean.uid).navigation(mContext);
            }
        } else {
            mTalkTypePopWindow.dismiss();
            checkBluetoothPermission();
            getP().openTalk(bean.type);
        }
        // The IPS and non-IPS talk rules here are the same as in the other talk item handlers.
        // Change them together.
        return null;
    }

    private void onIpSpeakBroadcastCancelClick(View view) {
        if (null != pwIpSpeakBroadcast) {
            pwIpSpeakBroadcast.dismiss();
        }
    }

    /**
     * No broadcast request is sent while the network is unavailable.
     */
    private void onIpSpeakBroadcastConfirmClick(QvDeviceAlarmVoiceInfo.File file, Device device, View view) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showMessage(mContext.getString(R.string.key_general_network_unavailable));
            return;
        }

        QvAlarmVoiceInfo alarmVoiceInfo = new QvAlarmVoiceInfo();
        alarmVoiceInfo.setId(1);
        alarmVoiceInfo.setCtrl(0);
        alarmVoiceInfo.setName(file.getName());
        getP().setIpsBroadcast(alarmVoiceInfo, device);
    }

    private void onIpSpeakCancelClick(View view) {
        if (null != pwIpSpeak) {
            pwIpSpeak.dismiss();
        }
    }

    private void onIpsHTalkLayoutCancelClick(View view) {
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
        }
    }

    private Unit onIpsHTalkLayoutItemClick(PlayTalkItemBean bean) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showMessage(mContext.getString(R.string.key_general_network_unavailable));
            return null;
        }

        Device dev = DeviceManager.getDevice(bean.uid);
        if (dev.isIpsDevice()) {
            mTalkTypePopWindow.dismiss();
            if (havePermission(dev)) {
                checkBluetoothPermission();
                ServiceLocator.getInstance().build("/deviceManage/IpsTalkActivity").withString("intent_device_uid", bean.uid).navigation(mContext);
            }
        } else {
            mTalkTypePopWindow.dismiss();
            checkBluetoothPermission();
            getP().openTalk(bean.type);
        }
        return null;
    }

    private Unit onIpsTalkLayoutItemClick(PlayTalkItemBean bean) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showMessage(mContext.getString(R.string.key_general_network_unavailable));
            return null;
        }

        Device dev = DeviceManager.getDevice(bean.uid);
        if (dev.isIpsDevice()) {
            mTalkTypePopWindow.dismiss();
            if (havePermission(dev)) {
                checkBluetoothPermission();
                ServiceLocator.getInstance().build("/deviceManage/IpsTalkActivity").withString("intent_device_uid", bean.uid).navigation(mContext);
            }
        } else {
            mTalkTypePopWindow.dismiss();
            checkBluetoothPermission();
            getP().openTalk(bean.type);
        }
        return null;
    }

    private void onIpsTalkLayoutCancelClick(View view) {
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
        }
    }

    private void onTalkLayoutCancelClick(View view) {
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
        }
    }

    private Unit onTalkLayoutItemClick(PlayTalkItemBean bean) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showMessage(mContext.getString(R.string.key_general_network_unavailable));
            return null;
        }

        Device dev = DeviceManager.getDevice(bean.uid);
        if (dev.isIpsDevice()) {
            mTalkTypePopWindow.dismiss();
            if (havePermission(dev)) {
                checkBluetoothPermission();
                ServiceLocator.getInstance().build("/deviceManage/IpsTalkActivity").withString("intent_device_uid", bean.uid).navigation(mContext);
            }
        } else {
            mTalkTypePopWindow.dismiss();
            checkBluetoothPermission();
            getP().openTalk(bean.type);
        }
        return null;
    }

    private void onDoLogicalBackClick(View view) {
        disHideSecondMenuDialog();
        getP().previewJumpPlaybackSwitch();
    }

    private static void onDoLogicalMenuClick(View view) {
        if (null != mainService) {
            mainService.toggleDrawer();
        }
    }

    private void onInitViewMenuClick(View view) {
        if (null != mainService) {
            mainService.toggleDrawer();
        }
        getBottomMenu().resetVdpControl("");
    }

    private void disablePagedGridDoubleTap() {
        mPagedGrid.setChildDoubleTap(false);
    }

    /**
     * 折叠屏变化后按新尺寸刷新播放窗口
     */
    private void refreshPagedGridAfterFolding() {
        int width = mPagedGrid.getWidth();
        int height = mPagedGrid.getHeight();
        AppVariate.setPlayWindowWidth(width);
        AppVariate.setPlayWindowHeight(height);
        mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
    }

    private void onResumeBackClick(View view) {
        disHideSecondMenuDialog();
        getP().previewJumpPlaybackSwitch();
    }

    private static boolean isFishEyeEnabled(SubChannel channel) {
        return channel.isFishEyeEnable;
    }

    private static boolean hasFishEyeEnabled(SubChannel channel) {
        return channel.isFishEyeEnable;
    }

    /**
     * 收藏通道到所选收藏夹
     */
    private void onFavoriteItemClick(SubChannel channel, BaseQuickAdapter adapter, View view, int position) {
        if (null == channel) {
            showMessage(R.string.key_floder_shibai);
        } else {
            Favorites favorites = favoritesList.get(position);
            // A channel already in this favorite is not saved twice.
            if (AppDatabase.alreadyExisted(favorites, channel)) {    //已存在
                showMessage(R.string.key_share_device_exist);
            } else {
                FavoritesChannel favoritesChannel = new FavoritesChannel(favorites, channel);
                favoritesChannel.save();
                showMessage(R.string.taltalia_key_collection_success);
            }
        }
        alertDialog.dismiss();
    }

    /**
     * Returning true consumes the long click, so no normal click follows. After a delete or
     * rename, the list is reloaded before it is handed to the adapter.
     */
    private boolean onFavoriteItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        FavoritesHelper.getInstance().modifyFavorites(
                mContext,
                favoritesList.get(position),
                null,
                new FavoritesHelper.OnModifyFavorite() {
                    @Override
                    public void onDeleteFavorites() {
                        refreshFavoritesData();
                        favoritesAdapter.setNewData(favoritesList);
                    }

                    @Override
                    public void onModifyName() {
                        refreshFavoritesData();
                        favoritesAdapter.setNewData(favoritesList);
                    }
                }
        );
        return true;
    }

    /**
     * 快速预览收藏夹中的全部通道
     */
    private void onFavoriteItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the quick-preview icon acts here. An empty favorite shows a message and leaves the
        // dialog open.
        if (null != favoritesAdapter && view.getId() == R.id.iv_quick_preview) {
            Favorites collectionList = favoritesAdapter.getItem(position);
            List<FavoritesChannel> favoritesChannelsList = AppDatabase.getAllFavoritesChannelByFavoritesId(collectionList);
            List<SubChannel> subChannelList = DeviceManager.getSubChannelListFromFavoritesChannelList(favoritesChannelsList, true);
            if (subChannelList.size() > 0) {
                // Multiple choice mode is set before the windows are refilled. Selection then
                // restarts at window 0 with the current window count.
                operationListener.operateCloseOrPlay(true);
                mVerticalOperationListener.operateCloseOrPlay(true);
                getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
                initPlayWindowStatus(subChannelList);
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
                alertDialog.dismiss();
            } else {
                showMessage(R.string.play_favorite_empty);
            }
        }
    }

    /**
     * The new size is always stored, but the grid is rebuilt only after a screen change or when
     * entering full screen. The refresh flag is cleared in every case.
     */
    private void refreshPagedGridAfterFullScreen(boolean isFullScreen) {
        int widthh = mPagedGrid.getWidth();
        int height = mPagedGrid.getHeight();
        AppVariate.setPlayWindowWidth(widthh);
        AppVariate.setPlayWindowHeight(height);
        if ((getP() != null && getP().getIsChangeScreen()) || isFullScreen) {
            mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
            mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
        }
        if (isRefreshScreen) isRefreshScreen = false;
    }

    private void onPlayWindowClick(ViewGroup parent, int i, int i1, int position) {
        // With more than one window, tapping the current window toggles the menus. Tapping another
        // window resets the window-count menu and forces the menus to show.
        if (getPlayWindow().getWindowNum() > 1) {
            if (position == getPlayWindow().getCurrentPosition()) {
                mPagedGrid.getHideOrShowListener().showOrHide();
            } else {
                getP().restoreWindowNumSwitchMenu();
                mPagedGrid.getHideOrShowListener().showOrHide(true);
            }
        }
        getP().clickPlayWindow(i, i1, position);
        // The title shows the current window's channel name, or the generic preview title when all
        // windows are stopped or the window is empty.
        if (!getPlayWindow().isAllStop()) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
            if (channel != null) {
                setTitleName(channel.getBean().getName(), true);
            } else {
                setTitleName(getString(R.string.key_preview));
            }
        } else {
            setTitleName(getString(R.string.key_preview));
        }
        getBottomMenu().resetVdpControl("");
        getVerticalMenu().resetVdpControl();
    }

    private void onHorizontalDeviceItemClick(AdapterView<?> parent, View view, int selectedItemPos, long id) {
        // The selection is set before the adapter is notified, so the highlight moves to the
        // tapped item.
        horizonDevListAdapter.selectedItemPos = selectedItemPos;
        horizonDevListAdapter.notifyDataSetChanged();
        scrollHLVToShowItem(parent, view, selectedItemPos);
        selectDevicePlay(selectedItemPos);
    }

    private void onRefreshDeviceListClick(View view) {
        getP().queryDeviceList();
    }

    private void onCollectClick(View view) {
        getBottomMenu().resetVdpControl("");
        AppVariate.isSelectDevice = false;
        // PTZ mode is left before the favorites panel is switched.
        exitPtzMode();
        getP().collectSwitch();
    }
}
