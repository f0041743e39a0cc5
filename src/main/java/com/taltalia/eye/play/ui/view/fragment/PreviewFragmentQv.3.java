package com.taltalia.eye.play.ui.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewQvBinding;
import com.taltalia.eye.play.publico.widget.PTZView;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;
import com.taltalia.eye.play.publico.widget.WindowMenuLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.adapter.AlarmOutputAdapter;
import com.taltalia.eye.play.ui.adapter.HorizontalDeviceListAdapter;
import com.taltalia.eye.play.ui.adapter.NewAlarmOutAdapter;
import com.taltalia.eye.play.ui.adapter.NewNvrAlarmOutAdapter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.viewstub.PreviewPtzController;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.HorizontalListView;
import com.taltalia.eye.publico.widget.MyUnlockDialog;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Route(path = "/play/preview")
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv>
        implements PreviewContractQv.View {
    WindowMenuLayout llWindowMenu;
    PreviewLayout llPreviewLayout;
    private BottomMenuPanel bottomMenu;
    private BaseBottomPopupWindow mSelectDelayWindow;
    private BaseBottomPopupWindow mTalkTypePopWindow;
    private PTZView ptzView;
    private PreviewPtzController ptzController;
    HorizontalListView hlvDevListView;
    VerticalMenuLayout mVerticalMenu;
    private MyUnlockDialog unlockDialog;
    private BaseBottomPopupWindow alarmDialog; //报警输出对话框
    private BaseBottomPopupWindow newAlarmOutDialog; //新报警输出对话框
    private List<Favorites> favoritesList;
    private HorizontalDeviceListAdapter horizonDevListAdapter = null;
    private List<Device> mAllDeviceList = new ArrayList<>();
    private boolean isNetState = true;
    private boolean isCollectShowTip = true;
    private Dialog alertDialog;

    private void onAddDeviceClick(View view) {
        // Adding a device is blocked in TV mode.
        if (Constants.isTvDevice) {
            ToastUtils.showL(R.string.key_tv_mode_support);
            return;
        }
        AppVariate.isSelectDevice = false;
        // The VDP control is reset before leaving for the scan screen. The result comes back with
        // request code 204.
        getBottomMenu().resetVdpControl("");
        RouterCenter.INSTANCE.navigationActivityForResult((Activity) mContext, "/qvcode/scan", 204);
    }

    private void dismissAlarmOutDialog(View v) {
        alarmDialog.dismiss();
    }

    /**
     * Only the first item whose name equals the given name is refreshed. If no name matches,
     * nothing is redrawn.
     */
    private static void refreshAlarmOutItem(AlarmOutputAdapter adapter, QvAlarmOut alarmOut) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            QvAlarmOut mAlarmOut = adapter.getData().get(i);
            String mAlarmOutName = mAlarmOut.getName();
            String name = alarmOut.getName();
            if (mAlarmOutName.equals(name)) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    private void onPasswordEntered(int itemPos, boolean isNewAlarmOut, String pwd) {
        getP().checkUnlockPassword(pwd, itemPos, isNewAlarmOut);
    }

    private void dismissNewAlarmOutDialog(View v) {
        newAlarmOutDialog.dismiss();
    }

    private void dismissNvrSelectDelayWindow(View view) {
        mSelectDelayWindow.dismiss();
    }

    private void onNvrDelaySelected(NewAlarmOutInfo.LocalChannel info, NewNvrAlarmOutAdapter
            adapter, String content) {
        // With no network, the window closes and the channel is left unchanged.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_general_network_unavailable);
            mSelectDelayWindow.dismiss();
            return;
        }
        // The delay text is stored as a number string, and status is set to "on" with switchState
        // -1. The list is redrawn before the config goes to the presenter.
        info.delay.value = String.valueOf(ConvertUtils.stringToNumDelay(content));
        info.status = "on";
        info.switchState = -1;
        adapter.notifyDataSetChanged();
        getP().setNewNvrAlarmOutConfig(info);
        mSelectDelayWindow.dismiss();
    }

    private void dismissSelectDelayWindow(View view) {
        mSelectDelayWindow.dismiss();
    }

    private void onDelaySelected(NewAlarmOutInfo.Channel info, NewAlarmOutAdapter adapter, String
            content) {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_general_network_unavailable);
            mSelectDelayWindow.dismiss();
            return;
        }
        // Same flow as the NVR variant, but the fields sit under alarmout.
        info.alarmout.delay.value = String.valueOf(ConvertUtils.stringToNumDelay(content));
        info.alarmout.status = "on";
        info.alarmout.switchState = -1;
        adapter.notifyDataSetChanged();
        getP().setNewAlarmOutConfig(info);
        mSelectDelayWindow.dismiss();
    }

    private void onRejectShare(Device device, Dialog dialog, View view) {
        getP().setDeviceShareStatus(device.getCid(), false);
        dialog.dismiss();
    }

    private void onAcceptShare(Device device, Dialog dialog, View view) {
        getP().setDeviceShareStatus(device.getCid(), true);
        dialog.dismiss();
    }

    private void refreshFavoritesData() {
        favoritesList = AppDatabase.getAllFavorites();
    }

    private void refreshSpeed(int pos) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(pos);
        QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(pos);
        // The frame rate shows 0 when the window has no channel or no player, or when the player
        // state is 5. Otherwise the view is left alone.
        if (channel == null || qvPc == null || qvPc.getPlayerState() == 5) {
            showFrameRateView(0);
        }
    }

    private void resetPtzButtonState() {
        bottomMenu.resetPtzButtonState();
        mVerticalMenu.resetPtzButtonState();
    }

    /**
     * Sets both the playing and connecting states to -1 for every channel in the map.
     */
    private void resetVideoPlayerStatuas() {
        Map<Integer, SubChannel> channelList = getVideoPlayer().getChannelMap();
        for (Map.Entry<Integer, SubChannel> entry : channelList.entrySet()) {
            entry.getValue().setPlayerStatePlaying(-1);
            entry.getValue().setPlayerStateConnecting(-1);
        }
    }

    private void restorePagedGridToFirstPage() {
        // The page is set to 0 first, because the grid restores whatever page the play window then
        // reports.
        getPlayWindow().setCurrentPage(0);
        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
    }

    /**
     * Keeps a tapped edge item fully visible. First visible item: scroll by its left offset, e.g.
     * X 100 and left -20 scroll to 80. Last visible item: scroll past its overflow plus 5 px, e.g.
     * X 100, right 530 and width 500 scroll to 135.
     */
    private void scrollHLVToShowItem(AdapterView<?> parent, View view, int position) {
        if (position == hlvDevListView.getFirstVisiblePosition()) {
            int offset = hlvDevListView.getCurrentX() + view.getLeft();
            hlvDevListView.scrollTo(offset);
        } else if (position == hlvDevListView.getLastVisiblePosition()) {
            int offset = hlvDevListView.getCurrentX() + (view.getRight() -
                    parent.getWidth()) + 5;
            hlvDevListView.scrollTo(offset);
        }
    }

    private void selectDevicePlay(int position) {
        Device device = mAllDeviceList.get(position);
        if (device == null) {
            return;
        }

        List<SubChannel> channelList = device.getDeviceServiceAttachmentInfo().getChannelList();
        // Devices without channels are ignored, and the window layout is left as is.
        if (channelList != null && channelList.size() > 0) {
            initPlayWindowStatus(channelList);

            // Reapplies the current window count from window 0, so the new channels lay out from
            // the start.
            getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
            operationListener.operateCloseOrPlay(true);
            mVerticalOperationListener.operateCloseOrPlay(true);
        }
    }

    private void setPtz(int param) {
        LogUtil.i("setPtz: " + param);
        getP().ptzControl(getCurrentPc(), param);
    }

    private void setTitlebarRightCustomView() {
        CommonTitleBar mTitlebar = this.mTitlebar;
        if (mTitlebar == null) {
            return;
        }

        View view = mTitlebar.getRightCustomView();
        // Both title bar buttons must exist in the right custom view, or this cast and listener
        // setup fails.
        ImageView ivRightFirst = (ImageView) view.findViewById(R.id.titlebar_iv_right_first);
        ivRightFirst.setImageResource(R.drawable.play_preview_selector_bottom_collect);
        ivRightFirst.setOnClickListener(this::onCollectClick);

        ImageView ivRightSecond = (ImageView) view.findViewById(R.id.titlebar_iv_right_second);
        ivRightSecond.setImageResource(R.drawable.selector_add_dev);
        ivRightSecond.setOnClickListener(this::onAddDeviceClick);
    }

    /**
     * Reconciles the channel map with stored devices, then applies any channel list passed in the
     * arguments. Channels whose device or stored channel is gone are dropped, and the remaining
     * keys are packed from 0.
     */
    private void updateChannelMapAndPcMap() {
        int num = getVideoPlayer().getChannelMap().keySet().size();
        // Keys are copied to a sorted array first, so entries can be removed from the map while
        // looping.
        Integer[] keys = new Integer[num];
        getVideoPlayer().getChannelMap().keySet().toArray(keys);
        Arrays.sort(keys);
        boolean needReset = false;
        for (int i = 0; i < num; i++) {
            Integer key = keys[i];
            SubChannel channel = getVideoPlayer().getChannelMap().get(key);
            if ((channel != null) && !TextUtils.isEmpty(channel.getCid())) {
                // Channels with isVdpHangUp set are kept exactly as they are, without a device
                // lookup or refresh.
                if (channel.isVdpHangUp) {
                    continue;
                }

                // The bottom menu follows the CID of the channel in the selected window.
                if (key == getPlayWindow().getCurrentPosition()) {
                    getBottomMenu().cId = channel.getCid();
                }

                Device device = DeviceManager.getDevice(channel.getCid());
                if (device != null) {
                    SubChannel dbChannel = DeviceManager.getSubChannel(device.getCid(), channel
                            .getId());
                    if (dbChannel != null) {
                        // On a fish device, only channels with fisheye enabled stay in preview.
                        // The tip shows at most once per fragment instance, and only when arriving
                        // from favorites.
                        if (device.isFishDevice()) {
                            boolean isFishChannel = dbChannel.isFishEyeEnable;
                            if (!isFishChannel) {
                                getVideoPlayer().getChannelMap().remove(key);
                                needReset = true;

                                if (AppVariate.isCollectToPreview && isCollectShowTip) {
                                    isCollectShowTip = false;
                                    showMessage(R.string.key_collect_fisheye_mode);
                                }
                            }
                        }

                        // Surviving channels take their server parameters from the stored channel.
                        channel.refreshServerParamInfo(dbChannel);

                    }
                    else {
                        // A channel missing from the stored device is kept only when its CCTV type
                        // is 3; it then takes the device info directly.
                        if (channel.getCctvType() == 3) {
                            channel.setDeviceInfo(device);
                        }
                        else {
                            getVideoPlayer().getChannelMap().remove(key);
                            needReset = true;
                        }
                    }
                }
                else {
                    getVideoPlayer().getChannelMap().remove(key);
                    needReset = true;
                }
            }
        }

        // Renumber the remaining channels from 0
        if (needReset) {
            // Keys are packed in the old map's iteration order, each entry taking temp.size() as
            // its new key. Example: keys {0, 2, 5} become {0, 1, 2}.
            Set<Integer> oldKeySet = getVideoPlayer().getChannelMap().keySet();
            ConcurrentHashMap<Integer, SubChannel> temp = new
                    ConcurrentHashMap<Integer, SubChannel>();
            for (int k : oldKeySet) {
                temp.put(temp.size(), getVideoPlayer().getChannelMap().get(k));
            }
            getVideoPlayer().setChannelMap(temp);
        }

        Bundle bundle = getArguments();
        if (AppVariate.isPlaybackJumpPreview) {
            if (bundle != null) {
                ArrayList parcelable = bundle.getParcelableArrayList("devicelist");
                if (parcelable != null) {

                    getPlayWindow().setAllStop(false);

                    List<SubChannel> mChannelList = DeviceManager.getSubChannelListFromChannelCardList(parcelable, false);
                    for (int i = 0; i < mChannelList.size(); i++) {
                        // The map is cleared only on the first item, so an empty list leaves the
                        // current channels in place.
                        if (0 == i) {
                            getVideoPlayer().getChannelMap().clear();
                            getBottomMenu().cId = mChannelList.get(i).getCid();
                        }
                        SubChannel sc = mChannelList.get(i);
                        // A null entry leaves a gap at its index, but a player is still created
                        // for that index below.
                        if (sc != null) {
                            sc.setStop(false);
                            getVideoPlayer().getChannelMap().put(i, sc);
                        }
                        // Existing players are reused and only missing indices get a new one.
                        if (null == getVideoPlayer().getQvPcMap().get(i)) {
                            getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore(""));
                        }
                    }
                }
            }
        }
        else {
            ArrayList parcelable;
            if (bundle != null && (parcelable = bundle.getParcelableArrayList("devicelist")) != null) {

                List<SubChannel> mChannelList = DeviceManager
                        .getSubChannelListFromChannelCardList(parcelable, true);
                int size = mChannelList.size();
                // One channel goes through the presenter's window switch, and more than one forces
                // 4 windows. With zero channels the window count stays unchanged, but stop is
                // still cleared.
                if (1 == size) {
                    getP().windowNumChangeSwitch();
                }
                else if (size > 1) {
                    getPlayWindow().setWindowNum(4);
                }

                getPlayWindow().setAllStop(false);
                LogUtil.d(" dev or alarm fragment jump to preview. size = " + mChannelList
                        .size());
                for (int i = 0; i < mChannelList.size(); i++) {
                    if (0 == i) {
                        getBottomMenu().cId = mChannelList.get(i).getCid();
                        getVideoPlayer().getChannelMap().clear();
                    }
                    SubChannel sc = mChannelList.get(i);
                    if (sc != null) {
                        sc.setStop(false);
                        getVideoPlayer().getChannelMap().put(i, sc);
                    }
                    if (null == getVideoPlayer().getQvPcMap().get(i)) {
                        getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                    }
                }
            }
            else {
                // Restores the last saved page only on first load or on return by back key or
                // menu. The flag is reset so this runs once.
                if (AppVariate.isFirstLoadPreview || AppVariate.isBackKeyOrMenuToPreview) {
                    AppVariate.isBackKeyOrMenuToPreview = false;
                    getP().moveToDefaultPage(SpUtil.getInstance()
                            .getLastWindowIndex());
                }
            }
        }
        // Arguments are cleared so the same channel list is not applied again on the next call.
        if (bundle != null) {
            bundle.clear();
        }
    }

    /**
     * Moves the PTZ overlay into the given cell and matches the height of the cell's first child.
     * It must be removed from its old parent first, because Android does not allow a view to be
     * added while it still has a parent.
     */
    private void updatePtzView(int windowIndex) {
        PlayCellLayout playCellLayout = (PlayCellLayout) getPagedGrid().getChildAtPos
                (windowIndex);
        if (playCellLayout == null) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) playCellLayout.getChildAt(0);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        rl.height = viewGroup.getHeight();
        rl.addRule(RelativeLayout.ALIGN_TOP, R.id.rl);
        ViewGroup parent = (ViewGroup) ptzView.getParent();
        if (parent != null) {
            parent.removeView(ptzView);
        }
        viewGroup.addView(ptzView, rl);
    }

    @Override
    public void backToLastWindowNum() {
        int windowNum = getPlayWindow().getLastWindowNum();
        changeWindowNum(windowNum);
    }

    @Override
    public void changePreviewViewSwitchView() {
        showPlayWindowAddBtnView(getPlayWindow().getCurrentPosition(), true);
    }

    @Override
    public void changeTopDevBgColor(SubChannel channel) {
        if (channel != null && !TextUtils.isEmpty(channel.getCid())) {
            String cid = (channel.getCid());
            // Clears the highlight first, so no item stays selected when the CID is not in the
            // list.
            horizonDevListAdapter.changeSelectedItemPos(-1);
            for (int i = 0; i < mAllDeviceList.size(); i++) {
                Device device = mAllDeviceList.get(i);
                if (device != null && cid.equals(device.getCid())) {
                    horizonDevListAdapter.changeSelectedItemPos(i);
                    break;
                }
            }
        }
        else {
            horizonDevListAdapter.changeSelectedItemPos(-1);
        }
    }

    @Override
    public void changeWindowNum(int windowNum) {
        // Portrait uses the bottom menu, and landscape uses the vertical menu. Only the menu for
        // the current orientation is updated.
        if (ScreenUtils.isPortrait(mContext)) {
            getBottomMenu().refreshWndNum(windowNum);
            operationListener.operateWhichCheck(windowNum);
        }
        else {
            getVerticalMenu().refreshWndNum(windowNum);
            mVerticalOperationListener.operateWhichCheck(windowNum);
        }
    }

    @Override
    public void enableSmartLightView(boolean flag) {
    }

    @Override
    public boolean getNetWorkState() {
        return isNetState;
    }

    @Override
    public String getTitle() {
        // mTitlebar must be set here, unlike setTitlebarRightCustomView, which returns early when
        // it is null.
        return mTitlebar.getCenterTextView().getText().toString();
    }

    @Override
    public void disHideSecondMenuDialog() {
        // Also closes the bottom menu's own dialog, popup and PTZ view.
        hideAllDialog();
        bottomMenu.dismissDialog(false);
        bottomMenu.dismissPopupWindow();
        bottomMenu.hidePtzView();
    }

    @Override
    public void hideAllDialog() {
        LogUtil.i("hideAllDialog");
        dismissPopupWindow();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (alarmDialog != null && alarmDialog.isShowing()) {
            alarmDialog.dismiss();
        }
        if (newAlarmOutDialog != null && newAlarmOutDialog.isShowing()) {
            newAlarmOutDialog.dismiss();
        }
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
        }
        if (unlockDialog != null && unlockDialog.isShowing()) {
            unlockDialog.dismiss();
        }
        // The PTZ controller is asked to close its dialog whether or not one is showing.
        if (ptzController != null) {
            ptzController.dismissDialog();
        }

    }

    public void hideHorizontalView() {
        mTitlebar.setVisibility(View.VISIBLE);
        mPagedGrid.getHideOrShowListener().hideHorizonalView();
    }

    public void executeCloudCommand(final View view, final int resourceId, final byte param) {
        if (view instanceof ImageView) {
            ImageView aiv = (ImageView) view;
            aiv.setImageResource(resourceId);
        }
        getP().executeCloudCommand(param);
    }

    /**
     * When flag is true, every button sends code 4 with its white icon. When flag is false, each
     * button sends its own code with its pressed icon. Unknown view IDs send nothing.
     */
    public void executeCommand(final View view, boolean flag) {
        int id = view.getId();
        if (id == R.id.add_focal_length) {
            if (flag) {
                executeCloudCommand(view, R.drawable.live_btn_largefocallength_white, (byte) 4);
            }
            else {
                executeCloudCommand(view, R.drawable.live_btn_largefocallength_pre, (byte) 12);
            }
        }
        else if (id == R.id.reduce_focal_length) {
            if (flag) {
                executeCloudCommand(view, R.drawable.live_btn_smallfocallength_white, (byte) 4);
            }
            else {
                executeCloudCommand(view, R.drawable.live_btn_smallfocallength_pre, (byte) 13);
            }
        }
        else if (id == R.id.add) {
            if (flag) {
                executeCloudCommand(view, R.drawable.live_btn_farfocus_white, (byte) 4);
            }
            else {
                executeCloudCommand(view, R.drawable.live_btn_farfocus_pre, (byte) 14);
            }
        }
        else if (id == R.id.reduce) {
            if (flag) {
                executeCloudCommand(view, R.drawable.live_btn_nearfocus_white, (byte) 4);
            }
            else {
                executeCloudCommand(view, R.drawable.live_btn_nearfocus_pre, (byte) 15);
            }
        }
        else if (id == R.id.add_aperture) {
            if (flag) {
                executeCloudCommand(view, R.drawable.live_btn_largaperture_white, (byte) 4);
            }
            else {
                executeCloudCommand(view, R.drawable.live_btn_largaperture_pre, (byte) 16);
            }
        }
        else if (id == R.id.reduce_aperture) {
            if (flag) {
                executeCloudCommand(view, R.drawable.live_btn_samallaperture_white, (byte) 4);
            }
            else {
                executeCloudCommand(view, R.drawable.live_btn_samallaperture_pre, (byte) 17);
            }

        }
    }

    @Override
    public BottomMenuPanel getBottomMenu() {
        return bottomMenu;
    }

    public PreviewLayout getLlPreviewLayout() {
        return llPreviewLayout;
    }

    public VerticalMenuLayout getVerticalMenu() {
        return mVerticalMenu;
    }

    public WindowMenuLayout getWindowMenu() {
        return llWindowMenu;
    }


}
