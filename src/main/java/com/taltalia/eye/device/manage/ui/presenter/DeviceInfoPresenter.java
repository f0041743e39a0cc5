/*
 * Presenter for a device-info screen. It takes edits to a device (name, auth code, password,
 * username, IP, ports), sends them to the model, and reports the outcome to the view; most
 * callbacks first check that the view is still attached. After several successful edits it calls
 * updateIsSupportConfig, which re-reads the device's cloud network string, ability info and QR
 * code to refresh its category, config-support flag and alarm-channel names. Password and IP
 * changes also reload the whole device list through queryList, which fetches category and fisheye
 * state for each device. The queryList subscription is kept in a field and disposed in onDestroy.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the inherited getM, getV, getContext and isViewAttached helpers for model requests, view
 * feedback and string lookups.
 */
public class DeviceInfoPresenter extends BasePresenter<DeviceInfoContract.Model, DeviceInfoContract.View> implements DeviceInfoContract.Presenter {
    /**
     * Latest list from queryList. It is replaced only when a response carries data, and onNext
     * turns a null list into an empty one so the loop there can always run.
     */
    private List<Device> deviceList;
    /**
     * Handle of the most recent queryList subscription. Each call overwrites it, so onDestroy can
     * dispose only the last one.
     */
    private Disposable disposable;

    public DeviceInfoPresenter(DeviceInfoContract.Model m, DeviceInfoContract.View v) {
        super(m, v);
    }

    /**
     * TextUtils.isEmpty returns true for both null and "", so either shows the empty-nickname
     * message and returns false, and modifyDeviceName then sends nothing. A name of only spaces
     * passes.
     */
    private boolean checkDevNameInput(@NonNull String newDevName) {
        if (TextUtils.isEmpty(newDevName)) {
            getV().showMessage(R.string.key_device_nicknameempty);
            return false;
        }
        return true;
    }

    // Keeps only the channels that have a matching sub channel
    private void deleteDeviceChannel(Device device) {
        // Changes the device's own channel list in place. Example: channels 1, 2 and 3 with sub
        // channels 1 and 3 leave channels 1 and 3.
        List<Channel> channels = device.getChannelList();
        List<SubChannel> subChannels = device.getSubChannelList();
        // Despite its name, this list collects the channels to keep. The break stops at the first
        // matching sub channel, so each channel entry is added at most once.
        List<Channel> removeFilterLists = new ArrayList<>();
        for (Channel channel : channels) {
            for (SubChannel subChannel : subChannels) {
                if (channel.getChannelNo() == subChannel.getId()) {
                    removeFilterLists.add(channel);
                    break;
                }
            }
        }
        // Removes every channel that was not collected. An empty sub channel list therefore
        // empties the channel list.
        channels.removeIf(channel -> !removeFilterLists.contains(channel));
    }

