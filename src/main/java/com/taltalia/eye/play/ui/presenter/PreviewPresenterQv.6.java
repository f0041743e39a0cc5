package com.taltalia.eye.play.ui.presenter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageScreenChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimerTask;

import x2.c;

/**
 * Presenter for the live preview screen. It maps a selected window position to page and index when
 * the split count changes, keeps player cores in step with the channel map, and toggles
 * per-channel features on the current window.
 */
public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    /**
     * Insertion-ordered, so iteration follows the order tasks were added. The getter hands out
     * this same map, so callers change the presenter's state directly.
     */
    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();

    // 当前二级菜单类型
    private static int mSecondMenuType;

    /**
     * The getter returns this same array, so writes by callers are seen here.
     */
    private boolean[] supportArr = new boolean[3];

    @Override
    public void getPresetList(QvPlayerCore qvPlayerCore) {
        // A null core returns before the loading indicator is shown, so there is nothing to hide
        // later.
        if (qvPlayerCore == null)
            return;
        getV().showPTZControlLoading(true);
        getM().getPresetList(qvPlayerCore, qvResult -> _lambda$getPresetList$14(qvPlayerCore, qvResult));
    }

    @Override
    public File getPresetPhoto(QvPlayerCore mPc) {
        File photoPath = getM().getPresetPhoto(mPc, "temp");
        return photoPath;
    }

    @Override
    public int getSecondMenuType() {
        return mSecondMenuType;
    }

    public LinkedHashMap<Integer, TimerTask> getSnapThumbnailTaskList() {
        return snapThumbnailTaskList;
    }

    public boolean[] getSupportArr() {
        return supportArr;
    }

    @Override
    public void humanTrackSwitch() {
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }

        // 4：播放中
        if (getCurrentPc() == null || getCurrentPc().getPlayerState() == 4) {
            int currentPosition = getPlayWindow().getCurrentPosition();
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPosition);
            if (subChannel == null) {
                return;
            }
            QvPlayerCore qvPlayerCore = getCurrentPc();
            // Flips between 0 and 1. Any other value is left as it is and still sent below.
            if (subChannel.isHumanTrackState == 0) {
                subChannel.isHumanTrackState = 1;
                getV().showMessage(R.string.key_humantrack_disable_message);
            } else if (subChannel.isHumanTrackState == 1) {
                subChannel.isHumanTrackState = 0;
                getV().showMessage(R.string.key_humantrack_enable_message);
            }
            qvPlayerCore.setLightAlarmState(5, subChannel.isHumanTrackState);
        }
    }

    @Override
    public void modifyDevicePwd(Device device) {
        getV().showLoading();
        // Captured before the request so it can be compared with the channel count of the returned
        // device. The same count gets the lighter refresh; a changed count rebuilds the preview.
        int oldDeviceChannelNum = device.getChannelNum();
        getM().modifyDevicePwd(device, new LoadListener<Device>() {
            @Override
            public void onResult(QvResult<Device> result) {
                // Results that arrive after the view detaches are dropped. A failed result only
                // hides the loading indicator.
                if (isViewAttached()) {
                    getV().hideLoading();
                    if (result.retSuccess() && result.getResult() != null) {
                        if (oldDeviceChannelNum == result.getResult().getChannelNum()) {
                            getV().refreshModifyPreview(device.getCid());
                        } else {
                            getV().refreshPreview(device.getCid());
                        }
                        getAbility(device);
                        getSubChannelName(result.getResult());
                    }
                }
            }
        });
    }

    @Override
    public void moveToDefaultPage(int currentPage) {
        String startUpMode = SpUtil.getInstance().getStartUpMode();
        if (startUpMode != null) {
            // Expects "first&rest". Only a first field of 0 moves to a saved page.
            if (startUpMode.contains("&")) {
                String[] res = startUpMode.split("&");
                int firstMode = Integer.parseInt(res[0]);
                if (firstMode == 0) {
                    HashMap<Integer, ChannelCard> channelCardHashMap = SpUtil.getInstance().getPreviewChannelMap();
                    int mWindowPosition = currentPage;
                    if (channelCardHashMap != null) {
                        // A page past the saved map's size, or one with no saved card, falls back
                        // to page 0.
                        if (mWindowPosition > channelCardHashMap.size()) {
                            mWindowPosition = 0;
                        }
                        ChannelCard channelCard = channelCardHashMap.get(mWindowPosition);
                        if (channelCard == null) {
                            mWindowPosition = 0;
                        }
                    }
                    // Sets the current index to its own value, so only the page actually changes
                    // here.
                    getPlayWindow().setCurrentIndex(getPlayWindow().getCurrentIndex());
                    getPlayWindow().setCurrentPage(mWindowPosition);
                    if (isViewAttached()) {
                        getV().showPagedGridCurrentPage(mWindowPosition);
                        getV().refreshPagedGridView(getPlayWindow().getPlayMode(), mWindowPosition);
                    }
                }
            }
        }
    }

    public void moveToDefaultPageOne() {
        int defaultPage;
        int tempPosition;
        defaultPage = SpUtil.getInstance().getLastWindowIndex();
        tempPosition = getPlayWindow().getCurrentPosition();

        SubChannel defaultSubChannel = getVideoPlayer().getChannelMap().get(defaultPage);
        SubChannel tempSubChannel = getVideoPlayer().getChannelMap().get(tempPosition);

        // When both the saved and the current channel exist, entries are skipped until the current
        // channel is found. Otherwise the first entry wins. An empty map changes nothing.
        for (Map.Entry<Integer, SubChannel> integerQvPlayerCoreEntry : getVideoPlayer().getChannelMap().entrySet()) {
            int mPos = integerQvPlayerCoreEntry.getKey();
            SubChannel subChannel = integerQvPlayerCoreEntry.getValue();

            if ((defaultSubChannel != null && tempSubChannel != null) && !tempSubChannel.equals(subChannel)) {
                continue;
            }
            getPlayWindow().setCurrentIndex(0);
            getPlayWindow().setCurrentPage(mPos);
            if (isViewAttached()) {
                getV().showPagedGridCurrentPage(mPos);
                getV().refreshPagedGridView(getPlayWindow().getPlayMode(), 0);
            }
            break;
        }
    }

    @Override
    protected void onPlayComplete(int pos) {
        super.onPlayComplete(pos);
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(pos); // 通道信息
        boolean deviceInfoValid = subChannel != null && subChannel.getDevice() != null;
        if (!deviceInfoValid) {
            LogUtil.e("device info error");
        } else {
            // Time is synced only for devices that ask for it, after playback has completed.
            if (subChannel.getDevice().isNeedTimeSync()) {
                DeviceHelper.getInstance().timeSync(subChannel.getDevice());
                getV().showTitle(subChannel.getBean().getName());
            }
        }
    }

    @Override
    public void onWindowNumChange(int lastWindowNum, int windowNumSelected, int selectedPosition,
                                  boolean forceReload, boolean forceRefresh, int itemCount) {
        // Zoom text is cleared for any layout other than single-window.
        AppVariate.previewWindow = windowNumSelected;// 当前预览分屏数
        if (windowNumSelected != 1) {
            getV().showZoomSizeView("", false);
        }
        // Positions are recomputed only on a forced reload or a real change. The grid refresh
        // below runs every time.
        if (forceReload || lastWindowNum != windowNumSelected) {
            getPlayWindow().getLastStateDesList().clear();
            if (windowNumSelected == 1) {
                // 跳转到单屏前保存最后画面位置和窗口
                int lastChannelIndex = 0;
                // Finds the highest channel key and adds one to turn it into a count, e.g. keys
                // {0,3,9} give 10. An empty map gives 1.
                for (int position : getVideoPlayer().getChannelMap().keySet()) {
                    if (position > lastChannelIndex) {
                        lastChannelIndex = position;
                    }
                }
                lastChannelIndex += 1;
                if (lastWindowNum != windowNumSelected) {
                    // A previous count of 0 is treated as 4 windows.
                    if (lastWindowNum == 0) {
                        lastWindowNum = 4;
                    }
                    getPlayWindow().setLastGlobalPos(selectedPosition);
                    getPlayWindow().setLastWindowNum(lastWindowNum);
                    // Item count rounded up to whole pages of the old layout. With 10 channels, 4
                    // windows and page 0: 4 < 10, so ceil(10/4)=3 pages gives 12.
                    int windowsTemp = lastWindowNum * (getPlayWindow().getCurrentPage() + 1);
                    if (itemCount < 0) {
                        if (lastChannelIndex > windowsTemp) {
                            int windowX = lastChannelIndex / lastWindowNum;
                            if (lastChannelIndex % lastWindowNum != 0) {
                                windowX += 1;
                            }
                            windowsTemp = windowX * lastWindowNum;
                        }
                        itemCount = windowsTemp;
                    }
                    getPlayWindow().setCurrentIndex(0);
                } else {
                    getPlayWindow().setLastGlobalPos(selectedPosition);
                    if (itemCount < 0) {
                        itemCount = lastChannelIndex;
                    }
                }
                getPlayWindow().setCurrentPage(selectedPosition);

                // The item count is capped at 256.
                if (itemCount > 256) {
                    itemCount = 256;
                }
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(selectedPosition);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), selectedPosition);
            }
            if (lastWindowNum != 1 && windowNumSelected != 1) {
                int maxPos = 0;
                for (int position : getVideoPlayer().getChannelMap().keySet()) {
                    if (position > maxPos) {
                        maxPos = position;
                    }
                }
                // Splits the position into page and slot. With 4 windows, position 13 gives page
                // 3, slot 1.
                int tempPage = selectedPosition / windowNumSelected;
                int tempRet = selectedPosition % windowNumSelected;

                // When the layout shrinks and the position runs past the last channel, it is
                // clamped to the last channel. With maxPos=5, position 13 in 4 windows becomes
                // page 1, slot 1.
                if (selectedPosition > maxPos && tempPage > maxPos / windowNumSelected) { // 分屏数减小时，position大幅变小，调整到最后一个位置
                    tempPage = maxPos / windowNumSelected;
                    tempRet = maxPos % windowNumSelected;
                }
                getPlayWindow().setCurrentIndex(tempRet);
                getPlayWindow().setCurrentPage(tempPage);
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(selectedPosition);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), getPlayWindow().getCurrentPosition());
            }
            if (lastWindowNum == 1 && windowNumSelected != 1) {
                int tempRet = selectedPosition % windowNumSelected;
                int tempPage = selectedPosition / windowNumSelected;
                getPlayWindow().setCurrentIndex(tempRet);
                getPlayWindow().setCurrentPage(tempPage);
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(selectedPosition);
                    getV().refreshMenuWindowNum(windowNumSelected);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), selectedPosition);
                getPlayWindow().setLastGlobalPos(-1);
                // Here lastWindowNum is 1, so this equals the current page plus one.
                int windowsTemp = lastWindowNum * (getPlayWindow().getCurrentPage() + 1);
                int lastChannelIndex = 0;
                for (int position : getVideoPlayer().getChannelMap().keySet()) {
                    if (position > lastChannelIndex) {
                        lastChannelIndex = position;
                    }
                }
                // Count is the larger of the selected position and the highest key, plus one, so
                // the selected window is always covered.
                lastChannelIndex = (selectedPosition > lastChannelIndex ? selectedPosition : lastChannelIndex) + 1;
                if (itemCount < 0) {
                    if (lastChannelIndex > windowsTemp) {
                        windowsTemp = lastChannelIndex;
                    }
                    itemCount = windowsTemp;
                }
                // In this branch itemCount ends as a number of pages, rounded up. With 10 items
                // and 4 windows it becomes 3.
                if (itemCount % windowNumSelected != 0) {
                    itemCount = itemCount / windowNumSelected + 1;
                } else {
                    itemCount = itemCount / windowNumSelected;
                }
            }
            LogUtil.i("onWindowNumChanged mCurrentPos=" + getPlayWindow().getCurrentIndex() + ";currentPage=" + getPlayWindow().getCurrentPage() + "position=" + getPlayWindow().getCurrentPosition());
            if (isViewAttached()) {
                getV().updatePlayAdapterParam(forceRefresh, itemCount);
            }
        }
        if (isViewAttached()) {
            getV().refreshPagedGridView(getPlayWindow().getPlayMode(), selectedPosition);
            if (!getPlayWindow().isPtzMode()) {
                getV().hideAllDialog();
            }
        }
    }

    @Override
    public void openIpsTalk(int type) {
        isViewAttached();
    }

    @Override
    public void pauseOrResumePlay(boolean isUserPause) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(currentPosition);
        // Acts only when the core is in state 4 or 5.
        if ((getCurrentPc() != null && (getCurrentPc().getPlayerState() == 4 || getCurrentPc().getPlayerState() == 5))) {
            if (!getCurrentPc().isStop()) {
                SubChannel channel = getVideoPlayer().getChannel(currentPosition);
                // A pause not made by the user marks the channel as both stopped and paused and
                // shows the background view.
                if (!isUserPause && channel != null) {
                    channel.setStop(true);
                    channel.setPause(true);
                    getV().addWindowBgcView(currentPosition, channel, false);
                }
                // Recording is stopped before the core, so a recording never outlives its stream.
                if (getCurrentPc().isRecording()) {
                    recordSwitch("");
                }
                stopPlayerCore(qvPlayerCore, false);
                getV().showPlaySwitchView(true);
                getV().changePreviewViewSwitchView();
            } else {
                SubChannel channel = getVideoPlayer().getChannelMap().get(currentPosition);
                if (channel != null) {
                    channel.setStop(false);
                    channel.setPause(false);
                    setPlayParams(currentPosition, qvPlayerCore, channel, false);
                    getV().showPlaySwitchView(false);
                }
            }
        }
    }


    @Override
    public void preConnect() {
        LogUtil.i("preConnect start");
        // The work runs on the io scheduler and the result is delivered on the main thread.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> _lambda$preConnect$0(emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer o) {
                LogUtil.i("preConnect complete");
            }
        });
    }

    @Override
    public void preparePcList(int windowNumSelected) {
        if (!isViewAttached()) {
            return;
        }
        // The window-change flag stays set only while the core map is being rebuilt.
        getPlayWindow().setChangeWindow(true);
        int channelSize = getVideoPlayer().getChannelMap().size();
        int pcSize = getVideoPlayer().getQvPcMap().size();
        // Number of window slots up to the current page. With 4 windows on page 2, positions 0 to
        // 11 are checked.
        int windows = windowNumSelected * (getPlayWindow().getCurrentPage() + 1);
        LogUtil.i("channelSize = " + channelSize + "，pcSize = " + pcSize + ",windows=" + windows);

        // 修改playcore
        if (getDevChoiceMode() == ChoiceMode.SINGLE) {
            // 全屏和分屏都只有一个设备
            int index = windowNumSelected == 1 ? getPlayWindow().getLastGlobalPos() : getPlayWindow().getCurrentPosition();
            if (getVideoPlayer().getChannelMap().get(index) != null) { // 有预览画面，playcore为空
                if (getVideoPlayer().getQvPcMap().get(index) == null) {
                    getVideoPlayer().getQvPcMap().put(index, new QvPlayerCore(""));
                }
            }
        } else {
            // 有预览画面，playcore为空
            Integer[] channels = new Integer[getVideoPlayer().getQvPcMap().keySet().size()];
            getVideoPlayer().getQvPcMap().keySet().toArray(channels);
            Arrays.sort(channels);
            for (int position = 0; position < windows; position++) {
                int index;
                if (Utils.isContains(channels, position)) {
                    index = position;
                } else {
                    index = -1;
                }
                LogUtil.i("key =" + index + ";index=" + position);
                // A position with no key gets a core only if it has a channel. A position whose
                // key exists gets a core if its value is null.
                if (index < 0) {
                    if (getVideoPlayer().getChannelMap().get(position) != null) {
                        if (getVideoPlayer().getQvPcMap().get(position) == null) {
                            getVideoPlayer().getQvPcMap().put(position, new QvPlayerCore());
                        }
                        LogUtil.i("playcore add position=" + position);
                    }
                } else {
                    if (getVideoPlayer().getQvPcMap().get(position) == null) {
                        getVideoPlayer().getQvPcMap().put(position, new QvPlayerCore());
                    }
                }
            }
            clearMore(windowNumSelected, getPlayWindow().getCurrentPage(), getPlayWindow().getLastSlidePage());
        }
        LogUtil.i("playcore.size=" + getVideoPlayer().getQvPcMap().size());
        getPlayWindow().setChangeWindow(false);
    }

    @Override
    public void previewJumpPlaybackSwitch() {
        SubChannel currentChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        // PTZ control is left before jumping to playback.
        if (getPlayWindow().isPtzMode()) { // 清除云台控制
            ptzModeSwitch();
        }
        // Works as a toggle. Coming from playback it stops the channel and goes back; otherwise it
        // opens playback for the current channel.
        if (AppVariate.isPlaybackJumpPreview) {
            AppVariate.isPlaybackJumpPreview = false;
            if (currentChannel != null) {
                currentChannel.setStop(true);
            }
            getV().showJumpPlayback(currentChannel, false);
            c.c().k(new MessageScreenChangeEvent(true));
        } else {
            if (currentChannel != null) {
                if (currentIsZeroChannel() && isViewAttached()) {
                    getV().showNoSupportZeroChannelView();
                    return;
                }
                AppVariate.isPreviewJumpPlayback = true;
                getV().showJumpPlayback(currentChannel, true);
            }
        }
    }

    @Override
    public void previewJumpPlaybackSwitchChannel() {
        SubChannel currentChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (currentChannel != null && DeviceManager.getDevice(currentChannel.getCid()) != null) {
            // A missing playback permission stops here only while the view is attached.
            if (!currentChannel.getSubDevicePermissionInfo().allowPlayback()) {
                if (isViewAttached()) {
                    getV().showMessage(R.string.key_download_nopermission);
                    return;
                }
            }
        }

        if (getPlayWindow().isPtzMode()) { // 清除云台控制
            ptzModeSwitch();
        }
        if (currentChannel != null) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            Device device = DeviceManager.getDevice(currentChannel.getCid());
            AppVariate.isPreviewJumpPlayback = true;
            AppVariate.isPlaybackJumpPreview = false;

            if (currentChannel.isPause()) {
                currentChannel.setPause(false);
            }
            currentChannel.isVdpHangUp = false;
            currentChannel.isPrivacyModeUp = false;

            // VDP devices open playback for the sub-channel now shown, and only when the current
            // channel allows playback.
            if (device != null && device.isVdpDevice()) {
                SubChannel subChannel = DeviceManager.getSubChannel(device.getCid(), device.getCurrentShowChannel());
                if (subChannel != null) {
                    if (currentChannel.getSubDevicePermissionInfo().allowPlayback()) {
                        getV().showJumpPlayback(subChannel, true);
                    }
                }
            } else {
                getV().showJumpPlayback(currentChannel, true);
            }
        }
    }

    @Override
    public void previewSwitch(QvPlayerCore mPc, boolean isStart, int currentChannelIndex) {
        int position = getPlayWindow().getCurrentPosition();
        Device device = DeviceManager.getDevice(mPc.getCid());
        if (device != null) {
            if (isStart) {
                LogUtil.i("isBindDevice=" + device.isBindDevice());
                // An unbound device is stopped first, and playback retries from the bind callback.
                if (!device.isBindDevice()) { // 先校验绑定账号,如果没绑定则尝试绑定
                    previewSwitch(mPc, false, currentChannelIndex);
                    DeviceHelper.getInstance().checkBindState((BaseActivity) getV().getActivity(), device,
                            () -> _lambda$previewSwitch$25(mPc, currentChannelIndex));
                    return;
                }
                LogUtil.i("allowPreview=" + device.getDevicePermissionInfo().allowPreview());
                // The preview permission is checked only for shared devices.
                if (device.isShareDevice()) { // 子账号权限 只判断分享设备的预览权限
                    if (!device.getDevicePermissionInfo().allowPreview()) {
                        previewSwitch(mPc, false, currentChannelIndex);
                        return;
                    }
                }
                LogUtil.i("start play");
                int ret = getM().play(mPc, currentChannelIndex);
                LogUtil.i("start play ret: " + ret);
                // A failed start falls back to the stop path, which also refreshes the play
                // params.
                if (ret < 0) {
                    previewSwitch(mPc, false, currentChannelIndex);
                }
            } else {  // 关闭预览
                device.setDirectSwitch(false);
                if (getM() != null) {
                    getM().stop(mPc, currentChannelIndex);
                }
            }
            // Runs after both start and stop. The early returns above skip it because their stop
            // call already ran it.
            setPlayParams(position, mPc, DeviceManager.getSubChannel(device.getCid(), currentChannelIndex), true);
        }
    }

    @Override
    public void privacyModeSwitch() {
        // The network check comes first, so no loading indicator is shown while offline.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }

        int position = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
        if (subChannel == null) {
            return;
        }
        QvPlayerCore qvPlayerCore = getCurrentPc();
        // Recording is stopped before privacy mode changes the stream.
        stopRecord(getPlayWindow().getCurrentPosition(), qvPlayerCore);
        getV().showLoading();

        getM().setPrivacyModeSwitch(subChannel, mode -> _lambda$privacyModeSwitch$33(subChannel, mode));
    }

    @Override
    public void ptzControl(QvPlayerCore mPc, int ptzMode) {
        getM().ptzControl(mPc, ptzMode);
    }
}
