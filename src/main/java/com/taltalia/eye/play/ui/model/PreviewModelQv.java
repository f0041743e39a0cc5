/*
 * Adapts player and device operations for a live-preview screen, passing each call either to a
 * QvPlayerCore instance or to the QvDeviceSDK, QvOpenSDK and QvShareSDK singletons, and returning
 * results through LoadListener callbacks or RxJava Observables. Player-bound calls guard against a
 * missing player and act on that player directly. Device calls often chain callbacks: for example,
 * modifyDevicePwd on an IP-added device hands its result to updateModifyDeviceInfo. PTZ preset
 * snapshots live under AppVariate.presetPath, in files named from a SHA-256 of device id and
 * preset id, so getPresetList, addPreset and getPresetPhoto all resolve the same path for a
 * preset.
 */
package com.taltalia.eye.play.ui.model;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.common.QvSdkStatus;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class PreviewModelQv extends PlayWindowBaseModelQv implements PreviewContractQv.Model {
    public static final byte NPC_UMSP_CHANNEL_TYPE_DIGITAL = 0;  //数字通道
    public static final byte NPC_UMSP_CHANNEL_TYPE_ANALOG = 1;    //模拟通道

    public static final byte NPC_UMSP_TALK_TYPE_IPC = 0;//IPC对讲
    public static final byte NPC_UMSP_TALK_TYPE_XVR = 1;//XVR对讲

    /**
     * Returns true and logs when the player is null; release, stop, directSwitchChannel and unlock
     * return early in that case instead of calling into a null player.
     */
    private boolean checkItemFail(QvPlayerCore pc) {
        boolean fail = pc == null;
        if (fail) {
            LogUtil.i("checkItemFail");
        }
        return fail;
    }

    @Override
    public void release(QvPlayerCore pc) {
        if (checkItemFail(pc)) {
            return;
        }
        pc.release();
    }

    @Override
    public void stop(QvPlayerCore pc, int windowId) {
        if (checkItemFail(pc)) {
            return;
        }
        pc.stop();
    }

    @Override
    public void directSwitchChannel(QvPlayerCore pc, int channelId) {
        if (checkItemFail(pc)) {
            return;
        }
        pc.directSwitchChannel(channelId);
    }

    @Override
    public void snapThumbnail(SubChannel channel, QvPlayerCore pc) {
        // Skips the snapshot unless there is a channel with a non-empty cid and the player is
        // currently playing.
        if (channel == null || TextUtils.isEmpty(channel.getCid()) || !QvPlayerCoreApi.isPlaying(pc))
            return;
        // The thumbnail directory is per device (cid) and the file name is per channel id, so each
        // channel of a device keeps one thumbnail file that is overwritten on each snapshot.
        final String fileDir = QvPlayerCoreApi.getThumbnailPath(QvBaseApp.getInstance(), channel.getCid());
        final String fileName = QvPlayerCoreApi.getThumbnailFileName(String.valueOf(channel.getId()));
        try {
            // The old thumbnail is deleted first so that, if the new snapshot fails to write, no
            // file from an earlier snapshot stays at that path.
            QvFileUtils.deleteFile(fileDir + fileName);
            pc.snapShot(fileDir, fileName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int play(QvPlayerCore pc, int channelId) {
        // The channel number must be set on the player before startPlay, which returns the
        // player's start result code unchanged.
        pc.setChannelNo(channelId);
        return pc.startPlay();
    }

    @Override
    public void recordSwitch(PlayerItem item, boolean record, SimpleLoadListener loadListener) {


    }

    @Override
    public void openTalkSwitch(QvPlayerCore pc, int talkCmd, boolean isXVRTalk, SimpleLoadListener loadListener) {
        // XVR talk starts by sending talk data on the current player; IPC talk goes through
        // vsuTalkStart with the given talk command and the flags true and false.
        if(isXVRTalk){
            pc.startSendTalkData(loadListener);
        }else {
            pc.vsuTalkStart(talkCmd, true, false, loadListener);
        }
    }

    @Override
    public void closeTalkSwitch(QvPlayerCore pc) {
        pc.vsuTalkStop(false);
    }

    @Override
    public void modifyDevicePwd(Device device, LoadListener<Device> loadListener) {
        String cid = device.getCid();
        // Uses the directly connected device entry for the cid; if there is none the listener gets
        // error -10006 and no credentials are changed.
        QvDevice qvDevice = QvVariates.getDirectDevice(cid);
        if (qvDevice == null) {
            loadListener.onResult(new QvResult<>(-10006));
            return;
        }

        // The new user name and password are written onto the SDK device object before either
        // update path runs, so both paths use the new credentials.
        qvDevice.setUsername(device.getDevUserName());
        qvDevice.setPassword(device.getDevPassword());

        // Shared callback for the IP-added path: on success it copies the refreshed channel count
        // onto the app Device, then continues with updateModifyDeviceInfo whether or not the
        // update succeeded.
        LoadListener<QvDevice> loadListener2 = qvDeviceQvResult -> {
            if (qvDeviceQvResult != null && qvDeviceQvResult.retSuccess()) {
                device.setChannelNum(qvDeviceQvResult.getResult().getChannelNum());
            }
            updateModifyDeviceInfo(device, loadListener);
        };

        if (device.isIpAdd()) {
            QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, loadListener2);
        } else {
            // Other devices have their parameters corrected first. The update to updateHsDevice is
            // started without waiting for its result, and the listener immediately receives the
            // Device, with the channel count refreshed only if the correction succeeded.
            QvDeviceHelper.getInstance().correctDeviceParam(qvDevice, qvDeviceQvResult -> {
                if (qvDeviceQvResult != null && qvDeviceQvResult.retSuccess()) {
                    device.setChannelNum(qvDeviceQvResult.getResult().getChannelNum());
                }

                QvOpenSDK.getInstance().updateHsDevice(qvDevice, i -> {
                });
                loadListener.onResult(new QvResult<>(device));
            });
        }
    }

    @Override
    public void updateModifyDeviceInfo(Device device, LoadListener<Device> loadListener) {
        String cid = device.getCid();
        // Reads the cached SDK device for this cid; its fields are rewritten by the cloud lookups
        // that follow.
        final QvDevice qvDevice = QvVariates.getDevice(cid);

        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(cid, qvStringResult -> {
            if (qvStringResult.getCode() == 0) {
                // Keeps only the text before the first space of the returned network string, e.g.
                // "abc def" stores "abc" as the IP-add uid.
                qvDevice.setIpAddUid(qvStringResult.getResult().split(" ")[0]);
                // Nested lookups run asynchronously: the device ability info is stored, then the
                // QR-code JSON is fetched to decide the device category. The listener below is
                // notified without waiting for these to finish.
                QvDeviceSDK.getInstance().getDeviceAllInfo(qvDevice.getUmid(), result -> {
                    if (result.getCode() == 0) {
                        QvDeviceBean_Table.updateDeviceAbilityInfo(qvDevice,  result.getResult().getDevAbility());
                        QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(cid, qvStringResult1 -> {
                            DeviceQrCodeV2 deviceQrCode = QvGsonUtil.getInstance().fromJson(qvStringResult1.getResult(), DeviceQrCodeV2.class);
                            if (deviceQrCode != null) {
                                // Model prefix maps to category: UVR gives 5, NVR gives 11, IPC or
                                // IPD gives 6; any other prefix leaves the category unchanged on
                                // both objects.
                                if (deviceQrCode.getM().startsWith("UVR")) {
                                    device.setDeviceCategory(5);
                                    qvDevice.setDeviceCategory(5);
                                } else if (deviceQrCode.getM().startsWith("NVR")) {
                                    device.setDeviceCategory(11);
                                    qvDevice.setDeviceCategory(11);
                                } else if (deviceQrCode.getM().startsWith("IPC") || deviceQrCode.getM().startsWith("IPD")) {
                                    device.setDeviceCategory(6);
                                    qvDevice.setDeviceCategory(6);
                                }
                                // Re-adds the IP device only when the device manager already knows
                                // this umid, so this lookup never adds a device that is not
                                // already registered.
                                if (DeviceManager.getDevice(qvDevice.getUmid()) != null) {
                                    DeviceManager.addIpDevice(qvDevice);
                                }
                            }
                        });
                    }
                });
                // A network string starting with "um" marks the device as not supporting
                // configuration; any other string marks it as supporting it.
                if (qvStringResult.getResult().startsWith("um")) {
                    qvDevice.setIsSupportConfig("false");
                    device.setIsSupportConfig("false");
                } else {
                    qvDevice.setIsSupportConfig("true");
                    device.setIsSupportConfig("true");
                }

                // Pushes the updated SDK device and refreshes the manager's Device record only for
                // devices already registered, and only after the SDK reports back.
                if (DeviceManager.getDevice(qvDevice.getUmid()) != null) {
                    QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result -> {
                        DeviceManager.updateDeviceInfo(device, true);
                    });
                }

                // Success is reported after the first cloud call only. A non-zero code from
                // getDeviceNetWorkCloud instead yields -10006 and skips all updates.
                loadListener.onResult(new QvResult<>(device));
                return;
            }
            loadListener.onResult(new QvResult<>(-10006));
        });
    }

    @Override
    public void ptzControl(QvPlayerCore pc, int ptzCmd) {
        // The PTZ step size comes from stored preferences, so every PTZ command uses the user's
        // saved step rather than a value passed by the caller.
        int step = SpUtil.getInstance().getCloudStep();
        LogUtil.i("发送云台命令：" + ptzCmd + " ,step: " + step);
        pc.ptzControl(ptzCmd, step);
    }

    @Override
    public void ptzReSet(Device device, int channelId, SimpleLoadListener loadListener) {
        QvDeviceSDK.getInstance().ptzReSet(device.getCid(), channelId, loadListener);
    }

    @Override
    public void getAlarmOutConfig(String cid, int co, LoadListener<List<QvAlarmOut>> loadListener) {
        QvDeviceSDK.getInstance().getAlarmOutConfig(cid, co, loadListener);
    }

    @Override
    public void setAlarmOutConfig(String cid, int co, QvAlarmOut alarmOut, SimpleLoadListener loadListener) {
        QvDeviceSDK.getInstance().setAlarmOutConfig(cid, co, alarmOut, loadListener);

    }

    @Override
    public void getNewAlarmOutConfig(SubChannel subChannel, LoadListener<NewAlarmOutInfo> loadListener) {
        String cid = subChannel.getCid();
        int channelId = subChannel.getId();
        Device device = DeviceManager.getDevice(cid);
        // With no cached device the method reports -10006, the same code used when no direct
        // device exists, and returns.
        if (device == null) {
            loadListener.onResult(new QvResult<>(-10006));
            return;
        }
        // UVR devices get a locally built result with one alarm-out port at index 1, status "off"
        // and a default delay of "10" chosen from the listed range. No device request is made for
        // them.
        if (device.getDeviceType().toUpperCase().startsWith("UVR")) {
            NewAlarmOutInfo info = new NewAlarmOutInfo();
            info.channelList = new ArrayList<>();
            NewAlarmOutInfo.Channel channel = new NewAlarmOutInfo.Channel();
            channel.id = channelId;
            channel.port = 1;//默认有一个外接口，也只有一个。
            channel.index = 1;
            channel.isXVRControlIPC = true;//XVR 控制的通道为IPC的全部认为是支持
            NewAlarmOutInfo.Alarmout alarmout = new NewAlarmOutInfo.Alarmout();
            channel.alarmout = alarmout;
            alarmout.status = "off";
            alarmout.name = "alarm out1";
            alarmout.delay = new NewAlarmOutInfo.Delay();
            alarmout.delay.value = "10";
            alarmout.delay.range = "5s,10s,30s,1min,5min,10min,manual";
            info.channelList.add(channel);
            QvResult<NewAlarmOutInfo> qvResult = new QvResult<>();
            qvResult.setResult(info);
            loadListener.onResult(qvResult);

            return;
        } else if (device.isIpcDevice() || device.isMultiIpcDevice()) {
            // For IPC devices the channel type defaults to the device name and is replaced by the
            // matching alarm-channel name when the device returns one. AtomicReference gives the
            // lambda a mutable holder.
            AtomicReference<String> channelType = new AtomicReference<>(device.getDeviceName());
            QvDeviceSDK.getInstance().getAlarmChannel(cid, channelId, result -> {
                if (result.retSuccess() && result.getResult() != null && result.getResult().getChannelList() != null) {
                    QvAlarmChannelInfo.Channel channel = getCheckItem(result.getResult().getChannelList(), channelId);
                    if (channel != null) {
                        channelType.set(channel.getName());
                    }
                }

                QvDeviceSDK.getInstance().getIpcNewAlarmOutConfig(cid, channelId, channelType.get(), loadListener);
            });
        } else {
            // Other devices default to the sub-channel's own name. They use the generic alarm-out
            // query, which also receives the device name.
            AtomicReference<String> channelType = new AtomicReference<>(subChannel.getName());
            QvDeviceSDK.getInstance().getAlarmChannel(cid, channelId, result -> {
                if (result.retSuccess() && result.getResult() != null && result.getResult().getChannelList() != null) {
                    QvAlarmChannelInfo.Channel channel = getCheckItem(result.getResult().getChannelList(), channelId);
                    if (channel != null) {
                        channelType.set(channel.getName());
                    }
                }

                QvDeviceSDK.getInstance().getNewAlarmOutConfig(cid, channelId, channelType.get(), device.getDeviceName(), loadListener);
            });
        }
    }

    /**
     * Linear scan that returns the first channel whose id equals channelId, or null when the list
     * is empty or has no match.
     */
    public QvAlarmChannelInfo.Channel getCheckItem(List<QvAlarmChannelInfo.Channel> channelList, int channelId) {
        for (int i = 0; i < channelList.size(); i++) {
            QvAlarmChannelInfo.Channel item = channelList.get(i);
            if (item.getId() == channelId) {
                return item;
            }
        }

        return null;
    }


    @Override
    public void setNewAlarmOutConfig(String cid, int channelId, int port, int index, String status, SimpleLoadListener loadListener) {
        QvDeviceSDK.getInstance().setNewAlarmOutConfig(cid, channelId, port, index, status, loadListener);
    }

    @Override
    public void queryIpsBroadcastInfo(Device device, LoadListener<QvDeviceAlarmVoiceInfo> loadListener) {
        // Always queries alarm-voice config with the fixed argument 1 for the device's cid.
        QvDeviceSDK.getInstance().getAlarmVoiceConfig(device.getCid(), 1, loadListener);
    }

    @Override
    public void setIpsBroadcast(QvAlarmVoiceInfo alarmVoiceInfo, Device device, SimpleLoadListener loadListener) {
        QvDeviceSDK.getInstance().setAlarmVoiceConfig(device.getCid(), alarmVoiceInfo, loadListener);
    }

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList() {
        // The device list is fetched on the io scheduler and delivered on the Android main thread.
        return SdkDeviceCoreHelper.getInstance()
                .queryDeviceList(true, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String cid) {
        // Wraps the callback API in an Observable: success emits the channel settings and
        // completes, and a failed result becomes an error carrying the SDK code.
        return Observable.create((ObservableEmitter<DeviceFishEyeSettingResp.Body.Content.Channel> emitter) ->
                QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
                    if (result.retSuccess()) {
                        emitter.onNext(result.getResult());
                        emitter.onComplete();
                    } else {
                        EmitterUtils.onError(emitter, result.getCode());
                    }
                }))
                .subscribeOn(Schedulers.io());

    }

    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeStateNew(String cid) {
        // Same query as queryDeviceFisheyeState, but only a successful result reaches the emitter;
        // on failure this Observable emits no item and no error.
        return Observable.create((ObservableEmitter<DeviceFishEyeSettingResp.Body.Content.Channel> emitter) ->
                QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
                    if (result.retSuccess()) {
                        emitter.onNext(result.getResult());
                        emitter.onComplete();
                    }
                })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> setDeviceFisheyeState(String uid, int chanNo, String mountMode, String displayMode) {
        // Emits whatever result code the SDK returns, success or not, then completes; callers must
        // check the code themselves.
        return Observable.create((ObservableEmitter<Integer> emitter) ->
                QvDeviceSDK.getInstance().setDeviceFisheyeState(uid, chanNo, mountMode, displayMode, resultCode -> {
                    emitter.onNext(resultCode);
                    emitter.onComplete();
                })).subscribeOn(Schedulers.io());
    }


    @Override
    public void getPresetList(QvPlayerCore pc, LoadListener<List<PTZPresetBean>> loadListener) {
        String cid = pc.getCid();
        QvDeviceSDK.getInstance().getPTZPreset(cid, result -> {
            // A non-zero code is forwarded as the error result, and the preset list is built only
            // on success.
            if (result.getCode() != 0) {
                loadListener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            List<QvPTZPresetInfo> info = result.getResult();
            List<PTZPresetBean> list = new ArrayList<>();
            for (QvPTZPresetInfo item1 : info) {
                // Each preset's photo path is computed from cid and preset id without checking
                // that the file exists.
                list.add(new PTZPresetBean(cid, item1.getName(), item1.getId(), getPresetFilePath(cid, item1.getId())));
            }
            loadListener.onResult(new QvResult<>(list));
        });
    }

    @Override
    public void setPreset(QvPlayerCore pc, PTZPresetBean bean, SimpleLoadListener loadListener) {
        String cid = pc.getCid();
        QvDeviceSDK.getInstance().setPTZPreset(cid, bean.getPresetId(), loadListener);
    }

    @Override
    public void addPreset(QvPlayerCore pc, PTZPresetBean bean, SimpleLoadListener loadListener) {
        String cid = pc.getCid();
        // The device assigns the preset id, so the screenshot taken before adding is renamed to
        // the path for the returned id. That is the path getPresetList later computes for this
        // preset.
        QvDeviceSDK.getInstance().addPTZPresetEx(cid, bean.getPresetName(), result -> {
            if (result.retSuccess()) {
                String filePath = bean.getPhotoPath();
                String newFilePath = getPresetFilePath(cid, result.getResult());
                QvFileUtils.renameFile(filePath, newFilePath);
            } else {
                //添加失败，删除预置点截图
                QvFileUtils.deleteFile(bean.getPhotoPath());
            }
            // The listener gets the raw result code after the file has been renamed or deleted.
            loadListener.onResult(result.getCode());

        });
    }

    @Override
    public void deletePreset(QvPlayerCore pc, List<PTZPresetBean> presetBeans, SimpleLoadListener loadListener) {
        String cid = pc.getCid();
        // Only preset ids are sent to the device.
        List<String> presetIds = new ArrayList<>(presetBeans.size());
        for (PTZPresetBean bean : presetBeans) {
            presetIds.add(bean.getPresetId());
        }
        QvDeviceSDK.getInstance().deletePTZPreset(cid, presetIds, loadListener);
    }

    private String getPresetFileName(String cid, String presetId) {
        // Hashes "cid_presetId" so the file name is fixed for each device and preset, e.g. cid
        // "ABC" with preset "2" hashes "ABC_2" into "preset_<hash>.jpg".
        return "preset_" + QvEncrypt.sha256(cid + "_" + presetId) + ".jpg";
    }

    private String getPresetFilePath(String cid, String presetId) {
        return AppVariate.presetPath + getPresetFileName(cid, presetId);
    }

    @Override
    public File getPresetPhoto(QvPlayerCore pc, String presetId) {
        String fileName = getPresetFileName(pc.getCid(), presetId);
        String fileDir = AppVariate.presetPath;
        LogUtil.i("getPresetPhoto = " + fileDir + " : " + fileName);
        // The snapshot is written to the preset path, and the file's existence is checked right
        // afterwards; null is returned when no file is there at that moment.
        pc.snapShot(fileDir, fileName);
        File file = new File(fileDir + fileName);
        if (!file.exists()) {
            LogUtil.i("file not exist");
            file=null;
        }
        return file;
    }

    @Override
    public void getIsSupportSmartLight(SubChannel subChannel, LoadListener<GetIsSupportSmartLightResp> loadListener) {
        QvDeviceSDK.getInstance().getIsSupportSmartLight(subChannel.getCid(), subChannel.getId(), loadListener);
    }

    @Override
    public Observable<Integer> modifySmartLightMode(QvPlayerCore pc, int channelId, int lightMode) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The player call runs on an io thread, and its result code is delivered on the
                // main thread.
                emitter.onNext(pc.setSmartLightMode(channelId, lightMode));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<Integer> querySmartLightEnable(QvPlayerCore pc, int channelId, int smartLightEnableState) {

        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Emits the passed-in state as is, without querying the player.
                emitter.onNext(smartLightEnableState);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Pair<Integer, boolean[]>> querySmartLightMode(QvPlayerCore pc, int channelId) {
        return Observable.create((ObservableEmitter<Pair<Integer, boolean[]>> emitter) -> {
                    // The player query runs on the io scheduler, and no observeOn is applied, so
                    // the item arrives on that io thread unless the caller switches threads.
                    emitter.onNext(pc.querySmartLightMode(channelId));
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> queryChannelType(QvPlayerCore pc,SubChannel subChannel, Device device) {
        // The cloud channel-type query is used for cloud sub-channels not added by IP, and for
        // IP-added cloud sub-channels whose stored uid is the string "false". Every other case
        // asks the player directly on an io thread.
        boolean choice = subChannel.isHsCloudDevice() && !device.isIpAdd() ||
                device.isIpAdd() && subChannel.isHsCloudDevice() && "false".equals(QvDeviceBean_Table.getUid(device.getCid()));
        if (choice) {
            return QvDeviceCoreApi.getInstance().getChannelType(subChannel.getCid(), subChannel.getId())
                    .observeOn(AndroidSchedulers.mainThread());

        }
        return Observable.create((ObservableEmitter<Integer> emitter) -> {
                    int result = pc.queryChannelType(subChannel.getId());
                    emitter.onNext(result);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> modifyStream(QvPlayerCore pc, int streamType) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                // Result codes: -1 with no player, the setStream result while playing, -7 while
                // connecting, and otherwise 0 after stopping, switching the stream and restarting.
                int result = -1;
                if (pc != null) {
                    int state = pc.getPlayerState();
                    if (state == QvSdkStatus.PLAYER_STATE_PLAYING) {
                        result = pc.setStream(streamType);
                    } else if (state == QvSdkStatus.PLAYER_STATE_CONNECTING) {
                        result = -7;
                    } else {
                        pc.stop();
                        pc.setStream(streamType);
                        pc.startPlay();
                        // After the restart the io thread waits 500 ms before reporting 0; the
                        // restart's own return value is not checked.
                        SystemClock.sleep(500);
                        result = 0;
                    }
                }
                LogUtil.i("modifyStream local ret = " + result);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void setPreviewStrategy(QvPlayerCore pc, int previewStrategy) {
        pc.setPreviewStrategy(previewStrategy);
    }

    @Override
    public void setDeviceShareStatus(String cid, boolean enable, SimpleLoadListener loadListener) {
        // Enabling sends audit state 1 and disabling sends 2, with an empty second argument and
        // the app's auto-close push setting.
        QvShareSDK.getInstance().deviceAuditShare(cid, "", enable ? 1 : 2, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, loadListener);
    }

    @Override
    public void updatePlayViewMode(ConcurrentHashMap<Integer, QvPlayerCore> map, int shownMode) {
        // Applies the same shown mode to every player currently in the map; iteration over a
        // ConcurrentHashMap tolerates concurrent changes but may or may not see them.
        for (Map.Entry<Integer, QvPlayerCore> entry : map.entrySet()) {
            QvPlayerCore pc = entry.getValue();
            pc.setWindowShownMode(shownMode);
        }
    }

    @Override
    public void unlock(QvPlayerCore pc, int channelId, int deviceType, String psd) {
        if (checkItemFail(pc)) {
            return;
        }
        pc.unlock(deviceType, channelId, psd);
    }

    @Override
    public void switchDeviceArmingMode(Device device, SimpleLoadListener loadListener) {
        SetAlarmDisarmRequest setAlarmDisarmRequest = new SetAlarmDisarmRequest();

        // Toggles the arming state: 0 becomes 3, 3 or 1 becomes 0, and any other value is sent
        // unchanged. For example, state 1 becomes 0 and mode 0 is sent.
        if (device.disarmState == 0) {
            device.disarmState = 3;
        } else if (device.disarmState == 3 || device.disarmState == 1) {
            device.disarmState = 0;
        }

        // Only IPC devices set a channel on the request; for other devices the request's channel
        // field is left as constructed.
        if (device.isIpcDevice()) {
            setAlarmDisarmRequest.channel = 1;//IPC设备通道固定为1
        }

        setAlarmDisarmRequest.mode = device.disarmState;
        QvDeviceSDK.getInstance().setAlarmDisarm(device.getCid(), setAlarmDisarmRequest, loadListener);
    }

    @Override
    public void setPrivacyModeSwitch(SubChannel channelInfo, SimpleLoadListener loadListener) {
        DevicePrivacyModeContent channelData = new DevicePrivacyModeContent();
        channelData.manualmodel = new DevicePrivacyModeContent.ManualmodelBean();
        // Requests the opposite of the channel's current privacy flag, sending "true" when privacy
        // mode is off. The local flag is not changed here.
        channelData.manualmodel.enabled = !channelInfo.isPrivacyMode ? "true" : "false";
        QvDeviceSDK.getInstance().setDevicePrivacyMode(channelInfo.getCid(), channelData, loadListener);
    }

}
