package com.taltalia.eye.play.ui.presenter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for the live preview screen: arming, play and playback modes, two-way talk, door
 * unlock, recording icons, preset thumbnails and fisheye channel setup.
 */
public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    private boolean realTimeStatus = false;

    private boolean isShowFishEye = false;

    private boolean currentDirectUnlockMode;
    private PlayerItem forcePlayerItem;
    @Override
    public void switchDeviceArming() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }
        // The zero-channel block applies only while a view is attached; with no view the request
        // carries on.
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }

        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPosition);
        // An empty window has nothing to arm, so the request ends silently, as it also does when
        // the device is not found.
        if (subChannel == null) {
            return;
        }
        Device device = DeviceManager.getDevice(subChannel.getCid());

        if (device != null) {
            // Shared devices need both permission checks to pass; owned devices skip them.
            if (device.isShareDevice()) {
                if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")) {
                    getV().showMessage(getString(R.string.key_download_nopermission));
                    return;
                } else if (SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                    getV().showMessage(getString(R.string.sdk_err_share_no_period));
                    return;
                }
            }
            // Loading is shown before the async call, so the callback has to close it.
            getV().showLoading();
            getM().switchDeviceArmingMode(device, s -> _lambda$switchDeviceArming$34(s));

        }
    }

    @Override
    public boolean switchPlayMode(int playMode, int zoomPosition) {
        int currentMode = getPlayWindow().getPlayMode();
        // Returns false with no change when the mode is the same. Mode 0 also counts the zoom
        // position, so re-zooming in mode 0 is still a switch.
        if (currentMode == playMode && (playMode != 0
                || zoomPosition == getPlayWindow().getZoomPosition())) {
            return false;
        }
        getPlayWindow().setPlayMode(playMode);
        getPlayWindow().setZoomPosition(zoomPosition);
        // The PTZ view stays attached only in mode 1.
        getPlayWindow().setAttachPtzView(playMode == 1);


        if (isViewAttached()) {
            // Leaving mode 1 with more than one window keeps the window in mode 1. The view is
            // told the switch came from mode 2.
            if (currentMode == 1 && getPlayWindow().getWindowNum() != 1) {
                getV().showPlayModeSwitchView(2, playMode);
                getPlayWindow().setPlayMode(1);
            } else {
                getV().showPlayModeSwitchView(currentMode, playMode);
            }
        }
        return true;
    }

    @Override
    public boolean switchPlaybackMode(QvPlayerCore playerCore) {
        if (!checkDevicePreview(playerCore)) {
            return false;
        }
        // This one presenter-wide flag is toggled and then saved per channel, so a channel's saved
        // value follows whatever the flag was before.
        realTimeStatus = !realTimeStatus;
        // The key joins cid and channel, for example cid "X" with channel 3 gives "X,3".
        String cidChannel = playerCore.getCid() + "," + playerCore.getChannelNo();
        getVideoPlayer().getPlayBackModeMap().put(cidChannel, realTimeStatus);
        getV().switchPlaybackMode(realTimeStatus);

        if (realTimeStatus) {
            // Strategy 5 is used while the real-time state is on, and 0 once it is off.
            getM().setPreviewStrategy(getCurrentPc(), 5);
        } else {
            getM().setPreviewStrategy(getCurrentPc(), 0);
        }
        return realTimeStatus;
    }

    /**
     * The result has three states. True means the microphone permission request was issued, false
     * means talk was not started or was closed, and null means a zero channel or a phone call
     * blocked it.
     */
    @Override
    public Boolean talkSwitch() {
        if (getCurrentPc() == null) {
            return false;
        }
        if (!currentPcIsPlaying()) {
            return false;
        }

        Device device = DeviceManager.getDevice(getCurrentPc().getCid());
        // Only shared VDP devices need the talk permission.
        boolean flag = device != null && device.isShareDevice() && device.isVdpDevice();
        if (flag) {
            if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "5") ||
                    SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "5")) {
                getV().showMessage(R.string.key_download_nopermission);
                return false;
            }
        }

        if (!getCurrentPc().isTalking()) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return null;
            }

            if (telephoneStatus) {
                LogUtil.i("手机正在通话中，不能打开对讲");
                if(isViewAttached()){
                    getV().showMessage(R.string.key_is_phone_calling);
                }
                return null;
            }

            // Talk actually starts in dealTalkStrategy once the audio permission is granted.
            QvPermissionUtils.recordAudio(getV().getActivity(), this::dealTalkStrategy);
            return true;
        } else {
            getM().closeTalkSwitch(getCurrentPc());
            // Bluetooth is switched off under the calling context's class name when talk closes.
            QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
            if (isViewAttached()) {
                getV().showTalkSwitchView(false);
            }
            return false;
        }
    }

    @Override
    public void unlock(int unlockNum, String unlockPassword ,boolean directUnlock) {
        int currentPosition = getPlayWindow().getCurrentPosition();
        // With no player core in the current window the unlock request is ignored.
        QvPlayerCore qvPc = getVideoPlayer().getQvPc(currentPosition);
        if(qvPc != null){
            Device device = DeviceManager.getDevice(qvPc.getCid());
            if(device != null && !device.getDeviceAbility().isSupportUnlock()){
                if(isViewAttached()){
                    getV().showMessage(R.string.key_device_feature_not_support);
                }
                return;
            }

            if(device != null && !device.getDevicePermissionInfo().allowUnlock()){
                if(isViewAttached()){
                    getV().showMessage(R.string.key_download_nopermission);
                }
                return;
            }


            // The chosen mode is kept for the whole unlock attempt, including when the view asks
            // for a password.
            this.currentDirectUnlockMode = directUnlock;
            if(directUnlock){
                if (!checkDevicePreview(qvPc)) {
                    return;
                }
                // Direct unlock ignores the password argument and uses the one stored on the
                // device. If none is stored, the user is asked to enter it.
                unlockPassword = device.getUnlockPassword();
                if(TextUtils.isEmpty(unlockPassword)){
                    getV().showEnterPassword(unlockNum,true);
                }else{
                    getV().showLoading();
                    // The player item and unlock number are remembered for the unlock in progress.
                    forcePlayerItem = getVideoPlayer().getPlayerItem(currentPosition);
                    forcePlayerItem.setUnlockNum(unlockNum);
                    startUnlock(device, unlockNum, unlockPassword);
                }
            }else{
                getV().showEnterPassword(unlockNum,false);
            }
        }
    }

    /**
     * 通知录像状态变更
     */
    @Override
    public void updateDevRecordState(@NonNull ChannelRecordInfo recordInfo) {
        if (getVideoPlayer().getQvPcMap().size() <= 0) {
            return;
        }
        int position = getVideoPlayer().getPcPosByPCamera(recordInfo.getpCamera());
        if (position < 0) {
            return;
        }
        int recordType = recordInfo.getRecordType();
        // Any nonzero state counts as recording. A stopped channel stores record type -1.
        int recordState = recordInfo.getRecordState() != 0 ? 1 : 0;
        if(recordState == 0){
            recordType = -1;
        }
        getVideoPlayer().setChannelRecordType(position, recordType);
        if (recordState != 0) {//开始录像
            QvPlayerCore qvPc = getVideoPlayer().getQvPc(position);
            // A recording icon appears only when the player is in state 4.
            if (qvPc != null && qvPc.getPlayerState() == 4 && isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(),position, recordType);
            }
        } else {//录像状态停止，立马更新图标
            // A stop clears the icon whatever the player state is.
            if (isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(),position,  recordType);
            }
        }
    }

    @Override
    public void updatePresetThumbnail(QvPlayerCore pc, PTZPresetBean bean) {
        if (!checkDevicePreview(pc)) {
            return;
        }
        // The view refreshes only when the model returns a photo for this preset.
        boolean flag = getM().getPresetPhoto(pc, bean.getPresetId()) != null;
        if (!flag) {
            return;
        }
        getV().showPresetDataChange();
    }

    public void updateShadowDeviceInfo(String cid) {
        Device device = DeviceManager.getDevice(cid);
        if (device == null) {
            return;
        }

        // Character i of the fisheye model string sets channel number i+1. A '0' disables fisheye
        // and any other digit enables it, so "101" enables channels 1 and 3. A non-digit throws,
        // and the rest of that index is skipped.
        for (int i = 0; i < device.getFisheyeDeviceModel().length(); i++) {
            String model = String.valueOf(device.getFisheyeDeviceModel().charAt(i));
            List<Channel> channelList = device.getChannelList();
            List<SubChannel> subChannelList = device.getSubChannelList();
            Iterator<Channel> iterator = channelList.iterator();
            try {
                while (iterator.hasNext()) {
                    Channel channel = iterator.next();
                    if (channel.getChannelNo() == i + 1) {
                        if (Integer.parseInt(model) == 0) {
                            channel.isFishEyeEnable = false;
                        } else {
                            channel.isFishEyeEnable = true;
                        }
                    }
                }

                for (SubChannel subChannel : subChannelList) {
                    if (subChannel.getId() == i + 1) {
                        if (Integer.parseInt(model) == 0) {
                            subChannel.isFishEyeEnable = false;
                        } else {
                            subChannel.isFishEyeEnable = true;
                        }
                    }
                }
                // The preview is refreshed once per character.
                getV().refreshPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateInitDeviceInfo(String cid) {
        Device device = DeviceManager.getDevice(cid);
        // The channel map is cleared before the device lookup, so an unknown cid leaves it empty.
        getVideoPlayer().getChannelMap().clear();
        HashMap<Integer, ChannelCard> previewChannelMap = SpUtil.getInstance().getPreviewChannelMap();
        if (device == null) {
            return;
        }

        List<Channel> channelList = device.getChannelList();
        List<SubChannel> subChannelList = device.getSubChannelList();
        List<SubChannel> tempSubChannelList = new ArrayList<>();

        for (int i = 0; i < device.getFisheyeDeviceModel().length(); i++) {
            String model = String.valueOf(device.getFisheyeDeviceModel().charAt(i));
            Iterator<Channel> iterator = channelList.iterator();
            try {
                while (iterator.hasNext()) {
                    Channel channel = iterator.next();
                    if (channel.getChannelNo() == i + 1) {
                        if (Integer.parseInt(model) == 0) {
                            channel.isFishEyeEnable = false;
                        } else {
                            channel.isFishEyeEnable = true;
                        }
                    }
                }

                for (SubChannel subChannel : subChannelList) {
                    if (subChannel.getId() == i + 1) {
                        if (Integer.parseInt(model) == 0) {
                            subChannel.isFishEyeEnable = false;
                        } else {
                            subChannel.isFishEyeEnable = true;
                            // Enabling fisheye also un-stops the sub channel; disabling leaves its
                            // stop state as is.
                            subChannel.setStop(false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (previewChannelMap == null) {
            return;
        }

        for (int position : previewChannelMap.keySet()) {
            ChannelCard channelCard = previewChannelMap.get(position);
            if (channelCard == null) {
                continue;
            }
            Device existsDevice = DeviceManager.getDevice(channelCard.getCid());
            if(existsDevice == null){
                continue;
            }
            if(existsDevice.isFishDevice()){
                // Once set here, this flag is never reset in this method.
                isShowFishEye = true;
            }
            SubChannel subChannel = DeviceManager.getSubChannel(channelCard.getCid(), channelCard.getChannelNo());
            if (subChannel != null) {
                // The device's current channel is moved to each saved card's sub channel.
                existsDevice.setCurrentChannelNo(subChannel.getId());
                subChannel.setPreviewStream(channelCard.getPreviewStream());
                if (subChannel.isFishEyeEnable) {
                    // Only fisheye-enabled sub channels go to the player.
                    tempSubChannelList.add(subChannel);
                }
            }
        }

        if (isShowFishEye) {
            boolean mode = "1".equals(SpUtil.getInstance().getStartupSettingType());
        }

        // The kept channels are packed into positions 0 to n-1 in the HashMap's key iteration
        // order. A player core is created only for empty positions, and existing ones are reused.
        for (int i = 0; i < tempSubChannelList.size(); i++) {
            getVideoPlayer().getChannelMap().put(i, tempSubChannelList.get(i));

            if (getVideoPlayer().getQvPcMap().get(i) == null) {
                getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
            }
        }
    }

}
