/*
 * Drives a picker that shows either a device list or the channels of one device, marking channels
 * that sit on the player's active and visible windows. The current device is the static
 * DeviceManager.mCurrentDevice, which this presenter reads and rewrites and which other code
 * shares. initData supplies the play window, player and zero-channel flag that the channel items
 * rely on. queryDeviceList loads the devices, then starts SDK lookups for each device whose
 * callbacks set category, fisheye flags, disarm state and IPS links on those same Device objects;
 * applyDeviceListChange and the switch methods rebuild the view for the current mode.
 */
package com.taltalia.eye.play.ui.presenter;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem;
import com.taltalia.eye.play.ui.contract.SelectChannelContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.QvIpsDeviceInfo;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SelectChannelPresenter extends BaseDeviceListPresenter<SelectChannelContract.Model, SelectChannelContract.View> implements SelectChannelContract.Presenter {
    /**
     * Layout values passed to the view in showSelectChannelModeView; switchChannelShowMode toggles
     * between exactly these two, and grid is the starting value.
     */
    public static final int CHANNEL_SHOE_MODE_GRID = 0;
    public static final int CHANNEL_SHOE_MODE_LIST = 1;
    private int mChannelShowMode = CHANNEL_SHOE_MODE_GRID;
    /**
     * True shows the device list and false shows the current device's channels; the first list
     * change sets it when that list is empty, and switchSelectMode flips it.
     */
    private boolean isSelectDeviceMode = false;
    /**
     * Makes the automatic switch to device mode on an empty list happen only on the first attached
     * applyDeviceListChange; later empty lists keep whatever mode the user chose.
     */
    private boolean isInitData = false;
    /**
     * Set when a query response carries the session error code; onComplete then closes the screen
     * instead of showing the list.
     */
    private boolean isSessionError = false;
    /**
     * Last non-null list delivered by queryDeviceList; a response without data leaves the earlier
     * list in place, and null means no query has delivered data yet.
     */
    private List<Device> deviceList = null;
    /**
     * Set by initData; while this or videoPlayer is null, channel items get no window state and
     * the current device is not recovered from the active window.
     */
    private PlayWindow playWindow;
    private VideoPlayer videoPlayer;
    /**
     * Passed through to DeviceManager.getSubChannelList when building channel items; set only by
     * initData and false until then.
     */
    private boolean checkZeroChannel;

    /**
     * Constraint for lint on the two mode values; with SOURCE retention it is dropped after
     * compilation, so nothing checks it at run time.
     */
    @IntDef({CHANNEL_SHOE_MODE_GRID, CHANNEL_SHOE_MODE_LIST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelShowMode {
    }

    public SelectChannelPresenter(SelectChannelContract.Model model, SelectChannelContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Returns the static device shared through DeviceManager, not a presenter field, so it can be
     * null or be changed by other code.
     */
    @Override
    public Device getCurrentDevice() {
        return DeviceManager.mCurrentDevice;
    }

    @Override
    public void setCurrentDevice(Device device) {
        DeviceManager.mCurrentDevice = device;
    }

    @Override
    public void applyDeviceListChange(List<Device> deviceList) {
        // Returns before the first-data check when no view is attached, so the empty-list switch
        // waits for the first call that has a view.
        if (!isViewAttached())
            return;
        if (!isInitData) {// 初始化数据
            isInitData = true;
            // 如果直连设备列表为空，自动切换到设备列表模式
            if (deviceList.size() <= 0) {
                isSelectDeviceMode = true;
            }
        }

        // Example: a first call with an empty list sets device mode, so the view gets that empty
        // list; a first call with three devices stays in channel mode and shows the channels of
        // the corrected current device.
        if (isSelectDeviceMode) { // 设备选择模式
            getV().showSelectDeviceModeView(deviceList);
        } else { // 通道选择模式
            // 1.修正当前设备为合法设备
            Device device = correctCurrentDevice(deviceList);
            DeviceManager.mCurrentDevice = device;
            // 2.显示视图
            getV().showSelectChannelModeView(mChannelShowMode, device, generateChannelItemList(device));
        }
    }

    @Override
    public int getChannelShowMode() {
        return mChannelShowMode;
    }

    @Override
    public void switchSelectMode() {
        // Toggles, then rebuilds the view: device mode uses DeviceManager.getDeviceList() rather
        // than the queried deviceList field, and channel mode uses the current device as it is,
        // without correctCurrentDevice, so a null device yields an empty channel list.
        isSelectDeviceMode = !isSelectDeviceMode;
        if (isSelectDeviceMode) { // 当前为通道模式，切换到设备选择模式
            getV().showSelectDeviceModeView(DeviceManager.getDeviceList());
        } else { // 当前为设备模式，切换到通道显示模式
            Device device = DeviceManager.mCurrentDevice;
            getV().showSelectChannelModeView(mChannelShowMode, device, generateChannelItemList(device));
        }
    }

    @Override
    public void switchSelectDevice(Device device) {
        // Sets the device before toggling, so channel mode renders the chosen device; called from
        // device mode this returns to channel mode, while called from channel mode it would move
        // to device mode instead.
        DeviceManager.mCurrentDevice = device;
        switchSelectMode();
    }

    @Override
    public void switchChannelShowMode() {
        // Flips between grid and list and rebuilds from the current device, which may be null and
        // then gives an empty item list.
        mChannelShowMode = (mChannelShowMode == CHANNEL_SHOE_MODE_GRID ? CHANNEL_SHOE_MODE_LIST : CHANNEL_SHOE_MODE_GRID);
        getV().showSelectChannelModeView(mChannelShowMode, DeviceManager.mCurrentDevice, generateChannelItemList(DeviceManager.mCurrentDevice));
    }

    /**
     * Checks in order: the picture tab on an IoT device, then playback without channel permission.
     * The first failing check shows its message, only if a view is attached, and returns false, so
     * at most one message appears; every other combination returns true.
     */
    @Override
    public boolean checkIfAllowOperation(boolean isIntoPlayBack, boolean isIntoPicPlay, @NonNull Device device) {
        // IoT设备不支持进入图片类型的Tab(相册)
        if (isIntoPicPlay && device.isIotDevice()) {
            if (isViewAttached())
                getV().showMessage(R.string.key_can_no_pic_play);
            return false;
        }
        // 判断是否有权限进入到回看界面
        if (isIntoPlayBack && !DeviceHelper.checkHasChanelAllowPlayback(device)) {
            if (isViewAttached())
                getV().showMessage(R.string.key_download_nopermission);
            return false;
        }
        return true;
    }

    /**
     * 修正当前设备为合法设备
     */
    private Device correctCurrentDevice(List<Device> deviceList) {
        // 1.当前设备为空时，检查播放器上的活动窗口，从窗口上取设备
        Device device = DeviceManager.mCurrentDevice;
        // Falls back to the active window's device only when no current device is set and initData
        // has supplied both player objects.
        if (device == null && playWindow != null && videoPlayer != null) {
            device = videoPlayer.getDevice(playWindow.getCurrentPosition());
        }

        // 2.根据Cid去设备列表查到精确的当前设备对象
        if (device != null)
            device = DeviceManager.getDevice(device.getCid(), deviceList);

        // 3.当前设备依然为空时，取列表第一个
        if (device == null) {
            device = deviceList != null && deviceList.size() > 0 ? deviceList.get(0) : null;
        }

        // 4.更新当前设备到设备管理器中
        DeviceManager.mCurrentDevice = device;
        // Example: with no current device and an active window showing a device whose cid the list
        // lookup finds, that list entry is returned; if the lookup returns null the first entry
        // wins; an empty or null list gives null, which is also stored.
        return device;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private List<ChannelItem> generateChannelItemList(Device device) {
        // The returned list is never null; a null device gives an empty one.
        List<ChannelItem> itemList = new ArrayList<>();
        if (device == null)
            return itemList;

        // Channels come from DeviceManager by cid with checkZeroChannel passed through; the
        // device's own channel lists are not read here.
        List<SubChannel> channelList = DeviceManager.getSubChannelList(device.getCid(), checkZeroChannel);
        for (SubChannel channel : channelList) {
            boolean currentState = false;
            boolean playingState = false;
            String key = channel.getKey();
            // Channels with an empty key, or built before both player objects exist, get both
            // flags false.
            if (!TextUtils.isEmpty(key) && playWindow != null && videoPlayer != null) {
                SubDevice playingChannel = videoPlayer.getChannel(playWindow.getCurrentPosition());
                currentState = playingChannel != null && key.equals(playingChannel.getKey());// 获取通道当前预览状态（是否为活动窗口）

                // Scans the visible windows inclusively and stops at the first match; example:
                // with windows 4 to 7 visible and this key on window 6, playingState is true even
                // when the active window is 4.
                for (int i = playWindow.getFirstVisibleWindowPosition(); i <= playWindow.getLastVisibleWindowPosition(); i++) {
                    SubDevice playingChannel2 = videoPlayer.getChannel(i);
                    if (playingChannel2 != null && key.equals(playingChannel2.getKey())) {
                        playingState = true;
                        break;
                    }
                }
            }
            itemList.add(new ChannelItem(channel, currentState, playingState));

            // VDP设备只生成一个通道
            if (device.isVdpDevice()) {
                break;
            }
        }
        return itemList;
    }

    /**
     * Stores the player objects and flag that later list builds read; until this runs, channel
     * items carry no window state.
     */
    @Override
    public void initData(PlayWindow playWindow, VideoPlayer videoPlayer, boolean checkZeroChannel) {
        this.playWindow = playWindow;
        this.videoPlayer = videoPlayer;
        this.checkZeroChannel = checkZeroChannel;
    }

    @Override
    public boolean isSelectDeviceMode() {
        return isSelectDeviceMode;
    }

    @Override
    public void queryDeviceList(boolean query) {
        // Each emission is handled in onCustomNext, which only records state in fields; onComplete
        // then acts on what was recorded.
        getM().queryDeviceList(query).subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, false) {
            @Override
            public void onCustomNext(AppComResult<List<Device>> response) {
                super.onCustomNext(response);
                if (!isViewAttached())
                    return;
                int code = response.getLocalRet();
                // Code -200011 only shows loading; any other code may independently set the
                // session flag, store the data and show the network message for -100001, so one
                // response can do several of these.
                if (code == -200011) {
                    getV().showLoading();
                } else {
                    if (code == 100100001) {
                        isSessionError = true;
                    }
                    if (response.getRespData() != null) {
                        deviceList = response.getRespData();
                    }
                    if (code == -100001) {
                        getV().showMessage(R.string.key_network_unavailable);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (!isViewAttached())
                    return;
                getV().hideLoading();
                if (isSessionError) {//session error 需要 返回上一页
                    getV().finishActivity();
                    return;
                }
                // Example: one IP-added device with a stored UID not starting with 'um', one
                // IP-added device without a stored UID, and one other device: the first gets a
                // QR-code lookup plus a fisheye query, the second a cloud UID lookup, the third a
                // shadow status query.
                if (deviceList != null) {
                    // IPS links are looked up from the categories already on the devices, before
                    // the loop below starts lookups that may set category 16.
                    queryIpsDeviceLink(deviceList);
                    for (Device device : deviceList) {
                        if (device.isIpAdd()) {
                            // With no stored IP-add UID, getDeviceNetWorkCloud fetches one and
                            // stores it, so later queries take the else branch.
                            if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))) {
                                getDeviceNetWorkCloud(device);
                            } else {
                                // A stored UID starting with 'um' marks the device as not fisheye
                                // and skips the QR-code lookup, but the fisheye query below still
                                // runs.
                                if (QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")) {
                                    device.setNotFisheyeDevice(true);
                                } else {// 通过接口去获取云UID
                                    // 获取前端为Ipc的状态
                                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), qrCodeV2QvResult -> {
                                        DeviceQrCodeV2 DeviceQrCodeV2 = QvGsonUtil.getInstance().fromJson(qrCodeV2QvResult.getResult(), DeviceQrCodeV2.class);
                                        if (DeviceQrCodeV2 != null) {
                                            // Model prefixes map to category codes as the inline
                                            // labels show; a model matching none leaves the
                                            // category unchanged, and the channel state query
                                            // still runs with the QR code's U value.
                                            if (DeviceQrCodeV2.getM().startsWith("UVR")) {// UVR
                                                device.setDeviceCategory(5);
                                            } else if (DeviceQrCodeV2.getM().startsWith("NVR")) {// NVR
                                                device.setDeviceCategory(11);
                                            } else if (DeviceQrCodeV2.getM().startsWith("IPC") || DeviceQrCodeV2.getM().startsWith("IPD")) {
                                                // IPC
                                                device.setDeviceCategory(6);
                                            } else if (DeviceQrCodeV2.getM().startsWith("IPS")) {
                                                // IPS device
                                                device.setDeviceCategory(16);
                                            }
                                            getChannelState(device, DeviceQrCodeV2.getU());
                                        }
                                    });
                                }
                                // 获取鱼眼模式
                                queryDeviceFisheyeState(device.getCid());
                            }
                        } else {
                            // Devices not added by IP query shadow status with their own cid.
                            getChannelState(device);
                        }
                    }
                    // The view is shown right after the lookups are started; their callbacks
                    // update these same Device objects afterwards.
                    getV().showQueryDeviceListSucceedView(deviceList);
                }
            }

            @Override
            public void onCustomError(Throwable t) {
                // Only hides loading; deviceList and the view content stay as they were.
                super.onCustomError(t);
                if (!isViewAttached())
                    return;
                getV().hideLoading();
            }
        });
    }

    /**
     * Fetches the cloud network string for an IP-added device; on code 0 its first space-separated
     * token is stored as the IP-add UID on the matching direct device record, if one exists.
     * Example: a result of 'abc def' stores 'abc'.
     */
    private void getDeviceNetWorkCloud(Device device) {
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), stringQvResult -> {
            if (stringQvResult.getCode() == 0) {
                // 关联IP添加设备的UID
                String ipAddUid = stringQvResult.getResult().split(" ")[0];
                QvDevice tempDev = QvVariates.getDirectDevice(device.getCid());
                if (tempDev != null) {
                    QvDeviceBean_Table.updateIpAddId(tempDev, ipAddUid);
                }
                // A result starting with 'um' sets category 2 and ends there, with no QR-code
                // lookup.
                if (stringQvResult.getResult().startsWith("um")) {
                    // um开头的设备归为UM类型
                    device.setDeviceCategory(2);
                } else {
                    // 获取前端为Ipc的状态
                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), qrCodeV2QvResult -> {
                        DeviceQrCodeV2 DeviceQrCodeV2 = QvGsonUtil.getInstance().fromJson(qrCodeV2QvResult.getResult(), DeviceQrCodeV2.class);
                        if (DeviceQrCodeV2 != null) {
                            // Same prefix mapping as in onComplete without the IPS case; the
                            // shadow query runs only when the device already counts as fisheye.
                            if (DeviceQrCodeV2.getM().startsWith("UVR")) {// UVR
                                device.setDeviceCategory(5);
                            } else if (DeviceQrCodeV2.getM().startsWith("NVR")) {// NVR
                                device.setDeviceCategory(11);
                            } else if (DeviceQrCodeV2.getM().startsWith("IPC") || DeviceQrCodeV2.getM().startsWith("IPD")) {// IPC
                                device.setDeviceCategory(6);
                            }
                            if (device.isFishDevice()) {
                                getChannelState(device, DeviceQrCodeV2.getU());
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Queries the shadow keyed by the device's own cid.
     */
    private void getChannelState(Device device) {
        getChannelState(device, device.getCid());
    }

    private void getChannelState(Device device, String iccid) {
        // Ids starting with 'um' and devices that are not fisheye get no request.
        if (!iccid.startsWith("um") && device.isFishDevice()) {
            QvOpenSDK.getInstance().getDeviceStatusByShadow(iccid,
                    result -> {
                        if (result.getResult() != null) {
                            if (result.getResult() == null) {
                                return;
                            }
                            QvMqttDeviceShadowMessage shadowMessage = result.getResult();
                            if (shadowMessage.getFisheye_chn_state() != null && shadowMessage.getFisheye_chn_state() != null) {
                                // fisheyeState is built by ConvertUtils from the shadow value and
                                // a 6-bit default; each character x then sets isFishEyeEnable on
                                // the channel and sub-channel numbered x + 1, with '0' disabling
                                // and any other digit enabling. Example: '10' enables channel 1
                                // and disables channel 2.
                                String fisheyeStateBinary = ConvertUtils.int2Binary(shadowMessage.getFisheye_chn_state(), 6);
                                String fisheyeDefault = ConvertUtils.default2Binary(6);
                                String fisheyeState = ConvertUtils.compare2Binary(fisheyeStateBinary, fisheyeDefault);
                                device.setFisheyeDeviceModel(fisheyeState);
                                for (int x = 0; x < fisheyeState.length(); x++) {
                                    String fisheyeStr = String.valueOf(fisheyeState.charAt(x));
                                    List<Channel> channelList = device.getChannelList();
                                    List<SubChannel> subChannelList = device.getSubChannelList();
                                    // A non-digit character throws in parseInt; the catch logs it
                                    // and skips the rest of that position, including the
                                    // sub-channel loop when the channel loop threw.
                                    try {
                                        for (Channel channel : channelList) {
                                            if (channel.getChannelNo() == x + 1) {
                                                if (Integer.parseInt(fisheyeStr) == 0) {
                                                    channel.isFishEyeEnable = false;
                                                } else {
                                                    channel.isFishEyeEnable = true;
                                                }
                                            }
                                        }
                                        for (SubChannel subChannel : subChannelList) {
                                            if (subChannel.getId() == x + 1) {
                                                if (Integer.parseInt(fisheyeStr) == 0) {
                                                    subChannel.isFishEyeEnable = false;
                                                } else {
                                                    subChannel.isFishEyeEnable = true;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Disarm mode is copied only when present and different from the
                            // device's current value.
                            if (shadowMessage.getDisarm_mode() != null && device.disarmState != shadowMessage.getDisarm_mode()) {
                                device.disarmState = shadowMessage.getDisarm_mode();
                            }
                        }
                    });
        }
    }


    /**
     * 获取设备鱼眼模式
     */
    private void queryDeviceFisheyeState(String cid) {
        // The device is looked up once, before the request; if it is null, a successful response
        // changes nothing.
        Device device = DeviceManager.getDevice(cid);
        QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
            if (result.retSuccess()) {
                DeviceFishEyeSettingResp.Body.Content.Channel resultMsg = result.getResult();
                String fisheyeState = resultMsg.fishEye.fisheyeMode.value;
                // The value is a comma list with one entry per channel, and entry x applies to the
                // channel and sub-channel numbered x + 1. Example: '1,0,1' enables channels 1 and
                // 3 and disables 2; a non-numeric entry is logged and skipped.
                String[] fishChannels = fisheyeState.split(",");
                if (device == null) {
                    return;
                }
                // Stores the raw comma list as the device's fisheye model, while the shadow path
                // stores its converted string.
                device.setFisheyeDeviceModel(resultMsg.fishEye.fisheyeMode.value);
                for (int x = 0; x < fishChannels.length; x++) {
                    List<Channel> channelList = device.getChannelList();
                    List<SubChannel> subChannelList = device.getSubChannelList();
                    try {
                        for (Channel channel : channelList) {
                            if (channel.getChannelNo() == x + 1) {
                                if (Integer.parseInt(fishChannels[x]) == 0) {
                                    channel.isFishEyeEnable = false;
                                } else {
                                    channel.isFishEyeEnable = true;
                                }
                            }
                        }
                        for (SubChannel subChannel : subChannelList) {
                            if (subChannel.getId() == x + 1) {
                                if (Integer.parseInt(fishChannels[x]) == 0) {
                                    subChannel.isFishEyeEnable = false;
                                } else {
                                    subChannel.isFishEyeEnable = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Collects the cids of category-16 devices; with none, no request is sent.
     */
    private void queryIpsDeviceLink(List<Device> deviceList) {
        List<String> ipsDevCidList = new ArrayList<>();
        for (Device device : deviceList) {
            if (device.getDeviceCategory() == 16) {// IPS device
                ipsDevCidList.add(device.getCid());
            }
        }
        if (ipsDevCidList.size() == 0) {
            return;
        }
        QvOpenSDK.getInstance().getIpsDeviceList(ipsDevCidList, result -> {
            if (result.retSuccess()) {
                // A failed or empty result leaves every existing link list untouched.
                if (result.getResult() == null || result.getResult().size() <= 0)
                    return;
                // Links are rebuilt from scratch: each device in the given list loses its links
                // before the response is applied.
                for (Device device : deviceList) {
                    device.getLinkList().clear();
                }
                for (QvIpsDeviceInfo ipsDeviceInfo : result.getResult()) {
                    String ipsDeviceUid = ipsDeviceInfo.getUid();
                    Device ipsDevice = DeviceManager.getDevice(ipsDeviceUid);
                    if (ipsDevice == null) {
                        continue;
                    }
                    ipsDevice.getLinkList().clear();
                    for (String linkUid : ipsDeviceInfo.getLinkChannels()) {
                        Device linkDevice = DeviceManager.getDevice(linkUid);
                        if (linkDevice == null) {
                            continue;
                        }
                        // Links are stored both ways, the linked cid on the IPS device and the IPS
                        // uid on the linked device; the contains check keeps a repeated link uid
                        // from being added twice, and unknown IPS or link uids are skipped.
                        if (!ipsDevice.getLinkList().contains(linkDevice.getCid())) {
                            ipsDevice.getLinkList().add(linkDevice.getCid());
                            linkDevice.getLinkList().add(ipsDeviceUid);
                        }
                    }
                }
            }
        });

    }
}