    /**
     * Asks the cloud for the device's network string. Only a code-0 result does anything: it
     * stores the uid, sets the category, and starts the fisheye query.
     */
    private void getDeviceNetWorkCloud(Device device) {
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), result -> {
            if (result.getCode() == 0) {
                // Keeps the first space-separated token as the uid. Example: "abc 123" gives
                // "abc", which goes into the device table when a direct device exists for this
                // cid.
                String uid = result.getResult().split(" ")[0];
                QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
                if (qvDevice != null) {
                    QvDeviceBean_Table.updateIpAddId(qvDevice, uid);
                }
                // A result starting with "um" sets category 2 at once and skips the QR lookup, so
                // getChannelState is never reached on this path.
                if (result.getResult().startsWith("um")) {
                    device.setDeviceCategory(2);
                } else {
                    // The QR JSON is parsed into DeviceQrCodeV2, and the prefix of its M value
                    // chooses category 5, 11 or 6. Any other prefix leaves the category unchanged.
                    // The U value is then used as the uid for the shadow query.
                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), qrResult -> {
                        DeviceQrCodeV2 qrCode = QvGsonUtil.getInstance().fromJson(qrResult.getResult(), DeviceQrCodeV2.class);
                        if (qrCode != null) {
                            if (qrCode.getM().startsWith("UVR")) {
                                device.setDeviceCategory(5);
                            } else if (qrCode.getM().startsWith("NVR")) {
                                device.setDeviceCategory(11);
                            } else if (qrCode.getM().startsWith("IPC") || qrCode.getM().startsWith("IPD")) {
                                device.setDeviceCategory(6);
                            }
                            getChannelState(device, qrCode.getU());
                        }
                    });
                }
                // Runs for both the "um" branch and the QR branch.
                queryDeviceFisheyeState(device.getCid());
            }
        });
    }

    /**
     * Uses the cid as the shadow uid. queryList calls this for devices that were not added by IP.
     */
    private void getChannelState(Device device) {
        getChannelState(device, device.getCid());
    }

    /**
     * Returns at once for uids starting with "um" and for devices that are not fisheye. Otherwise
     * it reads the device shadow and copies the per-channel fisheye state and the disarm mode onto
     * the device.
     */
    private void getChannelState(Device device, String uid) {
        if (uid.startsWith("um") || !device.isFishDevice()) {
            return;
        }
        QvOpenSDK.getInstance().getDeviceStatusByShadow(uid, result -> {
            if (result.getResult() == null || result.getResult() == null) return;
            QvMqttDeviceShadowMessage qvMqttDeviceShadowMessage = result.getResult();
            // Fisheye state is optional in the shadow. When it is missing, channel flags keep
            // their current values.
            if (qvMqttDeviceShadowMessage.getFisheye_chn_state() != null) {
                // One binary digit per channel, '0' means fisheye disabled
                String model = ConvertUtils.int2Binary(qvMqttDeviceShadowMessage.getFisheye_chn_state(), 6);
                // The state is turned into a 6-digit binary string and passed through
                // compare2Binary together with a 6-digit default. The result is stored as the
                // device's fisheye model.
                model = ConvertUtils.compare2Binary(model, ConvertUtils.default2Binary(6));
                device.setFisheyeDeviceModel(model);

                // Digit index i maps to channel number i + 1, so the first digit controls channel
                // 1. Channels numbered above the string length are left unchanged.
                for (int i = 0; i < model.length(); i++) {
                    String c = String.valueOf(model.charAt(i));

                    // The lists are read again for each digit. Any channel and any sub channel
                    // with the matching number get the same flag.
                    List<Channel> channels = device.getChannelList();
                    List<SubChannel> subChannels = device.getSubChannelList();
                    // A digit that parseInt cannot read throws. The catch logs it and moves on to
                    // the next digit, so the remaining channels and sub channels for that digit
                    // keep their old flags.
                    try {
                        for (Channel channel : channels) {
                            if (channel.getChannelNo() == i + 1) {
                                if (Integer.parseInt(c) == 0) {
                                    channel.isFishEyeEnable = false;
                                } else {
                                    channel.isFishEyeEnable = true;
                                }
                            }
                        }
                        for (SubChannel subChannel : subChannels) {
                            if (subChannel.getId() == i + 1) {
                                if (Integer.parseInt(c) == 0) {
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
            // The disarm mode is written only when the shadow has one and it differs from the
            // stored value.
            if (qvMqttDeviceShadowMessage.getDisarm_mode() != null) {
                int disArmMode = device.disarmState;
                if (disArmMode != qvMqttDeviceShadowMessage.getDisarm_mode()) {
                    device.disarmState = qvMqttDeviceShadowMessage.getDisarm_mode();
                }
            }
        });
    }

    /**
     * IoT devices first check LAN reachability using the new code and send the change only if that
     * returns 0. Other devices send it directly. On success the view gets the new code and
     * updateIsSupportConfig refreshes the device's cloud info.
     */
    @Override
    public void modifyDevAuthCode(Device device, String authCode) {
        if (device.isIotDevice()) {
            getV().showLoading();
            DeviceHelper.getInstance().checkLanConnectAble(device.getIp(), authCode, result -> {
                // A result that arrives after the view detaches is dropped, so the loading
                // indicator is not touched either.
                if (!isViewAttached()) return;
                if (result == 0) {
                    getM().modifyDevAuthCode(device.getCid(), authCode, code -> {
                        if (!isViewAttached()) return;
                        getV().hideLoading();
                        if (code == 0) {
                            getV().showMessage(R.string.key_modify_success);
                            getV().showModifyAuthCodeSucceed(authCode);
                            updateIsSupportConfig(device.getCid());
                        } else {
                            // The failure code is added in parentheses. For example, code 7 shows
                            // the failure text followed by "(7)".
                            getV().showMessage(getContext().getString(R.string.taltalia_key_modifyfailed) + "(" + code + ")");
                        }
                    });
                } else {
                    getV().hideLoading();
                    // -10020 shows the query-failure message and 401 shows the password-error
                    // message. Any other non-zero result goes to showResult.
                    switch (result) {
                        case -10020:
                            getV().showMessage(R.string.general_query_dev_info_fail);
                            break;
                        case 401:
                            getV().showMessage(R.string.taltalia_key_sdk_password_error);
                            break;
                        default:
                            getV().showResult(result);
                            break;
                    }
                }
            });
        } else {
            getV().showLoading();
            getM().modifyDevAuthCode(device.getCid(), authCode, result -> {
                if (!isViewAttached()) return;
                getV().hideLoading();
                if (result == 0) {
                    getV().showMessage(R.string.key_modify_success);
                    getV().showModifyAuthCodeSucceed(authCode);
                    updateIsSupportConfig(device.getCid());
                } else {
                    getV().showMessage(getContext().getString(R.string.taltalia_key_modifyfailed) + "(" + result + ")");
                }
            });
        }
    }

    /**
     * Reads the cached device before sending the request, then applies the returned
     * comma-separated fisheye modes to its channels.
     */
    private void queryDeviceFisheyeState(String uid) {
        Device device = DeviceManager.getDevice(uid);
        QvDeviceSDK.getInstance().queryDeviceFisheyeState(uid, result -> {
            if (result.retSuccess()) {
                // Comma separated mode per channel, 0 means fisheye disabled
                String[] models = result.getResult().fishEye.fisheyeMode.value.split(",");
                // If no device was cached for this uid when the call was made, the result changes
                // nothing.
                if (device == null) return;
                // An identical mode string means nothing changed, so the flags are not rewritten.
                // On this path the stored model is the raw comma string, while getChannelState
                // stores a binary digit string.
                if (device.getFisheyeDeviceModel().equals(result.getResult().fishEye.fisheyeMode.value)) return;
                device.setFisheyeDeviceModel(result.getResult().fishEye.fisheyeMode.value);

                // Entry i maps to channel number i + 1. Example: "1,0" enables channel 1 and
                // disables channel 2, in both the channel and sub channel lists.
                for (int i = 0; i < models.length; i++) {
                    List<Channel> channels = device.getChannelList();
                    List<SubChannel> subChannels = device.getSubChannelList();
                    // Integer.parseInt throws on entries that are not plain digits, including ones
                    // padded with spaces such as " 0". The catch skips the rest of that entry and
                    // continues with the next one.
                    try {
                        for (Channel channel : channels) {
                            if (channel.getChannelNo() == i + 1) {
                                if (Integer.parseInt(models[i]) == 0) {
                                    channel.isFishEyeEnable = false;
                                } else {
                                    channel.isFishEyeEnable = true;
                                }
                            }
                        }
                        for (SubChannel subChannel : subChannels) {
                            if (subChannel.getId() == i + 1) {
                                if (Integer.parseInt(models[i]) == 0) {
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
     * Reloads the device list with both query flags false, then refreshes category and fisheye
     * state for each device.
     */
    private void queryList() {
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false).subscribe(new Observer<AppComResult<List<Device>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(AppComResult<List<Device>> builder) {
                // A response without data keeps the previous list.
                if (builder.getRespData() != null) {
                    deviceList = builder.getRespData();
                }
                if (deviceList == null) {
                    deviceList = new ArrayList<>();
                }
                // IP-added devices with no stored uid go through getDeviceNetWorkCloud. Those
                // whose stored uid starts with "um" are marked not fisheye. The rest read their
                // category from the QR code and query fisheye state. All other devices get the
                // shadow-based channel state, and shared ones first have their channels cut down
                // to their sub channels.
                for (Device device : deviceList) {
                    if (device.isIpAdd()) {
                        if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))) {
                            getDeviceNetWorkCloud(device);
                        } else {
                            if (QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")) {
                                device.setNotFisheyeDevice(true);
                            } else {
                                // Unlike the mapping in getDeviceNetWorkCloud, this one also sends
                                // an IPS prefix to category 16, and it never calls
                                // getChannelState.
                                QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result -> {
                                    DeviceQrCodeV2 qrCode = QvGsonUtil.getInstance().fromJson(result.getResult(), DeviceQrCodeV2.class);
                                    if (qrCode != null) {
                                        if (qrCode.getM().startsWith("UVR")) {
                                            device.setDeviceCategory(5);
                                        } else if (qrCode.getM().startsWith("NVR")) {
                                            device.setDeviceCategory(11);
                                        } else if (qrCode.getM().startsWith("IPC") || qrCode.getM().startsWith("IPD")) {
                                            device.setDeviceCategory(6);
                                        } else if (qrCode.getM().startsWith("IPS")) {
                                            device.setDeviceCategory(16);
                                        }
                                    }
                                });
                                // Sent right after the QR request, not from inside its callback.
                                queryDeviceFisheyeState(device.getCid());
                            }
                        }
                    } else {
                        if (device.isShareDevice()) {
                            deleteDeviceChannel(device);
                        }
                        getChannelState(device);
                    }

                }
                // modifyDevPassword leaves its loading indicator showing when it calls queryList.
                // It is hidden here, or in onError below.
                getV().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                getV().hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Refreshes a device after its settings change. It fetches the network string, ability info
     * and QR code in turn, sets the category and config-support flag on both the SDK device and
     * the app device, sends the device info back, and separately syncs alarm-channel names.
     */
    private void updateIsSupportConfig(String uid) {
        // Both lookups use the uid passed in. appDevice may be null, so the category and flag
        // writes check it first.
        QvDevice qvDevice = QvVariates.getDevice(uid);
        Device appDevice = DeviceManager.getDevice(uid);
        // The network request uses the SDK device's umid, while the QR request below uses the uid
        // passed in.
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(qvDevice.getUmid(), result -> {
            if (result.getCode() == 0) {
                // Stores only the first space-separated token, the same way getDeviceNetWorkCloud
                // does.
                qvDevice.setIpAddUid(result.getResult().split(" ")[0]);
                // Ability info is fetched only after a code-0 network result. The QR lookup is
                // nested inside it, so categories are set only after the abilities are stored.
                QvDeviceSDK.getInstance().getDeviceAllInfo(qvDevice.getUmid(), infoResult -> {
                    if (infoResult.getCode() == 0) {
                        QvDeviceBean_Table.updateDeviceAbilityInfo(qvDevice, infoResult.getResult().getDevAbility());
                        QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(uid, qrResult -> {
                            DeviceQrCodeV2 qrCode = QvGsonUtil.getInstance().fromJson(qrResult.getResult(), DeviceQrCodeV2.class);
                            if (qrCode == null) return;
                            if (qrCode.getM().startsWith("UVR")) {
                                if (appDevice != null) {
                                    appDevice.setDeviceCategory(5);
                                }
                                qvDevice.setDeviceCategory(5);
                            } else if (qrCode.getM().startsWith("NVR")) {
                                if (appDevice != null) {
                                    appDevice.setDeviceCategory(11);
                                }
                                qvDevice.setDeviceCategory(11);
                            } else if (qrCode.getM().startsWith("IPC") || qrCode.getM().startsWith("IPD")) {
                                if (appDevice != null) {
                                    appDevice.setDeviceCategory(6);
                                }
                                qvDevice.setDeviceCategory(6);
                            }
                            // The SDK device is added to DeviceManager again only when a device
                            // already exists under its umid.
                            if (DeviceManager.getDevice(qvDevice.getUmid()) != null) {
                                DeviceManager.addIpDevice(qvDevice);
                            }
                        });
                    }
                });
                // A network string starting with "um" marks config as unsupported, and any other
                // string marks it as supported. The flag is stored as the text "false" or "true".
                if (result.getResult().startsWith("um")) {
                    qvDevice.setIsSupportConfig("false");
                    if (appDevice != null) {
                        appDevice.setIsSupportConfig("false");
                    }
                } else {
                    qvDevice.setIsSupportConfig("true");
                    if (appDevice != null) {
                        appDevice.setIsSupportConfig("true");
                    }
                }
            }
            // Runs whether or not the network lookup returned 0. It sends the SDK device's info,
            // then refreshes the app device in DeviceManager.
            if (DeviceManager.getDevice(qvDevice.getUmid()) != null) {
                QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, resultUpdate -> DeviceManager.updateDeviceInfo(appDevice, true));
            }
        });
        // The alarm-channel sync needs the app device's cid, so it is skipped when that device is
        // not cached. It does not wait for the network lookup above.
        if (appDevice == null) return;
        QvDeviceSDK.getInstance().getAlarmChannel(appDevice.getCid(), result -> {
            if (result.retSuccess() && result.getResult() != null) {
                // A successful result with no channel list leaves all names as they are.
                if (result.getResult().getChannelList() == null) {
                    return;
                }
                List<SubChannel> subDevices = DeviceManager.getSubChannelList(appDevice.getCid());
                // Names are synced only for devices with more than one sub channel. Each alarm
                // channel renames the sub channel with the same id; an empty name falls back to
                // "CAM <id>", so id 3 with no name becomes "CAM 3".
                if (subDevices != null && subDevices.size() > 1) {
                    for (QvAlarmChannelInfo.Channel channel : result.getResult().getChannelList()) {
                        for (SubChannel subDevice : subDevices) {
                            if (channel.getId() == subDevice.getId()) {
                                if (TextUtils.isEmpty(channel.getName())) {
                                    subDevice.setName("CAM " + subDevice.getId());
                                } else {
                                    subDevice.setName(channel.getName());
                                }
                            }
                        }
                        // The same name goes into the stored channel for this cid and channel id.
                        // If none is stored, a new Channel is created and saved.
                        Channel chn = AppDatabase.getChannel(5, appDevice.getCid(), channel.getId());
                        if (chn != null) {
                            if (TextUtils.isEmpty(channel.getName())) {
                                chn.setChanName("CAM " + channel.getId());
                            } else {
                                chn.setChanName(channel.getName());
                            }
                            chn.update();
                        } else {
                            Channel cacheChannel = new Channel(appDevice, channel.getId());
                            if (TextUtils.isEmpty(channel.getName())) {
                                cacheChannel.setChanName("CAM " + channel.getId());
                            } else {
                                cacheChannel.setChanName(channel.getName());
                            }
                            cacheChannel.save();
                        }
                    }
                }
            }
        });
    }

    /**
     * Deletes through the model and shows the returned message. On success it also removes the
     * device from the current user's top-device records.
     */
    @Override
    public void deleteDevice(@NonNull Device device) {
        getM().deleteDevice(device).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(@NonNull AppComResult builder) {
                if (isViewAttached()) {
                    getV().showMessage(builder.getRetMsg());
                    if (builder.bRetSuccess()) {
                        getV().showDeleteDeviceSuccessView();
                        DBManager.getInstance(QvBaseApp.getInstance()).deleteTopDevice(AppVariate.getUser().getId(), device.getCid());
                    }
                }
            }
        });
    }

    /**
     * A non-zero code shows the result and stops. When a device comes back, the list is reloaded,
     * which hides the loading indicator; when none does, loading is hidden here. In both cases
     * success is reported, and IP-added devices then refresh their cloud info through the SDK
     * device's umid.
     */
    @Override
    public void modifyDevPassword(String uId, String newPassword) {
        getV().showLoading();
        getM().modifyHsDevPassword(uId, newPassword, new LoadListener<QvDevice>() {
            @Override
            public void onResult(QvResult<QvDevice> result) {
                if (!isViewAttached()) return;
                if (result.getCode() != 0) {
                    getV().hideLoading();
                    getV().showResult(result.getCode());
                    return;
                }
                if (result.getResult() != null) {
                    queryList();
                } else {
                    getV().hideLoading();
                }
                Device device = DeviceManager.getDevice(uId);
                if (device != null) {
                    // Only a cached count of exactly 1 is replaced. For example, 1 becomes a
                    // returned 4, while a cached 8 stays 8.
                    if (device.getChannelNum() == 1 && result.getResult() != null) {
                        device.setChannelNum(result.getResult().getChannelNum());
                    }
                }
                getV().showMessage(R.string.key_modify_success);
                getV().showModifyHsDevPasswordSucceed(newPassword);
                if (device != null && device.isIpAdd()) {
                    QvDevice qvDevice = QvVariates.getDevice(uId);
                    updateIsSupportConfig(qvDevice.getUmid());
                }
            }
        });
    }

    /**
     * Rejects an empty username before sending any request. Otherwise it follows the plain
     * auth-code flow, but with no cloud-info refresh.
     */
    @Override
    public void modifyDevUsername(String uId, String newUsername) {
        if (TextUtils.isEmpty(newUsername)) {
            getV().showMessage(R.string.taltalia_key_usernameempty);
            return;
        }
        getV().showLoading();
        getM().modifyHsDevUsername(uId, newUsername, new SimpleLoadListener() {
            @Override
            public void onResult(int result) {
                if (!isViewAttached()) return;
                getV().hideLoading();
                if (result == 0) {
                    getV().showMessage(R.string.key_modify_success);
                    getV().showModifyDevUsernameSucceed(newUsername);
                } else {
                    getV().showMessage(getContext().getString(R.string.taltalia_key_modifyfailed) + "(" + result + ")");
                }
            }
        });
    }

    /**
     * Sends the CGI port change. On success it notifies the view and refreshes cloud info using
     * the device's cid.
     */
    @Override
    public void modifyDeviceCgiPort(Device device, boolean needModifyPort, String port) {
        getM().modifyDeviceCgiPort(device, needModifyPort, port).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(@NonNull AppComResult builder) {
                if (isViewAttached()) {
                    getV().showMessage(builder.getRetMsg());
                    if (builder.bRetSuccess()) {
                        getV().showModifyDeviceCgiPortSucceed();
                        updateIsSupportConfig(device.getCid());
                    }
                }
            }
        });
    }

    /**
     * On success it reloads the list, shows the IP and channel count of the returned device, and
     * refreshes cloud info using that device's umid. The server message is shown afterwards,
     * whether the change succeeded or not.
     */
    @Override
    public void modifyDeviceIP(Device device, String ip) {
        getM().modifyDeviceIP(device, ip).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(@NonNull AppComResult builder) {
                if (isViewAttached()) {

                    if (builder.bRetSuccess()) {
                        queryList();
                        // The response data is cast to QvDevice, so a successful IP change must
                        // return one.
                        QvDevice qvDevice = ((QvDevice) builder.getRespData());
                        getV().showModifyDeviceIpSucceed(qvDevice.getIp(), qvDevice.getChannelNum() + "");

                        updateIsSupportConfig(qvDevice.getUmid());
                    }
                    getV().showMessage(builder.getRetMsg());
                }
            }
        });
    }

    public void modifyDeviceName(@NonNull String newDevName, @NonNull Device device) {
        if (!checkDevNameInput(newDevName)) return;

        getM().modifyDeviceName(device, newDevName).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(@NonNull AppComResult builder) {
                // This is the only handler here that calls the superclass handler before doing its
                // own work.
                super.onCustomNext(builder);
                if (isViewAttached()) {
                    getV().showMessage(builder.getRetMsg());

                    if (builder.bRetSuccess()) {
                        getV().showModifyDeviceNameSucceed();
                        DeviceManager.modifyDeviceName(device.getCid(), newDevName);
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as the CGI port change, but for the device port.
     */
    @Override
    public void modifyDevicePort(Device device, String portStr) {
        getM().modifyDevicePort(device, portStr).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(@NonNull AppComResult builder) {
                if (isViewAttached()) {
                    getV().showMessage(builder.getRetMsg());
                    if (builder.bRetSuccess()) {
                        getV().showModifyDevicePortSucceed();
                        updateIsSupportConfig(device.getCid());
                    }
                }
            }
        });
    }

    /**
     * Only the queryList subscription is disposed here. Other requests keep running, and most of
     * their handlers check isViewAttached instead.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

}
